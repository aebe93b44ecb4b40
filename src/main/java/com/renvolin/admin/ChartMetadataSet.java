/*
 * Holds the raw data of one chart (series names, categories, value grids, timestamps, interval
 * start and end grids) together with hidden-series flags and per-series operation lists and
 * contexts, and builds a chart dataset from them on demand. Callers fill the fields through the
 * setters, choose a type with setDatasetType, may hide series by index, and then call
 * produceDataset. That method branches on the type string, divides values by the scale, drops
 * hidden series and copies each visible series' operation list and context into the result. The
 * hidden-series table is state that every dataset branch reads, and only produceDataset is
 * synchronized.
 */
package com.renvolin.admin;

import com.renvolin.admin.client.customchart.AbstractChartDataSet;
import com.renvolin.admin.client.customchart.CategoryChartDataSet;
import com.renvolin.admin.client.customchart.ChartContext;
import com.renvolin.admin.client.customchart.IntervalCategoryChartDataSet;
import com.renvolin.admin.client.customchart.PieChartDataSet;
import com.renvolin.admin.client.customchart.TimeSeriesChartDataSet;
import com.renvolin.admin.client.customchart.XYChartDataSet;
import com.renvolin.admin.client.customchart.XYDateValue;
import com.renvolin.admin.client.customchart.XYValue;
import com.renvolin.service.BaseValueObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * This {@link ChartMetadataSet} holds the data of a chart. Its main task is to produce an
 * implementation of {@link AbstractChartDataSet}, using
 * {@link #produceDataset(long, boolean, boolean)}.
 */
public class ChartMetadataSet extends BaseValueObject implements Serializable {
	
	public static final String CHART_DATASET_TYPE_CATEGORY = "Category";
	
	public static final String CHART_DATASET_TYPE_XY = "XY";
	
	public static final String CHART_DATASET_TYPE_PIE = "Pie";
	
	public static final String CHART_DATASET_TYPE_HIGHLOW = "HighLow";
	
	public static final String CHART_DATASET_TYPE_INTERVAL = "Interval";

	public static final String CHART_DATASET_TYPE_WIND = "Wind";
	
	public static final String CHART_DATASET_TYPE_SIGNAL = "Signal";
	
	public static final String CHART_DATASET_TYPE_TIMESERIES = "TimeSeries";
	
	private static final String TYPE_NAME = "ChartDataset";
	
	/**
	 * Computed once, when the instance is created, from the type name and this object's
	 * toString().
	 */
	private final String _producerID = TYPE_NAME + ":" + toString();
	
	private String[] _categories;
	
	private String[] _seriesNames;
	
	/**
	 * Indexed [series][category] for category and pie data (pie reads row 0 only), and
	 * [series][point] for time series, where point j pairs with _time[j].
	 */
	private double[][] _values;
	
	/**
	 * Epoch milliseconds per point index, shared by every series in the TimeSeries branch.
	 */
	private long[] _time;

	/**
	 * Rows are indexed by series index, so the hidden-series indexes select which rows the
	 * Interval branch drops; the row width is taken from row 0.
	 */
	private Integer[][] _startValues;
	
	private Integer[][] _endValues;
	
	private String _renderingID;
	
	/**
	 * In milliseconds; used by hasExpired.
	 */
	private long _expiryDuration = 5000;
	
	private String _datasetType;
	
	/**
	 * Indexed [series][point], each point holding {x, y}; x is read as epoch milliseconds when the
	 * X axis is a time axis.
	 */
	private double[][][] _xyvalues;
	
	private Serializable _seriesMetadata;
	
	private Map _seriesOperationListMap = new HashMap();
	
	private Map _seriesContextMap = new HashMap();
	
	/**
	 * Keys are Integer series indexes and values are series names; re-hiding an index replaces its
	 * stored name.
	 */
	private final Hashtable hiddenSeries = new Hashtable();
	
	public ChartMetadataSet() {
		super(TYPE_NAME);
	}
	
	public void setRenderingID(String id) {
		_renderingID = id;
	}
	
	public String getRenderingID() {
		return _renderingID;
	}
	
	public String getDatasetType() {
		return _datasetType;
	}
	
	public void setDatasetType(String type) {
		_datasetType = type;
	}
	
	public String[] getCategories() {
		return _categories;
	}
	
	public void setCategories(String[] categories) {
		_categories = categories;
	}
	
	public String[] getSeriesNames() {
		return _seriesNames;
	}
	
	public void setSeriesNames(String[] seriesNames) {
		_seriesNames = seriesNames;
	}
	
	public Map getSeriesContext(String seriesName) {
		return (Map) _seriesContextMap.get(seriesName);
	}

	public void setSeriesContext(String seriesName, Map context) {
		_seriesContextMap.put(seriesName, context);
	}

	public List getSeriesOperationList(String seriesName) {
		return (List) _seriesOperationListMap.get(seriesName);
	}

	public void setSeriesOperationList(String seriesName, List operationList) {
		_seriesOperationListMap.put(seriesName, operationList);
	}
	
	public double[][] getValues() {
		return _values;
	}
	
	public void setValues(double[][] values) {
		_values = values;
	}
	
	public void setXYValues(double[][][] xyvalues) {
		_xyvalues = xyvalues;
	}
	
	public double[][][] getXYValues() {
		return _xyvalues;
	}

	public Integer[][] getStartValues() {
		return _startValues;
	}
	
	public void setStartValues(Integer[][] values) {
		_startValues = values;
	}
	
	public Integer[][] getEndValues() {
		return _endValues;
	}
	
	public void setEndValues(Integer[][] values) {
		_endValues = values;
	}
	
	public void setTime(long[] time) {
		_time = time;
	}
	
	public long[] getTime() {
		return _time;
	}
	
	public void setSeriesMetadata(Serializable seriesMetadata) {
		_seriesMetadata = seriesMetadata;
	}
	
	public Serializable getSeriesMetadata() {
		return _seriesMetadata;
	}
	
	public void clearAllHiddenSeries() {
		hiddenSeries.clear();
	}
	
	public void hideSeries(int seriesIndex, String seriesName) {		
		hiddenSeries.put(new Integer(seriesIndex), seriesName);
	}
	
	public void unhideSeries(int index) {
		hiddenSeries.remove(new Integer(index));
	}
	
	public boolean isHiding(int index) {
		if(hiddenSeries.containsKey(new Integer(index))) {
			return true;
		} else {
			return false;
		}
	}
	
	public int getHiddenCount() {
		return hiddenSeries.size();
	}
	
	/**
	 * The order follows the Hashtable's key enumeration, not index order; callers such as
	 * isHiddenRow scan the whole array, so order does not matter there.
	 */
	public int[] getHiddenIndexes() {		
		int[] hiddenIdxes = new int[hiddenSeries.size()];
		int count = 0;
		Enumeration keys = hiddenSeries.keys();
		while (keys!=null && keys.hasMoreElements()) {
			Integer i = (Integer) keys.nextElement();
			hiddenIdxes[count++] = i.intValue();
		}
		return hiddenIdxes;
	}
	
	/**
	 * Linear scan; a null array means no row is hidden.
	 */
	public boolean isHiddenRow(int[] idxes, int currRow) {
		for (int i=0; idxes!=null&& i<idxes.length; i++) {
			int idx = idxes[i];
			if (idx == currRow) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Index i is the position in the given array, checked against the hidden series indexes, so
	 * for pie data (which passes categories) a hidden index i skips category i. Names with no
	 * stored list or context are passed on as null.
	 */
	protected void populateSeriesOperationList(ChartContext dataset, String[] seriesNames) {
		for (int i=0; seriesNames!=null && i<seriesNames.length; i++) {
			String aSeriesName = seriesNames[i];
			
			boolean hiding = isHiding(i);
			if (hiding)
				continue;
			
			List aSeriesOpList = getSeriesOperationList(aSeriesName);
			Map aSeriesContext = getSeriesContext(aSeriesName);
			
			dataset.setSeriesOperationList(aSeriesName, aSeriesOpList);
			dataset.setSeriesContext(aSeriesName, aSeriesContext);
		}
	}
	
	public boolean hasExpired(Map params, Date since) {
		// The params argument is not read, and since must be non-null; with the 5000 ms default,
		// 6000 ms elapsed gives true and exactly 5000 ms gives false.
		return System.currentTimeMillis() - since.getTime() > _expiryDuration;
	}
	
	public String getProducerId() {
		return _producerID;
	}
	
	public String generateLink(Object data, int series, Object category) {
		// Only the series index is used; an index outside _seriesNames throws
		// ArrayIndexOutOfBoundsException.
		return _seriesNames[series];
	}
	
	public synchronized AbstractChartDataSet produceDataset(long scale, boolean xIsTimeAxis, boolean yIsTimeAxis) throws Exception {
		
		long conversionScale = scale;
		// Any scale of zero or below becomes 1, so values pass through unscaled; with scale 1000,
		// a value of 2500 becomes 2.5.
		if (scale ==0 || scale== -1 || scale<0) {
			conversionScale = 1;
		}
		
		// Names and value rows are added in step, so row k of the values belongs to name k.
		ArrayList visibleSeries = new ArrayList();
		ArrayList visibleLinkKeys = new ArrayList();
		ArrayList visibleValues = new ArrayList();
		
		// _datasetType must be set before this call, since equals is invoked on it.
		if (_datasetType.equals(CHART_DATASET_TYPE_CATEGORY)) {
			for(int series=0; series<_seriesNames.length; series++) {
				
				boolean hiding = isHiding(series);
				if(!hiding) {
					visibleSeries.add(_seriesNames[series]);			
					// One slot per category; each _values row must have at least
					// _categories.length entries.
					Object[] aSeriesValues = new Object[_categories.length];
					for (int category=0; !hiding && category < _categories.length; category++ ) {
						double value = _values[series][category];

						double scaledValue = value/conversionScale;
						aSeriesValues[category] = new Double(scaledValue);
					}
					visibleValues.add(aSeriesValues);
				}
			}	
		
			// When every series is hidden, both arrays come back null rather than empty (see
			// createArray).
			Object[] visibleSeriesNames = (Object[]) createArray(visibleSeries);
			Object[][] visSerieValues = (Object[][]) create2DArray(visibleValues);
			
			CategoryChartDataSet barChartData = new CategoryChartDataSet(visibleSeriesNames, _categories, visSerieValues);
			// The full name array is passed so the hidden check inside maps indexes to the
			// original series positions.
			populateSeriesOperationList(barChartData, _seriesNames);
			
			return barChartData;
		} else if (_datasetType.equals(CHART_DATASET_TYPE_PIE)) {
			Double[] values = new Double[_categories.length];
			for (int category=0; category<_categories.length; category++) {
				// Hidden series do not filter the pie values themselves.
				double value  = _values[0][category];	// Note: pie only has single series.

				double scaledValue = value/conversionScale;
				values[category] = new Double(scaledValue);
			}
			
			PieChartDataSet ds = new PieChartDataSet(_categories, values);
			populateSeriesOperationList(ds, _categories);
			return ds;
		} else if (_datasetType.equals(CHART_DATASET_TYPE_XY)) {
			
			for (int series=0; series<_seriesNames.length; series++) {
				String rowKey = _seriesNames[series];
				
				boolean hiding = isHiding(series);
				if(!hiding) {
					String seriesName = _seriesNames[series];
					visibleSeries.add(seriesName);

					// _xyvalues must be non-null here, because its row length is read before the
					// loop starts.
					Object[] aSeriesValues = new Object[_xyvalues[series].length];
					
					for (int row=0; _xyvalues!=null && row<_xyvalues[series].length; row++) {
						double[] cellValue = _xyvalues[series][row];

						double x = cellValue[0];
						double y = cellValue[1];
						
						// Only y is scaled; x is kept as given.
						double scaledValue = y/conversionScale;
						
						XYValue xyValue = null;
						
						if (xIsTimeAxis) {
							// x is truncated to whole milliseconds, so 86400000.0 gives one day
							// after the epoch.
							Date date = new Date((long)x); 
							xyValue = new XYDateValue(date, new Double(scaledValue));
						} else {
							xyValue = new XYValue(new Double(x), new Double(scaledValue));
						}

						aSeriesValues[row] = xyValue;
					}
					
					visibleValues.add(aSeriesValues);
				}
			}
			
			Object[] visibleSeriesNames = (Object[]) createArray(visibleSeries);
			Object[][] visSeriesValues = (Object[][]) create2DArray(visibleValues);
			
			AbstractChartDataSet dataSet = null;
			
			// The X-axis flag chooses the dataset class as well as how each point was built.
			if (xIsTimeAxis) {
				dataSet = new TimeSeriesChartDataSet(visibleSeriesNames, visSeriesValues);
			} else {
				dataSet = new XYChartDataSet(visibleSeriesNames, visSeriesValues);
			}
			
			populateSeriesOperationList(dataSet, _seriesNames);
			
			return dataSet;
		} else if (_datasetType.equals(CHART_DATASET_TYPE_TIMESERIES)) {
			for (int series=0; series<_seriesNames.length; series++) {
				String rowKey = _seriesNames[series];
				
				boolean hiding = isHiding(series);
				if(!hiding) {
					Object aSeriesName = _seriesNames[series];
					visibleSeries.add(aSeriesName);

					// _time must have at least as many entries as this row, because point j takes
					// its date from _time[j].
					Object[] aSeriesValues = new Object[_values[series].length];
					
					for (int j=0; j<_values[series].length;j++) {
						double value = _values[series][j];
						
						double scaledValue = value/conversionScale;
						Date date = new Date(_time[j]);
						XYDateValue xyDateValue = new XYDateValue(date, new Double(scaledValue));
						aSeriesValues[j] =  xyDateValue;
					}
					
					visibleValues.add(aSeriesValues);
				}
			}
			
			Object[] visibleSeriesNames = (Object[]) createArray(visibleSeries);
			Object[][] visSeriesValues = (Object[][]) create2DArray(visibleValues);
			
			TimeSeriesChartDataSet timeSeriesDataSet = new TimeSeriesChartDataSet(visibleSeriesNames, visSeriesValues);
			
			populateSeriesOperationList(timeSeriesDataSet, _seriesNames);
			
			return timeSeriesDataSet;
		} else if ( _datasetType.equals(CHART_DATASET_TYPE_INTERVAL)) {
			int hiddenCount = getHiddenCount();
			// Computed once and reused for both grids.
			int[] hiddenIndexes = getHiddenIndexes();
			Integer[][] scaledStartValues = null;
			
			// Only row 0 is checked for null, and its length sets the width of every copied row.
			if(_startValues!=null && _startValues[0]!=null) {
				// Visible rows are packed: with 4 rows and index 1 hidden the copy has 3 rows, and
				// source row 2 lands in row 1.
				scaledStartValues = new Integer[_startValues.length-hiddenCount][_startValues[0].length];
				// hidden rows are skipped, so visible rows are packed together
				int visibleRow = 0;
				for (int i=0; i<_startValues.length; i++) {
					
					boolean hiddenRow = isHiddenRow(hiddenIndexes, i);
					if(hiddenRow) {
						continue;
					}
					
					Integer[] aRow = _startValues[i];
					for(int j=0; j<aRow.length; j++) {
						Integer value = aRow[j];
						// int divided by long truncates, so 2500 with scale 1000 gives 2, not 2.5.
						Integer scaledValue = new Integer((int) (value.intValue()/conversionScale));
						scaledStartValues[visibleRow][j] = scaledValue;
					}
					visibleRow++;
				}
			}
			
			Integer[][] scaledEndValues = null;
			if(_endValues!=null && _endValues[0]!=null) {
				// Same packing and truncation as the start grid.
				scaledEndValues = new Integer[_endValues.length-hiddenCount][_endValues[0].length];
				int visibleRow = 0;
				for(int i=0; i<_endValues.length; i++) {
					
					boolean hiddenRow = isHiddenRow(hiddenIndexes, i);
					if(hiddenRow) {
						continue;
					}
					
					Integer[] aRow = _endValues[i];
					for(int j=0; j<aRow.length; j++) {
						Integer value = aRow[j];
						Integer scaledValue = new Integer((int) (value.intValue()/conversionScale));
						scaledEndValues[visibleRow][j] = scaledValue;
					}
					visibleRow++;
				}
			}
			
			// Names are filtered by the same hidden indexes, so they line up with the packed rows.
			for (int i=0; i<_seriesNames.length; i++) {
				boolean hiding = isHiding(i);
				if(!hiding) {
					visibleSeries.add(_seriesNames[i]);
				}
			}
			
			Object[] visibleSeriesNames = (Object[]) createArray(visibleSeries);
			// A grid whose source or row 0 was null is passed as null.
			IntervalCategoryChartDataSet ds = new IntervalCategoryChartDataSet(visibleSeriesNames, _categories, scaledStartValues, scaledEndValues);
			populateSeriesOperationList(ds, _seriesNames);
			return ds;
		} else {
			// Types without a branch above, such as HighLow, Wind and Signal, end here too.
			throw new Exception("Unknown chart dataset type \"" + _datasetType + "\".");
		}
	}	
	
	/**
	 * Returns null for a null or empty list; otherwise returns a new array holding the elements in
	 * list order.
	 */
	private Object createArray(ArrayList data) {
		Object[] array = null;
		for (int i=0; data!=null && i<data.size();i++) {
			if (array == null) {
				array = new Object[data.size()];
			}
			array[i] = data.get(i);
		}
		return array;
	}
	
	/**
	 * Like createArray, but each element must be an Object[] row, and the rows are placed as they
	 * are.
	 */
	private Object create2DArray(ArrayList data) {
		Object[][] array = null;
		for (int i=0; data!=null && i<data.size();i++) {
			if (array == null) {
				array = new Object[data.size()][];
			}
			array[i] = (Object[]) data.get(i);
		}
		return array;
	}
}
