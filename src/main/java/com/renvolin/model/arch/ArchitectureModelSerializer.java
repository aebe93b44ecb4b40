package com.renvolin.model.arch;

import com.renvolin.model.J2EEDependencyEdge;
import com.renvolin.model.J2EEDependencyGraph;
import com.renvolin.model.J2EEDependencyVertex;
import com.renvolin.model.graph.GeographicKeyFilter;
import com.renvolin.util.Log;
import com.renvolin.xmlbinding.xsd.DependencyGraph;
import com.renvolin.xmlbinding.xsd.Edge;
import com.renvolin.xmlbinding.xsd.EdgeAttribute;
import com.renvolin.xmlbinding.xsd.ObjectFactory;
import com.renvolin.xmlbinding.xsd.Vertex;
import com.renvolin.xmlbinding.xsd.VertexAttr;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

/**
 * Converts a Java EE dependency graph into XML using JAXB.
 */
public class ArchitectureModelSerializer extends ObjectFactory {
  
  /**
   * Tag used when recording exceptions in the error log.
   */
  private static final String LOG_TAG = "ArchitectureModelSerialize";

  /** Schema marshaller instance */
  private Marshaller _marshaller;

  /** Schema unmarshaller instance */
  private Unmarshaller _unmarshaller;

  /** Used to create marshaller and unmarshaller */
  private JAXBContext _context;

  // ----------------------------------------------------------------------------------------------

  /**
   * Default constructor to marshal and unmarshal the model data.
   */
  public ArchitectureModelSerializer() {
    try {
      // When setup fails the exception is only logged, so the marshaller stays null and every
      // later storeDependencyGraph call fails.
      _context = JAXBContext.newInstance("com.renvolin.xmlbinding.xsd");
      _marshaller = _context.createMarshaller();
      _marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
      // This property name belongs to the JAXB reference implementation; other JAXB providers
      // reject it, and the constructor then stops before creating the unmarshaller.
      _marshaller.setProperty("com.sun.xml.bind.indentString", "  ");
      _unmarshaller = _context.createUnmarshaller();
    }
    catch (Exception e) {
      Log.err.recordException( e, LOG_TAG);
    }
  }

  // ----------------------------------------------------------------------------------------------

  /**
   * Writes out the graph to a file using a marshaller.
   *
   * @param   depGraph the dependency graph of a Java EE stack.
   * @param   file the file to store the schema in.
   * @throws  javax.xml.bind.JAXBException if marshalling of the graph model fails.
   * @throws  java.io.IOException when writing to file doesn't succeed.
   */
  protected void storeDependencyGraph(J2EEDependencyGraph depGraph,
                                      String file) throws JAXBException, IOException {

    // Used to remove specific attributes from the model
    GeographicKeyFilter filter = new GeographicKeyFilter();

    // Convert edges to XML format
    Set allEdges = new TreeSet(depGraph.edgeSet());
    Iterator edgeIt= allEdges.iterator();
    DependencyGraph graph = (DependencyGraph) newInstance(DependencyGraph.class);
    while (edgeIt.hasNext()) {

      J2EEDependencyEdge edge = (J2EEDependencyEdge) edgeIt.next();
      Edge e = (Edge) newInstance(Edge.class);
      e.setSource(((J2EEDependencyVertex) edge.getSource()).getName());
      e.setDest(((J2EEDependencyVertex) edge.getTarget()).getName());
      e.setType(edge.getType());
      e.setEdgeSource(edge.getJ2EEEdgeType());

      Set metrics = edge.getMetrics();
      Iterator metricIt = metrics.iterator();
      // Each metric map becomes one edge attribute
      while (metricIt.hasNext()) {
        Map metric = (Map) metricIt.next();
        EdgeAttribute edgeAttr = toEdgeAttr(metric);
        e.getAttribute().add(edgeAttr);
      }

      graph.getEdge().add(e);
    }

    // Create vertex in XML format
    Iterator vertexIt = new TreeSet(depGraph.vertexSet()).iterator();
    while (vertexIt.hasNext()) {
      J2EEDependencyVertex depVertex = (J2EEDependencyVertex) vertexIt.next();
      // Keys removed by GeographicKeyFilter are not written; the entityTypeID checked in toVertex
      // has to survive this filter.
      Map idMap = filter.filterNonModelKeys(depVertex.getIDMap());
      Vertex v = toVertex(depVertex.getName(), depVertex.getParentName(), idMap);
      if (depGraph.getStartVertices().contains(depVertex))
        v.setStartingPoint(true);

      graph.getVertex().add(v);
    }

    // Marshal graph, creating the parent directories of the file first
    File f = new File(file);
    // A file name without a parent directory has no directories to create;
    // mkdirs returning false is ignored.
    File parent = f.getParentFile();
    if (parent != null)
      parent.mkdirs();
    FileOutputStream fout = new FileOutputStream(f);
    // If marshalling throws, the stream is not closed.
    _marshaller.marshal(graph, fout);
    fout.flush();
    fout.close();
  }

  //-----------------------------------------------------------------------------------------------

  /**
   * Converts a map into an {@link EdgeAttribute} instance
   *
   * @param   metric a key/value map representing edge attributes.
   * @return  the edge attribute.
   * @throws  javax.xml.bind.JAXBException when conversion is broken.
   */
  private EdgeAttribute toEdgeAttr(Map metric) throws JAXBException {

    EdgeAttribute attrs = (EdgeAttribute) newInstance(EdgeAttribute.class);
    Iterator it = metric.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry entry = (Map.Entry) it.next();
      VertexAttr attr = (VertexAttr) newInstance(VertexAttr.class);
      // All keys and values must be Strings, otherwise the cast throws ClassCastException.
      attr.setKey((String) entry.getKey());
      attr.setValue((String) entry.getValue());
      attrs.getAttribute().add(attr);
    }

    return attrs;
  }

  //-----------------------------------------------------------------------------------------------

  /**
   * Converts a map into a {@link Vertex} instance.
   *
   * @param   vertexName name of the vertex.
   * @param   vertexParentName name of the parent vertex.
   * @param   idMap a key/value map representing vertex attributes.
   * @return  the vertex.
   * @throws  javax.xml.bind.JAXBException when conversion is broken.
   */
  private Vertex toVertex(String vertexName,
                          String vertexParentName,
                          Map idMap) throws JAXBException {

    Vertex v = (Vertex) newInstance(Vertex.class);

    // Check that we have an entity key
    if (idMap.get("entityTypeID") == null)
      throw new IllegalArgumentException("Found vertex without entity type: " + idMap);

    Iterator it = idMap.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry entry = (Map.Entry) it.next();
      VertexAttr attr = (VertexAttr) newInstance(VertexAttr.class);
      attr.setKey((String) entry.getKey());
      attr.setValue((String) entry.getValue());
      v.getAttribute().add(attr);
    }

    v.setName(vertexName);
    if (vertexParentName != null)
      v.setParentVertex(vertexParentName);

    return v;
  }

}
