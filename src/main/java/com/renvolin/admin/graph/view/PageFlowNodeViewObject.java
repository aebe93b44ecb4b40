package com.renvolin.admin.graph.view;

import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.graph.data.GraphNodeData;
import com.renvolin.admin.graph.data.GridGraphNodeData;

import java.awt.Insets;

public class PageFlowNodeViewObject extends GraphNodeViewObject {

	public PageFlowNodeViewObject(GridGraphNodeData nodeData) {
		super(nodeData);
		this.translateBEAtoRenvolinPresentation();
	}

	/**
	 * Uses the node data's coordinates as the node's center instead of its top-left corner.
	 */
	public void translateBEAtoRenvolinPresentation() {
		GraphNodeData nodeData = this.getNodeData();
		// the following properties are required by renvolin graph presentation
		this.setVerticalGap(0);
		// Top, Left, Bottom, Right
		this.setInsets(new Insets(1, 1, 1, 1));
		// Top, Left, Bottom, Right
		this.setSelectionInsets(new Insets(1, 1, 1, 1));
		// The label is truncated against the node's current width, measured before
		// resizeBoundingBox runs.
		String dispLabel = GuiUtil.truncateString(nodeData.getLowerCenterLabel(),
		        this.getWidth(), this.getFontMetrics());
		nodeData.getLowerCenterLabel();
		this.setDescription(dispLabel);

		this.resizeBoundingBox();
		// instead of making the node at its current location its left top-corner
		// we put it at the center
		this.setLocation(nodeData.getX() - this.getWidth() / 2, nodeData.getY() - this.getHeight() / 2);
	}
}
