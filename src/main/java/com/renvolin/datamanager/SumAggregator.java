package com.renvolin.datamanager;

public class SumAggregator extends AbstractAggregator {

    /** sum of the samples, checked to fit into an int */
    public int intValue() {
        long sum = _longValue();
        // Throws via checkInt when the sum lies outside the int range, rather than letting the
        // cast below wrap.
        checkInt(sum);
        return (int) sum;
    }

    /** sum of the samples */
    public long longValue() {
        return _longValue();
    }

    /** sum and sample count */
    public String toString() {
        StringBuffer b = new StringBuffer();
        b.append(_longValue()).append(" (/").append(_samples).append(")");
        return b.toString();
    }

}
