/*
 * Builds a single entity query for one abstract type and runs it on demand. The constructor
 * prepares a query definition grouped by element ID, together with a masked version of the
 * caller's context. execute hands both to a new generic query each time it is called, so repeated
 * calls rerun the query.
 */
package com.renvolin.uiprovider;

import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.Repository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * FormQuery is an abstraction for executing a query to get
 * entities of the specified abstract type
 */
public class FormQuery {

    /** identifies class for logging */
    private static final String LOG_TAG = "FormQuery";

    private QueryDef _queryDef;
    private Map _queryContext;
    private Map _contextKeys;

    FormQuery(
            Map queryContext,
            String abstractType) {
        // Defaults to the SLO-only key mask.
        this(queryContext, abstractType, true);
    }

    FormQuery(
            Map queryContext,
            String abstractType,
            boolean sloOnly) {

        _queryDef = new QueryDef("FormQuery synthetic query");

        List keyList = new ArrayList();
        keyList.add("elementID");
        _queryDef.setAggregationKey(keyList);

        _queryContext = 
            ManagedEntity.contextKeyMask(queryContext, sloOnly);

        if (sloOnly) {
           _contextKeys =
              new HashMap(Repository
                            .getInstance()
                            .getSLOContextKeyMaskByEntityType(abstractType));
        }
        else {
            _contextKeys =
                new HashMap(Repository
                            .getInstance()
                            .getContextKeyMaskByEntityType(abstractType));
        }

        // The mask is copied into a new HashMap before this point, so removing the entity type key
        // here does not change the map the repository returned.
        _contextKeys.remove("entityTypeID");

        Map contextKeyMap = new HashMap();
        // The context keys are registered under the single group name QUERY_CONTEXT.
        contextKeyMap.put("QUERY_CONTEXT", _contextKeys);
        _queryDef.setContextKeys(contextKeyMap);

        _queryDef.addAbstractType(abstractType);
        _queryDef.addColumnName(abstractType);
    }

    /** executes the query */
    public QueryResult execute() {
        GenericQuery query = new GenericQuery(_queryDef, null, _queryContext);
        return query.executeEntityQuery();
    }
}
