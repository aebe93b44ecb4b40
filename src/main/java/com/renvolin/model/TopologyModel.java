/*
 * Builds topology graphs for display from a stored dependency graph. The non-event path matches
 * containing entities against hierarchy id keys to pick start vertices; the event path links the
 * events of one root transaction into TRACED_CALL edges and starts from the selected event's
 * transaction vertex. getDependencyGraph walks outgoing and incoming edges from every start vertex
 * to the configured distances and can prune to a destination's hierarchy. It then copies vertices
 * into a final graph with visibility counts, lifts every edge to the nearest visible ancestors,
 * and flags dynamic edges that portlet metrics confirm. buildEventExecutionGraph and createTran
 * fill _hierarchicalTrans and _executionGraph, and getDependencyGraph reads both later in the same
 * call; the public graph queries are synchronized, which keeps that shared state to one query at a
 * time.
 */
package com.renvolin.model;

import com.renvolin.admin.TimeContext;
import com.renvolin.datamanager.DataAdaptorFactory;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.EventQueryAdaptor;
import com.renvolin.dataprovider.OrderKey;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.event.RenvolinEvent;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.MetaClass;
import com.renvolin.model.meta.Repository;
import com.renvolin.util.ArchiveDir;
import com.renvolin.util.Counter;
import com.renvolin.util.DottedNumber;
import com.renvolin.util.MapList;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.SimpleMapPredicate;
import com.renvolin.util.Util;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.JAXBException;

public class TopologyModel extends J2EEDependencyRepository
{
  /**
   * Maps entity types to the id key that identifies them. The insertion order of the values fixes
   * the order of segments in getHierarchicalName. Types that share a key, such as both portal
   * roots sharing portalID, make that key appear more than once in values().
   */
  public static final LinkedHashMap<String, String> HIERARCHY_MAP = new LinkedHashMap<>();

  /**
   * These values are used in other MEs as extra property to denote that
   * the ME is of certain type.  These values shouldn't be used in
   * visualization and topology construction.
   */
  public static final Set<String> IGNORE_VALUES = new HashSet<>(Arrays.asList(new String[] {"n/a", "{system}", ""}));

  /**
   * Read once when the class loads, with a default of false. When true, getDependencyGraph adds
   * the BPEL and ESB manager types to both the local and the external type sets of every query.
   */
  private static boolean addType = PropertyFile.getBoolean("TopologyModel.AddType", false);

  /**
   * Builds the colon-separated metric key that generateMetricId returns.
   */
  public static class CacheKeyGenerator
  {
    /**
     * Always writes seven optional id fields, each followed by a colon and left empty when absent.
     * It then writes targetURLID if present, otherwise instanceClassID and methodID joined by a
     * colon. Example: {resourceID=r1, instanceClassID=c, methodID=m} gives "r1:::::::c:m".
     * StringBuffer writes "null" for a missing instanceClassID or methodID.
     */
    public String generateKey(Map metric)
    {
      StringBuffer sb = new StringBuffer();
      if (metric.containsKey("resourceID")) sb.append(metric.get("resourceID"));
      sb.append(":");
      if (metric.containsKey("contextRootID"))  sb.append(metric.get("contextRootID"));
      sb.append(":");
      if (metric.containsKey("ejbID")) sb.append(metric.get("ejbID"));
      sb.append(":");
      if (metric.containsKey("webServicePortTypeID")) sb.append(metric.get("webServicePortTypeID"));
      sb.append(":");
      if (metric.containsKey("entityTypeID")) sb.append(metric.get("entityTypeID"));
      sb.append(":");
      if (metric.containsKey("callerInstanceClassID")) sb.append(metric.get("callerInstanceClassID"));
      sb.append(":");
      if (metric.containsKey("callerMethodID")) sb.append(metric.get("callerMethodID"));
      sb.append(":");
      if (metric.containsKey("targetURLID")) sb.append(metric.get("targetURLID"));
      else
      {
        sb.append(metric.get("instanceClassID"));
        sb.append(":");
        sb.append(metric.get("methodID"));
      }
      return sb.toString();
    }

  }

 /**
  * Shared generator used by generateMetricId. The field is public and not final, so replacing it
  * changes the keys of every instance.
  */
 public static CacheKeyGenerator KEY_GENERATOR = new CacheKeyGenerator();

  /**
   * Groups a source map, a destination map and a metric map. The constructor and setters store the
   * given references directly.
   */
  public static class TopologicalReference
  {
    private Map _sourceMap;
    private Map _destMap;
    private Map _metric;

    public TopologicalReference(Map source, Map dest, Map metric)
    {
      _sourceMap = source;
      _destMap = dest;
      _metric = metric;
    }

    public Map getDestMap() {
      return _destMap;
    }

    public void setDestMap(Map destMap) {
      _destMap = destMap;
    }

    public Map getMetric() {
      return _metric;
    }

    public void setMetric(Map metric) {
      _metric = metric;
    }

    public Map getSourceMap() {
      return _sourceMap;
    }

    public void setSourceMap(Map sourceMap) {
      _sourceMap = sourceMap;
    }
  }

  private static final String LOG_TAG = "TopologyModel";

  /**
   * Computed once when the class loads; it is the directory where getDependencyGraph records
   * queries to Arch-query.csv.
   */
  private static String metaDir = ArchiveDir.getArchiveDir()
                                  .getAbsolutePath();



  /**
   * Maps an event ID to its transaction vertex. createTran fills it, buildEventExecutionGraph
   * clears it first, and getDependencyGraph reads it to choose the event-view start vertex.
   */
  private Map _hierarchicalTrans = new HashMap();

