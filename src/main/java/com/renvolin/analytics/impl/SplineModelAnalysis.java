package com.renvolin.analytics.impl;

import com.renvolin.analytics.Analysis;
import com.renvolin.analytics.AnalysisException;
import com.renvolin.analytics.AnalysisInput;
import com.renvolin.analytics.AnalysisResult;

import java.util.Vector;

public class SplineModelAnalysis implements Analysis {

	private static final String IN_TIMESTAMP = "TimeStamp";
	private static final String IN_METRICX = "MetricX";
	private static final String IN_METRICY = "MetricY";

	private static final String OUT_METRICX = "MetricX";
	private static final String OUT_METRICY = "MetricY";

	private static final String NumberOfIterations = "numOfIterations";

	/**
	 * Compute a piecewise linear regression model.
	 * 
	 * @param input -
	 *            Contains the TimeStamp, MetricX and MetricY arrays and the
	 *            numOfIterations parameter
	 */
	@Override
	public void compute(AnalysisInput input, AnalysisResult output)
			throws AnalysisException {
		// retrieve data arrays
		input.getDoubleValues(IN_TIMESTAMP);
		double[] metricX = input.getDoubleValues(IN_METRICX);
		double[] metricY = input.getDoubleValues(IN_METRICY);

		// Remove non-positive values

		double[][] metricXY = cleanData(metricX, metricY);

		// get the number of remaining points
		int nZ = metricXY.length;
		// The cleaned pairs are split back into parallel arrays so index k of metricX and metricY
		// still describe the same point.
		metricX = new double[nZ];
		metricY = new double[nZ];

		for (int k = 0; k < nZ; k++) {
			metricX[k] = metricXY[k][0];
			metricY[k] = metricXY[k][1];
		}

		// Check if there are enough data to perform the analysis.

		boolean chkMetricX = checkinput(metricX);
		boolean chkMetricY = checkinput(metricY);

		// Both arrays come from the same cleaned pairs and so have equal length; each must hold at
		// least 300 points.
		if (chkMetricX && chkMetricY) {
			// feed the data to the piecewise linear regression algorithm.

			int NumOfIter = Integer.parseInt((String) input
					.getParameter(NumberOfIterations));

			// Evaluates best Piecewise linear regression parameters.
			PiecewiseLinearRegression splineModel = new PiecewiseLinearRegression(5);
			splineModel.setData(metricX, metricY);
			try {

				// The result is read as two rows: row 0 is returned as MetricX and row 1 as
				// MetricY.
				double[][] result = splineModel
						.fitOptimalCurve(NumOfIter);

				output.setDoubleValues(OUT_METRICX, result[0]);
				output.setDoubleValues(OUT_METRICY, result[1]);

			} catch (Exception e) {

				int errNum = AnalysisException.ERROR_MATHEMATICAL_PROBLEM;

				String msg = "Exception in PWLinear Regression Model";

				String logMsg = "Exception in PieceWise Linear Regression Model Computation";

				throw new AnalysisException(errNum, msg, logMsg);
			}

		} else {

			// ERROR_INSUFFICIENT_INPUT here means fewer than 300 positive pairs were left after cleaning.
			int errNum = AnalysisException.ERROR_INSUFFICIENT_INPUT;

			String msg = "SplineModel: Not enough data for analysis";

			String logMsg = "SplineModel: Number of points is not sufficient to compute spline model";

			throw new AnalysisException(errNum, msg, logMsg);

		}
	}

	/**
	 * 
	 * this function check if we have enough data to perform the analysis.
	 * 
	 * @param inData -
	 *            the data
	 * 
	 * @return true if there are enough points to perform the analysis.
	 * 
	 */
	public boolean checkinput(double[] inData) {

		boolean chk = true;

		int nData = inData.length;

		// 300 is the fixed minimum number of points; an empty array fails this check.
		if (nData < 300 ) {
			chk = false;
		}

		return chk;
	}

	/**
	 * 
	 * Method to remove points where either value is not positive.
	 * 
	 * @param _xData -
	 *            the xData
	 * @param _yData -
	 *            the yData
	 * 
	 * @return an nx2 array containing the x and y values of the points where
	 *         both values are positive.
	 * 
	 */
	public double[][] cleanData(double[] _xData, double[] _yData) {

		// The loop is sized by the x array, so the y array must be at least as long.
		int nData = _xData.length;

		double[][] output = null;

		Vector newData = new Vector();

		for (int k = 0; k < nData; k++) {

			double x = _xData[k];
			double y = _yData[k];

			// A point is kept only when both values are strictly positive, so zero and NaN are
			// dropped in both columns.
			if ((x > 0) & (y > 0)) {

				DblPoint xy = new DblPoint(x, y);
				newData.add(xy);

			}

		}

		int nZ = newData.size();

		// When no point survives, this is a 0x2 array and the caller gets zero-length metric
		// arrays.
		output = new double[nZ][2];

		for (int k = 0; k < nZ; k++) {

			DblPoint xy = (DblPoint) newData.get(k);
			output[k][0] = xy.getFirst();
			output[k][1] = xy.getSecond();

		}

		return output;

	}

}
