/*
 * Builds histograms with integer edges over a copy of a series of doubles, and derives means, a
 * mode and outlier filters from them. The constructors or setBins fix edges, nBins and freq. The
 * counting methods then assign each stored value to a bin, and the outlier and mode methods read
 * the freq, data and per-bin lists those calls leave behind. findBinIndex treats bin k as the
 * half-open range [edges[k], edges[k+1]) over nBins+1 edges. findEqsBinIndex and
 * compEqualSizeHistogramFromCDF use nBins-1 inner cut points instead, so each counting method has
 * to be paired with edges in its own layout.
 */
package com.renvolin.analytics.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Vector;

public class Histogram {

  private int nBins                = 10;
  private int[] edges;
  private int[] freq;
  /**
   * Per-bin lists of points, filled by either computeHistWithBinData method.
   */
  private ArrayList[] binData;
  private int posMaxLeft           = 0;
  private int posMaxRight          = 0;
  private boolean   uniModal       = true;
  private int nData                = 0;
  private double[] data;
  /**
   * Indexes of the empty bins, set by outlierDetection; null until then.
   */
  private int[]    zeroBins        = null;
  /**
   * Per-bin sums during counting, turned into means by computeBinMeans or computeEqSFreq.
   */
  private double[] binMeans        = null;

  public Histogram() {
  }

  public Histogram(int _nBins) {
    nBins = _nBins;
  }

  /**
   * Builds equal-width bins from floor(min) up to ceil(max + 0.99). The width is the integer
   * quotient of the span by nBins, and the last bin takes the remainder. For example, values from
   * 3.2 to 47.5 with 10 bins give edges 3, 7, ..., 39 and 49, so the last bin is 10 wide. Counting
   * stops at the first value that falls in no bin, leaving freq partly filled. An empty input
   * fails at tmpData[0].
   */
  public Histogram(int _nBins, double[] inData) {
    nBins = _nBins;
    edges = new int[nBins+1];
    freq  = new int[nBins];  
    nData = inData.length;
    data  = new double[nData];
    System.arraycopy(inData,0,data,0,nData);
    double[] tmpData = new double[nData];
    System.arraycopy(inData,0,tmpData,0,nData);
    java.util.Arrays.sort(tmpData);
    edges[0]     = (int)Math.floor(tmpData[0]);
    edges[nBins] = (int)Math.ceil(tmpData[nData - 1] + 0.99);
    int  binSize = Math.round((edges[nBins] - edges[0])/(nBins));
    for (int k = 1; k < nBins; k++) {
      edges[k] = edges[k-1] + binSize;
    }
    int binIndex = -1;
    java.util.Arrays.fill(freq, 0);
    for (int k = 0; k < nData; k++) {
      binIndex = findBinIndex(inData[k]);
      if (binIndex < 0) {
        System.out.println("Value " + inData[k] +
                            " is out of range k = " + k);
        return;
      }
      else {
        freq[binIndex] = freq[binIndex] + 1;
      }
    }
  }

  /**
   * Uses the same layout with a 0.5 margin on the top edge, but bins each value together with its
   * timestamp through computeHistWithBinData(_ts), which also sets freq. _ts needs at least as
   * many entries as _inData.
   */
  public Histogram(int _nBins, double[] _ts, double[] _inData) {
    nBins = _nBins;
    edges = new int[nBins+1];
    freq  = new int[nBins];  
    nData = _inData.length;
    data  = new double[nData];
    System.arraycopy(_inData,0,data,0,nData);
    double[] tmpData = new double[nData];
    System.arraycopy(_inData,0,tmpData,0,nData);
    java.util.Arrays.sort(tmpData);
    edges[0] = (int)Math.floor(tmpData[0]);
    edges[nBins] = (int)Math.ceil(tmpData[nData - 1] + 0.5);
    int  binSize = Math.round((edges[nBins] - edges[0])/(nBins));
    for (int k = 1; k < nBins; k++) {
      edges[k] = edges[k-1] + binSize;
    }
    int binIndex = -1;
    java.util.Arrays.fill(freq, 0);

    binData = computeHistWithBinData(_ts);
  }

