package com.renvolin.xmlbinding.xsd;

/**
 * A named flow model with a factory string and exported entities; it uses the same
 * ExportedEntitiesType as FlowModelManagerType.
 */
public interface FlowModelType {

    String getFactory();

    void setFactory( String value );

    ExportedEntitiesType getExportedEntities();

    void setExportedEntities( ExportedEntitiesType value );

    String getName();

    void setName( String value );
}
