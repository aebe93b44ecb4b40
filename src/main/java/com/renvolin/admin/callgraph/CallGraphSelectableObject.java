/*
 * Pairs a drawn Shape with the path item it stands for, along with selected and highlighted flags
 * and a LabelInfo for its truncated label; the constructor sets every field and plain getters and
 * setters expose them.
 */
package com.renvolin.admin.callgraph;

import java.awt.Shape;
import java.io.Serializable;

public class CallGraphSelectableObject implements Serializable
{
	protected Object pathItem;
	protected Shape obj;
	protected boolean selected = false;
	protected boolean highlighted = false;
	protected LabelInfo truncatedLabel;
	
	/**
	 * Returns false for every argument, even this same instance, so equality-based lookups such as
	 * List.indexOf never match an instance of this class.
	 */
	public boolean equals(Object input)
	{
		return false;
	}
	
	public CallGraphSelectableObject(Object pathItem, Shape segment, boolean selected, boolean highlighted, LabelInfo tLabel)
	{
		this.pathItem = pathItem;
		this.obj = segment;
		this.selected = selected;
		this.highlighted = highlighted;
		this.truncatedLabel = tLabel;
	}
	public Object getPathItem()
	{
		return pathItem;
	}
	public void setPathItem(Object pathItem)
	{
		this.pathItem = pathItem;
	}

	public Shape getShape()
	{
		return this.obj;
	}
	public void setShape(Shape obj)
	{
		this.obj = obj;
	}
	public boolean isSelected()
	{
		return selected;
	}
	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}
	public LabelInfo getTruncatedLabel()
	{
		return truncatedLabel;
	}
	public void setTruncatedLabel(LabelInfo truncatedLabel)
	{
		this.truncatedLabel = truncatedLabel;
	}
	public boolean isHighlighted()
	{
		return this.highlighted;
	}
	public void setHighlighted(boolean highlighted)
	{
		this.highlighted =highlighted;
	}
}
