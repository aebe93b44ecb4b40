/*
 * Tree node holding one row of cells, with the row's first cell as its user object. Column reads
 * and writes go straight to the row, and an optional map is kept for callers.
 */
package com.renvolin.admin.graphtreetable;

import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;

public class GraphTreeTableNode extends DefaultMutableTreeNode
{
    protected GraphTreeTableRowData rowData;
    protected Map context;

    public GraphTreeTableNode()
    {
           super();
    }

    public GraphTreeTableNode(GraphTreeTableRowData rowData)
    {
        // rowData must be non-null; its column 0 becomes the user object.
        super(rowData.getNodeData());
        this.rowData = rowData;
    }


    public GraphTreeTableRowData getRowData()
    {
        return rowData;
    }

    public void setRowData(GraphTreeTableRowData rowData)
    {
        this.rowData = rowData;
        // Keeps the user object in step with column 0 of the new row.
        this.setUserObject(rowData.getNodeData());
    }

    public Object getValueAt(int column)
    {
        // Throws if no row was set, as after the no-argument constructor.
        return rowData.getValueAt(column);
    }

    public void setValueAt(GraphTreeTableCellData cellValue, int column)
    {
        rowData.setValueAt(cellValue, column);
    }
    public int getRowHeight() {
        return 28;
    }

    public void setContext(Map context) {
        this.context = context;
    }

    public Map getContext() {
        return this.context;
    }
}
