/*
 * Serializable, mutable holder pairing a hierarchy node with an icon and that icon's bounding box;
 * every field has a plain getter and setter.
 */
package com.renvolin.admin.callgraph;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;

import javax.swing.ImageIcon;

public class IconCacheObject
	implements Serializable
{
	ImageIcon icon;
	Rectangle2D bbox;
	HierarchicalManagedEntity node;

	/**
	 * Stores the given references as they are, without checking any of them for null.
	 */
	public IconCacheObject(HierarchicalManagedEntity node, ImageIcon icon, Rectangle2D bbox)
	{
		this.node = node;
		this.icon = icon;
		this.bbox = bbox;
	}

	public ImageIcon getIcon()
	{
		return icon;
	}

	public void setIcon(ImageIcon icon)
	{
		this.icon = icon;
	}

	public Rectangle2D getBbox()
	{
		return bbox;
	}

	public void setBbox(Rectangle2D bbox)
	{
		this.bbox = bbox;
	}

	public HierarchicalManagedEntity getNode()
	{
		return node;
	}

	public void setNode(HierarchicalManagedEntity node)
	{
		this.node = node;
	}

}
