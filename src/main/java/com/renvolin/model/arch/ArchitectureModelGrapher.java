/*
 * Builds dependency graphs for the architecture model by folding per-entry-point subgraphs from
 * ArchitectureModelRepository into one graph of aggregated vertices, then attaching measured
 * metrics to it. getArchModel finds the entry points for the requested entities and runs plot,
 * traverse, addEdge and addVertex over each subgraph. It then expands external EJB and web-service
 * calls by building their graphs recursively and splicing them in. The structural result is
 * cached; getGraphWithMetrics then queries metrics over the time range and accumulates them into
 * the graph's EventInfo objects. Entry-point changes evict cached graphs through
 * removeCachedGraphForEntryPoint, and every step writes trace lines to a rotating CSV recorder.
 */
package com.renvolin.model.arch;

import com.renvolin.admin.TimeContext;
import com.renvolin.admin.ViewContext;
import com.renvolin.datamanager.ManagedEntityTable;
import com.renvolin.datamanager.ManagedEntityTableFactory;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.model.EventInfo;
import com.renvolin.model.J2EEDependencyEdge;
import com.renvolin.model.J2EEDependencyGraph;
import com.renvolin.model.J2EEDependencyVertex;
import com.renvolin.model.meta.Repository;
import com.renvolin.service.Codes;
import com.renvolin.uiprovider.GenericQuery;
import com.renvolin.uiprovider.Query;
import com.renvolin.uiprovider.UIProviderManager;
import com.renvolin.util.AbstractLog;
import com.renvolin.util.ArchiveDir;
import com.renvolin.util.IntSet;
import com.renvolin.util.Log;
import com.renvolin.util.MRUCacheMap;
import com.renvolin.util.MapList;
import com.renvolin.util.MapSet;
import com.renvolin.util.OrMapPredicate;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.RotatingFile;
import com.renvolin.util.RotatingFileImpl;
import com.renvolin.util.SimpleMapPredicate;
import com.renvolin.util.Util;

import java.io.File;
import java.io.IOException;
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

public class ArchitectureModelGrapher
{
	private static final String LOG_TAG = "ArchitectureModelGrapher";
	/**
	 * On by default, so each returned graph is written under the archive directory unless the
	 * property is set false.
	 */
	private static final boolean DUMPGRAPH = PropertyFile.getBoolean("ArchitectureModelGrapher.DumpGraph", true);

	/**
	 * Lets addVertex accept a path type when only its mapped type is among the qualifying types;
	 * the vertex is then typed with the mapped name.
	 */
	private static Map NORMALIZED_TYPES = new HashMap();
	static
	{
		NORMALIZED_TYPES.put("J2EE.DeploymentDescription", "J2EE.Application");
	}
	private static String QUERY_NAME = "Query.Instrumentation.IndirectCalls.WithWebApp.E2E";
	private Repository _repo = Repository.getInstance();
	private ArchitectureModelRepository _modelRepo;
	private ManagedEntityTable _entityTable;
	/**
	 * Maps an entry-point key (ENTRY_POINT_KEYS only) to the CacheObjects of every cached graph
	 * built from that entry point, for targeted eviction.
	 */
	private MapSet _entryToCachedGraphs = new MapSet();
	/**
	 * Holds at most 20 intermediate graphs, keyed by the request params plus containingEntity and
	 * queryName.
	 */
	private MRUCacheMap _graphCache = new MRUCacheMap(20);
	private RotatingFile _recorder;
	/**
	 * Incremented on each public query only to give log lines a request prefix.
	 */
	private long _requestID;
	boolean trace = PropertyFile.getBoolean("ArchitectureModelGrapher.Trace", false);
	
	/**
	 * Links an entry point to a key in _graphCache; only _cacheKey is filled in by the shown code.
	 */
	public class CacheObject
	{
		Map _cacheKey;
		J2EEDependencyGraph _graph;
	}
	
	ArchitectureModelGrapher(ArchitectureModelRepository repo)
	{
		_modelRepo = repo;
		_entityTable = ManagedEntityTableFactory.getInstance();
    
    try
    {
	    // The recorder is null when the file cannot be opened; log() checks for this.
	    _recorder = new RotatingFileImpl("", ArchiveDir.getArchiveDir(), "arch-query.csv", 10, 32 *1024*1024, 
	    		new AbstractLog.DefaultHeaderGenerator());
    }
    catch (IOException e)
    {
	    // Construction still succeeds; with no recorder, every later log call is dropped.
	    Log.err.recordException(e, LOG_TAG);
    }
	}
	
