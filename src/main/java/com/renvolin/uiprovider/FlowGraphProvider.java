package com.renvolin.uiprovider;

import com.renvolin.admin.graph.data.GraphNodeData;

import java.util.List;

/**
 *  This interface defines the behaviours of a component which provides
 *  components which makeup a flow graph 
 */
public interface FlowGraphProvider {
    
    /**
     *  Gets a list of GraphNodeData objects.
     *  
     *  @return a list of GraphNodeData objects.
     */
    public List getGraphNodes();
    
    /**
     *  Gets a list of graph edge objects.
     *  
     *  @return a list of graph edge objects.
     */
    public List getGraphEdges();
    
    /**
     *  Returns the selected GraphNodeData object.
     *  
     *  @return selected GraphNodeData object
     */
    public GraphNodeData getSelectedNode();
    
    /**
     *  Layout of graph.
     *  
     *  @return layout of the graph
     */
    public String getLayout();
}
