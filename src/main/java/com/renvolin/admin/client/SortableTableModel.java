/*
 * Presents a Vector of row Vectors as a Swing table model whose columns can be hidden and whose
 * rows can be sorted on one column. Visibility is kept in a map keyed by column object. Every
 * visual column index is converted to a data index by walking the original columns and counting
 * the visible ones. Sorting builds a separate display Vector plus an array mapping each displayed
 * row back to its position in the unsorted data, while the unsorted Vector keeps the given order.
 * Changing visibility fires no event by itself; refresh tells listeners that the column structure
 * changed.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.model.RowData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

/**
 * Different from the standart SortableTableModel <code>SortableTableModel</code> used
 * when table is able to show hide columns at runtime this
 * wrapper has a hashtable to keep columsn visibility status, a method to send visible status 
 * information to renderer and some methods to support column hide show capability.
 *
 */

public class SortableTableModel extends AbstractTableModel implements  Serializable{

    /**
     * Maps each column object to a Boolean. Column objects that are equal share one entry, so they
     * are shown or hidden together.
     */
    private Hashtable showHideMap = new Hashtable();
    /**
     * Column objects in data order; the position in this Vector is the data column index that rows
     * are read with.
     */
    private Vector orgColumns;
    protected Vector unsortedData;

    /**
     * Rows in display order. This is the same Vector as unsortedData until a sort of more than one
     * row builds a new one.
     */
    protected Vector sortedData;

    protected int sortedColumn = 0;
    protected boolean sortOrder = true;
    protected boolean sortable = false;

    /**
     * rowIndex[i] is the unsorted position of display row i. It is null when no sort has produced
     * a mapping, and positions are then unchanged.
     */
    protected int[] rowIndex = null;

    public SortableTableModel(Vector data, Vector columns, boolean sortable) {
        this.orgColumns = columns;

        this.unsortedData = data;
        // Starts as the very same Vector, so an unsortable model displays rows in the order they
        // were given.
        this.sortedData = unsortedData;
        this.sortable = sortable;

        //create showHideMap for passed columns
        createShowHideMap(columns);

        if (isSortable()) {
            // The initial sort is on data column 0 in the default ascending order.
            this.sortedData = sort(unsortedData, 0, sortOrder);
        }
    }

    /*
     ** create showHideMap for passed columns
     */
    void createShowHideMap(Vector columns) {
        // Clearing first drops entries left from an earlier call; every passed column then starts
        // out visible.
        this.showHideMap.clear();
        for (int i = 0; (columns != null) && (i < columns.size()); i++) {
            Object aColObj = columns.get(i);
            showHideMap.put(aColObj, new Boolean(true));
        }
    }

    public void setAllColumnsVisible() {
        int colCount = this.orgColumns.size();
        for (int i = 0; i < colCount; i++) {
            Object colObj = this.orgColumns.get(i);
            this.setColumnVisible(colObj, true);
        }
    }

    /**
     * Only records the flag and fires no event, so refresh is needed before the table shows the
     * new column count.
     */
    public void setColumnVisible(Object colObj, boolean visible) {
        showHideMap.put(colObj, new Boolean(visible));
    }

    public boolean isColumnVisible(Object colObj) {
        // Unboxing throws NullPointerException when colObj has no entry, so colObj must be a
        // column given at construction or one set explicitly.
        Boolean b = (Boolean) showHideMap.get(colObj);
        return b.booleanValue();
    }

    public void refresh() {
        // A TableModelEvent whose row is HEADER_ROW tells a JTable that the structure changed, so
        // it re-reads getColumnCount and getColumnName after visibility changes.
        super.fireTableChanged(new TableModelEvent(this, TableModelEvent.HEADER_ROW));
    }


    @Override
    public String getColumnName(int col) {
        int convertedColIdx = getConvertedDataColumnIndex(col);
        Object columnName = this.orgColumns.get(convertedColIdx);
        if (columnName != null) {
            if (columnName instanceof String) {
                return (String) columnName;
            }
            return columnName.toString();
        } else {
            return "";
        }
    }
    
    @Override
    public Class getColumnClass(int col) {
        // Returns the class of the column object itself, not of the cell values; a null column
        // object falls back to String.
        int convertedColIdx = getConvertedDataColumnIndex(col);
        Object columnName = this.orgColumns.get(convertedColIdx);
        if (columnName != null) {
        	return columnName.getClass();
        }
        return String.class;
    }
    
    public Object getOriginalColumnObject(int orgColIndex) {
        return this.orgColumns.get(orgColIndex);
    }

    public Object getColumnObject(int col) {
        int convertedColIdx = getConvertedDataColumnIndex(col);
        return this.orgColumns.get(convertedColIdx);
    }

    public int getOriginalColumnCount() {
        return this.orgColumns.size();
    }

