/*
 * Wraps one row vector in which column 0 holds the tree's TreeNodeData and every later column
 * holds a ProcessData; the casts in getNodeData and getValueAt throw ClassCastException if that
 * layout is broken.
 */
package com.renvolin.admin.model;

import com.renvolin.admin.client.TreeNodeData;
import com.renvolin.admin.resource.ImageList;

import java.io.Serializable;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * This represents one row of data in a tree-table.
 */
public class TreeTableRowData implements Serializable {
    protected Vector tableRowData; 
    
    public TreeTableRowData(Vector tableRowData) {
        this.tableRowData = tableRowData;
    }

    public TreeNodeData getNodeData() {
        return (TreeNodeData) tableRowData.get(0);
    } 
    
    public Object getValueAt(int column) {
        if (column == 0) {
            return (TreeNodeData) tableRowData.get(column);
        }
        return (ProcessData) tableRowData.get(column);
    }
    
    public void setValueAt(ProcessData cellValue, int column) {
        // Replaces an existing slot; a column at or past getColumnCount() throws
        // ArrayIndexOutOfBoundsException.
        tableRowData.setElementAt(cellValue, column);
    }  
    
    public int getColumnCount() {
        return tableRowData.size();
    }
    
    public int getRowHeight() {
        // Row height and column width follow the size of the green covered cell image, not the
        // cell contents.
        ImageIcon icon = ImageList.IMAGE_LIST.VALUE_CELL_GREEN_COVER;
        return icon.getIconHeight();
    }
    
    public int getColumnWidth() {
        ImageIcon icon = ImageList.IMAGE_LIST.VALUE_CELL_GREEN_COVER;
        return icon.getIconWidth();
    }
}
