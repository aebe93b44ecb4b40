package com.renvolin.xmlbinding.xsd;

import java.util.List;

/**
 * Same shape as EventListType: a single raw list of events with no setter.
 */
public interface EventsType {

    List getEvent();
}
