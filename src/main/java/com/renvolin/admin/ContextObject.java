package com.renvolin.admin;

/**
 * A labelled object of the console: a key naming it (a cell type such as "TABLE_CELL", or the label
 * of a combo box entry) and its value (the component of the cell, or the entry's value). Report
 * entries of tables also carry the texts printed left and right above the table.
 */
public class ContextObject {

    public String key;
    public Object value;
    /**
     * Both labels stay null when the two-argument constructor is used. All fields are public and
     * may be reassigned at any time.
     */
    public String leftLabel;
    public String rightLabel;

    public ContextObject(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public ContextObject(String key, Object value, String leftLabel, String rightLabel) {
        this(key, value);
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
    }

    /**
     * The key, which is what a combo box holding this object shows.
     */
    public String toString() {
        return key;
    }
}
