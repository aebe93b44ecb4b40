/*
 * Buckets event records into fixed-length time slots and turns each slot's counters into metric
 * rows. insert counts an arrival in the slot of a record's start time, and update counts an exit
 * in the slot of its end time and adds the elapsed time. updateActivityMetrics drains the slots
 * that start before a given time, oldest first, carrying still-active counts into the next slot.
 * Each value is passed to the SLO container and to the metric adaptor, with one commit per slot.
 * All of this works on the shared _intervalStatsMap, which maps slot start to stats key to
 * statistics.
 */
package com.renvolin.mip;

import com.renvolin.dataprovider.EventInsertAdaptor;
import com.renvolin.dataprovider.MetricInsertAdaptor;
import com.renvolin.mips.sql.BEAWLIEventRecord;
import com.renvolin.model.meta.MetaClass;
import com.renvolin.model.meta.MetaObject;
import com.renvolin.slo.SLOContainer;
import com.renvolin.util.Log;
import com.renvolin.util.Util;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class EventTimeLine {
	private static final String LOG_TAG = "EventTimeLine";
	
	private static final Map DUMMY_EVENT_MAP = Collections.unmodifiableMap(new HashMap());
	
	private String _name;

	private int _periodSeconds;
	private long _periodMillis;

	private long _timeBase;
	private boolean _trace;
	
	/**
	 * A TreeMap keyed by Long slot start, so the first entry is always the oldest slot still
	 * pending.
	 */
	private Map _intervalStatsMap = new TreeMap();
	/**
	 * Start records by process event ID, kept in event-time mode only until the matching end
	 * record arrives.
	 */
	private Map _recordsByEventIDMap = new HashMap();
	private boolean _useEventTime;
	private Collection _collectedMetaClasses;
    private Collection _collectedMetaObjects;
	private boolean _reportZeroValues = false;
	
	private int _delayReportingSlots;
	private long _delayReportingInterval;
	/**
	 * Start of the newest slot reported so far; used only to count out-of-order slots.
	 */
	private long _lastTime;
	private int _bogusUpdates;
	
	private SLOContainer _sloContainer;
	
	public EventTimeLine(
	    	String name, int periodSeconds, 
	    	Collection collectedMetaClasses,
	    	boolean trace, boolean reportZeroValues,
	    	int delayReportingSlots,
	    	boolean useEventTime
	) throws SQLException {
		_name = name;
		_periodSeconds = periodSeconds;
		// The long literal makes the product long: 60 seconds gives 60000 ms.
		_periodMillis = _periodSeconds * 1000L;
		_collectedMetaClasses = collectedMetaClasses;
		_collectedMetaObjects = new HashSet();
		_trace = trace;
		_reportZeroValues = reportZeroValues;
		_delayReportingSlots = delayReportingSlots; 
		// A slot count times the period, so the product is in millis; for example 2
		// slots of 60000 ms give 120000.
		_delayReportingInterval = _delayReportingSlots * _periodMillis;
		_useEventTime = useEventTime;
	}
	
	public String getName() {
		return _name;
	}
	
	public void shutdown() {
		Log.info.msg(LOG_TAG, "shutdown");
	}
	
	public synchronized void addCollectedMetaClass(MetaClass metaClass) {
		_collectedMetaClasses.add(metaClass);
	}

	public synchronized void removeCollectedMetaClass(MetaClass metaClass) {
		_collectedMetaClasses.remove(metaClass);
	}

    public synchronized void addCollectedMetaObject(MetaObject metaObject) {
        _collectedMetaObjects.add(metaObject);
    }

    public synchronized void removeCollectedMetaObject(MetaObject metaObject) {
        _collectedMetaObjects.remove(metaObject);
    }
    
	/**
	 * Creates the slot map and the statistics on first use, so the first lookup for a key in a
	 * slot returns zeroed counters stamped with the slot start; the entity key map from that first
	 * call is the one kept.
	 */
	EventActivityStatistics getStats(Long timeSlotKey, String statsKey, Map entityKeyMap) {
        Map statsByIntervalMap = (Map) _intervalStatsMap.get(timeSlotKey);
        if (statsByIntervalMap == null) {
        	statsByIntervalMap = new HashMap();
        	_intervalStatsMap.put(timeSlotKey, statsByIntervalMap);
        }
        EventActivityStatistics stats = (EventActivityStatistics) statsByIntervalMap.get(statsKey);
        if (stats == null) {
        	stats = new EventActivityStatistics(statsKey, entityKeyMap, timeSlotKey.longValue());
        	statsByIntervalMap.put(statsKey, stats);
        }
        return stats;
	}
	
	
	/**
	 * Every slot key comes from here, so insert, update and the carry-over in
	 * updateActivityMetrics agree on slot boundaries.
	 */
	long computeTimeSlot(long utcMillis) {
		return Util.roundDown(utcMillis,_periodMillis);
	}
	
    public void insert(EventRecord eventRecord) {
		// Arrivals go into the slot of the start time while exits go into the slot of the end
		// time, so a long event can arrive in one slot and finish in another.
		long timeSlotMillis = computeTimeSlot(eventRecord.getStartTimeMillis());
		Long timeSlotKey = new Long(timeSlotMillis);
		
		eventRecord.setIntervalID(timeSlotKey);
		
		EventActivityStatistics stats = getStats(timeSlotKey,eventRecord.getStatsKey(),eventRecord.getEntityKeyMap());

		stats._arrivals++;
		// Active is raised here and lowered in update; whatever is still active when a slot is
		// reported is added to the next slot.
		stats._active++;
		
		// In event-time mode the record must be a BEAWLIEventRecord; it is stored so that update
		// can find its start time.
		if(_useEventTime) {
			BEAWLIEventRecord bEvent = (BEAWLIEventRecord) eventRecord;
			_recordsByEventIDMap.put(bEvent.getProcessEventID(),bEvent);
		}
    }

    
    
	public void update(EventRecord eventRecord, int eventType) {
		
		long eventEndTimeMillis = eventRecord.getEndTimeMillis();
		
		// A negative end time is logged and the record is dropped without touching any counter.
		if (eventEndTimeMillis < 0) {
		    Log.warn.msg(LOG_TAG, "Unexpected negative elapsed time value: " + eventEndTimeMillis + " eventType: " + eventType + " statsKey: " + eventRecord.getStatsKey());
		    return;
		}
		
		long timeSlotMillis = computeTimeSlot(eventEndTimeMillis);
		Long timeSlotKey = new Long(timeSlotMillis);
		
		eventRecord.setIntervalID(timeSlotKey);
		
		EventActivityStatistics stats = getStats(timeSlotKey,eventRecord.getStatsKey(),eventRecord.getEntityKeyMap());
		
		// 8: exception, 4: abort, 3: completion
		if(eventType == 8) stats._exceptions++;
		else if(eventType == 4) stats._aborts++;
		else if(eventType == 3) stats._completions++;
		else {
			// Other types are counted in no bucket but still lower active and add a sample below.
			Log.warn.msg(LOG_TAG, "Unexpected end event type for event record:");
			eventRecord.dump();
		}
		
		// The exit may land in a slot that never saw the arrival, where active can already be
		// zero; the guard keeps it from going negative.
		if(stats._active > 0) stats._active--;
		
		if(_useEventTime) {
			BEAWLIEventRecord endEvent = (BEAWLIEventRecord) eventRecord;
			BEAWLIEventRecord startEvent = (BEAWLIEventRecord)
			    _recordsByEventIDMap.get(endEvent.getStartEventID());
			long duration = 0;
			if(startEvent != null) {
				// Duration is the start time of the end record minus that of the start record,
				// e.g. 5000 − 2000 = 3000 ms; a negative result is logged and clamped to 0.
				duration = endEvent.getStartTimeMillis() - startEvent.getStartTimeMillis();
				if (duration < 0) {
				    Log.warn.msg(LOG_TAG, "Event endTime - startTime is negative: " + duration);
				    duration = 0;
				}
			} else {
				// Without a start record, a sample of zero duration is still counted, which lowers
				// the average.
				Log.warn.msg(LOG_TAG, "Could not find start record");
			}
			
			stats._elapsedTimeMillis += duration;
			
			_recordsByEventIDMap.remove(endEvent.getStartEventID());
		} else {
			stats._elapsedTimeMillis += eventRecord.getDurationMillis();
		}
		
		stats._elapsedTimeSamples++;
		// Marks that this slot has at least one exit, which the ResponseTime check in
		// updateActivityMetrics needs before it writes a value.
		stats._updateComplete = true;
    }

	public synchronized void updateActivityMetrics(
            long endTimeMillis,
            MetricInsertAdaptor _metricInsertAdaptor,
            EventInsertAdaptor _eventInsertAdaptor
	) throws SQLException {
	    // Created once with the adaptor from the first call; later calls reuse it even if they
	    // pass another adaptor.
	    if (_sloContainer == null) {
	        _sloContainer = new SLOContainer("EventTimeLine_SLOs", _metricInsertAdaptor);
	    }
		// Iterate here over time periods and commit when done,
		// The activity counts are carried over.
		while(true) {
			// The map changes on every pass, so a fresh iterator is taken each time
			Iterator iterI = _intervalStatsMap.entrySet().iterator();
			if(!iterI.hasNext()) {
				break;
			}
			Map.Entry entry = (Map.Entry) iterI.next();
			Long timeSlotKey = (Long) entry.getKey();
			
			// Because the map is sorted, the first slot at or after endTimeMillis ends the pass.
			// With a 60000 ms period and endTimeMillis 180000, slots 60000 and 120000 are drained
			// and 180000 is kept.
			if(timeSlotKey.longValue() >= endTimeMillis) {
				break;
			}
			if(_trace) Log.info.msg(LOG_TAG, "lastTime: " + _lastTime);
			// A slot not newer than the last one reported only bumps the bogus counter; it is
			// still reported below.
			if (timeSlotKey.longValue() > _lastTime) {
			    _lastTime = timeSlotKey.longValue();
			    if(_trace) Log.info.msg(LOG_TAG, "updated lastTime: " + _lastTime);
			} else {
			    Log.err.msg(LOG_TAG, "bogusUpdates: " + ++_bogusUpdates);
			}
			Map statsByIntervalMap = (Map) entry.getValue();
			long timeStamp = timeSlotKey.longValue();
			if(_trace) Log.info.msg(LOG_TAG, "Iterating over timestamp: " + timeStamp);
			
			Iterator iterJ = statsByIntervalMap.values().iterator();
			while(iterJ.hasNext()) {
				EventActivityStatistics stats = (EventActivityStatistics) iterJ.next();
				if(_trace) {
					Log.info.msg(LOG_TAG, "updating: " + stats._statsKey + " for timeslotMillis: " + stats._startTime + " for timeslot: " + new Date(stats._startTime));
				}
				// Create the next interval to carry over stats
				long nextInterval = timeSlotKey.longValue() + _periodMillis;
				Long nextTimeSlotKey = new Long(nextInterval);
				// A successor slot is created for every key even when nothing is active, so the
				// map never empties through this loop; it stops only at the endTimeMillis check,
				// which is reached because slot keys keep growing.
				EventActivityStatistics nextStats = getStats(nextTimeSlotKey,stats._statsKey,stats._entityKeyMap);
				if (stats._active != 0) nextStats._active += stats._active;
				
				// The entity ID is looked up once per stats key and reused for every metric of
				// that key.
				int meId = _metricInsertAdaptor.getManagedEntityID(stats._entityKeyMap);
				
				_eventInsertAdaptor.setManagedEntity(stats._entityKeyMap);
				
				Iterator iterK = _collectedMetaObjects.iterator();
				while(iterK.hasNext()) {
					MetaObject metaObject = (MetaObject) iterK.next();
					
					if(_trace) Log.info.msg(LOG_TAG, "metaObject: " + metaObject.toString());
					
					// The long counters are narrowed to int before they are checked and inserted.
					int value = (int) stats.getValueByMetaObject(metaObject);

					// Avoid writing a 0 for avg if there has not been an exit yet
					if (
                        metaObject.getMetaType().getName().equals(
                            "Metric.J2EE.ProcessNode.ResponseTime"
                        ) &&
                        !stats._updateComplete
                    ) {
						if(_trace) Log.info.msg(LOG_TAG,
						    "Did not write 0 value for elapsed time due to incomplete metric");
						continue;
					}
					
                    String eventType = metaObject.getMetaType().getName();
					// Negative values are logged and reach neither the SLO container nor the
					// database.
					if (value < 0) {
					    String meStr = 
					        metaObject.getManagedEntityProperties().toString();
					    Log.warn.msg(LOG_TAG, 
					        "Unexpected negative value: " + value + 
					        " eventType: " + eventType +
					        " ManagedEntProp: " + meStr);
					    continue;
					}
					
					if(_trace)Log.info.msg(LOG_TAG, "Metric insert metaType: ",
											eventType, " ", value);

                	// Every non-negative value, zero included, goes to the SLO container; only the
                	// database insert below depends on the zero flag.
                	_sloContainer.addSample(
                	    stats._entityKeyMap, 
                	    metaObject, 
                	    timeStamp,
                	    value
                	);
					// Zeros are written only when _reportZeroValues is set.
					if(value > 0 || _reportZeroValues) {
						_metricInsertAdaptor.insertMetric(
						    timeStamp, 
							meId, 
							metaObject, 
							value
						);
					}
				} // for collected MetaObject
			} // for each interval stat (of time line)

			
			// The slot is removed only after all of its keys are reported, and each slot gets its
			// own commit.
			_intervalStatsMap.remove(timeSlotKey);

            _metricInsertAdaptor.commit();
		} // while there are more time entries in time line
		
	}
}
