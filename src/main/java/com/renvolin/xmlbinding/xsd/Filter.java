package com.renvolin.xmlbinding.xsd;

/**
 * One filter: a key plus its values, held together in a single string.
 */
public interface Filter {

    String getKey();

    void setKey( String value );

    String getValues();

    void setValues( String value );
}