  static
  {
    HIERARCHY_MAP.put("Renvolin.Infrastructure", "infrastructureID");
    HIERARCHY_MAP.put("Renvolin.Resource", "resourceID");
    HIERARCHY_MAP.put("J2EE.Cluster", "clusterID");
    HIERARCHY_MAP.put("J2EE.Server", "containerID");
    HIERARCHY_MAP.put("J2EE.Application", "applicationID");
    HIERARCHY_MAP.put("BEA.Portal", "portalID");
    HIERARCHY_MAP.put("OASIS.WSRP.Producer", "wsrpProducerHandleID");
    // Putting an existing key into a LinkedHashMap again keeps its original position, so this line
    // leaves the order unchanged.
    HIERARCHY_MAP.put("BEA.Portal", "portalID");
    HIERARCHY_MAP.put("BEA.PortalDesktop", "portalDesktopID");
    HIERARCHY_MAP.put("BEA.PortalBook", "portalBookID");
    HIERARCHY_MAP.put("BEA.PortalPage", "portalPageID");
    HIERARCHY_MAP.put("BEA.PortalPortlet", "portalPortletID");
    HIERARCHY_MAP.put("IBM.Portal", "portalID");
    HIERARCHY_MAP.put("IBM.VirtualPortal", "portalDesktopID");
    HIERARCHY_MAP.put("IBM.PortalLabel", "portalBookID");
    HIERARCHY_MAP.put("IBM.PortalPage", "portalPageID");
    HIERARCHY_MAP.put("IBM.PortalPortlet", "portalPortletID");
    HIERARCHY_MAP.put("Oracle.BPEL.Manager", "bpelManagerID");
    HIERARCHY_MAP.put("Oracle.BPEL.Domain", "bpelDomainID");
    HIERARCHY_MAP.put("BPEL.Process", "bpelProcessID");
    HIERARCHY_MAP.put("BPEL.ProcessNode", "bpelProcessNodeID");
    HIERARCHY_MAP.put("OSB.Description", "osbServiceID");
    // Both OSB service kinds share classID, so they produce the same segment in hierarchical
    // names.
    HIERARCHY_MAP.put("OSB.BusinessService", "classID");
    HIERARCHY_MAP.put("OSB.ProxyService", "classID");
    HIERARCHY_MAP.put("Oracle.ESB.Manager", "esbManagerID");
    HIERARCHY_MAP.put("Oracle.ESB.System", "esbSystemID");
    HIERARCHY_MAP.put("ESB.BusinessService", "esbServiceID");
    HIERARCHY_MAP.put("ESB.BusinessService.Operation", "esbOperationID");
    HIERARCHY_MAP.put("WebService.Service", "webServiceID");
    HIERARCHY_MAP.put("WebService.PortComponent", "webServicePortTypeID");
    HIERARCHY_MAP.put("WebService.PortComponent.Method", "webServiceOperationID");
   // The connection pool type is keyed by the SQL statement id.
   HIERARCHY_MAP.put("J2EE.JDBC.ConnectionPool", "sqlStatementID");

    HIERARCHY_MAP.put("Oracle.SCA.Composite", "scaCompositeID");
    HIERARCHY_MAP.put("Oracle.SCA.Partition", "scaPartitionID");
    HIERARCHY_MAP.put("Oracle.SCA.Component.BPEL", "scaComponentID");
    HIERARCHY_MAP.put("Oracle.SCA.Composite.Mediator", "scaMediatorID");
    HIERARCHY_MAP.put("Oracle.SCA.Composite.Decision", "scaDecisionID");
    HIERARCHY_MAP.put("Oracle.SCA.Composite.Workflow", "scaWorkflowID");
    HIERARCHY_MAP.put("Oracle.SCA.Reference", "scaReferenceID");
    HIERARCHY_MAP.put("Oracle.SCA.Service", "scaServiceID");
    HIERARCHY_MAP.put("Oracle.SCA.Wire", "scaWireID");



    HIERARCHY_MAP.put("BPEL.Deployment", "deploymentID");

  }

  /**
   * The repository name gets the current time in milliseconds appended, so instances created at
   * different times get different names.
   */
  public TopologyModel()
  {
    super(null, null, "Topology" + System.currentTimeMillis());
  }

  /**
   * The query id is ignored; the call delegates to the list-based query.
   */
  @Override
  public synchronized J2EEDependencyGraph getDependencyGraph(InfrastructureModel viewModel, List containingEntities, Map queryParam, long qid)
  {
    return getDependencyGraph(viewModel, containingEntities, queryParam);
  }

  /**
   * The query id is ignored here as well.
   */
  @Override
  public synchronized J2EEDependencyGraph getDependencyGraph(InfrastructureModel viewModel, Map containingEntity, Map queryParam, long qid)
  {
    return getDependencyGraph(viewModel, containingEntity, queryParam);
  }

  /**
   * Wraps the single containing entity in a one-element list.
   */
  public synchronized J2EEDependencyGraph getDependencyGraph(InfrastructureModel viewModel,
                                                             Map containingEntity,
                                                             Map queryParam)
  {
    // The result is that of the list-based variant.
    return getDependencyGraph(viewModel, Collections.singletonList(containingEntity), queryParam);
  }

