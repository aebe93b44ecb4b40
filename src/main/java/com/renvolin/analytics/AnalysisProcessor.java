/*
 * Runs a chain of analyses over a query result and turns the outcome back into a ResultData. The
 * first analysis reads the query rows. Matched columns become doubles, with string IDs mapped to
 * int codes through translation entries shared for the whole run. Rows are then grouped by the
 * chosen analysis-key columns, and each group is computed separately. Each later analysis takes
 * the previous group result as its input, and a group whose step fails is dropped. Finally every
 * group's rows go into a new ResultData keyed by a per-group sequence number plus the group's key
 * values, with int codes turned back into IDs where the last binding asks.
 */
package com.renvolin.analytics;

import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.QueryTimeContext;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.dataprovider.SimpleCell;
import com.renvolin.util.Log;
import com.renvolin.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AnalysisProcessor {
    protected static final String LOG_TAG = "AnalysisProcessor";

    /**
     * Name given to key column 0 of the output, which holds each row's sequence number within its
     * group.
     */
    public static final String SEQUENCE_COLUMN_NAME = "SequenceNo";
    /**
     * Execute the set of analyses in the analysis list.
     * @param resultData Result data from an query operation.
     * @param analysisKeys Columns from which the key (series no) will be determined.
     * @param analysisList List of analysis to be performed.
     */
    public ResultData execute(ResultData resultData, List analysisKeys, List analysisList) {
        // With no data or no analyses the query result is returned as is, so it has no SequenceNo
        // key column.
        if(resultData == null || analysisList == null || analysisList.size() == 0)
            return resultData;
        QueryTimeContext queryTimeContext = resultData.getQueryTimeContext();
        AnalysisManager analysisMgr = AnalysisManager.getInstance();
        // Only the first binding decides which query columns feed the analysis and which key
        // columns group the rows; later steps read group results and never use this mapping.
        AnalysisBinding binding = (AnalysisBinding)analysisList.get(0);
        AnalysisSpec analysisSpec = analysisMgr.getAnalysisSpecByName(binding.getName());
        // map input column names to column indexes; determine analysis key columns.
        ColumnMapping columnMapping = new ColumnMapping(resultData, analysisSpec, binding, analysisKeys);

        // map results from first input
        Map translationMap = new HashMap();
        // The translation map starts empty and fills while rows are read; it is later handed to
        // createResultData so int codes in output columns can become the same strings seen on
        // input.
        Map resultMap = execute(resultData, analysisSpec, binding, columnMapping, translationMap);

        // compute analysis against each group result
        for(int i=1; i<analysisList.size(); i++) {
            binding = (AnalysisBinding)analysisList.get(i);
            analysisSpec = analysisMgr.getAnalysisSpecByName(binding.getName());
            // A group whose result has no rows left keeps its old result and is skipped here;
            // createResultData later writes only results that still have rows.
            Iterator iter = resultMap.keySet().iterator();
            while(iter.hasNext()) {
                StringArrayKey key = (StringArrayKey)iter.next();
                AnalysisResult analysisRst = (AnalysisResult)resultMap.get(key);
                // Rows flagged deleted by the previous step are dropped before they become input
                // to the next one.
                analysisRst.removeDeletedRows();
                if(analysisRst.getRowCount() != 0) {
                    try {
                        analysisRst = execute(analysisRst, analysisSpec, binding);
                        // Replacing the value of a key already present is not a structural change
                        // to a HashMap, so the key iterator stays valid.
                        resultMap.put(key, analysisRst);
                    }
                    catch(AnalysisException ex) {
                        // A failing step drops only this group, removed through the iterator so
                        // the loop can go on with the other groups.
                        iter.remove();
                        Log.info.msg(LOG_TAG, "AnalysisException: "+analysisSpec.getName(), ex.getMessage());
                    }
                }
            }
        }

        // convert group results to result data
        binding = (AnalysisBinding)analysisList.get(analysisList.size()-1);
        analysisSpec = analysisMgr.getAnalysisSpecByName(binding.getName());
        // Output names come from the last analysis, since its results are what gets written;
        // getOutputColumnNames builds a new array on each call, so renaming in place leaves the
        // spec untouched. Example: ["pred"] with output map {pred -> "Forecast"} becomes
        // ["Forecast"], and names absent from the map keep their own.
        String[] columnNames = analysisSpec.getOutputColumnNames();
        Map columnMap = binding.getOutputMap();
        if(columnMap != null) {
            for(int i=0; i<columnNames.length; i++) {
                String name = columnNames[i];
                String newName = (String)columnMap.get(name);
                columnNames[i] = (newName != null) ? newName: name;
            }
        }
        // The analysis key column names, in key-column order, follow the sequence column in the
        // output's keys.
        ResultData result = createResultData(columnMapping.getAnalysisKeyColumn(), columnNames, resultMap, binding, translationMap);
        result.setQueryTimeContext(queryTimeContext);
        return result;
    }

    /**
     * Returns a set of intermediate results.
     */
    private Map execute(ResultData resultData, AnalysisSpec analysisSpec, AnalysisBinding binding, ColumnMapping columnMapping, Map translationMap) {
        // Builds one double row per query row from the matched columns, groups rows by
        // analysis-key values, and computes the first analysis per group; the returned map goes
        // from group key (null when there are no analysis keys) to that group's result.
        Analysis analysis = analysisSpec.getAnalysisInstance();
        Map inputTransMap = binding.getInputIDTranslationMap();
        int[] keyColIndex = columnMapping.getKeyColumnIndex();
        int[] dataColIndex = columnMapping.getDataColumnIndex();
        int analysisKeyCount = columnMapping.getAnalysisKeyCount();
        boolean[] analysisKeyColFlag = columnMapping.getAnalysisKeyColumnFlag();
        int rowCount = resultData.rowCount();
        HashMap dataMap = new HashMap();
        List rowList = new ArrayList();
        for(int i=0; i<rowCount; i++) {
            String[] keys = resultData.getRowKeys(i);
            Cell[] data = resultData.getRowData(i);
            // Row width is matched key columns plus matched data columns; key values come first,
            // then data values, each in column order, and createInputData reads them back in that
            // same order.
            double[] row = new double[columnMapping.getMatchedKeyCount()+columnMapping.getMatchedDataCount()];
            // create row for analysis computation
            int k=0;
            for(int j=0; j<keyColIndex.length; j++) {
                if(keyColIndex[j] >= 0) {
                    String colName = columnMapping.getKeyColumn()[j];
                    String transName = (String)inputTransMap.get(colName);
                    // A column named in the input ID translation map holds IDs rather than
                    // numbers. Each distinct string gets the next int code from the entry for that
                    // translation name, and the entry is created on first use. Example: keys "A",
                    // "B", "A" give 0, 1, 0.
                    if(transName != null) {
                        IDTranslationEntry entry = (IDTranslationEntry)translationMap.get(transName);
                        if(entry == null) {
                            entry = new IDTranslationEntry();
                            translationMap.put(transName, entry);
                        }
                        row[k] = entry.translate(keys[j]);
                    }
                    else
                        row[k] = Double.parseDouble(keys[j]);
                    k++;
                }
            }
            for(int j=0; j<dataColIndex.length; j++) {
                if(dataColIndex[j] >= 0) {
                    String colName = columnMapping.getDataColumn()[j];
                    String transName = (String)inputTransMap.get(colName);
                    if(transName != null) {
                        IDTranslationEntry entry = (IDTranslationEntry)translationMap.get(transName);
                        if(entry == null) {
                            entry = new IDTranslationEntry();
                            translationMap.put(transName, entry);
                        }
                        // Data cells are read through their string value, so the same translation
                        // and parsing rules apply as for key columns.
                        row[k] = entry.translate(data[j].stringValue());
                    }
                    else
                        row[k] = Double.parseDouble(data[j].stringValue());
                    k++;
                }
            }
            // group analysis data by analysis key
            if(columnMapping.getAnalysisKeyCount() > 0) {
                // The group key holds only the values of key columns flagged as analysis keys, in
                // key-column order. Example: keys ["2020","east","x"] with only the second flagged
                // give ["east"].
                String[] analysisKeys = new String[columnMapping.getAnalysisKeyCount()];
                k = 0;
                for(int j=0; j<keys.length; j++) {
                    if(analysisKeyColFlag[j]) {
                        analysisKeys[k] = keys[j];
                        k++;
                    }
                }
                StringArrayKey key = new StringArrayKey(analysisKeys);
                // rowList is rebound to this group's list; with no analysis keys it stays the
                // single list made above, so every row lands in one group.
                rowList = (List)dataMap.get(key);
                if(rowList == null)
                    dataMap.put(key, rowList=new ArrayList());
            }
            rowList.add(row);
        }
        // perform per partition analysis computation
        HashMap resultMap = new HashMap();
        try {
            if(analysisKeyCount > 0) {
                Iterator iter = dataMap.keySet().iterator();
                while(iter.hasNext()) {
                    StringArrayKey key = (StringArrayKey)iter.next();
                    rowList = (List)dataMap.get(key);
                    // Turns the group's rows into one array per spec input column, then builds the
                    // analysis input with the binding's parameters.
                    Map data = createInputData(analysisSpec.getInputColumnNames(), keyColIndex, dataColIndex, rowList);
                    AnalysisInput input = analysisSpec.getAnalysisInput(data, binding.getParameterMap());
                    AnalysisResult result = analysisSpec.getAnalysisResult();
                    analysis.compute(input, result);
                    result = renameResultColumns(result, binding);
                    resultMap.put(key, result);
                }
            }
            else {
                Map data = createInputData(analysisSpec.getInputColumnNames(), keyColIndex, dataColIndex, rowList);
                AnalysisInput input = analysisSpec.getAnalysisInput(data,binding.getParameterMap());
                AnalysisResult result = analysisSpec.getAnalysisResult();
                analysis.compute(input, result);
                result = renameResultColumns(result, binding);
                // HashMap allows a null key; here null means no grouping, and addData then writes
                // only the sequence number as the row key.
                resultMap.put(null, result);
            }
        }
        catch(AnalysisException ex) {
            // One failing group discards every group's result, so the output ends up with its
            // columns but no rows.
            resultMap.clear();
            Log.info.msg(LOG_TAG, "AnalysisException: "+analysisSpec.getName(), ex.getMessage());
        }
        return resultMap;
    }

    private ResultData createResultData(String[] analysisKeyColumns, String[] columnNames, Map resultMap, AnalysisBinding binding, Map translationMap) {
        ResultData returnData = createResultDataTemplate(analysisKeyColumns, columnNames);
        Iterator iter = resultMap.keySet().iterator();
        while(iter.hasNext()) {
            StringArrayKey key = (StringArrayKey)iter.next();
            AnalysisResult result = (AnalysisResult)resultMap.get(key);
            // Results without rows add nothing, so they are skipped.
            if(result.getRowCount() > 0)
                addData(returnData, result, key, binding, translationMap);
        }

        return returnData;
    }

    private void addData(ResultData resultData, AnalysisResult analysisResult, StringArrayKey key, AnalysisBinding binding, Map translationMap) {
        double[][] data = getAllColumnData(analysisResult);
        // The row count is taken from the first column that has data, so every column is assumed
        // to be as long as that one.
        int n = 0;
        for(int c=0; c<data.length; c++) {
            if(data[c] != null) {
                n = data[c].length;
                break;
            }
        }
        int nCols = analysisResult.getColumnCount();
        // Sequence numbers restart at 0 for each group, since addData runs once per group.
        // Example: group ["east"] with 3 rows gives keys ["0","east"], ["1","east"], ["2","east"].
        int seqNo=0;
        String[] columnNames = resultData.getColumnNames();
        Map outputTransMap = binding.getOutputIDTranslationMap();
        for(int i=0; i<n; i++) {
            Cell[] cell = new Cell[nCols];
            String[] rowKey = null;
            if(key != null) {
                String[] keyArray = key.getKeys();
                rowKey = new String[keyArray.length+1];
                // Group key values are copied after slot 0, matching the template where key column
                // 0 is SequenceNo.
                System.arraycopy(keyArray, 0, rowKey, 1, keyArray.length);
            }
            else
                rowKey = new String[1];
            rowKey[0] = String.valueOf(seqNo++);
            for(int j=0; j<data.length; j++) {
                // Result column j is written under the output name at position j, so the result's
                // column order must match the output names taken from the last spec.
                String colName = columnNames[j];
                // Output translation is looked up by output column name and shares translationMap
                // with the input side, so a translation name also used on input maps codes back to
                // those same strings.
                String transName = (String)outputTransMap.get(colName);
                if(data[j] == null) { // if data not found, create a cell with null value. eg. prediction fail
                    cell[j] = new SimpleCell(null);
                }
                else if(transName != null) {
                    IDTranslationEntry entry = (IDTranslationEntry)translationMap.get(transName);
                    if(entry == null) {
                        entry = new IDTranslationEntry();
                        translationMap.put(transName, entry);
                    }
                    // The double is truncated to an int code, which indexes the entry's list of
                    // strings in first-seen order.
                    cell[j] = new SimpleCell(entry.translate((int)data[j][i]));
                }
                else {
                    cell[j] = new SimpleCell(data[j][i]);
                }
            }
            resultData.addRow(rowKey, cell);
        }
    }

    /**
     * Turns row-major double rows into one array per matched column, keyed by the spec input
     * column each query column was matched to; k walks row positions in the order they were
     * filled. Example: rows [1,10] and [2,20] with one matched key column and one data column give
     * {x:[1,2], y:[10,20]}.
     */
    private Map createInputData(String[] inputCols, int[] keyColIndex, int[] dataColIndex, List rowList) {
        HashMap data = new HashMap();
        int k=0;
        for(int j=0; j<keyColIndex.length; j++) {
            if(keyColIndex[j] >= 0) {
                double[] col = new double[rowList.size()];
                for(int i=0; i<rowList.size(); i++) {
                    double[] row = (double[])rowList.get(i);
                    col[i] = row[k];
                }
                // keyColIndex holds positions in the spec's input names, so this gives the spec
                // column name, not the query column name.
                data.put(inputCols[keyColIndex[j]], col);
                k++;
            }
        }
        for(int j=0; j<dataColIndex.length; j++) {
            if(dataColIndex[j] >= 0) {
                double[] col = new double[rowList.size()];
                for(int i=0; i<rowList.size(); i++) {
                    double[] row = (double[])rowList.get(i);
                    col[i] = row[k];
                }
                data.put(inputCols[dataColIndex[j]], col);
                k++;
            }
        }
        return data;
    }

    /**
     * Handles later chain steps: the previous result is the input, renamed through the binding's
     * input map, and a new result is created for each call.
     */
    private AnalysisResult execute(AnalysisInput input, AnalysisSpec analysisSpec, AnalysisBinding binding) throws AnalysisException {
        Analysis analysis = analysisSpec.getAnalysisInstance();
        AnalysisResult result = analysisSpec.getAnalysisResult();
        input = renameInputColumns(input, binding);
        analysis.compute(input, result);
        result = renameResultColumns(result, binding);
        return result;
    }

    private AnalysisResult renameResultColumns(AnalysisResult result, AnalysisBinding binding) {
        Map outputMap = binding.getOutputMap();
        // Wrapping happens only for a non-empty output map; otherwise the plain result is
        // returned.
        if(outputMap != null && outputMap.size() > 0)
            result = new AnalysisResultWrapper(result, outputMap);
        return result;
    }

    private AnalysisInput renameInputColumns(AnalysisInput input, AnalysisBinding binding) {
        Map inputMap = binding.getInputMap();
        Map parameters = binding.getParameterMap();
        // Without an input map the input passes through unchanged, so the binding's parameters are
        // attached only when wrapping.
        if(inputMap != null && inputMap.size() > 0)
            input = new AnalysisInputWrapper(input, inputMap,parameters);
        return input;
    }

    private ResultData createResultDataTemplate(String[] keyColumns, String[] dataColumns) {
        // Key column 0 is always the sequence number, so there is one more key column than
        // analysis keys. Example: analysis keys ["Region"] give keys [SequenceNo, Region].
        int keyCount = keyColumns == null ? 1 : keyColumns.length+1;
        Cell[] templates = new Cell[dataColumns.length];
        for(int i=0; i<templates.length; i++)
            templates[i] = new SimpleCell();
        ResultData resultData = new ResultData(keyCount, templates);
        resultData.setKeyColumnName(0, SEQUENCE_COLUMN_NAME);
        for(int i=1; i<keyCount; i++) {
            resultData.setKeyColumnName(i, keyColumns[i-1]);
        }
        for(int i=0; i<dataColumns.length; i++) {
            resultData.setColumnName(i, dataColumns[i]);
        }
        return resultData;
    }

    public String[] getColumnNames(AnalysisInput input) {
        String[] names = new String[input.getColumnCount()];
        for(int i=0; i<names.length; i++)
            names[i] = input.getColumnName(i);
        return names;
    }

    /**
     * Deleted rows are removed first so each column holds only surviving rows; addData treats a
     * column that comes back null as empty cells.
     */
    public double[][] getAllColumnData(AnalysisResult result) {
        result.removeDeletedRows();
        double[][] data = null;
        data = new double[result.getColumnCount()][];
        for(int i=0; i<data.length; i++) {
            String colName = result.getColumnName(i);
            data[i] = result.getDoubleValues(colName);
        }
        return data;
    }

    /**
     * Keeps information about column mapping.
     */
    static private class ColumnMapping {
        private String[] _keyColumn;
        private String[] _dataColumn;
        private int[] _keyColIndex;
        private int[] _dataColIndex;
        private boolean[] _analysisKeyColFlag;
        private int _matchedKeyCount;
        private int _matchedDataCount;
        private int _analysisKeyCount;
        private String[] _analysisKeyColumn;

        /**
         * For each query column, the index arrays hold the position of the spec input column it
         * feeds, or -1 if unused. The flag array marks key columns named in analysisKeyNames.
         */
        public ColumnMapping(ResultData resultData, AnalysisSpec spec, AnalysisBinding binding, List analysisKeyNames) {
            _keyColumn = resultData.getKeyColumnNames();
            _dataColumn = resultData.getColumnNames();
            _keyColIndex = new int[_keyColumn.length];
            _dataColIndex = new int[_dataColumn.length];
            _analysisKeyColFlag = new boolean[_keyColumn.length];
            _matchedKeyCount = matchColumns(spec.getInputColumnNames(), _keyColumn, _keyColIndex, binding.getInputMap());
            _matchedDataCount= matchColumns(spec.getInputColumnNames(), _dataColumn, _dataColIndex, binding.getInputMap());
            // With a null key list no column is flagged and _analysisKeyCount stays 0, so all rows
            // form one group.
            if(analysisKeyNames != null) {
                for(int i=0; i<_keyColumn.length; i++) {
                    _analysisKeyColFlag[i] = analysisKeyNames.contains(_keyColumn[i]);
                    if(_analysisKeyColFlag[i])
                        _analysisKeyCount++;
                }
            }
            _analysisKeyColumn = new String[_analysisKeyCount];
            int n=0;
            for(int i=0; i<_keyColumn.length; i++)
                if(_analysisKeyColFlag[i])
                    _analysisKeyColumn[n++] = _keyColumn[i];
        }
        public String[] getKeyColumn() { return _keyColumn; }
        public String[] getDataColumn() { return _dataColumn; }
        public int[] getKeyColumnIndex() { return _keyColIndex; }
        public int[] getDataColumnIndex() { return _dataColIndex; }
        public boolean[] getAnalysisKeyColumnFlag() { return _analysisKeyColFlag; }
        public int getMatchedKeyCount() { return _matchedKeyCount; }
        public int getMatchedDataCount() { return _matchedDataCount; }
        public int getAnalysisKeyCount() { return _analysisKeyCount; }
        public String[] getAnalysisKeyColumn() { return _analysisKeyColumn; }
        /**
         * Each input map entry maps a comma-separated list of candidate query column names to one
         * spec input column name, and the first candidate found in col2 gets that spec position.
         * Example: spec inputs ["x","y"], entry "Region,Area" -> "x", col2 ["Area"] gives index
         * [0] and count 1.
         */
        private int matchColumns(String[] col1, String[] col2, int[] index, Map inputMap) {
            int count=0;
            for(int i=0; i<col2.length; i++)
                index[i] = -1;
            Iterator iter = inputMap.entrySet().iterator();
            while(iter.hasNext()) {
                java.util.Map.Entry entry = (java.util.Map.Entry)iter.next();
                String name = (String)entry.getValue();
                int j = indexOf(col1, name);
                if(j == -1)
                    throw new IllegalStateException("Binding Error. No match column: "+name);
                List keys = Util.stringToList((String)entry.getKey(), ",");
                Iterator iter2 = keys.iterator();
                while(iter2.hasNext()) {
                    String s = (String)iter2.next();
                    int i = indexOf(col2, s);
                    if(i != -1) {
                        index[i] = j;
                        count++;
                        break;
                    }
                }
            }

            return count;
        }
        /**
         * Exact, case-sensitive match through String.equals; returns -1 when the name is absent.
         */
        private int indexOf(String[] names, String name) {
            for(int i=0; i<names.length; i++)
                if(name.equals(names[i]))
                    return i;
            return -1;
        }
    }

    /**
     * Keeps the translation of an ID to a marker int value, and vice versa.
     */
    static private class IDTranslationEntry {
        /**
         * Maps each string to its int code, while _keyList maps a code back to its string by list
         * index.
         */
        private Map _translationMap;
        private List _keyList;

        public IDTranslationEntry() {
            _translationMap = new HashMap();
            _keyList = new ArrayList();
        }

        /**
         * @return int value for the specified name
         */
        public int translate(String name) {
            Integer id = (Integer)_translationMap.get(name);
            if(id != null)
                return id.intValue();
            // New codes are the current list size, so codes run 0, 1, 2 in first-seen order and
            // each string's list index equals its code.
            id = new Integer(_keyList.size());
            _translationMap.put(name, id);
            _keyList.add(name);
            return id.intValue();
        }

        /**
         * @return name corresponding to the int value.
         */
        public String translate(int id) {
            // Reverse lookup: the code is the list index of the string it was issued for.
            return (String)_keyList.get(id);
        }
    }
}
