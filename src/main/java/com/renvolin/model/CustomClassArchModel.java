/*
 * Builds dependency graphs around custom instrumentable J2EE entities by way of the inherited
 * repository machinery. getDependencyGraph parses the query parameters and turns each containing
 * entity into a start vertex from its first custom metric map. It then walks outgoing and then
 * incoming edges from every start vertex, marks dynamic edges within the time window and finalizes
 * the graph. _buildExecutionGraph expands caller-to-callee call edges level by level through the
 * shared entity table, using inherited vertex, edge and MDB caches, and getMDB links a JMS client
 * to an EJB onMessage method.
 */
package com.renvolin.model;

import com.renvolin.datamanager.KeySchemaTable;
import com.renvolin.datamanager.ManagedEntityTable;
import com.renvolin.datamanager.ManagedEntityTableFactory;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.util.MapList;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.SimpleMapPredicate;
import com.renvolin.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class is used to query a custom set of layered J2EE activity
 * indicator.
 */
public class CustomClassArchModel extends J2EEDependencyRepository {

    /**
     * Also used as the name of each graph this class builds.
     */
    private static String LOG_TAG = "CustomClassArchModel";
    /**
     * One table per class, fetched when the class loads; _buildExecutionGraph queries it, while
     * getExecutionMaps queries whatever table is passed in.
     */
    private static ManagedEntityTable _meTable = ManagedEntityTableFactory.getInstance();

    public CustomClassArchModel(InfrastructureModel model, J2EEApplicationDescriptor desc, String modelName) {
        super(model, desc, modelName);
    }