  /**
   * NodeLimit, MaxOutgoingDistance, MaxIncomingDistance, StartTime and EndTime must be numeric
   * strings; a missing or non-numeric value throws NumberFormatException before any graph work.
   * Missing boolean flags read as false.
   */
  public synchronized J2EEDependencyGraph getDependencyGraph(InfrastructureModel viewModel, List containingEntities, Map params)
  {
    // The recorder is stopped just before the return at the end of this method.
    startRecorder(metaDir, "Arch-query.csv", 10, false);
    log(false, "Querying topology for " + containingEntities + ", params =" + params);

    String destVertex = (String) params.get("DestVertex");
    String connectivity = (String) params.get("ArchitectureConnectivity");
    String layout = (String) params.get("ArchitectureLayout");
    String nodeLimitString = (String) params.get("NodeLimit");
    // Local types decide visibility around start vertices, and external types decide it around all
    // other vertices. Both are comma-separated lists.
    Set localTypes = new HashSet(Util.stringToList((String) params.get("LocalTypes"), ","));
    Set externalTypes = new HashSet(Util.stringToList((String) params.get("ExternalTypes"), ","));

    Set edgeTypes = new HashSet(Util.stringToList((String)params.get("EdgeTypes"), ","));

    int nodeLimit = Integer.valueOf(nodeLimitString).intValue();
    String maxOutgoingDistanceString = (String)params.get("MaxOutgoingDistance");
    int maxOutgoingDistance = Integer.valueOf(maxOutgoingDistanceString).intValue();
    String maxIncomingDistanceString = (String)params.get("MaxIncomingDistance");
    int maxIncomingDistance = Integer.valueOf(maxIncomingDistanceString).intValue();
    String showInboundEdgeString = (String)params.get("ShowInboundEdge");
    String showLocalEdgeOnlyString = (String)params.get("ShowLocalEdgeOnly");

    boolean showInboundEdge = Boolean.valueOf(showInboundEdgeString).booleanValue();
    boolean showLocalEdgeOnly = Boolean.valueOf(showLocalEdgeOnlyString).booleanValue();

    long startTime = Long.valueOf((String) params.get("StartTime"));

    long endTime = Long.valueOf((String) params.get("EndTime"));

    String queryMetricForDynamicEdgeString = (String)params.get("QueryMetricForDynamicEdge");
    boolean queryMetricForDynamicEdge = true;


    String eventID = (String) params.get("EventID");

    // Both sets are local copies, so the added types affect only this query.
    if (addType)
    {
      localTypes.add("Oracle.BPEL.Manager");
      localTypes.add("Oracle.ESB.Manager");
      externalTypes.add("Oracle.BPEL.Manager");
      externalTypes.add("Oracle.ESB.Manager");
    }
    J2EEDependencyGraph graph = new J2EEDependencyGraph("topology", 0, 0L);
    // Kept separate from edgeTypes so the event view can narrow it to transaction edges while
    // edgeTypes still controls whether a trace is built.
    Set allEdgeTypes = new HashSet(Util.stringToList((String)params.get("EdgeTypes"), ","));
    // Maps each containing entity map to the list of start vertices it matched. The same object is
    // set on the working graph and later on the final graph.
    Map containingToStartingMap = new HashMap();
    graph.setContainingToStartingMap(containingToStartingMap);
    boolean checkDynamicEdges = false;
    // Event view is chosen only by the presence of EventID in the parameters.
    boolean isEventView = eventID != null;

    J2EEDependencyGraph executionGraph = null;

    if (isEventView)
    {
      // The execution trace is built only when TRACED_CALL is requested. Otherwise executionGraph
      // stays null, which the checks near the end allow for.
      if (edgeTypes.contains("TRACED_CALL"))
      {
        String rootTransId = (String)params.get("EventRootTransID");
        executionGraph = buildEventExecutionGraph(viewModel, startTime, endTime, externalTypes, eventID, rootTransId);
      }
      else
      {
        logError(false, "Error: Passing event context without including trace edge.");

      }
      // If the event received a transaction vertex while the trace was built, that vertex becomes
      // the start. The search is then limited to transaction edges, and dynamic edges are checked.
      if (_hierarchicalTrans.get(eventID) != null)
      {
        J2EEDependencyVertex vertex = (J2EEDependencyVertex)_hierarchicalTrans.get(eventID);
        graph.addStartVertex(vertex);
        allEdgeTypes = new HashSet();
        allEdgeTypes.add("Event.Execution.Transaction");
        checkDynamicEdges = true;

      }
      else
      {
        // Otherwise the event is looked up by ID among the transaction and process-begin types
        // first, and then among incomplete events.
        J2EEDependencyVertex v = this.getEventVertex(graph, eventID);
        if (v == null)
          v = this.getIncompleteChildEventVertex(graph, eventID);
        graph.addStartVertex(v);
      }
    }
    else
    {
      // Outside the event view, the stored graph itself serves as the execution graph.
      executionGraph = buildExecutionGraph();
      Iterator entityIt = containingEntities.iterator();
      List vertices = new ArrayList();
      while (entityIt.hasNext())
      {

        Map containingEntityMap = (Map) entityIt.next();
        // Works on a copy so that removing the topology keys leaves the caller's map intact; the
        // original map is still used as the key in containingToStartingMap.
        Map containingEntity = new HashMap(containingEntityMap);
        Util.removeEntries(containingEntity, new HashSet(Repository.getInstance().getTopologyKeys()));
        Set keys = new HashSet(HIERARCHY_MAP.values());
        keys.add("entityTypeID");

        // The match uses only the hierarchy id keys plus entityTypeID, with IGNORE_VALUES passed
        // along.
        Map predicateMap = Util.getSelectedProperties(containingEntity, keys, IGNORE_VALUES);
        // When a portal id is present, the producer handle and cluster id are dropped, so they are
        // not also required for a match.
        if (predicateMap.containsKey("portalID"))
        {
          predicateMap.remove("wsrpProducerHandleID");
          predicateMap.remove("clusterID");
        }
        // One containing entity can match zero or more vertices, and all of them become start
        // vertices.
        List entities = findVerticesByPredicate(new SimpleMapPredicate(predicateMap));
        containingToStartingMap.put(containingEntityMap, entities);
        vertices.addAll(entities);
      }
      Iterator it = vertices.iterator();
      while (it.hasNext())
      {
        J2EEDependencyVertex vertex = (J2EEDependencyVertex) it.next();
        graph.addStartVertex(vertex);
      }
    }
    Set vertices = new HashSet();
    Iterator vertexIt = graph.getStartVertices().iterator();

    // Seeded with the start vertices and passed to both walks.
    Set localVertices = new HashSet(graph.getStartVertices());
    // There is one searched set per direction, and each set is shared across all start vertices
    // and walks of this query.
    Set outgoingSearched = new HashSet();
    Set incomingSearched = new HashSet();
    Map qualifiedTypes = new HashMap();
    SimpleMapPredicate filter = new SimpleMapPredicate();

    while (vertexIt.hasNext())
    {
      long queryStartTime = System.currentTimeMillis();
      J2EEDependencyVertex startingPoint = (J2EEDependencyVertex) vertexIt.next();

      // The outgoing walk: direction argument 1, limited by MaxOutgoingDistance, starting at depth
      // 0 with no parent edge.
      _findIncomingAndOutgoingEdges(graph,
                                   (J2EEDependencyEdge) null,
                                   startingPoint, 1,
                                   maxOutgoingDistance,
                                   0,
                                   filter,
                                   localTypes, externalTypes, allEdgeTypes,
                                   outgoingSearched, checkDynamicEdges,
                                   queryMetricForDynamicEdge, null, new ArrayList(),
                                   null, null, qualifiedTypes, localVertices,
                                   getGraph().getVertexMetrics(), queryStartTime);

      // The incoming walk: direction argument 0, limited by MaxIncomingDistance.
      _findIncomingAndOutgoingEdges(graph,
                                   (J2EEDependencyEdge) null,
                                   startingPoint, 0,
                                   maxIncomingDistance,
                                   0,
                                   filter, localTypes, externalTypes,
                                   allEdgeTypes, incomingSearched,
                                   checkDynamicEdges, queryMetricForDynamicEdge, null,
                                   new ArrayList(), null, null, qualifiedTypes, localVertices,
                                   getGraph().getVertexMetrics(), queryStartTime);
    }


    // DestVertex names a vertex of the stored graph. When it exists, the code removes each working
    // vertex whose ancestor chain reaches neither a start vertex nor that destination. It iterates
    // over a copy of the vertex set because vertices are removed during the loop.
    if (destVertex != null)
    {
      J2EEDependencyVertex dest = (J2EEDependencyVertex)getGraph().getVertexByName(destVertex);
      if (dest != null)
      {
        Set validParents = new HashSet(graph.getStartVertices());
        validParents.add(dest);
        vertexIt = (new HashSet(graph.vertexSet())).iterator();
        while (vertexIt.hasNext())
        {
          J2EEDependencyVertex vertex = (J2EEDependencyVertex)vertexIt.next();
          if (!isParentValild(vertex, validParents))
            graph.removeVertex(vertex);
        }
      }
    }
    // Visibility counts: 2 means a shown vertex kept expanded around a start vertex, 1 means
    // shown, and 0 means hidden. Edges are later lifted onto vertices whose count is above 0.
    J2EEDependencyGraph finalGraph = new J2EEDependencyGraph("topology", 0, 0L);
    Counter visibility = new Counter(0L);
    Iterator it = graph.vertexSet().iterator();

    while (it.hasNext())
    {
      J2EEDependencyVertex vertex = (J2EEDependencyVertex) it.next();
      // FULLY_CONNECTED drops vertices that have no edges, but only when the working graph has any
      // edges at all, so a graph without edges keeps its vertices.
      if ("FULLY_CONNECTED".equals(connectivity))
      {
        if ((graph.edgeSet().size() != 0) &&
            (graph.edgesOf(vertex).size() <= 0))
          continue;
      }
      // Start vertices are expanded with the local types and keepExpanded set; all other vertices
      // use the external types.
      if (graph.getStartVertices().contains(vertex))
      {

        finalGraph.addStartVertex(vertex);
        includeNodesInHierarchyAndMarkVisibility(finalGraph, vertex, localTypes, visibility, true);
      }
      else
      {
        finalGraph.addVertex(vertex);
        includeNodesInHierarchyAndMarkVisibility(finalGraph, vertex, externalTypes, visibility, false);
      }
    }



    // Maps each original dynamic call edge, and every edge it represents at any depth, to the
    // lifted edges that stand for it. The portlet metric pass below uses it to flag those edges.
    MapList edgeMap = new MapList();

    HashSet resourceIds = new HashSet();
    HashSet appIds = new HashSet();

    it = graph.edgeSet().iterator();
    while (it.hasNext())
    {
      J2EEDependencyEdge edge = (J2EEDependencyEdge) it.next();
      J2EEDependencyVertex source = (J2EEDependencyVertex) edge.getSource();
      J2EEDependencyVertex target = (J2EEDependencyVertex) edge.getTarget();
      // Both paths run root first. After the shared prefix is dropped, the first visible vertex on
      // each remaining path becomes the edge end. Example: source path [res, app1, s] and target
      // path [res, app2, t], with app1 visible, app2 hidden and t visible, give app1 to t. If one
      // end is an ancestor of the other, its path empties, so the edge is not lifted.
      List sourcePaths = buildAncestorPath(source);
      List targetPaths = buildAncestorPath(target);
      boolean createEdge = false;
      J2EEDependencyVertex edgeSource = null;


      J2EEDependencyVertex edgeTarget = null;
      // drop the ancestors that source and target share
      while ((sourcePaths.size() > 0) && (targetPaths.size() > 0) &&
             (targetPaths.get(0).equals(sourcePaths.get(0)))) {
        sourcePaths.remove(0);
        targetPaths.remove(0);
      }

      vertexIt = sourcePaths.iterator();
      while (vertexIt.hasNext())
      {
        J2EEDependencyVertex vertex = (J2EEDependencyVertex)vertexIt.next();
        if (visibility.getCount(vertex) > 0L)
        {
          edgeSource = vertex;
          break;
        }

      }
      vertexIt = targetPaths.iterator();
      while (vertexIt.hasNext())
      {
        J2EEDependencyVertex vertex = (J2EEDependencyVertex)vertexIt.next();
        if (visibility.getCount(vertex) > 0L)
        {
          edgeTarget = vertex;
          break;
        }
      }
      if ((edgeSource != null) && (edgeTarget != null))
      {
        J2EEDependencyEdge theEdge = new J2EEDependencyEdge(edgeSource, edgeTarget, edge.getJ2EEEdgeType());
        // The original edge is added when the lifted edge equals it, meaning both ends are
        // already the visible vertices. A lifted edge that differs is added in its place and
        // represents the original edge.
        theEdge.getRepresentedEdges().add(edge);
        theEdge.addMetrics(edge.getMetrics());
        if (edge.equals(theEdge))
        {
          finalGraph.addEdge(edge);

        }
        else
        {
          finalGraph.addEdge(theEdge);
        }

        // Only dynamic call edges feed edgeMap and the resource and application id sets.
        if (edge.getJ2EEEdgeType().equals(DYNAMIC_CALL_EDGE))
        {
          edgeMap.addToList(edge, theEdge);
          if (source.getResource() != null) {
            resourceIds.add(source.getResource());
          }

          if (source.getApplication() != null) {
            appIds.add(source.getApplication());
          }
          // A worklist over represented edges. Entries that are Lists are expanded in place; every
          // edge found is mapped to the lifted edge, and its own represented edges are queued. The
          // loop ends when the worklist is empty.
          List toMapEdges = new ArrayList(edge.getRepresentedEdges());
          while (toMapEdges.size() > 0)
          {
            if (toMapEdges.get(0) instanceof List)
              toMapEdges.addAll((List)toMapEdges.get(0));
            else
            {
              J2EEDependencyEdge toMap = (J2EEDependencyEdge)toMapEdges.get(0);
              edgeMap.addToList(toMap, theEdge);
              toMapEdges.addAll(toMap.getRepresentedEdges());
            }
            toMapEdges.remove(0);
          }
        }
      }
    }

    // Runs on the final graph, after lifting, over the query's time window.
    markDynamicEdges(finalGraph, startTime, endTime, true);


    // The metric query below uses the same start and end times as the topology query.
    TimeContext timeContext = new TimeContext(startTime, endTime);



    // Fetches producer portlet metrics that carry a portlet handle and a client execution context.
    // For each metric, the destination portlet vertex is found by resource, context root and the
    // handle used as portalPortletID.
    SimpleMapPredicate predicate = new SimpleMapPredicate();
    predicate.setPredicate("wsrpPortletHandleID", "$");
    predicate.setPredicate("clientExecutionContext", "$");
    Map maps = getMetricMaps(timeContext, predicate, "Query.BEA.ProducerPortlet.ForTopology");
    it = maps.entrySet().iterator();
    while (it.hasNext())
    {
      Map.Entry entry = (Map.Entry)it.next();
      Map m = (Map)entry.getKey();
      Map pred = new HashMap();
      pred.put("resourceID", m.get("resourceID"));
      pred.put("contextRootID", m.get("contextRootID"));
      pred.put("portalPortletID", m.get("wsrpPortletHandleID"));
      List dests = findVerticesByPredicate(new SimpleMapPredicate(pred));
      if (dests.size() > 0)
      {
        J2EEDependencyVertex dest = (J2EEDependencyVertex)dests.get(0);
        // The client execution context must also contain clientTopologicalContext, whose parsed
        // pairs are merged in. A metric without it is logged and skipped.
        Map cec = toContext((String)m.get("clientExecutionContext"));
        if (cec.containsKey("clientTopologicalContext"))
        {
          cec.putAll(toContext((String)m.get("clientTopologicalContext")));
        }
        else
        {
          logError(true, "Missing client topology context in metrics " + m + ", edge skipped");

          continue;
        }
        // The consumer-side portlet is located the same way. The edge built here serves only as a
        // key into edgeMap, and every lifted edge found under it is flagged as backed by a metric.
        if (cec.containsKey("portalPortletID"))
        {
          pred.clear();
          pred.put("resourceID", cec.get("resourceID"));
          pred.put("contextRootID", cec.get("contextRootID"));
          pred.put("portalPortletID", cec.get("portalPortletID"));
          List sources = findVerticesByPredicate(new SimpleMapPredicate(pred));
          if (sources.size() > 0)
          {
            J2EEDependencyVertex source = (J2EEDependencyVertex)sources.iterator().next();
            J2EEDependencyEdge edge = new J2EEDependencyEdge(source, dest, DYNAMIC_CALL_EDGE);
            List activeEdges = edgeMap.getList(edge);
            Iterator edgeIt = activeEdges.iterator();
            while (edgeIt.hasNext())
            {
              J2EEDependencyEdge theEdge = (J2EEDependencyEdge)edgeIt.next();
              if (theEdge != null)
                theEdge.setFromMetric(true);
            }
          }
        }
      }
    }

    // If nothing survived the filtering, each containing entity is added as a start vertex through
    // checkAndCreateVertex, using its entityTypeID.
    if (finalGraph.vertexSet().size() == 0)
    {
      Iterator iterator = containingEntities.iterator();
      while (iterator.hasNext())
      {
        Map containingEntityMap = (Map)iterator.next();
        finalGraph.addStartVertex(super.checkAndCreateVertex(containingEntityMap, (String)containingEntityMap.get("entityTypeID")));
      }
    }
    finalGraph.setContainingEntities(containingEntities);

    // The same map object that was attached to the working graph at the start.
    finalGraph.setContainingToStartingMap(graph.getContainingToStartingMap());
    finalGraph.setParam(params);
    finalGraph.setVisibility(visibility);
    // Event view: vertices whose parent ID is n/a get level 0 and other event vertices get level
    // 1; vertices without EventParentID get no level. Event info is copied from the execution
    // graph for every vertex and edge it also contains.
    if (isEventView)
    {
      Counter levels = new Counter();
      finalGraph.setNodeLevels(levels);
      it = finalGraph.vertexSet().iterator();
      while (it.hasNext())
      {
        J2EEDependencyVertex vertex = (J2EEDependencyVertex)it.next();
        String parentId = (String)vertex.getIDMap().get("EventParentID");
        if (parentId != null)
        {
          if (parentId.equals("n/a"))
            levels.setCount(vertex, 0L);
          else {
            levels.setCount(vertex, 1L);
          }
        }
        // executionGraph is set on every event-view path, but it can be null when TRACED_CALL was
        // not among the edge types, so it is checked first.
        if ((executionGraph != null) && executionGraph.containsVertex(vertex))
        {
          finalGraph.getEventInfo(vertex).add(executionGraph.getEventInfo(vertex));
        }
      }
      it = finalGraph.edgeSet().iterator();
      while (it.hasNext())
      {
        J2EEDependencyEdge edge = (J2EEDependencyEdge)it.next();
        if ((executionGraph != null) && executionGraph.containsEdge(edge))
        {
          finalGraph.getEventInfo(edge).add(executionGraph.getEventInfo(edge));
        }
      }

    }

    // The counts logged are those of the working graph, not of the final graph.
    log(false, "Return graph: nodes = " + graph.vertexSet().size() + " edge = " + graph.edgeSet().size());

    stopRecorder();
    return finalGraph;
  }

