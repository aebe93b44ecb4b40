/*
 * Describes one tree-table column by a width string, a label and the metadata for its cells, all
 * set once in the constructor.
 */
package com.renvolin.admin;

import java.io.Serializable;

public class ContentTreeTableColumnMetadata implements Serializable {
    /**
     * Kept as a String; nothing here parses or checks it.
     */
    private String _width;
    private String _label;
    private ContentTreeTableColumnCellMetadata _columnCellMetadata;

    public ContentTreeTableColumnMetadata(String width, String label, ContentTreeTableColumnCellMetadata columnCellMetadata) {
        _width = width;
        _label = label;
        _columnCellMetadata = columnCellMetadata;
    }
    public String getWidth() {
        return _width;
    }

    public String getLabel() {
        return _label;
    }

    public ContentTreeTableColumnCellMetadata getColumnCellMetadata() {
        return _columnCellMetadata;
    }
}
