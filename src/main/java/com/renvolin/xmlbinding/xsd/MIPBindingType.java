package com.renvolin.xmlbinding.xsd;

/**
 * Binds an abstract type to a concrete type and a concrete ID, all stored as strings.
 */
public interface MIPBindingType {

    String getConcreteType();

    void setConcreteType( String value );

    String getAbstractType();

    void setAbstractType( String value );

    String getConcreteID();

    void setConcreteID( String value );
}
