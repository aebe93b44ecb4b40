/*
 * Builds a statistical baseline for one metric series and derives a low/high range and an alert
 * threshold from it. The data comes in either as copied values and timestamps, or, through the
 * second constructor, as per-bucket sums, squared sums and counts. Callers choose the steps:
 * optional filtering, moving-average smoothing with computeMvAverages, then a range method and a
 * threshold method, each writing the shared lowRange, highRange and thresHold fields. Several
 * steps depend on earlier ones: raw-mode computeRange, computeRangeAndThresHold and
 * computeMetricTrend read smMetric, computeThresHoldFromPDF raises its result to at least
 * highRange, and computeCDFVal needs the histogram built by computeThresHold. Static
 * aggregateMetric averages rows that share a timestamp.
 */
package com.renvolin.analytics.impl;

import java.util.Arrays;
import java.util.Vector;

public class BaseLineModel {

    private int nData = 0;
    private double[] metricData;
    private double[] ts;
    /**
     * Results of the range and threshold methods; they stay 0 until one of those methods runs, so
     * the highRange floor in computeThresHoldFromPDF only matters if a range method ran first.
     */
    private double highRange = 0;
    private double lowRange = 0;
    private double thresHold = 0;
    /**
     * Target coverage for both threshold searches, e.g. 90 aims at the value at or below which
     * about 90% of samples fall.
     */
    private int consistLevel = 99; // percent
    private double fLevel = 0;
    /**
     * Moving-average output of computeMvAverages; it is null until that call, so getSmDataSize,
     * raw-mode computeRange, computeRangeAndThresHold and computeMetricTrend need it first.
     */
    private double[] smMetric = null;
    private double[] smTS = null;
    private int scaleFactor = 1;
    /**
     * Per-bucket sums, squared sums and sample counts set by the aggregated constructor;
     * computeRange pools sumX, sumXsq and count into one mean and deviation.
     */
    private double[] sumX = null;
    private double[] sumXsq = null;
    private int[] count = null;
    private double[] maxX = null;
    private double[] minX = null;
    /**
     * Set by computeThresHold and read by computeCDFVal, so computeCDFVal works only after that
     * call.
     */
    Histogram metricDistr;

    /**
     * Chooses the path in computeRange: false uses smMetric, true pools the per-bucket sums.
     */
    private boolean aggrData = false;

    public BaseLineModel() {
    }

    /**
     * Copies the inputs, so later changes to the caller's arrays do not reach the model; _ts must
     * be at least as long as _metricData. Timestamps are divided by scaleFactor, which still holds
     * its initial 1 here, and a later setScaleFactor call does not rescale them.
     */
    public BaseLineModel(double[] _metricData, double[] _ts) {
        nData = _metricData.length;
        this.metricData = new double[nData];
        this.ts = new double[nData];
        System.arraycopy(_metricData, 0, metricData, 0, nData);
        System.arraycopy(_ts, 0, ts, 0, nData);

        for (int k = 0; k < nData; k++) {
            this.ts[k] = this.ts[k] / scaleFactor;
        }
        aggrData = false;
    }

    /**
     * All six arrays are copied at the length of _sumX, and aggrData is set so that computeRange
     * pools the sums.
     */
    public BaseLineModel(double[] _sumX, double[] _sumXsq, double[] _ts,
            int[] _count, double[] _maxX, double[] _minX) {
        int nStat = _sumX.length;
        sumX = new double[nStat];
        sumXsq = new double[nStat];
        ts = new double[nStat];
        count = new int[nStat];
        maxX = new double[nStat];
        minX = new double[nStat];
        System.arraycopy(_sumX, 0, sumX, 0, nStat);
        System.arraycopy(_sumXsq, 0, sumXsq, 0, nStat);
        System.arraycopy(_ts, 0, ts, 0, nStat);
        System.arraycopy(_count, 0, count, 0, nStat);
        System.arraycopy(_maxX, 0, maxX, 0, nStat);
        System.arraycopy(_minX, 0, minX, 0, nStat);

        for (int k = 0; k < nStat; k++) {
            this.ts[k] = this.ts[k] / scaleFactor;
        }
        aggrData = true;

    }

    public void setAggrFlag(boolean _aggrFlag) {
        aggrData = _aggrFlag;
    }