  /**
   * _executionGraph becomes the same object as the stored graph, so the event path must replace it
   * before it adds any vertices.
   */
  @Override
  protected J2EEDependencyGraph buildExecutionGraph()
  {
    _executionGraph = getGraph();
    return _executionGraph;
  }

  @Override
  protected J2EEDependencyGraph getExecutionGraph()
  {
    return _executionGraph;
  }

  /**
   * Delegates to the shared key generator, so metric ids follow the format of
   * CacheKeyGenerator.generateKey.
   */
  @Override
  protected String generateMetricId(Map metric)
  {
    return KEY_GENERATOR.generateKey(metric);
  }

  /**
   * Replaces _executionGraph with a new empty graph and clears _hierarchicalTrans, then loads
   * every event of the root transaction over all time. It connects each event to its caller with
   * TRACED_CALL edges between transaction vertices. If a SQLException occurs, it is logged and the
   * partly built graph is returned.
   */
  private J2EEDependencyGraph buildEventExecutionGraph(InfrastructureModel viewModel, long startTime, long endTime, Set includeTypes, String eventId, String rootTransId)
  {
    try
    {
      this._hierarchicalTrans.clear();
      this._executionGraph = new J2EEDependencyGraph("", 0, 0L);
      Map callerNodeIds = new HashMap();
      MapList incompleteSiblingsNodes = new MapList();
      SimpleMapPredicate predicate = new SimpleMapPredicate();
      predicate.setPredicate("event_root_transaction", Collections.singletonList(rootTransId));
      // Begin and transaction events become vertices. The matching end events are loaded
      // separately only to supply end times.
      List eventTypes = Arrays.asList(new String[] { "Event.Execution.Transaction", "Event.Execution.Incomplete", "Event.Process.BEA.WLI.Begin", "Event.Process.BEA.WLI.Node.Begin" });


      Map events = getEvents(0L, Long.MAX_VALUE, predicate, eventTypes);

      Map endEvents = getEvents(0L, Long.MAX_VALUE, predicate, Arrays.asList(new String[] { "Event.Process.BEA.WLI.End", "Event.Process.BEA.WLI.Node.End" }));

      Iterator eventIt = events.values().iterator();
      while (eventIt.hasNext())
      {
        RenvolinEvent event = (RenvolinEvent)eventIt.next();
        // Incomplete events are grouped by their parent ID.
        if ("Event.Execution.Incomplete".equals(event.getEventType()))
          incompleteSiblingsNodes.addToList(event.getParentEventId(), event);
        // For each non-root event, the code records the parent event and the node that made the
        // call. There is one entry per parent, so a later child with the same parent overwrites
        // the earlier one.
        if (!event.getParentEventId().equals("n/a"))
        {
          String callingNodeId = (String)event.getEventAttributes().get("parentNodeEventID");
          callerNodeIds.put(event.getParentEventId(), callingNodeId);
        }
      }

      Map eventToCallingNode = new HashMap();
      // Fetches the node events under the recorded parents with the recorded node IDs. Each is
      // keyed as parent ID, a dash and node ID; for example, parent P and node N give "P-N".
      if (callerNodeIds.size() > 0)
      {
        predicate = new SimpleMapPredicate();
        predicate.setPredicate("event_root_transaction", Collections.singletonList(rootTransId));
        predicate.setPredicate("event_parent", callerNodeIds.keySet());
        predicate.setPredicate("event_id", callerNodeIds.values());
        Map nodeEvents = getEvents(0L, Long.MAX_VALUE, predicate, Collections.singletonList("Event.Execution.Node"));


        Iterator nodeEventIt = nodeEvents.values().iterator();
        while (nodeEventIt.hasNext())
        {
          RenvolinEvent nodeEvent = (RenvolinEvent)nodeEventIt.next();
          eventToCallingNode.put(nodeEvent.getParentEventId() + "-" + nodeEvent.getEventID(), nodeEvent);
        }
      }

      // Copies the end time from the end event with the same ID, so that the ev_duration written
      // by createTran uses it.
      Iterator it = events.values().iterator();
      while (it.hasNext())
      {
        RenvolinEvent to = (RenvolinEvent)it.next();

        RenvolinEvent end = (RenvolinEvent)endEvents.get(to.getEventID());
        if (end != null) to.setEventEndTimeMillis(end.getEventEndTimeMillis());
      }

      it = events.values().iterator();
      while (it.hasNext())
      {
        RenvolinEvent to = (RenvolinEvent)it.next();
        RenvolinEvent from = null;
        // A node-begin event is linked to the event found under the DottedNumber parent of its own
        // ID. Other events, and node-begin events without such an event, fall back to their parent
        // event ID.
        if (to.getEventType().equals("Event.Process.BEA.WLI.Node.Begin"))
        {
          DottedNumber n = new DottedNumber(to.getEventID());
          String parent = n.getParent();
          from = (RenvolinEvent)events.get(parent);
        }
        if (from == null)
          from = (RenvolinEvent)events.get(to.getParentEventId());
        if (from == null)
        {
          if (!"Event.Execution.Incomplete".equals(to.getEventType()))
          {
            List incompleteSiblings = incompleteSiblingsNodes.getList(to.getParentEventId());
            if ((incompleteSiblings.size() > 0) &&
                (incompleteSiblings.size() > 0))
              from = (RenvolinEvent)incompleteSiblings.iterator().next();
          }
        }
        else {
          log(false, "Building edge from " + from.getEventID() + " to " + to.getEventID());

          // The calling node is looked up under this event's parent first and then under the
          // caller's parent. If neither is found, the type defaults to J2EE.WSRPClient.
          String callingNodeId = (String)to.getEventAttributes().get("parentNodeEventID");

          RenvolinEvent callingNode = (RenvolinEvent)eventToCallingNode.get(to.getParentEventId() + "-" + callingNodeId);

          if (callingNode == null)
            callingNode = (RenvolinEvent)eventToCallingNode.get(from.getParentEventId() + "-" + callingNodeId);
          String callingNodeType = callingNode == null ? "J2EE.WSRPClient" : (String)callingNode.getManagedEntityPropertyMap().get("entityTypeID");

          Repository repo = Repository.getInstance();
          // Edges whose meta class has a call semantic that is not among includeTypes are skipped.
          MetaClass clazz = repo.getMetaClassForAbstractType(callingNodeType);
          if ((clazz.getCallSemantic() != null) &&
              (!includeTypes.contains(clazz.getCallSemantic())))
            continue;
          Map fromMap = from.getManagedEntityPropertyMap();
          // Each transaction vertex is placed under its application vertex from the stored graph.
          // When the application is not found, the parent name is n/a.
          String sourceName = getHierarchicalName(getAppMap(fromMap));
          J2EEDependencyVertex sourceApp = (J2EEDependencyVertex)getGraph().getVertexByName(sourceName);
          String sourceAppName = sourceApp == null ? "n/a" : sourceApp.getName();


          J2EEDependencyVertex sourceTran = createTran(this._executionGraph, from, sourceAppName);

          Map toMap = to.getManagedEntityPropertyMap();
          String destName = getHierarchicalName(getAppMap(toMap));
          J2EEDependencyVertex destApp = (J2EEDependencyVertex)getGraph().getVertexByName(destName);
          String destAppName = destApp == null ? "n/a" : destApp.getName();


          J2EEDependencyVertex destTran = createTran(this._executionGraph, to, destAppName);

          // Trace edges are always flagged as backed by a metric. When the calling node is known,
          // its event is attached to the edge, and the edge is marked asynchronous for JMS clients
          // or an asynchronous call semantic, otherwise synchronous.
          J2EEDependencyEdge edge = new J2EEDependencyEdge(sourceTran, destTran, "TRACED_CALL");
          edge.setFromMetric(true);
          this._executionGraph.addEdge(edge);
          if (callingNode != null)
          {
            this._executionGraph.getEventInfo(edge).addEvent(callingNode);
            if ((callingNodeType.equals("J2EE.JMSClient")) ||
                ("asynchronous".equals(clazz.getCallSemantic())))
              this._executionGraph.getEventInfo(edge).setSync(false);
            else
              this._executionGraph.getEventInfo(edge).setSync(true);

          }

        }
      }
    }
    catch (SQLException e)
    {
      logException(true, e);
    }

    return this._executionGraph;
  }

