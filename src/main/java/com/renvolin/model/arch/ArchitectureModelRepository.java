package com.renvolin.model.arch;

import com.renvolin.datamanager.DataManager;
import com.renvolin.datamanager.ManagedEntityTable;
import com.renvolin.datamanager.ManagedEntityTableFactory;
import com.renvolin.model.J2EEDependencyEdge;
import com.renvolin.model.J2EEDependencyGraph;
import com.renvolin.model.J2EEDependencyRepository;
import com.renvolin.model.J2EEDependencyVertex;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.Repository;
import com.renvolin.util.ArchiveDir;
import com.renvolin.util.Log;
import com.renvolin.util.MRUCacheMap;
import com.renvolin.util.MapSet;
import com.renvolin.util.OrMapPredicate;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.SimpleMapPredicate;
import com.renvolin.util.Util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Repository to store dependency data 
 * between Java EE entry points and components. 
 */
public class ArchitectureModelRepository {
		
	/** Repository entity type entry "Node" */
  private static final String TYPE_NODE = "Node";
  /** Key for nodes to identify their metatype */
  private static final String META_TYPE = "metaType";

  private static final String LOG_TAG = "ArchitectureModelRepository";

  /** EntryPoint identity keys */
  public static final String[] ENTRY_POINT_KEYS = {"entryPointID", "entryPointTypeID"};

  /** Repository key for the source of an edge */
  private static final String KEY_SOURCEMAP_ID = "sourceMapID";
  /** Repository key for the destination of an edge */
  private static final String KEY_DESTMAP_ID = "destMapID";

  /** Dynamic edge entity type */
  public static final String EDGE_METRIC_TYPE = "Metric.Edge";
  /** Static addressing edge entity type */
  public static final String EDGE_STATIC_TYPE = "Static.Edge";
  /** Dynamic edge attribute */
  private static final String KEY_EDGE_ATTRIBUTE_ID = "edgeAttrID";

  /** Number of entry point to graph associations to cache */
  private static final int CACHE_SIZE = PropertyFile.getInt("ArchitectureModelRepository.CacheSize");
  
  /** If set to false, graphs are regenerated for each request */
  private static final boolean USE_CACHE = PropertyFile.getBoolean("ArchitectureModelRepository.UseCache");

	/** Entity type of entry point records */
	private static final String ENTRYPOINT_TYPE = "EntryPoint";
	
	/** Term when an edge has no dynamic attribute */  
	private static final Map STATIC_ATTRIBUTE_MAP = Collections.singletonMap("STATIC", "STATIC");
	
  /** Whether to start with a clean repository table */
  public static final boolean CLEAN = PropertyFile.getBoolean("ArchitectureModelRepository.Clean",false);

	/** Repository instance */
	private ManagedEntityTable _table;

	/** Mapping from entry point -> graph */
	private MRUCacheMap _entryPointToGraphCache = new MRUCacheMap(CACHE_SIZE);

  private static final boolean DUMPGRAPH = PropertyFile.getBoolean("ArchitectureModelRepository.DumpGraph",false);

  /** Directory where graph dumps are stored. */
  private String _modelArchive;

  /** Entity instance creator. */
  private ArchitectureModeler _modeler;

  /** Generates the different Java EE graphs. */
  private ArchitectureModelGrapher _grapher;

  /** Writes graph model back to XML. */
  private ArchitectureModelSerializer _serializer;

  //-----------------------------------------------------------------------------------------------

	/**
   * Constructor.
	 */
	public ArchitectureModelRepository(InfrastructureModel model) {
		// The table is shared under a fixed name; when CLEAN is set it is requested empty, so
		// every stored entry point, node and edge from earlier runs is lost.
		_table = ManagedEntityTableFactory.getInstance(DataManager.cammPrefix+ "ArchModel", CLEAN);
    _modelArchive = ArchiveDir.getArchiveDir().getPath() + File.separator +
                    "archmodel";
    // The grapher is given this repository before the modeler and serializer exist, so it must not
    // call back into them while it is being constructed.
    _grapher = new ArchitectureModelGrapher(this);

    // Without an infrastructure model no modeler is created, and checkTopoKeys then logs nothing
    // for records that lack admin keys.
    if (model != null)
      _modeler = new ArchitectureModeler(this, model);

    _serializer = new ArchitectureModelSerializer();
	}

  //-----------------------------------------------------------------------------------------------
	
