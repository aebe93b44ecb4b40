package com.renvolin.admin.workshop;

import java.awt.Point;
import java.io.Serializable;

/**
 *This interface is implemented by objects whose behaviour depend on being selected or not 
 */
public interface SelectableElement extends Serializable
{
	/**
	 * Returns the element hit by aPoint, or null when nothing is hit.
	 */
	public Object getSelectedObject(Point aPoint);
	public void unselect();
	public void setTooltipText(String tooltip);
	public String getTooltipText();
}
