/*
 * Tree node backed by a TreeTableRowData: its user object is the row's column-0 TreeNodeData, and
 * cell reads and writes go straight to the row.
 */
package com.renvolin.admin.model;

import com.renvolin.admin.client.UiTreeNode;

public class TreeTableNode extends UiTreeNode {
    protected TreeTableRowData rowData;
    
    
    /**
     * Leaves rowData null, so setRowData must be called before getValueAt or setValueAt.
     */
    public TreeTableNode() {
        super();
    }
    
    public TreeTableNode(TreeTableRowData rowData) {
        super(rowData.getNodeData());
        this.rowData = rowData;
    }
    
    public TreeTableRowData getRowData() {
        return rowData;
    }
    
    public void setRowData(TreeTableRowData rowData) {
        this.rowData = rowData;
        setUserObject(rowData.getNodeData());
    }  
    
    public Object getValueAt(int column) {
        return rowData.getValueAt(column);
    }
    
    public void setValueAt(ProcessData cellValue, int column) {
        rowData.setValueAt(cellValue, column);
    }
    
    public String getXml() {
        return null;
    } 

    public void setXml(String xml) {
    
    }
}
