/*
 * Builds and runs time-windowed metric queries against a metric table, turning the requested
 * columns, aggregation keys and time buckets into SQL and then post-processing the rows. Callers
 * configure the adaptor through the setAggregation overloads and the two flags, then call query.
 * query settles the time slots, maps abstract metric IDs to result columns and hands off to the
 * superclass query flow, which calls back getQueryKeys, buildSelectSQL or buildCountSQL,
 * setSqlTime, getDataCells and createRowGenerator. Derived columns are computed from two argument
 * columns after the rows return, and the temporary argument columns are then dropped. Query events
 * can be appended to a record file through a static buffer shared by all instances.
 */
package com.renvolin.datamanager;

import com.renvolin.dataprovider.AggregatedData;
import com.renvolin.dataprovider.AggregationKey;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ColumnDescriptor;
import com.renvolin.dataprovider.MetricQueryAdaptor;
import com.renvolin.dataprovider.QueryKey;
import com.renvolin.dataprovider.QueryTimeContext;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.model.meta.MetaClass;
import com.renvolin.model.meta.Repository;
import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.TwoWayMap;
import com.renvolin.util.Util;

import lombok.SneakyThrows;

import java.io.FileOutputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Most query state lives in instance fields filled by the setters and by query, so one instance
 * serves one query configuration; the public entry points are synchronized on the instance.
 */
