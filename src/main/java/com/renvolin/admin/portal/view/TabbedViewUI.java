package com.renvolin.admin.portal.view;

import com.renvolin.admin.UiConstants;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.SystemColor;

import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * Flat tab look for tabbed views: tabs are filled with the selection or non-selection background
 * and outlined with the tab border color, the selected tab with its own border color.
 */
public class TabbedViewUI extends BasicTabbedPaneUI {

	/**
	 * Both borders default to the console border color. The setters let a view override each one
	 * separately.
	 */
	protected Color tabBorderColor = UiConstants.BORDER_COLOR;
	protected Color tabSelectionBorderColor = UiConstants.BORDER_COLOR;
	protected Color tabSelectionBackground = UiConstants.BLUE_BACKGROUND;
	protected Color tabNonSelectionBackground = SystemColor.control;

	public Color getTabBorderColor() {
		return tabBorderColor;
	}

	public void setTabBorderColor(Color tabBorderColor) {
		this.tabBorderColor = tabBorderColor;
	}

	public Color getTabSelectionBorderColor() {
		return tabSelectionBorderColor;
	}

	public void setTabSelectionBorderColor(Color tabSelectionBorderColor) {
		this.tabSelectionBorderColor = tabSelectionBorderColor;
	}

	public Color getTabSelectionBackground() {
		return tabSelectionBackground;
	}

	public void setTabSelectionBackground(Color tabSelectionBackground) {
		this.tabSelectionBackground = tabSelectionBackground;
	}

	public Color getTabNonSelectionBackground() {
		return tabNonSelectionBackground;
	}

	public void setTabNonSelectionBackground(Color tabNonSelectionBackground) {
		this.tabNonSelectionBackground = tabNonSelectionBackground;
	}

	@Override
	protected void paintTabBackground(Graphics g, int tabPlacement, int tabIndex,
			int x, int y, int w, int h, boolean isSelected) {
		g.setColor(isSelected ? tabSelectionBackground : tabNonSelectionBackground);
		g.fillRect(x, y, w, h);
	}

	@Override
	protected void paintTabBorder(Graphics g, int tabPlacement, int tabIndex,
			int x, int y, int w, int h, boolean isSelected) {
		g.setColor(isSelected ? tabSelectionBorderColor : tabBorderColor);
		// drawRect covers w + 1 by h + 1 pixels, so w - 1 and h - 1 keep the outline inside the
		// tab's bounds.
		g.drawRect(x, y, w - 1, h - 1);
		// Inset by one pixel on every side: it starts at x + 1, and width w - 3 puts the right
		// edge at x + w - 2.
		if (isSelected) {
			// A second, inner outline makes the selected tab stand out.
			g.drawRect(x + 1, y + 1, w - 3, h - 3);
		}
	}

	@Override
	protected void paintFocusIndicator(Graphics g, int tabPlacement, java.awt.Rectangle[] rects,
			int tabIndex, java.awt.Rectangle iconRect, java.awt.Rectangle textRect, boolean isSelected) {
		// The selected tab's own border marks the selection, so no focus rectangle is drawn.
	}

	@Override
	protected void paintContentBorderTopEdge(Graphics g, int tabPlacement, int selectedIndex,
			int x, int y, int w, int h) {
		// Each content edge is one line in the plain border color whatever the selection, running
		// the full width under the selected tab too.
		g.setColor(tabBorderColor);
		g.drawLine(x, y, x + w - 1, y);
	}

	@Override
	protected void paintContentBorderBottomEdge(Graphics g, int tabPlacement, int selectedIndex,
			int x, int y, int w, int h) {
		g.setColor(tabBorderColor);
		// y + h - 1 and x + w - 1 are the last pixel row and column inside the content area.
		g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
	}

	@Override
	protected void paintContentBorderLeftEdge(Graphics g, int tabPlacement, int selectedIndex,
			int x, int y, int w, int h) {
		g.setColor(tabBorderColor);
		g.drawLine(x, y, x, y + h - 1);
	}

	@Override
	protected void paintContentBorderRightEdge(Graphics g, int tabPlacement, int selectedIndex,
			int x, int y, int w, int h) {
		g.setColor(tabBorderColor);
		g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
	}
}
