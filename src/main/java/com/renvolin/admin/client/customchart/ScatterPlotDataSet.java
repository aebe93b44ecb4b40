/*
 * Treats each cell as a KeyValue whose key is the X value and whose value is the Y value. The
 * accessors read the cell through getSeriesDataValue and cast it, so a null cell causes a
 * NullPointerException and any other type a ClassCastException.
 */
package com.renvolin.admin.client.customchart;

import com.renvolin.admin.KeyValue;

public class ScatterPlotDataSet extends AbstractChartDataSet {
	public ScatterPlotDataSet() {	
	}
	
	public ScatterPlotDataSet(Object[] seriesNames, Object[][] values) {
		super(seriesNames, values);
	}

	public AbstractChartDataSet newInstance() {
		Object[] clonedSeriesNames = cloneSeriesNames();
		Object[][] clonedSeriesValues = cloneSeriesValues();
		return new ScatterPlotDataSet(clonedSeriesNames, clonedSeriesValues);
	}

	
	public Object getXValueObject(int seriesIndex, int valueIndex) {
		Object cellValue = super.getSeriesDataValue(seriesIndex, valueIndex);
		KeyValue kv = (KeyValue)cellValue; 
		return kv.key;
	}

	public Object getYValueObject(int seriesIndex, int valueIndex) {
		Object cellValue = super.getSeriesDataValue(seriesIndex, valueIndex);
		KeyValue kv = (KeyValue)cellValue; 
		return kv.value;
	}

	/**
	 * Truncates through longValue, so an X of 2.9 gives 2.
	 */
	public long getXValue(int seriesIndex, int valueIndex) {
		Object xValObj = getXValueObject(seriesIndex, valueIndex);
		Number num = (Number)xValObj;
		return num.longValue();
	}
	
	public long getYValue(int seriesIndex, int valueIndex) {
		Object yValObj = getYValueObject(seriesIndex, valueIndex);
		Number num = (Number)yValObj;
		return num.longValue();
	}

}