    /**
     * Retrieve a custom graph around the given containing entities.
     */    
    @Override
    public synchronized J2EEDependencyGraph getDependencyGraph(
            InfrastructureModel model,
            List maps,
            Map params,
            long graphId) {
        // The recorder is started before the try and stopped after the catch, so a query that
        // throws an Exception still stops it.
        startRecorder(PropertyFile.getHome() + File.separator + "darchive" , "custom-query.csv", 
                10, false);
        // Created outside the try so that a failed query still returns this graph, empty or partly
        // filled.
        J2EEDependencyGraph graph = new J2EEDependencyGraph(LOG_TAG,0,0L);
        
        log(true,"Querying custom graph containing entity: " + maps + " params: " +  params);
        try {
            String connectivity       = (String)params.get("ArchitectureConnectivity");
            String layout             = (String)params.get("ArchitectureLayout");
            String nodeLimitString    = (String)params.get("NodeLimit");
            // Comma-separated parameters become sets, so a type listed twice counts once.
            Set localTypes            = new HashSet(Util.stringToList((String)params.get("LocalTypes"), ","));
            Set externalTypes         = new HashSet(Util.stringToList((String)params.get("ExternalTypes"), ","));
            Set edgeTypes             = new HashSet(Util.stringToList((String)params.get("EdgeTypes"), ","));
            // A missing or non-numeric NodeLimit, distance, StartTime or EndTime makes valueOf
            // throw; the catch below logs it and the graph is returned with no vertices.
            int nodeLimit             = Integer.valueOf(nodeLimitString).intValue();
            String maxOutgoingDistanceString = (String)params.get("MaxOutgoingDistance");
            int maxOutgoingDistance   = Integer.valueOf(maxOutgoingDistanceString).intValue();
            String maxIncomingDistanceString = (String)params.get("MaxIncomingDistance");
            int maxIncomingDistance   = Integer.valueOf(maxIncomingDistanceString).intValue();
            String showInboundEdgeString = (String)params.get("ShowInboundEdge");
            String showLocalEdgeOnlyString = (String)params.get("ShowLocalEdgeOnly");
            // Boolean.valueOf gives true only for "true" in any case, so a missing flag means
            // false.
            boolean showInboundEdge = Boolean.valueOf(showInboundEdgeString).booleanValue();
            boolean showLocalEdgeOnly = Boolean.valueOf(showLocalEdgeOnlyString).booleanValue();
            long startTime            = Long.valueOf((String)params.get("StartTime")).longValue();
            long endTime              = Long.valueOf((String)params.get("EndTime")).longValue();
            String queryMetricForDynamicEdgeString = (String)params.get("QueryMetricForDynamicEdge");
            // Asking for the active dynamic edge type forces the metric query even when
            // QueryMetricForDynamicEdge is false.
            boolean queryMetricForDynamicEdge = Boolean.valueOf(queryMetricForDynamicEdgeString).booleanValue() ||
                    edgeTypes.contains(ACTIVE_DYNAMIC_CALL_EDGE);
            boolean includeDynamicEdge = edgeTypes.contains(DYNAMIC_CALL_EDGE) || edgeTypes.contains(ACTIVE_DYNAMIC_CALL_EDGE);
            // A copy, so adding DYNAMIC_CALL_EDGE below leaves edgeTypes unchanged. For example,
            // edgeTypes {ACTIVE_DYNAMIC_CALL_EDGE} yields finalEdgeTypes
            // {ACTIVE_DYNAMIC_CALL_EDGE, DYNAMIC_CALL_EDGE}.
            Set finalEdgeTypes = new HashSet(edgeTypes);
            SimpleMapPredicate filter = new SimpleMapPredicate();
            int hops=0;

            if (params.containsKey("Hops")) {
                // Hops must already be an Integer object; a String value throws
                // ClassCastException, which is caught below.
                hops = ((Integer)params.get("Hops")).intValue();
            }
            
            if (queryMetricForDynamicEdge) {
                finalEdgeTypes.add(DYNAMIC_CALL_EDGE);
            }
            graph.setContainingEntities(maps);
            graph.setParam(params);
                
            Iterator it = maps.iterator();
            List vertices = new ArrayList();
            
            while (it.hasNext()) {
                Map m = (Map)it.next();
                log(false,"Woring on containing entity " +  m);
                String entityTypeId = (String)m.get("entityTypeID");
                String classId      = (String)m.get("classID");
                
                // A map with no entityTypeID is still processed; only maps typed as something
                // other than the instrumentable custom entity are skipped.
                if (entityTypeId != null &&
                        !entityTypeId.equals("J2EE.CustomEntity.Instrumentable")) {
                    continue;
                }
              
                // We need to map out actual custom entity into J2EEDependencyVertex since
                // the set of maps might only be containing a sub method.
                Collection metricMaps = getCustomEntityMetricMaps(classId);
                log(false,"Got custom metric maps " + metricMaps);
                
                if (metricMaps.size() >0) {
                    // m is replaced by the first custom metric map, so the vertex comes from the
                    // class entry rather than from the passed map, which may describe only a
                    // method.
                    m = (Map)metricMaps.iterator().next();
                    _allValues.addToSet("classID", m.get("classID"));
                    J2EEDependencyVertex vertex = checkAndCreateVertex(m, (String)m.get("entityTypeID"));
                    J2EEDependencyVertex qualified = getQualifiedVertex(graph, vertex, localTypes, new HashMap());
                    // When no qualified vertex is found, the raw vertex becomes the start vertex.
                    if (qualified == null) qualified = vertex;
                    graph.addStartVertex(qualified);
                    vertices.add(vertex);
                }
            }
            
            // At this point, we populate the graph with metrics.
            J2EEDependencyGraph executionGraph = buildExecutionGraph();
            
            Iterator vertexIt = graph.getStartVertices().iterator();
            // A snapshot of the start vertices, passed to both walks as the local set.
            Set localVertices = new HashSet(graph.getStartVertices());
            // The searched sets are shared across all start vertices, one per direction, so a
            // vertex reached from an earlier start is not searched again.
            HashSet incomingSearched = new HashSet();
            HashSet outgoingSearched = new HashSet();
            Map qualifiedTypes = new HashMap();
            boolean traverseSubNode = true;
            
            while (vertexIt.hasNext()) {
                long queryStartTime = System.currentTimeMillis();
                J2EEDependencyVertex startingPoint = (J2EEDependencyVertex)vertexIt.next();
                SimpleMapPredicate contextPredicate = new SimpleMapPredicate();
                addStartingPointContext(startingPoint, contextPredicate);
                // Outgoing edges are followed up to maxOutgoingDistance, then incoming edges up to
                // maxIncomingDistance, each walk from depth 0.
                _findIncomingAndOutgoingEdges(graph, null, startingPoint, OUTGOING, maxOutgoingDistance, 0, filter,
                       localTypes, externalTypes, finalEdgeTypes,
                       outgoingSearched, includeDynamicEdge, traverseSubNode, 
                       null, new ArrayList(),
                       startingPoint, null, qualifiedTypes,localVertices, contextPredicate, executionGraph.getVertexMetrics(), queryStartTime);
                   _findIncomingAndOutgoingEdges(graph, null, startingPoint, INCOMING, maxIncomingDistance, 0, filter,
                       localTypes, externalTypes,  finalEdgeTypes, 
                       incomingSearched, includeDynamicEdge, traverseSubNode,
                       null, new ArrayList(),
                       startingPoint, null, qualifiedTypes, localVertices, contextPredicate, executionGraph.getVertexMetrics(),
                       queryStartTime);
            }
            
            // Dynamic edges are marked only after every start vertex has been walked, using the
            // StartTime..EndTime window.
            markDynamicEdges(graph, startTime, endTime, true);
            finalizeGraph(model, graph, params, maxIncomingDistance, maxOutgoingDistance);
        }
        catch (Exception e) {
            // Exceptions are logged and not rethrown, so the caller gets whatever graph was built
            // before the failure.
            logException(false, e);
        }
        stopRecorder();
        return graph;
    }
    