  /**
   * Loads events of the given types that match the predicate within the time window, keyed by
   * event ID.
   */
  private Map getEvents(long startTime, long endTime, SimpleMapPredicate eventPredicate, List eventTypes)
    throws SQLException
  {
    Map events = new HashMap();
    // The adaptor is closed in the finally block, including when the query throws.
    EventQueryAdaptor adaptor = DataAdaptorFactory.getInstance().getEventQueryAdaptor(startTime, endTime);
    try {
      adaptor.setEventTypes(eventTypes);
      // The row-key indices read below match the order of these setOrdering calls (root
      // transaction, ID, start, type, parent, parent type, end, instance, managed entity), so
      // reordering them shifts every index.
      adaptor.setOrdering(OrderKey.BY_EVENT_ROOT_TRANS);
      adaptor.setOrdering(OrderKey.BY_EVENT_ID);
      adaptor.setOrdering(OrderKey.BY_STARTTIME);

      adaptor.setOrdering(OrderKey.BY_TYPE);

      adaptor.setOrdering(OrderKey.BY_PARENT_ID);


      adaptor.setOrdering(OrderKey.BY_PARENT_TYPE);

      adaptor.setOrdering(OrderKey.BY_ENDTIME);
      adaptor.setOrdering(OrderKey.BY_ENTITY_INSTANCE);
      adaptor.setOrdering(OrderKey.BY_MANAGEDENTITY);
      adaptor.setEventPredicate(eventPredicate);

      ResultData result = adaptor.query("EventTopoArch");
      // Cell 0 holds the event attributes and cell 1 the managed entity properties, which are
      // copied. A duplicate event ID replaces the earlier event in the map.
      for (int i = 0; i < result.rowCount(); i++)
      {
        String[] keys = result.getRowKeys(i);
        result.getRowData(i);
        long startTs = Long.parseLong(keys[2]);
        String eRootTransId = keys[0];
        String eId = keys[1];
        String eType = keys[3];
        String eParentId = keys[4];
        String eParentTypeId = keys[5];
        long endTs = Long.parseLong(keys[6]);
        String eInstance = keys[7];
        String meId = keys[8];
        Cell[] rowData = result.getRowData(i);
        Map eventAttrs = (Map)rowData[0].getObject();
        Map meProperties = new HashMap((Map)rowData[1].getObject());
        RenvolinEvent event = new RenvolinEvent(eId, eRootTransId, eType, eInstance, eParentId, eParentTypeId, eventAttrs, meProperties, startTs, endTs);


        event.setEventMEId(meId);
        events.put(eId, event);
      }
    }
    finally
    {
      adaptor.close();
    }
    return events;
  }

