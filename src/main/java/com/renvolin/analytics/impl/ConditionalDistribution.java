package com.renvolin.analytics.impl;

import java.util.Arrays;
import java.util.Vector;

public class ConditionalDistribution
{
    private IntPoint[] xBins; //  X bins array. Each X bin represented by an interval
    private int[] xFreq;      //  Frequency of visits  count - corresponding to the x Bins
    private double[] xData;   //  X data (abscissas) 
    private double[] yData;   //  Y data (ordinates) 
    private int nData = 0;//  Size of input data
    private int nBins = 0;//  Number of X bins

    public ConditionalDistribution(int _nBins)
    {
        this.nBins = _nBins;
        xBins = new IntPoint[nBins];
        for (int k = 0; k < nBins; k++)
            xBins[k] = new IntPoint(0, 0);
    }

    public void setData(double[][] _inData)
    {
        nData = _inData.length;
        xData = new double[nData];
        yData = new double[nData];
        for (int k = 0; k < nData; k++)
        {
            xData[k] = _inData[k][0];
            yData[k] = _inData[k][1];
        }

    }

    public void setX(double[] _xData)
    {
        nData = _xData.length;
        xData = new double[nData];
        System.arraycopy(_xData, 0, xData, 0, nData);
    }

    public double[] getXdata()
    {
        return xData;
    }

    public double[] getYdata()
    {
        return yData;
    }

    public void setY(double[] _yData)
    {
        nData = _yData.length;
        yData = new double[nData];
        System.arraycopy(_yData, 0, yData, 0, nData);
    }

    public void computexBins()
    {
        // xMin is seeded from index 1, so at least two data points are required, while xMax is
        // seeded from index 0.
        double xMin = xData[1];
        double xMax = xData[0];
        int k;
        for (k = 0; k < nData; k++)
        {
            xMin = Math.min(xMin, xData[k]);
            xMax = Math.max(xMax, xData[k]);

        }

        int binStart = (int) Math.floor(xMin);
        int binEnd = (int) Math.ceil(xMax);
        // The length is rounded up: a span of 10 over 4 bins gives a length of 3, and the last bin
        // takes the remainder.
        int binLength = (int) Math.ceil((double) (binEnd - binStart) / nBins);
        xBins[0] = new IntPoint(binStart, binStart + binLength);
        for (k = 1; k < nBins - 1; k++)
        {
            int nextBinL = xBins[k - 1].getSecond();
            xBins[k] = new IntPoint(nextBinL, nextBinL + binLength);
        }
        //  The last bin extends up to the maximum X value
        xBins[nBins - 1] = new IntPoint(xBins[nBins - 2].getSecond(), binEnd);
    }

    public int computeXfreq()
    {
        int maxBinInd = 0; //index of xBin with highest frequency
        // The array has one entry per bin.
        xFreq = new int[nBins];
        Arrays.fill(xFreq, 0);
        int k;
        for (k = 0; k < nData; k++)
        {
            // A value outside every bin is counted in bin 0.
            int binInd = findBinIndex(xData[k]);
            xFreq[binInd]++;
        }

        for (k = 0; k < nBins; k++)
        {
            // The strict comparison keeps the lowest index when frequencies tie.
            if (xFreq[k] > xFreq[maxBinInd])
                maxBinInd = k;
        }
        return maxBinInd;
    }

    public int[] getXfreq()
    {
        return xFreq;
    }

    public void computeUniformXbins(double alpha)
    {
        //  Number of pts per bin
        int numPtsPerBin = (int) Math.floor(nData * alpha);
        //  Copy x data
        double temp[] = new double[nData];
        System.arraycopy(xData, 0, temp, 0, nData);
        Arrays.sort(temp);

        int binStart = (int) Math.floor(temp[0]);
        int binEnd = (int) Math.ceil(temp[nData - 1]) + 1;
        // nBins is overwritten here, which changes the bin count every other method uses; the
        // xBins array is rebuilt to match.
        nBins = (int) Math.floor(1.0 / alpha);
        //  Bin end points
        int[] tmpBins = new int[nBins + 1];
        tmpBins[0] = binStart;
        for (int k = 1; k < nBins; k++)
            tmpBins[k] = (int) temp[k * numPtsPerBin];
        tmpBins[nBins] = binEnd;
        xBins = new IntPoint[nBins];
        for (int k = 0; k < nBins; k++)
            xBins[k] = new IntPoint(tmpBins[k], tmpBins[k + 1]);
    }

