// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.graphic.gui.model;

import com.activetree.graphic.common.data.GridGraphConnectorNodeData;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

/**
 * A small grid cell that carries a routed link through the grid. Its picture is drawn from the
 * connector name: "connection_up_down.gif" joins the top and bottom edges through the centre,
 * "connection_left_down.gif" the left and bottom edges, and so on.
 */
public class ConnectorNodeViewObject extends AtExpandableNodeObject {
    public static final int SIZE = 11;
    protected GridGraphConnectorNodeData connectorData;

    public ConnectorNodeViewObject(GridGraphConnectorNodeData data) {
        super(null, data.getIconName(), null, createImage(data), false);
        this.connectorData = data;
        setInsets(new Insets(0, 0, 0, 0));
        setSelectionInsets(new Insets(0, 0, 0, 0));
        if (data.getBackground() != null) {
            setBackground(data.getBackground().toColor());
        }
        if (data.getForeground() != null) {
            setForeground(data.getForeground().toColor());
        }
        resizeBoundingBox();
    }

    public GridGraphConnectorNodeData getConnectorData() { return connectorData; }

    private static ImageIcon createImage(GridGraphConnectorNodeData data) {
        BufferedImage img = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        if (data.getBackground() != null) {
            g.setColor(data.getBackground().toColor());
            g.fillRect(0, 0, SIZE, SIZE);
        }
        g.setColor(data.getForeground() != null ? data.getForeground().toColor() : java.awt.Color.black);
        g.setStroke(new BasicStroke(1.0f));
        String name = data.getIconName() == null ? "" : data.getIconName().toLowerCase();
        int c = SIZE / 2;
        if (name.contains("up")) {
            g.drawLine(c, 0, c, c);
        }
        if (name.contains("down")) {
            g.drawLine(c, c, c, SIZE - 1);
        }
        if (name.contains("left")) {
            g.drawLine(0, c, c, c);
        }
        if (name.contains("right")) {
            g.drawLine(c, c, SIZE - 1, c);
        }
        g.dispose();
        return new ImageIcon(img);
    }
}
