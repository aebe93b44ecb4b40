/*
 * Runs the queries described by a query definition against several back ends, turning the request
 * context into entity predicates for each. Metric queries are the longest path: a cache lookup,
 * context resolution, adaptor setup with time and key aggregation, then the live query, a recorded
 * file or a playback file, followed by unit tagging, calculations, analyses and caching. Event and
 * availability queries go through their own adaptors, while property, schema, graph, meta and
 * class-loader queries either send a model service request or read the metaclass repository. Most
 * paths first replace the shared _context with the result of executeContextQueries and stop with
 * null when that returns null. Metric and event queries need the constructor that supplies both a
 * definition and a time context.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.MetricUnit;
import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.admin.TimeContext;
import com.renvolin.admin.ViewContext;
import com.renvolin.analytics.AnalysisProcessor;
import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.datamanager.DataAdaptorFactory;
import com.renvolin.datamanager.MetricTableDescriptor;
import com.renvolin.datamanager.TableManager;
import com.renvolin.dataprovider.AggregationKey;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ColumnDescriptor;
import com.renvolin.dataprovider.EventQueryAdaptor;
import com.renvolin.dataprovider.InfrastructureEventQueryAdaptor;
import com.renvolin.dataprovider.MetricQueryAdaptor;
import com.renvolin.dataprovider.OrderKey;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.dataprovider.SimpleCell;
import com.renvolin.model.MMController;
import com.renvolin.model.meta.ManagedEntityPredicate;
import com.renvolin.model.meta.MetaClass;
import com.renvolin.model.meta.Repository;
import com.renvolin.service.ArgumentList;
import com.renvolin.service.ServiceData;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.util.Log;
import com.renvolin.util.OrMapPredicate;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.PropertyMapPredicate;
import com.renvolin.util.Util;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GenericQuery extends AbstractQuery {
	public static final int ROW_LIMIT_NONE = 0;

	/**
	 * Key ID added to the caller's key list whenever rows are bucketed by time; the key loop in
	 * executeMetricQuery skips it so it never becomes an entity-key aggregation.
	 */
	public static final String CONTEXT_KEY_TIME = "timeID";

	private static final String LOG_TAG = "UIProvider.GenericQuery";

	/**
	 * Start and end of the window handed to the metric and event adaptors; executeMetricQuery
	 * throws IllegalStateException when it is null.
	 */
	private TimeContext _timeContext;

	/**
	 * Definition that drives every query; property and schema queries fall back to the raw context
	 * when it is null.
	 */
	private QueryDef _queryDef;

	/**
	 * Event record columns; event queries split each resolved context into an event-attribute part
	 * holding these keys and an entity part holding the remaining keys. The set is static and
	 * filled once, so all instances share it.
	 */
	private static Set _eventKeys = new HashSet();
	static {
		_eventKeys.add("ev_id");
		_eventKeys.add("ev_entity_instance_id_type");
		_eventKeys.add("ev_parent_event_id");
		_eventKeys.add("ev_parent_event_type");
		_eventKeys.add("ev_start");
		_eventKeys.add("ev_complete");
		_eventKeys.add("ev_duration");
		_eventKeys.add("ev_expiration");
		_eventKeys.add("ev_me_id");
		_eventKeys.add("ev_type");
		_eventKeys.add("ev_attributes");
		_eventKeys.add("ev_root_trans_id");
	}

	/**
	 * Leaves the definition and time context null, so only paths that tolerate a null definition,
	 * such as the property and schema queries, can run.
	 */
	public GenericQuery(Map context) {
		super(context);
	}

	/**
	 * The definition's name becomes the query name, which is used as the cache key and as the base
	 * of the record and playback file names.
	 */
	public GenericQuery(QueryDef queryDef, TimeContext timeContext,
			Map context) {
		super(context);
		_queryDef = queryDef;
		_timeContext = timeContext;
		_name = queryDef.getName();
	}

	public ResultData executeMetricQuery(List keyIDs, String primaryAggregationKey) {
		// A slot count of -1 means the caller does not override the definition's time bucketing.
		return executeMetricQuery(keyIDs, primaryAggregationKey, -1);
	}

	public ResultData executeMetricQuery(List keyIDs, String primaryAggregationKey,
			int timeSlots) {
		return executeMetricQuery(keyIDs, primaryAggregationKey, timeSlots, true);
	}

	/**
	 * Fills keyIDs with the key columns of the result and returns the data, or null when context
	 * queries, playback or analysis yield nothing. A cached result returns before any other work.
	 * Otherwise the adaptor is configured, queried, closed, and the result is post-processed and
	 * cached.
	 */
	public ResultData executeMetricQuery(List keyIDs, String primaryAggregationKey,
			int timeSlots, boolean generateEmptyRows) {
		// Used both for the elapsed time in the cache-hit log and for the duration stored with a
		// new cache entry.
		long startTime = System.currentTimeMillis();
		String queryName = getName();
		ResultData resultData = null;
		// On a cache hit the key IDs stored with the result are appended to the caller's list, so
		// the caller sees the same key columns as on the run that filled the cache.
		if (isCacheable() && queryName != null) {
			resultData = QueryCacheManager.getInstance().getResultData(
					queryName, _context);
			// check query time
			long cacheTime = QueryCacheManager.getInstance().getQueryTime(
					queryName, _context);
			if (resultData != null) {
				keyIDs.addAll(QueryCacheManager.getInstance().getKeyIDs(queryName,
						_context));
				long endTime = System.currentTimeMillis();
				Log.info.msg(LOG_TAG, "Query Name: " + queryName + ", Time="
						+ (endTime - startTime) + ", " + cacheTime);

				return resultData;
			}
		}
		// A predicate already present in the context means context resolution was done upstream,
		// so the context queries are skipped.
		PropertyMapPredicate queryPredicate = (PropertyMapPredicate) _context
				.get(ViewContext.QUERY_CONTEXT_PREDICATE);
		// Kept because _context may be replaced below; the result is cached under this original
		// context so a later call with the same input context finds it.
		Map origContext = _context;
		if (queryPredicate == null) {
			_context = executeContextQueries();
			if (_context == null) {
				return null;
			}
			queryPredicate = (PropertyMapPredicate) _context
					.get(ViewContext.QUERY_CONTEXT_PREDICATE);
		}
		MetricQueryAdaptor queryAdaptor = null;
		if (_timeContext == null) {
			throw new IllegalStateException(
					_queryDef.getName() + ": _timeContext is null");
		}
		// no column when no part of this model serves the definition's metric types: nothing to read
		if (_queryDef.getColumnDescriptor() != null && _queryDef.getColumnDescriptor().size() == 0) {
			Log.info.msg(LOG_TAG, queryName + ": no metric type of the definition in this model");
			return null;
		}
		try {
			// Time-series aggregation uses the full window with no slot count, and time becomes a
			// key column.
			if (_queryDef.isAggregationByTimeSeries()) {
				queryAdaptor = DataAdaptorFactory
						.getInstance()
						.getMetricQueryAdaptor(_timeContext.getStartTime(),
								_timeContext.getEndTime(),
								_queryDef.getColumnDescriptor());
				queryAdaptor
						.setAggregation(AggregationKey.BY_TIME_SERIES);
				keyIDs.add(CONTEXT_KEY_TIME);
			} else {
				int nSlots = _queryDef.getAggregationByTimeSlots();
				int timeGrainTier = _queryDef.getAggregationByTimeGrainTier();
				// Rows are bucketed by time only when a slot override, a definition slot count or
				// a grain tier is given; with none of the three the whole window is one aggregate.
				if (timeSlots <= 0 && nSlots == 0 && timeGrainTier == -1) {
					queryAdaptor = DataAdaptorFactory
							.getInstance()
							.getMetricQueryAdaptor(
									_timeContext.getStartTime(),
									_timeContext.getEndTime(),
									_queryDef.getColumnDescriptor());
				} else {
					long timeSpan = _timeContext.getEndTime()
							- _timeContext.getStartTime();
					boolean useTimeGrainTier = false;
					long granularity = 0;
					// Priority is the caller's slot count, then the definition's, then the grain
					// tier. Example: a 3,600,000 ms window with timeSlots 12 gives a granularity
					// of 300,000 ms and 12 slots.
					if (timeSlots > 0) {
						granularity = timeSpan / timeSlots;
						nSlots = timeSlots;
					} else if (nSlots != 0) {
						granularity = timeSpan / nSlots;
					} else {
						// override the above nSlots
						// reassign granularity by the TierGrain
						useTimeGrainTier = true;
						granularity = TableManager.getInstance(
								MetricTableDescriptor.getInstance())
								.getTierGrain(timeGrainTier);
						// Slot count follows from the tier's grain; a 60,000 ms grain over a
						// 3,600,000 ms window gives 60 slots.
						nSlots = (int)(timeSpan / granularity);
					}
					// The window end is pushed out by one granularity and one slot is added to
					// match. In the 12-slot example the adaptor covers 3,900,000 ms in 13 slots,
					// so the bucket that starts at the window end is included.
					queryAdaptor = DataAdaptorFactory
							.getInstance()
							.getMetricQueryAdaptor(
									_timeContext.getStartTime(),
									_timeContext.getEndTime() + granularity,
									_queryDef.getColumnDescriptor());
					//  add one to the number of slots
					queryAdaptor.setAggregation(
							AggregationKey.BY_TIME,
							nSlots + 1);
					keyIDs.add(CONTEXT_KEY_TIME);
					// do not generate the time rows if using TimeGrainTier
					if (useTimeGrainTier) {
						queryAdaptor.setGenerateEmptyRow(false);
					}
				}
			}
			List newContextList = null;
			List keyList = new ArrayList();
			// Resolving the context fills keyList and returns one map per context. Every value is
			// turned into a collection, and a "*" wildcard becomes "$" for keys the definition
			// requires. For example, {hostID: "*"} with hostID required becomes {hostID: {"$"}},
			// while an optional key keeps "*".
			if (queryPredicate == null) {
				newContextList = resolveContext(keyList);
				Iterator contextIter = newContextList.iterator();
				while (contextIter.hasNext()) {
					Map newContext = (Map) contextIter.next();
					Iterator iter = newContext.keySet().iterator();
					while (iter.hasNext()) {
						String key = (String) iter.next();
						Object value = newContext.get(key);
						if (!(value instanceof Collection)) {
							Set set = new HashSet();
							set.add(value);
							newContext.put(key, set);
							value = set;
						}
						Collection values = (Collection) value;
						if (values.contains("*")) {
							values.remove("*");
							values.add(_queryDef.isKeyRequired(key) ? "$"
								: "*" );
						}
					}
				}
			} else {
				//  predicate has been supplied
				//  determine the aggregation keys
				getAggregationKeys(keyList, getQueryDef().getContextKeysList());
			}
			// Aggregation keys from the definition take precedence; the keys found during context
			// resolution are used only when the definition has none.
			List aggregationKeys = _queryDef.getAggregationKey();
			if (aggregationKeys != null && !aggregationKeys.isEmpty()) {
				keyIDs.addAll(aggregationKeys);
			} else {
				keyIDs.addAll(keyList);
			}
			// Maps each key ID to an aggregation kind: concreteNameID to concrete-name
			// aggregation, meId to managed-entity aggregation, and any other key except time to
			// entity-key aggregation. Concrete-name aggregation is set only when the contexts were
			// resolved here, not when a predicate was supplied.
			Iterator iter = keyIDs.iterator();
			while (iter.hasNext()) {
				String key = (String) iter.next();
				if (key.equals("concreteNameID")) {
					if (queryPredicate == null) {
						String s = null;
						// Looks for a concrete value, meaning one that is neither "$" nor "*". The
						// break leaves only the value loop, so a later context with a concrete
						// value replaces one found earlier.
						Iterator contextIter = newContextList.iterator();
						while (contextIter.hasNext()) {
							Map newContext = (Map) contextIter.next();
							Collection values = (Collection) newContext
									.get(key);
							Iterator valueIter = values.iterator();
							while (valueIter.hasNext()) {
								String value = (String) valueIter.next();
								if (!"$".equals(value) && !"*".equals(value)) {
									s = value;
									break;
								}
							}
						}
						// only a single value is used
						if (s != null) {
							queryAdaptor.setAggregation(
									AggregationKey.BY_CONCRETENAME, s);
						} else {
							queryAdaptor
									.setAggregation(AggregationKey.BY_CONCRETENAME);
						}
					}
				} else if ("meId".equals(key)) {
					queryAdaptor
							.setAggregation(AggregationKey.BY_MANAGEDENTITY);
				} else if (!CONTEXT_KEY_TIME.equals(key)) {
					queryAdaptor.setAggregation(AggregationKey.BY_ME_KEY,
							key);
				}
			}

			// The tree context key is always added as an extra entity-key aggregation, even when
			// it is already among the key IDs.
			String treeContextKey = _queryDef.getTreeContextKey();
			if (treeContextKey != null) {
				queryAdaptor.setAggregation(AggregationKey.BY_ME_KEY, treeContextKey);
			}

			queryAdaptor.setGenerateEmptyRow(generateEmptyRows);
			// A definition with a file reads its result from that file, and the configured adaptor
			// is never queried. Only the time key is adjusted for the file result.
			if (_queryDef.getFile() != null) {
				resultData = ResultDataHelper
						.fromFile(_queryDef.getFile());
				//  adjust the aggregation key for the query result from file
				if (_queryDef.isAggregationByTimeSeries()) {					
					keyIDs.add(CONTEXT_KEY_TIME);
				} else {
					int nSlots = _queryDef.getAggregationByTimeSlots();
					if (nSlots != 0) {
						keyIDs.add(CONTEXT_KEY_TIME);
					}
				}
			} else {
				// In playback mode results come only from <home>/queryresult/<name>.txt. A missing
				// or unreadable file closes the adaptor and returns null, so live data is never
				// mixed in.
				if (UIProviderManager.getInstance().hasMode(
						"playback")) {
					String dirName = PropertyFile
							.getHome()
							+ "/queryresult";
					String fileName = dirName + "/" + queryName + ".txt";
					File file = new File(fileName);
					if (file.exists()) {
						resultData = ResultDataHelper
								.fromFile(fileName);
					}

					if (resultData == null) {
						// don't use live data
						if (queryAdaptor != null) {
							queryAdaptor.close();
						}
						return null;
					}
				}
				// Builds one entity predicate per resolved context and ORs them when there are
				// several. A supplied predicate is used unchanged.
				if (resultData == null) {
					if (queryPredicate == null) {
						List predicateList = new ArrayList();
						Iterator contextIter = newContextList.iterator();
						while (contextIter.hasNext()) {
							Map newContext = (Map) contextIter.next();
							ManagedEntityPredicate predicate = toPredicate(newContext);
							predicateList.add(predicate);
						}
						if (predicateList.size() > 1) {
							//  if there is more than one predicate, we OR them together
							OrMapPredicate  predicate = new OrMapPredicate();
							Iterator    predicateIter = predicateList.iterator();
							while (predicateIter.hasNext()) {
								predicate.addPredicate(((ManagedEntityPredicate)predicateIter.next()));
							}
							queryAdaptor.setManagedEntityPredicate(predicate);
						} else {
							queryAdaptor.setManagedEntityPredicate((ManagedEntityPredicate)predicateList.get(0));
						}
					} else {
						queryAdaptor
								.setManagedEntityPredicate(queryPredicate);
					}
					resultData = queryAdaptor.query(_queryDef.getName());
				}
			}
		} catch (Throwable ex) {
			Log.recordException(ex, LOG_TAG);
		}
		if (queryAdaptor != null) {
			queryAdaptor.close();
		}
		// Record mode writes to the same path that playback reads, so a recorded run can be
		// replayed later; the directory is created on first use.
		if (resultData != null && UIProviderManager.getInstance().hasMode(
						"record")) {
			String dirName = PropertyFile
			.getHome()
			+ "/queryresult";
			File dir = new File(dirName);
			if (!dir.exists()) {
				dir.mkdir();
			}
			String fileName = dirName + "/" + queryName + ".txt";
			ResultDataHelper.toFile(resultData, fileName);
		}
		// Post-processing runs in a fixed order: drop n/a rows, attach units, pre-calculations,
		// analyses, and then (below) the final calculations. An analysis failure returns null
		// before anything is cached.
		if (resultData != null) {
			//  Remove rows with 'n/a' values in aggregate keys
			if (_aggregateInsertKeys != null && !_aggregateInsertKeys.isEmpty()) {
				resultData = removeAggregateInsertRows(resultData);
			}
			ColumnDescriptor cd = _queryDef.getColumnDescriptor();
			String[] columnNames = resultData.getColumnNames();
			for (int i = 0; i < columnNames.length; i++) {
				String columnName = columnNames[i];
				// Only the first metaclass serving a column decides its unit; columns without a
				// metaclass get no unit metadata.
				MetaClass[] metaClasses = cd.getMetasForColumn(columnName);
				if (metaClasses != null && metaClasses.length > 0) {
					MetricUnit unit = UnitManager.getInstance().getUnit(
							metaClasses[0].getUnitType(),
							metaClasses[0].getUnit());
					resultData.setColumnMetadata(columnName, unit);
				}
			}
			List calculations = _queryDef.getPreCalculations();
			resultData = ResultDataHelper.calculate(resultData,
					calculations);
			List analysisList = _queryDef.getAnalyses();
			if (analysisList != null && analysisList.size() > 0) {
				try {
					AnalysisProcessor processor = new AnalysisProcessor();
					resultData = processor.execute(resultData,
							_queryDef.getAnalysisKeys(), analysisList);
				} catch (Throwable ex) {
					Log.recordException(ex, LOG_TAG);
					return null;
				}
			}
		}
		// The final calculations run after the analyses. Only a result that survives every step is
		// cached, stored with the original context and the elapsed time.
		if (resultData != null) {
			List calculations = _queryDef.getCalculations();
			resultData = ResultDataHelper.calculate(resultData,
					calculations);
			long endTime = System.currentTimeMillis();
			if (isCacheable() && queryName != null) {
				QueryCacheManager.getInstance().setResultData(queryName,
						origContext, resultData, keyIDs, endTime - startTime);
			}
		}
		return resultData;
	}

	/**
	 * Builds a copy with the same key columns, data columns, cell templates and time context, and
	 * keeps each row that isNARow rejects. When every row is dropped and at least one was an n/a
	 * row, the copy is flagged, so callers can tell filtered-out data from no data. For example,
	 * rows [h1,"n/a"] and [h2,"n/a"] with insert key disk leave zero rows and set the flag.
	 */
	private ResultData removeAggregateInsertRows(ResultData result) {
		String[] keyColumns = result.getKeyColumnNames();
		String[] dataColumns = result.getColumnNames();
		ResultData filtered = new ResultData(keyColumns.length,
				result.getCellTemplates(),
				result.getQueryName());
		filtered.setQueryTimeContext(result.getQueryTimeContext());
		// setup key columns
		for (int i = 0; i < keyColumns.length; i++) {
			filtered.setKeyColumnName(i, keyColumns[i]);
		}
		// setup data columns
		for (int i = 0; i < dataColumns.length; i++) {
			filtered.setColumnName(i, dataColumns[i]);
		}
		int nRows = result.rowCount();
		boolean hasNARows = false;
		for (int i = 0; i < nRows; i++) {
			String[] rowKeys = result.getRowKeys(i);
			if (!isNARow(_aggregateInsertKeys, keyColumns, rowKeys)) {
				filtered.addRow(rowKeys, result.getRowData(i),
						result.getRowContext(i));
			} else {
				hasNARows = true;
			}
		}
		if (hasNARows && filtered.rowCount() == 0) {
			filtered.setAggregateInsertedRowsRemoved(true);
		}

		return filtered;
	}

	/**
	 * A row counts as n/a only if at least one key column is an insert key and every insert-key
	 * column holds "n/a". For example, with key columns [host, disk] and insert keys {disk},
	 * [h1,"n/a"] is n/a and [h1,"d0"] is not. An empty or null set never matches.
	 */
	private boolean isNARow(Set aggregateInsertKeys, String[] keyColumns, String[] rowKeys) {
		boolean found = false;
		for (int i = 0; i < keyColumns.length; i++) {
			if (aggregateInsertKeys != null &&
					aggregateInsertKeys.contains(keyColumns[i])) {
				found = true;
				if (!"n/a".equals(rowKeys[i])) {
					return  false;
				}
			}
		}
		return found;
	}

	public ResultData executeEventQuery() {
		// Start row and row limit come from the inherited _start and _limit fields.
		return executeEventQuery(_start, _limit, true);
	}

	public ResultData executeEventQuery(int start, int rowLimit) {
		return executeEventQuery(start, rowLimit, true);
	}

	/**
	 * Each resolved context is split into entity and event predicates, then event types, ordering
	 * and constraint attributes are set before the adaptor is queried. A null result becomes a
	 * RuntimeException that carries the adaptor status. SQL errors are wrapped unchecked, and the
	 * adaptor is closed in every case.
	 */
	public ResultData executeEventQuery(int start, int rowLimit,
			boolean descending) {
		_context = executeContextQueries();
		if (_context == null) {
			return null;
		}
		try {
			EventQueryAdaptor queryAdaptor = DataAdaptorFactory.getInstance()
					.getEventQueryAdaptor(
							_timeContext.getStartTime(),
							_timeContext.getEndTime(), start, rowLimit);
			try {
				List newContextList = resolveContext();
				// The entity type from the context is copied into each resolved context unless it
				// is the infrastructure type, which is left out of the predicate.
				String entityType = (String) _context.get("entityTypeID");
				if (newContextList.size() == 1) {
					Map newContext = (Map) newContextList.get(0);
					if (entityType != null && !entityType.equals(
							"Renvolin.Infrastructure")) {
						newContext.put("entityTypeID", entityType);
					}
					//  Create event context from the newContext
					Map eventContext = Util.getSelectedProperties(newContext, _eventKeys, Collections.EMPTY_SET);
					//  Remove eventKeys from newContext
					Set keys = new HashSet(newContext.keySet());
					keys.removeAll(_eventKeys);
					newContext = Util.getSelectedProperties(newContext, keys, Collections.EMPTY_SET);
					ManagedEntityPredicate predicate = toPredicate(newContext);
					queryAdaptor.setManagedEntityPredicate(predicate);
					if (!eventContext.isEmpty()) {
						predicate = toPredicate(eventContext);
						queryAdaptor.setEventPredicate(predicate);
					}
				} else {
					// With several contexts, or none, the entity parts are ORed together, and so
					// are any non-empty event parts.
					OrMapPredicate predicate = new OrMapPredicate();
					OrMapPredicate		eventPredicate = new OrMapPredicate();
					Iterator iter = newContextList.iterator();
					while (iter.hasNext()) {
						Map newContext = (Map) iter.next();
						if (entityType != null
								&& !entityType.equals("Renvolin.Infrastructure")) {
							newContext.put("entityTypeID", entityType);
						}
						//  Create event context from the newContext
						Map eventContext = Util.getSelectedProperties(newContext, _eventKeys, Collections.EMPTY_SET);
						//  Remove eventKeys from newContext
						Set keys = new HashSet(newContext.keySet());
						keys.removeAll(_eventKeys);
						newContext = Util.getSelectedProperties(newContext, keys, Collections.EMPTY_SET);
						predicate.addPredicate(toPredicate(newContext));
						if (!eventContext.isEmpty()) {
							eventPredicate.addPredicate(toPredicate(eventContext));
						}
					}
					queryAdaptor.setManagedEntityPredicate(predicate);
					// The event predicate is set only if at least one context contained event
					// keys.
					if (!eventPredicate.isEmpty()) {
						queryAdaptor.setEventPredicate(eventPredicate);
					}
				}
				queryAdaptor.setEventTypes(_queryDef.getEventTypes());
				//  EventKeyColumns specify event order columns
				List ekColumns = _queryDef.getEventKeyColumns();
				// Event-key ordering is registered before entity-key ordering, so the calls to
				// setOrdering follow that sequence.
				if (ekColumns != null && ekColumns.size() > 0) {
					configureOrdering(queryAdaptor,
							OrderKey.BY_EVENT_KEY,
							_queryDef.getEventKeyColumns());
				}
				configureOrdering(queryAdaptor,
						OrderKey.BY_ME_KEY,
						_queryDef.getEntityKeyColumns());
				// The constraints are wrapped as a QUERY_CONTEXT and resolved against the current
				// context, and the first resolved map is used. Attributes whose value is "*" or
				// contains "*" are dropped, so a wildcard constraint does not restrict the events.
				if (_queryDef.getEventKeyConstraints() != null) {
					List attrContextList = new ArrayList();
					Map constraintMap = new HashMap();
					constraintMap.put("QUERY_CONTEXT",
							_queryDef.getEventKeyConstraints());
					attrContextList.add(constraintMap);
					attrContextList = resolveContext(_context, null,
							attrContextList);
					Map attrContext = (Map) attrContextList.get(0);
					// Iterates over a copy of the key set because entries are removed from the map
					// inside the loop.
					Set attrKeys = new HashSet(attrContext.keySet());
					Iterator iter = attrKeys.iterator();
					while (iter.hasNext()) {
						Object attrKey = iter.next();
						Object valueObj = attrContext.get(attrKey);
						if ("*".equals(valueObj)
								|| (valueObj instanceof Collection && ((Collection) valueObj)
										.contains("*"))) {
							attrContext.remove(attrKey);
						}
					}
					queryAdaptor.setEventAttributes(attrContext);
				}
				ResultData resultData = queryAdaptor.query(_queryDef.getName());
				if (resultData == null) {
					List statusList = Arrays.asList(queryAdaptor.getStatus());
					throw new RuntimeException(statusList.toString());
				}
				return resultData;
			} finally {
				queryAdaptor.close();
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Registers one ordering per key in list order; a null list adds nothing.
	 */
	private void configureOrdering(EventQueryAdaptor queryAdaptor,
			int orderKey, List keyList) {
		if (keyList != null) {
			Iterator it = keyList.iterator();
			while (it.hasNext()) {
				String key = (String) it.next();
				queryAdaptor.setOrdering(orderKey, key);
			}
		}
	}

	/**
	 * Scopes the properties by a single context key.
	 */
	public Map executePropertyQuery(List properties, String contextKey) {
		return executePropertyQuery(properties, contextKey, null);
	}

	/**
	 * The keys list is filled with the context keys used, and those keys are sent with every
	 * request.
	 */
	public Map executePropertyQuery(List properties, List keys) {
		return executePropertyQuery(properties, null, keys);
	}

	/**
	 * Sends one model service request per context and merges all returned maps into one. A later
	 * context overwrites entries with the same key from an earlier one. A failing request is
	 * logged and skipped, so the result may be partial; null is returned only when the context
	 * queries fail.
	 */
	private Map executePropertyQuery(List properties, String contextKey,
			List keys) {
		Map resultMap = new HashMap();
		_context = executeContextQueries();
		if (_context == null) {
			return null;
		}
		List contextKeyList = new ArrayList();
		List contextList = new ArrayList();
		if (_queryDef != null) {
			List newContextList = resolveContext(contextKeyList);
			String treeContextKey = _queryDef.getTreeContextKey();
			Iterator iter = newContextList.iterator();
			while (iter.hasNext()) {
				Map newContext = (Map) iter.next();
				// A context that lacks the tree key gets it as "*" so that any value matches, and
				// the key is recorded as a context key.
				if (treeContextKey != null) {
					// match any value
					if (!newContext.keySet().contains(treeContextKey)) {
						newContext.put(treeContextKey,
								"*");
						contextKeyList.add(treeContextKey);
					}
				}
				contextList.add(newContext);
			}
			// Aggregation keys are appended to the context keys, skipping any already present.
			List aggreKeyList = _queryDef.getAggregationKey();
			if (aggreKeyList != null) {
				Iterator iter1 = aggreKeyList.iterator();
				while (iter1.hasNext()) {
					String key = (String) iter1.next();
					if (!contextKeyList.contains(key)) {
						contextKeyList.add(key);
					}
				}
			}
		} else {
			// Without a definition the request uses a copy of the transformed context's
			// QUERY_CONTEXT map, or an empty map when it has none.
			Map map = transformContext(_context);
			Map newContext = (Map) map.get("QUERY_CONTEXT");
			newContext = (newContext == null) ? new HashMap()
					: new HashMap(newContext);
			contextList.add(newContext);
		}
		if (keys != null) {
			keys.addAll(contextKeyList);
		}
		String[] contextKeys = (String[]) contextKeyList
				.toArray(new String[contextKeyList.size()]);
		Iterator iter = contextList.iterator();
		while (iter.hasNext()) {
			Map newContext = (Map) iter.next();
			try {
				ServiceData serviceData = new ServiceData(
						"Model");
				ArgumentList argList = new ArgumentList();
				argList.setProperty("Command",
						"ManagedEntities.Properties");
				argList.setProperty("Model",
						"InfrastructureModel");
				argList.setProperty("InfrastructureID",
						ConfigurationManager.getInstance()
								.getDefaultInfrastructureName());
				serviceData.setArgumentList(argList);
				QueryRequestResponse queryReqResp = new QueryRequestResponse();
				queryReqResp.setPropertyTypes(properties);
				queryReqResp.setQueryContext(newContext);
				// A keys list takes precedence over a single context key; when neither is given
				// the request carries no key scoping.
				if (keys != null) {
					queryReqResp.setContextKeys(contextKeys);
				} else if (contextKey != null) {
					queryReqResp.setContextKey(contextKey);
				}
				serviceData.addInputData(queryReqResp);
				try {
					MMController.getInstance().getClientServiceRef()
							.execute(serviceData);
				} catch (Exception ex) {
					Log.recordException(ex, LOG_TAG);
					throw ex;
				}
				Map result = queryReqResp.getResultMap();
				if (result != null) {
					resultMap.putAll(result);
				}
			} catch (ServiceExecutionException be) {
				Log.recordException(be, LOG_TAG);
			} catch (Exception e) {
				Log.recordException(e, LOG_TAG);
			}
		}
		return resultMap;
	}

	/**
	 * Collects metaclasses from the repository rather than the model service. A context naming
	 * entity types yields their metaclasses. Otherwise a context naming parent types yields the
	 * metaclasses of the types each parent contains. Types with no metaclass are skipped, and
	 * contexts with neither key add nothing.
	 */
	public List executeSchemaQuery() {
		List resultList = new ArrayList();
		_context = executeContextQueries();
		if (_context == null) {
			return null;
		}
		List contextKeyList = new ArrayList();
		List contextList = new ArrayList();
		if (_queryDef != null) {
			List newContextList = resolveContext(contextKeyList);
			String treeContextKey = _queryDef.getTreeContextKey();
			Iterator iter = newContextList.iterator();
			while (iter.hasNext()) {
				Map newContext = (Map) iter.next();
				if (treeContextKey != null) {
					// match any value
					if (!newContext.keySet().contains(treeContextKey)) {
						newContext.put(treeContextKey,
								"*");
						contextKeyList.add(treeContextKey);
					}
				}
				contextList.add(newContext);
			}
		} else {
			Map map = transformContext(_context);
			Map newContext = (Map) map.get("QUERY_CONTEXT");
			newContext = (newContext == null) ? new HashMap()
					: new HashMap(newContext);
			contextList.add(newContext);
		}
		Iterator iter = contextList.iterator();
		while (iter.hasNext()) {
			Map newContext = (Map) iter.next();
			// Both values are read as sets; when entityTypeID is present the parent types are
			// ignored.
			Set entityTypeSet = (Set) newContext.get("entityTypeID");
			Set parentEntityTypeSet = (Set) newContext.get("parentEntityTypeID");
			if (entityTypeSet != null) {
				Iterator typeIter = entityTypeSet.iterator();
				while (typeIter.hasNext()) {
					String entityType = (String)typeIter.next();
					MetaClass metaClass = Repository.getInstance().getMetaClassForAbstractType(entityType);
					if (metaClass != null) {
						resultList.add(metaClass);
					}
				}
			} else if (parentEntityTypeSet != null) {
				Iterator parentIter = parentEntityTypeSet.iterator();
				while (parentIter.hasNext()) {
					String entityType = (String)parentIter.next();
					MetaClass metaClass = Repository.getInstance().getMetaClassForAbstractType(entityType);
					if (metaClass == null) {
						continue;
					}
					List children = metaClass.getContainedEntities();
					Iterator childIter = children.iterator();
					while (childIter.hasNext()) {
						String childType = (String)childIter.next();
						MetaClass childMetaClass = Repository.getInstance().getMetaClassForAbstractType(childType);
						if (childMetaClass != null) {
							resultList.add(childMetaClass);
						}
					}
				}
			}
		}
		return resultList;
	}

	public QueryResult executeGraphQuery(List meList) {
		return executeGraphQuery(meList, null);
	}

	/**
	 * Sends the entity list, and the optional target abstract types, to the model's graph command.
	 * On failure the error is logged and a QueryResult wrapping null is returned.
	 */
	public QueryResult executeGraphQuery(List meList, List targetAbstractTypeList) {
		List resultList = null;
		try {
			ServiceData serviceData = new ServiceData(
					"Model");
			ArgumentList argList = new ArgumentList();
			argList.setProperty("Command",
					"ManagedEntities.GraphQuery");
			argList.setProperty("Model",
					"InfrastructureModel");
			argList.setProperty("InfrastructureID",
					ConfigurationManager.getInstance()
							.getDefaultInfrastructureName());
			serviceData.setArgumentList(argList);
			QueryRequestResponse queryReqResp = new QueryRequestResponse();
			queryReqResp.setAbstractTypes(targetAbstractTypeList);
			queryReqResp.setResultList(meList);
			serviceData.addInputData(queryReqResp);
			try {
				MMController.getInstance().getClientServiceRef()
						.execute(serviceData);
			} catch (Exception ex) {
				Log.recordException(ex, LOG_TAG);
				throw ex;
			}
			resultList = queryReqResp.getResultList();
		} catch (ServiceExecutionException be) {
			Log.recordException(be,LOG_TAG);
		} catch (Exception e) {
			Log.recordException(e, LOG_TAG);
		}
		return new QueryResult(resultList);
	}

	/**
	 * The primary key is appended to keyIDs, and every entry in keyIDs becomes a key column,
	 * including any the caller added earlier. The service result maps entity type to an Integer
	 * count. Each count becomes one row keyed by entity type, with the count as both the cell
	 * string and the tooltip.
	 */
	public ResultData executeMetaQuery(List keyIDs, String primaryAggregationKey,
			String metaValueColumnName) {
		List newContextList = resolveContext();
		keyIDs.add(primaryAggregationKey);
		Map resultMap = new HashMap();
		Iterator iter = newContextList.iterator();
		while (iter.hasNext()) {
			Map newContext = (Map) iter.next();
			try {
				ServiceData serviceData = new ServiceData(
						"Model");
				ArgumentList argList = new ArgumentList();
				argList.setProperty("Command",
						"ManagedEntities.MetaQuery");
				argList.setProperty("Model",
						"InfrastructureModel");
				argList.setProperty("InfrastructureID",
						ConfigurationManager.getInstance()
								.getDefaultInfrastructureName());
				argList.setProperty("MetaQuery.Type",
						_queryDef.getMetaSpec());
				serviceData.setArgumentList(argList);
				QueryRequestResponse queryReqResp = new QueryRequestResponse();
				queryReqResp.setAbstractTypes(_queryDef.getAbstractTypes());
				queryReqResp.setQueryContext(newContext);
				serviceData.addInputData(queryReqResp);
				try {
					MMController.getInstance().getClientServiceRef()
							.execute(serviceData);
				} catch (Exception ex) {
					Log.recordException(ex, LOG_TAG);
					throw ex;
				}
				Map result = queryReqResp.getResultMap();
				if (result != null) {
					resultMap.putAll(result);
				}
			} catch (ServiceExecutionException be) {
				Log.recordException(be, LOG_TAG);
			} catch (Exception e) {
				Log.recordException(e, LOG_TAG);
			}
		}
		int nUniqueDataCols = 1;
		int nUniqueKeyCols = keyIDs.size();
		String[] dataColumnNames = { metaValueColumnName };
		Cell[] templates = new Cell[nUniqueDataCols];
		for (int i = 0; i < nUniqueDataCols; i++) {
			templates[i] = new SimpleCell();
		}
		ResultData resultData = new ResultData(nUniqueKeyCols, templates);
		// setup key columns
		for (int i = 0; i < keyIDs.size(); i++) {
			String name = (String) keyIDs.get(i);
			resultData.setKeyColumnName(i, name);
		}
		// setup data columns
		for (int i = 0; i < dataColumnNames.length; i++) {
			String name = dataColumnNames[i];
			resultData.setColumnName(i, name);

		}
		// A row is looked up by entity type before a bucket is added, so each entity type holds
		// one row.
		Iterator entryIter = resultMap.entrySet().iterator();
		while (entryIter.hasNext()) {
			Map.Entry entry = (Map.Entry) entryIter.next();
			String entityType = (String) entry.getKey();
			Integer count = (Integer) entry.getValue();
			Cell[] cells = resultData.getRowData(entityType);
			if (cells == null) {
				cells = resultData.addBucket(entityType);
			}
			String columnValue = count.toString();
			cells[0].setString(columnValue);
			String toolTipValue = columnValue;
			cells[0].setToolTipValue(toolTipValue);
		}

		return resultData;
	}

	/**
	 * Asks the model service for a class loader using the transformed context; returns null when
	 * the call fails.
	 */
	public ClassLoader getResourceClassLoader() {
		ClassLoader classLoader = null;
		try {
			ServiceData serviceData = new ServiceData(
					"Model");
			ArgumentList argList = new ArgumentList();
			argList.setProperty("Command",
					"Resource.ClassLoader");
			argList.setProperty("Model",
					"InfrastructureModel");
			argList.setProperty("InfrastructureID",
					ConfigurationManager.getInstance()
							.getDefaultInfrastructureName());
			serviceData.setArgumentList(argList);
			QueryRequestResponse queryReqResp = new QueryRequestResponse();
			queryReqResp.setQueryContext(transformContext(_context));
			serviceData.addInputData(queryReqResp);
			try {
				MMController.getInstance().getClientServiceRef()
						.execute(serviceData);
			} catch (Exception ex) {
				Log.recordException(ex, LOG_TAG);
				throw ex;
			}
			classLoader = (ClassLoader) queryReqResp.getResult();
		} catch (ServiceExecutionException be) {
			Log.recordException(be, LOG_TAG);
		} catch (Exception e) {
			Log.recordException(e, LOG_TAG);
		}
		return classLoader;
	}

	/**
	 * Builds entity predicates straight from the resolved contexts without toPredicate, so
	 * excluded keys are not split out here. The results are ordered by the definition's
	 * aggregation keys and filtered by a copy of its event key constraints. The adaptor is closed
	 * in every case, and SQL errors are wrapped unchecked.
	 */
	public ResultData executeAvailabilityQuery() {
		try {
			InfrastructureEventQueryAdaptor queryAdaptor = DataAdaptorFactory
					.getInstance().getInfrastructureEventQueryAdaptor();
			try {
				List newContextList = resolveContext();
				if (newContextList.size() == 1) {
					Map newContext = (Map) newContextList.get(0);
					ManagedEntityPredicate predicate = new ManagedEntityPredicate(
							newContext);
					queryAdaptor.setManagedEntityPredicate(predicate);
				} else {
					OrMapPredicate predicate = new OrMapPredicate();
					Iterator iter = newContextList.iterator();
					while (iter.hasNext()) {
						Map newContext = (Map) iter.next();
						predicate.addPredicate(new ManagedEntityPredicate(
								newContext));
					}
					queryAdaptor.setManagedEntityPredicate(predicate);
				}
				List aggregationKeys = _queryDef.getAggregationKey();
				if (aggregationKeys != null) {
					Iterator iter = aggregationKeys.iterator();
					while (iter.hasNext()) {
						String aggregationKey = (String) iter.next();
						queryAdaptor.setOrdering(
								OrderKey.BY_ME_KEY,
								aggregationKey);
					}
				}
				Map eventAttrMap = new HashMap(_queryDef
						.getEventKeyConstraints());
				queryAdaptor.setEventAttributes(eventAttrMap);
				ResultData resultData = queryAdaptor
						.query(_queryDef.getName());
				return resultData;
			} finally {
				queryAdaptor.close();
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public AbstractQueryDef getQueryDef() {
		return _queryDef;
	}

	public QueryResult execute() {
		return null;
	}

	/**
	 * Splits the context by the definition's excluded keys into a matching part and an excluded
	 * part. For example, excluded {status} with {hostID: h1, status: down} gives match {hostID:
	 * h1} and excluded {status: down}. With no definition both parts stay empty, so the predicate
	 * is built from an empty map.
	 */
	private ManagedEntityPredicate toPredicate(Map context) {
		Map context1 = new HashMap();
		Map context2 = new HashMap();
		if (_queryDef != null) {
			Set excludedKeys = _queryDef.getExcludedKeys();
			Iterator iter = context.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry)iter.next();
				String key = (String)entry.getKey();
				if (excludedKeys.contains(key)) {
					context2.put(key, entry.getValue());
				} else {
					context1.put(key, entry.getValue());
				}
			}
		}

		ManagedEntityPredicate predicate = new ManagedEntityPredicate(context1);
		if (!context2.isEmpty()) {
			predicate.setExcludedPredicates(context2);
		}
		return predicate;
	}

	/**
	 * Adds the context columns whose values are wildcards to the aggregation keys.
	 *
	 * @param aggregationKeys List - new aggregation keys added
	 * @param contextKeysList List - list of maps containing context values
	 */
	protected void getAggregationKeys(List aggregationKeys, List contextKeysList) {
		// Each list element maps a context key to a map of column to value. A value is treated as
		// a collection, with a single value wrapped in a set.
		Iterator    contextIter = contextKeysList.iterator();
		while (contextIter.hasNext()) {
			Map newContext = new HashMap();
			Map contextKeyMap = (Map)contextIter.next();
			Iterator  iter = contextKeyMap.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry contextKeyEntry = (Map.Entry)iter.next();
				String key = (String)contextKeyEntry.getKey();
				Map map = (Map)contextKeyEntry.getValue();
				Iterator valueIter = map.entrySet().iterator();
				while (valueIter.hasNext()) {
					Map.Entry entry = (Map.Entry)valueIter.next();
					String columnKey = (String)entry.getKey();
					Object valueObject = entry.getValue();
					Collection matchSemantic = null;
					if (valueObject instanceof Collection) {
						// Multi-value matching
						matchSemantic = (Collection)entry.getValue();
					} else {
						matchSemantic = new HashSet();
						matchSemantic.add(valueObject);
					}
					// A column whose values contain "*" or "??" is appended once to the
					// aggregation keys. For example, {hostID: "*", disk: {"??"}, site: "s1"} adds
					// hostID and disk but not site.
					if (matchSemantic.contains("*")) {
						newContext.put(columnKey, "*");
						if (aggregationKeys != null && !aggregationKeys.contains(columnKey)) {
							aggregationKeys.add(columnKey);
						}
					} else {
						if (aggregationKeys != null &&
								!aggregationKeys.contains(columnKey) &&
								matchSemantic.contains("??")) {
							aggregationKeys.add(columnKey);
						}
					}
				}
			}
		}
	}
}
