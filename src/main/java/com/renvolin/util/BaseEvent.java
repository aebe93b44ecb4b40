package com.renvolin.util;

import java.util.EventObject;

/**
 * Adds no state to EventObject. The source must be non-null.
 */
public class BaseEvent extends EventObject
{

    /**
     * Construct a new event.
     *
     * @param source The object on which the event occurred.
     * @exception IllegalArgumentException if source is null.
     */
    public BaseEvent(Object source )
    {
        super(source);
    }

}
