package com.renvolin.admin;

import java.io.Serializable;

/**
 * Layout settings of one column cell of a form as the console gets them: padding, insets, font,
 * border, anchor and spans, copied from the column's FormColumnDef.
 */
public class FormColumnAttribute implements Serializable {

    protected int horizontalInternalPadding;
    protected int verticalInternalPadding;
    protected java.awt.Insets insets;
    protected FontDef fontDef;
    protected BorderDef borderDef;
    protected String anchor;
    protected int rowspan;
    protected int colspan;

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
