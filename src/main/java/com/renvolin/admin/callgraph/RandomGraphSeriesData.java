/*
 * Ordered list of RandomGraphData series for one graph, with indexes in insertion order.
 */
package com.renvolin.admin.callgraph;

import java.io.Serializable;
import java.util.Vector;

public class RandomGraphSeriesData implements Serializable {

	protected final Vector series;

	public RandomGraphSeriesData() {
		series = new Vector();
	}

	public boolean addSeries(RandomGraphData aSeries) {
		return series.add(aSeries);
	}

	/**
	 * Returns false when the series is not present.
	 */
	public boolean removeSeries(RandomGraphData aSeries) {
		return series.remove(aSeries);
	}

	/**
	 * index must already exist; the series there is replaced, not inserted.
	 */
	public void setSeriesAt(RandomGraphData aSeries, int index) {
		series.setElementAt(aSeries, index);
	}

	public RandomGraphData getSeriesAt(int index) {
		return (RandomGraphData) series.get(index);
	}

	public int getSeriesCount() {
		return series.size();
	}

	public void clear() {
		series.clear();
	}

}