	/**
	 * The TreeSet sorts the string forms and drops duplicates, so the same entities in any order
	 * or with repeats give one cache-key string.
	 */
	private String toContainingEntitiesStr(Collection maps)
	{
		TreeSet ts = new TreeSet();
		Iterator it = maps.iterator();
		while (it.hasNext())
		{
			Map m = (Map) it.next();
			ts.add(Util.mapToString(m));
		}
		return ts.toString();
	}
	public J2EEDependencyGraph getArchModel(Collection entities, Map params)
	{
		return getArchModel(entities, params, true);
	}
	/**
	 * With getExternal false the call stops after the structural graph: no external expansion and
	 * no metrics. That is how the recursive call for an external entity gets a bare graph to
	 * splice in.
	 */
	public J2EEDependencyGraph getArchModel(Collection entities, Map params, boolean getExternal)
	{
		long id = _requestID++;
		String prefix = "[" + id + "] ";
		log(false, prefix + "Querying for " + entities + " params " + params +
				" getExternal " + getExternal);
		
		// The key copies every param, so any differing param, including StartTime and EndTime,
		// gives a separate cache entry.
		Map intermediateCacheKey = new HashMap(params);
		String containingEntityStr = toContainingEntitiesStr(entities);
		intermediateCacheKey.put("containingEntity", containingEntityStr);
		intermediateCacheKey.put("queryName", params.get("QueryName"));
		
		J2EEDependencyGraph intermediateGraph = (J2EEDependencyGraph) _graphCache.get(intermediateCacheKey);
		if (intermediateGraph == null)
		{
			log(false, prefix + "Intermediate graph not found in cache, building");
			intermediateGraph = new J2EEDependencyGraph(intermediateCacheKey.toString(), 0, 0);
			Set localTypes = new HashSet(Util.stringToList((String)params.get("LocalTypes"), ","));
			Set externalTypes = new HashSet(Util.stringToList((String)params.get("ExternalTypes"), ","));
			Set edgeTypes = new HashSet(Util.stringToList((String)params.get("EdgeTypes"), ","));
			String queryMetricForDynamicEdgeString = (String) params.get("QueryMetricForDynamicEdge");
			//retrieve from entries map
			MapSet entryPoints = _modelRepo.getEntryPointForEntities(entities);
			
			Map externalVertices = new HashMap();
			
			// Each entry point contributes its subgraph, restricted to the targets grouped under
			// it. externalVertices collects, across all of them, client calls seen by addEdge.
			Iterator it = entryPoints.iterator();
			while (it.hasNext())
			{
				Map.Entry entry = (Map.Entry) it.next();
				Map entryPoint = (Map) entry.getKey();
				Set targets = (Set) entry.getValue();
				log(false, prefix + "Plot from subgraph " + entryPoint + " targets = " + targets);
				plot(intermediateGraph, _modelRepo.getGraphByEntryPoint(entryPoint), targets, 
						localTypes, 
						externalTypes, externalVertices);
			}
	
			// Only the outer call expands externals; the recursive call passes false, so expansion
			// goes one level deep.
			if (getExternal && externalVertices.size() > 0)
			{
				Iterator it1 = externalVertices.entrySet().iterator();
				while (it1.hasNext())
				{
					Map.Entry entry = (Map.Entry) it1.next();
					Map entity = new HashMap ((Map)entry.getKey());
					String entityType = (String) entity.get("entityTypeID");
					// Only EJB and web-service method calls can be followed. Their classID becomes
					// the entry-point ID so the repository can find the callee's own subgraph;
					// other client types are skipped.
					if ("J2EE.Component.EJB.Instrumentable.Method".equals(entityType))
					{
						entity.put("entryPointID", entity.get("classID"));
						entity.put("entryPointTypeID", "EJB");
					}
					else if ("WebService.PortComponent.Method".equals(entityType))
					{
						entity.put("entryPointID", entity.get("classID"));
						entity.put("entryPointTypeID", "WebService");
					}
					else
					{
						log(false, prefix + "Skip external graph for " + entity);
						continue;
					}

					log(false, prefix + "Getting external graph for " + entity);

					J2EEDependencyGraph externalGraph = getArchModel(Collections.singleton(entity), params, false); 
					// The combined graph also depends on the external entry point.
					entryPoints.addToSet(Util.getSelectedProperties(entity, 
							Util.asSet(ArchitectureModelRepository.ENTRY_POINT_KEYS), Collections.EMPTY_LIST), entity);
		        			        
					Set externalEntries = externalGraph.getEntryPoints();
					
					// The aggregated local vertex that the client call was mapped to; the callee's
					// entry edges are redirected to start here.
					J2EEDependencyVertex vertex = (J2EEDependencyVertex) entry.getValue();
					
					Iterator edgeIt = externalGraph.edgeSet().iterator();
					while (edgeIt.hasNext())
					{
						J2EEDependencyEdge edge = (J2EEDependencyEdge)edgeIt.next();
						
						// Edges leaving the callee's entry points are re-sourced at the caller's
						// vertex, so the two graphs join at the call site. Deeper edges are copied
						// unchanged with their EventInfo.
						if (externalEntries.contains(edge.getSource()))
						{
							/*
							 * Normalize	
							 */
							J2EEDependencyEdge normalizedEdge = new J2EEDependencyEdge(vertex,
									edge.getTarget(), edge.getJ2EEEdgeType());
							normalizedEdge.addMetrics(edge.getMetrics());
							intermediateGraph.addEdge(normalizedEdge, null);
							if (trace)
								log(false, prefix + "added normalized external edge " + normalizedEdge +
										" from " + edge + " metrics = " + edge.getMetrics());
						}
						else
						{
							if (trace)
								log(false, "added external edge " + edge + " metrics = " + edge.getMetrics());
							intermediateGraph.addEdge(edge, externalGraph.getEventInfo(edge));
						}
						
					}		
				}
			}
	
			// The cached graph is reused, and getGraphWithMetrics adds EventInfo to it in place.
			// A cache hit therefore drops the EventInfo of the earlier call below.
			_graphCache.put(intermediateCacheKey, intermediateGraph);
			// The cache key is recorded under every entry point the graph was built from, so that
			// removeCachedGraphForEntryPoint evicts it when one of them changes.
			CacheObject cache = new CacheObject();
			cache._cacheKey = intermediateCacheKey;
			Iterator entryIt = entryPoints.getKeys().iterator();
			while (entryIt.hasNext())
				_entryToCachedGraphs.addToSet(entryIt.next(), cache);
		}
		else
		{
			log(false, "Found cached intermediate graph");
			// Counters are reset because getGraphWithMetrics accumulates with EventInfo.add;
			// without the reset, a second query on the cached graph would add onto the previous
			// totals.
			Iterator it = intermediateGraph.vertexSet().iterator();
			while (it.hasNext())
				intermediateGraph.setEventInfo(it.next(), new EventInfo());
			it = intermediateGraph.edgeSet().iterator();
			while (it.hasNext())
				intermediateGraph.setEventInfo(it.next(), new EventInfo());
		}
		
		// StartTime and EndTime must be numeric strings; a missing value makes Long.valueOf throw.
		// A missing FullMetric reads as false.
		long startTime = Long.valueOf((String) params.get("StartTime")).longValue();
		long endTime = Long.valueOf((String) params.get("EndTime")).longValue();
		boolean fullMetric = Boolean.valueOf((String)params.get("FullMetric")).booleanValue();
		// By default one slot spans the whole range. For example, StartTime 1000 and EndTime 61000
		// give granularity 60000, and getGraphWithMetrics then asks for 60000 / 60000 = 1 slot.
		int granularity = (int)(endTime - startTime);
		if (fullMetric)
		{
			String granularityStr = (String) params.get(Codes.ARCHITECTURE_METRICDETAIL_GRANULARITY);
			if (granularityStr != null)
			{
				// With full metrics, the granularity param sets the slot width instead, e.g. 10000
				// over the same range gives 6 slots.
				granularity = Integer.parseInt(granularityStr);
			}
			else
			{
				log(false, prefix + "Warning: Granularity for full metric not specified");
			}
		}
		J2EEDependencyGraph finalGraph = intermediateGraph;
		// Metrics are added only on the outer call. The returned object is the cached intermediate
		// graph itself, filled in place.
		if (getExternal)
			finalGraph = getGraphWithMetrics(intermediateGraph, startTime, endTime, fullMetric, granularity);
		log(false, prefix + "Returning final graph #nodes: " + finalGraph.vertexSet().size() + " #edges: " +
				finalGraph.edgeSet().size());
		if (DUMPGRAPH)
		{
			String filename = 
				ArchiveDir.getArchiveDir() + File.separator + "archmodel" + File.separator + Util.getMD5Hash(entities.toString()) + ".xml";
			log(false, prefix + "Dump graph to " + filename);
			_modelRepo.dumpGraph(finalGraph, filename);
		}
		return finalGraph;
	}

