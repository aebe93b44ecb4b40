package com.renvolin.dataprovider;

import com.renvolin.util.PropertyMapPredicate;

/**
 * DataQueryAdaptor is used to provide different data context. e.g. history data
 * vs. cache data etc.
 */
public interface DataQueryAdaptor
{
    /**
     * Wildcard markers for matching values; the soft and hard forms are told apart by their
     * symbols.
     */
    public static final String SOFT_WILDCARD="*";
    public static final String HARD_WILDCARD="$";

    /**
     * Sets the entity condition for matching the subtree of managed entities.
     */
    public void setManagedEntityPredicate(PropertyMapPredicate predicate);

    /**
     * Issues a SQL type query DMLs. The returned result should be an analogous to the RowSet object.
     */
    public ResultData query(String s);

    /**
     * Returns the numerical result for the count(*) of the inner query. This number is independent from
     * setRowStart() and setRowLimit().
     */
    public long getResultTotal(String queryText);

    public String[] getStatus();
    public void close();
}
