package com.renvolin.xmlbinding.xsd;

/**
 * Defines a named event by the source entities that can raise it and the attributes it carries.
 */
public interface EventType {

    SourceEntitiesType getSourceEntities();

    void setSourceEntities( SourceEntitiesType value );

    EventAttributesType getAttributes();

    void setAttributes( EventAttributesType value );

    String getName();

    void setName( String value );
}