  /**
   * Equal-weight bins. Each inner edge is the sorted value at a multiple of ceil(binWeight*nData),
   * capped at the last index.
   * For binWeight 0.25 and 10 values, that step is 3, giving the values at indexes 3, 6 and 9.
   */
  public Histogram(double binWeight, double[] inData) {
                      // Equal weight Histogram
    nData  = inData.length;
    nBins = (int)Math.ceil(1.0/binWeight + 0.0);
    edges = new int[nBins+1];
    freq  = new int[nBins];  
    data  = new double[nData];
    System.arraycopy(inData,0,data,0,nData);
    double[] tmpData = new double[nData];
    System.arraycopy(inData,0,tmpData,0,nData);
    java.util.Arrays.sort(tmpData);
    int numBinWidth = (int)Math.ceil(binWeight*nData);
    edges[0] = (int) tmpData[0];
    // The top edge is the truncated maximum plus one. Nothing is counted here, so freq stays all
    // zero.
    edges[nBins]   = (int) tmpData[nData-1] + 1;
    for (int k = 1; k < nBins; k++) {
      edges[k] = (int) tmpData[Math.min(k*numBinWidth, nData-1)];
    }
  } 

  public ArrayList[] getBinData() {
    return binData;
  }

  /**
   * The bin count is one less than the array length, and it copies all nBins+1 entries.
   */
  public void setBins(int[] _edges) {
    nBins = _edges.length - 1;
    edges = new int[nBins + 1];
    freq = new int[nBins];
    System.arraycopy(_edges, 0, edges, 0, nBins + 1);
  }

  /**
   * Keeps _nBins as given and copies the whole _edges array, so the caller picks the layout:
   * nBins+1 edges for findBinIndex, or nBins-1 cut points for findEqsBinIndex.
   */
  public void setBins(int[] _edges, int _nBins) {
    nBins = _nBins;
    edges = new int[_edges.length];
    freq  = new int[nBins];
    System.arraycopy(_edges, 0, edges, 0, edges.length);
  }

  public int[] getBins() {
    return edges;
  }

  public int getNumOfBins() {
    return nBins;
  }

  public int[] getFreq() {
    return freq;
  }
  
  public int[] getZeroBins() {
    return zeroBins;
  }

  /**
   * Maps a value against nBins-1 ascending cut points. A value below edges[0] goes to bin 0, a
   * value at or above edges[nBins-2] goes to the last bin, and a value in [edges[k], edges[k+1])
   * goes to bin k+1. For example, with nBins 4 and cuts 10, 20 and 30, the value 5 goes to bin 0,
   * 15 to bin 1, 25 to bin 2 and 30 to bin 3.
   */
  public int findEqsBinIndex(double val) {
      int binIndex = -1;
      if (val < edges[0]) return 0;
      if (val >=  edges[nBins-2]) return nBins-1;
      for (int k = 0; k < nBins-2; k++) {
          if ((val >= edges[k]) && (val < edges[k+1])) {
               return (k+1);
          }
      }
      return binIndex;
  }

  /**
   * Scans the bins in order; with ascending edges, -1 means the value is below edges[0] or at or
   * above edges[nBins].
   */
  public int findBinIndex(double val) {
    int binIndex = -1;
    for (int k = 0; k < nBins; k++) {
        if ((val >= edges[k]) && (val < edges[k+1])) {
             binIndex = k;
             break;
        }
    }
    return binIndex;
  }

  public int getPosMaxLeft() {
     return   posMaxLeft;
  }

  public int  getPosMaxRight() {
    return posMaxRight;
  }

  /**
   * Needs edges and freq from a constructor or setBins. It adds each value to its bin's count and
   * to that bin's running sum in binMeans. At the first out-of-range value it prints a message and
   * returns with the counts gathered so far.
   */
  public void createHistogram(double[] inData) {
    nData  = inData.length;
    data   = new double[nData];
    System.arraycopy(inData,0,data,0,nData);
    int binIndex = -1;
    java.util.Arrays.fill(freq,0);
    binMeans = new double[nBins];
    for (int k = 0; k < nData; k++) {
      binIndex = findBinIndex(inData[k]);
      if (binIndex < 0 ) {
        System.out.println("Value " + inData[k] + " is out of range");
        return;
      }
      else {
        freq[binIndex] = freq[binIndex] + 1;
        binMeans[binIndex] +=  inData[k];
      }
    }
  }

