package com.renvolin.admin;

import java.io.Serializable;

/**
 * Paging state of a pageable table, kept in the table context of the view under the cell's label:
 * the first row of the page shown and the paging the user asked for (NEXT_PAGE or PREVIOUS_PAGE).
 */
public class TablePageContext implements Serializable {

    public static final int NO_ACTION = 0;
    public static final int NEXT_PAGE = 1;
    public static final int PREVIOUS_PAGE = 2;

    /**
     * First row of the page shown. It starts at 0 until setStart is called.
     */
    private int start;
    /**
     * Meant to hold one of the three constants above, but setAction stores any int without
     * checking it.
     */
    private int action = NO_ACTION;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
