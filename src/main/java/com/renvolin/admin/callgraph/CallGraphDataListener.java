/*
 * Callback interface that receives CallGraphDataChangeEvent objects describing changes to call
 * graph data.
 */
package com.renvolin.admin.callgraph;

import java.io.Serializable;

public interface CallGraphDataListener extends Serializable {
    void dataChanged(CallGraphDataChangeEvent event);
}
