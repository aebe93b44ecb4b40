/*
 * Builds one architecture graph per repository entry point over a broad list of component and
 * client types, limited to the requested time window. Every entry vertex of each graph is stored
 * in the result map with that graph as its value, and there is no filtering by traffic or type.
 */
package com.renvolin.model.infrastructure.service;

import com.renvolin.admin.QueryRequestResponse;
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

public class GetTopologyModelCommand extends ServiceCommand {
	private static final Map INSTRUMENTABLE_TYPE = new HashMap();
	
	private static final String LOG_TAG = "GetTopologyModelCommand";
    public static ServiceCommand COMMAND;

    static {
		INSTRUMENTABLE_TYPE.put("J2EE.Component.WebApp.Instrumentable.Method",
				"J2EE.Component.WebApp.Servlet.Instrumentable");
		INSTRUMENTABLE_TYPE.put("WebService.PortComponent.Method",
				"WebService.PortComponent");
		COMMAND = new GetTopologyModelCommand();
	}
    
    protected GetTopologyModelCommand() {
        super("GetTopologyModel");
    }

    /**
     * Does one getArchModelForEntryPoint call per entry point, all using the same params map.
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
        
        // The comma-separated type list is used for both the local and the external types, so both
        // sides of an edge are drawn from the same set.
        String entryPointTypeString = "J2EE.Component.WebApp.Servlet.Instrumentable,WebService.PortComponent,J2EE.Component.EJB.Entity,"
									+ "J2EE.Component.EJB.Session,J2EE.Component.EJB.MessageDriven,J2EE.EJBClient,J2EE.HTTPClient,"
									+ "J2EE.JAXRPC,J2EE.JMSClient,Oracle.SCA.Component.BPEL,BPEL.Process,Oracle.SCA.Component.Mediator,"
									+ "Oracle.SCA.Reference,Oracle.SCA.Service,OSB.ProxyService,OSB.BusinessService,";
        
        
        params.put("LocalTypes", entryPointTypeString);
        params.put("ExternalTypes", entryPointTypeString);
        // Only ACTIVE_DYNAMIC_METHOD_CALL edges are requested.
        params.put("EdgeTypes", "ACTIVE_DYNAMIC_METHOD_CALL");
        params.put("StartTime", startTime);
        params.put("EndTime", endTime);
        // Granularity is passed as the string "300000". FullMetric requests full metrics.
        params.put(Codes.ARCHITECTURE_METRICDETAIL_GRANULARITY, String.valueOf(300000L));
        params.put("FullMetric", "true");
        
        // An empty entry-point set leaves resultMap empty, and an empty map is still set on the
        // response.
        for (Iterator it = entryPoints.iterator(); it.hasNext();) {
        	Map entryPoint = (Map)it.next();
            J2EEDependencyGraph graph = repo.getArchModelForEntryPoint(entryPoint, params);
        	for (Iterator vit = graph.getEntryPoints().iterator(); vit.hasNext();) {
        		J2EEDependencyVertex v = (J2EEDependencyVertex) vit.next();
        		graph.getEventInfo(v);
        		// When two graphs share an equal entry vertex, the later graph replaces the
        		// earlier one in the map.
        		resultMap.put(v, graph);
            }
        }
        
        queryReqResp.setResultMap(resultMap);
        Log.info.msg(LOG_TAG, "Request complete");
    }
    
    
    private Map toInstrumentType(Map map) {
    	String entityTypeID = (String) map.get("entityTypeID");
    	String instrumentableType = (String) INSTRUMENTABLE_TYPE.get(entityTypeID);
    	if (instrumentableType != null) {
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
