/*
 * Pairs an event string with an EntityListType of entities.
 */
package com.renvolin.xmlbinding.xsd;

public interface EntityActionType {
    String getEvent();

    void setEvent(String event);

    EntityListType getEntityList();

    void setEntityList(EntityListType entityListType);
}
