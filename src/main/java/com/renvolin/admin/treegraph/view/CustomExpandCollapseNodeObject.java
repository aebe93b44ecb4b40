package com.renvolin.admin.treegraph.view;

import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.graph.data.ColorData;
import com.renvolin.admin.graph.data.GraphNodeData;
import com.renvolin.admin.graph.data.GridGraphNodeData;
import com.renvolin.admin.graph.view.GraphNodeViewObject;
import com.renvolin.admin.graph.view.GridNodeLayout;
import com.activetree.graphic.gui.model.AtExpandableNodeObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

/**
 * A class which represents the NodeObject. The drawing mechanism is provided by
 * the CustomExpandCollapseNodeGraphic.
 *
 */
public class CustomExpandCollapseNodeObject extends GraphNodeViewObject {

	/**
	 * This stays false during setNodeData, which may call back into getChildCount or getChilds
	 * before the node is fully built.
	 */
	protected boolean initDone = false;

	/**
	 * The constructor.
	 *
	 * @param nodeData
	 *            the node data with the properties of the node
	 */
	public CustomExpandCollapseNodeObject(GridGraphNodeData nodeData) {

		// set the reference to the nodeData
		setNodeData(nodeData);

		initDone = true;

		// create a Node graphic for this node object
		CustomExpandCollapseNodeGraphic g = new CustomExpandCollapseNodeGraphic(
				this);

		super.graphic = g;

		// init data
		setDisplayName(nodeData.getUpperCenterLabel());
		setName(nodeData.getTypeName());

		setDescription(nodeData.getLowerCenterLabel());

		// The icon is built from the node data before colors and layout are set, so it cannot
		// depend on them.
		setIcon(createCompositeGraphic(nodeData));

		setInsets(GuiUtil.getInsets(nodeData.getInsets()));
		setSelectionInsets(GuiUtil.getInsets(nodeData.getSelectionInsets()));

		setSelected(nodeData.isSelected());
		setToolTipText(nodeData.getTooltipText());

		setDrawBorder(nodeData.isDrawBorder());
		setFilled(nodeData.isFilled());
		setExpanded(nodeData.isExpanded());

		// set foreground, background, selection and expansion border color
		ColorData fg, bg, cd, expColor;
		fg = nodeData.getForeground();
		bg = nodeData.getBackground();
		cd = nodeData.getSelectionColor();
		expColor = nodeData.getExpansionBorderColor();

		Color bgColor, fgColor, selColor, expBorderColor;

		// The colors are copied channel by channel, including alpha; a null ColorData here throws.
		bgColor = new Color(bg.getRed(), bg.getGreen(), bg.getBlue(), bg
				.getAlpha());
		fgColor = new Color(fg.getRed(), fg.getGreen(), fg.getBlue(), fg
				.getAlpha());
		selColor = new Color(cd.getRed(), cd.getGreen(), cd.getBlue(), cd
				.getAlpha());
		expBorderColor = new Color(expColor.getRed(), expColor.getGreen(),
				expColor.getBlue(), expColor.getAlpha());

		setBackground(bgColor);
		setForeground(fgColor);
		setSelectionColor(selColor);
		setExpandedBorderColor(expBorderColor);

		// Child nodes and links are created last, once all node properties are in place.
		gridLayout = createNodeLayout();

		gridLayout.createChildNodesAndLinks();
	}// Constructor

	public int getChildCount() {
		if(!initDone) {
			return 0;
		}

		int childCount = super.getChildCount();

		// Children already attached take precedence over the flags in the node data.
		if(childCount > 0) {
			return childCount;
		}

		if (this.hasChildren()) {
			if (this.isChildrensLoaded()) {
				return super.getChildCount();
			} else {
				// One placeholder child is reported for unloaded children, so the node can still
				// be expanded and trigger loading.
				return 1;
			}
		} else {
			return 0;
		}
	}// getChildCount

