package com.renvolin.analytics.impl;

import com.renvolin.analytics.AnalysisException;

import java.util.ArrayList;
import java.util.Arrays;

/*
 *Class that implement the adaptive thresholds method: it update a control limit at current (last) time
 *tCurrent - [To,tCurrent] to decide wheter system status could done with the current set of control limits
 *Statistical data computed for the time window: range values, mean value in the range within control limits
 *Inputs: given by a SystemMetricPoint (time series data, time associated to each data point)
 **/

public class AdaptiveThesholds extends SystemStatistic{
	/**
	 * Fraction of the non-missing window points that the control range must contain.
	 */
	double signLevel;         //Significance level for lower and upper control limit computation
	/**
	 * A p-value below this level marks the new points as out of range.
	 */
	double confLevel;         //A lower value of threshold confidence implies that statistical adaptation is more dynamic

/**
 * Initialize the object setting level of significance for range computation and probability for rate of further significant variations in the new data 
 * @param _signL Threshold for range discrimination
 * @param _confL  Threshold for decision whether the metric is out-of-range during a given time window
 */
	public AdaptiveThesholds(double _signL, double _confL){
		signLevel = _signL;
		confLevel = _confL;
	}

/**
 * Compute current control limits and basic statistics
 * @param windowData  is the metric time series within given time window
 * @return an array containg 1. Lower control limit, 2. Upper control limit
 * 		   3. missing rate below current lower limit , 4. missing rate above current upper limit,
 * 		   5. mean value in the range within control limits
 */
//Compute current control limits and basic statistics
	public double[] computecurrentrange(double[] windowData){		     	
		  ArrayList<Double> pointsBelow = new ArrayList<Double>();   //Array that contains missing points below lower limit
		  ArrayList<Double> pointsAbove = new ArrayList<Double>();	 //Array that contains missing points above upper limit
		  // Zero counts as missing data and is dropped; this also sorts windowData in place.
		  double[] data2Process = removeElement(windowData,0.0);     //removes missing data from the window before further processing				  
		  double[] curRange = new double[5];                         //Output array

		  // For 10 points and signLevel 0.8 this gives 8, so the range holds the 8 closest points.
		  int nThreshold = (int)Math.ceil(data2Process.length*signLevel);   //Number of points to consider to obtain threshold 
		  Arrays.sort(data2Process);                                        //sort the metric values in increasing order
		  // There are nSteps+1 windows of nThreshold consecutive sorted values, starting at
		  // indices 0 to nSteps.
		  int nSteps = data2Process.length - nThreshold;                    //Number of possible windows containing range fraction of data 

		  //Compute the smallest range containing nThreshold points
		  int indEx1 = 0; int indEx2 = 0;                                   //Indices defining range
		  // Needs at least one non-zero point and nThreshold of at least 1, or the index is out of
		  // bounds.
		  curRange[0] = data2Process[0]; curRange[1] = data2Process[nThreshold-1];        //Initialize current minimum interval
		  double curSize = curRange[1] - curRange[0];                                     //Current range size

		  // A strict less-than keeps the lowest window when several share the smallest width.
		  for(int k=1;k<=nSteps;k++){
			  //move the range inside the subdivision of data2Process iteratively
			  double nextSize = data2Process[nThreshold + k - 1] - data2Process[k];
			  //check wheter the candidate interval size is less than current interval size, update!
			  if(nextSize<curSize){
				  curSize = nextSize;                             //Update current interval size
				  curRange[0] = data2Process[k];                  //Update lower limi
				  curRange[1] = data2Process[nThreshold + k - 1]; //Update upper limit

				  indEx1 = k;                                     //Lower entry index of updated range
				  indEx2 = nThreshold  + k - 1;                   //Upper entry index of updated range
			  }
		  }  //End of for(int k=1;k<=nSteps;k++) loop

	      //Compute percent of points below and above thresholds and interval statistics
		  int nBelow = 0; int nAbove = 0;
	      // Slots 2 and 3 hold fractions of points outside the range, not percentages.
	      curRange[3] = 0.0;
		  curRange[2] = 0.0;
		  Double[] ptsBelow = null; 
		  Double[] ptsAbove = null;
		  for(int k=0;k<data2Process.length;k++){
			  if(data2Process[k] < curRange[0]){
				  nBelow++;
				  pointsBelow.add(Double.valueOf(data2Process[k]));
			  }
			  if(data2Process[k] > curRange[1]){
				  nAbove++;
				  pointsAbove.add(Double.valueOf(data2Process[k]));
			  }			  
			  //Store percent of points below and above
			  if(nBelow>0){ curRange[2] = (1.0*nBelow)/data2Process.length; ptsBelow=new Double[nBelow];ptsBelow = pointsBelow.toArray(ptsBelow);}
			  if(nAbove>0){ curRange[3] = (1.0*nAbove)/data2Process.length; ptsAbove=new Double[nAbove];ptsAbove = pointsAbove.toArray(ptsAbove);}
		  }

		  // The mean covers only the points inside the chosen range, its bounds included.
		  double[] tmp = new double[indEx2-indEx1+1];
		  System.arraycopy(data2Process,indEx1,tmp,0,indEx2-indEx1+1);
		  Statistics rangeStats  = new Statistics();
		  rangeStats.computeBasicStats(tmp);
		  curRange[4] = rangeStats.getMean();
		  return curRange;		  
	  }

/**
 * @param data  input data array
 * @param el  target element
 * @return   input data array with removed target element
 */
	//removes missing data from the window before further processing
	private double[] removeElement(double[] data, double el){
	  // Sorting groups every occurrence of el into one block, so a single contiguous cut removes
	  // them all.
	  Arrays.sort(data);                           //Ordering values in increasing order
	  int nData = data.length;                     //Number of input elements
	  int indexFirst = -1; int indexLast = -1;     //indices delimiting missing values
	  //find first index of null element
	  int k;
	  for(k=0;k<nData;k++){
		  if((data[k] == el) & (indexFirst<0)){
			  indexFirst = k;
			  break;
		  }
	  }
	  // Without any match the sorted input array itself is returned, not a copy.
	  if(indexFirst<0)return data;
	  //find last index of null element
	  for(k=nData-1;k>=0;k--){
		  if((data[k] == el) & (indexLast<0)){
			  indexLast = k;
			  break;
		  }
	  }
      //copy the elements before and after the removed block
	  int n2Rem = indexLast - indexFirst +1;
	  double[] result = new double[nData-n2Rem];
	  System.arraycopy(data,0,result,0,indexFirst);
	  System.arraycopy(data,indexLast+1,result,indexFirst,nData-indexLast-1);
	  return result;
	}

/**
 * Check newPoints as out-of-range values by applying current control limits
 * Detection is marked by checking if test decision is passed at  confidence level given by confLevel
 * @param newData   New sample points as possible out-of-range values
 * @param curRange  Input array of current control limits and data fraction out of control limits
 * @return A flag array containing value 1 when the rate of out-of-range values for that range is significant 
 */
	public double[] checknewpoints(double[] newData, double[] curRange) throws AnalysisException{
		// Results: 0 and 3 are flags (1 out of range, -1 not), 1 and 4 are p-values, 2 and 5 are
		// fractions of new points.
		double[] result = new double[6];
		double lowerBound = curRange[0];
	    double upperBound = curRange[1];
		double pOutBelow = curRange[2];
		double pOutAbove = curRange[3];

	    int nData = newData.length;		//New observations NumObs - total number of observations in data
		int nOutBelow = 0;			  //New observations NumPredLB - points below lower bound range
		int nOutAbove = 0;			  //New observations NumPredUB - points above upper bound range

		for(int k=0;k<nData;k++){
			// Zero values count as new points here, unlike in the range computation.
			if(newData[k] < lowerBound)nOutBelow++;
			if(newData[k] > upperBound)nOutAbove++;
		}		
		//Initialize violation flags to -1
		result[0] = -1.0; result[3] = -1.0;
		//Lower bound out-of control 
		if(nOutBelow==0){result[2] = 0.0; result[1] = 1.0;}
		else{
			result[2] = (1.0*nOutBelow)/nData;
			// This gives 1 - P(X <= k) for n trials at the historic out-of-range rate.
			result[1] = 1.0 - Statistics.binomcdf(nData,nOutBelow,pOutBelow);
			//Check if confidence is found for out range values
			if(result[1]<confLevel)result[0] = 1.0;
		}
		//Upper bound out-of control 
		if(nOutAbove==0){result[5] = 0.0; result[4] = 1.0;}
		else{
			result[5] = (1.0*nOutAbove)/nData;  //Fraction of out of control points in te new points
			result[4] = 1.0 - Statistics.binomcdf(nData,nOutAbove,pOutAbove);
       		//Check if confidence is found for out range values
			if(result[4]<confLevel)result[3] = 1.0;				
		}
		return result;	  
	}

