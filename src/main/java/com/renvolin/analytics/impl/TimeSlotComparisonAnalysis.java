/*
 * Reports the entries just above the diagonal of the matrix built by
 * Statistics.computeComparisonMatrix, each paired with a timestamp taken every nFreq samples.
 */
package com.renvolin.analytics.impl;

import com.renvolin.analytics.Analysis;
import com.renvolin.analytics.AnalysisException;
import com.renvolin.analytics.AnalysisInput;
import com.renvolin.analytics.AnalysisResult;

public class TimeSlotComparisonAnalysis implements Analysis {

	private static final String IN_TIMESTAMP = "TimeStamp";

	private static final String IN_METRIC = "Metric";

	private static final String OUT_COMPRESULT = "ComparisonResults";

	private static final String OUT_TS = "TimeStamp";

	/**
	 * 
	 * The function to perform the time slot comparison analysis.
	 * 
	 */
	@Override
	public void compute(AnalysisInput input, AnalysisResult output)
			throws AnalysisException {
		
		double[] ts = input.getDoubleValues(IN_TIMESTAMP);

		double[] metricX = input.getDoubleValues(IN_METRIC);

		double tsFactor = 60000.0;

		// The spacing comes from the first two timestamps only, so at least two are needed and
		// sampling is taken as uniform; a spacing of 300000 gives aggrFactor 5, nFreq =
		// ceil(1440/5) = 288 and numOfLines = ceil(60/5) = 12.
		double aggrFactor = (ts[1] - ts[0]) / tsFactor;

		int tsLength = 60;

		int freq = 1440;

		int nFreq = (int) Math.ceil(freq / aggrFactor);

		int numOfLines = (int) Math.ceil(tsLength / aggrFactor);

		double[][] compMatrix = Statistics.computeComparisonMatrix(metricX, 1,
				numOfLines, nFreq);

		int cSize = compMatrix.length;

		double[] compResults = new double[cSize - 1];

		double[] tPoints = new double[cSize - 1];

		// Entry k pairs matrix row k with row k+1, and its time point is ts[k*nFreq], so with
		// nFreq 288 that is ts[0], ts[288], ts[576] and so on.
		for (int k = 0; k < cSize - 1; k++) {

			compResults[k] = compMatrix[k][k + 1];

			tPoints[k] = ts[k * nFreq];

		}

		output.setDoubleValues(OUT_COMPRESULT, compResults);

		output.setDoubleValues(OUT_TS, tPoints);
	}

}
