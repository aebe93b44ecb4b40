/*
 * Serializable bean describing one layout column: its position index, the control definitions
 * placed in it, internal padding, AWT insets, font and border definitions, an anchor name and row
 * and column spans. Every member is a plain getter or setter, with no validation or defaulting
 * beyond the empty control list.
 */
package com.renvolin.admin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FormColumnDef implements Serializable {

    protected int index;
    /**
     * Starts as an empty ArrayList, so getControlDefs returns non-null until setControlDefs is
     * given null.
     */
    protected List controlDefs = new ArrayList();
    protected int horizontalInternalPadding;
    protected int verticalInternalPadding;
    protected java.awt.Insets insets;

    protected FontDef fontDef;
    protected BorderDef borderDef;
    protected String anchor;

    /**
     * Spans are not checked; zero or negative values are stored as given.
     */
    protected int rowspan;
    protected int colspan;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Returns the live list, so callers that add to it change this definition directly.
     */
    public List getControlDefs() {
        return controlDefs;
    }

    public void setControlDefs(List controlDefs) {
        this.controlDefs = controlDefs;
    }

    public int getHorizontalInternalPadding() {
        return horizontalInternalPadding;
    }

    public void setHorizontalInternalPadding(int horizontalInternalPadding) {
        this.horizontalInternalPadding = horizontalInternalPadding;
    }

    public int getVerticalInternalPadding() {
        return verticalInternalPadding;
    }

    public void setVerticalInternalPadding(int verticalInternalPadding) {
        this.verticalInternalPadding = verticalInternalPadding;
    }

    public java.awt.Insets getInsets() {
        return insets;
    }

    /**
     * Stores the Insets reference itself, so later changes to that object show through getInsets.
     */
    public void setInsets(java.awt.Insets insets) {
        this.insets = insets;
    }

    public FontDef getFontDef() {
        return fontDef;
    }

    public void setFontDef(FontDef fontDef) {
        this.fontDef = fontDef;
    }

    public BorderDef getBorderDef() {
        return borderDef;
    }

    public void setBorderDef(BorderDef borderDef) {
        this.borderDef = borderDef;
    }

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public int getRowspan() {
        return rowspan;
    }

    public void setRowspan(int rowspan) {
        this.rowspan = rowspan;
    }

    public int getColspan() {
        return colspan;
    }

    public void setColspan(int colspan) {
        this.colspan = colspan;
    }

}