    public void setConsistLevel(int _consistLevel) {
        consistLevel = _consistLevel;
    }

    public void setScaleFactor(int _factor) {
        scaleFactor = _factor;
    }

    public int getScaleFactor() {
        return scaleFactor;
    }

    public int getConsisLevel() {
        return consistLevel;
    }

    public double getHighRange() {
        return highRange;
    }

    public double getLowRange() {
        return lowRange;
    }

    public double getThresHold() {
        return thresHold;
    }

    public void setFlevel(double _fLevel) {
        fLevel = _fLevel;
    }

    public double getfLevel() {
        return fLevel;
    }

    /**
     * These getters hand out the internal arrays themselves, not copies.
     */
    public double[] getSmoothMetric() {
        return smMetric;
    }

    public double[] getSmoothTS() {
        return smTS;
    }

    public double[] getMetricData() {
        return metricData;
    }

    public double[] getTS() {
        return ts;
    }

    public int getSmDataSize() {
        return smMetric.length;
    }

    //filter the original dataSet
    public void filterOrigData(double fLevel) {

        // A level of 0 leaves the data untouched.
        if (fLevel == 0) {
            return;
        }
        Vector<Object> fData = new Vector<Object>();
        Statistics curStats = new Statistics();
        curStats.computeBasicStats(metricData);
        double minVal = curStats.getMin();
        double maxVal = curStats.getMax();
        int newNdata = 0;

        int k;
        for (k = 0; k < nData; k++) {
            // Drops values above (1 - fLevel) of the maximum or below (1 - fLevel) of the minimum;
            // e.g. fLevel 0.1, max 200 and min 10 keep values in [9, 180], and with positive data
            // the lower cut falls under the minimum and drops nothing.
            if (metricData[k] > (1 - fLevel) * maxVal) {
                continue;
            }
            if (metricData[k] < (1 - fLevel) * minVal) {
                continue;
            }
            DblPoint addData = new DblPoint(metricData[k], ts[k]);
            fData.add(addData);
            newNdata++;
        }

        // Rebuilds both arrays at the surviving count, keeping value/timestamp pairs aligned and
        // in their original order.
        nData = newNdata;
        metricData = new double[nData];
        ts = new double[nData];
        DblPoint addData;
        for (k = 0; k < nData; k++) {
            addData = (DblPoint) fData.get(k);
            metricData[k] = addData.getFirst();
            ts[k] = addData.getSecond();
        }
    }

    //compute threshold as CDF in PDF
    public void computeThresHoldFromPDF() {
        double[] sortedData = new double[nData];
        System.arraycopy(metricData, 0, sortedData, 0, nData);
        Arrays.sort(sortedData);
        // consistLevel * nData / 100 is integer division before ceil; e.g. 90 and 55 points give
        // 4950 / 100 = 49, so the threshold is the 50th smallest value.
        int thrshInd = (int) Math.ceil(consistLevel * nData / 100);
        thresHold = sortedData[thrshInd];
        // Keeps the threshold at or above highRange from an earlier range step, or above 0 if none
        // ran.
        thresHold = Math.max(thresHold, highRange);
    }

    public void computeMvAverages(int winSize) {
        int halfWinSize = (winSize - 1) / 2;

        //check if the windows size is even
        if (Math.IEEEremainder(winSize, 2.0) == 0) {
            // Even sizes return here and leave smMetric and smTS unchanged, because an even window
            // has no single centre sample.
            return;
        }
        int k;
        // One mean per full window position; e.g. 20 points with winSize 5 give 16 means, the
        // first labelled with ts[2].
        int nSmData = nData - winSize + 1;

        smMetric = new double[nSmData];
        smTS = new double[nSmData];
        Statistics curStats = new Statistics();

        double[] curData = new double[winSize];
        double[] tmpTS = new double[winSize];
        for (k = 0; k < nSmData; k++) {
            System.arraycopy(metricData, k, curData, 0, winSize);
            curStats.computeBasicStats(curData);

            smMetric[k] = curStats.getMean();
            // Each mean is labelled with the timestamp at the window centre.
            smTS[k] = ts[halfWinSize + k];
        }
    }

