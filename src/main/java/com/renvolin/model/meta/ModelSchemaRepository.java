/*
 * Indexes the parts of a parsed XML model schema by name: simple, composite and relation types,
 * context key definitions, managed entities, flow models and events, plus sets of meta keys,
 * recursive child keys and metric-collection entity names. addModelSchema runs one schema through
 * the process steps, each filling its own map or set. Loading several schemas merges them, and a
 * later entry with the same name replaces an earlier one. Getters hand out the live collections
 * rather than copies.
 */
package com.renvolin.model.meta;

import com.renvolin.xmlbinding.xsd.CompositeTypeType;
import com.renvolin.xmlbinding.xsd.ContextKeyDefType;
import com.renvolin.xmlbinding.xsd.ContextKeyDefsType;
import com.renvolin.xmlbinding.xsd.ContextKeySetType;
import com.renvolin.xmlbinding.xsd.EntityType;
import com.renvolin.xmlbinding.xsd.EventType;
import com.renvolin.xmlbinding.xsd.EventsType;
import com.renvolin.xmlbinding.xsd.FlowModelSchemaType;
import com.renvolin.xmlbinding.xsd.FlowModelSchemasType;
import com.renvolin.xmlbinding.xsd.ManagedEntitiesType;
import com.renvolin.xmlbinding.xsd.ModelSchema;
import com.renvolin.xmlbinding.xsd.RelationTypeType;
import com.renvolin.xmlbinding.xsd.SimpleTypeType;
import com.renvolin.xmlbinding.xsd.TypesType;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stores AC Model Schema
 * and provides methods capable of retrieving specific schema components
 */
public class ModelSchemaRepository {
  
  static final String LOG_TAG = "Repository";
  
  private Map _simpleTypesMap = new HashMap();
  private Map _compositeTypesMap = new HashMap();
  private Map _relationTypesMap = new HashMap();
  /**
   * Linked so getContextKeys and getContextKeyDefs list keys in the order the definitions were
   * loaded.
   */
  private Map _contextKeyDefMap = new LinkedHashMap();
  private Map _entitiesMap = new HashMap();
  private Map _eventTypeMap = new HashMap();
  
  private Map _flowModelSchemas = new HashMap();
  
  /**
   * These sets merge entries from every loaded schema, dropping duplicates.
   */
  private Set _metaKeySet = new HashSet();
  
  private Set _recursiveChildKeySet = new HashSet();  
  
  private String _modelSchemaVersion = null;
  /**
   * Names of managed entities flagged for metric collection, filled alongside _entitiesMap in
   * processEntities.
   */
  private Set _mcEntitySet = new HashSet();
  
  public void addModelSchema(ModelSchema modelSchema) {
    // The most recently loaded schema's version wins, even though types from earlier schemas stay
    // loaded.
    _modelSchemaVersion = modelSchema.getVersion();
    // Steps run in this fixed order, but each writes only its own maps or sets and none reads what
    // an earlier step stored.
    processTypes(modelSchema);
    processMetaKeys(modelSchema);
    processRecursiveChildKeys(modelSchema);
    processContextKeyDefTypes(modelSchema);
    processEntities(modelSchema);  
    processFlowModels(modelSchema);
    processEventTypes(modelSchema);
  }
  
  public String getModelSchemaVersion() {
    return _modelSchemaVersion;
  }
  
  /**
   * Adds simple types outside a full schema load, using the same replace-by-name rule as
   * processTypes.
   */
  public void addSimpleTypes(List simpleTypes) {
    processSimpleTypes(simpleTypes);
  }
  
  private void processTypes(ModelSchema modelSchema) {
    TypesType types = modelSchema.getTypes();
    // A schema without a types section is skipped; each of the three type lists is then
    // null-checked on its own.
    if (types != null)
    {
      processSimpleTypes(types.getSimpleType());
      processCompositeTypes(types.getCompositeType());
      processRelationTypes(types.getRelationType());
    }
  }
  
  private void processSimpleTypes(List simpleTypes) {
    if (simpleTypes != null) {
      Iterator iterI = simpleTypes.iterator();
      for (int i = 0; iterI.hasNext(); i++) {
        SimpleTypeType type = (SimpleTypeType)iterI.next();
        _simpleTypesMap.put(type.getName(), type);
      }
    }
  }
  
  private void processCompositeTypes(List compositeTypes) {
    if (compositeTypes != null) {
      Iterator iterI = compositeTypes.iterator();
      while (iterI.hasNext()) {
        CompositeTypeType type = (CompositeTypeType)iterI.next();
        _compositeTypesMap.put(type.getName(), type);      
      }
    }
  }
  
  private void processRelationTypes(List relationTypes) {
    if (relationTypes != null) {
      Iterator iterI = relationTypes.iterator();
      while (iterI.hasNext()) {
        RelationTypeType type = (RelationTypeType)iterI.next();
        _relationTypesMap.put(type.getName(), type);
      }
    }
  }
  
