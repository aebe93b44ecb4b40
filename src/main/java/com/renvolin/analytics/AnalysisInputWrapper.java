/*
 * Presents another AnalysisInput under renamed columns, with extra parameters laid over its own.
 * The column map goes from underlying name to exposed name, and getColumnName applies it in that
 * direction. The value getters use the reverse map built in the constructor to turn an exposed
 * name back into the underlying one. Parameter lookups check the wrapper's own copy first and fall
 * back to the wrapped input.
 */
package com.renvolin.analytics;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Wraps an AnalysisInput, renaming columns and overlaying extra parameters.
 */
public class AnalysisInputWrapper implements AnalysisInput
  {
    protected AnalysisInput _input;
    protected Map _columnMapping;
    protected Map _revColumnMapping;
    protected Map _parameterMap;

    public AnalysisInputWrapper (AnalysisInput input, Map columnMapping, Map parameterMap)
      {
        _input = input;

        // A null or empty map leaves both column maps null, which turns renaming off entirely. The
        // given map is stored, not copied, while the reverse map is a snapshot taken here.
        if ((columnMapping != null) && (columnMapping.size() > 0))
          {
            _columnMapping = columnMapping;
            _revColumnMapping = new HashMap();

            Iterator iter = _columnMapping.keySet().iterator();

            while (iter.hasNext())
              {
                Object key = iter.next();
                Object value = _columnMapping.get(key);
                // If two underlying names map to the same exposed name, the reverse entry keeps
                // whichever key the iterator reaches last.
                _revColumnMapping.put(value, key);
              }
          }

        if ((parameterMap != null) && (parameterMap.size() > 0))
          {
            _parameterMap = new HashMap(parameterMap);
          }
      }

    public AnalysisInputWrapper (AnalysisInput input)
      {
        _input = input;
      }

    /**
     * Example with the mapping {a -> x}: resolveName("x") returns "a" and resolveName("b") returns
     * "b". resolveName("a") throws, because a is only reachable under its new name.
     */
    protected String resolveName (String columnName)
      {
        String name = columnName;

        if (_revColumnMapping != null)
          {
            name = (String) _revColumnMapping.get(columnName);

            if ((name == null) && (_columnMapping.containsKey(columnName)))
              {
                throw new IllegalArgumentException("No such column: " + columnName);
              }

            // Columns without a mapping keep their own name
            if (name == null)
              {
                name = columnName;
              }
          }

        return name;
      }

    public String getColumnName (int col)
      {
        String name = _input.getColumnName(col);
        String newName = null;

        if (_columnMapping != null)
          {
            newName = (String) _columnMapping.get(name);
          }

        return newName != null ? newName : name;
      }

    public Object[] getObjectValues (String columnName)
      {
        String name = resolveName(columnName);

        return _input.getObjectValues(name);
      }

    public double[] getDoubleValues (String columnName)
      {
        String name = resolveName(columnName);

        return _input.getDoubleValues(name);
      }

    public int[] getIntValues (String columnName)
      {
        String name = resolveName(columnName);

        return _input.getIntValues(name);
      }

    public int getRowCount ()
      {
        return _input.getRowCount();
      }

    public int getColumnCount ()
      {
        return _input.getColumnCount();
      }

    /**
     * Without overlay parameters, the wrapped input's own set is returned unchanged; otherwise a
     * new HashSet holds the union of both name sets.
     */
    public Set getParameterNames ()
      {
        Set nameSet = _input.getParameterNames();

        if ((_parameterMap != null) && (_parameterMap.size() > 0))
          {
            nameSet = new HashSet(nameSet);
            nameSet.addAll(_parameterMap.keySet());
          }

        return nameSet;
      }

    public Object getParameter (String paramName)
      {
        if ((_parameterMap != null) && (_parameterMap.size() > 0))
          {
            Object value = _parameterMap.get(paramName);

            // A null overlay value counts as absent, so the wrapped input's value is used instead.
            if (value != null)
              {
                return value;
              }
          }

        return _input.getParameter(paramName);
      }
  }