  /**
   * Looks up one event by ID among transaction and process-begin types and turns the first row
   * into a transaction vertex in the current execution graph. It returns null when no row matches
   * or when a SQLException is logged.
   */
  private J2EEDependencyVertex getEventVertex(J2EEDependencyGraph graph, String id)
  {
    try
    {
      EventQueryAdaptor adaptor = DataAdaptorFactory.getInstance().getEventQueryAdaptor(0L, Long.MAX_VALUE);
      try {
        // Without a root-transaction ordering the row keys start at the start time, so the indices
        // below begin there, and the event ID also stands in as the root transaction ID.
        adaptor.setEventTypes(new String[] { "Event.Execution.Transaction", "Event.Process.BEA.WLI.Begin", "Event.Process.BEA.WLI.Node.Begin" });

        adaptor.setOrdering(OrderKey.BY_STARTTIME);
        adaptor.setOrdering(OrderKey.BY_EVENT_ID);
        adaptor.setOrdering(OrderKey.BY_TYPE);

        adaptor.setOrdering(OrderKey.BY_PARENT_ID);


        adaptor.setOrdering(OrderKey.BY_PARENT_TYPE);

        adaptor.setOrdering(OrderKey.BY_ENDTIME);
        adaptor.setOrdering(OrderKey.BY_ENTITY_INSTANCE);
        adaptor.setOrdering(OrderKey.BY_MANAGEDENTITY);
        SimpleMapPredicate idPredicate = new SimpleMapPredicate();
        idPredicate.setPredicate("event_id", Collections.singleton(id));
        adaptor.setEventPredicate(idPredicate);
        ResultData result = adaptor.query("EventTopoArch");
        int i = 0; if (i < result.rowCount())
        {
          String[] keys = result.getRowKeys(i);
          result.getRowData(i);
          long startTs = Long.parseLong(keys[0]);
          String eId = keys[1];
          String eType = keys[2];
          String eParentId = keys[3];
          String eParentTypeId = keys[4];
          long endTs = Long.parseLong(keys[5]);
          String eInstance = keys[6];
          String meId = keys[7];
          Cell[] rowData = result.getRowData(i);
          Map eventAttrs = (Map)rowData[0].getObject();
          Map meProperties = new HashMap((Map)rowData[1].getObject());
          RenvolinEvent event = new RenvolinEvent(eId, eId, eType, eInstance, eParentId, eParentTypeId, eventAttrs, meProperties, startTs, endTs);


          event.setEventMEId(meId);
          return createTran(getExecutionGraph(), event, "n/a");
        }
        return null;
      }
      finally
      {
        adaptor.close();
      }
    }
    catch (SQLException sqlEx) {
      logException(false, sqlEx);
    }return null;
  }

