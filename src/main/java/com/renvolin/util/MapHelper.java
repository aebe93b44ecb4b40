/*
 * Builds HashMaps wrapped by Collections.synchronizedMap, so single calls lock the map, but
 * iterating one still needs the caller to hold its lock.
 */
package com.renvolin.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MapHelper {
    private static String LOG_TAG = "MapHelper";

    public static Map newConcurrentHashMap() {
	return Collections.synchronizedMap(new HashMap());
    }

    public static Map newConcurrentHashMap(int initialSize) {
	return Collections.synchronizedMap(new HashMap(initialSize));
    }
}
