package com.renvolin.admin.treetable;

import com.renvolin.admin.graphtreetable.GraphTreeTableRowData;

import java.io.Serializable;

/**
 * Row of an expandable tree table: column 0 holds the tree cell's graphic data and the later
 * columns the cells shown, expanded or not, beside it.
 */
public class ExpandableTTRowData extends GraphTreeTableRowData implements Serializable {

    public ExpandableTTRowData() {
        super();
    }

    /**
     * The cells are passed to GraphTreeTableRowData as given; index 0 is the tree cell.
     */
    public ExpandableTTRowData(Object[] cellsForRow) {
        super(cellsForRow);
    }
}
