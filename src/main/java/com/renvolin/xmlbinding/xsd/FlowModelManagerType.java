package com.renvolin.xmlbinding.xsd;

/**
 * Describes a flow model manager through name, vendor, version, type, factory and schema strings.
 * It also holds its flow models, exported entities and entity actions. Only these three nested
 * parts are structured, and each is replaced whole through its setter.
 */
public interface FlowModelManagerType {

    String getType();

    void setType( String value );

    String getFactory();

    void setFactory( String value );

    String getSchema();

    void setSchema( String value );

    String getVersion();

    void setVersion( String value );

    FlowModelsType getFlowModels();

    void setFlowModels( FlowModelsType value );

    ExportedEntitiesType getExportedEntities();

    void setExportedEntities( ExportedEntitiesType value );

    EntityActionsType getEntityActions();

    void setEntityActions( EntityActionsType value );

    String getName();

    void setName( String value );

    String getVendor();

    void setVendor( String value );
}
