/*
 * Base for drawable, hit-testable elements that keep a private bounding box plus colors,
 * alignment, a selection flag and tooltip text. Subclasses supply draw and read their area through
 * getBounds.
 */
package com.renvolin.admin.workshop;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.io.Serializable;

/**
 * Hit testing here is a plain rectangle test that returns the element itself, or null when the
 * point is outside.
 */
public abstract class ViewElement implements SelectableElement, Serializable
{
	public static final int LEADING_ALIGNMENT = 10;
	public static final int CENTER_ALIGNMENT = 0;
	public static final int TRAILING_ALIGNMENT = 11;
	
	/**
	 * Kept private and never handed out: setBounds copies the fields in and getBounds returns a
	 * new rectangle, so later changes to either rectangle do not affect the other.
	 */
	private Rectangle bbox = new Rectangle();
	/**
	 * Stays null until set, whereas the foreground starts as black.
	 */
	protected Color background;
	protected Color foreground = SystemColor.black;
	protected int alignment = LEADING_ALIGNMENT;
	protected boolean selected = false;
	protected String tooltip;


    public String getTooltipText() {
        return tooltip;
    }

     public void setTooltipText(String tooltip) {
		this.tooltip = tooltip;
    }

	public Object getSelectedObject(Point aPoint) {
		if(bbox.contains(aPoint)) {
			return this;
		}
		return null;
	}

	/**
	 * Only clears the flag; nothing is repainted here.
	 */
	public void unselect() {
		selected = false;
	}
	
	public abstract void draw(Graphics2D g);

	public void setLocation(int x,int y) {
		bbox.x = x;
		bbox.y = y;
	}

	public boolean isSelected() {
		return this.selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int getAlignment() {
		return this.alignment;
	}

	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

    public Point getLocation() {
        return new Point(bbox.x,bbox.y);
	}

    public void setWidth(int width) {
        bbox.width = width;
    }

	public int getWidth() {
		return bbox.width;
	}

	public void setHeight(int height) {
		bbox.height = height;
	}

	public int getHeight() {
		return bbox.height;
	}

	public void setBounds(Rectangle bounds) {
		bbox.x = bounds.x;
		bbox.y = bounds.y;
		bbox.width = bounds.width;
		bbox.height = bounds.height;
	}

	public Rectangle getBounds() {
		return new Rectangle(bbox.x,bbox.y,bbox.width,bbox.height);
	}
	
    public Color getBackground() {
        return background;
    }

    public void setBackground(Color background) {
        this.background = background;
    }

    public Color getForeground() {
        return foreground;
    }

    public void setForeground(Color foreground) {
        this.foreground = foreground;
    }

}
