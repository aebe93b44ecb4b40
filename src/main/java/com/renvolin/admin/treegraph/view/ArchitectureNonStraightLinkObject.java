package com.renvolin.admin.treegraph.view;

import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.graph.data.GraphEdgeData;
import com.renvolin.admin.graph.view.GraphLinkViewObject;
import com.renvolin.admin.graph.view.GraphNodeViewObject;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * An architecture link drawn by a non-straight link graphic.
 */
public class ArchitectureNonStraightLinkObject extends GraphLinkViewObject {

	/**
	 * The default constructor.
	 */
	public ArchitectureNonStraightLinkObject() {
	}

	/**
	 * Constructs the link from the given link data object.
	 * 
	 * @param linkData the link data object
	 */
	public ArchitectureNonStraightLinkObject(GraphEdgeData linkData) {
		super(linkData);
	}

	/**
	 * Constructs the model object with the specified nodes and the link data
	 * object with the specified edge.
	 * 
	 * @param nodeFrom
	 *            starting node for the link
	 * @param nodeTo
	 *            ending node
	 * @param linkData
	 *            the link data object with the specified edge
	 */
	public ArchitectureNonStraightLinkObject(GraphNodeViewObject nodeFrom,
			GraphNodeViewObject nodeTo, GraphEdgeData linkData) {
		super(nodeFrom, nodeTo, linkData);
		this.linkData = linkData;

		ArchitectureNonStraightLinkGraphic g = new ArchitectureNonStraightLinkGraphic(
				this);

		// The graphic is created only after the superclass constructor and the linkData field are
		// set, because it is built from this object.
		super.graphic = g;

		// init the data
		setToolTipText(linkData.getToolTipText());
		setPaintArrow(linkData.isPaintArrow());
		setSelected(linkData.isSelected());
		setSelectionInsets(GuiUtil.getInsets(linkData.getSelectionInsets()));

		// The connection style is applied after the graphic is assigned, so it can reach the
		// graphic that draws it.
		createConnectionStyle(linkData.getConnectionStyle());

		setColors();

	}// Constructor

	public void draw(Graphics g, Rectangle rect) {
		super.draw(g, rect);
	}

	public boolean contains(Point p) {
		return super.contains(p);
	}// contains

	/**
	 * The graphic keeps its own visibility, so both this object and its graphic must be updated or
	 * the link stays drawn.
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		graphic.setVisible(visible);
	}// setVisible
}
