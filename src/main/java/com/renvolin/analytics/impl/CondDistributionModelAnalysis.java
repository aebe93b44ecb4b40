/*
 * Runs the conditional distribution model over two input series, MetricX and MetricY, and reads
 * the probability level from the Plevel parameter. Each series needs at least 100 values. The
 * model is then driven through its full sequence, and each row of the adjusted table becomes one
 * entry of the Xvalue and Yvalue outputs.
 */
package com.renvolin.analytics.impl;

import com.renvolin.analytics.Analysis;
import com.renvolin.analytics.AnalysisException;
import com.renvolin.analytics.AnalysisInput;
import com.renvolin.analytics.AnalysisResult;

public class CondDistributionModelAnalysis implements Analysis {

	private static final String IN_METRICX = "MetricX";

	private static final String IN_METRICY = "MetricY";

	private static final String IN_PLEVEL = "Plevel";

	private static final String OUT_XVALUE = "Xvalue";

	private static final String OUT_YVALUE = "Yvalue";

	public void compute(AnalysisInput input, AnalysisResult output)
			throws AnalysisException {

		/*
		 * Read input data & parameter
		 */
		double[] metricX = input.getDoubleValues(IN_METRICX);
		double[] metricY = input.getDoubleValues(IN_METRICY);

		/*
		 * check input data
		 */
		boolean flag = checkinput(metricX, 100)
				&& checkinput(metricY, 100);

		if (!flag) {
			int errNum = AnalysisException.ERROR_INSUFFICIENT_INPUT;
			
			// deficit is counted from the shorter (or missing) series
			int nAvailable = Math.min(metricX == null ? 0 : metricX.length,
					metricY == null ? 0 : metricY.length);
			// Deficit is 100 minus the shorter length, e.g. 80 X and 120 Y values give 20.
			String pDeficit = new Integer(100-nAvailable).toString();
			
			String msg = "CondDistributionModel: Not enough data for analysis. "+pDeficit+" additional points are required";

			String logMsg = "CondDistributionModel: Number of points is not sufficient. "+pDeficit+" additional points are required";

			throw new AnalysisException(errNum, msg, logMsg);
		}

		//Create Conditional distribution model object and set data
		CondDistributionModel condDistrModel = new CondDistributionModel();
		condDistrModel.setData(metricX, metricY);
		// Plevel must be a String holding a number; Double.parseDouble throws
		// NumberFormatException otherwise.
		double pL = Double.parseDouble((String)input.getParameter(IN_PLEVEL));
		// Sets the standard point to the mean of Y, so the reference levels are that mean times
		// the default multipliers.
		condDistrModel.computeStandardPoint();
		//Calculate conditional models
		int[] yEdges ;
		try {
		// X is cut into 20 bins; any failure here is reported as a mathematical problem.
		yEdges = condDistrModel.computeYXcondDisdr(20);
		} catch (Exception e) {
			int errNum = AnalysisException.ERROR_MATHEMATICAL_PROBLEM;
			String msg ="Cond. distribution computation problem";
			String logMsg ="Computational problem in Conditional Distribution Calculation";
			throw new AnalysisException(errNum, msg, logMsg);
			 
		}
		double[][] result=condDistrModel.getYXdistr();
		result = condDistrModel.computTailProbTable(yEdges);
		double[][] mTable = condDistrModel.computeModelTable(result, pL, yEdges);
        double[][] cleanMTable = condDistrModel.cleanModelTable();
        // The output uses the full adjusted table, so it has one row per reference level, not one
        // per distinct X.
        mTable = condDistrModel.adjustModeTable(cleanMTable);

        //converting  2d array into two 1d arrays for output
        int  nT=mTable.length;
       
        // request for XY values to be displayed
        double[] xPoints = new double[nT];
        double[] yPoints = new double[nT]; 
        for (int k=0; k<nT; k++) {
        	
         xPoints[k] = mTable[k][0];
         yPoints[k] = mTable[k][1];
         
        }
        output.setDoubleValues(OUT_XVALUE, xPoints);
        output.setDoubleValues(OUT_YVALUE, yPoints);      
	}

	/**
	 * Fails on null or on fewer than dSize values.
	 */
	public boolean checkinput(double[] inData, int dSize) {
		boolean chk = true;
		if (inData == null) {
			chk = false;
			return chk;
		}
		int nData = inData.length;
		if (nData < dSize) {
			chk = false;
		}
		return chk;

	}
}
