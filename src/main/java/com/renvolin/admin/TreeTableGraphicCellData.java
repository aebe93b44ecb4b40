package com.renvolin.admin;

import java.io.Serializable;
import java.util.List;

/**
 * The STATUS_ and ICON_ fields are public static and not final, so any code can reassign them
 * globally.
 */
public class TreeTableGraphicCellData implements Serializable {
    /*
     * Status values of the table cell.
     */
    public static int STATUS_GRAY = 0;
    public static int STATUS_GREEN = 1;
    public static int STATUS_YELLOW = 2;
    public static int STATUS_RED = 3;

    /*
     * html code describing an image file for an icon (ICON_GRAY, ICON_GREEN, ICON_YELLOW, ICON_RED)
     */
    public static String ICON_GRAY = "<img src=\"images/grayicon.gif\" width=\"9\" height=\"9\">";
    public static String ICON_GREEN = "<img src=\"images/greenicon.gif\" width=\"9\" height=\"9\">";
    public static String ICON_RED = "<img src=\"images/redicon.gif\" width=\"9\" height=\"9\">";
    public static String ICON_YELLOW = "<img src=\"images/yellowicon.gif\" width=\"9\" height=\"9\">";

    /*
     * html code describing an image file for a status icon (target up, target down, critical, warning)
     */
    public static String ICON_TARGET_UP_STATUS = "<img src=\"images/targetup_status.png\" width=\"12\" height=\"12\">";
    public static String ICON_TARGET_DOWN_STATUS = "<img src=\"images/targetdown_status.png\" width=\"12\" height=\"12\">";
    public static String ICON_CRITICAL_STATUS = "<img src=\"images/critical_status.png\" width=\"12\" height=\"12\">";
    public static String ICON_WARNING_STATUS = "<img src=\"images/warning_status.png\" width=\"12\" height=\"12\">";

    /**
     * Expected to be one of the STATUS_ constants, but any int is kept.
     */
    private int _status;

    /*
     * if the cell depends on a list of values, then this represents an
     * array of strings for each of these values.
     */
    private List _values;

    /*
     * If there is just one value that is associated with the cell,
     * this field specifies it.  In the event that _value is null
     * and _values is non-null, then the list of values is implied.
     */
    private String _value;

    /*
     * A tooltip that is associated to the cell.
     */
    private String _toolTip;


    /**
     * No field is checked; values and value may both be null.
     */
    public TreeTableGraphicCellData(int status, List values, String value, String toolTip) {
        _status = status;
        _values = values;
        _value = value;
        _toolTip = toolTip;
    }

    public int getStatus() {
        return _status;
    }

    public void setValues(List values) {
        _values = values;
    }

    public List getValues() {
        return _values;
    }

    public String getValue() {
        return _value;
    }

    public String getToolTip() {
        return _toolTip;
    }

    /**
     * Returns only the single value, so it yields null when the cell relies on the values list.
     */
    public String toString() {
        return _value;
    }
}