    @Override
    public int getColumnCount() {
        // Counts only visible columns, so visual indices run from 0 to this count minus one.
        int visualColCount = 0;
        for (int colIdx = 0; colIdx < this.orgColumns.size(); colIdx++) {
            Object aColObj = orgColumns.get(colIdx);
            Boolean b = (Boolean) showHideMap.get(aColObj);
            boolean visible = b.booleanValue();
            if (visible) {
                visualColCount++;
            }
        }
        return visualColCount;
    }

    @Override
    public int getRowCount() {
        return sortedData.size();
    }

    /*
     * returns whether the currently sorted column is visible
     */
    public boolean isSortedColumnVisible() {
        // A negative sortedColumn means no column is sorted, and that case is reported as visible.
        if (sortedColumn >= 0) {
            Object colObj = orgColumns.get(sortedColumn);
            Boolean visible = (Boolean) showHideMap.get(colObj);
            return visible.booleanValue();
        }
        return true;
    }

    /**
     * Returns whether the given visual column is the sorted column.
     */
    public boolean isSortedColumn(int visualCol) {
        // sortedColumn holds a data index, so the visual index is converted before the comparison.
        int dataCol = getConvertedDataColumnIndex(visualCol);
        if (dataCol == sortedColumn) {
            return true;
        }
        return false;
    }

    /**
     * This method returns the original column index corresponding visual column
     * index.
     * 
     * @param visualColIdx
     * @return
     */
    public int getConvertedDataColumnIndex(int visualColIdx) {
        // Starts at -1 so that the first visible column brings the count to 0. Example with
        // visibility [true, false, true] and visualColIdx 1: data 0 makes the count 0, data 1 is
        // hidden so the count stays 0, and data 2 makes it 1, so 2 is returned.
        int visualColCount = -1;
        for (int dataColIdx = 0; dataColIdx < this.orgColumns.size(); dataColIdx++) {
            Object aColObj = this.orgColumns.get(dataColIdx);
            Boolean b = (Boolean) showHideMap.get(aColObj);
            boolean visible = b.booleanValue();
            //if visible increase the counter of visible columns
            if (visible) {
                visualColCount++;
            }
            if (visualColCount == visualColIdx) {
                return dataColIdx;
            }
        }
        // Reached only when visualColIdx is not below the visible count; the index is then
        // returned unchanged.
        return visualColIdx;
    }

