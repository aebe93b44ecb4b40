/*
 * A key-sorted TreeMap whose ordering puts smaller maps first, then compares entries pairwise by
 * key and then by value. So {a=1} sorts before {a=1, b=2}, and {a=2} sorts before {b=1}.
 */
package com.renvolin.util;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class OrderedMap extends TreeMap implements Comparable {
    public OrderedMap() 
    {
    }

    public OrderedMap(String text) 
    {
	Util.escapedStringToMap(text, this);
    }

    public OrderedMap(Map map) {
	super(map);
    }

    public int compareTo(Object obj) 
    {
	// The other object must be an OrderedMap and all keys and values must be Strings, or a
	// ClassCastException is thrown.
	OrderedMap other = (OrderedMap) obj;
	
	if ( super.size() < other.size() )
	    return -1;
	if ( super.size() > other.size() )
	    return 1;

	Iterator it = super.entrySet().iterator();
	Iterator oit = other.entrySet().iterator();
	int rc;
	// Equal sizes mean oit never runs out before it.
	while( it.hasNext() )
	{
	    Map.Entry entry = (Map.Entry) it.next();
	    Map.Entry oEntry = (Map.Entry) oit.next();
	    String key = (String) entry.getKey();
	    String oKey = (String) oEntry.getKey();
	    
	    rc = key.compareTo(oKey);
	    if ( rc != 0 )
		return rc;
	    String value = (String) entry.getValue();
	    String oValue = (String) oEntry.getValue();
	    rc = value.compareTo(oValue);
	    if ( rc != 0 )
		return rc;
	}
	return 0;
    }
}
