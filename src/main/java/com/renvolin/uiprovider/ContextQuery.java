/*
 * A query that returns its results as a map.
 */
package com.renvolin.uiprovider;

import java.util.Map;

public interface ContextQuery extends Query {
	public Map executeContextQuery();
}
