/*
 * Shows an icon label that can be dragged to carry a tabbed content view; the drag listener reads
 * the view through getDragSourceData and records it under the ContentTabbedView kind.
 */
package com.renvolin.admin.customview;

import com.renvolin.admin.client.GuiTabbedContentView;

import java.awt.SystemColor;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Drag icon for tabbed content views.
 */
public class TabbedContentViewDragIcon extends JLabel {
    protected GuiTabbedContentView view;

    public TabbedContentViewDragIcon(GuiTabbedContentView view,
            ImageIcon dragIcon) {
        super(dragIcon, SwingConstants.LEADING);
        this.view = view;
        setBackground(SystemColor.white);
        // The dragListener field initializer has already run here, since field initializers
        // execute after super() and before the rest of the constructor body, so it is not null.
        enableDrag(true);
    }

    public GuiTabbedContentView getDragSourceData() {
        return view;
    }

    public void setDragSourceData(GuiTabbedContentView data) {
    }

    protected JPulseDragSourceListener dragListener = new JPulseDragSourceListener(
            this);

    /*
     * Enables or disables dragging from this icon.
     */
    public void enableDrag(boolean enable) {
        dragListener.enableDrag(enable);
    }
}
