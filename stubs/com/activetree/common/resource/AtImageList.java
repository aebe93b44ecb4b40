// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.common.resource;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

/** The icons the widgets show, drawn in code. */
public class AtImageList {
    public static final AtImageList IMAGE_LIST = new AtImageList();

    /** A 16x16 calendar leaf: a red title bar over a grid of days. */
    public final ImageIcon CALENDAR = createCalendarIcon();

    private static ImageIcon createCalendarIcon() {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.white);
        g.fillRect(1, 2, 14, 13);
        g.setColor(new Color(204, 0, 0));
        g.fillRect(1, 2, 14, 4);
        g.setColor(Color.gray);
        for (int x = 4; x < 15; x += 3) {
            g.drawLine(x, 7, x, 14);
        }
        for (int y = 9; y < 15; y += 3) {
            g.drawLine(2, y, 14, y);
        }
        g.setStroke(new BasicStroke(1f));
        g.setColor(Color.darkGray);
        g.drawRect(1, 2, 13, 12);
        g.dispose();
        return new ImageIcon(img);
    }
}
