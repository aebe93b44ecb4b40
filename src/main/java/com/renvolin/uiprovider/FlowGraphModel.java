/*
 * Serializable holder for one flow graph: its node list, its edge list, the selected node and a
 * layout string. The constructor stores the given references and the getters return them
 * unchanged.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.graph.data.GraphNodeData;

import java.io.Serializable;
import java.util.List;

public class FlowGraphModel implements Serializable
{
  /**
   * The per-field comments state that these lists hold GraphNodeData and GraphEdgeData.
   * Serializing the model also serializes their contents.
   */
  private List _graphNodes; // of GraphNodeData
  private List _graphEdges; //of GraphEdgeData
  private GraphNodeData _selectedNode;
  private String _layout;

  public FlowGraphModel(List graphNodes, List graphEdges,
                        GraphNodeData selectedNode, String layout)
  {
    _graphNodes = graphNodes;
    _graphEdges = graphEdges;
    _selectedNode = selectedNode;
    _layout = layout;
  }

  public List getGraphNodes() { return _graphNodes; }
  public List getGraphEdges() { return _graphEdges; }

  public GraphNodeData getSelectedNode() { return _selectedNode; }

  public String getLayout() { return _layout; }

}
