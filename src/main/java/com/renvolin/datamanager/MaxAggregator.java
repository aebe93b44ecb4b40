/*
 * Reports the maximum held by the aggregator base class, as an int, as a long, or as the decimal
 * text of the long.
 */
package com.renvolin.datamanager;

public class MaxAggregator extends AbstractAggregator {
    /** for Logging */
    private static final String LOG_TAG = "MaxAggregator";

    @Override
    public int intValue() {
        return super.intMax();
    }

    @Override
    public long longValue() {
        return super.longMax();
    }

    @Override
    public String toString() {
        return String.valueOf(longValue());
    }
}
