/*
 * Turns timestamped metric samples into a ten-point trend. The timestamps are made relative, split
 * into ten histogram bins and converted back to absolute time afterwards. Each bin reports the
 * mean metric of the samples that fall in it, placed at the bin's center. Inputs with fewer than
 * 50 timestamps or metric values are rejected with an insufficient-input exception.
 */
package com.renvolin.analytics.impl;

import com.renvolin.analytics.AnalysisException;
import com.renvolin.analytics.AnalysisInput;
import com.renvolin.analytics.AnalysisResult;

import java.util.Arrays;

public class TrendAnalysis extends TimeStampRelatedAnalysis {
    

    private final static String IN_TIMESTAMP = "TimeStamp";
    private final static String IN_METRIC    = "Metric";
    
    private final static String OUT_TIMESTAMP = "TimeStamp";
    private final static String OUT_METRIC    = "Metric";
    
    public void compute(
        AnalysisInput  input, 
        AnalysisResult output
    ) throws AnalysisException {
        
        double[]  ts = input.getDoubleValues(IN_TIMESTAMP);
        double[]  metric = input.getDoubleValues(IN_METRIC);
        
        boolean chkTS     = checkinput(ts);
        boolean chkMetric = checkinput(metric);
        
        if(chkTS && chkMetric) {
            // save original timeStamp of the first item and then convert 
            // original timestamps to relative values with origin as zero
            double minTs = toRelativeTS(ts);
            
            int pointCount  = 10;
            double[] outputTS     = new double[pointCount];
            double[] outputMetric = new double[pointCount];
            Arrays.fill(outputMetric, 0.0);
            
            int nData = ts.length;
            Histogram tsHistogram = new Histogram(pointCount, ts);
            int[] edges = tsHistogram.getBins();
            tsHistogram.createHistogram(ts);
            int[] freq  = tsHistogram.getFreq();
            // metric is read at the same index as ts, so it must hold at least as many values as
            // ts, but checkinput compares each length only against 50.
            for(int k=0; k<nData; k++) {
                double val = ts[k];
                int indX   = tsHistogram.findBinIndex(val);
                // A negative index means the timestamp falls in no bin, so its metric value is
                // left out of every mean.
                if(indX >= 0) {
                    outputMetric[indX] += metric[k];
                }
            }
            
            for (int k=0; k<pointCount; k++) {
                // The bin center is the midpoint of its two edges, for example edges 0 and 10 give
                // 5. With ten bins this reads edges[10], so getBins must return at least eleven
                // edges.
                outputTS[k] = (edges[k]+edges[k+1])/2;
                // Empty bins keep 0.0 instead of being divided by zero.
                if(freq[k] > 0) {
                    outputMetric[k] /= freq[k];
                }
            }
            
            // restore orignal ts values from relative timestamps
            toAbsoluteTS(outputTS, minTs);
            
            output.setDoubleValues(OUT_TIMESTAMP, outputTS);
            output.setDoubleValues(OUT_METRIC, outputMetric);
        } else {
            int errNum = AnalysisException.ERROR_INSUFFICIENT_INPUT;
            String msg = "TrendAnalysis: Not enough data for analysis";
            String logMsg = "TrendAnalysis: Number of points is not sufficient to estimate trend";
            throw new AnalysisException(errNum, msg, logMsg);
        }
    }
    
    /**
     * Returns true only for 50 or more entries, so 49 gives false. A null array throws
     * NullPointerException.
     */
    public boolean checkinput(double[] inData) {
        boolean chk = true;
        int nData = inData.length;
        if(nData < 50) {
            chk = false;
        }
        
        return chk;
    }

}
