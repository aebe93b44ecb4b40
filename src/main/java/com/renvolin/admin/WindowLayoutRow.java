/*
 * Holds a row height and the column list passed to the constructor, keeping that list reference as
 * given, without copying or a null check.
 */
package com.renvolin.admin;

import java.io.Serializable;
import java.util.List;

/**
 * WindowLayoutRow
 */
public class WindowLayoutRow implements Serializable {
    
    private int _height;
    private List _columnList;

    public WindowLayoutRow(int height, List columnList) {
        _height = height;
        _columnList = columnList;
    }
    
    public int getHeight() {
        return _height;
    }

    public List getColumns() {
        return _columnList;
    }

}
