/*
 * Has the same layout and accessors as XYChartDataSet; newInstance returns a copy of this class.
 */
package com.renvolin.admin.client.customchart;

public class TimeSeriesChartDataSet extends XYChartDataSet {
	public TimeSeriesChartDataSet() {	
	}
	
	public TimeSeriesChartDataSet(Object[] seriesNames, Object[][] seriesValues) {
		super(seriesNames, seriesValues);
	}

	public AbstractChartDataSet newInstance() {
		Object[] clonedSeriesNames = cloneSeriesNames();
		Object[][] clonedSeriesValues = cloneSeriesValues();
		return new TimeSeriesChartDataSet(clonedSeriesNames, clonedSeriesValues);
	}
}
