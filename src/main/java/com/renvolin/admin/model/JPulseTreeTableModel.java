/*
 * A tree-table model in which child lookups go to a GuiTreeModel built on the same root, leaf
 * tests go to the node itself, and cell values come from each TreeTableNode's row data. Column
 * names and column types come in as parallel arrays. The name array sets the column count, so the
 * type array must be at least as long.
 */
package com.renvolin.admin.model;

import com.renvolin.admin.client.GuiTreeModel;
import com.renvolin.admin.client.UiTreeNode;
import com.renvolin.admin.treetable.AbstractTreeTableModel;

/**
 * This is an implementation of the TreeTableModel interface.
 *
 */
public class JPulseTreeTableModel extends AbstractTreeTableModel {

    private GuiTreeModel treeModelImpl; // this model implements our javax.swing.tree.TreeModel
    protected String[] colNames;
    protected Class[] colTypes;

    /**
     * Constructor.
     * @param root
     */
    public JPulseTreeTableModel(TreeTableNode root, String[] colNames, Class[] colTypes) {
        super(root);
        // The delegate wraps the same root passed to super, so both models walk the same nodes.
        treeModelImpl = new GuiTreeModel(root);
        this.colNames = colNames;
        this.colTypes = colTypes;
    }


    // ==========================
    // implementation: TreeModel
    // ==========================

    /*
     * @see TreeModel#getChildCount(Object)
     */
    public int getChildCount(Object parent) {
        return treeModelImpl.getChildCount(parent);
    }

    /*
     * @see TreeModel#getChild(Object, int)
     */
    public Object getChild(Object parent, int index) {
        return treeModelImpl.getChild(parent, index);
    }

    /*
     * @see TreeModel#isLeaf(Object)
     */
    public boolean isLeaf(Object node) {
        // The leaf test asks the node directly instead of the delegate.
        UiTreeNode treeNode = (UiTreeNode)node;
        return treeNode.isLeaf();
    }


    // ===========================
    // implementation: TableModel
    // ===========================

    /*
     * @see TableModel#getColumnCount()
     */
    public int getColumnCount() {
        return colNames.length;
    }

    /*
     * @see TableModel#getColumnName(int)
     */
    public String getColumnName(int column) {
        return colNames[column];
    }

    /*
     * @see TableModel#getColumnClass(int)
     */
    public Class getColumnClass(int column) {
        // The same column indexes as colNames are used here, so a shorter colTypes array fails on
        // the last columns.
        return colTypes[column];
    }

    /*
     * @see TreeTableModel#getValueAt(Object, int)
     */
    public Object getValueAt(Object node, int column) {
        // The node must be a TreeTableNode, and the column index passes unchanged to its row data,
        // so column 2 reads entry 2 of that row.
        TreeTableNode treeNode = (TreeTableNode) node;
        TreeTableRowData rowData = treeNode.getRowData();
        return rowData.getValueAt(column);
    }
}
