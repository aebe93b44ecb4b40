/*
 * Orders the vertices of a weighted graph, given as a square adjacency matrix, along a Prim-style
 * minimum spanning tree and then splits that order into clusters. The two-argument constructor
 * fills indMST with the order in which vertices are visited and Val with the weight of the edge
 * that brought each one in, plus one extra slot at the end. compClusters cuts the range of
 * positions at interior weight peaks, and computeClusterCentroids maps each range back to a
 * central vertex through indMST. Both of these read arrays set by a constructor, so they must be
 * called after construction. The one-argument constructor fills mst, wt and fr instead and leaves
 * Val unset.
 */
package com.renvolin.analytics.impl;

import java.util.ArrayList;

public class GraphMST {
  /**
   * Holds the vertex at each position of the order built by the two-argument constructor; its
   * extra last slot holds nVert.
   */
  private  int[]       indMST;
  private  int         rootMST;
  private  double[]    wt;
  private  IntPoint[]  fr;
  private  IntPoint[]  mst;
  /**
   * Val[p] is the weight of the edge that joined the vertex at position p; slots 0 and nVert both
   * hold 1.5 and act as range boundaries.
   */
  private  double[]    Val;

  /**
   * Grows a tree from vertex 0. Each pass relaxes wt[j] through the edge from the last attached
   * vertex k, picks the unattached vertex with the smallest wt and attaches it through fr. All
   * weights start at 100.0 and wt[0] never changes, so min stays 0, and the loop ends, once no
   * unattached vertex has a weight below 100.0.
   */
  public GraphMST(double [][] wAdjMatrix) {
    int nVert   = wAdjMatrix[0].length;
    wt  = new double[nVert];
    fr  = new IntPoint[nVert];
    mst = new IntPoint[nVert];
    indMST  = new int[nVert];

    for (int k=0; k < nVert; k++) wt[k] = 100.0;
    
    int  min = -1, j;
    int  k   = 0;  

    while (min != 0) {
      min = 0;
      for (j = 1; j < nVert; j++) {
        if (mst[j] == (IntPoint)null) {
          double P = 0.0;
          IntPoint e = new IntPoint(k,j);
          if (e != null) {
            if ((P = wAdjMatrix[k][j]) < wt[j]) {
               wt[j] = P;
               fr[j] = e;
            }
          }
          if (wt[j] < wt[min])
            min = j;

          if (min != 0) {
            indMST[j] = min;
          }
        }
      }
      if (min != 0) {
        mst[min] = fr[min];
      }
      k = min;
    }
        
  }

  /**
   * Returns the first index holding the smallest value below 10000.0; if the array is empty or no
   * value is below that bound, it returns 0.
   */
  public int findMinInd(double[] inData) {
    int nD = inData.length;
    double minVal = 10000.0;
    int minValInd = 0;
    for (int k=0; k < nD; k++) {
      if (inData[k] < minVal) {
        minVal    = inData[k];
        minValInd = k;
      }
    }
    return minValInd;
  }

  
  /**
   * key[u] holds the cheapest known edge from the tree to u, and 200.0 marks a vertex already
   * taken. Each pass takes the smallest key through findMinInd, appends that vertex to mstVert and
   * its key to wtVal, and then lowers the keys of the vertices still in grVert using row mInd.
   */
  public GraphMST(double [][] wAdjMatrix, int r) {
    int nVert   = wAdjMatrix[0].length;
    double key[]    = new double[nVert];
    int[]  parent   = new int[nVert+1];
    indMST  = new int[nVert+1];
    int[]  left     = new int[nVert+1];
    Val     = new double[nVert+1];
    int    ost      = nVert - 1;
    int    last     = 0;
    int    u0       = 0;
    int    next     = 0;
    ArrayList  mstVert = new ArrayList();
    ArrayList  grVert  = new ArrayList();
    ArrayList  wtVal   = new ArrayList();
    ArrayList  mstEdges = new ArrayList();
    double[]   keyVal  = new double[nVert];
    double      Max = 0.0;
  
    indMST[last] = r;
    for (int u=0; u < nVert; u++) {
      // The initial keys come from the root's row r.
      key[u]  = wAdjMatrix[r][u];
      grVert.add(new Integer(u));

      keyVal[u]  = 100.0;
    }
    // 200.0 is below findMinInd's 10000.0 bound, so a taken vertex can be picked again only when
    // no remaining key is below 200.0.
    key[r]  = 200.0; 
    keyVal[r] = 200.0;
    parent[r] =  -1;

    mstVert.add(new Integer(r));
    grVert.remove(new Integer(r));
    int prev  = r;
    int indEx = 0;
    double curWt  = 0.0;
    wtVal.add(new Double(curWt));

    while (grVert.size() > 0) {
      int  mInd = findMinInd(key);

      mstVert.add(new Integer(mInd));
      grVert.remove(new Integer(mInd));
      wtVal.add(new Double(key[mInd]));

      key[mInd] =  200.0;

      indEx++;
      mstEdges.add(new IntPoint(prev,mInd));
      prev  =   mInd;
    
      double  d1  = 0.0;
 
      for (int v = 0; v < nVert; v++) {
        if (grVert.contains(new Integer(v))) {
          if ((d1 = wAdjMatrix[mInd][v]) < key[v]) {
            parent[v] = mInd;
            key[v]    = d1;
          }
        }
      }
    }
    // Copies the visiting order into arrays indexed by position; wtVal starts with the root's 0.0,
    // which the next step replaces.
    for (int k = 0; k < nVert; k++) {
      curWt  = ((Double)wtVal.get(k)).doubleValue();
      Val[k]     = curWt;
      int curInd = ((Integer)mstVert.get(k)).intValue();
      indMST[k]       = curInd;
    }
    // Setting 1.5 at both ends gives compClusters a boundary weight for the outermost range, and
    // filling indMST[nVert] makes indMST.length nVert+1, so compClusters' first range 0..nVert
    // ends on that slot.
    Val[0]         = 1.5;
    Val[nVert]     = Val[0];
    indMST[nVert]  = nVert;
    parent[nVert]  = indMST[nVert-1];
  }

