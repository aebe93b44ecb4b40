/*
 * Accumulates non-negative numeric samples into a long-typed cell. The running total is kept as
 * the cell's long value, alongside the sample count, min, max and sum of squares. Each add method
 * reads the total, checks the sample with checkSample, folds it in through addSample and writes
 * the new total back. addAggregatedSample merges a batch that was summed elsewhere. Static
 * counters shared by every instance tally cells and samples for debugging; resetDetails opens a
 * collection window and logDetails reports and closes it, so they are meant to be called in that
 * order.
 */
package com.renvolin.datamanager;

import com.renvolin.dataprovider.AggregatedData;
import com.renvolin.util.Log;

public abstract class AbstractAggregator
        extends AbstractCell
        implements AggregatedData {

    private static final String LOG_TAG = "AbstractAggregator";

    /**
     * Shared by all instances: _cells counts constructions, the other counters are bumped by
     * checkSample, and only resetDetails zeroes them.
     */
    protected static int _cells = 0;
    protected static int _totSamples = 0;
    protected static int _nonZeroSamples = 0;
    protected static int _nonZeroCells = 0;
    private static boolean _collecting = false;

    protected int _samples;
    protected long _min;
    protected long _max;
    protected double _sumOfSquares;

    protected long[] _histLimits;
    protected int[] _hist;

    /**
     * For debugging.
     * Resets counters for all instances of this class
     *
     * @see #logDetails
     */
    public static void resetDetails() {
        if (_collecting) {
            Log.warn.msg(LOG_TAG, "resetDetails() while collecting");
        }
        _cells = 0;
        _totSamples = 0;
        _nonZeroSamples = 0;
        _nonZeroCells = 0;
        _collecting = true;
    }

    /**
     * For debugging.
     * Logs counters for all instances of this class.
     *
     * @see #resetDetails
     */
    public static void logDetails() {
        if (!_collecting) {
            Log.warn.msg(LOG_TAG, "logDetails() without collecting");
            return;
        }
        Log.info.msg(LOG_TAG,
                " cells: " + _cells,
                " non-zero cells: " + _nonZeroCells,
                " samples " + _totSamples,
                " non-zero samples: " + _nonZeroSamples);
        _collecting = false;
    }

    protected AbstractAggregator() {

        // Passing a long fixes the cell type to long, which setLong in reset and in the add
        // methods requires; reset then sets the min and max sentinels.
        super(0L);
        reset();
        _cells++;
    }

    public void reset() {
        super.setLong(0);
        _samples = 0;
        // Sentinels meaning no sample yet: a first sample of 7 replaces both, giving min 7 and max
        // 7.
        _min = Long.MAX_VALUE;
        _max = Long.MIN_VALUE;
        _sumOfSquares = 0.0;
    }

    public void addIntSample(int intValue) {
        long total = super._longValue();
        // Runs before the total is updated, because a total of 0 at this point is what marks the
        // first non-zero sample of this cell.
        checkSample(total, intValue);
        long newTotal = addSample(total, intValue);
        super.setLong(newTotal);
    }

    public void addLongSample(long longValue) {
        long total = super._longValue();
        checkSample(total, longValue);
        super.setLong(addSample(total, longValue));
    }

    public void addStringSample(String strValue) {
        throw new UnsupportedOperationException("no stringValue for numeric");
    }

    public abstract int intValue();

    public abstract long longValue();

    public double doubleValue() {
        throw new UnsupportedOperationException("no doubleValue for AbstractAggregator");
    }

    protected long addSample(long total, long iValue) {
        _samples++;
        if (iValue < _min) {
            _min = iValue;
        }
        if (iValue > _max) {
            _max = iValue;
        }
        _sumOfSquares += (iValue * iValue);
        total += iValue;
        return total;
    }

    public String stringValue() {
        return String.valueOf(longValue());
    }

    public int getCount() {
        return _samples;
    }

    public int intMin() {
        // With no samples this reports 0 and leaves the sentinel in place for later samples.
        long min = longMin();
        super.checkInt(min);
        return (int) min;
    }

    public int intMax() {
        if (_max == Long.MIN_VALUE) {
            // Stores 0 in place of the sentinel, so after this call the max no longer starts from
            // Long.MIN_VALUE.
            _max = 0;
        }
        super.checkInt(_max);
        return (int) _max;
    }

    public long longMin() {
        return (_min == Long.MAX_VALUE) ? 0 : _min;
    }

    public long longMax() {
        if (_max == Long.MIN_VALUE) {
            _max = 0;
        }
        return _max;
    }

    public double getSumOfSquares() {
        return _sumOfSquares;
    }

    public void setHist(int[] histLimits) {
    }

    public void setHist(long[] histLimits) {
    }

    private void checkSample(long total, long iValue) {
        if (iValue < 0) {
            throw new IllegalStateException("data < 0 : " + iValue);
        }
        _totSamples++;
        if (iValue > 0) {
            // Example: samples 0, 5, 3 on a fresh cell bump _totSamples three times and
            // _nonZeroSamples twice. _nonZeroCells is bumped once, when 5 arrives while the total
            // is still 0.
            _nonZeroSamples++;
            if (total == 0) {
                _nonZeroCells++;
            }
        }
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Compares only the sample count and the total, not min, max or sum of squares.
        AbstractAggregator other = (AbstractAggregator) obj;
        return (other._samples == _samples) &&
                (other._longValue() == _longValue());
    }

    public void addAggregatedSample(long sum, long min, long max, long sampleCount) {
        // A count of zero or less leaves the cell unchanged. Otherwise count, min, max and total
        // take in the batch as given; the sum of squares and the static debug counters are not
        // touched here.
        if (sampleCount > 0) {
            long total = super._longValue();
            _samples += sampleCount;
            if (min < _min) _min = min;
            if (max > _max) _max = max;
            super.setLong(total + sum);
        }
    }

}
