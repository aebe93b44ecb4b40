/*
 * Adds an edge kind and a readable description to DirectedEdge. The kind is kept only in this
 * class's field and passed to neither super constructor, so Edge's type stays 0 and equality and
 * hashing ignore the kind. As a result, GraphEdges between the same two vertices are equal
 * whatever their kinds.
 */
package com.renvolin.model.graph;

import com.renvolin.model.ManagedEntityWrapperGraphVertex;

public class GraphEdge extends DirectedEdge {

    /**
     * The kinds are distinct bits, and ALL_EDGES is their sum: 1+2+4+8 = 15.
     */
    public static final int HIERARCHICAL_EDGE = 1;
    public static final int RELATED_EDGE = 2;
    public static final int COMPOSITE_EDGE = 4;
    public static final int CONTAINER_EDGE = 8;
    public static final int ALL_EDGES = 15;
    
  int _edgeType = HIERARCHICAL_EDGE;
  
  public GraphEdge(Object sourceVertex, Object targetVertex)
  {
    super(sourceVertex, targetVertex);
  }
  
  public GraphEdge(Object sourceVertex, Object targetVertex, int edgeType)
  {
    super(sourceVertex, targetVertex);
    _edgeType = edgeType;
  }
  
  /**
   * Overrides Edge's getEdgeType, so DirectedGraph's dump reads this field rather than Edge's
   * type.
   */
  public int getEdgeType() 
  {
    return _edgeType;
  }
  
  public String toString()
  {
    String str = "";

    // Only exact single-kind values get a label. ALL_EDGES or any other value leaves the prefix
    // empty.
    if(getEdgeType() == HIERARCHICAL_EDGE){
      str = "\nHierarchical edge from: ";
    }else if(getEdgeType() == RELATED_EDGE){
      str = "\nRelated edge from: ";
    }else if(getEdgeType() == COMPOSITE_EDGE){
      str = "\nComposite edge from: ";
    }else if(getEdgeType() == CONTAINER_EDGE){
      str = "\nContainer edge from: ";
    }
    
    // Both endpoints must be ManagedEntityWrapperGraphVertex instances, or these casts throw
    // ClassCastException.
    ManagedEntityWrapperGraphVertex source = (ManagedEntityWrapperGraphVertex)getSource();
    ManagedEntityWrapperGraphVertex target = (ManagedEntityWrapperGraphVertex)getTarget();

    String sourceEntity = source.getManagedEntity().getIDProperty("entityTypeID");
    String targetEntity = target.getManagedEntity().getIDProperty("entityTypeID");

    String sourceName = source.getManagedEntity().getIDProperty("displayNameID");
    String targetName = target.getManagedEntity().getIDProperty("displayNameID");

    str +=sourceEntity+"::"+sourceName+" :to: "+targetEntity+"::"+targetName;

    return str;
  }
}
