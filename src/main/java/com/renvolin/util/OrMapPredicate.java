package com.renvolin.util;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * A logical OR ("||") operator implementation.
 * Add sub-predicates using {@link #addPredicate}.
 */
public class OrMapPredicate extends AbstractCompoundMapPredicate
{
	/**
	 * Return true if any of the inner criteria matches the incoming map
	 */
	public boolean matches( Map propertyMap )
	{
		// Stops at the first matching sub-predicate; with none it returns false.
		for ( Iterator it = getPredicates().iterator(); it.hasNext(); )
		{
			PropertyMapPredicate pred = (PropertyMapPredicate) it.next();
			if ( pred.matches(propertyMap) )
				return true;
		}
		return false;
	}
	
	/**
	 * Return the OR concatenation of the objects that match each of the inner criteria
	 */
	public Collection getMatchedMaps( PropertyMapRepository rep )
	{
		Iterator it = getPredicates().iterator();
		// A set so a map matched by several sub-predicates is returned once.
		Collection finalResults = new HashSet();
		while( it.hasNext() )
		{
			PropertyMapPredicate pred = (PropertyMapPredicate) it.next();
			Collection results = rep.getMaps(pred);
			finalResults.addAll(results);
		}
		return finalResults;
	}
	
	public String toString()
	{
		StringBuffer sb = new StringBuffer("OrMapPredicate: ");
		sb.append(getPredicates());
		return sb.toString();
	}
}
