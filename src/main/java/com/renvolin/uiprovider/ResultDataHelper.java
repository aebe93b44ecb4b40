/*
 * Static helpers that reshape ResultData tables: grouping row numbers by chosen key columns,
 * joining one table's extra data columns into another by matching keys, running a list of
 * calculations, and reading or writing a delimited text form. Several methods share small array
 * helpers: matchColumns and the two indexOf overloads map column names to positions, transform
 * reorders a key array by such a map, and removeItem drops the SequenceNo key before keys are
 * compared. The text form written by toFile is the one fromFile parses: a time-context line, a
 * header line with key columns marked by a leading star, then one line per row.
 */
package com.renvolin.uiprovider;

import com.renvolin.analytics.StringArrayKey;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.QueryTimeContext;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.dataprovider.SimpleCell;
import com.renvolin.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A helper class to provide common manipulations on ResultData objects.
 *
 */
public class ResultDataHelper
{
	private static final String LOG_TAG = "ResultDataHelper";

	/**
	 * @param resultData
	 * @param keyColumn
	 * @return a map that maps string key combinations to a list of integers, which are row
	 * numbers
	 */
	public static Map groupBy(ResultData resultData, String[] keyColumn)
	{
		// Each group key is a StringArrayKey built from the selected key values of a row, and each
		// value is a list of Integer row numbers added in ascending row order.
		Map dataMap = new HashMap();

		// first get the matching index of the keyColumns in the resultData,
		// with it we can form group keys for each row directly.
		String[] resultKeyCol = resultData.getKeyColumnNames();
		int[] index = new int[keyColumn.length];

		// index[j] becomes the position of keyColumn[j] among the data's key columns, or -1 if
		// absent, and count is how many were found. For example, key columns [region, host,
		// SequenceNo] with keyColumn [host, zone] give index [1, -1] and count 1.
		int count = matchColumns(resultKeyCol, keyColumn, index);

		final int n = resultData.rowCount();
		for (int i = 0; i < n; i++)
		{
			String[] key = resultData.getRowKeys(i);
			Cell[] cells = resultData.getRowData(i);

			// extract new key according with index
			String[] newKey = new String[count];
			int k = 0;

			// Requested names that are not present are skipped, so the group key holds only the
			// found columns, in keyColumn order; with the example above, a row with keys [eu, h1,
			// 7] gets group key [h1].
			for (int j = 0; j < index.length && k < count; j++)
			{
				if (index[j] >= 0)
					newKey[k++] = key[index[j]];
			}

			StringArrayKey strArrKey = new StringArrayKey(newKey);

			// The first row seen for a key creates its list, and later rows with the same key
			// append to it.
			List rowNumbers = (List) dataMap.get(strArrKey);
			if (rowNumbers == null)
			{
				rowNumbers = new ArrayList();
				dataMap.put(strArrKey, rowNumbers);
			}

			rowNumbers.add(new Integer(i));
		} // for each row

		return dataMap;
	}

	/**
	 * Returns an array of key columns, leaving out SequenceNo and the excluded columns.
	 * @param resultData
	 * @param excludedColumns
	 * @return
	 */
	public static String[] getKeyColumns(ResultData resultData, List excludedColumns)
	{
		String[] resultKeyCol = resultData.getKeyColumnNames();
		List list = new ArrayList();

		// The data's key column order is kept, with SequenceNo and any name in excludedColumns
		// dropped; excludedColumns must not be null because contains is called on it.
		for (int i = 0; i < resultKeyCol.length; i++)
		{
			if (resultKeyCol[i].equals("SequenceNo"))
				continue;

			if (!excludedColumns.contains(resultKeyCol[i]))
				list.add(resultKeyCol[i]);
		}

		String[] cols = new String[list.size()];
		return (String[]) list.toArray(cols);
	}

	/**
	 * Fills index[i] with the first position in col1 of col2[i], or -1, and returns the number of
	 * names found; index needs at least col2.length slots. For example, col1 [a, b, c] and col2
	 * [c, x] give index [2, -1] and a return of 1.
	 */
	public static int matchColumns(String[] col1, String[] col2, int[] index)
	{
		int count = 0;

		for (int i = 0; i < col2.length; i++)
		{
			index[i] = -1;

			String name = col2[i];

			for (int j = 0; j < col1.length; j++)
			{
				if (col1[j].equals(name))
				{
					index[i] = j;
					count++;
					break;
				}
			}
		}

		return count;
	}

