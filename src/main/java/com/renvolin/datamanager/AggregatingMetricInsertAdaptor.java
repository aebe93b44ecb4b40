package com.renvolin.datamanager;

import com.renvolin.model.meta.MetaClass;
import com.renvolin.model.meta.Repository;
import com.renvolin.util.Debug;
import com.renvolin.util.IIMap;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.PropertyMapPredicate;
import com.renvolin.util.TupleMap;
import com.renvolin.util.Util;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Extends the functionality of MetricInsertAdaptor (currently) to provide insert aggregation
 *
 */
public class AggregatingMetricInsertAdaptor extends MetricInsertAdaptorImpl {
	private static final String LOG_TAG = "AggregatingMetricInsertAdaptor";

	public static final boolean _trace = PropertyFile.getBoolean("AggregatingMetricInsertAdaptor.Trace");
	private static final boolean REPORT_HIST = PropertyFile.getBoolean("AggregatingMetricInsertAdaptor.ReportHistogram");

	private final List _ruleList = new ArrayList();
	private final IIMap _meIdToRuleMap;
	private final Map/*<Map,Integer>*/ _mePropToIdMap;

	private final Timer _timer;
	private final TimerTask _flushTask;    

	/**
	 * Rule index 0 of _ruleList is a null placeholder meaning "no aggregation", so every loop over
	 * real rules starts at index 1.
	 */
	public AggregatingMetricInsertAdaptor(String name, long sampleIntervalMillis) throws SQLException {
		super(name, sampleIntervalMillis);

		// add dummy "rule" to handle the case where no rule matches
		_ruleList.add(null);

		_meIdToRuleMap = new IIMap();

		_mePropToIdMap = new HashMap();

		// The daemon timer flushes each rule's tray once per sample interval and does not keep the
		// JVM alive.
		_timer = new Timer(true);
		_flushTask = new MetricFlushingTask();

		long now = System.currentTimeMillis();
		// Example: with a 60000 ms interval and now at 12:00:10, the start rounds up to 12:01:00
		// and the half-interval offset moves it to 12:01:30.
		long startTime = Util.roundUp(now, sampleIntervalMillis);
		// offset the start time so that the insertion task
		// mostly follows the sample generation times
		startTime += ((sampleIntervalMillis+1)/2);
		_timer.scheduleAtFixedRate(_flushTask, new Date(startTime), sampleIntervalMillis);
	}

	/**
	 * Add new aggregation rule
	 * @param aggKeys property name of the ManagedEntityKeys replaced with "n/a"
	 * @param includeTypes list of meTypes to include, or empty set for all types
	 * @param excludeTypes list of meTypes to exclude, or empty set for none
	 */
	public void addAggregationRule(PropertyMapPredicate predicate, String[] aggKeys, String[] includeTypes, String[] excludeTypes) throws SQLException {
		// Rules are tried in the order they are added, and the first rule that matches decides the
		// aggregated entity.
		AggregationRule aggRule = new AggregationRule(predicate, aggKeys, includeTypes, excludeTypes);
		_ruleList.add(aggRule);
	}

