/*
 * Runs an architecture query in two passes. getRedirectViewName first runs it in check mode and,
 * unless confirmation is turned off or the check reports true, records the originating view in the
 * query context and returns the configured confirm view name. process then runs the query fully
 * and puts the resulting dependency graph's containing entities and parameter map into the query
 * context of a new ViewContext.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.ViewContext;
import com.renvolin.model.J2EEDependencyGraph;
import com.renvolin.uiprovider.AbstractContextProcessor;
import com.renvolin.uiprovider.ArchQuery;
import com.renvolin.uiprovider.QueryResult;
import com.renvolin.uiprovider.UIProviderManager;

import java.util.List;
import java.util.Map;

/**
 * This processor executes ArchQuery and redirects to confirm view.
 * The containing entities and param map of the resulting graph will be added to
 * query context and returned to next view.
 *
 */
public class ArchQueryTestProcessor extends AbstractContextProcessor
{
  // defines common properties
  public final String ARCH_QUERY = "ArchQuery";
  public final String VIEW_NAME  = "ViewName";

  public  String  getRedirectViewName(ViewContext viewContext)
  {
    // Without a configured confirm view, no redirect name is returned.
    String confirmViewName = (String) _parameters.get(VIEW_NAME);
    if (confirmViewName == null)
    {
      return null;
    }

    // ArchQueryConfirmPlugin.yesAction sets confirm to "false" before reopening the original view,
    // so that pass skips the check instead of redirecting to the confirm view again.
    String confirm = (String)viewContext.getParameters().get("confirm");
    if ("false".equals(confirm))
    {
      return null;
    }

    String queryName = (String)_parameters.get(ARCH_QUERY);

    ArchQuery query = (ArchQuery)UIProviderManager.getInstance().
        createQueryInstance(queryName,
                            viewContext.getTimeContext(),
                            viewContext.getContextMap(), false);

    // Check mode runs the query only to count the objects it would return.
    query.setCheck(true);  // this is just to check the number of objects
    query.setTimeContext(viewContext.getTimeContext());
    QueryResult result = query.execute();

    if (result == null)
    {
      return null;
    }

    Map valueMap = result.getValueMap();
    // A true value under the Boolean.TRUE key skips confirmation, while a missing or false value
    // falls through to the redirect.
    Boolean b = (Boolean) valueMap.get(Boolean.TRUE);
    if (b != null && b.booleanValue())
    {
      return null;
    }

    // ArchQueryConfirmPlugin reads ORIGINAL_VIEW or ORIGINAL_WINDOW_VIEW to decide which view to
    // reopen.
    if (!_isWindowView)
    {
      viewContext.getQueryContext().put("ORIGINAL_VIEW", _originalViewName);
    }
    else
    {
      viewContext.getQueryContext().put("ORIGINAL_WINDOW_VIEW", _originalViewName);
    }

    return confirmViewName;
  }

  public ViewContext process(ViewContext viewContext)
  {
    viewContext = new ViewContext(viewContext);

    String queryName = (String)_parameters.get(ARCH_QUERY);

    Map queryContext = viewContext.getQueryContext();

    /*
     * Remove old J2EEDependencyGraph
     */
    queryContext.remove("J2EEDependencyGraph.containingEntity");
    // The old keys are removed first, so a null result or a value map without exactly one entry
    // leaves no graph from an earlier run.
    queryContext.remove("J2EEDependencyGraph.param");

    ArchQuery query = (ArchQuery)UIProviderManager.getInstance().
        createQueryInstance(queryName,
                            viewContext.getTimeContext(),
                            viewContext.getContextMap());
    query.setTimeContext(viewContext.getTimeContext());
    QueryResult result = query.execute();

    if (result == null)
    {
      return viewContext;
    }

    Map valueMap = result.getValueMap();
    // The single value is cast to J2EEDependencyGraph; an empty map or one with several entries
    // adds nothing.
    if (valueMap != null && valueMap.size() == 1)
    {
      J2EEDependencyGraph j2eeDependencyGraph =
          (J2EEDependencyGraph)valueMap.values().iterator().next();

      List containingEntities = j2eeDependencyGraph.getContainingEntities();
      Map paramMap = j2eeDependencyGraph.getParam();

      viewContext.getQueryContext().put("J2EEDependencyGraph.containingEntity", containingEntities);
      viewContext.getQueryContext().put("J2EEDependencyGraph.param", paramMap);
    }

    return viewContext;
  }
}
