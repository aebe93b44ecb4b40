/*
 * Describes a layered chart: an ordered list of LayeredGraphModel layers, three axis labels and a
 * time-unit code. Layers keep insertion order and are read back by index. The labels are public
 * fields that the accessors below also read and write.
 */
package com.renvolin.admin.callgraph;

import java.io.Serializable;
import java.util.Vector;

public class LayeredGraphViewerModel implements Serializable {
	/**
	 * Time-unit codes; setTimeUnit stores any int without checking it against these values.
	 */
	public static final int TIME_IN_MILLIS = 1;
	public static final int TIME_IN_SECONDS = 2;
	public static final int TIME_IN_MINUTES = 3;
	public static final int TIME_IN_HOUR = 4;
	public static final int TIME_IN_DAY = 5;
	public static final int UNKNOWN_UNIT = 6;

	public String xAxisLabel;
	public String xAxisUnitLabel;
	public String yAxisLabel;
	public int timeUnit = TIME_IN_SECONDS;
	private Vector layers = new Vector();

	public LayeredGraphViewerModel() {
	}

	@SuppressWarnings("unchecked")
	public LayeredGraphViewerModel(LayeredGraphModel[] layers) {
		// A null array yields no layers, but a null element throws from addLayer.
		for (int i = 0; layers != null && i < layers.length; i++) {
			addLayer(layers[i]);
		}
	}

	@SuppressWarnings("unchecked")
	public void addLayer(LayeredGraphModel aLayer) {
		// addLayer is the only path that rejects null; setLayerAt stores whatever it is given at
		// an existing index.
		if (aLayer == null) {
			throw new NullPointerException("Null layer model.");
		}

		layers.add(aLayer);
	}

	/**
	 * Removes only the first equal layer; a layer that is not present is ignored.
	 */
	public void removeLayer(LayeredGraphModel aLayer) {
		if (layers.contains(aLayer)) {
			layers.remove(aLayer);
		}
	}

	public void removeAllLayers() {
		layers.removeAllElements();
	}

	public int getLayerCount() {
		return layers.size();
	}

	@SuppressWarnings("unchecked")
	public void setLayerAt(int index, LayeredGraphModel aLayer) {
		layers.setElementAt(aLayer, index);
	}

	public LayeredGraphModel getLayerAt(int index) {
		return (LayeredGraphModel) layers.get(index);
	}

	public int getTimeUnit() {
		return timeUnit;
	}

	public void setTimeUnit(int timeUnit) {
		this.timeUnit = timeUnit;
	}

	public String getXAxisUnitLabel() {
		return xAxisUnitLabel;
	}

	public void setXAxisUnitLabel(String xAxisUnitLabel) {
		this.xAxisUnitLabel = xAxisUnitLabel;
	}

	public String getXAxisLabel() {
		return xAxisLabel;
	}

	public void setXAxisLabel(String xAxisLabel) {
		this.xAxisLabel = xAxisLabel;
	}

	public String getYAxisLabel() {
		return yAxisLabel;
	}

	public void setYAxisLabel(String yAxisLabel) {
		this.yAxisLabel = yAxisLabel;
	}

}
