/*
 * Wraps an analysis definition bound from the schema and serves it to the processor. It provides
 * input and output column names in definition order, and a new Analysis instance loaded by class
 * name. It also builds an input from a column-name-to-double[] map plus parameters, and an empty
 * result holding the output columns. The column arrays are copied out once at construction, while
 * the name getters read the definition again on each call and return new arrays.
 */
package com.renvolin.analytics;

import com.renvolin.xmlbinding.xsd.AnalysisDataColumnType;
import com.renvolin.xmlbinding.xsd.AnalysisDefType;
import com.renvolin.xmlbinding.xsd.AnalysisParametersType;

import java.util.List;
import java.util.Map;

public class AnalysisSpec {
    // analysis definition bound from the schema
    private AnalysisDefType _analysisDef;
    private AnalysisDataColumnType[] _inputColumns;
    private AnalysisDataColumnType[] _outputColumns;
    private String[] _inputParameters;
    private String[] _outputParameters;

    public AnalysisSpec(AnalysisDefType analysisDef) {
        _analysisDef = analysisDef;
        init();
    }

    private void init() {
        List columns = _analysisDef.getInput().getData().getColumn();
        _inputColumns = new AnalysisDataColumnType[columns.size()];
        // toArray fills and returns the array sized to the list, so the cast to the typed array
        // holds.
        _inputColumns = (AnalysisDataColumnType[])columns.toArray(_inputColumns);
        columns = _analysisDef.getOutput().getData().getColumn();
        _outputColumns = new AnalysisDataColumnType[columns.size()];
        _outputColumns = (AnalysisDataColumnType[])columns.toArray(_outputColumns);

        AnalysisParametersType paramsType = _analysisDef.getInput().getParameters();
        if(paramsType!=null) {
            paramsType.getParameter();
        }
    }

    public String getName() {
        return _analysisDef.getName();
    }

    public Analysis getAnalysisInstance() {
        String className = _analysisDef.getAnalysisClass();
        try {
            // Each call loads the class named in the definition and creates a new instance through
            // its no-argument constructor, so every computation gets its own Analysis object; any
            // failure becomes a RuntimeException naming the class.
            return (Analysis)Class.forName(className).newInstance();
        }
        catch(Exception e) {
            throw new RuntimeException("Fail to load Analysis class: "+className);
        }
    }

    /**
     * @param dataMap Mapping of column name to double column data (ColName, double[]).
     */
    public AnalysisInput getAnalysisInput(Map dataMap,Map parameters) {
        // Column names follow definition order; the processor keys dataMap by these same names,
        // taken from getInputColumnNames.
        List columns = _analysisDef.getInput().getData().getColumn();
        String[] colNames = new String[columns.size()];
        for(int i=0; i<colNames.length; i++) {
            AnalysisDataColumnType colType = (AnalysisDataColumnType)columns.get(i);
            colNames[i] = colType.getName();
        }
        SimpleAnalysisInput input = new SimpleAnalysisInput(colNames, dataMap);
        input.setParameters(parameters);
        return input;
    }

    /**
     * Creates an empty result with the output columns of this analysis.
     */
    public AnalysisResult getAnalysisResult() {
        // A new empty result per call, so each group and each chain step writes into its own
        // result.
        String[] colNames = getOutputColumnNames();
        return new SimpleAnalysisResult(colNames);
    }

    public String[] getInputColumnNames() {
        List columns = _analysisDef.getInput().getData().getColumn();
        String[] colNames = new String[columns.size()];
        for(int i=0; i<colNames.length; i++) {
            AnalysisDataColumnType colType = (AnalysisDataColumnType)columns.get(i);
            colNames[i] = colType.getName();
        }
        return colNames;
    }

    /**
     * A new array on each call, so callers may rewrite entries, as the processor does when
     * applying its output map.
     */
    public String[] getOutputColumnNames() {
        List columns = _analysisDef.getOutput().getData().getColumn();
        String[] colNames = new String[columns.size()];
        for(int i=0; i<colNames.length; i++) {
            AnalysisDataColumnType colType = (AnalysisDataColumnType)columns.get(i);
            colNames[i] = colType.getName();
        }
        return colNames;
    }
}