    /**
     * Two queries: first every custom class and method map, then every map whose
     * callerInstanceClassID is one of their instanceClassIDs. For example, a class map with
     * instanceClassID X also pulls in the calls made from X. Both results go into one set.
     */
    protected Set getExecutionMaps(KeySchemaTable meTable) {
        HashSet result = new HashSet();
        SimpleMapPredicate pred = new SimpleMapPredicate();
        pred.setPredicate("entityTypeID", Arrays.asList(
                new String[] {"J2EE.CustomEntity.Instrumentable", "J2EE.CustomEntity.Instrumentable.Method"}));
        Collection customClasses = meTable.getMaps(pred);
        result.addAll(customClasses);
        Iterator it = customClasses.iterator();
        HashSet instanceClassIDs = new HashSet();
        
        while (it.hasNext()) {
            Map m = (Map)it.next();
            String instanceID = (String)m.get("instanceClassID");
            // Maps without instanceClassID add nothing to the second query.
            if (instanceID != null) {
                instanceClassIDs.add(instanceID);
            }
        }
        pred = new SimpleMapPredicate();
        pred.setPredicate("callerInstanceClassID", instanceClassIDs);
        result.addAll(meTable.getMaps(pred));
        return result;
     }
    
    @Override
    public boolean isFromThisAppContext(Map m) {
        String entityType = (String)m.get("entityTypeID");
     
        // Expects entityTypeID to be present; any type containing "CustomEntity", such as
        // J2EE.CustomEntity.Instrumentable.Method, belongs to this context.
        if (entityType.indexOf("CustomEntity") != -1) {
            return true;
        }
        return false;
    }
    
    @Override
    protected Map getDefaultContext() {
        // A new empty map on each call, so a caller that changes it does not affect other callers.
        return new HashMap();
    }