    /**
     * This method converts the visual column index to the index of the column
     * in the original data
     */
    public Object getValueAt(int row, int col) {
        int convertedColumnIdx = getConvertedDataColumnIndex(col);
        // Rows are looked up in display order and must be Vectors here.
        Vector aRow = (Vector) sortedData.get(row);
        Object cellObject = aRow.get(convertedColumnIdx);

        // Wrapped cells show their display value, while sorting uses their raw value.
        if (cellObject instanceof TableCellObject) {
            return ((TableCellObject) cellObject).getDisplayValue();
        }
        return aRow.get(convertedColumnIdx);
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public void setValueAt(Object value, int row, int col) {
    	//do nothing here for now
    }

    /**
     * Unlike getValueAt, this returns the cell itself. It also accepts RowData rows, reading from
     * the expanded or normal row Vector according to the row's current state. Any other row type
     * gives null.
     */
    public Object getCellObject(int row, int col) {
        int convertedColumnIdx = getConvertedDataColumnIndex(col);
        Object rowObj = sortedData.get(row);
        if (rowObj instanceof Vector) {
            Vector aRow = (Vector) rowObj;
            return aRow.get(convertedColumnIdx);
        } else if (rowObj instanceof RowData) {
            RowData data = (RowData) rowObj;
            boolean expanded = data.isExpanded();
            Vector rowData = null;
            if (expanded) {
                rowData = data.getExpandedRowData();
            } else {
                rowData = data.getNormalRowData();
            }
            if (rowData != null) {
                return rowData.get(convertedColumnIdx);
            }
        }
        return null;
    }

    public String getTooltipText(int row, int col) {
        int convertedColumnIdx = getConvertedDataColumnIndex(col);
        Object rowObj = sortedData.get(row);
        // Only Vector rows whose cell is a TableCellObject have a tooltip; every other case
        // returns null.
        if (rowObj instanceof Vector) {
            Vector aRow = (Vector) rowObj;
            Object cellObject = aRow.get(convertedColumnIdx);
            if (cellObject instanceof TableCellObject) {
                TableCellObject cell = (TableCellObject) cellObject;
                return cell.getTooltip();
            }
        }
        return null;
    }

    public Object getRowAt(int row) {
        return sortedData.get(row);
    }

    public void setRowAt(int row, Object newRowData) {
    	Object orgRow = sortedData.get(row);
    	// indexOf matches with equals and takes the first hit. The replacement therefore lands in
    	// both Vectors, even after a sort has made them separate.
    	int unsortedRowIdx = unsortedData.indexOf(orgRow);
    	sortedData.setElementAt(newRowData, row);
    	unsortedData.setElementAt(newRowData, unsortedRowIdx);
    }

    public boolean isSortable() {
        return sortable;
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    public void sort(int column) {

        if (!isSortable())
            return;

        boolean currSortOrder = getSortOrder();
        // Sorting the same column keeps the current order, so a caller that wants the opposite
        // order must call toggleSortOrder first. A different column always starts ascending.
        // Example: with column 2 ascending, toggleSortOrder followed by sort(2) gives descending,
        // while sort(3) gives ascending.
        if (sortedColumn != column)
            currSortOrder = true;

        // The order is always rebuilt from unsortedData, with column used as a data column index,
        // so earlier sorts do not carry over.
        this.sortedData = sort(unsortedData, column, currSortOrder);

        sortedColumn = column;
        sortOrder = currSortOrder;

        // Only the rows changed, so a data-changed event is enough and the columns stay as they
        // are.
        fireTableDataChanged();
    }

    public boolean getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(boolean ascending) {
        sortOrder = ascending;
    }

    public void toggleSortOrder() {
        sortOrder = !sortOrder;
    }

    public int getSortColumn() {
        return sortedColumn;
    }

    public void setSortedColumn(int sortColumn) {
        this.sortedColumn = sortColumn;
    }

    /**
     * Takes a tabledata vector and sorts it based on the desired column
     * 
     * @param unsortedData
     *            the tabledata which leaves the original unchanged
     * @param sortColumn
     *            the column by which to sort
     * @param ascending
     *            the sort order
     * @return the new data which is sorted
     */
    protected Vector sort(Vector unsortedData, int sortColumn, boolean ascending) {

        // A single row needs no sorting: the input Vector is returned as is and the row map is
        // cleared. An empty Vector falls through and yields a new empty Vector with an empty map.
        if (unsortedData.size() == 1) {
            this.rowIndex = null;
            return unsortedData;
        }

        // The map is rebuilt on each sort and is filled in the same order the rows are appended
        // below.
        rowIndex = new int[unsortedData.size()];

        ArrayList<SortableRowObject> sortableNumberList = new ArrayList<SortableRowObject>();
        ArrayList<SortableRowObject> sortableStringList = new ArrayList<SortableRowObject>();
        for (int row = 0; row < unsortedData.size(); row++) {
            Vector aRow = (Vector) unsortedData.get(row);
            // sortColumn indexes the row directly, so it is a data column index and not a visual
            // one.
            Object cellValue = aRow.get(sortColumn);
            if (cellValue instanceof TableCellObject) {
                cellValue = ((TableCellObject) cellValue).getRawValue();
            }
            // A cell whose text parses as a double goes to the number list. Any failure, including
            // a null cell whose toString throws, puts the row on the string list with its raw
            // value.
            try {
                //if parse is earned, cell value is a double as a string
                double doubleValue = Double.parseDouble(cellValue.toString());

                SortableRowObject aRowObject = new SortableRowObject(new Double(
                        doubleValue), aRow, row);
                sortableNumberList.add(aRowObject);

            } catch (Throwable t) {
                //parsing failed, so we keep the row with its value on the string list
                SortableRowObject aRowObject = new SortableRowObject(cellValue,
                        aRow, row);
                sortableStringList.add(aRowObject);
            }

        }

        //sort both of lists use number comparator or string comparator
        Collections.sort(sortableNumberList, new NumberSortComparator());
        Collections.sort(sortableStringList, new StringSortComparator());

        //if current order is not ascending we need to reverse the sorted two lists
        //to get the reverse ordering
        if (!ascending) {
            // Each list is reversed on its own, so numeric rows stay ahead of non-numeric rows in
            // both orders. Example: cells "7", "abc" and "3" place the rows holding 7 and 3 before
            // the row holding abc, whether ascending or descending.
            Collections.reverse(sortableNumberList);
            Collections.reverse(sortableStringList);
        }

        int n = 0;
        Vector sortedList = new Vector();
        for (int i = 0; i < sortableNumberList.size(); i++) {
            SortableRowObject aRowObject = sortableNumberList.get(i);
            Vector aRow = (Vector) aRowObject.rowObject;
            sortedList.add(aRow);
            // Records where display row n sat in unsortedData.
            rowIndex[n++] = aRowObject.rowNo;
        }

        for (int i = 0; i < sortableStringList.size(); i++) {
            SortableRowObject aRowObject = sortableStringList.get(i);
            Vector aRow = (Vector) aRowObject.rowObject;
            sortedList.add(aRow);
            rowIndex[n++] = aRowObject.rowNo;
        }

        return sortedList;

    }

    public int getOriginalRowNo(int row) {
        // Maps a display row back to its unsorted position; with no map, the two positions are the
        // same.
        return (this.rowIndex == null ? row : this.rowIndex[row]);
    }

}
