package com.renvolin.xmlbinding.xsd;

/**
 * Describes one node in a flow, identified by a type ID string. It has display text, a description
 * and two node lists that name its predecessor and successor nodes.
 */
public interface FlowNodeSchemaType {

    FlowNodeSchemaListType getPredecessorNodes();

    void setPredecessorNodes( FlowNodeSchemaListType value );

    String getDisplayName();

    void setDisplayName( String value );

    String getDescription();

    void setDescription( String value );

    FlowNodeSchemaListType getSuccessorNodes();

    void setSuccessorNodes( FlowNodeSchemaListType value );

    String getTypeID();

    void setTypeID( String value );
}
