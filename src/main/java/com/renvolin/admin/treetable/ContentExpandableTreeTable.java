/*
 * Stores the data behind an expandable tree table view: the root node, a list of per-row cell
 * lists, and optional context maps for the whole table and for each column. Row context is not
 * stored but built on demand from the first cell of a row, keyed by the key column name, so
 * setKeyColumnName must be called first for it to hold any entry.
 */
package com.renvolin.admin.treetable;

import com.renvolin.admin.ContentViewElement;
import com.renvolin.admin.TreeTableGraphicCellData;
import com.renvolin.admin.graphtreetable.GraphTreeTableNode;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContentExpandableTreeTable extends ContentViewElement implements Serializable {


    protected GraphTreeTableNode root;
    protected List colInfo;

    private Map tableContext;
    private Map[] columnContext;
    private String keyColumnName;

    public ContentExpandableTreeTable() {

    }

    public ContentExpandableTreeTable(List colInfo, GraphTreeTableNode root) {
        this.colInfo = colInfo;
        this.root = root;
    }

    public GraphTreeTableNode getRoot() {
        return root;
    }

    public void setRoot(GraphTreeTableNode root) {
        this.root = root;
    }

    public List getColInfo() {
        return colInfo;
    }

    public void setColInfo(List colInfo) {
        this.colInfo = colInfo;
    }

    public Map getTableContext() {
        return tableContext;
    }

    public void setTableContext(Map tableContext) {
        this.tableContext = tableContext;
    }

    /**
     * Negative or out-of-range indexes and an unset array return null rather than throwing; with
     * three column maps, column 3 gives null.
     */
    public Map getColumnContext(int column) {
        if(columnContext != null && column >= 0 && column < columnContext.length) {
            return columnContext[column];
        }
        return null;
    }

    public void setColumnContext(Map[] columnContext) {
        this.columnContext = columnContext;
    }

    public String getKeyColumnName() {
        return keyColumnName;
    }

    public void setKeyColumnName(String keyColumnName) {
        this.keyColumnName = keyColumnName;
    }

    /**
     * Returns a new map on each call, which stays empty when no key column name is set or the
     * row's list is null; row must be a valid index into colInfo.
     */
    public Map getRowContext(int row) {
        HashMap map = new HashMap();
        List rowData = (List)colInfo.get(row);
        if(keyColumnName!=null && rowData != null) {
            TreeTableGraphicCellData cellData = (TreeTableGraphicCellData)rowData.get(0);
            map.put(keyColumnName, cellData.getValue());
        }
        return map;
    }
}
