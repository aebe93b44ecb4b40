/*
 * Ordered list of cell values for one table row, addressed by Vector index. Column 0 holds the
 * tree node's data and the others hold the per-column cells.
 */
package com.renvolin.admin.graphtreetable;

import java.io.Serializable;
import java.util.Vector;

public class GraphTreeTableRowData implements Serializable
{
    protected Vector rowData;


    public GraphTreeTableRowData()
    {
        rowData = new Vector();
    }

    public GraphTreeTableRowData(Object[] cellsForRow)
    {
        rowData = new Vector();
        // A null array gives an empty row instead of an exception.
        for (int i = 0; cellsForRow != null && i < cellsForRow.length; i++)
        {
            rowData.add(cellsForRow[i]);
        }
    }

    public void removeAllElements()
    {
        rowData.removeAllElements();
    }

    public void addCellData(Object cellData)
    {
        rowData.add(cellData);
    }

    public Object getValueAt(int col)
    {
        Object cellData = rowData.get(col);

        return cellData;
    }

    public void setValueAt(Object cellValue, int col)
    {
         // Only replaces an existing slot; col must be below getColumnCount or the Vector throws.
         rowData.setElementAt(cellValue, col);
    }

    public Object getNodeData()
    {
        Object nodeData = rowData.get(0);

        return nodeData;
    }

    public int getColumnCount()
    {
        return rowData.size();
    }

    public String getTreeCellIcon()
    {
        // Assumes column 0 is a GraphTreeTableNodeData; any other type throws ClassCastException.
        GraphTreeTableNodeData nodeData = (GraphTreeTableNodeData) this.getValueAt(0);
        return nodeData.getIconName();
    }    
}
