/*
 * Groups the per-series graphics of a chart into one item that forwards transform and draw to each
 * child, clipping the drawing to the chart area given to the latest transform.
 */
package com.renvolin.admin.client.customchart.view;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

public class SeriesGraphic extends GraphicItem {

	protected Vector seriesGraphicItems;
	
	/**
	 * Copy of the chart area from the latest transform; it stays null until then, and in that case
	 * draw applies no clip.
	 */
	Rectangle2D chartArea;

	public SeriesGraphic(Vector seriesGraphicItems) {
		this.seriesGraphicItems = seriesGraphicItems;
	}

	public void clean() {
		if (seriesGraphicItems != null) {
			seriesGraphicItems.clear();
			seriesGraphicItems = null;
		}
	}

	/**
	 * Children are transformed first; the chart area is then cloned, so a later change to the
	 * caller's rectangle does not move the clip.
	 */
	public void transform(Rectangle2D chartArea, Rectangle2D dragArea, double scaleX, double scaleY) {

		for (int i = 0; i < seriesGraphicItems.size(); i++) {
			final GraphicItem lg = (GraphicItem) seriesGraphicItems.get(i);
			lg.transform(chartArea, dragArea, scaleX, scaleY);
		}

		double tx = dragArea.getX() - chartArea.getX();
		double ty = chartArea.getY() + chartArea.getHeight() - (dragArea.getY() + dragArea.getHeight());
		double tw = dragArea.getWidth() * scaleX;
		double th = dragArea.getHeight() * scaleY;

		this.chartArea = (Rectangle2D) chartArea.clone();
	}

	public Vector getSeriesGraphicItems() {
		return seriesGraphicItems;
	}

	public void setSeriesGraphicItems(Vector seriesGraphicItems) {
		this.seriesGraphicItems = seriesGraphicItems;
	}

	public boolean canSelect(Point location) {
		return false;
	}

	/**
	 * Colour, font, stroke and clip are saved before the children draw and restored afterwards, so
	 * the caller's Graphics2D comes back unchanged; after clean this draws nothing.
	 */
	public void draw(Graphics2D g) {
		if (seriesGraphicItems == null) {
			return;
		}
		final Color orgColor = g.getColor();
		final Font orgFont = g.getFont();
		final Stroke orgStroke = g.getStroke();
		final Shape orgClip = g.getClip();
		
		if(chartArea != null) {
		   g.setClip(chartArea);
		}
	
		for (int i = 0; i < seriesGraphicItems.size(); i++) {
			final GraphicItem lg = (GraphicItem) seriesGraphicItems.get(i);
			lg.draw(g);
		}
		g.setClip(null);
		g.setClip(orgClip);
		g.setFont(orgFont);
		g.setColor(orgColor);
		g.setStroke(orgStroke);
	}

}
