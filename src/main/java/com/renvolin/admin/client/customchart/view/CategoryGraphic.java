/*
 * Holds and paints one bar of the category chart: its value, rectangle, fill color, optional
 * stroke and a 3D flag, plus a tooltip stored in the inherited field. The item is selected by
 * testing whether a point falls inside its rectangle.
 */
package com.renvolin.admin.client.customchart.view;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.SystemColor;

public class CategoryGraphic extends GraphicItem
{
	protected Number categoryValue;
	protected Rectangle bound;
	protected Color color;
	protected Stroke stroke;
	protected boolean is3D = false;
	
	public CategoryGraphic()
	{
	}

	public CategoryGraphic(Number categoryValue, Rectangle bound, Color color, Stroke stroke, boolean is3D, String tooltip)
	{
		this.categoryValue = categoryValue;
		this.bound = bound;
		this.color = color;
		this.stroke = stroke;
		this.is3D = is3D;
		this.tooltipText = tooltip;
	}

	public void clean()
	{
	}
	
	public Number getCategoryValue()
	{
		return categoryValue;
	}

	public void setCategoryValue(Number categoryValue)
	{
		this.categoryValue = categoryValue;
	}

	public Rectangle getBound()
	{
		return bound;
	}

	public void setBound(Rectangle bound)
	{
		this.bound = bound;
	}

	public Color getColor()
	{
		return color;
	}

	public void setColor(Color color)
	{
		this.color = color;
	}

	public Stroke getStroke()
	{
		return stroke;
	}

	public void setStroke(Stroke stroke)
	{
		this.stroke = stroke;
	}
	
	public boolean isIs3D()
	{
		return this.is3D;
	}

	public void setIs3D(boolean is3D)
	{
		this.is3D = is3D;
	}

	public boolean canSelect(Point mousePoint)
	{
		// A null bound is never selected, so an item without a layout rectangle ignores clicks.
		if((this.bound != null) && this.bound.contains(mousePoint))
		{
			return true;
		}
		else
			return false;
	}

	public void draw(Graphics2D g)
	{
		Color orgColor = g.getColor();
		Stroke orgStroke = g.getStroke();
		Font orgFont = g.getFont();
		
		// A null stroke keeps the stroke the Graphics2D already has for the outline.
		if(stroke != null)
			g.setStroke(stroke);

		g.setColor(color);

		// Only the flat case paints: the rectangle is filled in the bar color and then outlined in
		// black.
		if(!is3D)
		{
			g.fill(bound);
			g.setColor(SystemColor.black);
			g.draw(bound);
		}
		
		// Color, font and stroke are put back so the next item draws with the caller's settings.
		g.setColor(orgColor);
		g.setFont(orgFont);
		g.setStroke(orgStroke);
	}

}
