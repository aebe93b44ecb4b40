package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.ViewContext;
import com.renvolin.uiprovider.AbstractContextProcessor;
import com.renvolin.uiprovider.GenericQuery;
import com.renvolin.uiprovider.Query;
import com.renvolin.uiprovider.QueryResult;
import com.renvolin.uiprovider.UIProviderManager;
import com.renvolin.util.Log;
import com.renvolin.util.Util;

import java.util.List;
import java.util.Map;

/**
 * Picks the view to redirect to from a per-entity-type parameter, optionally gated by whether a
 * query finds anything.
 */
public class EntityQueryRedirectProcessor extends AbstractContextProcessor   {
  static final String LOG_TAG = "EntityQueryRedirectProcessor";

  /*
   * The 'keyName' parameter is the param name used to identify the entitytype,
   * other parameters are expected with this name.
   * If not specified, the key will be entityTypeID
   */
  public final String KEY_NAME = "keyName";
  
  /** 
   *  View to redirect to when the query finds no entity and no else view is given.
   */
  public final String KEY_DEFAULT_VIEW = "defaultView";
  
	public ViewContext process(ViewContext viewContext) {
		return viewContext;
	}
  
  /**
   * The parameter value is "view", "query,view" or "query,view,elseView", e.g. "Q1,Detail,Empty"
   * shows Detail when Q1 returns rows, otherwise Empty.
   */
  public String getRedirectViewName(ViewContext viewContext) {
    Map queryContext = viewContext.getQueryContext();
    String keyValue = (String)_parameters.get(KEY_NAME);
    if (keyValue == null) {
      keyValue = "entityTypeID";
    }
    String entityType = (String)queryContext.get(keyValue);
    String defaultView = (String)_parameters.get(KEY_DEFAULT_VIEW);
    // When the entity type has no parameter entry the list is expected to be empty, giving a null
    // view.
    String stringValue = (String)_parameters.get(entityType);
    List list = Util.stringToList(stringValue, ",");
    // if list contains just a viewname, redirect to that view
    // if it contains 2 values, the first is a query and the second the view to redirect to on success.
    // if it contains 3 values, the third is the failover redirect.
    
    String queryName = null;
    String viewName = null;
    String elseView = null;
    if (list.size() == 1 ) {
      viewName = (String)list.get(0);
    }
    else if (list.size() > 1) {
      queryName = (String)list.get(0);
      viewName  = (String)list.get(1);
      // A fourth or later value is ignored.
      if (list.size() == 3) {
        elseView = (String)list.get(2);
      }
    }
    
    if (queryName != null) {
      
      Query query = UIProviderManager.getInstance().createQueryInstance(queryName, null, viewContext.getContextMap());
      if (query == null) {
        Log.err.msg(LOG_TAG,"Unable to create required entity query: " + queryName);
        // A null view name is returned when the query cannot be created.
        return null;
      }
      QueryResult result = ((GenericQuery)query).executeContextEntityQuery(null);
      Map resultMap = result.getValueMap();
      if (resultMap != null && resultMap.size() > 0) {
        return viewName;
      }
      else if (elseView != null) {
        return elseView;
      }
      else {
        // With no else view, an empty result falls back to the defaultView parameter, which may be
        // null.
        return defaultView;
      }
    }
    else {
      return viewName;
    }
  }
}
