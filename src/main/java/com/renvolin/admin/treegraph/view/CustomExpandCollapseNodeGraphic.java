package com.renvolin.admin.treegraph.view;

import com.renvolin.admin.graph.layout.LayoutChangeGraphic;
import com.renvolin.admin.graph.view.GraphNodeViewObject;
import com.activetree.graphic.gui.model.graph.AtExpandableNodeGraphic;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;

public class CustomExpandCollapseNodeGraphic extends AtExpandableNodeGraphic
		implements LayoutChangeGraphic {

	protected GraphNodeViewObject nodeData;

	protected boolean layoutChanged = true;

	public boolean isLayoutChanged() {
		return layoutChanged;
	}// isLayoutChanged

	public void setLayoutChanged(boolean changed) {
		layoutChanged = changed;
	}// setLayoutChanged

	/** True, if the item should be displayed */
	protected boolean displayable = true;

	/**
	 * Sets the item to be displayable.
	 */
	public void setDisplayable(boolean displayable) {
		this.displayable = displayable;
	}// setDisplayable

	/**
	 * Returns True, if the item should be displayed.
	 */
	public boolean isDisplayable() {
		return displayable;
	}// isDisplayable

	/**
	 * Constructor to create a Node graphic object with the specified nodedata.
	 */
	public CustomExpandCollapseNodeGraphic(GraphNodeViewObject data) {
		super(data);

		this.nodeData = data;

		// create a font and set in to the node
		Font f = new Font(null, Font.PLAIN, 10);

		this.setFont(f);

		// get the font metrics
		this.setFontMetrics(new JPanel().getFontMetrics(f));

	}// Constructor

	/**
	 * Draws the node if it is displayable and visible; an expanded node with
	 * child graphics is drawn unfilled and without a border.
	 */
	public void draw(Graphics g) {
		// Hidden or non-displayable nodes are skipped before any state is changed, so nothing
		// needs restoring.
		if (!(isDisplayable() && isVisible())) {
			return;
		}

		// The expansion icon is recomputed on every draw, because the child state can change after
		// loading.
		if (nodeData instanceof CustomExpandCollapseNodeObject) {

			((CustomExpandCollapseNodeObject) nodeData).resetExpansionIcon();
		}

		// The border and fill flags and the background are saved here and restored after drawing,
		// so the temporary border and fill changes never outlive this call.
		Color orgBgColor = super.getBackground();

		boolean drawBorder = super.isDrawBorder();
		boolean filled = super.isFilled();
		boolean expanded = super.isExpanded();

		if (expanded) {
			// The filled flag is restored after drawing, so the node keeps its configured fill.
			super.setFilled(false);
		}

		// Only an expanded node with child graphics loses its border; a leaf always has one.
		if (super.childGraphicList != null && super.childGraphicList.size() != 0) {
			if (super.isExpanded()) {
				super.setDrawBorder(false);
			} else {
				super.setDrawBorder(true);
			}
		} else {
			super.setDrawBorder(true);
		}

		super.draw(g);

		super.setDrawBorder(drawBorder);
		super.setFilled(filled);
		super.setBackground(orgBgColor);

	}// draw

}
