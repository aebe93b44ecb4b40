/*
 * Icon widget with focus turned off that reports the icon's dimensions as its size. It fills its
 * background with the selected or normal colour, then draws the icon centred in whatever size it
 * is given.
 */
package com.renvolin.admin.swing;

import com.activetree.common.swing.AtImageCellWidget;

import java.awt.Dimension;
import java.awt.Graphics2D;

import javax.swing.ImageIcon;

public class JPulseButtonWidget extends AtImageCellWidget {

	public JPulseButtonWidget(ImageIcon icon) {
		super(icon);
		super.setFocusEnabled(false);
	}

	public int getWidgetWidth() {
		return defaultIcon.getIconWidth();
	}

	public int getWidgetHeight() {
		return defaultIcon.getIconHeight();
	}

	@Override
	protected void paintBackground(Graphics2D g2d) {
		if (isSelected()) {
			g2d.setPaint(getSelectedBackground());
		}
		else {
			g2d.setPaint(getBackground());
		}

		// The fill covers the whole widget, so the icon's transparent areas show the state colour.
		g2d.fillRect(0, 0, this.getWidth(), this.getHeight());
	}

	protected void paintForeground(Graphics2D g2d) {
		Dimension d = getSize();
		// Centring example: a 40 by 20 widget with a 16 by 16 icon gives a start of x = 12 and y =
		// 2.
		int start_x = (d.width / 2) - (defaultIcon.getIconWidth() / 2);
		int start_y = (d.height / 2) - (defaultIcon.getIconHeight() / 2);

		// While the mouse is pressed, the icon shifts one pixel right and down, giving a pushed-in
		// look.
		if (mousePressed) {
			g2d.drawImage(((ImageIcon) defaultIcon).getImage(), start_x + 1, start_y + 1, defaultIcon.getIconWidth(), defaultIcon.getIconHeight(), this);
		}
		else {
			g2d.drawImage(((ImageIcon) defaultIcon).getImage(), start_x, start_y, defaultIcon.getIconWidth(), defaultIcon.getIconHeight(), this);
		}
	}
}
