/*
 * Table model over RowData rows that reads displayed cells and tooltips through the model's
 * column-index conversion. Its sort splits rows into those whose sort cell parses as a number and
 * all others, sorts each group, and lists the numeric rows first. getValueAt and getTooltipText
 * read from sortedData, which the superclass keeps.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.model.RowData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

public class ExpandableTableModel extends SortableTableModel
{
  public ExpandableTableModel(Vector data, Vector columns, boolean sortable)
  {
    super(data, columns, sortable);
  }
  
  /**
   * The view column is mapped to a data column first, so cells follow any column reordering done
   * by the superclass.
   */
  public Object getValueAt(int row, int col)
  {
    int convertedColumnIdx = getConvertedDataColumnIndex(col);
    RowData aRow = (RowData)sortedData.get(row);
    Vector rowData = aRow.getRowData();
    return rowData.get(convertedColumnIdx);
  }

  /**
   * Sorts on the row's normal data rather than the displayed row data. A single row is returned as
   * it is, and an empty input gives an empty Vector. For the values "10", "2" and "abc", both
   * numbers go to the number list and "abc" to the string list. The result is the sorted numbers
   * followed by "abc". Descending reverses each list separately, so the numbers still come first.
   */
  protected Vector sort(Vector unsortedData, int sortColumn, boolean ascending)
  {
   if(unsortedData.size() == 1)
    return unsortedData;
    
   ArrayList sortableNumberList = new ArrayList();
   ArrayList sortableStringList = new ArrayList();
   for(int row = 0; row < unsortedData.size(); row++)
   {
    RowData aTTRow = (RowData)unsortedData.get(row);
    Vector aNormalRowData = aTTRow.getNormalRowData(); 
    Object cellValue = aNormalRowData.get(sortColumn);
    try
    {
     // A null cell throws on toString, and that error is caught too, so the row lands in the
     // string list with a null value.
     float floatValue = Float.parseFloat(cellValue.toString());
     SortableRowObject aRowObject = new SortableRowObject(new Float(floatValue), aTTRow, row);
     sortableNumberList.add(aRowObject);
    }
    catch(Throwable t)
    {
     SortableRowObject aRowObject = new SortableRowObject(cellValue, aTTRow, row);
     sortableStringList.add(aRowObject);
    }
   }
   Collections.sort(sortableNumberList, new NumberSortComparator());
   Collections.sort(sortableStringList, new StringSortComparator());
   if(!ascending)
   {
    Collections.reverse(sortableNumberList);
    Collections.reverse(sortableStringList);
   }
   Vector sortedList = new Vector();
   for(int i = 0; i < sortableNumberList.size(); i++)
   {
    SortableRowObject aRowObject = (SortableRowObject)sortableNumberList.get(i);
    sortedList.add(aRowObject.rowObject);
   }
   for(int i = 0; i < sortableStringList.size(); i++)
   {
    SortableRowObject aRowObject = (SortableRowObject)sortableStringList.get(i);
    sortedList.add(aRowObject.rowObject);
   }
   
   return sortedList;
  }

  /**
   * Uses the same converted column index as getValueAt. A null tooltip entry gives null rather
   * than "null".
   */
  public String getTooltipText(int row, int col)
  {
    int convertedColumnIdx = getConvertedDataColumnIndex(col);
    RowData aRow = (RowData)sortedData.get(row);
    Vector toolTips = aRow.getToolTips();
    Object obj = toolTips.get(convertedColumnIdx);
    return obj != null ? obj.toString() : null;
  }
  
  /**
   * Returns the expanded state of the first row in sorted order only. An empty table gives false.
   */
  public boolean isExpanded()
  {
    for(int i = 0; i < getRowCount(); i++)
    {
      RowData aRow = (RowData)sortedData.get(i);
      return aRow.isExpanded();
    }
    return false;
  }
}