	/**
	 * Return meID
	 * @param abstractType is the abstractType, (e.g. "SystemElementLatence") , used to look up a possible aggregation rule
	 */
	public int getManagedEntityID(Map mePropMap, String abstractType) {
		// The cache is keyed by the original property map, so a map that is changed after the call
		// will not be found again.
		Integer meIdObj = (Integer)_mePropToIdMap.get(mePropMap);
		if (meIdObj != null)
			return meIdObj.intValue();

		int ruleIdx = -1;
		Map aggMePropMap = null;
		// The loop starts at 1 to skip the null placeholder at index 0.
		for (int k = 1; k < _ruleList.size(); k++) {
			AggregationRule aggRule = (AggregationRule)_ruleList.get(k);
			aggMePropMap = aggRule.getMatchingEntityMap(mePropMap, abstractType);
			if (aggMePropMap != null) {
				ruleIdx = k;
				break;
			}
		}

		if (ruleIdx < 0) {
			// the normal case if no aggregation rules are configured
			ruleIdx = 0;
			aggMePropMap = mePropMap;

			if (_trace) 
				Debug.info.msg(LOG_TAG, "getManagedentityID: No insert aggregation for ", Util.mapToString(mePropMap));
		}

		// Several source maps can resolve to the same aggregated meID, and then they share one
		// rule index.
		int aggMeID = super.getManagedEntityID(aggMePropMap);
		if (aggMeID <= 0) {
			Log.err.msg(LOG_TAG, "cannot create meID for ", Util.mapToString(aggMePropMap));
			// A failed lookup is not cached, so the next call with the same map tries again.
			return -1;
		}

		if (_trace)
			Debug.info.msg(LOG_TAG, "getManagedEntityID: " + Util.mapToString(mePropMap) + " ==> " + aggMeID + " " + Util.mapToString(aggMePropMap));

		_mePropToIdMap.put(mePropMap, new Integer(aggMeID));
		// insertMetric depends on this mapping; an meID never returned from here is logged and
		// dropped there.
		_meIdToRuleMap.put(aggMeID, ruleIdx);
		return aggMeID;
	}

	/**
	 * @param metricSource defines the aggregation source.  Only used for debug, but ideally
	 * prevents getting 'duplicate' samples from the same source during the sample interval.
	 */
	public void insertMetric(Object metricSource, long timeStamp, int meID, int abstractID, int concreteID, int value) throws SQLException {
		// A negative index means this meID was never obtained through getManagedEntityID.
		int ruleIdx = _meIdToRuleMap.getInt(meID);
		if (ruleIdx < 0) {
			Log.err.msg(LOG_TAG, "insertMetric: not mapped: meID ", meID, " absID ", abstractID, " concID ", concreteID);
			return;
		}

		if (ruleIdx == 0) {
			// this is the normal case if no aggregation rules apply.
			// save the object creation by letting the superclass handle it now
			super.insertMetric(timeStamp, meID, abstractID, concreteID, value);
			return;
		}

		AggregationRule aggRule = (AggregationRule)_ruleList.get(ruleIdx);
		aggRule.addMetric(metricSource, timeStamp, meID, abstractID, concreteID, value);
	}

	/** 
	 * Override, prevents bypassing aggregation
	 */
	public void insertMetric(long timeStamp, int meID, int abstractID, int concID, int value) throws SQLException {
		// Every caller has to pass a metric source through the six-argument overload, so inserts
		// cannot skip the rule lookup.
		throw new UnsupportedOperationException();	    	
	}

	/**
	 * Inserts SLO metrics directly, bypassing aggregation
	 */
	public void insertSLOMetric(long timeStamp, int meID, int absID, int concID, int value) throws SQLException {
		super.insertMetric(timeStamp, meID, absID, concID, value);
	}

	/**
	 * The trays call this to reach the superclass insert, because the public five-argument
	 * overload throws.
	 */
	private void insertMetricInternal(long timeStamp, int meID, int absID, int concID, int value) throws SQLException {
		super.insertMetric(timeStamp, meID, absID, concID, value);
	}

	public void close() {
		// The timer is cancelled before the final flush so that a timer run cannot overlap it.
		// Long.MAX_VALUE is later than any tray timestamp, so every non-empty tray is written.
		_timer.cancel();
		// close out all the aggregation rules
		for (int k = 1; k < _ruleList.size(); k++) {
			AggregationRule aggRule = (AggregationRule)_ruleList.get(k);
			aggRule.dumpMetrics(Long.MAX_VALUE);
		}
		super.close();
	}

	private class AggregationRule {
		private final PropertyMapPredicate _predicate;
		private final String[] _aggKeys;
		private final Set /*<String>*/ _includeTypeSet;
		private final Set /*<String>*/ _excludeTypeSet;

		private MetricTray _tray;

