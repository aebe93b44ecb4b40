/*
 * Turns each newly added entity property map into architecture edges. The constructor registers
 * the modeler as a map-addition listener on the managed entity table factory and on the model's
 * entity graph. Each added map is wrapped in an EdgeInfo and queued, and dispatch hands it to
 * resolveEdge, which offers it to every edge modeler that accepts it. An edge that cannot be
 * resolved yet is parked under its entry point in a shared MapSet, and a background thread
 * re-enqueues all parked edges after each retry delay until the edge's retry count reaches
 * RETRY_LIMIT. Log lines go to a rotating CSV tagged with the current edge's checksum, or to Debug
 * when that file could not be opened.
 */
package com.renvolin.model.arch;

import com.renvolin.datamanager.ManagedEntityTableFactory;
import com.renvolin.datamanager.MapAdditionListener;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.util.AbstractLog;
import com.renvolin.util.ArchiveDir;
import com.renvolin.util.Debug;
import com.renvolin.util.DispatchQueue;
import com.renvolin.util.MapSet;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.RotatingFileImpl;
import com.renvolin.util.Util;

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

public class ArchitectureModeler extends DispatchQueue implements MapAdditionListener
{
	private static final String LOG_TAG = "ArchitectureModeler";

	private static final HashSet INSTRUMENTATION_TYPES = new HashSet();

	/**
	 * Keys that identify the entry point of an edge; getEntryPoints selects them to group parked
	 * edges.
	 */
	public static final Collection ENTRYPOINT_KEYS = Arrays.asList(new String[] {"entryPointID", "entryPointTypeID", "HttpServletRequestParam"});

	/**
	 * Defaults to 2*60*1000 = 120000 ms, so parked edges are retried about every two minutes;
	 * RETRY_LIMIT defaults to 40 failed attempts.
	 */
	private static final int RETRY_DELAY_MILLI = PropertyFile.getInt("ArchitectureModeler.RetryDelayMillis", 2*60*1000);
	public static final int RETRY_LIMIT = PropertyFile.getInt("ArchitectureModeler.RetryLimit", 40);

	public static final boolean DEBUG = true;


	static {
		INSTRUMENTATION_TYPES.add("BEA.Control.DataTransformer.Method");
		INSTRUMENTATION_TYPES.add("Java.Instrumentable.Method");
		INSTRUMENTATION_TYPES.add("WSIF.Adapter.Method");
		INSTRUMENTATION_TYPES.add("J2EE.Component.WebApp.Instrumentable.Method");
		INSTRUMENTATION_TYPES.add("J2EE.Component.WebApp.Portlet.Instrumentable.Method");
		INSTRUMENTATION_TYPES.add("J2EE.Component.WebApp.Filter.Instrumentable.Method");
		INSTRUMENTATION_TYPES.add("BEA.Portal.Instrumentable.Method");
		INSTRUMENTATION_TYPES.add("J2EE.Component.Connector.Instrumentable.Method");
		INSTRUMENTATION_TYPES.add("J2EE.Component.EJB.Instrumentable.Method");
		INSTRUMENTATION_TYPES.add("Apache.Struts.Action.Instrumentable.Method");
		INSTRUMENTATION_TYPES.add("WebService.PortComponent.Method");
		INSTRUMENTATION_TYPES.add("BEA.ProcessNode.Method");		
		INSTRUMENTATION_TYPES.add("J2EE.CustomEntity.Instrumentable.Method");
		INSTRUMENTATION_TYPES.add("IBM.PortalPortlet.Method");
		INSTRUMENTATION_TYPES.add("BPEL.ProcessNode");
		INSTRUMENTATION_TYPES.add("ESB.BusinessService.Operation");		
		INSTRUMENTATION_TYPES.add("OSB.BusinessService");
		INSTRUMENTATION_TYPES.add("OSB.ProxyService");
	}

	// Debugging Context
	private String _currentEdgeHash;

	public static Set CLIENT_TYPES = Util.asSet(new String[] {
			"J2EE.HTTPClient",
			"J2EE.JAXRPC",
			"J2EE.EJBClient",
			});	

