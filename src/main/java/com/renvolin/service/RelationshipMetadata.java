package com.renvolin.service;

import java.io.Serializable;

/**
 * <CODE>RelationshipMetadata</CODE> class holds metadata for
 * related entities. Metadata includes name of the relationship,
 * allowed cardinality of relationships to this related entity,
 * and if related entity should be saved by same transaction as owner entity.
 */
public class RelationshipMetadata implements Serializable {
    
    /**
     * Creates new empty <CODE>RelationshipMetadata</CODE> instance.
     */
    public RelationshipMetadata() {
        // A new instance allows a single related entity and no auto-save.
        isMultiple = false;
        isAutoSave = false;
    }
    
    /**
     * Returns name of relationship for this metadata object.
     * @return name of the relationship.
     */
    public String getName() {
        return this.name;
    }
    
    /**
     * Sets name of relationship metadata.
     * @param value name of relationship.
     */
    public void setName(String value) {
        this.name = value;
    }
    
    /**
     * Creates new <CODE>RelationshipMetadata</CODE> instance with
     * given properties.
     */
    public RelationshipMetadata(String name, boolean isMultiple) {
        // This constructor never assigns isAutoSave, so it keeps the field default, false.
        setName(name);
        setMultiple(isMultiple);
    }
    
    /**
     * Returns <CODE>true</CODE> if more than one related entity
     * is allowed for this metadata.
     * @return <CODE>true</CODE> if multiple relationships allowed.
     */
    public boolean isMultiple() {
        return this.isMultiple;
    }
    
    /**
     * Sets cardinality for this metadata.
     * @param value Value <CODE>true</CODE> means multiple related
     * entities are allowed.
     */
    public void setMultiple(boolean value) {
        this.isMultiple = value;
    }
    
    /**
     * Returns <CODE>true</CODE> if related entity should be saved
     * during save transaction of owner entity.
     * @return value of auto save property.
     */
    public boolean isAutoSave() {
        return this.isAutoSave;
    }
    
    /**
     * Sets auto save property.
     * @param value Value <CODE>true</CODE> means related entity
     * should be saved during transaction of owner entity.
     */
    public void setAutoSave(boolean value) {
        // When true, the related entity is saved in the owner entity's transaction.
        this.isAutoSave = value;
    }
    
    private String name;
    /**
     * Cardinality flag: when true, more than one related entity is allowed.
     */
    private boolean isMultiple;
    private boolean isAutoSave;
}
