/*
 * Holds the per-slot counters for one stats key; EventTimeLine fills them and reads them back by
 * metric type. getValueByMetaObject checks name fragments in a fixed order, so a type name
 * containing two fragments gets the first match.
 */
package com.renvolin.mip;

import com.renvolin.model.meta.MetaObject;

import java.util.Map;

public class EventActivityStatistics {
	String _statsKey;
	Map _entityKeyMap;
	long _startTime;
	
	int _arrivals;
	int _completions;
	int _aborts;
	int _exceptions;
	int _active;
	long _elapsedTimeMillis;
	int _elapsedTimeSamples;

	boolean _updateComplete;
	
	EventActivityStatistics(String statsKey, Map entityKeyMap, long startTime) {
		_statsKey = statsKey;
		_entityKeyMap = entityKeyMap;
		_startTime = startTime;
	}
	
	long getValueByMetaObject(MetaObject metaObject) {
        String targetName = metaObject.getMetaType().getName();
		if (targetName.indexOf("Arrivals") != -1) return _arrivals;
		if (targetName.indexOf("Completions") != -1) return _completions;
		if (targetName.indexOf("Aborts") != -1) return _aborts;
		if (targetName.indexOf("Exceptions") != -1) return _exceptions;
		if (targetName.indexOf("Active") != -1) return _active;
		// The ResponseTime metric reports the summed elapsed millis, not an average.
		if (targetName.indexOf("ResponseTime") != -1) return _elapsedTimeMillis;
        if (targetName.indexOf("VisitCount") != -1) return _elapsedTimeSamples;
		// Average elapsed time is total millis over samples: 900 ms over 3 samples gives 300, and
		// zero samples gives 0 instead of dividing by zero.
		if (targetName.indexOf("ElapsedTime") != -1) {
			return _elapsedTimeSamples > 0 ? _elapsedTimeMillis / _elapsedTimeSamples : 0;
		}
		throw new IllegalArgumentException(targetName + " not supported!");
	}
}
