/*
 * Gives an AnalysisResult renamed columns. Reads go through the name mapping inherited from
 * AnalysisInputWrapper. Each write resolves its column name through that same mapping before
 * reaching the wrapped result, while deleted-row calls pass straight through.
 */
package com.renvolin.analytics;

import java.util.Map;

public class AnalysisResultWrapper extends AnalysisInputWrapper implements AnalysisResult {
    protected AnalysisResult _result;

    public AnalysisResultWrapper(AnalysisResult result) {
        super(result);
        _result = result;
    }

    public AnalysisResultWrapper(AnalysisResult result, Map columnMapping) {
        // The superclass receives null parameters; this form only renames columns.
        super(result, columnMapping, null);
        _result = result;
    }

    public void setObjectValues(String columnName, Object[] value)
    {
        String name = resolveName(columnName);
        _result.setObjectValues(name, value);
    }

    public void setDoubleValues(String columnName, double[] value)
    {
        String name = resolveName(columnName);
        _result.setDoubleValues(name, value);
    }

    public void setIntValues(String columnName, int[] value)
    {
        String name = resolveName(columnName);
        _result.setIntValues(name, value);
    }

    public void setDeletedRows(boolean[] rowStatus)
    {
        // Row flags are positional, so they need no name mapping.
        _result.setDeletedRows(rowStatus);
    }

    public boolean[] getDeletedRows()
    {
        return _result.getDeletedRows();
    }

    public int removeDeletedRows()
    {
        return _result.removeDeletedRows();
    }
}
