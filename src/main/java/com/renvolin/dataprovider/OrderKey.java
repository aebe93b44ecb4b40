package com.renvolin.dataprovider;

/**
 * A virtual column interface supporting the mapping of SQL table columns to generic (non SQL specific) column indices.
 * @see EventQueryAdaptor
 */
public interface OrderKey extends QueryKey
{
    public final int BY_STARTTIME = 1;
    public final int BY_ENDTIME = 2;
    public final int BY_DURATION = 3;
    public final int BY_TYPE = 4;
    public final int BY_MANAGEDENTITY = 5;
    public final int BY_ME_KEY = 6;
    public final int BY_EVENT_KEY = 7;
    public final int BY_EVENT_ID = 8;
    public final int BY_EVENT_ROOT_TRANS = 9;
    public final int BY_ENTITY_INSTANCE = 10;
    public final int BY_PARENT_ID = 11;
    public final int BY_PARENT_TYPE = 12;
    public final int BY_EVENT_ATTR_STR = 13;
    
    /**
     * Highest valid ordering key; keys run from 1 to 13.
     */
    public final int MAX_KEY_VALUE = BY_EVENT_ATTR_STR;
}