	/**
	 * Not cached and with no external expansion; any client calls found are collected into a
	 * throwaway map.
	 */
	public J2EEDependencyGraph getArchModelForEntryPoint(Map entryPoint, Map params)
	{
		long id = _requestID++;
		String prefix = "[" + id + "] ";
		log(false, prefix + "Querying for " + entryPoint + " params " + params);
		J2EEDependencyGraph graph = new J2EEDependencyGraph(entryPoint.toString(), 0, 0);
		/*	
		 * subgraph exists on its own, so pick the appropriate target nodes
		 */
		Set localTypes = new HashSet(Util.stringToList((String)params.get("LocalTypes"), ","));
		Set externalTypes = new HashSet(Util.stringToList((String)params.get("ExternalTypes"), ","));
		Set edgeTypes = new HashSet(Util.stringToList((String)params.get("EdgeTypes"), ","));
		String queryMetricForDynamicEdgeString = (String) params.get("QueryMetricForDynamicEdge");
		//retrieve from entries map
		J2EEDependencyGraph entryPointGraph = _modelRepo.getGraphByEntryPoint(entryPoint);
		// Targets are every subgraph vertex whose type lies under a local or external type, so the
		// whole qualifying subgraph is plotted rather than a chosen subset.
		Set vertices = entryPointGraph.vertexSet();
		Set entities = new HashSet();
		Iterator it = vertices.iterator();
		while (it.hasNext())
		{
			J2EEDependencyVertex vertex = (J2EEDependencyVertex) it.next();
			Map idMap = vertex.getIDMap();
			String entityType = (String) idMap.get("entityTypeID");
			if (isChildTypeOf(entityType, localTypes) || isChildTypeOf(entityType, externalTypes))
			{
				entities.add(vertex.getIDMap());
			}
		}
		log(false, prefix + "Plot from subgraph " + entryPoint + " targets = " + entities);
		plot(graph, entryPointGraph, entities, 
				localTypes, 
				externalTypes, new HashMap());
	
		long startTime = Long.valueOf((String) params.get("StartTime")).longValue();
		long endTime = Long.valueOf((String) params.get("EndTime")).longValue();
		boolean metricDetail = Boolean.valueOf((String)params.get("FullMetric")).booleanValue();
		int granularity = (int)(endTime - startTime);
		if (metricDetail)
		{
			String granularityStr = (String) params.get(Codes.ARCHITECTURE_METRICDETAIL_GRANULARITY);
			if (granularityStr != null)
			{
				granularity = Integer.parseInt(granularityStr);
			}
			else
			{
				log(false, "Warning: Granularity for full metric not specified");
			}
		}
		// getGraphWithMetrics fills and returns the same object, so graph and finalGraph are one
		// graph.
		J2EEDependencyGraph finalGraph = getGraphWithMetrics(graph, startTime, endTime, metricDetail, granularity);
		pruneGraph(finalGraph);
		if (DUMPGRAPH)
		{
			String filename = 
				ArchiveDir.getArchiveDir() + File.separator + "archmodel" + File.separator + Util.getMD5Hash(entryPoint.toString()) + ".xml";
			log(false, "Dump graph to " + filename);
			_modelRepo.dumpGraph(finalGraph, filename);
		}

		log(false, "Returning final graph #nodes: " + finalGraph.vertexSet().size() + " #edges: " +
				finalGraph.edgeSet().size());
		return graph;
	
	}
	/**
	 * True when the type's entity path from the repository shares at least one type with the set.
	 * An empty set, or a type with an empty path, gives false.
	 */
	private boolean isChildTypeOf(String entityType, Set types)
	{	
		Set typesCheck = new HashSet(types);
		
		List paths = Repository.getInstance().getEntityPathAsList(entityType);
		typesCheck.retainAll(paths);
		boolean result = typesCheck.size() > 0;
		if (trace)
			log(false, "isChildTypeOf(" + entityType + ", " + types + ")" + "Entity path " + paths);
		return result;
	}
	private void pruneGraph(J2EEDependencyGraph graph)
	{
		Iterator it = new HashSet(graph.vertexSet()).iterator();
		while (it.hasNext())
		{
			J2EEDependencyVertex vertex = (J2EEDependencyVertex) it.next();
			EventInfo info = graph.getEventInfo(vertex);
			if (info.getEventCount() == 0 && info.getArrivals() == 0)
			{
			}
		}
	}
	/**
	 * The first argument is ignored; every message goes to the recorder when it exists.
	 */
	public void log(boolean b, String string)
	{
		if (_recorder != null)
			_recorder.put(new StringBuffer(string));
	}
	/**
	 * Metrics are looked up only for root vertices (no incoming edges) and for edges. A single OR
	 * predicate over all of them lets one query return every row.
	 */
	private J2EEDependencyGraph getGraphWithMetrics(J2EEDependencyGraph graph,
			long startTime, long endTime, boolean metricDetail, int metricDetailGranularity)
	{
		OrMapPredicate orPred = new OrMapPredicate();
		//find metrics for each vertex and edge;
		MapList metricPerVertex = new MapList();
		MapList metricPerEdge = new MapList();
		Iterator it = graph.vertexSet().iterator();
		while (it.hasNext())
		{
			J2EEDependencyVertex vertex = (J2EEDependencyVertex) it.next();
			// Vertices that have callers get their figures from their incoming edges below, so
			// only roots need their own metrics.
			if (graph.incomingEdgesOf(vertex).size() == 0)
			{
				Iterator metricIt = graph.getMetrics(vertex).iterator();
				while (metricIt.hasNext())
				{
					Map metric = (Map) metricIt.next();
					metricPerVertex.addToList(metric, vertex);
					orPred.addPredicate(new SimpleMapPredicate(metric));
				}
			}
		}
	
		it = graph.edgeSet().iterator();
		while (it.hasNext())
		{
			J2EEDependencyEdge edge = (J2EEDependencyEdge) it.next();
			Iterator metricIt = edge.getMetrics().iterator();
			while (metricIt.hasNext())
			{
				Map metric = (Map) metricIt.next();
				metricPerEdge.addToList(metric, edge);
				orPred.addPredicate(new SimpleMapPredicate(metric));
			}
		}
		Map metrics = new HashMap();
	
		
		UIProviderManager uiMan = UIProviderManager.getInstance();
		/*
		 * Run the query
		 */
		TimeContext timeContext = new TimeContext(startTime, endTime);
		Map contextMap = new HashMap();
		contextMap.put(ViewContext.QUERY_CONTEXT_PREDICATE, orPred);
		Query query = uiMan.createQueryInstance(QUERY_NAME, timeContext, contextMap);
		// project "meId"
		List keys = new ArrayList(Arrays.asList(new String[] {"meId"}));
		// metricDetailGranularity must be nonzero or this division throws. The cast binds to the
		// range before dividing, e.g. a range of 3600000 and granularity 60000 give 60 slots.
		int timeSlots = (int) (endTime - startTime) / metricDetailGranularity;
		ResultData rst = ((GenericQuery) query).executeMetricQuery(keys, "classID", timeSlots, false);
		IntSet meIds = new IntSet();
		if (rst != null)
		{
			List columns = Arrays.asList(rst.getKeyColumnNames());
			
			for (int i = 0; i < rst.rowCount(); i++)
			{
				String[] keyValues = rst.getRowKeys(i);
				// Row keys are the time bucket at index 0 and the meId projected by keys at index
				// 1.
				String meId = keyValues[1];
				int meid = Integer.parseInt(meId);
				// The entity map is matched by equality against the metric maps stored on edges
				// and vertices, so it must carry the same entries to be found.
				Map metric = _entityTable.getMap(meid);
				meIds.add(meid);
				
				Cell[] data = rst.getRowData(i);
				long timestamp = Long.parseLong(keyValues[0]);
				// the model measures response time and visit count only (two columns): the figures
				// it does not measure count as 0
				boolean twoColumns = data.length == 2;
				long duration = data[0].longValue();
				long durationSSQ = twoColumns ? 0 : data[1].longValue();
				int visitCount = data[twoColumns ? 1 : 2].intValue();
				int arrivals = twoColumns ? 0 : data[3].intValue();
				long responseTimeMin = twoColumns ? 0 : data[4].intValue();
				long responseTimeMax = twoColumns ? 0 : data[5].intValue();
				
				EventInfo info = new EventInfo();
				info.setStartTime(timestamp);
				info.setEndTime(timestamp + metricDetailGranularity);
				info.setDuration(duration);
				info.setResponseTimeSSQ(durationSSQ);
				info.setEventCount(visitCount);
				info.setArrivals(arrivals);
				info.setResponseTimeMin(responseTimeMin);
				info.setResponseTimeMax(responseTimeMax);
				
				// A metric held by an edge credits both the edge and its target vertex. Only when
				// no edge holds it does it go to the root vertices that listed it, so a row is
				// never counted on both.
				List list = metricPerEdge.getList(metric);
				if (list.size() > 0)
				{
					Iterator edgeIt = list.iterator();
					while (edgeIt.hasNext())
					{
						//associate edges
						J2EEDependencyEdge edge = (J2EEDependencyEdge) edgeIt.next();
						edge.setFromMetric(true);
						edge.addMetric(metric);
						
						EventInfo edgeInfo = graph.getEventInfo(edge);
						edgeInfo.add(info);
						J2EEDependencyVertex destVertex = (J2EEDependencyVertex) edge.getTarget();
						EventInfo destInfo = graph.getEventInfo(destVertex);
						destInfo.add(info);
						if (metricDetail)
						{
							// Per-slot detail is kept only for full-metric queries; the totals
							// above are accumulated either way.
							edgeInfo.addDetail(info);
						}
					}
				}
				else
				{
					list = metricPerVertex.getList(metric);
					Iterator vIt =list.iterator();
					while (vIt.hasNext())
					{
						J2EEDependencyVertex vertex = (J2EEDependencyVertex) vIt.next();
						// Re-checked because metricPerVertex was filled from root vertices only;
						// this keeps the rule if the graph gained edges since.
						if (graph.incomingEdgesOf(vertex).size() == 0)
						{
							EventInfo destInfo = graph.getEventInfo(vertex);
							destInfo.add(info);
							if (metricDetail)
							{
								graph.getEventInfo(vertex).addDetail(info);
							}
						}
						
					}
				}		
			}
			log(false, "me with metrics " + meIds.toIntString());
		}
		return graph;
	}
	/**
	 * Walks each entry point of subGraph and copies the paths that reach a target into graph. A
	 * fresh visited map per entry point lets paths shared between entry points be walked again for
	 * each.
	 */
	private void plot(J2EEDependencyGraph graph,
			J2EEDependencyGraph subGraph, 
			Collection targets,
			Set localTypes, Set externalTypes, 
			Map externalVertices)
	{
		Set entryPointVertices = subGraph.getEntryPoints();
		if (entryPointVertices.size() == 0)
			log(false, "No entry point vertex found for " + subGraph);
		Iterator it = entryPointVertices.iterator();
		while (it.hasNext())
		{
			int level = 0;
			J2EEDependencyVertex vertex = (J2EEDependencyVertex) it.next();
			// An entry point that is itself a target is added as a local start vertex at level 0;
			// traversal starts at level 1 either way.
			if (targets.contains(vertex.getIDMap()))
			{
				addVertex(graph, "SOURCE", vertex, localTypes, externalTypes, true, level);
			}
			traverse(graph, subGraph, vertex, targets, localTypes, externalTypes, false, level + 1, 
					new HashMap(), externalVertices);
		}
	}

