package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.ViewContext;
import com.renvolin.uiprovider.AbstractContextProcessor;

/**
 * Content Template Processor that will return the alternate view name provided in the 
 * view context parameters.
 *
 */
public class PreviewRedirectProcessor extends AbstractContextProcessor
{
 /**
  * Constant which holds the redirect view name parameter
  */
  public final String VIEW_NAME        = "viewName";
  
  
  /**
   * Returns the context unchanged; this processor only decides the redirect target.
   */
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
    
  // Returns null when the view context has no "viewName" parameter.
  return  (String) viewContext.getParameters().get( VIEW_NAME );
    
  }
  
}
