/*
 * Answers connectivity questions about one vertex of a J2EE dependency graph and reshapes the
 * answer for other queries. All inputs come from the QUERY_CONTEXT map in _context: vertex name,
 * entity type, containing entities, graph ID, extra service parameters and an optional already
 * loaded graph. execute runs the context queries, then reads connectivity from the loaded graph or
 * asks the Model service for it. executeContextQuery and executeCalleeContextQuery both call
 * execute and turn its connectivity value into a predicate in a copied context or a list of vertex
 * ID maps.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.admin.ViewContext;
import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.model.J2EEDependencyEdge;
import com.renvolin.model.J2EEDependencyGraph;
import com.renvolin.model.J2EEDependencyVertex;
import com.renvolin.model.J2EEVertexConnectivity;
import com.renvolin.model.MMController;
import com.renvolin.service.ArgumentList;
import com.renvolin.service.ServiceData;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.util.Log;
import com.renvolin.util.OrMapPredicate;
import com.renvolin.util.SimpleMapPredicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConnectivityQuery extends AbstractQuery 
							   implements ContextQuery
{
  /**
   * Compared with the definition's type; executeContextQuery treats any type other than inbound or
   * all as outbound, and executeCalleeContextQuery treats anything but inbound as outbound.
   */
  public static final String TYPE_INBOUND = "inbound";
  public static final String TYPE_OUTBOUND = "outbound";
  public static final String TYPE_ALL = "all";
  
  private static final String LOG_TAG = "UIProvider.ConnectivityQuery";
	
  private ConnectivityQueryDef _queryDef;
  private String _contextKey;
  /**
   * Set only by executeContextQuery on its vertex-name path; it stays null before that and is left
   * untouched by the whole-graph path.
   */
  private J2EEVertexConnectivity _connectivity;
  
  public ConnectivityQuery(ConnectivityQueryDef queryDef, Map context) {
    super(context);
    this._queryDef = queryDef;
    _name = queryDef.getName();
  }
  
  /**
   * Returns the context key to which the result of this query should be mapped.
   */
  public String getContextKey() {
		return _contextKey;
	}
	
  /**
   * Sets the context key to which the result of this query should be mapped.
   */
	public void setContextKey(String contextKey) { _contextKey = contextKey; }


  /**
   * Implementation of a method from abstract query
   */  
  public AbstractQueryDef getQueryDef() {
    return _queryDef;
  }
  
  /**
   * Returns a one-element list holding vertexEntityTypeID from the query context; the element is
   * null when that key is absent.
   */
  protected List getEntityTypes() {
    Map queryContext = (Map) _context.get("QUERY_CONTEXT");
        
    String entityType = (String)queryContext.get("vertexEntityTypeID");
	List list = new ArrayList();
	list.add(entityType);
	return list;
  }

  public QueryResult execute() {
    // first execute all the context queries

	_context = executeContextQueries();
    // _context is replaced by what the context queries return, so a null there yields a null
    // result.
    if(_context == null) {
      return null;
    }
      
    Map queryContext = (Map) _context.get("QUERY_CONTEXT");

	List containingEntity = (List)queryContext.get("J2EEDependencyGraph.containingEntity");
    // A missing or empty containing-entity list also yields null rather than an empty result,
    // which is why callers test for both.
    if(containingEntity == null || containingEntity.size() == 0) {
      return null;
	}

        return executeVertexConnectivityQuery(containingEntity);
  }
  
  /**
   * A graph already in the context is tried first; if it knows the vertex, the result maps the
   * vertex name to its connectivity with no service call. Otherwise the Model service is asked
   * with GetVertexConnectivity.
   */
  private QueryResult executeVertexConnectivityQuery(List containingEntity) {
	 Map queryContext = (Map) _context.get("QUERY_CONTEXT");
	 String vertexName = (String)queryContext.get("vertexNameID");
	 J2EEDependencyGraph graph = (J2EEDependencyGraph)queryContext.get("J2EEDependencyGraph.graph");
	 if(graph != null) {
	   J2EEVertexConnectivity connectivity = graph.getConnectivity(vertexName);
   	   Map resultMap = new HashMap();
	   if(connectivity != null) {
		  resultMap.put(vertexName, connectivity);
		   return new QueryResult(resultMap);
	   }
	 }
	  
	 Map resultMap = new HashMap();
	 String graphID = (String) queryContext.get("GraphID");
	 Map params = (Map)queryContext.get("J2EEDependencyGraph.param");
   try
   {
     ServiceData serviceData = new ServiceData("Model");
     ArgumentList argList = new ArgumentList();
     argList.setProperty( "Command", "GetVertexConnectivity" );
     argList.setProperty("Model", "InfrastructureModel");
     argList.setProperty("InfrastructureID", ConfigurationManager.getInstance().getDefaultInfrastructureName());
	 argList.setProperty("VertexName", vertexName);
   
	 if(graphID != null)
       argList.setProperty("GraphID", graphID);
       
 	 // params are copied after GraphID, so a GraphID entry in params replaces the context's value.
 	 for (Iterator iter = params.entrySet().iterator(); iter.hasNext();) {
       Map.Entry  entry = (Map.Entry)iter.next();
       argList.setProperty((String)entry.getKey(), (String)entry.getValue()); 
     }
     serviceData.setArgumentList(argList);
   
     QueryRequestResponse queryReqResp = new QueryRequestResponse();
     // The containing entities travel as the request object's result, and the answer is read back
     // from the same object.
     queryReqResp.setResult(containingEntity); 
     
     serviceData.addInputData(queryReqResp);

     // A failure is logged here, rethrown and logged again by the outer catch, so the method
     // returns an empty result instead of failing.
     try {
	 	 MMController.getInstance().getClientServiceRef().execute(serviceData);
     } catch (Exception ex) {
    	 Log.recordException(ex, LOG_TAG);
		 throw ex;
	 }
		
	 
     // A null response map leaves the result empty rather than null, so callers see size zero.
     Map result = queryReqResp.getResultMap();
     if(result != null) {
	   resultMap.putAll(result);
	   
	 }
     
   } 
   catch( ServiceExecutionException be ) {
	   Log.recordException(be, LOG_TAG);
   }	
   catch(Exception e) {
	   Log.recordException(e, LOG_TAG);
   }
   
   return new QueryResult(resultMap);

  }
  
  /**
   * ORs one SimpleMapPredicate per distinct metric map on any edge or vertex; the graph comes from
   * the context or else executeGraphQuery, and null is returned when neither gives one. Example:
   * two edges both carrying {a=1} and a vertex with {b=2} give two predicates, since the set drops
   * the duplicate.
   */
  private OrMapPredicate getAllConnectivity() {
	// predicate over the metrics of all edges and vertices of the graph
    OrMapPredicate predicate = new OrMapPredicate();

    Map queryContext = (Map) _context.get("QUERY_CONTEXT");
	J2EEDependencyGraph graph = (J2EEDependencyGraph)queryContext.get("J2EEDependencyGraph.graph");
    if(graph == null) {
	  graph = executeGraphQuery();
	}   
	  
    
    if(graph != null)  {
	  Set metrics = new HashSet();
      
      for(Iterator it = graph.edgeSet().iterator(); it.hasNext();) {
		J2EEDependencyEdge edge = (J2EEDependencyEdge)it.next();
        metrics.addAll(edge.getMetrics());    
      }
      
      for(Iterator it = graph.vertexSet().iterator(); it.hasNext();) {
		J2EEDependencyVertex vertex = (J2EEDependencyVertex)it.next();
		metrics.addAll(graph.getMetrics(vertex));
      }	
      
      for(Iterator it = metrics.iterator(); it.hasNext();) {
		    Map metric = (Map)it.next();
		    predicate.addPredicate(new SimpleMapPredicate( metric ));
      }	
      return predicate;    
    }
    return null;

  }
  
  /**
   * Without a vertex name the predicate covers every graph metric; with one, execute runs and its
   * first connectivity value is kept in _connectivity and turned into incoming, outgoing or both
   * predicates by the definition's type. Null is returned when no graph or connectivity is found.
   */
  public Map executeContextQuery() {
	 Map queryContext = (Map) _context.get("QUERY_CONTEXT");
	 String vertexName = (String)queryContext.get("vertexNameID");
	 OrMapPredicate predicate = new OrMapPredicate();
	 J2EEVertexConnectivity vc;
	 if(vertexName == null) {
	   predicate = getAllConnectivity();
	   if(predicate == null) {
		 return null;
	   }
	 } else {
       QueryResult result = execute();
       if(result == null || result.getValueMap().size() <= 0) {
	     return null;
       }
       Map valueMap = result.getValueMap();
	   vc = (J2EEVertexConnectivity)valueMap.values().iterator().next();
	   _connectivity = vc;
	   if(TYPE_ALL.equals(this._queryDef.getType())) {
		predicate = new OrMapPredicate();
		predicate.addPredicate(vc.getIncomingContextsPredicate()); 
		predicate.addPredicate(vc.getOutgoingContextsPredicate()); 
	   } else if (TYPE_INBOUND.equals(this._queryDef.getType())) {
		predicate = vc.getIncomingContextsPredicate();
	   } else {
		 predicate = vc.getOutgoingContextsPredicate(); 
	   }
	 }
	   
     // The predicate goes into a copy, leaving _context itself unchanged.
     Map newContext = new HashMap(_context);
     newContext.put(ViewContext.QUERY_CONTEXT_PREDICATE, predicate);
     
	 return newContext;
  }
  
  /**
   * Keeps only classID and methodID, renamed to callerClassID and callerMethodID, and adds n/a
   * beside each value. Example: {classID=A, x=1} gives {callerClassID=[A, n/a]}. A collection
   * value gets n/a added in place, so the input map's collection changes too.
   */
  private Map getCallerContext(Map context) {
    
    Map newContext = new HashMap();

 	for (Iterator iter = context.entrySet().iterator(); iter.hasNext();) {
       Map.Entry  entry = (Map.Entry)iter.next();
       String key = (String)entry.getKey();
       Object value = entry.getValue();
       if("classID".equals(key)) {
         key = "callerClassID"; 
         newContext.put(key, value);
       } 
       else if("methodID".equals(key)) {
		 key = "callerMethodID";
         newContext.put(key, value);
         
	   }
    }
    String[] s = {"callerClassID", "callerMethodID"};
    
 	for(int i = 0; i < s.length; i++) {
	  Object value = newContext.get(s[i]);
       if(value != null) {
         if(value instanceof Collection) {
           ((Collection)value).add("n/a");
         } else {
           Set set =  new HashSet();
           set.add(value);
           set.add("n/a");
           newContext.put(s[i], set);
         } 
       }
    }  
    return newContext;
  }
  
  /**
   * Collects ID maps of internal methods for an inbound definition, outbound methods otherwise; an
   * empty list is returned when execute finds nothing.
   */
  public List executeCalleeContextQuery() {
   List resultList = new ArrayList();
	QueryResult result = execute();
	if(result == null || result.getValueMap().size() <= 0) {
	  return resultList;
	}
	Map valueMap = result.getValueMap();
	J2EEVertexConnectivity vc = (J2EEVertexConnectivity)valueMap.values().iterator().next();
    
    Set set = TYPE_INBOUND.equals(this._queryDef.getType()) ?  vc.getInternalMethods() : vc.getOutboundMethods();
    for(Iterator iter = set.iterator(); iter.hasNext();) {
	  J2EEDependencyVertex vertex = (J2EEDependencyVertex) iter.next();
	  Map map = vertex.getIDMap();
		    
	  resultList.add(map);    
	}
    return resultList;
  }
  
  public J2EEVertexConnectivity getConnectivity() {
    return _connectivity;
  }
  
  /**
   * Fetches the whole graph with the GetArchictectureModel command, passing the containing
   * entities as the request object. GraphID is set after the params loop, so it overrides a
   * GraphID entry there. Returns null when there are no containing entities or the call fails.
   */
  protected J2EEDependencyGraph executeGraphQuery() {
    Map queryContext = (Map) _context.get("QUERY_CONTEXT");
    
    List containingEntity = (List)queryContext.get("J2EEDependencyGraph.containingEntity"); 
    Map params = (Map)queryContext.get("J2EEDependencyGraph.param");
    
    String graphID = (String) queryContext.get("GraphID");
    
    
    if(containingEntity == null || containingEntity.size() == 0) {
	  return null;
	}

    try
    {
      ServiceData serviceData = new ServiceData("Model");
      ArgumentList argList = new ArgumentList();
      argList.setProperty( "Command", "GetArchictectureModel" );
      argList.setProperty("Model", "InfrastructureModel");
      argList.setProperty("InfrastructureID", ConfigurationManager.getInstance().getDefaultInfrastructureName());
      
 	  for (Iterator iter = params.entrySet().iterator(); iter.hasNext();) {
        Map.Entry  entry = (Map.Entry)iter.next();
        argList.setProperty((String)entry.getKey(), (String)entry.getValue()); 
      }
      if(graphID != null) {
        argList.setProperty("GraphID", graphID);
      }
      serviceData.setArgumentList(argList);
      
      QueryRequestResponse queryReqResp = new QueryRequestResponse();
      queryReqResp.setResult(containingEntity); 
      
      serviceData.addInputData(queryReqResp);

      try {
	 	 MMController.getInstance().getClientServiceRef().execute(serviceData);
      } catch (Exception ex) {
    	 Log.recordException(ex, LOG_TAG);
		 throw ex;
	  }
		
      Map resultMap = queryReqResp.getResultMap();
      // The first value of the response map is taken as the graph; if the map is null or empty,
      // the exception is logged by the outer catch and null is returned.
      return (J2EEDependencyGraph)resultMap.values().iterator().next();
    } 
    catch( ServiceExecutionException be ) {
      Log.recordException(be, LOG_TAG);
    }	
    catch(Exception e) {
      Log.recordException(e, LOG_TAG);
    }
   
    return null;
  }

}
