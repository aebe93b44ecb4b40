/*
 * Holds one serializable header and text pair. Both fields are public and also have getters and
 * setters, so either path reads and changes the same values.
 */
package com.renvolin.admin;

import java.io.Serializable;

public class ContentTextCell implements Serializable {
    public String cellHeader;
    public String cellText;

    /**
     * Leaves both strings null until the setters or direct field writes fill them.
     */
    public ContentTextCell()
    {
    }

    public ContentTextCell(String cellHeader, String cellText)
    {
        this.cellHeader = cellHeader;
        this.cellText = cellText;
    }

    public String getCellHeader()
    {
        return cellHeader;
    }

    public void setCellHeader(String cellHeader)
    {
        this.cellHeader = cellHeader;
    }

    public String getCellText()
    {
        return cellText;
    }

    public void setCellText(String cellText)
    {
        this.cellText = cellText;
    }
}
