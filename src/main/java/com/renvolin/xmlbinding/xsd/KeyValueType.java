package com.renvolin.xmlbinding.xsd;

/**
 * A key and value string pair, each replaced through its own setter.
 */
public interface KeyValueType {

    String getKey();

    void setKey( String value );

    String getValue();

    void setValue( String value );
}
