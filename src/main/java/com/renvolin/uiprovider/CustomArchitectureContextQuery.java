package com.renvolin.uiprovider;

import com.renvolin.dataprovider.ResultData;
import com.renvolin.model.J2EEDependencyGraph;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * CustomArchitectureContextQuery is a context query that executes an architecture query
 */
public class CustomArchitectureContextQuery extends CustomQuery implements ContextQuery {

    private static final String LOG_TAG = "UIProvider.CustomArchitectureContextQuery";

    /**
     * query parameter key to define architectual query as a custom arch query.  The arch query has 
     * to return a QueryResult with value being a single entry map with key being Set(key IDs) and
     * value being J2EEDependencyGraph.  This CustomContextQuery will then pass the J2EEDependencyGraph
     * to its subquery.
     */
    public static final String ARCH_QUERY = "Arch_Query";

   
    /**
     * Replaces the graph entries in the query context with those of the graph produced by the
     * Arch_Query.
     */
    public Map executeContextQuery(){
        Map parameters = _queryDef.getParameters();
        String archQuery = (String)parameters.get(ARCH_QUERY);
        Map newContext = new HashMap((Map)_context.get("QUERY_CONTEXT"));
        // Any graph entries from an earlier step are removed before the arch query runs, so that
        // query does not see them.
        newContext.remove("J2EEDependencyGraph.containingEntity");
        newContext.remove("J2EEDependencyGraph.param");
        newContext.remove("GraphID");
        // A copy is stored, so the entries added later to newContext stay out of the shared
        // context and appear only in the returned map.
        _context.put("QUERY_CONTEXT", new HashMap(newContext));
        //CustomArchQueries don't override createQueryInstance, 
        //so use the default and cast to ArchQuery.  
        ArchQuery query = (ArchQuery)UIProviderManager.getInstance().
            createQueryInstance(archQuery, _timeContext, _context, false);
        if (query==null) {
            throw new IllegalStateException("Can not create query: "+archQuery);
        }
        QueryResult result = query.execute();
        if (result != null) {
            Map valueMap = result.getValueMap();
            // Anything other than exactly one entry is treated as no graph found.
            if ( valueMap == null || valueMap.size() != 1 ) return null;
            Set key = (Set)valueMap.keySet().iterator().next();
            J2EEDependencyGraph j2eeDependencyGraph = (J2EEDependencyGraph)valueMap.get(key);
            List containingEntities = j2eeDependencyGraph.getContainingEntities();
            Map paramMap = j2eeDependencyGraph.getParam();
            newContext.put("J2EEDependencyGraph.containingEntity", containingEntities);
            newContext.put("J2EEDependencyGraph.param", paramMap);
            // The graph ID is stored as text; CustomArchQuery reads it back as a String.
            newContext.put("GraphID", String.valueOf(j2eeDependencyGraph.getId()));

            return newContext;
        }
        return null;

    }

    /**
     * executeCustomQuery
     *
     * @return QueryResult
     */
    @Override
    protected QueryResult executeCustomQuery() {
        
        return null;
    }

    /**
     * executeCustomQuery
     *
     * @return ResultData
     */
    @Override
    public ResultData executeCustomQuery(List keyIDs, String primaryAggregationKey) {
        return null;
    }
    
}
