/*
 * Holds a metric rule: metric type, error definitions and threshold are set at construction, and
 * an enabled flag and a map of HTTP request parameters are set later. Unlike the other definitions
 * it has no action list, and the flag and map stay false and null until their setters run.
 */
package com.renvolin.mcc;

import java.util.Map;

public class MetricsDef
{
    private String _metricType;
    private ErrorDef[] _error;
    private int _threshold;
    private boolean _enabled;
    private Map _httpRequestParameters;

    public MetricsDef(String metricType, ErrorDef[] error, int threshold)
    {
        _metricType = metricType;
        _error = error;
        _threshold = threshold;
    }

    public ErrorDef[] getError()
    {
        return _error;
    }

    public int getThreshold()
    {
        return _threshold;
    }

    public String getMetricType()
    {
        return _metricType;
    }

    public boolean isEnabled()
    {
        return _enabled;
    }

    public void setEnabled(boolean enabled)
    {
        _enabled = enabled;
    }

    public Map getHttpRequestParameters()
    {
        return _httpRequestParameters;
    }

    public void setHttpRequestParameters(Map httpRequestParameter)
    {
        _httpRequestParameters = httpRequestParameter;
    }
}
