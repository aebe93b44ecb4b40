package com.renvolin.analytics.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renvolin.analytics.AnalysisException;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.BitSet;
import org.junit.Test;

public class StatisticsTest {

  @Test
  public void distributions() throws Exception {
    // 0.9^10 + 10*0.1*0.9^9 + 45*0.01*0.9^8
    assertEquals(0.9298091736, Statistics.binomcdf(10, 2, 0.1), 1e-9);
    assertEquals(1.0, Statistics.binomcdf(10, 3, 0.0), 0);
    assertEquals(2.228138852, Statistics.getTquantile(0.975, 10), 1e-8);
    assertEquals(-4.032142984, Statistics.getTquantile(0.005, 5), 1e-8);
    assertTrue(Double.isNaN(Statistics.getTquantile(0.975, 0)));
  }

  @Test(expected = AnalysisException.class)
  public void binomcdfRejectsProbabilityAboveOne() throws Exception {
    Statistics.binomcdf(10, 2, 1.5);
  }

  @Test
  public void unpairedTTestGivesIntervalOfMeanDifference() {
    // Means 2 and 5, variances 1: se = sqrt(2/3), Welch df = 4, t(0.975; 4) = 2.776445105.
    double half = 2.776445105 * Math.sqrt(2.0 / 3.0);
    assertArrayEquals(new double[] { 3 - half, 3 + half },
        Statistics.unpairedtTest(new double[] { 1, 2, 3 }, new double[] { 4, 5, 6 }, 0.05), 1e-8);
  }

  @Test
  public void similarityAndSlotComparison() {
    // Means 2.5 and 3: 1 - 0.5/2.5; frequencies over 2 bins of [1,4]: {.5,.5} against {0,.5}
    // (0 and 5 lie outside).
    DblPoint sim = Statistics.compDistrSimilarity(new double[] { 1, 2, 3, 4 }, new double[] { 0, 3, 4, 5 }, 2);
    assertEquals(0.8, sim.getFirst(), 1e-12);
    assertEquals(0.5, sim.getSecond(), 1e-12);
    // Two slots of 4 points, windows of 2: profiles {1.5, 3.5} and {2.5, 3.5}.
    double[][] m = Statistics.computeComparisonMatrix(new double[] { 1, 2, 3, 4, 2, 3, 3, 4, 9 }, 1, 2, 4);
    assertArrayEquals(new double[] { 0, 0.5 }, m[0], 1e-12);
    assertArrayEquals(new double[] { 0.5, 0 }, m[1], 1e-12);
  }

  @Test
  public void histogramMarksOutliersWithinBin() {
    // Bin [2,11) holds ten 2s and one 9; the 9 lies more than 2 std from the bin mean.
    double[] metric = { 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 9, 99 };
    BitSet flags = new Histogram(10, metric).markOutliers(metric);
    assertEquals(1, flags.cardinality());
    assertTrue(flags.get(10));
  }

  @Test
  public void transactionRanksCoverWholeCluster() {
    // Five transactions on a line, distance |i-j|/10: one cluster with centroid 2, whose
    // distances 0, 0.1 and 0.2 fall in ranks 0, 1 and 2 of three.
    double[][] sim = new double[5][5];
    for (int i = 0; i < 5; i++)
      for (int j = 0; j < 5; j++)
        sim[i][j] = Math.abs(i - j) / 10.0;
    GraphMST mst = new GraphMST(sim, 0);
    ArrayList clusters = mst.compClusters(5, 0.3);
    int[] ranks = new EventGraphAnalysis().computeTrunsRanking(3, clusters, sim, mst.getInd(),
        mst.computeClusterCentroids(clusters, sim));
    assertArrayEquals(new int[] { 2, 1, 0, 1, 2 }, ranks);
  }

