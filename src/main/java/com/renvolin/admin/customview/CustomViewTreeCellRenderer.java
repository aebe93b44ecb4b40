/*
 * Draws each custom view tree node as a label: the node supplies its display name, tooltip and
 * icon name, the icon is looked up in the shared image list, and colors depend on selection and on
 * whether the tree is a content view tree.
 */
package com.renvolin.admin.customview;

import com.renvolin.admin.UiConstants;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.JpulseTreeCellRenderer;
import com.renvolin.admin.resource.ImageList;

import java.awt.Color;
import java.awt.Component;
import java.awt.SystemColor;

import javax.swing.ImageIcon;
import javax.swing.JTree;

/**
 * Tree cell renderer for custom view tree nodes.
 */
public class CustomViewTreeCellRenderer extends JpulseTreeCellRenderer {

    /**
     * Renders a custom view node with its display name, tooltip and icon,
     * falling back to the directory icon when none is found.
     */
    public Component getTreeCellRendererComponent(JTree tree, Object value,
                                                  boolean selected,
                                                  boolean expanded,
                                                  boolean leaf, int row,
                                                  boolean hasFocus) {
        this.hasFocus = hasFocus;
        isTreeForContentView = GuiUtil.isTreeForContentView(tree);

        // The cast assumes every tree value is a CustomViewBaseTreeNode; any other node type
        // throws ClassCastException.
        CustomViewBaseTreeNode node = (CustomViewBaseTreeNode) value;
        this.setText(node.getDisplayName());

        String multilineTooltip = node.getTooltipText();

        this.setToolTipText(multilineTooltip);

        String iconName = node.getIcon();
        ImageIcon icon = null;

        if (iconName != null) {
            icon = ImageList.IMAGE_LIST.getIcon(iconName);
        }

        // Covers both a null icon name and a name the image list cannot resolve, so a node always
        // gets an icon.
        if (icon == null) {
            icon = ImageList.IMAGE_LIST.DIR;
        }

        this.setIcon(icon);

        // Every branch sets both colors because this one component is reused for every row, so no
        // row's colors carry over to the next.
        if (selected && isTreeForContentView) {
            this.setForeground(SystemColor.white);
            this.setBackground(UiConstants.TABLE_SELECTION_BG);
        } else if (selected && !isTreeForContentView) {
            this.setForeground(Color.decode("#4b73af").darker().darker());
            this.setBackground(SystemColor.controlShadow);
        } else {
            this.setForeground(Color.decode("#4b73af").darker().darker());
            this.setBackground(SystemColor.white);
        }

        nodeSelected = selected;
        repaint();

        return this;
    }
}
