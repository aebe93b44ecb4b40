/*
 * Lightweight label that paints an optional icon followed by optional text inside its own insets,
 * centred vertically. Each setter that affects size recomputes a cached preferred size from the
 * icon dimensions, text width, gap and insets, and getPreferredSize returns that cache. When the
 * text does not fit beside the icon, painting truncates it and starts it at the left inset.
 */
package com.renvolin.admin.swing;

import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.InsetPanel;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.io.Serializable;

import javax.swing.ImageIcon;

public class JPulseLabel
		extends InsetPanel
		implements Serializable {
	/**
	 * Holds the result of resetPreferredSize and is returned directly by getPreferredSize.
	 */
	private Dimension prefSize = new Dimension();

	private final static Insets INSETS = new Insets(3, 3, 3, 3);
	protected Insets insets = INSETS;
	protected String label;
	protected ImageIcon icon;
	protected int hGap = 3;

	public JPulseLabel(ImageIcon icon) {
		super();

		this.icon = icon;
		resetPreferredSize();
	}

	public JPulseLabel(String label) {
		super();

		this.label = label;
		resetPreferredSize();
		super.setToolTipText(label);
	}

	public JPulseLabel(String label, ImageIcon icon) {
		super();

		this.label = label;
		this.icon = icon;
		resetPreferredSize();
		super.setToolTipText(label);
	}

	/**
	 * This constructor sets no tooltip, though a later setLabel call would.
	 */
	public JPulseLabel(String label, ImageIcon icon, int hGap) {
		super();

		this.label = label;
		this.icon = icon;
		this.hGap = hGap;
		resetPreferredSize();
	}

	public JPulseLabel(String label, ImageIcon icon, int hGap, Insets insets) {
		super();

		this.label = label;
		this.icon = icon;
		this.hGap = hGap;
		this.insets = insets;
		resetPreferredSize();
		super.setToolTipText(label);
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
		resetPreferredSize();
		super.setToolTipText(label);
	}

	public ImageIcon getIcon() {
		return icon;
	}

	public void setIcon(ImageIcon icon) {
		this.icon = icon;
		resetPreferredSize();
	}

	@Override
	public Dimension getPreferredSize() {
		return prefSize;
	}

	public void setHorizontalGap(int hGap) {
		this.hGap = hGap;
		resetPreferredSize();
	}

	public int getHorizontalGap() {
		return hGap;
	}

	@Override
	public void setInsets(Insets insets) {
		// The insets are kept in this class and read back by getInsets, so layout and painting use
		// them instead of the superclass's.
		this.insets = insets;
		resetPreferredSize();
	}

	@Override
	public Insets getInsets() {
		return insets;
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);

		g.setColor(getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());

		int x = insets.left;
		if (icon != null) {
			// Example: a height of 24 and a 16-pixel icon give y = 4.
			int y = (getHeight() - icon.getIconHeight()) / 2;
			g.drawImage(icon.getImage(), x, y, this);
			x += icon.getIconWidth();
			x += getHorizontalGap();
		}

		if (label != null) {
			FontMetrics fm = this.getFontMetrics(getFont());

			// The room left for text is the width minus both insets, minus the icon and gap when
			// an icon is present.
			int availableWidth = getWidth();
			availableWidth -= insets.left;
			availableWidth -= insets.right;
			if (icon != null) {
				availableWidth -= getHorizontalGap();
				availableWidth -= icon.getIconWidth();
			}

			int strWidth = fm.stringWidth(label);

			String str = label;

			if (strWidth > availableWidth) {
				// Example: width 100, insets of 3 and 3, a 16-pixel icon and a gap of 3 leave 75
				// pixels; an 80-pixel string is truncated against the full width of 100 and drawn
				// from x = 3.
				str = GuiUtil.truncateString(label, getWidth(), fm);
				x = insets.left;
			}

			// The baseline is the vertical middle plus a quarter of the font height; a height of
			// 24 with a 16-pixel font height puts it at y = 28.
			int y = (getHeight() / 2);
			y += fm.getHeight() / 4;
			g.setColor(getForeground());
			g.drawString(str, x, y);
		}
	}

	/**
	 * The gap is added even when there is no icon or no text. Example: insets of 3, a 16 by 16
	 * icon, a gap of 3 and text 50 wide with font height 15 give 75 by 22.
	 */
	private void resetPreferredSize() {
		int maxw = 0;
		int maxh = 0;

		int iconw = 0;
		int iconh = 0;

		int labelw = 0;
		int labelh = 0;

		if (icon != null) {
			iconw = icon.getIconWidth();
			iconh = icon.getIconHeight();
		}

		if (label != null) {
			// The text is measured with the component's current font, so a font change alone
			// leaves the cached size as it was until one of these setters runs again.
			FontMetrics fm = this.getFontMetrics(getFont());
			labelw = fm.stringWidth(label);
			labelh = fm.getHeight();
		}

		//Borderize...
		maxw += getInsets().left;
		maxw += iconw;
		maxw += getHorizontalGap();
		maxw += labelw;
		maxw += getInsets().right;

		maxh = getInsets().top;
		maxh += iconh > labelh ? iconh : labelh;
		maxh += getInsets().bottom;

		prefSize.width = maxw;
		prefSize.height = maxh;

		repaint();
	}
}