  /**
   * Same lookup as getEventVertex, restricted to incomplete events; it is used when the event is
   * not found among the begin types.
   */
  private J2EEDependencyVertex getIncompleteChildEventVertex(J2EEDependencyGraph graph, String id)
  {
    try
    {
      EventQueryAdaptor adaptor = DataAdaptorFactory.getInstance().getEventQueryAdaptor(0L, Long.MAX_VALUE);
      try {
        adaptor.setEventTypes(new String[] { "Event.Execution.Incomplete" });

        adaptor.setOrdering(OrderKey.BY_STARTTIME);
        adaptor.setOrdering(OrderKey.BY_EVENT_ID);
        adaptor.setOrdering(OrderKey.BY_TYPE);

        adaptor.setOrdering(OrderKey.BY_PARENT_ID);


        adaptor.setOrdering(OrderKey.BY_PARENT_TYPE);

        adaptor.setOrdering(OrderKey.BY_ENDTIME);
        adaptor.setOrdering(OrderKey.BY_ENTITY_INSTANCE);
        adaptor.setOrdering(OrderKey.BY_MANAGEDENTITY);
        SimpleMapPredicate idPredicate = new SimpleMapPredicate();
        idPredicate.setPredicate("event_id", Collections.singleton(id));
        adaptor.setEventPredicate(idPredicate);
        ResultData result = adaptor.query("EventTopoArch");
        int i = 0; if (i < result.rowCount())
        {
          String[] keys = result.getRowKeys(i);
          result.getRowData(i);
          long startTs = Long.parseLong(keys[0]);
          String eId = keys[1];
          String eType = keys[2];
          String eParentId = keys[3];
          String eParentTypeId = keys[4];
          long endTs = Long.parseLong(keys[5]);
          String eInstance = keys[6];
          String meId = keys[7];
          Cell[] rowData = result.getRowData(i);
          Map eventAttrs = (Map)rowData[0].getObject();
          Map meProperties = new HashMap((Map)rowData[1].getObject());
          RenvolinEvent event = new RenvolinEvent(eId, eId, eType, eInstance, eParentId, eParentTypeId, eventAttrs, meProperties, startTs, endTs);


          event.setEventMEId(meId);
          return createTran(getExecutionGraph(), event, "n/a");
        }
        return null;
      }
      finally
      {
        adaptor.close();
      }
    }
    catch (SQLException sqlEx) {
      logException(false, sqlEx);
    }return null;
  }

  /**
   * Builds the vertex properties from the event's managed entity properties plus the event fields.
   * The entity type is replaced by the event type, and the original type is kept as
   * nodeEntityTypeID. ev_duration is end minus start; for example, a start of 1000 and an end of
   * 1250 give "250".
   */
  private J2EEDependencyVertex createTran(J2EEDependencyGraph graph, RenvolinEvent from, String parentName)
  {
    Map m = new HashMap(from.getManagedEntityPropertyMap());
    m.put("EventID", from.getEventID());
    m.put("EventMeID", from.getEventMEId());
    m.put("EventParentID", from.getParentEventId());
    m.put("EventRootTransID", from.getRootTransId());
    m.put("ev_start", String.valueOf(from.getEventStartTimeMillis()));
    m.put("ev_duration", String.valueOf(from.getEventEndTimeMillis() - from.getEventStartTimeMillis()));
   m.put("ev_complete", String.valueOf(from.getEventEndTimeMillis()));
    m.put("ev_expiration", String.valueOf(from.getEventExpirationMillis()));
    m.put("ev_id", String.valueOf(from.getEventID()));
    m.put("ev_me_id", String.valueOf(from.getEventMEId()));
    m.put("ev_root_trans_id", String.valueOf(from.getRootTransId()));
    m.put("ev_type", String.valueOf(from.getEventType()));
    m.put("ev_attributes", Util.mapToString(from.getEventAttributes()));
    m.put("EventMEProps", Util.mapToString(from.getManagedEntityPropertyMap()));
    m.put("ev_root_trans_id", from.getRootTransId());
    m.put("nodeEntityTypeID", m.get("entityTypeID"));
    m.put("entityTypeID", from.getEventType());
    // Because EventID is set, getHierarchicalName defers to the superclass. The event ID suffix
    // keeps vertices of different events apart.
    String name = getHierarchicalName(m) + "-" + from.getEventID();
    J2EEDependencyVertex vertex = (J2EEDependencyVertex)graph.getVertexByName(name);
    // An existing vertex with the same name is reused unchanged. Only a new vertex is registered
    // in _hierarchicalTrans and given the event.
    if (vertex == null)
    {
      vertex = new J2EEDependencyVertex(name, m, parentName);
      this._hierarchicalTrans.put(from.getEventID(), vertex);
      graph.addVertex(vertex);
      graph.getEventInfo(vertex).addEvent(from);
    }
    return vertex;
  }