		AggregationRule(PropertyMapPredicate predicate, String[] aggKeys, String[] includeTypes, String[] excludeTypes) throws SQLException {
			_predicate = predicate;
			_aggKeys = new String[aggKeys.length];
			System.arraycopy(aggKeys, 0, _aggKeys, 0, aggKeys.length);

			_includeTypeSet = new HashSet(Arrays.asList(includeTypes));
			_excludeTypeSet = new HashSet(Arrays.asList(excludeTypes));

			_tray = new MetricTray();

			long now = System.currentTimeMillis();
			long sampleIntervalMillis = getSampleIntervalMillis();
			// The tray starts one interval back, rounded down, so samples from the current
			// interval are not treated as older and dropped.
			_tray._timeStamp = Util.roundDown(now - sampleIntervalMillis, sampleIntervalMillis);
		}

		Map getMatchingEntityMap(Map mePropMap, String absType) {
			// An empty include set admits every type. The exclude set is checked only for types
			// that pass the include test.
			boolean isType = _includeTypeSet.isEmpty() ||  _includeTypeSet.contains(absType);
			if (isType) {
				isType = ! _excludeTypeSet.contains(absType);
				if (! isType) {
					if (_trace)
						Debug.info.msg(LOG_TAG, "Suppressing aggregation for metricType ", absType);
					return null;
				}
			}

			boolean isMatch = _predicate.matches(mePropMap);
			// A disagreement between the predicate and the type filters is logged. The aggregation
			// goes ahead only if both match.
			if (isMatch != isType) {
				Log.warn.msg(LOG_TAG, "isMatch " + isMatch + " isType " + isType + " " + absType + " " + Util.mapToString(mePropMap));
			}
			if ((! isMatch) || (! isType)) {
				if (_trace) 
					Debug.info.msg(LOG_TAG, "getMatchingEntityID: no match for ", absType, " ", Util.mapToString(mePropMap));
				return null;
			}

			// The original map is copied so that the cache key held by the caller stays unchanged.
			Map newPropMap = new HashMap(mePropMap);
			for (int k = 0; k < _aggKeys.length; k++) {
				// Each aggregation key is set to "n/a", so entities that differ only in those keys
				// fold into one aggregated entity.
				newPropMap.put(_aggKeys[k], "n/a");
			}

			return newPropMap;
		}

		synchronized void addMetric(Object metricSource, long timeStamp, int meID, int absID, int concID, int value) {
			if (timeStamp < _tray._timeStamp) {
				// should not happen
				Log.warn.msg(LOG_TAG, "addMetric: current time ", new Date(_tray._timeStamp).toString(), " new time ", new Date(timeStamp).toString(), ", discarding sample");
				return;
			}

			// A newer timestamp flushes what the tray already holds, under the old timestamp,
			// before the tray moves forward.
			dumpMetrics(timeStamp);
			_tray._timeStamp = timeStamp;

			if (_trace)
				Debug.info.msg(LOG_TAG, "addMetric: meID ", meID, " ==> ", meID, " absID ", absID, " concID ", concID);

			_tray.addMetric(metricSource, meID, absID, concID, value);
		}

		/**
		 * This is synchronized with addMetric, so a timer flush and an insert cannot work on the
		 * tray at the same time.
		 */
		synchronized void dumpMetrics(long timeStamp) {
			// An empty tray, or a timestamp that is not newer, does nothing.
			if ((timeStamp > _tray._timeStamp) && (_tray.size() > 0)) {
				_tray.dumpAndClearMetrics();
			}
		}
	}

	/**
	 * Collects metric aggregation for one time interval.  This is an inner class to
	 * provide access to the callback "insertMetricInternal()", 
	 */
	private class MetricTray {
		final Set _sourceSet = new HashSet();
		final Set exceptionSet = new HashSet();
		/**
		 * Aggregators are kept between intervals and only reset, which is why entries with a count
		 * of zero are normal during a flush.
		 */
		final TupleMap _aggMap = new TupleMap(3, 100); /* <meID, absID, concID, AbstractAggregator> */
		long _timeStamp;
		/**
		 * _inCnt counts raw samples, _aggCnt counts distinct aggregators that received a sample,
		 * and _outCnt counts successful inserts.
		 */
		int _inCnt;
		int _aggCnt;
		int _outCnt;
		int _skewCnt;
		int _maxSamples;
		Object _lastSource;

