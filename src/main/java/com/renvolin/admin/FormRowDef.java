package com.renvolin.admin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Row of a form layout: its index and its columns (FormColumnDef), in order.
 */
public class FormRowDef implements Serializable {

    /**
     * Starts at 0 until setIndex is called. It is not derived from the row's position in any list.
     */
    protected int index;
    /**
     * Starts as an empty list; setColumnDefs stores the list it is given and the getter hands out
     * the live list.
     */
    protected List columnDefs = new ArrayList();

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List getColumnDefs() {
        return columnDefs;
    }

    /**
     * A null list is stored as given, after which getColumnDefs returns null.
     */
    public void setColumnDefs(List columnDefs) {
        this.columnDefs = columnDefs;
    }
}
