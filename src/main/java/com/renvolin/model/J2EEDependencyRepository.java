/*
 * Keeps an architecture model of one deployed J2EE application as a graph of named vertices
 * (module, component, class, method and synthetic nodes) and answers dependency queries over it.
 * The model is loaded from an XML file and every vertex map is indexed, so vertices can be found
 * by partial keys; synthetic vertices are added on demand for classes and calls the model lacks. A
 * query seeds start vertices from containing entities and walks static edges plus an execution
 * graph built from runtime metric maps. Each walked path is summarized into an edge between
 * qualifying vertices, and the result is then pruned, extended through other applications,
 * collapsed and count-checked. Caches and a rotating query log are held per instance, and the
 * query entry points are synchronized.
 */
package com.renvolin.model;

import com.renvolin.admin.TimeContext;
import com.renvolin.admin.ViewContext;
import com.renvolin.codeanalysis.MethodEdge;
import com.renvolin.datamanager.ManagedEntityTable;
import com.renvolin.datamanager.ManagedEntityTableFactory;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.model.graph.GeographicKeyFilter;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.uiprovider.GenericQuery;
import com.renvolin.uiprovider.Query;
import com.renvolin.uiprovider.UIProviderManager;
import com.renvolin.util.AbstractLog;
import com.renvolin.util.ArchiveDir;
import com.renvolin.util.Counter;
import com.renvolin.util.KeySchemaCache;
import com.renvolin.util.Log;
import com.renvolin.util.MRUCacheMap;
import com.renvolin.util.MapList;
import com.renvolin.util.MapSet;
import com.renvolin.util.OrMapPredicate;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.PropertyMapFactory;
import com.renvolin.util.PropertyMapPredicate;
import com.renvolin.util.RotatingFile;
import com.renvolin.util.RotatingFileImpl;
import com.renvolin.util.SimpleMapPredicate;
import com.renvolin.util.Util;
import com.renvolin.xmlbinding.xsd.DependencyGraph;
import com.renvolin.xmlbinding.xsd.Edge;
import com.renvolin.xmlbinding.xsd.ObjectFactory;
import com.renvolin.xmlbinding.xsd.Vertex;
import com.renvolin.xmlbinding.xsd.VertexAttr;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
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
import java.util.TreeSet;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

/**
 * A J2EE Repository stores the dependency between all J2EE entities of a J2EE deployment (application, module, components etc.)
 */
public class J2EEDependencyRepository extends ObjectFactory {
    /**
     * Shared by all instances. A graph built in getDependencyGraph takes its id from this counter
     * after one increment, and the counter is incremented again as the id is read. So the first
     * graph gets id 1 and leaves the counter at 2, and the next gets id 3.
     */
    private static long GRAPH_ID_COUNTER = 0;
    /**
     * Entity type given to external source vertices whose map has none. It is always added to a
     * query's external types, so such vertices can qualify during traversal.
     */
    public static final String EXTERNAL = "External";
    public static final String MODULE_LEVEL = "module";
    public static final String COMPONENT_LEVEL = "component";
    public static final String CLASS_LEVEL = "class";
    public static final String METHOD_LEVEL = "method";
    /**
     * Allowed values of the ArchitectureConnectivity query parameter. Only FULLY_CONNECTED
     * triggers the removal of vertices that end up with no edges.
     */
    public static final String FULLY_CONNECTED = "FULLY_CONNECTED";
    public static final String NOT_FULLY_CONNECTED = "NOT_FULLY_CONNECTED";
    /**
     * Key in an EJB interface node's ID map that names the implementing bean class.
     * createNonInstrumentableMethod uses it to add a method on the bean and link it to the
     * interface method with a LOGICAL_IMPL edge.
     */
    public static final String KEY_EJB_CLASS_ID = "ejbClassID";
    /**
     * Entity types of synthetic vertices, created when a metric names a class or method that the
     * loaded model lacks. Several of them are grouped in SYNTHETIC_TYPES and INTERFACE_TYPES
     * below.
     */
    public static final String NON_INSTRUMENTABLE_METHOD = "NON_INSTRUMENTABLE_METHOD";
    public static final String EJB_NON_INSTRUMENTABLE = "EJB_NON_INSTRUMENTABLE";
    public static final String EJB_NON_INSTRUMENTABLE_METHOD = "EJB_NON_INSTRUMENTABLE_METHOD";
    public static final String NON_INSTRUMENTABLE = "NON_INSTRUMENTABLE";
    /**
     * Entity types of user-defined instrumented classes and methods. getNodeName names them by
     * class and method alone, for example '::a.B:' and '::a.B:run', so one vertex stands for the
     * class whatever module reports it.
     */
    public static final String CUSTOMENTITY_CLASS = "J2EE.CustomEntity.Instrumentable";
    public static final String CUSTOMENTITY_METHOD = "J2EE.CustomEntity.Instrumentable.Method";
    public static final String NON_INSTRUMENTABLE_COMPONENT = "NON_INSTRUMENTABLE_COMPONENT";
    public static final String GENERATED_COMPONENT = "GENERATED_COMPONENT";
    public static final String DEFAULT_LAYOUT = "DEFAULT";
    private static final String LOG_TAG = "J2EEDependencyRepository";
    /**
     * Edge type strings stored on J2EEDependencyEdge. A DEPLOYMENT edge also switches on sub-node
     * traversal. DYNAMIC_CALL edges come from runtime metrics. The two implementation types keep
     * the same distance during reachability marking and are followed in either traversal
     * direction.
     */
    public static final String DEPLOYMENT_EDGE = "DEPLOYMENT";
    public static final String CALL_EDGE = MethodEdge.METHOD_CALL;
    public static final String DYNAMIC_CALL_EDGE = "DYNAMIC_" + CALL_EDGE;
    public static final String LOGICAL_REF_EDGE = "LOGICAL_REFERENCE";
    public static final String LOGICAL_IMPL_EDGE = "LOGICAL_IMPL";
    public static final String TRACE_CALL_EDGE = "TRACED_CALL"; // call edge through request tracing
    public static final String SUB_TRACE_CALL_EDGE = "SUB_TRACED_CALL";
    public static final String JAVA_IMPL_EDGE = MethodEdge.IMPLEMENTS;
    /**
     * Query-only edge type. Requesting it makes getDependencyGraph query call metrics and keep
     * only the dynamic edges those metrics confirm, instead of every dynamic edge.
     */
    public static final String ACTIVE_DYNAMIC_CALL_EDGE = "ACTIVE_" + DYNAMIC_CALL_EDGE;
    /**
     * Edge types a caller may list. The traced call types are requested separately through
     * EdgeTypes and are not in this set.
     */
    public static final Set ALL_EDGE_TYPES = new HashSet(Arrays.
            asList(new String[] { DEPLOYMENT_EDGE, CALL_EDGE, LOGICAL_IMPL_EDGE, JAVA_IMPL_EDGE, LOGICAL_REF_EDGE, DYNAMIC_CALL_EDGE, ACTIVE_DYNAMIC_CALL_EDGE }));

    /**
     * Switches read once from the property file when the class loads, with the defaults shown:
     * collapse operators on, graph cache off, trace and debug logging off.
     */
    private static boolean collapse = PropertyFile.getBoolean("J2EEDependencyRepository.CollapseNode", true);
    private static boolean cachingOn = PropertyFile.getBoolean("J2EEDependencyRepository.UseCache", false);
    private static boolean trace = PropertyFile.getBoolean("J2EEDependencyRepository.Trace", false);
    private static boolean _debug = PropertyFile.getBoolean("J2EEDependencyRepository.Debug", false);
    /**
     * Per-instance switches. _filterByContext filters outgoing metrics by the starting point's
     * context predicate; _filterByEntryPointContext also adds entry point keys taken from
     * execution metrics to that predicate.
     */
    private boolean _filterByContext = PropertyFile.getBoolean("J2EEDependencyRepository.FilterByContext", true);
    private boolean _filterByEntryPointContext = PropertyFile.getBoolean("J2EEDependencyRepository.FilterByEntryPointContext", false);
    /**
     * Process-wide table of metric property maps. Its size is compared with _executionModelId to
     * decide whether the execution graph must be rebuilt, and several lookups of caller and callee
     * maps run against it.
     */
    private static ManagedEntityTable meTable =
            ManagedEntityTableFactory.getInstance();
    /**
     * Class names at which traversal stops: an incoming edge whose source, or an outgoing edge
     * whose target, has one of these classes ends that branch.
     */
    private static HashSet stopClasses = new HashSet();

    static {
        stopClasses.add("com.collaxa.cube.engine.ejb.impl.WorkerBean");
        stopClasses.add("com.collaxa.cube.engine.ejb.impl.DispatcherBean");
    }

    /**
     * When true, execution edges and resolved vertices are reused from the instance caches across
     * rebuilds, and the metric table size is remembered so an unchanged table needs no rebuild.
     */
    protected boolean _useExecutionCache = PropertyFile.getBoolean("J2EEDependencyRepository.UseExecutionCache", true);
    /**
     * Traversal direction codes passed as the mode argument. INCOMING walks toward callers and
     * records negative distances; OUTGOING walks toward callees and records positive ones.
     */
    protected static final int LOCAL = -1;
    protected static final int INCOMING = 0;
    protected static final int OUTGOING = 1;
    protected static final int INCOMING_OUTGOING = 2;
    /**
     * Limit on nested external-application sub-queries in resolveExternalGraphs, which does
     * nothing once Hops reaches it. With the default 2, levels 0 and 1 start sub-queries and level
     * 2 starts none.
     */
    protected static final int MAX_HOPS = PropertyFile.getInt("J2EEDependencyRepository.MaxHops", 2);
    /**
     * Keys naming an application entry point: web context root, EJB and web service port type.
     * Their values seen while loading the model mark metric maps as belonging to this application.
     */
    private static final String[] ENTRY_POINT_KEYS = new String[] { "contextRootID", "ejbID", "webServicePortTypeID" };
    /**
     * When true, every rebuilt execution graph is written to execution-model.xml in the meta
     * directory.
     */
    private static final boolean STORE_EXECUTION_GRAPH = PropertyFile.getBoolean("J2EEDependencyRepository.StoreExecutionGraph", true);
    /**
     * Synthetic entity types created for classes and methods missing from the model.
     */
    public static Set SYNTHETIC_TYPES = new HashSet(Arrays.asList(new String[] { NON_INSTRUMENTABLE,
            NON_INSTRUMENTABLE_COMPONENT, NON_INSTRUMENTABLE_METHOD }));
    /**
     * Parent types that make a method vertex an interface node. Such vertices are passed through
     * during traversal without being added to the result graph.
     */
    public static Set INTERFACE_TYPES = new HashSet(Arrays.asList(new String[] {
            "J2EE.Component.EJB.Session.Home.Instrumentable", "J2EE.Component.EJB.Session.LocalHome.Instrumentable",
            "J2EE.Component.EJB.Entity.Home.Instrumentable", "J2EE.Component.EJB.Entity.LocalHome.Instrumentable",
            EJB_NON_INSTRUMENTABLE }));

    /**
     * Cache expiry in milliseconds for built query graphs; the default 300000 is five minutes.
     */
    private static final int EXPIRE_TIME =
            PropertyFile.getInt("J2EEDependencyRepository.GraphCacheExpireTime", 300000);
    /**
     * Time budget in milliseconds for one traversal from one starting point in one direction. With
     * the default 10000, any branch entered more than ten seconds after that traversal began
     * returns at once.
     */
    private static final long ALLOWED_ELAPSED = PropertyFile.getInt("J2EEDependencyRepositoryAllowElapsed", 10000);
    /**
     * Query graphs cached under a graph id string, a full parameter key or a partial key without
     * the time window. Read and written only when cachingOn is true.
     */
    private MRUCacheMap _graphCache = new MRUCacheMap(20, EXPIRE_TIME, EXPIRE_TIME);

    /**
     * Builds string keys for a metric map: a source id for the caller, a destination id for the
     * callee and their joined edge id. The same metric always yields the same keys, so they index
     * the execution caches and let markDynamicEdges match call metrics back to edges and vertices.
     */
    private static class CacheKeyGenerator {
        private StringBuffer _sourceId = new StringBuffer();
        private StringBuffer _destId = new StringBuffer();

        /**
         * Example: contextRootID 'cr', callerClassID 'A', callerMethodID 'f', moduleID 'm1',
         * componentID 'c1', instanceClassID 'B' and methodID 'g' give source 'cr:A.f' and
         * destination 'm1:c1:B.g'. Absent caller keys appear as the text 'null'.
         */
        public CacheKeyGenerator(Map m) {
            String callerClassId = (String)m.get("callerClassID");
            String callerMethodId = (String)m.get("callerMethodID");
            String entityTypeId = (String)m.get("entityTypeID");
            String moduleId = (String)m.get("moduleID");
            String compId = (String)m.get("componentID");
            String classId = (String)m.get("instanceClassID");
            String matchingClassId = (String)m.get("classID");
            String methodId = (String)m.get("methodID");
            String contextRootID = (String)m.get("contextRootID");
            String webServicePortTypeID = (String)m.get("webServicePortTypeID");
            String ejbID = (String)m.get("ejbID");
            String bpelProcessId = (String)m.get("bpelProcessID");
            String bpelDomainId = (String)m.get("bpelDomainID");

            // The metric must carry entityTypeID. A JAX-RPC call is keyed by its target URL
            // instead of by module, component, class and method.
            boolean isTopological = entityTypeId.equals("J2EE.JAXRPC");

            // Only the first non-empty entry point key is used, in the order context root, web
            // service port type, EJB. With none, the source id starts with ':'.
            if (contextRootID != null && contextRootID.length() > 0) {
                _sourceId.append(contextRootID);
            } else if (webServicePortTypeID != null &&
                       webServicePortTypeID.length() > 0) {
                _sourceId.append(webServicePortTypeID);
            } else if (ejbID != null && ejbID.length() > 0) {
                _sourceId.append(ejbID);
            }

            _sourceId.append(":");
            _sourceId.append(callerClassId);
            _sourceId.append(".");
            _sourceId.append(callerMethodId);
            // Example for a JAX-RPC metric with targetURLID 'u1': the destination id is just 'u1',
            // so every call from one caller method to that URL shares one destination key.
            if (isTopological) {
                String targetURLID = (String)m.get("targetURLID");
                _destId.append(targetURLID);
            } else {
                if (moduleId != null)
                    _destId.append(moduleId);
                _destId.append(":");
                if (compId != null)
                    _destId.append(compId);
                _destId.append(":");
                _destId.append(classId);
                _destId.append(".");
                _destId.append(methodId);
                // A JMS client call is further keyed by its JNDI name, so sends from one method to
                // two destinations get distinct keys.
                if (entityTypeId != null &&
                    entityTypeId.equals("J2EE.JMSClient")) {
                    _destId.append(":");
                    _destId.append(m.get("jndiNameID"));
                }

                // Marks calls that carry an SQL statement, so they do not share a destination key
                // with a plain call of the same method.
                if (m.containsKey("sqlStatementID") ||
                    m.containsKey("sqlStatementID$0"))
                    _destId.append("$SQL");
            }
        }

        public String getSourceId() {
            return _sourceId.toString();
        }

        public String getDestId() {
            return _destId.toString();
        }

        /**
         * Source and destination joined with '->', for example 'cr:A.f->m1:c1:B.g'.
         */
        public String getEdgeId() {
            return _sourceId + "->" + _destId;
        }


    }

    /**
     * The static architecture model. Every vertex created through this class is added here, and
     * its ID map is indexed in _mapTable.
     */
    private J2EEDependencyGraph _depGraph;
    /**
     * Last built execution graph of dynamic call edges. getExecutionGraph returns it, and it is
     * reused while the metric table and topology edges are unchanged.
     */
    private J2EEDependencyGraph _executionGraph;
    private J2EEApplicationDescriptor _desc;
    private final JAXBContext _context;
    private final Marshaller _marshaller;
    private final Unmarshaller _unmarshaller;
    private final PropertyMapFactory _mapFactory;
    /**
     * Index of all registered ID maps. findVerticesByPredicate searches it and maps each hit back
     * to a vertex by hierarchical name.
     */
    private KeySchemaCache _mapTable;
    /**
     * Reference vertices of type J2EE.Component.Dependency, each mapped to the vertex linked to it
     * by a LOGICAL_IMPL edge when the model was loaded, or to null.
     */
    private Map _resourceReferences = new HashMap();
    /**
     * Optional query log. log, logError and logException write to it only while it is set.
     */
    private RotatingFile _recorder;
    /**
     * Metric table size at the last execution graph build, when the execution cache is on.
     */
    private long _executionModelId;
    /**
     * The deployment description vertex, set when the model is loaded. Its ID map supplies the
     * application, infrastructure and resource context, and queries read it, so loadDependency
     * must run before them.
     */
    private J2EEDependencyVertex _rootEntity;
    private String _modelName;
    /**
     * Topology edges from the last buildTopologyGraph call. _topoEdgeSize holds their count at the
     * last execution graph build, so a change in count forces a rebuild.
     */
    private HashSet _topologyEdges = new HashSet();
    private int _topoEdgeSize;
    private InfrastructureModel _infrastructureModel;
    /**
     * Values seen per key, such as classID and the entry point keys, collected while loading. They
     * select the metric maps of this application in getExecutionMaps and isFromThisAppContext.
     */
    protected MapSet _allValues = new MapSet();
    /**
     * Execution edges by metric edge id. buildExecutionEdge reuses them instead of resolving the
     * call's vertices again.
     */
    protected MapSet _executionEdgeCache = new MapSet();
    /**
     * Resolved vertex lists by source or destination cache id, and, for topology edges, each
     * edge's cache id keyed by the edge. An empty list is cached too, so an unresolved id is not
     * retried.
     */
    protected Map _executionVertexCache = new HashMap();
    /**
     * Message-driven bean vertex lists by destination cache id of a JMS client, and, in
     * _jmsMapping, JMS client vertex lists by source cache id of an onMessage call.
     */
    protected Map _mdbMapping = new HashMap();
    protected Map _jmsMapping = new HashMap();

    /**
     * Directory for the execution analysis log and the stored execution model.
     */
    private String _metaDir;

