package com.renvolin.xmlbinding.xsd;

/**
 * Describes one entity type by name, key, display name and description, plus an optional parent
 * type given as a string. Nested structures hold contained, related, recursive and metric
 * entities, properties, virtual keys and several context key sets. Two flags switch metric
 * collection and recursion on or off.
 */
public interface EntityType {

    String getDisplayName();

    void setDisplayName( String value );

    String getKey();

    void setKey( String value );

    ContextKeysMaskType getContextKeyMask();

    void setContextKeyMask( ContextKeysMaskType value );

    MetricEntitiesType getMetricEntities();

    void setMetricEntities( MetricEntitiesType value );

    RelatedEntitiesType getRelatedEntities();

    void setRelatedEntities( RelatedEntitiesType value );

    boolean isMetricCollection();

    void setMetricCollection( boolean value );

    ContextKeySetType getPropagationKeys();

    void setPropagationKeys( ContextKeySetType value );

    /**
     * Uses the same key set type as the propagation, metric and display keys, unlike the separate
     * mask type of getContextKeyMask.
     */
    ContextKeySetType getExclusiveContextKeyMask();

    void setExclusiveContextKeyMask( ContextKeySetType value );

    boolean isRecursable();

    void setRecursable( boolean value );

    String getDescription();

    void setDescription( String value );

    /**
     * Names another entity type by string only; this interface does not resolve it.
     */
    String getExtends();

    void setExtends( String value );

    VirtualKeysType getVirtualKeys();

    void setVirtualKeys( VirtualKeysType value );

    ContextKeySetType getMetricKeys();

    void setMetricKeys( ContextKeySetType value );

    RecursiveEntitiesType getRecursiveEntities();

    void setRecursiveEntities( RecursiveEntitiesType value );

    String getName();

    void setName( String value );

    ContextKeySetType getDisplayKeys();

    void setDisplayKeys( ContextKeySetType value );

    PropertiesType getProperties();

    void setProperties( PropertiesType value );

    ContainedEntitiesType getContainedEntities();

    void setContainedEntities( ContainedEntitiesType value );
}
