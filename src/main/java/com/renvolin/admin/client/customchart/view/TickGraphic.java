/*
 * Draws one axis tick label as text inside a bounding rectangle, using the font from its
 * FontMetrics and its foreground colour; the data value and the pixel value are carried alongside
 * the label for callers.
 */
package com.renvolin.admin.client.customchart.view;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;

public class TickGraphic extends GraphicItem {

	public final static int RIGHT = 1;
	public final static int LEFT = 2;
	public final static int CENTER = 3;

	protected String label;

	/**
	 * Rectangle the label is placed in; draw reads it for both position and alignment, so it must
	 * be non-null before drawing.
	 */
	protected Rectangle bound;

	protected Double dataValue;

	protected Double pixelValue;

	/**
	 * Supplies both the font to draw with and the text width needed for right alignment.
	 */
	protected FontMetrics fontMetrics;

	protected Color foreGround;

	protected Color backGround;

	protected int alignment = RIGHT;

	public TickGraphic(String label, Rectangle bound, Double dataValue, Double pixelValue,
			FontMetrics fontMetrics, Color foreGround, Color backGround, int alignment) {
		this.label = label;
		this.bound = bound;
		this.dataValue = dataValue;
		this.pixelValue = pixelValue;
		this.fontMetrics = fontMetrics;
		this.foreGround = foreGround;
		this.backGround = backGround;
		this.alignment = alignment;
	}

	public boolean canSelect(Point mousePoint) {
		return false;
	}
	
	public void clean() {
		
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public Rectangle getBound() {
		return bound;
	}

	public void setBound(Rectangle bound) {
		this.bound = bound;
	}

	public Double getDataValue() {
		return dataValue;
	}

	public void setDataValue(Double dataValue) {
		this.dataValue = dataValue;
	}

	public Double getPixelValue() {
		return pixelValue;
	}

	public void setPixelValue(Double pixelValue) {
		this.pixelValue = pixelValue;
	}

	public FontMetrics getFontMetrics() {
		return fontMetrics;
	}

	public void setFontMetrics(FontMetrics fontMetrics) {
		this.fontMetrics = fontMetrics;
	}

	public Color getForeground() {
		return foreGround;
	}

	public void setForeground(Color foreGround) {
		this.foreGround = foreGround;
	}

	public Color getBackground() {
		return backGround;
	}

	public void setBackground(Color backGround) {
		this.backGround = backGround;
	}

	public int getAlignment() {
		return alignment;
	}

	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	/**
	 * A null label is drawn as empty text. The baseline sits three quarters of the way down the
	 * bound, with the integer division done first: height 18 gives 18/4 = 4, times 3 is 12, so the
	 * baseline is at y + 12. RIGHT ends the text at the right edge by subtracting its measured
	 * width, so bound x 10, width 50 and text 20 wide start at 40. LEFT and every other value
	 * start at the left edge. The colour, font and stroke in use before the call are restored.
	 */
	public void draw(Graphics2D g) {
		final Color orgColor = g.getColor();
		final Stroke orgStroke = g.getStroke();
		final Font orgFont = g.getFont();

		final Font font = getFontMetrics().getFont();

		g.setFont(font);
		g.setColor(getForeground());

		final String labelToDraw = label == null ? "" : label;

		final int sy = getBound().y + (getBound().height / 4) * 3;
		int sx = getBound().x;

		if (alignment == LEFT) {
			sx = getBound().x;
		} else if (alignment == RIGHT) {
			final int lw = getFontMetrics().stringWidth(labelToDraw);
			sx = (getBound().x + getBound().width) - lw;
		}

		g.drawString(labelToDraw, sx, sy);

		g.setColor(orgColor);
		g.setFont(orgFont);
		g.setStroke(orgStroke);
	}

}
