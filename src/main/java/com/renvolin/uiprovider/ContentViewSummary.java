/*
 * Holds a comparable summary of a content view: a view name plus an ordered list of table and
 * chart cells. Each cell carries its data as comma-separated text whose first line is a header. A
 * base summary, whose cells may carry rules, is checked against a summary taken from live data
 * through compares. That method walks both cell lists in step, and each base cell either tests its
 * rules against the other cell's data or falls back to equality. CellRule compares the two sides
 * as numbers when both parse as doubles, and as strings otherwise.
 */
package com.renvolin.uiprovider;

import com.renvolin.util.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ContentViewSummary 
{
	/**
	 * Operator codes matched by CellRule.check; with any other code the single-value check returns
	 * false.
	 */
	public final static String OPERATOR_EQUAL = "eq";
	public final static String OPERATOR_NOT_EQUAL = "ne";
	public final static String OPERATOR_LESS_THAN = "lt";
	public final static String OPERATOR_GREATER_THAN = "gt";
	public final static String OPERATOR_LESS_OR_EQUAL = "le";
	public final static String OPERATOR_GREATER_OR_EQUAL = "ge";
	public final static String OPERATOR_IS_NULL = "isnull";
	public final static String OPERATOR_IS_EMPTY = "isempty";
	public final static String OPERATOR_NOT_EMPTY = "notempty";
	public final static String OPERATOR_CONTAINS = "contains";
	
	private String _viewName;
	/**
	 * Cells kept in insertion order; compares, equals and hashCode all depend on position.
	 */
	private List _cells = new ArrayList();
	
	/**
	 * Applies this summary's cell rules to the argument's cells, so the receiver is the base and
	 * the argument holds the actual data, and swapping them changes the result. Cells are paired
	 * by index.
	 */
	public boolean compares(ContentViewSummary cvSummary)
	{
		if (!_viewName.equals(cvSummary.getViewName()))
		{
			return false;
		}
		
		List cells = cvSummary.getCells();
		if (cells.size() != _cells.size())
		{
			return false;
		}
		
		for (int i = 0; i < _cells.size(); i ++)
		{
			CellSummary cs1 = (CellSummary)_cells.get(i);
			CellSummary cs2 = (CellSummary)cells.get(i);
			
			if (!cs1.compares(cs2))
			{
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Unlike compares, rules are ignored here, and every paired cell must be equal.
	 */
	public boolean equals(Object obj)
	{
		if (!(obj instanceof ContentViewSummary))
		{
			return false;
		}
		
		ContentViewSummary cvSummary = (ContentViewSummary)obj;
		if (!_viewName.equals(cvSummary.getViewName()))
		{
			return false;
		}
		
		List cells = cvSummary.getCells();
		if (cells.size() != _cells.size())
		{
			return false;
		}
		
		for (int i = 0; i < _cells.size(); i ++)
		{
			CellSummary cs1 = (CellSummary)_cells.get(i);
			CellSummary cs2 = (CellSummary)cells.get(i);
			
			if (!cs1.equals(cs2))
			{
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * The view name is left out. Each cell hash is weighted by its 1-based position so that order
	 * counts: cell hashes 10 and 20 give 10*1+20*2 = 50, and swapped they give 60.
	 */
	public int hashCode()
	{
		int code = 0;
		
		for (int i = 0; i < _cells.size(); i ++)
		{
			CellSummary cs = (CellSummary)_cells.get(i);
			code += cs.hashCode() * (i + 1);
		}
		
		return code;
	}
	
	public ContentViewSummary(String viewName)
	{
		_viewName = viewName;
	}
	
	public String getViewName()
	{
		return _viewName;
	}
	
	public void addCell(CellSummary cellSummary)
	{
		_cells.add(cellSummary);
	}

	public TableSummary addTableCell(String data)
	{
		TableSummary ts = new TableSummary();
		ts.setData(data);
		addCell(ts);
		
		return ts;
	}
	
	public ChartSummary addChartCell(String data)
	{
		ChartSummary cs = new ChartSummary();
		cs.setData(data);
		addCell(cs);
		
		return cs;
	}
	
	/**
	 * Returns the live list, so a caller that adds to it changes this summary.
	 */
	public List getCells()
	{
		return _cells;
	}
	
	/**
	 * One cell: its raw data text plus an optional list of CellRule; with no rules, compares falls
	 * back to equals.
	 */
	public static abstract class CellSummary 
	{
		protected String _data;
		protected List _rules;
		
		public abstract boolean compares(CellSummary cellSummary);
		
		public String getData()
		{
			return _data;
		}
		
		public void setData(String data)
		{
			_data = data;
		}
		
		public List getRules()
		{
			return _rules;
		}
		
		public void setRules(List rules)
		{
			_rules = rules;
		}
		
		public int hashCode()
		{
			return _data == null ? 0 : _data.hashCode();
		}
		
		/**
		 * Equal only when both are the same runtime class and their data match after trimming; two
		 * null data values are equal.
		 */
		public boolean equals(Object obj)
		{
			if (!(obj instanceof CellSummary))
			{
				return false;
			}

			if (!obj.getClass().getName().equals(getClass().getName()))
			{
				return false;
			}
			
			CellSummary cellSummary = (CellSummary)obj;
			String data = cellSummary.getData();
			
			if (_data == null)
			{
				return data == null;
			}
			else if (data == null)
			{
				return false;
			}
			else
			{// both not null
				return _data.trim().equals(data.trim());
			}
		}
		
		/**
		 * Splits text into rows of comma fields and stops at the first blank line, so anything
		 * after it is ignored. Row 0 is the header. Returns null if reading fails.
		 */
		protected List parseData(String dataString)
		{
			List dataList = new ArrayList();
			BufferedReader reader = new BufferedReader(new StringReader(dataString));
			String line = null;
				
			try
			{
				while ((line = reader.readLine()) != null)
				{
					line = line.trim();
					if (line.length() == 0)
					{
						break;
					}
						
					// Empty fields are kept, so a row with an empty value keeps its columns in place.
					List list = Arrays.asList(line.split(",", -1));
					dataList.add(list);
				}
					
				reader.close();
				return dataList;
			}
			catch (IOException ex)
			{
				return null;
			}
		}
		
		/**
		 * Position of the first element equal to s, or -1; s must not be null.
		 */
		protected int indexOf(List list, String s)
		{
			for (int i = 0; i < list.size(); i ++)
			{
				if (s.equals(list.get(i)))
				{
					return i;
				}
			}
			
			return -1;
		}
	}
	
	/**
	 * Table cell whose rules name either a header column or $ROWS.
	 */
	public static class TableSummary extends CellSummary
	{
		public static final String VARIABLE_ROWS = "$ROWS";		
		
		/**
		 * Every rule must pass; the first rule that fails, or a rule naming a column missing from
		 * the header, makes the result false.
		 */
		public boolean compares(CellSummary cellSummary)
		{
			if (_rules == null || _rules.isEmpty())
			{
				return equals(cellSummary);
			}
			
			List dataList = parseData(cellSummary.getData());
						
			Iterator iter = _rules.iterator();
			while (iter.hasNext())
			{
				CellRule rule = (CellRule)iter.next();
				String name = rule.getName();
				
				if (name.equals(VARIABLE_ROWS))
				{
					// The count leaves out the header line: a header plus 3 rows gives "3".
					String value = String.valueOf(dataList.size() - 1);
					if (!rule.check(value))
					{
						return false;
					}
					
					continue;
				}
				
				// The column position comes from the header, which is row 0 of the other cell's
				// data.
				int idx = indexOf((List)dataList.get(0), name);
				if (idx < 0)
				{
					return false;
				}

				// Collects that column from every data row; the rule then decides whether all
				// values or any value must match.
				String[] values = new String[dataList.size() - 1];				
				for (int i = 1; i < dataList.size(); i ++)
				{
					List list = (List)dataList.get(i);					
					// Row values are URL-encoded by ContentViewUtil, so they are decoded before the
					// rule compares them with its plain text value.
					values[i - 1] = URLDecoder.decode((String)list.get(idx), StandardCharsets.UTF_8);
				}
					
				if (!rule.check(values))
				{
					return false;
				}
			}
			
			return true;
		}
	}
	
	/**
	 * Chart cell whose rules are checked only for $SERIES; rules with any other name are skipped.
	 */
	public static class ChartSummary extends CellSummary
	{
		public final static String VARIABLE_SERIES = "$SERIES";
				
		public boolean compares(CellSummary cellSummary)
		{
			if (_rules == null || _rules.isEmpty())
			{
				return equals(cellSummary);
			}
				
			List dataList = parseData(cellSummary.getData());			
			Iterator iter = _rules.iterator();
			
			while (iter.hasNext())
			{
				CellRule rule = (CellRule)iter.next();
				String name = rule.getName();
				
				if (name.equals(VARIABLE_SERIES))
				{
					List list = (List)dataList.get(0);
					// The series count is the number of fields on the first line: "a,b,c" gives
					// "3".
					String value = String.valueOf(list.size());
					if (!rule.check(value))
					{
						return false;
					}
				}
			}
				
			return true;
		}
	}
	
	/**
	 * Pairs a column or variable name with an expected value and an operator code.
	 */
	public static class CellRule
	{
		private String _name;
		private String _value;
		private String _operator;
		
		public CellRule(String name, String value, String operator)
		{
			_name = name;
			_value = value;
			_operator = operator;
		}
		
		public String getName()
		{
			return _name;
		}
		
		public String getValue()
		{
			return _value;
		}

		public String getOperator()
		{
			return _operator;
		}
				
		/**
		 * Tests one actual value against the expected value. The null and emptiness operators are
		 * tried first and ignore the expected value. For the rest, both sides are parsed as
		 * doubles, so under eq "5" equals "5.0".
		 */
		public boolean check(String value)
		{
			if (OPERATOR_IS_NULL.equals(_operator))
			{
				return value == null;
			}
			else if (OPERATOR_IS_EMPTY.equals(_operator))
			{
				return Util.isEmpty(value);
			}
			else if (OPERATOR_NOT_EMPTY.equals(_operator))
			{
				return !Util.isEmpty(value);
			}
			
			Double n1 = toDouble(_value);
			Double n2 = toDouble(value);
				
			// For a single value, contains is exact string equality; the array form of check turns
			// it into an any-match.
			if (OPERATOR_CONTAINS.equals(_operator))
			{
				return _value.equals(value);
			}
			else if (OPERATOR_EQUAL.equals(_operator))
			{
			
				if (n1 != null && n2 != null)
				{
					return n1.equals(n2);
				}
				else
				{
					return _value.equals(value);
				}
			}
			else if (OPERATOR_NOT_EQUAL.equals(_operator))
			{
				if (n1 != null && n2 != null)
				{
					return !n1.equals(n2);
				}
				else
				{
					return !_value.equals(value);
				}
			}
			else if (OPERATOR_LESS_THAN.equals(_operator))
			{
				// Operands read actual against expected: with expected "10" and actual "9", lt
				// holds because 9 < 10.
				if (n1 != null && n2 != null)
				{
					return n2 < n1;
				}
				else
				{
					// String order is used when either side is not a number: actual "abc" is lt
					// expected "abd".
					return value.compareTo(_value) < 0;
				}
			}
			else if (OPERATOR_LESS_OR_EQUAL.equals(_operator))
			{
				if (n1 != null && n2 != null)
				{
					return n2 <= n1;
				}
				else
				{
					return value.compareTo(_value) <= 0;
				}
			}
			else if (OPERATOR_GREATER_THAN.equals(_operator))
			{
				if (n1 != null && n2 != null)
				{
					return n2 > n1;
				}
				else
				{
					return value.compareTo(_value) > 0;
				}
			}
			else if (OPERATOR_GREATER_OR_EQUAL.equals(_operator))
			{
				if (n1 != null && n2 != null)
				{
					return n2 >= n1;
				}
				else
				{
					return value.compareTo(_value) >= 0;
				}
			}
			
			return false;
		}
		
		/**
		 * contains passes if any value passes, while every other operator needs all values to
		 * pass. With no values, contains gives false and the others give true.
		 */
		public boolean check(String[] values)
		{
			for (int i = 0; i < values.length; i ++)
			{
				if (OPERATOR_CONTAINS.equals(_operator))
				{
					if (check(values[i]))
					{
						return true;
					}
				}
				else
				{
					if (!check(values[i]))
					{
						return false;
					}
				}
			}
			
			return !(OPERATOR_CONTAINS.equals(_operator));
		}
		
		/**
		 * Returns null for text that is not a number, which selects the string branch.
		 */
		private Double toDouble(String value)
		{
			try
			{
				return Double.valueOf(value);
			}
			catch (NumberFormatException ex)
			{
				return null;
			}
		}
	}
}
