/*
 * Lays a chosen subset of a dependency graph's vertices onto a square Node grid indexed [x][y],
 * with at most _maxWidth nodes per row and rows ordered by node level as nodes are inserted. The
 * static getNodeGrid builds a new helper for each call. The instance version resets the shared
 * state (the vertex-to-Node map, maxX, maxY and nodeCount) and then walks the graph's edges in
 * sorted order. It plants endpoints with plantNode, which may push rows down through shiftRows.
 * Vertices with no edge inside the subset are placed last, and each row is then packed leftward.
 */
package com.renvolin.uiprovider;

import com.renvolin.model.J2EEDependencyEdge;
import com.renvolin.model.J2EEDependencyGraph;
import com.renvolin.model.J2EEDependencyVertex;
import com.renvolin.util.Counter;
import com.renvolin.util.Log;

import java.util.BitSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * Converts a graph containing directed edges into a grid display arranged in a layout useful for demonstrating
 * the end-to-end flow of a distributed system. Limitation: Cycles in the graph should be eliminated.
 */
public class ArchitectureFlowGraphLayoutHelper {

  private static final String LOG_TAG = "ArchitectureFlowGraphLayoutHelper";


  /**
   * Type names are mapped to rank numbers in listing order. An entry built with ++l opens the next
   * rank, and one built with plain l shares the rank of the entry above it. So the JavaClient
   * module and component both get 1, and the WebApp pair both get 2.
   */
  private static HashMap _nodeLevels = new HashMap();
  static {
    int l = 0;
    _nodeLevels.put( "J2EE.ModuleDescription.JavaClient", new Integer( ++l ) );
    _nodeLevels.put( "J2EE.Component.JavaClient", new Integer( l ) );
    _nodeLevels.put( "J2EE.ModuleDescription.WebApp", new Integer( ++l ) );
    _nodeLevels.put( "J2EE.Component.WebApp", new Integer( l ) );
    _nodeLevels.put( "BEA.Control.Container.JCS", new Integer( ++l ) );
    _nodeLevels.put( "BEA.Control.Container.JPD", new Integer( l ) );
    _nodeLevels.put( "BEA.Control.Container.JPF", new Integer( l ) );
    _nodeLevels.put( "BEA.Control.Container.JWS", new Integer( l ) );
    _nodeLevels.put( "J2EE.Component.WebApp.Servlet.Instrumentable", new Integer( ++l ) );
    _nodeLevels.put( "J2EE.Component.WebApp.Filter.Instrumentable", new Integer( ++l ) );
    _nodeLevels.put( "J2EE.Component.WebApp.Jsp.Instrumentable", new Integer( ++l ) );
    _nodeLevels.put( "Apache.Struts.Action.Instrumentable", new Integer( ++l ) );
    _nodeLevels.put( "BEA.Control.DataTransformer.DTF", new Integer( l ) );
    _nodeLevels.put( "BEA.Control.Control.JCX", new Integer( l ) );
    _nodeLevels.put( "J2EE.Component.WebApp.Portlet.Instrumentable", new Integer( ++l ) );
    _nodeLevels.put( "J2EE.Component.WebApp.Taglib.Instrumentable", new Integer( l ) );
    _nodeLevels.put( "BEA.Portal.Instrumentable", new Integer( l ) );
    _nodeLevels.put( "BEA.Control.Container.PublicOperation", new Integer( ++l ) );
    _nodeLevels.put( "BEA.Control.Container.Callback", new Integer( l ) );
    _nodeLevels.put( "BEA.Control.Container.JPF.Action", new Integer( l ) );
    _nodeLevels.put( "BEA.Control.Container.JPF.Exception", new Integer( l ) );
    _nodeLevels.put( "BEA.Control.Container.JPF.Action", new Integer( l ) );
    _nodeLevels.put( "BEA.Control.Container.JPF.Exception", new Integer( l ) );
    _nodeLevels.put( "BEA.Control.Container.Callback", new Integer( l ) );
    _nodeLevels.put( "J2EE.Component.WebApp.Instrumentable.Method", new Integer( ++l ) );
    _nodeLevels.put( "BEA.Control.Control.Callback", new Integer( l ) );
    _nodeLevels.put( "BEA.Control.Control.PublicOperation", new Integer( l ) );
    _nodeLevels.put( "BEA.Control.Control.PublicOperation", new Integer( l ) );
    _nodeLevels.put( "BEA.Control.DataTransformer.Method", new Integer( l ) );
    _nodeLevels.put( "BEA.Control.DataTransformer.Method", new Integer( l ) );
    _nodeLevels.put( "BEA.Portal.Instrumentable.Method", new Integer( l ) );
    _nodeLevels.put( "J2EE.Component.EJB.Session", new Integer( ++l ) );
    _nodeLevels.put( "J2EE.Component.EJB.MessageDriven", new Integer( l ) );
    _nodeLevels.put( "J2EE.ModuleDescription.EJB", new Integer( ++l ) );
    _nodeLevels.put( "J2EE.Component.EJB.Entity.Instrumentable", new Integer( l ) );
    _nodeLevels.put( "J2EE.Component.EJB.Session.Instrumentable", new Integer( l ) );
    _nodeLevels.put( "J2EE.Component.EJB.MessageDriven.Instrumentable", new Integer( l ) );
    _nodeLevels.put( "J2EE.Component.EJB.Instrumentable.Method", new Integer( l ) );
    _nodeLevels.put( "J2EE.JMSClient", new Integer( l ) );
    _nodeLevels.put( "J2EE.Component.EJB.Entity", new Integer( l ) );
    _nodeLevels.put( "J2EE.Component.EJB.Entity.Instrumentable", new Integer( l ) );
    _nodeLevels.put( "J2EE.ModuleDescription.Connector", new Integer( ++l ) );
    _nodeLevels.put( "J2EE.Component.Connector", new Integer( l ) );
    _nodeLevels.put( "J2EE.Component.Connector.Instrumentable", new Integer( l ) );
    _nodeLevels.put( "J2EE.Component.Connector.Instrumentable.Method", new Integer( l ) );
    _nodeLevels.put( "J2EE.ModuleDescription.Application", new Integer( ++l ) );
    _nodeLevels.put( "J2EE.DeploymentDescription.EAR", new Integer( l ) );
    _nodeLevels.put( "J2EE.Component.Application", new Integer( l ) );
    _nodeLevels.put( "J2EE.Container", new Integer( ++l ) );
    _nodeLevels.put( "J2EE.Container", new Integer( ++l ) );
    _nodeLevels.put( "J2EE.Container.Component", new Integer( ++l ) );
    _nodeLevels.put( "J2EE.ResourceDependency", new Integer( ++l ) );
    _nodeLevels.put( "J2EE.ComponentDependency", new Integer( ++l ) );
    _nodeLevels.put( "J2EE.JMS.Destination", new Integer( ++l ) );
    _nodeLevels.put( "RDBMS.Instance", new Integer( 51 ) );
  }

