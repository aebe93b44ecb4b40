/*
 * Keeps a rectangular grid of cells for a graph node, with the cells stored as row Vectors of
 * CellInfo. It also gives each row and each column a spacing value taken from the cells. Every add
 * and insert method gives each row the same number of cells, so the width of row 0 stands for the
 * whole grid. Each gap is stored on one cell, either the column 0 cell of a row or the row 0 cell
 * of a column. Reads return the largest gap in that row or column and cache it. Each call that
 * changes the grid's shape or sets a gap clears both caches. clone rebuilds the rows so the copy
 * gets its own grid structure.
 */
package com.renvolin.admin.graph.data;

import java.util.HashMap;
import java.util.Vector;

public class GridGraphNodeData extends GraphNodeData {
   public static final int DEFAULT_VERTICAL_GAP   = 35 ;
   public static final int DEFAULT_HORIZONTAL_GAP   = 35 ;
   /**
    * Outer Vector of rows, where each row is a Vector of CellInfo. getColumnCount and
    * getChildCount rely on every row being as long as row 0.
    */
   protected   Vector rows = new Vector() ;
   protected   GridGraphNodeData parent ;
   /**
    * Caches of computed gaps keyed by row or column index. They are filled on first read and
    * cleared whenever gaps are set or rows or columns are added or inserted.
    */
   protected   HashMap vGapMap = new HashMap() ;
   protected   HashMap hGapMap = new HashMap() ;

   public void cleanup() {} 

