/*
 * Keeps a column label, an int width and a list of text cells. The list is created on the first
 * addRow when the constructor received null.
 */
package com.renvolin.admin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContentTextColumn implements Serializable {

    private int columnWidth = 200;
    private String _label;
    private List _textRows;

    public ContentTextColumn(String width, String label, List textRows)
    {
        // This always replaces the 200 default; a null or non-numeric width makes Integer.parseInt
        // throw NumberFormatException.
        columnWidth = Integer.parseInt(width);
        _label = label;
        // The list is stored as passed, not copied, so rows added here also appear in the caller's
        // list.
        _textRows = textRows;
    }


    public void addRow(ContentTextCell textCell)
    {
        if(_textRows == null)
        {
            _textRows = new ArrayList();
        }
        _textRows.add(textCell);
    }

    public void removeRow(ContentTextCell textCell)
    {
        // Removing from a column with no list does nothing; List.remove drops only the first equal
        // cell.
        if(_textRows == null)
            return;
        else
        {
            _textRows.remove(textCell);
            return;
        }
    }

    public int getWidth()
    {
        return columnWidth;
    }

    public String getLabel()
    {
        return _label;
    }

    public List getTextRows()
    {
        return _textRows;
    }

    public int getColumnWidth()
    {
        return columnWidth;
    }

    public void setColumnWidth(int columnWidth)
    {
        this.columnWidth = columnWidth;
    }
}
