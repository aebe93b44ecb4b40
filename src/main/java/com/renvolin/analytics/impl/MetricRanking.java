package com.renvolin.analytics.impl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

//=== Cotains the algorithms used to compute node ranking --------------------------------------------------------------------//


public class MetricRanking
{

 private double[] metricX;
 private double[] metricY;
 private double[] ts;
 private int[] nodeList;

 private int[] nodeIDs = null;
 private int[] nodeCounts;
 private int nData;
 private int numOfNodes = 0;
  
 HashMap nodeMultiplicity;

 HashMap nodeMetricX = new HashMap();
 HashMap nodeMetricY = new HashMap();

 public MetricRanking( double[] _metricX, double[] _metricY, double[] _ts, int[] _nodeList )
 {
  // Length is taken from metricX; the other arrays must be at least this long or arraycopy throws.
  nData = _metricX.length;
  
// Deep copy - allocate arrays and copy input arrays into internally 
// allocated arrays
  metricX = new double[nData];
  metricY = new double[nData];
  ts      = new double[nData];
  nodeList= new int[nData];

  System.arraycopy( _metricX, 0, metricX, 0, nData);
  System.arraycopy( _metricY, 0, metricY, 0, nData);
  System.arraycopy( _ts, 0, ts, 0, nData);  
  System.arraycopy( _nodeList, 0, nodeList, 0, nData);  
  
 }

// compute node multiplicities, as well as metric averages over the entire node set -----
 		
 public void computeNodeData()
 {
  // Maps are rebuilt on each call, so repeated calls do not accumulate sums.
  nodeMultiplicity = new HashMap();
  nodeMetricX = new HashMap();
  nodeMetricY = new HashMap();

  for( int k = 0; k < nData; k++)
  {
   Integer nodeInd = new Integer(nodeList[k]);

   if( nodeMultiplicity.containsKey(nodeInd))
   {
    int count = ((Integer)nodeMultiplicity.get(nodeInd)).intValue() + 1;
    nodeMultiplicity.put(nodeInd,new Integer(count));
	
   }
   else
    nodeMultiplicity.put(nodeInd,new Integer(1));    	 
   
// Dealing with x Data --------------------------------------   
   
   
   if( nodeMetricX.containsKey(nodeInd))
   {
    double val = ((Double)nodeMetricX.get(nodeInd)).doubleValue() + metricX[k];
    nodeMetricX.put(nodeInd, new Double(val));
   }
   else
    nodeMetricX.put(nodeInd, new Double(metricX[k]));
   
// Dealing with y data ( response time ) ----------------------------------- 

   if( nodeMetricY.containsKey(nodeInd))
   {
    double val = ((Double)nodeMetricY.get(nodeInd)).doubleValue() + metricY[k];
    nodeMetricY.put(nodeInd, new Double(val));
   }
   else
    nodeMetricY.put(nodeInd, new Double(metricY[k]));
   
   
  }
  
 }

// create array of node Ids and node multiplicities ( for node normalization ) -------

 public  void computeNodeIDs()
 {
  
  // computeNodeData must run first; nodeMultiplicity is null until then.
  numOfNodes = nodeMultiplicity.size();
  nodeIDs = new int[numOfNodes];
  nodeCounts = new int[numOfNodes];
  
  // nodeIDs and nodeCounts follow this map's iteration order. The other methods iterate
  // nodeMetricX and nodeMetricY and pair their values with these indices, relying on the three
  // maps holding the same keys and iterating in the same order.
  Iterator it = nodeMultiplicity.entrySet().iterator();
  for( int k = 0; k < numOfNodes; k++)
  {
   Map.Entry pair = (Map.Entry) it.next();
   
// The pair above is cast as map.Entry interface, whose value is an integer,i.e. the count
   
   nodeCounts[k] = ((Integer)pair.getValue()).intValue();

// Its key, i.e. the assigned node Id
   
   nodeIDs[k] = ((Integer)pair.getKey()).intValue();  
    
  }

 }
 
// Returns the array of nodeIDs: 

 public int[] getNodeIDs()
 { return nodeIDs; }
 
 
// Returns the number of distinct nodes: 

 public int getNumOfNodes()
 { return numOfNodes; }
 
// Evaluate metric distribution (sum = 1 ) ---------------------------------------------

 public double[] computeMetricDistr( HashMap metricDataMap )
 {
  double[] mDistr = new double[numOfNodes];
  double total;
 
// loop through all node components (key)
  Iterator it = metricDataMap.entrySet().iterator();
  total = 0.0;
  for( int k = 0; k < numOfNodes; k++)
  {
   Map.Entry pair = (Map.Entry) it.next();
   mDistr[k] = (((Double)pair.getValue()).doubleValue());  
   // Total of the per-node sums; if it is 0 every share divides by zero.
   total += mDistr[k];
  }  
  
// Normalizing the distribution ---------------
  for( int k = 0; k < numOfNodes; k++)
  mDistr[k] = mDistr[k] / total;   
 
  return mDistr;
 }

// compute node average metric over entire dataset (metric total divided by node count) ----// 
 
