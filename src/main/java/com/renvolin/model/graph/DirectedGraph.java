/*
 * Extends the base directed graph with a name that alone decides equality and hashing, lookup maps
 * from vertex name and from type to vertices, start vertices keyed by name, and a text dump.
 * addVertex and removeVertex keep the lookup maps and start vertices in step with the base graph,
 * so vertices should go through them. The base class's addEdge creates missing endpoints through
 * its private helper, and those endpoints never reach the maps. dump walks outgoing edges from a
 * root into a file and lists related, composite and container edges after the walk.
 */
package com.renvolin.model.graph;

import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A Directed graph version of DefaultDirectedGraph.
 * It also adds additional data structures to make lookups by vertex name or type very
 * fast.
 *
 */
public class DirectedGraph extends DefaultDirectedGraph
{
    private static final Map empty = new HashMap();
    
    // Members
    private final String _name;
    
    /**
     * Cached from the name in the constructor, so a null name makes construction throw
     * NullPointerException.
     */
    private int           _hashCode;

    // Start vertex information
    private Map _startingVertices = new HashMap();
    
    // Extra data structures
    protected Map _verticesByName = new HashMap(); // fast key retrieval - saves from iterating
    /**
     * Maps each type to a map from name to vertex. Inner maps are created on first use and kept,
     * possibly empty, after removals.
     */
    protected Map _verticesByType = new HashMap(); // fast type retrieval - saves from iterating
    
    //Diagnostics
    private static final String LOG_TAG = "DirectedGraph";
    private boolean _dumpGraph = false;

    /**
     * Filled during a dump with the related, composite and container edges met on the walk.
     * dumpToFile replaces them with new lists before each walk.
     */
    List relatedEdges;
    List compositeEdges;
    List containerEdges;
  
    public DirectedGraph(String name, EdgeFactory fac)
    {
        super(fac);
        _name = name; 
        // Read once at construction. Only dump(root, filename) checks it; the three-argument dump
        // always writes.
        _dumpGraph = PropertyFile.getBoolean("Model.DumpGraph.Debug", false);
        _hashCode = _name.hashCode();
    }
    
    public String getName()
    {
        return _name;
    }
    
    /**
     * Updates both lookup maps before the base class checks for duplicates, even when the vertex
     * is already present. A vertex whose name is already used replaces the earlier one in the
     * maps, while both stay in the base graph if they are unequal.
     */
    public boolean addVertex(Object v)
    {
        if (v instanceof GraphVertex)
        {
            GraphVertex graphVertex = (GraphVertex) v;
             // Keep the lookup maps up to date
            _verticesByName.put(graphVertex.getName(), graphVertex);
            
            Map byTypeMap = (Map) _verticesByType.get(graphVertex.getType());
            if (byTypeMap == null)
            {
                byTypeMap = new HashMap();
                _verticesByType.put(graphVertex.getType(), byTypeMap);
            }
            byTypeMap.put(graphVertex.getName(), graphVertex);
            
            return super.addVertex(graphVertex);
        }
        throw new IllegalArgumentException("Vertex must be an instance of GraphVertex");
    }
    
    /**
      * Returns the number of vertices in this graph. 
      * 
      * @return The number of vertices in this graph.
      */      
    public int getVertexCount()
    {
        // Counts distinct names in the name map, not base-graph vertices: vertices sharing a name
        // count once, and endpoints added only through addEdge are not counted.
        return _verticesByName.size();
    }
    
    /**
     * Returns a map of metatypes to counts of the number of entites for that type in this graph.
     * @return a map of metatypes to counts of the number of entites for that type in this graph.
     */
    public Map getEntityCounts()
    {
      // A type whose vertices were all removed still reports 0, because removeVertex empties its
      // inner map but keeps it. For example, after adding and then removing a single vertex of
      // type T, the result holds T -> 0.
      Map entityCounts = new HashMap();
      
      Iterator iter = _verticesByType.keySet().iterator();
      while (iter.hasNext())
      {
        String targetType = (String) iter.next();
        Map result = (Map) _verticesByType.get(targetType);
        if (result != null)
            entityCounts.put(targetType, new Integer(result.size()));
        else
          entityCounts.put(targetType, new Integer(0));
      }
      
      return entityCounts;
    }

