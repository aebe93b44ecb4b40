package com.renvolin.admin;

import java.io.Serializable;

/**
 * A cell element that shows a text of a custom dashboard with its alignment in the cell ("left",
 * "center" or "right").
 */
public class CustomLabel extends ContentViewElement implements Serializable {

    private String text;
    /**
     * Alignment text as given. Like the text, it cannot change after construction.
     */
    private String align;

    public CustomLabel(String text, String align) {
        this.text = text;
        this.align = align;
    }

    public String getText() {
        return text;
    }

    public String getAlign() {
        return align;
    }
}