    /**
     * Builds an empty model graph named after the model and sets up JAXB over the generated xsd
     * binding package. Any setup failure is logged and rethrown unchecked, so no instance exists
     * without a marshaller, an unmarshaller and a map factory.
     */
    public J2EEDependencyRepository(InfrastructureModel model,
                                    J2EEApplicationDescriptor desc,
                                    String modelName) {
        _infrastructureModel = model;
        _desc = desc;
        // Without a descriptor the archive directory holds the metadata, though query methods
        // still read the descriptor and need one.
        _metaDir =
                desc == null ? ArchiveDir.getArchiveDir().getPath() : desc.getMetaDir();
        _modelName = modelName;
        _depGraph = new J2EEDependencyGraph(_modelName, 0, 0);
        try {
            _mapFactory =
                    PropertyMapFactory.getInstance(_modelName);
            _context =
                    JAXBContext.newInstance("com.renvolin.xmlbinding.xsd");
            _mapTable = new KeySchemaCache();
            _marshaller = _context.createMarshaller();
            _marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT,
                                    Boolean.TRUE);
            // Indentation property of the JAXB reference implementation: formatted output indented
            // by two spaces.
            _marshaller.setProperty("com.sun.xml.bind.indentString", "  ");
            _unmarshaller = _context.createUnmarshaller();
        } catch (Exception e) {
            Log.err.recordException(e, LOG_TAG);
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs when the object is collected: releases the per-model map factory taken in the
     * constructor and shuts down any recorder still set.
     */
    public void finalize() {
        PropertyMapFactory.releaseInstance(_modelName);
        if (_recorder != null)
            _recorder.shutdown();
    }

    /**
     * Returns the vertex whose registered ID map matches idMap, creating one if none does. A new
     * vertex gets a copy of the map with entityType added; when parentName is null its parent is
     * the nearest existing ancestor found by getParentVertexName with validation. With several
     * matches the first of an unordered list is returned.
     */
    public J2EEDependencyVertex checkAndCreateVertex(J2EEDependencyGraph graph,
                                                     Map idMap,
                                                     String entityType,
                                                     String parentName) {
        List methods =
            findVerticesByPredicate(new SimpleMapPredicate(idMap));
        if (methods.size() == 0) {
            idMap = new HashMap(idMap);
            if (entityType != null)
                idMap.put("entityTypeID", entityType);
            if (parentName == null)
                parentName = getParentVertexName(idMap, true);
            return createVertex(idMap, parentName);
        } else {
            if (methods.size() > 1)
                logError(false, "IDMap " + idMap +
                         " is identified with more than one vertices");
            return (J2EEDependencyVertex)methods.get(0);
        }
    }

    /**
     * The map is registered first, so the lookup and any new vertex share the indexed copy.
     */
    public J2EEDependencyVertex checkAndCreateVertex(Map idMap,
                                                     String entityType) {
        return checkAndCreateVertex(_depGraph, _cacheMap(idMap), entityType,
                                    null);
    }

    /**
     * External vertices are named and parented with a 'resourceID@' prefix, for example
     * 'r1@m1:c1:a.B:run', so they never collide with local vertices of the same hierarchy.
     * findVerticesByPredicate tries this prefixed name when the plain one is absent. A missing
     * resourceID yields the prefix 'null@'.
     */
    public J2EEDependencyVertex createExternalVertex(Map idMap,
                                                     String parentName) {
        String resourceId = (String)idMap.get("resourceID");
        J2EEDependencyVertex vertex =
            new J2EEDependencyVertex(resourceId + "@" + getHierarchicalName(idMap),
                                     _cacheMap(idMap),
                                     resourceId + "@" + parentName);
        vertex.setExternal(true);
        _depGraph.addVertex(vertex);
        return vertex;
    }

    /**
     * Creates a vertex named by getHierarchicalName, adds it to the model and registers its ID map
     * so predicate lookups can find it.
     */
    public J2EEDependencyVertex createVertex(Map idMap, String parentName) {
        J2EEDependencyVertex vertex =
            new J2EEDependencyVertex(getHierarchicalName(idMap),
                                     _cacheMap(idMap), parentName);
        _depGraph.addVertex(vertex);
        _cacheMap(vertex.getIDMap());
        return vertex;
    }

    /**
     * Searches the registered maps, then resolves each hit to a vertex by hierarchical name,
     * falling back to the 'resourceID@' name used for external vertices. Maps without a vertex are
     * dropped, and the set removes duplicates. The list order is therefore unspecified, and
     * callers taking the first element get an arbitrary match.
     */
    public List findVerticesByPredicate(PropertyMapPredicate predicate) {
        Set l = new HashSet();

        Collection col = _mapTable.findMatches(predicate);
        Iterator it = col.iterator();

        while (it.hasNext()) {
            Map idMap = (Map)it.next();
            String vertexName = getHierarchicalName(idMap);
            J2EEDependencyVertex v = (J2EEDependencyVertex)_depGraph.getVertexByName(vertexName);
            if (v == null) {
                String resourceId = (String)idMap.get("resourceID");
                if (resourceId != null) {
                    vertexName = resourceId + "@" + vertexName;
                    v = (J2EEDependencyVertex)_depGraph.getVertexByName(vertexName);
                    if (v != null)
                        l.add(v);
                }
            } else {
                l.add(v);
            }
        }

        return new ArrayList(l);
    }

    /**
     * Query log lines are comma-separated: the tag, then the message; error lines add an 'E'
     * field. The manager log is written only when asked.
     */
    protected void log(boolean toManagerLog, String message) {
        if (_recorder != null)
            _recorder.put(new StringBuffer(LOG_TAG + "," + message));
        if (toManagerLog)
            Log.info.msg(LOG_TAG, message);
    }

    protected void logError(boolean toManagerLog, String message) {
        if (_recorder != null)
            _recorder.put(new StringBuffer(LOG_TAG + ",E," + message));
        if (toManagerLog)
            Log.err.msg(LOG_TAG, message);
    }

    /**
     * Writes the exception and then each stack frame as separate error lines to the query log.
     */
    protected void logException(boolean toManagerLog, Exception ex) {
        if (_recorder != null) {
            _recorder.put(new StringBuffer(LOG_TAG + ",E," + ex));
            List stackTrace = Util.getStackTrace(ex);

            for (int i = 0; i < stackTrace.size(); i++) {
                _recorder.put(new StringBuffer(LOG_TAG + ",E," +
                                               stackTrace.get(i)));
            }
        }

        if (toManagerLog)
            Log.err.recordException(ex, LOG_TAG);
    }

    /**
     * Converts the map to the factory's unmodifiable form and indexes it. Callers must keep the
     * returned map so the vertex and the index hold the same instance.
     */
    private Map _cacheMap(Map m) {
        // cache the map
        m = _mapFactory.newUnmodifiableMap(m);
        _mapTable.addMap(m);
        return m;
    }

    public String getParentVertexName(Map map, boolean validate) {
        return getParentVertexName(map, null, validate);
    }

    /**
     * Strips the lowest level present (method, then class, then component, then module) and names
     * the rest. Example: m1/c1/a.B/run gives 'm1:c1:a.B:'. With validate, a name absent from the
     * model recurses one level higher, to 'm1:c1::' and then 'm1:::'. When none of the four keys
     * remain, it returns the empty string.
     */
    public String getParentVertexName(Map map, String api, boolean validate) {
        String abstractType = (String)map.get("entityTypeID");
        Map m = new HashMap(map);
        String parentType = null;

        // Strip the lowest level of the hierarchy
        if (m.containsKey("methodID")) {
            m.remove("methodID");
        } else if (m.containsKey("classID")) {
            m.remove("methodID");
            m.remove("classID");
        } else if (m.containsKey("componentID")) {
            m.remove("componentID");
        } else if (m.containsKey("moduleID")) {
            m.remove("moduleID");
        } else {
            return "";
        }

        String name = getHierarchicalName(m);
        if (!validate)
            return name;

        if (_depGraph.getVertexByName(name) != null)
            return name;

        // Synthetic non-instrumentable methods are expected to have a parent already, so a miss is
        // logged before climbing further. This check needs entityTypeID in the map.
        if (abstractType.equals(NON_INSTRUMENTABLE_METHOD) ||
            abstractType.equals(EJB_NON_INSTRUMENTABLE_METHOD))
            logError(false,
                     "Expected parent vertex for non instrumentable " + m);

        // Need to go up 1-level further
        return getParentVertexName(m, validate);
    }

    /**
     * Builds and indexes an ID map from the non-null parts only; it does not create a vertex.
     */
    Map createIDMap(String entityType, String moduleId, String componentId,
                    String classId, String methodId, String displayName) {
        Map m = new HashMap();
        if (moduleId != null)
            m.put("moduleID", moduleId);
        if (componentId != null)
            m.put("componentID", componentId);
        if (classId != null)
            m.put("classID", classId);
        if (methodId != null)
            m.put("methodID", methodId);
        if (entityType != null)
            m.put("entityTypeID", entityType);
        if (displayName != null)
            m.put("displayNameID", displayName);

        Map pm = _mapFactory.newUnmodifiableMap(m);
        _mapTable.addMap(pm);
        return pm;
    }

    /**
     * Names that count as real identifiers: non-null, non-empty and not the 'n/a' placeholder.
     */
    private boolean isValidName(String name) {
        return name != null && name.length() > 0 && name.equals("n/a") == false;
    }

    public final List getBestMatchVerticesForClassMethod(String moduleId,
            String compId, String className, String methodName,
            boolean strict) {
        return getBestMatchVerticesForClassMethod(moduleId, compId, className,
                                                  methodName, null, strict,
                                                  false);
    }

    /**
     * Resolves a class and method to vertices. All vertices with that class and method are found
     * first, whatever their module, then narrowed to those in moduleId and to those also in
     * compId. In strict mode a valid compId accepts only the module-and-component matches, even if
     * empty. Example: candidates in (mA,c1), (mA,c2) and (mB,c1), with module mA and component
     * 'n/a', give both mA vertices.
     */
    public List getBestMatchVerticesForClassMethod(String moduleId,
                                                   String compId,
                                                   String className,
                                                   String methodName,
                                                   String api, boolean strict,
                                                   boolean create) {
        Map idMap = new HashMap();
        idMap.put("classID", className);
        idMap.put("methodID", methodName);
        List methods =
            findVerticesByPredicate(new SimpleMapPredicate(idMap));

        List results = Collections.EMPTY_LIST;

        if (methods.size() > 0) {
            // collect results according to module or comp
            List resultsByModule = new ArrayList();
            List resultsByModuleComp = new ArrayList();

            boolean isEjbInterface = false;
            Iterator it = methods.iterator();

            while (it.hasNext()) {
                J2EEDependencyVertex v =
                    (J2EEDependencyVertex)it.next();

                // An EJB interface among the candidates stops strict mode from creating a
                // synthetic method.
                if (_isInterfaceNode(v))
                    isEjbInterface = true;

                if ( moduleId != null && moduleId.equals(v.getModuleId())) {
                    resultsByModule.add(v);

                    if (compId != null && compId.equals(v.getComponentId()))
                        resultsByModuleComp.add(v);
                }
            }

            if (strict) {
                if (isValidName(compId)) {
                    results = resultsByModuleComp;
                } else if (resultsByModule.size() > 0) {
                    results = resultsByModule;
                } else if (!isEjbInterface && isValidName(moduleId)) {
                    if (_desc.getComponentOfClass(moduleId, className) != null ||
                        (_desc.getModule(moduleId) != null &&
                         _desc.getModule(moduleId).classes.contains(className))) {
                        results =
                                createNonInstrumentableMethod(moduleId, className,
                                                              methodName, api);
                    }
                } else {
                    results = methods;
                }
            } else {
                // Non-strict mode prefers module-and-component matches, then module matches, then
                // a synthetic method when the descriptor places the class in the module, and
                // finally all candidates.
                if (resultsByModuleComp.size() > 0)
                    results = resultsByModuleComp;
                else if (resultsByModule.size() > 0)
                    results = resultsByModule;
                else if (_desc.getComponentOfClass(moduleId, className) != null ||
                         (isValidName(moduleId) && _desc.getModule(moduleId) != null &&
                          _desc.getModule(moduleId).classes.contains(className))) {
                    results =
                            createNonInstrumentableMethod(moduleId, className,
                                                          methodName, api);
                } else
                    results = methods;
            }
        }

        // Only non-strict calls with create set make a synthetic method when nothing matched.
        // Otherwise an empty result may be the immutable empty list, which callers must not add
        // to.
        if (results.size() == 0 && !strict && create) {
            results =
                    createNonInstrumentableMethod(moduleId, className, methodName,
                                                  api);
        }

        return results;
    }

    public void setRecorder(RotatingFile recorder) {
        _recorder = recorder;
    }

    public List createNonInstrumentableMethod(String moduleId,
                                              String className,
                                              String methodName, String api) {
        return createNonInstrumentableMethod(moduleId, className, methodName,
                                             api, null);
    }

    /**
     * Creates synthetic vertices for a method the model lacks. If the module holds a
     * non-instrumentable EJB interface node for the class, one interface method is created under
     * it and returned. Otherwise, for each module the descriptor lists for the class, a class node
     * and a method node are found or created, and one method vertex per module is returned. The
     * result is empty when the descriptor lists no module.
     */
    public List createNonInstrumentableMethod(String moduleId,
                                              String className,
                                              String methodName, String api,
                                              String forcedEntityType) {
        Map idMap = new HashMap();
        idMap.put("moduleID", moduleId);
        idMap.put("classID", className);
        idMap.put("entityTypeID", EJB_NON_INSTRUMENTABLE);
        List ejbInterfaces =
            findVerticesByPredicate(new SimpleMapPredicate(idMap));

        // The warning notes that an interface method was expected to exist already; the code still
        // creates it.
        if (ejbInterfaces.size() > 0) {
            // found a class node of an instrumentable ejb class node
            logError(false,
                     "Warning: Expect ejb-instrumentable method for " + moduleId +
                     ":" + className + ":" + methodName +
                     ":" +
                     " to be precreated already");
            J2EEDependencyVertex ejbInterface =
                (J2EEDependencyVertex)ejbInterfaces.iterator().next();

            Map m = new HashMap(ejbInterface.getIDMap());
            m.put("methodID", methodName);
            m.put("entityTypeID", EJB_NON_INSTRUMENTABLE_METHOD);

            J2EEDependencyVertex ejbIntfMethodVertex =
                createVertex(m, ejbInterface.getName());
            _depGraph.addVertex(ejbIntfMethodVertex);

            // With the bean class known, a method vertex on the bean is found by name or created,
            // then linked bean method to interface method by a LOGICAL_IMPL edge, so traversal can
            // pass from the interface to the implementation.
            String ejbClassName = (String)m.get(KEY_EJB_CLASS_ID);
            if (ejbClassName != null) {
                m.put("classID", ejbClassName);
                String vertexName = getHierarchicalName(m);
                J2EEDependencyVertex ejbMethodVertex =
                    (J2EEDependencyVertex)_depGraph.getVertexByName(vertexName);
                if (ejbMethodVertex == null)
                    ejbMethodVertex = createVertex(m, getParentVertexName(m,
                                                                          true));

                // Create logical implementation edge
                J2EEDependencyEdge edge =
                    new J2EEDependencyEdge(ejbMethodVertex,
                                           ejbIntfMethodVertex,
                                           LOGICAL_IMPL_EDGE);
                addEdge(edge);
            }
            return Collections.singletonList(ejbIntfMethodVertex);
        }

        List results = new ArrayList();

        // find the modules containing the class
        List modules =
            _desc.getModulesForClass(className, moduleId);
        if (modules.size() > 0) {
            Iterator moduleIt = modules.iterator();
            while (moduleIt.hasNext()) {
                J2EEApplicationDescriptor.J2EEModule module =
                    (J2EEApplicationDescriptor.J2EEModule)moduleIt.next();

                J2EEApplicationDescriptor.J2EEComponent comp =
                    _desc.getComponentOfClass(module.id, className);
                Map map = new HashMap();
                map.put("moduleID", module.id);
                // A class outside any known component is placed under the 'n/a' component.
                if (comp != null)
                    map.put("componentID", comp.id);
                else
                    map.put("componentID", "n/a");
                map.put("classID", className);

                String nonInstName =
                    getHierarchicalName(idMap);
                // The parent name is computed without validation, so it may name the
                // component-level vertex even when that vertex does not exist.
                String nonInstParentName = getParentVertexName(map, false);

                if (forcedEntityType != null) {
                    map.put("entityTypeID", forcedEntityType);
                } else {
                    map.put("entityTypeID", NON_INSTRUMENTABLE);
                    map.put("entityTypeID", NON_INSTRUMENTABLE);
                }

                // An API node, typed 'J2EE.API.' plus the api name and keyed without class, is
                // inserted between the component-level parent and the class node. The JDBC path in
                // buildExecutionEdge passes api 'JDBC'.
                if (api != null) {
                    Map apiMap = new HashMap(map);
                    apiMap.remove("classID");
                    apiMap.put("entityTypeID", "J2EE.API." + api);
                    apiMap.put("displayNameID", api);
                    apiMap.put("elementID", "J2EE.API." + api);
                    J2EEDependencyVertex apiNode =
                        createVertex(apiMap, nonInstParentName);
                    nonInstParentName = apiNode.getName();
                }


                J2EEDependencyVertex nonInstrumentable =
                    (J2EEDependencyVertex)_depGraph.getVertexByName(nonInstName);
                if (nonInstrumentable == null)
                    nonInstrumentable =
                            checkAndCreateVertex(_depGraph, map, NON_INSTRUMENTABLE,
                                                 nonInstParentName);

                // The method node is looked up by module, component, class and method regardless
                // of type, so an existing method of any type is reused; only a new one gets
                // NON_INSTRUMENTABLE_METHOD.
                map.remove("entityTypeID");
                map.put("methodID", methodName);
                results.add(checkAndCreateVertex(_depGraph, map,
                                                 NON_INSTRUMENTABLE_METHOD,
                        nonInstrumentable.getName()));
            }
        }

        return results;
    }

    /**
     * Reduces a map to its infrastructure, resource and application keys, dropping values listed
     * in TopologyModel.IGNORE_VALUES. Two maps belong to the same application when these
     * reductions are equal.
     */
    public Map getAppMap(Map m) {
        return Util.
                getSelectedProperties(m, Arrays.asList(new String[] { "infrastructureID", "resourceID", "applicationID"
                              }), TopologyModel.IGNORE_VALUES);
    }

    /**
     * Decides whether a metric or entity map belongs to this application. An applicationID is
     * compared against the root entity's application context. Otherwise any entry point key whose
     * value was seen during loading accepts the map. BPEL maps are accepted when a model vertex
     * matches their BPEL keys, or, for callers whose method starts with a fixed prefix, their
     * caller instance class and method.
     */
    public boolean isFromThisAppContext(Map m) {
        String appId = (String)m.get("applicationID");

        if (appId != null && appId.length() > 0)
            return isInSameAppMap(m, _rootEntity.getIDMap());

        for (int i = 0; i < ENTRY_POINT_KEYS.length; i++) {
            String key = ENTRY_POINT_KEYS[i];
            if (m.containsKey(key) &&
                _allValues.getSet(key).contains(m.get(key)))
                return true;
        }

        if (m.containsKey("bpelProcessID")) {
            Map bpelMap =
                Util.getSelectedProperties(m,
                                           Arrays.asList(new String[] { "bpelDomainID", "bpelProcessID",
                                                         "bpelProcessNodeLabelID",
                                                         "bpelActivityTypeID",
                                                         "infrastructureID",
                                                         "resourceID" }),
                                           Collections.EMPTY_SET);
            List vertices = findVerticesByPredicate(new SimpleMapPredicate(bpelMap));
            if (vertices.size() > 0)
                return true;
        } else {
            String methodId = (String)m.get("callerMethodID");
            if (methodId != null && methodId.startsWith("BpInv")) {
                Map bpelMap =
                    Util.getSelectedProperties(m,
                                               Arrays.asList(new String[] { "infrastructureID", "resourceID" }),
                                               Collections.EMPTY_SET);
                bpelMap.put("methodID", methodId);
                bpelMap.put("classID", m.get("callerInstanceClassID"));

                List vertices = findVerticesByPredicate(new SimpleMapPredicate(bpelMap));
                if (vertices.size() > 0)
                    return true;
            }
        }


        return false;
    }

    public boolean isInSameAppMap(Map m1, Map m2) {
        return getAppMap(m1).equals(getAppMap(m2));
    }

    /**
     * Adds BPEL, adapter, ESB and port component entities of this application from the
     * infrastructure model, each under a parent vertex of its mapped parent type. Adapter methods
     * derive their parent type from the reference type instead of the map. Entities already in the
     * model are skipped, so the repeated call from every query adds only new ones.
     */
    public void loadBpelModel(InfrastructureModel model) {
        Map predicate =
            Util.getSelectedProperties(_rootEntity.getIDMap(),
                                       Arrays.asList(new String[] { "applicationID", "infrastructureID",
                                                     "resourceID" }),
                                       Collections.EMPTY_SET);
        // load bpel activity nodes and java nodes
        Map types = new HashMap();
        types.put("Java.Instrumentable.Method", "Java.Instrumentable");
        types.put("WSIF.Adapter.Method", null);
        types.put("BPEL.ProcessNode", "BPEL.Process");
        types.put("ESB.BusinessService.Operation", "ESB.BusinessService");
        types.put("WebService.PortComponent.Method", "WebService.PortComponent");
        // The predicate matches any of the listed entity types within the root's application,
        // infrastructure and resource.
        predicate.put("entityTypeID", types.keySet());

        Collection entities =
            model.searchManagedEntityByIDMap(predicate, types.keySet());
        Iterator it = entities.iterator();
        while (it.hasNext()) {
            ManagedEntity entity = (ManagedEntity)it.next();
            Map idMap = entity.getPropertyMap();
            String name = getHierarchicalName(idMap);
            if (_depGraph.getVertexByName(name) != null)
                continue;

            String entityType = (String)idMap.get("entityTypeID");
            String referenceType = (String)idMap.get("referenceTypeID");


            J2EEDependencyVertex vertex = null;
            String parentType = null;
            // Adapter methods need referenceTypeID. Port component methods are kept only with one
            // specific reference type and skipped otherwise.
            if (entityType.equals("WSIF.Adapter.Method")) {
                if (referenceType.equals("WebService.PortComponent.WSIF_EJB")) {
                    parentType = "WSIF.EJB.Adapter";
                } else if (referenceType.equals("WebService.PortComponent.WSIF_JAVA")) {
                    parentType = "WSIF.JAVA.Adapter";
                } else if (referenceType.equals("WebService.PortComponent.WSIF_ORACLE_JCA")) {
                    parentType = "WSIF.JCA.Adapter";
                }
            } else if (entityType.equals("WebService.PortComponent.Method") &&
                       (referenceType == null ||
                        !referenceType.equals("WebService.PortComponent.ORACLE_BPEL"))) {
                continue;
            } else {
                parentType = (String)types.get(entityType);
            }
            Set parentTypes = Collections.singleton(parentType);
            // The parent entity is found through the infrastructure hierarchy; without one, the
            // entity is not added.
            Map parentMap =
                model.searchManagedEntityHierarchy(idMap, parentTypes,
                                                   parentType);
            ManagedEntity parent =
                (ManagedEntity)parentMap.get(parentType);
            if (parent != null) {
                J2EEDependencyVertex parentNode =
                    createVertex(parent.getPropertyMap(),
                                 "n/a");
                vertex = createVertex(idMap, parentNode.getName());
                // Recording the classID lets getExecutionMaps include metrics of these classes.
                if (idMap.containsKey("classID"))
                    _allValues.addToSet("classID", idMap.get("classID"));
                log(false, "Added bpel entity " + vertex);
            }
        }
    }


    /**
     * Single containing entity form of the query.
     */
    public synchronized J2EEDependencyGraph getDependencyGraph(InfrastructureModel model,
                                                               Map containingEntity,
                                                               Map params,
                                                               long graphId) {
        return getDependencyGraph(model, Collections.singletonList(containingEntity),
                                  params, graphId);
    }


    /**
     * Builds the dependency graph for a query. Each call refreshes BPEL entities and topology
     * edges, then looks for a cached graph by id, then by a full key that includes the topology
     * edges, then by a partial key without the time window. On a miss it seeds start vertices from
     * the containing entities, walks edges both ways, adds metric data, prunes and finalizes.
     * Synchronized because the caches, recorder and execution graph fields are shared.
     */
    public synchronized J2EEDependencyGraph getDependencyGraph(InfrastructureModel model,
                                                               List maps,
                                                               Map params,
                                                               long graphId) {
        // Needs a loaded root entity: _rootEntity is read here and in the topology step.
        loadBpelModel(model);
        buildTopologyGraph(model, _rootEntity.getIDMap());
        boolean caching = cachingOn;
        String containingEntityStr = toContainingEntitiesStr(maps);
        // The sorted string of topology edges makes the full key change whenever the topology
        // edges change.
        String topoStr = new TreeSet(_topologyEdges).toString();

        log(true, "Querying graph for " + containingEntityStr + " params " +
            Util.mapToString(params));
        Map fullKey = new HashMap(params);
        fullKey.put("containingEntity", containingEntityStr);
        fullKey.put("topo-edges", topoStr);

        // The partial key omits StartTime and EndTime, so a graph stored under it is reused across
        // time windows.
        Map partialKey = new HashMap(params);
        partialKey.put("containingEntity", containingEntityStr);
        partialKey.remove("StartTime");
        partialKey.remove("EndTime");

        J2EEDependencyGraph graph = null;

        if (caching) {
            if (graphId >= 0)
                graph =
                        (J2EEDependencyGraph)_graphCache.get(String.valueOf(graphId));
            if (graph == null)
                graph = (J2EEDependencyGraph)_graphCache.get(fullKey);
            if (graph == null)
                graph = (J2EEDependencyGraph)_graphCache.get(partialKey);
        }
        MapSet vertexPredicates = new MapSet();

        long now = System.currentTimeMillis();
        // A build opens its own query log, closed at the end of the build.
        if (graph == null) {
            startRecorder(_desc.getMetaDir(),
                          "Arch-query.csv", 10, false);
            log(false, "Querying graph for " + containingEntityStr +
                " params " + Util.mapToString(params));

            SimpleMapPredicate filter = new SimpleMapPredicate();
            // parse the input parameters
            String connectivity =
                (String)params.get("ArchitectureConnectivity");
            String layout = (String)params.get("ArchitectureLayout");
            String nodeLimitString = (String)params.get("NodeLimit");
            Set localTypes =
                    new HashSet(Util.stringToList((String)params.get("LocalTypes"),
                                                  ","));
            Set externalTypes =
                    new HashSet(Util.stringToList((String)params.get("ExternalTypes"),
                                                  ","));
            Set edgeTypes =
                    new HashSet(Util.stringToList((String)params.get("EdgeTypes"),
                                                  ","));
            // NodeLimit, MaxOutgoingDistance, MaxIncomingDistance, StartTime and EndTime must be
            // present as numeric strings; a missing or malformed value throws
            // NumberFormatException.
            int nodeLimit = Integer.valueOf(nodeLimitString).intValue();

            String maxOutgoingDistanceString =
                (String)params.get("MaxOutgoingDistance");
            int maxOutgoingDistance =
                Integer.valueOf(maxOutgoingDistanceString).intValue();
            String maxIncomingDistanceString =
                (String)params.get("MaxIncomingDistance");
            int maxIncomingDistance =
                Integer.valueOf(maxIncomingDistanceString).intValue();
            String showInboundEdgeString =
                (String)params.get("ShowInboundEdge");
            String showLocalEdgeOnlyString =
                (String)params.get("ShowLocalEdgeOnly");
            boolean showInboundEdge =
                Boolean.valueOf(showInboundEdgeString).booleanValue();
            boolean showLocalEdgeOnly =
                Boolean.valueOf(showLocalEdgeOnlyString).booleanValue();

            long startTime =
                    Long.valueOf((String)params.get("StartTime")).longValue();
            long endTime =
                    Long.valueOf((String)params.get("EndTime")).longValue();

            String queryMetricForDynamicEdgeString =
                (String)params.get("QueryMetricForDynamicEdge");

            // External vertices of these two types always qualify, whatever external types the
            // caller lists.
            externalTypes.add(EXTERNAL);
            externalTypes.add("J2EE.JMSClient");

            // Call metrics are queried when asked for directly or when ACTIVE dynamic edges are
            // wanted. ACTIVE also turns on dynamic edge traversal, and querying metrics adds
            // DYNAMIC_CALL to the edge types allowed during the walk.
            boolean queryMetricForDynamicEdge = Boolean.valueOf(queryMetricForDynamicEdgeString).booleanValue() ||
                                                edgeTypes.contains(ACTIVE_DYNAMIC_CALL_EDGE);

            boolean includeDynamicEdge = edgeTypes.contains(DYNAMIC_CALL_EDGE) ||
                                         edgeTypes.contains(ACTIVE_DYNAMIC_CALL_EDGE);

            Set finalEdgeTypes = new HashSet(edgeTypes);

            if (queryMetricForDynamicEdge)
                finalEdgeTypes.add(DYNAMIC_CALL_EDGE);

            long time = System.currentTimeMillis();

            J2EEDependencyGraph executionGraph = null;

            // The execution graph is built or reused before the walk, since
            // _findIncomingAndOutgoingEdges reads it through getExecutionGraph.
            if (includeDynamicEdge) {
                time = System.currentTimeMillis();
                executionGraph = buildExecutionGraph();
                log(false, "Finish building execution graph in " +
                    (System.currentTimeMillis() - time) + "ms");
            }

            GRAPH_ID_COUNTER++;
            graph =
                    new J2EEDependencyGraph(_desc.getName(), 0, GRAPH_ID_COUNTER++);

            // Traced calls replace the static walk: the event tracing creator fills the graph from
            // one event or from the events in the time window. Both distances then become
            // unlimited, so distance pruning removes nothing. An SQL failure is logged and the
            // graph stays as filled so far.
            if (edgeTypes.contains(TRACE_CALL_EDGE)) {
                try {
                    String eventId = (String)params.get("EventID");
                    String eventParentId = (String)params.get("EventParentID");
                    String eventRootTransId =
                        (String)params.get("EventRootTransID");

                    EventTracingModelCreator creator =
                        new EventTracingModelCreator(this, params, localTypes,
                                                     model);
                    if (eventId != null) {
                        creator.getEventTracing(graph, eventId, eventParentId,
                                                eventRootTransId,
                                                maxIncomingDistance,
                                                maxOutgoingDistance);
                    } else {
                        creator.getEventTracingByTime(graph, maps, startTime,
                                                      endTime,
                                                      maxIncomingDistance,
                                                      maxOutgoingDistance);
                    }

                    maxIncomingDistance = Integer.MAX_VALUE;
                    maxOutgoingDistance = Integer.MAX_VALUE;
                } catch (SQLException e) {
                    Log.err.recordException(e, LOG_TAG);
                }
            } else {
                time = System.currentTimeMillis();
                Iterator entityIt = maps.iterator();
                Map containingEntityToStartingPoints = new HashMap();
                graph.setContainingToStartingMap(containingEntityToStartingPoints);
                Map unresolveTargets = new HashMap();

                // add starting points to graph
                boolean bpelCheck = false;
                while (entityIt.hasNext()) {
                    Map containingEntity = (Map)entityIt.next();
                    // Deployment location keys are removed, so the containing entity matches model
                    // maps, which do not carry them.
                    HashMap predicateMap = new HashMap(containingEntity);
                    predicateMap.remove("applicationID");
                    predicateMap.remove("infrastructureID");
                    predicateMap.remove("nodeID");
                    predicateMap.remove("containerID");
                    predicateMap.remove("containerTypeID");
                    predicateMap.remove("resourceID");
                    predicateMap.remove("strutsActionID");
                    predicateMap.remove("strutsModuleID");

                    SimpleMapPredicate predicate =
                        new SimpleMapPredicate(predicateMap);
                    if (!bpelCheck &&
                        predicateMap.containsKey("bpelProcessID")) {
                        bpelCheck = true;
                    }
                    Collection targets =
                        findVerticesByPredicate(predicate);
                    log(false,
                        "Containing entity " + containingEntity + " = " +
                        targets);
                    if (targets.size() > 0) {
                        Set startingPoints = new HashSet();
                        // Start points are the target vertices and their descendants in the model
                        // whose type is one of the requested local types.
                        _getAllStartingPoints(startingPoints,
                                              targets, localTypes);

                        // If no target or descendant has a local type, the targets themselves
                        // become start vertices and are recorded as unresolved, to be generalized
                        // to an ancestor after the walk.
                        if (startingPoints.size() > 0) {
                            graph.addStartVertices(startingPoints);
                            containingEntityToStartingPoints.put(containingEntity,
                                                                 startingPoints);
                        } else {
                            // the target is outside the scope of the architecture model,
                            // add it to the graph and filter it out later
                            logError(false,
                                     "Potential invalid scope for containing entity " +
                                     containingEntity);
                            Iterator it = targets.iterator();
                            while (it.hasNext()) {
                                J2EEDependencyVertex target =
                                    (J2EEDependencyVertex)it.next();
                                graph.addStartVertex(target);
                                unresolveTargets.put(target,
                                                     containingEntity);
                                containingEntityToStartingPoints.put(containingEntity,
                                                                     targets);
                            }
                        }
                    } else {
                        logError(false,
                                 "Invalid containing entity " + containingEntity);
                    }
                }

                log(false,
                    "Finish finding starting point in " +
                    (System.currentTimeMillis() - time) +
                    "ms");

                // Each direction has its own searched set, shared across all start vertices.
                // localVertices starts as the start vertices and grows as the walk enters their
                // children and logical implementations.
                time = System.currentTimeMillis();
                // build initial graph with call edges and others
                HashSet incomingSearched = new HashSet();
                HashSet outgoingSearched = new HashSet();
                Map qualifiedTypes = new HashMap();
                boolean traverseSubNode = true;
                Iterator vertexIt =
                        graph.getStartVertices().iterator();

                Set localVertices =
                        new HashSet(graph.getStartVertices());

                while (vertexIt.hasNext()) {
                    J2EEDependencyVertex startingPoint =
                        (J2EEDependencyVertex)vertexIt.next();
                    SimpleMapPredicate contextPredicate = new SimpleMapPredicate();
                    // Each start vertex gets its own context predicate, which the outgoing walk
                    // uses to filter metrics.
                    addStartingPointContext(startingPoint, contextPredicate);

                    long queryStartTime = System.currentTimeMillis();
                    // Outgoing walk from the start at distance 0, with no entering edge and no
                    // qualified vertex yet. Each direction gets a fresh path and a fresh time
                    // budget.
                    _findIncomingAndOutgoingEdges(graph, null,
                            startingPoint,
                            OUTGOING, maxOutgoingDistance,
                            0, filter,
                            localTypes,
                            externalTypes,
                            finalEdgeTypes,
                            outgoingSearched,
                            includeDynamicEdge,
                            traverseSubNode,
                            null,
                            new ArrayList(),
                            startingPoint,
                            null,
                            qualifiedTypes,
                            localVertices,
                            contextPredicate,
                            vertexPredicates,
                            queryStartTime);
                    queryStartTime = System.currentTimeMillis();
                    _findIncomingAndOutgoingEdges(graph, null,
                                                  startingPoint, INCOMING,
                                                  maxIncomingDistance, 0,
                                                  filter, localTypes,
                                                  externalTypes,
                                                  finalEdgeTypes,
                                                  incomingSearched,
                                                  includeDynamicEdge,
                                                  traverseSubNode,
                                                  null,
                                                  new ArrayList(),
                                                  startingPoint,
                                                  null, qualifiedTypes,
                                                  localVertices,
                                                  contextPredicate,
                                                  vertexPredicates,
                                                  queryStartTime);
                }

                log(false,
                    "Finish initial graph in " +
                    (System.currentTimeMillis() - time) +
                    "ms");


                // Each unresolved target is replaced by its nearest ancestor already in the result
                // graph, found by climbing parent names through the model. Its edges move to that
                // ancestor and the containing entity's start set is updated. A target with no such
                // ancestor stays as it is.
                if (unresolveTargets.size() > 0) {
                    Iterator it = unresolveTargets.keySet().iterator();
                    while (it.hasNext()) {
                        J2EEDependencyVertex vertex =
                            (J2EEDependencyVertex)it.next();
                        Map containingEntity =
                            (Map)unresolveTargets.get(vertex);

                        J2EEDependencyVertex qualifiedParent = null;
                        String parentName = vertex.getParentName();
                        while (parentName != null) {
                            qualifiedParent =
                                    (J2EEDependencyVertex)graph.getVertexByName(parentName);
                            if (qualifiedParent != null)
                                break;
                            else {
                                J2EEDependencyVertex p =
                                    (J2EEDependencyVertex)_depGraph.getVertexByName(parentName);
                                if (p == null)
                                    break;
                                parentName = p.getParentName();
                            }
                        }

                        if (qualifiedParent != null) {
                            log(false,
                                "Generalized " + vertex + " to " +
                                qualifiedParent);
                            graph.addStartVertex(qualifiedParent);
                            GraphOperator.transferEdges(graph, vertex,
                                                        qualifiedParent,
                                                        Collections.EMPTY_SET);
                            ((Collection)containingEntityToStartingPoints.get(containingEntity)).add(qualifiedParent);
                            ((Collection)containingEntityToStartingPoints.get(containingEntity)).remove(vertex);
                            graph.removeVertex(vertex);
                        }
                    }
                }

                // build dynamic caller edges
                if (includeDynamicEdge && queryMetricForDynamicEdge) {
                    time = System.currentTimeMillis();
                    // add dynamic edges
                    markDynamicEdges(graph, startTime, endTime,
                                     true);
                    // clean up the graph according to selected edge types
                    if (!edgeTypes.contains(DYNAMIC_CALL_EDGE)) {
                        // When only ACTIVE dynamic edges were asked for, dynamic edges that
                        // markDynamicEdges did not confirm from metrics are removed. A copy of the
                        // edge set is iterated so removal does not disturb the loop.
                        Iterator edgeIt =
                                new HashSet(graph.edgeSet()).iterator();
                        while (edgeIt.hasNext()) {
                            J2EEDependencyEdge edge =
                                (J2EEDependencyEdge)edgeIt.next();
                            if (edge.getJ2EEEdgeType().equals(DYNAMIC_CALL_EDGE) &&
                                !edge.isFromMetric()) {
                                graph.removeEdge(edge);
                            }
                        }
                    }

                    log(false,
                        "Finish dynamic edges in " +
                        (System.currentTimeMillis() - time) +
                        "ms");
                }

                // clean up to find static graph
                // step 1, if fully connected, remove all unconnected nodes in ARCH model first
                time = System.currentTimeMillis();
                // Pruning runs only when the graph has edges and at least one of them has one of
                // the types checked below. Then every vertex without edges is removed, in a second
                // loop so the vertex set is not changed while iterated.
                if (connectivity.equals(FULLY_CONNECTED)) {
                    if (graph.edgeSet().size() != 0) {
                        // first pass to determine whether there are models of interest
                        boolean hasEdges = false;
                        Iterator edgeIt = graph.edgeSet().iterator();
                        while (edgeIt.hasNext()) {
                            J2EEDependencyEdge edge =
                                (J2EEDependencyEdge)edgeIt.next();
                            String edgeType = edge.getJ2EEEdgeType();
                            if (!edgeType.equals(DYNAMIC_CALL_EDGE) &&
                                !edgeType.equals(METHOD_LEVEL) &&
                                !edgeType.equals(DEPLOYMENT_EDGE))
                                continue;
                            hasEdges = true;
                        }

                        if (hasEdges) {
                            // second pass to remove nodes without edges
                            Set toRemove = new HashSet();

                            vertexIt = graph.vertexSet().iterator();
                            while (vertexIt.hasNext()) {
                                J2EEDependencyVertex vertex =
                                    (J2EEDependencyVertex)vertexIt.next();
                                if (graph.edgesOf(vertex).size() == 0) {
                                    toRemove.add(vertex);
                                }
                            }
                            vertexIt = toRemove.iterator();
                            while (vertexIt.hasNext()) {
                                J2EEDependencyVertex vertex =
                                    (J2EEDependencyVertex)vertexIt.next();
                                graph.removeVertex(vertex);
                            }
                        }
                    }
                }
                log(false,
                    "Finish connectivity pruning in " +
                    (System.currentTimeMillis() - time) +
                    "ms");
            }


            // Runs for both the traced and the static path.
            finalizeGraph(model, graph, params, maxIncomingDistance,
                          maxOutgoingDistance, vertexPredicates);

            // An empty result gets one placeholder vertex per containing entity, named by its
            // hierarchical name and mapped as its own start set, so callers always get a vertex
            // back.
            if (graph.vertexSet().size() == 0) {
                // this means the query has returned nothing
                Iterator it = maps.iterator();
                while (it.hasNext()) {
                    Map containingEntity = (Map)it.next();
                    J2EEDependencyVertex vertex =
                        new J2EEDependencyVertex(getHierarchicalName(containingEntity),
                                                 containingEntity, "");
                    graph.addVertex(vertex);

                    graph.getContainingToStartingMap().put(containingEntity,
                                                           Collections.singleton(vertex));
                }
            }
            // Only the full key and, without dynamic edges, the partial key are stored. Dynamic
            // edge data depends on the time window, so those graphs are not reused across windows.
            if (caching) {
                log(false, "Caching " + fullKey + " " + graph.getId());
                _graphCache.put(fullKey, graph);
                if (!includeDynamicEdge) {
                    _graphCache.put(partialKey, graph);
                }
            }

            graph.setContainingEntities(maps);
            graph.setParam(params);

            // Debug dump of each vertex's edges to the query log; any failure here is ignored.
            if (_debug) {
                try {
                    Iterator it = graph.vertexSet().iterator();
                    while (it.hasNext()) {
                        J2EEDependencyVertex vertex =
                            (J2EEDependencyVertex)it.next();
                        J2EEVertexConnectivity conn =
                            graph.getConnectivity(vertex.getName());

                        log(false,
                            "Inbound edges of " + vertex.getName() + ": ");
                        dumpEdges(conn.getInboundEdges(), " ");

                        log(false,
                            "Outgoing edges of " + vertex.getName() + ": ");
                        dumpEdges(conn.getOutboundEdges(), " ");
                    }
                } catch (Exception e) {
                }
            }
            stopRecorder();

        } else {
            log(true, "Cached graph graphid=" + graph.getId() + " found");
        }

        log(true,
            "Architecture model query: , graphid=" + graph.getId() + " ,nodes=" +
            String.valueOf(graph.vertexSet().size()) + ", edges=" +
            String.valueOf(graph.edgeSet().size()) + ", time used=" +
            String.valueOf(System.currentTimeMillis() - now) + " ms");

        return graph;
    }


    /**
     * Convenience form with no vertex context predicates for external resolution.
     */
    protected void finalizeGraph(InfrastructureModel model,
                                 J2EEDependencyGraph graph, Map params,
                                 int maxIncomingDistance,
                                 int maxOutgoingDistance) {
        finalizeGraph(model, graph, params, maxIncomingDistance,
                      maxOutgoingDistance, new MapSet());
    }

    /**
     * Post-processing order: distances are marked and far vertices pruned, external applications
     * are resolved on the pruned graph, levels are assigned, operators collapse the graph if
     * enabled, and counts are checked last so the synthetic Others callers reflect the final
     * edges.
     */
    protected void finalizeGraph(InfrastructureModel model,
                                 J2EEDependencyGraph graph, Map params,
                                 int maxIncomingDistance,
                                 int maxOutgoingDistance,
                                 MapSet vertexPredicates) {
        // mark reachability and prune vertices by distance
        long time = System.currentTimeMillis();
        // Distances default to Integer.MAX_VALUE, which marks a vertex as unreached.
        Counter distances =
                new Counter(Integer.MAX_VALUE);
        int lowestLevel =
                pruneVertexByDistance(graph, distances,
                                      maxIncomingDistance,
                                      maxOutgoingDistance);

        resolveExternalGraphs(model, graph, params, maxIncomingDistance,
                              maxOutgoingDistance, vertexPredicates);

        _assignNodeLevels(graph, distances,
                          lowestLevel);

        log(false,
            "Finish distance pruning in " +
            (System.currentTimeMillis() - time) +
            "ms");
        // collapse model
        if (collapse)
            collapseEdges(model, graph);

        verifyCounts(graph);
    }

    /**
     * Applies each operator registered with the manager, in its order, passing this repository,
     * the descriptor and the root context.
     */
    protected void collapseEdges(InfrastructureModel model,
                                 J2EEDependencyGraph graph) {


        GraphOperatorManager manager = GraphOperatorManager.getInstance();
        Iterator it = manager.getOperators().iterator();

        while (it.hasNext()) {
            GraphOperator op = (GraphOperator)it.next();
            op.operate(model, this, _desc, graph, getDefaultContext());
        }
    }

    /**
     * Adds to the predicate the context keys that identify where a start vertex is entered;
     * outgoing traversal later filters metrics with it. Optionally the entry point keys from the
     * start's execution metrics are added too, but only if every such metric carries one of them.
     */
    protected void addStartingPointContext(J2EEDependencyVertex startingPoint,
                                           SimpleMapPredicate contextPredicate) {
        String[] entryPointKeys =
            { "entryPointID", "entryPointTypeID" };

        if (_filterByEntryPointContext) {
            // if every metric has one of the entrypoint keys, add to filter
            J2EEDependencyGraph executionGraph =
                getExecutionGraph();
            if (executionGraph != null) {
                Set metrics = executionGraph.getMetrics(startingPoint);
                Iterator it = metrics.iterator();
                boolean skipEntryPoint = false;
                SimpleMapPredicate entryPointPredicate =
                    new SimpleMapPredicate();
                while (it.hasNext()) {
                    Map metric = (Map)it.next();
                    Map entryPointContext =
                        Util.getSelectedProperties(metric,
                                                   Arrays.asList(entryPointKeys),
                                                   Collections.EMPTY_LIST);
                    // One metric without entry point keys cancels the entry point filter for this
                    // start.
                    if (entryPointContext.size() > 0) {
                        entryPointPredicate.addPredicate(entryPointContext);
                    } else {
                        skipEntryPoint = true;
                        log(false,
                            "Skipping entrypoint filter because of metric " +
                            metric);
                        break;
                    }
                }
                if (!skipEntryPoint) {
                    contextPredicate.addPredicate(entryPointPredicate.getPredicateMap());
                }
            }
        }

        // The start's own context keys are always added.
        contextPredicate.addPredicate(getContextPredicate(startingPoint.getIDMap()));
        // A web service port type identifies the context, so the context root is dropped; likewise
        // a portlet replaces the struts action.
        if (contextPredicate.getPredicateMap().containsKey("webServicePortTypeID")) {
            // remove context root since they should be the same
            contextPredicate.removePredicate("contextRootID");
        }

        if (contextPredicate.getPredicateMap().containsKey("portletID")) {
            // remove struts action
            contextPredicate.removePredicate("strutsActionID");
        }
    }

    /**
     * For each vertex with incoming edges, compares its event count with the sum over those edges
     * and attributes any surplus to a synthetic 'Others' caller. Example: a vertex with 100 events
     * and incoming edges of 60 and 30 gets an Others edge of 10. A copy of the vertex set is
     * iterated, since the loop adds to the graph.
     */
    private void verifyCounts(J2EEDependencyGraph graph) {
        Iterator it = new HashSet(graph.vertexSet()).iterator();
        while (it.hasNext()) {
            J2EEDependencyVertex vertex =
                (J2EEDependencyVertex)it.next();
            EventInfo info = graph.getEventInfo(vertex);

            List incoming = graph.incomingEdgesOf(vertex);
            if (incoming.size() == 0)
                continue;

            Iterator edgeIt = incoming.iterator();
            int count = 0;
            while (edgeIt.hasNext()) {
                J2EEDependencyEdge edge = (J2EEDependencyEdge)edgeIt.next();
                EventInfo edgeInfo = graph.getEventInfo(edge);
                count += edgeInfo.getEventCount();

            }

            // Only a surplus is handled; a vertex with fewer events than its incoming edges is
            // left as is.
            int extraCount = info.getEventCount() - count;
            if (extraCount > 0) {
                log(true,
                    "Found count issue on " + vertex + ", incoming = " +
                    count + ", vertex = " + info.getEventCount());

                // create a new node
                Map otherMap = new HashMap(vertex.getIDMap());
                otherMap.put("entityTypeID", "J2EE.OTHERS");
                otherMap.put("displayNameID", "Others");
                otherMap.put("classID", "OtherCallers");
                otherMap.put("methodID", "*");

                // The Others vertex is named after the vertex plus ':others', and its edge is
                // marked as from a metric, so it counts as an active dynamic edge.
                J2EEDependencyVertex otherV =
                    new J2EEDependencyVertex(vertex.getName() + ":others",
                                             otherMap, "n/a");
                J2EEDependencyEdge edge =
                    new J2EEDependencyEdge(otherV, vertex, DYNAMIC_CALL_EDGE);
                edge.setFromMetric(true);

                graph.addEdge(edge);
                graph.getEventInfo(edge).setEventCount(extraCount);
            }
        }
    }

    private RotatingFileImpl recorder;

    /**
     * Opens a rotating log file in dir and makes it the active recorder. A failure leaves no
     * recorder, so logging goes only to the manager log.
     */
    public void startRecorder(String dir, String filename, int index,
                              boolean copyOut) {
        try {
            recorder =
                    new RotatingFileImpl("", new File(dir), filename, 10, 32 * 1024 * 1024,
                                         new AbstractLog.DefaultHeaderGenerator());
            setRecorder(recorder);

        } catch (Exception e) {
            _recorder = null;
            Log.warn.msg(LOG_TAG,
                         "Unable to initialize query log: " + e.getMessage() +
                         ", ignore");
        }
    }

    /**
     * Shuts down and detaches the active recorder; later log calls write only to the manager log.
     */
    protected void stopRecorder() {
        if (_recorder != null) {
            _recorder.shutdown();
            _recorder = null;
        }
    }


    /**
     * Marks each start vertex's outgoing (positive) and incoming (negative) distances, then
     * removes vertices outside the allowed range and returns the lowest level seen, which is at
     * most 0. Example: with max outgoing 2 and max incoming 1, vertices at -1 to 2 stay, while -2,
     * 3 and unreached vertices, counted as Integer.MAX_VALUE, are removed.
     */
    protected int pruneVertexByDistance(J2EEDependencyGraph graph,
                                        Counter distances,
                                        int maxIncomingDistance,
                                        int maxOutgoingDistance) {
        // mark distances from the starting points
        Iterator vertexIt = graph.getStartVertices().iterator();
        while (vertexIt.hasNext()) {
            J2EEDependencyVertex vertex =
                (J2EEDependencyVertex)vertexIt.next();
            // A start vertex may already have been removed by an earlier step.
            if (graph.containsVertex(vertex)) {
                new HashSet();
                _markReachability(graph, vertex, 0,
                                  new HashSet(), distances,
                                  OUTGOING);
                _markReachability(graph, vertex, 0,
                                  new HashSet(), distances,
                                  INCOMING);
            }
        }
        int lowestLevel = 0;
        vertexIt = new ArrayList(graph.vertexSet()).iterator();
        while (vertexIt.hasNext()) {
            J2EEDependencyVertex vertex =
                (J2EEDependencyVertex)vertexIt.next();
            // With unlimited distances, as after event tracing, no count exceeds the bounds and no
            // vertex is removed.
            int currentLevel = (int)distances.getCount(vertex);
            lowestLevel = Math.min(lowestLevel, currentLevel);
            if (graph.containsVertex(vertex) &&
                ( currentLevel > maxOutgoingDistance || currentLevel < -maxIncomingDistance)) {
                log(false,
                    "Prune vertex " + vertex + " distance = " +
                    currentLevel);
                graph.removeVertex(vertex);
            }
        }

        return lowestLevel;
    }

    /**
     * Assigns display levels. Each vertex without incoming edges is a source, and levels count
     * outward from it along outgoing edges. If the graph has no source, for example when every
     * vertex lies on a cycle, the marked distances are shifted instead so the lowest becomes level
     * 0.
     */
    private void _assignNodeLevels(J2EEDependencyGraph graph,
                                   Counter distances, int lowestLevel) {

        Counter nodeLevels =
                new Counter(Integer.MAX_VALUE);

        boolean hasSource = false;
        Iterator vertexIt =
                new ArrayList(graph.vertexSet()).iterator();
        while (vertexIt.hasNext()) {
            J2EEDependencyVertex vertex =
                (J2EEDependencyVertex)vertexIt.next();
            lowestLevel =
                    Math.min(lowestLevel, (int)distances.getCount(vertex));
            if (graph.containsVertex(vertex) &&
                graph.incomingEdgesOf(vertex).size() == 0) {
                _markReachability(graph, vertex, 0,
                                  new HashSet(), nodeLevels,
                                  OUTGOING);
                hasSource = true;
            }
        }

        // without a source vertex, shift the distances so the lowest level is the origin
        if (!hasSource) {
            // Example: lowest level -2 gives adj 2, so distance -2 becomes level 0 and distance 1
            // becomes level 3.
            nodeLevels = new Counter(Integer.MAX_VALUE);

            Iterator keyIt = distances.getCounted().iterator();
            int adj = 0 - lowestLevel;
            while (keyIt.hasNext()) {
                J2EEDependencyVertex vertex =
                    (J2EEDependencyVertex)keyIt.next();
                nodeLevels.setCount(vertex,
                                    distances.getCount(vertex) + adj);
            }
        }
        graph.setNodeLevels(nodeLevels);
    }

    /**
     * Follows edges into other applications. Each external vertex with a managed entity is grouped
     * by that entity's applicationID. One called by local vertices triggers an outgoing sub-query,
     * and one that calls local vertices an incoming sub-query. Each sub-query treats the external
     * types as local, sets the opposite distance to 0, lowers the remaining distance by one and
     * raises Hops by one. Its graph is merged, and the placeholders it replaced are removed.
     */
    protected void resolveExternalGraphs(InfrastructureModel model,
                                         J2EEDependencyGraph graph,
                                         Map params,
                                         int maxIncomingDistance,
                                         int maxOutgoingDistance,
                                         MapSet vertexPredicates) {
        // Hops, when present, must be an Integer, unlike the other parameters, which are strings.
        int hops = 0;
        if (params.containsKey("Hops"))
            hops = (Integer)params.get("Hops");

        if (hops < MAX_HOPS) {
            Iterator vertexIt = new ArrayList(graph.vertexSet()).iterator();
            Set outgoingContexts = new HashSet();
            MapList incomingExternalEntities = new MapList();
            MapList outgoingExternalEntities = new MapList();
            MapList incomingLocalEntities = new MapList();
            MapList outgoingLocalEntities = new MapList();
            List allExternals = new ArrayList();
            Map entityToVertex = new HashMap();
            while (vertexIt.hasNext()) {
                J2EEDependencyVertex vertex =
                    (J2EEDependencyVertex)vertexIt.next();
                if (vertex.isExternal()) {
                    log(false, "Working external graph of " + vertex);
                    Map mes =
                        model.getManagedEntityByIDMap(vertex.getJ2EEType(),
                                                      vertex.getIDMap(), null);
                    if (mes.size() > 0) {
                        List incomingEdges =
                            graph.incomingEdgesOf(vertex);
                        if (incomingEdges.size() > 0) {
                            // resolve incoming external edges:
                            ManagedEntity entity =
                                (ManagedEntity)mes.values().iterator().next();
                            // The first managed entity found stands for the vertex. Without an
                            // applicationID the vertex cannot be grouped and is skipped.
                            String appId =
                                (String)entity.getPropertyMap().get("applicationID");
                            if (appId == null) {
                                logError(false,
                                         "App id not found for external entity " +
                                         entity.getPropertyMap());
                                continue;
                            }
                            // trigger outgoing edge resolution
                            outgoingExternalEntities.addToList(appId, entity);
                            // The context predicates recorded on this external vertex during
                            // traversal are passed to the outgoing sub-query.
                            outgoingContexts.addAll(vertexPredicates.getSet(vertex));

                            // The entity's property map keys the placeholder, so the merge can
                            // find it from the sub-query's containing entities.
                            entityToVertex.put(entity.getPropertyMap(),
                                               vertex);

                            Iterator edgeIt = incomingEdges.iterator();
                            while (edgeIt.hasNext()) {
                                J2EEDependencyEdge edge =
                                    (J2EEDependencyEdge)edgeIt.next();
                                incomingLocalEntities.addToList(appId,
                                                                edge.getSource());
                            }
                        }
                        List outgoingEdges =
                            graph.outgoingEdgesOf(vertex);
                        if (outgoingEdges.size() > 0) {
                            ManagedEntity entity =
                                (ManagedEntity)mes.values().iterator().next();
                            String appId =
                                (String)entity.getPropertyMap().get("applicationID");
                            if (appId == null) {
                                logError(false,
                                         "App id not found for external entity " +
                                         entity.getPropertyMap());
                                continue;
                            }
                            // trigger incoming edge resolution
                            incomingExternalEntities.addToList(appId, entity);

                            entityToVertex.put(entity.getPropertyMap(),
                                               vertex);

                            Iterator edgeIt = incomingEdges.iterator();
                            while (edgeIt.hasNext()) {
                                J2EEDependencyEdge edge =
                                    (J2EEDependencyEdge)edgeIt.next();
                                outgoingLocalEntities.addToList(appId,
                                                                edge.getSource());
                            }
                        }
                    } else {
                        logError(false,
                                 "Unable to find valid ME for external entity " +
                                 vertex.getIDMap());
                    }
                    allExternals.add(vertex);
                }
            }

            // Placeholders whose edges were moved onto resolved start vertices; they are removed
            // only after both merge passes.
            Set canRemove = new HashSet();

            Iterator appIt = incomingExternalEntities.getKeys().iterator();
            while (appIt.hasNext()) {
                String appId = (String)appIt.next();
                List incomingExternal =
                    incomingExternalEntities.getList(appId);
                List outgoingLocal = outgoingLocalEntities.getList(appId);

                // Example: with max incoming 3, the incoming sub-query runs with
                // MaxOutgoingDistance 0 and MaxIncomingDistance 2.
                Map newParams = new HashMap(params);
                newParams.put("MaxOutgoingDistance", String.valueOf(0));
                newParams.put("MaxIncomingDistance",
                              String.valueOf(maxIncomingDistance - 1));
                newParams.put("LocalTypes",
                              params.get("ExternalTypes"));
                newParams.put("knownOutgoingEntities", outgoingLocal);
                newParams.put("Hops", new Integer(hops + 1));
                J2EEDependencyGraph incomingGraph =
                    model.getArchitectureModel(incomingExternal,
                                               newParams, -1);

                boolean remove = false;
                if (incomingGraph != null) {
                    _mergeExternalGraph(graph, incomingGraph,
                                        entityToVertex, canRemove, true);

                }
            }

            appIt = outgoingExternalEntities.getKeys().iterator();
            while (appIt.hasNext()) {
                String appId = (String)appIt.next();
                List outgoingExternal =
                    outgoingExternalEntities.getList(appId);
                List incomingLocal = incomingLocalEntities.getList(appId);

                Map newParams = new HashMap(params);
                newParams.put("MaxIncomingDistance", String.valueOf(0));
                newParams.put("MaxOutgoingDistance",
                              String.valueOf(maxOutgoingDistance - 1));
                newParams.put("LocalTypes",
                              params.get("ExternalTypes"));
                newParams.put("knownIncomingEntities", incomingLocal);
                newParams.put("Hops", new Integer(hops + 1));
                newParams.put("outgoingPredicates", outgoingContexts);
                J2EEDependencyGraph outgoingGraph =
                    model.getArchitectureModel(outgoingExternal,
                                               newParams, -1);

                boolean remove = false;
                if (outgoingGraph != null) {
                    _mergeExternalGraph(graph, outgoingGraph,
                                        entityToVertex, canRemove, false);
                }
            }


            Iterator vIt = canRemove.iterator();
            while (vIt.hasNext()) {
                J2EEDependencyVertex vertex =
                    (J2EEDependencyVertex)vIt.next();
                log(false, "Removing external vertex " + vertex);
                graph.removeVertex(vertex);
            }
        }
    }

    /**
     * Copies the sub-query's vertices, with their event info and metrics, and its edges, with
     * their event info, into graph. For an outgoing merge the sub-query's start vertices are not
     * copied as vertices. Then the edges of each placeholder are moved onto the start vertices
     * resolved for its containing entity, and the placeholder is marked for removal.
     */
    private void _mergeExternalGraph(J2EEDependencyGraph graph,
                                     J2EEDependencyGraph externalGraph,
                                     Map entityToVertex, Set canRemove,
                                     boolean incoming) {
        Map containingToStartingMap =
            externalGraph.getContainingToStartingMap();
        // All start vertices the sub-query resolved, across its containing entities.
        Set startingPoints = new HashSet();
        Iterator it = containingToStartingMap.values().iterator();

        while (it.hasNext()) {
            Collection starting = (Collection)it.next();
            startingPoints.addAll(starting);
        }

        it = externalGraph.vertexSet().iterator();
        while (it.hasNext()) {
            J2EEDependencyVertex vertex =
                (J2EEDependencyVertex)it.next();

            if (!incoming && startingPoints.contains(vertex))
                continue;

            graph.addVertex(vertex);
            graph.getEventInfo(vertex).add(externalGraph.getEventInfo(vertex));
            graph.addMetrics(vertex, externalGraph.getMetrics(vertex));
        }

        it = externalGraph.edgeSet().iterator();
        while (it.hasNext()) {
            J2EEDependencyEdge edge =
                (J2EEDependencyEdge)it.next();
            graph.addEdge(edge, externalGraph.getEventInfo(edge));
        }

        if (containingToStartingMap != null) {

            it = containingToStartingMap.keySet().iterator();
            while (it.hasNext()) {
                Map containing = (Map)it.next();
                J2EEDependencyVertex externalVertex =
                    (J2EEDependencyVertex)entityToVertex.get(containing);
                Collection starting =
                    (Collection)containingToStartingMap.get(containing);

                Iterator sIt = starting.iterator();
                while (sIt.hasNext()) {
                    J2EEDependencyVertex start =
                        (J2EEDependencyVertex)sIt.next();
                    // transfer the edges of the external vertex to the starting point
                    GraphOperator.transferEdges(graph, externalVertex,
                                                start,
                                                Collections.EMPTY_SET);
                    canRemove.add(externalVertex);
                }
            }
        }
    }

    /**
     * Sorted hierarchical names of the containing entities, so the same set gives the same cache
     * key in any order.
     */
    private String toContainingEntitiesStr(List maps) {
        TreeSet ts = new TreeSet();
        Iterator it = maps.iterator();
        while (it.hasNext()) {
            Map m = (Map)it.next();
            ts.add(this.getHierarchicalName(m));
        }
        return ts.toString();
    }

    /**
     * Rebuilds the edges linking this application to others from the topology model's references.
     * Each edge backed by a metric is also placed in the execution edge cache under the metric's
     * edge id, so buildExecutionEdge reuses it instead of resolving that call again. Logs to its
     * own recorder, which is always closed in finally.
     */
    private void buildTopologyGraph(InfrastructureModel model,
                                    Map containingEntity) {
        startRecorder(_desc.getMetaDir(), "topo-execution-analysis.csv", 1,
                      false);

        try {
            HashSet edges = new HashSet();

            TopologyModel topoModel =
                    ArchitectureModelManager.getTopologyModel(model);
            Iterator refIt =
                    topoModel.getTopologyReferences().iterator();
            while (refIt.hasNext()) {
                TopologyModel.TopologicalReference reference =
                    (TopologyModel.TopologicalReference)refIt.next();
                Map source = reference.getSourceMap();
                Map dest = reference.getDestMap();
                Map metric = reference.getMetric();
                if (metric != null) {
                    String entityType =
                        (String)metric.get("entityTypeID");
                    if (entityType.equals("J2EE.JAXRPC")) {
                    }
                }

                J2EEDependencyEdge edge =
                    _buildExternalEdge(model, containingEntity, source,
                                       dest, metric);
                // Edges without a metric are dropped; only metric-backed topology edges are kept.
                if (edge != null && metric != null) {
                    String cacheId =
                        new CacheKeyGenerator(metric).getEdgeId();
                    log(false,
                        "Created topological edge " + edge +
                        " because of " + source + ", Cache id = " +
                        cacheId);
                    _executionEdgeCache.addToSet(cacheId, edge);
                    _executionVertexCache.put(edge, cacheId);
                    edges.add(edge);
                }
            }

            // Replaced wholesale, so references that have vanished no longer yield edges.
            _topologyEdges = edges;
        } finally {
            stopRecorder();
        }
    }


    /**
     * Turns one topology reference into an edge touching this application, or returns null. If the
     * source belongs to the application or is an ESB service, a local source vertex is found, and
     * the destination is a local vertex or a new external one. Otherwise, or if no source is found
     * while the destination is local, the destination must exist and the source becomes a new
     * external vertex. LOGICAL_IMPL edges point destination to source; DYNAMIC_CALL edges source
     * to destination.
     */
    private J2EEDependencyEdge _buildExternalEdge(InfrastructureModel model,
                                                  Map containingEntity,
                                                  Map source, Map dest,
                                                  Map metric) {
        log(false, "Examine topological metric " + metric);

        J2EEDependencyEdge edge = null;
        boolean sourceInApp = isFromThisAppContext(source);
        boolean destInApp = false;

        // The destination is tested against the containing entity's application keys, not through
        // entry point values.
        destInApp = isInSameAppMap(dest, containingEntity);

        // A copy without node, cluster and JNDI keys, which model maps lack, so predicate lookups
        // can match.
        dest = new HashMap(dest);

        dest.remove("nodeID");
        dest.remove("clusterID");
        dest.remove("jndiNameID");

        if (sourceInApp || destInApp) {

            List sourceVertices = null;
            String edgeType = null;
            List destVertices = null;

            String type = (String)source.get("entityTypeID");
            boolean isESB = type != null && type.startsWith("ESB.BusinessService");

            boolean tryDest = true;
            // An ESB service source is handled like a local one even when it lies outside this
            // application.
            if (sourceInApp || isESB) {
                // source is found, connect up
                tryDest = false;
                sourceVertices =
                        findVerticesByPredicate(new SimpleMapPredicate(source));
                edgeType = DYNAMIC_CALL_EDGE;

                // With no source vertex, the metric itself becomes the source. A Java caller is
                // resolved by caller instance class and method in strict mode; a reference
                // starting with 'http' is resolved by predicate and gives a LOGICAL_IMPL edge; any
                // other source gives no edge.
                if (sourceVertices.size() == 0) {
                    if (metric == null)
                        return null;

                    // check if metric has more specific source
                    source = metric;
                    if (source.containsKey("callerClassID")) {
                        String classId =
                            (String)source.get("callerInstanceClassID");
                        String methodId =
                            (String)source.get("callerMethodID");
                        String moduleId =
                            (String)source.get("moduleID");
                        String compId =
                            (String)source.get("componentID");

                        sourceVertices =
                                getBestMatchVerticesForClassMethod(moduleId, compId,
                                                                   classId,
                                                                   methodId,
                                                                   true);
                        edgeType = DYNAMIC_CALL_EDGE;
                    } else if (source.get("referenceID") != null &&
                               ((String)source.get("referenceID")).startsWith("http")) {
                        sourceVertices =
                                findVerticesByPredicate(new SimpleMapPredicate(source));

                        edgeType = LOGICAL_IMPL_EDGE;
                    } else {
                        // just ignore non-java entry point
                        return null;
                    }
                }

                // Several source vertices are narrowed to those sharing the source's context root,
                // if any do.
                if (sourceVertices.size() > 1) {
                    List results = new ArrayList();
                    Iterator it = sourceVertices.iterator();
                    while (it.hasNext()) {
                        J2EEDependencyVertex vertex =
                            (J2EEDependencyVertex)it.next();
                        if (this.contextMatch(vertex.getIDMap(), source,
                                              "contextRootID") ||
                            this.contextMatch(vertex.getIDMap(), source,
                                              "contextRootID") ||
                            this.contextMatch(vertex.getIDMap(), source,
                                              "contextRootID"))
                            results.add(vertex);
                    }
                    if (results.size() > 0)
                        sourceVertices = results;
                }
                if (sourceVertices.size() > 0) {
                    // found a source, find destination
                    J2EEDependencyVertex sourceV =
                        (J2EEDependencyVertex)sourceVertices.get(0);
                    J2EEDependencyVertex destV = null;
                    // A destination outside the application becomes an external vertex; one inside
                    // reuses the first matching vertex or creates it.
                    if (!destInApp) {
                        destV =
                                createExternalVertex(dest,
                                                     getParentVertexName(dest,
                                                                         false));

                    } else {
                        destVertices =
                                findVerticesByPredicate(new SimpleMapPredicate(dest));
                        if (destVertices.size() > 0) {
                            destV =
                                    (J2EEDependencyVertex)destVertices.get(0);
                        } else
                            destV =
                                    createVertex(dest,
                                                 getParentVertexName(dest,
                                                                     false));
                    }

                    if (edgeType.equals(LOGICAL_IMPL_EDGE)) {
                        edge =
                                new J2EEDependencyEdge(destV, sourceV, edgeType);
                        if (metric != null)
                            edge.addMetric(metric);
                    } else if (edgeType.equals(DYNAMIC_CALL_EDGE)) {
                        edge =
                                new J2EEDependencyEdge(sourceV, destV, edgeType);
                        if (metric != null)
                            edge.addMetric(metric);
                        log(false,
                            "Created topology edge " + edge + " from " +
                            source);
                    }
                } else if (sourceVertices.size() == 0 && destInApp) {
                    // No local source but a local destination: fall through to the
                    // destination-first branch below.
                    tryDest = true;
                    logError(false,
                             "Unable to identified source node of topology edge " +
                             source + " -> " + dest + ". Trying dest");
                } else {
                    logError(false,
                             "Unable to identified source node of topology edge " +
                             source + " -> " + dest + ". Edge not created");
                }
            }

            // Destination first: the destination must exist under its exact hierarchical name, and
            // the source is built from metric maps or taken as given.
            if (tryDest) {
                // source is not found, check if dest is found
                String name = getHierarchicalName(dest);
                J2EEDependencyVertex vertex =
                    (J2EEDependencyVertex)_depGraph.getVertexByName(name);
                if (vertex != null) {
                    destVertices = Collections.singletonList(vertex);
                } else {
                    destVertices = Collections.EMPTY_LIST;
                }

                Map sourceMap = null;
                // A Java caller is looked up among metric maps with the same location keys plus
                // its instance class and method, falling back to the declared caller class.
                if (source.containsKey("callerInstanceClassID")) {
                    String classId =
                        (String)source.get("callerInstanceClassID");
                    String methodId =
                        (String)source.get("callerMethodID");

                    Map idMap =
                        Util.getSelectedProperties(source,
                                                   Arrays.asList(new String [] { "infrastructureID", "resourceID", "applicationID", "moduleID", "componentID" }),
                                                   TopologyModel.IGNORE_VALUES);
                    idMap.put("classID", classId);
                    idMap.put("methodID", methodId);
                    try {
                        Collection sourceMaps =
                            meTable.getMaps(new SimpleMapPredicate(idMap));
                        if (sourceMaps.size() == 0) {
                            idMap.put("classID",
                                      source.get("callerClassID"));
                            sourceMaps =
                                    meTable.getMaps(new SimpleMapPredicate(idMap));
                        }

                        HashSet sources = new HashSet();
                        String entityType = null;
                        Iterator it =
                            new ArrayList(sourceMaps).iterator();
                        // Keeps maps that describe the callee side, with no caller or node keys,
                        // and share a context root or EJB with the source. The first entity type
                        // seen is remembered for the fallback search.
                        while (it.hasNext()) {
                            Map m = (Map)it.next();
                            if (!m.containsKey("callerClassID") && // weed out caller
                                !m.containsKey("nodeID") &&
                                (this.contextMatch(m, source,
                                                   "contextRootID") ||
                                 this.contextMatch(m, source, "ejbID") ||
                                 this.contextMatch(m, source,
                                                   "contextRootID"))) {
                                // In a clustered topology the container id is dropped, so the
                                // source is not bound to one container.
                                Map theSource = new HashMap(m);
                                // if the topology is clustered, make the container id null
                                if (isClustered(theSource))
                                    theSource.remove("containerID");
                                sources.add(theSource);
                            }

                            if (entityType == null)
                                entityType =
                                        (String)m.get("entityTypeID");
                        }
                        // No metric map fitted: the infrastructure model is searched with the
                        // first entity type seen.
                        if (sources.size() == 0 && entityType != null) {
                            idMap.put("entityTypeID", entityType);
                            sourceMaps =
                                    model.searchManagedEntityByIDMap(idMap);
                            it = sourceMaps.iterator();
                            while (it.hasNext()) {
                                Map m =
                                    ((ManagedEntity)it.next()).getPropertyMap();
                                Map theSource = new HashMap(m);
                                sources.add(theSource);
                            }
                        }

                        if (sources.size() <= 0) {
                            logError(false,
                                     "Unable to resolve source node of topology edge " +
                                     source + " -> " + dest +
                                     ". Edge not created");
                            return null;
                        }
                        // Any one of the candidate sources is used; the set gives no order.
                        sourceMap =
                                new HashMap((Map)sources.iterator().next());
                    } catch (Exception e) {
                        Log.err.recordException(e, LOG_TAG);
                        return null;
                    }
                    edgeType = DYNAMIC_CALL_EDGE;
                } else {
                    // Without a caller instance class the source map is used directly: a reference
                    // without a metric becomes a LOGICAL_IMPL link, one with a metric a dynamic
                    // call.
                    sourceMap = new HashMap(source);
                    if (metric == null) {
                        edgeType = LOGICAL_IMPL_EDGE;
                    } else {
                        edgeType = DYNAMIC_CALL_EDGE;
                    }
                }


                // The source always becomes an external vertex; a missing entity type defaults to
                // 'External'.
                if (destVertices.size() > 0) {
                    if (!sourceMap.containsKey("entityTypeID"))
                        sourceMap.put("entityTypeID", "External");
                    J2EEDependencyVertex sourceV =
                        createExternalVertex(sourceMap,
                                             getParentVertexName(sourceMap,
                                                                 false));
                    J2EEDependencyVertex destV =
                        (J2EEDependencyVertex)destVertices.get(0);

                    if (edgeType.equals(LOGICAL_IMPL_EDGE)) {
                        edge =
                                new J2EEDependencyEdge(destV, sourceV, edgeType);
                        if (metric != null)
                            edge.addMetric(metric);
                    } else if (edgeType.equals(DYNAMIC_CALL_EDGE)) {
                        log(false,
                            "Created topology edge " + edge + " from " +
                            source);
                        edge =
                                new J2EEDependencyEdge(sourceV, destV, edgeType);
                        if (metric != null)
                            edge.addMetric(metric);
                    }
                } else {
                    logError(true,
                             "Unable to identified dest node of topology edge " +
                             source + " -> " + dest + ". Edge not created");
                }
            }
        }

        return edge;
    }

    /**
     * True only when both maps hold the key and the entity's value equals the metric's; a key
     * missing from either map gives false.
     */
    private boolean contextMatch(Map entity, Map metric, String propertyKey) {
        if (entity.containsKey(propertyKey)) {
            if (metric.containsKey(propertyKey)) {
                return entity.get(propertyKey).
                        equals(metric.get(propertyKey));
            } else {
                return false;
            }
        }

        return false;
    }

    /**
     * Collects targets and their descendants in the model whose type is in localTypes, recursing
     * through children by parent name. Descendants are searched even under a target that does not
     * qualify. Relies on the parent hierarchy having no cycles.
     */
    private void _getAllStartingPoints(Set results, Collection targets,
                                       Set localTypes) {
        Iterator vertexIt = targets.iterator();
        while (vertexIt.hasNext()) {
            J2EEDependencyVertex vertex =
                (J2EEDependencyVertex)vertexIt.next();
            if (localTypes.contains(vertex.getJ2EEType())) {
                results.add(vertex);
            }

            // add the children as well
            Collection subVertices =
                _depGraph.getVerticesWithParent(vertex.getName());
            _getAllStartingPoints(results, subVertices, localTypes);
        }
    }

    private void dumpEdges(Collection edges, String prefix) {
        Iterator it = edges.iterator();
        while (it.hasNext()) {
            J2EEDependencyEdge edge = (J2EEDependencyEdge)it.next();
            log(false,  edge.toString() + " " + edge.getRepresentedEdges());
        }
    }

    /**
     * Synthetic caller for calls with no known caller. Every model key is 'n/a' and the root
     * context is kept, so the name is 'n/a:n/a:n/a:n/a' and all such calls share one vertex name.
     */
    public J2EEDependencyVertex createNAMethod() {
        Map m = new HashMap(getDefaultContext());
        m.put("displayNameID", "n/a");
        m.put("elementID", "n/a");
        m.put("moduleID", "n/a");
        m.put("componentID", "n/a");
        m.put("classID", "n/a");
        m.put("methodID", "n/a");
        m.put("entityTypeID", "EntryPoint");
        return this.createVertex(m, "n/a");
    }

    /**
     * The root entity's ID map, or an empty map before a model is loaded.
     */
    protected Map getDefaultContext() {
        if (this._rootEntity != null) {
            return this._rootEntity.getIDMap();
        }
        return new HashMap();
    }

    /**
     * Builds one OR predicate selecting the metric maps of this application and returns the
     * matches. With no known classes it returns the immutable empty set without querying.
     */
    protected Set getExecutionMaps(ManagedEntityTable meTable) {
        Set maps = new HashSet();
        Map predicate = new HashMap();

        // The root's resourceID, or '$' when none is known.
        String resourceId = "$";
        if (_rootEntity != null) {
            String resId = (String)_rootEntity.getIDMap().get("resourceID");
            if (resId != null) {
                resourceId = resId;
            }
        }

        Set allClasses = new HashSet(_allValues.getSet("classID"));
        OrMapPredicate orPred = new OrMapPredicate();
        if (allClasses.size() != 0) {
            HashSet callers = new HashSet(allClasses);
            callers.add("n/a");
            // For each entry point key with recorded values, three alternatives: callers among the
            // known classes or 'n/a', asynchronous callers matched by caller instance class, and
            // custom entity calls with '$' as caller class.
            for (int i = 0; i < ENTRY_POINT_KEYS.length; i++) {
                Set values = _allValues.getSet(ENTRY_POINT_KEYS[i]);
                if (values.size() > 0) {
                    // method entry
                    predicate = new HashMap();
                    predicate.put("resourceID", resourceId);
                    predicate.put(ENTRY_POINT_KEYS[i], values);
                    predicate.put("callerClassID", callers); // direct
                    predicate.put("instanceClassID", "$");
                    orPred.addPredicate(new SimpleMapPredicate(predicate));

                    // async callback like MDB
                    predicate = new HashMap();
                    predicate.put("resourceID", resourceId);
                    predicate.put(ENTRY_POINT_KEYS[i], values);
                    predicate.put("callerInstanceClassID", callers); // async
                    predicate.put("instanceClassID", "$");
                    orPred.addPredicate(new SimpleMapPredicate(predicate));

                    // indirect methods
                    predicate = new HashMap();
                    predicate.put("resourceID", resourceId);
                    predicate.put(ENTRY_POINT_KEYS[i], values);
                    predicate.put("callerClassID", "$"); // indirect
                    predicate.put("instanceClassID", "$");
                    predicate.put("entityTypeID",
                                  CUSTOMENTITY_CLASS);
                    orPred.addPredicate(new SimpleMapPredicate(predicate));
                }
            }

            // Calls of JMS client, EJB client or connection pool type made from known classes.
            Set callerTypes =
                    new HashSet(Arrays.asList(new String[] { "J2EE.JMSClient", "J2EE.EJBClient",
                                                "J2EE.JDBC.ConnectionPool"
                        }));
            predicate = new HashMap();
            predicate.put("resourceID", resourceId);
            predicate.put("callerClassID", allClasses);
            predicate.put("instanceClassID", "$");
            predicate.put("entityTypeID", callerTypes);
            orPred.addPredicate(new SimpleMapPredicate(predicate));

            // Calls whose instance class is a known class, and custom entity calls, close the
            // alternatives.
            predicate = new HashMap();
            predicate.put("resourceID", resourceId);
            predicate.put("callerClassID", "$");
            predicate.put("instanceClassID", allClasses);
            orPred.addPredicate(new SimpleMapPredicate(predicate));

            // add custom entity
            predicate = new HashMap();
            predicate.put("resourceID", resourceId);
            predicate.put("callerClassID", "$");
            predicate.put("instanceClassID", "$");
            predicate.put("entityTypeID",
                          CUSTOMENTITY_CLASS);
            orPred.addPredicate(new SimpleMapPredicate(predicate));

            log(false, "Execution Predicate: " + orPred.getPredicates());


            maps.addAll(meTable.getMaps(orPred));
            return maps;
        }
        return Collections.EMPTY_SET;
    }

    /**
     * Returns the execution graph, rebuilding it only when there is none, the metric table size or
     * the topology edge count changed, or caching is off (the default). A rebuild adds edges for
     * each resolvable call metric and every DYNAMIC_CALL topology edge, then may store the result.
     * Failures are logged; the previous graph, or the partly built new one if there was none, is
     * returned.
     */
    protected J2EEDependencyGraph buildExecutionGraph() {
        J2EEDependencyGraph executionGraph = new J2EEDependencyGraph("Execution model", 0, 0);

        try {
            Set reuseEdges = new HashSet();

            if (_executionGraph == null ||
                _executionModelId != meTable.size() || _topologyEdges.size() != _topoEdgeSize || !cachingOn) {
                // The caller's recorder is saved here and restored in finally, since this build
                // logs to its own file.
                RotatingFile origRecorder = _recorder;
                startRecorder(_metaDir, "execution-analysis.csv", 1, false);

                try {
                    long now = System.currentTimeMillis();
                    Collection maps = getExecutionMaps(meTable);

                    Iterator it = maps.iterator();
                    while (it.hasNext()) {
                        Map m = (Map)it.next();
                        if (_debug)
                            log(false, "Examining " + Util.mapToString(m));
                        buildExecutionEdge(executionGraph, m, reuseEdges);
                    }

                    // Topology call edges are added with their metrics on the target, linking
                    // calls into and out of the application.
                    it = _topologyEdges.iterator();
                    while (it.hasNext()) {
                        J2EEDependencyEdge edge =
                            (J2EEDependencyEdge)it.next();
                        if (DYNAMIC_CALL_EDGE.equals(edge.getJ2EEEdgeType())) {
                            log(false ,
                                "Add topology edge " + edge +
                                ", metrics = " + edge.getMetrics() +
                                " CacheId = " +
                                _executionVertexCache.get(edge));
                            executionGraph.addEdge(edge);
                            executionGraph.addMetrics((J2EEDependencyVertex)edge.getTarget(),
                                    edge.getMetrics());
                        }
                    }

                    log(true,
                        "Built execution graph in " +
                        (System.currentTimeMillis() - now) + "ms" +
                        ", checking " + maps.size() + " maps, reused " +
                        reuseEdges.size() + " cached edges");
                    // Without the execution cache the remembered size is not updated, so later
                    // calls rebuild unless the table happens to have that old size.
                    if (_useExecutionCache)
                        _executionModelId = meTable.size();
                    _topoEdgeSize = _topologyEdges.size();
                    _executionGraph = executionGraph;
                    if (STORE_EXECUTION_GRAPH) {
                        _storeDependencyGraph(_executionGraph,
                                              _metaDir + File.separator +
                                              "execution-model.xml");
                    }

                } finally {
                    stopRecorder();
                    setRecorder(origRecorder);
                }
            }
        } catch (Exception e) {
            logException(true, e);
        }

        // After a failure before any build, the new, possibly partial graph becomes the kept one.
        if (_executionGraph == null)
            _executionGraph = executionGraph;

        return _executionGraph;
    }


    protected J2EEDependencyGraph getExecutionGraph() {
        return _executionGraph;
    }

    /**
     * Turns one metric map into dynamic call edges in executionGraph. Maps of other applications,
     * and maps without instanceClassID or entityTypeID, are skipped, and only maps with a
     * callerClassID make edges. Destination and source are resolved to vertices, each list cached
     * under its key, and edges are made only when exactly one source and one destination resolve.
     */
    private void buildExecutionEdge(J2EEDependencyGraph executionGraph, Map m,
                                    Set reuseEdges) {
        String applicationId = (String)m.get("applicationID");
        // Maps with an applicationID of another application are skipped; maps without one go on.
        if (applicationId != null && (this.isFromThisAppContext(m) == false)) {
            return;
        }

        String callerClassId = (String)m.get("callerClassID");
        String callerMethodId = (String)m.get("callerMethodID");
        String entityTypeId = (String)m.get("entityTypeID");
        String moduleId = (String)m.get("moduleID");
        String compId = (String)m.get("componentID");
        String classId = (String)m.get("instanceClassID");
        String methodId = (String)m.get("methodID");
        String matchingClassId = (String)m.get("classID");

        // Both the runtime class and the entity type are needed for the keys, so maps lacking them
        // are logged and skipped.
        if (classId == null || classId.length() == 0) {
            Log.err.msg(LOG_TAG,
                        "Cannot find instance class id on the metric map " +
                        m);
            return;
        }

        if (entityTypeId == null) {
            Log.err.msg(LOG_TAG,
                        "Encounter metric with no entityTypeID " + m);
            return;
        }

        // The same keys that index topology edges and that markDynamicEdges computes; see
        // CacheKeyGenerator.
        CacheKeyGenerator keys = new CacheKeyGenerator(m);
        String destCacheId = keys.getDestId();
        String sourceCacheId = keys.getSourceId();
        String edgeCacheId = keys.getEdgeId();

        // Metrics without callerClassID make no edge here.
        if (callerClassId != null) {
            Set cachedEdges = Collections.EMPTY_SET;
            // A call already resolved reuses its edges: the metric is added to each and the edges
            // join the new graph, skipping all vertex resolution.
            if (_useExecutionCache &&
                _executionEdgeCache.hasSetFor(edgeCacheId)) {
                cachedEdges =
                        _executionEdgeCache.getSet(edgeCacheId.toString());
                Iterator edgeIt = cachedEdges.iterator();

                while (edgeIt.hasNext()) {
                    J2EEDependencyEdge edge =
                        (J2EEDependencyEdge)edgeIt.next();
                    edge.addMetric(m);
                    executionGraph.addEdge(edge);
                }
                reuseEdges.add(edgeCacheId.toString());

                return;
            }

            List mdb = new ArrayList();

            // ok then try to find destination
            List destMethods = null;
            // A cached destination list, even an empty one, is used as is; on a miss the
            // destination is resolved and cached below.
            if (_useExecutionCache)
                destMethods =
                        (List)_executionVertexCache.get(destCacheId.toString());
            if (destMethods == null) {
                destMethods = Collections.EMPTY_LIST;

                // Construct custom entity
                if (entityTypeId != null &&
                    entityTypeId.indexOf("CustomEntity") != -1) {
                    // Custom entity callee: a user class and method vertex pair is created, and a
                    // metric tied to another application's entry point is skipped.
                    J2EEDependencyVertex dest =
                        createUserMethodVertex(classId, methodId);
                    destMethods = Collections.singletonList(dest);

                    boolean hasContextKey =
                        m.containsKey("contextRootID") || m.containsKey("ejbID") ||
                        m.containsKey("webServicePortTypeID");
                    if (hasContextKey && !isFromThisAppContext(m)) {
                        log(false, "Skip unrelated metric " + m);
                        return;
                    }

                } else {
                    // Strict match by module and component. With several matches, a metric
                    // carrying bpelProcessID keeps those of the same process.
                    destMethods =
                            getBestMatchVerticesForClassMethod(moduleId, compId,
                                                               classId,
                                                               methodId, true);
                    if (destMethods.size() > 1) {
                        if (m.containsKey("bpelProcessID")) {
                            String bpelId = (String)m.get("bpelProcessID");
                            List result = new ArrayList();
                            Iterator methodIt = destMethods.iterator();
                            while (methodIt.hasNext()) {
                                J2EEDependencyVertex method =
                                    (J2EEDependencyVertex)methodIt.next();
                                String processId =
                                    (String)method.getIDMap().get("bpelProcessID");
                                if (processId != null &&
                                    processId.equals(bpelId)) {
                                    result.add(method);
                                    log(false,
                                        "Found bpel destMethod " + method);
                                }
                            }
                            if (result.size() > 0) {
                                destMethods = result;
                            } else
                                logError(false,
                                         "Expecting unique destination node for " +
                                         compId + ":" + classId + "#" +
                                         methodId);
                        } else
                            logError(false,
                                     "Expecting unique destination node for " +
                                     compId + ":" + classId + "#" +
                                     methodId);
                    } else if (destMethods.size() == 0) {
                        // No vertex found and no SQL statement: JMS clients and other types are
                        // resolved through the infrastructure model below.
                        if (!m.containsKey("sqlStatementID") &&
                            !m.containsKey("sqlStatementID$0")) {

                            if (entityTypeId != null) {
                                if (entityTypeId.equals("J2EE.JMSClient")) {
                                    if (m.containsKey("jndiNameID")) {
                                        // This JMS client vertex exists only in the execution
                                        // graph; it is named by the destination cache id and not
                                        // added to the model.
                                        J2EEDependencyVertex client =
                                            new J2EEDependencyVertex(destCacheId.toString(),
                                                                     new HashMap(m),
                                                                     "n/a");
                                        destMethods =
                                                Collections.singletonList(client);

                                        // look up the message driven bean listening on the destination
                                        Map mePredicate = new HashMap();
                                        // Message-driven beans are found by an onMessage method
                                        // listening on the client's JNDI name, first as the
                                        // destination name, then as a reference name.
                                        mePredicate.put("destinationJndiNameID",
                                                        m.get("jndiNameID"));
                                        mePredicate.put("methodID",
                                                        "onMessage");

                                        Map entities =
                                            _infrastructureModel.getManagedEntityByIDMap("J2EE.Component.EJB.Instrumentable.Method",
                                                                                         mePredicate,
                                                                                         null);
                                        if (entities.size() == 0) {
                                            // try reference
                                            mePredicate = new HashMap();
                                            mePredicate.put("referenceJNDINameID",
                                                            m.get("jndiNameID"));
                                            mePredicate.put("methodID",
                                                            "onMessage");
                                            entities =
                                                    _infrastructureModel.getManagedEntityByIDMap("J2EE.Component.EJB.Instrumentable.Method",
                                                                                                 mePredicate,
                                                                                                 null);
                                        }

                                        if (entities.size() > 0) {
                                            log(false,
                                                "Found mdb " + entities +
                                                " for jmsclient " + m);
                                            Iterator entityIt =
                                                entities.values().iterator();
                                            while (entityIt.hasNext()) {
                                                Map entity =
                                                    new HashMap(((ManagedEntity)entityIt.next()).getPropertyMap());
                                                String appId =
                                                    (String)entity.get("applicationID");
                                                // A bean is local only when it has an applicationID
                                                // of this application; a local bean must already
                                                // exist in the model, an external one is created.
                                                boolean isExternal = true;
                                                if (appId != null &&
                                                    this.isFromThisAppContext(entity))
                                                    isExternal = false;
                                                J2EEDependencyVertex vertex =
                                                    null;
                                                if (isExternal) {
                                                    vertex =
                                                            this.createExternalVertex(entity,
                                                                                      "n/a");
                                                    mdb.add(vertex);
                                                } else {
                                                    vertex =
                                                            (J2EEDependencyVertex)_depGraph.getVertexByName(getHierarchicalName(entity));
                                                    if (vertex != null)
                                                        mdb.add(vertex);
                                                    else
                                                        logError(false,
                                                                 "Unable to resolve local mdb " +
                                                                 m);
                                                }
                                            }
                                            // Stored so later cache hits on this destination can
                                            // restore the bean list.
                                            _mdbMapping.put(destCacheId.toString(),
                                                            mdb);
                                        } else
                                            logError(false,
                                                     "Unable to resolve mdb " +
                                                     mePredicate);
                                    } else {
                                        logError(false,
                                                 "No jndiNameID in JMSClient metric " +
                                                 m);
                                    }
                                } else {

                                    // Other callee types are looked up in the infrastructure model
                                    // by location, class and method keys; instanceClassID is added
                                    // to each result so it carries the runtime class.
                                    Map mePredicate =
                                        Util.getSelectedProperties(m,
                                                                   Arrays.asList(new String[] { "resourceID", "applicationID", "moduleID",
                                                                                 "componentID",
                                                                                 "classID",
                                                                                 "methodID" }),
                                                                   Collections.EMPTY_SET);
                                    Map entities =
                                        _infrastructureModel.getManagedEntityByIDMap(entityTypeId,
                                                                                     mePredicate,
                                                                                     null);
                                    if (entities.size() > 0) {
                                        destMethods = new ArrayList();
                                        Iterator entityIt =
                                            entities.values().iterator();
                                        while (entityIt.hasNext()) {
                                            Map entity =
                                                new HashMap(((ManagedEntity)entityIt.next()).getPropertyMap());
                                            entity.put("instanceClassID",
                                                       classId);
                                            String appId =
                                                (String)entity.get("applicationID");
                                            boolean isExternal = true;
                                            if (appId != null &&
                                                this.isFromThisAppContext(entity))
                                                isExternal = false;

                                            J2EEDependencyVertex vertex =
                                                null;

                                            if (isExternal) {
                                                // An external callee is created only when the caller
                                                // is known, the caller is not found among metric
                                                // maps of the callee's own application, and the
                                                // class name lacks one fixed prefix.
                                                if (!callerClassId.equals("n/a")) {
                                                    // do not create the vertex if the caller is known in the same app
                                                    boolean canCreate =
                                                        true;
                                                    Map sourcePredicate =
                                                        new HashMap();
                                                    if (appId != null) {
                                                        sourcePredicate.put("applicationID",
                                                                            appId);
                                                        sourcePredicate.put("classID",
                                                                            callerClassId);
                                                        sourcePredicate.put("methodID",
                                                                            callerMethodId);
                                                        sourcePredicate.put("resourceID",
                                                                            entity.get("resourceID"));
                                                        Collection source =
                                                            meTable.getMaps(new SimpleMapPredicate(sourcePredicate));
                                                        if (source.size() >
                                                            0)
                                                            canCreate =
                                                                    false;
                                                    }

                                                    // skip com.bea.wlw classes
                                                    if (classId.startsWith("com.bea.wlw"))
                                                        canCreate =
                                                                false;

                                                    if (canCreate) {
                                                        vertex =
                                                                this.createExternalVertex(entity,
                                                                                          "n/a");
                                                        destMethods.add(vertex);
                                                    }
                                                }
                                            } else {
                                                // A local callee reuses the model vertex of that
                                                // name or creates it with parent 'n/a'.
                                                String name =
                                                    getHierarchicalName(entity);
                                                vertex =
                                                        (J2EEDependencyVertex)_depGraph.getVertexByName(name);
                                                if (vertex == null)
                                                    vertex =
                                                            this.createVertex(entity,
                                                                              "n/a");
                                                destMethods.add(vertex);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // create jdbc
                            String moduleName = "n/a";
                            if (_desc != null)
                                moduleName = _desc.getName();
                            // A call with an SQL statement becomes a synthetic JDBC method under
                            // the descriptor's name, or 'n/a' without a descriptor, passing the
                            // metric's entity type as the forced type.
                            destMethods =
                                    createNonInstrumentableMethod(moduleName, classId,
                                                                  methodId,
                                                                  "JDBC",
                                                                  (String)m.get("entityTypeID"));
                        }
                    }
                }
                // Caching the list, even when empty or ambiguous, means this destination is
                // resolved once for as long as the cache lives; nothing in this class clears it.
                _executionVertexCache.put(destCacheId.toString(),
                                          destMethods);
            } else {
                log(false,
                    "Found dest cached vertex for " + destCacheId.toString() +
                    " size=" + destMethods.size());
                // On a cache hit the bean list comes from _mdbMapping, or is null if this
                // destination had none.
                mdb = (List)_mdbMapping.get(destCacheId.toString());
            }

            if (destMethods.size() == 1) {

                List sourceMethods = null;
                if (_useExecutionCache)
                    sourceMethods =
                            (List)_executionVertexCache.get(sourceCacheId.toString());
                if (sourceMethods == null) {
                    sourceMethods = Collections.EMPTY_LIST;
                    // A caller of 'n/a' is either a JMS delivery, when the callee is an onMessage
                    // bean method with a destination JNDI name, or an unknown caller mapped to the
                    // shared n/a vertex.
                    if (callerClassId.equals("n/a")) {
                        // Special case for jms
                        if (entityTypeId.equals("J2EE.Component.EJB.Instrumentable.Method") &&
                            methodId.equals("onMessage") &&
                            m.containsKey("destinationJndiNameID")) {
                            // Every JMS client metric whose JNDI name is the destination or
                            // reference name becomes a source vertex. With more than one, no edge
                            // is made below, because the source is ambiguous.
                            Map predicateMap = new HashMap();
                            Set jndiNames = new HashSet();
                            if (m.containsKey("destinationJndiNameID"))
                                jndiNames.add(m.get("destinationJndiNameID"));
                            if (m.containsKey("referenceJNDINameID"))
                                jndiNames.add(m.get("referenceJNDINameID"));
                            if (jndiNames.size() > 0) {
                                predicateMap.put("jndiNameID", jndiNames);
                                predicateMap.put("entityTypeID",
                                                 "J2EE.JMSClient");
                                Collection jmsMaps =
                                    meTable.getMaps(new SimpleMapPredicate(predicateMap));
                                Iterator jmsIt =
                                    jmsMaps.iterator();
                                List jmsCalls =
                                    new ArrayList();
                                while (jmsIt.hasNext()) {
                                    Map jmsMap =
                                        (Map)jmsIt.next();
                                    J2EEDependencyVertex v =
                                        createVertex(jmsMap, "n/a");
                                    jmsCalls.add(v);
                                }
                                _jmsMapping.put(sourceCacheId.toString(),
                                                jmsCalls);
                                sourceMethods = jmsCalls;
                            }
                        } else {
                            sourceMethods =
                                    Collections.singletonList(this.createNAMethod());
                        }

                    } else if (isCustomEntity(callerClassId)) {
                        // Custom entity caller: its class and method vertices stand for the
                        // source.
                        J2EEDependencyVertex vertex =
                            createUserMethodVertex(callerClassId,
                                                   callerMethodId);
                        sourceMethods = Collections.singletonList(vertex);
                    } else {
                        // Non-strict match without creation, so an unknown caller yields no vertex
                        // rather than a synthetic one.
                        sourceMethods =
                                getBestMatchVerticesForClassMethod(moduleId, compId,
                                                                   callerClassId,
                                                                   callerMethodId,
                                                                   false);

                        // In a CustomClassArchModel an unmatched caller is searched among other
                        // entities with the same location and class, and each match becomes an
                        // external source vertex.
                        if (this instanceof CustomClassArchModel) {
                            if (sourceMethods.size() == 0) {
                                // try again, see if we can find in other entity
                                Map mePredicate =
                                    Util.getSelectedProperties(m,
                                                               Arrays.asList(new String[] { "infrastructureID", "resourceID", "applicationID", "moduleID",
                                                                             "componentID"
                                                                             }),
                                                               Collections.EMPTY_SET);
                                mePredicate.put("classID", callerClassId);
                                mePredicate.put("methodID", callerMethodId);

                                Collection metrics =
                                    meTable.getMaps(new SimpleMapPredicate(mePredicate));
                                if (metrics.size() > 0) {
                                    // source is outside the scope of the application
                                    Map metricEntity =
                                        (Map)metrics.iterator().next();
                                    String sourceEntityType =
                                        (String)metricEntity.get("entityTypeID");
                                    Map entities =
                                        _infrastructureModel.getManagedEntityByIDMap(sourceEntityType,
                                                                                     mePredicate,
                                                                                     null);
                                    if (entities.size() > 0) {
                                        sourceMethods = new ArrayList();
                                        Iterator entityIt =
                                            entities.values().iterator();
                                        while (entityIt.hasNext()) {
                                            Map entity =
                                                new HashMap(((ManagedEntity)entityIt.next()).getPropertyMap());
                                            J2EEDependencyVertex vertex =
                                                this.createExternalVertex(entity,
                                                                          "n/a");
                                            sourceMethods.add(vertex);
                                        }
                                    }
                                }
                            }
                        }
                        // fall back to an n/a caller for JspControlRenderer
                        else if (sourceMethods.size() == 0 &&
                                 callerClassId.equals("com.bea.netuix.servlets.controls.application.laf.JspControlRenderer")) {
                            // This one renderer class is treated as an unknown caller when no
                            // vertex matches it.
                            log(false,
                                "Add " + "JspControlRenderer" +
                                " as NA caller");
                            sourceMethods =
                                    Collections.singletonList(this.createNAMethod());
                        }
                    }
                    // The source list is cached under the source key, even when empty.
                    _executionVertexCache.put(sourceCacheId.toString(),
                                              sourceMethods);
                } else {
                    log(false,
                        "Found source cached vertex for " +
                        sourceCacheId.toString() + " size = " +
                        sourceMethods.size());
                }

                if (sourceMethods.size() == 1) {
                    Iterator destIt = destMethods.iterator();
                    while (destIt.hasNext()) {
                        J2EEDependencyVertex dest =
                            (J2EEDependencyVertex)destIt.next();

                        Iterator sourceIt = sourceMethods.iterator();
                        while (sourceIt.hasNext()) {
                            J2EEDependencyVertex source =
                                (J2EEDependencyVertex)sourceIt.next();

                            // A call between two external vertices is not part of this
                            // application's graph.
                            if (source.isExternal() && dest.isExternal())
                                continue;

                            // Web application callers are checked against the metric's context
                            // root; see _isDynamicCaller.
                            if (!_isDynamicCaller(m, dest, source))
                                continue;

                            J2EEDependencyEdge edge =
                                new J2EEDependencyEdge(source, dest,
                                                       DYNAMIC_CALL_EDGE);
                            edge.addMetric(m);

                            // Every edge made for this metric is cached under its edge id, so the
                            // next build reuses it and adds later metrics to it.
                            _executionEdgeCache.addToSet(edgeCacheId.toString(),
                                                         edge);
                            executionGraph.addEdge(edge);
                            log(false,
                                "Created edge " + edge + " because " + m +
                                " edgeId " + edgeCacheId);

                            // When the matched class differs from the runtime class and either the
                            // metric's type or the matched class is a custom entity, a JAVA_IMPL
                            // edge links the callee to a method vertex of the matched class, so
                            // traversal can continue through it.
                            if (!matchingClassId.equals(classId) &&
                                ((entityTypeId != null &&
                                  (entityTypeId.equals(CUSTOMENTITY_CLASS) ||
                                   entityTypeId.equals(CUSTOMENTITY_METHOD))) ||
                                 isCustomEntity(matchingClassId))) {

                                J2EEDependencyVertex superClass =
                                    createUserMethodVertex(matchingClassId,
                                                           methodId);
                                J2EEDependencyEdge implEdge =
                                    new J2EEDependencyEdge(dest, superClass,
                                                           JAVA_IMPL_EDGE);
                                implEdge.addMetric(m);

                                executionGraph.addEdge(implEdge);
                                log(false,
                                    "Created edge " + edge + " because " + m +
                                    " edgeId " + edgeCacheId);
                                _executionEdgeCache.addToSet(edgeCacheId.toString(),
                                                             implEdge);
                            }

                            // A JMS send also links the callee vertex to each listening bean, so
                            // traversal continues past the queue.
                            if (mdb != null && mdb.size() > 0) {
                                Iterator mdbIt = mdb.iterator();
                                while (mdbIt.hasNext()) {
                                    J2EEDependencyVertex mdbVertex =
                                        (J2EEDependencyVertex)mdbIt.next();
                                    J2EEDependencyEdge mdbEdge =
                                        new J2EEDependencyEdge(dest,
                                                               mdbVertex,
                                                               DYNAMIC_CALL_EDGE);
                                    mdbEdge.addMetric(m);

                                    executionGraph.addEdge(mdbEdge);
                                    log(false,
                                        "Created mdb edge " + mdbEdge +
                                        " because " + m + " edgeId " +
                                        edgeCacheId);
                                    _executionEdgeCache.addToSet(edgeCacheId.toString(),
                                                                 mdbEdge);
                                    _mdbMapping.put(edgeCacheId.toString(),
                                                    mdbEdge);
                                }
                            }
                        }
                    }
                } else if (sourceMethods.size() > 1) {
                    // Ambiguous or missing sources and destinations are only logged; no edge is
                    // made for this metric.
                    logError(false,
                             "Warning: found ambiguous source nodes " +
                             sourceMethods);
                } else {
                    logError(false,
                             "Warning: expecting source node for " +
                             sourceCacheId + " in " + m);
                }
            } else if (destMethods.size() > 1) {
                logError(false,
                         "Warning: found ambiguous dest nodes " + destMethods);
            } else {
                logError(false,
                         "Warning: expecting dest node for " + destCacheId +
                         " in " + m);
            }
        }
    }

    /**
     * A class counts as custom when the metric table holds a custom entity map for it.
     */
    protected boolean isCustomEntity(String classId) {
        return getCustomEntityMetricMaps(classId).size() > 0;
    }

    /**
     * Searches by instance class first, then by declared class; any lookup failure gives an empty
     * set.
     */
    protected Collection getCustomEntityMetricMaps(String classId) {
        SimpleMapPredicate predicate = new SimpleMapPredicate();

        predicate.setPredicate("instanceClassID", classId);
        predicate.setPredicate("entityTypeID",
                               CUSTOMENTITY_CLASS);

        try {
            Collection maps = meTable.getMaps(predicate);
            if (maps.size() > 0)
                return maps;

            predicate = new SimpleMapPredicate();
            predicate.setPredicate("classID", classId);
            predicate.setPredicate("entityTypeID",
                                   CUSTOMENTITY_CLASS);

            maps = meTable.getMaps(predicate);

            return maps;
        } catch (Exception e) {
            return Collections.EMPTY_SET;
        }
    }

    /**
     * Finds or creates the class and method vertices for a custom entity and returns the method.
     * Each vertex prefers the infrastructure model's entity map and otherwise uses the built map.
     * The class has parent 'n/a' and the method has the class. Returns null on any failure.
     */
    private J2EEDependencyVertex createUserMethodVertex(String classId,
                                                        String methodId) {
        try {
            Map idMap = new HashMap();

            // The root's resourceID scopes the lookups when one is known.
            if (_rootEntity != null) {
                String resourceId =
                    (String)_rootEntity.getIDMap().get("resourceID");
                if (resourceId != null)
                    idMap.put("resourceID", resourceId);
            }

            idMap.put("classID", classId);
            idMap.put("displayNameID", classId);
            idMap.put("entityTypeID",
                      J2EEDependencyRepository.CUSTOMENTITY_CLASS);

            Map result =
                _infrastructureModel.getManagedEntityByIDMap(J2EEDependencyRepository.CUSTOMENTITY_CLASS,
                                                             idMap, null);
            J2EEDependencyVertex userClass = null;
            if (result.size() > 0) {
                ManagedEntity classEntity =
                    (ManagedEntity)result.values().iterator().next();
                userClass =
                        this.createVertex(classEntity.getPropertyMap(), "n/a");
            } else
                userClass = this.createVertex(idMap, "n/a");

            // The same map is extended for the method, so the method lookup also carries the class
            // keys.
            idMap.put("methodID", methodId);
            idMap.put("entityTypeID",
                      J2EEDependencyRepository.CUSTOMENTITY_METHOD);
            idMap.put("displayNameID", classId + "#" + methodId);

            result =
                    _infrastructureModel.getManagedEntityByIDMap(J2EEDependencyRepository.CUSTOMENTITY_METHOD,
                                                                 idMap, null);

            J2EEDependencyVertex userMethod = null;
            if (result.size() > 0) {
                ManagedEntity methodEntity =
                    (ManagedEntity)result.values().iterator().next();
                userMethod =
                        this.createVertex(methodEntity.getPropertyMap(), userClass.getName());
            } else
                userMethod = this.createVertex(idMap, userClass.getName());

            return userMethod;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Rejects a call only when the source is a web application method, the metric names a
     * non-empty context root, the destination is not a local web application method, and the
     * source has a different context root. Example: a source in '/a' with metric root '/b' calling
     * an EJB gives false; the same source calling a local web method gives true.
     */
    private boolean _isDynamicCaller(Map metricMap, J2EEDependencyVertex dest,
                                     J2EEDependencyVertex source) {
        boolean results = true;
        String webAppId = (String)metricMap.get("contextRootID");
        boolean sourceIsWebApp =
            "J2EE.Component.WebApp.Instrumentable.Method".equals(source.getIDMap().get("entityTypeID"));

        if (sourceIsWebApp) {
            if (webAppId != null) {
                boolean destIsWebApp =
                    "J2EE.Component.WebApp.Instrumentable.Method".equals(dest.getIDMap().get("entityTypeID"));
                if (!destIsWebApp || dest.isExternal()) {
                    if (webAppId != null && webAppId.length() > 0) {
                        // means we must match the context root
                        String sourceWebAppId =
                            (String)source.getIDMap().get("contextRootID");
                        if (sourceWebAppId != null &&
                            !sourceWebAppId.equals(webAppId)) {
                            results = false;
                        }
                    }
                }
            }
        }

        return results;
    }

    // mark dynamic edges active and add call counts from the metrics
    protected void markDynamicEdges(J2EEDependencyGraph graph,
                                    long startTime, long endTime,
                                    boolean showCallcount) {
        log(false, "Marking dynamic edges");

        // Indexes the graph's vertices by the edge id of each of their metrics, and its dynamic
        // call edges by the edge ids of theirs. Only vertex metrics enter the query predicate.
        MapSet idToVertex = new MapSet();
        MapSet idToEdges = new MapSet();
        Set allMetrics = new HashSet();

        Iterator it = graph.vertexSet().iterator();
        while (it.hasNext()) {
            J2EEDependencyVertex vertex =
                (J2EEDependencyVertex)it.next();
            Set metrics = graph.getMetrics(vertex);
            Iterator metricIt = metrics.iterator();
            while (metricIt.hasNext()) {
                Map metric = (Map)metricIt.next();
                String cacheId = this.generateMetricId(metric);
                idToVertex.addToSet(cacheId, vertex);
                allMetrics.add(metric);
            }
        }

        it = graph.edgeSet().iterator();
        while (it.hasNext()) {
            J2EEDependencyEdge edge =
                (J2EEDependencyEdge)it.next();
            if (edge.getJ2EEEdgeType().equals(DYNAMIC_CALL_EDGE)) {
                Set metrics = edge.getMetrics();
                Iterator metricIt = metrics.iterator();
                while (metricIt.hasNext()) {
                    Map metric = (Map)metricIt.next();
                    String cacheId = this.generateMetricId(metric);
                    idToEdges.addToSet(cacheId, edge);
                }
            }
        }

        // One alternative per vertex metric map; with none, no query runs.
        OrMapPredicate pred = new OrMapPredicate();
        it = allMetrics.iterator();
        while (it.hasNext()) {
            Map metric = (Map)it.next();
            pred.addPredicate(new SimpleMapPredicate(metric));
        }

        try {
            if (pred.getPredicates().size() > 0) {
                TimeContext timeContext =
                        new TimeContext(startTime, endTime);

                // Runs the named UI provider query for the time window; each result key map is
                // matched back by its edge id.
                Map maps =
                    getMetricMaps(timeContext, pred,
                                  "Query.Instrumentation.IndirectCalls.WithWebApp.New");

                log(false, "Found metrics: " + maps.size());
                int mark = 0;
                it = maps.keySet().iterator();
                while (it.hasNext()) {
                    Map m = (Map)it.next();
                    String edgeCacheId = this.generateMetricId(m);
                    Set edges = idToEdges.getSet(edgeCacheId);
                    EventInfo info = (EventInfo)maps.get(m);
                    if (_debug)
                        log(false, "Marking callcount for metric " + m);
                    // A result matching no edge is credited to the vertices carrying that metric,
                    // such as entry points. Otherwise each matching edge is marked as from a
                    // metric and, with showCallcount, the counts go to both the edge and its
                    // target.
                    if (edges.size() == 0) {
                        // this should be marked on vertex,
                        Set vertices = idToVertex.getSet(edgeCacheId);
                        if (vertices.size() > 0) {
                            Iterator vertexIt = vertices.iterator();
                            while (vertexIt.hasNext()) {
                                J2EEDependencyVertex vertex =
                                    (J2EEDependencyVertex)vertexIt.next();
                                log(false,
                                    "Entrypoint " + vertex +
                                    ", callcount = " +
                                    info.getEventCount());
                                if (showCallcount)
                                    graph.getEventInfo(vertex).add(info);
                            }
                        } else {
                            logError(false,
                                     "Unknown edgeCacheId " + edgeCacheId +
                                     " not found");
                        }
                    } else {
                        log(false,
                            "Found " + edges.size() + " edges for cache id " +
                            edgeCacheId + " found");
                        Iterator edgeIt = edges.iterator();
                        while (edgeIt.hasNext()) {
                            J2EEDependencyEdge edge =
                                (J2EEDependencyEdge)edgeIt.next();
                            log(false,
                                "Mark " + edge + " active, callcount=" +
                                info.getEventCount());
                            edge.setFromMetric(true);
                            if (showCallcount) {
                                // mark on the edge and its target
                                graph.getEventInfo(edge).add(info);
                                J2EEDependencyVertex target =
                                    (J2EEDependencyVertex)edge.getTarget();
                                graph.getEventInfo(target).add(info);
                            }
                            mark++;
                        }
                    }
                }
                log(false, "Marked " + mark + " edges as active");
            }
        } catch (Exception e) {
            // Any error ends the marking; edges marked so far stay marked.
            if (_recorder != null)
                logException(false, e);
            Log.err.recordException(e, LOG_TAG);
        }
    }

    /**
     * Edge id of a metric as built by CacheKeyGenerator; the map needs entityTypeID.
     */
    protected String generateMetricId(Map metric) {
        CacheKeyGenerator keyGen = new CacheKeyGenerator(metric);
        return keyGen.getEdgeId();
    }

    public Map getMetricMaps(TimeContext timeContext, Map predicate,
                             String queryName) {
        return getMetricMaps(timeContext, new SimpleMapPredicate(predicate),
                             queryName);
    }

    /**
     * Runs a metric query through the UI provider and returns each row's non-empty key values
     * mapped to an EventInfo. The first two data cells are duration and event count; with five or
     * more cells, the third to fifth are arrivals and minimum and maximum response time. A null
     * result gives an empty map, and rows with equal key maps overwrite earlier ones.
     */
    public Map getMetricMaps(TimeContext timeContext,
                             PropertyMapPredicate predicate,
                             String queryName) {
        Map maps = new HashMap();
        // query the metrics through the UI provider
        UIProviderManager uiMan = UIProviderManager.getInstance();
        Map contextMap = new HashMap();
        contextMap.put(ViewContext.QUERY_CONTEXT_PREDICATE, predicate);
        Query query =
            uiMan.createQueryInstance(queryName, timeContext, contextMap);
        List keys =
                new ArrayList(Arrays.asList(new String[] { "resourceID", "applicationID", "callerInstanceClassID",
                                      "callerClassID", "callerMethodID",
                                      "classID",
                                      "methodID", "moduleID", "targetURLID",
                                      "bpelDomainID", "bpelProcessID",
                                      "bpelProcessNodeLabelID",
                                      "bpelActivityTypeID" }));
        ResultData rst =
            ((GenericQuery)query).executeMetricQuery(keys, "classID");

        if (rst != null) {

            String[] headers = rst.getKeyColumnNames();
            for (int i = 0; i < rst.rowCount(); i++) {
                Map m = new HashMap();
                String[] keyValues = rst.getRowKeys(i);
                for (int j = 0; j < headers.length; j++) {
                    String value = keyValues[j];
                    if (value != null && value.length() > 0)
                        m.put(headers[j], keyValues[j]);
                }
                Cell[] data = rst.getRowData(i);
                long duration = data[0].longValue();
                int visitCount = data[1].intValue();
                EventInfo info = new EventInfo();
                info.setDuration(duration);
                info.setEventCount(visitCount);
                if (data.length >= 5) {
                    int arrival = data[2].intValue();
                    int min = data[3].intValue();
                    int max = data[4].intValue();
                    info.setArrivals(arrival);
                    info.setResponseTimeMin(min);
                    info.setResponseTimeMax(max);
                }

                maps.put(m, info);
            }
        }
        return maps;
    }

    /**
     * Climbs from vertex through parent names in the model until a vertex whose type is in
     * vertexTypes, and returns it, or null if the chain ends first. External vertices return
     * themselves. Results, including null, are memoized in searched. Example: a method vertex with
     * a component type wanted climbs method, class, component.
     */
    public J2EEDependencyVertex getQualifiedVertex(J2EEDependencyGraph graph,
                                                   J2EEDependencyVertex vertex,
                                                   Set vertexTypes,
                                                   Map searched) {
        if (vertex.isExternal()) {
            return vertex;
        } else if (!searched.containsKey(vertex)) {
            J2EEDependencyVertex result = null;
            J2EEDependencyVertex current = vertex;
            while (current != null) {
                if (vertexTypes.contains(current.getJ2EEType()) ||
                    vertex.isExternal()) {
                    result = current;
                    break;
                } else if (current.getParentName() == null) {
                    break;
                } else {
                    J2EEDependencyVertex parent =
                        (J2EEDependencyVertex)_depGraph.getVertexByName(current.getParentName());
                    // A missing parent ends the climb with null, and a vertex that is its own
                    // parent ends it too.
                    if (parent == null) {
                        log(false,
                            "Warning: Cannot find parent vertex " +
                            current.getParentName() + " for " +
                            current.getName() + " for " + vertex);
                        searched.put(vertex, null);
                        break;
                    } else if (current == parent) {
                        log(false,
                            "Found vertex " + current.getName() +
                            " has itself as parent");
                        break;
                    } else {
                        current = parent;
                    }
                }
            }

            searched.put(vertex, result);
            return result;
        } else {
            return (J2EEDependencyVertex)searched.get(vertex);
        }
    }

    /**
     * Records distances from a start: OUTGOING adds 1 per call edge, INCOMING subtracts 1, and
     * implementation edges keep the distance. A vertex is updated when unset or when the new
     * distance is closer to 0 than the stored one, and only then are its edges followed. Example:
     * a vertex first marked -3 and later reached at -1 becomes -1.
     */
    protected void _markReachability(J2EEDependencyGraph graph,
                                     J2EEDependencyVertex start,
                                     long currentDistance, Set visited,
                                     Counter counter, int mode) {
        long distance = counter.getCount(start);
        if (!visited.contains(start)) {
            boolean canSet = false;
            // A vertex already at 0, such as another start vertex, is not overwritten once the
            // walk has left its own start.
            if (visited.size() > 0 && distance == 0) {
                // ignore this node as it is traversed already
                canSet = false;
            } else if (distance == counter.getDefValue()) {
                canSet = true;
            } else if (mode == INCOMING) {
                if (currentDistance == 0 || distance < currentDistance) {
                    canSet = true;
                }
            } else {
                if (distance > currentDistance) {
                    canSet = true;
                }
            }
            visited.add(start);
            if (canSet) {
                boolean traverse = true;
                // Outgoing walks stop at a JMS client whose incoming edges carry fewer events than
                // the client itself; the client still gets its distance.
                if (mode == OUTGOING &&
                    start.getJ2EEType().equals("J2EE.JMSClient")) {
                    EventInfo info = new EventInfo();
                    Iterator edgeIt =
                        graph.incomingEdgesOf(start).iterator();
                    while (edgeIt.hasNext()) {
                        J2EEDependencyEdge edge =
                            (J2EEDependencyEdge)edgeIt.next();
                        info.add(graph.getEventInfo(edge));

                    }
                    EventInfo vertexInfo = graph.getEventInfo(start);
                    if (info.getEventCount() < vertexInfo.getEventCount()) {
                        traverse = false;
                    }
                }

                counter.setCount(start, currentDistance);
                log(false,
                    "Mark vertex " + start + " as " + currentDistance);
                start.setDistance((int)currentDistance);

                if (traverse) {
                    Iterator it = graph.edgesOf(start).iterator();
                    while (it.hasNext()) {
                        J2EEDependencyEdge edge =
                            (J2EEDependencyEdge)it.next();

                        // implementation edges keep the same distance
                        boolean isImpl =
                                edge.getJ2EEEdgeType().equals(LOGICAL_IMPL_EDGE) ||
                                edge.getJ2EEEdgeType().equals(JAVA_IMPL_EDGE);

                        if (isImpl) {
                            _markReachability(graph,
                                              edge.getTheOtherVertex(start),
                                              currentDistance, visited,
                                              counter, mode);
                        } else if (mode == INCOMING &&
                                   edge.isIncomingEdgeOf(start)) {
                            _markReachability(graph,
                                              edge.getTheOtherVertex(start),
                                              currentDistance - 1, visited,
                                              counter, mode);
                        } else if (mode == OUTGOING &&
                                   edge.isOutgoingEdgeOf(start)) {
                            _markReachability(graph,
                                              edge.getTheOtherVertex(start),
                                              currentDistance + 1, visited,
                                              counter, mode);
                        }
                    }
                }

            }
            // Removing the vertex makes visited guard only the current path, so a vertex reached
            // again by another path is revisited.
            visited.remove(start);
        }

    }

    /**
     * Overload with an empty context predicate.
     */
    protected boolean _findIncomingAndOutgoingEdges(J2EEDependencyGraph graph,
                                                    J2EEDependencyEdge theEdge,
                                                    J2EEDependencyVertex start,
                                                    int mode,
                                                    int maxDistance,
                                                    int distance,
                                                    PropertyMapPredicate filter,
                                                    Set localVertexTypes,
                                                    Set externalVertexTypes,
                                                    Set edgeTypes,
                                                    Set visited,
                                                    boolean checkDynamicEdges,
                                                    boolean traverseSubNode,
                                                    String callingContext,
                                                    List path,
                                                    J2EEDependencyVertex lastQualifiedVertex,
                                                    String edgeType,
                                                    Map qualifiedTypeCache,
                                                    Set localVertices,
                                                    MapSet vertexMetrics,
                                                    long startTime) {
        return _findIncomingAndOutgoingEdges(graph, theEdge, start, mode,
                                             maxDistance, distance, filter,
                                             localVertexTypes,
                                             externalVertexTypes, edgeTypes,
                                             visited, checkDynamicEdges,
                                             traverseSubNode, callingContext,
                                             path, lastQualifiedVertex,
                                             edgeType, qualifiedTypeCache,
                                             localVertices,
                                             new SimpleMapPredicate(),
                                             vertexMetrics, startTime);
    }

    /**
     * Depth-first walk from start, entered through theEdge, which is null at a start or a
     * sub-node. Raw edges collect in path; when the walk reaches a vertex that qualifies under the
     * local or external types, one summary edge from the last qualified vertex is added to graph
     * with the metrics of the nearest dynamic call edge on the path, and the path restarts.
     * Returns false only when the time budget is spent or a stop class is met. Distances are
     * passed through unchanged; pruning enforces them later.
     */
    protected boolean _findIncomingAndOutgoingEdges(J2EEDependencyGraph graph,
                                                    J2EEDependencyEdge theEdge,
                                                    J2EEDependencyVertex start,
                                                    int mode,
                                                    int maxDistance,
                                                    int distance,
                                                    PropertyMapPredicate filter,
                                                    Set localVertexTypes,
                                                    Set externalVertexTypes,
                                                    Set edgeTypes,
                                                    Set visited,
                                                    boolean checkDynamicEdges,
                                                    boolean traverseSubNode,
                                                    String callingContext,
                                                    List path,
                                                    J2EEDependencyVertex lastQualifiedVertex,
                                                    String edgeType,
                                                    Map qualifiedTypeCache,
                                                    Set localVertices,
                                                    SimpleMapPredicate p_contextPredicate,
                                                    MapSet vertexMetrics,
                                                    long queryStartTime) {
        long elapse =
                System.currentTimeMillis() - queryStartTime;
        // The budget counts from queryStartTime, so once it is spent every later branch of this
        // start and direction returns at once.
        if (elapse > ALLOWED_ELAPSED) {
            log(false, "Query elapsed exceeded");
            return false;
        }


        boolean isLocal = localVertices.contains(start);

        // An edge already being walked or already on the path is not entered again; the start call
        // passes a null edge.
        if (!visited.contains(theEdge) && !path.contains(theEdge)) {
            String flag = null;
            SimpleMapPredicate newContextPredicate =
                new SimpleMapPredicate(p_contextPredicate);


            if (theEdge != null) {

                // A DEPLOYMENT edge turns on sub-node traversal for the rest of this branch.
                traverseSubNode =
                        traverseSubNode || theEdge.getJ2EEEdgeType().equals(DEPLOYMENT_EDGE);

                // Removed again at the end of this call, except when a stop class returns early,
                // which leaves the edge marked for the rest of this direction's walk.
                visited.add(theEdge);
                if (mode == INCOMING) {
                    J2EEDependencyVertex target =
                        (J2EEDependencyVertex)theEdge.getTarget();
                    String targetClassName = target.getClassName();
                    J2EEDependencyVertex source =
                        (J2EEDependencyVertex)theEdge.getSource();
                    String sourceClassName = source.getClassName();
                    // Calls into a local vertex from an 'n/a' caller or from one fixed renderer
                    // class have no caller context, so their metrics go to the last qualified
                    // vertex.
                    if (localVertices.contains(target) &&
                        sourceClassName != null &&
                        (sourceClassName.equals("n/a") ||
                         sourceClassName.equals("com.bea.netuix.servlets.controls.application.laf.JspControlRenderer"))) {
                        // special case for notifications where there are no namespace, add the target of the edge to the set
                        Set metrics = theEdge.getMetrics();
                        log(false,
                            "Add n/a incoming metrics " +
                            theEdge.getMetrics() +
                            " to " + lastQualifiedVertex);
                        graph.addMetrics(lastQualifiedVertex, metrics);
                    }
                    if (stopClasses.contains(sourceClassName)) {
                        log(false,
                            "Stop traversal with stopclass " +
                            sourceClassName);
                        return false;
                    }

                    // Incoming walks prepend, so path[0] is always the edge nearest the vertex
                    // reached last.
                    path.add(0, theEdge);
                    flag = "incoming";
                    // For an unknown caller under a BPEL process, the metrics are added only at
                    // the process root method.
                    if (theEdge.getJ2EEEdgeType().equals(DYNAMIC_CALL_EDGE) &&
                        sourceClassName != null &&
                        sourceClassName.equals("n/a")) {
                        log(false, "Checking incoming metrics");

                        if (lastQualifiedVertex != null) {
                            String entityType =
                                lastQualifiedVertex.getJ2EEType();
                            if (entityType.equals("BPEL.Process")) {
                                // check to see we are at the root
                                if (target.getMethod() == null ||
                                    target.getMethod().equals("BpPrc0.default")) {
                                    Set metrics = theEdge.getMetrics();
                                    log(false,
                                        "Add n/a incoming metrics " +
                                        theEdge.getMetrics() + " to " +
                                        lastQualifiedVertex);
                                    graph.addMetrics(lastQualifiedVertex,
                                                     metrics);
                                } else {
                                    log(false,
                                        "Skipping n/a metrics " +
                                        theEdge.getMetrics());
                                }
                            }
                        }
                    }
                } else {
                    J2EEDependencyVertex target =
                        (J2EEDependencyVertex)theEdge.getTarget();
                    String classname = target.getClassName();
                    if (stopClasses.contains(classname)) {
                        log(false,
                            "Stop traversal with stopclass " + classname);
                        return false;
                    }

                    // Outgoing walks append, so the last path edge is the one nearest the vertex
                    // reached last.
                    path.add(theEdge);
                    flag = "outgoing";

                    // A local dynamic call sets the context predicate from the callee's own
                    // context for the rest of this branch.
                    if (DYNAMIC_CALL_EDGE.equals(theEdge.getJ2EEEdgeType()) &&
                        !target.isExternal()) {
                        // do not use for external
                        newContextPredicate.setPredicates(getContextPredicate(target.getIDMap()));
                    }
                }
            }

            if (_debug) {
                log(false,
                    "Traversing " + flag + " " + theEdge + " on " + start +
                    ", calling context=" + callingContext + ", edgeType=" +
                    edgeType + ", qualified=" + lastQualifiedVertex +
                    ", edgetype=" + edgeType + ", path=" + path +
                    ", distance=" + distance + ", contextPredicate=" +
                    p_contextPredicate);
            }

            // Local qualification uses a fresh memo on each call, while external qualification
            // shares qualifiedTypeCache across the whole query.
            Map typeCache = new HashMap();

            J2EEDependencyVertex qualifiedVertex =
                isLocal ?
                getQualifiedVertex(_depGraph, start, localVertexTypes,
                                   typeCache) :
                getQualifiedVertex(_depGraph, start, externalVertexTypes,
                                   qualifiedTypeCache);

            // If qualified is a child of lastQualifiedVertex, use the latter
            if (lastQualifiedVertex != null && qualifiedVertex != null &&
                qualifiedVertex.getParentName().
                    equals(lastQualifiedVertex.getName())) {
                // A qualified vertex directly under the last one is merged into it, so no edge
                // links a parent to its own child.
                qualifiedVertex = lastQualifiedVertex;
            }

            List nextPath = path;
            J2EEDependencyVertex nextQualifiedVertex = lastQualifiedVertex;
            J2EEDependencyEdge foundEdge = null;
            String nextEdgeType = edgeType;
            boolean shorted = false;


            if (qualifiedVertex != null) {
                // Context predicates are recorded for external vertices; resolveExternalGraphs
                // passes them to outgoing sub-queries.
                if (qualifiedVertex.isExternal()) {
                    vertexMetrics.addToSet(qualifiedVertex, newContextPredicate);
                }
                // Interface method vertices are transparent: they add no vertex and do not change
                // the last qualified vertex or the path.
                if (!_isInterfaceNode(start)) {
                    graph.addVertex(qualifiedVertex);
                    // An edge is added only between two different qualified vertices, neither an
                    // ancestor of the other, and only after an edge type was seen since the last
                    // one.
                    if (lastQualifiedVertex != null &&
                        !qualifiedVertex.equals(lastQualifiedVertex) &&
                        edgeType != null &&
                        !_isAncestorOf(lastQualifiedVertex,
                                       qualifiedVertex) &&
                        !_isAncestorOf(qualifiedVertex,
                                       lastQualifiedVertex)) {

                        // LOGICAL_IMPL direction: if the first path edge's source qualifies to the
                        // current vertex, the edge runs current to last; otherwise last to
                        // current.
                        if (edgeType.equals(LOGICAL_IMPL_EDGE)) {
                            J2EEDependencyEdge e =
                                (J2EEDependencyEdge)path.iterator().next();
                            if (qualifiedTypeCache.get(e.getSource()) ==
                                qualifiedVertex ||
                                typeCache.get(e.getSource()) ==
                                qualifiedVertex) {
                                foundEdge =
                                        new J2EEDependencyEdge(qualifiedVertex, lastQualifiedVertex,
                                                               edgeType);
                            } else {
                                foundEdge =
                                        new J2EEDependencyEdge(lastQualifiedVertex, qualifiedVertex,
                                                               edgeType);
                            }
                        } else if (mode == INCOMING &&
                                   !edgeType.equals(JAVA_IMPL_EDGE)) {
                            // Incoming call summaries run from the newly found caller to the last
                            // qualified vertex; outgoing ones and incoming JAVA_IMPL ones run from
                            // last to current.
                            foundEdge =
                                    new J2EEDependencyEdge(qualifiedVertex, lastQualifiedVertex,
                                                           edgeType);
                        } else {
                            foundEdge =
                                    new J2EEDependencyEdge(lastQualifiedVertex, qualifiedVertex,
                                                           edgeType);
                        }

                        // The raw path is copied into the summary edge so it can be shown later.
                        foundEdge.getRepresentedEdges().
                                add(new ArrayList(path));
                        log(false,
                            "Created " + foundEdge.getJ2EEEdgeType() +
                            " edge " + foundEdge);

                        // take the metrics from the closest dynamic call edge on the path
                        J2EEDependencyEdge causalEdge = null;
                        // Incoming: the first dynamic call edge from path[0] onward gives its
                        // metrics, unfiltered, to the summary edge.
                        if (mode == INCOMING) {

                            List edgeList = path;
                            for (int i = 0; i < path.size(); i++) {
                                J2EEDependencyEdge pathEdge =
                                    (J2EEDependencyEdge)edgeList.get(i);
                                if (pathEdge.getJ2EEEdgeType().equals(DYNAMIC_CALL_EDGE)) {

                                    Set metrics = pathEdge.getMetrics();
                                    if (metrics.size() == 0) {
                                        logError(false,
                                                 "Problematic edge without metrics " +
                                                 pathEdge);
                                    }

                                    foundEdge.addMetrics(metrics);
                                    causalEdge = pathEdge;
                                    J2EEDependencyVertex dest = (J2EEDependencyVertex)foundEdge.getTarget();
                                    log(false,
                                        "Add outgoing metrics " + metrics +
                                        " to dest " + dest);
                                    break;
                                }
                            }
                        } else {
                            // Outgoing: the last dynamic call edge gives its metrics, filtered by
                            // the context predicate when _filterByContext is on, to both the
                            // summary edge and its target.
                            List edgeList = path;
                            for (int i = path.size() - 1; i >= 0; i--) {
                                J2EEDependencyEdge pathEdge =
                                    (J2EEDependencyEdge)edgeList.get(i);
                                if (pathEdge.getJ2EEEdgeType().equals(DYNAMIC_CALL_EDGE)) {
                                    // add to edge
                                    Set edgeMetrics =
                                        pathEdge.getMetrics();
                                    if (edgeMetrics.size() == 0) {
                                        logError(false,
                                                 "Problematic edge without metrics " +
                                                 pathEdge);
                                    }

                                    Set filteredEdgeMetrics =
                                        _filterByContext ?
                                        filterMetrics(newContextPredicate,
                                                      edgeMetrics) :
                                        edgeMetrics;

                                    // If filtering leaves no metric, the summary edge is not added
                                    // and this branch stops here.
                                    if (filteredEdgeMetrics.size() == 0) {
                                        // all metrics filtered, stop here
                                        shorted = true;
                                        log(false,
                                            "Short traversal on " + foundEdge +
                                            " because of context predicate " +
                                            newContextPredicate);
                                        break;
                                    }

                                    foundEdge.addMetrics(filteredEdgeMetrics);
                                    causalEdge = pathEdge;

                                    Set filteredVMetrics =
                                        filteredEdgeMetrics;
                                    J2EEDependencyVertex dest = (J2EEDependencyVertex)foundEdge.getTarget();
                                    graph.addMetrics(dest,
                                                     filteredVMetrics);
                                    log(false,
                                        "Add outgoing edge metrics " +
                                        filteredEdgeMetrics +
                                        " to edge " + foundEdge);
                                    log(false,
                                        "Add outgoing vertex metrics " +
                                        filteredVMetrics +
                                        " to dest " + dest);
                                    break;
                                }
                            }
                        }
                        if (!shorted) {
                            graph.addEdge(foundEdge);
                        }
                        log(false,
                            "Causal edge = " + causalEdge + ", Path = " +
                            path + ", ContextMap = " + p_contextPredicate);
                    }
                    if (!SYNTHETIC_TYPES.equals(start.getJ2EEType()))
                        nextPath = new ArrayList();
                    // The path restarts, and the next edge type comes from the first edge taken
                    // after this vertex.
                    nextQualifiedVertex = qualifiedVertex;
                    nextEdgeType = null;
                }
            }

            // Model edges of start are followed next; a vertex absent from the model contributes
            // none.
            if (!shorted) {
                // process next batch of edges
                Iterator it = Collections.EMPTY_SET.iterator();

                if (_depGraph.containsVertex(start))
                    it = _depGraph.edgesOf(start).iterator();


                while (it.hasNext()) {
                    J2EEDependencyEdge edge =
                        (J2EEDependencyEdge)it.next();

                    // The entering edge is not taken back.
                    if (theEdge != null && edge.equals(theEdge))
                        continue;

                    // LOGICAL_IMPL and JAVA_IMPL edges are derivation edges, followed in either
                    // mode without the filter and edge type checks.
                    boolean isLogical =
                            edge.getJ2EEEdgeType().equals(LOGICAL_IMPL_EDGE);
                    boolean isDerivationEdge =
                            isLogical || edge.getJ2EEEdgeType().equals(JAVA_IMPL_EDGE);

                    boolean reached = false;

                    // Direction of this edge relative to start; decides between the outgoing and
                    // incoming cases below.
                    boolean isOutgoingEdge = edge.isOutgoingEdgeOf(start);

                    boolean test = true;
                    if (test) {
                        if (edge.isOutgoingEdgeOf(start)) {
                            J2EEDependencyVertex target =
                                (J2EEDependencyVertex)edge.getTarget();
                            // outgoing edge
                            if (isDerivationEdge) {
                                // Outgoing derivation edge: if no calling context is set, it
                                // becomes start's class, so a later JAVA_IMPL step back can return
                                // only to that class.
                                String nextCallingContext =
                                    callingContext == null ?
                                    start.getClassName() : callingContext;
                                reached =
                                        _findIncomingAndOutgoingEdges(graph, edge, target, mode,
                                                                      maxDistance,
                                                                      distance,
                                                                      filter,
                                                                      localVertexTypes,
                                                                      externalVertexTypes,
                                                                      edgeTypes,
                                                                      visited,
                                                                      checkDynamicEdges,
                                                                      traverseSubNode,
                                                                      nextCallingContext,
                                                                      nextPath,
                                                                      nextQualifiedVertex,
                                                                      nextEdgeType ==
                                                                      null ?
                                                                      edge.getJ2EEEdgeType() :
                                                                      nextEdgeType,
                                                                      qualifiedTypeCache,
                                                                      localVertices,
                                                                      newContextPredicate,
                                                                      vertexMetrics,
                                                                      queryStartTime);
                            } else if (mode == OUTGOING &&
                                       filter.matches(target.getIDMap()) &&
                                       (edgeTypes.size() == 0 ||
                                        edgeTypes.contains(edge.getJ2EEEdgeType()))) {
                                // Outgoing call edge in OUTGOING mode, taken when the target
                                // passes the filter and the edge type is wanted or no types are
                                // set. The calling context survives only if the target has the
                                // same class.
                                String nextCallingContext = null;
                                if (target.getClassName() != null &&
                                    target.getClassName().equals(start.getClassName()))
                                    nextCallingContext = callingContext;

                                reached =
                                        _findIncomingAndOutgoingEdges(graph, edge, target, mode,
                                                                      maxDistance,
                                                                      distance,
                                                                      filter,
                                                                      localVertexTypes,
                                                                      externalVertexTypes,
                                                                      edgeTypes,
                                                                      visited,
                                                                      checkDynamicEdges,
                                                                      traverseSubNode,
                                                                      nextCallingContext,
                                                                      nextPath,
                                                                      nextQualifiedVertex,
                                                                      edge.getJ2EEEdgeType(),
                                                                      qualifiedTypeCache,
                                                                      localVertices,
                                                                      newContextPredicate,
                                                                      vertexMetrics,
                                                                      queryStartTime);
                            }
                        } else {

                            J2EEDependencyVertex source =
                                (J2EEDependencyVertex)edge.getSource();
                            // incoming edge
                            if (isDerivationEdge) {
                                // Incoming LOGICAL_IMPL is always followed, and its source becomes
                                // local when start is. Incoming JAVA_IMPL is followed only back to
                                // the calling context's class within the same module.
                                if (isLogical) {
                                    // logical impl for incoming, just go for it
                                    if (isLocal)
                                        localVertices.add(source);

                                    reached =
                                            _findIncomingAndOutgoingEdges(graph, edge, source, mode,
                                                                          maxDistance,
                                                                          distance,
                                                                          filter,
                                                                          localVertexTypes,
                                                                          externalVertexTypes,
                                                                          edgeTypes,
                                                                          visited,
                                                                          checkDynamicEdges,
                                                                          traverseSubNode,
                                                                          null,
                                                                          nextPath,
                                                                          nextQualifiedVertex,
                                                                          nextEdgeType ==
                                                                          null ?
                                                                          edge.getJ2EEEdgeType() :
                                                                          nextEdgeType,
                                                                          qualifiedTypeCache,
                                                                          localVertices,
                                                                          newContextPredicate,
                                                                          vertexMetrics,
                                                                          queryStartTime);
                                } else {
                                    // check to see if we have arrived source
                                    if (callingContext != null &&
                                        callingContext.equals(source.getClassName()) &&
                                        source.getModuleId().equals(start.getModuleId()))
                                        reached =
                                                _findIncomingAndOutgoingEdges(graph, edge, source,
                                                                              mode,
                                                                              maxDistance,
                                                                              distance,
                                                                              filter,
                                                                              localVertexTypes,
                                                                              externalVertexTypes,
                                                                              edgeTypes,
                                                                              visited,
                                                                              checkDynamicEdges,
                                                                              traverseSubNode,
                                                                              null,
                                                                              nextPath,
                                                                              nextQualifiedVertex,
                                                                              nextEdgeType ==
                                                                              null ?
                                                                              edge.getJ2EEEdgeType() :
                                                                              nextEdgeType,
                                                                              qualifiedTypeCache,
                                                                              localVertices,
                                                                              newContextPredicate,
                                                                              vertexMetrics,
                                                                              queryStartTime);
                                }
                            } else if (mode == INCOMING &&
                                       filter.matches(source.getIDMap()) &&
                                       (edgeTypes.size() == 0 ||
                                        edgeTypes.contains(edge.getJ2EEEdgeType()))) {
                                // Incoming call edge in INCOMING mode under the same filter and
                                // type rules; the calling context survives only if the source has
                                // that class.
                                String nextCallingContext = null;
                                if (source.getClassName() != null &&
                                    source.getClassName().equals(callingContext))
                                    nextCallingContext = callingContext;
                                reached =
                                        _findIncomingAndOutgoingEdges(graph, edge, source,
                                                                      mode,
                                                                      maxDistance,
                                                                      distance,
                                                                      filter,
                                                                      localVertexTypes,
                                                                      externalVertexTypes,
                                                                      edgeTypes,
                                                                      visited,
                                                                      checkDynamicEdges,
                                                                      traverseSubNode,
                                                                      nextCallingContext,
                                                                      nextPath,
                                                                      nextQualifiedVertex,
                                                                      edge.getJ2EEEdgeType(),
                                                                      qualifiedTypeCache,
                                                                      localVertices,
                                                                      newContextPredicate,
                                                                      vertexMetrics,
                                                                      queryStartTime);

                            }
                        }
                    } else {

                        if (mode == INCOMING) {
                            if (isDerivationEdge) {
                                if (isLogical) {
                                    // logical impl for incoming, just go for it
                                    if (isLocal)
                                        localVertices.add(edge.getTheOtherVertex(start));

                                    reached =
                                            _findIncomingAndOutgoingEdges(graph, edge, edge.getTheOtherVertex(start),
                                                                          mode,
                                                                          maxDistance,
                                                                          distance,
                                                                          filter,
                                                                          localVertexTypes,
                                                                          externalVertexTypes,
                                                                          edgeTypes,
                                                                          visited,
                                                                          checkDynamicEdges,
                                                                          traverseSubNode,
                                                                          null,
                                                                          nextPath,
                                                                          nextQualifiedVertex,
                                                                          nextEdgeType ==
                                                                          null ?
                                                                          edge.getJ2EEEdgeType() :
                                                                          nextEdgeType,
                                                                          qualifiedTypeCache,
                                                                          localVertices,
                                                                          newContextPredicate,
                                                                          vertexMetrics,
                                                                          queryStartTime);
                                } else if (isOutgoingEdge) {
                                    // reverse of java impl with another superclass caller
                                    J2EEDependencyVertex superClass =
                                        (J2EEDependencyVertex)edge.getTarget();
                                    // start again from there
                                    if (callingContext != null)
                                        callingContext = start.getClassName();
                                    reached =
                                            _findIncomingAndOutgoingEdges(graph, edge, superClass,
                                                                          mode,
                                                                          maxDistance,
                                                                          distance,
                                                                          filter,
                                                                          localVertexTypes,
                                                                          externalVertexTypes,
                                                                          edgeTypes,
                                                                          visited,
                                                                          checkDynamicEdges,
                                                                          traverseSubNode,
                                                                          callingContext,
                                                                          nextPath,
                                                                          nextQualifiedVertex,
                                                                          nextEdgeType ==
                                                                          null ?
                                                                          edge.getJ2EEEdgeType() :
                                                                          nextEdgeType,
                                                                          qualifiedTypeCache,
                                                                          localVertices,
                                                                          newContextPredicate,
                                                                          vertexMetrics,
                                                                          queryStartTime);
                                } else if (callingContext == null) {
                                    J2EEDependencyVertex subClass =
                                        (J2EEDependencyVertex)edge.getSource();
                                    reached =
                                            _findIncomingAndOutgoingEdges(graph, edge, subClass,
                                                                          mode,
                                                                          maxDistance,
                                                                          distance,
                                                                          filter,
                                                                          localVertexTypes,
                                                                          externalVertexTypes,
                                                                          edgeTypes,
                                                                          visited,
                                                                          checkDynamicEdges,
                                                                          traverseSubNode,
                                                                          null,
                                                                          nextPath,
                                                                          nextQualifiedVertex,
                                                                          nextEdgeType ==
                                                                          null ?
                                                                          edge.getJ2EEEdgeType() :
                                                                          nextEdgeType,
                                                                          qualifiedTypeCache,
                                                                          localVertices,
                                                                          newContextPredicate,
                                                                          vertexMetrics,
                                                                          queryStartTime);
                                }
                            } else if (!isOutgoingEdge) {
                                J2EEDependencyVertex source =
                                    (J2EEDependencyVertex)edge.getSource();
                                if (filter.matches(source.getIDMap()) &&
                                    (edgeTypes.size() == 0 ||
                                     edgeTypes.contains(edge.getJ2EEEdgeType()))) {
                                    // incoming, source only, continue
                                    if (source.getClassName() == null ||
                                        !source.getClassName().
                                            equals(callingContext))
                                        callingContext = null;
                                    reached =
                                            _findIncomingAndOutgoingEdges(graph, edge, source, mode,
                                                                          maxDistance,
                                                                          distance,
                                                                          filter,
                                                                          localVertexTypes,
                                                                          externalVertexTypes,
                                                                          edgeTypes,
                                                                          visited,
                                                                          checkDynamicEdges,
                                                                          traverseSubNode,
                                                                          callingContext,
                                                                          nextPath,
                                                                          nextQualifiedVertex,
                                                                          edge.getJ2EEEdgeType(),
                                                                          qualifiedTypeCache,
                                                                          localVertices,
                                                                          newContextPredicate,
                                                                          vertexMetrics,
                                                                          queryStartTime);
                                }
                            }
                        } else {
                            // outgoing, the forward path
                            if (isDerivationEdge) {
                                if (isLogical) {
                                    reached =
                                            _findIncomingAndOutgoingEdges(graph, edge, edge.getTheOtherVertex(start),
                                                                          mode,
                                                                          maxDistance,
                                                                          distance,
                                                                          filter,
                                                                          localVertexTypes,
                                                                          externalVertexTypes,
                                                                          edgeTypes,
                                                                          visited,
                                                                          checkDynamicEdges,
                                                                          traverseSubNode,
                                                                          null,
                                                                          nextPath,
                                                                          nextQualifiedVertex,
                                                                          nextEdgeType ==
                                                                          null ?
                                                                          edge.getJ2EEEdgeType() :
                                                                          nextEdgeType,
                                                                          qualifiedTypeCache,
                                                                          localVertices,
                                                                          newContextPredicate,
                                                                          vertexMetrics,
                                                                          queryStartTime);
                                } else if (isOutgoingEdge) {
                                    // start again from there
                                    J2EEDependencyVertex superClass =
                                        edge.getTheOtherVertex(start);
                                    reached =
                                            _findIncomingAndOutgoingEdges(graph, edge, superClass,
                                                                          mode,
                                                                          maxDistance,
                                                                          distance,
                                                                          filter,
                                                                          localVertexTypes,
                                                                          externalVertexTypes,
                                                                          edgeTypes,
                                                                          visited,
                                                                          checkDynamicEdges,
                                                                          traverseSubNode,
                                                                          start.getClassName(),
                                                                          nextPath,
                                                                          nextQualifiedVertex,
                                                                          nextEdgeType ==
                                                                          null ?
                                                                          edge.getJ2EEEdgeType() :
                                                                          nextEdgeType,
                                                                          qualifiedTypeCache,
                                                                          localVertices,
                                                                          newContextPredicate,
                                                                          vertexMetrics,
                                                                          queryStartTime);
                                } else {
                                    J2EEDependencyVertex subClass =
                                        edge.getTheOtherVertex(start);
                                    if (callingContext != null &&
                                        callingContext.equals(subClass.getClassName()))
                                        reached =
                                                _findIncomingAndOutgoingEdges(graph, edge, subClass,
                                                                              mode,
                                                                              maxDistance,
                                                                              distance,
                                                                              filter,
                                                                              localVertexTypes,
                                                                              externalVertexTypes,
                                                                              edgeTypes,
                                                                              visited,
                                                                              checkDynamicEdges,
                                                                              traverseSubNode,
                                                                              null,
                                                                              nextPath,
                                                                              nextQualifiedVertex,
                                                                              nextEdgeType ==
                                                                              null ?
                                                                              edge.getJ2EEEdgeType() :
                                                                              nextEdgeType,
                                                                              qualifiedTypeCache,
                                                                              localVertices,
                                                                              newContextPredicate,
                                                                              vertexMetrics,
                                                                              queryStartTime);
                                }
                            } else if (isOutgoingEdge) {
                                J2EEDependencyVertex target =
                                    (J2EEDependencyVertex)edge.getTarget();
                                if (filter.matches(target.getIDMap()) &&
                                    (edgeTypes.size() == 0 ||
                                     edgeTypes.contains(edge.getJ2EEEdgeType()))) {
                                    if (target.getClassName() == null ||
                                        !target.getClassName().
                                            equals(callingContext))
                                        callingContext = null;
                                    reached =
                                            _findIncomingAndOutgoingEdges(graph, edge, target, mode,
                                                                          maxDistance,
                                                                          distance,
                                                                          filter,
                                                                          localVertexTypes,
                                                                          externalVertexTypes,
                                                                          edgeTypes,
                                                                          visited,
                                                                          checkDynamicEdges,
                                                                          traverseSubNode,
                                                                          callingContext,
                                                                          nextPath,
                                                                          nextQualifiedVertex,
                                                                          edge.getJ2EEEdgeType(),
                                                                          qualifiedTypeCache,
                                                                          localVertices,
                                                                          newContextPredicate,
                                                                          vertexMetrics,
                                                                          queryStartTime);
                                }
                            }
                        }
                    }
                }

                // process subnodes if available
                if (isLocal && traverseSubNode) {
                    // Children of a local vertex are walked as local starts with no entering edge,
                    // each adding its own context keys to this branch's predicate.
                    Iterator subVertexIt =
                        _depGraph.getVerticesWithParent(start.getName()).iterator();
                    while (subVertexIt.hasNext()) {
                        J2EEDependencyVertex vertex =
                            (J2EEDependencyVertex)subVertexIt.next();
                        if (isLocal) {
                            localVertices.add(vertex);
                            addStartingPointContext(vertex,
                                                    newContextPredicate);
                        }
                        // A parent-child pseudo edge in visited stops re-entering the same child
                        // from this parent while it is being walked.
                        J2EEDependencyEdge parentChild =
                            new J2EEDependencyEdge(start, vertex,
                                                   "parent-child");
                        if (!visited.contains(parentChild)) {
                            visited.add(parentChild);
                            log(false,
                                "Traversing child " + parentChild);
                            _findIncomingAndOutgoingEdges(graph, null, vertex,
                                                          mode,
                                                          maxDistance,
                                                          distance, filter,
                                                          localVertexTypes,
                                                          externalVertexTypes,
                                                          edgeTypes, visited,
                                                          checkDynamicEdges,
                                                          traverseSubNode,
                                                          null, nextPath,
                                                          nextQualifiedVertex,
                                                          edgeType,
                                                          qualifiedTypeCache,
                                                          localVertices,
                                                          newContextPredicate,
                                                          vertexMetrics,
                                                          queryStartTime);
                            visited.remove(parentChild);
                        }
                    }
                }


                J2EEDependencyGraph executionGraph =
                    getExecutionGraph();
                // Dynamic call edges of start in the execution graph are followed in the walk's
                // direction, without filter or edge type checks and with no calling context.
                if (checkDynamicEdges && executionGraph != null &&
                    executionGraph.containsVertex(start)) {
                    Iterator edgeIt =
                        executionGraph.edgesOf(start).iterator();
                    while (edgeIt.hasNext()) {
                        J2EEDependencyEdge edge =
                            (J2EEDependencyEdge)edgeIt.next();
                        if (edge.isIncomingEdgeOf(start)) {
                            if (mode == INCOMING) {
                                J2EEDependencyVertex source =
                                    (J2EEDependencyVertex)edge.getSource();
                                _findIncomingAndOutgoingEdges(graph, edge, source,
                                                              mode,
                                                              maxDistance,
                                                              distance,
                                                              filter,
                                                              localVertexTypes,
                                                              externalVertexTypes,
                                                              edgeTypes,
                                                              visited,
                                                              checkDynamicEdges,
                                                              traverseSubNode,
                                                              null,
                                                              nextPath,
                                                              nextQualifiedVertex,
                                                              edge.getJ2EEEdgeType(),
                                                              qualifiedTypeCache,
                                                              localVertices,
                                                              newContextPredicate,
                                                              vertexMetrics,
                                                              queryStartTime);
                            }
                        } else if (mode == OUTGOING) {
                            J2EEDependencyVertex target =
                                (J2EEDependencyVertex)edge.getTarget();

                            _findIncomingAndOutgoingEdges(graph, edge, target,
                                                          mode,
                                                          maxDistance,
                                                          distance,
                                                          filter,
                                                          localVertexTypes,
                                                          externalVertexTypes,
                                                          edgeTypes,
                                                          visited,
                                                          checkDynamicEdges,
                                                          traverseSubNode,
                                                          null,
                                                          nextPath,
                                                          nextQualifiedVertex,
                                                          edge.getJ2EEEdgeType(),
                                                          qualifiedTypeCache,
                                                          localVertices,
                                                          newContextPredicate,
                                                          vertexMetrics,
                                                          queryStartTime);
                        }
                    }
                }
            }
            // Undoes the bookkeeping for theEdge so sibling branches can use it: removes it from
            // visited and from the path end where it was added.
            visited.remove(theEdge);
            if (theEdge != null) {
                // remove the last element
                if (mode == INCOMING)
                    path.remove(0);
                else
                    path.remove(path.size() - 1);
            }
            if (_debug)
                log(false, "End traverse " + start);
        }


        // Reaching the end means the walk finished within the time budget, whether or not anything
        // was found.
        return true;
    }

    /**
     * Returns the single context key that identifies where an entity is entered: bpelProcessID
     * when present, otherwise, by entity type, the context root, the web service port type (except
     * ports of the JSE servlet reference type), the portlet or the struts action. Other types give
     * an empty map. Without bpelProcessID, entityTypeID must be present.
     */
    public Map getContextPredicate(Map entity) {
        final String[] contextKeys =
        { "contextRootID", "portletID", "strutsActionID", "ejbID", "webServicePortTypeID" };
        Map m = new HashMap();
        if (entity.containsKey("bpelProcessID")) {
            m = Util.getSelectedProperties(entity, Arrays.asList(new String[] { "bpelProcessID" }),
                                           Collections.EMPTY_LIST);
        } else {
            String entityType = (String)entity.get("entityTypeID");
            String referenceType =
                (String)entity.get("referenceTypeID");
            if (entityType.equals("J2EE.Component.WebApp.Instrumentable.Method")) {
                m =
                        Util.getSelectedProperties(entity, Collections.singleton("contextRootID"),
                                                   Collections.EMPTY_LIST);
            } else if (entityType.equals("WebService.PortComponent.Method") &&
                       !"WebService.PortComponent.JSE_SERVLET".equals(referenceType)) {
                m =
                        Util.getSelectedProperties(entity, Collections.singleton("webServicePortTypeID"),
                                                   Collections.EMPTY_LIST);
            } else if (entityType.equals("J2EE.Component.WebApp.Portlet.Instrumentable.Method")) {
                m =
                        Util.getSelectedProperties(entity, Collections.singleton("portletID"),
                                                   Collections.EMPTY_LIST);
            } else if (entityType.equals("Apache.Struts.Action.Instrumentable.Method")) {
                m =
                        Util.getSelectedProperties(entity, Collections.singleton("strutsActionID"),
                                                   Collections.EMPTY_LIST);
            }
            if (entityType.equals("J2EE.JAXRPC") &&
                entity.containsKey("bpelDomainID")) {
                m.remove("contextRootID");
            }
        }

        return m;
    }

    /**
     * Keeps the metrics that match the context predicate; ESB operation metrics are always kept.
     */
    protected Set filterMetrics(SimpleMapPredicate contextPred, Set metrics) {
        Set result = new HashSet();
        Iterator it = metrics.iterator();
        log(false,
            "Filtering with contextPredicate " +
            contextPred.getPredicateMap());

        while (it.hasNext()) {
            Map metric = (Map)it.next();
            if (metric.containsKey("esbOperationID") ||
                contextPred.matches(metric)) {
                result.add(metric);
            } else {
                log(false, "Filtered metric " + metric);
            }
        }

        return result;
    }

    /**
     * True for a method vertex whose parent in the model has one of INTERFACE_TYPES.
     */
    private boolean _isInterfaceNode(J2EEDependencyVertex start) {
        if (start.getMethod() != null) {
            J2EEDependencyVertex parent =
                (J2EEDependencyVertex)_depGraph.getVertexByName(start.getParentName());
            if (parent != null &&
                INTERFACE_TYPES.contains(parent.getJ2EEType()))
                return true;

        }
        return false;
    }

    /**
     * Climbs from qualifiedVertex's parent, comparing names with ancestor; stops at a missing
     * parent or a vertex that is its own parent.
     */
    private boolean _isAncestorOf(J2EEDependencyVertex ancestor,
                                  J2EEDependencyVertex qualifiedVertex) {
        J2EEDependencyVertex current =
            (J2EEDependencyVertex)_depGraph.getVertexByName(qualifiedVertex.getParentName());

        while (current != null) {
            if (ancestor.getName().equals(current.getName()))
                return true;

            J2EEDependencyVertex next =
                (J2EEDependencyVertex)_depGraph.getVertexByName(current.getParentName());
            // guard against a vertex being its own parent
            if (next == null || next == current)
                break;
            current = next;
        }

        return false;
    }

    /**
     * Runs the full query without the graph id lookup and returns the named vertex's connectivity.
     */
    public J2EEVertexConnectivity getConnectivity(InfrastructureModel model,
                                                  Map me, Map params,
                                                  String vertexName) {
        J2EEDependencyGraph graph =
            getDependencyGraph(model, me, params, -1);

        return graph.getConnectivity(vertexName);
    }


    /**
     * Stores the model as '<dir>/<descriptor name>-archmodel.xml', the file name loadDependency
     * reads back from the meta directory.
     */
    public void storeDependencyGraph(String dir) throws JAXBException,
                                                        IOException {
        _storeDependencyGraph(_depGraph, dir + File.separator +
                              _desc.getName() + "-archmodel.xml");
    }

    /**
     * Writes a graph as XML. Edges and vertices are sorted, so the same graph yields the same
     * file, and keys the filter treats as non-model are removed from vertex maps. The parent
     * directory is created if needed.
     */
    protected void _storeDependencyGraph(J2EEDependencyGraph depGraph,
                                         String file) throws JAXBException,
                                                             IOException {
        GeographicKeyFilter filter = new GeographicKeyFilter();

        Set allEdges = new TreeSet(depGraph.edgeSet());
        Iterator edgeIt = allEdges.iterator();

        DependencyGraph graph =
            (DependencyGraph)newInstance(DependencyGraph.class);
        while (edgeIt.hasNext()) {
            J2EEDependencyEdge edge =
                (J2EEDependencyEdge)edgeIt.next();
            Edge e = (Edge)newInstance(Edge.class);
            e.setSource(((J2EEDependencyVertex)edge.getSource()).getName());
            e.setDest(((J2EEDependencyVertex)edge.getTarget()).getName());
            e.setType(edge.getType());
            e.setEdgeSource(edge.getJ2EEEdgeType());
            graph.getEdge().add(e);
        }

        Iterator vertexIt = new TreeSet(depGraph.vertexSet()).iterator();
        while (vertexIt.hasNext()) {
            J2EEDependencyVertex depVertex =
                (J2EEDependencyVertex)vertexIt.next();
            // remove non-model keys
            Map idMap = filter.filterNonModelKeys(depVertex.getIDMap());
            // Location-free maps are written; loading puts the geographic keys back.
            Vertex v =
                this.toVertex(depVertex.getName(), depVertex.getParentName(),
                              idMap);
            graph.getVertex().add(v);
        }

        File f = new File(file);
        f.getParentFile().mkdirs();

        FileOutputStream fout = new FileOutputStream(f);
        this._marshaller.marshal(graph, fout);
        fout.flush();
        fout.close();
    }

    /**
     * Turns an ID map into an XML vertex with one attribute per entry; entityTypeID is required,
     * and every key and value must be a String.
     */
    public Vertex toVertex(String vertexName, String vertexParentName,
                           Map idMap) throws JAXBException {
        Vertex v = (Vertex)newInstance(Vertex.class);
        if (idMap.get("entityTypeID") == null)
            throw new IllegalArgumentException("Found vertex without entity type: " +
                                               idMap);
        Iterator it = idMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry)it.next();
            VertexAttr attr =
                (VertexAttr)newInstance(VertexAttr.class);
            attr.setKey((String)entry.getKey());
            attr.setValue((String)entry.getValue());
            v.getAttribute().add(attr);
        }
        v.setName(vertexName);
        if (vertexParentName != null) {
            v.setParentVertex(vertexParentName);
        }
        return v;
    }

    /**
     * Loads the stored model for the descriptor from its meta directory if the file exists; with
     * no file nothing changes. The given geographic context is put back into every vertex map.
     */
    public void loadDependency(Map geographicContext) throws FileNotFoundException,
                                                             JAXBException {
        File f =
            new File(_desc.getMetaDir() + File.separator + _desc.getName() +
                     "-archmodel.xml");
        if (f.exists()) {
            DependencyGraph graph =
                (DependencyGraph)this._unmarshaller.unmarshal(new FileInputStream(f));
            loadJ2EEDependencyGraph(graph, geographicContext);
        }
    }

    /**
     * Vertices are created first, with their stored parent names, and edges then link them by
     * name, so both ends of each edge must be in the file.
     */
    private void loadJ2EEDependencyGraph(DependencyGraph graph,
                                         Map geographicContext) {
        GeographicKeyFilter filter = new GeographicKeyFilter();
        filter.setGeographicKeys(geographicContext);

        Iterator it = graph.getVertex().iterator();
        while (it.hasNext()) {
            Vertex v = (Vertex)it.next();
            Map idMap = toMap(v);
            idMap = filter.reconstructWithGeographicKeys(idMap);
            J2EEDependencyVertex vertex =
                createVertex(idMap, v.getParentVertex());
            // Records reference vertices and the deployment description vertex, which becomes the
            // root entity that queries need.
            if (vertex.getJ2EEType().equals("J2EE.Component.Dependency"))
                _resourceReferences.put(vertex, null);
            else if (vertex.getJ2EEType().equals("J2EE.DeploymentDescription"))
                _rootEntity = vertex;

            // The most specific id of each vertex (class, else component, else module), plus any
            // entry point values, are collected for metric selection.
            if (vertex.getClassName() != null)
                _allValues.addToSet("classID", vertex.getClassName());
            else if (vertex.getComponentId() != null)
                _allValues.addToSet("componentID", vertex.getComponentId());
            else if (vertex.getModuleId() != null)
                _allValues.addToSet("moduleID", vertex.getModuleId());

            for (int i = 0; i < ENTRY_POINT_KEYS.length; i++) {
                if (idMap.containsKey(ENTRY_POINT_KEYS[i]))
                    _allValues.addToSet(ENTRY_POINT_KEYS[i],
                                        idMap.get(ENTRY_POINT_KEYS[i]));
            }
        }

        it = graph.getEdge().iterator();
        while (it.hasNext()) {
            Edge edge = (Edge)it.next();
            J2EEDependencyVertex sourceV =
                (J2EEDependencyVertex)_depGraph.getVertexByName(edge.getSource());
            J2EEDependencyVertex destV =
                (J2EEDependencyVertex)_depGraph.getVertexByName(edge.getDest());
            _depGraph.addEdge(new J2EEDependencyEdge(sourceV, destV,
                                                     edge.getEdgeSource()));
            // A LOGICAL_IMPL edge into a reference vertex records its source as the vertex the
            // reference resolves to.
            if (_resourceReferences.containsKey(destV) &&
                edge.getEdgeSource().equals(LOGICAL_IMPL_EDGE))
                _resourceReferences.put(destV, sourceV);
        }
    }

    /**
     * Converts XML attributes to an indexed unmodifiable map; no vertex is created here.
     */
    private Map toMap(Vertex vertex) {
        HashMap m = new HashMap();
        List attrs = vertex.getAttribute();
        Iterator it = attrs.iterator();
        while (it.hasNext()) {
            VertexAttr attr = (VertexAttr)it.next();
            m.put(attr.getKey(), attr.getValue());
        }

        Map pm = _mapFactory.newUnmodifiableMap(m);
        _mapTable.addMap(pm);

        return pm;
    }

    private Vertex fromMap(Map m) {
        return null;
    }


    public void addEdge(J2EEDependencyEdge edge) {
        _depGraph.addEdge(edge);
    }

    public Set getVertexSet() {
        return _depGraph.vertexSet();
    }

    /**
     * All naming in this class goes through this method, so vertex names and lookups stay
     * consistent.
     */
    public String getHierarchicalName(Map idMap) {
        return getNodeName(idMap);
    }

    /**
     * Builds the vertex name from the ID map; a lookup finds a vertex only if both names were
     * built the same way. Usual form is 'module:component:class:method', for example
     * 'm1:c1:a.B:run'. A bpelProcessID is inserted after the component, BPEL process types get
     * 'deploymentID:' in front, and maps without moduleID use elementID.
     */
    public static String getNodeName(Map idMap) {
        // Map key and idMap constructed must be in synch, else won't work correctly
        String moduleName = (String)idMap.get("moduleID");
        String compName = (String)idMap.get("componentID");
        String className = (String)idMap.get("classID");
        String methodName = (String)idMap.get("methodID");
        String type = (String)idMap.get("entityTypeID");
        StringBuffer sb = new StringBuffer();
        if (type != null && type.startsWith("BPEL.Process")) {
            String deploymentID = (String)idMap.get("deploymentID");
            sb.append(deploymentID + ":");
        }

        // Custom entities, references, servlet mappings, API nodes and JMS clients get fixed name
        // patterns; for example, a JMS client for class a.B, method send and JNDI name q is named
        // '::a.B:sendq'.
        if (CUSTOMENTITY_CLASS.equals(type)) {
            sb.append("::" + className + ":");
        } else if (CUSTOMENTITY_METHOD.equals(type)) {
            sb.append("::" + className + ":" + methodName);
        } else if ("J2EE.Component.Dependency".equals(type)) {
            String refId = (String)idMap.get("referenceID");
            sb.append(moduleName + ":" + compName + ":_Reference_:" + refId);
        } else if ("J2EE.Jar.WebApp.ServletMapping".equals(type) &&
                   idMap.containsKey("serviceID")) {
            String serviceId = (String)idMap.get("serviceID");
            sb.append(moduleName + ":" + compName + ":_servletmapping_:" +
                      serviceId);
        } else if (type != null && type.startsWith("J2EE.API")) {
            // api node
            sb.append(moduleName + ":" + compName + ":_API_:" + type);
        } else if (type != null && type.equals("J2EE.JMSClient")) {
            sb.append("::" + className + ":" + methodName +
                      idMap.get("jndiNameID"));

        } else if ((moduleName != null)) {
            if (moduleName != null) {
                sb.append(moduleName);
                sb.append(":");
            }
            if (compName != null) {
                sb.append(compName);
            }
            // disambiguate names by bpel process
            if (idMap.containsKey("bpelProcessID")) {
                sb.append(":");
                sb.append(idMap.get("bpelProcessID"));
            }
            sb.append(":");
            if (className != null) {
                sb.append(className);
            }

            sb.append(":");
            if (methodName != null) {
                sb.append(methodName);
            }
            if (type != null && type.equals("J2EE.JMSClient")) {
                sb.append(idMap.get("jndiNameID"));
            }

            // ESB services append their manager, cluster, system, group, service and operation
            // ids, so each operation has its own name.
            if (type != null &&
                type.startsWith("ESB.BusinessService")) {
                sb.append(idMap.get("esbManagerID"));
                sb.append(":");
                sb.append(idMap.get("esbClusterID"));
                sb.append(":");
                sb.append(idMap.get("esbSystemID"));
                sb.append(":");
                sb.append(idMap.get("esbGroupID"));
                sb.append(":");
                sb.append(idMap.get("esbServiceID"));
                sb.append(":");
                if (idMap.containsKey("esbOperationID"))
                    sb.append(idMap.get("esbOperationID"));
            }
        } else {
            // A null elementID appears as the text 'null'.
            sb.append(idMap.get("elementID"));
        }
        return sb.toString();
    }

    public J2EEDependencyGraph getGraph() {
        return _depGraph;
    }

    /**
     * A cluster id other than 'n/a' means the topology is clustered.
     */
    public boolean isClustered(Map m) {
        String clusterId = (String)m.get("clusterID");
        return (clusterId != null && !clusterId.equals("n/a"));
    }


}