    /**
     * Returns a count of the number of entities in the graph of a particular type.
     * @param type - the type of entites for which the count is desired.
     * @return the number of entities in the graph of a particular type.
     */
    public int getVertexCount(String type)
    {
      Map vertices = (Map) _verticesByType.get(type);
      if (vertices == null)
        return 0;

      return vertices.size();
    }
  
    /**
     * Gets all entities in the graph.
     * @return all entities in the graph.
     */
    public List getAllEntities()
    {
      // Built from the name map, so it holds at most one vertex per name.
      return new ArrayList(_verticesByName.values());
    }

    
    public boolean removeVertex(Object v)
    {
        if (v instanceof GraphVertex)
        {
          GraphVertex graphVertex = (GraphVertex) v;
          
          // Removal is by name, so this also drops a different vertex that currently holds the
          // same name.
          _verticesByName.remove(graphVertex.getName());
          
          Map byTypeMap = (Map) _verticesByType.get(graphVertex.getType());
          if (byTypeMap != null)
            byTypeMap.remove(graphVertex.getName());
          
          // Start vertices are matched by name here. Subclasses override isStartVertex and
          // removeStartVertex, and these calls dispatch to those overrides.
          if (isStartVertex(graphVertex))
              removeStartVertex(graphVertex);
          
          // The base call also removes every incoming and outgoing edge of the vertex. The map
          // updates above happen even if the vertex is not in the base graph.
          return super.removeVertex(graphVertex);
        }
        throw new IllegalArgumentException("Vertex must be instance of GraphVertex");
    }
    
    public GraphVertex getVertexByName(String name)
    {
        return (GraphVertex) _verticesByName.get(name);
    }
    
    public List getVerticesByType(String type)
    {
      List entities = new ArrayList();
      
      // An unknown type gives an empty list rather than null.
      Map vertices = (Map) _verticesByType.get(type);
      if (vertices != null)
        entities = new ArrayList(vertices.values());
      
      return entities;
    }
    
    public synchronized Map getVerticesMapByType(String type)
    {
      if(_verticesByType.get(type) != null)
      {
        // Returns a copy, so callers can change the result without touching the graph.
        return (new HashMap((Map) _verticesByType.get(type)));
      }
      else
        return new HashMap();
    }
  
    /**
     * Equality and hashing use only the name, so two graphs with the same name but different
     * contents are equal.
     */
    public int hashCode()
    {
        return _hashCode;
    }
    
    public boolean equals(Object o)
    {
        if(o instanceof DirectedGraph)
        {            
            DirectedGraph other = (DirectedGraph)o;
            if(_name.equals(other._name))
                return true;
        }
        return false;
    }

    boolean isStartVertex(GraphVertex vertex)
    {
        if (_startingVertices.containsKey((vertex.getName()))) 
          return true;

        return false;
    }

    /**
     * Goes through addVertex first so the vertex is in the graph and the lookup maps. A later
     * start vertex with the same name replaces the earlier one.
     */
    public void addStartVertex(GraphVertex startVertex)
    {
        addVertex(startVertex);
        String name = startVertex.getName();
        _startingVertices.put(name, startVertex);
    }

    public void removeStartVertex(GraphVertex startVertex)
    {
      _startingVertices.remove(startVertex.getName());
    }
    
    public Set getStartVertices()
    {
        if (_startingVertices != null) {
            // Returns a new set, so changes made by callers do not reach the start vertices.
            return new HashSet(_startingVertices.values());
        }

        return new HashSet(empty.values());
    }

