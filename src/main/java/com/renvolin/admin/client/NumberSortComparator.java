package com.renvolin.admin.client;

import java.util.Comparator;

/**
 * Orders SortableRowObject rows whose valueToSort is a Number by its double value, with nulls
 * sorting first.
 */
public class NumberSortComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        // null objects are smaller
        if ((o1 == null) && (o2 != null)) {
            return -1;
        }

        if ((o1 != null) && (o2 == null)) {
            return 1;
        }

        if ((o1 == null) && (o2 == null)) {
            return 0;
        }

        SortableRowObject row1 = (SortableRowObject)o1;
        SortableRowObject row2 = (SortableRowObject)o2;

        // Double.compare gives a total order: NaN sorts after every number, and -0.0 sorts before
        // 0.0.
        return Double.compare(toDouble(row1.valueToSort), toDouble(row2.valueToSort));
    }

    /**
     * Numbers compare by value; anything else by its parsed string form.
     */
    private double toDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        // A value that is not a Number must parse as a double, e.g. "12.5". Otherwise
        // NumberFormatException reaches the sort caller.
        return Double.parseDouble(value.toString());
    }
}
