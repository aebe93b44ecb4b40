// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.graphic.gui.util;

import com.activetree.graphic.gui.AtJGraph;
import com.activetree.graphic.gui.model.AtChartObject;
import com.activetree.graphic.gui.model.AtJGraphModel;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

/** A small picture of a whole chart, scaled to fit, redrawn whenever the chart's model changes. */
public class AtThumbnailView extends JComponent implements AtJGraphModel.ModelListener {
    protected AtJGraph chart;

    public AtThumbnailView(AtJGraph chart) {
        this.chart = chart;
        setPreferredSize(new Dimension(150, 100));
    }

    public void modelChanged(AtJGraphModel model, AtChartObject object, int change) {
        repaint();
    }

    protected void paintComponent(Graphics g) {
        Dimension full = chart.getPreferredSize();
        if (full.width <= 0 || full.height <= 0) {
            return;
        }
        Graphics2D g2 = (Graphics2D) g.create();
        double scale = Math.min(getWidth() / (double) full.width, getHeight() / (double) full.height);
        g2.scale(scale, scale);
        chart.paintObjects(g2);
        g2.dispose();
    }
}