    /**
     * Returns the new edge whether or not the base graph accepted it. If an equal edge was already
     * stored, the returned object is not the stored one, and new endpoints are not added to the
     * lookup maps.
     */
    public DirectedEdge addEdge(GraphVertex source, GraphVertex target, int type)
    {
        DirectedEdge edge = new DirectedEdge(source, target, type);
        super.addEdge(edge);
        return edge;
    }

    public void dump(GraphVertex root, String filename)
    {
      if (_dumpGraph == false)
        return;

      // Each call starts with an empty visited set, so each vertex's children are expanded at most
      // once per dump.
      Set verticesSet = new HashSet();
  
      dumpToFile(root, verticesSet, filename);
    }

    public void dump(GraphVertex startVertex, Set vertexSet, String filename)
    {
       dumpToFile(startVertex, vertexSet, filename);
    }

    private void dumpToFile(GraphVertex startVertex, Set verticesSet, String filename)
    {
      try
      {
        FileWriter fw = new FileWriter(filename);
        // These lists are instance fields, so concurrent dumps of one graph share them.
        relatedEdges = new ArrayList();
        compositeEdges = new ArrayList();
        containerEdges = new ArrayList();
    
        fw.write("Starting Vertex: " + startVertex + "\n");
        dumpBFRecursive(fw, verticesSet, startVertex, 1);

        // Edges are grouped by kind after the walk, in the order composite, related, container.
        dumpEdges(fw, compositeEdges, "composite");
        dumpEdges(fw, relatedEdges, "related");
        dumpEdges(fw, containerEdges, "container");

        fw.close();
      }
      catch(IOException e)
      {
        // The failure is logged and swallowed, so callers cannot tell whether the file was
        // written.
        Log.info.msg(LOG_TAG, "Cannot dump model graph to " + filename);
      }
    }

    /**
     * Recurses depth first along outgoing edges whose type is not related, composite or container.
     * Every outgoing edge must be a GraphEdge, or the cast throws ClassCastException.
     */
    private synchronized void dumpBFRecursive(FileWriter fw, Set verticesSet, GraphVertex parentVertex, int level)
    {
		  //get out going nodes
		  Iterator iter = super.outgoingEdgesOf(parentVertex).iterator();
		  while(iter.hasNext()){
		    GraphEdge e = (GraphEdge) iter.next(); 
		    if (e.getEdgeType() == GraphEdge.RELATED_EDGE)
		    {
		      relatedEdges.add(e);
		      continue;
		    }
		    else if(e.getEdgeType() == GraphEdge.COMPOSITE_EDGE){
			compositeEdges.add(e);
		    	continue;
		    }
		    else if(e.getEdgeType() == GraphEdge.CONTAINER_EDGE){
		      containerEdges.add(e);
		      continue;
		    }
                    GraphVertex v = (GraphVertex) e.getTarget();

                    // The target is written before the visited check, so a vertex reached along
                    // several edges is listed each time, indented by its level, but its children
                    // are expanded only on the first visit. The start vertex is never put in the
                    // set, so a cycle back to it expands it once more. With a null set there is no
                    // visited check, and a cycle recurses until the stack overflows.
                    v.dump(fw, level);

                    if (verticesSet != null)
                    {
                        if (verticesSet.contains(v))
                             continue;
                        verticesSet.add(v);
                     }

	    	dumpBFRecursive(fw, verticesSet, v, level+1);
		  }
    }

    private void dumpEdges(FileWriter fw, List edges, String typeLabel)
    {
      // Writes one line per edge in the form "source :: label to :: target". A failed write is
      // printed, and the loop continues with the next edge.
      for(int i=0;i<edges.size();i++)
      {
        GraphEdge e = (GraphEdge) edges.get(i);
        GraphVertex src = (GraphVertex) e.getSource();
        GraphVertex dest = (GraphVertex) e.getTarget();
        try{
          fw.write(src.toString() + " :: " + typeLabel + " to :: " + dest.toString() + "\n");
        }catch (IOException e1){ e1.printStackTrace();
        }
      }
    }
}
