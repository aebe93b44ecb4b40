package com.renvolin.admin.portal.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Represents the table layout in the portal structure.
 */
public class
	Layout
extends PortalBase
implements Serializable
{
	/**
	 * Plain column count; nothing checks it against the number of placeholders.
	 */
	private int	columns;
  private ArrayList	placeHolders = new ArrayList();

	public Layout()	{
	}

	public Layout(int columns) {
		this.columns = columns;
	}

	/**
   * Returns number of columns.
   */
	public int getColumns() {
    return columns;
  }

  /**
   * Sets the columns.
   */
  public void setColumns(int columns) {
    this.columns = columns;
  }

	/**
   * Return how many PlaceHolder objects this bean has.
   */
  public int getPlaceHolderCount() {
    return placeHolders.size();
  }

  /**
   * Returns a PlaceHolder at a specified index.
   */
  public PlaceHolder getPlaceHolderAt(int idx) {
    // Throws IndexOutOfBoundsException for idx outside 0 to getPlaceHolderCount() - 1.
    return (PlaceHolder) placeHolders.get(idx);
  }

  /**
   * Add a PlaceHolder object to the portal.
   */
  public void addPlaceHolder(PlaceHolder placeHolder) {
    placeHolders.add(placeHolder);
  }

  /**
   * Remove a PlaceHolder object from the portal.
   */
  public void removePlaceHolder(PlaceHolder placeHolder) {
    // Removes only the first equal placeholder; a missing one is ignored.
    placeHolders.remove(placeHolder);
  }

  /**
   * Remove all PlaceHolder objects.
   */
  public void removeAllPlaceHolders() {
    placeHolders.clear();
  }
}
