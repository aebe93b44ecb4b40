/*
 * Base panel that paints a stretched background image over white and keeps a fixed height. Its
 * width comes from the superclass's preferred size. paintComponent hands off to draw, which
 * subclasses override to change what is painted. The stored height sets both the preferred height
 * and how tall the image is drawn. An optional dark blue outline is switched on through
 * setDrawBorder.
 */
package com.renvolin.admin.swing;

import com.renvolin.admin.client.InsetPanel;
import com.renvolin.admin.resource.ImageList;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.SystemColor;

import javax.swing.ImageIcon;

public class BluePanel extends InsetPanel {
	public final static ImageIcon DEFAULT_BACKGROUND_ICON = ImageList.IMAGE_LIST.NORMAL_BLUE_BG;
	protected ImageIcon bgImage = DEFAULT_BACKGROUND_ICON;
	/**
	 * This is the fixed height used by getPreferredSize and by draw for the image height.
	 */
	protected int height;
	protected Dimension prefSize = new Dimension();
	protected boolean drawBorder = false;

	public BluePanel(int height) {
		super();

		setBackground(SystemColor.white);

		prefSize.height = height;
		this.height = height;

		setInsets(new Insets(2, 0, 1, 0));
	}

	public BluePanel(int width, int height) {
		super();
		setBackground(SystemColor.white);

		prefSize.height = height;
		this.height = height;
		prefSize.width = width;

		setInsets(new Insets(2, 0, 1, 0));
	}

	public void setBackgroundImage(ImageIcon bgImage) {
		this.bgImage = bgImage;
	}

	public Image getBackgroundImage() {
		return bgImage.getImage();
	}

	@Override
	public Dimension getPreferredSize() {
		// Only the height is forced, so the width is whatever the superclass computes; prefSize is
		// not consulted here.
		Dimension pSize = super.getPreferredSize();
		pSize.height = height;
		return pSize;
	}

	public void setDrawBorder(boolean drawBorder) {
		this.drawBorder = drawBorder;
	}

	public boolean isDrawBorder() {
		return drawBorder;
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);

		draw(g);
	}

	public void draw(Graphics g) {
		Graphics2D g2d = (Graphics2D) g;

		g2d.setPaint(SystemColor.white);
		g.fillRect(-1, -1, getWidth(), getHeight());

		// The image is drawn at the stored height, not getHeight(), so if the panel is laid out
		// taller, the strip below stays white from the fill above.
		g2d.drawImage(bgImage.getImage(), 0, 0, getWidth(), height,
				this);

		// Draw border is set to true, just to draw something around the panel content
		if (isDrawBorder()) {
			g.setColor(SystemColor.BLUE.darker());
			// drawRect covers width + 1 by height + 1 pixels, so subtracting 2 keeps the right and
			// bottom edges inside the panel.
			g.drawRect(0, 0, getWidth() - 2, getHeight() - 2);
		}
	}
}
