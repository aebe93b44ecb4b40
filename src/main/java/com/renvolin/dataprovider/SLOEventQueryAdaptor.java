package com.renvolin.dataprovider;

/**
 * Severity levels ordered by increasing seriousness, from 0 to 2.
 */
public interface SLOEventQueryAdaptor extends EventCacheQueryAdaptor
{
    // business as usual
    public static final int SEVERITY_NORMAL = 0;

    // some trouble, a hint may be useful
    public static final int SEVERITY_CAUTIONARY = 1;

    // service level objective violated
    public static final int SEVERITY_VIOLATION = 2;
	
}
