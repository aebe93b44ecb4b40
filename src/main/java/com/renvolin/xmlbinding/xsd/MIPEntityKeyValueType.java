package com.renvolin.xmlbinding.xsd;

/**
 * A key and value string pair, the same shape as KeyValueType.
 */
public interface MIPEntityKeyValueType {

    String getKey();

    void setKey( String value );

    String getValue();

    void setValue( String value );
}
