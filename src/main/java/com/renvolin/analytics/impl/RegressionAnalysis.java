/*
 * Fits a two-line break-point regression of MetricY on MetricX and writes a three-point polyline
 * (range start, break, range end) to the MetricX and MetricY outputs. compute reads all three
 * input series, requires each to pass checkinput, hands X and Y to Regression2, and only after
 * fitLines has run reads the break point and x range from that model.
 */
package com.renvolin.analytics.impl;

import com.renvolin.analytics.Analysis;
import com.renvolin.analytics.AnalysisException;
import com.renvolin.analytics.AnalysisInput;
import com.renvolin.analytics.AnalysisResult;

public class RegressionAnalysis implements Analysis {

	private static final String IN_TIMESTAMP = "TimeStamp";

	private static final String IN_METRICX = "MetricX";

	private static final String IN_METRICY = "MetricY";

	private static final String OUT_METRICX = "MetricX";

	private static final String OUT_METRICY = "MetricY";

	public void compute(AnalysisInput input, AnalysisResult output)
			throws AnalysisException {

		
		/* extract and check the input data */
		double[] ts = input.getDoubleValues(IN_TIMESTAMP);
		double[] metricX = input.getDoubleValues(IN_METRICX);
		double[] metricY = input.getDoubleValues(IN_METRICY);

		
		/* check if atleast arrays are large enough for analysis */
		boolean chkTS = checkinput(ts);
		boolean chkMetricX = checkinput(metricX);
		boolean chkMetricY = checkinput(metricY);

		// Each of the three series needs at least 30 values; otherwise an AnalysisException with
		// ERROR_INSUFFICIENT_INPUT is thrown and no output is written.
		if (chkTS && chkMetricX && chkMetricY) {
			Regression2 twoLineRegrModel = new Regression2();

			// X and Y may differ in length; the model keeps only the first min(length) pairs.
			twoLineRegrModel.setData(metricX, metricY);
			try {
				double[][] regrResults = twoLineRegrModel.fitLines();
				double xb = twoLineRegrModel.getxb();
				double yb = twoLineRegrModel.computeY(xb);

				// A zero first slope means the first line is flat, so its intercept is its height
				// at the break.
				if (regrResults[0][1] == 0.0)
					yb = regrResults[0][0];

				/* coordinates for plotting regression line */
				double[] range = twoLineRegrModel.getXrange();
				int pointCount = 3;
				double[] outputX = new double[pointCount];
				double[] outputY = new double[pointCount];

				// For example, an x range of 0 to 10 with a break at 4 gives outputX {0, 4, 10};
				// the break is clamped into the range, so two of these points can coincide.
				outputX[0] = range[0];
				outputX[1] = xb;
				outputX[2] = range[1];
				outputY[0] = twoLineRegrModel.computeY(range[0]);
				outputY[1] = yb;
				outputY[2] = twoLineRegrModel.computeY(range[1]);

				// When the break sits on an end of the range two points share one x, and taking
				// the max keeps the later point from lying below the earlier one.
				if (xb == range[0])
					outputY[1] = Math.max(outputY[0], outputY[1]);
				if (xb == range[1])
					outputY[2] = Math.max(outputY[2], outputY[1]);

				output.setDoubleValues(OUT_METRICX, outputX);
				output.setDoubleValues(OUT_METRICY, outputY);

			} catch (Exception e) {
				// A failure in the fit is only printed, so the result is left without the two
				// output series and compute returns normally.
				System.out.println("Exception in Regression Model\n");
			}

			return;

		} else {
			int errNum = AnalysisException.ERROR_INSUFFICIENT_INPUT;
			String msg = "RegressionAnalysis: Not enough data for analysis";
			String logMsg = "RegressionAnalysis: Number of points is not sufficient to compute regression model";
			throw new AnalysisException(errNum, msg, logMsg);
		}

	}

	/**
	 * Check if the input data is large enough to perform regression analysis.
	 * At least 30 points are required.
	 */
	public boolean checkinput(double[] inData) {
		// A null array fails with NullPointerException on length; 29 values give false, 30 give
		// true.
		boolean chk = true;

		int nData = inData.length;
		if (nData < 30)
			chk = false;

		return chk;
	}

}