	/**
	 * Maps a raw subgraph vertex to an aggregated one, keyed by the identity keys of the first
	 * type on its path that qualifies. Returns null only for NON_INSTRUMENTABLE vertices, which
	 * callers use to drop or redirect the edge.
	 */
	private J2EEDependencyVertex addVertex(J2EEDependencyGraph graph, String sourceOrDest, J2EEDependencyVertex vertex,
			Set localTypes, Set externalTypes, boolean isLocal,
			int nodeLevel)
	{
		/*
		 * Remove any entryPoint keys
		 */
		Map idMap = new HashMap(vertex.getIDMap());
		if (trace)
			log(false, "Adding " + vertex.getIDMap());
		Util.removeEntries(idMap, Util.asSet(ArchitectureModelRepository.ENTRY_POINT_KEYS));
		String entityType = (String) idMap.get("entityTypeID");
		if (entityType.equals("NON_INSTRUMENTABLE"))
		{
			return null;
		}
		// Pool and JMS client vertices lose statement, method and class IDs so that all calls
		// through one pool or client fold into one vertex.
		if (entityType.equals("J2EE.JDBC.ConnectionPool") ||
				entityType.equals("J2EE.JMSClient"))
		{
			idMap.remove("sqlStatementID");
			idMap.remove("methodID");
			idMap.remove("classID");
		}

		Set qualifyTypes = isLocal ? localTypes : externalTypes;

		List path = null;
		String clusterID = (String) idMap.get("clusterID");
		
		// Picks the path to aggregate on: a DB server for pools when that is asked for, the
		// cluster when the vertex has a real cluster ID, the server when server or machine level
		// is asked for, and otherwise the vertex's own type.
		if (entityType.equals("J2EE.JDBC.ConnectionPool") &&
				qualifyTypes.contains("J2EE.DBServer"))
			path = _repo.getEntityPathAsList("J2EE.DBServer");
		else if (qualifyTypes.contains("J2EE.Cluster") && clusterID != null && !clusterID.equals("n/a"))
		{
			path = _repo.getEntityPathAsList("J2EE.Cluster");
		}
		else if (qualifyTypes.contains("J2EE.Server") || qualifyTypes.contains("J2EE.Machine"))
		{
				path = _repo.getEntityPathAsList("J2EE.Server");
		}
		else path = _repo.getEntityPathAsList(entityType);
		
		J2EEDependencyVertex result = null;
		J2EEDependencyVertex backup = null;
		int diff = Integer.MAX_VALUE;
		if (path != null)
		{
			//iterate through path until match is found
			if (trace)
				log(false, "Path " + path);
			// Types are tried from the end of the path toward the start, and the first qualifying
			// one is used unless its keys are incomplete.
			for (int i = path.size() - 1; i >= 0; i--)
			{
				String type = (String)path.get(i);
				String normalizedType = (String) NORMALIZED_TYPES.get(type);
				if (qualifyTypes.contains(type) || qualifyTypes.contains(normalizedType))
				{
					Set idKeys = new HashSet(_repo.getEntityIdentityKeys(type));
					idKeys.addAll(Repository.getInstance().getTopologyAndAdminKeys());
					idKeys.add("jdbcConnectStringID");
					idKeys.add("HttpServletRequestParam");
					/*
					 * Add topological keys (identity keys of all containers)
					 */
					
					Map newIDMap = Util.getSelectedProperties(idMap, idKeys, Collections.EMPTY_SET);
					if (qualifyTypes.contains(type))
						newIDMap.put("entityTypeID", type);
					else
						newIDMap.put("entityTypeID", normalizedType);
					
					
					// Counts identity keys the vertex lacks for this type. For example, 6 wanted
					// keys and a 4-entry map give 2, and a later type replaces this result only
					// with a smaller count.
					int currentDiff = idKeys.size() - newIDMap.size();
					
					if (result != null)
					{
						if (currentDiff < diff)
						{
							log(false, "Found better match " + newIDMap);
							result = new J2EEDependencyVertex(Util.mapToString(newIDMap), newIDMap, "");
							diff = currentDiff;
							
						}
						else
						{
							log(false, "Skipping " + newIDMap);
						}
					}
					else
					{
						result = new J2EEDependencyVertex(Util.mapToString(newIDMap), newIDMap ,"" );
						diff = currentDiff;
					}
					// An incomplete match is kept as a fallback while later path types are tried.
					// WebService.PortComponent is accepted as is, and a complete match ends the
					// search.
					if (idKeys.size() > newIDMap.size() && !type.equals("WebService.PortComponent"))
					{
						log(false, "Deferring potential mismatch " + result);
						continue;
					}
					break;
				}
			}
		}

		// When no type qualifies, the vertex keeps its own stripped ID map, so it still appears
		// unaggregated.
		if (result == null)
		{
			result = new J2EEDependencyVertex(Util.mapToString(idMap), idMap, "");
			if (trace)
				log(false, "Added " + sourceOrDest + " " + vertex.getIDMap() + "(ID: " + vertex.getName() + ")");
		}
		else
		{
			if (trace)
				log(false, "Added " + sourceOrDest + " " + result.getIDMap() + " for " + vertex.getIDMap() 
						+ "(ID: " + vertex.getName() + ")");
		}
		// Local vertices are marked as start vertices of the result graph; external ones are plain
		// vertices.
		if (isLocal)
			graph.addStartVertex(result);
		else
			graph.addVertex(result);
		
	
		// Keeps the shallowest level seen for a vertex: the stored count is lowered to nodeLevel
		// only when it is greater.
		long currentLevel = graph.getNodeLevels().getCount(result);
		if (currentLevel > nodeLevel)
			graph.getNodeLevels().setCount(result, nodeLevel);
					
		return result;
	}

