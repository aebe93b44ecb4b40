package com.renvolin.admin;

import java.util.Map;

/**
 * A two-column key/value display. The map is shared with the caller, not copied. The header labels
 * are null unless they are given.
 */
public class ContentMap extends ContentViewElement {

    /**
     * current map
     */
    protected Map map;

    /**
     * label to be put on the header of the key column.
     */
    protected String keyColumnLabel;

    /**
     * label to be put on the header of the value column.
     */
    protected String valueColumnLabel;

    public ContentMap(Map map) {
        this.map = map;
    }

    public ContentMap(Map map, String keyColumnLabel, String valueColumnLabel) {
        this.map = map;
        this.keyColumnLabel = keyColumnLabel;
        this.valueColumnLabel = valueColumnLabel;
    }

    public Map getMap() {
        return map;
    }

    public void setMap(Map map) {
        this.map = map;
    }

    public String getKeyColumnLabel() {
        return keyColumnLabel;
    }

    public void setKeyColumnLabel(String keyColumnLabel) {
        this.keyColumnLabel = keyColumnLabel;
    }

    public String getValueColumnLabel() {
        return valueColumnLabel;
    }

    public void setValueColumnLabel(String valueColumnLabel) {
        this.valueColumnLabel = valueColumnLabel;
    }
}
