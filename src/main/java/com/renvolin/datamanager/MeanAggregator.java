/*
 * Turns the base's accumulated long value and its sample count into a mean rounded to the nearest
 * integer; intValue range-checks that mean through checkInt, and toString spells out the
 * arithmetic.
 */
package com.renvolin.datamanager;

public class MeanAggregator extends AbstractAggregator {
    /** for Logging */
    private static final String LOG_TAG = "MeanAggregator";

    @Override
    public int intValue() {
        final long longValue = longValue();
        super.checkInt(longValue);
        return (int) longValue;
    }

    @Override
    public long longValue() {
        return getMean(super._longValue(), _samples, null);
    }

    @Override
    public String toString() {
        super._longValue();
        final StringBuffer sb = new StringBuffer();
        getMean(super._longValue(), _samples, sb);
        return sb.toString();
    }

    /**
     * Returns the mean rounded to the nearest integer; if sb is not null, the
     * computation is described in it.
     */
    private long getMean(final long longValue, final int samples, StringBuffer sb) {
        final double dvalue = longValue;
        final double dsamples = samples;
        // With zero samples the mean is 0.0, so the result is (long) 0.5 = 0.
        final double mean = samples > 0 ? dvalue / dsamples : 0.0;
        final double rounded = mean + .5;
        // The cast truncates toward zero, so adding .5 first rounds positive means half-up: 7 / 2
        // = 3.5 + .5 = 4.0 => 4, and 5 / 3 = 1.67 + .5 = 2.17 => 2.
        final long result = (long) rounded;
        if (sb != null) {
            sb.append(longValue).append(" / ").append(samples).append(" = ").append(mean)
                    .append(" + .5 = ").append(rounded).append(" => ").append(result);
        }
        return result;
    }
}
