/*
 * Base for the drawable chart items: subclasses supply draw, clean and canSelect, while this class
 * holds a selection flag and selection colors, tooltip text, an operations list and a context map
 * that callers attach. transform does nothing unless a subclass overrides it.
 */
package com.renvolin.admin.client.customchart.view;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

public abstract class GraphicItem implements Serializable
{
	/**
	 * Selection state and its colors are only stored here; each subclass's draw decides whether to
	 * use them.
	 */
	protected boolean selected;
	protected Color selectionBackground = new Color(0x99, 0x99, 0xFF);
	protected Color selectionForeground = SystemColor.white;
	protected String tooltipText;
	protected List opList;
	protected Map context;

	public abstract void draw(Graphics2D g);

	public abstract void clean();
	
	public abstract boolean canSelect(Point mousePoint);

	/**
	 * The default does nothing, so a subclass that does not override it keeps its geometry when
	 * this is called.
	 */
	public void transform(Rectangle2D chartArea, Rectangle2D dragArea, double scaleX, double scaleY)
	{
	}

	public void setOperations(List opList)
	{
		this.opList = opList;
	}

	public List getOperations()
	{
		return this.opList;
	}
	
	public void setContext(Map ctx)
	{
		this.context = ctx;
	}

	public Map getContext()
	{
		return this.context;
	}

    // return null unless tooltip exist for the chart
    public String getTooltipText()
    {
        return tooltipText;
    }

    /**
     * Sets the tooltip text.
     */
    public void setTooltipText(String tooltip)
    {
    	this.tooltipText = tooltip;
    }

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	public void setSelectionBackground(Color selColor)
	{
		this.selectionBackground = selColor;
	}

	public Color getSelectionBackground()
	{
		return this.selectionBackground;
	}

	public Color getSelectionForeground()
	{
		return this.selectionForeground;
	}
	
	public void setSelectionForeground(Color fg)
	{
		this.selectionForeground = fg;
	}
}
