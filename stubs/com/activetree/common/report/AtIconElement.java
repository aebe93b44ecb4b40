// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.common.report;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.ImageIcon;

/** An image of a report. */
public class AtIconElement extends AtElement {
    protected transient Image image;

    public AtIconElement(Image image) {
        this.image = new ImageIcon(image).getImage();
    }

    public Image getImage() { return image; }

    public Dimension getSize() {
        return new Dimension(Math.max(0, image.getWidth(null)), Math.max(0, image.getHeight(null)));
    }

    public void draw(Graphics2D g, int x, int y, double zoom) {
        Dimension d = getSize();
        g.drawImage(image, x, y, (int) Math.round(d.width * zoom), (int) Math.round(d.height * zoom), null);
    }
}
