/*
 * Holds the metric type names, error definitions and threshold read from a metrics element. The
 * threshold is -1 when absent, and the arrays are never null when built by MCManager.
 */
package com.renvolin.mcconfig;

public class MetricsDef 
{	
	/**
	 * Metric type names as strings. MCManager fills _metric from the schema enum text without
	 * comparing against these.
	 */
	public static final String METRIC_TYPE_ARRIVALS = "Arrivals";
	public static final String METRIC_TYPE_RESPONSE_TIME = "ResponseTime";
	public static final String METRIC_TYPE_VISIT_COUNT = "VisitCount";
	public static final String METRIC_TYPE_MIN = "Min";
	public static final String METRIC_TYPE_MAX = "Max";
	public static final String METRIC_TYPE_ERROR = "Error";
	public static final String METRIC_TYPE_SSQ = "SSQ";
	
	private String[] _metric;
    private ErrorDef[] _error;
    private int _threshold;
    
    public MetricsDef(String[] metric, ErrorDef[] error, int threshold)
	{
		_metric = metric;
		_error = error;
		_threshold = threshold;
	}
    
    public String[] getMetric()
	{
		return _metric;
	}
    
    public ErrorDef[] getError()
    {
    	return _error;
    }
    
    public int getThreshold()
    {
    	return _threshold;
    }
}
