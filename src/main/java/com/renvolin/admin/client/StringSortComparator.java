/*
 * Orders SortableRowObject rows by the string form of their valueToSort, with a null row placed
 * before any non-null row and two nulls counted as equal.
 */
package com.renvolin.admin.client;

import java.util.Comparator;

public class StringSortComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        // Objects of other types are only logged here; the method does not return early for them.
        if (!((o1 instanceof SortableRowObject) && (o2 instanceof SortableRowObject))) {
           GuiDebug.debug("Trying to compare instances of non SortableRowObject objects.");
        }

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

        // The order is lexicographic on toString, so the values 10 and 9 compare as "10" against
        // "9" and 10 sorts first.
        return row1.valueToSort.toString().compareTo(row2.valueToSort.toString());
    }

    public boolean equals(Object obj) {
        return true;
    }
}
