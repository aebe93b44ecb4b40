package com.renvolin.model.graph;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A directed graph that keeps, for each vertex, its incoming and outgoing edges.
 */
public class DefaultDirectedGraph implements Serializable
{
  /**
   * Per-vertex adjacency: edges whose target is this vertex go in _incoming, edges whose source is
   * this vertex in _outgoing. A self-loop sits in both sets of the same vertex.
   */
  private class EdgeInfo implements Serializable
  {
    protected EdgeInfo()
    {}
    
    private Set _incoming = new HashSet();
    private Set _outgoing = new HashSet();
  }

  // Members
  private Map _vertices  = new HashMap();
  /**
   * Maps each edge to itself, so membership and removal go through Edge.equals/hashCode, not
   * identity.
   */
  private Map _edges     = new HashMap();
  private EdgeFactory _fac;

  public DefaultDirectedGraph()
  {
    // With no factory, addEdge(Object, Object) throws NullPointerException; only addEdge(Edge)
    // works.
    this(null);
  }
  
  public DefaultDirectedGraph(EdgeFactory fac)
  {
    _fac = fac;
  }
  
  /**
   * Add the vertex to the graph
   *
   * @param   graphVertex vertex to add to the graph
   *
   * @return  Returns true if this graph did not already contain the specified vertex.
   * More formally, returns true if and only if this graph contains no vertex v such that (o==null ?
   * v==null : o.equals(v)). If this graph already contains the vertex, the call leaves this graph
   * unchanged and returns false.
   */
  public boolean addVertex(Object graphVertex)
  {
      // A null vertex is accepted, since HashMap allows a null key.
      if(_vertices.containsKey(graphVertex))
          return false;
      
      _addVertex(graphVertex);
      return true;
  }
  
  /**
   * Returns the existing info when present, so addEdge can call this for endpoints already in the
   * graph without losing their edges.
   */
  private EdgeInfo _addVertex(Object graphVertex)
  {
      EdgeInfo info = (EdgeInfo)_vertices.get(graphVertex);
      if(info == null)
      {
          info = new EdgeInfo();
          _vertices.put(graphVertex, info);
      }
      return info;
  }
  
  /*
   * Removes the specified vertex from this graph including all its touching edges if present.
   * More formally, removes the vertex v such that (o==null ? v==null : o.equals(v)), if such a vertex exists. Returns false if the vertex was not found.
   * 
   * @param  graphVertex vertex to remove from the graph
   * @return true if the vertex was removed
   */
  public boolean removeVertex(Object graphVertex)
  {
      if(_vertices.containsKey(graphVertex))
      {
        EdgeInfo info = (EdgeInfo) _vertices.get(graphVertex);
        // Edges must be detached before the vertex entry goes, because removeEdge looks up both
        // endpoints in _vertices.
        _removeEdges(info);
        _vertices.remove(graphVertex);
        return true;
      }
      return false;      
  }
  
  private void _removeEdges(EdgeInfo info)
  {
    // Iterates over a copy because removeEdge mutates this same set; iterating the live set would
    // throw ConcurrentModificationException.
    for(Iterator it = new HashSet(info._incoming).iterator(); it.hasNext();)
    {
      Edge edge = (Edge)it.next();
      removeEdge(edge);
    }
    for(Iterator it = new HashSet(info._outgoing).iterator(); it.hasNext();)
    {
      Edge edge = (Edge)it.next();
      removeEdge(edge);
    }
  }
  
  /**
   * Creates an edge using the edge factory and adds an edge connecting source vertex and target vertex.
   *
   * @param source source vertex of the edge.
   * @param target target vertex of the edge.
   *
   * @return The newly created edge, or <code>null</code> if the graph already contains an equal edge.
   */
  public Edge addEdge(Object source, Object target)
  {
      // The edge is built before the duplicate check, so a duplicate still costs one factory call
      // and returns null.
      Edge edge = _fac.createEdge(source, target);
      if(!(_edges.containsKey(edge)))
      {
          addEdge(edge);
          return(edge);
      }
      return(null);
  }
  
  /**
   * Adds the specified edge to this graph, if the graph does not already contain the specified edge.
   * More formally, adds the specified edge, e, to this graph if this graph contains no edge e2 such that e.equals(e2).
   * 
   * If this graph already contains the specified edge, the call leaves this graph unchanged and returns false.
   *
   * @param e edge to be added to this graph.
   *
   * @return <tt>true</tt> if this graph did not already contain the specified edge.   
   * @exception  NullPointerException  if the specified edge is <code>null</code>.
   */
  public boolean addEdge(Edge e)
  {
      // Despite its name, this flag is true when the edge is already present.
      boolean added = _edges.containsKey(e);
      
      if(!added)
      {
          // Endpoints not yet in the graph are added implicitly, bypassing any addVertex override
          // in a subclass.
          EdgeInfo info = _addVertex(e.getSource());
          info._outgoing.add(e);
          info = _addVertex(e.getTarget());
          info._incoming.add(e);
          
          _edges.put(e,e);
          return(true);
      }
      return(false);
  }
  
  /**
   * Removes the specified edge from the graph. 
   * 
   * Removes the specified edge from this graph if present. 
   * 
   * More formally, removes an edge e such that e.equals(o), if the graph contains such an edge. 
   * Returns true if the graph contained the specified edge.
   *
   * @param  e edge to remove from the graph.
   *
   * @return  true if the graph contained the specified edge.
   */
  public boolean removeEdge(Edge e)
  {
      if(_edges.containsKey(e))
      {
          // Assumes both endpoints are present; this holds as long as vertices are only removed
          // through removeVertex, which drops their edges first.
          EdgeInfo sourceInfo = (EdgeInfo)_vertices.get(e.getSource());
          sourceInfo._outgoing.remove(e);
          
          EdgeInfo destInfo = (EdgeInfo)_vertices.get(e.getTarget());
          destInfo._incoming.remove(e);
          
          _edges.remove(e);
          return(true);
      }
      return(false);
  }
  
