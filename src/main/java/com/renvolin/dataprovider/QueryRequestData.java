/*
 * Serializable request value object that passes the type name QueryRequest to BaseValueObject and
 * holds the time window, the slot count, and the sets of meta objects and managed entities to
 * query. Fields are stored as given without checks; unset dates and sets stay null and the slot
 * count stays 0.
 */
package com.renvolin.dataprovider;

import com.renvolin.service.BaseValueObject;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

public class QueryRequestData extends BaseValueObject implements Serializable
{
    public static final String TYPE_NAME = "QueryRequest";

    private Date _startTime;
    private Date _endTime;
    private int _nSlots;
    private Set _metaObjects;
    private Set _managedEntities;

    public QueryRequestData()
    {
        super(TYPE_NAME);
    }

    /**
     * Returns the start time stored by setStartTime.
     */
    public Date getSmartTime()
    {
        return _startTime;
    }

    public void setStartTime(Date startTime)
    {
        _startTime = startTime;
    }

    public Date getEndTime()
    {
        return _endTime;
    }

    public void setEndTime(Date endTime)
    {
        _endTime = endTime;
    }

    public int getNSlots()
    {
        return _nSlots;
    }

    public void setNSlots(int nSlots)
    {
        _nSlots = nSlots;
    }

    public Set getMetaObjects()
    {
        return _metaObjects;
    }

    public void setMetaObjects(Set metaObjects)
    {
        _metaObjects = metaObjects;
    }

    public Set getManagedEntities()
    {
        return _managedEntities;
    }

    public void setManagedEntities(Set managedEntities)
    {
        _managedEntities = managedEntities;
    }
}
