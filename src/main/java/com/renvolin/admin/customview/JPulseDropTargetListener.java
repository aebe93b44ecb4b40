/*
 * Accepts drops onto a Swing component that implements Dropable and passes it the DragData that
 * the drag source recorded in the DragInfoHolder singleton. The constructor binds a new DropTarget
 * to the component, but this listener receives events only after enableDrop(true) registers it.
 * dragEnter and dragOver recompute whether the component is Dropable and accept only copy, move or
 * link actions; dropActionChanged reuses the last computed canImport. On drop the data comes from
 * the holder, not from the Transferable, and success is reported after processDrop runs or after
 * an exception is caught.
 */
package com.renvolin.admin.customview;

import com.renvolin.admin.client.GuiDebug;
import com.renvolin.admin.client.GuiUtil;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.Serializable;

import javax.swing.JComponent;

/**
 * Drop target listener for JPULSE UI.
 */
public class JPulseDropTargetListener implements DropTargetListener,
        Serializable {

    protected DropTarget dropTarget;

    protected JComponent targetComponent;

    protected boolean dropEnabled = true;

    /**
     * Marked as true if import is allowed.
     */
    private boolean canImport;

    //Custom constant for link
    private static final int LINK = DnDConstants.ACTION_LINK;
    
    /**
     * Copy or drop constant.
     */
    public static final int COPY_OR_MOVE = DnDConstants.ACTION_COPY_OR_MOVE;

    /**
     * None action.
     */
    public static final int NONE = DnDConstants.ACTION_NONE;

    public JPulseDropTargetListener() {
    }

    public JPulseDropTargetListener(JComponent targetComponent) {
        this.targetComponent = targetComponent;

        dropTarget = new DropTarget();

        // setComponent also makes this DropTarget the component's drop target, so the component
        // takes part in drag-and-drop from here on.
        dropTarget.setComponent(targetComponent);
    }

    public void enableDrop(boolean enable) {
        // A DropTarget holds one listener and addDropTargetListener throws
        // TooManyListenersException when one is already set, so removing this listener first lets
        // repeated enableDrop(true) calls succeed. A remove that finds a different listener throws
        // and is ignored, and the add that follows then fails and is only logged.
        if (enable) {
            try {
                dropTarget.removeDropTargetListener(this);
            } catch (Throwable t) {
                //Ignore
            }

            try {
                dropTarget.addDropTargetListener(this);
            } catch (Throwable t) {
                GuiDebug.debug(GuiUtil.getStackTrace(t));
            }
        } else {
            try {
                dropTarget.removeDropTargetListener(this);
            } catch (Throwable t) {
                //Ignore
            }
        }
        // The flag is updated even when registration failed.
        this.dropEnabled = enable;
    }

    public boolean isDropEnabled() {
        return dropEnabled;
    }

    /*
     * -------------------------------------------------------------------------
     * ---------- DropTargetListener interface
     * -------------------------------------------------
     * -------------------------
     */
    public void dragEnter(DropTargetDragEvent e) {
        // The cast assumes the drop target's component is a JComponent; canImport is cached for
        // dropActionChanged, which has no component check of its own.
        JComponent c = (JComponent) e.getDropTargetContext().getComponent();

        if (c instanceof Dropable) {
            canImport = true;
        } else {
            // We don't want to activate drop target
            canImport = false;
        }
        int dropAction = e.getDropAction();
        boolean actionSupported = actionSupported(dropAction);
        if (canImport && actionSupported) {
            e.acceptDrag(dropAction);
        } else {
            e.rejectDrag();
        }
    } // dragEnter

    public void dragOver(DropTargetDragEvent e) {
        JComponent c = (JComponent) e.getDropTargetContext().getComponent();
        if (c instanceof Dropable) {
            canImport = true;
        } else {
            // We don't want to activate drop target
            canImport = false;
        }
        int dropAction = e.getDropAction();
        if (canImport && actionSupported(dropAction)) {
            e.acceptDrag(dropAction);
        } else {
            e.rejectDrag();
        }
    } // dragOver

    public void dragExit(DropTargetEvent e) {
    }

    public void drop(DropTargetDropEvent e) {
        
        try {
            // The drop is accepted as a copy before any check, so every path below must call
            // dropComplete.
            e.acceptDrop(DnDConstants.ACTION_COPY);
            DropTarget target = (DropTarget) e.getSource();
            Object dragTarget = target.getComponent();            

            if (dragTarget instanceof Dropable) {// We can drop
                // Retrieve the information about source drop
                DragData data = DragInfoHolder.getInstance().getSourceData();

                // An empty holder means no source data was recorded, so the drop is reported as
                // failed.
                if(data==null){
                    e.getDropTargetContext().dropComplete(false);
                    return;
                }                
                
                ((Dropable) dragTarget).processDrop(data);

                e.getDropTargetContext().dropComplete(true); // Will allow
                                                                // the drag to
                                                                // move the data
            } else {
                e.getDropTargetContext().dropComplete(false);
            }
        } catch (Throwable t) {
            // On any failure the accepted drop is completed, yet dropComplete(true) still reports
            // success to the drag source.
            GuiDebug.debug(t);
            e.getDropTargetContext().dropComplete(true); // Will allow
                                                            // the drag to
            // move the data
        }

    } // drop

    public void dropActionChanged(DropTargetDragEvent e) {
        int dropAction = e.getDropAction();
        if (canImport && actionSupported(dropAction)) {
            e.acceptDrag(dropAction);
        } else {
            e.rejectDrag();
        }
    } // dropActionChanged

    /**
     * Example: ACTION_COPY is 1 and COPY_OR_MOVE is 3, so 1 & (3 | LINK) is nonzero and the drag
     * is accepted; ACTION_NONE, which is 0, is always rejected.
     */
    private boolean actionSupported(int action) {
        return ((action & (COPY_OR_MOVE | LINK)) != 0);
    } // actionSupported
}
