package com.renvolin.admin.treetable;

import com.renvolin.admin.TreeTableGraphicCellData;
import com.renvolin.admin.client.SessionTimeoutManager;
import com.renvolin.admin.graphtreetable.GraphTreeCellRenderer;
import com.renvolin.admin.graphtreetable.GraphTreeTable;
import com.renvolin.admin.graphtreetable.GraphTreeTableNode;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Tree cell renderer that shows plus/minus icons for expandable nodes.
 */
public class ExpandableTreeCellRenderer extends GraphTreeCellRenderer {

    protected JTree tree;
    protected DefaultMutableTreeNode node;

    public ExpandableTreeCellRenderer(GraphTreeTable treeTable) {
        super(treeTable);
        // Releasing the mouse counts as user activity even when nothing else is done.
        this.addMouseListener(new MouseAdapter() {
                public void mouseReleased(MouseEvent e) {
                    // Keep the session alive on user activity
                    SessionTimeoutManager.getInstance().userActionPerformed();
                    // A popup trigger with Ctrl or Shift held is ignored, so only a plain popup
                    // trigger on the icon expands the node.
                    if (e.isPopupTrigger() && (e.isControlDown() || e.isShiftDown())) {
                        return;
                    }
                    if (!e.isPopupTrigger()) {
                        return;
                    }
                    //Now, handle proper events.
                    if (stringCell != null && stringCell.isClickedOnIcon(e.getPoint())) {
                        // tree and node are fields that this class never assigns here, so
                        // expansion relies on them being set elsewhere before a click.
                        tree.expandPath(new TreePath(node));
                        tree.invalidate();
                    }

                }
            }
        );
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value,
                                                  boolean selected,
                                                  boolean expanded,
                                                  boolean leaf, int row,
                                                  boolean hasFocus) {
        // here, value is a GraphTreeTableNode
        GraphTreeTableNode node = (GraphTreeTableNode) value;
        // Assumes every node carries ExpandableTTRowData whose first value is graphic cell data.
        // Any other row type fails the cast.
        ExpandableTTRowData rowData = (ExpandableTTRowData) node.getRowData();
        TreeTableGraphicCellData treeCellData = (TreeTableGraphicCellData) rowData.getValueAt(0);

        String tooltip = treeCellData.getToolTip();

        String iconName = getNodeIcon(tree, expanded, leaf);


        ImageIcon icon = null;

        // set icon
        if (iconName != null) {
            icon = getIconForName(iconName, tree, value, selected, row, hasFocus);
        }
        stringCell.setIcon(icon);

        // set text alignment
        stringCell.setAlignment(SwingConstants.LEADING);

        // if the cell is selected, set color for those items
        // that are to have the selection colors set for them (e.g. stringCell)
        // otherwise, set the colors from renderer's defaults

        boolean tableCellSelected = treeTable.isCellSelected(row, 0);

        if (tableCellSelected) {
            stringCell.setSelected(true);
        } else {
            stringCell.setSelected(false);
        }

        // now that unselected colors were set, set text
        stringCell.setText(value.toString());

        // now that selection has been set, can use right colors

        if (tableCellSelected) {
            stringCell.setBackground(getTreeCellSelectionBackground());
            stringCell.setForeground(getTreeCellSelectionForeground());
        } else {
            stringCell.setBackground(getTreeCellNormalBackground());
            stringCell.setForeground(getTreeCellNormalForeground());
        }

        // repaint so that UI is properly updated with new changes
        stringCell.repaint();
        stringCell.setToolTipText(tooltip);
        return stringCell;
    }

    protected String expandedNodeIcon = "minus.gif";
    protected String collapsedNodeIcon = "plus.gif";
    protected String leafNodeIcon = null;

    /**
     * Leaves get leafNodeIcon, which is null by default, so no icon is loaded for them. The final
     * else is never reached.
     */
    public String getNodeIcon(JTree tree, boolean expanded, boolean leaf) {
        if (leaf) {
            return leafNodeIcon;
        } else if (!leaf && expanded) {
            return expandedNodeIcon;
        } else if (!leaf && !expanded) {
            return collapsedNodeIcon;
        } else
            return leafNodeIcon;
    }
}
