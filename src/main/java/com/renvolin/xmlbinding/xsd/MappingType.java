package com.renvolin.xmlbinding.xsd;

/**
 * A key and value string pair, the same shape as KeyValueType.
 */
public interface MappingType {

    String getKey();

    void setKey( String value );

    String getValue();

    void setValue( String value );
}