    //   Returns the index of the bin [left, right) containing val, or 0 if none does
    public int findBinIndex(double val)
    {
        int binIndex = 0;
        for (int k = 0; k < nBins; k++)
        {
            int left = xBins[k].getFirst();
            int right = xBins[k].getSecond();
            // Bins are half-open [left, right), except that the last bin also takes a value
            // equal to its right edge (binEnd).
            if (left <= val & (right > val | (k == nBins - 1 & right == val)))
            {
                binIndex = k;
                break;
            }
        }
        return binIndex;
    }

    public IntPoint[] getXbins()
    {
        return xBins;
    }

    public void removeOutliersbyCondGauss(double alpha)
    {   //  Sort xData and yData using DblPoint ordering
        DblPoint[] rawXYData = new DblPoint[nData];
        int k;
        for (k = 0; k < nData; k++)
        {
            rawXYData[k] = new DblPoint(xData[k], yData[k]);
        }
        // The pairs are sorted by DblPoint's ordering so that the bin edges below can be found by
        // one forward scan over ascending X.
        Arrays.sort(rawXYData);
        //	Compute X bins
        computexBins();
        int[] binIndices = new int[nBins + 1];
        binIndices[0] = 0;
        //	Compute bin indices directly from the sorted rawXYData array (the X data are
        //	sorted from low to high)
        k = 0;
        while (k < nBins) //  Bin edge
        {
            int curEdge = xBins[k].getSecond();
            int j = binIndices[k];
            while (true)
            {
                double curX = j < nData ? rawXYData[j].getFirst() : Double.POSITIVE_INFINITY;
                // Past the last point the scan treats the bin's right edge as reached.
                if (curX >= curEdge)
                {
                    // The stored index is the first point at or past the edge, where the next
                    // bin's scan starts.
                    binIndices[k + 1] = j;
                    break;
                }
                j++;
            }
            k++;
        }
        //	The last bin also takes the points equal to its right edge (binEnd)
        binIndices[nBins] = nData;
        //	Mark the points that are more than alpha standard deviations away from
        //	the mean of their bin
        int n2Delete = 0;
        for (k = 0; k < nBins; k++)
        {
            int lInd = binIndices[k];
            int rInd = binIndices[k + 1] - 1;
            double tmpX[] = new double[rInd - lInd + 1];
            for (int j = 0; j < tmpX.length; j++)
                tmpX[j] = rawXYData[lInd + j].getFirst();
            Statistics tmpStats = new Statistics();
            tmpStats.computeBasicStats(tmpX);
            double curMean = tmpStats.getMean();
            double curSigma = tmpStats.getStd();
            //		Check the "outlierness" of the data
            for (int j = lInd; j <= rInd; j++)
            {
                double curX = rawXYData[j].getFirst();
                // Points whose distance from the bin mean is more than alpha standard deviations
                // are marked by clearing them in the sorted copy.
                if (Math.abs(curX - curMean) > alpha * curSigma)
                {
                    rawXYData[j] = null;
                    n2Delete++;
                }
            }
        }
        //	Delete marked outliers; the kept points stay sorted by X
        int n2keep = nData - n2Delete;
        xData = new double[n2keep];
        yData = new double[n2keep];
        int j = 0;
        for (k = 0; k < nData; k++)
        {
            if (rawXYData[k] != null)
            {
                xData[j] = rawXYData[k].getFirst();
                yData[j] = rawXYData[k].getSecond();
                j++;
            }
        }
        nData = n2keep;
    }

    public double[] removeXYOutliers(double ts[], double sigFactor)
    {
        //  Marked TS data
        double[] markedTS = new double[nData];
        System.arraycopy(ts, 0, markedTS, 0, nData);
        //  Number of elements to be deleted (marked as outliers)
        int n2delete = 0;
        //	Split data into time series and use Y time series	
        int[] tsEdges = new int[nBins + 1];
        // Y is cut into nBins consecutive index ranges of nData / nBins points, with the remainder
        // going to the last range; e.g. 10 points in 3 bins give ranges of 3, 3 and 4.
        int tsBinSize = (int) Math.floor(nData / nBins);
        tsEdges[0] = 0;
        tsEdges[nBins] = nData;
        int k;
        for (k = 1; k < nBins; k++)
            tsEdges[k] = tsEdges[k - 1] + tsBinSize;
        //	Compute statistics for each time series
        for (k = 0; k < nBins; k++)
        {
            Statistics curStats = new Statistics(); //  Current Y data
            int curSize = tsEdges[k + 1] - tsEdges[k];
            double[] curData = new double[curSize];
            System.arraycopy(yData, tsEdges[k], curData, 0, tsEdges[k + 1] - tsEdges[k]);
            curStats.computeBasicStats(curData);
            double curMean = curStats.getMean();
            double curSig = curStats.getStd();
            //	  Check the current time series for outliers
            for (int j = tsEdges[k]; j < tsEdges[k + 1]; j++)
                if (Math.abs(yData[j] - curMean) > sigFactor * curSig & markedTS[j] >= 0)
                {
                    markedTS[j] = -1;
                    n2delete++;
                }
        }
        //        Delete marked outliers
        int n2keep = nData - n2delete;
        double[] newXdata = new double[n2keep];
        double[] newYdata = new double[n2keep];
        double[] newTS = new double[n2keep];
        int j = 0;
        for (k = 0; k < nData; k++)
        {
            if (markedTS[k] >= 0)
            {
                newXdata[j] = xData[k];
                newYdata[j] = yData[k];
                newTS[j] = ts[k];
                j++;
            }

        }
        xData = new double[n2keep];
        yData = new double[n2keep];
        System.arraycopy(newXdata, 0, xData, 0, n2keep);
        System.arraycopy(newYdata, 0, yData, 0, n2keep);
        nData = n2keep;
        // Only the surviving timestamps are returned.
        return newTS;
    }

