/*
 * Sizes and paints one tree node as a box that stacks up to three horizontally centered items:
 * display name, icon and description. When the node has children, an expand/collapse icon sits
 * below the box (orientation 1) or to its right (orientation 2). resizeBoundingBox sets the node
 * size from font metrics, insets, selection insets and the expansion icon. drawContent then paints
 * inside the content box from getObjectBounds, which removes that same reserved space from the
 * full bounds. Painting records where the expansion icon landed, and isClickedOnExpandCollapse
 * hit-tests against that record. getPortBounds gives a box for connections based on selection
 * state and children.
 */
package com.renvolin.admin.treegraph.model;

import com.activetree.graphic.gui.model.AtNodeObject;
import com.activetree.graphic.gui.model.graph.AtExpandableNodeGraphic;
import com.activetree.graphic.gui.model.graph.AtNodeGraphic;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class TreeNodeGraphic extends AtNodeGraphic implements PortInterface{
	
	/**
	 * Hit area of the expansion icon from the last drawContent; an empty rectangle contains no
	 * point, so clicks miss until the first paint.
	 */
	private Rectangle expandCollapseBbox = new Rectangle();
	/**
	 * Static and shared by every instance; resetExpansionIcon chooses between this icon and
	 * COLLAPSE_ICON.
	 */
	public static ImageIcon EXPANSION_ICON = AtExpandableNodeGraphic.DEFAULT_COLLAPSE_ICON;
	public static ImageIcon COLLAPSE_ICON = AtExpandableNodeGraphic.DEFAULT_EXPANSION_ICON;
	// 1 = vertical, 2 = horizontal
	protected int orientation = 1;
	/**
	 * Stays null until setExpanded or toggleExpansion runs resetExpansionIcon.
	 */
	protected ImageIcon expansionIcon;
	protected boolean expanded = false;
	protected boolean drawExpansionIcon = true;
	/**
	 * Read by hasChildren only when nodeData is null.
	 */
	protected boolean hasChildren = false;
	protected PortInformation portInfo = new PortInformation();
	/**
	 * Holds the sizing and painting steps; as an inner class it reads this node's insets, fonts
	 * and flags directly.
	 */
	private ContentProvider provider = new ContentProvider();
	protected CustomTreeNodeObject nodeData;
	
	/**
	 * Result reflects where the icon was last painted, not the current bounds.
	 */
	public boolean isClickedOnExpandCollapse(Point p){
		if(expandCollapseBbox != null){
			return expandCollapseBbox.contains(p);
		}
		else return false;
	}
	public int getOrientation() {
		return orientation;
	}
	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}
	public boolean hasChildren() {
		// The node data's own answer takes precedence over any value given to setHasChildren.
		if(nodeData != null){
			return nodeData.hasChildren();
		}
		else {
			return hasChildren;
		}
	}
	public void setHasChildren(boolean hasChildren) {
		this.hasChildren = hasChildren;
	}
	public boolean isDrawExpansionIcon() {
		return drawExpansionIcon;
	}
	public void setDrawExpansionIcon(boolean drawExpansionIcon) {
		this.drawExpansionIcon = drawExpansionIcon;
	}
	public ImageIcon getExpansionIcon() {
		return expansionIcon;
	}
	public void toggleExpansion(){
		// The icon is re-chosen with each flip so the next paint shows the new state.
		expanded = !expanded;
		resetExpansionIcon();
	}
	public boolean isExpanded() {
		return expanded;
	}
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
		resetExpansionIcon();
	}
	protected void resetExpansionIcon(){
		if(expanded){
			expansionIcon = COLLAPSE_ICON;
		}
		else{
			expansionIcon = EXPANSION_ICON;
		}
	}
	public TreeNodeGraphic(CustomTreeNodeObject nodeObj) {
		super(nodeObj);
		this.nodeData = nodeObj;
		// A null family name gives AWT's default logical family, here plain 10 point.
		Font font = new Font(null, Font.PLAIN, 10);
		setFont(font);
		// Metrics come from a throwaway JPanel so text can be measured before the node is shown
		// anywhere.
		setFontMetrics(new JPanel().getFontMetrics(font));
	}
	@Override
	public int getWidth() {
		return super.getWidth();
	}
	@Override
	public int getHeight() {
		return super.getHeight();
	}
	public void resizeBoundingBox() {
		// Recreates the provider if the field is null, then delegates to it.
		if(provider == null){
			provider = new ContentProvider();
		}
		provider.resizeBoundingBox();
	}
	/**
	 * Full bounds minus the selection insets, with the icon side shrunk by the larger of icon size
	 * and inset. Example: bounds 100x60, insets 2 each side, orientation 1, 16-high icon gives
	 * x+2, y+2, width 96, height 60-(2+16)=42.
	 */
	public Rectangle getObjectBounds() {
		Rectangle bbox = super.getBounds();
		Insets selectionInsets = getSelectionInsets();
		int selectionBottomThickness = 0;
		int selectionRightThickness = 0;
		int selectionLeftThickness = 0;
		int selectionTopThickness = 0;
		if(selectionInsets != null){
			selectionBottomThickness = selectionInsets.bottom;
			selectionRightThickness = selectionInsets.right;
			selectionLeftThickness = selectionInsets.left;
			selectionTopThickness = selectionInsets.top;
		}
		Rectangle objBbox = new Rectangle();
		objBbox.x = bbox.x + selectionLeftThickness;
		objBbox.y = bbox.y + selectionTopThickness;
		ImageIcon expIcon = getExpansionIcon();
		if(hasChildren()){
			if(getOrientation() == 1){
				// Uses the same max as resizeBoundingBox so the content box matches the reserved
				// space.
				selectionBottomThickness = Math.max(expIcon.getIconHeight(), selectionBottomThickness);
			}else if(getOrientation() == 2){
				selectionRightThickness = Math.max(expIcon.getIconWidth(), selectionRightThickness);
			}
		}		
		objBbox.width = bbox.width - (selectionLeftThickness + selectionRightThickness);
		objBbox.height = bbox.height - (selectionTopThickness + selectionBottomThickness);
		return objBbox;
	}
	protected void drawContent(Graphics2D g2d, AtNodeObject node) {
		provider.drawContent(g2d, node);
	}
	private class ContentProvider implements Serializable{
		/**
		 * Width is the widest of icon, name and description plus insets; height sums the items
		 * present plus insets. Example: name 12 high, icon 16, no description, gap 4, insets top
		 * and bottom 3 gives 3+12+4+16+3=38.
		 */
		void resizeBoundingBox() {
			Insets insets = getInsets();
			ImageIcon icon = nodeObject.getIcon();
			int imgW = 0, imgH=0;
			if (icon != null) {
				imgW = icon.getIconWidth();
				imgH = icon.getIconHeight();
			}
			FontMetrics viewFm = getFontMetrics();
			int nameW = 0, nameH = 0;
			if (nodeObject.getDisplayName() != null) {
				nameW = viewFm.stringWidth(nodeObject.getDisplayName());
				nameH = viewFm.getHeight();
			}
			int descW = 0, descH = 0;
			if (nodeObject.getDescription() != null) {
				descW = viewFm.stringWidth(nodeObject.getDescription());
				descH = viewFm.getHeight();
			}
			int maxW = imgW;
			if(maxW < nameW)maxW = nameW;
			if(maxW < descW)maxW = descW;
			if(insets != null) {
				maxW += insets.left;
				maxW += insets.right;
			}
			int maxH = 0;
			if(insets != null) maxH = insets.top;
			String dispName = nodeObject.getDisplayName();
			String description = nodeObject.getDescription();
			// Each branch handles one non-empty combination, adding one vertical gap fewer than
			// the number of items present.
			if(dispName != null || icon != null || description != null){
				if(dispName != null && icon == null && description == null){
					maxH += nameH;
				}else if(dispName == null && icon != null && description == null){
					maxH += imgH;
				}else if(dispName == null && icon == null && description != null){
					maxH += descH;
				}else if(dispName != null && icon !=null && description == null){
					maxH += nameH;
					maxH += getVerticalGap();
					maxH += imgH;
				}else if(dispName == null && icon != null && description != null){
					maxH += imgH;
					maxH += getVerticalGap();
					maxH += descH;
				}else if(dispName != null && icon == null && description != null){
					maxH += nameH;
					maxH += getVerticalGap();
					maxH += descH;
				}else if(dispName != null && icon != null && description != null){
					maxH += nameH;
					maxH += getVerticalGap();
					maxH += imgH;
					maxH += getVerticalGap();
					maxH += descH;
				}
			}
			if(insets != null){
				maxH += insets.bottom;
			}
			ImageIcon expIcon = getExpansionIcon();
			Insets selInsets = getSelectionInsets();
			int selBottomInset = 0;
			int selRightInset = 0;
			if(selInsets != null){
				selBottomInset = selInsets.bottom;
				selRightInset = selInsets.right;
			}
			boolean iconAtBottom = false;
			boolean iconAtRight = false;
			if(hasChildren()){
				if(getOrientation() == 1){
					maxH += Math.max(expIcon.getIconHeight(), selBottomInset);
					iconAtBottom = true;
				}else if(getOrientation() == 2){
					maxW += Math.max(expIcon.getIconWidth(), selRightInset);
					iconAtRight = true;
				}
			}			
			Insets selectionInsets = getSelectionInsets();
			if(selectionInsets != null){
				maxW += selectionInsets.left;
				maxH += selectionInsets.top;
				if(!iconAtBottom){
					maxH += selectionInsets.bottom;
				}
				if(!iconAtRight){
					maxW += selectionInsets.right;
				}
			}
			// A floor of 2 keeps a node with no content, insets or icon from collapsing to zero
			// size.
			if(maxW < 2) maxW = 2;
			if(maxH < 2) maxH = 2;
			
			setSize(maxW, maxH);
		}
		void drawContent(Graphics2D g2d, AtNodeObject node) {
			Rectangle bbox = getBounds();
			Insets insets = getInsets();
			Rectangle objBBox = getObjectBounds();
			getSelectionType();
			boolean bgSelection = false;
			if(isSelected()){
				bgSelection = true;
			}
			// The selection color fills the full bounds, then the background covers the content
			// box, leaving the selection showing as a frame around it.
			if(bgSelection){
				g2d.setPaint(getSelectionColor());
				g2d.fill(bbox);
				g2d.setPaint(getBackground());
				g2d.fill(objBBox);				
			}
			else if(isFilled()){
				g2d.setPaint(getBackground());
				g2d.fill(objBBox);
			}
			FontMetrics fm = getFontMetrics();
			String displayName = nodeObject.getDisplayName();
			String description = nodeObject.getDescription();
			ImageIcon icon = nodeObject.getIcon();
			int fontH= fm.getHeight();
			int descent = fm.getDescent();
			int bboxCenterX = objBBox.x+objBBox.width/2;
			g2d.setPaint(getForeground());
			g2d.setFont(getFont());
			// sy walks down the content box; each drawn item moves it by its height plus the
			// vertical gap, in the same order used for sizing.
			int sy = objBBox.y + insets.top;
			if(displayName != null){
				int dispX = bboxCenterX - ( fm.stringWidth(displayName) )/2;
				int dispY = sy;
				// drawString takes a baseline, so top plus font height minus descent makes the
				// text fill the line.
				dispY += fontH;
				dispY -= descent;
				g2d.setPaint(getForeground());
				g2d.drawString(displayName,dispX,dispY);
				sy += fontH;
				sy += getVerticalGap();
			}
			if(icon != null){
				Image image = icon.getImage();
				int iconX = bboxCenterX - icon.getIconWidth()/2;
				int iconY = sy;
				g2d.drawImage(image, iconX, iconY, null);
				sy += icon.getIconHeight();
				sy += getVerticalGap();
			}
			if(description != null){
				int descX = bboxCenterX - fm.stringWidth(description)/2;
				int descY = sy;
				descY += fontH;
				descY -= descent;
				g2d.setPaint(getForeground());
				g2d.drawString(description,descX,descY);
			}
			if(isDrawBorder()){
				Color borderColor = getBorderColor();
				g2d.setPaint(borderColor);
				if(is3D()){
					g2d.draw3DRect(objBBox.x, objBBox.y, objBBox.width, objBBox.height, isRaised());
				}
				else{
					g2d.drawRect(objBBox.x, objBBox.y, objBBox.width, objBBox.height);
				}
			}
			// The icon sits just outside the content box, centered on its bottom or right edge,
			// inside the space resizeBoundingBox reserved; its rectangle is saved for click tests.
			if(hasChildren() && isDrawExpansionIcon()){
				ImageIcon expIcon =  getExpansionIcon();
				int iconx = 0, icony = 0;
				if(getOrientation() == 1){
					iconx = (int)objBBox.getCenterX() - expIcon.getIconWidth()/2;
					icony = objBBox.y + objBBox.height;
				}else if(getOrientation() == 2){
					iconx = objBBox.x + objBBox.width;
					icony = (int)objBBox.getCenterY() - expIcon.getIconHeight()/2;
				}
				g2d.drawImage(expIcon.getImage(), iconx, icony, null);
				expandCollapseBbox = new Rectangle(iconx, icony, expIcon.getIconWidth(), expIcon.getIconHeight());
			}
		}				
	}
	public void resetPorts(Rectangle bbox) {
		// Port layout is delegated to portInfo; getPortBounds supplies a suitable rectangle.
		portInfo.resetPorts(bbox);
	}
	//Port size = bbox + expIcon_size - selection_thickness
	public Rectangle getPortBounds() {
		// A selected node uses its full bounds including the selection frame; otherwise the
		// content box is used, extended on the icon side by the icon's size when there are
		// children.
		Rectangle b = null;
		if(hasChildren()){
			if(isSelected()){
				b = getBounds();
			}
			else{
				b = getObjectBounds();
				ImageIcon expSign = getExpansionIcon();
				if(expSign != null){
					if(getOrientation() == 1){
						b.height += expSign.getIconHeight();
					}else if(getOrientation() == 2){
						b.width += expSign.getIconWidth();
					}
				}
			}
		}else{
			if(isSelected()){
				b = getBounds();
			}
			else{
				b = getObjectBounds();				
			}
		}
		return b;
	}
	public PortInformation getPortInformation() {
		return portInfo;
	}
	public void setPortInformation(PortInformation portInfo){
		// Replaces the port object; later resetPorts calls act on the new one.
		this.portInfo = portInfo;
	}	
}
