// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.common.swing;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

/**
 * Scrolls a scroll pane by a fixed number of pixels per wheel notch: vertically, or horizontally
 * while Shift is held.
 */
public class AtMouseWheelScrollListener implements MouseWheelListener {
    protected JScrollPane scrollPane;
    protected int increment;

    public AtMouseWheelScrollListener(JScrollPane scrollPane, int increment) {
        this.scrollPane = scrollPane;
        this.increment = increment;
        scrollPane.setWheelScrollingEnabled(false);
        scrollPane.addMouseWheelListener(this);
    }

    public void mouseWheelMoved(MouseWheelEvent e) {
        JScrollBar bar = e.isShiftDown() ? scrollPane.getHorizontalScrollBar() : scrollPane.getVerticalScrollBar();
        if (bar == null) {
            return;
        }
        int value = bar.getValue() + e.getWheelRotation() * increment;
        bar.setValue(Math.max(bar.getMinimum(), Math.min(value, bar.getMaximum() - bar.getVisibleAmount())));
    }
}