	//traverse till target is found.	
	private boolean traverse(J2EEDependencyGraph graph, 
			J2EEDependencyGraph subGraph, J2EEDependencyVertex vertex, 
			Collection targets, Set localTypes, Set externalTypes, 
			boolean modeled, int nodeLevel, Map visited, 
			Map externalVertices)
	{
		if (trace)
			log(false, "Traverse level " + nodeLevel + " " + Util.getChecksum(vertex.getIDMap()) + " " + vertex.getIDMap());
		boolean canTraverse = true;
		
		// A vertex seen before still has its outgoing edges handled, but is not descended into
		// again. This stops cycles while still adding edges into already-modelled nodes.
		if (visited.containsKey(vertex.getIDMap()))
		{
			canTraverse = false;
		}
		
		visited.put(vertex.getIDMap(), null);
		
		boolean edgeAdded = false;
		// Depth cap: at level 100 no edges are followed, the call returns false, and the parent's
		// probe treats that branch as empty.
		if (nodeLevel < 100)
		{
			Iterator edgeIt = subGraph.outgoingEdgesOf(vertex).iterator();
			while (edgeIt.hasNext())
			{
				J2EEDependencyEdge edge = (J2EEDependencyEdge) edgeIt.next();
				J2EEDependencyVertex dest = (J2EEDependencyVertex) edge.getTarget();
				
				if (modeled)
				{
					if (trace) 
						log(false, "model all outgoing");
					//all outgoing are already modelled, continue to add edge
					addEdge(graph, edge, localTypes, 
							externalTypes, targets.contains(vertex.getIDMap()), 
							targets.contains(dest.getIDMap()), nodeLevel, externalVertices);
					edgeAdded = true;
					if (canTraverse)
					{
						traverse(graph, subGraph, dest, targets, localTypes, externalTypes,
							true, nodeLevel + 1, visited, externalVertices);
					}
				}
				else
				{
					// Reaching a target starts modelling: the edge is added with the target as a
					// local destination, and the walk below it continues in modeled mode.
					if (targets.contains(dest.getIDMap()))
					{
						if (trace)
							log(false, "model dest as target");
						addEdge(graph, edge, localTypes, 
							externalTypes, false, true, nodeLevel, externalVertices);
						edgeAdded = true;
						if (canTraverse)
						{
							traverse(graph, subGraph, dest, targets, localTypes, externalTypes,
									true, nodeLevel + 1, visited, externalVertices);
						}
					}
					else
					{
						//modelling not started.
						if (canTraverse)
						{
							// A probe down an unmodelled branch; the edge to it is kept only if
							// some target was reached below, so dead-end branches leave nothing in
							// the graph.
							if (traverse(graph, subGraph, dest, targets, 
									localTypes, externalTypes,
									false, nodeLevel + 1, visited, externalVertices))
							{
								//dest is already modelled, continue edge
								if (trace)
									log(false, "model probed edges");
								addEdge(graph, edge, localTypes, 
											externalTypes, false, 
											false, 
											nodeLevel, 
											externalVertices);
								edgeAdded = true;
							}
						}
					}
				}
			}
		}
		else
		{
			log(false, "Stop traversal at level 100");
		}
		
		return edgeAdded;
	}

