/*
 * Node data subtype for scale rows that keeps the default icon name.
 */
package com.renvolin.admin.graphtreetable;

public class GraphTreeTableScaleNodeData extends GraphTreeTableNodeData
{
    public GraphTreeTableScaleNodeData()
    {
    }
}
