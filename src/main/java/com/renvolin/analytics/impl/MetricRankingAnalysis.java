/*
 * Ranks nodes by their share of the summed MetricY values and writes the node ids and integer
 * ranks as two output columns. The input needs at least 100 timestamps, and only the length of the
 * timestamp column is checked.
 */
package com.renvolin.analytics.impl;

import com.renvolin.analytics.Analysis;
import com.renvolin.analytics.AnalysisException;
import com.renvolin.analytics.AnalysisInput;
import com.renvolin.analytics.AnalysisResult;

public class MetricRankingAnalysis implements Analysis
{

  private static final String IN_TIMESTAMP = "TimeStamp";
  private static final String IN_METRICX = "MetricX";
  private static final String IN_METRICY = "MetricY";
  private static final String IN_NODEID = "NodeID";

  private static final String OUT_NODEID = "NodeID";
  private static final String OUT_RANK = "Rank";
  
  public MetricRankingAnalysis() {}
  
  public void compute(AnalysisInput input, AnalysisResult output) throws AnalysisException
  {
  double[] ts = input.getDoubleValues(IN_TIMESTAMP);
  double[] metricX = input.getDoubleValues(IN_METRICX);
  double[] metricY = input.getDoubleValues(IN_METRICY);
  int[] nodeList = input.getIntValues(IN_NODEID);

  int nData = ts.length;

  if( nData < 100 )
  {
   int errNum = AnalysisException.ERROR_INSUFFICIENT_INPUT;
   // The shortfall is counted against 100, so 80 points yield "20 additional points are required".
   String pDeficit = new Integer((100-nData)).toString();
   String msg = "NodeRanking: Not enough data for analysis. "+pDeficit+" additional points are required";
   String logMsg = "NodeRanking: Number of points is not sufficient to rank nodes. " + pDeficit + " additional points are required";
   throw new AnalysisException(errNum,msg,logMsg);
  }  
  
  MetricRanking nodeRanking = new MetricRanking( metricX, metricY, ts, nodeList );

  // computeNodeData must come first: it builds the per-node maps that computeNodeIDs reads, and
  // calling computeNodeIDs earlier would fail on a map that is not yet set.
  nodeRanking.computeNodeData();
  nodeRanking.computeNodeIDs();
  
// Compute node ranking based on normalized response time  --------------- // 
  
  int[] nodeRanks = nodeRanking.computeRankingByRespTime();

  // Set by computeNodeIDs; each output array has one entry per distinct node.
  int numOfNodes = nodeRanking.getNumOfNodes();
  int[] nodeIDs = new int[numOfNodes];
  
  nodeIDs = nodeRanking.getNodeIDs();

  output.setIntValues(OUT_NODEID,nodeIDs);
  output.setIntValues(OUT_RANK,nodeRanks); 
   
  }

  
}