	private void addEdge(J2EEDependencyGraph graph, 
			J2EEDependencyEdge edge, 
			Set localTypes, Set externalTypes, 
			boolean sourceIsLocal, boolean destIsLocal, 
			int nodeLevel, 
			Map externalVertices)
	{
		
		// Both ends go through addVertex, so distinct raw vertices can collapse into one
		// aggregated vertex and share its edges.
		J2EEDependencyVertex source = addVertex(graph, "SOURCE", (J2EEDependencyVertex) edge.getSource(), localTypes, externalTypes, sourceIsLocal, nodeLevel);
		J2EEDependencyVertex dest = addVertex(graph, "DEST", (J2EEDependencyVertex) edge.getTarget(), localTypes, externalTypes, destIsLocal, nodeLevel);
		if (source == null)
		{
			// A NON_INSTRUMENTABLE caller contributes its call metrics to the destination vertex
			// instead of an edge, so getGraphWithMetrics can still find them there.
			graph.addMetrics(dest, edge.getMetrics());
		}
		else
		{
			// Self-loops and edges without a destination are dropped; self-loops appear when source
			// and destination collapse to the same aggregated vertex.
			if (dest != null && !source.equals(dest))
			{
		    J2EEDependencyEdge newEdge = new J2EEDependencyEdge(source, dest,
					edge.getJ2EEEdgeType());
		    newEdge.addMetrics(edge.getMetrics());

				graph.addEdge(newEdge);
				Set metrics = edge.getMetrics();
				if (trace)
					log(false, "Created edge " + newEdge + " from " + edge + " metrics = " + metrics);
				Iterator it = metrics.iterator();
				while (it.hasNext())
				{
					Map metric = (Map) it.next();
					// A metric whose type is a client type marks the call as leaving this
					// application. The callee's raw ID map, without entry-point keys, is recorded
					// against the aggregated destination so getArchModel can splice in its graph.
					if (ArchitectureModeler.CLIENT_TYPES.contains(metric.get("entityTypeID")))
					{
						J2EEDependencyVertex external = (J2EEDependencyVertex) edge.getTarget();
						Map entity = new HashMap(external.getIDMap());
						log(false, "Detected external vertex " + entity);
						Util.removeEntries(entity, new HashSet(Arrays.asList(ArchitectureModelRepository.ENTRY_POINT_KEYS)));
						externalVertices.put(entity, dest);
					}
				}
			}
		}
	}
	/**
	 * Each cache entry recorded for the entry point is evicted and its record dropped. Entries are
	 * recorded under the entry point keys alone, as getEntryPointForEntities groups them.
	 */
	public void removeCachedGraphForEntryPoint(Map entryPoint)
	{
		Map key = Util.getSelectedProperties(entryPoint, 
				Util.asSet(ArchitectureModelRepository.ENTRY_POINT_KEYS), Collections.EMPTY_LIST);
		// Copied because removeFromSet changes the set being walked; an entry point with no cached
		// graphs simply yields an empty loop.
		Set graphs = new HashSet(_entryToCachedGraphs.getSet(key));
		Iterator it = graphs.iterator();
		while (it.hasNext())
		{
			CacheObject cache = (CacheObject) it.next();
			_graphCache.remove(cache._cacheKey);
			_entryToCachedGraphs.removeFromSet(key, cache);
		}
	}

}
