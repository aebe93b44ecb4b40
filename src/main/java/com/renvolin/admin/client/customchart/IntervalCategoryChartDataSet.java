/*
 * Stores an interval per series and category: the inherited values matrix holds the end values,
 * and startValues holds the matching start values in the same shape. newInstance copies both
 * matrices with the same rule, sharing the cell objects and turning an empty array into null.
 */
package com.renvolin.admin.client.customchart;

public class IntervalCategoryChartDataSet extends CategoryChartDataSet {

	protected Object[][] startValues;
	
	/**
	 * The arguments come as start then end, but only the end matrix goes up to the parent as
	 * values.
	 */
	public IntervalCategoryChartDataSet(Object[] seriesNames, Object[] categories, Object[][] startValues, Object[][] endValues) {
		super(seriesNames, categories, endValues);
		this.startValues = startValues;
	}
	
	public AbstractChartDataSet newInstance() {
		Object[] clonedSeriesNames = cloneSeriesNames();
		Object[] clonedCategoryNames = cloneCategoryNames();
		Object[][] clonedEndValues = cloneSeriesValues();
		Object[][] clonedStartValues = cloneStartValues();
		
		// The copied start matrix goes before the end matrix to match the constructor's order.
		return new IntervalCategoryChartDataSet(clonedSeriesNames, clonedCategoryNames,  clonedStartValues,clonedEndValues);
	}
	
	protected Object[][] cloneStartValues() {
		Object[][] clonedValues = null;
    	for(int series =0;startValues != null && series < startValues.length;series++) {
    		if(clonedValues == null) {
    			clonedValues = new Object[startValues.length][];
    		}
    		Object[] seriesValues = startValues[series];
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
	
	/**
	 * The end values are the inherited values matrix, so this copies that matrix.
	 */
	protected Object[][] cloneEndValues() {
		return cloneSeriesValues();
	}
	
	public void setStartValues(Object[][] startValues) {
		this.startValues = startValues;
	}
	
	public Object[][] getStartValues() {
		return startValues;
	}
}
