/*
 * Accumulates statistics for a group of events. addEvent folds in a single event: its duration,
 * count, ME and event IDs, and time window. add merges another EventInfo, and also combines
 * response-time bounds, sum of squares, arrivals and the sync flag. Zero start time and zero
 * minimum response time are treated as unset when merging.
 */
package com.renvolin.model;

import com.renvolin.event.RenvolinEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class EventInfo implements Serializable {

	/**
	 * Sum of each event's end minus start, not the span of the time window; overlapping events are
	 * counted in full.
	 */
	private long _duration;

	/**
	 * Counts every addEvent call, including repeated IDs, so it can exceed getEventIds().size().
	 */
	private int _eventCount;

	private Set _meIds = new HashSet();

	// need HashSet, otherwise duplicate events with the same id would be
	// counted more than once
	private Set _eventIds = new HashSet();

	private long _startTime;

	private long _endTime;

	private long _responseTimeMin;

	private long _responseTimeMax;

	private int _arrivals;

	/**
	 * add overwrites this with the merged info's value, so after several merges it reflects the
	 * last one.
	 */
	private boolean _sync = true;

	/**
	 * Only add and the setter change this; addEvent leaves it untouched.
	 */
	private long _responseTimeSSQ;

	/**
	 * Created on the first addDetail; getDetails returns null until then.
	 */
	private List _details;

	public void addEvent(RenvolinEvent event) {
		_duration += event.getEventEndTimeMillis()
				- event.getEventStartTimeMillis();
		_eventCount++;
		_meIds.add(event.getEventMEId());
		_eventIds.add(event.getEventID());
		// The time window is widened as in add(): earliest start (0 counts as unset) to latest end.
		if (_startTime == 0 || event.getEventStartTimeMillis() != 0
				&& _startTime > event.getEventStartTimeMillis()) {
			_startTime = event.getEventStartTimeMillis();
		}
		if (_endTime < event.getEventEndTimeMillis()) {
			_endTime = event.getEventEndTimeMillis();
		}
	}

	public void addAllEvents(List events) {
		Iterator it = events.iterator();
		while (it.hasNext()) {
			RenvolinEvent event = (RenvolinEvent) it.next();
			addEvent(event);
		}
	}

	public Set getMeIds() {
		// Returns the live set, so changes by the caller alter this object's IDs.
		return _meIds;
	}

	public long getDuration() {
		return _duration;
	}

	public void setDuration(long duration) {
		_duration = duration;
	}

	public int getEventCount() {
		return _eventCount;
	}

	public void setEventCount(int eventCount) {
		_eventCount = eventCount;
	}

	/**
	 * Raises only the count; durations, IDs and times stay as they were.
	 */
	public void incEventCount() {
		_eventCount++;
	}

	public void add(EventInfo eventInfo) {
		_duration += eventInfo.getDuration();
		_responseTimeSSQ += eventInfo.getResponseTimeSSQ();
		_eventCount += eventInfo.getEventCount();
		_meIds.addAll(eventInfo.getMeIds());
		_eventIds.addAll(eventInfo.getEventIds());
		if (_startTime == 0 || eventInfo.getStartTime() != 0
				&& _startTime > eventInfo.getStartTime()) {
			_startTime = eventInfo.getStartTime();
		}
		if (_endTime < eventInfo.getEndTime()) {
			_endTime = eventInfo.getEndTime();
		}
		_sync = eventInfo.isSync();
		// Arrivals only change through add and the setter, never through addEvent.
		_arrivals += eventInfo.getArrivals();
		if (eventInfo.getResponseTimeMax() > _responseTimeMax) {
			_responseTimeMax = eventInfo.getResponseTimeMax();
		}
		// A minimum response time of 0 counts as unset, in the same way as the start time above.
		if (_responseTimeMin == 0 || eventInfo.getResponseTimeMin() != 0
				&& eventInfo.getResponseTimeMin() < _responseTimeMin) {
			_responseTimeMin = eventInfo.getResponseTimeMin();
		}
	}

	public Set getEventIds() {
		return _eventIds;
	}

	public long getEndTime() {
		return _endTime;
	}

	public void setEndTime(long endTime) {
		_endTime = endTime;
	}

	public long getStartTime() {
		return _startTime;
	}

	public void setStartTime(long startTime) {
		_startTime = startTime;
	}

	public boolean isSync() {
		return _sync;
	}

	public void setSync(boolean sync) {
		_sync = sync;
	}

	public long getResponseTimeMin() {
		return _responseTimeMin;
	}

	public void setResponseTimeMin(long responseTimeMin) {
		_responseTimeMin = responseTimeMin;
	}

	public long getResponseTimeMax() {
		return _responseTimeMax;
	}

	public void setResponseTimeMax(long responseTimeMax) {
		_responseTimeMax = responseTimeMax;
	}

	public int getArrivals() {
		return _arrivals;
	}

	public void setArrivals(int arrivals) {
		_arrivals = arrivals;
	}

	public long getResponseTimeSSQ() {
		return _responseTimeSSQ;
	}

	public void setResponseTimeSSQ(long responseTimeSSQ) {
		_responseTimeSSQ = responseTimeSSQ;
	}

	public void addDetail(EventInfo info) {
		if (_details == null) {
			_details = new ArrayList();
		}
		_details.add(info);
	}

	public List getDetails() {
		return _details;
	}
}
