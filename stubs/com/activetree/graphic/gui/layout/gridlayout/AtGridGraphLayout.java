// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.graphic.gui.layout.gridlayout;

import com.activetree.graphic.gui.layout.AtChartLayout;
import com.activetree.graphic.gui.model.AtChartObject;
import com.activetree.graphic.gui.model.AtJGraphModel;
import com.activetree.graphic.gui.model.AtNodeObject;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JComponent;

/**
 * Lays the top-level nodes out in a grid of about as many columns as rows; each column is as wide
 * as its widest node and each row as high as its highest, and every node is centred in its cell.
 */
public class AtGridGraphLayout implements AtChartLayout {
    protected Insets insets = new Insets(10, 10, 10, 10);
    protected int horizontalGap = 20;
    protected int verticalGap = 20;

    public Insets getInsets() { return insets; }

    public void doLayout(JComponent view, AtJGraphModel model) {
        AtChartObject[] nodes = model.toNodes();
        int n = nodes.length;
        int cols = Math.max(1, (int) Math.ceil(Math.sqrt(n)));
        int rows = (n + cols - 1) / cols;
        int[] colW = new int[cols];
        int[] rowH = new int[Math.max(rows, 1)];
        for (int i = 0; i < n; i++) {
            ((AtNodeObject) nodes[i]).resizeBoundingBox();
            colW[i % cols] = Math.max(colW[i % cols], nodes[i].getWidth());
            rowH[i / cols] = Math.max(rowH[i / cols], nodes[i].getHeight());
        }
        int y = insets.top;
        for (int r = 0; r < rows; r++) {
            int x = insets.left;
            for (int c = 0; c < cols && r * cols + c < n; c++) {
                AtNodeObject node = (AtNodeObject) nodes[r * cols + c];
                node.setLocation(x + (colW[c] - node.getWidth()) / 2, y + (rowH[r] - node.getHeight()) / 2);
                x += colW[c] + horizontalGap;
            }
            y += rowH[r] + verticalGap;
        }
        int w = insets.left + insets.right;
        for (int c = 0; c < cols; c++) {
            w += colW[c] + (c > 0 ? horizontalGap : 0);
        }
        int h = insets.top + insets.bottom;
        for (int r = 0; r < rows; r++) {
            h += rowH[r] + (r > 0 ? verticalGap : 0);
        }
        view.setPreferredSize(new Dimension(w, h));
        view.repaint();
    }

    public void objectWillExpand(JComponent view, AtChartObject object, AtJGraphModel model) {
    }

    public void objectExpanded(JComponent view, AtChartObject object, AtJGraphModel model) {
        doLayout(view, model);
        view.revalidate();
    }

    public void objectWillCollapse(JComponent view, AtChartObject object, AtJGraphModel model) {
    }

    public void objectCollapsed(JComponent view, AtChartObject object, AtJGraphModel model) {
        doLayout(view, model);
        view.revalidate();
    }
}
