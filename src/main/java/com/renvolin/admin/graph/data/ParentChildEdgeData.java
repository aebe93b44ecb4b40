/*
 * An edge type joining a parent node's data to a child node's data.
 */
package com.renvolin.admin.graph.data;

public class ParentChildEdgeData extends GraphEdgeData {
   public ParentChildEdgeData(int id, GraphNodeData sourceData,
         GraphNodeData destData) {
      super(id, sourceData, destData) ;
   }
}
