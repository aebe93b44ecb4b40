/*
 * Draws a list of axis tick labels by calling draw on each one in list order, then restores the
 * colour, font and stroke.
 */
package com.renvolin.admin.client.customchart.view;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.util.Vector;

public class Ticks extends GraphicItem {

	/**
	 * Every element must be a TickGraphic for the cast in draw; the vector is the caller's own, so
	 * clean empties it for the caller too.
	 */
	protected Vector ticks;

	public Ticks(Vector ticks) {
		this.ticks = ticks;
	}
	
	public void clean() {
		if(ticks != null) {
			ticks.clear();
			ticks = null;
		}
	}

	public boolean canSelect(Point mousePoint) {
		return false;
	}

	public Vector getTicks() {
		return ticks;
	}

	public void setTicks(Vector ticks) {
		this.ticks = ticks;
	}

	public void draw(Graphics2D g) {
		final Color orgColor = g.getColor();
		final Stroke orgStroke = g.getStroke();
		final Font orgFont = g.getFont();

		for (int i = 0; ticks != null && i < ticks.size(); i++) {
			final TickGraphic aTick = (TickGraphic) ticks.get(i);
			aTick.draw(g);
		}

		g.setFont(orgFont);
		g.setColor(orgColor);
		g.setStroke(orgStroke);
	}

}