  /**
   * Most cells plantNode fills in one row; the caller's width replaces it on every getNodeGrid
   * call.
   */
  private int _maxWidth = 3;


  public static class Node {

    /**
     * x and y stay -1 until the node is planted, and plantNode's early-return test on y relies on
     * -1 being less than every row index.
     */
    int x = -1; // X-ordinate in the grid
    int y = -1; // Y-ordinate in the grid
    J2EEDependencyVertex vertex;
    /**
     * Holds the nodes this one has edges to within the chosen vertices; it is filled as edges are
     * processed and searched by hasBackReference.
     */
    Set targets = new HashSet();


    public Node() {}
  }


  private ArchitectureFlowGraphLayoutHelper( J2EEDependencyGraph graph ) {
    _graph = graph;
  }


  public Node[][] getNodeGrid( Set vertices, int maxWidth ) {
    _maxWidth = maxWidth;
    // nodeCount sizes both grid dimensions and bounds the rows plantNode searches. With no
    // vertices the grid is 0 by 0 and is returned untouched.
    nodeCount = vertices.size();
    _nodeMap.clear();
    maxX = -1;
    maxY = -1;
    long now = System.currentTimeMillis();
    Node[][] nodeGrid = new Node[ nodeCount ][ nodeCount ];
    // A TreeSet orders edges by their natural ordering, so the edge type must be Comparable, and
    // the same edge set is always walked in the same order.
    Set edges = new TreeSet( _graph.edgeSet() );
    for ( Iterator it = edges.iterator(); it.hasNext(); ) {
      J2EEDependencyEdge e = (J2EEDependencyEdge) it.next();
      // Edges leaving the chosen vertices are skipped, so placement and recorded targets only
      // reflect edges inside the subset.
      if ( !vertices.contains( e.getSource() ) || !vertices.contains( e.getTarget() ) ) {
        continue;
      }
      Node sourceNode = (Node) _nodeMap.get( e.getSource() );
      if ( sourceNode == null ) {
        sourceNode = new Node();
        sourceNode.vertex = (J2EEDependencyVertex) e.getSource();
        _nodeMap.put( e.getSource(), sourceNode );
        plantNode( sourceNode, nodeGrid, 0, 0 );
      }

      Node targetNode = (Node) _nodeMap.get( e.getTarget() );
      int sourceLevel = _getNodeLevelOf( sourceNode );
      if ( targetNode == null ) {
        // First time the target is being plotted
        targetNode = new Node();
        targetNode.vertex = (J2EEDependencyVertex) e.getTarget();
        int targetLevel = _getNodeLevelOf( targetNode );
        _nodeMap.put( e.getTarget(), targetNode );
        // A target of lower level than its source is searched for from row 0, while an equal or
        // higher one starts one row under the source. Example: with the source at level 3 on y 2,
        // a level-5 target is searched for from row 3.
        if ( sourceLevel > targetLevel ) {
          plantNode( targetNode, nodeGrid, sourceNode.x, 0 );
        }
        else {
          plantNode( targetNode, nodeGrid, sourceNode.x, sourceNode.y + 1 );
        }
      }
      else {
        // Have plotted the target earlier
        if ( targetNode == sourceNode ) {
          Log.err.msg( LOG_TAG, "Self-pointing edge will cause problem with the display" );
        }
        else {
          int targetLevel = _getNodeLevelOf( targetNode );
          // An already planted target is moved under the source only when three things hold. Its
          // level is not lower than the source's, it sits in the source's column or left of it,
          // and following recorded targets from it never reaches the source, so a node is not
          // pulled under one it already leads to.
          if ( sourceLevel <= targetLevel && targetNode.x <= sourceNode.x
            && !hasBackReference( targetNode, sourceNode ) ) {
            plantNode( targetNode, nodeGrid, sourceNode.x, sourceNode.y + 1 );
          }
        }
      }
      // The edge is recorded after placement, so the back-reference test for this edge sees only
      // earlier edges.
      sourceNode.targets.add( targetNode );
      // For debugging
      dumpGraph( nodeGrid );
    }
    // Vertices with no edge inside the subset are planted from row 0 but are never entered in
    // _nodeMap.
    for ( Iterator it = vertices.iterator(); it.hasNext(); ) {
      J2EEDependencyVertex vertex = (J2EEDependencyVertex) it.next();
      Node node = (Node) _nodeMap.get( vertex );
      if ( node == null ) {
        node = new Node();
        node.vertex = vertex;
        plantNode( node, nodeGrid, 0, 0 );
      }
    }

    // Compact the matrix. For now the X values should compacted when possible
    for ( int y = 0; y <= maxY; y++ ) {
      BitSet freebits = new BitSet();
      for ( int x = 0; x <= maxX; x++ ) {
        if ( nodeGrid[ x ][ y ] != null ) {
          int free = freebits.nextSetBit( x );
          if ( free != ( -1 ) ) {
            free--;
            nodeGrid[ free ][ y ] = nodeGrid[ x ][ y ];
            freebits.clear( free );
            nodeGrid[ x ][ y ] = null;
            freebits.set( x + 1 );
          }
        }
        else {
          freebits.set( x + 1 );
        }
      }
    }
    Log.info.msg( LOG_TAG, "Architecture model layout time =",
      String.valueOf( System.currentTimeMillis() - now ), "ms for ",
      String.valueOf( _graph.vertexSet().size() ), " nodes" );
    return nodeGrid;
  }