  /**
   * Turns createHistogram's sums into means in place; an empty bin gives 0.0/0, which is NaN.
   */
  public double[] computeBinMeans() {
    for (int k = 0; k < nBins; k++) {
      binMeans[k] /= freq[k];
    }
    return binMeans;
  }

  /**
   * Works like createHistogram for cut-point edges. It allocates a fresh freq and fresh sums, bins
   * each value with findEqsBinIndex, and returns the per-bin means, or null after an unmatched
   * value. Empty bins give NaN.
   */
  public double[] computeEqSFreq(double[] inData) {
    nData = inData.length;
    data  = new double[nData];
    freq  = new int[nBins];
    binMeans = new double[nBins];

    System.arraycopy(inData,0,data,0,nData);
    int binIndex = -1;
    java.util.Arrays.fill(freq,0);

    for (int k = 0; k < nData; k++) {
      binIndex = findEqsBinIndex(inData[k]);
      if (binIndex < 0 ) {
          System.out.println("Value " + inData[k] + " is out of range");
          return null;
      }
      else {
          freq[binIndex] += 1;
          binMeans[binIndex] +=  inData[k];
      }
    }
    for (int k = 0; k < nBins; k++) {
      binMeans[k] = binMeans[k]/freq[k];
    }
    return binMeans;
  }

  /**
   * Gives the bin index of each stored value, or -1 where findBinIndex finds none.
   */
  public int[]   computeHistBinIndex() {
     int[] dataBinIndex = new int[nData];

     for (int k = 0; k < nData; k++) {
        dataBinIndex[k] = findBinIndex(data[k]);
     }
     return dataBinIndex;  
  }

  /**
   * Lists each stored value as an IntPoint of its position and its value truncated to int, then
   * resets freq to the list sizes. markOutliers relies on these IntPoints through getBinData.
   */
  public ArrayList[] computeHistWithBinData() {
    int binIndex = -1;
    binData = new ArrayList[nBins];
    int k;

    for (k=0; k < nBins; k++) binData[k] = new ArrayList();

    for (k = 0; k < nData; k++) {
       binIndex = findBinIndex(data[k]);
       IntPoint tmpData = new IntPoint(k, (int)data[k]);
       binData[binIndex].add(tmpData);  
    }

    for (k=0; k < nBins; k++) {
        freq[k] = binData[k].size();
    }

    return binData;
  }

 /**
  * Groups values the same way, but as DblPoints of timestamp and value.
  */
 public ArrayList[] computeHistWithBinData(double[] ts) {
    int binIndex = -1;
    binData = new ArrayList[nBins];
    int k;

    for (k=0; k < nBins; k++) 
        binData[k] = new ArrayList();

    for (k = 0; k < nData; k++) {
       binIndex = findBinIndex(data[k]);
       DblPoint tmpData = new DblPoint(ts[k],data[k]);
       binData[binIndex].add(tmpData);  
    }

    for (k=0; k < nBins; k++) {
        freq[k] = binData[k].size();
    }

    return binData;
  }

 public boolean getUniModalityState() {
    return uniModal;
 }

 /**
  * Acts only when at least one bin is empty. It records the empty bins in zeroBins, drops every
  * value above (1 - fLevel) times the maximum, replaces data and nData with the remaining values,
  * and returns their timestamps. For example, fLevel 0.1 and a maximum of 200 keep values up to
  * 180. With no empty bin it returns null. freq and edges are not recomputed afterwards.
  */
 public double[]  outlierDetection(double fLevel, double[] _ts) {
   // Outlier detection by relative threshold
    int numNonZeroBins = 0;
    double[] ts = null;
    int k;

    for (k = 0; k < nBins; k++) {
         if (freq[k] > 0) numNonZeroBins++;
    }
    if (numNonZeroBins < nBins) {
      int j = 0;
      zeroBins = new int[nBins - numNonZeroBins];

      for (k = 0; k < nBins; k++) {
        if (freq[k] <= 0) {
          zeroBins[j] = k;
          j = j+1;
        }  
      }
      double[] sortedData = new double[nData];
      System.arraycopy(data,0,sortedData,0,nData);
      java.util.Arrays.sort(sortedData);
      double maxVal   = sortedData[nData-1];
      double thresHold = (1 - fLevel)*maxVal;
      Vector  tsVec = new Vector();
      Vector  cleanDataVec = new  Vector();
      for (k = 0; k < nData; k++) {
          double curData = data[k];
          if (curData > thresHold) {
          }
          else {
            tsVec.add(new Double(_ts[k]));
            cleanDataVec.add(new Double(data[k]));
          }          
      }
      nData = cleanDataVec.size();        // "true" data
      data = new double[nData];
      ts   = new double[nData]; 

      for (k = 0; k < nData; k++) {
        data[k] = ((Double)cleanDataVec.get(k)).doubleValue();
        ts[k]   = ((Double)tsVec.get(k)).doubleValue();
      } 
    }
    return ts;
  }

