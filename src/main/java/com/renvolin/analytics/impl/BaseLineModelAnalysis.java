/*
 * Runs the baseline model once per time slot and publishes the per-slot results. compute requires
 * at least 50 metric values and 50 timestamps, counts rows per slot, and slices each slot's
 * contiguous block of rows. Each slice has rows sharing a timestamp averaged, its time rescaled to
 * minutes from its first sample, and is passed to BaseLineModel for a distribution-based range and
 * a percentile threshold. A histogram mode gives each slot's typical value. Output arrays are
 * indexed by each slot's position among the non-empty slots in ascending order, not by slot
 * number.
 */
package com.renvolin.analytics.impl;

import com.renvolin.analytics.Analysis;
import com.renvolin.analytics.AnalysisException;
import com.renvolin.analytics.AnalysisInput;
import com.renvolin.analytics.AnalysisResult;
import com.renvolin.common.Constants;
import com.renvolin.util.PropertyFile;

import java.util.Arrays;
import java.util.Vector;

public class BaseLineModelAnalysis implements Analysis {

    /**
     * Keys for the input columns read and the output arrays written by compute.
     */
    private static final String IN_TIMESLOT = "TimeSlot";
    private static final String IN_TIMESTAMP = "TimeStamp";
    private static final String IN_METRICX = "MetricX";
    private static final String IN_Visit_Count = "VisitCount";
    private static final String OUT_LOWRANGE = "LowRange";
    private static final String OUT_HIGHRANGE = "HighRange";
    private static final String OUT_THRESHOLD = "Threshold";
    private static final String OUT_METRIC = "MetricX";
    private static final String OUT_TS = "TimeStamp";
    private static final String OUT_TVAL = "TypicalValue";

