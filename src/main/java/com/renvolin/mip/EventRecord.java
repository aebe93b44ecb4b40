/*
 * One timed event with its stats key, entity keys, values and assigned interval ID.
 */
package com.renvolin.mip;

import java.util.Map;

public interface EventRecord {

	long getStartTimeMillis();

	long getEndTimeMillis();

	long getDurationMillis();

	String getStatsKey();

	void setIntervalID(Long id);

	Long getIntervalID();

	void dump();

	Map getEntityKeyMap();

    Map getValueMap();
}