public class MetricQueryAdaptorImpl extends QueryAdaptorImpl implements
													MetricQueryAdaptor {
	private final static String LOG_TAG = "MetricQueryAdaptorImpl";
	public static boolean _trace = PropertyFile.getBoolean ("MetricQueryAdaptorImpl.Trace", false);

	private final static int[] EMPTY_INT_ARRAY = new int[0];
	
	/**
	 * Stands in for an empty abstract ID list so the IN clause still has one entry; that case also
	 * marks the query as bypassable.
	 */
	private final static int[] DUMMY_ABSID_ARRAY = new int[]{-1};
	
	private final static Repository REPOSITORY = Repository.getInstance();

	/* when the number of entity types reaches this limit, do not inject types into SQL */
	private static final int TYPE_INJECT_MAX =
			PropertyFile.getInt("MetricQueryAdaptorImpl.TypeInjectMax", 5);

	
	/* query raw tier only: the sample time is not adjusted to the bucket size */
	private static boolean QUERY_RAW_TIER_ONLY =
			PropertyFile.getBoolean("MetricQueryAdaptorImpl.QueryRawTierOnly", false);
	
	/* file to which query events are recorded */
	private static String RECORD_QUERY = PropertyFile.getString("MetricQueryAdaptorImpl.RecordQuery");
	/* index hint added to the select SQL */
	private static String FORCE_INDEX = PropertyFile.getString("MetricQueryAdaptorImpl.ForceIndex");
	/* pad a single abstract ID into a two-element IN list */
	private static boolean FORCE_RANGE = PropertyFile.getBoolean("MetricQueryAdaptorImpl.ForceRange", false);
	/**
	 * Static, so the Sleep event measures idle time between queries of any instance, not only this
	 * one.
	 */
	private static long LAST_RECORD_TIME = -1;
	private static StringBuffer RECORD_BUFFER = new StringBuffer();

	/**
	 * Holds keys in the order they were set; a BY_TIME key, if present, must be at index 0.
	 */
	private final ArrayList _aggKeyList = new ArrayList();

	private final ColumnDescriptor _colDesc;
	private final MapTable _idTable = MapTable.getInstance(MapTable.ID_TABLE);

	private HashSet _metaList = new HashSet();

	private int[]	_concreteIDs;
	private QueryKey[] _aggKeys;

	private String[] _dataColumnNames;
	private boolean	_aggByTime = false;
	private String[] _aggTimeBuckets;

	/**
	 * JDBC column position of metric_abstract_id in the select list; set by appendSelectFields and
	 * passed to the row generator.
	 */
	private int		_firstRsDataCol;
	/**
	 * Maps a derived column name to the DerivedMetric built for the first MetaClass of that
	 * column.
	 */
	private HashMap _derivedColumnMap = new HashMap();
	private AbstractMappings _abstractMappings;
	private boolean _doingAggregation = false;
	private boolean _generateEmptyRows = true;
	/**
	 * A tier's slot count is accepted when its relative difference from the requested count, plus
	 * this value, is at most 1, i.e. within twenty percent.
	 */
	private static float APPROXIMATION = (float)0.8;
	private int		_timeSlots = 1;
	private Set     _entityTypes = new HashSet();
	/**
	 * Once any metric has no known entity types, entity types are never injected into the SQL for
	 * this instance.
	 */
	private boolean _entityTypesNotFound = false;
	private Set     _unknownMetricType = new HashSet();
	/* types already reported as not in database */
	private static List typesNotInDB = new ArrayList();
	/* use an empty string as default value for aggregation keys */
	private static boolean useEmptyDefault = PropertyFile.getBoolean("MetricQueryAdaptorImpl.UseEmptyDefault", true);
	/**
	 * Clamped window bounds computed while building SQL and bound to the two placeholders in
	 * setSqlTime.
	 */
	private long m_startTimeMillis = 0;
	private long m_endTimeMillis = 0;

	MetricQueryAdaptorImpl(TableDescriptor td, long startTimeMillis, long endTimeMillis,
								ColumnDescriptor colDesc,
								long sampleTimeMillis)
														throws SQLException
	{
		// The superclass keeps the window in _startTimeMillis and _endTimeMillis, which
		// _adjustTimeslot may later widen.
		super (td, startTimeMillis, endTimeMillis, sampleTimeMillis);
		_colDesc = colDesc;

		String[] colNames = _colDesc.getColumnNames();

		int len = colNames.length;

		// Only the first MetaClass of each column decides whether the column is derived;
		// addDerivedColumns then checks that the rest share its rule.
		for (int k = 0; k < len; k++) {
			MetaClass[] metas = _colDesc.getMetasForColumn(colNames[k]);
			String derivationRule = metas[0].getDerivationRule();
			if (derivationRule != null) {
				addDerivedColumns(_colDesc, colNames[k], metas);
			}
		}

		// Read after the loop on purpose: addDerivedColumns can register extra tmp0./tmp1. columns
		// on the descriptor, and they must be queried too.
		_dataColumnNames = _colDesc.getColumnNames();

		Collection multiMetas = _colDesc.getMultiColumnMetas();

		if (_trace)
			Debug.info.msg(LOG_TAG, "multi-column MetaClasses: ",
						multiMetas.size());

	}

	/**
	 * set to true if this is an aggregation query.
	 */

	public void setDoingAggregation (boolean flag) {
		_doingAggregation = flag;
	}

	public void setGenerateEmptyRow (boolean flag) {
		_generateEmptyRows = flag;
	}

	//Record controller
	private static synchronized void recordEvent(String eventType, String detail){
		// Recording is off when the property is unset or blank.
		if (null!=RECORD_QUERY && RECORD_QUERY.trim().length()>0){
			RECORD_BUFFER.append(eventType + " : " + detail);
			RECORD_BUFFER.append("\n");
			// Events are buffered and written out only once the buffer passes 1024 characters; the
			// buffer is cleared only after a successful write, so a failed write keeps the events
			// for the next attempt.
			if (RECORD_BUFFER.length()>1024){
				try{
					FileOutputStream f = new FileOutputStream(RECORD_QUERY, true);
					f.write(RECORD_BUFFER.toString().getBytes());
					RECORD_BUFFER.delete(0, RECORD_BUFFER.length());
					f.close();
				}
				catch (Exception e) {
					Log.err.msg(LOG_TAG, "Cannot record query to " + RECORD_QUERY, e.getMessage());
				}
			}
		}
	}

	private void addDerivedColumns(ColumnDescriptor colDesc,
									String colName,
									MetaClass[] metas)
											throws SQLException
	{
		DerivedMetricFactory dmFactory = DerivedMetricFactory.getInstance();

		// Index 0 collects the first-argument MetaClasses of every meta in the column, index 1 the
		// second-argument ones.
		@SuppressWarnings("unchecked")
		ArrayList[] argLists = new ArrayList[]{
									new ArrayList(),
									new ArrayList()};

		DerivedMetric baseMetric = null;
		String baseRule = null;
		for (int k = 0; k < metas.length; k++) {
			String abstractType = metas[k].getName();
			String derivationDesc = metas[k].getDerivationRule();

			DerivedMetric derivedMetric = dmFactory.getDerivedMetric(
												abstractType, derivationDesc);

			String[] argTypes = derivedMetric.getArgumentTypes();
			MetaClass argMeta = REPOSITORY.getMetaClassForAbstractType(
														argTypes[0]);
			argLists[0].add(argMeta);
			argMeta = REPOSITORY.getMetaClassForAbstractType(
														argTypes[1]);
			argLists[1].add(argMeta);

			String thisRule = derivedMetric.getDerivationRule();
			// The first meta fixes the rule and the DerivedMetric stored for the column; each
			// later meta must produce an equal rule or construction fails.
			if (k == 0) {
				baseMetric = derivedMetric;
				baseRule = thisRule;
				_derivedColumnMap.put(colName, baseMetric);
			}
			else if (!baseRule.equals(thisRule))
				throw new IllegalArgumentException(
					"DerivationRule mismatch, expecting " +
					baseRule + " got " + thisRule);
		}

		// Reuses an existing column when one already holds exactly these argument metas, otherwise
		// registers a column named, for a column "ratio", tmp0.ratio or tmp1.ratio.
		String arg0Col = findDerivedArgColumn(colDesc, argLists[0],
									"tmp0." + colName);
		String arg1Col = findDerivedArgColumn(colDesc, argLists[1],
									"tmp1." + colName);

		baseMetric.setArgumentColumns(arg0Col, arg1Col);
	}

	private String findDerivedArgColumn(ColumnDescriptor colDesc,
										Collection argMetas,
										String newColName)
	{
		// The aggregation method required of a matching column comes from the first argument meta
		// only.
		String argAggMethod = ((MetaClass)(argMetas.iterator().next())).
										getAggregationMethod();
		String colName = null;
		String[] columnNames = colDesc.getColumnNames();
		for (int k = 0; k < columnNames.length; k++) {
			MetaClass[] metas = colDesc.getMetasForColumn(columnNames[k]);
													  	
													  	// Together with containsAll below, the size check
													  	// makes a column match only when it has as many
													  	// metas as the argument list and includes all of
													  	// them.
													  	if(metas.length != argMetas.size())
													  		continue;
													  	
													  
			List metaList = Arrays.asList(metas);
			if (metaList.containsAll(argMetas)) {
				String colAggMethod = colDesc.getAggregationMethod(
													columnNames[k]);
				// A column without its own aggregation method falls back to its first meta's
				// method, the same rule createAggregators uses.
				if (colAggMethod == null)
					colAggMethod = metas[0].getAggregationMethod();

				if (argAggMethod.equals(colAggMethod)) {
					colName = columnNames[k];
					break;
				}
			}
		}

		if (colName == null)
		{
			// No match: the argument metas become a new column on the descriptor, which later
			// appears in getColumnNames.
			colDesc.setMetaClasses(argMetas, newColName);
			colName = newColName;
		}

		return colName;
	}

	/**
	 * set aggregation by key.
	 *
	 * @param	keyID	= one of ID keys:
	 *			  QueryKey.BY_...
	 */
	public synchronized void setAggregation (int keyID)
	{
		checkMaxAggr();

		// BY_TIME and BY_ME_KEY carry a bucket count or name, so they must use the other
		// overloads.
		if (keyID == AggregationKey.BY_TIME)
			throw new IllegalArgumentException("BY_TIME needs param");

		if (keyID == AggregationKey.BY_ME_KEY)
			throw new IllegalArgumentException("BY_ME_KEY needs param");

		if ((keyID == AggregationKey.BY_TIME_SERIES) && _aggByTime)
			throw new IllegalArgumentException(
							"cannot aggregate both BY_TIME and BY_TIME_SERIES");

		// Abstract and concrete ID keys are only accepted after setDoingAggregation(true).
		if ((keyID == AggregationKey.BY_ABSTRACT_ID ||
			 keyID == AggregationKey.BY_CONCRETE_ID))
		{
			if (!_doingAggregation) {
				throw new IllegalArgumentException(
					"Must be doing aggregation in order to aggregate by abstract id");
			}
		}

		QueryKey aggKey = super.getAggregationKey (keyID, null);

		if (_trace)
			Debug.info.msg (LOG_TAG,
							"setAggregation by ", aggKey.getKeyName());

		_aggKeyList.add (aggKey);
	}

	/**
	 * set aggregation by key.
	 *
	 * @param	keyID	= one of ID keys:
	 *			  QueryKey.BY_...
	 * @param	keyName	Name param for QueryKey
	 */

	public synchronized void setAggregation (int keyID, String keyName)
	{
		// Every key except BY_CONCRETENAME gets an empty string default when the property allows
		// it; BY_CONCRETENAME must get null because the three-argument overload rejects any
		// default.
		if (useEmptyDefault && keyID != AggregationKey.BY_CONCRETENAME) {
			setAggregation (keyID, keyName, "");
		} else {
			setAggregation (keyID, keyName, null);
		}
	}


	/**
	 * set aggregation by key.
	 *
	 * @param	keyID	= one of ID keys:
	 *			  QueryKey.BY_...
	 * @param	keyName	Name param for QueryKey
	 * @param	defValue for OUTER join manage entity
	 */

	public synchronized void setAggregation (int keyID, String keyName, String defValue)
	{
		checkMaxAggr();

		QueryKey aggKey = null;

		// A concrete name key may be set once, never during aggregation, and turns the name into a
		// list of concrete IDs used as an IN constraint in the SQL.
		if (keyID == AggregationKey.BY_CONCRETENAME)
		{
			if (_doingAggregation)
				throw new IllegalArgumentException(
						"Should not use concrete name when doing aggregation");

			if (defValue != null)
				throw new IllegalArgumentException(
						"Default value for concrete name is not needed at all");

			if (_concreteIDs != null)
				throw new IllegalArgumentException(
						"Aggregation by specific concrete name already set");
			
			aggKey = super.getAggregationKey (keyID, defValue);

			_concreteIDs = _idTable.getMatchingIDs(keyName);

			// With no matching IDs the list becomes a single -1 so the IN clause is never empty.
			if (_concreteIDs.length == 0) {
				Log.warn.msg (LOG_TAG,
						"setAggregation: no concrete names matching: ",
						keyName);

				_concreteIDs = new int[1];
				_concreteIDs[0] = -1;
			}
		}
		else if (keyID == AggregationKey.BY_ME_KEY)
		{
			aggKey = AggregationKeyFactory.getManagedEntityKey (keyName, defValue);
			// A managed entity key lets the superclass filter managed entities on its own.
			super.setCanManualFilterME(true);
		}
		else{
			throw new IllegalArgumentException ("key != BY_ME_KEY: " + keyID);
		}

		if (_trace)
			Debug.info.msg (LOG_TAG, "setAggregation by ",
						aggKey.getKeyName(), ":", keyName);

		_aggKeyList.add (aggKey);
	}

	/**
	 * set time aggregation interval
	 * we assume that keyID == BY_TIME is
	 * the first key inserted. If not, an
	 * IllegalArgumentException is thrown
	 *
	 * @param	keyID		= AggregationKey.BY_TIME
	 * @param	nbuckets	= number of time slots
	 */

	public synchronized void setAggregation (int keyID, int nbuckets)
	{
		checkMaxAggr();

		if (keyID != AggregationKey.BY_TIME)
			throw new IllegalArgumentException ("key != BY_TIME: " + keyID);

		// The time key has to be index 0 of the key list.
		if (_aggKeyList.size() > 0)
			throw new IllegalArgumentException
				("key = BY_TIME must be first!");

		if (nbuckets <= 0)
			throw new IllegalArgumentException
				("illegal # of intervals: " + nbuckets);

		/* adjust time slot */
		if(!_doingAggregation)
		   nbuckets = _adjustTimeslot(nbuckets);
		// nbuckets may differ from the caller's value here after tier adjustment.
		QueryKey aggKey = super.getTimeKey (nbuckets);

		if (_trace)
			Debug.info.msg (LOG_TAG,
						"setAggregation by ", aggKey.getKeyName());
		
		_aggKeyList.add (aggKey);

		// Bucket names go to the row generator so rows can be labelled per time slot.
		_aggTimeBuckets = aggKey.getBucketNames();

		_aggByTime = true;
	}

	/* Optimally requested start time,
	 * end time, and # of time slots
	 * by selecting a tier that is
	 * almost the same as time slot
	 * requested by users and
	 * adjusting start time and end time
	 * by the grains
	 */

	private int _adjustTimeslot(int nbuckets){
		long windowSizeMillis, optimalGrainMillis;
		int  optimalSlots;
		long optimalStartTimeMillis = _startTimeMillis;
		long optimalEndTimeMillis =_endTimeMillis;

		optimalSlots = nbuckets;
		/* If it is single block or doing aggregation, no adjustment needed. */
		if(!_doingAggregation && nbuckets > 1){
			/* explore the available tiers and find which one has closest # of slot */
			windowSizeMillis =  _endTimeMillis - _startTimeMillis;
			Tier[] tiers = getTableManager().getTiers();
			/* the optimal time grain is what divides the window evenly. So start with that */
			optimalGrainMillis =  windowSizeMillis / nbuckets;
			/* find the grain closest to optimal time grain. In the candidate grains, if the
			 * slot difference is twenty percent or less, consider that alright. Otherwise,
			 * go to next tier to find one fits. If not at all, keep the requested slots.
			 */
			for (int tierIndex = tiers.length -1; tierIndex >=0 ; tierIndex--) {
				Tier tier = tiers[tierIndex];
				int optimalTierSlot = 0;
				int tierSlot;
				int closestSlotFactor = 1;
				long delta, tierGrainMillis;

				tierGrainMillis = tier.getGrainMillis();

				/* perfect fit, no adjustment needed */
				if(optimalGrainMillis % tierGrainMillis == 0)
					break;

				/* what's the #slot with this grain ? */
				delta = Integer.MAX_VALUE;
				// Tries multiples of the tier grain while the slot count keeps getting closer to
				// the request. Example: a one-hour window, 7 buckets and a 5-minute grain give 12
				// slots for j=1, 6 for j=2 and 4 for j=3, so j=2 with 6 slots wins.
				for (int j = 1; ; j++) {
					int origDetal;

					tierSlot = (int)(windowSizeMillis /(tierGrainMillis * j));
					origDetal = Math.abs(nbuckets - tierSlot);
					/* what detal do we have from requested slots? */
					if(origDetal  < delta){
						delta = origDetal;
						optimalTierSlot = tierSlot;
						closestSlotFactor = j;
					}
					else
						break;
				}
				// In the example, |6-7|/7 is about 0.14, plus 0.8 is at most 1, so 6 slots of 10
				// minutes are accepted; a 12-slot result would be rejected as too far off.
				if(((float)Math.abs(optimalTierSlot - nbuckets)/(float)nbuckets) + APPROXIMATION  <= 1){
					/* found approximiate match */
					optimalSlots = optimalTierSlot;
					optimalStartTimeMillis = Util.roundDown(optimalStartTimeMillis, tierGrainMillis);
					optimalEndTimeMillis = optimalStartTimeMillis +  optimalTierSlot * tierGrainMillis * closestSlotFactor;
					// When the rounded start falls after the requested start, one step is added in
					// front so the window still covers it; likewise one step is appended when the
					// computed end falls short.
					if(optimalStartTimeMillis > _startTimeMillis){
						optimalStartTimeMillis -= tierGrainMillis * closestSlotFactor;
					    optimalSlots +=1;
					}
					if(optimalEndTimeMillis < _endTimeMillis){
						optimalEndTimeMillis += tierGrainMillis * closestSlotFactor;
						optimalSlots += 1;
					}
					Log.info.msg(LOG_TAG, "Tier used for bucket: " + tierIndex);
					break;
				}
			}
		}
		if(_trace)
			Debug.info.msg(LOG_TAG, "Bucket set: " + nbuckets, " Start time = " , new Date(_startTimeMillis).toString()
						 , "  End time = " , new Date(_endTimeMillis).toString());

		//Optimal time slot
		_timeSlots = optimalSlots;
		_startTimeMillis = optimalStartTimeMillis;
		_endTimeMillis= optimalEndTimeMillis;

		if(_trace)
			Debug.info.msg(LOG_TAG, "Calculated bucket set: " + _timeSlots, " Start time = " , new Date(_startTimeMillis).toString()
						 , " End time = " , new Date(_endTimeMillis).toString());
		
		if(!QUERY_RAW_TIER_ONLY) {
			// The sample time is the adjusted window divided by the slot count, rounded with
			// Util.roundUp to 1000 ms; in the example, 3600000 / 6 gives 600000.
			long sampleTimeMillis = Util.roundUp((_endTimeMillis - _startTimeMillis)/_timeSlots, 1000);
			setSampleTimeMillis(sampleTimeMillis);
		}

		return _timeSlots;
	}

	public synchronized ResultData query (String queryName)
	{
		long queryStartTime = System.currentTimeMillis();
		if (LAST_RECORD_TIME != -1)
			recordEvent("Sleep", String.valueOf(System.currentTimeMillis() - LAST_RECORD_TIME));

		LAST_RECORD_TIME = System.currentTimeMillis();
		recordEvent("QueryStarted", queryName + " from " + new Date(_startTimeMillis) + " to " +new Date(_endTimeMillis));
		//single block info.
		if(!_aggByTime){
			// Queries without a time key are settled as a single slot, which still resets the
			// sample time.
			_adjustTimeslot(1);
		}

		// Rebuilt on every query, so the abstract ID mapping reflects the IDs known to the ID
		// table at that moment.
		_abstractMappings = createAbstractMappings(_dataColumnNames, _colDesc);
		AbstractAggregator.resetDetails();
		ResultData rd = null;
		Log.info.msg(queryName, "TimeSlot: " + _timeSlots);
		// Aggregator details are logged even when the superclass query throws.
		try{
			rd = super.query (queryName, LOG_TAG);
		}
		finally{
			AbstractAggregator.logDetails();
		}
		
		if (rd != null)
		{
			if (_trace)
				Debug.info.msg (LOG_TAG, "query: ", rd.toString());

			rd.setQueryTimeContext(new QueryTimeContext(_startTimeMillis,
														_endTimeMillis,
														_timeSlots));

			// Derived values must be filled in before the argument columns are removed, since they
			// are read from those columns.
			if (_derivedColumnMap.size() > 0) {
				updateDerivedMetrics(rd);

				ArrayList rawDataColumns = new ArrayList();
				for (int k = 0; k < _dataColumnNames.length; k++) {
					String colName = _dataColumnNames[k];

					/*
					 * delete the un-derived arg columns, tmp0.
					 * and tmp1.
					 */
					if (colName.startsWith("tmp0.") || colName.startsWith("tmp1.")) {
						if (_trace)
							Debug.info.msg(LOG_TAG, "Deleting column ",
											colName);

						rawDataColumns.add(colName);
					}
					else if (_colDesc.isSuppressEmpty(colName)) {
						// Suppress-empty columns are dropped only on this derived-column path;
						// index k still matches sampleCounts because no column has been removed
						// yet.
						int[] sampleCounts = rd.getColumnSampleCount();
						if (sampleCounts != null && sampleCounts[k] == 0) {
							rawDataColumns.add(colName);
						}
					}
				}

				rd.removeColumns(rawDataColumns);
			}
		}
			
		recordEvent("QueryEnd", queryName);
		return rd;
	}

	/**
	 * @param	queryName	logging only
	 */

	public long getResultTotal (String queryName)
	{
		return super.getResultTotal (queryName, LOG_TAG);
	}

	private void updateDerivedMetrics(ResultData rd) {
		int colNum;

		Iterator it = _derivedColumnMap.entrySet().iterator();
		while(it.hasNext()){
			Map.Entry entry = (Map.Entry)it.next();
			String colName = (String)entry.getKey();
			DerivedMetric dm = (DerivedMetric)entry.getValue();

			String[] argTypes = dm.getArgumentTypes();
			String[] argColumns = dm.getArgumentColumns();

			colNum = rd.getColumnNumber(colName);

			int arg0ColNum = rd.getColumnNumber(argColumns[0]);
			int arg1ColNum = rd.getColumnNumber(argColumns[1]);

			int rowCount = rd.rowCount();
			// For each row, the two argument cells are read as longs and the computed value is
			// added as a sample to the derived cell.
			for (int k = 0; k < rowCount; k++) {
				Cell[] rowData = rd.getRowData(k);
				AggregatedData[] aggData =
						new AggregatedData[rowData.length];

				System.arraycopy(rowData, 0, aggData, 0, rowData.length);
				long arg0Value = aggData[arg0ColNum].longValue();
				long arg1Value = aggData[arg1ColNum].longValue();

				long metricValue = dm.getMetricValue(argTypes[0], arg0Value,
														argTypes[1], arg1Value);

				aggData[colNum].addLongSample(metricValue);
			}
		}
	}


	/**
	 * return the aggregation keys, defaulting to a single time bucket
	 */

	protected QueryKey[] getQueryKeys()
	{
		// Without explicit keys a single BY_TIME bucket is set, which is legal here because the
		// key list is empty.
		if(_aggKeyList.size() == 0)
			setAggregation(AggregationKey.BY_TIME, 1);
		// _aggKeys is assigned only here, and appendSelectFields reads it, so this must run before
		// the select SQL is built.
		_aggKeys = (QueryKey[]) _aggKeyList.toArray
							(new QueryKey[_aggKeyList.size()]);

		return _aggKeys;
	}

	/**
	 * Lets the checked exception of clone pass without a throws clause.
	 */
	@SneakyThrows
	protected Cell[] getDataCells()
	{
		AggregatedData[] aggregators = createAggregators(_dataColumnNames,
															_colDesc);
		Cell[] dataCells = new Cell[aggregators.length];
		// Each call returns fresh clones so rows never share aggregator state with the templates.
		for (int k = 0; k < dataCells.length; k++)
			dataCells[k] = (Cell)aggregators[k].clone();

		return dataCells;
	}

	protected String[] getDataColumnNames()
	{
		return _dataColumnNames;
	}

	/**
	 * create Row generator.
	 */

	protected RowGenerator createRowGenerator (ResultSet rs, QueryKey[] queryKeys)
											throws SQLException
	{
		MetricRowGenerator gen = new MetricRowGenerator (getTableDescriptor(), rs, queryKeys,
										_aggTimeBuckets,
										_abstractMappings, _firstRsDataCol, _meIds);
		// set doing aggregation
		// set generate empty rows
		gen.setDoingAggregation (_doingAggregation);
		gen.setGenerateEmptyRows (_generateEmptyRows);
		return(gen);
	}


	private AggregatedData[] createAggregators(String[] colNames,
												ColumnDescriptor colDesc)
	{
		if (colNames.length == 0)
			Log.warn.msg(LOG_TAG,
						"createAggregators: no columns");

		AggregatedData[] aggregators = new AggregatedData[colNames.length];
		for (int k = 0; k < colNames.length; k++) {
			String colName = colNames[k];

			// Derived columns always average their computed samples, whatever the descriptor says.
			DerivedMetric dm = (DerivedMetric)_derivedColumnMap.get(colName);
			if (dm != null)
				aggregators[k] = AggregatorFactory.getInstance("mean");
			else {
				String aggMethod = colDesc.getAggregationMethod(colName);
				if (aggMethod == null) {
					MetaClass[] metas = colDesc.getMetasForColumn(colName);
					aggMethod = metas[0].getAggregationMethod();
				}
				aggregators[k] = AggregatorFactory.getInstance(aggMethod);
			}
		}

		return aggregators;
	}

	private AbstractMappings createAbstractMappings(String[] colNames,
													ColumnDescriptor colDesc)
	{
		// Gives each column name its index in colNames, so a column number below equals the
		// position in the result row.
		TwoWayMap colMap = new TwoWayMap();
		for (int k = 0; k < colNames.length; k++)
			colMap.put(colNames[k], k);

		AbstractMappings absMappings = new AbstractMappings(colNames.length);
		Collection metaClasses = colDesc.getMetaClasses();
		for (Iterator it = metaClasses.iterator(); it.hasNext(); ) {
			MetaClass mc = (MetaClass)it.next();

			// Derived metas are skipped because their values are computed, not read from the
			// table; their argument metas are mapped like any other.
			if (mc.getDerivationRule() != null)
				continue;

			String abstractName = mc.getName();
			if (abstractName == null) {
				Log.err.msg(LOG_TAG,
							"createAbstractMappings: null name for meta ",
							mc.toString());
				continue;
			}
			// An ID of zero or less means the type is not in the ID table; mapName also returns -1
			// when the lookup throws.
			int abstractID = mapName(abstractName);

			// Set entity types
			Set entityTypes = REPOSITORY.getEntityTypesByMetric(abstractName);
			if (entityTypes != null)
				_entityTypes.addAll(entityTypes);
			else if (!_unknownMetricType.contains(abstractName)) {
				_entityTypesNotFound = true;
				_unknownMetricType.add(abstractName);
				Log.warn.msg(LOG_TAG, "Unable to find entityTypes for metric " + abstractName);
			}

			if (abstractID <= 0) {
				if (!typesNotInDB.contains(abstractName)) {
					Log.warn.msg(LOG_TAG, "createAbstractMappings: ",
							abstractName, " not in database");
					typesNotInDB.add(abstractName);
				}
				
				continue;
			} else {
				/* The type is in DB, but was earlier reported missing */
				if (typesNotInDB.remove(abstractName)) {
					Log.warn.msg(LOG_TAG, "createAbstractMappings: ",
							abstractName, " is now in database");
				}
			}
			
			String[] columnNames = colDesc.getColumnsForMetaClass(mc);
			if (columnNames == null || columnNames.length == 0) {
				Log.err.msg(LOG_TAG, "No column for type: ", abstractName);
				continue;
			}

			for (int k = 0; k < columnNames.length; k++) {
				String columnName = columnNames[k];
				// A negative number means the column is not among colNames and is skipped.
				int columnNumber = colMap.getInt(columnName);
				if (columnNumber < 0) {
					Log.err.msg(LOG_TAG, "Unknown column: ", columnName);
					continue;
				}

				absMappings.addColumnForAbstractID(abstractID, columnNumber);
			}
		}


		// nothing was found in the database
		if (absMappings.size() == 0) {
			Log.info.msg(LOG_TAG,
						 "createAbstractMappings: none of the requested types found in database");
		}

		return absMappings;
	}


	/*
	 * return the name to ID mapping
	 */

	private int mapName (String name)
	{
		int ID = -1;
		try {
			ID = _idTable.getID (name);

			if (_trace)
				Debug.info.msg (LOG_TAG, "mapName: ", name,
									" ID ", ID);
		}
		catch (Exception ex) {
			Log.recordException (ex, name);
		}

		return (ID);
	}

	/*
	 * make sure we don't have too many aggregation keys
	 */

	private void checkMaxAggr()
	{
		// Every overload checks this first, so at most 100 keys can be added.
		if (_aggKeyList.size() >= 100)
			throw new IllegalArgumentException ("too many aggregation keys, limit 100");
	}


	/*
	 * build count SQL query
	 */

	protected String buildCountSQL (QueryMeta meta)
	{
		// Uses the same WHERE clause as the select, so the count matches the rows a select would
		// return.
		StringBuffer sb = new StringBuffer();

		sb.append ("SELECT COUNT(*)");
		sb.append (" FROM ");
		sb.append (DataManager.enquoteName (meta.getName()));
		sb.append (" WHERE ");
		appendAllConstraints(sb, meta);
		return(sb.toString());
	}

	/*
	 * build MetricQueryAdaptorImpl  query
	 */


	protected String buildSelectSQL (QueryMeta meta)
	{
		StringBuffer sb = new StringBuffer();

		sb.append ("SELECT ");
		appendSelectFields(sb, meta);
		sb.append (" FROM ");
		sb.append (DataManager.enquoteName (meta.getName()));
		// The index hint goes between the table name and WHERE, as MySQL expects.
		if(FORCE_INDEX != null && FORCE_INDEX.trim().length() > 0){
			sb.append(" FORCE INDEX (").append(FORCE_INDEX).append(") ");
		}
		sb.append (" WHERE ");
		appendAllConstraints(sb, meta);
		if (RECORD_QUERY != null)
			recordEvent("SQL", sb.toString());
		return(sb.toString());
	}
	
	@Override
	protected void setSqlTime(PreparedStatement pstmt) throws SQLException {
		//set constraints
		pstmt.setLong (1, m_startTimeMillis);
		pstmt.setLong (2, m_endTimeMillis);
	}

	private void appendAllConstraints (StringBuffer sb, QueryMeta meta) {
		appendTimeConstraint (sb, meta);

		// During aggregation only the time range restricts the SQL; concrete, entity and metric
		// filters apply only to plain queries.
		if (!_doingAggregation) {

			sb.append (" AND ");

			if (_concreteIDs != null) {
				appendInList("metric_concrete_id", _concreteIDs, sb);
				sb.append (" AND ");
			}

			// Entity types are injected only when every metric resolved them and there are between
			// 1 and TYPE_INJECT_MAX minus 1 of them; with the default of 5 that is at most 4.
			if( ! _entityTypesNotFound && _entityTypes.size() > 0 &&
					_entityTypes.size() < TYPE_INJECT_MAX 
				)
			{
				Log.info.msg(LOG_TAG, "Injecting entityTypes " + _entityTypes);
				super.getManagedEntityPredicate().addIfAbsent("entityTypeID", _entityTypes);
			}

			String mec = super.getManagedEntityConstraint();
			if (mec != null && mec.length() > 0)
				sb.append (mec).append(" AND ");

			// The metric constraint comes last so each preceding " AND " is followed by a clause.
			appendMetricConstraint (sb);

			/*
			 * a -1 ID in the managed entity constraint
			 * allows bypassing the query
			 */
			if(mec != null && mec.indexOf("-1") != -1) {
				super.setCanByPassQuery(true);
			}

		}

	}

	private void appendSelectFields(StringBuffer sb, QueryMeta meta) {
		@SuppressWarnings("unchecked")
		ArrayList columnList = new ArrayList();
		// Keys sharing a column select it once, so the select list can hold fewer columns than
		// there are keys.
		for (int k = 0; k < _aggKeys.length; k++) {
			String colName = _aggKeys[k].getColumnName();
			if (!columnList.contains(colName))
				columnList.add(colName);
		}

		String[] columns = (String[])columnList.toArray(
								new String[columnList.size()]);

		for (int k = 0; k < columns.length; k++) {
			if(k > 0)
				sb.append(",");

			sb.append (columns[k]);
		}

		/*
		 * First record data column is one more than the last key column
		 */
		_firstRsDataCol = columns.length + 1;

		if(_trace)
			Debug.info.msg(LOG_TAG, "appendSelectFields: _firstRsDataCol = ",
															_firstRsDataCol);

		/*
		 * now the result columns
		 */

		String absColName = "metric_abstract_id";

		sb.append (",").append (absColName);

		String[] dataColumns = ((MetricTableDescriptor)meta.getTableDescriptor()).getDataColumns();

		for (int i = 0; i < dataColumns.length; i++) {
			sb.append(",").append(dataColumns[i]);	
		}		
	}

	private void appendTimeConstraint (StringBuffer sb, QueryMeta meta) {
		String colName = "start_ts";
		_incomplete = true;
		// The start bound is the later of the adaptor start and this table's start.
		m_startTimeMillis = Math.max(_startTimeMillis, meta.getStartTime());
		sb.append (colName).append (" >= ? ");
		sb.append (" AND ");
		
		// extend the end time by one millisecond so that it is inclusive
		long endTime = meta.getEndTime() == Long.MAX_VALUE ?
							meta.getEndTime() : meta.getEndTime() + 1l;
		
		sb.append (colName).append (" < ? ");
		// The end bound is the earlier of the adaptor end and the widened table end.
		m_endTimeMillis = Math.min (_endTimeMillis, endTime);
	}

	private void appendMetricConstraint(StringBuffer sb) {
		String absColName = "metric_abstract_id";
		int[] abstractIDs = _abstractMappings.getAbstractIDs();
		if (abstractIDs.length == 0) {
			abstractIDs = DUMMY_ABSID_ARRAY;
			super.setCanByPassQuery(true);
		} else if (abstractIDs.length == 1 && FORCE_RANGE){
			int[] newId = new int[2];
			newId[0] = abstractIDs[0];
			newId[1] = -1;
			abstractIDs = newId;
		}
		super.appendInList(absColName, abstractIDs, sb);
	}

	/**
	 * Maps each abstract metric ID found in the database to the result column positions that
	 * receive its values.
	 */
	class AbstractMappings {
		private final int[] EMPTY_INT_ARRAY = new int[0];

		/**
		 * Holds one Integer per abstract ID so getAbstractIDs can list them and the same Integer
		 * serves as the key into _mappings.
		 */
		private final TwoWayMap _keyMap = new TwoWayMap();
		private final Map _mappings = new HashMap();
		private final int _ncolumns;

		AbstractMappings(int ncolumns) {
			_ncolumns = ncolumns;
		}

		int size() {
			return _keyMap.size();
		}

		int[] getAbstractIDs() {
			return _keyMap.getInts();
		}

		void addColumnForAbstractID(int abstractID, int column) {
			if (column < 0 || column >= _ncolumns)
				throw new IllegalArgumentException("Invalid column: " + column);

			if (abstractID <= 0)
				throw new IllegalArgumentException("Invalid abstract ID: " +
															abstractID);
			Integer abstractObj = (Integer)_keyMap.getObject(abstractID);
			if (abstractObj == null) {
				abstractObj = new Integer(abstractID);
				_keyMap.put(abstractObj, abstractID);
			}

			int[] row = (int[])_mappings.get(abstractObj);
			if (row == null) {
				// Each ID gets a row as long as the column count, with -1 marking free slots; used
				// columns fill it from the front.
				row = new int[_ncolumns];
				Arrays.fill(row, -1);
				_mappings.put(abstractObj, row);
			}

			for (int k = 0; k < row.length; k++) {
				// A column already recorded for this ID is logged and ignored rather than stored
				// twice.
				if (row[k] == column) {
					Log.err.msg(LOG_TAG, "AbstractMappings: duplicate column for ID ",
								abstractID);
					return;
				}

				if (row[k] < 0) {
					row[k] = column;
					return;
				}
			}

			throw new IllegalStateException("AbstractMappings: all columns in use");
		}

		int[] getColumnsForAbstractID(int abstractID) {
			if (abstractID <= 0)
				throw new IllegalArgumentException("Invalid abstract ID: " +
															abstractID);

			Integer abstractObj = (Integer)_keyMap.getObject(abstractID);
			if (abstractObj == null)
				return(EMPTY_INT_ARRAY);

			int[] row = (int[])_mappings.get(abstractObj);
			if (row == null)
				return(EMPTY_INT_ARRAY);

			// The row still contains trailing -1 entries for slots that were never filled.
			return row;
		}
	}

}
