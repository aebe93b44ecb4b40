package com.renvolin.analytics.impl;

import com.renvolin.analytics.Analysis;
import com.renvolin.analytics.AnalysisException;
import com.renvolin.analytics.AnalysisInput;
import com.renvolin.analytics.AnalysisResult;

import java.util.Arrays;

public class MemoryLeakAnalysis implements Analysis {
    
    private static final String IN_TIMESTAMP = "TimeStamp";
    private static final String IN_METRICY = "MemoryUsed";
    
    private static final String OUT_METRICX = "MetricX";
    private static final String OUT_METRICY = "MetricY";
    private static final String OUT_LEAK_RATE = "LeakRate";

    public MemoryLeakAnalysis() {
        
    }

    /**
     * Reads timestamps and memory values, smooths both, fits sliding linear regressions and writes
     * per-window timestamps, alert flags and leak rates.
     */
    public void compute (AnalysisInput input, AnalysisResult output) throws AnalysisException {
               
        /*---Input---*/
        double[] ts    = input.getDoubleValues (IN_TIMESTAMP);
        int[] metricY  = input.getIntValues (IN_METRICY);
        // Sizes are taken from metricY only; ts is assumed to be at least as long, or later
        // indexing fails.
        int nData      = metricY.length;
        	  
        /*---Preprocessing---*/
        MemoryLeakModel memLeak = new MemoryLeakModel();
        int sampleWinSize       = 4;   // scales the number of points per hour into the regression window size
        int rawDataWinSize      = 15;  // the size of window for computing moving/sliding averages
        int regrStep            = 8;   // this defines a step to be taken when moving regression window
        double tsFactor         =60000.0;   // used to convert timestamp into minutes
        
        /////////////////////////////////////////////////////////////////////////////////////////////////////////
        //              Compute the regression window size (number of points) to fit regression model          //
        /////////////////////////////////////////////////////////////////////////////////////////////////////////
        boolean dataSize = checkdatasize(metricY,120);
        
        // At least 120 points are required; with 100 points the message reports 20 more needed.
        if ( !dataSize ) {
            int errNum = AnalysisException.ERROR_INSUFFICIENT_INPUT;
            String pDeficit = new Integer(120 - metricY.length).toString();
            String msg = "MemoryLeak Analysis: Not enough data for analysis. "+pDeficit+" additional points are required";
            String logMsg = "MemoryLeak Analysis: Number of points is not sufficient. "+pDeficit+" additional points are required";
            throw new AnalysisException(errNum,msg,logMsg);
        }//if			
        
        // Sample spacing in minutes from the first two timestamps, e.g. 60000 ms apart gives 1.0,
        // so regrWinSize = ceil(60/1*4) = 240 points.
        double aggrFactor = (ts[1] - ts[0])/tsFactor;  // time range for aggregated data | 60000 converts ts into minutes
        int regrWinSize   = (int)Math.ceil( (60.0/aggrFactor)*sampleWinSize ); // 60.0/aggrFactor is the number of points per hour
                
        // Requires at least 49 window steps; the step is regrWinSize/8, e.g. 240/8 = 30.
        boolean chkDataTS = (regrWinSize/regrStep > 0) && checkinput(ts,regrWinSize,regrWinSize/regrStep);
        boolean chkDataY  = (regrWinSize/regrStep > 0) && checkinput(metricY,regrWinSize,regrWinSize/regrStep);
        // Non-short-circuit | evaluates both checks. When too few steps fit, the window shrinks to
        // a fifth of the data and alert values are later reported as -1.
        if (!chkDataTS | !chkDataY) {
            //when pattern size is not big enough
        	regrWinSize = nData/5;
        }        

        /////////////////////////////////////////////////////////////////////////////////////////////////////////
        //                                                Data Preprocessing                                   //
        /////////////////////////////////////////////////////////////////////////////////////////////////////////
        
        double[] xData = memLeak.computeMvAverages(rawDataWinSize,ts,tsFactor);
        // Memory values are shifted by their minimum and divided by 1000, while timestamps become
        // minutes since ts[0].
        double[] yData = memLeak.computeMvAverages(rawDataWinSize,metricY,1e3);
        
        /////////////////////////////////////////////////////////////////////////////////////////////////////////
        //                            Regression Model. Leak Rate and Significance Level                       //
        /////////////////////////////////////////////////////////////////////////////////////////////////////////
        int[][] result = (int[][])null;

        try{
            //Build a Regression model for Memory Leak Detection
            result  = memLeak.memLeakByRegr(xData,yData,0.1,regrWinSize,regrWinSize/regrStep);
        }//try
        catch (Exception e){
            int errNum = AnalysisException.ERROR_MATHEMATICAL_PROBLEM;
            String msg = "Exception in MemoryLeak Regression Model";
            String logMsg = "Exception in MemoryLeak Regression Model Computation";
            throw new AnalysisException(errNum,msg,logMsg);
          }

        /////////////////////////////////////////////////////////////////////////////////////////////////////////
        //                           Represent the Output of Regression Model and Alert Check                  //
        /////////////////////////////////////////////////////////////////////////////////////////////////////////
        
        int nRes     = result.length;
        double[] xOut = new double[nRes];
        int[] yOut    = new int[nRes];
        double[] leakRate = new double[nRes];
       
        // The array allocated just above is replaced by the model's own lRate array, one entry per
        // regression window.
        leakRate = memLeak.getLeakRate();
        output.setDoubleValues(OUT_LEAK_RATE, leakRate);
        
        if (!chkDataTS | !chkDataY) {            
        	for (int k = 0; k < nRes; k++) {
        		// Window mean time in minutes is converted back to the timestamp unit and offset
        		// by the first timestamp.
        		xOut[k] = tsFactor * result[k][0]+ ts[0];
        	}
        	// Reduced-window runs report -1 for every alert flag to mark them as not evaluated.
        	Arrays.fill(yOut, -1);
        }
        else {
        	for (int k = 0; k < nRes; k++) {
        		xOut[k] = tsFactor * result[k][0] + ts[0];
        		yOut[k] = result[k][1];
        	}
        }
                
        output.setDoubleValues(OUT_METRICX, xOut);
        output.setIntValues(OUT_METRICY, yOut);
        
    }//compute

    public boolean checkinput(double[] inData, int rWinSize, int rStep){
    	// this function checks if the input is valid and complete
		boolean chk = true;
		int nData = inData.length;
		
		// inData.length is read before the null test, so null input throws NullPointerException
		// instead of returning false.
		if ((inData == null) | ((nData-rWinSize)/rStep < 49) ){
			chk = false;
		}//if
			
		return chk;
	}//checkinput

    public boolean checkdatasize(int[] inData, int limSize){
		// this function checks if the input has enough points
		boolean chk = true;
		int nData = inData.length;
		
		// Same ordering as above: a null array fails on .length before the null comparison is
		// reached.
		if ((inData == null) | (nData < limSize)){
			chk = false;
		}//if
		return chk;
	}//checkdatasize
    
    public boolean checkinput(int[] inData, int rWinSize, int rStep){
		// this function checks if the input is valid and complete
		boolean chk = true;
		int nData = inData.length;
		
		if ((inData == null) | ((nData-rWinSize)/rStep < 49) ){
			chk = false;
		}//if
			
		return chk;
	}//checkinput
}//Memory Leak Analysis
