/*
 * Runs a query for an architecture model through the Model service. execute reads event
 * identifiers from the incoming QUERY_CONTEXT, runs the context queries, and keeps any destination
 * vertex and graph id from the original context. It then picks the containing entities: from an
 * entity query on the context key when no event id is present, otherwise the original query
 * context itself. executeArchitectureModelQuery turns the query definition and the stored fields
 * into service arguments, runs the call and wraps the returned map. The time context and check
 * flag are set through setters before execute runs.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.admin.TimeContext;
import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.model.MMController;
import com.renvolin.service.ArgumentList;
import com.renvolin.service.ServiceData;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.util.Log;
import com.renvolin.util.Util;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArchQuery extends AbstractQuery
{
	private static final String LOG_TAG = "UIProvider.ArchQuery";

	/**
	 * Supplies the name and every model setting sent as service arguments.
	 */
	private ArchQueryDef _queryDef;
    private String _contextKey;
    private TimeContext _timeContext;
    /**
     * Set only when the query context holds both source and dest. Its vertexName is sent as
     * DestVertex.
     */
    private Map _dest = null;
    private String _graphId = null;
    /**
     * Event identifiers copied by execute and forwarded as optional service arguments.
     */
    private String _eventId;
    private String _eventParentId;
    private String _eventMEId;
    private String _eventRootTransId;
    /**
     * Chooses which of the two Command values the service receives.
     */
    private boolean _check;
    

    public ArchQuery(ArchQueryDef queryDef, Map context)
	{
		super(context);
		_queryDef = queryDef;

		_name = queryDef.getName();
	}

	public String getContextKey()
    {
        return _contextKey;
    }
    
    public void setContextKey(String contextKey)
    {
        _contextKey = contextKey;
    }
    
    public TimeContext getTimeContext()
    {
        return _timeContext;
    }
    
    public void setTimeContext(TimeContext timeContext)
    {
        _timeContext = timeContext;
    }
    
	public AbstractQueryDef getQueryDef()
	{
		return _queryDef;
	}

	public QueryResult  execute()
	{
		// The incoming map is kept because executeContextQueries replaces _context, and the
		// original QUERY_CONTEXT is read again afterwards.
		Map oldContext = _context;
		Map queryContext = (Map) _context.get("QUERY_CONTEXT");
        // Each identifier prefers the ev_ key and falls back to the other spelling. A context
        // holding only EventID yields that value.
        _eventId = (String)queryContext.get("ev_id");
        if( _eventId == null)
        {
            _eventId = (String)queryContext.get("EventID");
        }
        _eventParentId = (String)queryContext.get("ev_parent_event_id");
        if( _eventParentId == null)
        {
            _eventParentId = (String)queryContext.get("EventParentID");
        }
        _eventMEId     = (String)queryContext.get("ev_me_id");
        if( _eventMEId == null)
        {
            _eventMEId = (String)queryContext.get("EventMeID");
        }
        _eventRootTransId     = (String)queryContext.get("ev_root_trans_id");
        if( _eventRootTransId == null)
        {
            _eventRootTransId = (String)queryContext.get("EventRootTransID");
        }
        
		_context = executeContextQueries();
		
		// A null result from the context queries ends the query with null and runs no model query.
		if (_context == null)
		{
			return null;
		}

		Map oldQueryContext = (Map)oldContext.get("QUERY_CONTEXT");
		if( oldQueryContext.containsKey("source") && oldQueryContext.containsKey("dest"))
			_dest = (Map)oldQueryContext.get("dest");
		if( oldQueryContext.containsKey("GraphID") )
			_graphId    = (String)oldQueryContext.get("GraphID");
		
        // With an event id, no entity query is needed: the original query context is passed as the
        // single containing entity.
        if( _eventId == null )
        {
            QueryResult result = executeEntityQuery(_contextKey);
            
            if (result != null)
            {
                List entities = result.getValues();
                if (entities != null && entities.size() > 0)
                {
                    return executeArchitectureModelQuery(entities);
                }
                else
                {
                    Log.warn.msg(LOG_TAG,"Entity query on " + _context + " get nothing");
                    //fall back to the original query context without the dependency graph entries
                    Map context = new HashMap(oldQueryContext);
                    context.remove("J2EEDependencyGraph.containingEntity");
                    context.remove("J2EEDependencyGraph.param");
                    return executeArchitectureModelQuery(Collections.singletonList(context));
                }
            }
            else
            {
                // A null entity result returns null with no model query. An empty result falls
                // back to the trimmed original context instead.
                Log.warn.msg(LOG_TAG,"Entity query on " + _context + " get nothing");
                return null;
            }
        }
        else
        {
			return executeArchitectureModelQuery(Collections.singletonList(oldQueryContext));
        }
    }
	
    private QueryResult executeArchitectureModelQuery(List containingEntity)
	{
    	Log.info.msg(LOG_TAG,"Executing arch query " + _queryDef.getName());
    	
    	Map resultMap = new HashMap();
    	
    	String connectivity      = _queryDef.getConnectivity();
    	String layout            = _queryDef.getLayout();
    	int    nodeLimit         = _queryDef.getNodeLimit();
    	int    maxOutgoingDistance = _queryDef.getMaxOutgoingDistance();
    	int    maxIncomingDistance = _queryDef.getMaxIncomingDistance();
    	boolean showInboundEdge  = _queryDef.isShowInboundEdge();
    	boolean showLocalEdgeOnly = _queryDef.isShowLocalEdgeOnly();
		
    	try
		{
			ServiceData serviceData = new ServiceData("Model");
			ArgumentList argList = new ArgumentList();

    		// The check flag changes only the Command. All other arguments are identical.
    		if( _check )
    			argList.setProperty("Command", "CheckArchictectureModelCached");
    		else
    			argList.setProperty("Command", "GetArchictectureModel");
			argList.setProperty("Model", "InfrastructureModel");
			argList.setProperty("InfrastructureID", ConfigurationManager.getInstance().getDefaultInfrastructureName());
			argList.setProperty("QueryName",              _queryDef.getName());
			argList.setProperty("ArchitectureConnectivity",    connectivity);
			argList.setProperty("ArchitectureLayout",       layout);
			argList.setProperty("NodeLimit",              new Integer(nodeLimit));
			argList.setProperty("MaxOutgoingDistance",   new Integer(maxOutgoingDistance));
			argList.setProperty("MaxIncomingDistance",   new Integer(maxIncomingDistance));
			argList.setProperty("ShowInboundEdge",       new Boolean(showInboundEdge));
			argList.setProperty("ShowLocalEdgeOnly",    new Boolean(showLocalEdgeOnly));
			argList.setProperty("LocalTypes",           Util.collectionToString(_queryDef.getLocalTypes(),","));
			argList.setProperty("ExternalTypes",        Util.collectionToString(_queryDef.getExternalTypes(),","));
			argList.setProperty("EdgeTypes",            Util.collectionToString(_queryDef.getEdgeTypes(),","));
			// A null _timeContext throws here inside the try. The outer catch logs it, and an
			// empty result comes back.
			argList.setProperty("StartTime",              String.valueOf(_timeContext.getStartTime()));
			argList.setProperty("EndTime",                String.valueOf(_timeContext.getEndTime()));
			
			argList.setProperty("QueryMetricForDynamicEdge",               String.valueOf(_queryDef.isQueryMetricForDynamicEdge()));
			
			argList.setProperty("Topology",               String.valueOf(_queryDef.isTopology()));
			argList.setProperty("DataAttachment",               _queryDef.getDataAttachments());
			
            // Optional arguments are added only when known, so the service finds them absent, not
            // null.
            if( _eventId != null )
            {
                argList.setProperty("EventID", _eventId);
            }
			
            if( _eventParentId != null )
            {
                argList.setProperty("EventParentID", _eventParentId);
            }
			
    		if( _dest != null )
    			argList.setProperty("DestVertex", _dest.get("vertexName"));
			
    		if( _graphId != null )
    			argList.setProperty("GraphID", _graphId);
    		
    		if( _eventMEId != null )
    		   argList.setProperty("EventMeID", _eventMEId);
    		
            if( _eventRootTransId != null )
               argList.setProperty("EventRootTransID", _eventRootTransId);

    		serviceData.setArgumentList(argList);
			
			QueryRequestResponse queryReqResp = new QueryRequestResponse();
			// The containing entities travel as this object's result list. The service output is
			// read back from the same object after the call.
			queryReqResp.setResult(containingEntity);
			
			serviceData.addInputData(queryReqResp);
			
			try {
				MMController.getInstance().getClientServiceRef().execute(serviceData);
			}
			catch(Exception ex)
			{
		        Log.recordException(ex, LOG_TAG);
		        // The rethrow is caught by the outer catch blocks, so the failure is logged again
		        // and the method still returns.
		        throw ex;
			}
			
			Map result = queryReqResp.getResultMap();
			if (result != null)
			{
				resultMap.putAll(result);
			}
		}
		catch (ServiceExecutionException be)
		{
            Log.recordException(be, LOG_TAG);
		}
		catch(Exception e)
		{
	        Log.recordException(e, LOG_TAG);
		}
		
    	// Every Exception path ends here, so callers get a non-null QueryResult, empty when the
    	// call failed or produced no map.
    	QueryResult queryResult = new QueryResult(resultMap);
    	
    	return queryResult;
	}
    
    public boolean isTopology()
    {
    	return _queryDef.isTopology();
    }
    
    public boolean isCheck() {
		return _check;
	}

	public void setCheck(boolean check) {
		this._check = check;
	}
}
