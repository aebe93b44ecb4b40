/*
 * Lets a line segment carry an edge label, a label color and a flag that decides whether the label
 * is drawn.
 */
package com.renvolin.admin.graph.view;

import java.awt.Color;
import java.io.Serializable;

public interface LabelLineGraphic extends Serializable {
	public boolean isDrawEdgeLabel();
	public void setDrawEdgeLabel(boolean val);
	public String getEdgeLabel(); 
	public void setEdgeLabel(String newValue);
	public void setLabelColor(Color labelColor);
	public Color getLabelColor();
}