  /**
   * Stores a dependency edge between two nodes in an entry point context.<p>
   *
   * The entry point record, both nodes, the optional edge attribute and the edge itself
   * are stored, and any cached graph for the entry point is evicted.
   *
   * @param   entryPoint an entry point.
   * @param   edgeType type of the edges.
   * @param   source source node.
   * @param   dest destination node.
   * @param   edgeAttribute attribute of the dependency; stored only when not empty.
   */
	public synchronized void createEdge(Map entryPoint,
                                      String edgeType,
                                      Map source,
                                      Map dest,
                                      Map edgeAttribute) {

    // Create entry point record 
    Map entryPointMap =
        new HashMap(entryPoint);
    // The entry point record differs from the edge and node records only by its entityTypeID,
    // which lets getEntryPoints select it by type alone.
    entryPointMap.put("entityTypeID", ENTRYPOINT_TYPE);
    _table.getOrCreateID(entryPointMap);
    
    Map edgeMap = new HashMap(entryPoint);
    edgeMap.put("entityTypeID", edgeType);

    // Nodes are stored before the edge because the edge record refers to them by their table IDs,
    // which exist only after getOrCreateID.
    int sourceID = createNode(entryPoint, source);
    int destID = createNode(entryPoint, dest);
    
    // IDs are stored as strings; getGraphByEntryPoint parses them back with Integer.parseInt, so
    // both sides must keep this format.
    edgeMap.put(KEY_SOURCEMAP_ID, String.valueOf(sourceID));
    edgeMap.put(KEY_DESTMAP_ID, String.valueOf(destID));
    
    // An empty attribute map is not stored; the edge then has no edgeAttrID and is later read back
    // with STATIC_ATTRIBUTE_MAP as its metric.
    if (edgeAttribute.size() > 0) {
      int attrID = _table.getOrCreateID(edgeAttribute);
      edgeMap.put(KEY_EDGE_ATTRIBUTE_ID, String.valueOf(attrID));
    }

    // getOrCreateID makes a repeated call with the same edge reuse the existing record instead of
    // adding a duplicate.
    _table.getOrCreateID(edgeMap);

    // In case we had a graph in the cache, we need to evict it since it
    // is not up-to-date anymore
    invalidateCacheForEntryPoint(entryPoint);
    
	}

	/**
	 * Flushes the repository cache for a certain entry point.
	 * 
	 * @param  entryPoint an entry point. 
	 */
	private void invalidateCacheForEntryPoint(Map entryPoint) {
    // The cache key is the caller's entry point map, so eviction works only when it equals the map
    // used when the graph was cached.
    _entryPointToGraphCache.remove(entryPoint);
    // Try to uncache all components for cached graph as well
    if (_grapher != null) 
      _grapher.removeCachedGraphForEntryPoint(entryPoint);
	}
		
	//-----------------------------------------------------------------------------------------------

  /**
   * Finds the registered entry points of a collection of entities.<p>
   *
   * All stored records matching the identity keys and entry point keys of any input entity
   * are grouped by their entry point keys.
   * 
   * @param   entities multiple instances of entities.
   * @return  a mapping from entry point keys to the matching records.
   */
  public MapSet getEntryPointForEntities(Collection entities) {
    // Build big OR predicate to select all matching nodes
    OrMapPredicate pred = new OrMapPredicate();
    Iterator it = entities.iterator();
    while (it.hasNext()) {
      // Match on identity keys and entry point keys of the entity
      Map m = (Map) it.next();
      String entityTypeID = (String) m.get("entityTypeID");
      if (entityTypeID == null)
        throw new IllegalArgumentException("Missing entityTypeID in entity " + m); 
      // Only the identity keys of the entity type and the entry point keys take part in the match,
      // so other properties of the input entity are ignored.
      Set idKeys = Repository.getInstance().getEntityIdentityKeys(entityTypeID);
      Map predicateMap = Util.getSelectedProperties(m, idKeys, Collections.EMPTY_LIST);
      predicateMap.putAll(Util.getSelectedProperties(m, Util.asSet(ENTRY_POINT_KEYS),
                                                          Collections.EMPTY_SET));
      pred.addPredicate(new SimpleMapPredicate(predicateMap));
    }

    // Map nodes to their entry points
    MapSet entryPointToEntities = new MapSet();
    // With an empty input collection the OR predicate holds no terms, and what it then matches
    // depends on OrMapPredicate.
    Collection nodes = _table.getMaps(pred);
    it = nodes.iterator();
    while (it.hasNext()) {
      Map node = (Map) it.next();
      Map entryPointMap =
          Util.getSelectedProperties(node, Util.asSet(ENTRY_POINT_KEYS), Collections.EMPTY_LIST);
      // Records sharing the same entry point key values fall into one set; a record without those
      // keys is grouped under an empty map.
      entryPointToEntities.addToSet(entryPointMap, node);
    }

    return entryPointToEntities;
  }

