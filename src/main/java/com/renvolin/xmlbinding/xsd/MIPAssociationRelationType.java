package com.renvolin.xmlbinding.xsd;

/**
 * Names an association relation by abstract type, concrete type and concrete ID, plus entity
 * finder, aggregation rule and aggregate entity strings. It has the same fields as
 * MIPContainsRelationType.
 */
public interface MIPAssociationRelationType {

    String getAggregationRule();

    void setAggregationRule( String value );

    String getEntityFinder();

    void setEntityFinder( String value );

    String getConcreteType();

    void setConcreteType( String value );

    String getAbstractType();

    void setAbstractType( String value );

    String getAggregateEntity();

    void setAggregateEntity( String value );

    String getConcreteID();

    void setConcreteID( String value );
}
