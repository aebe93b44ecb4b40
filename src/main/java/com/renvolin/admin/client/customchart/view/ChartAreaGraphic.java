/*
 * Outlines the plot rectangle in the foreground color as a chart item that can never be selected.
 * The rectangle and colors are fields that the setters can replace.
 */
package com.renvolin.admin.client.customchart.view;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;

public class ChartAreaGraphic extends GraphicItem
{
	protected Rectangle chartArea;
	protected Color foreground;
	protected Color background;

	public ChartAreaGraphic(Rectangle chartArea, Color foreground, Color background)
	{
		this.chartArea = chartArea;
		this.foreground = foreground;
		this.background = background;
	}
	
	public void clean()
	{
	}

	public boolean canSelect(Point mousePoint)
	{
		return false;
	}

	public Color getForeground()
	{
		return foreground;
	}

	public void setForeground(Color foreground)
	{
		this.foreground = foreground;
	}

	public Color getBackground()
	{
		return background;
	}

	public void setBackground(Color background)
	{
		this.background = background;
	}

	public Rectangle getChartArea()
	{
		return chartArea;
	}

	public void setChartArea(Rectangle chartArea)
	{
		this.chartArea = chartArea;
	}

	public void draw(Graphics2D g)
	{
		// Nothing is drawn until a chart area rectangle is set.
		if(getChartArea() == null)
			return;
			
		Color orgColor = g.getColor();
		Font orgFont = g.getFont();
		Stroke orgStroke = g.getStroke();
		g.setColor(getForeground());
		// g.draw strokes only the border and leaves the plot interior unpainted; color, font and
		// stroke are restored afterward.
		g.draw(getChartArea());
		g.setColor(orgColor);
		g.setFont(orgFont);
		g.setStroke(orgStroke);
	}


}
