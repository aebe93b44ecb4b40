package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.ViewContext;
import com.renvolin.uiprovider.AbstractContextProcessor;

import java.util.Map;

public class PromotionRedirectProcessor extends AbstractContextProcessor
{
 /**
  * Constant which holds the key name to use 
  */
  public final String KEY_NAME           = "keyName";
  
  
  public ViewContext process( ViewContext ctx )
  {
    return ctx;
  }
  
  
 /**
  * Return the value to be used for alternate content view.
  * 
  */ 
  public String getRedirectViewName( ViewContext viewContext )
  {
    // The key name is configurable and defaults to "entityTypeID"; its value in the query context
    // is then used as a parameter key, so each entity type ID maps to its own view name. Returns
    // null if either lookup finds nothing.
    Map queryContext = viewContext.getQueryContext();
    String keyName = (String)_parameters.get( KEY_NAME );
    
    if ( keyName == null )
      keyName = "entityTypeID";

    // Get the entity type ID
    String entityTypeID = (String) queryContext.get( keyName );
    
    // Return the view name corresponding to the TID given
    return (String) _parameters.get( entityTypeID );
  }
}
