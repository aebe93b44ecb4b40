/*
 * Switches the Swing look and feel by action command, then refreshes every window that
 * ReferenceHolder knows about so the change shows at once.
 */
package com.renvolin.admin.client;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.SwingUtilities;

public class LookAndFeelAction
    implements ActionListener, MenuItemOwner, Serializable {

    protected Component owner;

    public LookAndFeelAction() {
    }

    public void setOwner(Component owner) {
        this.owner = owner;
    }

    public Component getOwner() {
        return owner;
    }

    public void actionPerformed(ActionEvent evt) {
        SessionTimeoutManager.getInstance().userActionPerformed();
        // An unknown command leaves the look and feel unchanged, but all windows are still
        // refreshed.
        if(evt.getActionCommand().equals("windows"))
            LookAndFeelManager.setWindowsLookAndFeel();
        else
        if(evt.getActionCommand().equals("motif"))
            LookAndFeelManager.setMotifLookAndFeel();
        else
        if(evt.getActionCommand().equals("metal"))
            LookAndFeelManager.setMetalLookAndFeel();
        updateLookAndFeel(ReferenceHolder.getInstance().getWindows());
    }

    /**
     * A null array is skipped by the loop condition. Each window's component tree gets its UI
     * delegates reapplied.
     */
    public static void updateLookAndFeel(Component windows[]) {
        for(int i = 0; windows != null && i < windows.length; i++)
            SwingUtilities.updateComponentTreeUI(windows[i]);

    }
}
