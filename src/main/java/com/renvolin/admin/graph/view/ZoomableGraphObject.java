/*
 * A serializable graph object whose zoom factor can be set and read.
 */
package com.renvolin.admin.graph.view;

import java.io.Serializable;

public interface ZoomableGraphObject extends Serializable {
	public void setZoom(double zoom);

	public double getZoom();
}