  private void processMetaKeys(ModelSchema modelSchema) {
    ContextKeySetType metaKeys = modelSchema.getMetaKeys();
    if (metaKeys != null)
      _metaKeySet.addAll(metaKeys.getContextKey());
  }
  
  private void processRecursiveChildKeys(ModelSchema modelSchema) {
    ContextKeySetType recursiveKeys = modelSchema.getRecursiveChildKeys();
    if (recursiveKeys != null)
      _recursiveChildKeySet.addAll(recursiveKeys.getContextKey());    
  }
  
  private void processContextKeyDefTypes(ModelSchema modelSchema) {
    // This section is required: it and its key list are dereferenced without a null check, so a
    // schema lacking them throws NullPointerException after types and keys were already stored.
    ContextKeyDefsType ckDefsType = modelSchema.getContextKeyDefs();
    
    List contextKeyList = ckDefsType.getKey();
    Iterator iter = contextKeyList.iterator();
    while (iter.hasNext()) {
      ContextKeyDefType contextKey = (ContextKeyDefType) iter.next();
      _contextKeyDefMap.put(contextKey.getName(), contextKey);
    }
  }
  
  private void processEntities(ModelSchema modelSchema) {
    ManagedEntitiesType entitiesType = modelSchema.getManagedEntities();
    
    if (entitiesType != null) {
      List entityDefs = entitiesType.getManagedEntity();
      Iterator iter = entityDefs.iterator();
      while (iter.hasNext()) {
        EntityType entityType = (EntityType) iter.next();
        _entitiesMap.put(entityType.getName(), entityType);
        // An unflagged entity loaded later under the same name replaces the map entry but leaves
        // the name in _mcEntitySet, since the set is only added to.
        if (entityType.isMetricCollection()) _mcEntitySet.add(entityType.getName());      
      }
    }
  }
  
  private void processFlowModels(ModelSchema modelSchema) {
    FlowModelSchemasType schemasType = modelSchema.getFlowModelSchemas();
    
    if (schemasType != null) {
      List flowModels = schemasType.getFlowModelSchema();
      Iterator iter = flowModels.iterator();
      while (iter.hasNext()) {
        FlowModelSchemaType flowModelType = (FlowModelSchemaType) iter.next();
        _flowModelSchemas.put(flowModelType.getName(), flowModelType);
      }
    }
  }
  
  private void processEventTypes(ModelSchema modelSchema) {
    EventsType eventsType = modelSchema.getEvents();
    
    if (eventsType != null)
    {
      List eventTypes = eventsType.getEvent();
      Iterator iter = eventTypes.iterator();
      while (iter.hasNext()) {
        EventType eventType = (EventType) iter.next();
        _eventTypeMap.put(eventType.getName(), eventType);
      }
    }
  }
  
  /**
   * Returns the map's live values view, so it reflects later loads, and removing from it removes
   * from the repository.
   */
  public Collection getSimpleTypes() {
    return _simpleTypesMap.values();
  }
  
  public Collection getCompositeTypes() {
    return _compositeTypesMap.values();
  }
  
  public Collection getRelationTypes() {
    return _relationTypesMap.values();
  }
  
  public Collection getContextKeyDefs() {
    return _contextKeyDefMap.values();
  }
  
  public Collection getEntities() {
    return _entitiesMap.values();
  }
  
  public Collection getEventTypes() {
    return _eventTypeMap.values();
  }
  
  public Collection getFlowModelSchemas() {
    return _flowModelSchemas.values();
  }
  
  /**
   * The set itself is returned, so a caller's changes alter the repository's contents.
   */
  public Set getMetaKeySet() {
    return _metaKeySet;
  }
  
  public Set getMCEntitySet() {
    return _mcEntitySet;
  }
  
  public Set getRecursiveChildKeySet() {
    return _recursiveChildKeySet;
  }
  
  public EntityType getEntityType(String name) {
    // Returns null for an unknown name, as do the other lookups below.
    return (EntityType)_entitiesMap.get(name);
  }
  
  public SimpleTypeType getSimpleType(String name) {
    return (SimpleTypeType)_simpleTypesMap.get(name);
  }
  
  public CompositeTypeType getCompositeType(String name) {
    return (CompositeTypeType)_compositeTypesMap.get(name);
  }
  
  public RelationTypeType getRelationType(String name) {
    return (RelationTypeType)_relationTypesMap.get(name);
  }

  public ContextKeyDefType getContextKeyDef(String name) {
    return (ContextKeyDefType)_contextKeyDefMap.get(name);
  }
  
  /**
   * Returns a list of context keys
   */
  public String[] getContextKeys() {
    // Sized from the map and filled in insertion order; definitions loaded as A then B give {"A",
    // "B"}.
    String[] keys = new String[_contextKeyDefMap.size()];
    Iterator iter = _contextKeyDefMap.keySet().iterator();
    int i = 0;
    while (iter.hasNext()) {
      keys[i++] = (String) iter.next();
    }
    return keys;
  }
  
}
