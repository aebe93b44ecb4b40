/*
 * Has the same layout and accessors as ScatterPlotDataSet; newInstance returns a copy of this
 * class.
 */
package com.renvolin.admin.client.customchart;

public class XYChartDataSet extends ScatterPlotDataSet {
	public XYChartDataSet() {	
	}

	public XYChartDataSet(Object[] seriesNames, Object[][] values) {
		super(seriesNames, values);
	}
	
	public AbstractChartDataSet newInstance() {
		Object[] clonedSeriesNames = cloneSeriesNames();
		Object[][] clonedSeriesValues = cloneSeriesValues();
		return new XYChartDataSet(clonedSeriesNames, clonedSeriesValues);
	}

}
