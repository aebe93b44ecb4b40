/*
 * A table view that adds a rows-per-page count to ContentTable. The ten-argument constructor
 * passes every argument straight to the parent and sets no paging value, so _rowsPerPage stays 0
 * until setRowsPerPage is called.
 */
package com.renvolin.admin;

import com.renvolin.dataprovider.ResultData;

public class ContentPageableTable extends ContentTable {
    public ContentPageableTable(){

    }
         public ContentPageableTable(String[] widths, String[] labels, int[] viewToResultKeyMapping,
                           int[] viewToResultColumnMapping,
                           int[] viewToEvalResultColumnMapping,
                           ResultData resultData,
                           int maxRows,
                           int height, int selectionType, boolean columnAutoResize) {
           super(widths, labels, viewToResultKeyMapping, viewToResultColumnMapping, viewToEvalResultColumnMapping, resultData, maxRows, height, selectionType, columnAutoResize);
         }


    /**
     * This field is protected, so subclasses can read it directly; the setter stores any int,
     * including zero or a negative value.
     */
    protected int _rowsPerPage;

    public int getRowsPerPage()
    {
      return _rowsPerPage;
    }

    public void setRowsPerPage(int rowsPerPage)
    {
      this._rowsPerPage = rowsPerPage;
    }
}