	private InfrastructureModel _model;
	private ArchitectureModelRepository _repo;
	/**
	 * Retry loop run on its own thread, started by the constructor; it never exits, and an
	 * interruption is printed before the loop goes back to sleep.
	 */
	public class DelayedModeling implements Runnable {
		public void run(){
			while(true) {
				try {
					Thread.sleep(RETRY_DELAY_MILLI);
					// Holds the same monitor as the synchronized resolveEdge, so no edge can be
					// parked while the map is being drained.
					synchronized(ArchitectureModeler.this) {
						int count = 0;
						// The keys and each edge set are copied first because removeFromSet
						// changes the MapSet while it is being walked.
						Set keys = new HashSet(_unresolvedByEntryPoint.getKeys());
						for(Iterator possibleIt = keys.iterator(); possibleIt.hasNext();) {
							Map entryPoint = (Map) possibleIt.next();
							Set edges = _unresolvedByEntryPoint.getSet(entryPoint);
							for(Iterator it = new HashSet(edges).iterator(); it.hasNext();) {
								EdgeInfo edgeInfo = (EdgeInfo) it.next();
								count++;
								enqueue(edgeInfo);
								_unresolvedByEntryPoint.removeFromSet(entryPoint, edgeInfo);
							}
						}
						if (count > 0)
							logDebug(false, "Re-enqueue " + count + " edges for modeling");
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	
	/**
	 * Parked edges keyed by their entry point map; resolveEdge adds to it and DelayedModeling
	 * empties it, both under the instance lock.
	 */
	private MapSet _unresolvedByEntryPoint = new MapSet();
	private RotatingFileImpl _logRecorder;
	private int _modeledEdges;
	private List _edgeModelers = new ArrayList();
	private int _limitExceededCount;	
	/**
	 * The modelers are built before the listeners are registered, so the first added map already
	 * sees the full modeler list.
	 */
	ArchitectureModeler(ArchitectureModelRepository repo, InfrastructureModel model) {
		super(LOG_TAG, 100, Integer.MAX_VALUE, true);
		_repo = repo;
		_model = model;
		initEdgeModelering();
		// If the CSV cannot be opened the IOException is dropped, _logRecorder stays null, and
		// every log method falls back to Debug.info.
		try {
			_logRecorder = new RotatingFileImpl("", ArchiveDir.getArchiveDir(), "arch-analysis.csv", 10, 32 * 1024 * 1024, new AbstractLog.DefaultHeaderGenerator());
		} catch (IOException all) {
		}
		Thread delayedModeling = new Thread(new DelayedModeling());
		delayedModeling.start();
		ManagedEntityTableFactory.getInstance().addMapAdditionListener(this);
		model.getManagedEntityGraph().addMapAdditionListener(this);
	}

	/**
	 * The list order is the order in which resolveEdge offers an edge to the modelers.
	 */
	private void initEdgeModelering() {
		_edgeModelers.add(new MetricEdgeModeler(this, _repo));
		_edgeModelers.add(new ResourceDependencyStaticEdgeModeler(this, _repo));
		_edgeModelers.add(new SCAStaticEdgeModeler(this, _repo));
		_edgeModelers.add(new AIAStaticEdgeModeler(this, _repo));		
		_edgeModelers.add(new BPELStaticEdgeModeler(this, _repo));
		_edgeModelers.add(new ESBStaticEdgeModeler(this, _repo));
		_edgeModelers.add(new OSBStaticEdgeModeler(this, _repo));
	}

	

	/**
	 * Handles each queued item; both enqueue sites, mapAdded and DelayedModeling, pass an
	 * EdgeInfo, so the cast holds.
	 */
	protected void dispatch(Object edge) {
		EdgeInfo edgeInfo = (EdgeInfo) edge;
		resolveEdge(edgeInfo, false);
	}

	/**
	 * Each modeler whose canResolve accepts the edge is tried in list order. A false result with
	 * the retry count below RETRY_LIMIT increments the count and parks the edge. For example, with
	 * the default limit of 40, count 39 becomes 40 and the edge is parked; on the next failure 40
	 * is not below 40, so the edge is counted in _limitExceededCount and no later modeler is
	 * tried. A thrown exception is only logged, and the loop moves on without parking the edge.
	 */
	private synchronized void resolveEdge(EdgeInfo edgeInfo, boolean tryUnresolved) {
		// Every log line written while this edge is handled carries its checksum; the hash is
		// reset to "" afterwards.
		_currentEdgeHash = edgeInfo.getEdgeHash();
		boolean logOnce = false;
		for(Iterator it = _edgeModelers.iterator(); it.hasNext();) {
			EdgeModeler edgeModeler = (EdgeModeler) it.next();
			if (edgeModeler.canResolve(edgeInfo)) {
				try {
					// The "Modeling" header is written once per edge even when several modelers
					// accept it.
					if (!logOnce) {
						logInfo(false, "Modeling " + edgeInfo.getEdgeData() +  " retry = "+ edgeInfo.getRetryCount());
						logOnce = true;
					}
					boolean resolved = edgeModeler.resolveEdge(_model, edgeInfo,  _repo);
					if (resolved)	{
						_modeledEdges++;
						logInfo(false, "Modeled edge: " + _modeledEdges);
					} else {
						if (edgeInfo.getRetryCount() < RETRY_LIMIT) {
							edgeInfo.setRetryCount(edgeInfo.getRetryCount() + 1);
							logInfo(false, "Delay resolving the edge");
							_unresolvedByEntryPoint.addToSet(getEntryPoints(edgeInfo.getEdgeData()), edgeInfo);
						} else {
							logInfo(false, "Retry limit exceeded for " + edgeInfo.getEdgeData());
							_limitExceededCount++;
							break;
						}
					}
				} catch (ModelingException e) {
					logError(false, e);
				} catch(Throwable e) {
					logError(false, e);
				}
			}
		}
		if (logOnce)
			logInfo(false, "Unresolved count: " + _unresolvedByEntryPoint.getItemCount() + ", modeled edges: " + _modeledEdges + ", retry limit exceeded " + _limitExceededCount);		
		_currentEdgeHash = "";
	}

	

	/**
	 * Stack traces are written to the CSV without the edge hash and level prefix.
	 */
	private void logError(boolean diagnostic, Throwable e) {
		if (_logRecorder != null)
			_logRecorder.put(new StringBuffer(Util.getStackTraceDump(e)));
		else
			Debug.info.msg(LOG_TAG, Util.getStackTraceDump(e).toString());
	}

	/**
	 * CSV lines have the form "hash,level,message", with level D, I, W or E.
	 */
	void logDebug(boolean diagnostic, String msg) {
		if (_logRecorder != null)
			_logRecorder.put(new StringBuffer(_currentEdgeHash + ",D," + msg));
		else
			Debug.info.msg(LOG_TAG, msg);
	}

	void logInfo(boolean diagnostic, String msg) {
		if (_logRecorder != null)
			_logRecorder.put(new StringBuffer(_currentEdgeHash + ",I," + msg));
		else
			Debug.info.msg(LOG_TAG, msg);
	}

	void logWarning(boolean diagnostic, String msg) {
		if (_logRecorder != null)
			_logRecorder.put(new StringBuffer(_currentEdgeHash + ",W," + msg));
		else
			Debug.info.msg(LOG_TAG, msg);

	}

	void logError(boolean diagnostic, String msg) {
		if (_logRecorder != null)
			_logRecorder.put(new StringBuffer(_currentEdgeHash + ",E," + msg));
		else
			Debug.info.msg(LOG_TAG, msg);
	}


	


	/**
	 * Finds the managed entity for the caller side of a metric and returns its properties merged
	 * with topoKeys. It returns null when no entity or several entities remain.
	 */
	private Map resolveCallerEntityByModel(
			String entityTypeID, Map metric, Map entryPoint, Map topoKeys, boolean isClientMetric, Map resolvedCalleeEntity) {
		String callerInstanceClassID = (String) metric.get("callerInstanceClassID");
		String callerClassID = (String) metric.get("callerClassID");
		String callerMethodID = (String) metric.get("callerMethodID");
		final String[] APPKEYS = new String[] {"infrastructureID", "resourceID", "applicationID"};
		Set appKeys = Util.asSet(APPKEYS);
		Map callerContext = Util.getSelectedProperties(metric, appKeys, Collections.EMPTY_LIST);
		// True only when all three of infrastructureID, resourceID and applicationID are present
		// in the metric.
		boolean appContextResolved = callerContext.size() > 2;
		callerContext.put("classID", callerInstanceClassID);
		callerContext.put("methodID", callerMethodID);
		if (resolvedCalleeEntity != null) {
			Map extraContext = new HashMap(metric);
			Util.removeEntries(extraContext, resolvedCalleeEntity.keySet());
			logDebug(false, "Extra context " + extraContext);
		}
		
		// Use callee's appcontext if the specified context is too limited (e.g. shared EJBs)
		if (callerClassID.equals("n/a")) {
			// Non instrumentable caller, the modeler should handle this
			callerContext.put("entityTypeID", "NON_INSTRUMENTABLE");
			return callerContext;
		}
		// The callee's application keys are borrowed only when the caller's own are incomplete and
		// the metric is not a client metric.
		if (!appContextResolved && !isClientMetric && resolvedCalleeEntity != null){
			callerContext.putAll(Util.getSelectedProperties(resolvedCalleeEntity, Util.asSet(APPKEYS), Collections.EMPTY_SET));
		}

		
		List resolved = _model.searchManagedEntityByIDMap(callerContext);
		// When the search by instance class finds nothing, it is repeated with the declared caller
		// class.
		if (resolved.size() == 0) {
			// Try resolving with the caller's class id
			callerContext.put("classID", callerClassID);
			 resolved = _model.searchManagedEntityByIDMap(callerContext);
		}
		if (resolved.size() == 1) {
			ManagedEntity callerEntity = (ManagedEntity) resolved.iterator().next();
			Map callerMap = new HashMap(callerEntity.getPropertyMap());
			// topoKeys are applied last, so they override entity properties with the same name.
			callerMap.putAll(topoKeys);
			return callerMap;
		} else if (resolved.size() > 1) {
			logError(false, "Ambiguous caller context " + callerContext + ": Resolved = " + resolved);
			String resolveMethod = null;
			boolean unresolvable = false;
			// The switch runs once, for i = 0; at i = 1 no case matches and the loop breaks.
			for (int i = 0; ; i++) {
				switch(i) {
				case 0:					
					resolveMethod = "by contextRootID";
					Iterator it = resolved.iterator();String contextRootID;
					List candidates = new ArrayList();
					if (resolvedCalleeEntity.containsKey("contextRootID")) {
						contextRootID = (String) resolvedCalleeEntity.get("contextRootID");
						while (it.hasNext()) {
							ManagedEntity e = (ManagedEntity) it.next();
							Map props = e.getPropertyMap();
							// An entity becomes a candidate if it matches the callee's
							// contextRootID or the caller's instance class. Exactly one candidate
							// is returned, none gives null, and several mark the case
							// unresolvable.
							if (contextRootID.equals(props.get("contextRootID"))) {
								candidates.add(e);
							} else if (callerInstanceClassID.equals(props.get("instanceClassID"))) {
								candidates.add(e); // Also accept a match on the caller's instance class
							}
						}
						if (candidates.size() == 0) {
							return null;
						} else if (candidates.size() == 1) {
							ManagedEntity callerEntity2 = (ManagedEntity) candidates.get(0);
							logDebug(false, "Resolved to " + callerEntity2 + " by " + resolveMethod);
							Map callerMap = new HashMap(callerEntity2.getPropertyMap());
							callerMap.putAll(topoKeys);
							return callerMap;
						} else {
							unresolvable = true;
						}
					}
					continue;
				}
				break;
			}
			if (unresolvable)
				logError(false, "Unresolvable ambiguity ");
			return null;
		} else {
			logError(false, "Unable to resolve caller from " + callerContext);
			return null;
		}
	}

	/**
	 * Each added map becomes a new EdgeInfo with no source and a retry count of 0, handled later
	 * on the queue.
	 */
	public void mapAdded(Map props) {
		enqueue(new EdgeInfo(null, props));
	}

	public boolean postLoadedMap(){
		return ArchitectureModelRepository.CLEAN;
	}

	
	/**
	 * Closes the rotating log if it was opened.
	 */
	public void shutdown() {
		if (_logRecorder != null)
			_logRecorder.shutdown();
	}

	/**
	 * Always returns all three ENTRYPOINT_KEYS, filling any that are missing with "n/a". For
	 * example, edge data holding only entryPointID E1 gives {entryPointID=E1,
	 * entryPointTypeID=n/a, HttpServletRequestParam=n/a}.
	 */
	Map getEntryPoints(Map edgeData) { 
		Map entryPoints = Util.getSelectedProperties(edgeData, ENTRYPOINT_KEYS, Collections.EMPTY_SET);
		for (Iterator it = ENTRYPOINT_KEYS.iterator(); it.hasNext();) {
			String key = (String) it.next();
				if (!entryPoints.containsKey(key))
					entryPoints.put(key, "n/a");
		}
		
		return entryPoints;
	}

	
}
