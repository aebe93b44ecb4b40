package com.renvolin.xmlbinding.xsd;

/**
 * Matches a first and a second entity, both typed only as Object, along with key value pairs.
 */
public interface MIPAssociationMatchType {

    Object getSecondEntity();

    void setSecondEntity( Object value );

    MIPEntityKeyValuesType getEntityKeyValues();

    void setEntityKeyValues( MIPEntityKeyValuesType value );

    Object getFirstEntity();

    void setFirstEntity( Object value );
}