	/**
	 * Compute current control limits and relative statistics
	 * Inputs: given by a SystemMetricPoint (time series data); computedoutput stored in systemStatistics
 	 * -systemStatistics[0]  = Lower control limit
 	 * -systemStatistics[1]	 = Upper control limit
	 * -systemStatistics[2] = Missing rate below current Lower Control Limit
	 * -systemStatistics[3] = Missing rate above current Upper Control Limit
	 * -systemStatistics[4] = Mean value in the range within control limits
	 * -systemStatistics[5] = First timestamp of the series
	 * -systemStatistics[6] = Last timestamp of the series
	 * Data time series given by metricValues at s_1(t_1),s_2(t_2),..s_N(t_N), Zero denotes missing data
	 * @see com.renvolin.analytics.impl.SystemStatistic#computeSystemStatistic(com.renvolin.analytics.impl.SystemMetric)
	 */
	public void computeSystemStatistic(SystemMetric sysMetricData) throws AnalysisException{
		// A new array each call, so arrays returned earlier by getSystemStatistics are not
		// overwritten.
		systemStatistics = new double[7];
	    double[] metricData = sysMetricData.getMetricValues();  //metric time series values @see SystemMetric.java 
 	    int nData = metricData.length;
		// The metric values array is sorted in place by the range computation.
		double[] curRange = computecurrentrange(metricData);	
		System.arraycopy(curRange,0,systemStatistics,0,5);
		systemStatistics[5] = sysMetricData.getTS(0);
		// Timestamps come from the first and last points as given, not from the sorted values.
		systemStatistics[6] = sysMetricData.getTS(nData-1);
	}


	/**
	 * Obtain computed analysis result
	 * Data time series given by metricValues at s_1(t_1),s_2(t_2),..s_N(t_N), Zero denotes missing data
	 * @see com.renvolin.analytics.impl.SystemStatistic#getSystemStatistics()
	 */
	//Return output statistics and control variable
	public double[] getSystemStatistics(){
		return systemStatistics;
	}




	

}