  /**
   * Reads the vertex's count from the graph's level counter and turns a count of Integer.MAX_VALUE
   * into 0. Any vertex with no outgoing edges in the whole graph becomes Integer.MAX_VALUE, so
   * leaves rank after every other level. Example: count 2 with one outgoing edge gives 2, and the
   * same vertex with none gives MAX_VALUE.
   */
  private int _getNodeLevelOf( Node n ) {
    Counter nodeLevels = _graph.getNodeLevels();
    int levels = ( int ) nodeLevels.getCount( n.vertex );
    // Treat a level of MAX_VALUE as level 0
    if ( levels == Integer.MAX_VALUE ) {
      levels = 0;
    }
    // Assume the leaf level to be the farthest
    if ( _graph.outgoingEdgesOf( n.vertex ).size() == 0 ) {
      levels = Integer.MAX_VALUE;
    }
    return levels;
  }


  /**
   * Depth-first search from targetNode over recorded targets; the seen set ends the walk on
   * cycles. Node has no equals override, so matching is by identity.
   */
  public boolean hasBackReference( Node targetNode, Node sourceNode ) {
    return _hasBackReference( targetNode, sourceNode, new HashSet() );
  }


  private boolean _hasBackReference( Node targetNode, Node sourceNode, HashSet seen ) {
    if ( !seen.contains( targetNode ) ) {
      seen.add( targetNode );
      for ( Iterator it = targetNode.targets.iterator(); it.hasNext(); ) {
        Node n = (Node) it.next();
        if ( n.equals( sourceNode ) ) {
          return true;
        }
        else if ( _hasBackReference( n, sourceNode, seen ) ) {
          return true;
        }
      }
    }
    return false;
  }


  public static Node[][] getNodeGrid( J2EEDependencyGraph graph, Set vertices ) {
    return getNodeGrid( graph, vertices, 3 );
  }


