/*
 * Pairs a column name and width with an ordered list of WindowLayoutRow objects. addRow appends to
 * that list and getRows returns the same list, so a caller's changes to it alter the column.
 */
package com.renvolin.admin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * WindowLayoutColumn
 */
public class WindowLayoutColumn implements Serializable {
    
    private String _name;
    private int _width;
    private List _rowList = new ArrayList();

    public WindowLayoutColumn(String name, int width) {
        _name = name;
        _width = width;
    }
    
    public String getName() {
        return _name;
    }

    public int getWidth() {
        return _width;
    }

    public void addRow(WindowLayoutRow row) {
        _rowList.add(row);
    }

    public List getRows() {
        return _rowList;
    }

}