   public GridGraphNodeData() {
      super () ;
   }
   
   
   public GridGraphNodeData(int id, int type, String typeName, String leftGraphic,
         String centerGraphic, String rightGraphic, 
         boolean selected, int selectionColor) {
      super(id, type, typeName, leftGraphic, centerGraphic, rightGraphic, 
            selected, selectionColor) ;
   }
   
   
   public GridGraphNodeData(int id, int type, String typeName, String leftGraphic, 
         String centerGraphic, String rightGraphic, boolean selected, 
         int selectionColor, GridGraphNodeData parent) {
      super(id, type, typeName, leftGraphic, centerGraphic, rightGraphic, 
            selected, selectionColor) ;
      this.parent = parent ;
   }
   
   
   public Vector getRows() {
      // Vector.clone is shallow, so the caller gets a new outer list. The row Vectors and cells
      // inside it are the live ones, and edits made through them change this grid.
      return ((Vector)rows.clone()) ;
   }
   
   
   public void addRow() {
      // The width is read from row 0 before the new row is appended. On an empty grid it is 0, so
      // the first row starts with no cells and columns have to be added after it.
      int colCount = this.getColumnCount() ;
      Vector aRow = new Vector() ;
      rows.add(aRow) ;
      clearGapCaches() ;
      for (int col = 0 ; col < colCount ; col++) {
         CellInfo cellInfo = new CellInfo() ;
         aRow.add(cellInfo) ;
      }
   }
   
   
   public void addRows(int noOfRowsToAdd) {
      if (noOfRowsToAdd <= 0) {
         throw new RuntimeException ("Number of rows to add <= 0 is not allowed.") ;
      }
      for (int i = 0 ; i < noOfRowsToAdd ; i++) {
         addRow() ;
      }
   }
   
   
   /**
    * Will work only if rows are there.
    */
   public void addColumn() {
      int rowCount = this.rows.size() ;
      if (rowCount <= 0) {
         throw new RuntimeException ("No rows added yet. Must add at least 1 row before adding a column.") ;
      }
      // Each row gets exactly one new cell at its end, which keeps all rows the same length.
      clearGapCaches() ;
      for (int row = 0 ; row < rowCount ; row++) {
         Vector aRow = (Vector)rows.get(row) ;
         CellInfo emptyCell = new CellInfo() ;
         aRow.add(emptyCell) ;
      }     
   }
   
   
   public void addColumns(int noOfColumnsToAdd) {
      if (noOfColumnsToAdd <= 0) {
         throw new RuntimeException ("Number of rows to add <= 0 is not allowed.") ;
      }
      if (this.getRowCount() <= 0) {
         throw new RuntimeException ("No rows added yet. Must add at least 1 row before adding a column.") ;
      }
      for (int i = 0 ; i < noOfColumnsToAdd ; i++) {
         addColumn() ;
      }
   }
   
   
   public int insertRowAfter(int rowIndex) {
      // The index must name an existing row, so an empty grid always throws. With 3 rows, index 2
      // passes and 3 fails.
      if (rowIndex > (rows.size() - 1)) {
         throw new RuntimeException ("Not that many rows to insertRowAfter(" + rowIndex + ")."
                  + " Total rows: " + rows.size()) ;
      }
      if (rowIndex < 0) {
         throw new RuntimeException ("Can not insert after a negative row index: " + rowIndex) ;
      }
      int colCount = 0 ;
      if (rows.size() > 0) {
         Vector row0 = (Vector)rows.get(0) ;
         colCount = row0.size() ;
      }
      Vector rowToInsert = new Vector() ;
      int insertPosition = rowIndex + 1 ;
      clearGapCaches() ;
      // With 3 rows, inserting after row 2 gives position 3, which equals the size, so the row is
      // appended and 3 is returned. Inserting after row 0 puts the new row at 1 and moves the rows
      // below it down.
      if (insertPosition >= rows.size()) {
         rows.add(rowToInsert) ;
      }else {
         rows.insertElementAt(rowToInsert, insertPosition) ;
      }
      for (int col = 0 ; col < colCount ; col++) {
         CellInfo emptyCell = new CellInfo() ;
         rowToInsert.add(emptyCell) ;
      }
      return insertPosition ;
   }
   
   
   public int insertRowBefore(int rowIndex) {
      if (rowIndex > (rows.size() - 1)) {
         throw new RuntimeException ("Not that many rows to insertRowBefore(" + rowIndex + ")."
                  + " Total rows: " + rows.size()) ;
      }
      if (rowIndex < 0) {
         throw new RuntimeException ("Can not insert before a negative row index: " + rowIndex) ;
      }
      int colCount = 0 ;
      if (rows.size() > 0) {
         Vector row0 = (Vector)rows.get(0) ;
         colCount = row0.size() ;
      }
      Vector rowToInsert = new Vector() ;
      // The old row at rowIndex and every row below it move down one place, so the returned
      // rowIndex is now the new empty row.
      rows.insertElementAt(rowToInsert, rowIndex) ;
      clearGapCaches() ;
      for (int col = 0 ; col < colCount ; col++) {
         CellInfo emptyCell = new CellInfo() ;
         rowToInsert.add(emptyCell) ;
      }
      return rowIndex ;
   }
   
   
   public int insertColumnAfter(int colIndex) {
      int colCount = 0 ;
      if (rows.size() > 0) {
         Vector aRow = (Vector)rows.get(0) ;
         colCount = aRow.size() ;
      }
      // The count comes from row 0. With no rows it is 0, so every index is rejected.
      if (colIndex > (colCount - 1)) {
         throw new RuntimeException ("Not that many columns for insertColumnAfter(" + colIndex + ")."
            + " Total column count: " + colCount) ;
      }
      if (colIndex < 0) {
         throw new RuntimeException("Column index is negative: " + colIndex
               + " and can not do insertColumnAfter(" + colIndex + ").") ;
      }
      clearGapCaches() ;
      // With 4 columns, inserting after column 3 gives position 4, which is past the end, so a
      // cell is appended to each row and 4 is returned. Inserting after column 1 puts a cell at 2
      // in every row.
      if ((colIndex + 1) >= colCount) {
         for (int row = 0 ; row < rows.size() ; row++) {
            Vector aRow = (Vector)rows.get(row) ;
            aRow.add(new CellInfo()) ;
         }
         Vector aRow = (Vector)rows.get(0) ;
         return (aRow.size() - 1);
      }else {
         for (int row = 0 ; row < rows.size() ; row++) {
            Vector aRow = (Vector)rows.get(row) ;
            aRow.insertElementAt(new CellInfo(), colIndex + 1) ;
         }
         return colIndex + 1 ;
      }
   }
   
   
   public int insertColumnBefore(int colIndex) {
      int colCount = 0 ;
      if (rows.size() > 0) {
         Vector aRow = (Vector)rows.get(0) ;
         colCount = aRow.size() ;
      }
      if (colIndex > (colCount - 1)) {
         throw new RuntimeException ("Not that many columns for insertColumnBefore(" + colIndex + ")."
            + " Total column count: " + colCount) ;
      }
      if (colIndex < 0) {
         throw new RuntimeException("Column index is negative: " + colIndex
               + " and can not do insertColumnBefore(" + colIndex + ").") ;
      }
      clearGapCaches() ;
      // Cells at colIndex and to its right shift one place right in every row, so the new empty
      // column takes colIndex.
      for (int row = 0 ; row < rows.size() ; row++) {
         Vector aRow = (Vector)rows.get(row) ;
         aRow.insertElementAt(new CellInfo(), colIndex) ;
      }
      return colIndex ;
   }
   
   
   public void finalize()
           throws Throwable {
              cleanup() ;
           }
   
