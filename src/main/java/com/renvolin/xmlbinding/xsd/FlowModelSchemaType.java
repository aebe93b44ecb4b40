package com.renvolin.xmlbinding.xsd;

/**
 * Defines a named flow model schema from three kinds of keys (domain, entity and property), the
 * node schemas that make up the flow, and a graph given as a string. Each part is replaced whole
 * through its setter.
 */
public interface FlowModelSchemaType {

    FlowDomainKeysType getDomainKeys();

    void setDomainKeys( FlowDomainKeysType value );

    FlowEntityKeysType getEntityKeys();

    void setEntityKeys( FlowEntityKeysType value );

    FlowNodeSchemasType getFlowNodeSchemas();

    void setFlowNodeSchemas( FlowNodeSchemasType value );

    String getGraph();

    void setGraph( String value );

    FlowPropertyKeysType getPropertyKeys();

    void setPropertyKeys( FlowPropertyKeysType value );

    String getName();

    void setName( String value );
}
