package com.renvolin.admin.client.customchart.view;

import java.util.ArrayList;
import java.util.List;

/**
 * This class calculates the steps for x and y axes for an XY chart.
 * 
 */

public class XYStepCalculator extends StepCalculator {

	/**
	 * Constructs an XYStepCalculator with the given min and max values.
	 * 
	 * @param minValue minimum axis value.
	 * @param maxValue maximum axis value.
	 */
	public XYStepCalculator(double minValue, double maxValue) {
		super(minValue, maxValue);
	}

	/**
	 * Calculates and returns the possible steps for an XY chart.
	 * 
	 * @return the possible steps for an XY chart.
	 */

	@Override
	protected List populateSteps() {
		// Candidate steps are appended in increasing order per decade; overlapping ranges such as
		// 10 to 100 with steps of 2 and 5 give more choices.
		List steps = new ArrayList();

		// create some typical axis values
		// 
		// Add steps for 0 to 1 
		// 0.1, 1.0, 0.1
		addStepValues(0.1, 1.0, 0.1, steps);

		// Add steps for 1 to 10 
		// 1.0, 10.0, 0.5
		addStepValues(1.0, 10.0, 0.5, steps);

		// add steps for 10 to 100
		// 10, 100, 2.0
		addStepValues(10.0, 100.0, 2.0, steps);
		
		// add steps for 10 to 100
		// 10, 100, 5.0
		addStepValues(10, 100.0, 5.0, steps);

		// add steps for 100 to 1000
		// 100, 1000, 50.0
		addStepValues(100.0, 1000.0, 50.0, steps);

		// add steps for 1000 to 10000
		// 1000, 10000, 100.0
		addStepValues(1000.0, 10000.0, 100.0, steps);

		// add steps for 10000 to 100000
		// 10000, 100000, 1000.0
		addStepValues(10000.0, 100000.0, 1000.0, steps);

		// add steps for 100000 to 1M
		// 1E05, 1E6, 10000.0
		addStepValues(100000.0, 1000000.0, 10000.0, steps);

		// add steps for 1M to 10M
		// 1E6, 1E7, 100000.0
		addStepValues(1000000.0, 10000000.0, 100000.0, steps);
		
		return steps;
	}
}
