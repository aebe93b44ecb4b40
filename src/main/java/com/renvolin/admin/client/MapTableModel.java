/*
 * Table model that turns a Map into rows of key and value, then hands them to SortableTableModel
 * with the given column names and sortable flag.
 */
package com.renvolin.admin.client;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class MapTableModel extends SortableTableModel {

    public MapTableModel(Map map, Vector columnNames, boolean isSortable) {
    	super(convertMapToVector(map), columnNames, isSortable);
    }
    
    /**
     * Row order follows the map's key iteration order, so a LinkedHashMap {a=1, b=2} gives rows
     * [a, 1] then [b, 2]. A null map throws NullPointerException.
     */
    public static Vector convertMapToVector(Map map) {
        Vector data = new Vector();
        Iterator keys = map.keySet().iterator();
        for(; keys!=null && keys.hasNext();) {
            Object key = keys.next();
            Object value = map.get(key);
            Vector aRow = new Vector();
            aRow.add(key);
            aRow.add(value);
            data.add(aRow);
        }
        return data;
    }

}
