/*
 * Builds end-to-end topology graphs for the instrumentable components reached from the
 * repository's entry points. The request's StartTime and EndTime are copied into a fixed parameter
 * map. Each entry-point graph is scanned for method-level vertices, either directly or one edge
 * past a NON_INSTRUMENTABLE vertex, and each one is turned into a component-level ID map by
 * toInstrumentType. Each distinct ID map then gets its own architecture model query. The result
 * map holds only the graphs whose entry vertex saw traffic and has a component type.
 */
package com.renvolin.model.infrastructure.service;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.model.EventInfo;
import com.renvolin.model.J2EEDependencyEdge;
import com.renvolin.model.J2EEDependencyGraph;
import com.renvolin.model.J2EEDependencyVertex;
import com.renvolin.model.arch.ArchitectureModelRepository;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.Repository;
import com.renvolin.service.Codes;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.service.ValueObject;
import com.renvolin.util.Log;
import com.renvolin.util.Util;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GetE2ETopologyModelCommand extends ServiceCommand {
	/**
	 * Maps each method-level entity type to the component-level type that topology is fetched for.
	 * Its keys match supportedTypes, and its values match the LocalTypes list.
	 */
	private static final Map INSTRUMENTABLE_TYPE = new HashMap();
	
	private static final String LOG_TAG = "GetE2ETopologyModelCommand";
    /**
     * Shared instance, assigned in the static block after INSTRUMENTABLE_TYPE is filled.
     */
    public static ServiceCommand COMMAND;

    static {
		INSTRUMENTABLE_TYPE.put("J2EE.Component.WebApp.Instrumentable.Method",
				"J2EE.Component.WebApp.Servlet.Instrumentable");
		INSTRUMENTABLE_TYPE.put("WebService.PortComponent.Method",
				"WebService.PortComponent");
		COMMAND = new GetE2ETopologyModelCommand();
	}
    
    protected GetE2ETopologyModelCommand() {
        super("E2ETopology");
    }

    /**
     * Works in two passes: first it collects a deduplicated set of component ID maps, then it
     * queries a graph for each one. The result map is keyed by entry vertex, with its graph as the
     * value.
     */
    public void executeCommand(InfrastructureModel model, ValueObject argList, QueryRequestResponse queryReqResp) throws ServiceExecutionException {
        Log.info.msg(LOG_TAG, "Processing request");
        List messages = (List) queryReqResp.getResult();
        ArchitectureModelRepository repo = model.getArchitectureModelRepository();
        Set entryPoints = repo.getEntryPoints();
        
        Map resultMap = new HashMap();
        
        
        String startTime = argList.getProperty("StartTime");
        String endTime = argList.getProperty("EndTime");
        
        Map params = new HashMap();
        
        // The same two component types as the INSTRUMENTABLE_TYPE values, joined with a comma for
        // the LocalTypes parameter.
        String entryPointTypeString = "J2EE.Component.WebApp.Servlet.Instrumentable,WebService.PortComponent";
        
        // Method-level types accepted as entry points; the same strings as the INSTRUMENTABLE_TYPE
        // keys.
        Set supportedTypes = new HashSet(Util.stringToList("J2EE.Component.WebApp.Instrumentable.Method,WebService.PortComponent.Method", ","));
        
        
        
        params.put("LocalTypes", entryPointTypeString);
        params.put("ExternalTypes", "J2EE.Server,J2EE.Cluster,J2EE.DBServer");
        params.put("EdgeTypes", "ACTIVE_DYNAMIC_METHOD_CALL");
        params.put("StartTime", startTime);
        params.put("EndTime", endTime);
        // Granularity is passed as the string "300000".
        params.put(Codes.ARCHITECTURE_METRICDETAIL_GRANULARITY, String.valueOf(300000L));
        params.put("FullMetric", "true");
        
        
        
        // if the entry point is instrumentable then just get topology for it
        // if not find the downstream instrumentable servers
        Set entryPointKeyPlusType = new HashSet(Arrays.asList(ArchitectureModelRepository.ENTRY_POINT_KEYS));
        
        // A set of ID maps, so two vertices that map to equal ID maps produce only one graph
        // query.
        Set entryPointVertices = new HashSet();
        for (Iterator it = entryPoints.iterator(); it.hasNext();) {
        	Map entryPoint = (Map)it.next();
            J2EEDependencyGraph graph = repo.getGraphByEntryPoint(entryPoint);
        	for (Iterator vit = graph.getEntryPoints().iterator(); vit.hasNext();) {
        		//Build keys for fetching downstream topology
        		J2EEDependencyVertex v = (J2EEDependencyVertex) vit.next();
        		
        		// A NON_INSTRUMENTABLE entry vertex is never queried itself. Only its direct
        		// successors are checked, one level deep.
        		if (v.getJ2EEType().equals("NON_INSTRUMENTABLE")) {
        			for (Iterator edgeIt = graph.outgoingEdgesOf(v).iterator(); edgeIt.hasNext();) {
        				J2EEDependencyEdge edge = (J2EEDependencyEdge) edgeIt.next();
        				J2EEDependencyVertex target = (J2EEDependencyVertex) edge.getTarget();
        				if (supportedTypes.contains(target.getJ2EEType())) {
        					entryPointVertices.add(toInstrumentType(target.getIDMap()));
        				}
        			}
        		} else {
			    	if (supportedTypes.contains(v.getJ2EEType())) {
			    		entryPointVertices.add(toInstrumentType(v.getIDMap()));
			    	}
			    }
            }
        }
        // One repository query per distinct component, all sharing the same params map.
        for (Iterator it = entryPointVertices.iterator(); it.hasNext();) {
        	Map entity = (Map) it.next();
        	Log.info.msg(LOG_TAG, "Getting graph for: "+entity);
            J2EEDependencyGraph graph = repo.getArchModel(Collections.singleton(entity), params);
    	    Log.info.msg(LOG_TAG, "Entrypoint: "+graph.getEntryPoints());
            for (Iterator vit = graph.getEntryPoints().iterator(); vit.hasNext();) {
        		J2EEDependencyVertex v = (J2EEDependencyVertex) vit.next();
        		EventInfo info = graph.getEventInfo(v);
        		// Vertices with zero arrivals and zero events are dropped. Otherwise the vertex is
        		// kept only if its type is a component type (a value of INSTRUMENTABLE_TYPE, not a
        		// key).
        		if (info.getArrivals() == 0 && info.getEventCount() == 0) {
        			Log.info.msg(LOG_TAG, "Prune graph for "+v);
        		} else if (INSTRUMENTABLE_TYPE.containsValue(v.getJ2EEType())) {
	        		Log.info.msg(LOG_TAG, "Add entrypoint "+v);
	        		// If an equal vertex shows up in a later graph, that graph replaces the
	        		// earlier one.
	        		resultMap.put(v, graph);
        		} else {
        			Log.info.msg(LOG_TAG, "Unsupported entrypoint "+v.getJ2EEType());
	        	}
            }
        }
        
        queryReqResp.setResultMap(resultMap);
        Log.info.msg(LOG_TAG, "Request complete");
    }
    
    
    /**
     * Converts a method-level ID map into one that describes its component. For example,
     * entityTypeID "WebService.PortComponent.Method" comes back with entityTypeID
     * "WebService.PortComponent", holding only that type's context keys. Unmapped types are
     * returned as the same map object.
     */
    private Map toInstrumentType(Map map) {
    	String entityTypeID = (String) map.get("entityTypeID");
    	String instrumentableType = (String) INSTRUMENTABLE_TYPE.get(entityTypeID);
    	if (instrumentableType != null) {
    		// Keeps the component type's context keys, but without the meta keys and entry-point
    		// keys. HttpServletRequestParam is always kept.
    		Set contextKeys = new HashSet(Repository.getInstance().getContextKeyMaskByEntityType(instrumentableType).keySet());
    		contextKeys.removeAll(Repository.getInstance().getMetaKeys());
    		contextKeys.removeAll(Arrays.asList(ArchitectureModelRepository.ENTRY_POINT_KEYS));
    		contextKeys.add("HttpServletRequestParam");
    		Map props = Util.getSelectedProperties(map, contextKeys, Collections.EMPTY_SET);
    		props.put("entityTypeID", instrumentableType);
    		return props;
    	} else {
    		return map;
    	}
    }
}
