package com.renvolin.datamanager;

import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;

import java.sql.SQLException;

/**
 * Derives value0 / value1, rounded to the nearest integer. Argument order matters: argType0 is the
 * dividend.
 */
public class MeanDerivedMetric extends AbstractDerivedMetric {
    /** for Logging */
    private static final String LOG_TAG = "MeanDerivedMetric";

    private static final boolean debug = PropertyFile.getBoolean("MeanDerivedMetric.debug", false);

    /**
     * Construct with an abstract type and two argument types. The argument
     * types are not interchangeable.
     */
    protected MeanDerivedMetric(String abstractType, final String argType0,
            final String argType1) {
        super(abstractType, argType0, argType1);
    }

    @Override
    public String getDerivationRule() {
        return "mean";
    } // end getDerivationRule

    /*
     * (non-Javadoc)
     * @see com.renvolin.datamanager.AbstractDerivedMetric#getMetricValue(java.lang.String, long, java.lang.String, long)
     */
    @Override
    public long getMetricValue(final String argType0, final long value0,
            final String argType1, final long value1) {
        super.checkArgTypes(argType0, argType1);
        return getMetricValue(value0, value1);
    }

    /*
     * (non-Javadoc)
     * @see com.renvolin.datamanager.AbstractDerivedMetric#getMetricValue(int, long, int, long)
     */
    @Override
    public long getMetricValue(final int argID0, final long value0,
            final int argID1, final long value1) throws SQLException {
        super.checkArgIDs(argID0, argID1);
        return getMetricValue(value0, value1);
    }

    /**
     * A zero divisor always yields 0. The warning is logged only when the dividend is nonzero.
     */
    private long getMetricValue(final long value0, final long value1) {
        // if both values are zero, don't issue a warning
        if (value1 == 0) {
            if (value0 == 0) {
                return 0;
            }
            // Don't compute means when the divisor is zero
            final String[] argTypes = super.getArgumentTypes();
            Log.warn.msg(LOG_TAG, argTypes[0], " = ", value0, " / ",
                    argTypes[1], " = ", value1);
            return 0;
        }
        // Add half the divisor to round to the nearest integer
        final long roundup = (value1 >> 1);
        final long result = (value0 + roundup) / value1;
        if (debug) {
            Debug.info.msg(LOG_TAG, super.getAbstractType(), " ", value0, "/", value1,
                    " = ", result);
        }
        return result;
    }

} // end class MeanDerivedMetric