  public double[] getData() {
     return data;
  }

  /**
   * Unpacks a list of IntPoints into two rows: row 0 holds positions in data, and row 1 holds the
   * truncated values.
   */
  public int[][] getBinData(ArrayList curBinData) {
      int binCount = curBinData.size();
      int[][] data = new int[2][binCount];

      for (int k = 0; k < binCount; k++) {
         IntPoint curPoint = (IntPoint)curBinData.get(k);
         data[0][k] = curPoint.getFirst();
         data[1][k] = curPoint.getSecond();
      }
      return data;
  }

  /**
   * Marks bins for removal, first from the top end downward and then from the bottom end upward.
   * Each walk stops at the first bin holding more than critBinSize*nData values, or once the walk
   * has already taken more than tailSize*nData. The tail check runs before a bin is added, so the
   * last bin taken can push the tail past the limit. For example, 100 values with critBinSize
   * 0.05, tailSize 0.02 and top bins of 1, 2 and 10 values remove the first two bins, 3 values in
   * all.
   */
  public double[] outlierDetectionByDistrTail(double critBinSize, double tailSize) {
      double[] cleanData = new double[nData];
      int[] dataBinIndex = computeHistBinIndex();
      boolean[] binInd2rem = new boolean[nBins];
      int totalTail = 0;
      int curBinInd = 0;
      int totalNumOfOutliers = 0;

      for (int k = 0; k < nBins; k++) {
         curBinInd = nBins - k - 1;
         if ((freq[curBinInd] > critBinSize*nData) || (totalTail > tailSize*nData)) {
          break;
        }        
        totalTail += freq[curBinInd];
        binInd2rem[curBinInd] = true;
        totalNumOfOutliers   += freq[curBinInd];  
      }
      totalTail = 0;

      for (int k = 0; k < nBins; k++) {
         curBinInd = k;
         if ((freq[curBinInd] > critBinSize*nData) || (totalTail > tailSize*nData)) {
          break;
        }        
        totalTail  += freq[curBinInd];
        binInd2rem[k] = true;
        totalNumOfOutliers += freq[curBinInd];
      }
      cleanData = new double[nData - totalNumOfOutliers];
      int j     = 0;
      // Copies the values in their original order, skipping those whose bin was marked.
      for (int k = 0; k < nData; k++) {
        int bin = dataBinIndex[k];
        if  (!(binInd2rem[bin])) {
          cleanData[j++] = data[k];
        }
      }
      return cleanData;
  }

  /**
   * Groups the stored data, not inData, through computeHistWithBinData, which also resets freq;
   * inData only sets the size of the BitSet. In each bin of 10 or more values it flags the
   * positions whose truncated value lies at least two standard deviations, as given by Statistics,
   * from that bin's mean. Bins with fewer values flag nothing.
   */
  public BitSet markOutliers(double[] inData) {

     ArrayList[] binData    = computeHistWithBinData();
     int nData              = inData.length;
     BitSet  outlierFlags   = new BitSet(nData);
     outlierFlags.clear();

     for (int k =0; k < nBins; k++) {
         int[][] tmpData    = getBinData(binData[k]);

         int dataSize       = tmpData[0].length;

         if (dataSize >= 10) {

            Statistics binDataStats = new Statistics();
            binDataStats.computeBasicStats(tmpData[1]);
            double meanVal = binDataStats.getMean(); 
            double sigma   =  binDataStats.getStd();

            for (int j=0; j < dataSize; j++) {
              if (Math.abs(tmpData[1][j] - meanVal) >= 2*sigma) {
                outlierFlags.set(tmpData[0][j]);
              }
            }
         }
     }
     return outlierFlags;
  }

