/*
 * Ordered, index-addressable list of LayeredGraphDataItem values that forms one layer of a layered
 * graph.
 */
package com.renvolin.admin.callgraph;

import java.io.Serializable;
import java.util.Vector;

public class LayeredGraphModel implements Serializable {

	private Vector dataItems = new Vector();

	public int getItemCount() {
		return dataItems.size();
	}

	public LayeredGraphDataItem getItemAt(int idx) {
		return (LayeredGraphDataItem) dataItems.get(idx);
	}

	/**
	 * Builds a new array on each call; the items themselves are shared, not copied.
	 */
	public LayeredGraphDataItem[] getDataItems() {
		LayeredGraphDataItem[] items = new LayeredGraphDataItem[dataItems.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = getItemAt(i);
		}
		return items;
	}

	public void addDataItem(LayeredGraphDataItem dataItem) {
		dataItems.add(dataItem);
	}

	/**
	 * idx must already exist; the item there is replaced, not inserted.
	 */
	public void setDataItemAt(int idx, LayeredGraphDataItem dataItem) {
		dataItems.setElementAt(dataItem, idx);
	}

	/**
	 * Removes only the first element equal to dataItem; an absent item is ignored.
	 */
	public void removeDataItem(LayeredGraphDataItem dataItem) {
		dataItems.remove(dataItem);
	}

	public void removeAllDataItems() {
		dataItems.removeAllElements();
	}

}