	//-----------------------------------------------------------------------------------------------
	
	/**
   * Gets the dependency graph for an entry point configuration.<p>
   * 
	 * Note: Unless a cached graph is used, this call builds a new graph by querying the
   * repository.
   *
   * @param   entryPoint a Java EE stack entry point identifier.
	 * @return  the dependency graph of the entry point.
	 */
	public synchronized J2EEDependencyGraph getGraphByEntryPoint(Map entryPoint) {
    // Try to get graph for entry point if cache is enabled
		if (USE_CACHE) {
			J2EEDependencyGraph graph =
          (J2EEDependencyGraph) _entryPointToGraphCache.get(entryPoint);
			if (graph != null) {
_grapher.log(false ,"Found cache graph for entry point " + entryPoint);
				return graph;
			}
		}
// From here the graph is rebuilt even when USE_CACHE is false, and it is still put into the cache
// below, so the cache keeps filling either way.
_grapher.log(false ,"Build graph for entry point " + entryPoint);
    // Scan all edges of the entry point
		J2EEDependencyGraph entryPointGraph =
        new J2EEDependencyGraph(entryPoint.toString(), 0, 0L);
		// Every record carrying the entry point keys is returned, including nodes and the entry
		// point record itself; only edge types are turned into graph edges.
		Collection nodes = _table.getMaps(new SimpleMapPredicate(entryPoint));
		Iterator it = nodes.iterator();
		while (it.hasNext()) {
			Map nodeMap = (Map) it.next();
			String entityType = (String) nodeMap.get("entityTypeID");
			if (entityType == null)
				throw new IllegalArgumentException("Entity without type " + nodeMap); 
			if (entityType.equals(EDGE_METRIC_TYPE) || entityType.equals(EDGE_STATIC_TYPE)) {
				// The result is discarded, so this call has no effect on the graph.
				Util.getSelectedProperties(nodeMap, Util.asSet(ENTRY_POINT_KEYS), Collections.EMPTY_LIST);
				String sourceMapID = (String) nodeMap.get(KEY_SOURCEMAP_ID);
				String destMapID = (String) nodeMap.get(KEY_DESTMAP_ID);
				String metricID = (String) nodeMap.get(KEY_EDGE_ATTRIBUTE_ID);
				// Reconstruct edge
				Map sourceMap = _table.getMap(Integer.parseInt(sourceMapID));
        checkTopoKeys(sourceMap, sourceMapID);
				Map destMap = _table.getMap(Integer.parseInt(destMapID));
        checkTopoKeys(destMap, destMapID);
				Map metric = null;
				if (metricID == null)
					metric = STATIC_ATTRIBUTE_MAP;
				else
					metric = _table.getMap(Integer.parseInt(metricID));
				J2EEDependencyVertex sourceVertex =
            new J2EEDependencyVertex(sourceMapID, sourceMap, "");
				J2EEDependencyVertex destVertex =
            new J2EEDependencyVertex(destMapID, destMap,"" );
				// Static edges are labelled "DEPLOYMENT"; any other edge type coming into this
				// branch is a metric edge and gets the dynamic call label.
				String edgeType = entityType.equals(EDGE_METRIC_TYPE) ?
                          J2EEDependencyRepository.DYNAMIC_CALL_EDGE :
                          "DEPLOYMENT";
        J2EEDependencyEdge edge = new J2EEDependencyEdge(sourceVertex, destVertex, edgeType);
        edge.addMetric(metric);
				entryPointGraph.addEdge(edge);
			}
		}
		// Store in cache
		_entryPointToGraphCache.put(entryPoint, entryPointGraph);

    // A missing key comes out as the text "null" in the file name, for example "null.null.xml".
    String entryPointID = (String) entryPoint.get("entryPointID");
    String entryPointTypeID = (String) entryPoint.get("entryPointTypeID");

    // Replace characters that would split the file name into directories
    if (entryPointID != null) {
      // The patterns are regular expressions, so "\\/" and "\\*" match a literal slash and a
      // literal asterisk; "a/b*" becomes "a_b_".
      entryPointID = entryPointID.replaceAll("\\/", "_");
      entryPointID = entryPointID.replaceAll("\\*", "_");
    }

    String filename =
            _modelArchive + File.separator + entryPointTypeID + "." + entryPointID + ".xml";

    // May as well dump it if we have one
    dumpGraph(entryPointGraph, filename);

		return entryPointGraph;
	}

