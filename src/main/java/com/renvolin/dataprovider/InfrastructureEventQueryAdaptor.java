/*
 * Event cache query adaptor that adds condition codes: up is 0, down is 1.
 */
package com.renvolin.dataprovider;

public interface InfrastructureEventQueryAdaptor extends EventCacheQueryAdaptor
{
	public static final int CONDITION_UP = 0;
	public static final int CONDITION_DOWN = 1;
    
}