    public void computeRangeAndThresHold() {
        Statistics curStats = new Statistics();
        curStats.computeBasicStats(smMetric);
        double meanVal = curStats.getMean();
        // Dividing by the square root of the count gives the standard error of the smoothed mean,
        // so the band is mean ± 2 and the threshold mean + 3 standard errors.
        double sigVal = curStats.getStd() / Math.sqrt(smMetric.length);

        lowRange = meanVal - 2 * sigVal;
        highRange = meanVal + 2 * sigVal;
        thresHold = meanVal + 3 * sigVal;

    }

    public void computeRange() {
        double meanVal, sigVal;
        if (aggrData == false) {
            Statistics curStats = new Statistics();
            curStats.computeBasicStats(smMetric);
            meanVal = curStats.getMean();
            sigVal = curStats.getStd();
        } else {
            // Pools the buckets: mean = total sum / total count and deviation = sqrt(total squared
            // sum / total count − mean²); e.g. sums 10 and 20 over counts 2 and 3 give a mean of
            // 30 / 5 = 6.
            int nSum = sumX.length;
            int nTotal = 0;

            int k;
            meanVal = 0;
            sigVal = 0;

            for (k = 0; k < nSum; k++) {
                nTotal += count[k];
                meanVal += sumX[k];
                sigVal += sumXsq[k];
            }

            meanVal = meanVal / nTotal;
            sigVal = Math.sqrt(sigVal / nTotal - meanVal * meanVal);
        }
        // In both modes the range is mean ± 2 deviations; thresHold is left as it was.
        lowRange = meanVal - 2 * sigVal;
        highRange = meanVal + 2 * sigVal;
    }

    /**
     * Linearly interpolates the CDF between the two bin edges around xVal; e.g. edges 10 and 20
     * with cumulative values 0.3 and 0.5 give 0.4 at 15. Values below the first edge give 0, and
     * values at or past the last edge give 1.
     */
    public double computeCDFVal(double xVal, int[] edges, double[] cdfBasePoints) {
        double cdfVal = 0;

        int nBins = metricDistr.getNumOfBins();
        if (xVal < edges[0]) {
            cdfVal = 0;
            return cdfVal;
        }
        if (xVal >= edges[nBins]) {
            cdfVal = 1;
            return cdfVal;
        }
        int binIndex = metricDistr.findBinIndex(xVal);

        //compute the interpolated values of P correspondent to xVal
        cdfVal = cdfBasePoints[binIndex] + (xVal - edges[binIndex]) * (cdfBasePoints[binIndex + 1] - cdfBasePoints[binIndex]) / (edges[binIndex + 1] - edges[binIndex]);
        return cdfVal;

    }

    public void computeThresHold(int nBins) {

        // Stored in the field so that computeCDFVal can look up bins during the search.
        metricDistr = new Histogram(nBins, metricData);

        //compute CDF
        metricDistr.createHistogram(metricData);
        int[] edges = metricDistr.getBins();
        int[] freq = metricDistr.getFreq();
        double[] probPts = new double[nBins];
        int k;
        for (k = 0; k < nBins; k++) {
            // Fraction of all nData samples that fall in each bin.
            probPts[k] = (1.0 * freq[k]) / nData;
        }

        double[] cdfBasePoints = new double[nBins + 1];

        cdfBasePoints[0] = 0;
        for (k = 1; k < nBins + 1; k++) {
            // Cumulative fractions, so the last entry equals 1.
            cdfBasePoints[k] = cdfBasePoints[k - 1] + probPts[k - 1];
        }
        //find the threshold (search)
        int th0 = edges[0], th1 = edges[nBins];
        int thNext;
        double pVal;
        // Bisection over the integer edge range; it returns once the CDF value lands within
        // 0.0005 of the target or the range narrows to adjacent integers.
        while (true) {
            if (th1 - th0 <= 1) {
                thresHold = th1;
                return;
            }
            thNext = (th0 + th1) / 2;
            pVal = computeCDFVal(thNext, edges, cdfBasePoints);
            // consistLevel / 100.0 gives the target as a fraction.
            if (Math.abs(pVal - consistLevel / 100.0) < 0.0005) {
                thresHold = thNext;
                return;
            }
            // Below the target the CDF is too small, so the lower bound moves up to the midpoint;
            // otherwise the upper bound moves down to it.
            if (pVal < (consistLevel / 100.0)) {
                th0 = thNext;
                continue;
            }
            th1 = thNext;
        }

    }

