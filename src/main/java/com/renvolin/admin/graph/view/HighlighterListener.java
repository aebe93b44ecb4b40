/*
 * Base class for mouse listeners that highlight objects under the cursor. Subclasses supply the
 * motion, enter and exit handling and the highlight on/off switch, while clicks, presses and
 * releases only report user activity to the SessionTimeoutManager singleton.
 */
package com.renvolin.admin.graph.view;

import com.renvolin.admin.client.SessionTimeoutManager;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.io.Serializable;

/**
 * A base class all highlighter listners should extend.
 * 
 */
public abstract class HighlighterListener extends MouseMotionAdapter implements MouseListener, Serializable {
    /**
     * Declared abstract again so that subclasses must override it instead of inheriting the empty
     * body from MouseMotionAdapter.
     */
    abstract public void mouseMoved(MouseEvent e);
    abstract public void mouseEntered(MouseEvent e);
    abstract public void mouseExited(MouseEvent e);
    abstract public void setObjectHighlightOnMouseEnabled(boolean b);
    abstract public boolean isObjectHighlightOnMouseEnabled();
    
    public void mouseClicked(MouseEvent e) {
        SessionTimeoutManager.getInstance().userActionPerformed();
    }
    public void mousePressed(MouseEvent e) {
        SessionTimeoutManager.getInstance().userActionPerformed();
    }
    public void mouseReleased(MouseEvent e) {
        SessionTimeoutManager.getInstance().userActionPerformed();
    }


}
