/*
 * Paints a portlet as a framed tile: a border-coloured block whose colour follows the inherited
 * select flag, a filled title band over an empty bottom quarter, and an optional icon followed by
 * the portlet title. The title and icon name come from the Portlet, and the icon is looked up by
 * name in the shared ImageList on every paint.
 */
package com.renvolin.admin.portal.view;

import com.renvolin.admin.client.GuiContentView;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.portal.data.Portlet;
import com.renvolin.admin.resource.ImageList;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.ImageIcon;

public class PortletView extends PortalViewBase {
	protected Portlet portlet;

	public PortletView(Portlet portlet, GuiContentView cvComp) {
		super(new GridBagLayout(), new Insets(5, 5, 5, 5), null, portlet,
				cvComp);
		super.setPaintBorder(false);
		super.setBackground(PortalViewConstants.PORTAL_BG_COLOR);
		this.portlet = portlet;
	}

	public Portlet getPortlet() {
		return portlet;
	}

	public String getLabel() {
		return portlet.getTitle();
	}

	/**
	 * Preferred height is three font lines; for example, a 15-pixel line height gives 45 pixels,
	 * and the double product is truncated back to int.
	 */
	protected int calculateHeight() {
		FontMetrics fm = getFontMetrics(getFont());
		int fontHeight = fm.getHeight();
		return (int) (((double) fontHeight) * 3.0);
	}

	// between the icon and the label
	protected int iconToLabelGap = 3;

	public int getIconToLabelGap() {
		return iconToLabelGap;
	}

	public void setIconToLabelGap(int iconToLabelGap) {
		this.iconToLabelGap = iconToLabelGap;
	}

	public void paintComponent(Graphics g) {
		Graphics2D g2d = (Graphics2D) g;
		Insets insets = getInsets();
		Dimension d = getSize();
		// clear background
		g2d.setColor(getBackground());
		g2d.fill(new Rectangle(0, 0, d.width, d.height));

		Color borderColor;
		if (select) {
			borderColor = PortalViewConstants.SELECTION_BORDER_COLOR;
		} else {
			borderColor = PortalViewConstants.NORMAL_BORDER_COLOR;
		}
		g2d.setColor(borderColor);

		// The whole inset rectangle is filled with the border colour first, and the later fills
		// cover all of it except a two-pixel frame, which stays visible as the border.
		Rectangle r = new Rectangle(insets.left, insets.top, d.width
				- insets.right - insets.left, d.height - insets.bottom
				- insets.top);
		g2d.fill(r);

		g2d.setColor(PortalViewConstants.PORTLET_BG_COLOR); // fill with the
															// background
															// color

		int emptyHeight = d.height / 4; // keep the bottom 1/4 area empty, later
										// fill with background
		Rectangle bgRect = new Rectangle(r.x + 2, r.y + 2, r.width - 4, r.height
				- 4 - emptyHeight);
		// For a 200x60 tile with 5-pixel insets, r is (5,5,190,50), emptyHeight is 15 and bgRect
		// is (7,7,186,31), so bgRect ends at y 38.
		g2d.fill(bgRect);

		g2d.setColor(getBackground());

		// The strip starts at r.height - emptyHeight + 3, which meets the bottom of bgRect only
		// while the top inset is 5: 50 - 15 + 3 = 38 in the example.
		Rectangle emptyArea = new Rectangle(r.x + 2, (r.height - emptyHeight)
				+ 3, r.width - 4, emptyHeight);
		g2d.fill(emptyArea);

		FontMetrics fm = getFontMetrics(getFont());
		String label = getLabel();
		if (label == null) {
			label = "";
		}

		int labelWidth = fm.stringWidth(label);

		String iconName = portlet.getIcon();
		ImageIcon imageIcon = null;
		if (iconName != null) {
			imageIcon = ImageList.IMAGE_LIST.getIcon(iconName);
		}

		int iconw = 0;
		int iconh = 0;
		if (imageIcon != null) {
			iconw = imageIcon.getIconWidth();
			iconh = imageIcon.getIconHeight();
		}

		// Text space is the bgRect width minus the icon and gap, minus both insets again; with a
		// 16-pixel icon, 186 - 19 - 10 = 157.
		int availableWidth = bgRect.width - (iconw + iconToLabelGap);
		availableWidth -= getInsets().left;
		availableWidth -= getInsets().right;

		String str = label;
		if (labelWidth >= availableWidth) {
			str = GuiUtil.truncateString(label, availableWidth, fm);
		}

		// The width is measured again so that the positioning below uses the truncated text.
		labelWidth = fm.stringWidth(str);

		g2d.setPaint(PortalViewConstants.TEXT_FOREGROUND);

		Rectangle labelBbox = new Rectangle(0, 0, d.width,
				((d.height / 4) * 3));
		// The baseline is the middle of the top three quarters plus a third of a line, e.g. 45/2 +
		// 15/3 = 27. The icon is raised by three quarters of its height, so a 16-pixel icon is
		// drawn at y 15.
		int labely = (labelBbox.height / 2 + fm.getHeight() / 3);
		int icony = labely - ((iconh / 4) * 3);

		// Only CENTER, LEADING and TRAILING are handled here; any other value draws no text or
		// icon.
		if (getAlignment() == CENTER) { // centered
			// Icon and text are centred as one block: with an 80-pixel label, a 16-pixel icon and
			// gap 3, iconx is 100 - 99/2 = 51. If that lands left of the inset plus gap, iconx
			// becomes iconToLabelGap.
			int iconx = d.width / 2 - (labelWidth + iconToLabelGap + iconw) / 2;

			if (iconx < (getInsets().left + iconToLabelGap)) {
				iconx = iconToLabelGap;
			}

			if (imageIcon != null) {
				g2d.drawImage(imageIcon.getImage(), iconx, icony, this);
			}

			int x = iconx + iconw + iconToLabelGap;
			g2d.drawString(str, x, labely);
		} else if (getAlignment() == LEADING) { // left
			int iconx = bgRect.x + iconToLabelGap;

			if (imageIcon != null) {
				g2d.drawImage(imageIcon.getImage(), iconx, icony, this);
			}

			int x = iconx + iconw + iconToLabelGap;
			g2d.drawString(str, x, labely);
		} else if (getAlignment() == TRAILING) { // right
			// The text ends at the right inset, with the same left-edge fallback as the centred
			// case.
			int iconx = d.width - (insets.right + labelWidth + iconToLabelGap + iconw);
			if (iconx < (getInsets().left + iconToLabelGap)) {
				iconx = iconToLabelGap;
			}

			if (imageIcon != null) {
				g2d.drawImage(imageIcon.getImage(), iconx, icony, this);
			}

			int x = iconx + iconw + iconToLabelGap;
			g2d.drawString(str, x, labely);
		}
	}
}
