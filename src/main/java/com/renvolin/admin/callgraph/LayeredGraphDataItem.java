/*
 * Marker type for graph data items; it declares no methods of its own.
 */
package com.renvolin.admin.callgraph;

import java.io.Serializable;

public interface LayeredGraphDataItem extends Serializable {
}
