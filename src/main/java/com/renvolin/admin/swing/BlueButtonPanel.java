/*
 * Panel that sizes itself to the button-row background image and paints that image stretched over
 * its whole area.
 */
package com.renvolin.admin.swing;

import com.renvolin.admin.resource.ImageList;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.ImageIcon;

public class BlueButtonPanel extends BluePanel {
	protected ImageIcon BG_IMAGE = ImageList.IMAGE_LIST.BUTTONS_BG;

	public BlueButtonPanel(int height) {
		super(height);

		// This replaces the Dimension the superclass set, so the preferred size becomes the
		// image's own pixel size and the height argument only affects the superclass's stored
		// height.
		prefSize = new Dimension(BG_IMAGE.getIconWidth(), BG_IMAGE.getIconHeight());
	}

	@Override
	public Dimension getPreferredSize() {
		return prefSize;
	}

	@Override
	public void draw(Graphics g) {
		// Unlike BluePanel.draw, there is no white fill and no border, and the image spans the
		// current height rather than the stored one.
		Graphics2D g2d = (Graphics2D) g;
		// fill background of row
		g2d.drawImage(BG_IMAGE.getImage(), 0, 0, getWidth(), getHeight(), this);
	}
}
