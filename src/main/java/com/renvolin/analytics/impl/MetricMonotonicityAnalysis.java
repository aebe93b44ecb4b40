/*
 * Checks that the timestamp and metric columns each hold at least 50 values, passes the timestamps
 * to the inherited toRelativeTS, and runs MetricMonotonicity with a 0.1 window fraction. The two
 * half-trend flags are packed into one integer under the Monotonicity output. Short input, or any
 * failure while evaluating, raises an AnalysisException.
 */
package com.renvolin.analytics.impl;

import com.renvolin.analytics.AnalysisException;
import com.renvolin.analytics.AnalysisInput;
import com.renvolin.analytics.AnalysisResult;

public class MetricMonotonicityAnalysis extends TimeStampRelatedAnalysis
{

  private static final String IN_TIMESTAMP = "TimeStamp";
  private static final String IN_METRIC = "Metric";
  private static final String OUT_MONOTONICITY = "Monotonicity";
  
  public MetricMonotonicityAnalysis() {}
  
  
  public void compute(AnalysisInput input, AnalysisResult output) throws AnalysisException
  {
  double[] ts = input.getDoubleValues(IN_TIMESTAMP);
  double[] metric = input.getDoubleValues(IN_METRIC);
  double intervalSize = 0.1;
  
  boolean chkTS     = checkinput(ts);
  boolean chkMetric = checkinput(metric);
  
  if(( chkTS == true 	) && ( chkMetric == true ))
  {
  toRelativeTS(ts);
  // A fresh instance is made on each call, so no state carries over between inputs.
  MetricMonotonicity metricFlag = new MetricMonotonicity(intervalSize);
  metricFlag.setInputData(metric,ts);
  double[][] newMetricData = metricFlag.monotTrend();
  try
  {
  int metricSlopes[] = metricFlag.evaluateMonotonicity( newMetricData );
  int[] value = new int[1];
  
  // Packs both flags into a value from 1 to 9, with no two flag pairs giving the same value: first
  // flag 0 and second +1 give 2+3*1+1 = 6, and both -1 give 1.
  value[0] = 2 + 3*(metricSlopes[0]+1) + metricSlopes[1];
  
  output.setIntValues(OUT_MONOTONICITY,value); 
   
  }
  catch( Exception e )
  {
   // Any exception while evaluating slopes is reported as ERROR_MATHEMATICAL_PROBLEM, dropping the original
   // exception.
   int errNum = AnalysisException.ERROR_MATHEMATICAL_PROBLEM;
   String msg = "MetricMonotonicity: Exception in LinRegr";
   String logMsg = "MetricMonotonicity: Linera Regresssion Proble";
   throw new AnalysisException(errNum,msg,logMsg);
  }
  }
  else
  {
   int errNum = AnalysisException.ERROR_INSUFFICIENT_INPUT;
   String msg = "MetricMonotonicity: Not enough data for analysis";
   String logMsg = "MetricMonotonicity: Number of points is not sufficient to evaluate metric behavior";
   throw new AnalysisException(errNum,msg,logMsg);
   
  }
  
    
  
   
  }
  
  
 public boolean checkinput(double inData[])
 {
  boolean chk = true;
  int nData = inData.length;
  
  // Fewer than 50 values makes compute throw ERROR_INSUFFICIENT_INPUT.
  if(( nData < 50 ))
   chk = false;
  
  return chk;
 }
 
  
 
}
