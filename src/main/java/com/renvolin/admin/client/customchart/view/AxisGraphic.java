/*
 * Draws a text label centered in a rectangle, either upright or turned a quarter turn, as an axis
 * title on the chart. The label, bound, orientation, font metrics and colors are fields set by the
 * constructor or setters, and draw reads them on each call. The item is never selectable, and
 * clean does nothing.
 */
package com.renvolin.admin.client.customchart.view;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

public class AxisGraphic extends GraphicItem {
	public static final int ORIENTATION_VERTICAL = 0;
	public static final int ORIENTATION_HORIZONTAL = 1;

	protected String label;
	protected Rectangle bound;
	protected int labelOrientation;
	protected FontMetrics fontMetrics;
	protected Color foreground;
	protected Color background;

	public AxisGraphic(String label, Rectangle bound, int labelOrientation, FontMetrics fontMetrics,
			Color foreground, Color background) {
		this.label = label;
		this.bound = bound;
		this.labelOrientation = labelOrientation;
		this.fontMetrics = fontMetrics;
		this.foreground = foreground;
		this.background = background;
	}

	public void clean() {
	}

	public boolean canSelect(Point mousePoint) {
		return false;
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

	public int getLabelOrientation() {
		return labelOrientation;
	}

	public void setLabelOrientation(int labelOrientation) {
		this.labelOrientation = labelOrientation;
	}

	public FontMetrics getFontMetrics() {
		return fontMetrics;
	}

	public void setFontMetrics(FontMetrics fontMetrics) {
		this.fontMetrics = fontMetrics;
	}

	public Color getForeground() {
		return foreground;
	}

	public void setForeground(Color foreground) {
		this.foreground = foreground;
	}

	public Color getBackground() {
		return background;
	}

	public void setBackground(Color background) {
		this.background = background;
	}

	public void draw(Graphics2D g) {
		if (label == null)
			return;

		Color orgColor = g.getColor();
		Font orgFont = g.getFont();
		Stroke orgStroke = g.getStroke();

		g.setColor(getForeground());

		// Any orientation value other than ORIENTATION_VERTICAL takes the horizontal branch.
		if (labelOrientation == ORIENTATION_VERTICAL) {
			double cx = bound.getCenterX();
			double cy = bound.getCenterY();

			double lw = fontMetrics.stringWidth(label);
			double lh = fontMetrics.getHeight();

			// rotate around the bound center so the label reads bottom-to-top
			AffineTransform currAt = g.getTransform();
			double rotation = Math.toRadians(90);
			g.translate(cx, cy);
			g.rotate(-rotation);

			// In the turned frame the origin is the bound's center, so an x of -lw/2 centers the
			// text along its length and a baseline of lh/4 roughly centers it across; for example
			// lw 60 and lh 16 draw at (-30, 4). The cast applies to lw before the integer
			// division, so odd widths round toward zero.
			g.drawString(label, -(int) lw / 2, (int) (lh / 4));
			// Putting the saved transform back keeps the translation and rotation from reaching
			// later items drawn with the same Graphics2D.
			g.setTransform(currAt);
		} else {
			double lw = fontMetrics.stringWidth(label);
			double sx = bound.getCenterX() - lw / 2;
			// height / 4 is integer division done before the multiply, so a height of 22 gives 5 *
			// 3 = 15 and puts the baseline 15 pixels below the top of the bound.
			double sy = bound.y + bound.height / 4 * 3;

			g.drawString(label, (int) sx, (int) sy);
		}

		// The font is restored even though draw never changes it, so the Graphics2D leaves in the
		// state it came in.
		g.setColor(orgColor);
		g.setFont(orgFont);
		g.setStroke(orgStroke);
	}

}
