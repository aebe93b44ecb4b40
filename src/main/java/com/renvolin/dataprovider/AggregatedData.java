package com.renvolin.dataprovider;

/**
 * AggregatedData is a data view that provides a combined view about a number of data samples.
 */
public interface AggregatedData extends Cell
{
    /**
     * Adds one sample to the aggregation; int and long samples feed the same count.
     */
    public void addIntSample(int i);

    public void addLongSample(long l);

    /**
     * Returns the number of samples included in the aggregation.
     */
    public int getCount();

    /**
     * Adds a composite type value comprising <i>count</i>, <i>sum</i>, <i>min</i>,
     * <i>max</i> that aggregates a set of samples.
     */
    public void addAggregatedSample(long count, long sum, long min, long max);
}
