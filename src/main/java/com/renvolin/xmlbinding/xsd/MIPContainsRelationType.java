package com.renvolin.xmlbinding.xsd;

/**
 * A containment relation with six string fields: abstract type, concrete type, concrete ID, entity
 * finder, aggregation rule and aggregate entity. These are the same fields as the association
 * relation, but no code ties the two types together.
 */
public interface MIPContainsRelationType {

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
