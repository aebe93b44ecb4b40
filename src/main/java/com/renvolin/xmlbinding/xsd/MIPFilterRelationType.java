package com.renvolin.xmlbinding.xsd;

/**
 * A filter relation with abstract type, concrete type and concrete ID only; it has no finder or
 * aggregation fields.
 */
public interface MIPFilterRelationType {

    String getConcreteType();

    void setConcreteType( String value );

    String getAbstractType();

    void setAbstractType( String value );

    String getConcreteID();

    void setConcreteID( String value );
}