  public int[]       getInd() { return indMST; }

  public double[]    getWeights() { return Val; }

  /**
   * Scans data[indStart..indEnd] inclusive; it ignores values at or above 10000.0 and returns
   * 10000.0 for an empty range.
   */
  public  double findMin(double[] data, int indStart, int indEnd) {
    double minVal = 10000.0;
    for (int k = 0; k < indEnd - indStart + 1; k++) {
      if ( data[k + indStart] < minVal) {
         minVal = data[k+indStart];
      }
    }
    return minVal;
  }

  /**
   * Returns the first position of the largest positive Val inside the cluster. A result of 0 means
   * there is no interior position or no positive value, and compClusters reads that as "do not
   * split".
   */
  public  int findInternMax(IntPoint curCluster, int minSize) {
    int maxPos = 0;
    int clLeft = curCluster.getFirst();
    int clRight = curCluster.getSecond();
    double maxWt   = 0.0;
    // The upper bound stops minSize entries short of the right end. For a cluster of 0..20 with
    // minSize 3, it scans k from 3 up to 16.
    for (int k = clLeft + minSize; k < clRight - minSize; k++) {
      if (Val[k] > maxWt) {
        maxWt  = Val[k];
        maxPos = k;
      }
    }
    return maxPos;
  }

  /**
   * Splits positions 0..indMST.length-1 from the top down. Each pass keeps a range if it is
   * shorter than minClSize, has no interior peak, or has a peak ratio of at most ratioMax. Any
   * other range is split at its peak into two ranges that share the peak position. count ends each
   * pass as the number of ranges that were split, so the loop stops after a pass that splits none.
   */
  public ArrayList compClusters(int minClSize, double ratioMax) {
    int nVert = indMST.length;
    int numClusters = 1;

    ArrayList clustInd   = new ArrayList();
    clustInd.add(new IntPoint(0,nVert-1));

    IntPoint  curCluster = new IntPoint(0, nVert-1);
    int  count           = 1;

    while ((count > 0)) {
      numClusters = clustInd.size();
      ArrayList nextClusters  = new ArrayList();
      count = numClusters;
      for (int k = 0; k < numClusters; k++) {
          curCluster  = (IntPoint)clustInd.get(k); 
          int clStart = curCluster.getFirst();
          int clEnd   = curCluster.getSecond();
          IntPoint  leftCluster;
          IntPoint  rightCluster;
          if (clEnd - clStart < minClSize) {
            nextClusters.add(curCluster);
            count--;
          }
          else {
            int maxPos = findInternMax(curCluster, minClSize);
            if (maxPos == 0) {
               nextClusters.add(curCluster);
               count--;
            }
            else {
               double maxVal  = Val[maxPos];
               double outside = Math.min(Val[clStart], Val[clEnd]);
               double minVal  = findMin(Val, clStart, clEnd);
               // Measures the peak's height above the range's lowest weight, relative to the lower
               // of the two boundary weights. For example, ends of 1.5 and 1.5, a lowest weight of
               // 0.2 and a peak of 1.0 give 0.8/1.3 ≈ 0.62. A ratioMax of 0.5 then splits the
               // range, while 0.7 keeps it.
               double ratio   = (maxVal - minVal)/(outside - minVal);
               if (ratio <= ratioMax) {
                 nextClusters.add(curCluster);
                 count--;
               }
               else {
                  leftCluster  = new IntPoint(clStart, maxPos);
                  nextClusters.add(leftCluster);
                  rightCluster = new IntPoint(maxPos, clEnd);
                  nextClusters.add(rightCluster);
               }
            }
          }
        }
      clustInd = nextClusters;
    }

    numClusters =  clustInd.size();
    ArrayList clResult = new ArrayList();
    return clustInd;
  }

  /**
   * For each range, picks the vertex with the smallest summed weight to the others. The right end
   * of the range is left out of both loops, as it starts the next range or is the end sentinel.
   */
  public  int[]   computeClusterCentroids(ArrayList clustInd, double[][] wAdjMatrix) {
    int nClusters = clustInd.size();
    int nVert = wAdjMatrix[0].length;
    int[] clustCenters = new int[nClusters];

    for (int k = 0; k < nClusters; k++) {
      IntPoint curCluster = (IntPoint)clustInd.get(k);
      int clLeft = curCluster.getFirst();
      int clRight = curCluster.getSecond();
      int clustSize = clRight - clLeft;
      // Because minSum starts at nVert, a vertex becomes the center only if its summed weight is
      // below nVert; otherwise vertex 0 is reported.
      double minSum = 1.0 * nVert;
      int    centerIndex = 0;

      for (int j = clLeft; j < clRight; j++) {
          int rowNum = indMST[j];
          double sumDist = 0.0;
          for (int l = clLeft; l < clRight; l++) {
            int colNum = indMST[l];
            sumDist += wAdjMatrix[rowNum][colNum];
          }
          if (sumDist < minSum) {
              minSum  = sumDist;
              // Stores the graph vertex taken from indMST, not its position in the order.
              centerIndex = rowNum;
          }
      }
      clustCenters[k] = centerIndex;
    }

    return clustCenters;
  }
}
