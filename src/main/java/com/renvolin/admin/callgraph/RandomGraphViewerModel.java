/*
 * Adds only a constructor typed for random-graph layers to LayeredGraphViewerModel.
 */
package com.renvolin.admin.callgraph;

public class RandomGraphViewerModel extends LayeredGraphViewerModel {

	public RandomGraphViewerModel() {
	}

	public RandomGraphViewerModel(RandomLayeredGraphModel[] layers) {
		super(layers);
	}

}
