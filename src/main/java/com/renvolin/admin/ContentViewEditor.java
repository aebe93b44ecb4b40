package com.renvolin.admin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A cell element that shows a content view being edited: the cells of the edited view, laid out in
 * an area of the given size.
 */
public class ContentViewEditor extends ContentViewElement implements Serializable {

    /**
     * Size of the editing area, fixed at construction.
     */
    private int width;
    private int height;
    /**
     * Cells of the edited view in the order added. getCells returns this list itself.
     */
    private List cells = new ArrayList();

    public ContentViewEditor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void addCell(ContentCell cell) {
        cells.add(cell);
    }

    /**
     * Returns the live list of cells, in the order they were added.
     */
    public List getCells() {
        return cells;
    }
}
