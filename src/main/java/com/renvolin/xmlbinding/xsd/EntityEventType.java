/*
 * Entity event with guid and event type strings, plus an EventActionsType grouping of actions.
 */
package com.renvolin.xmlbinding.xsd;

public interface EntityEventType {
    String getGuid();

    void setGuid(String guid);

    EventActionsType getActions();

    void setActions(EventActionsType eventActionsType);

    String getEventType();

    void setEventType(String eventType);
}
