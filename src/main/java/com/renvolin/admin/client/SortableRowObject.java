package com.renvolin.admin.client;

import java.io.Serializable;

/**
 * Used just to keep the row data in this object and sort 
 * an array of this objects, passed to sort method in SortableTableModel class
 */

public class SortableRowObject implements Serializable{
	/**
	 * The value compared when sorting; toString() on an instance throws if this is null.
	 */
	public Object valueToSort;
	public Object rowObject;
	/**
	 * The row's index in the unsorted data, kept so sorted rows can be mapped back.
	 */
	public int rowNo;
	public SortableRowObject(Object valueToSort, Object rowObject, int rowNo) {
		this.valueToSort = valueToSort;
		this.rowObject = rowObject;
		this.rowNo = rowNo;
	}
	public String toString() {
		if (valueToSort instanceof String) {
			return (String)valueToSort;
		}
		return valueToSort.toString();
	}
}
