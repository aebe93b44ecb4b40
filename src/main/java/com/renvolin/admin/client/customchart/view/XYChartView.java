package com.renvolin.admin.client.customchart.view;

import com.renvolin.admin.ContentChart;
import com.renvolin.admin.client.customchart.XYChartDataSet;

import java.awt.Dimension;

/**
 * This class represents a linear XY chart.
 * 
 */

public class XYChartView extends ScatterPlotChartView {

	/**
	 * Constructs a <code>XYChartView</code> with the specified
	 * <code>DataSet</code>.
	 * 
	 * @param dataSet the <code>XYChartDataSet</code> for this view.
	 */
	public XYChartView(ContentChart chartMetadata, XYChartDataSet dataSet) {
		super(chartMetadata, dataSet);
		
		// 6x6 pixel markers on each data point.
		setSymbolSize(new Dimension(6,6));
	}

	/**
	 * Returns true because an XY chart connects its data points with a
	 * straight line.
	 * 
	 * @return true because an XY chart connects its data points with a
	 * straight line.
	 */
	@Override
	public boolean isConnectPoints() {
		// Points are joined by line segments in data set order.
		return true;
	}
}
