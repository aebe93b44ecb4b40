package com.renvolin.admin;

import java.io.Serializable;

/**
 * One cell of the row the user selected in a table, put into the selection context of the view
 * context: its row, its column and its value.
 */
public class SelectionContextCellObject implements Serializable {

    /**
     * Row, column and value are fixed at construction. The value may be null and is stored as
     * given.
     */
    private int row;
    private int column;
    private Object cellValue;

    public SelectionContextCellObject(int row, int column, Object cellValue) {
        this.row = row;
        this.column = column;
        this.cellValue = cellValue;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public Object getCellValue() {
        return cellValue;
    }
}