  /**
   * Returns a list of edges for which the specified vertex is the source.
   * 
   * @param vertex vertex to retrieve edges for
   * @return a list of edges of which the source is this vertex. Will return an empty list if vertex is not part of the graph.
   */
  public List outgoingEdgesOf(Object vertex)
  {
      EdgeInfo info = (EdgeInfo)_vertices.get(vertex);
      if(info == null)
          return(Collections.EMPTY_LIST);
      
     // Returns a copy, so callers may modify it or remove edges while iterating it.
     return(new ArrayList(info._outgoing));
  }
  
  /**
   * Returns a list of edges 
   * 
   * @param vertex vertex to retrieve edges for
   * @return a list of edges of which the target is this vertex. Will return an empty list if vertex is not part of the graph.
   */
  public List incomingEdgesOf(Object vertex)
  {
      EdgeInfo info = (EdgeInfo)_vertices.get(vertex);
      if(info == null)
          return(Collections.EMPTY_LIST);
      
      return(new ArrayList(info._incoming));
  }
  
  /**
   * Returns true if this graph contains the specified vertex.
   * More formally, returns true if and only if this graph contains a vertex v such that (o==null ? v==null : o.equals(v)). 
   * 
   * @param target vertex whose presence in this graph is to be tested.
   * @return true if this graph contains the specified vertex.
   */
  public boolean containsVertex(Object target)
  {
      return(_vertices.containsKey(target));
  }
  
  /**
   * Returns a list of edges that contain as their end point the specified vertex and for which the specified vertex is either the source or destination.
   * 
   * @param vertex
   * @return a list of edges that contain as their end point the specified vertex.
   */
  public List edgesOf(Object vertex)
  {
      EdgeInfo info = (EdgeInfo)_vertices.get(vertex);
      if(info == null)
          return(Collections.EMPTY_LIST);
      
      List l = new ArrayList(info._incoming);
      // A self-loop appears twice in the result, once from each set.
      l.addAll(info._outgoing);
      return(l);
  }
  
  /**
   * Returns true if this graph contains the specified edge.
   * More formally, returns true if and only if this graph contains an edge e2 such that e.equals(e2)). 
   * 
   * @param e edge whose presence in this graph is to be tested.
   * @return true if this graph contains the specified edge.
   */
  public boolean containsEdge(Edge e)
  {
      return(_edges.containsKey(e));
  }

  /**
   * Returns a set of the vertices contained in this graph. The set is backed by the graph, so changes to the graph are reflected in the set. 
   * 
   * If the graph is modified while an iteration over the set is in progress, the results of the iteration are undefined.
   * 
   * @return a Set view of the vertices contained in this graph.
   */
  public Set vertexSet()
  {
    // Removing through this view drops the vertex without its edges, leaving edges that name a
    // missing endpoint.
    return _vertices.keySet();
  }

  /**
   * Returns a set of the edges contained in this graph. The set is backed by the graph, so changes to the graph are reflected in the set. 
   * 
   * If the graph is modified while an iteration over the set is in progress, the results of the iteration are undefined.
   * 
   * @return a Set view of the edges contained in this graph.
   */
  public Set edgeSet()
  {
    return _edges.keySet();
  }

  /**
  * Returns a list of all edges connecting source vertex to target vertex if such vertices and such edges exist in this graph.
  * 
  *
  * @param source - source vertex of the edge.
  * @param dest - target vertex of the edge.
  *
  * @return a list of all edges connecting source vertex to target vertex if such vertices and such edges exist in this graph. 
  * Otherwise returns an empty list.
  */
  public List getAllEdges(Object source, Object dest)
  {
    EdgeInfo info = (EdgeInfo)_vertices.get(source);
    List result = new java.util.ArrayList();
    if(info == null)
        return(result);
    // Only the source's outgoing set is scanned, so a dest that is not a vertex simply yields an
    // empty list.
    for(Iterator it = info._outgoing.iterator(); it.hasNext(); )
    {
        Edge e = (Edge)it.next();
        // Uses equals, so several distinct edges (for example differing only in type) between the
        // same pair are all returned.
        if(e.getTarget().equals(dest))
            result.add(e);
    }
    return(result);
  }
  
  // Debugging
  public String toDumpString()
  {
      StringBuffer sb = new StringBuffer();
      sb.append("vertex:");
      sb.append(vertexSet());
      sb.append(" edges:");
      sb.append(edgeSet());
      return(sb.toString());
  }

  public static void main(String[] args)
  {
      DefaultDirectedGraph dgraph = new DefaultDirectedGraph();

      Object a = "a";
      Object b = "b";
      Object c = "c";
      Object d = "d";
      
      dgraph.addVertex(a);
      dgraph.addVertex(b);
      dgraph.addVertex(a);
      // Java assertions run only with -ea; otherwise these checks are skipped.
      assert(dgraph.vertexSet().size() == 2);
      dgraph.removeVertex(a);
      assert(dgraph.vertexSet().size() == 1);

      // Vertex a was removed above; adding this edge re-adds a implicitly.
      Edge e = new Edge(a,b,0);
      dgraph.addEdge(e);
      
      // Same endpoints with type 1 gives a different hash, so this is stored as a second edge.
      e = new Edge(a,b,1);
      dgraph.addEdge(e);

      System.out.println(dgraph.toDumpString());
  }
}