 public double[] computeNodeAverages( HashMap metricDataMap )
 {
  double[] nodeAverage = new double[numOfNodes];
  Iterator it = metricDataMap.entrySet().iterator();
  for( int k = 0; k < numOfNodes; k++)
  {
   Map.Entry pair = (Map.Entry) it.next();
   
   // Divides by nodeCounts[k], which is correct only while this map iterates in the same key order
   // as nodeMultiplicity.
   nodeAverage[k] = ((Double)pair.getValue()).doubleValue() / nodeCounts[k];  
  }
  
  return nodeAverage;
 }
 
// compute rankings by each node's share of the total response time ----------------------- // 
 
 public int[] computeRankingByRespTime()
 {
  int[] ranks = new int[numOfNodes];
  double totalTime = 0.0;
  
  double[] nodeRespTime = new double[numOfNodes];

  int k = 0;
  Iterator it = nodeMetricY.entrySet().iterator();
  while( it.hasNext() )
  {
   Map.Entry pair = (Map.Entry) it.next();
   nodeRespTime[k] = ((Double)pair.getValue()).doubleValue();  
   totalTime += nodeRespTime[k];
   k++;
  }
  
// Compute ranings by response time  ----------------------------------------------------   
  
  
  int minRank = 101;
  int minPos = -1;
  int sumRanks = 0;
  
  
  int maxRank = -1;
  int maxPos = -1;

  for( k = 0; k < numOfNodes; k++)
  {
   // Each rank is the node's share of total response time in percent, rounded up, so ranks may sum
   // above 100; e.g. shares 33.3/33.3/33.4 give 34+34+34 = 102.
   ranks[k] = (int)Math.ceil(100.0*nodeRespTime[k] / (totalTime));
   
   sumRanks += ranks[k];
   
   if( ranks[k] < minRank )
   {
    minRank = ranks[k];
    minPos = k;
   }
   
   if( ranks[k] > maxRank )
   {
    maxRank = ranks[k];
    maxPos = k;
   }
  }
  
//Adjust array of ranks to make sure they sum to 100 ------------------------------------  
  
  int delta = sumRanks - 100;
  
  // Surplus is taken from the largest rank, e.g. 102 becomes 34, 34, 32 once 2 is subtracted from
  // one of them.
  if( delta > 0 )
   ranks[maxPos] = ranks[maxPos] - delta;
  
  // delta is negative here, so adding it lowers the smallest rank further instead of raising it.
  if( delta < 0 )
   ranks[minPos] = ranks[minPos] + delta;
   
  return ranks;  
 }
 
// compute rankings using normalized structural and response time distributions ----------------------- // 
 
 public int[] computeRanking()
 {
  int[] ranks = new int[numOfNodes];

// Distributions and averages --------------------------------------------------------------------------// 
  
  double metricXdistr[] = computeMetricDistr( nodeMetricX );
  double metricYaverage[] = computeNodeAverages( nodeMetricY );

// Compute total of corrected distribution  ------------------------------------------------------------// 
  
  
  double total = 0.0;
  
  for( int k = 0; k < numOfNodes; k++)
  {
   // Weights each node's share of metricX by its average metricY; the ranks below are percentages
   // of this weighted total.
   total += metricXdistr[k] * metricYaverage[k]; 
  }
    
// Compute normalized ranings ------------------------------------------------------------- // 
  
  
  int minRank = 101;
  int minPos = -1;
  int sumRanks = 0;
  int maxRank = -1;
  int maxPos = -1;

  for( int k = 0; k < numOfNodes; k++)
  {
   ranks[k] = (int)Math.ceil(100.0*(metricXdistr[k] * metricYaverage[k] / total));
   
   sumRanks += ranks[k];
   
   if( ranks[k] < minRank )
   {
    minRank = ranks[k];
    minPos = k;
   }
   
   if( ranks[k] > maxRank )
   {
    maxRank = ranks[k];
    maxPos = k;
   }
  }
  
//Adjust array of ranks to make sure they sum to 100 ------------------------------------  
  
  int delta = sumRanks - 100;
  
  if( delta > 0 )
   ranks[maxPos] = ranks[maxPos] - delta;
  
  if( delta < 0 )
   ranks[minPos] = ranks[minPos] + delta;
   
  return ranks;  
 }
}
