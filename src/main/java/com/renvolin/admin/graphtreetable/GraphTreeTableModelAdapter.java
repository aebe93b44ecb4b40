package com.renvolin.admin.graphtreetable;

import com.renvolin.admin.treetable.TreeTableModel;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.TreePath;

/**
 * Table model over a tree-table model and the JTree that shows it: the table rows are the tree's
 * visible rows, so expanding or collapsing a node adds or removes table rows.
 */
public class GraphTreeTableModelAdapter extends AbstractTableModel {

    protected JTree tree;
    protected TreeTableModel treeTableModel;

    /**
     * Registers listeners on both the tree and the model and never removes them, so the adapter
     * lives as long as they do.
     */
    public GraphTreeTableModelAdapter(TreeTableModel treeTableModel, JTree tree) {
        this.tree = tree;
        this.treeTableModel = treeTableModel;

        tree.addTreeExpansionListener(new TreeExpansionListener() {
            // Don't use fireTableRowsInserted() here; the selection model
            // would get updated twice.
            public void treeExpanded(TreeExpansionEvent event) {
                // A full data change makes the table re-read every row, since all rows below the
                // node shift.
                fireTableDataChanged();
            }

            public void treeCollapsed(TreeExpansionEvent event) {
                fireTableDataChanged();
            }
        });

        // The tree updates its rows on model changes too; the table follows after it, so the
        // change is posted to run once the tree has handled the event.
        treeTableModel.addTreeModelListener(new TreeModelListener() {
            public void treeNodesChanged(TreeModelEvent e) {
                delayedFireTableDataChanged();
            }

            public void treeNodesInserted(TreeModelEvent e) {
                delayedFireTableDataChanged();
            }

            public void treeNodesRemoved(TreeModelEvent e) {
                delayedFireTableDataChanged();
            }

            public void treeStructureChanged(TreeModelEvent e) {
                delayedFireTableDataChanged();
            }
        });
    }

    public TreeTableModel getTreeTableModel() {
        return treeTableModel;
    }

    public JTree getTree() {
        return tree;
    }

    public int getColumnCount() {
        return treeTableModel.getColumnCount();
    }

    public String getColumnName(int column) {
        return treeTableModel.getColumnName(column);
    }

    public Class getColumnClass(int column) {
        return treeTableModel.getColumnClass(column);
    }

    public int getRowCount() {
        // Follows the tree's expansion state, not the number of nodes in the model.
        return tree.getRowCount();
    }

    /**
     * Returns the tree node shown in the given table row, or null for a row the tree does not
     * show.
     */
    public Object nodeForRow(int row) {
        // getPathForRow returns null for a row outside the visible range, e.g. while the table
        // still holds an older row count.
        TreePath treePath = tree.getPathForRow(row);
        return (treePath == null) ? null : treePath.getLastPathComponent();
    }

    public Object getValueAt(int row, int column) {
        Object node = nodeForRow(row);
        return (node == null) ? null : treeTableModel.getValueAt(node, column);
    }

    public boolean isCellEditable(int row, int column) {
        Object node = nodeForRow(row);
        return (node != null) && treeTableModel.isCellEditable(node, column);
    }

    public void setValueAt(Object value, int row, int column) {
        Object node = nodeForRow(row);
        if (node != null) {
            treeTableModel.setValueAt(value, node, column);
        }
    }

    /**
     * invokeLater runs the event after the current one, by which time the tree has updated its
     * rows. Calls from any thread end up on the event thread.
     */
    protected void delayedFireTableDataChanged() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                fireTableDataChanged();
            }
        });
    }
}
