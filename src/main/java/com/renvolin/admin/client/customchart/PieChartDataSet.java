package com.renvolin.admin.client.customchart;

/**
 * The data set class for pie chart. We treat the chart as a series of one chart serie with slice name being the category. 
 *
 */
public class PieChartDataSet extends CategoryChartDataSet {
	public PieChartDataSet(Object[] sliceNames, Object[] sliceValues) {
		// Stored as a single series whose categories are the slices, so values has exactly one
		// row.
		super(new Object[]{"Dummy Series"}, sliceNames, getAsValues(sliceNames, sliceValues));
	}

	public AbstractChartDataSet newInstance() {
		Object[] clonedCategoryNames = cloneCategoryNames();
		Object[][] clonedSeriesValues = cloneSeriesValues();
	
		// Throws NullPointerException when there are no slices, because cloneSeriesValues then
		// returns null.
		return new PieChartDataSet(clonedCategoryNames, clonedSeriesValues[0]);
	}
	
	/**
	 * Sets series names, not the category names the constructor filled with the slices.
	 */
	public void setSliceNames(Object[] sliceNames) {
		super.setSeriesNames(sliceNames);
	}

	public Object[] getSliceNames() {
		return cloneCategoryNames();
	}

	public void setSliceValues(Object[] sliceValues) {
		// Uses the category names (the slices) for the length; sliceValues must be at least that long.
		Object values[][] = getAsValues(cloneCategoryNames(), sliceValues);
		super.setValues(values);
	}

	public Object[] getSliceValues() {
		Object[][] data = super.getValues();
		if (data != null && data.length > 0) {
			return data[0];
		}
		return null;
	}
	

	/**
	 * Example: names {"a","b"} with values {3,4} gives {{3,4}}. With null or empty names the
	 * result is null, and sliceValues shorter than sliceNames throws.
	 */
	protected static Object[][] getAsValues(Object[] sliceNames, Object[] sliceValues) {
		Object[][] values = null;
		for (int slice = 0; sliceNames != null && slice < sliceNames.length; slice++) {
			if(values == null) {
				values = new Object[1][sliceNames.length];
			}
			values[0][slice] = sliceValues[slice];
		}
		return values;
	}
}
