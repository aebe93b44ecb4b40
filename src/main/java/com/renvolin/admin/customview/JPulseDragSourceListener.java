/*
 * Prepares drag-and-drop from a Swing component by recording what is being dragged in the shared
 * DragInfoHolder singleton before Swing exports the drag. The constructor installs a
 * TransferHandler bound to the component's dragSourceData property. enableDrag attaches or
 * detaches an inner mouse adapter that, on a non-right press, marks the GUI busy, calls
 * setDragData and then asks the handler to export a copy drag. setDragData checks the concrete
 * component type and builds a DragData with a kind tag, display name and source object. The drop
 * side reads that holder rather than the transferred value, so setDragData must run first.
 */
package com.renvolin.admin.customview;

import com.renvolin.admin.client.ReferenceHolder;
import com.renvolin.admin.client.SessionTimeoutManager;
import com.renvolin.admin.client.WindowViewProvider;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * A listener for JPulse user interface that can drag content.
 */
public class JPulseDragSourceListener implements DragSourceListener,
        DragGestureListener, Serializable {

    protected DragSource dragSource;

    protected JComponent sourceComponent;

    protected boolean dragEnabled = true;

    /**
     * Mouse adapter used only to see if user dragged the content.
     */
    private DragSourceDragMouseAdapter dragListener;

    /**
     * Installs a TransferHandler bound to the dragSourceData bean property, so the exported value
     * comes from the component's getDragSourceData getter. The mouse adapter is created here but
     * stays detached until enableDrag(true) is called.
     */
    public JPulseDragSourceListener(JComponent sourceComp) {
        sourceComponent = sourceComp;
        dragEnabled = true;
        dragSource = new DragSource();
        sourceComponent.setTransferHandler(new TransferHandler(
                "dragSourceData"));
        // Create mouse adapter only to see if user dragged.
        dragListener = new DragSourceDragMouseAdapter();
    }

    /**
     * Mouse adapter used only to see if user dragged the content.
     */
    private class DragSourceDragMouseAdapter extends MouseAdapter implements
            Serializable {

        // Only use press mouse, drag will be performed
        // by TransferHandler
        public void mousePressed(MouseEvent e) {
            // Set GUI in busy state
            ReferenceHolder.getInstance().setBusy(
                    JPulseDragSourceListener.this.sourceComponent, true);

            // Notify user activity
            SessionTimeoutManager.getInstance().userActionPerformed();

            // Right mouse we ignore
            int mouseButton = e.getButton();
            // A right-button press only reports activity and records no drag data; busy state is
            // cleared again before returning so the GUI is not left busy.
            if (mouseButton == MouseEvent.BUTTON3) {// Right
                // Set GUI to stop from busy state
                ReferenceHolder.getInstance().setBusy(
                        JPulseDragSourceListener.this.sourceComponent, false);
                return;
            }

            // The event source is the component the adapter was registered on, which enableDrag
            // makes the sourceComponent, so the cast holds.
            JComponent c = (JComponent) e.getSource();
            TransferHandler handler = c.getTransferHandler();

            // Drag data must be stored in DragInfoHolder before the export starts, because drop
            // targets read it from there rather than from the transferred value.
            setDragData(c);

            // We perform drag of the component
            handler.exportAsDrag(c, e, TransferHandler.COPY);

            // Set GUI to not busy
            ReferenceHolder.getInstance().setBusy(
                    JPulseDragSourceListener.this.sourceComponent, false);
        }
    }

    /**
     * Adds or removes the single adapter created in the constructor; it does not change the
     * dragEnabled flag that isDragEnabled reports.
     */
    public void enableDrag(boolean enable) {
        if (enable) {// We register the listener
            sourceComponent.addMouseListener(dragListener);
        } else {// We unregister the listener
            sourceComponent.removeMouseListener(dragListener);
        }
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    /**
     * Static so any component can record its drag data; a null source leaves the holder untouched,
     * including its dragging flag.
     */
    public static void setDragData(Component source) {
        if (source != null) {
            StringSelection t = null;
            DragInfoHolder dragInfoHolder = DragInfoHolder.getInstance();
            Object dragSourceInfo = null;
            // Branches are tried in order, so a component matching an earlier type never reaches
            // the Dragable fallback; each branch tags its DragData with a kind string such as
            // WindowView or ContentCell.
            if (source instanceof WindowViewDragLabel) {// Drag source is view
                                                        // drag label
                t = new StringSelection("WindowView");
                dragSourceInfo = ((WindowViewDragLabel) source)
                        .getDragSourceData();

                // The label's source data is cast to WindowViewProvider; the display name is the
                // title of the provided window when it is a Dialog or Frame, and stays null for
                // any other window type.
                Window window = ((WindowViewProvider) dragSourceInfo)
                        .getWindowView();
                String displayName = null;
                if (window instanceof Dialog) {
                    displayName = ((Dialog) window).getTitle();
                } else if (window instanceof Frame) {
                    displayName = ((Frame) window).getTitle();
                }

                DragData data = new DragData("WindowView", displayName,
                        dragSourceInfo);
                dragInfoHolder.setSourceInfo(data);
            } else if (source instanceof ContentViewDragIcon) {// Drag source is
                                                               // content view
                                                               // drag icon
                t = new StringSelection("ContentView");

                dragSourceInfo = ((ContentViewDragIcon) source)
                        .getDragSourceData();
                String displayName = ((ContentViewDragIcon) source)
                        .getDragSourceData().getContentViewData()
                        .getContextDisplayName();
                DragData data = new DragData("ContentView", displayName,
                        dragSourceInfo);
                dragInfoHolder.setSourceInfo(data);
            } else if (source instanceof ContentCellDragLabel) {// Drag source
                                                                // is content
                                                                // cell drag
                                                                // label
                t = new StringSelection("ContentCell");
                dragSourceInfo = ((ContentCellDragLabel) source)
                        .getDragSourceData();
                // Content cells carry no display name, so null is passed.
                DragData data = new DragData("ContentCell", null,
                        dragSourceInfo);
                dragInfoHolder.setSourceInfo(data);

            } else if (source instanceof TabbedContentViewDragIcon) {// Drag
                                                                     // source
                                                                     // is tabbed
                                                                     // view drag
                                                                     // icon
                t = new StringSelection("ContentTabbedView");
                dragSourceInfo = ((TabbedContentViewDragIcon) source)
                        .getDragSourceData();

                String displayName = ((TabbedContentViewDragIcon) source)
                        .getDragSourceData().getContentViewData()
                        .getContextDisplayName();
                DragData data = new DragData("ContentTabbedView", displayName,
                        dragSourceInfo);
                dragInfoHolder.setSourceInfo(data);
            } else if (source instanceof Dragable) {
                // If some else component implements this interface
                DragData data = ((Dragable) source).getDragData();
                // Any other Dragable component supplies its own DragData. For a component matching
                // no branch no source info is set, so the holder keeps the data from an earlier
                // drag while still being marked as dragging.
                dragInfoHolder.setSourceInfo(data);
            }

            // Register drag
            dragInfoHolder.setDragging(true);
        }

    }

    /*
     * -------------------------------------------------------------------------
     * ---------- DragSourceListener interface
     * -------------------------------------------------
     * -------------------------
     */
    public void dragOver(DragSourceDragEvent dsde) {
    }

    public void dragDropEnd(DragSourceDropEvent dsde) {
        if (dsde.getDropSuccess()) {

        }
    }

    public void dragEnter(DragSourceDragEvent dsde) {
    }

    public void dropActionChanged(DragSourceDragEvent dsde) {
    }

    public void dragExit(DragSourceEvent dse) {
    }

    /*
     * -------------------------------------------------------------------------
     * ---------- DragGestureListener interface
     * -------------------------------------------------
     * -------------------------
     */
    public void dragGestureRecognized(DragGestureEvent e) {
        // Gesture path parallel to the mouse adapter: when dragEnabled is false nothing is
        // recorded, otherwise the gesture's component supplies the drag data.
        if (!isDragEnabled())
            return;

        Component source = e.getComponent();

        setDragData(source);
    }

}