    @Override
    public void compute(AnalysisInput input, AnalysisResult output) throws AnalysisException {
        double[] tSlots = input.getDoubleValues(IN_TIMESLOT);
        double[] tsIn = input.getDoubleValues(IN_TIMESTAMP);
        double[] metricXIn = input.getDoubleValues(IN_METRICX);

        // A null array or fewer than 50 entries aborts the analysis; e.g. 30 metric values report
        // 20 additional points needed.
        if ((metricXIn == null) || (metricXIn.length < 50) || (tsIn == null) || (tsIn.length < 50)) {
            int errNum = AnalysisException.ERROR_INSUFFICIENT_INPUT;
            int nMetric = (metricXIn == null) ? 0 : metricXIn.length;
            String pDeficit = (new Integer(50 - nMetric)).toString();
            String msg = "BaseLine Model: Not enough data for analysis. " + pDeficit + " additional points are required";
            String logMsg = "BaseLine Model: Number of points is not sufficient. " + pDeficit + " additional points are required";
            throw new AnalysisException(errNum, msg, logMsg);
        }

        //compute the number of visits for each time slot
        int nPoints = tSlots.length;
        // The count array is sized from the last slot value, so tSlots must end with its largest
        // slot and hold no negative slots.
        int maxTSIndex = (int) tSlots[nPoints - 1];
        int[] timeSlotCount = new int[maxTSIndex + 1];
        Arrays.fill(timeSlotCount, 0);
        int k;
        for (k = 0; k < nPoints; k++) {
            int curTSlot = (int) tSlots[k];
            timeSlotCount[curTSlot]++;
        }

        Vector tsCount = new Vector();
        Vector tsIndex = new Vector();
        // Keeps only slots that occur, in ascending slot order.
        for (k = 0; k < maxTSIndex + 1; k++) {
            int curCount = timeSlotCount[k];
            if (curCount == 0) {
                continue;
            }
            tsCount.add(new Integer(curCount));
            tsIndex.add(new Integer(k));
        }
        //the dimension of this vector gives the number of the time-slots used in this dataset
        int numTimeSlots = tsCount.size();
        // Each row is [slot number, row count].
        int[][] timeSlotCountAndIndex = new int[numTimeSlots][2];
        for (k = 0; k < numTimeSlots; k++) {
            int curCount = (Integer) tsCount.get(k);
            timeSlotCountAndIndex[k][1] = curCount;
            int curIndex = (Integer) tsIndex.get(k);
            timeSlotCountAndIndex[k][0] = curIndex;
        }

        double sampleRate = PropertyFile.getInt("Model.GlobalSamplingRateSeconds", Constants.DEFAULT_SAMPLING_RATE_SECONDS);
        // The sampling rate in seconds is read as an int; consistLevel defaults to 90 percent.
        int consistLevel = PropertyFile.getInt("BaseLineModel.consistLevel", 90);

        //store metric and ts in these matrixes
        double[][] curData = new double[numTimeSlots][];
        double[][] curTS = new double[numTimeSlots][];
        int[] curDataSize = new int[numTimeSlots];
        double[] lowRange = new double[numTimeSlots];
        double[] highRange = new double[numTimeSlots];
        double[] thresHold = new double[numTimeSlots];
        double[] tValSet = new double[numTimeSlots];

        // Slots skipped below keep lowRange -1, while their highRange, threshold and typical value
        // stay 0.
        Arrays.fill(lowRange, -1.0);

        //build baseline model for each time-slot
        for (int tInd = 0; tInd < numTimeSlots; tInd++) {

            int curCount = timeSlotCountAndIndex[tInd][1];
            int curIndex = timeSlotCountAndIndex[tInd][0];

            if (curCount == 0) {
                continue;
            }

            // Slots with fewer than 50 rows get no model.
            if (curCount < 50) {
                String pDeficit = (new Integer(50 - curCount)).toString();
                String tsSlotInt = (new Integer(tInd)).toString();
                String logMsg = "BaseLine Model timeSlot  " + tsSlotInt + ": Number of points is not sufficient. " + pDeficit + " additional points are required";
                continue;
            }

            //find indexes of metric in original metricX
            int tsStart = 0;
            // The start index is the sum of the counts of earlier slots, so input rows must be
            // grouped by slot in the same ascending order as the slot list; e.g. counts 60 and 70
            // put the third slot at row 130.
            for (k = 0; k < tInd; k++) {
                tsStart += timeSlotCountAndIndex[k][1];
            }
            int tsEnd = tsStart + curCount - 1;

            double[] metricX = new double[curCount];
            double[] ts = new double[curCount];

            System.arraycopy(metricXIn, tsStart, metricX, 0, curCount);
            System.arraycopy(tsIn, tsStart, ts, 0, curCount);

            // When rows repeat a timestamp, they are replaced by one averaged row per timestamp
            // group.
            double[][] aggrData = BaseLineModel.aggregateMetric(metricX, ts, sampleRate);
            if (aggrData != null) {
                int nAggr = aggrData.length;
                ts = new double[nAggr];
                metricX = new double[nAggr];
                for (k = 0; k < nAggr; k++) {
                    ts[k] = aggrData[k][0];
                    metricX[k] = aggrData[k][1];
                }
            }

            double winSize = sampleRate / 60;

            //normalize time-series to have origin in minute zero
            int nData = metricX.length;
            double ts0 = ts[0];
            for (k = 0; k < nData; k++) {
                // Dividing by 60000 treats the timestamps as milliseconds and turns the
                // differences into minutes, so the first sample sits at 0.
                ts[k] = 1.0 * (ts[k] - ts0) / 60000;
            }

            //do mode analysis for the metric within a cluster
            Histogram globalDistr = new Histogram(10, metricX);
            // The mode of a 10-bin histogram of the slot's values becomes its typical value.
            double tVal = globalDistr.computeMode();
            tValSet[tInd] = tVal;

            // build baseline for metricX
            BaseLineModel baseModel = new BaseLineModel(metricX, ts);
            baseModel.setConsistLevel(consistLevel);

            // The range must come first: this outlier pass with 10 bins at level 0.025 sets low
            // and high, and the percentile threshold then uses highRange as its floor.
            baseModel.computeRangeFromDistr(10, .025);
            baseModel.computeThresHoldFromPDF();

            double[] tmpData = baseModel.getMetricData();
            double[] tmpTS = baseModel.getTS();

            lowRange[tInd] = baseModel.getLowRange();
            highRange[tInd] = baseModel.getHighRange();
            thresHold[tInd] = baseModel.getThresHold();
        }

        // Set range, threshold and typical value for each time-slot
        output.setDoubleValues(OUT_LOWRANGE, lowRange);       //the range for the metric itself
        output.setDoubleValues(OUT_HIGHRANGE, highRange);
        output.setDoubleValues(OUT_THRESHOLD, thresHold);
        output.setDoubleValues(OUT_TVAL, tValSet);
    }
}