  public static Node[][] getNodeGrid( J2EEDependencyGraph graph, Set vertices, int maxWidth ) {
    return new ArchitectureFlowGraphLayoutHelper( graph ).getNodeGrid( vertices, maxWidth );
  }

  private J2EEDependencyGraph _graph;
  /**
   * Maps each graph vertex to its Node, only for vertices met as edge endpoints in the current
   * call.
   */
  private HashMap _nodeMap = new HashMap();

  /**
   * Highest column and row used so far, or -1 while the grid is empty. The scans in plantNode,
   * shiftRows, isRowEmpty and the compaction loop stop at these bounds.
   */
  private int maxX = -1;
  private int maxY = -1;
  private int nodeCount = 0;


  private void plantNode( Node node, Node[][] nodeGrid, int minX, int minY ) {
    // Nodes only move down. A node whose y is already minY or more stays put, and an unplanted
    // node's y of -1 always fails this test for any minY of 0 or more.
    if ( node.y >= minY ) {
      return;
    }
    if ( node.x != ( -1 ) ) {
      nodeGrid[ node.x ][ node.y ] = null;
    }
    int level = _getNodeLevelOf( node );
    int y = minY;
    int currentLevel = 0;
    for ( ; y < nodeCount; y++ ) {
      // A row's level is that of its leftmost node. An empty row counts as Integer.MAX_VALUE, the
      // same as a row of leaves, so a leaf fits any leaf or empty row.
      currentLevel = Integer.MAX_VALUE; // Pretty high level
      for ( int x = 0; x <= maxX; x++ ) {
        if ( nodeGrid[ x ][ y ] != null ) {
          currentLevel = _getNodeLevelOf( nodeGrid[ x ][ y ] );
          break;
        }
      }
      // A row of higher level than the node is pushed down to open that row for it. After a shift
      // currentLevel still holds the old level, so the next test passes and the node lands in
      // column 0. Example: with rows of level 1 and 3 and a level-2 node, row 1 moves to row 2 and
      // the node takes (0, 1).
      if ( currentLevel > level ) {
        shiftRows( nodeGrid, y );
      }
      if ( level <= currentLevel ) {
        // Move here
        for ( int x = 0; x < _maxWidth; x++ ) {
          if ( nodeGrid[ x ][ y ] == null ) {
            nodeGrid[ x ][ y ] = node;
            node.x = x;
            node.y = y;
            if ( maxX < x ) {
              maxX = x;
            }
            if ( maxY < y ) {
              maxY = y;
            }
            return;
          }
        }
      }
    }
  }


  /**
   * Moves rows shiftY..maxY down by one, working from the bottom up so no row is overwritten
   * before it has been copied. When the last grid row is in use, only the rows down to the first
   * empty row are moved, into that empty row. The node y values are updated to match.
   */
  private void shiftRows( Node[][] nodeGrid, int shiftY ) {
    int lastY = maxY;
    // Example: with nodeCount 4 and maxY 1, rows shiftY..1 move and maxY becomes 2. With maxY 3,
    // the move stops at the first empty row under shiftY, and if there is none it returns with
    // nothing moved.
    if ( maxY + 1 >= nodeCount ) {
      lastY = shiftY - 1;
      while ( lastY + 1 < nodeCount && !isRowEmpty( nodeGrid, lastY + 1 ) ) {
        lastY++;
      }
      if ( lastY + 1 >= nodeCount ) {
        return;
      }
    }
    for ( int y = lastY; y >= shiftY; y-- ) {
      for ( int x = 0; x <= maxX; x++ ) {
        nodeGrid[ x ][ y + 1 ] = nodeGrid[ x ][ y ];
        nodeGrid[ x ][ y ] = null;
        if ( nodeGrid[ x ][ y + 1 ] != null ) {
          nodeGrid[ x ][ y + 1 ].y = y + 1;
        }
      }
    }
    if ( lastY == maxY ) {
      maxY++;
    }
  }


  private boolean isRowEmpty( Node[][] nodeGrid, int y ) {
    for ( int x = 0; x <= maxX; x++ ) {
      if ( nodeGrid[ x ][ y ] != null ) {
        return false;
      }
    }
    return true;
  }


  /**
   * Renders each used row as bracketed cells, one per column up to maxX, with the vertex text
   * inside occupied cells and a newline after each row.
   */
  private void dumpGraph( Node[][] nodeGrid ) {
    StringBuffer sb = new StringBuffer();
    for ( int y = 0; y <= maxY; y++ ) {
      for ( int x = 0; x <= maxX; x++ ) {
        sb.append( "[" );
        if ( nodeGrid[ x ][ y ] != null ) {
          sb.append( nodeGrid[ x ][ y ].vertex );
        }
        sb.append( "]" );
      }
      sb.append( "\n" );
    }
  }
}
