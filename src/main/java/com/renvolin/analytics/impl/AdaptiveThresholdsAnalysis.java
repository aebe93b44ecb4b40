package com.renvolin.analytics.impl;

import com.renvolin.analytics.AnalysisException;

import java.util.HashMap;
import java.util.Map;

public class AdaptiveThresholdsAnalysis {
	double signLevel;                               //Significance level for lower and upper control limit computation
	double confLevel;                               //A lower value of threshold -> more sensitive adaptation criterion
	AdaptiveThesholds adaptThresholds;              //Objet performing statistical data computation and out-of-range analysis	
	double[] adaptiveThresholdResults;              //Array storing current out-of-range analysis results
	HashMap<Long,Double[]> analysisResults = new HashMap<Long,Double[]>();         //Results of out-of-range analysis
	String[] stringResults;
	
	//Object contructor
	public AdaptiveThresholdsAnalysis(double _signL, double _confL){
		signLevel = _signL;
		confLevel = _confL;
		adaptThresholds = new AdaptiveThesholds(_signL,_confL);
	}
	
	/**
	 * @param systemData  Input metric time series represented as a Java object of type SystemMetric
	 * @param winSize     Size of sliding window fraction of points
	 * @param newDataSize Fraction of the window taken as new points at every iteration
	 * @throws AnalysisException 
	 */
	//Perform a stepwise analysis of out-of-range values using current control limits and uppdate process
    public void compute(SystemMetric systemData, int winSize, double newDataSize) throws AnalysisException{
    	// For winSize 100 and newDataSize 0.25 this gives 25 points per step.
    	int numNewPoints = (int)Math.ceil(winSize*newDataSize);               //New points added at every iteration
    	int nSysData = systemData.getSampleSize();
    	
    	int startIndEx = 0; 
    	int endIndEx = numNewPoints - 1;
    	// Only full windows are analysed; trailing points that do not fill one are dropped.
    	while(endIndEx<nSysData){
    		SystemMetricPoint[] tmpData = systemData.getMetricSample(startIndEx, endIndEx);      //collect sample data
    		SystemMetric windowData = new SystemMetric(tmpData);
    		
			//Compute basic statistical data of current window
    		adaptThresholds.computeSystemStatistic(windowData);
    		double[] systemStats = adaptThresholds.getSystemStatistics();
    		// Windows are keyed by start timestamp, so a repeated start time overwrites the
    		// earlier result.
    		Long tsStart = Long.valueOf(windowData.getTS(0)); 
    		double[] curRange = new double[5];
    		System.arraycopy(systemStats,0,curRange,0,5);
    		    		    		    			
			//Adaptive thresholds analysis 
			double[] newData = windowData.getMetricValues();
			double[] checkResults = adaptThresholds.checknewpoints(newData,curRange);
			// Layout: 0-4 range statistics, 5-6 window start and end times, 7-12 check results.
			adaptiveThresholdResults = new double[13];
			System.arraycopy(curRange,0,adaptiveThresholdResults,0,5);
			adaptiveThresholdResults[5] = windowData.getTS(0);
			adaptiveThresholdResults[6] = windowData.getTS(numNewPoints-1);
 			System.arraycopy(checkResults,0,adaptiveThresholdResults,7,6);

 			Double[] anRes = new Double[13];
 			for(int k=0;k<13;k++){
 				anRes[k] = Double.valueOf(adaptiveThresholdResults[k]);
 			}
 			analysisResults.put(tsStart,anRes);

 			//Update start and end indices
 			startIndEx = endIndEx + 1;
 			// Windows do not overlap: each step starts right after the previous end.
 			endIndEx = startIndEx + numNewPoints - 1;    		
    	}

    }
    
    
    public String[] getStringResults(){
    	int nRes = analysisResults.size();
    	stringResults = new String[nRes+1];
    	// The first column of each row is the start-time key, which this header line names
    	// first.
    	String resTitle = "Window Key,Lower bound,UpperBound,Percent of points below,Percent of points above,Range Mean,StartTS, EndTS,";
    	resTitle = resTitle.concat("Violations Below,PValue Below,Percent New Points Below,");
    	resTitle = resTitle.concat("Violations Above,PValue Above,Percent New Points Above");
    	stringResults[0] = resTitle;
    	int k=1;
        // Row order follows HashMap iteration, not time.
        for (Map.Entry<Long, Double[]> entry : analysisResults.entrySet()) {
            Long ts = entry.getKey();
            Double[] anRes = entry.getValue();
            stringResults[k] = ts.toString();
            for(int j=0;j<anRes.length;j++){
            	stringResults[k] = stringResults[k].concat(",");
            	stringResults[k] = stringResults[k].concat(anRes[j].toString());
            }
            k++;
        }
    	return stringResults;
    }
    
    public HashMap<Long,Double[]> getAnalysisresults(){
    	// The internal map is returned, so changes made by callers affect this object.
    	return analysisResults;
    }
        
}
