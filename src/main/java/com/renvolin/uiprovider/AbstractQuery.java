/*
 * Runs managed-entity queries against the "Model" service, driven by a context map and by the
 * query definition a subclass returns from getQueryDef. executeEntityQuery first resolves the
 * context: transformContext renames keys through the definition's context mapping, resolveContext
 * turns each context-key template into a map of column keys to value sets by substituting the
 * wildcard and context markers, and mergeContext combines those maps and folds dotted keys into
 * nested string values. It then sends one request per resolved context and entity type and
 * accumulates the results. executeContextQueries can first replace _context by chaining context
 * queries. _aggregateInsertKeys is rebuilt on every resolveContext call.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.admin.TimeContext;
import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.model.MMController;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.Repository;
import com.renvolin.service.ArgumentList;
import com.renvolin.service.ServiceData;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.util.Log;
import com.renvolin.util.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AbstractQuery implements Query {

	public static final String CONTEXT_KEY_INFRASTRUCTURE = "infrastructureID";

	public static final String CONTEXT_KEY_RESOURCE = "resourceID";
	
	public static final String ID_COMPONENT_WILDCARD = "*";

	/**
	 * Marker in a template: take the column's value from the context, or the wildcard when the
	 * context has none.
	 */
	public static final String ID_COMPONENT_CONTEXT = "?";

	/**
	 * Same as the context marker, and also adds the column to the aggregation keys when a list is
	 * supplied.
	 */
	public static final String ID_COMPONENT_CONTEXT_DISPLAY = "??";

	/**
	 * Takes the context value plus "n/a" and records the column as an aggregate-insert key;
	 * without a context value it resolves to the wildcard only.
	 */
	public static final String ID_COMPONENT_CONTEXT_AGGREGATE_INSERT = "?#";

	private static final String LOG_TAG = "UIProvider.AbstractQuery";

	protected String _name;

	/**
	 * Maps a source key to a map of column keys to values; transformContext and resolveContext
	 * cast each value to Map.
	 */
	protected Map _context;

	protected AbstractQueryDef[] _contextQueries;

	protected boolean _cacheable = true;

	protected List _staticKeys;

	/**
	 * Columns that resolved through the aggregate-insert marker with a context value present
	 * during the latest resolveContext call.
	 */
	protected Set _aggregateInsertKeys;
	
	protected int _start;
	
	protected int _limit;

	public AbstractQuery(Map context) {
		_context = context;
	}

	public AbstractQuery() {
	}

	public void setQueryContext(Map context) {
		_context = context;
	}

	public QueryResult executeEntityQuery(boolean doAggregation) {
		return executeEntityQuery(null, doAggregation);
	}

	public QueryResult executeEntityQuery() {
		return executeEntityQuery(null, true);
	}

	/**
	 * Treats the definition's column names as the entity types to query, one request per type.
	 */
	protected List getEntityTypes() {
		return getQueryDef().getColumnNames();
	}
	
	public QueryResult executeEntityQuery(String treeContextKey) {
		return executeEntityQuery(treeContextKey, true);
	}

	/**
	 * Replaces _context with the chained context-query result; returns null when that result is
	 * null or empty.
	 */
	public QueryResult executeContextEntityQuery(String treeContextKey) {
		_context = executeContextQueries();
		if (_context == null) {
			return null;
		}

		return executeEntityQuery(treeContextKey);
	}

	/**
	 * For R resolved contexts and T entity types this sends R×T requests, e.g. 2×3 = 6. Map
	 * results are merged with putAll, so a later equal key overwrites an earlier one, while list
	 * results are concatenated. A failing request is logged and skipped, so a partial result can
	 * still be returned.
	 */
	public QueryResult executeEntityQuery(String treeContextKey, boolean doAggregation) {

		Map resultMap = new HashMap();
		List resultEntities = new ArrayList();
		List newContextList = resolveContext();

		AbstractQueryDef queryDef = getQueryDef();

		List entityTypes = getEntityTypes();
		Iterator iterL = newContextList.iterator();
		while (iterL.hasNext()) {
			Map newContext = (Map) iterL.next();

			Iterator iter = entityTypes.iterator();
			while (iter.hasNext()) {
				String entityType = (String) iter.next();

				List abstractTypes = new ArrayList();
				abstractTypes.add(entityType);
				Set entityKeys = Repository.getInstance().getEntityIdentityKeys(entityType);
				// Only the type's identity keys and meta keys are sent with the request.
				Map entityQueryContext = filterContext(newContext, entityKeys);

				try {

					ServiceData serviceData = new ServiceData("Model");

					ArgumentList argList = new ArgumentList();
					if (doAggregation)
						argList.setProperty("Command", "ManagedEntities.Current");
					else
						argList.setProperty("Command", "ManagedEntities.Current.Properties");
					argList.setProperty("Model", "InfrastructureModel");
					argList.setProperty("InfrastructureID", ConfigurationManager.getInstance().getDefaultInfrastructureName());

					serviceData.setArgumentList(argList);

					QueryRequestResponse queryReqResp = new QueryRequestResponse();
					queryReqResp.setAbstractTypes(abstractTypes);
					queryReqResp.setQueryContext(entityQueryContext);
					queryReqResp.setPropertyFilters(queryDef.getPropertyFilters());
					// The first aggregation key becomes the request's context key, and only when
					// aggregating.
					if (doAggregation && queryDef.getAggregationKey() != null && !queryDef.getAggregationKey().isEmpty())
						queryReqResp.setContextKey((String) queryDef.getAggregationKey().get(0));
					if (treeContextKey != null)
						queryReqResp.setTreeQueryContextKey(treeContextKey);

					serviceData.addInputData(queryReqResp);

					try {
						MMController.getInstance().getClientServiceRef().execute(serviceData);
					}
					catch (Exception ex) {
						Log.recordException(ex, LOG_TAG);
						// Rethrown so the outer catch skips collecting results for this request
						// while the loop goes on.
						throw ex;
					}

					Map result = queryReqResp.getResultMap();
					if (result != null)
						resultMap.putAll(result);

					List resultList = queryReqResp.getResultList();
					if (resultList != null)
						resultEntities.addAll(resultList);
				} catch (ServiceExecutionException be) {
					Log.recordException(be, LOG_TAG);
				} catch (Exception e) {
					Log.recordException(e, LOG_TAG);
				}
			}
		}
		return new QueryResult(resultEntities, resultMap);
	}

	/**
	 * Keeps entries whose key is in keys or is a meta key; values are passed through unchanged.
	 */
	protected Map filterContext(Map context, Set keys) {
		Map newContext = new HashMap();
		Iterator iter = context.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			String key = (String) entry.getKey();
			if (keys.contains(key) || Repository.getInstance().isMetaKey(key))
				newContext.put(entry.getKey(), entry.getValue());
		}
		return newContext;
	}

	abstract public AbstractQueryDef getQueryDef();

	/**
	 * Each source key's inner map is rewritten with that source's own mapping; sources without one
	 * are returned as they are by transformMap.
	 */
	protected Map transformContext(Map context) {
		AbstractQueryDef queryDef = getQueryDef();
		if (queryDef == null || queryDef.getContextMapping() == null) {
			return context;
		}

		Map mappingMap = queryDef.getContextMapping();
		Map newContext = new HashMap();

		Iterator iter = context.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			String key = (String) entry.getKey();
			Map map = (Map) entry.getValue();
			Map mapping = (Map) mappingMap.get(key);
			newContext.put(key, transformMap(map, mapping));
		}

		return newContext;
	}
	
	/**
	 * Renames keys by mapping (old key to new key). A key with no mapping is kept unless it is
	 * itself a mapping target; values that collide on one new key are merged into a set, e.g.
	 * {a→x, b→x} over {a:1, b:2} gives {x:{1,2}}.
	 */
	protected Map transformMap(Map context, Map mapping) {
		if (context == null) {
			return null;
		}
		if (mapping == null) {
			return context;
		}
		Map newContext = new HashMap();
		Iterator iter = context.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			Object key = entry.getKey();
			Object newKey = mapping.get(key);
			if (newKey == null) {
				newKey = key;
				Collection mappingValues = mapping.values();
				if (mappingValues.contains(key)) {
					continue; // Do not add key!
				}
			}
			if (newContext.containsKey(newKey)) {
				Object v1 = newContext.get(newKey);
				Object v2 = entry.getValue();
				Set s = new HashSet();
				if (v1 instanceof Collection) {
					s.addAll((Collection) v1);
				}
				else {
					s.add(v1);
				}
				if (v2 instanceof Collection) {
					s.addAll((Collection) v2);
				}
				else {
					s.add(v2);
				}					
				newContext.put(newKey, s);
			}
			else {
				newContext.put(newKey, entry.getValue());
			}
		}
		// Iterate again over mapping.values and make sure their keys are copied!
		Iterator iter1 = mapping.values().iterator();
		while (iter1.hasNext()) {
			Object key = iter1.next();
			if (!newContext.containsKey(key) && context.containsKey(key)) {
				newContext.put(key, context.get(key));
			}
		}
		return newContext;
	}

	/**
	 * Inverts a map into value to set of keys, e.g. {a:x, b:x} gives {x:{a,b}}.
	 */
	protected Map reverseMap(Map map) {
		Map revMap = new HashMap();
		Iterator iter = map.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			Object key = entry.getKey();
			Object value = entry.getValue();
			Set set = (Set) revMap.get(value);
			if (set == null) {
				set = new HashSet();
				revMap.put(value, set);
			}
			set.add(key);
		}
		return revMap;
	}

	protected List resolveContext() {

		return resolveContext(null);
		
	}

	/**
	 * aggregationKeys is mutated, with columns added as markers demand; null disables that
	 * collection.
	 */
	protected List resolveContext(List aggregationKeys) {
		return resolveContext(transformContext(_context), aggregationKeys, getQueryDef().getContextKeysList());
	}

	/**
	 * contextKeysList holds templates mapping a source key to column keys and their match values;
	 * each template yields one map from column key to resolved values. A source missing from
	 * contextMap is treated as empty, so its context markers resolve to the wildcard.
	 */
	protected List resolveContext(Map contextMap, List aggregationKeys, List contextKeysList) {
		_aggregateInsertKeys = new HashSet();
		List resolvedContext = new ArrayList();

		Iterator iterL = contextKeysList.iterator();
		while (iterL.hasNext()) {
			Map newContext = new HashMap();

			Map contextKeyMap = (Map) iterL.next();
			Iterator iter = contextKeyMap.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry contextKeyEntry = (Map.Entry) iter.next();
				String key = (String) contextKeyEntry.getKey();
				Map map = (Map) contextKeyEntry.getValue();
				Map context = (Map) contextMap.get(key);
				if (context == null) {
					context = new HashMap();
				}
				Iterator iterI = map.entrySet().iterator();
				while (iterI.hasNext()) {
					Map.Entry entry = (Map.Entry) iterI.next();
					String columnKey = (String) entry.getKey();
					Object valueObject = entry.getValue();
					Collection matchSemantic = null;
					if (valueObject instanceof Collection) {
						matchSemantic = (Collection) entry.getValue();
					}
					else {
						matchSemantic = new HashSet();
						matchSemantic.add(valueObject);
					}

					// A wildcard in the match values overrides every other value; the column is
					// stored as the bare "*" string, not a set.
					if (matchSemantic.contains(ID_COMPONENT_WILDCARD)) {
						newContext.put(columnKey, ID_COMPONENT_WILDCARD);
						if (aggregationKeys != null) {
							if (!aggregationKeys.contains(columnKey)) {
								aggregationKeys.add(columnKey);
							}
						}
						continue;
					}

					Set valueSet = new HashSet();

					Iterator iterJ = matchSemantic.iterator();
					while (iterJ.hasNext()) {
						String keyValue = (String) iterJ.next();
						if (ID_COMPONENT_CONTEXT.equals(keyValue) || ID_COMPONENT_CONTEXT_DISPLAY.equals(keyValue)) {
							// A collection in the context contributes each of its elements, e.g.
							// {h1,h2} adds both.
							Object literal = context.get(columnKey);
							if (literal == null) {
								literal = ID_COMPONENT_WILDCARD;
							}

							if (literal instanceof Collection) {
								valueSet.addAll((Collection) literal);
							}
							else {
								valueSet.add(literal);
							}
						}
						else if (ID_COMPONENT_CONTEXT_AGGREGATE_INSERT.equals(keyValue)) {
							Object literal = context.get(columnKey);
							if (literal == null) {
								literal = ID_COMPONENT_WILDCARD;
								valueSet.add(literal);
								continue;
							}
							else {
								if (literal instanceof Collection) {
									valueSet.addAll((Collection) literal);
								}
								else {
									valueSet.add(literal);
								}

								// "n/a" joins the real values so entries without this column are
								// matched as well.
								valueSet.add("n/a");
								
								if (aggregationKeys != null) {
									if (!aggregationKeys.contains(columnKey)) {
										aggregationKeys.add(columnKey);
									}
								}
								
								_aggregateInsertKeys.add(columnKey);
							}
						}
						else {
							valueSet.add(keyValue);
						}
					}

					// A wildcard beside concrete values is dropped, e.g. {"*","h1"} becomes
					// {"h1"}.
					if (valueSet.contains(ID_COMPONENT_WILDCARD) && valueSet.size() > 1) {
						valueSet.remove(ID_COMPONENT_WILDCARD);
					}

					newContext.put(columnKey, valueSet);

					// add only if no wildcard and display
					if (aggregationKeys != null) {
						if (!aggregationKeys.contains(columnKey)) {
							if (matchSemantic.contains(ID_COMPONENT_CONTEXT_DISPLAY)) {
								aggregationKeys.add(columnKey);
							}
						}
					}

				}

			}
			resolvedContext.add(newContext);
		}

		return mergeContext(resolvedContext);
		
	}

	/**
	 * With two or more maps the first is a common base and each later map that is not all
	 * wildcards is laid over a copy of it, its values winning. For example [{a:1}, {b:2}, {c:"*"}]
	 * gives [{a:1, b:2}]; if every later map is all wildcards the base alone is returned.
	 */
	private List mergeContext(List resolvedContext) {
		if (resolvedContext.size() <= 1) {

			// Process: turn a.b -> Map { a: {b: value } }
			Iterator iter = resolvedContext.iterator();
			while (iter.hasNext()) {
				Map contextMap = (Map) iter.next();
				processContextMap(contextMap);
			}

			return resolvedContext;
		}
		List newContextList = new ArrayList();
		Map commonMap = (Map) resolvedContext.get(0);
		for (int i = 1; i < resolvedContext.size(); i++) {
			Map contextMap = (Map) resolvedContext.get(i);
			if (!isWildcard(contextMap)) {
				Map mergedMap = new HashMap(commonMap);
				mergedMap.putAll(contextMap);
				newContextList.add(mergedMap);
			}
		}
		if (newContextList.size() == 0) {
			newContextList.add(commonMap);
		}
		
		// Process: turn a.b -> Map { a: {b: value } }

		Iterator iter = newContextList.iterator();
		while (iter.hasNext()) {
			Map contextMap = (Map) iter.next();
			processContextMap(contextMap);
		}
		
		return newContextList;
	}
	
	/**
	 * Folds each dotted key into its prefix, splitting at the first dot: {"x.y": {"v"}} becomes x
	 * = mapToString({y:"v"}). Dotted keys are collected first so the map is not changed while its
	 * key set is iterated. A collection value must hold exactly one element or
	 * IllegalStateException is thrown, and a non-Map value already under the prefix is replaced.
	 */
	private void processContextMap(Map contextMap) {
		Set specialKeys = new HashSet();
		Iterator iter = contextMap.keySet().iterator();
		while (iter.hasNext()) {
			String key = (String) iter.next();
			int idx = key.indexOf(".");
			if (idx != -1) {
				specialKeys.add(key);
			}
		}
		Set newKeys = new HashSet();
		Iterator iter1 = specialKeys.iterator();
		while (iter1.hasNext()) {
			String key = (String) iter1.next();
			int idx = key.indexOf(".");
			String key1 = key.substring(0, idx);
			String key2 = key.substring(idx+1);
			Object value = contextMap.remove(key);
			Object value2 = contextMap.get(key1);
			Map map = null;
			if (value2 instanceof Map == false) {
				map = new HashMap();
				contextMap.put(key1, map);
			}
			else {
				map = (Map)value2;
			}
			if (value instanceof Collection) {
				Collection c = (Collection)value;
				if (c.size() != 1) {
					throw new IllegalStateException("More than 1 value for key: "+key+", values: "+c);
				}
				map.put(key2, c.iterator().next());
			}
			else {
				map.put(key2, value);
			}
			newKeys.add(key1);
		}
		// Make values of keys that have been added converted from a Map to a mapToString format.
		Iterator iter2 = newKeys.iterator();
		while (iter2.hasNext()) {
			String key = (String)iter2.next();
			Map map = (Map)contextMap.get(key);
			String value = Util.mapToString(map);
			contextMap.put(key, value);
		}
	}

	/**
	 * True when every value is the wildcard or a collection containing it; an empty map counts as
	 * all wildcards.
	 */
	private boolean isWildcard(Map map) {
		Iterator iter = map.values().iterator();
		while (iter.hasNext()) {
			Object value = iter.next();
			if (value instanceof Collection) {
				if (!((Collection) value).contains(ID_COMPONENT_WILDCARD)) {
					return false;
				}
			}
			else if (!ID_COMPONENT_WILDCARD.equals(value)) {
				return false;
			}
		}

		return true;
	}

	public AbstractQueryDef[] getContextQueries() {
		return _contextQueries;
	}

	public void setContextQueries(AbstractQueryDef[] contextQueries) {
		_contextQueries = contextQueries;
	}

	/**
	 * Each context query receives the previous query's result as its context; a query that is not
	 * a ContextQuery leaves the context as it was. Any null or empty intermediate result ends the
	 * chain with null.
	 */
	protected Map executeContextQueries() {

		if (_contextQueries == null)
			return _context;

		Map context = _context;

		for (int i = 0; i < _contextQueries.length; i++) {
			Query query = UIProviderManager.getInstance().createQueryInstance(_contextQueries[i].getName(), new TimeContext(), context);

			if (query instanceof ContextQuery) {
				ContextQuery contextQuery = (ContextQuery) query;
				context = contextQuery.executeContextQuery();
			}

			if (context == null || context.size() == 0) {
				return null;// empty context
			}
		}

		// For each source kept in the result, static keys present in the original _context but
		// absent from the result are copied back.
		if (_staticKeys != null) {
			Iterator iter1 = _context.entrySet().iterator();
			while (iter1.hasNext()) {
				Map.Entry entry = (Map.Entry) iter1.next();
				String source = (String) entry.getKey();
				Map map1 = (Map) entry.getValue();
				Map map2 = (Map) context.get(source);
				if (map2 != null) {
					Iterator iter = _staticKeys.iterator();
					while (iter.hasNext()) {
						String key = (String) iter.next();
						if (map1.containsKey(key) && !map2.containsKey(key)) {
							map2.put(key, map1.get(key));
						}
					}
				}
			}
		}

		return context;
	}

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		_name = name;
	}

	/**
	 * Merges map2 into map1 as sets; map1's existing values must be Sets, e.g. {k:{1}} plus
	 * {k:[2,3]} gives {k:{1,2,3}}.
	 */
	protected void addToMap(Map map1, Map map2) {

		if (map2 == null)
			return; // do nothing

		Iterator iter = map2.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			Object key = entry.getKey();
			Object value = entry.getValue();
			Set valueSet = (Set) map1.get(key);
			if (valueSet == null) {
				valueSet = new HashSet();
				map1.put(key, valueSet);
			}
			if (value instanceof Collection) {

				valueSet.addAll((Collection) value);
			}
			else {
				valueSet.add(value);
			}
		}
	}

	public boolean isCacheable() {
		return _cacheable;
	}

	public void setCacheable(boolean cacheable) {
		_cacheable = cacheable;
	}

	/**
	 * Looks up a single entity whose type is read from the "entityTypeID" context entry, always
	 * with the properties command and without aggregation. Returns the first key the result map's
	 * iterator yields, or null when there is no result or the request fails.
	 */
	protected ManagedEntity executeEntityQuery(Map context) {

		Map newContext = new HashMap(context);

		String entityType = (String) context.get("entityTypeID");

		List abstractTypes = new ArrayList();
		abstractTypes.add(entityType);

		Set entityKeys = Repository.getInstance().getEntityIdentityKeys(entityType);
		Map entityQueryContext = filterContext(newContext, entityKeys);

		try {

			ServiceData serviceData = new ServiceData("Model");

			ArgumentList argList = new ArgumentList();
			argList.setProperty("Command", "ManagedEntities.Current.Properties");
			argList.setProperty("Model", "InfrastructureModel");
			argList.setProperty("InfrastructureID", ConfigurationManager.getInstance().getDefaultInfrastructureName());

			serviceData.setArgumentList(argList);

			QueryRequestResponse queryReqResp = new QueryRequestResponse();
			queryReqResp.setAbstractTypes(abstractTypes);
			queryReqResp.setQueryContext(entityQueryContext);
			queryReqResp.setPropertyFilters(getQueryDef().getPropertyFilters());
			serviceData.addInputData(queryReqResp);

			try {
				MMController.getInstance().getClientServiceRef().execute(serviceData);
			}
			catch (Exception ex) {
				Log.recordException(ex, LOG_TAG);
				throw ex;
			}

			Map result = queryReqResp.getResultMap();
			if (result == null)
				return null;
			Iterator resultIter = result.keySet().iterator();
			if (resultIter.hasNext()) {
				return (ManagedEntity) resultIter.next();
			}
		}
		catch (ServiceExecutionException be) {
			Log.recordException(be, LOG_TAG);
		}
		catch (Exception e) {
			Log.recordException(e, LOG_TAG);
		}

		return null;

	}

	public void setStaticKeys(List staticKeys) {
		_staticKeys = staticKeys;
	}

	public List getStaticKeys() {
		return _staticKeys;
	}

	public Set getAggregateInsertKeys() {
		return _aggregateInsertKeys;
	}

	public int getStart() {
		return _start;
	}

	public void setStart(int start) {
		_start = start;
	}

	public int getLimit() {
		return _limit;
	}

	public void setLimit(int limit) {
		_limit = limit;
	}

}
