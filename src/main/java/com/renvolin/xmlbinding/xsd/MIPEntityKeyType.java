package com.renvolin.xmlbinding.xsd;

/**
 * Pairs a MIP key with an entity key and a RegexType modifier.
 */
public interface MIPEntityKeyType {

    String getMipKey();

    void setMipKey( String value );

    RegexType getModifier();

    void setModifier( RegexType value );

    String getEntityKey();

    void setEntityKey( String value );
}
