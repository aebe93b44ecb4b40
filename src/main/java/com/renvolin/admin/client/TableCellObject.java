package com.renvolin.admin.client;

import java.io.Serializable;

import javax.swing.ImageIcon;

/**
 * Table cell value that keeps display, raw, tooltip and metadata separately, so a cell can show
 * one thing while sorting or acting on another.
 */
public class TableCellObject implements Serializable {
    /**
     * Represents the value to show in the table cell.
     */
    private Object _displayValue;

    /**
     * Tooltip for the table cell.
     */
    private String _tooltip;

    /**
     * If required, this is the object related to this cell.
     */
    private Object _metadata;

    /**
     * The underlying raw cell value; defaults to the display value.
     */
    private Object _rawValue;


    public TableCellObject(Object displayName, Object rawValue, String tooltip, Object metadata) {
        _displayValue = displayName;
        // A null raw value falls back to the display value, so getRawValue is null only when both
        // are null. setRawValue(null) can still clear it later.
        _rawValue = (rawValue == null ? displayName : rawValue);
        _tooltip = tooltip;
        _metadata = metadata;
    }

    public Object getDisplayValue() {
        return _displayValue;
    }

    public void setDisplayValue(Object displayValue) {
        _displayValue = displayValue;
    }

    public Object getRawValue() {
        return _rawValue;
    }

    public void setRawValue(Object rawValue) {
        _rawValue = rawValue;
    }

    public Object getMetadata() {
        return _metadata;
    }

    public void setMetadata(Object metadata) {
        _metadata = metadata;
    }

    public String getTooltip() {
        return _tooltip;
    }

    public void setTooltip(String tooltip) {
        _tooltip = tooltip;
    }

    /**
     * True only when the display value is an ImageIcon, which tells renderers to draw an icon
     * instead of text.
     */
    public boolean isIconCell() {
        if (_displayValue instanceof ImageIcon) {
            return true;
        }

        return false;
    }

    /**
     * Non-string display values, icons included, render as an empty string.
     */
    public String toString() {
        if (_displayValue instanceof String) {
            return (String) _displayValue;
        }

        return "";
    }
}
