/*
 * Holds one metric value with a long timestamp; compareTo orders points by timestamp only,
 * ascending, and casts its argument to SystemMetricPoint.
 */
package com.renvolin.analytics.impl;

public class SystemMetricPoint implements Comparable{
	
	double mValue;
	long ts;
	
	public SystemMetricPoint(double _mVal, long _ts){
		mValue = _mVal;
		ts = _ts;
	}
	
	public double getmValue(){
		return mValue;
	}
	
	public long getTimeStamp(){
		return ts;
	}

	public int compareTo(Object o) {
		long otherTS = ((SystemMetricPoint)o).getTimeStamp();
		if (otherTS == ts){
			return 0;
		} else if (otherTS > ts) {
			return -1;
		} else {
			return 1;
		}
	}

	
}
