/*
 * Passes the view context through unchanged and names a redirect view when a configured query key
 * is present.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.ViewContext;
import com.renvolin.uiprovider.AbstractContextProcessor;

public class SimpleRedirectProcessor
  extends AbstractContextProcessor
{
  public final String KEY_NAME = "KeyName";

  public final String VIEW_NAME = "ViewName";


  public ViewContext process(ViewContext viewContext)
  {
    return viewContext;
  }

  /**
   * With KeyName "id" and ViewName "Detail", a query context holding "id" gives "Detail".
   * Otherwise the result is null.
   */
  public String getRedirectViewName(ViewContext viewContext)
  {
    String keyName = (String)_parameters.get(KEY_NAME);
    if ((keyName != null) &&
        (viewContext.getQueryContext().get(keyName) != null))
    {
      return (String)_parameters.get(VIEW_NAME);
    }
    else
    {
      return null;
    }
  }
}
