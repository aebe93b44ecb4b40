/*
 * Carries rows of integer metric values as agent data of type AD_METRIC_DATA, with its text form
 * fixed at construction.
 */
package com.renvolin.common;

public class MetricData extends AgentData
{

	private static final String LOG_TAG = "MetricData";



	private final int[][] _metricData;

	private final String _toString;



	public MetricData (int[][] metricData)
	{
		super (AD_METRIC_DATA);

		_metricData = metricData;

		// Counts only the outer rows; a null array throws NullPointerException here, and toString
		// returns this cached string.
		_toString = super.toString () + ", rows: " + _metricData.length;
	}



	public String getName ()
	{
		return (LOG_TAG);
	}



	public int[][] getMetricData ()
	{
		return (_metricData);
	}



	public String toString ()
	{
		return (_toString);
	}

} // End class MetricData.
