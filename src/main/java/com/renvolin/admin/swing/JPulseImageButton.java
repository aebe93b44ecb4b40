/*
 * Image widget that paints an optional background image, stretched to the full widget size, on top
 * of whatever the superclass background painting produces.
 */
package com.renvolin.admin.swing;

import com.activetree.common.swing.AtImageCellWidget;

import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.ImageIcon;

public class JPulseImageButton extends AtImageCellWidget {
	protected ImageIcon bgIcon;

	public JPulseImageButton(ImageIcon image) {
		super(image);
	}

	public void setBackgroundImage(ImageIcon bgIcon) {
		this.bgIcon = bgIcon;
	}

	public Image getBackgroundImage() {
		// This is null until setBackgroundImage is called with an icon, and paintBackground then
		// adds nothing.
		if (bgIcon == null) {
			return null;
		}
		return bgIcon.getImage();
	}

	@Override
	protected void paintBackground(Graphics2D g2d) {
		super.paintBackground(g2d);

		Image bgImage = getBackgroundImage();
		if (bgImage != null) {
			g2d.drawImage(bgImage, 0, 0, getWidth(), getHeight(), this);
		}
	}
}
