/*
 * Runs the architecture query named by the Arch_Query parameter against the view's time context
 * and context map. When the result holds exactly one value, it treats that value as a dependency
 * graph and copies its containing entities, parameter map and id (as a string) into the query
 * context under fixed keys. Any other result leaves the context as it was, and the same
 * ViewContext is returned either way.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.ViewContext;
import com.renvolin.model.J2EEDependencyGraph;

import java.util.List;
import java.util.Map;

public class ArchitectureGraphContextProcessor extends AbstractContextProcessor {
  public ViewContext process(ViewContext viewContext) {
    String queryName = (String) _parameters.get(PARAM_ARCH_QUERY);
    ArchQuery query = (ArchQuery) UIProviderManager.getInstance().createQueryInstance(queryName,
      viewContext.getTimeContext(), viewContext.getContextMap());
    query.setTimeContext(viewContext.getTimeContext());
    QueryResult result = query.execute();
    if (result != null) {
      Map valueMap = result.getValueMap();
      if (valueMap != null && valueMap.size() == 1) {
        J2EEDependencyGraph j2eeDependencyGraph = (J2EEDependencyGraph) valueMap.values()
          .iterator().next();
        List containingEntities = j2eeDependencyGraph.getContainingEntities();
        Map paramMap = j2eeDependencyGraph.getParam();
        viewContext.getQueryContext().put("J2EEDependencyGraph.containingEntity",
          containingEntities);
        viewContext.getQueryContext().put("J2EEDependencyGraph.param", paramMap);
        viewContext.getQueryContext().put("GraphID",
          String.valueOf(j2eeDependencyGraph.getId()));
      }
    }
    return viewContext;
  }

  public String getRedirectViewName(ViewContext viewContext) {
    return null;
  }

  public static final String PARAM_ARCH_QUERY = "Arch_Query";
}