    public void removeOutliersbyPoisson(int factor, double alpha)
    {
        //  Create Xdata Histogram
        Histogram xDataDistr = new Histogram(factor * nBins, xData);
        xDataDistr.createHistogram(xData);
        //  Get histogram data
        int[] edges = xDataDistr.getBins();
        int[] freq = xDataDistr.getFreq();
        //  Find the highest frequency histogram interval
        int maxBinInd = 0;
        int k;
        for (k = 0; k < factor * nBins; k++)
            if (freq[k] >= freq[maxBinInd])
                maxBinInd = k;
        // Lambda is the midpoint of the most populated histogram interval, truncated to an
        // integer; on ties the highest interval wins because of the >= comparison.
        double lambda = (edges[maxBinInd] + edges[maxBinInd + 1]) / 2;
        //  Compute X data interval tails with probability 
        //  less than alpha as considered outliers
        //  Left and right Xdata outlier limits
        int pTails[] = computePoissonTails(lambda, alpha);
        //  Extract markered data
        int n2keep = 0;
        Vector vectorXdata = new Vector();
        Vector vectorYdata = new Vector();
        for (k = 0; k < nData; k++)
            if (xData[k] > pTails[0]
                    & xData[k] < pTails[1])
            {
                n2keep++;
                vectorXdata.add(new Double(xData[k]));
                vectorYdata.add(new Double(yData[k]));
            }
        int newDataSize = vectorXdata.size();
        // The filter is abandoned when it would drop more than a quarter of the points, leaving
        // the data unchanged.
        if (newDataSize < .75 * nData)
            return;
        xData = new double[newDataSize];
        yData = new double[newDataSize];
        for (k = 0; k < newDataSize; k++)
        {
            xData[k] = ((Double) vectorXdata.get(k)).doubleValue();
            yData[k] = ((Double) vectorYdata.get(k)).doubleValue();
        }
        nData = newDataSize;
    }

    public int[] computePoissonTails(double lambda, double alpha)
    {
        double probVal = 0;
        int result[] =
                new int[2];
        // The terms are the Poisson probabilities e^-lambda * lambda^k / k!, built incrementally
        // in log form so that a large lambda does not underflow every term to 0.
        double logTerm = -lambda;
        double curTerm = Math.exp(logTerm);
        int k = 0;
        while (probVal < alpha)
        {
            probVal += curTerm;
            k++;
            logTerm += Math.log(lambda / k);
            curTerm = Math.exp(logTerm);
        }
        // The first index is the count k at which the cumulative probability first reaches alpha;
        // the second is the one at which it first exceeds 1 - alpha.
        result[0] = k;
        while (probVal <= 1 - alpha)
        {
            probVal += curTerm;
            k++;
            logTerm += Math.log(lambda / k);
            curTerm = Math.exp(logTerm);
        }
        result[1] = k;
        return result;
    }

    public Vector[] createBinData()
    {
        Vector[] binData = new Vector[nBins];
        computexBins();
        int k;
        //	Allocate vectors
        for (k = 0; k < nBins; k++)
            binData[k] = new Vector();

        for (k = 0; k < nData; k++)
        {
            int binIndex = findBinIndex(xData[k]);
            // Each entry keeps the original index of the point together with its Y value.
            binData[binIndex].add(new DblPoint(k, yData[k]));
        }
        return binData;
    }

    public Vector[] computeDataForConditionalDistr()
    {
        Vector[] binData = new Vector[nBins];
        computexBins();
        int k;
        //	Allocate vectors
        for (k = 0; k < nBins; k++)
            binData[k] = new Vector();

        for (k = 0; k < nData; k++)
        {
            int binIndex = findBinIndex(xData[k]);
            binData[binIndex].add(new Double(yData[k]));
        }
        return binData;
    }

}