	public static double toDouble(Cell cell)
	{
		// Numeric cell types are widened directly to double. Any other type falls back to parsing
		// stringValue, so a text cell holding 3.5 yields 3.5, and a non-numeric one throws
		// IllegalArgumentException rather than NumberFormatException.
		int type = cell.getType();

		// double cell
		if (type == Cell.T_DOUBLE)
		{
			return cell.doubleValue();
		}

		// long cell
		if (type == Cell.T_LONG)
		{
			return cell.longValue();
		}

		// int cell
		if (type == Cell.T_INT)
		{
			return cell.intValue();
		}

		try
		{
			return Double.parseDouble(cell.stringValue());
		}
		catch (NumberFormatException ex)
		{
			throw new IllegalArgumentException("Cell is not number.");
		}
	}

	public static int indexOf(String[] array, String item)
	{
		// Returns the first match. item must not be null because equals is called on it, while
		// null entries in the array simply don't match.
		for (int i = 0; i < array.length; i++)
		{
			if (item.equals(array[i]))
				return i;
		}

		return -1;
	}

	// transformation mapping: s2 -> s1
	public static int[] indexOf(final String[] s1, final String[] s2)
	{
		// idx[i] is where s2[i] sits in s1. Null means the arrays differ in length or some name in
		// s2 is missing from s1; for example, s1 [a, b] and s2 [b, a] give [1, 0].
		if (s1.length != s2.length)
			return null;

		int[] idx = new int[s1.length];

		for (int i = 0; i < idx.length; i++)
		{
			idx[i] = indexOf(s1, s2[i]);
			if (idx[i] == -1)
				return null;
		}

		return idx;
	}

	public static String[] transform(String[] s, int[] idx)
	{
		// Places s[i] at position idx[i], which turns an array in s2 order into s1 order. With idx
		// [1, 0], right keys [x, y] (b=x, a=y) become [y, x], lined up with the left names [a, b].
		String[] ss = new String[s.length];

		for (int i = 0; i < s.length; i++)
		{
			ss[idx[i]] = s[i];
		}

		return ss;
	}

	/**
	 * Joins all but key columns in rdRight into rdLeft, using key columns of rdLeft as bases to
	 * join. If the left row does not have a corresponding right row, no value is set for it.
	 * The two ResultDatas must have matching key columns, or an
	 * IllegalArgumentException is thrown.
	 *
	 * @param rdLeft the left (query) ResultData
	 * @param rdRight the right (data) ResultData
	 * @return join results (rdRight joined into rdLeft)
	 * @throws IllegalArgumentException
	 */
	public static ResultData join(ResultData rdLeft, ResultData rdRight)
	{
		String[] keyColNames1 = rdLeft.getKeyColumnNames();
		String[] keyColNames2 = rdRight.getKeyColumnNames();

		// remove SequenceNo from they keys
		int idx1 = indexOf(keyColNames1, "SequenceNo");
		// idx1 and idx2 are kept because the same position must later be dropped from every row's
		// key array, not just from the names.
		if (idx1 != -1)
		{
			keyColNames1 = removeItem(keyColNames1, idx1);
		}

		int idx2 = indexOf(keyColNames2, "SequenceNo");
		if (idx2 != -1)
		{
			keyColNames2 = removeItem(keyColNames2, idx2);
		}

		// Key names must match in count and content on both sides, though their order may differ;
		// idx reorders the right keys into left order.
		int[] idx = indexOf(keyColNames1, keyColNames2);
		if (idx == null)
			throw new IllegalArgumentException("Can not join ResultDatas: ResultData have different keys");

		String[] colNames1 = rdLeft.getColumnNames();
		String[] colNames2 = rdRight.getColumnNames();

		// colFlag marks right columns whose names are absent from the left. Only those are copied,
		// so a column present on both sides keeps its left values.
		boolean[] colFlag = new boolean[colNames2.length];
		for (int i = 0; i < colNames2.length; i++)
		{
			colFlag[i] = (indexOf(colNames1, colNames2[i]) == -1);
		}

		String[][] allKeys1 = rdLeft.getAllKeys();
		String[][] allKeys2 = rdRight.getAllKeys();
		// values[column][leftRow] starts as null, and it stays null for a left row with no
		// matching right row or with only null right cells.
		String[][] values = new String[colNames2.length][allKeys1.length];

		for (int i = 0; i < allKeys1.length; i++)
		{
			String[] keys = allKeys1[i];
			if (idx1 != -1)
				keys = removeItem(keys, idx1);

			// Every right row is compared with every left row, so the work grows as left rows
			// times right rows. If several right rows match one left row, the last one with a
			// non-null cell wins.
			for (int j = 0; j < allKeys2.length; j++)
			{
				String[] otherKeys = allKeys2[j];
				if (idx2 != -1)
					otherKeys = removeItem(otherKeys, idx2);

				otherKeys = transform(otherKeys, idx);

				Cell[] cells = rdRight.getRowData(j);

				boolean b = Arrays.equals(keys, otherKeys);

				for (int k = 0; k < cells.length; k++)
				{
					if (!b || !colFlag[k])
						continue;

					if (cells[k] != null)
						values[k][i] = cells[k].stringValue();
				}
			}
		}

		// New columns are appended after the left's original columns, in right-column order; k
		// counts only copied columns so that their positions stay contiguous.
		int k = 0;
		for (int i = 0; i < values.length; i++)
		{
			if (!colFlag[i])
				continue;

			rdLeft.insertStringColumn(colNames2[i], colNames1.length + k, values[i]);
			k++;
		}

		// rdLeft itself is modified and returned, not a copy.
		return rdLeft;
	}

