/*
 * Builds a category chart view from chart metadata and an interval data set, passing both
 * unchanged to the parent constructor.
 */
package com.renvolin.admin.client.customchart.view;

import com.renvolin.admin.ContentChart;
import com.renvolin.admin.client.customchart.IntervalCategoryChartDataSet;

public class IntervalCategoryChartView extends CategoryChartView {

	public IntervalCategoryChartView(ContentChart chartMetadata, IntervalCategoryChartDataSet dataSet) {
		super(chartMetadata, dataSet);
	}

}
