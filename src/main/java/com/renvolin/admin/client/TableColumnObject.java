package com.renvolin.admin.client;

import java.io.Serializable;

/**
 * Table column identifier that keeps the column's name together with the metadata of the column,
 * so a table header shows the name while selection handling can read the metadata.
 */
public class TableColumnObject implements Serializable {
    /**
     * Name shown in the column header.
     */
    private String _columnName;

    /**
     * Metadata of the column (a Map of context keys for the columns of content tables).
     */
    private Object _metadata;

    /**
     * Either argument may be null. toString copes with a null name, and the metadata is stored as
     * given.
     */
    public TableColumnObject(String columnName, Object metadata) {
        _columnName = columnName;
        _metadata = metadata;
    }

    public String getColumnName() {
        return _columnName;
    }

    /**
     * May be null. Callers cast it to the type they expect.
     */
    public Object getMetadata() {
        return _metadata;
    }

    /**
     * The header shows the column name; a null name shows as an empty string.
     */
    public String toString() {
        return (_columnName == null) ? "" : _columnName;
    }
}
