package com.renvolin.uiprovider;

import java.util.Map;

/** 
 * Defines an interface for a callback provider to determine a string value to display
 * 
 */
public interface CellTableEvalClassIF {

    /**
     * @param key
     * @param valueObject
     * @param context
     * @return String[]
     * The return should be a array of two strings,
     * the first element is the string value to display in the cell,
     * the second element is the tool tip string.
     */
    public String[] evaluate(String key, Object valueObject, Map context);
}
