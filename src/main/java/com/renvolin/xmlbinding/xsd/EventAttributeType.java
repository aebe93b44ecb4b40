package com.renvolin.xmlbinding.xsd;

/**
 * Pairs an event attribute's internal name with its display name.
 */
public interface EventAttributeType {

    String getDisplayName();

    void setDisplayName( String value );

    String getName();

    void setName( String value );
}