	/**
	 * Calculates the calculated values for the resultData.
	 * @param resultData
	 */
	public static ResultData calculate(ResultData resultData, List calculations)
	{
		// A null list and null entries are skipped. Calculations run in list order on the same
		// object, which is returned for chaining.
		if (calculations != null)
		{
			Iterator iter = calculations.iterator();
			while (iter.hasNext())
			{
				ResultDataCalculation calculation = (ResultDataCalculation)iter.next();
				if (calculation != null)
					calculation.calculate(resultData);
			}
		}
		return resultData;
	}

	public static String[] removeItem(String[] array, int idx)
	{
		// idx must be a valid index; otherwise the loop tries to copy every element into an array
		// one shorter and overruns it.
		String[] result = new String[array.length - 1];
		int j = 0;

		for (int i = 0; i < array.length; i++)
		{
			if (i == idx)
				continue;

			result[j++] = array[i];
		}
		return result;
	}

	//-----------------------------------------------------------------------------------
	// input/output
	//-----------------------------------------------------------------------------------

	public static ResultData fromFile(String filename)
	{
		// Tab is the default delimiter, and any delimiter is used as a regular expression by
		// String.split.
		return fromFile(filename, "\t");
	}

	public static ResultData fromFile(String filename, String delimitor)
	{
		try
		{
			BufferedReader reader = new BufferedReader(new FileReader(filename));
			String line;
			String[] values;
			QueryTimeContext timeContext = null;

			line = reader.readLine();

			if (line == null)
				return null;

			// The first line holds start time, end time and slot count. Fewer than three fields,
			// or a non-numeric one, makes the whole read return null.
			values = line.trim().split(delimitor);

			if (values.length < 3)
				return null;

			long startTs = 0;
			long endTs = 0;
			int slots = 0;

			try
			{
				startTs = Long.parseLong(values[0]);
				endTs = Long.parseLong(values[1]);
				slots = Integer.parseInt(values[2]);
			}
			catch (NumberFormatException ex)
			{
				return null;
			}

			// parsing all columns
			timeContext = new QueryTimeContext(startTs, endTs, slots);
			line = reader.readLine();

			if (line == null)
				return null;

			// Header fields starting with * are key columns (with the star removed) and the rest
			// are data columns, each kind keeping header order.
			String[] columns = line.trim().split(delimitor);
			List keyCols = new ArrayList();
			List dataCols = new ArrayList();

			for (int i = 0; i < columns.length; i++)
			{
				if (columns[i].startsWith("*"))
				{
					keyCols.add(columns[i].substring(1));
				}
				else
				{
					dataCols.add(columns[i]);
				}
			}

			int nkeys = keyCols.size();
			int ndata = dataCols.size();
			// Each data column gets a SimpleCell template, and every data value is held as a
			// SimpleCell built from its text.
			Cell[] templates = new Cell[ndata];
			for (int i = 0; i < templates.length; i++)
				templates[i] = new SimpleCell();

			ResultData resultData = new ResultData(nkeys, templates);

			for (int i = 0; i < nkeys; i++)
				resultData.setKeyColumnName(i, (String)keyCols.get(i));

			for (int i = 0; i < ndata; i++)
				resultData.setColumnName(i, (String)dataCols.get(i));

			int nrows = 0;

			// Blank lines are skipped. Fields are read by position, the first nkeys as keys and
			// the rest as data, so keys must lead each row. A count mismatch throws
			// RuntimeException, and since split drops trailing empty strings, a row ending in
			// empty fields fails this check.
			while ((line = reader.readLine()) != null)
			{
				line = line.trim();
				if (line.length() == 0)
					continue;

				String[] s = line.split(delimitor);

				if (s.length != ndata + nkeys)
					throw new RuntimeException("Wrong number of data columns");

				String[] keys = new String[nkeys];
				Cell[] cells = new SimpleCell[ndata];

				for (int i = 0; i < keys.length; i++)
					keys[i] = s[i];

				for (int i = 0; i < cells.length; i++)
					cells[i] = new SimpleCell(s[i+nkeys]);

				resultData.addRow(keys, cells);
				nrows++;
			}

			reader.close();

			// The time context is attached only after all rows are loaded.
			resultData.setQueryTimeContext(timeContext);
			return resultData;
		}
		catch (IOException ex)
		{
			// An IOException is logged and turned into null, the same result as a malformed
			// header.
			Log.recordException(ex, LOG_TAG);
			return null;
		}
	}

