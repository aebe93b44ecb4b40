/*
 * Reads the TimeStamp and Metric columns. When both hold at least MIN_INPUT_SIZE values, it builds
 * a ten-bin equal-width Histogram of the metric, logs it, and writes its edges and counts as the
 * Bin and Frequency outputs. Otherwise it throws AnalysisException with the insufficient-input
 * code. The timestamps are only checked for length and take no other part in the result.
 */
package com.renvolin.analytics.impl;

import com.renvolin.analytics.Analysis;
import com.renvolin.analytics.AnalysisException;
import com.renvolin.analytics.AnalysisInput;
import com.renvolin.analytics.AnalysisResult;
import com.renvolin.util.Log;

public class HistogramAnalysis implements Analysis {

    private static final String IN_TIMESTAMP = "TimeStamp";
    private static final String IN_METRIC = "Metric";
    private static final String OUT_BIN = "Bin";
    private static final String OUT_FREQUENCY = "Frequency";

    private static final int MIN_INPUT_SIZE = 50;

    /**
     * Bin receives the histogram's own edge array, with binCount + 1 entries. The log lists only
     * the first ten edges beside the ten counts.
     */
    public  void compute(AnalysisInput input, AnalysisResult output) throws AnalysisException {

        boolean[] outlines = new boolean[input.getRowCount()];
        double[] ts = input.getDoubleValues(IN_TIMESTAMP);
        double[] metric = input.getDoubleValues(IN_METRIC);


        boolean chkTS = checkinput(ts);
        boolean chkMetric = checkinput(metric);


        if (chkTS && chkMetric) {
            int binCount = 10;
            int[] bin = new int[binCount + 1];
            // Frequency is one slot longer than the counts and ends in 0, so it matches Bin's
            // length.
            int[] frequency = new int[binCount + 1];
            frequency[binCount] = 0;
            Histogram metricHistogram = new Histogram(binCount, metric);
            bin = metricHistogram.getBins();

            int[] tmpFreq = metricHistogram.getFreq();
            System.arraycopy(tmpFreq, 0, frequency, 0, binCount);

            String binStr = new String();
            String freqStr = new String();

            for (int k = 0; k < binCount; k++) {
                binStr = binStr + " " + Integer.toString(bin[k]);
                freqStr = freqStr + " " + Integer.toString(frequency[k]);
            }

            Log.info.msg("HistogramAnalysis", "BIN:" + binStr+ "  and Frequency: " + freqStr);

            output.setIntValues(OUT_BIN, bin);
            output.setIntValues(OUT_FREQUENCY, frequency);

        }
        else {
            int errNum = AnalysisException.ERROR_INSUFFICIENT_INPUT;
            // The deficit is taken from the metric column alone; for example, 30 metric values
            // give 20.
            String pDeficit = new Integer(MIN_INPUT_SIZE - metric.length).toString();

            String msg = "HistogramAnalysis: Not enough data for analysis. " +
                                      pDeficit  + " additional points are required";

            String logMsg = "HistogramAnalysis: " + "Number of points is not sufficient to estimate distribution. " +
                             pDeficit + " additional points are required";

            throw new AnalysisException (errNum, msg, logMsg);    
        }
    }

    /**
     * Returns true when the array has at least MIN_INPUT_SIZE (50) entries.
     */
    public boolean checkinput(double[] inData) {
        boolean chk = true;
        int nData = inData.length;

        if (nData < MIN_INPUT_SIZE) {
            chk = false;
        }
        return chk;
    }
}
