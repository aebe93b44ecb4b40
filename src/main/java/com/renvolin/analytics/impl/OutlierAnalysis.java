/*
 * Flags outlying metric values without removing them. Both the timestamp and metric columns need
 * at least 100 values. A 10-bin Histogram built from the metric marks outliers in a BitSet, which
 * is copied into a boolean array passed as deleted rows. Both columns are written back unchanged.
 */
package com.renvolin.analytics.impl;

import com.renvolin.analytics.Analysis;
import com.renvolin.analytics.AnalysisException;
import com.renvolin.analytics.AnalysisInput;
import com.renvolin.analytics.AnalysisResult;

import java.util.BitSet;

public class OutlierAnalysis implements Analysis
{

  private static final String IN_TIMESTAMP = "TimeStamp";
  private static final String IN_METRIC = "Metric";
  private static final String OUT_TIMESTAMP = "TimeStamp";
  private static final String OUT_METRIC = "Metric"; 
  
  public OutlierAnalysis() {}
  
  public void compute(AnalysisInput input, AnalysisResult output) throws AnalysisException
  {
   // Sized by the input row count; entries past metric.length keep the default false.
   boolean[] outliers = new boolean[input.getRowCount()];
   double[] ts = input.getDoubleValues(IN_TIMESTAMP);
   double[] metric = input.getDoubleValues(IN_METRIC);
   
   boolean chkTS     = checkinput(ts);
   boolean chkMetric = checkinput(metric);
	if(( chkTS == true ) && ( chkMetric == true ))
	{
    
// Number of bins --------	 
	 int nBins = 10;

// create a histogram object using an initial metric set --- 	 
    Histogram metricDistribution = new Histogram( nBins, metric );

// detect and mark outliers ---------------------------	 	 
	 BitSet outlierFlags = metricDistribution.markOutliers(metric);

     int nData = metric.length;

     for( int k = 0; k < nData; k++ )
     {
      // BitSet.get returns false for any bit that was never set, so unmarked indices read as
      // non-outliers.
      boolean curFlag = outlierFlags.get(k);	  
      outliers[k] = curFlag;	 
     }

    output.setDoubleValues(OUT_TIMESTAMP,ts);
    output.setDoubleValues(OUT_METRIC,metric);
    output.setDeletedRows(outliers);

	}
	else
	{
   int errNum = AnalysisException.ERROR_INSUFFICIENT_INPUT;
   // The shortfall is counted against 100 using the metric length, so 60 values report 40 more.
   String pDeficit = new Integer((100-metric.length)).toString();
   String msg = "Outliers: Not enough data for analysis. "+pDeficit+" additional points are required";
   String logMsg = "Outliers: Number of points is not sufficient to identify outliers. " + pDeficit + " additional points are required";
   throw new AnalysisException(errNum,msg,logMsg);
	}
  } 
  
    
    public boolean checkinput(double inData[])
    {
     boolean chk = true;
     int nData = inData.length;
     
     // A column with fewer than 100 values is rejected.
     if(( inData == null ) | ( nData < 100 ))
      chk = false;
     
     return chk;
    }
  
  
}