	/**
	 * @param filename
	 */
	public static void toFile(ResultData resultData, String filename)
	{
		// Uses a tab delimiter by default, matching fromFile(String).
		toFile(resultData, filename, "\t");
	}

	/**
	 * @param filename
	 * @param delimitor
	 */
	public static void toFile(ResultData resultData, String filename, String delimitor)
	{
		try
		{
			PrintWriter writer = new PrintWriter(new FileWriter(filename));

			QueryTimeContext timeContext = resultData.getQueryTimeContext();

			// Without a time context, 0 0 0 is written so that fromFile still finds three numeric
			// fields.
			if (timeContext == null)
			{
				writer.print("0");
				writer.print(delimitor);
				writer.print("0");
				writer.print(delimitor);
				writer.println("0");
			}
			else
			{
				writer.print(timeContext.getStartTimeMillis());
				writer.print(delimitor);
				writer.print(timeContext.getEndTimeMillis());
				writer.print(delimitor);
				writer.println(timeContext.getTimeSlots());
			}

			String[] keyColumnNames = resultData.getKeyColumnNames().clone();
			String[] columnNames = resultData.getColumnNames();

			// Key names get a leading * so that fromFile can tell them apart from data columns.
			for (int i = 0; i < keyColumnNames.length; i++)
			{
				if (i > 0)
					writer.print(delimitor);
				writer.print("*" + keyColumnNames[i]);
			}

			for (int i = 0; i < columnNames.length; i++)
			{
				writer.print(delimitor + columnNames[i]);
			}

			writer.println();

			int nrows = resultData.rowCount();

			// Each row is written as keys followed by data values via stringValue, the positional
			// layout fromFile expects.
			for (int j = 0; j < nrows; j++)
			{
				String[] keys = resultData.getRowKeys(j);
				Cell[] data = resultData.getRowData(j);
				for (int i = 0; i < keys.length; i++)
				{
					if (i > 0)
						writer.print(delimitor);
					writer.print(keys[i]);
				}

				for (int i = 0; i < columnNames.length; i++)
				{
					writer.print(delimitor + data[i].stringValue());
				}
				writer.println();
			}

			writer.close();
		}
		catch (IOException ex)
		{
			// Write failures are only logged, so callers get no exception.
			Log.recordException(ex, LOG_TAG);
		}
	}

}
