/*
 * Stores analysis data as named columns of equal length, plus a separate map of named parameters.
 * The constructor registers every column name with a null value. Each setter accepts only a
 * registered name, refuses a second write and checks the array length against `_rowCount`. The
 * first array stored sets that count. Integer columns are kept as doubles: they are widened on
 * write and truncated on read.
 */
package com.renvolin.analytics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A simple in-memory AnalysisInput implementation.
 */
public class SimpleAnalysisInput implements AnalysisInput {
  //
  //==========================================================================
  //instance data
  //==========================================================================
  protected final String[] _columnNames;
  /**
   * Maps each column name to its array, or to null while the column is unset; `containsKey` is
   * what marks a name as a known column, and repeated names in the constructor collapse into one
   * entry.
   */
  protected final Map _valueMap = new HashMap();
  protected final Map _parameters = new HashMap();
  /**
   * Zero means no length has been fixed yet, so a zero-length first array leaves it at 0: set
   * column A to length 0, then column B to length 5, and `_rowCount` becomes 5 with no error.
   */
  protected int _rowCount = 0;


  //
  //==========================================================================
  //constructors
  //==========================================================================
  public SimpleAnalysisInput(String[] columnNames) {
    _columnNames = columnNames;
    for (int i = 0; i < columnNames.length; i++) {
      _valueMap.put(columnNames[i], null);
    }
  }

  public SimpleAnalysisInput(String[] columnNames, Map dataMap) {
    this(columnNames);
    // Keys must be Strings and values `double[]`, or the casts throw; a key not among
    // `columnNames` is rejected by `setDoubleValues`, and the first array taken in `HashMap` order
    // fixes the row count.
    for (Iterator iter = dataMap.keySet().iterator(); iter.hasNext();) {
      String key = (String) iter.next();
      double[] value = (double[]) dataMap.get(key);
      setDoubleValues(key, value);
    }
  }


  //
  //==========================================================================
  //AnalysisInput
  //==========================================================================
  public void setParameters(Map parameters) {
    // A null map leaves the current parameters in place; a non-null map replaces them all rather
    // than merging.
    if (parameters != null) {
      _parameters.clear();
      _parameters.putAll(parameters);
    }
  }


  //
  //==========================================================================
  //AnalysisInput (common)
  //==========================================================================
  public Object getParameter(String paramName) {
    return _parameters.get(paramName);
  }

  public String getColumnName(int col) {
    return _columnNames[col];
  }

  public int getColumnCount() {
    return _columnNames.length;
  }
  
  public Set getParameterNames() {
    // Returns the `HashMap`'s live key view, so removing a name through it removes that parameter.
    return _parameters.keySet();
  }


  //
  //==========================================================================
  //AnalysisInput (Object data)
  //==========================================================================
  public Object[] getObjectValues(String columnName) {
    // Returns null both for an unknown column and for an unset one; a column stored as `double[]`
    // makes this cast throw `ClassCastException`.
    return (Object[]) _valueMap.get(columnName);
  }

  public void setObjectValues(String columnName, Object[] values) {
    if (values == null) {
      throw new IllegalArgumentException("Values can not be null.");
    }
    if (!_valueMap.containsKey(columnName)) {
      throw new IllegalArgumentException("No such column: " + columnName);
    }
    // A non-null entry means a setter already succeeded for this column, and the column cannot be
    // overwritten.
    if (_valueMap.get(columnName) != null) {
      throw new IllegalArgumentException("Values can not be set twice.");
    }
    if (_rowCount == 0) {
      // this is the first row set on this object
      _rowCount = values.length;
    } else if (_rowCount != values.length) {
      throw new IllegalArgumentException("All value arrays must have the same length.");
    }
    _valueMap.put(columnName, values);
  }


  //
  //==========================================================================
  //AnalysisInput (Double data)
  //==========================================================================
  public double[] getDoubleValues(String columnName) {
    return (double[]) _valueMap.get(columnName);
  }

  public void setDoubleValues(String columnName, double[] values) {
    if (values == null) {
      throw new IllegalArgumentException("Values can not be null.");
    }
    if (!_valueMap.containsKey(columnName)) {
      throw new IllegalArgumentException("No such column: " + columnName);
    }
    // check if set has already been called successfully
    if (_valueMap.get(columnName) != null) {
      throw new IllegalArgumentException("Values can not be set twice.");
    }
    if (_rowCount == 0) {
      // this is the first row set on this object
      _rowCount = values.length;
    } else if (_rowCount != values.length) {
      throw new IllegalArgumentException("All value arrays must have the same length.");
    }

    _valueMap.put(columnName, values);
  }


  //
  //==========================================================================
  //AnalysisInput (Integer data)
  //==========================================================================
  public int[] getIntValues(String columnName) {
    double[] doubleValue = getDoubleValues(columnName);
    if (doubleValue == null) {
      return null;
    }
    // Reads through `getDoubleValues`, so a column written with `setObjectValues` fails the cast
    // there.
    int[] intValue = new int[doubleValue.length];
    for (int i = 0; i < intValue.length; i++) {
      // all rounding values are truncated
      intValue[i] = (int)doubleValue[i];
    }
    return intValue;
  }

  public void setIntValues(String columnName, int[] values) {
    if (values == null) {
      throw new IllegalArgumentException("Values can not be null.");
    }
    // Widens every int to a double, so all of `setDoubleValues`' null, name, set-once and length
    // checks apply.
    double[] doubleValue = new double[values.length];
    for (int i = 0; i < values.length; i++) {
      doubleValue[i] = values[i];
    }
    setDoubleValues(columnName, doubleValue);
  }


  //
  //==========================================================================
  //AnalysisInput (other)
  //==========================================================================
  public int getRowCount() {
    return _rowCount;
  }


}