  /**
   * Gives each distinct value its count divided by nData. For example, 2, 5, 2, 7 produce (2,
   * 0.5), (5, 0.25) and (7, 0.25). Afterwards the sorted array with the sentinel replaces data,
   * while nData keeps the original count.
   */
  public DblPoint[]  computePointHistogram(double[] inData) {  // computes relative frequency
    nData = inData.length;
    data  = new double[nData+1];
    System.arraycopy(inData,0,data,0,nData);
    // The sentinel sorts last, so the final run of equal values meets a larger value and gets
    // closed.
    data[nData] = Double.MAX_VALUE;
    java.util.Arrays.sort(data);
    
    ArrayList pHist       = new ArrayList();
    double   curVal      = data[0];    
    int     curIndex     = 0;

    // The loop starts at index 0, so each run of equal sorted values forms one point.
    while (curIndex < nData) {
      for (int k = curIndex+1; k < nData+1; k++) {
        if (curVal < data[k]) {
          int count = k - curIndex;

          DblPoint curPoint = new DblPoint(curVal, (1.0*count)/nData);
          pHist.add(curPoint);
          curIndex = k;
          curVal   = data[k];
          break;
        }
      }
    }
    int nPoints = pHist.size();
    DblPoint[] pointHist = new DblPoint[nPoints];
    pointHist = (DblPoint[]) pHist.toArray(pointHist);
    return pointHist;
  }

   /**
    * Computes a running sum of the second coordinates; when the input comes from
    * computePointHistogram, the last entry reaches 1 up to rounding.
    */
   public  DblPoint[]  computeCDF(DblPoint[] pointHist) {

      int nPoint = pointHist.length;
      DblPoint[]    cumDistrFunct =  new DblPoint[nPoint];
      double pSum = 0.0;
     for (int k = 0; k < nPoint; k++) {
       pSum  += pointHist[k].getSecond();
       cumDistrFunct[k] =  new DblPoint(pointHist[k].getFirst(), pSum);
     }
     return   cumDistrFunct;
   }

   /**
    * Takes the fullest bin, with ties going to the highest index because of >=, and returns the
    * midpoint of its edges; edges 3 and 7 give 5.0.
    */
   public double computeMode() {
    double mode = 0.0;
    int    mInd = 0;
    int    maxF = -1;

    for (int k = 0; k < nBins; k++) {
      if (freq[k] >= maxF) {
        mInd = k;
        maxF = freq[k];
      }
    }
    mode  = 0.5*(edges[mInd]+edges[mInd+1]);
    return mode;
   }

  /**
   * Builds nBins-1 cut points for findEqsBinIndex. For the cut (k+1)/nBins it finds the first CDF
   * step with F[j] <= cut < F[j+1], interpolates x linearly and floors the result. For example,
   * with 4 bins, cut 0.25 and the points (2, 0.2) and (6, 0.4), the cut point is 2 + 0.05*4/0.2 =
   * 3. A cut with no such step keeps edge 0.
   */
  public void     compEqualSizeHistogramFromCDF(int _nBins, DblPoint[] cumDistrFunc) {
     int nPoint = cumDistrFunc.length;
     nBins      = _nBins;
     double binWeight = 1.0/nBins;
     edges  = new int[nBins-1];

     for (int k = 0; k < nBins-1; k++) {
       double cutOff = (k+1)*binWeight;

       for (int j = 0; j < nPoint-1; j++) {
         double fFirst = cumDistrFunc[j].getSecond();
         double fSecond = cumDistrFunc[j+1].getSecond();
         
         if ((fFirst <= cutOff) && (fSecond > cutOff)) {
           double xLeft = cumDistrFunc[j].getFirst();
           double xRight  = cumDistrFunc[j+1].getFirst();
           edges[k] = (int)Math.floor(xLeft + (cutOff - fFirst)*(xRight - xLeft)/(fSecond - fFirst));
         
           break;
         }
       }
     }
  }
}
