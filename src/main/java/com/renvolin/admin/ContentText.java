package com.renvolin.admin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Instances of this class capture the content that needs to be rendered
 * in a view for Text type Views
 *
 */

public class ContentText extends ContentViewElement implements Serializable{
    private List _textColumns;

    public ContentText()
    {
        // The column list starts out empty, so getTextColumns never returns null.
        _textColumns = new ArrayList();
    }

    /**
     * Columns are kept in the order they were added.
     */
    public void addColumn(ContentTextColumn column)
    {
        _textColumns.add(column);
    }

    public Iterator getTextColumns()
    {
        return _textColumns.iterator();
    }
}
