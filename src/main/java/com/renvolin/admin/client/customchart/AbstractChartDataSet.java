/*
 * Holds chart data as an array of series names and a matching matrix of values, where values[s] is
 * the data row for the series at seriesNames[s]. Subclasses build copies through newInstance using
 * the clone helpers here, which copy the arrays but share their elements. The ChartContext
 * superclass adds per-series operation and context maps.
 */
package com.renvolin.admin.client.customchart;

public abstract class AbstractChartDataSet extends ChartContext {
	protected Object[] seriesNames;
	protected Object[][] values;

	public AbstractChartDataSet() {
	}

	public AbstractChartDataSet(Object[] seriesNames, Object[][] values) {
		this.seriesNames = seriesNames;
		this.values = values;
	}

	public abstract AbstractChartDataSet newInstance();
	
	/**
	 * Shallow copy: a new array holding the same name objects; null gives null.
	 */
	protected Object[] cloneSeriesNames() {
		Object[] clonedSeriesNames = null;
		if(seriesNames != null) {
			clonedSeriesNames = new Object[seriesNames.length];
			for(int series = 0;series < seriesNames.length;series++) {
				clonedSeriesNames[series] = seriesNames[series];
			}
		}
		return clonedSeriesNames;
	}
	
	/**
	 * New outer and row arrays, same cell objects. The arrays are made only once the loops run, so
	 * an empty matrix gives null rather than an empty one, and an empty row becomes null.
	 */
	protected Object[][] cloneSeriesValues() {
		Object[][] clonedValues = null;
    	for(int series =0;values != null && series < values.length;series++) {
    		if(clonedValues == null) {
    			clonedValues = new Object[values.length][];
    		}
    		Object[] seriesValues = values[series];
    		Object[] clonedSeriesValues = null;
			for(int idx = 0;seriesValues!= null && idx < seriesValues.length;idx++) {
				if(clonedSeriesValues == null) {
    				clonedSeriesValues = new Object[seriesValues.length];
				}
				clonedSeriesValues[idx] = seriesValues[idx];
			}
			clonedValues[series] = clonedSeriesValues;
    	}
    	return clonedValues;
	}
	
	public Object[] getSeriesNames() {
		return this.seriesNames;
	}

	public void setSeriesNames(Object[] seriesNames) {
		this.seriesNames = seriesNames;
	}

	public Object[][] getValues() {
		return this.values;
	}

	public void setValues(Object[][] values) {
		this.values = values;
	}
	
	/**
	 * Counted from the names, not from the value rows.
	 */
	public int getSeriesCount() {
		if(seriesNames != null) {
			return seriesNames.length;
		} else {
			return 0;
		}
	}
	
	public Object getSeriesName(int seriesIndex) {
		return seriesNames[seriesIndex];
	}

	/**
	 * A null name gives "" and a non-String name gives its toString().
	 */
	public String getSeriesNameString(int seriesIndex) {
		Object obj = getSeriesName(seriesIndex);
		String aSeriesName = null;

		if(obj instanceof String) {
			aSeriesName = (String)obj;
		} else if(obj != null) {
			aSeriesName = obj.toString();
		}else {
			aSeriesName = "";
		}
		return aSeriesName;
	}
	
	public Object[] getSeriesData(int seriesIndex) {
		return values[seriesIndex];
	}

	public int getSeriesDataCount(int seriesIndex) {
		Object[] seriesData = getSeriesData(seriesIndex);
		if(seriesData != null) {
			return seriesData.length;
		} else {
			return 0;
		}
	}
	
	/**
	 * A null row gives null; an index past the row's end still throws.
	 */
	public Object getSeriesDataValue(int seriesIndex, int valueIndex) {
		Object[] seriesValues = getSeriesData(seriesIndex);
		if(seriesValues != null) {
			return seriesValues[valueIndex];
		} else {
			return null;
		}
	}
}
