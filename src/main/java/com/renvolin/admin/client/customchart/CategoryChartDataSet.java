/*
 * Adds category names to the series data, so the value for series s in category c is values[s][c].
 * The category array should match the row length. Copies from newInstance follow the same shallow,
 * null-for-empty rules as the base class.
 */
package com.renvolin.admin.client.customchart;

public class CategoryChartDataSet extends TimeSeriesChartDataSet {
	protected Object[] categoryNames;
	
	public CategoryChartDataSet(Object[] seriesNames, Object[] categories, Object[][] values) {
		super(seriesNames, values);
		this.categoryNames = categories;
	}

	public AbstractChartDataSet newInstance() {
		Object[] clonedSeriesNames = cloneSeriesNames();
		Object[] clonedCategoryNames = cloneCategoryNames();
		Object[][] clonedSeriesValues = cloneSeriesValues();
		return new CategoryChartDataSet(clonedSeriesNames, clonedCategoryNames, clonedSeriesValues);
	}
	
	/**
	 * An empty category array copies to null, the same as a null one.
	 */
	protected Object[] cloneCategoryNames() {
		Object[] clonedCategories = null;
		for(int i=0;categoryNames != null && i< categoryNames.length;i++) {
			if(clonedCategories == null) {
				clonedCategories = new Object[categoryNames.length];
			}
			clonedCategories[i] = categoryNames[i];
		}
		return clonedCategories;
	}
	
	
	public Object[] getCategoryNames() {
		return this.categoryNames;
	}

	public void setCategoryNames(Object[] categoryNames) {
		this.categoryNames = categoryNames;
	}

	public int getCategoryCount() {
		if(categoryNames != null) {
			return categoryNames.length;
		}else {
			return 0;
		}
	}
	
	public Object getCategoryName(int categoryIndex) {
		if(categoryNames != null) {
			return categoryNames[categoryIndex];
		} else {
			return null;
		}
	}
	
	/**
	 * Unlike getSeriesDataValue, this method has no null check on the row, so the row must exist.
	 */
	public Object getCategoryValue(int seriesIndex, int categoryIndex) {
		Object[] catValues = super.getSeriesData(seriesIndex);
		return catValues[categoryIndex];
	}

	/**
	 * Null when there are no categories or the entry is null, unlike getSeriesNameString, which
	 * gives "".
	 */
	public String getCategoryNameString(int categoryIndex) {
		if(categoryNames != null) {
			Object s = categoryNames[categoryIndex];
			if(s instanceof String) {
				return (String)s;
			}
			else if(s != null) {
				return s.toString();
			}
		}
		return null;
	}

}
