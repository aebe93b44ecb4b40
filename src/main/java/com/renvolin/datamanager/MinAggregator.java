package com.renvolin.datamanager;

/**
 * implements MIN aggregation 
 */
public class MinAggregator extends AbstractAggregator {
    private static final String LOG_TAG = "MinAggregator";

    /* (non-Javadoc)
     * @see java.lang.Number#intValue()
     */
    public int intValue() {
        return super.intMin();
    }

    /* (non-Javadoc)
     * @see java.lang.Number#longValue()
     */
    public long longValue() {
        return super.longMin();
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return String.valueOf(longValue());
    }

}
