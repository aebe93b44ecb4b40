/*
 * Base for custom architecture queries, offering a helper that asks the model service for a
 * dependency graph. The helper reads containing entities, extra parameters and an optional graph
 * id from the QUERY_CONTEXT map in the inherited _context. It then builds a GetArchictectureModel
 * command, runs it through the client service reference, and reads the graph back from the same
 * request object.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.model.J2EEDependencyGraph;
import com.renvolin.model.MMController;
import com.renvolin.service.ArgumentList;
import com.renvolin.service.ServiceData;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.util.Log;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * CustomArchQuery is the super class or template for deriving custom archQuery
 * @see ArchQuery
 */
public abstract class CustomArchQuery extends CustomQuery {

   /**
    * Tag passed to Log.recordException; it is protected and non-static, so subclasses can replace
    * it.
    */
   protected String LOG_TAG = "CustomArchQuery";

    
   /**
    * Fetches the dependency graph for the containing entities in the query context
    * @return J2EEDependencyGraph
    */
   protected J2EEDependencyGraph executeGraphQuery() {
      // Precondition: _context must already hold a QUERY_CONTEXT map; these reads sit outside the
      // try, so a missing map throws to the caller rather than returning null.
      Map queryContext = (Map)_context.get("QUERY_CONTEXT");
      List containingEntities = (List)queryContext.get("J2EEDependencyGraph.containingEntity");
      Map params = (Map)queryContext.get("J2EEDependencyGraph.param");
      String graphID = (String)queryContext.get("GraphID");
      // With no containing entities there is nothing to graph, so null is returned without calling
      // the service.
      if ( containingEntities == null || containingEntities.size() == 0 ) {
         return null;
      }
      try {
          ServiceData serviceData = new ServiceData("Model");
          ArgumentList argList = new ArgumentList();
          argList.setProperty("Command","GetArchictectureModel");
          argList.setProperty("Model","InfrastructureModel");
          argList.setProperty("InfrastructureID",ConfigurationManager.getInstance().getDefaultInfrastructureName());
          // Every context parameter is cast to String and copied onto the argument list after the
          // fixed properties.
          Iterator iter = params.entrySet().iterator();
          while ( iter.hasNext() ) {
             Map.Entry  entry = (Map.Entry)iter.next();
             argList.setProperty((String)entry.getKey(), (String)entry.getValue());
          }
          if ( graphID != null ) {
             argList.setProperty("GraphID", graphID);
          }
          serviceData.setArgumentList(argList);
          QueryRequestResponse queryReqResp = new QueryRequestResponse();
          // The entities travel as the request's result; after execution the same object's result
          // map holds the service's answer.
          queryReqResp.setResult(containingEntities);
          serviceData.addInputData(queryReqResp);
          try {
             MMController.getInstance().getClientServiceRef().execute(serviceData);
          } catch (Exception ex) {
             Log.recordException(ex, LOG_TAG);
             // The rethrown exception reaches the outer handlers, which log it again and return
             // null.
             throw ex;
          }
          Map result = queryReqResp.getResultMap();
          // Only the first value of the result map is used, taken as the graph.
          return (J2EEDependencyGraph)result.values().iterator().next();
      } catch (ServiceExecutionException be) {
          Log.recordException(be, LOG_TAG);
      } catch (Exception e) {
          Log.recordException(e, LOG_TAG);
      }
      return null;
         
    }
}
