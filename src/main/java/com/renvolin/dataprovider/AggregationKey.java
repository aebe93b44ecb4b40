/*
 * Query key whose int constants name the attributes results can be grouped by, numbered 1 to 15
 * with one code each: infrastructure through concrete name, then time series, time, and abstract
 * and concrete IDs.
 */
package com.renvolin.dataprovider;

/**
 * Query key identifying the attribute by which query results are aggregated.
 */
public interface AggregationKey extends QueryKey
{   
    public final int BY_INFRASTRUCTURE = 1;
    public final int BY_RESOURCE = 2;
    public final int BY_DOMAIN = 3;
    public final int BY_NODE = 4;
    public final int BY_CONTAINER = 5;
    public final int BY_APPLICATION = 6;
    public final int BY_ELEMENT = 7;
    public final int BY_DISPLAYNAME = 8;
    public final int BY_MANAGEDENTITY = 9;
    public final int BY_ME_KEY = 10;
    public final int BY_CONCRETENAME = 11;

    public final int BY_TIME_SERIES = 12;
    
    public final int BY_TIME = 13;
    
    public final int BY_ABSTRACT_ID = 14;
    public final int BY_CONCRETE_ID = 15;
}