		MetricTray() {
			reset();
		}

		/**
		 * The aggregator map is not cleared here; the aggregators in it are reset one by one
		 * during a flush.
		 */
		private void reset() {
			_inCnt = 0;
			_aggCnt = 0;
			_outCnt = 0;
			_skewCnt = 0;
			_maxSamples = 0;
			_sourceSet.clear();
			_lastSource = null;    	
		}

		int size() {
			return _inCnt;
		}

		void addMetric(Object metricSource, int meID, int absID, int concID, int value) {
			AbstractAggregator agg = (AbstractAggregator)_aggMap.get(meID, absID, concID);
			if (agg == null) {
				// create new set of aggregation objects
				String absType = getTypeForId(absID);

				Repository rep = Repository.getInstance();
				MetaClass mc = rep.getMetaClassForAbstractType(absType);
				if (mc == null) {
					// should not happen
					Log.err.msg(LOG_TAG, "no MetaClass for abstractType: ", absType);
					return;
				}
				String aggMethod = mc.getAggregationMethod();

				if (_trace)
					Debug.info.msg(LOG_TAG, "MetricTray:addMetric: abstractType ", absType, " aggregation method:", aggMethod);

				// The aggregator type comes from the MetaClass aggregation method of the abstract
				// type.
				agg = (AbstractAggregator)AggregatorFactory.getInstance(aggMethod);
				_aggMap.put(meID, absID, concID, agg);
			}

			_inCnt++;
			// A count of zero means this is the first sample for the key in this interval.
			if (agg.getCount() == 0) {
				_aggCnt++;
			}
			agg.addIntSample(value);

			// this logic used only to detect duplicate sampling
			if (! _sourceSet.contains(metricSource)) {
				_sourceSet.add(metricSource);
			} else if (_lastSource.equals(metricSource)) {
				// this is the normal case where multiple samples
				// are taken from the same source in the case,
				// e.g. multiple applications running on the same infrastructure
				// reporting infrastructure metrics each with their own meID

				// TODO: the logic needs to be improved to handle the
				// scenario of A,B,A

			} else {
				_skewCnt++;
			}

			int nsamples = agg.getCount();
			// Each distinct source plus each skew event may add one sample per key, so a count
			// above that means the same key was sampled twice in one interval.
			if (nsamples > (_sourceSet.size()+_skewCnt)) {
				// This should not normally happen, but can occur
				// when the timer interval skew (e.g. during a GC) is high
				// enough to result in duplicate sampling - which may be
				// considered inappropriate.
				if (_trace) {
					String absType = getTypeForId(absID);
					String concName = getTypeForId(concID);
					Debug.warn.msg(LOG_TAG, "duplicate sample for interval: ", metricSource.toString(), " meID ", meID, " ", absType, " ", concName);
				}
			}

			if (nsamples > _maxSamples)
				_maxSamples = nsamples;

			_lastSource = metricSource;
		}

