/*
 * Classifies the trend of a metric over time in two halves. setInputData must run first.
 * monotTrend then smooths the metric and the timestamps with the same sliding-window mean, shifts
 * the averaged times so the earliest is zero and divides them by 1000. evaluateMonotonicity
 * expects that two-row result, with row 0 holding the metric and row 1 the time. It fits a line to
 * each half and turns each fitted b1 into -1, 0 or +1.
 */
package com.renvolin.analytics.impl;

public class MetricMonotonicity
{
 private double metric[];
 private double ts[];
 /**
  * Window width as a fraction of the point count, used by monotTrend.
  */
 private double intervalSize = 0.1;  
 private int nData = 0;
 
// number of data points 
 
 public MetricMonotonicity()
 {}
 
 public MetricMonotonicity( double _intervalSize )
 {
  intervalSize = _intervalSize;   
 }
  
// Set input data (deep copy) -----------------------------------------------------------------------
 
 public void setInputData( double _metric[], double _ts[] )
 {  
  int nMetricPoints = _metric.length;
  int nTSPoints     = _ts.length;
  
  // Arrays of different lengths are cut to the shorter one, so both copies stay index-aligned.
  nData = Math.min(nMetricPoints, nTSPoints);
  
  metric = new double[nData];
  ts     = new double[nData];
  
  System.arraycopy( _metric, 0, metric, 0, nData);
  System.arraycopy( _ts, 0, ts, 0, nData);  
 }
 
// ---------------------------------------------------------------------------------------------------

 public double[][] monotTrend()
 {

  // With 50 points and 0.1, the window holds 5 points and there are 46 window positions; window k
  // spans indices k through k+windowSize-1.
  int windowSize   = (int)Math.floor(intervalSize*nData);
  int numOfPoints = nData - windowSize + 1;
  double mvAvrgs[][] = new double[2][numOfPoints];
  
// Compute moving averages ---------------------
  
  Statistics mvStats = new Statistics();    
  double[] mvData = new double[windowSize];
  
  int k;
  for( k = 0; k < numOfPoints; k++ )
  {
   System.arraycopy( metric, k, mvData, 0, windowSize);    
   mvStats.computeBasicStats(mvData);
   
   mvAvrgs[0][k] = mvStats.getMean();
   
   System.arraycopy( ts, k, mvData, 0, windowSize);    
   mvStats.computeBasicStats(mvData);
   
   mvAvrgs[1][k] = mvStats.getMean();
  }  
  
// Find minimum of averaged time scale  ---------------

double minTS = mvAvrgs[1][0];
for( k = 1; k < numOfPoints; k++)
 minTS = Math.min( minTS, mvAvrgs[1][k] );

// Update ts scale  ---------------

for( k = 0; k < numOfPoints; k++)
 mvAvrgs[1][k] = ( mvAvrgs[1][k] - minTS ) / 1000.0;
  
  return mvAvrgs;
 }
 
 public int[] evaluateMonotonicity( double[][] inData ) throws Exception
 {
  double dataSlope[] = new double[2];
  // Integer halving: 46 points give two halves of 23, while 47 points would leave the last point
  // out.
  int dataSize = inData[0].length / 2;
  double EPS = 0.005;

  
  double[][] leftData  = new double[2][dataSize];
  double[][] rightData = new double[2][dataSize];
  
  System.arraycopy(inData[0],0,leftData[0], 0, dataSize);
  System.arraycopy(inData[1],0,leftData[1], 0, dataSize);

  System.arraycopy(inData[0],dataSize,rightData[0], 0, dataSize);
  System.arraycopy(inData[1],dataSize,rightData[1], 0, dataSize);

  
  Regression dataLine = new Regression();
   dataLine.setX(leftData[1]);
   dataLine.setY(leftData[0]);
   dataLine.fitLine();
   dataSlope[0] = dataLine.getb1();

   dataLine.setX(rightData[1]);
   dataLine.setY(rightData[0]);
   dataLine.fitLine();
   dataSlope[1] = dataLine.getb1();

   int[] monotFlag = new int[2];
   
   monotFlag[0] = 0;
   monotFlag[1] = 0;
  
   
   // Slopes within 0.005 of zero, inclusive, stay 0.
   if( dataSlope[0] < -EPS ) monotFlag[0] = -1;
   if( dataSlope[0] > EPS   )  monotFlag[0] = +1;
   if( dataSlope[1] < -EPS ) monotFlag[1] = -1;
   if( dataSlope[1] > EPS   )  monotFlag[1] = +1;
    
   
  return monotFlag;
 }

 
}
