package com.renvolin.analytics.impl;

import com.renvolin.analytics.AnalysisException;
import com.renvolin.analytics.AnalysisInput;
import com.renvolin.analytics.AnalysisResult;

/** 
	DataGenerationAnalysis.java:		
	
	Data generation analytics:
	Generates set of simulated data from given set of data,
	
	Assumes that there are two columns. Columns are time stamp and metric
 */
		
public class DataGenerationAnalysis {
    /* Input parameters */
	private static final String IN_TIMESTAMP 		= "TimeStamp";
	private static final String IN_METRIC 			= "Metric";

	/* Output parameters -> */
	private static final String OUT_METRIC 			= "Metric";
	private static final String OUT_TIMESTAMP 		= "TimeStamp";

	
	/* DataGenerationAnalysis (metric data re-generation)
	   computes simulated data for metric based on the original metric data */
	
	public void compute(AnalysisInput input, AnalysisResult output) throws AnalysisException {
		double[] ts = input.getDoubleValues(IN_TIMESTAMP);
		double[] metric = input.getDoubleValues(IN_METRIC);

		DataGeneration genData = new DataGeneration(metric);
		
		int nData = metric.length;
		
		/* get step in timestamps */
		double ts0 = ts[0];
		double ts1 = ts[1];
		// The step is taken from the first two timestamps only, so at least two are required and
		// the spacing is assumed to be uniform.
		double wSize = ts1 - ts0;

		int genDataFactor = 5;
		// Not used.
		int pertDataFactor = 2;
		// Produces five times as many points as the input, with timestamps extended at the same
		// step beyond the original range.
		int nSimData = genDataFactor*nData;
		
		genData.setNumOfBins(50);
		genData.setNumSimOfPoints(nSimData);
		genData.computeOrigPDF();
		
		double[] simData = genData.generateData();

		/* generate simulated timestamps */
		double[] simTS = new double[nSimData];
		for (int k=0; k<nSimData; k++){
			simTS[k] = ts0 + k*wSize;
		}
		
		output.setDoubleValues(OUT_METRIC, simData);
		output.setDoubleValues(OUT_TIMESTAMP, simTS);

	}
}
