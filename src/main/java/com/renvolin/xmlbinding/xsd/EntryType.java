package com.renvolin.xmlbinding.xsd;

/**
 * Holds a name and a string value, each with its own setter.
 */
public interface EntryType {

    String getValue();

    void setValue( String value );

    String getName();

    void setName( String value );
}
