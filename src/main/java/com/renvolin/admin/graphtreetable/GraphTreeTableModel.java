package com.renvolin.admin.graphtreetable;

import com.renvolin.admin.treetable.AbstractTreeTableModel;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

/**
 * Tree-table model whose tree structure comes from a DefaultTreeModel around the root, and whose
 * cells come from each node's row data.
 */
public class GraphTreeTableModel extends AbstractTreeTableModel
{
    protected String colNames[];
    protected Class colTypes[];
    private TreeModel treeModelImpl;


    public GraphTreeTableModel(GraphTreeTableNode root,String colNames[], Class colTypes[])
    {
        super(root);
        // Relies on the root already being set by the super constructor; createTreeModel wraps
        // that root.
        this.treeModelImpl = this.createTreeModel();

        // Column names and types are kept as given, and their lengths are expected to match.
        this.colNames = colNames;
        this.colTypes = colTypes;
    }

    protected TreeModel createTreeModel()
    {
        return new DefaultTreeModel(root);
    }

    public String[] getColumnNames()
    {
        return this.colNames;
    }

    public void setColumnNames(String colNames[])
    {
        this.colNames = colNames;
    }

    public Class[] getColumnTypes()
    {
        return colTypes;
    }

    public void setColumnTypes(Class colTypes[])
    {
        this.colTypes = colTypes;
    }

    /**
     * Returns the number of children of <I>parent</I>.
     *
     * @return the number of children of the node <I>parent</I>.
     */
    public int getChildCount(Object parent)
    {
        return treeModelImpl.getChildCount(parent);
    }

    /**
     * Returns the child of <I>parent</I> at index <I>index</I> in the
     * parent's children array.
     *
     * @return the child of <I>parent</I> at index <I>index</I>.
     */
    public Object getChild(Object parent, int index)
    {
        return treeModelImpl.getChild(parent, index);
    }

    /**
     * Returns the number of columns in the table.
     *
     * @return the number of columns in the table.
     */
    public int getColumnCount()
    {
        // The column count is taken from the names array only, so a shorter types array fails in
        // getColumnClass.
        return colNames.length;
    }

    /**
     * Returns a name for the header in column <I>column</I>.
     *
     * @return a name (String) for the header in column <I>column</I>.
     */
    public String getColumnName(int column)
    {
        return colNames[column];
    }

    /**
     * Returns the Java class for column <I>column</I>.
     *
     * @return the Java class for column <I>column</I>.
     */
    public Class getColumnClass(int column)
    {
        return colTypes[column];
    }

    public Object getValueAt(Object node, int column)
    {
        // Every node must be a GraphTreeTableNode with row data set, or this throws
        // ClassCastException or NullPointerException.
        GraphTreeTableNode treeNode = (GraphTreeTableNode) node;
        GraphTreeTableRowData rowData = treeNode.getRowData();


        return rowData.getValueAt(column);
    }
}