  /**
   * Dumps a serialized graph into the topology archive.
   *
   * @param   graph a dependency graph.
   * @param   filename the file to store the graph in.
   */
  public void dumpGraph(J2EEDependencyGraph graph, String filename) {
    try {
    	// When dumping is off no XML or dump file is written, yet getGraphByEntryPoint still
    	// builds the file name.
    	if (DUMPGRAPH) {
        _serializer.storeDependencyGraph(graph, filename);
        // Create human-readable view
        FileOutputStream fout = new FileOutputStream(filename + ".dump");
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(fout));
        Iterator it = graph.getEntryPoints().iterator();
        while (it.hasNext()) {
          J2EEDependencyVertex vertex = (J2EEDependencyVertex) it.next();
          dumpGraph(writer, graph, vertex, new HashSet(), 0);
        }
        writer.close();
        _grapher.log(false, "Graph for entry point stored in " + filename);
    	}
    }
    catch (Exception e) {
      Log.err.recordException( e, LOG_TAG);
    }
  }

  /**
   * Recursively dumps a vertex and all its children. <p/>
   *
   * @param   writer stream where to write to.
   * @param   graph a Java EE graph.
   * @param   vertex a Java EE vertex of the graph.
   * @param   path the vertices visited so far.
   * @param   level debugging output for element level in tree.
   * @throws  java.io.IOException when writing output fails for some reason.
   */
  private void dumpGraph(BufferedWriter writer,
          J2EEDependencyGraph graph,
          J2EEDependencyVertex vertex,
          Set path,
          int level) throws IOException {

    // Each line starts with the depth followed by two spaces per level, so depth 2 starts with "2
    // ".
    StringBuffer sb = new StringBuffer(level + " ");
    for (int i = 0; i < level; i++) {
      sb.append("  ");
    }
    sb.append(Util.mapToString(vertex.getIDMap()));
    // The set is shared across all branches, so a vertex reached again on another branch, not only
    // through a cycle, is printed as "repeated" with its subtree left out; this also keeps a cycle
    // from recursing forever.
    if (!path.contains(vertex)) {
      sb.append(" [");
      Set metrics = graph.getMetrics(vertex);
      Iterator it = metrics.iterator();
      while (it.hasNext()) {
        Map metric = (Map) it.next();
        // The metric is printed as its table ID, which relies on the metric map being stored in
        // the table.
        sb.append(_table.getID(metric));
        if (it.hasNext())
          sb.append(",");
      }
      sb.append("]\n");
      writer.write(sb.toString());
      path.add(vertex);

      Iterator outIt = graph.outgoingEdgesOf(vertex).iterator();
      while (outIt.hasNext()) {
        J2EEDependencyEdge edge = (J2EEDependencyEdge) outIt.next();
        J2EEDependencyVertex target = (J2EEDependencyVertex) edge.getTarget();
        dumpGraph(writer, graph, target, path, level + 1);
      }
    } else {
      sb.append(" repeated\n");
      writer.write(sb.toString());
    }
  }

	//-----------------------------------------------------------------------------------------------
	
	/**
	 * Returns all Java EE entry points registered in the repository.
	 * 
	 * @return  a set of keys which describe the state of an entry point.
	 */
	public Set getEntryPoints() {
		Map predicateMap = new HashMap();
		predicateMap.put("entityTypeID", ENTRYPOINT_TYPE);
		// "$" is passed to SimpleMapPredicate as the required value of entryPointID; what it
		// matches is decided by that class.
		predicateMap.put("entryPointID", "$");
		Collection entryPoints = _table.getMaps(new SimpleMapPredicate(predicateMap));
		Set result = new HashSet();
		Iterator it = entryPoints.iterator();
		while (it.hasNext()) {
			Map entryPoint = (Map) it.next();
			Map entryPointMap = new HashMap(entryPoint);
			// The type key is removed so the returned maps hold only entry point keys and fit the
			// other lookups that take an entry point.
			entryPointMap.remove("entityTypeID");
			result.add(entryPointMap);
		}
		return result;
	}

  //-----------------------------------------------------------------------------------------------

  /**
   * Gets an architecture model graph containing the input entities, as built by the grapher.
   *
   * @param entities the collection of entities to process.
   * @param params map containing name-value parameters.
   * @return a Java EE hierarchical graph representing the input entities with their relationships. 
   */

  public synchronized J2EEDependencyGraph getArchModel(Collection entities , Map params) {

     return _grapher.getArchModel(entities, params);
  }

  //-----------------------------------------------------------------------------------------------

  /**
   * Gets an architecture model graph for the entry point, as built by the grapher.
   *
   * @param entryPoint the entry point of the component to start.
   * @param params map containing name-value parameters.
   * @return a Java EE hierarchical graph representing the input entry point and its components.
   */
  public synchronized J2EEDependencyGraph getArchModelForEntryPoint(Map entryPoint, Map params) {
     return _grapher.getArchModelForEntryPoint(entryPoint, params);
  }

  /**
   * Retrieves all entities of the entry point.
   *
   * @param entryPoint ID keys of the entry point.
   * @return a collection of individual entity mappings.
   */
  public synchronized Collection getEntitiesForEntryPoint(Map entryPoint) {
    SimpleMapPredicate pred = new SimpleMapPredicate(entryPoint);
    // Do not take edges or entry points into account.
    Map excludeTypes = new HashMap();
    // Static edges are not in this exclusion set, so records of type Static.Edge are returned
    // together with the nodes.
    excludeTypes.put("entityTypeID", Util.asSet(new String[] {EDGE_METRIC_TYPE, ENTRYPOINT_TYPE}));
    pred.setExcludedPredicates(excludeTypes);
    return _table.getMaps(pred);
  }

  /**
   * Retrieves the node entities of the entry point matching the context keys specified.
   *
   * @param entryPoint ID keys of the entry point.
   * @param context keys such as {@code "entityTypeID"} who describe the entities wanted.
   * @return nodes which have or contain these properties.
   */
  public Collection resolveNode(Map entryPoint, Map context) {
    Map fullContext = new HashMap(context);
    fullContext.putAll(entryPoint);
    // Only records stored through createNode carry this marker, so entry points, edges and edge
    // attributes are left out.
    fullContext.put(META_TYPE, TYPE_NODE);        // Narrow down to real nodes
    return _table.getMaps(new SimpleMapPredicate(fullContext));
  }

  /**
   * Retrieves all records of the entry point matching the context keys specified.
   *
   * @param entryPoint ID keys of the entry point.
   * @param context keys describing the records wanted.
   * @return the matching records.
   */
  public Collection resolveAttribute(Map entryPoint, Map context) {
    Map fullContext = new HashMap(context);
    // Entry point keys are put in last, so they override any context value with the same key.
    fullContext.putAll(entryPoint);
    return _table.getMaps(new SimpleMapPredicate(fullContext));
  }

  /**
   * Creates a DB node with the properties provided. Uses the entry point as context for admin keys.
   *
   * @param entryPoint ID keys of the entry point.
   * @param node the identifying properties of the node.
   * @return the id of the node created.
   */
  public int createNode(Map entryPoint, Map node) {
    Map nodeMap = new HashMap(node);
    // Entry point keys override any keys of the node
    nodeMap.putAll(entryPoint);
    nodeMap.put(META_TYPE, TYPE_NODE);

    int id = _table.getOrCreateID(nodeMap);
    // The check runs after the record is stored, so a node without admin keys is still saved and
    // only an error is logged.
    checkTopoKeys(nodeMap, new Integer(id).toString());
    return id;
  }

  // Checks if topology keys are present
  private void checkTopoKeys(Map map, String id) {
    String adminHostID = (String) map.get("adminHostID");
    // Besides a missing adminHostID, the literal "n/a" is also treated as a missing admin key.
    if (_modeler != null && (adminHostID == null || adminHostID.equals("n/a")))
      _modeler.logError(false, "Missing admin keys in map " + map + " id = " + id + " " +
                    Util.getStackTraceDump(new Exception()));
  }

}
