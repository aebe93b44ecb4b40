package com.renvolin.uiprovider;

import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ResultData;

import java.util.List;

/**
 * A calculation performed on a result data set. The calculation takes
 * a set of columns and evaluates for each row a set of formulas.
 * The formulas' arguments are taken from the input columns and the keys
 * of the current row. Each formula produces an output column.
 *
 * Note: Currently this type of calculation only works for string columns.
 *
 */

public class ResultDataColumnCalculation implements ResultDataCalculation {
  private List _inputColumns;
  private List _resultColumns;

  public ResultDataColumnCalculation( List inputColumns, List resultColumns) {
    _inputColumns = inputColumns;
    _resultColumns = resultColumns;
  }

  @Override
  public void calculate(ResultData resultData) {
    // Each input column is looked up first among key columns and then among data columns. Indexes
    // are combined, so with 2 keys, data column 0 becomes index 2.
    int n = resultData.rowCount();
    Object[] inputs = new Object[_inputColumns.size()];
    String[] keyColumns = resultData.getKeyColumnNames();
    String[] dataColumns = resultData.getColumnNames();
    int[] colIndex = new int[_inputColumns.size()];
    for( int i = 0; i < _inputColumns.size(); i++) {
      colIndex[i] = -1;
      String colName = (String) _inputColumns.get(i);
      for( int j = 0; j < keyColumns.length; j++)
        if( keyColumns[j].equals( colName)) {
          colIndex[i] = j;
          break;
        }
      // Input names found in neither set keep -1, and their argument slot is never filled.
      if( colIndex[i] == -1) {
        for( int j = 0; j < dataColumns.length; j++)
          if( dataColumns[j].equals( colName)) {
            colIndex[i] = j + keyColumns.length;
            break;
          }
      }
    }

    String[][] allKeys = resultData.getAllKeys();
    // All formula results are computed before any column is inserted, so inserting does not shift
    // the input columns that are still being read.
    String[][] values = new String[_resultColumns.size()][n];

    for( int i = 0; i < n; i++) {
      Cell[] rowData = resultData.getRowData( i);
      for( int j = 0; j < colIndex.length; j++) {
        int idx = colIndex[j];
        if( idx >= 0) {
          if( idx < keyColumns.length)
            inputs[j] = allKeys[i][idx];
          else
            inputs[j] = rowData[idx - keyColumns.length].stringValue();
        }
      }
      for( int j = 0; j < _resultColumns.size(); j++) {
        ResultColumnDef rstColDef = (ResultColumnDef) _resultColumns.get(j);
        Object value = rstColDef.evaluate( inputs);
        values[j][i] = (value != null) ? value.toString() : null;
      }
    }

    // New columns are added after the existing data columns, in the order of the result
    // definitions.
    n = dataColumns.length;
    for( int j = 0; j < _resultColumns.size(); j++) {
      ResultColumnDef rstColDef = (ResultColumnDef) _resultColumns.get(j);
      resultData.insertStringColumn( rstColDef.getName(), n++, values[j]);
    }
  }
}