	public AtExpandableNodeObject[] getChilds() {
		if(!initDone) {
			return null;
		}
		
		int   childCount = 0;

		if (this.hasChildren()) {
			if (this.isChildrensLoaded()) {
				// Unlike getChildCount, this reports no placeholder for unloaded children; the
				// result is then null.
				childCount = super.getChildCount();
			} else {
				childCount = 0;
			}
		} else {
			childCount = 0;
		}

		AtExpandableNodeObject[] childNodes = new AtExpandableNodeObject[childCount];

		for (int i = 0; i < childCount; i++) {
			childNodes[i] = getChildAt(i);
		}

		// An empty result is returned as null, never as an empty array.
		if (childCount == 0) {
			childNodes = null;
		}

		return childNodes;
	}// getChilds

	public boolean hasChildren() {
		GraphNodeData nodeData = this.getNodeData();

		if (nodeData == null) {
			return false;
		}
		
		int childCount = super.getChildCount();
		
		// Attached children force both flags in the node data to true, so hasChildren has a side
		// effect on the shared data.
		if (childCount > 0 && nodeData != null) {
			nodeData.setHasChildren(true);
			nodeData.setChildrensLoaded(true);
		}//if
		

		return nodeData.hasChildren();
	}// hasChildren

	public void setHasChildren(boolean hasChildren) {
		GraphNodeData nodeData = this.getNodeData();

		if (nodeData != null) {
			nodeData.setHasChildren(hasChildren);
		}
	}// setHasChildren

	public void setChildrensLoaded(boolean childrensLoaded) {
		GraphNodeData nodeData = this.getNodeData();

		if (nodeData != null) {
			nodeData.setChildrensLoaded(childrensLoaded);
		}
	}// setChildrensLoaded

	public boolean isChildrensLoaded() {
		GraphNodeData nodeData = this.getNodeData();

		if (nodeData != null) {
			// The loaded flag is only ever raised here, never cleared, even when the children are
			// removed.
			int childCount = super.getChildCount();
			
			if (childCount > 0 ) {
				nodeData.setChildrensLoaded(true);
			}//if
			
			return nodeData.isChildrensLoaded();
		} else {
			return false;
		}
	}// isChildrensLoaded

	public boolean isDrawExpansionIcon() {
		GraphNodeData nodeData = this.getNodeData();

		if (nodeData == null) {
			return false;
		}

		if (hasChildren() == true) {
			return true;
		}//if
		
		return false;
	}// isDrawExpansionIcon

	public void resetExpansionIcon() {
		GraphNodeData nodeData = this.getNodeData();

		if (nodeData == null) {
			return;
		}

		if (hasChildren() == true) {
			this.setDrawExpansionIcon(true);
		} else {
			this.setDrawExpansionIcon(false);
		}
	}// resetExpansionIcon

	public boolean isClickedOnTreeSign(Point point) {

		boolean clickedOnTreeSign = ((CustomExpandCollapseNodeGraphic) graphic)
				.isClickedOnTreeSign(point);

		return clickedOnTreeSign;

	}// isClickedOnTreeSign

	/**
	 * Factory method: Allows to create different graphic layouts when the
	 * sub-classes override this method.
	 *
	 * @return the created graphic layout
	 *
	 *
	 */
	protected GridNodeLayout createNodeLayout() {

		// create the node layout manager; (sub-class must override to create
		// different graphic layouts)
		return new ExpandCollapseGridNodeLayout(this);

	}// createNodeLayout

	/**
	 * Draws the node; an expanded node is drawn unfilled and, if it has
	 * children, without a border.
	 */
	public void draw(Graphics g) {
		
		Color orgBgColor = super.getBackground();

		boolean drawBorder = super.isDrawBorder();
		boolean expanded = super.isExpanded();

		// Unlike the graphic's draw, this sets fill in both directions, so a collapsed node is
		// filled again.
		if (expanded) {
			super.setFilled(false);
		}else {
			super.setFilled(true);
		}

		if (super.getChildCount() != 0) {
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
		super.setBackground(orgBgColor);

	}// draw
}
