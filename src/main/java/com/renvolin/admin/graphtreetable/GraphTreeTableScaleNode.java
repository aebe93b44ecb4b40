/*
 * Node type for a scale row, built from row data like other nodes.
 */
package com.renvolin.admin.graphtreetable;

public class GraphTreeTableScaleNode  extends GraphTreeTableNode
{
     public GraphTreeTableScaleNode(GraphTreeTableRowData rowData)
     {
          super(rowData);
     }    
}
