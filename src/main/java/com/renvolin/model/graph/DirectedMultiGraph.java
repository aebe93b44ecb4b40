/*
 * Specializes DirectedGraph so that start vertices sit in a set and are matched by vertex equality
 * rather than by name; two same-named vertices of different types can therefore both be start
 * vertices. It keeps its own name field and name map alongside the inherited ones. addVertex and
 * removeVertex update its own map and then defer to DirectedGraph, which updates the inherited
 * maps and the base graph.
 */
package com.renvolin.model.graph;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DirectedMultiGraph extends DirectedGraph
{
  // Members
  private String _name;
  private Set _startingVertices = new HashSet();
  
  /**
   * Hides the inherited protected map of the same name. getVertexByName reads this one, while
   * inherited methods such as getVertexCount and getAllEntities read DirectedGraph's.
   */
  protected Map _verticesByName = new HashMap();
  
  //Diagnostics
  private static final String LOG_TAG = "DirectedGraph";

  public DirectedMultiGraph(String name, EdgeFactory edgeFactory) {
    super(name, edgeFactory);
    _name = name; 
  }
  
  public String getName() {
    return _name;
  }
  
  public boolean addVertex(Object v) {
    if (v instanceof GraphVertex)
    {
      GraphVertex graphVertex = (GraphVertex) v;
      
      _verticesByName.put(graphVertex.getName(), graphVertex);
      
      return super.addVertex(graphVertex);
    }
    throw new IllegalArgumentException("Vertex must be an instance of GraphVertex");
  }

  public boolean removeVertex(Object v)
  {
    if (v instanceof GraphVertex)
    {
      GraphVertex graphVertex = (GraphVertex) v;
      
      _verticesByName.remove(graphVertex.getName());
      
      // Removed here first. The inherited removeVertex then calls the overridden isStartVertex,
      // which finds nothing left to remove.
      _startingVertices.remove(graphVertex);
      
      return super.removeVertex(graphVertex);
    }
    throw new IllegalArgumentException("Vertex must be instance of GraphVertex");
  }  
  
  public GraphVertex getVertexByName(String name)
  {
    return (GraphVertex) _verticesByName.get(name);
  }

  boolean isStartVertex(GraphVertex vertex)
  {
   return _startingVertices.contains(vertex);
  }

  public void addStartVertices(Collection vertices)
  {
    Iterator it = vertices.iterator();
    while (it.hasNext())
    {
      GraphVertex vertex = (GraphVertex) it.next();
      addStartVertex(vertex);
    }
  }

  public void addStartVertex(GraphVertex startVertex)
  {
    addVertex(startVertex);
      _startingVertices.add(startVertex);
  }

  public void removeStartVertex(GraphVertex startVertex) {
    _startingVertices.remove(startVertex);
  }
    
  public Set getStartVertices()
  {
      // Unlike DirectedGraph's copy, this is a live read-only view that reflects later additions
      // and removals.
      return Collections.unmodifiableSet(_startingVertices);  
  }
}
