/*
 * Column-oriented read access to a table of rows plus named parameters; this is the input type
 * Analysis.compute receives.
 */
package com.renvolin.analytics;

import java.util.Set;

public interface AnalysisInput
  {
    public double[] getDoubleValues (String columnName);

    public int[] getIntValues (String columnName);

    public Object[] getObjectValues (String columnName);

    public int getRowCount ();

    public int getColumnCount ();

    public String getColumnName (int columnIndex);

    public Set getParameterNames ();

    public Object getParameter (String parameterName);
  }
