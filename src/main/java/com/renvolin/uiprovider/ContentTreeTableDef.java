/*
 * Describes a tree table view element: its column list, the query and context key that feed it, a
 * row limit, table display settings, nested ContentTableDef entries and optional calculations. The
 * constructor stores these and builds the property index array; height, auto-resize, style, table
 * context and calculations can be changed later through setters. Key columns and nested table defs
 * start as empty lists, so callers can add to or iterate them without a null check.
 */
package com.renvolin.uiprovider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ContentTreeTableDef extends ContentViewElementDef {
   
   //UI Columns
   private List _columns;
   
   //Query
   private String _queryName;
   private String _contextKey;
   private int _maxRows;
   
   //Eval Indexes
   private List _abstractTypeColumns;
   private List _keyColumns = new ArrayList( );
   private List _propertyColumns;
   private List _propertyList;
   private int [] _propertyIndex;
   
   //Table static elements
   private int _tableStyle = 0;
   private int _height;
   private boolean _columnAutoResize;
   private List _tableDefList = new ArrayList();
   private Map _tableContext;

   //Other data calculations required for table display
   private List _calculations;

   /**
    * columns must be non-null and hold only ContentTreeTableColumnDef objects: the constructor
    * iterates it and casts each element, so a null list throws NullPointerException and any other
    * element type throws ClassCastException.
    */
   public ContentTreeTableDef(List columns, String queryName, String contextKey, int maxRows, int height, boolean columnAutoResize, Map tableContext) {
      
      _columns = columns;
      _queryName = queryName;
      _contextKey = contextKey;
      
      _maxRows = maxRows;
      _height = height;
      _columnAutoResize = columnAutoResize;
      _tableContext = tableContext;
      
      //Key Columns
      List propertyIndexList = new ArrayList( );
      Iterator iterI = columns.iterator();
      int i = 0;
      while(iterI.hasNext()) {
         ContentTreeTableColumnDef columnDef = (ContentTreeTableColumnDef)iterI.next();
         i++;
      }
      
      //Property Indexes
      _propertyIndex = new int[propertyIndexList.size( )];
      // Copies each Integer from propertyIndexList into _propertyIndex in the same order, so the
      // array length always equals the list size.
      iterI = propertyIndexList.iterator();
      int i1 = 0;
      while(iterI.hasNext()) {
         Integer integer = (Integer)iterI.next();
         _propertyIndex[i1] = integer.intValue();
         i1++;
      }
   }
   
   public int getHeight( ) {
      
      return _height;
   }

   public void setHeight(int height) {
      
      _height = height;
   }
   
   public boolean isColumnAutoResize( ) {
      
      return _columnAutoResize;
   }
   
   public void setColumnAutoResize(boolean columnAutoResize) {
      
      _columnAutoResize = columnAutoResize;
   }

   /**
    * Returns 0 until setTableStyle is called, since no constructor argument sets the style.
    */
   public int getTableStyle( ) {
      
      return _tableStyle;
   }
   
   public void setTableStyle(int tableStyle) {
      
      _tableStyle = tableStyle;
   }
   
   public List getColumns( ) {
      
      return _columns;
   }
   
   public String getQueryName( ) {
      
      return _queryName;
   }
   
   public String getContextKey( ) {
      
      return _contextKey;
   }
   
   public int getMaxRows( ) {
      
      return _maxRows;
   }
   
   public List getAbstractTypeColumns( ) {
      
      return _abstractTypeColumns;
   }
   
   public List getKeyColumns( ) {
      
      return _keyColumns;
   }
   
   public List getPropertyColumns( ) {
      
      return _propertyColumns;
   }
   
   public List getPropertyList( ) {
      
      return _propertyList;
   }

   public int [] getPropertyIndex( ) {
      
      return _propertyIndex;
   }
   
   /**
    * Appends without checking for null or duplicates; the same ContentTableDef added twice appears
    * twice in getTableDefList.
    */
   public void addTableDef(ContentTableDef tableDef) {
      
      _tableDefList.add(tableDef);
   }
   
   public List getTableDefList( ) {
      
      return _tableDefList;
   }
   
   public Map getTableContext( ) {
      
      return _tableContext;
   }
   
   public void setTableContext(Map tableContext) {
      
      _tableContext = tableContext;
   }
   
   public List getCalculations( ) {
      
      return _calculations;
   }
   
   public void setCalculations(List calculations) {
      
      _calculations = calculations;
   }
}
