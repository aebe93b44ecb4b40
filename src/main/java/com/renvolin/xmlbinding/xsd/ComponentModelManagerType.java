/*
 * Describes a component model manager through name, type, vendor, version and factory strings. It
 * also holds a grouping of component models, its exported entities and its entity actions.
 */
package com.renvolin.xmlbinding.xsd;

public interface ComponentModelManagerType {
    String getType();

    void setType(String type);

    ComponentModelsType getComponentModels();

    void setComponentModels(ComponentModelsType componentModelsType);

    String getFactory();

    void setFactory(String factory);

    String getVersion();

    void setVersion(String version);

    /**
     * ExportedEntitiesType is also the type used by ComponentModelType, so a manager and its
     * models share the same exported-entities shape.
     */
    ExportedEntitiesType getExportedEntities();

    void setExportedEntities(ExportedEntitiesType exportedEntitiesType);

    EntityActionsType getEntityActions();

    void setEntityActions(EntityActionsType entityActionsType);

    String getName();

    void setName(String name);

    String getVendor();

    void setVendor(String vendor);
}
