/*
 * Shows an image button that can be dragged to carry a window view provider. The drag listener
 * reads the provider through getDragSourceData, takes the window's title as the display name and
 * records it under the WindowView kind.
 */
package com.renvolin.admin.customview;

import com.renvolin.admin.client.WindowViewProvider;
import com.renvolin.admin.resource.ResourceManager;
import com.renvolin.admin.swing.JPulseImageButton;

import java.awt.SystemColor;

import javax.swing.ImageIcon;

/**
 * Drag label for window views.
 */
public class WindowViewDragLabel extends JPulseImageButton {

    /**
     * Drag view label.
     */
    private static final String DRAG_WINDOW_VIEW = ResourceManager.MESSAGE_RESOURCE
            .getText("CODE.WindowViewDragLabel.DragWindowView");

    protected WindowViewProvider viewMetadata;

    public WindowViewDragLabel(WindowViewProvider viewMetadata,
            ImageIcon dragIcon) {
        super(dragIcon);

        this.viewMetadata = viewMetadata;

        setBackground(SystemColor.white);
        setToolTipText(DRAG_WINDOW_VIEW);
        // dragListener is already initialized here, because field initializers execute right after
        // the super(dragIcon) call.
        enableDrag(true);
    }

    public WindowViewProvider getDragSourceData() {
        return viewMetadata;
    }

    public void setDragSourceData(WindowViewProvider data) {
    }

    protected JPulseDragSourceListener dragListener = new JPulseDragSourceListener(
            this);

    /*
     * Enables or disables dragging from this label.
     */
    public void enableDrag(boolean enable) {
        dragListener.enableDrag(enable);
    }
}
