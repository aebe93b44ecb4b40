package com.renvolin.analytics.impl;

import com.renvolin.analytics.AnalysisException;

/**
 * Superclass of statistical quantities to be computed from a system metric sample.
 * Statistical quantities might range from a singe average to a 2-d array describing the metric distribution and/or the
 * metric sample auto-correlation and/or sample power spectral density.
 */

public abstract class SystemStatistic {
	
	double[] systemStatistics;
	
	abstract void computeSystemStatistic(SystemMetric metric) throws AnalysisException;
	
	public double[] getSystemStatistics(){
		return systemStatistics;
	}
	

}
