/*
 * Panel that sizes itself to a given image and paints the image at the top-left over a white
 * background, reporting the image dimensions taken at construction as both its preferred and
 * current size.
 */
package com.renvolin.admin.client;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.SystemColor;

import javax.swing.ImageIcon;

/**
 * Used for displaying splash image.
 */

public class SplashIconPane extends InsetPanel {
    private Dimension prefSize = new Dimension();
    protected ImageIcon icon;

    public SplashIconPane(ImageIcon icon) {
        super(new Insets(0, 0, 0, 0));
        this.icon = icon;

        setLayout(new BorderLayout());
        setBackground(SystemColor.white);

        // icon must be non-null, because its dimensions fix the size reported by getSize and
        // getPreferredSize.
        prefSize.width = icon.getIconWidth();
        prefSize.height = icon.getIconHeight();

        super.setSize(prefSize);
        super.setMinimumSize(prefSize);
    }

    @Override
    public Dimension getPreferredSize() {
        return prefSize;
    }

    /**
     * Reports the image size whatever size a layout has actually given the panel.
     */
    @Override
    public Dimension getSize() {
        return prefSize;
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        g.setColor(getBackground());
        // Fills the whole actual area, which may be larger than the image, before the image is
        // drawn.
        g.fillRect(0, 0, getWidth(), getHeight());

        //set image coord
        int imgx = 0;
        int imgy = 0;
        int imgw = icon.getIconWidth();
        int imgh = icon.getIconHeight();

        g.drawImage(icon.getImage(), imgx, imgy, imgw, imgh, this);
    }
}