    public void computeRangeFromDistr(int nBins, double fLevel) {
        // This local histogram shadows the field, so computeCDFVal still sees the one from
        // computeThresHold.
        Histogram metricDistr = new Histogram(nBins, ts, metricData);
        metricDistr.outlierDetection(fLevel, ts);

        double[] tmpMetricData = metricDistr.getData();
        Statistics curStats = new Statistics();
        curStats.computeBasicStats(tmpMetricData);
        // The range spans the minimum and maximum of the data the histogram returns after
        // outlierDetection at the given level.
        lowRange = curStats.getMin();
        highRange = curStats.getMax();
    }

    public double[][] compMetricTrendBySmoothing(int winSize) {
        //win size should be an odd number
        int step = (int) Math.floor(0.75 * winSize);
        int halfWinSize = winSize / 2;

        //how many trend points
        int metricTrendSize = (int) Math.floor((nData * 1.0 + 1 - winSize) / step);

        double[][] metricTrend = new double[2][metricTrendSize];
        Statistics curStats = new Statistics();

        double[] curData = new double[winSize];

        for (int k = 0; k < metricTrendSize; k++) {
            System.arraycopy(metricData, k * step, curData, 0, winSize);
            curStats.computeBasicStats(curData);

            // Row 1 holds the window means and row 0 the timestamp of each window's centre sample.
            metricTrend[1][k] = curStats.getMean();
            metricTrend[0][k] = ts[k * step + halfWinSize];
        }
        return metricTrend;

    }

    public double[][] computeMetricTrend(int regrWinSize, int regrStep) throws Exception {

        // Needs smMetric and smTS from computeMvAverages.
        int k, nSmData = smMetric.length;

        // e.g. 20 smoothed points, window 5 and step 3 give 16 / 3 = 5 regressions.
        int nTrend = (nSmData - regrWinSize + 1) / regrStep;
        double[][] metricTrend = new double[2][nTrend];

        Regression baseLineRmodel = new Regression();

        double[] curXdata = new double[regrWinSize];
        double[] curYdata = new double[regrWinSize];

        for (k = 0; k < nTrend; k++) {
            System.arraycopy(smTS, k * regrStep, curXdata, 0, regrWinSize);
            System.arraycopy(smMetric, k * regrStep, curYdata, 0, regrWinSize);
            baseLineRmodel.setX(curXdata);
            baseLineRmodel.setY(curYdata);
            baseLineRmodel.fitLine();
            // Row 0 holds each window's fitted slope from getb1 and row 1 its first smoothed
            // timestamp, the reverse of the row order in compMetricTrendBySmoothing.
            metricTrend[0][k] = baseLineRmodel.getb1();
            metricTrend[1][k] = curXdata[0];
        }
        return metricTrend;
    }

    static double[][] aggregateMetric(double[] metricData, double[] ts, double sampleRate) {
        // find aggregation window
        double ts0 = ts[0];
        // Counts the leading rows that share ts[0] and uses that count as the group size for the
        // whole series, so every group is taken to have the same length.
        int aggrWin = 1;
        int nData = 0;

        int nMetric = metricData.length;
        //since ts is ordered we can stop at the first index where ts[k] > ts[0]
        int k;
        for (k = 1; k < nMetric; k++) {
            if (ts[k] > ts0) {
                break;
            }
            aggrWin++;
        }

        // If the first two timestamps differ there is nothing to average, and the caller keeps the
        // raw series.
        if (aggrWin == 1) {
            return null;
        }

        // Trailing rows that do not fill a whole group are dropped; e.g. 10 rows in groups of 3
        // give 3 averages.
        int nAggr = nMetric / aggrWin;

        double[][] aggrMetric = new double[nAggr][2];

        for (k = 0; k < nAggr; k++) {
            // Each output row is [first timestamp of the group, mean of the group].
            aggrMetric[k][0] = ts[k * aggrWin];
            aggrMetric[k][1] = 0;

            for (int j = 0; j < aggrWin; j++) {
                aggrMetric[k][1] += metricData[k * aggrWin + j];
            }
            aggrMetric[k][1] = aggrMetric[k][1] / aggrWin;
        }

        return aggrMetric;

    }
}
