/*
 * Holds one chart series: an ordered list of CallPathTimeDataItem values plus a graph type, a
 * presentation style, a series name and a colour. The type and style are plain ints taken from the
 * constants below, and nothing checks them. RandomGraphSeriesData collects several of these
 * series.
 */
package com.renvolin.admin.callgraph;

import com.renvolin.admin.graph.data.ColorData;

import java.io.Serializable;
import java.util.Collection;
import java.util.Vector;

public class RandomGraphData implements Serializable {
	public final static int TYPE_STEP_GRAPH = 1;

	public final static int TYPE_RANDOM_GRAPH = 2;

	public final static int TYPE_UNKNOWN_GRAPH = 20;

	// display style...
	public final static int PRESENTATION_STYLE_XY = 1;

	public final static int PRESENTATION_STYLE_AREA = 2;

	public final static int PRESENTATION_STYLE_STEP_AREA = 3;

	protected final Vector data = new Vector();

	protected int type = TYPE_UNKNOWN_GRAPH;

	protected int style = PRESENTATION_STYLE_AREA;

	protected ColorData color;

	protected String seriesName;

	/**
	 * The no-argument form starts as a step graph drawn as a step area, which overrides the field
	 * defaults.
	 */
	public RandomGraphData() {
		this(TYPE_STEP_GRAPH, PRESENTATION_STYLE_STEP_AREA);
	}

	public RandomGraphData(int type, int style) {
		this(null, type, style);
	}

	/**
	 * A null collection leaves the series empty; otherwise the elements are copied into the
	 * internal Vector, so later changes to the argument do not show here.
	 */
	public RandomGraphData(Collection data, int type, int style) {
		if (data != null) {
			this.data.addAll(data);
		}
		this.type = type;
		this.style = style;
	}

	public String getSeriesName() {
		return seriesName;
	}

	public void setSeriesName(String seriesName) {
		this.seriesName = seriesName;
	}

	public ColorData getSeriesColor() {
		return color;
	}

	public void setSeriesColor(ColorData color) {
		this.color = color;
	}

	public int getPresentationStyle() {
		return this.style;
	}

	public void setPresentationStyle(int presentationStyle) {
		this.style = presentationStyle;
	}

	public int getType() {
		return this.type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Unlike the constructor, this throws NullPointerException from Vector.addAll when items is
	 * null.
	 */
	public void addItems(Collection items) {
		data.addAll(items);
	}

	public void addDataItem(CallPathTimeDataItem dataItem) {
		data.add(dataItem);
	}

	public void removeDataItem(CallPathTimeDataItem dataItem) {
		data.remove(dataItem);
	}

	public void removeDataItem(int idx) {
		data.remove(idx);
	}

	public void clear() {
		data.clear();
	}

	/**
	 * Replaces the element at index instead of shifting later ones; index must be below
	 * getItemCount(), or Vector throws ArrayIndexOutOfBoundsException.
	 */
	public void insertItemAt(CallPathTimeDataItem dataItem, int index) {
		data.setElementAt(dataItem, index);
	}

	public CallPathTimeDataItem getItemAt(int idx) {
		return (CallPathTimeDataItem) data.get(idx);
	}

	public int getItemCount() {
		return data.size();
	}

	/**
	 * Builds a new array on each call; every element must be a CallPathTimeDataItem, so anything
	 * else added through addItems fails the cast here.
	 */
	public CallPathTimeDataItem[] getItems() {
		CallPathTimeDataItem[] items = new CallPathTimeDataItem[data.size()];
		for (int i = 0; i < data.size(); i++) {
			items[i] = (CallPathTimeDataItem) data.get(i);
		}
		return items;
	}

}
