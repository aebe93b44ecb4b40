package com.renvolin.analytics;

import java.util.Iterator;

/**
 * A simple in-memory AnalysisResult implementation.
 * This object support deletion of rows via a rowStatus array.
 */
public class SimpleAnalysisResult extends SimpleAnalysisInput implements AnalysisResult {
  //
  //==========================================================================
  //instance data
  //==========================================================================

  /**
   * rowStatus[r] ==  true  => row r is deleted.
   *              == false => row r is not deleted.
   *              == null  => no rows are deleted.
   */
  private boolean[] _rowStatus;


  //
  //==========================================================================
  //constructors
  //==========================================================================
  /**
   * Create new, empty result with the given column names.
   */
  public SimpleAnalysisResult(String[] columnNames) {
    // A result starts with every column unset and with no rows marked as deleted.
    super(columnNames);
  }


  //
  //==========================================================================
  //AnalysisResult
  //==========================================================================

  /**
   * Define which of the rows to delete.
   */
  public void setDeletedRows(boolean[] rowStatus) {
    // The status array may be set only once; a null argument leaves it settable again.
    if (_rowStatus != null) {
      throw new IllegalArgumentException("rowStatus array can not be set twice.");
    }
    if (rowStatus != null) {
      // The status array joins the same length rule as the value arrays, and it may fix the row
      // count first.
      if (_rowCount == 0) {
        // this is the first row set on this object
        _rowCount = rowStatus.length;
      } else if (_rowCount != rowStatus.length) {
        throw new IllegalArgumentException("All value arrays and rowStatus array must have the same length.");
      }
    }
    _rowStatus = rowStatus;
  }


  /**
   * Return rowStatus array.
   */
  public boolean[] getDeletedRows() {
    return _rowStatus;
  }


  /**
   * Removes all rows that have been marked as deleted from this objects data and sets rowStatus to null.
   * Returns the number of deleted rows.
   */
  public int removeDeletedRows() {
    // With no status array nothing is removed and the method returns 0.
    int n = 0;
    if (_rowStatus != null) {
      // count the rows marked as deleted
      for (int i = 0; i < _rowStatus.length; i++) {
        if (_rowStatus[i]) {
          n++;
        }
      }
      // The new row count must be set before copying, because it sizes each compacted array.
      _rowCount -= n;
      
      for (Iterator iter = _valueMap.keySet().iterator(); iter.hasNext();) {
        Object key = iter.next();
        Object valueObjects = _valueMap.get(key);
        
        if(valueObjects instanceof double[]) {
          double[] values = (double[])valueObjects;
          // Unset columns are null, so neither instanceof test matches them and they stay null.
          if (values != null) {
            double[] newValues = new double[_rowCount];
            int j = 0;
            // Rows keep their order; for status {false,true,false} over {a,b,c} the result is
            // {a,c}.
            for (int i = 0; i < _rowStatus.length; i++) {
              if (!_rowStatus[i]) {
                newValues[j++] = values[i];
              }
            }
            _valueMap.put(key, newValues);
          }          
        }
        else if (valueObjects instanceof Object[]) {
          Object[] values = (Object[])valueObjects;
          if (values != null) {
            Object[] newValues = new Object[_rowCount];
            int j = 0;
            for (int i = 0; i < _rowStatus.length; i++) {
              if (!_rowStatus[i]) {
                newValues[j++] = values[i];
              }
            }
            _valueMap.put(key, newValues);
          }          
        }
      }
      // Clearing the status lets a new deletion array be set later.
      _rowStatus = null;
    }
    return n;
  }

  
  
}
