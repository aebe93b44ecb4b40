/*
 * With the data manager and archive directory started on a temporary home, the repository's
 * private grapher is reached by reflection. A graph is built for an entry point holding one edge,
 * then a second edge is added to the same entry point and the same entities and parameters are
 * queried again. The second result must show the new vertex and edge rather than the two-vertex
 * graph built first.
 */
package com.renvolin.model.arch;

import static org.junit.Assert.assertEquals;

import com.renvolin.datamanager.DataManager;
import com.renvolin.model.J2EEDependencyGraph;
import com.renvolin.tools.ToolHome;
import com.renvolin.util.ArchiveDir;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

/** The grapher's cached graph of an entry point is evicted when createEdge changes that entry point. */
public class ArchitectureModelGrapherTest {

  private static Map node(String type, String classID, String methodID) {
    Map m = new HashMap();
    m.put("entityTypeID", type);
    m.put("classID", classID);
    m.put("methodID", methodID);
    return m;
  }

  @Test public void changedEntryPointIsNotServedFromCache() throws Exception {
    ToolHome home = new ToolHome("renvolin_arch");
    System.setProperty("renvolin.home", home.dir.getPath());
    PropertyFile.init();
    Log.init();
    DataManager.init();
    ArchiveDir.init();
    ArchitectureModelRepository repo = new ArchitectureModelRepository(null);
    // The grapher is read from the private field _grapher, so renaming that field makes this line
    // throw NoSuchFieldException.
    Field f = ArchitectureModelRepository.class.getDeclaredField("_grapher");
    f.setAccessible(true);
    ArchitectureModelGrapher grapher = (ArchitectureModelGrapher) f.get(repo);

    // the entry point as the modeler passes it (ArchitectureModeler.getEntryPoints)
    Map entryPoint = new HashMap();
    entryPoint.put("entryPointID", "shop");
    entryPoint.put("entryPointTypeID", "WebApp");
    entryPoint.put("HttpServletRequestParam", "n/a");
    String type = "J2EE.Component.EJB.Instrumentable.Method";
    Map a = node(type, "A", "a"), b = node(type, "B", "b"), c = node(type, "C", "c");
    // First edge of the entry point: A to B.
    repo.createEdge(entryPoint, ArchitectureModelRepository.EDGE_STATIC_TYPE, a, b, new HashMap());

    // Both queries use these same parameters and entities, so any difference between the two
    // results comes from the edge added in between.
    Map params = new HashMap();
    params.put("LocalTypes", "None");
    params.put("ExternalTypes", "None");
    params.put("EdgeTypes", "DEPLOYMENT");
    params.put("StartTime", "1000");
    params.put("EndTime", "61000");
    params.put("FullMetric", "false");
    params.put("QueryName", "q");
    // Only a and b are listed; c can appear only through the entry point's edges.
    Collection entities = Arrays.asList(new Map[] { a, b });
    J2EEDependencyGraph graph = grapher.getArchModel(entities, params, false);
    assertEquals(2, graph.vertexSet().size());

    repo.createEdge(entryPoint, ArchitectureModelRepository.EDGE_STATIC_TYPE, b, c, new HashMap());
    graph = grapher.getArchModel(entities, params, false);
    // Three vertices A, B, C and two edges A-B and B-C show the graph was rebuilt after the second
    // createEdge.
    assertEquals(3, graph.vertexSet().size());
    assertEquals(2, graph.edgeSet().size());
  }
}
