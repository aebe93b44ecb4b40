/*
 * Converts content views into ContentViewSummary objects and moves summaries to and from XML.
 * getContentViewSummary walks a view's cells, recursing into nested cell views, and renders each
 * table or chart as comma-separated text with a header line. parseContentViewSummary reads an XML
 * summary, validates it against its schema and attaches rules to each cell. The result is the base
 * that checkViewSummary compares against a live summary. toXML writes only names and data, so
 * rules do not appear in its output.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.CellsView;
import com.renvolin.admin.ChartMetadataSet;
import com.renvolin.admin.ContentCell;
import com.renvolin.admin.ContentChart;
import com.renvolin.admin.ContentTable;
import com.renvolin.admin.ContentView;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.util.Log;
import com.renvolin.vs.v1.CellType;
import com.renvolin.vs.v1.ChartType;
import com.renvolin.vs.v1.RuleType;
import com.renvolin.vs.v1.TableType;
import com.renvolin.vs.v1.ViewSummaryDocument;
import com.renvolin.vs.v1.ViewSummaryType;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class ContentViewUtil 
{
	private final static String LOG_TAG = "ContentViewUtil";
	
	/**
	 * Cells are added in the view's order, flattened depth-first through nested cell views, which
	 * is the order compares pairs them in.
	 */
	public static ContentViewSummary getContentViewSummary(ContentView contentView)
	{
		ContentViewSummary viewSummary = new ContentViewSummary(contentView.getName());

		List cells = contentView.getCells();
		Iterator iter = cells.iterator();
		while (iter.hasNext())
		{
			ContentCell cell = (ContentCell)iter.next();
			processCell(viewSummary, cell);
		}

		return viewSummary;
	}
	
	/**
	 * Returns null when the XML fails schema validation or cannot be parsed; in both cases the
	 * details are logged, not thrown.
	 */
	public static ContentViewSummary parseContentViewSummary(String xml)
	{
		try
		{
	        // external entities resolve to nothing
	        XmlOptions parseOptions = new XmlOptions();
	        // Every external entity is replaced with empty input, so parsing reads nothing beyond
	        // the given string.
	        parseOptions.setEntityResolver(new EntityResolver() {
	        	public InputSource resolveEntity(String publicId, String systemId) {
	        		return new InputSource(new StringReader(""));
	        	}
	        });
	        
	        ViewSummaryDocument doc = 
	        	ViewSummaryDocument.Factory.parse(xml, parseOptions);
	        
	        XmlOptions validateOptions = new XmlOptions();
	        ArrayList errorList = new ArrayList();
	        validateOptions.setErrorListener(errorList);
	        // Validation errors are gathered in errorList so that each can be logged with its
	        // position.
	        if (doc.validate(validateOptions))
	        {
	        	//valid
		        ViewSummaryType vs = doc.getViewSummary();
		        String viewName = vs.getName();
		        
				ContentViewSummary viewSummary = new ContentViewSummary(viewName);
		        CellType[] cells = vs.getCellArray();
		        
		        // A cell holding neither a table nor a chart is skipped; when both are present,
		        // the table is used.
		        for (int i = 0; i < cells.length; i ++)
		        {
		        	TableType table = cells[i].getTable();
		        	ChartType chart = cells[i].getChart();		        	
		        			        	
		        	if (table != null)
		        	{
		        		String data = table.getData();
		        		ContentViewSummary.TableSummary ts = viewSummary.addTableCell(data);
		        		
		        		RuleType[] ruleTypes = table.getRuleArray();
		        		ts.setRules(createRules(ruleTypes));
		        	}
		        	else if (chart != null)
		        	{
		        		String data = chart.getData();
		        		ContentViewSummary.ChartSummary cs = viewSummary.addChartCell(data);
		        		
		        		RuleType[] ruleTypes = chart.getRuleArray();
		        		cs.setRules(createRules(ruleTypes));
		        	}
		        }
		        
		        return viewSummary;
	        }
	        else
	        {
	        	//not valid
	        	Log.err.msg(LOG_TAG, "xml error");
	        	// The whole XML text is logged ahead of the error positions.
	        	Log.err.msg(LOG_TAG, xml);
	        	
	        	for (int i = 0; i < errorList.size(); i ++)
	        	{
	        		XmlError error = (XmlError)errorList.get(i);
	        		Log.err.msg(LOG_TAG, "Line: " + error.getLine() + ", Column: " + error.getColumn());
	        		Log.err.msg(LOG_TAG, "Message: " + error.getMessage());
	        	}
	        }
		}
		catch (XmlException ex)
		{
			Log.err.recordException(ex, LOG_TAG);			
		}
		
		return null;
	}
	
	/**
	 * base must be the summary that holds the rules; swapping the arguments applies the other
	 * summary's rules instead.
	 */
	public static boolean checkViewSummary(ContentViewSummary base, ContentViewSummary summary)
	{
		return base.compares(summary);
	}

	/**
	 * Returns null rather than an empty list when there are no rules, and the cell summaries then
	 * compare by plain equality.
	 */
	private static List createRules(RuleType[] ruleTypes)
	{
		if (ruleTypes == null || ruleTypes.length == 0)
		{
			return null;
		}
		
		List ruleList = new ArrayList();
		for (int i = 0; i < ruleTypes.length; i ++)
		{
			// The operator's text form is passed as the code that CellRule.check matches against
			// its constants.
			ContentViewSummary.CellRule cellRule = new 
				ContentViewSummary.CellRule(ruleTypes[i].getName(), 
						ruleTypes[i].getValue(), ruleTypes[i].getOperator().toString());
			
			ruleList.add(cellRule);
		}
		
		return ruleList;
	}
	
	/**
	 * Adds one summary cell for each table or chart. A cell that is neither but holds a cells view
	 * adds its children in order. Chart types not listed below add no cell.
	 */
	private static void processCell(ContentViewSummary viewSummary, ContentCell cell)
	{
		ContentTable table = cell.getTable();
		ContentChart chart = cell.getChart();
		CellsView cellsView = cell.getCellsView();
		
		if (table != null)
		{
			ResultData resultData = table.getResultData();
			viewSummary.addTableCell(toString(resultData));
		}
		else if (chart != null)
		{
			ChartMetadataSet dataSet = chart.getChartDataset();
			String contentChartType = chart.getType();
			
			if (contentChartType.equals("scatter") ||
				contentChartType.equals("line"))
			{
				// Scatter and line charts carry XY values for each series.
				String[] seriesNames = dataSet.getSeriesNames();
				double[][][] values = dataSet.getXYValues();
				viewSummary.addChartCell(toString(seriesNames, values));
			}
			else if (contentChartType.equals("verticalbar") ||
						contentChartType.equals("horizontalbar") ||
						contentChartType.equals("timeseries"))
			{
				// Bar and time series charts write one line per row of values, plus a line of
				// times when the dataset has them.
				String[] seriesNames = dataSet.getSeriesNames();
				double[][] values = dataSet.getValues();				
				long[] time = dataSet.getTime();
				viewSummary.addChartCell(toString(seriesNames, time, values));
			}
			else if (contentChartType.equals("histogram"))
			{
				String[] seriesNames = dataSet.getSeriesNames();
				double[][] values = dataSet.getValues();
				// Histograms have no time line, so null skips it.
				viewSummary.addChartCell(toString(seriesNames, null, values));
			}
			else if (contentChartType.equals("pie"))
			{
				// Pie charts use category names as the header in place of series names.
				String[] categories = dataSet.getCategories();
				double[][] values = dataSet.getValues();
				viewSummary.addChartCell(toString(categories, null, values));
			}
		}
		else if (cellsView != null)
		{
			ContentCell[] childCells = cellsView.getCells();
			for (int i = 0; i < childCells.length; i ++)
			{
				processCell(viewSummary, childCells[i]);
			}
		}
	}
	
	/**
	 * The header lists key column names, then value column names. Each row lists that row's keys,
	 * then its cell values. Values are URL-encoded in UTF-8 so a comma inside one becomes %2C and
	 * cannot split a field ("a,b" is written "a%2Cb"). Header names are not encoded.
	 */
	private static String toString(ResultData resultData)
	{
		StringBuffer buf = new StringBuffer();
		
		String[] keyNames = resultData.getKeyColumnNames();
		String[] colNames = resultData.getColumnNames();
		
		for (int i = 0; i < keyNames.length; i ++)
		{
			if (i > 0)
			{
				buf.append(",");
			}
			
			buf.append(keyNames[i]);
		}
		
		for (int i = 0; i < colNames.length; i ++)
		{
			buf.append(",");
			buf.append(colNames[i]);
		}
		
		buf.append("\n");
		
		int n = resultData.rowCount();
		for (int i = 0; i < n; i ++)
		{
			String[] keys = resultData.getRowKeys(i);
			Cell[] cells = resultData.getRowData(i);
			
			for (int j = 0; j < keys.length; j ++)
			{
				if (j > 0)
				{
					buf.append(",");
				}
				
				// A null key is written as an empty field, which keeps later columns aligned.
				String strValue = (keys[j] != null) ? keys[j].toString() : "";
				
				try {
					strValue = URLEncoder.encode (strValue, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					//this will never happen
				}
				
				buf.append(strValue);
			}
			
			for (int j = 0; j < cells.length; j ++)
			{
				buf.append(",");
				Object obj = cells[j].getObject();
				String strValue = (obj != null) ? obj.toString() : "";
				
				try {
					strValue = URLEncoder.encode (strValue, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					//this will never happen
				}
				
				buf.append(strValue);
			}
			
			buf.append("\n");
		}
		
		return buf.toString();
	}
	
	/**
	 * The first line names the series. After it, each innermost array of values becomes one
	 * comma-joined line, in order, and series follow one another with no separator line.
	 */
	private static String toString(String[] seriesNames, double[][][] values)
	{
		StringBuffer buf = new StringBuffer();
		
		for (int i = 0; i < seriesNames.length; i ++)
		{
			if (i > 0)
			{
				buf.append(",");
			}
			
			buf.append(seriesNames[i]);
		}
		
		buf.append("\n");
		
		for (int i = 0; i < values.length; i ++)
		{
			double[][] data = values[i];
			for (int j = 0; j < data.length; j ++)
			{
				for (int k = 0; k < data[j].length; k ++)
				{
					if (k > 0)
					{
						buf.append(",");
					}
					
					buf.append(data[j][k]);
				}
				
				buf.append("\n");
			}
		}
		
		return buf.toString();
	}
	
	/**
	 * The header names come first, then an optional line of time values, then one line per row of
	 * values. A null time skips its line, so the first row of values directly follows the header.
	 */
	private static String toString(String[] seriesNames, long[] time, double[][] values)
	{
		StringBuffer buf = new StringBuffer();
		
		for (int i = 0; i < seriesNames.length; i ++)
		{
			if (i > 0)
			{
				buf.append(",");
			}
			
			buf.append(seriesNames[i]);
		}
		
		buf.append("\n");
		
		if (time != null)
		{
			for (int i = 0; i < time.length; i ++)
			{
				if (i > 0)
				{
					buf.append(",");
				}
				
				buf.append(time[i]);
			}
			
			buf.append("\n");			
		}
		
		for (int i = 0; i < values.length; i ++)
		{
			for (int j = 0; j < values[i].length; j ++)
			{
				if (j > 0)
				{
					buf.append(",");
				}
				
				buf.append(values[i][j]);
			}
			
			buf.append("\n");
		}
		
		return buf.toString();
	}
	
	/**
	 * Only the name and each cell's data are written. Parsing the output back therefore gives
	 * cells without rules, which compare by equality alone.
	 */
	public static String toXML(ContentViewSummary viewSummary)
	{
		ViewSummaryDocument document = ViewSummaryDocument.Factory.newInstance();
        ViewSummaryType vs = document.addNewViewSummary();
        vs.setName(viewSummary.getViewName());
                
		List cells = viewSummary.getCells();
		Iterator iter = cells.iterator();		
		
		while (iter.hasNext())
		{
			ContentViewSummary.CellSummary summary = 
				(ContentViewSummary.CellSummary)iter.next();
						
			// Cells of any other subclass are not written.
			if (summary instanceof ContentViewSummary.TableSummary)
			{		
				CellType cell = vs.addNewCell();
				TableType table = cell.addNewTable();
				table.setData(((ContentViewSummary.TableSummary)summary).getData());
			}
			else if (summary instanceof ContentViewSummary.ChartSummary)
			{
				CellType cell = vs.addNewCell();
				ChartType chart = cell.addNewChart();
				chart.setData(((ContentViewSummary.ChartSummary)summary).getData());				
			}
		}
		
		return document.toString();
	}
}