  @Test
  public void twoLineFitUsesWholeSegmentAfterBreakMoves() throws Exception {
    // Flat to x=2, then a noisy rise: the first split at 4.5 gives the right line 5 points,
    // the final break at 2 gives it 8, and all 8 must be fitted.
    double[] x = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };
    double[] y = { 2, 2, 2, 3.5, 3.5, 5.5, 5.5, 7.5, 7.5, 9.5 };
    Regression2 model = new Regression2();
    model.setData(x, y);
    double[][] out = model.fitLines();
    double xb = model.getxb();
    int n = 0;
    for (double xi : x)
      if (xi >= xb) n++;
    double[] sx = new double[n], sy = new double[n];
    for (int i = 0, j = 0; i < x.length; i++)
      if (x[i] >= xb) { sx[j] = x[i]; sy[j] = y[i]; j++; }
    Regression fresh = new Regression();
    fresh.setX(sx);
    fresh.setY(sy);
    fresh.fitLine();
    assertEquals(fresh.getb1(), out[1][1], 1e-9);
    assertEquals(fresh.getb0(), out[1][0], 1e-9);
  }

  @Test
  public void callGraphEdgeSetGivesChildTransitionProbabilities() throws Exception {
    // Root calls A; A calls B and C: edges 0->1 with 1.0, 1->2 and 1->3 with 0.5 each.
    File f = File.createTempFile("callgraph", ".txt");
    f.deleteOnExit();
    try (FileWriter w = new FileWriter(f)) {
      w.write("***** config_ids *****\n1,ResponseTime\n2,VisitCount\n");
      w.write("***** metrics *****\nmeID,instanceClassID,methodID,refTS,metricAbstractID,sample_sum,sample_count\n");
      for (int me = 1; me <= 3; me++) {
        String c = "C" + me, m = "m" + me;
        w.write(me + "," + c + "," + m + ",0,1,10.0\n");
        w.write(me + "," + c + "," + m + ",0,2,1.0\n");
      }
      w.write("***** managed_entities *****\nme_id,callerClassID,callerMethodID,instanceClassID,methodID,entryPointID,entryPointTypeID,ref_ts\n");
      w.write("1,n/a,n/a,C1,m1,e,t,0\n");
      w.write("2,C1,m1,C2,m2,e,t,0\n");
      w.write("3,C1,m1,C3,m3,e,t,0\n");
    }
    CallGraph cg = new CallGraph();
    cg.createCallGraph(f.getPath());
    CallGraphEdgeNum[] edges = cg.computeEdgeSet();
    assertEquals(3, edges.length);
    double sumFromA = 0;
    for (CallGraphEdgeNum e : edges) {
      if (e.getEdge().getFirst() == 0)
        assertEquals(1.0, e.getEfr(), 1e-12);
      else {
        assertEquals(1, e.getEdge().getFirst());
        assertEquals(0.5, e.getEfr(), 1e-12);
        sumFromA += e.getEfr();
      }
    }
    assertEquals(1.0, sumFromA, 1e-12);
  }

  /**
   * Outliers leave X and Y together: by their X bin's spread (bins [10,55) and [55,100]: 40 and 100
   * go; a bin of equal X values has none), or by their Y series, after which the data are binned.
   */
  @Test
  public void conditionalDistributionRemovesOutliersFromItsData() {
    ConditionalDistribution cd = new ConditionalDistribution(2);
    cd.setX(new double[] { 10, 10, 40, 10, 10, 90, 10, 10, 91, 10, 92, 10, 93, 100 });
    cd.setY(new double[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14 });
    cd.removeOutliersbyCondGauss(1.5);
    assertArrayEquals(new double[] { 10, 10, 10, 10, 10, 10, 10, 10, 90, 91, 92, 93 }, cd.getXdata(), 0);
    assertArrayEquals(new double[] { 1, 2, 4, 5, 7, 8, 10, 12, 6, 9, 11, 13 }, cd.getYdata(), 0);
    cd.setX(new double[] { 5, 5, 5, 5, 20, 21, 22, 23 });
    cd.setY(new double[] { 1, 2, 3, 4, 5, 6, 7, 8 });
    cd.removeOutliersbyCondGauss(1.5);
    assertArrayEquals(new double[] { 5, 5, 5, 5, 20, 21, 22, 23 }, cd.getXdata(), 0);

    cd.setX(new double[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 });
    cd.setY(new double[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 50 });
    assertEquals(9, cd.removeXYOutliers(new double[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 }, 1.5).length);
    java.util.Vector[] bins = cd.computeDataForConditionalDistr();
    assertEquals(9, bins[0].size() + bins[1].size());
  }
}
