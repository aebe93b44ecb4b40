/*
 * Draws tree nodes as text with an icon, both taken from the TreeNodeData held as the user object
 * of each UiTreeNode, and frames a node that is selected and focused with a border. The selection
 * colors depend on whether GuiUtil reports the tree as belonging to a content view.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.UiConstants;
import com.renvolin.admin.resource.ImageList;
import com.renvolin.admin.swing.StringCellRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Stroke;
import java.awt.SystemColor;
import java.awt.geom.Rectangle2D;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.tree.TreeCellRenderer;

public class JpulseTreeCellRenderer extends StringCellRenderer implements TreeCellRenderer {

    /**
     * Set on each render call for drawFocus, which runs later during painting and receives no
     * selected flag of its own.
     */
    protected boolean nodeSelected = false;

    protected boolean isTreeForContentView = false;

    public JpulseTreeCellRenderer() {
        setAlignment(SwingConstants.LEADING);
        setInsets(new Insets(2, 0, 2, 2));
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, 
                        boolean selected, boolean expanded, 
                        boolean leaf, int row, boolean hasFocus) {
        // hasFocus is an inherited field that drawFocus reads later.
        this.hasFocus = hasFocus;
        isTreeForContentView = GuiUtil.isTreeForContentView(tree);

        UiTreeNode node = (UiTreeNode)value;
        TreeNodeData nodeData = (TreeNodeData)node.getUserObject();

        setText(nodeData.getDisplayName());

        String  multilineTooltip = nodeData.getTooltipText();
        setToolTipText(multilineTooltip);

        // A missing icon name, or one that ImageList cannot resolve, falls back to the DIR icon.
        String iconName = nodeData.getIcon();
        ImageIcon icon = null;
        if (iconName != null) {
            icon = ImageList.IMAGE_LIST.getIcon(iconName);
        }
        if (icon == null) {
            icon = ImageList.IMAGE_LIST.DIR;
        }
        setIcon(icon);
        
        // Content-view trees show selection as white text on the table selection color; other
        // trees keep the dark blue text on the control shadow color.
        if (selected == true && isTreeForContentView == true) {
            setForeground(SystemColor.white);
            setBackground(UiConstants.TABLE_SELECTION_BG);
        } else if (selected == true && isTreeForContentView == false) {
            setForeground(Color.decode("#4b73af").darker().darker());
            setBackground(SystemColor.controlShadow);
        } else {
            setForeground(Color.decode("#4b73af").darker().darker());
            setBackground(SystemColor.white);
        }

		nodeSelected = selected;
        repaint();
    
        return this;
    }

    @Override
    protected void drawBackground(Graphics g, Color bgColor) {
        // Draws nothing, so the base class's background drawing does not happen for tree cells.
        return; 
    }

    @Override
    protected  void drawFocus(Graphics graphics) {
		if (nodeSelected == false) {
			return;
		}
		if (hasFocus == false) {
			return;
		}
        Graphics2D g = (Graphics2D)graphics;
        int w = this.getSize().width;
        int h = this.getSize().height;
        // The box starts 2 pixels left of labelx and ends at w - 1. With w at 100 and labelx at
        // 20, it runs from x 18 with a width of 81, reaching 99; a height of h - 1 keeps the
        // bottom edge inside the cell.
        Rectangle2D.Float borderBbox 
            = new Rectangle2D.Float(labelx - 2, 0, w - (labelx - 1), h - 1);

        // The box is first drawn in white with the stroke already set, then drawn again with the
        // configured or default stroke and border color.
        g.setColor(SystemColor.white);
        g.draw(borderBbox);


        Stroke stroke = getStroke();
        if (stroke == null) {
            stroke = DEFAULT_BORDER_STROKE;
        }
        g.setStroke(stroke);
        Color strokeColor = getBorderColor();
        if (strokeColor == null) {
            strokeColor = DEFAULT_BORDER_COLOR;
        }
        g.setColor(strokeColor);
        g.draw(borderBbox);


    } // drawFocus
}
