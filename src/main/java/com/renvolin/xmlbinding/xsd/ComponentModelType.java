/*
 * Named component model with a factory string and exported entities, using the same
 * ExportedEntitiesType as its manager.
 */
package com.renvolin.xmlbinding.xsd;

public interface ComponentModelType {
    String getFactory();

    void setFactory(String factory);

    ExportedEntitiesType getExportedEntities();

    void setExportedEntities(ExportedEntitiesType exportedEntitiesType);

    String getName();

    void setName(String name);
}
