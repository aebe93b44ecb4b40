/*
 * Edits one custom dashboard chart picked by the "componentId" parameter, keeping the chosen chart
 * type and series as strings apart from the chart XML until syncToSource rebuilds the chart-type
 * element from them. Every navigation action except the plain previous and cancel ones first loads
 * the form and calls syncToSource, then serializes the view XML into an "xmlObject" parameter and
 * opens another dashboard view. saveAction also checks that metrics and aggregation keys exist.
 * The inner handlers fill summary text fields and the metric and aggregation lists from the chart,
 * and write list selections back into it.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.ContainerAttribute;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.ListAttribute;
import com.renvolin.admin.TextFieldAttribute;
import com.renvolin.admin.ViewContext;
import com.renvolin.common.v1.EntitySelectionType;
import com.renvolin.model.meta.Repository;
import com.renvolin.ui.v1.CustomChartDefType;
import com.renvolin.ui.v1.MetricListType;
import com.renvolin.ui.v1.PieChartDefType;
import com.renvolin.ui.v1.SeriesType;
import com.renvolin.ui.v1.UIKeyListType;
import com.renvolin.uiprovider.BaseControlHandler;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.ContentViewDef;
import com.renvolin.uiprovider.ControlDef;
import com.renvolin.uiprovider.IntegerFieldHandler;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

public class ChartEditorPlugin extends AbstractViewEditorPlugin
{
	/**
	 * _chartType holds one of these labels. Only timeseries and pie have rebuild branches in
	 * syncToSource; the other four are recognised only by getChartTypeAndSeries.
	 */
	private static final String TYPE_TIMESERIES = "timeseries";
	private static final String TYPE_PIE = "pie";
	private static final String TYPE_HISTOGRAM = "histogram";
	private static final String TYPE_HORIZONTAL_BAR = "horizontal bar";
	private static final String TYPE_VERTICAL_BAR = "vertical bar";
	private static final String TYPE_SCATTER_PLOT = "scatter plot";
	
	private CustomChartDefType _chart;
	/**
	 * _series holds the string form of a SeriesType; syncToSource calls equals on it, so it must
	 * be set before any sync.
	 */
	private String _chartType;
	private String _series;
	
	@Override
	public void init(ContentView contentView, ContentViewDef contentViewDef, String userId, Map params)
	{
		super.init(contentView, contentViewDef, userId, params);
		String componentId = (String) getParameters().get("componentId");
		// The cast requires the selected component to be a custom chart definition.
		_chart = (CustomChartDefType) getSelectedComponent(componentId);
		// Only a time series or pie element sets the type and series; otherwise both fields stay
		// null.
		if (_chart.getTimeSeries() != null)
		{
			_chartType = TYPE_TIMESERIES;
			_series = _chart.getTimeSeries().getSeries().toString();
		}
		else if (_chart.getPie() != null)
		{
			_chartType = TYPE_PIE;
			_series = _chart.getPie().getSeries().toString();
		}
	}
	
	public CustomChartDefType getCustomChart()
	{
		return _chart;
	}
	
	public String getChartName()
	{
		return _chart.getName();
	}
	
	public void setChartName(String name)
	{
		_chart.setName(name);
	}

	public String getChartType()
	{
		return _chartType;
	}
	
	public void setChartType(String chartType)
	{
		_chartType = chartType;
	}
	
	public String getSeries()
	{
		return _series;
	}
	
	public void setSeries(String series)
	{
		_series = series;
	}

	public String getTitle()
	{
		return _chart.getTitle();
	}
	
	public void setTitle(String title)
	{
		_chart.setTitle(title);
	}
	
	public int getWidth()
	{
		return _chart.getWidth().intValue();
	}
	
	public void setWidth(int width)
	{
		// Width and height are BigInteger in the chart XML, so the int from the form is converted
		// here and in setHeight.
		_chart.setWidth(BigInteger.valueOf(width));
	}
	
	public int getHeight()
	{
		return _chart.getHeight().intValue();
	}
	
	public void setHeight(int height)
	{
		_chart.setHeight(BigInteger.valueOf(height));
	}
	
	/* ********** Save ********** */
	public ContentView saveAction()
	{
		// syncToSource runs before validate and before serializing, so both see the chart rebuilt
		// from the edited type and series.
		loadFormRoot();
		syncToSource();
		if (validate())
		{
			// On success the serialized view XML goes into a copy of the view context, and the
			// dashboard edit view is opened with it.
			ViewContext viewContext = new ViewContext(getViewContext());
			String s = toXmlString(getViewXml());
			viewContext.getParameters().put("xmlObject", s);
			return createContentView("Configuration.Dashboard.EditView", viewContext);
		}
		else
			return getContentView();
	}
	
	/**
	 * Returns true only when the chart has at least one metric and at least one aggregation key.
	 * Metrics are checked first, so with both missing only the NoMetric message is shown.
	 */
	private boolean validate()
	{
		Attribute ec = getContentView().getControl("errorMsgLabel");
		
		String msg;
		if (_chart.getMetrics() != null
				&& _chart.getMetrics().getAbstractTypeArray() != null
				&& _chart.getMetrics().getAbstractTypeArray().length != 0)
		{
			if (_chart.getAggregationKeys() != null
					&& _chart.getAggregationKeys().getKeyArray() != null
					&& _chart.getAggregationKeys().getKeyArray().length != 0)
			{
				return true;
			}
			else
			{
				msg = BaseFormPlugin.getString("CODE.ChartEditorPlugin.NoAggregation");
				ec.setErrorMessage(msg);
			}
		}
		else
		{
			msg = BaseFormPlugin.getString("CODE.ChartEditorPlugin.NoMetric");
			ec.setErrorMessage(msg);
		}
		
		return false;
	}
	
	/* ********* Previous ********* */
	public ContentView previousAction()
	{
		return createPreviousContentView("Configuration.Dashboard.EditView");
	}
	
	/* ********* Entity Selection ********** */
	public ContentView entitySelectionAction()
	{
		loadFormRoot();
		syncToSource();
		String s = toXmlString(getViewXml());
		// Here the XML goes into this plugin's own parameters before the context is copied,
		// whereas saveAction puts it into the copy.
		getParameters().put("xmlObject", s);
		ViewContext viewContext = new ViewContext(getViewContext());
		return createContentView("Configuration.Dashboard.SelectEntity", viewContext);
	}
	
	/* ********* Chart Info ********** */
	public ContentView chartInfoAction()
	{
		loadFormRoot();
		syncToSource();
		String s = toXmlString(getViewXml());
		getParameters().put("xmlObject", s);
		ViewContext viewContext = new ViewContext(getViewContext());
		return createContentView("Configuration.Dashboard.ChartInfo", viewContext);
	}
	
	public ContentView saveChartInfoAction()
	{
		loadFormRoot();
		syncToSource();
		String s = toXmlString(getViewXml());
		getParameters().put("xmlObject", s);
		ViewContext viewContext = new ViewContext(getViewContext());
		return createContentView("Configuration.Dashboard.EditChart", viewContext);
	}
	
	public ContentView cancelChartInfoAction()
	{
		return super.previousAction();
	}
	
	/* ********* Aggregation ********** */
	public ContentView cancelAggregationAction()
	{
		return super.previousAction();
	}

	public ContentView defineAggregationAction()
	{
		loadFormRoot();
		syncToSource();
		String s = toXmlString(getViewXml());
		getParameters().put("xmlObject", s);
		ViewContext viewContext = new ViewContext(getViewContext());
		return createContentView("Configuration.Dashboard.ChartAggregationView", viewContext);
	}
	
	public ContentView selectAggregationAction()
	{
		loadFormRoot();
		syncToSource();
		ViewContext viewContext = new ViewContext(getViewContext());
		String s = toXmlString(getViewXml());
		viewContext.getParameters().put("xmlObject", s);
		return createContentView("Configuration.Dashboard.EditChart", viewContext);
	}
	
	public ContentView cancelMetricSelectionAction()
	{
		return super.previousAction();
	}
	
	/* ********* Select Metric ********* */
	public ContentView metricSelectionAction()
	{
		loadFormRoot();
		syncToSource();
		String s = toXmlString(getViewXml());
		getParameters().put("xmlObject", s);
		ViewContext viewContext = new ViewContext(getViewContext());
		return createContentView("Configuration.Dashboard.ChartMetricsView", viewContext);
	}
	
	public ContentView selectMetricAction()
	{
		loadFormRoot();
		syncToSource();
		ViewContext viewContext = new ViewContext(getViewContext());
		String s = toXmlString(getViewXml());
		viewContext.getParameters().put("xmlObject", s);
		return createContentView("Configuration.Dashboard.EditChart", viewContext);
	}
	
	private String getEntityType()
	{
		// Only the first entity selection is used; an empty array gives null, which makes the list
		// handlers fall back to the base setup.
		EntitySelectionType[] esTypes = _chart.getEntitySelections().getEntitySelectionArray(); 
		if (esTypes != null && esTypes.length > 0)
			return esTypes[0].getEntityType();
		else
			return null;
	}
	
	/**
	 * Removes the element from its document through a cursor and disposes the cursor afterwards;
	 * null is ignored, so absent child elements can be passed directly.
	 */
	private void removeObject(XmlObject xml)
	{
		XmlCursor cursor = null;
		if (xml != null)
		{
			cursor = xml.newCursor(); 
			cursor.removeXml();
			cursor.dispose();
		}
	}

	/**
	 * Returns {type, series} read from whichever chart element exists, in this order of checks.
	 * Only time series and pie carry a series; a histogram gives {"histogram", null}, and a chart
	 * with no type element gives {null, null}.
	 */
	protected String[] getChartTypeAndSeries(CustomChartDefType chart)
	{
		String[] s = new String[2];
		if (chart.getTimeSeries() != null)
		{
			s[0] = TYPE_TIMESERIES;
			s[1] = chart.getTimeSeries().getSeries().toString();
		}
		else if (chart.getPie() != null)
		{
			s[0] = TYPE_PIE;
			s[1] = chart.getPie().getSeries().toString();
		}
		else if (chart.getHistogram() != null)
		{
			s[0] = TYPE_HISTOGRAM;
			s[1] = null;
		}
		else if (chart.getHorizontalBar() != null)
		{
			s[0] = TYPE_HORIZONTAL_BAR;
			s[1] = null;
		}
		else if (chart.getVerticalBar() != null)
		{
			s[0] = TYPE_VERTICAL_BAR;
			s[1] = null;
		}
		else if (chart.getScatterPlot() != null)
		{
			s[0] = TYPE_SCATTER_PLOT;
			s[1] = null;
		}
		
		return s;
	}
	
	@Override
	protected Attribute createControl(ContainerAttribute containerAttribute, ControlDef cd)
	{
		String name = cd.getName();
		// The step-4 aggregation controls are left out for a column series: returning null means
		// no control is created for them.
		if (name.equals("step4Label") || name.equals("step4Content") || name.equals("defineAggregation"))
		{
			if (SeriesType.COLUMNS.toString().equals(_series))
			{
				return null;
			}
		}
		else if (name.equals("metricList"))
		{
			ListAttribute listAttr = (ListAttribute) super.createControl(containerAttribute, cd);
			// The metric list allows several selections only for a column series; any other series
			// allows one metric.
			if (SeriesType.COLUMNS.toString().equals(_series))
				listAttr.setMultipleSelection(true);
			else
				listAttr.setMultipleSelection(false);
			
			return listAttr;
		}

		return super.createControl(containerAttribute, cd);
	}

	@Override
	protected void syncToSource()
	{
		super.syncToSource();
		
		// The old series must be read before the type elements are removed below, because
		// sameSeries compares the edited series with what the XML held.
		String[] oldTypeSeries = getChartTypeAndSeries(_chart);
		boolean sameSeries = _series.equals(oldTypeSeries[1]);
		
		// All six type elements are cleared, so exactly one of time series or pie is rebuilt below
		// and any other type ends with none.
		removeObject(_chart.getTimeSeries());
		removeObject(_chart.getPie());
		removeObject(_chart.getHistogram());
		removeObject(_chart.getHorizontalBar());
		removeObject(_chart.getVerticalBar());
		removeObject(_chart.getScatterPlot());
		
		if (TYPE_TIMESERIES.equals(_chartType))
		{
			if (SeriesType.KEYS.toString().equals(_series))
			{
				_chart.addNewTimeSeries().setSeries(SeriesType.KEYS);
				// Aggregation keys and metrics are reset only when the series changes; re-saving
				// with the same series keeps them.
				if (!sameSeries)
				{
					removeObject(_chart.getAggregationKeys());
					_chart.addNewAggregationKeys();
					
					// Only one metric is needed in a key series time series
					if (_chart.getMetrics().getAbstractTypeArray().length > 1)
					{
						// Example: metrics [cpu, mem, io] switched from columns to keys become
						// [cpu], and the aggregation keys become empty.
						String firstMetric = _chart.getMetrics().getAbstractTypeArray()[0];
						removeObject(_chart.getMetrics());
						_chart.addNewMetrics().addAbstractType(firstMetric);
					}
				}
			}
			else
			{
				_chart.addNewTimeSeries().setSeries(SeriesType.COLUMNS);
				if (!sameSeries)
				{
					removeObject(_chart.getAggregationKeys());
					// A column series starts with the single key "infrastructureID" when the
					// series has just changed.
					_chart.addNewAggregationKeys().addKey("infrastructureID");
				}
			}
		}
		else if (TYPE_PIE.equals(_chartType))
		{
			// The pie element is rebuilt on every sync, so its column list is regenerated from the
			// current keys and metrics rather than appended to.
			PieChartDefType pie = _chart.addNewPie();
			if (SeriesType.KEYS.toString().equals(_series))
			{
				pie.setSeries(SeriesType.KEYS);
				if (!sameSeries)
				{
					removeObject(_chart.getAggregationKeys());
					_chart.addNewAggregationKeys();
				}
				
				// Only one aggregation key column is needed in a key series pie chart
				String[] aggregationKeys = _chart.getAggregationKeys().getKeyArray();
				// For a key series the first aggregation key comes first among the pie columns,
				// followed by the metrics. Example: keys [host, disk] and metrics [cpu] give
				// columns host and cpu.
				if (aggregationKeys.length > 0)
					pie.addNewColumn().setName(aggregationKeys[0]);
			}
			else
			{
				pie.setSeries(SeriesType.COLUMNS);
				if (!sameSeries)
				{
					removeObject(_chart.getAggregationKeys());
					_chart.addNewAggregationKeys().addKey("infrastructureID");
				}
			}
			
			// Every metric becomes a pie column, in metric order; a column series therefore has
			// only metric columns.
			String[] metrics = _chart.getMetrics().getAbstractTypeArray();
			for (int i = 0; i < metrics.length; i++)
				pie.addNewColumn().setName(metrics[i]);
		}
	}
	
	// --------------------- Controls -------------------
	public class Step1ContentHandler extends BaseControlHandler
	{
		public void setup()
		{
			// Builds a summary of the form "<type label>, <series label>, W x H", where each label
			// appears only when the type or series is recognised. Example: width 400 and height
			// 300 end the text with "400 x 300".
			TextFieldAttribute control = (TextFieldAttribute) this.getControl();
			
			StringBuffer buf = new StringBuffer();
			if (TYPE_TIMESERIES.equals(_chartType))
			{
				buf.append(BaseFormPlugin.getString("UI.View.Custom.Dashboard.TimeSeriesChart"));
				buf.append(", ");
			}
			else if (TYPE_PIE.equals(_chartType))
			{
				buf.append(BaseFormPlugin.getString("UI.View.Custom.Dashboard.PieChart"));
				buf.append(", ");
			}
			if (SeriesType.COLUMNS.toString().equals(_series))
			{
				buf.append(BaseFormPlugin.getString("UI.View.Custom.Dashboard.ByMetrics"));
				buf.append(", ");
			}
			else if (SeriesType.KEYS.toString().equals(_series))
			{
				buf.append(BaseFormPlugin.getString("UI.View.Custom.Dashboard.ByKeys"));
				buf.append(", ");
			}
			
			int w = _chart.getWidth().intValue();
			int h = _chart.getHeight().intValue();
			buf.append(w);
			buf.append(" x ");
			buf.append(h);

			control.setValue(buf.toString());
		}
	}
	
	public class Step2ContentHandler extends BaseControlHandler
	{
		public void setup()
		{
			TextFieldAttribute control = (TextFieldAttribute) this.getControl();
			// With no entity selection, the value and tooltip are both null.
			String entityType = getEntityType();
			control.setValue(entityType);
			control.setTooltip(entityType);
		}
	}

	public class Step3ContentHandler extends BaseControlHandler
	{
		public void setup()
		{
			TextFieldAttribute control = (TextFieldAttribute) this.getControl();
			
			MetricListType metricList = getCustomChart().getMetrics();
			// A chart without a metric list shows an empty string instead of failing.
			String[] metrics = metricList != null ? metricList.getAbstractTypeArray() : new String[0];
			StringBuffer buf = new StringBuffer();
			
			for (int i = 0; i < metrics.length; i++)
			{
				if (i > 0) buf.append(", ");
				buf.append(metrics[i]);
			}
			
			control.setValue(buf.toString());
		}
	}

	public class Step4ContentHandler extends BaseControlHandler
	{
		public void setup()
		{
			TextFieldAttribute control = (TextFieldAttribute) this.getControl();
			
			StringBuffer buf = new StringBuffer();
			// With no aggregation key list the text and tooltip are empty; otherwise the keys are
			// joined with ", ".
			UIKeyListType keyListType = getCustomChart().getAggregationKeys(); 
			if (keyListType != null)
			{
				String[] keys = keyListType.getKeyArray();
				
				for (int i = 0; i < keys.length; i++)
				{
					if (i > 0)
						buf.append(", ");
					buf.append(keys[i]);
				}
			}

			String keyStr = buf.toString();
			control.setValue(keyStr);
			control.setTooltip(keyStr);
		}
	}
	
	public class AggregationListHandler extends BaseControlHandler
	{
		public void setup()
		{
			ListAttribute listControl = (ListAttribute) this.getControl();
			String entityType = getEntityType();
			// Without an entity type there is nothing to list, so the base handler's setup is
			// used.
			if (entityType == null)
			{
				super.setup();
				return;
			}
			
			// The options are the identity keys of the entity type, sorted; the chart's current
			// keys are then preselected.
			List keys = new ArrayList(Repository.getInstance().getEntityIdentityKeys(entityType));
			Collections.sort(keys);
			listControl.setOptions(stringToOptionItem(keys));

			UIKeyListType keyList = _chart.getAggregationKeys();
			if (keyList != null)
			{
				String[] keyArray = _chart.getAggregationKeys().getKeyArray();
				List selectionList = new ArrayList();
				for (int i = 0; i < keyArray.length; i++)
					selectionList.add(keyArray[i]);
				listControl.setValueObject(selectionList);
			}
		}
		
		public void store()
		{
			Attribute control = this.getControl();
			Object value = control.getValueObject();
			// A null selection leaves the stored keys untouched instead of clearing them.
			if (value == null)
				return;
			
			UIKeyListType keyList = _chart.getAggregationKeys();
			// The key list element is created on demand, so store works on a chart that has none
			// yet.
			if (keyList == null)
				keyList = _chart.addNewAggregationKeys();
			
			// The control yields a List for multiple selection and a single String otherwise; a
			// single value replaces the existing keys.
			if (value instanceof List)
			{
				keyList.setKeyArray((String[]) ((List) value).toArray(new String[0]));
			}
			else
			{
				keyList.setKeyArray(new String[] { (String) value });
			}
		}
	}
	
	public class WidthHandler extends IntegerFieldHandler
	{
		public WidthHandler()
		{
			// Passes 1 and 2000 to IntegerFieldHandler; HeightHandler uses the same pair.
			super(1, 2000);
		}
	}
	
	public class HeightHandler extends IntegerFieldHandler
	{
		public HeightHandler()
		{
			super(1, 2000);
		}
	}
	
	public class MetricListHandler extends BaseControlHandler
	{
		public void setup()
		{
			ListAttribute listControl = (ListAttribute) this.getControl();
			String entityType = getEntityType();
			if (entityType == null)
			{
				super.setup();
				return;
			}
			
			// The options are the metrics of the entity type, sorted, with the chart's current
			// metrics set as the value.
			List metrics = new ArrayList(Repository.getInstance().getMetricsByEntityType(entityType));
			Collections.sort(metrics);
			listControl.setOptions(stringToOptionItem(metrics));

			MetricListType metricList = _chart.getMetrics();
			if (metricList != null)
			{
				String[] metricArray = metricList.getAbstractTypeArray();
				List valueList = new ArrayList();
				for (int i = 0; i < metricArray.length; i++)
					valueList.add(metricArray[i]);
				listControl.setValue(valueList);
			}
		}
		
		public void store()
		{
			Attribute control = this.getControl();
			Object value = control.getValueObject();
			// Any Collection is copied in iteration order, and a single String becomes a
			// one-element array.
			String[] metrics = null;
			
			MetricListType metricList = _chart.getMetrics();
			if (metricList == null)
				metricList = _chart.addNewMetrics();
			
			if (value != null)
			{
				if (value instanceof Collection)
				{
					metrics = new String[((Collection) value).size()];
					int i = 0;
					
					Iterator iter = ((Collection) value).iterator();
					while (iter.hasNext())
					{
						metrics[i++] = (String) iter.next();
					}
				}
				else
				{
					metrics = new String[] { (String) value };
				}
			}
			else
				metrics = new String[0];
			
			metricList.setAbstractTypeArray(metrics);
		}
	}
}
