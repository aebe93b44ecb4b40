package com.renvolin.admin;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Contains all the metadata needed to display a treetable with nested graphic
 * cells in its columns.
 */
public class ContentTreeTable extends ContentViewElement implements Serializable {
    private String[] _columnLabels;
    /**
     * Each element is a String.
     */
    private List _dataColumnMetadata; //String

    private NavTree _navTree;
    private List _columns;
    private String _sortOrder;
    /**
     * Sort settings are only stored here for the renderer; the class itself does not sort.
     */
    private int _columnIndex;
    private Map _tableContext;
    private Map[] _columnContext;
    private Map[] _rowContext;
    private String _keyColumnName;

    public ContentTreeTable() {
    }

    /**
     * Creates a treetable
     * @param columnLabels
     * @param dataColumnMetadata
     * @param navTree
     * @param columns
     */
    public ContentTreeTable(String[] columnLabels, List dataColumnMetadata, NavTree navTree, List columns) {

        _columnLabels = columnLabels;
        _dataColumnMetadata = dataColumnMetadata;
        _navTree = navTree;
        _columns = columns;
    }

    /**
     * Returns the labels for the names of the columns.
     */
    public String[] getColumnLabels() {
        return _columnLabels;
    }
    /**
     * Returns the metadata of the data columns.
     */
    public List getDataColumnMetadata() {
        return _dataColumnMetadata;
    }
    /**
     * Returns the tree whose nodes are rendered in the treetable.
     */
    public NavTree getNavTree() {
        return _navTree;
    }

    public List getColumns() {
        return _columns;
    }

    /**
     * Sets the sort order to be applied to the result data
     * on rendering.
     */
    public void setSortOrder(String order)
    {
        _sortOrder = order;
    }

    public String getSortOrder()
    {
        return _sortOrder;
    }

    /**
     * Sets the sort column to be applied to the result data
     * on rendering.
     */
    public void setColumnIndex(int colIdx)
    {
        _columnIndex = colIdx;
    }

    public int getColumnIndex()
    {
        return _columnIndex;
    }

    /**
     * Sets the table's drill down context value.
     *
     * @param tableContext the Map containing the values
     */
    public void setTableContext(Map tableContext) {
        _tableContext = tableContext;
    }

    /**
     * Sets the column drill down context values.
     *
     * @param columnContext the values as collection of Map
     */
    public void setColumnContext(Map[] columnContext) {
        _columnContext = columnContext;
    }

    /**
     * Sets the row drill down context values.
     */
    public void setRowContext(Map[] rowContext) {
        _rowContext = rowContext;
    }

    /**
     * Gets the table context Map.
     */
    public Map getTableContext() {
        return _tableContext;
    }

    /**
     * Gets the column context Map for the given column index.
     */
    public Map getColumnContext(int column) {
        // Unlike ContentTable, a missing or out-of-range context gives an empty immutable map, so
        // callers need no null check.
        if (_columnContext == null || column < 0 || column >= _columnContext.length) {
            return Collections.EMPTY_MAP;
        }

        return _columnContext[column];
    }

    /**
     * Gets the row context Map for the given row index.
     */
    public Map getRowContext(int row) {
        // The same empty-map fallback applies to rows; the map returned cannot be modified.
        if (_rowContext == null || row < 0 || row >= _rowContext.length) {
            return Collections.EMPTY_MAP;
        }
        return _rowContext[row];
    }

    /**
     * Sets the keyColumn name to be used for row context generation.
     */
    public void setKeyColumnName(String keyColumnName)
    {
        // Stored only; this class has no getter for it.
        _keyColumnName = keyColumnName;
    }



}