  /**
   * Drops the first and last characters of the whole string, splits it on commas and then on "=",
   * and drops the first and last characters of each value. Example:
   * {resourceID="r1",contextRootID="c"} gives resourceID=r1 and contextRootID=c. Pairs without "="
   * are dropped, and "n/a" gives an empty map.
   */
  public static Map toContext(String clientExecutionContext)
  {
    Map m = new HashMap();
    if (!clientExecutionContext.equals("n/a"))
    {
      String pairStr = clientExecutionContext.substring(1, clientExecutionContext.length() - 1);
      String[] pairs = pairStr.split(",");
      for (int i = 0; i < pairs.length; i++)
      {
        String[] pair = pairs[i].split("=");
        if (pair.length > 1)
          m.put(pair[0], pair[1].substring(1, pair[1].length() - 1));
      }
    }
    return m;
  }

  /**
   * Walks up the parent chain through the stored graph and returns true at the first vertex found
   * in validParents, or false when the chain ends.
   */
  private boolean isParentValild(J2EEDependencyVertex vertex, Set validParents)
  {
    boolean result = false;
    do
    {
      if (validParents.contains(vertex))
      {
        result = true;
        return result;
      }
      vertex = (J2EEDependencyVertex)getGraph().getVertexByName(vertex.getParentName());
    }
    while (vertex != null);

    return result;
  }

  /**
   * Adds the vertex and every one of its ancestors to the graph. Ancestors whose type is in types
   * get visibility 2 when keepExpanded is set, and otherwise 1, without lowering an existing
   * count. Then it walks all descendants in the stored graph breadth first: matching ones are
   * added, as start vertices when keepExpanded is set, and get count 1 if unset. Non-matching
   * descendants are not added, but their children are still visited.
   */
  public void includeNodesInHierarchyAndMarkVisibility(J2EEDependencyGraph graph, J2EEDependencyVertex vertex, Set types, Counter visibility, boolean keepExpanded)
  {
    J2EEDependencyVertex current = vertex;
    do
    {
      graph.addVertex(current);

      if (types.contains(current.getJ2EEType()))
      {
        if (keepExpanded)
          visibility.setCount(current, 2L);
        else if (visibility.getCount(current) == 0L) {
          visibility.setCount(current, 1L);
        }
      }
      current = (J2EEDependencyVertex)getGraph().getVertexByName(current.getParentName());
    }
    while (current != null);

    List children = new ArrayList(getGraph().getVerticesWithParent(vertex.getName()));
    while (children.size() > 0)
    {
      current = (J2EEDependencyVertex)children.remove(0);
      if (types.contains(current.getJ2EEType()))
      {
        if (keepExpanded)
          graph.addStartVertex(current);
        else {
          graph.addVertex(current);
        }
        if (visibility.getCount(current) == 0L)
          visibility.setCount(current, 1L);
      }
      children.addAll(getGraph().getVerticesWithParent(current.getName()));
    }
  }



  /**
   * Event maps defer to the superclass, and External entities use their display name. Otherwise
   * the non-empty, non-n/a values of the hierarchy keys are joined in map order; containerID is
   * skipped for clustered entities other than servers. Example: {resourceID=r1, applicationID=a1}
   * gives "r1:a1:", and a database instance named db would give "r1:a1::db".
   */
  @Override
  public String getHierarchicalName(Map idMap)
  {
    StringBuffer sb = new StringBuffer();
    String type = (String)idMap.get("entityTypeID");
    if (idMap.containsKey("EventID"))
      return super.getHierarchicalName(idMap);
    if ((type != null) && (type.equals("External")))
    {
      sb.append(idMap.get("displayNameID"));
    } else
    {
      ArrayList keys = new ArrayList(HIERARCHY_MAP.values());
      if (!"J2EE.Server".equals(type))
      {
        if (isClustered(idMap)) {
          keys.remove("containerID");
        }
      }
      Iterator keyIt = keys.iterator();
      while (keyIt.hasNext())
      {
        String key = (String)keyIt.next();
        String value = (String)idMap.get(key);
        if ((value != null) && (!value.equals("n/a")))
        {
          sb.append(value);
          // The separator depends only on whether more keys follow, not on whether they have
          // values, which is why a trailing colon can remain.
          if (keyIt.hasNext())
            sb.append(":");
        }
      }
      if (("RDBMS.Instance".equals(type)) || 
(idMap.containsKey("functionID")) || ("LoadBalancer.Mapping".equals(type)))
      {
        sb.append(":" + idMap.get("displayNameID"));
      }
    }

    return sb.toString();
  }

  /**
   * Returns the chain from the top ancestor down to the vertex itself, resolved by parent name in
   * the stored graph. getDependencyGraph relies on this order when it drops the shared prefix.
   */
  public List buildAncestorPath(J2EEDependencyVertex vertex)
  {
    List path = new ArrayList();
    J2EEDependencyVertex current = vertex;
    do
    {
      path.add(0, current);
      current = (J2EEDependencyVertex)getGraph().getVertexByName(current.getParentName());
    }
    while (current != null);

    return path;
  }

  public void storeDependencyGraph()
    throws JAXBException, IOException
  {
    // Writes the stored graph, not a query result, to topology.xml in the archive directory.
    _storeDependencyGraph(getGraph(), ArchiveDir.getArchiveDir() + File.separator + "topology.xml");
  }

  public final Set getTopologyReferences()
  {
    return _topologyReferences;
  }

  public final void setTopologyReferences(Set references) {
    _topologyReferences = references;
  }

  /**
   * Returns the given metrics unchanged, ignoring the context predicate.
   */
  @Override
  protected Set filterMetrics(SimpleMapPredicate contextPred, Set metrics)
  {
    return metrics;
  }

  /**
   * Public, and also reachable through the getter and setter; the setter replaces the set
   * reference itself.
   */
  public Set _topologyReferences = new HashSet();
  /**
   * Either the stored graph itself (set by buildExecutionGraph) or a fresh trace graph (set by
   * buildEventExecutionGraph); getExecutionGraph and the event lookups read whichever was set
   * last.
   */
  private J2EEDependencyGraph _executionGraph;
}
