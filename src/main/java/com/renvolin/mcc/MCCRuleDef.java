/*
 * Groups a rule's three optional parts, metrics, events and trace definitions, each null until its
 * setter runs; MCCMetaData holds one such rule for entry points and one for callees.
 */
package com.renvolin.mcc;

public class MCCRuleDef
{
    private MetricsDef _metrics;
    private EventsDef  _events;
    private TraceDef   _trace;

    public MCCRuleDef()
    {
    }

    public void setTrace(TraceDef trace)
    {
        _trace = trace;
    }

    public TraceDef getTrace()
    {
        return _trace;
    }

    public void setMetrics(MetricsDef metrics)
    {
        _metrics = metrics;
    }

    public MetricsDef getMetrics()
    {
        return _metrics;
    }

    public void setEvents(EventsDef events)
    {
        _events = events;
    }

    public EventsDef getEvents()
    {
        return _events;
    }
}