		void dumpAndClearMetrics() {
			// Bucket k counts the keys that received k samples, so the array needs _maxSamples+1
			// slots.
			int[] histBuckets = new int[_maxSamples+1];

			exceptionSet.clear();
			Iterator it = _aggMap.entrySet().iterator();
			while (it.hasNext()) { // for each metric, a single sample
				Map.Entry entry = (Map.Entry)it.next();
				Object[] keys = (Object[])entry.getKey();
				AbstractAggregator agg = (AbstractAggregator)entry.getValue();

				if (_trace) {
					int meID = ((Integer)keys[0]).intValue();
					int absID = ((Integer)keys[1]).intValue();
					int concID = ((Integer)keys[2]).intValue();
					Debug.info.msg(LOG_TAG, "MetricTray:dumpMetrics meID ", meID, " absID ", absID, " concID ", concID, " count ", agg.getCount());
				}

				int sampleCount = agg.getCount();
				if (sampleCount == 0)
					// this is the normal state with aggregation keys and map reuse
					continue;

				int meID = ((Integer)keys[0]).intValue();
				int absID = ((Integer)keys[1]).intValue();
				int concID = ((Integer)keys[2]).intValue();
				try {
					int value = agg.intValue(); // TODO: need to handle other value types
					try {
						insertMetricInternal(_timeStamp, meID, absID, concID, value);
						_outCnt++;
					} catch (SQLException sqle) {
						// SQL failures are collected and logged after the loop so that one bad
						// insert does not stop the rest.
						exceptionSet.add(sqle);
					}
				} catch (Exception ex) {
					// most likely a misspecification of concID
					String metricType = getTypeForId(absID);
					String concreteName = getTypeForId(concID);
					Log.err.msg(LOG_TAG, "dumpAndClearMetrics: ", metricType, " ", concreteName);
					Log.recordException(ex, LOG_TAG + ":dumpAndClearMetrics");
				}

				if (sampleCount > _maxSamples) {
					// this should never occur
					Log.warn.msg(LOG_TAG, "internal consistency error, sampleCount ", sampleCount, " maxSampleCount ", _maxSamples, " meID ", meID, " absID ", absID, " concID ", concID);				
				} else {
					histBuckets[sampleCount]++;
				}

				// Every aggregator is reset, including failed ones, so the next interval starts
				// empty.
				agg.reset();
			}

			if (! exceptionSet.isEmpty()) {
				Log.err.msg(LOG_TAG, " interval ", (new Date(_timeStamp)).toString(), " exceptions: ", exceptionSet.size());
				for (it = exceptionSet.iterator(); it.hasNext(); ) {
					SQLException sqle = (SQLException)it.next();
					Log.recordException(sqle, LOG_TAG);
				}
				exceptionSet.clear();
			}

			StringBuffer sb = new StringBuffer();
			sb.append(" in ").append(_inCnt);
			sb.append(" aggregated ").append(_aggCnt);
			sb.append(" inserts ").append(_outCnt);
			sb.append(" agg factor ");
			// Example: 300 samples in 100 aggregators gives an aggregation factor of 3.0.
			sb.append((_aggCnt == 0) ? "0" : Float.toString(((float)_inCnt)/_aggCnt));
			sb.append(" skew ").append(_skewCnt);
			Log.info.msg(LOG_TAG, (new Date(_timeStamp)).toString(), sb.toString());

			if ((_outCnt > 0) && (_maxSamples > 1) && REPORT_HIST) {
				sb = new StringBuffer();
				for (int k = 1; k < histBuckets.length; k++) {
					int bCount = histBuckets[k];
					if (bCount > 0) {
						sb.append('[').append(k).append("] ").append(bCount).append(' ');
						Util.asPercentage(bCount, _outCnt, 2, sb);
						sb.append(' ');
					}
				}

				Log.info.msg(LOG_TAG, "agg histogram ", sb.toString());
			}

			reset();
		}
	}

	private class MetricFlushingTask extends TimerTask {

		/**
		 * Executes every sample interval, inserts all aggregated metrics.
		 */
		public void run() {
			try {
				// The scheduled time is used instead of the actual run time, so a delayed run
				// still flushes only the trays older than its own slot.
				long schedTime = this.scheduledExecutionTime();
				for (int k = 1; k < _ruleList.size(); k++) {
					AggregationRule rule = (AggregationRule)_ruleList.get(k);
					rule.dumpMetrics(schedTime);
				}
				// commit the flushed rows (locked as the inserts are), else they wait for the next caller's commit
				synchronized (AggregatingMetricInsertAdaptor.this) {
					commit();
				}
			} catch (Throwable th) {
				// keep the timer running in the face of SQL problems etc.
				Log.recordException(th, LOG_TAG + ":MetricFlushingTask");
			}
		}

	}
}
