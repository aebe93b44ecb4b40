/*
 * A labeled, ordered group of ContentCellDef entries: cells are added one at a time and read back
 * as an array in insertion order.
 */
package com.renvolin.uiprovider;

import java.util.ArrayList;
import java.util.List;

public class CellsViewDef
{
  protected String label;
  /**
   * Starts as an empty list and is never reassigned, so getCells returns an empty array before any
   * cell is added.
   */
  private List cells = new ArrayList();

  public CellsViewDef(String label)
  {
    this.label = label;
  }

  public String getLabel()
  {
    return label;
  }

  public void setLabel(String label)
  {
    this.label = label;
  }

  public int getCellCount()
  {
    return cells.size();
  }

  public void addCell(ContentCellDef aCellView)
  {
    this.cells.add(aCellView);
  }

  /**
   * Builds a new array on each call, so changing that array does not affect the stored list.
   */
  public ContentCellDef[] getCells()
  {
    if(this.cells == null){
      return null;
    }

    ContentCellDef[] defs = new ContentCellDef[cells.size()];
    for(int i=0; i<cells.size(); i++){
      defs[i] = (ContentCellDef)cells.get(i);
    }

    return defs;
  }
}
