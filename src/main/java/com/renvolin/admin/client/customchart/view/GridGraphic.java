package com.renvolin.admin.client.customchart.view;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.util.Vector;

/**
 * Base for grid drawings: holds the lines, their color and stroke, and the tick length that
 * subclasses use in draw().
 */
public abstract class GridGraphic extends GraphicItem {
	

	protected Vector/*<Line2D>*/ gridLines;
	protected Color color;
	protected Stroke stroke;
	protected int tickLength;
	

	public GridGraphic(Vector/*<Line2D>*/ gridLines, Color color, Stroke s, int tickLength) {
		this.gridLines = gridLines;
		this.color = color;
		this.stroke = s;
		this.tickLength = tickLength;
	}
	
	/**
	 * Empties and drops the line list. The list is cleared in place, so any caller that passed it
	 * in or got it from getGridLines() sees it emptied as well.
	 */
	public void clean() {
		if(gridLines != null) {
			gridLines.clear();
			gridLines = null;
		}
	}
	
	
	
	/**
	 * @return Returns the tickLength.
	 */
	public int getTickLength() {
		return tickLength;
	}

	/**
	 * @param tickLength The tickLength to set.
	 */
	public void setTickLength(int tickLength) {
		this.tickLength = tickLength;
	}

	/**
	 * @return Returns the gridLines.
	 */
	public Vector getGridLines() {
		return gridLines;
	}

	/**
	 * @param gridLines The gridLines to set.
	 */
	public void setGridLines(Vector/*<Line2D>*/ gridLines) {
		this.gridLines = gridLines;
	}

	/**
	 * @return Returns the color.
	 */
	public Color getColor() {
		return color;
	}

	/**
	 * @param color The color to set.
	 */
	public void setColor(Color color) {
		this.color = color;
	}

	/**
	 * @return Returns the stroke.
	 */
	public Stroke getStroke() {
		return stroke;
	}

	/**
	 * @param stroke The stroke to set.
	 */
	public void setStroke(Stroke stroke) {
		this.stroke = stroke;
	}
	
	public abstract void draw(Graphics2D g);
	
}
