/*
 * Graph vertex that carries the FlowNode it stands for and passes null as the third GraphVertex
 * argument. toString appends the node's own string to the vertex's, and dump logs that text
 * through Debug.info under LOG_TAG.
 */
package com.renvolin.model;

import com.renvolin.model.graph.GraphVertex;
import com.renvolin.util.Debug;

public class FlowNodeGraphVertex
    extends GraphVertex
{
	private static final String LOG_TAG = "FlowNodeGraphVertex";
    private FlowNode _flowNode;
    
    public FlowNodeGraphVertex(
        String name,
        String label,
        FlowNode flowNode
    )
    {
        super(name, label, null);
        this._flowNode = flowNode;
    }
    
    public void setFlowNode(
        FlowNode flowNode
    )
    {
        this._flowNode = flowNode;
    }
    
    public FlowNode getFlowNode()
    {
        return this._flowNode;
    }
    
    public void dump()
    {
        Debug.info.msg(LOG_TAG, this.toString());
    }
    
    public String toString()
    {
        // Throws NullPointerException if no flow node is set; otherwise output ends like
        // "modelObjectID: n7 type: Queue".
        return super.toString() + " " + this._flowNode.toString();
    }
}
