/*
 * Shifts timestamps in place: toRelativeTS subtracts the minimum, which it returns, so the values
 * start at zero, and toAbsoluteTS adds a start back; ts must be non-empty.
 */
package com.renvolin.analytics.impl;

import com.renvolin.analytics.Analysis;

public abstract class TimeStampRelatedAnalysis implements Analysis {
	
	protected double toRelativeTS(double[] ts) {
		double minTs = ts[0];
		
		for (int i = 1; i < ts.length; i++) {
			if (ts[i] < minTs) { minTs = ts[i]; }
		}
		
    	// transform to relative timestamps.
		for (int i = 0; i < ts.length; i++) {
			ts[i] -= minTs;
		}
		
		return minTs;
	}
	
	protected void toAbsoluteTS(double[] ts, double startTs) {
	
		for (int i = 0; i < ts.length; i++) {ts[i] += startTs;}
	}

}
