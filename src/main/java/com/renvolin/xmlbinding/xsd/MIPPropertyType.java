package com.renvolin.xmlbinding.xsd;

/**
 * Maps a property from an abstract type to a concrete type and ID, with a regex modifier and a
 * cache policy.
 */
public interface MIPPropertyType {

    RegexType getModifier();

    void setModifier( RegexType value );

    CachePolicyType getCachePolicy();

    void setCachePolicy( CachePolicyType value );

    String getConcreteType();

    void setConcreteType( String value );

    String getAbstractType();

    void setAbstractType( String value );

    String getConcreteID();

    void setConcreteID( String value );
}