    /**
     * Each round caches the current vertices, queries every call made from their caller class and
     * method pairs, and adds edges. Destinations that are not cached and have no moduleID become
     * the next round's vertices. The loop stops once a round creates no new internal vertex.
     */
    private J2EEDependencyGraph _buildExecutionGraph(J2EEDependencyGraph graph, List vertices, InfrastructureModel model) {
        while (vertices.size() != 0) {
            Iterator it = vertices.iterator();
            vertices = new ArrayList();
            MapList predicate = new MapList();
            
            while (it.hasNext()) {
                J2EEDependencyVertex vertex = (J2EEDependencyVertex)it.next();
                predicate.addToList("callerInstanceClassID", vertex.getClassName());
                predicate.addToList("callerMethodID", vertex.getMethod());
                // The key joins class and method with a dot, for example class a.B and method run
                // give "a.B.run", the same format as sourceCacheId and destCacheId below.
                String cacheId = vertex.getClassName() + "." + vertex.getMethod();
                _executionVertexCache.put(cacheId,vertex);
            }
        
            Collection maps = _meTable.getMaps(new SimpleMapPredicate(predicate.getMap()));
            it = maps.iterator();
            
            while (it.hasNext()) {
                Map m = (Map)it.next();
                String callerClassId = (String)m.get("callerInstanceClassID");
                String callerMethodId = (String)m.get("callerMethodID");
                String classId = (String)m.get("classID");
                String methodId = (String)m.get("methodID");
                String entityTypeId = (String)m.get("entityTypeID");
                String sourceCacheId = callerClassId + "." + callerMethodId;
                String destCacheId = classId + "." + methodId;
                String edgeCacheId = sourceCacheId + "->" + destCacheId;
                J2EEDependencyVertex sourceV = (J2EEDependencyVertex)_executionVertexCache.get(sourceCacheId);
                
                // Rows whose caller pair is not a cached vertex are skipped.
                if (sourceV != null) {
                    J2EEDependencyVertex destV = null;
                    
                    if (_executionVertexCache.containsKey(destCacheId)) {
                        destV = (J2EEDependencyVertex)_executionVertexCache.get(destCacheId);
                    }
                    else if (m.containsKey("moduleID")) {
                        // A row with a moduleID becomes an external vertex that is never added to
                        // the next round, so it is not expanded.
                        destV = createExternalVertex(m, "n/a");
                    }
                    else {
                        destV = checkAndCreateVertex(m, (String)m.get("entityTypeID"));
                        // New vertices are cached when the next round begins, not here.
                        vertices.add(destV);
                    }
                    J2EEDependencyEdge edge = new J2EEDependencyEdge(sourceV, destV, DYNAMIC_CALL_EDGE);
                    log(false,"Creating edge " + edge);
                    // Edges are grouped under "caller->callee" keys; the MDB edge below is stored
                    // under the same key as its JMS client edge.
                    _executionEdgeCache.addToSet(edgeCacheId, edge);
                    edge.addMetric(m);
                    graph.addEdge(edge);
                    
                    if (entityTypeId.equals("J2EE.JMSClient")) {
                        // Attempt to resolve MDB
                        J2EEDependencyVertex mdbVertex = getMDB(model, m);
                        
                        if (mdbVertex != null) {
                            // Records which MDB vertex a JMS client vertex was resolved to.
                            _mdbMapping.put(destV, mdbVertex);
                            edge = new J2EEDependencyEdge(destV, mdbVertex, DYNAMIC_CALL_EDGE);
                            graph.addEdge(edge);
                            _executionEdgeCache.addToSet(edgeCacheId, edge);
                        }
                        else {
                            logError(false,"Unable to resolve mdb " + m);
                        }
                    }
                }
            }
        }
        return graph;
    }

    @Override
    public List getBestMatchVerticesForClassMethod(String moduleId,
            String compId,
            String className, 
            String methodName,
            String api,
            boolean strict,
            boolean create) {
        // Always an empty list, whatever the arguments.
        return Collections.EMPTY_LIST;
    }
    
    public J2EEDependencyVertex getMDB(InfrastructureModel model, Map m) {
        // Matches EJB instrumentable method entities whose referenceJNDINameID equals the row's
        // jndiNameID and whose method is onMessage.
        Map mePredicate = new HashMap();
        mePredicate.put("referenceJNDINameID", m.get("jndiNameID"));
        mePredicate.put("methodID", "onMessage");
        Map entities = model.getManagedEntityByIDMap("J2EE.Component.EJB.Instrumentable.Method", mePredicate, null);
        
        if (entities.size() > 0) {
            Iterator entityIt = entities.values().iterator();
            
            if (entityIt.hasNext()) {
                // Only the first entity the iterator returns is used, and its property map is
                // copied before the vertex is built from it.
                Map entity = new HashMap(((ManagedEntity)entityIt.next()).getPropertyMap());
                J2EEDependencyVertex vertex = createExternalVertex(entity, "n/a");
                vertex.setExternal(true);
                return vertex;
            }
        }
        // Null when no onMessage method matches; the caller then logs an error.
        return null;
    }
}
