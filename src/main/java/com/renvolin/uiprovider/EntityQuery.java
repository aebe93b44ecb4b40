/*
 * Looks up managed entities through the "Model" service and returns a QueryResult mapping each
 * ManagedEntity to a property map. When entity filters are set, execute looks entities up by
 * composite key. Otherwise it first resolves the context, then either runs a plain property query
 * or a metric-driven path. In that path a synthetic metric query runs first, its rows are kept
 * only if checkValue accepts every column, and each kept row's keys become a context for the
 * property query. The row's metric values are then merged into the matching entities' maps.
 * executeContextQuery runs the same lookups but folds all properties into one map under
 * "QUERY_CONTEXT". Service failures are logged per entity type and the loops carry on.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.admin.TimeContext;
import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ColumnDescriptor;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.model.MMController;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.MetaClass;
import com.renvolin.model.meta.Repository;
import com.renvolin.service.ArgumentList;
import com.renvolin.service.ServiceData;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EntityQuery extends AbstractQuery implements ContextQuery {
    private static final String LOG_TAG = "UIProvider.EntityQuery";

    private EntityQueryDef _queryDef;
    /**
     * May be null when the two-argument constructor is used. It is only handed to the GenericQuery
     * in the metric path.
     */
    private TimeContext _timeContext;

    public EntityQuery(EntityQueryDef queryDef, Map context) {
        this(queryDef, context, null);
    }

    public EntityQuery(EntityQueryDef queryDef, Map context, TimeContext timeContext) {
        super(context);
        _queryDef = queryDef;
        _name = queryDef.getName();
        _timeContext = timeContext;
    }

    public AbstractQueryDef getQueryDef() {
        return _queryDef;
    }

    /**
     * Returns null if context resolution yields null, if the metric path does not have exactly one
     * column name, if the metric query returns no rows, or if no row passes the metric filters.
     */
    public QueryResult execute() {
        if (_queryDef.getEntityFilters() == null) {
            // _context is replaced here, and both the property queries and the GenericQuery below
            // use the replaced value.
            _context = executeContextQueries();
            if (_context == null) return null;

            if (_queryDef.getMetricFilters() != null) {
                // fix me : for now let's support only one column name.
                List entityTypes = _queryDef.getColumnNames();
                // Zero or several column names give null instead of a partial result.
                if (entityTypes.size() != 1) return null;
                String entityType = (String) entityTypes.get(0);
                // the keys should match the keys from query filters.
                Set metricKeys = Repository.getInstance().getMetricKeys(entityType);
                //check for the metric names in filters and add it to result column descriptors
                Set metricSet = new HashSet();
                // add metrics mentioned in the filters to column collection.
                Iterator filterIter = _queryDef.getMetricFilters().iterator();
                // A set is used so that a metric named by several filters, such as cpu gt 10 and
                // cpu lt 90, becomes only one column.
                while (filterIter.hasNext()) {
                    PropertyFilter filter = (PropertyFilter) filterIter.next();
                    String propName = filter.getPropertyName();
                    metricSet.add(propName);
                }
                // Each distinct metric name gets its own MetaClass in the descriptor, and the
                // column names read back from it at 299 drive both the abstract types and the
                // columns of the synthetic query.
                ColumnDescriptor columnDesc = new ColumnDescriptor();
                Iterator	metricIter = metricSet.iterator();
                while (metricIter.hasNext()) {
                    String abstractType = (String) metricIter.next();
                    MetaClass mc = Repository.getInstance().createMetaClassForAbstractType(abstractType, null);
                    MetaClass[] metaClasses = new MetaClass[] { mc };
                    columnDesc.setMetaClasses(metaClasses, abstractType);
                }
                // The entity type's metric keys become the aggregation keys, so each result row is
                // identified by their values.
                List aggregationKeys = new ArrayList(metricKeys);
                QueryDef queryDef = new QueryDef("Synthetic Query");
                queryDef.setAggregationKey(aggregationKeys);
                queryDef.setContextKeysList(_queryDef.getContextKeysList());
                String[] columnNames = columnDesc.getColumnNames();
                for (int i = 0; i < columnNames.length; i++) {
                    queryDef.addAbstractType(columnNames[i]);
                    queryDef.addColumnName(columnNames[i]);
                }
                queryDef.setColumnDescriptor(columnDesc);
                GenericQuery query = new GenericQuery(queryDef, _timeContext, _context);
                // explicitly switch off caching
                query.setCacheable(false);
                // An empty key ID list is passed along with a null second argument.
                List keyIDs = new ArrayList();
                ResultData resultData = query.executeMetricQuery(keyIDs, null);
                if (resultData == null || resultData.rowCount() == 0) return null;

                String[] cols = resultData.getColumnNames();
                String[] keyNames = resultData.getKeyColumnNames();

                List contextList = new ArrayList();
                List keyList = new ArrayList();
                List valueList = new ArrayList();
                // The label lets one failing column reject the whole row. For example, with the
                // filter cpu gt 50 a row with cpu=40 is skipped, and nothing is added to the three
                // lists.
                rows:
                for (int i = 0; i < resultData.rowCount(); i++)	{
                    String[] keys = resultData.getRowKeys(i);
                    Cell[] cells = resultData.getRowData(i);
                    for (int j = 0; j < cols.length; j++) {
                        // cells[j] lines up with cols[j], and each value is compared as a long.
                        long value = cells[j].longValue();
                        if (!(checkValue(cols[j], value, _queryDef.getMetricFilters()))) {
                            continue rows;
                        }
                    }
                    // create context map.
                    Map rowKeys = new HashMap();
                    // Builds one context per kept row from the key names and that row's key
                    // values, e.g. {hostID=h1, portID=p2}.
                    for (int j = 0; j < keyNames.length; j++) {
                        rowKeys.put(keyNames[j], keys[j]);
                    }
                    // The three lists stay parallel by index, so addMetricsToResult can pair row
                    // i's keys with row i's cells.
                    contextList.add(rowKeys);
                    keyList.add(keys);
                    valueList.add(cells);
                }
                if (contextList.size() == 0) return null;
                // execute property query.
                QueryResult queryResult = executeEntityPropertyQuery(null, contextList);
                // Called with no tree context key, using the kept rows' key maps as contexts.
                Map valueMap = queryResult.getValueMap();
                // The metrics are written into the property maps held by valueMap, so the returned
                // queryResult already carries them.
                addMetricsToResult(keyNames, cols, keyList, valueList, valueMap);

                return queryResult;
            }

            return executeEntityPropertyQuery(null);
        }
        return executeEntityQueryByCompositeKeys();
    }

    /**
     * For each kept row, every entity in valueMap is checked, and each matching entity's property
     * map gets every metric column as a Long. If an entity matches several rows, the last row's
     * values remain, because put replaces earlier ones.
     */
    private void addMetricsToResult(String[] keyNames, String[] colNames,
                                    List keyList, List valueList, Map valueMap) {

        for (int i = 0; i < keyList.size(); i++) {
            String[] keys = (String[]) keyList.get(i);
            Iterator valueIter = valueMap.entrySet().iterator();
            while (valueIter.hasNext()) {
                Map.Entry entry = (Map.Entry) valueIter.next();
                ManagedEntity me = (ManagedEntity) entry.getKey();
                Map propMap = (Map) entry.getValue();
                if (checkKeys(keyNames, keys, me)) {
                    Cell[] cells =  (Cell[]) valueList.get(i);
                    for (int j = 0; j < colNames.length; j++) {
                        propMap.put(colNames[j], new Long(cells[j].longValue()));
                    }
                }
            }
        }
    }

    /**
     * A key name for which the entity has no ID property is skipped, so an entity lacking all key
     * properties matches every row. Example: keys [hostID, portID] = [h1, p2] against an entity
     * with hostID=h1 and no portID gives true.
     */
    private boolean checkKeys(String[] keyNames, String[] keys,
                              ManagedEntity me) {

        for (int i = 0; i < keyNames.length; i++) {
            String value = me.getIDProperty(keyNames[i]);
            if (value != null) {
                if (!keys[i].equals(value)) {
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * Each element is converted through toString, and anything that does not parse, such as "*" or
     * "abc", becomes 0. A null element would throw NullPointerException.
     */
    private long[] toLong(List values) {
        long[] result = new long[values.size()];
        for(int i = 0; i < result.length; i++) {
            try {
                result[i] = Long.parseLong(values.get(i).toString());
            }
            catch(NumberFormatException ex) {
                result[i] = 0;
            }
        }
        return result;
    }

    /**
     * Only the first filter whose property name equals the column decides, and a column no filter
     * names passes. eq passes if any value matches or "*" is present, and ne passes if none match.
     * lt, le, gt and ge must hold against every value: lt [10, 20] with 15 fails, because 10 <=
     * 15. Any other operator rejects the value.
     */
    private boolean checkValue(String  key, long value, List metricFilters) {
        Iterator iter = _queryDef.getMetricFilters().iterator();
        while (iter.hasNext()) {
            PropertyFilter filter = (PropertyFilter) iter.next();

            String metricName = filter.getPropertyName();
            if (metricName.equals(key)) {
                String operator = filter.getOperator();
                List values = filter.getValues();
                // filter this metric using the first filter naming it.
                if ("eq".equals(operator))
                {
                    // The "*" wildcard is honoured only for eq. The other operators see it as 0
                    // through toLong.
                    if (values.contains("*"))
                    {
                        return true;
                    }
                    long[] result = toLong(values);
                    for (int i = 0; i < result.length; i++)
                    {
                        if(result[i] == value)
                        {
                            return true;
                        }
                    }
                    return false;
                }
                else if ("ne".equals(operator))
                {
                    // Look for the value in the filter list,
                    // If found return false, else return true
                    long[] result = toLong(values);
                    for (int i = 0; i < result.length; i++)
                    {
                        if(result[i] == value)
                        {
                            return false;
                        }
                    }
                    return true;
                }
                else if ("lt".equals(operator))
                {
                    long[] result = toLong(values);
                    for (int i = 0; i < result.length; i++)
                    {
                        if(result[i] <= value)
                        {
                            return false;
                        }
                    }
                    return true;
                }
                else if ("le".equals(operator))
                {
                    long[] result = toLong(values);
                    for (int i = 0; i < result.length; i++)
                    {
                        if(result[i] < value)
                        {
                            return false;
                        }
                    }
                    return true;
                }
                else if ("gt".equals(operator))
                {
                    long[] result = toLong(values);
                    for (int i = 0; i < result.length; i++)
                    {
                        if(result[i] >= value)
                        {
                            return false;
                        }
                    }
                    return true;
                }
                else if ("ge".equals(operator))
                {
                    long[] result = toLong(values);
                    for (int i = 0; i < result.length; i++)
                    {
                        if(result[i] > value)
                        {
                            return false;
                        }
                    }
                    return true;
                }
                else
                {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Makes one service call per pair of context and entity type, so 2 contexts and 3 types make 6
     * calls. The results are merged with putAll, so an entity returned again replaces its earlier
     * property map.
     */
    private QueryResult executeEntityPropertyQuery(String treeContextKey,
                                                   List contextList) {
        Map resultMap = new HashMap();

        List entityTypes = _queryDef.getColumnNames();
        List relationTypes = _queryDef.getRelationTypes();
        Iterator contextIter = contextList.iterator();

        while (contextIter.hasNext()) {
            Map newContext = (Map) contextIter.next();

            Iterator entityTypeIter = entityTypes.iterator();
            while (entityTypeIter.hasNext()) {
                String entityType = (String) entityTypeIter.next();
                List abstractTypes = new ArrayList();

                Set entityKeys = Repository.getInstance().getEntityIdentityKeys(entityType);
                // with relation types, query those and add the relation identity keys
                if (relationTypes == null || relationTypes.isEmpty())  {
                    abstractTypes.add(entityType);
                } else {
                    // When relation types are given, they replace the entity type as the abstract
                    // types queried, and the relation identity keys join the entity's identity
                    // keys.
                    abstractTypes.addAll(relationTypes);
                    entityKeys.addAll(Repository.getInstance().geRelationtEntityIdentityKeys());
                }

                // The request's query context is built by filterContext from this context and the
                // identity keys collected above.
                Map entityQueryContext = filterContext(newContext, entityKeys);
                try {
                    // execute the property request
                    ServiceData serviceData = new ServiceData("Model");
                    ArgumentList argList = new ArgumentList();
                    // The entity's current properties are requested from the default
                    // infrastructure of InfrastructureModel.
                    argList.setProperty("Command", "ManagedEntities.Current.Properties");
                    argList.setProperty("Model", "InfrastructureModel");
                    argList.setProperty("InfrastructureID", ConfigurationManager.getInstance().getDefaultInfrastructureName());
                    serviceData.setArgumentList(argList);

                    QueryRequestResponse queryReqResp = new QueryRequestResponse();
                    queryReqResp.setAbstractTypes(abstractTypes);
                    queryReqResp.setPropertyTypes(_queryDef.getPropertyTypes()); // fix me : do we really need property types?
                    queryReqResp.setPropertyFilters(_queryDef.getPropertyFilters());
                    queryReqResp.setQueryContext(entityQueryContext);

                    // agg key may compose with context key
                    if (_queryDef.getAggregationKey() != null) {
                        // Only the first aggregation key is used. An empty list makes get(0)
                        // throw, and the outer catch then logs it and skips this entity type.
                        queryReqResp.setContextKey((String) _queryDef.getAggregationKey().get(0));
                    }
                    // executeContextQuery passes "elementID" here, while execute passes null, so
                    // the tree context key is sent only from the context path.
                    if (treeContextKey != null) {
                        queryReqResp.setTreeQueryContextKey(treeContextKey);
                    }
                    serviceData.addInputData(queryReqResp);

                    // A failed call is logged and rethrown to the outer catches, which log it
                    // again and move on to the next entity type. Results from earlier calls are
                    // kept.
                    try {
                        MMController.getInstance().getClientServiceRef().execute(serviceData);
                    } catch (Exception ex) {
                        Log.recordException(ex, LOG_TAG);
                        throw ex;
                    }
                    Map result = queryReqResp.getResultMap();
                    // A call that returns no result map adds nothing, rather than failing the
                    // merge.
                    if (result != null) {
                        resultMap.putAll(result);
                    }
                }
                catch (ServiceExecutionException be) {
                    Log.recordException(be, LOG_TAG);
                }
                catch (Exception e) {
                    Log.recordException(e, LOG_TAG);
                }
            }
        }

        return new QueryResult(resultMap);
    }

    /**
     * Contexts come from resolveContext, and one property request is made per context and entity
     * type.
     */
    private QueryResult executeEntityPropertyQuery(String treeContextKey) {
        List newContextList = resolveContext();
        return executeEntityPropertyQuery(treeContextKey, newContextList);
    }

    /**
     * Follows the same loop as the composite-key lookup, but with the
     * ManagedEntities.By.DisplayName command. Without entity filters it throws
     * IllegalStateException before making any request.
     */
    private QueryResult executeEntityQueryByDisplayNames() {
        if (_queryDef.getEntityFilters() == null) {
            throw new IllegalStateException("No entity filters defined.");
        }

        Map resultMap = new HashMap();
        List entityTypes = _queryDef.getColumnNames();
        Iterator iter = entityTypes.iterator();
        while (iter.hasNext()) {
            String entityType = (String) iter.next();
            List abstractTypes = new ArrayList();
            abstractTypes.add(entityType);

            try {
                // execute the service request
                ServiceData serviceData = new ServiceData("Model");
                ArgumentList argList = new ArgumentList();
                argList.setProperty("Command", "ManagedEntities.By.DisplayName");
                argList.setProperty("Model", "InfrastructureModel");
                argList.setProperty("InfrastructureID", ConfigurationManager.getInstance().getDefaultInfrastructureName());
                serviceData.setArgumentList(argList);

                QueryRequestResponse queryReqResp = new QueryRequestResponse();
                queryReqResp.setAbstractTypes(abstractTypes);
                queryReqResp.setQueryContext(_queryDef.getEntityFilters());
                serviceData.addInputData(queryReqResp);

                try {
                    MMController.getInstance().getClientServiceRef().execute(serviceData);
                } catch (Exception ex) {
                    Log.recordException(ex, LOG_TAG);
                    throw ex;
                }
                // A null result map would make putAll throw NullPointerException. That exception
                // is caught below and only logged.
                resultMap.putAll(queryReqResp.getResultMap());
            }
            catch (ServiceExecutionException be) {
                Log.recordException(be, LOG_TAG);
            }
            catch (Exception e) {
                Log.recordException(e, LOG_TAG);
            }
        }

        return new QueryResult(resultMap);
    }

    /**
     * Makes one request per column name, sending the entity filters as the query context, with no
     * property types, property filters or aggregation key. A failing type is logged and left out
     * of the result.
     */
    private QueryResult executeEntityQueryByCompositeKeys() {
        if (_queryDef.getEntityFilters() == null) {
            throw new IllegalStateException("No entity filters defined.");
        }

        Map resultMap = new HashMap();
        List entityTypes = _queryDef.getColumnNames();
        Iterator iter = entityTypes.iterator();
        while (iter.hasNext()) {
            String entityType = (String) iter.next();
            List abstractTypes = new ArrayList();
            abstractTypes.add(entityType);

            try {
                ServiceData serviceData = new ServiceData("Model");
                ArgumentList argList = new ArgumentList();
                argList.setProperty("Command", "ManagedEntities.By.CompositeKey");
                argList.setProperty("Model", "InfrastructureModel");
                argList.setProperty("InfrastructureID", ConfigurationManager.getInstance().getDefaultInfrastructureName());
                serviceData.setArgumentList(argList);

                QueryRequestResponse queryReqResp = new QueryRequestResponse();
                queryReqResp.setAbstractTypes(abstractTypes);
                queryReqResp.setQueryContext(_queryDef.getEntityFilters());
                serviceData.addInputData(queryReqResp);

                try {
                    MMController.getInstance().getClientServiceRef().execute(serviceData);
                } catch (Exception ex) {
                    Log.recordException(ex, LOG_TAG);
                    throw ex;
                }
                resultMap.putAll(queryReqResp.getResultMap());
            }
            catch (ServiceExecutionException be) {
                Log.recordException(be, LOG_TAG);
            }
            catch (Exception e) {
                Log.recordException(e, LOG_TAG);
            }
        }

        return new QueryResult(resultMap);
    }

    /**
     * Returns null when no entity comes back. Otherwise it returns a copy of _context with every
     * returned property gathered under "QUERY_CONTEXT".
     */
    public Map executeContextQuery() {
        QueryResult result = null;
        if (_queryDef.getEntityFilters() != null) {
            result = executeEntityQueryByCompositeKeys();
        } else {
            result = executeEntityPropertyQuery("elementID");
        }
        if (result == null || result.getValueMap().isEmpty()) return null;
        // store all returned entities as a single map
        Map context = new HashMap();
        // For each entity, its own property map is passed to addToMap first and the queried
        // property map second, both into the same map.
        Iterator iter = result.getValueMap().entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            ManagedEntity me = (ManagedEntity) entry.getKey();
            Map propMap = (Map) entry.getValue();
            Map mePropMap = me.getPropertyMap();
            // get all possible property map from managed entity.
            addToMap(context, mePropMap);
            addToMap(context, propMap);
        }
        // add the context to query context.
        Map newContext = new HashMap(_context);
        // _context is copied first, so the key is added only to the returned map.
        newContext.put("QUERY_CONTEXT", context);
        return newContext;
    }

    /**
     * Setting entity filters makes execute take the composite-key path. Example: ("Host",
     * {hostName=a}) becomes one ManagedEntities.By.CompositeKey request for Host with an empty
     * starting context.
     */
    public static EntityQuery createQueryInstance(String entityType, Map filterMap) {
        // build the entity query def
        EntityQueryDef queryDef = new EntityQueryDef("EntityQuery");
        queryDef.addAbstractType(entityType);
        queryDef.addColumnName(entityType);
        queryDef.setEntityFilters(filterMap);
        return new EntityQuery(queryDef, new HashMap());
    }
}
