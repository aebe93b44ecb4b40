package com.renvolin.xmlbinding.xsd;

/**
 * Pairs an assign string with a match between two entities.
 */
public interface MIPAssociationType {

    String getAssign();

    void setAssign( String value );

    MIPAssociationMatchType getMatch();

    void setMatch( MIPAssociationMatchType value );
}
