/*
 * Describes one tree table column: its width and label, a cell set label and sort order, a list of
 * cells, an evaluation object reference and a context map. Every value comes from the constructor
 * and is returned unchanged by getters; there are no setters, and the list and map are held by
 * reference, so changes the caller makes to them stay visible here.
 */
package com.renvolin.uiprovider;

import java.util.List;
import java.util.Map;

public class ContentTreeTableColumnDef {
   private String _width;
   private String _label;
   
   //Cell Set Info
   private String _cellSetLabel;
   private String _sortOrder;
   
   //Columns
   private List _cellList;
   private CellTableEvalClassIF _evalClassRef;
   private Map _columnContext;
   
   public ContentTreeTableColumnDef(String width, String label, String cellSetLabel, String sortOrder, 
         List cellList, CellTableEvalClassIF evalRef, Map columnContext) {
      
      _width = width;
      _label = label;
      
      //Cell Set
      _cellSetLabel = cellSetLabel;
      _sortOrder = sortOrder;
      
      //Cell List
      _cellList = cellList;
      _evalClassRef = evalRef;
      _columnContext = columnContext;
   }

   public String getWidth( ) {
      return _width;
   }
   
   public String getLabel( ) {
      return _label;
   }

   public String getCellSetLabel( ) {
      return _cellSetLabel;
   }

   public String getSortOrder( ) {
      return _sortOrder;
   }
   
   public List getCellList( ) {
      return _cellList;
   }
   
   public CellTableEvalClassIF getEvalClassRef( ) {
      return _evalClassRef;
   }
   
   public Map getColumnContext( ) {
      return _columnContext;
   }
}
