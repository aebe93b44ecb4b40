// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.common.swing;

import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/** A panel with a margin of its own inside whatever border it has. */
public class AtInsetsPanel extends JPanel {
    protected Insets margin;

    public AtInsetsPanel(LayoutManager layout) {
        this(layout, new Insets(5, 5, 5, 5));
    }

    public AtInsetsPanel(Insets margin) {
        this(new java.awt.FlowLayout(), margin);
    }

    private AtInsetsPanel(LayoutManager layout, Insets margin) {
        super(layout);
        this.margin = margin;
    }

    public void setInsets(Insets margin) {
        this.margin = margin;
        revalidate();
    }

    public Insets getInsets() {
        Insets b = super.getInsets();
        if (margin == null) {
            return b;
        }
        return new Insets(b.top + margin.top, b.left + margin.left, b.bottom + margin.bottom, b.right + margin.right);
    }
}