   public void removeRow(int row) {
   }
   
   public void removeColumn(int col) {
   }
   
   
   public void setValueAt(Object cellValue, int row, int col) {
      // There is no range check of its own, so Vector.get throws for a bad row or column. Gaps
      // live in separate cell fields, so setting data leaves the gap caches alone.
      Vector aRow = (Vector)rows.get(row) ;
      CellInfo cellInfo = (CellInfo)aRow.get(col) ;
      cellInfo.data = cellValue ;
   }
   
   
   public Object getValueAt(int row, int col) {
      Vector aRow = (Vector)rows.get(row) ;
      CellInfo cellInfo = (CellInfo)aRow.get(col) ;
      return cellInfo.data ;
   }
   
   
   public int getRowCount() {
      return rows.size() ;
   }
   
   
   public int getColumnCount() {
      int colCount = 0 ;
      if (rows.size() > 0) {
         Vector aRow = (Vector)rows.get(0) ;
         colCount = aRow.size() ;
      }
      return colCount ;
   }
   
   
   public GridGraphNodeData getParent () {
      return parent ;
   }
   
   public void setParent (GridGraphNodeData parent) {
      this.parent = parent ;
   }
   
   
   public int getChildCount() {
      int rows = getRowCount() ;
      int cols = getColumnCount() ;
      // Relies on the grid being rectangular. For example, 3 rows of 4 cells give 12, and an empty
      // grid gives 0.
      return rows * cols ;
   }
   
   
   public int getVerticalGap(int rowIndex){
      // A cached value wins; the caches are cleared when gaps are set or rows or columns are added.
      Integer i = new Integer(rowIndex);
      if (vGapMap.get(i) != null) {
         Integer x = (Integer) vGapMap.get(i);
         return x.intValue();
      }
      int maxVGap = getMaxVerticalGap(rowIndex);
      vGapMap.put(i, new Integer(maxVGap));
      return maxVGap;
   }
   
   
   private int getMaxVerticalGap(int rowIndex) {
      // The last row has nothing below it, so its gap is 0 whatever its cells hold.
      if (rowIndex == (rows.size() - 1)) {
         //we do not have any row after this row so no vertical gap is there.
         return 0;
      }
      int maxVGap = 0 ;
      // Any other row's gap is the largest vGap among its cells. For example, cell gaps of 10, 35
      // and 20 give 35.
      Vector aRow = (Vector)rows.get(rowIndex) ;
      for (int col = 0 ; col < aRow.size() ; col++) {
         CellInfo cellData = (CellInfo)aRow.get(col) ;
         if (cellData.vGap > maxVGap) {
            maxVGap = cellData.vGap ;
         }
      }
      return maxVGap ;
   }
   
   
   public void setVerticalGap(int verticalGap, int rowIndex) {
      Vector aRow = (Vector)rows.get(rowIndex) ;
      if (aRow.size() <= 0) {
         throw new RuntimeException ("No columns added yet. Can not add a vertical gap if there are no columns.") ;
      }
      // The value is stored only on the column 0 cell, so the row's gap becomes the larger of this
      // value and the other cells' vGap. A smaller value cannot push the gap below another cell's.
      CellInfo cellAtCol0 = (CellInfo)aRow.get(0) ;
      if (cellAtCol0 != null) {
         cellAtCol0.vGap = verticalGap ;
         // The cache must be cleared here, or getVerticalGap would keep returning the old maximum.
         clearGapCaches() ;
      }
   }
   
   
   public int getHorizontalGap(int colIndex){
      // Uses the same cache scheme as the vertical gaps, keyed by column index.
      Integer i = new Integer(colIndex);
      if (hGapMap.get(i) != null) {
         Integer x = (Integer) hGapMap.get(i);
         return x.intValue();
      }
      int maxHGap = getMaxHorizontalGap(colIndex);
      hGapMap.put(i, new Integer(maxHGap));
      return maxHGap;
   }
   private void clearGapCaches() {
      // Both caches are cleared together because a change of shape can change either one. After a
      // row is appended, the old last row is no longer last, so its cached 0 would be stale.
      vGapMap.clear() ;
      hGapMap.clear() ;
   }
   private int getMaxHorizontalGap(int colIndex) {
      // The last column, judged by the width of row 0, has nothing to its right, so it gets 0.
      if (rows.size() > 0) {
         Vector aRow = (Vector)rows.get(0) ;
         if (colIndex == (aRow.size() - 1)) {
            return 0;
         }
      }
      int maxHGap = 0 ;
      // Otherwise the result is the largest hGap in that column across all rows.
      for (int row = 0 ; row < rows.size() ; row++) {
         Vector aRow = (Vector)rows.get(row) ;
         CellInfo colData = (CellInfo)aRow.get(colIndex) ;
         if (colData.hGap > maxHGap) {
            maxHGap = colData.hGap ;
         }
      }
      return maxHGap ;
   }
   
   
   public void setHorizontalGap(int horizontalGap, int colIndex) {
      if (rows.size() <= 0) {
         throw new RuntimeException ("No rows added yet. Can not add a vertical gap if there are no rows.") ;
      }
      Vector row0 = (Vector)rows.get(0) ;
      if (row0 != null && row0.size() > 0) {
         // The value is stored only on row 0's cell in that column, so hGap values in other rows
         // can still make the column's gap larger. If row 0 has no cells, nothing is stored and
         // the caches are kept.
         CellInfo cellAtCol = (CellInfo)row0.get(colIndex) ;
         if (cellAtCol != null) {
            cellAtCol.hGap = horizontalGap ;
            clearGapCaches() ;
         }
      }
   }
   
   
   public Object clone() {
      GridGraphNodeData cloned = (GridGraphNodeData)super.clone() ;
      // The copy from super.clone still points at the same row list, so the outer list is cloned
      // and then each row is swapped for a new Vector.
      cloned.rows = (Vector)cloned.rows.clone() ;
      for (int i = 0 ; i < cloned.rows.size() ; i++) {
         Vector row = (Vector)cloned.rows.get(i) ;
         Vector newRow = new Vector() ;
         for (int j = 0 ; j < row.size() ; j++) {
            CellInfo cell = (CellInfo)row.get(j) ;
            if (cell != null) {
               // Cells come from newInstance. Data that is a GraphNodeData is cloned so the copy
               // does not share that node, and null cells stay null in the same place.
               CellInfo newCell = cell.newInstance() ;
               if (newCell.getData() instanceof GraphNodeData) {
                  //clone it...
                  newCell.setData (((GraphNodeData)newCell.getData()).clone()) ;
               }
               newRow.add (newCell) ;
            }else {
               newRow.add (null) ;
            }
         }
         cloned.rows.set (i, newRow) ;
      }
      return cloned ;
   }
   
   
}
