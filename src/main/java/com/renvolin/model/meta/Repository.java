/*
 * Holds one process-wide set of schema metadata, built from parsed model, SLO, description and MIP
 * bindings and then served through lookup and factory methods. setModelSchema replaces the schema
 * repository and runs its processing steps in a fixed order, each reading maps filled by the steps
 * before it, so it has to run before the SLO schema is set and before the lookups. Entity paths
 * are lists that start at an entity and climb through its containers, with Set entries where
 * several parent chains merge. MetaClass and ManagedEntity copies tied to a source are interned in
 * weak maps so equal requests share one instance.
 */
package com.renvolin.model.meta;

import com.renvolin.model.FlowModel;
import com.renvolin.model.ModelManagedEntityWrapper;
import com.renvolin.uiprovider.UIMetadata;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.TmpDir;
import com.renvolin.util.Util;
import com.renvolin.xmlbinding.xsd.CompositeTypeType;
import com.renvolin.xmlbinding.xsd.ContextKeyDefType;
import com.renvolin.xmlbinding.xsd.ContextKeyRefType;
import com.renvolin.xmlbinding.xsd.DescriptionType;
import com.renvolin.xmlbinding.xsd.Descriptions;
import com.renvolin.xmlbinding.xsd.EntityType;
import com.renvolin.xmlbinding.xsd.EventAttributeType;
import com.renvolin.xmlbinding.xsd.EventType;
import com.renvolin.xmlbinding.xsd.FlowModelSchemaType;
import com.renvolin.xmlbinding.xsd.MIPAssociationMatchType;
import com.renvolin.xmlbinding.xsd.MIPAssociationType;
import com.renvolin.xmlbinding.xsd.MIPBindingType;
import com.renvolin.xmlbinding.xsd.MIPBindingsType;
import com.renvolin.xmlbinding.xsd.MIPContainsRelationType;
import com.renvolin.xmlbinding.xsd.MIPDescriptorType;
import com.renvolin.xmlbinding.xsd.MIPEntityKeyType;
import com.renvolin.xmlbinding.xsd.MIPEntityKeyValueType;
import com.renvolin.xmlbinding.xsd.MIPEntityType;
import com.renvolin.xmlbinding.xsd.MIPFilterRelationType;
import com.renvolin.xmlbinding.xsd.MIPPropertyType;
import com.renvolin.xmlbinding.xsd.MatchEntryType;
import com.renvolin.xmlbinding.xsd.MatchPatternType;
import com.renvolin.xmlbinding.xsd.MetricType;
import com.renvolin.xmlbinding.xsd.MetricsType;
import com.renvolin.xmlbinding.xsd.ModelDescriptor;
import com.renvolin.xmlbinding.xsd.ModelSchema;
import com.renvolin.xmlbinding.xsd.PropertyType;
import com.renvolin.xmlbinding.xsd.RelatedEntitiesType;
import com.renvolin.xmlbinding.xsd.RelatedEntityType;
import com.renvolin.xmlbinding.xsd.RelationKeyMapType;
import com.renvolin.xmlbinding.xsd.RelationKeyType;
import com.renvolin.xmlbinding.xsd.RelationTypeType;
import com.renvolin.xmlbinding.xsd.SLOEntityType;
import com.renvolin.xmlbinding.xsd.SLOSchema;
import com.renvolin.xmlbinding.xsd.SimpleTypeType;
import com.renvolin.xmlbinding.xsd.SimpleTypesType;
import com.renvolin.xmlbinding.xsd.SourceEntitiesType;
import com.renvolin.xmlbinding.xsd.TargetEntityType;
import com.renvolin.xmlbinding.xsd.VirtualKeyType;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class Repository {
  /**
   * Usage semantic tokens matched against a type's usage semantic: metric puts a property into the
   * metric maps and metric lookups, property selects it in getPropertiesByEntityType, and entity
   * together with the availability value semantic triggers a log line in processSimpleTypes.
   */
  public static final String USAGE_SEMANTIC_ENTITY = "entity";
  public static final String USAGE_SEMANTIC_METRIC = "metric";
  public static final String USAGE_SEMANTIC_PROPERTY = "property";
  public static final String USAGE_SEMANTIC_RELATION = "relation";

  public static final String ABSTRACT_STORAGE_TYPE_INT_2BYTE = "int:2";
  public static final String ABSTRACT_STORAGE_TYPE_INT_4BYTE = "int:4";
  public static final String ABSTRACT_STORAGE_TYPE_INT_8BYTE = "int:8";
  public static final String ABSTRACT_STORAGE_TYPE_DOUBLE_8BYTE = "double:8";
  public static final String ABSTRACT_STORAGE_TYPE_STRING_64BYTE = "string";
  /**
   * Enumerations share the two-byte integer token, so a storage type of int:2 cannot be told apart
   * from an enumeration by this string alone.
   */
  public static final String ABSTRACT_STORAGE_ENUMERATION = ABSTRACT_STORAGE_TYPE_INT_2BYTE;
  public static final String ABSTRACT_STORAGE_TYPE_RELATION = "relation";

  public static final String VALUE_SEMANTIC_UTILIZATION = "utilization";
  public static final String VALUE_SEMANTIC_COUNTER = "counter";
  public static final String VALUE_SEMANTIC_DEMAND = "demand";
  public static final String VALUE_SEMANTIC_SCALAR = "scalar";
  public static final String VALUE_SEMANTIC_AVAILABILITY = "availability";
  public static final String VALUE_SEMANTIC_CONFIGURATION = "configuration";

  public static final String EVENT_SEMANTIC_AVAILABILITY = "availability";
  public static final String EVENT_SEMANTIC_PERFORMANCE = "performance";
  public static final String EVENT_SEMANTIC_LOAD = "load";
  public static final String EVENT_SEMANTIC_ERROR = "error";

  public static final String AGGREGATION_METHOD_MEAN = "mean";
  public static final String AGGREGATION_METHOD_SUM = "sum";
  public static final String AGGREGATION_METHOD_MIN = "min";
  public static final String AGGREGATION_METHOD_MAX = "max";
  public static final String AGGREGATION_METHOD_AVAILABILITY = "availability";
  public static final String AGGREGATION_METHOD_NONE = "none";


  static final String LOG_TAG = "Repository";

  /**
   * Shared by the recursive showHierarchy calls: the first call opens the output file and sets the
   * flag, and every deeper call writes through the same writer.
   */
  private static boolean createdHierarchyFile = false;
  private static FileWriter fw = null;

  private static final String TYPE_COMPOSITE = "composite";
  private static final String TYPE_SIMPLE = "simple";

  /**
   * Created lazily by getInstance under the class lock; the constructor is private, so this is the
   * only instance.
   */
  private static Repository _instance = null;


  /**
   * Replaced wholesale by setModelSchema; the entity, key and path lookups that read it need that
   * call to have happened first.
   */
  private ModelSchemaRepository _modelSchemaRepository;

  /**
   * Replaced by setSLOSchema; getSLOExclusiveAbstractTypes reads it.
   */
  private SLOSchemaRepository _sloSchemaRepository;

  /**
   * Replaced by setDescriptions; getEntityTypeDisplayName reads it through getDescription.
   */
  private DescriptionRepository _descriptionRepository;


  /**
   * Accumulates every Metadata passed to addRequiredMetadata; getRequiredMetadata hands out this
   * same object.
   */
  private Metadata _requiredMetadata = new Metadata();

  /**
   * Abstract type name to its base MetaClass, built without a source;
   * createMetaClassForAbstractType hands this instance out for a null source and copies it
   * otherwise, so links set on it by processEntity reach later copies.
   */
  private Map _simpleTypesMap = new HashMap();

  /**
   * The three MIP maps are keyed by scope ID, which is the mipType string when registering and
   * source.getSourceType() when looking up, so the two must match. Bindings map abstract type
   * names to lists of MetaObject, entities map names to MIPEntity in declared order, and
   * associations map the second entity's name to its MIPAssociation.
   */
  private Map _mipBindingsScopeMap = new LinkedHashMap();
  private Map _mipAssociationsScopeMap = new LinkedHashMap();
  private Map _mipEntitiesScopeMap = new LinkedHashMap();

  // Map of MetaComposite
  // Key: MetaComposite name, Value: MetaComposite
  private Map _compositeTypesMap = new HashMap();

  /**
   * Relation type name to its template RelationMetaClass; callers of the create methods receive
   * copies carrying their own source.
   */
  private Map _relationTypesMap = new HashMap();


  /**
   * Entity name to its finished MetaEntity; an entry is added only when processEntity finishes,
   * and its presence is what makes processEntity skip a name.
   */
  private Map _metaEntitiesMap = new HashMap();

  // Map of set of MetaEntities that have a certain propertyType.
  // Key: MetaClass, Value: MetaEntity
  private Map _entitiesByProperty = new HashMap();

  // Map of set of property types that belong to an Entity
  // Key: entity type, value: Map of property types.
  private Map _propertiesByEntity = new HashMap();

  // Map of relationProperty that belongs to an Entity
  // Key: entity type, value: Set of relation property types.
  private Map _relationByEntity = new HashMap();

  // Map of set of entity types that have a metric.
  // Key: metric type, Value: Set of entity types
  private Map _entitiesByMetric = new HashMap();


  // Map that contains the mask contextKeyMap requires by an Entity.
  // Key: entity type, value: Map of mask contextKeyMap. 
  private Map _contextKeyMapMaskByEntity = new HashMap();

  /**
   * Flow model schema name to the FlowModelSchema built from its binding.
   */
  private Map _flowModelSchemas = new HashMap();

  // Key: instancename, value: flowModel      
  private Map _flowModels = new HashMap();

  /**
   * Event type name to its MetaEvent, filled by processEventTypes.
   */
  private Map _metaEventsMap = new HashMap();

  // Map that contains the mask contextKeyMap required by an Entity that is part of an SLO
  // Key: entity type, value: Map of mask contextKeyMap. 
  private Map _sloContextKeyMapMaskByEntity = new HashMap();

  // Map of SLOExclusive contextKeyMap
  // Key: entity type, value: Map of SLOExclusive contextKeyMap. 
  private Map _sloExclusiveContextKeyMap = new HashMap();

  // Map of SLOExclusiveAbstractTypes
  // Key: entity type
  // Value: List of SLOExclusive AbstractType. 
  private Map _sloExclusiveMetricMap = new HashMap();

  // Map of context key info for each entity
  // Key: entity type
  // Value: EntityContextKeyInfo
  private Map _contextKeyInfoMap = new HashMap();

  // Map to hold parent(s) for an entity
  // Key: entity type
  // Value: Set of entity types (parents)
  private Map _entityParentMap = new HashMap();

  // Map of contribution keys for each entity
  // Key: entity type
  // Value: Set of contributed keys
  private Map _entityKeyMap = new HashMap();

  /**
   * Resolved entity paths cached by resolveEntityPath, entity first and root last; getEntityPath
   * hands out deep copies so the cached lists and their Sets stay intact.
   */
  private Map _entityPathMap = new HashMap();
  /**
   * Flattened, root-first form of each path, filled lazily by getEntityPathAsList.
   */
  private Map _entityPathListMap = new HashMap();
  /**
   * Per-entity key sets declared as metric keys and propagation keys, so repeats collapse; display
   * keys are a List so their declared order is kept.
   */
  private Map _metricKeysMap = new HashMap();
  private Map _propagationKeysMap = new HashMap();
  private Map _displayKeysMap = new HashMap();
  /**
   * Declared VirtualKey objects per entity, before EntityContextKeyInfo appends the ones inherited
   * from parents.
   */
  private Map _virtualKeysMap = new HashMap();

  /**
   * Interning maps whose key and value are the same object; a lookup by an equal instance returns
   * the first one stored, so the equality of MetaClass and ManagedEntity decides what is shared.
   */
  private Map _managedEntitiesSingletonMap = new WeakHashMap();
  private Map _metaClassSingletonMap = new WeakHashMap();

  /**
   * Entity name to its declared metric entity references, stored as the list the binding returned.
   */
  private Map _metricEntityMap = new HashMap();
  /**
   * Inheritance links from extends: child to its direct super type, and super type to the set of
   * its direct subtypes.
   */
  private Map _superEntityMap = new HashMap();
  private Map _subEntityMap = new HashMap();
  private Map _relationEntitiesByType = new HashMap();
  /**
   * Fixed-size lists from Arrays.asList that getTopologyKeys and getTopologyAndAdminKeys hand out
   * as they are; the topology keys are removed from key sets in checkIdentityKeys, checkEntityKeys
   * and getEntityKeys.
   */
  private Collection _topoKeys = Arrays.asList(new String[] { "containerID", "containerTypeID", "nodeID", "clusterID" });

  private Collection _topoAndAdminKeys = Arrays.asList(new String[] { "containerID", "containerTypeID", "nodeID", "clusterID", "adminHostID", "adminPortID" });
  /**
   * Read once when the class loads: Trace adds detailed error logs to the consistency checks, and
   * CheckSchema makes createManagedEntity check identity keys; both default to false.
   */
  private static boolean _trace = PropertyFile.getBoolean("Repository.Trace", false);
  private static boolean _checkSchema = PropertyFile.getBoolean("Repository.CheckSchema", false);


  private Repository() {
  }


  /**
   * Synchronized so that two first callers cannot both create an instance; init runs once, right
   * after construction.
   */
  public static synchronized Repository getInstance() {
    if (_instance == null) {
      _instance = new Repository();

      _instance.init();
    }

    return _instance;
  }


  public void init() {
  }


  /**
   * Returns the live values view of the simple type map, so later changes show through; composite
   * and relation types are not included.
   */
  public Collection getAllMetaClasses() {
    return _simpleTypesMap.values();
  }


  public String getModelSchemaVersion() {
    return _modelSchemaRepository.getModelSchemaVersion();
  }


  /**
   * Starts a new schema repository and feeds it every schema in array order; the Repository's own
   * maps are not cleared, so a second call adds to them, and entities already built are skipped by
   * processEntity.
   */
  public void setModelSchema(ModelSchema[] modelSchema) {
    _modelSchemaRepository = new ModelSchemaRepository();

    for (int i = 0; i < modelSchema.length; i++) {
      _modelSchemaRepository.addModelSchema(modelSchema[i]);
    }

    // Order matters: entities look up simple, composite and relation templates; masks need every
    // entity's key info and parents; events need the built entities; contribution keys need both
    // the paths and the masks.
    processSimpleTypes();
    processCompositeTypes();
    processRelationTypes();
    processEntities();
    // Masks are built after all entities so that each key resolution sees every parent registered
    // through contained and recursive entity declarations.
    updateContextKeyMapMask();
    updateContainedTypes();
    processFlowModels();
    processEventTypes();
    updatePathMap();
    updateEntityKeyMap();
  }


  /**
   * Must follow setModelSchema, since processSLOEntities checks SLO keys against the entity masks
   * built there and throws when one is missing.
   */
  public void setSLOSchema(SLOSchema[] sloSchema) {
    _sloSchemaRepository = new SLOSchemaRepository();

    for (int i = 0; i < sloSchema.length; i++) {
      _sloSchemaRepository.addSLOSchema(sloSchema[i]);
    }

    processSLOEntities();
  }


  /**
   * Builds a MetaComposite per composite type, checking that its display-name abstract type and
   * every match entry's abstract type are known simple types; a missing one throws
   * IllegalStateException before anything is stored for that composite.
   */
  private void processCompositeTypes() {
    Iterator iterI = _modelSchemaRepository.getCompositeTypes().iterator();

    while (iterI.hasNext()) {
      CompositeTypeType type = (CompositeTypeType)iterI.next();

      // First check the integrity of this composite.
      String compositeTypeName = type.getName();

      String displayNameIDAbstractType = type.getDisplayNameIDAbstractType();

      if (_modelSchemaRepository.getSimpleType(displayNameIDAbstractType) == null) {
        throw new IllegalStateException("No SimpleType: " + displayNameIDAbstractType);
      }

      // Built with a null source as a template; createMetaClassForAbstractType makes a copy with a
      // source for each caller.
      MetaComposite metaComposite = new MetaComposite(type.getName(), type.getStorageType(), type.getAggregationMethod(), type.getValueSemantic(),
                                                      type.getUsageSemantic(), type.getEventSemantic(), type.isReportZero(), type.getDerivationRule(),
                                                      type.getDisplayNameIDKey(), displayNameIDAbstractType, null, type.getUnitType(), type.getUnit());

      Iterator iterJ = type.getMatchPattern().iterator();

      while (iterJ.hasNext()) {
        MatchPatternType matchPatternType = (MatchPatternType)iterJ.next();
        // Each match pattern collects its entries in declared order before it is added to the
        // composite.
        MatchPattern matchPattern = new MatchPattern();

        Iterator iterK = matchPatternType.getMatchEntry().iterator();

        while (iterK.hasNext()) {
          MatchEntryType matchEntryType = (MatchEntryType)iterK.next();

          String typeName = matchEntryType.getAbstractTypeRef();

          if (_modelSchemaRepository.getSimpleType(typeName) == null) {
            throw new IllegalStateException("No SimpleType: " + displayNameIDAbstractType);
          }

          String contextKey = matchEntryType.getContextKey();
          String value = matchEntryType.getValue();

          MatchEntry matchEntry = new MatchEntry(typeName, contextKey, value);

          matchPattern.addMatchEntry(matchEntry);
        }

        metaComposite.addMatchPattern(matchPattern);
      }

      // isIntegrityOK runs after all patterns are added; a failure throws IllegalArgumentException
      // and the composite is not stored.
      if (!metaComposite.isIntegrityOK()) {
        throw new IllegalArgumentException("Composiste type: " + compositeTypeName + " contains unresolvable displayNameIDKey/displayNameAbstractType pair");
      }

      // A later composite with the same name replaces the earlier one.
      _compositeTypesMap.put(compositeTypeName, metaComposite);
    }
  }


  public Map getCompositeTypes() {
    return _compositeTypesMap;
  }


  public MetaComposite getCompositeTypeByName(String name) {
    return (MetaComposite)_compositeTypesMap.get(name);
  }


  /**
   * Turns each simple type into a base MetaClass with no source; a duplicate name keeps the last
   * definition.
   */
  private void processSimpleTypes() {
    Iterator iter = _modelSchemaRepository.getSimpleTypes().iterator();

    while (iter.hasNext()) {
      SimpleTypeType type = (SimpleTypeType)iter.next();

      MetaClass mc = new MetaClass(type.getName(), type.getStorageType(), type.getAggregationMethod(), type.getValueSemantic(),
                                   type.getUsageSemantic(), type.getEventSemantic(), type.getCallSemantic(), type.isReportZero(),
                                   type.getDerivationRule(), null, type.getUnitType(), type.getUnit());

      _simpleTypesMap.put(mc.getName(), mc);

      // Entity types whose value semantic is availability get an info log; they are stored like
      // any other type.
      if (USAGE_SEMANTIC_ENTITY.equals(type.getUsageSemantic()) && VALUE_SEMANTIC_AVAILABILITY.equals(type.getValueSemantic())) {
        Log.info.msg(LOG_TAG, "Tracking availability for entity type: " + type.getName());
      }
    }
  }


  /**
   * Builds a template RelationMetaClass per relation type, with its target entities and their key
   * mappings, keyed by name.
   */
  private void processRelationTypes() {
    Iterator iter = _modelSchemaRepository.getRelationTypes().iterator();

    while (iter.hasNext()) {
      RelationTypeType type = (RelationTypeType)iter.next();

      List targetEntityDefs = processTargetEntities(type);

      RelationMetaClass mc = new RelationMetaClass(type.getName(), type.getDirectionSemantic(), type.getRelationSemantic(), targetEntityDefs, null);

      _relationTypesMap.put(mc.getName(), mc);
    }
  }


  /**
   * Returns an empty list when a relation declares no targets; for each target the relation keys
   * become a source-to-destination map, where a repeated source key keeps the last destination.
   */
  private List processTargetEntities(RelationTypeType type) {
    List targetEntityDefs = new ArrayList();
    List targetEntities = type.getTargetEntity();

    if (targetEntities != null) {
      for (Iterator iter = targetEntities.iterator(); iter.hasNext();) {
        TargetEntityType targetEntityType = (TargetEntityType)iter.next();

        Map relationKeyMap = new HashMap();
        RelationKeyMapType keyMapType = targetEntityType.getRelationKeys();

        if (keyMapType != null) {
          for (Iterator iter2 = keyMapType.getRelationKey().iterator(); iter2.hasNext();) {
            RelationKeyType relationKeyType = (RelationKeyType)iter2.next();
            relationKeyMap.put(relationKeyType.getSource(), relationKeyType.getDestination());
          }
        }

        TargetEntityDef targetEntityDef = new TargetEntityDef(targetEntityType.getTargetEntityType(), relationKeyMap);

        targetEntityDefs.add(targetEntityDef);
      }
    }

    return targetEntityDefs;
  }


  /**
   * Contribution keys of an entity are the keys in its own resolved mask that are not meta keys,
   * not optional for it, and not in the mask of any other entity on its path. With path Server,
   * Node, Root, Node's mask nodeID and clusterID, Root's clusterID, and Server's nodeID,
   * clusterID, serverName required and port optional, none being meta keys, Server contributes
   * only serverName. An entity left with nothing gets no entry.
   */
  private void updateEntityKeyMap() {
    for (Iterator iter = _contextKeyInfoMap.keySet().iterator(); iter.hasNext();) {
      String entityType = (String)iter.next();

      List path = getEntityPath(entityType);
      Set entityTypeSet = getAllEntityTypes(path);
      // The entity itself is dropped so that its own keys are not counted among its ancestors'
      // keys.
      entityTypeSet.remove(entityType);

      Map optionalKeys = getOptionalContextKeyMaskByEntityType(entityType);

      Set nonMetaKeys = new HashSet();

      for (Iterator iter2 = entityTypeSet.iterator(); iter2.hasNext();) {
        String eType = (String)iter2.next();
        Map keyMask = getContextKeyMaskByEntityType(eType);

        for (Iterator keyIter = keyMask.keySet().iterator(); keyIter.hasNext();) {
          String key = (String)keyIter.next();

          if (!isMetaKey(key))
            nonMetaKeys.add(key);
        }
      }

      Map keyMask = getContextKeyMaskByEntityType(entityType);

      for (Iterator iter2 = keyMask.keySet().iterator(); iter2.hasNext();) {
        String key = (String)iter2.next();

        // optionalKeys is null only for an entity without a mask, and then no key is treated as
        // optional.
        if (!isMetaKey(key) && !nonMetaKeys.contains(key) && ((optionalKeys == null) || !optionalKeys.containsKey(key))) {
          addKey(entityType, key);
        }
      }
    }
  }


  /**
   * Creates the entity's key set on first use.
   */
  private void addKey(String entityType, String key) {
    Set keySet = (Set)_entityKeyMap.get(entityType);

    if (keySet == null) {
      keySet = new HashSet();
      _entityKeyMap.put(entityType, keySet);
    }

    keySet.add(key);
  }


  /**
   * Returns the stored set itself, or the immutable empty set when the entity contributes nothing,
   * so callers must copy before changing it.
   */
  public Set getEntityContributionKeys(String entityType) {
    Set keySet = (Set)_entityKeyMap.get(entityType);

    return (keySet == null) ? Collections.EMPTY_SET : keySet;
  }


  /**
   * Unions the contribution keys of every entity on the path, members of merged Set entries
   * included; with Server contributing serverName and Node contributing nodeID, Server's identity
   * keys are serverName and nodeID. The set is new on each call, so checkIdentityKeys can remove
   * from it.
   */
  public Set getEntityIdentityKeys(String entityType) {
    Set keySet = new HashSet();

    List path = getEntityPath(entityType);

    for (Iterator iter = path.iterator(); iter.hasNext();) {
      Object obj = iter.next();

      if (obj instanceof Set) {
        for (Iterator iter2 = ((Set)obj).iterator(); iter2.hasNext();) {
          String eType = (String)iter2.next();
          Set keys = getEntityContributionKeys(eType);

          keySet.addAll(keys);
        }
      }
      else {
        String eType = (String)obj;
        Set keys = getEntityContributionKeys(eType);

        keySet.addAll(keys);
      }
    }

    return keySet;
  }


  /**
   * Builds each entity's mask from its resolved key entries, mapping every key name to the
   * placeholder value "?". Resolution happens here on first use and pulls in parent keys
   * recursively, so masks hold inherited keys minus exclusive ones.
   */
  private void updateContextKeyMapMask() {
    Iterator iter = _contextKeyInfoMap.values().iterator();

    while (iter.hasNext()) {
      EntityContextKeyInfo keyInfo = (EntityContextKeyInfo)iter.next();
      List entries = keyInfo.getResolvedContextKeyEntries();
      Map keyMaskMap = new HashMap();

      for (int i = 0; i < entries.size(); i++) {
        ContextKeyEntry entry = (ContextKeyEntry)entries.get(i);
        keyMaskMap.put(entry.getKeyName(), "?");
      }

      _contextKeyMapMaskByEntity.put(keyInfo.getEntityType(), keyMaskMap);
    }
  }


  /**
   * For each SLO entity, a declared context key mask must be a subset of the entity's model mask,
   * and an entity without a model mask throws; only non-empty masks are stored as SLO-exclusive
   * keys, and the abstract type list is stored as returned.
   */
  private void processSLOEntities() {
    Iterator iterI = _sloSchemaRepository.getSLOEntities().iterator();

    while (iterI.hasNext()) {
      SLOEntityType sloEntityDef = (SLOEntityType)iterI.next();
      String name = sloEntityDef.getName();

      if (sloEntityDef.getContextKeyMask() != null) {
        Map entityContextKeyMap = getContextKeyMaskByEntityType(name);

        if (entityContextKeyMap == null) {
          throw new IllegalStateException("No ContextKeyMap for entity: " + name);
        }

        Map contextKeyMap = new HashMap();
        Iterator iterJ = sloEntityDef.getContextKeyMask().getContextKey().iterator();

        while (iterJ.hasNext()) {
          String contextKey = (String)iterJ.next();

          if (!entityContextKeyMap.containsKey(contextKey)) {
            throw new IllegalStateException("SLO ContextKeyMap must be subset of Entity ContextKeyMap. EntityName=" + name);
          }

          contextKeyMap.put(contextKey, "?");
        }

        if (contextKeyMap.size() > 0) {
          _sloExclusiveContextKeyMap.put(name, contextKeyMap);
        }
      }

      if (sloEntityDef.getAbstractTypes() != null) {
        List metrics = sloEntityDef.getAbstractTypes().getAbstractType();

        _sloExclusiveMetricMap.put(name, metrics);
      }
    }
  }


  /**
   * Gets or creates the key info for a type, so public callers that reach it through this method
   * add an empty entry for an unknown type.
   */
  private EntityContextKeyInfo getEntityKeyContextInfo(String entityType) {
    EntityContextKeyInfo keyInfo = (EntityContextKeyInfo)_contextKeyInfoMap.get(entityType);

    if (keyInfo == null) {
      keyInfo = new EntityContextKeyInfo(entityType);
      _contextKeyInfoMap.put(entityType, keyInfo);
    }

    return keyInfo;
  }


  /**
   * Processes entities in schema order; super types met out of order are built early by
   * processEntity's recursion.
   */
  private void processEntities() {
    Iterator iterI = _modelSchemaRepository.getEntities().iterator();

    while (iterI.hasNext()) {
      EntityType meDef = (EntityType)iterI.next();
      processEntity(meDef);
    }
  }


  /**
   * Builds one MetaEntity, building its super type first so inherited properties exist, and
   * records properties, context keys, key lists, containment and related entities in the shared
   * maps. Returns null when the name is already built.
   */
  private MetaEntity processEntity(EntityType meDef) {
    String name = meDef.getName();

    if (_metaEntitiesMap.get(name) != null)
      return null;

    String superMeName = meDef.getExtends();
    MetaEntity superMetaEntity = null;

    // Inheritance links are recorded before the super type is built, so the subtype map is
    // complete even when the super type is built later.
    if (superMeName != null) {
      _superEntityMap.put(name, superMeName);

      Set subEntitySet = (Set)_subEntityMap.get(superMeName);

      if (subEntitySet == null) {
        subEntitySet = new HashSet();
        _subEntityMap.put(superMeName, subEntitySet);
      }

      subEntitySet.add(name);

      superMetaEntity = (MetaEntity)_metaEntitiesMap.get(superMeName);

      if (superMetaEntity == null) {
        EntityType superMeDef = _modelSchemaRepository.getEntityType(superMeName);
        superMetaEntity = processEntity(superMeDef);
      }
    }

    // A key that does not name a simple type is dropped rather than rejected.
    String keyName = meDef.getKey();

    if (_modelSchemaRepository.getSimpleType(keyName) == null) {
      keyName = null;
    }

    SimpleTypeType targetEntityType = _modelSchemaRepository.getSimpleType(name);

    // The entity name itself has to be a simple type or a relation type, otherwise
    // IllegalStateException.
    if ((targetEntityType == null) && (_modelSchemaRepository.getRelationType(name) == null)) {
      throw new IllegalStateException("Managed entity must refer to SimpleType: " + name);
    }

    if (_metaEntitiesMap.containsKey(name)) {
      throw new IllegalStateException("Duplicate managed entity: " + name);
    }

    // Key info is created before the properties, so the entity has an entry even when it declares
    // no keys.
    EntityContextKeyInfo keyInfo = getEntityKeyContextInfo(name);

    MetaEntity metaEntity = new MetaEntity(name, meDef.getDescription(), meDef.getDisplayName(), keyName);

    // Inherits all of the super type's properties except its Name property; for a super type named
    // Server the skipped abstract type is Server.Name.
    if (superMetaEntity != null) {
      Map propMap = superMetaEntity.getProperties();
      String superEntityType = superMetaEntity.getName();
      String superNameProperty = superEntityType + ".Name";

      for (Iterator iter = propMap.values().iterator(); iter.hasNext();) {
        MetaProperty metaProp =  (MetaProperty)iter.next();

        if (!superNameProperty.equals(metaProp.getAbstractTypeName().getName()))
            metaEntity.addProperty(metaProp);
      }

      Map superPropertyMap = (Map)_propertiesByEntity.get(superMeName);

      if (superPropertyMap != null) {
        Map propertyMap = (Map)_propertiesByEntity.get(name);      

        if (propertyMap == null) {
          propertyMap = new HashMap();
          _propertiesByEntity.put(name, propertyMap);
        }

        // The inherited property names are copied into the subtype's name map, and the subtype
        // joins the entity set of each inherited name that already has one, which is the case for
        // metrics.
        propertyMap.putAll(superPropertyMap);
        propertyMap.remove(superNameProperty);

        for (Iterator iter = superPropertyMap.values().iterator(); iter.hasNext();) {
          String propName = (String)iter.next();

          if (!superNameProperty.equals(propName)) {
            Set entitySet = (Set)_entitiesByMetric.get(propName);

            if (entitySet != null) {
                entitySet.add(name);
            }
          }
        }

      }

      // Relation property names are inherited as a plain union.
      Set superRelationSet = (Set)_relationByEntity.get(superMeName);

      if (superRelationSet != null) {
        Set relationSet = (Set)_relationByEntity.get(name);      

        if (relationSet == null) {
          relationSet = new HashSet();
          _relationByEntity.put(name, relationSet);
        }

        relationSet.addAll(superRelationSet);
      }
    }

    // Each property names a simple, composite or relation type, tried in that order; a named type
    // that the schema lacks throws IllegalStateException.
    if (meDef.getProperties() != null) {
      Iterator iterJ = meDef.getProperties().getProperty().iterator();

      while (iterJ.hasNext()) {
        PropertyType prop = (PropertyType)iterJ.next();

        String typeName = prop.getSimpleTypeRef();

        if (typeName != null) {
          SimpleTypeType simpleType = _modelSchemaRepository.getSimpleType(typeName);

          if (simpleType == null) {
            throw new IllegalStateException("No SimpleType: " + typeName);
          }
        }

        if (typeName == null) {
          typeName = prop.getCompositeTypeRef();

          if (typeName != null) {
            CompositeTypeType compositeType = _modelSchemaRepository.getCompositeType(typeName);

            if (compositeType == null) {
              throw new IllegalStateException("No CompositeType: " + typeName);
            }
          }
        }

        if (typeName == null) {
          typeName = prop.getRelationTypeRef();

          if (typeName != null) {
            RelationTypeType rt = _modelSchemaRepository.getRelationType(typeName);

            if (rt == null) {
                throw new IllegalStateException("No RelationType: " + typeName);
            }
          }
        }

        // With a null source a simple type yields its shared base MetaClass, while composites and
        // relations yield a fresh copy per property.
        MetaClass mc = createMetaClassForAbstractType(typeName, null);

        MetaProperty propDef = new MetaProperty(mc, prop.isOptional());

        metaEntity.addProperty(propDef);

        // Keyed by that MetaClass, so a simple type used by several entities ends up mapped to the
        // last one processed; updateContainedTypes later copies this as the containing entity.
        _entitiesByProperty.put(mc, metaEntity);

        Map propertyMap = (Map)_propertiesByEntity.get(name);      

        if (propertyMap == null) {
          propertyMap = new HashMap();
          _propertiesByEntity.put(name, propertyMap);
        }

        // Name mapped to itself, so the map doubles as a set that getValidProperty can probe with
        // containsKey.
        propertyMap.put(typeName, typeName);

        // Metric-typed properties also register the entity under the metric name for
        // getEntityTypesByMetric.
        if (USAGE_SEMANTIC_METRIC.equals(mc.getUsageSemantic())) {
          Set entitySet = (Set)_entitiesByMetric.get(typeName);

          if (entitySet == null) {
            entitySet = new HashSet();
            _entitiesByMetric.put(typeName, entitySet);
          }

          entitySet.add(name);
        }

        if (mc.isRelationProperty()) {
          Set relationSet = (Set)_relationByEntity.get(name);      

          if (relationSet == null) {
            relationSet = new HashSet();
            _relationByEntity.put(name, relationSet);
          }

          relationSet.add(typeName);
        }
      }
    }

    // Each declared key becomes an entry that is required unless marked optional, with its default
    // value; a key declared twice keeps the later entry after resolution.
    if (meDef.getContextKeyMask() != null) {
      Iterator iterJ = meDef.getContextKeyMask().getContextKey().iterator();

      while (iterJ.hasNext()) {
        ContextKeyRefType contextKey = (ContextKeyRefType)iterJ.next();

        ContextKeyEntry entry = new ContextKeyEntry(contextKey.getValue(), !contextKey.isOptional(), contextKey.getDefaultValue());

        keyInfo.addContextKeyEntry(entry);
      }
    }

    // Exclusive keys are removed from both inherited and own keys when the entity's keys are
    // resolved.
    if (meDef.getExclusiveContextKeyMask() != null) {
      Iterator iterJ = meDef.getExclusiveContextKeyMask().getContextKey().iterator();

      while (iterJ.hasNext()) {
        String contextKey = (String)iterJ.next();

        keyInfo.addExclusiveKey(contextKey);
      }
    }

    if (meDef.getMetricKeys() != null) {
      Iterator iterJ = meDef.getMetricKeys().getContextKey().iterator();

      while (iterJ.hasNext()) {
        String contextKey = (String)iterJ.next();

        Set set = (Set)_metricKeysMap.get(name);

        if (set == null) {
          set = new HashSet();
          _metricKeysMap.put(name, set);
        }

        set.add(contextKey);
      }
    }

    if (meDef.getPropagationKeys() != null) {
      Iterator iterJ = meDef.getPropagationKeys().getContextKey().iterator();

      while (iterJ.hasNext()) {
        String contextKey = (String)iterJ.next();

        Set set = (Set)_propagationKeysMap.get(name);

        if (set == null) {
          set = new HashSet();
          _propagationKeysMap.put(name, set);
        }

        set.add(contextKey);
      }
    }

    // Display keys keep their declared order and any repeats in a list.
    if (meDef.getDisplayKeys() != null) {
      Iterator iterJ = meDef.getDisplayKeys().getContextKey().iterator();

      while (iterJ.hasNext()) {
        String contextKey = (String)iterJ.next();

        List list = (List)_displayKeysMap.get(name);

        if (list == null) {
          list = new ArrayList();
          _displayKeysMap.put(name, list);
        }

        list.add(contextKey);
      }
    }

    // Declared virtual keys are stored per entity; resolution later appends those of the parents.
    if (meDef.getVirtualKeys() != null) {
      Iterator iterJ = meDef.getVirtualKeys().getContextKey().iterator();

      while (iterJ.hasNext()) {
        VirtualKeyType virtualKeyType = (VirtualKeyType)iterJ.next();
        VirtualKey virtualKey = new VirtualKey(virtualKeyType.getKey(), virtualKeyType.getTargetEntityType(), virtualKeyType.getCommonKey());

        List list = (List)_virtualKeysMap.get(name);

        if (list == null) {
          list = new ArrayList();
          _virtualKeysMap.put(name, list);
        }

        list.add(virtualKey);
      }
    }

    if ((meDef.getMetricEntities() != null) && (meDef.getMetricEntities().getManagedEntityRef() != null)) {
      _metricEntityMap.put(meDef.getName(), meDef.getMetricEntities().getManagedEntityRef());
    }

    // Only contained names that are simple or composite types are kept; each becomes a child of
    // this entity for key inheritance and for the entity path, and the list is set on the entity's
    // base MetaClass.
    if ((meDef.getContainedEntities() != null) && (meDef.getContainedEntities().getManagedEntityRef() != null)) {
      List containedTypes = new ArrayList();
      Iterator iterJ = meDef.getContainedEntities().getManagedEntityRef().iterator();

      while (iterJ.hasNext()) {
        String typeName = (String)iterJ.next();

        if ((_modelSchemaRepository.getSimpleType(typeName) != null) || (_modelSchemaRepository.getCompositeType(typeName) != null)) {
          containedTypes.add(typeName);

          EntityContextKeyInfo keyInfo2 = getEntityKeyContextInfo(typeName);

          keyInfo2.addParent(name);

          addParentChild(name, typeName);
        }
      }

      MetaClass mc = (MetaClass)_simpleTypesMap.get(name);

      mc.setContainedEntities(containedTypes);
    }

    // Recursive entities inherit this entity's keys as contained ones do, but no parent-child link
    // is added, so they do not shape entity paths.
    if ((meDef.getRecursiveEntities() != null) && (meDef.getRecursiveEntities().getManagedEntityRef() != null)) {
      List recursiveTypes = new ArrayList();
      Iterator iterJ = meDef.getRecursiveEntities().getManagedEntityRef().iterator();

      while (iterJ.hasNext()) {
        String typeName = (String)iterJ.next();

        if ((_modelSchemaRepository.getSimpleType(typeName) != null) || (_modelSchemaRepository.getCompositeType(typeName) != null)) {
          recursiveTypes.add(typeName);

          EntityContextKeyInfo keyInfo2 = getEntityKeyContextInfo(typeName);

          keyInfo2.addParent(name);
        }
      }

      MetaClass mc = (MetaClass)_simpleTypesMap.get(name);

      mc.setRecursiveEntities(recursiveTypes);
    }

    if (meDef.isRecursable()) {
      MetaClass mc = (MetaClass)_simpleTypesMap.get(name);

      mc.setRecursable(true);
    }

    // Related entities keep their context keys as copied lists, stored on the base MetaClass.
    if (meDef.getRelatedEntities() != null) {
      List relatedTypes = new ArrayList();
      RelatedEntitiesType relatedEntitiesTypes = meDef.getRelatedEntities();
      List relatedEntities = relatedEntitiesTypes.getRelatedEntity();

      for (int i = 0; i < relatedEntities.size(); i++) {
        RelatedEntityType relatedEntityType = (RelatedEntityType)relatedEntities.get(i);
        String meName = relatedEntityType.getManagedEntityRef();
        List contexts = relatedEntityType.getContextKey();
        List relatedContexts = new ArrayList();

        for (int j = 0; j < contexts.size(); j++) {
          relatedContexts.add(contexts.get(j));
        }

        RelatedType relatedType = new RelatedType(meName, relatedContexts);

        relatedTypes.add(relatedType);
      }

      MetaClass mc = (MetaClass)_simpleTypesMap.get(name);

      mc.setRelatedEntities(relatedTypes);
    }

    // Stored last, so the skip check at the top sees only finished entities.
    _metaEntitiesMap.put(metaEntity.getName(), metaEntity);

    return metaEntity;
  }


  /**
   * Null when the entity declares no metric entities.
   */
  public List getMetricEntities(String entityType) {
    List metricEntityList = (List)_metricEntityMap.get(entityType);

    return metricEntityList;
  }


  /**
   * Records a child-to-parents link that resolveEntityPath follows.
   */
  private void addParentChild(String parent, String child) {
    Set parentSet = (Set)_entityParentMap.get(child);

    if (parentSet == null) {
      parentSet = new HashSet();
      _entityParentMap.put(child, parentSet);
    }

    parentSet.add(parent);
  }


  /**
   * Returns the stored mask itself, or null for a type with no key info.
   */
  public Map getContextKeyMaskByEntityType(String entityType) {
    Map contextKeyMap = (Map)_contextKeyMapMaskByEntity.get(entityType);

    return contextKeyMap;
  }


  /**
   * Returns a new map of the mask's keys that are not required for the type, or null when the type
   * has no mask.
   */
  public Map getOptionalContextKeyMaskByEntityType(String entityType) {
    Map contextKeyMap = (Map)_contextKeyMapMaskByEntity.get(entityType);
    Map optionalKeyMap = null;

    if (contextKeyMap != null) {
      optionalKeyMap = new HashMap();

      for (Iterator iter = contextKeyMap.entrySet().iterator(); iter.hasNext();) {
        Map.Entry entry = (Map.Entry)iter.next();
        
        if (!isKeyRequired(entityType, (String)entry.getKey())) {
          optionalKeyMap.put(entry.getKey(), entry.getValue());
        }
      }
    }

    return optionalKeyMap;
  }


  /**
   * Returns the live set of exclusive keys, creating empty key info for an unknown type.
   */
  public Set getExcludedContextKeyMaskByEntityType(String entityType) {
    Map contextKeyMap = (Map)_contextKeyMapMaskByEntity.get(entityType);
    Map optionalKeyMap = null;
    EntityContextKeyInfo keyInfo = getEntityKeyContextInfo(entityType);

    return keyInfo.getExclusiveKeys();
  }


  /**
   * Computed once per type and cached: a copy of the model mask with SLO-exclusive keys removed,
   * so it reflects the SLO schema set before the first call. A type without a mask returns null
   * and is not cached.
   */
  public Map getSLOContextKeyMaskByEntityType(String entityType) {
    Map contextKeyMap = null;

    if (_sloContextKeyMapMaskByEntity.containsKey(entityType)) {
      contextKeyMap = (Map)_sloContextKeyMapMaskByEntity.get(entityType);
    }
    else {
      contextKeyMap = (Map)_contextKeyMapMaskByEntity.get(entityType);

      if (contextKeyMap != null) {
        contextKeyMap = new HashMap(contextKeyMap);

        Map sloContextKeyMap = (Map)_sloExclusiveContextKeyMap.get(entityType);

        if (sloContextKeyMap != null) {
          Util.removeEntries(contextKeyMap, sloContextKeyMap.keySet());
        }

        _sloContextKeyMapMaskByEntity.put(entityType, contextKeyMap);
      }
    }

    return contextKeyMap;
  }


  /**
   * Lists the entity's metric names, inherited ones included, that are simple types and not among
   * its SLO-exclusive abstract types; order follows hash map iteration.
   */
  public List getSLOMetricsByEntityType(String entityType) {
    List result = new ArrayList();
    Map properties = (Map)_propertiesByEntity.get(entityType);

    if (properties != null) {
      List exclusiveMetrics = (List)_sloExclusiveMetricMap.get(entityType);

      for (Iterator iterI = properties.values().iterator(); iterI.hasNext();) {
        String propertyTypeName = (String)iterI.next();
        MetaClass mc = (MetaClass)_simpleTypesMap.get(propertyTypeName);

        if ((mc != null) && USAGE_SEMANTIC_METRIC.equals(mc.getUsageSemantic()) && ((exclusiveMetrics == null) || !exclusiveMetrics.contains(propertyTypeName))) {
          result.add(propertyTypeName);
        }
      }
    }

    return result;
  }


  public List getMetricsByEntityType(String entityType) {
    List result = new ArrayList();
    Map properties = (Map)_propertiesByEntity.get(entityType);

    if (properties != null) {
      for (Iterator iterI = properties.values().iterator(); iterI.hasNext();) {
        String propertyTypeName = (String)iterI.next();
        // Composite and relation properties have no simple MetaClass, so they are skipped.
        MetaClass mc = (MetaClass)_simpleTypesMap.get(propertyTypeName);

        if ((mc != null) && USAGE_SEMANTIC_METRIC.equals(mc.getUsageSemantic())) {
          result.add(propertyTypeName);
        }
      }
    }

    return result;
  }


  /**
   * Returns the stored set of entity types, or null when no entity has the metric.
   */
  public Set getEntityTypesByMetric(String metricType) {
    Set entitySet = (Set)_entitiesByMetric.get(metricType);
    Set returnSet = new HashSet();

    if (entitySet != null) {
      returnSet.addAll(entitySet);
    }
    
    return entitySet;
  }


  /**
   * Relation types win over simple types of the same name, and simple over composite; returns the
   * templates themselves, or null when none matches.
   */
  public MetaClass getMetaClassForProperty(String property) {
      if (_relationTypesMap.containsKey(property)) {
          return (RelationMetaClass)_relationTypesMap.get(property);
      }
      else {
          MetaClass mc = (MetaClass)_simpleTypesMap.get(property);
          return (mc != null) ? mc : (MetaClass)_compositeTypesMap.get(property);
      }
  }


  /**
   * Keeps only names whose usage semantic is property, resolving each through
   * getMetaClassForProperty.
   */
  public List getPropertiesByEntityType(String entityType) {
    List result = new ArrayList();
    Map properties = (Map)_propertiesByEntity.get(entityType);

    if (properties != null) {
      for (Iterator iterI = properties.values().iterator(); iterI.hasNext();) {
        String propertyTypeName = (String)iterI.next();
        MetaClass mc = getMetaClassForProperty(propertyTypeName);

        if (USAGE_SEMANTIC_PROPERTY.equals(mc.getUsageSemantic())) {
          result.add(propertyTypeName);
        }
      }
    }

    return result;
  }


  /**
   * Falls back to the raw type name when no description exists; needs setDescriptions to have been
   * called.
   */
  public String getEntityTypeDisplayName(String entityType) {
    DescriptionType descType = getInstance().getDescription(entityType);
    
    return descType == null ? entityType : UIMetadata.getString(descType.getDisplayName());
  }


  /**
   * Sets the containing entity on each property MetaClass from _entitiesByProperty; it runs after
   * all entities, so base MetaClasses carry the link into later copies.
   */
  private void updateContainedTypes() {
    Iterator iter = _entitiesByProperty.entrySet().iterator();

    while (iter.hasNext()) {
      Map.Entry entry = (Map.Entry)iter.next();
      MetaClass mc = (MetaClass)entry.getKey();
      MetaEntity entity = (MetaEntity)entry.getValue();

      mc.setContainingEntity(entity);
    }
  }


  /**
   * Wraps each flow model schema binding, keyed by its name.
   */
  private void processFlowModels() {
    Iterator iter = _modelSchemaRepository.getFlowModelSchemas().iterator();

    while (iter.hasNext()) {
      FlowModelSchemaType flowModelType = (FlowModelSchemaType)iter.next();
      FlowModelSchema flowModelSchema = new FlowModelSchema(flowModelType);
      _flowModelSchemas.put(flowModelSchema.getName(), flowModelSchema);
    }
  }


  /**
   * Each event name must be a simple type and each source entity an already built MetaEntity,
   * otherwise IllegalStateException; the event is stored under its name.
   */
  private void processEventTypes() {
    Iterator iter = _modelSchemaRepository.getEventTypes().iterator();

    while (iter.hasNext()) {
      EventType eventType = (EventType)iter.next();
      String name = eventType.getName();

      if (_modelSchemaRepository.getSimpleType(name) == null) {
        throw new IllegalStateException("No SimpleType: " + name);
      }

      MetaEvent metaEvent = new MetaEvent(name);

      Iterator attrIter = eventType.getAttributes().getAttribute().iterator();

      while (attrIter.hasNext()) {
        EventAttributeType attributeType = (EventAttributeType)attrIter.next();
        MetaEventAttribute attribute = new MetaEventAttribute(attributeType.getName(), attributeType.getDisplayName());

        metaEvent.addAttribute(attribute);
      }

      SourceEntitiesType sourceEntities = eventType.getSourceEntities();

      if (sourceEntities != null) {
        Iterator sourceIter = sourceEntities.getManagedEntity().iterator();

        while (sourceIter.hasNext()) {
          String meName = (String)sourceIter.next();

          MetaEntity me = (MetaEntity)_metaEntitiesMap.get(meName);

          if (me == null) {
            throw new IllegalStateException("MetaEntity not found: " + meName);
          }

          metaEvent.addSourceEntity(me);
        }
      }

      _metaEventsMap.put(name, metaEvent);
    }
  }


  /**
   * Null when the key has no definition.
   */
  public String getContextKeyDisplayName(String keyName) {
    ContextKeyDefType contextKey = _modelSchemaRepository.getContextKeyDef(keyName);

    return (contextKey == null) ? null : UIMetadata.getString(contextKey.getDisplayName());
  }


  /**
   * Replaces any earlier descriptions.
   */
  public void setDescriptions(Descriptions descriptions) {
    _descriptionRepository = new DescriptionRepository();
    _descriptionRepository.addDescriptions(descriptions);
  }


  public String[] getContextKeys() {
    return _modelSchemaRepository.getContextKeys();
  }


  private DescriptionType getDescription(String typeName) {
    return _descriptionRepository.getDescriptionType(typeName);
  }


  /**
   * Registers one MIP descriptor under its type as scope: bindings, then entities with their
   * properties, keys and relations, then associations. Each section adds to what earlier
   * descriptors of the same scope stored.
   */
  public void addMIPMetadata(String mipType, MIPDescriptorType mipDescriptor) {
    String scopeID = mipType;

    MIPBindingsType bindings = mipDescriptor.getBindings();

    if (bindings != null) {
      Map bindingsMap = (Map)_mipBindingsScopeMap.get(scopeID);

      if (bindingsMap == null) {
        bindingsMap = new HashMap();
        _mipBindingsScopeMap.put(scopeID, bindingsMap);
      }

      for (Iterator iterI = bindings.getBinding().iterator(); iterI.hasNext();) {
        MIPBindingType binding = (MIPBindingType)iterI.next();
        String abstractType = binding.getAbstractType();
        // Bindings for abstract types that are not simple types are skipped without a log.
        MetaClass mc = (MetaClass)_simpleTypesMap.get(abstractType);

        if (mc == null) {
          continue;
        }

        String concreteID = binding.getConcreteID();

        // A missing concrete ID becomes the wildcard "*" on the binding's MetaObject.
        if (concreteID == null) {
          concreteID = "*";
        }

        MetaObject mo = createMetaObject(concreteID, binding.getConcreteType(), abstractType, null);

        List bindingsList = (List)bindingsMap.get(mo.getMetaType().getName());

        if (bindingsList == null) {
          bindingsList = new ArrayList();
          bindingsMap.put(mo.getMetaType().getName(), bindingsList);
        }

        bindingsList.add(mo);
      }
    }

    if (mipDescriptor.getMipEntities() != null) {
      Map mipEntitiesMap = (Map)_mipEntitiesScopeMap.get(scopeID);

      if (mipEntitiesMap == null) {
        mipEntitiesMap = new LinkedHashMap();
        _mipEntitiesScopeMap.put(scopeID, mipEntitiesMap);
      }

      // Entity properties are also recorded as bindings in the scope, so getMIPMetadata and
      // createMetaObjectsFromMetricType see them.
      Map bindingsMap = (Map)_mipBindingsScopeMap.get(scopeID);

      if (bindingsMap == null) {
        bindingsMap = new HashMap();
        _mipBindingsScopeMap.put(scopeID, bindingsMap);
      }

      for (Iterator iterI = mipDescriptor.getMipEntities().getMipEntity().iterator(); iterI.hasNext();) {
        MIPEntityType mipEntityDef = (MIPEntityType)iterI.next();
        String name = mipEntityDef.getName();
        boolean rediscover = mipEntityDef.isRediscover();
        String key = mipEntityDef.getKey();
        String mipEntityConcreteID = mipEntityDef.getConcreteID();
        boolean containeeRelation = mipEntityDef.isContaineeRelation();
        String entityWrapper = mipEntityDef.getEntityWrapper();
        String containerName = null;

        // The container reference yields a name only when it is an MIPEntityType.
        if (mipEntityDef.getContainer() instanceof MIPEntityType) {
          containerName = ((MIPEntityType)mipEntityDef.getContainer()).getName();
        }

        // The MetaClass is passed as found, null included, when the name is not a simple type.
        MetaClass mc = (MetaClass)_simpleTypesMap.get(name);
        MIPEntity mipEntity = new MIPEntity(name, rediscover, mc, key, mipEntityConcreteID, containerName, containeeRelation, entityWrapper);

        if ((mipEntityDef.getMipEntityKeys() != null) && (mipEntityDef.getMipEntityKeys().getMipEntityKey().size() != 0)) {
          Map mipEntityKeyMap = new HashMap();
          Map mipEntityKeyModifierMap = new HashMap();

          for (Iterator iterJ = mipEntityDef.getMipEntityKeys().getMipEntityKey().iterator(); iterJ.hasNext();) {
            MIPEntityKeyType entityKey = (MIPEntityKeyType)iterJ.next();

            mipEntityKeyMap.put(entityKey.getEntityKey(), entityKey.getMipKey());

            // Each entity key with a modifier gets its own pattern-to-replacement map holding that
            // one modifier.
            if (entityKey.getModifier() != null) {
              Map modifierMap = new HashMap();

              modifierMap.put(entityKey.getModifier().getPattern(), entityKey.getModifier().getReplace());
              mipEntityKeyModifierMap.put(entityKey.getEntityKey(), modifierMap);
            }
          }

          mipEntity.setMIPEntityKeys(mipEntityKeyMap);
          mipEntity.setMIPEntityKeysModifier(mipEntityKeyModifierMap);
        }

        if ((mipEntityDef.getEntityKeyValues() != null) && (mipEntityDef.getEntityKeyValues().getEntityKeyValue().size() != 0)) {
          Map keyValueMap = new HashMap();

          for (Iterator iterJ = mipEntityDef.getEntityKeyValues().getEntityKeyValue().iterator(); iterJ.hasNext();) {
            MIPEntityKeyValueType keyValue = (MIPEntityKeyValueType)iterJ.next();

            keyValueMap.put(keyValue.getKey(), keyValue.getValue());
          }

          mipEntity.setEntityKeyValues(keyValueMap);
        }

        Iterator iterJ = mipEntityDef.getProperties().getProperty().iterator();

        while (iterJ.hasNext()) {
          MIPPropertyType prop = (MIPPropertyType)iterJ.next();
          mc = (MetaClass)_simpleTypesMap.get(prop.getAbstractType());

          // A name starting with MIP passes this check without a simple type; createMetaObject
          // still needs it to be a simple, composite or relation type and throws
          // IllegalArgumentException otherwise.
          if (mc == null && !prop.getAbstractType().startsWith("MIP")) {
            Log.err.msg(Repository.LOG_TAG, "AbstractType: " + prop.getAbstractType() + " not found in model schema");

            continue;
          }

          String concreteID = prop.getConcreteID();

          if (concreteID == null) {
            concreteID = "*";
          }

          MetaObject mo = createMetaObject(concreteID, prop.getConcreteType(), prop.getAbstractType(), null);
          List bindingsList = (List)bindingsMap.get(mo.getMetaType().getName());

          if (bindingsList == null) {
            bindingsList = new ArrayList();
            bindingsMap.put(mo.getMetaType().getName(), bindingsList);
          }

          bindingsList.add(mo);

          String cachePolicy = null;
          int cacheTime = 0;
          String pattern = null;
          String replacement = "";

          // Without a cache policy the entity gets a null policy and a cache time of zero; without
          // a modifier, a null pattern and an empty replacement.
          if (prop.getCachePolicy() != null) {
            cachePolicy = prop.getCachePolicy().getReplacementPolicy();
            cacheTime = prop.getCachePolicy().getCacheTime().intValue();
          }

          if (prop.getModifier() != null) {
            pattern = prop.getModifier().getPattern();
            replacement = prop.getModifier().getReplace();
          }

          // The raw concrete ID is passed, null included; the wildcard default applies only to the
          // binding's MetaObject.
          mipEntity.addProperty(prop.getAbstractType(), prop.getConcreteType(), prop.getConcreteID(), cachePolicy, cacheTime, pattern, replacement);
        }

        if (mipEntityDef.getRelations() != null) {
          if (mipEntityDef.getRelations().getContains() != null) {
            for (iterJ = mipEntityDef.getRelations().getContains().iterator(); iterJ.hasNext();) {
              MIPContainsRelationType cr = (MIPContainsRelationType)iterJ.next();

              mipEntity.addRelation(cr.getAggregationRule(), cr.getAggregateEntity(), cr.getEntityFinder(), cr.getAbstractType(), cr.getConcreteType(),
                                    cr.getConcreteID());
            }
          }

          if (mipEntityDef.getRelations().getFilterBy() != null) {
            for (iterJ = mipEntityDef.getRelations().getFilterBy().iterator(); iterJ.hasNext();) {
              MIPFilterRelationType filterBy = (MIPFilterRelationType)iterJ.next();

              mipEntity.addFilter(filterBy.getAbstractType(), filterBy.getConcreteID(), filterBy.getConcreteType());
            }
          }
        }

        // A later entity of the same name in the scope replaces the earlier one.
        mipEntitiesMap.put(mipEntity.getName(), mipEntity);
      }
    }

    // Both match entities must already be registered in this scope, by this or an earlier
    // descriptor, since their MIPEntity objects are looked up by name.
    if ((mipDescriptor.getAssociations() != null) && (mipDescriptor.getAssociations().getAssociation() != null)) {
      Map assocMap = (Map)_mipAssociationsScopeMap.get(scopeID);

      if (assocMap == null) {
        assocMap = new HashMap();
        _mipAssociationsScopeMap.put(scopeID, assocMap);
      }

      Map mipEntitiesMap = (Map)_mipEntitiesScopeMap.get(scopeID);

      for (Iterator iterI = mipDescriptor.getAssociations().getAssociation().iterator(); iterI.hasNext();) {
        MIPAssociationType assoc = (MIPAssociationType)iterI.next();
        MIPAssociationMatchType match = assoc.getMatch();
        MIPEntityType firstMIPEntityType = (MIPEntityType)match.getFirstEntity();
        MIPEntityType secondMIPEntityType = (MIPEntityType)match.getSecondEntity();
        MIPEntity firstEntity = (MIPEntity)mipEntitiesMap.get(firstMIPEntityType.getName());
        MIPEntity secondEntity = (MIPEntity)mipEntitiesMap.get(secondMIPEntityType.getName());
        Map keyValueMap = new HashMap();

        for (Iterator iterJ = match.getEntityKeyValues().getEntityKeyValue().iterator(); iterJ.hasNext();) {
          MIPEntityKeyValueType keyValue = (MIPEntityKeyValueType)iterJ.next();

          keyValueMap.put(keyValue.getKey(), keyValue.getValue());
        }

        MIPAssociation mipAssoc = new MIPAssociation(firstEntity, secondEntity, keyValueMap, assoc.getAssign());

        // Keyed by the second entity's name, so a scope holds one association per second entity
        // and a later one replaces it.
        assocMap.put(secondEntity.getName(), mipAssoc);
      }
    }
  }


  /**
   * Adds the descriptor's simple types to the schema repository only; _simpleTypesMap and the
   * other derived maps are not rebuilt here.
   */
  public void addModelMetadata(String instanceName, ModelDescriptor modelDescriptor) {
    SimpleTypesType simpleTypes = modelDescriptor.getSimpleTypes();

    if (simpleTypes != null) {
      _modelSchemaRepository.addSimpleTypes(simpleTypes.getSimpleType());
    }
  }


  /**
   * Finds the entity that declares a simple property type, through the base MetaClass key of
   * _entitiesByProperty, and returns that entity's own base MetaClass; null when either lookup
   * misses.
   */
  public MetaClass getEntityMetaClassForPropertyType(String propertyType) {
    MetaClass abstractTypeMetaClass = getMetaClassForAbstractType(propertyType);

    if (abstractTypeMetaClass != null) {
      MetaEntity metaEntity = (MetaEntity)_entitiesByProperty.get(abstractTypeMetaClass);

      if (metaEntity != null) {
        String entityType = metaEntity.getName();
        MetaClass entityMetaClass = getMetaClassForAbstractType(entityType);

        return entityMetaClass;
      }
    }

    return null;
  }


  public MetaClass getMetaClassForAbstractType(String abstractType) {
    return (MetaClass)_simpleTypesMap.get(abstractType);
  }


  public RelationMetaClass getRelationMetaClassForAbstractType(String abstractType) {
    return (RelationMetaClass)_relationTypesMap.get(abstractType);
  }


  /**
   * Under the map's lock, returns an existing equal MetaClass or stores and returns the new one.
   */
  private MetaClass updateMetaClassSingletonMap(MetaClass newMc) {
    synchronized (_metaClassSingletonMap) {
      MetaClass existingMc = (MetaClass)_metaClassSingletonMap.get(newMc);

      if (existingMc != null) {
        return existingMc;
      }

      _metaClassSingletonMap.put(newMc, newMc);

      return newMc;
    }
  }


  /**
   * For a simple type with a null source, returns the shared base MetaClass; with a source, an
   * interned copy carrying that source and the base's entity links. Composite and relation types
   * yield a new copy with the source on every call and are not interned; unknown names give null.
   */
  public MetaClass createMetaClassForAbstractType(String abstractType, MetaSourceIF source) {
    MetaClass mc = (MetaClass)_simpleTypesMap.get(abstractType);

    if (mc == null) {
      MetaComposite tmpMc = (MetaComposite)_compositeTypesMap.get(abstractType);

      if (tmpMc != null) {
        MetaComposite newComposite = new MetaComposite(tmpMc);
        newComposite.setSource(source);

        return newComposite;
      }
      else {
        RelationMetaClass relationMC = (RelationMetaClass)_relationTypesMap.get(abstractType);

        if (relationMC != null) {
          RelationMetaClass newRMC = new RelationMetaClass(relationMC);
          newRMC.setSource(source);

          return newRMC;
        }
        else {
          return null;
        }
      }
    }

    if (source == null) {
      return mc;
    }

    MetaClass newMc = new MetaClass(mc.getName(), mc.getStorageType(), mc.getAggregationMethod(), mc.getValueSemantic(), mc.getUsageSemantic(),
                                    mc.getEventSemantic(), mc.getCallSemantic(), mc.isReportZero(), mc.getDerivationRule(), source, mc.getUnitType(),
                                    mc.getUnit());

    // The links set by processEntity and updateContainedTypes live on the base, so the copy has to
    // take them over.
    newMc.setContainingEntity(mc.getContainingEntity());
    newMc.setContainedEntities(mc.getContainedEntities());
    newMc.setRelatedEntities(mc.getRelatedEntities());
    newMc.setRecursable(mc.isRecursable());

    return updateMetaClassSingletonMap(newMc);
  }


  /**
   * Same as createMetaClassForAbstractType except that a simple type's copy is named typeName
   * while keeping the abstract type's semantics; with a null source the base keeps the abstract
   * type's name.
   */
  public MetaClass createMetaClassForRelationAbstractType(String abstractType, String typeName, MetaSourceIF source) {
    MetaClass mc = (MetaClass)_simpleTypesMap.get(abstractType);

    if (mc == null) {
      MetaComposite tmpMc = (MetaComposite)_compositeTypesMap.get(abstractType);

      if (tmpMc != null) {
        MetaComposite newComposite = new MetaComposite(tmpMc);
        newComposite.setSource(source);

        return newComposite;
      }
      else {
        RelationMetaClass relationMC = (RelationMetaClass)_relationTypesMap.get(abstractType);

        if (relationMC != null) {
          RelationMetaClass newRMC = new RelationMetaClass(relationMC);
          newRMC.setSource(source);

          return newRMC;
        }
        else {
          return null;
        }
      }
    }

    if (source == null) {
        return mc;
    }

    MetaClass newMc = new MetaClass(typeName, mc.getStorageType(), mc.getAggregationMethod(), mc.getValueSemantic(), mc.getUsageSemantic(),
                                    mc.getEventSemantic(), mc.getCallSemantic(), mc.isReportZero(), mc.getDerivationRule(), source, mc.getUnitType(),
                                    mc.getUnit());

    newMc.setContainingEntity(mc.getContainingEntity());
    newMc.setContainedEntities(mc.getContainedEntities());
    newMc.setRelatedEntities(mc.getRelatedEntities());
    newMc.setRecursable(mc.isRecursable());

    return updateMetaClassSingletonMap(newMc);
  }


  /**
   * Interns under the map's lock, returning an existing equal entity when there is one.
   */
  private ManagedEntity updateManagedEntitySingletonMap(ManagedEntity newMe) {
    synchronized (_managedEntitiesSingletonMap) {
      ManagedEntity existingMe = (ManagedEntity)_managedEntitiesSingletonMap.get(newMe);

      if (existingMe != null) {
        return existingMe;
      }

      _managedEntitiesSingletonMap.put(newMe, newMe);

      return newMe;
    }
  }


  /**
   * Returns null for an unknown type, unlike the map form, which throws.
   */
  public ManagedEntity createManagedEntity(String id, String typeName, MetaSourceIF source) {
    ManagedEntity managedEntity = null;
    MetaClass metaType = createMetaClassForAbstractType(typeName, source);

    if (metaType != null) {
      managedEntity = new ManagedEntity(id, metaType);

      return updateManagedEntitySingletonMap(managedEntity);
    }

    return managedEntity;
  }


  public ManagedEntity createManagedEntity(Map idMap, String typeName, MetaSourceIF source) {
    return createManagedEntity(idMap, typeName, null, source);
  }


  /**
   * With CheckSchema on, checkIdentityKeys may write default values into the caller's idMap before
   * the entity is built, and missing keys are only logged. An unknown type throws
   * IllegalArgumentException.
   */
  public ManagedEntity createManagedEntity(Map idMap, String typeName, String relationAbstractType, MetaSourceIF source) {
    ManagedEntity managedEntity = null;
    MetaClass metaType = null;
    
    if (relationAbstractType != null) {
      metaType = createMetaClassForRelationAbstractType(relationAbstractType, typeName, source);
    }
    else {
      metaType = createMetaClassForAbstractType(typeName, source);
    }

    if (metaType != null) {
      if (_checkSchema) {
        boolean hasAllKeys = checkIdentityKeys(idMap, typeName);
        if (!hasAllKeys)
          Log.err.msg(LOG_TAG, "ManagedEntity:" + typeName + " does not have all the required keys:");
      }

      managedEntity = new ManagedEntity(idMap, metaType);

      return updateManagedEntitySingletonMap(managedEntity);
    }

    throw new IllegalArgumentException("Could not create managed entity. Undefined type: " + typeName);
  }


  /**
   * For each metric present in the metadata, the MetaClass's source type picks the binding scope
   * and the metric name picks its bindings; each binding yields a MetaObject for the given source,
   * with the metric's concrete ID and type taking priority over the binding's. Metrics without
   * metadata, scope or bindings are skipped.
   */
  public Set createMetaObjectsFromMetricType(MetricsType metrics, Metadata metadata, MetaSourceIF source) {
    Set metricMetaObjects = new HashSet();
    Map metaClasses = metadata.getMetaClasses();

    for (Iterator iterI = metrics.getMetric().iterator(); iterI.hasNext();) {
      MetricType metric = (MetricType)iterI.next();
      MetaClass metaClass = (MetaClass)metaClasses.get(metric.getName());

      if (metaClass != null) {
        // Each matched MetaClass needs a source here, since its source type selects the scope.
        String sourceType = metaClass.getSource().getSourceType();
        Map bindingMap = (Map)_mipBindingsScopeMap.get(sourceType);

        if (bindingMap == null) {
          continue;
        }

        List bindingsList = (List)bindingMap.get(metric.getName());

        if (bindingsList == null) {
          continue;
        }

        for (Iterator iterJ = bindingsList.iterator(); iterJ.hasNext();) {
          MetaObject metaObject = (MetaObject)iterJ.next();
          String concreteID = metric.getConcreteID();

          if (concreteID == null) {
            concreteID = metaObject.getID();
          }

          String concreteType = metric.getConcreteType();

          if (concreteType == null) {
            concreteType = metaObject.getIDMetaType();
          }

          MetaObject newMetaObject = createMetaObject(concreteID, concreteType, metric.getName(), source);

          metricMetaObjects.add(newMetaObject);
        }
      }
    }

    return metricMetaObjects;
  }


  /**
   * Writes the containment tree under the type named by Debug.WriteModelSchemaHierarchies to a
   * file in the temp directory; nothing happens when the property is absent or empty.
   */
  public void writeModelSchemaHierarchies() {
    String top = PropertyFile.getString("Debug.WriteModelSchemaHierarchies");

    if ((top != null) && !top.equals("")) {
      try {
        FileWriter domain = showHierarchy("", top);
        domain.close();
      } catch (IOException e) {
        Log.recordException(e, LOG_TAG);
      }
    }
  }


  /**
   * Depth-first walk of contained entity types, one line per child with two more characters of
   * indent per level: top A containing B containing C writes A, then "- B", then "- - C". I/O
   * errors are logged and the shared writer is returned for the caller to close.
   */
  private FileWriter showHierarchy(String indent, String top) {
    indent += "- ";
    
    try {
      if (!createdHierarchyFile) {
        String filename = TmpDir.getTmpDir() + File.separator + top + ".txt";
        fw = new FileWriter(filename);
        fw.write("Writing Hierarchy starting from: " + top + "\n");
        fw.write((new Date()).toString() + "\n\n");
        fw.write(top + "\n");

        createdHierarchyFile = true;
      }

      // A managed entity built just for this supplies the type's contained list; an unknown type
      // gives null and no children.
      ManagedEntity topManagedEntity = createManagedEntity(top, top, null);

      if (topManagedEntity != null) {
        List children = topManagedEntity.getType().getContainedEntities();

        for (int i = 0; i < children.size(); i++) {

          String containedChild = (String)children.get(i);

          fw.write(indent + containedChild + "\n");

          showHierarchy(indent, containedChild);
          fw.flush();
        }
      }
    } catch (IOException e) {
      Log.recordException(e, LOG_TAG);
    }

    return fw;
  }


  /**
   * Throws IllegalArgumentException when the type is not a simple, composite or relation type.
   */
  public MetaObject createMetaObject(String id, String idTypeName, String typeName, MetaSourceIF source) {
    MetaClass metaType = createMetaClassForAbstractType(typeName, source);

    if (metaType == null) {
      throw new IllegalArgumentException("AbtractType: " + typeName + " not defined in repository.");
    }

    return new MetaObject(id, idTypeName, metaType);
  }


  /**
   * Looks in the scope named by the source's type; null when the scope or name is unknown.
   */
  public MIPEntity getMIPEntityByName(String name, MetaSourceIF source) {
    String scopeID = source.getSourceType();
    Map mipEntitiesMap = (Map)_mipEntitiesScopeMap.get(scopeID);

    if (mipEntitiesMap != null) {
      return (MIPEntity)mipEntitiesMap.get(name);
    }

    return null;
  }


  /**
   * Returns a new list in registration order, empty for an unknown scope.
   */
  public List getMIPEntities(MetaSourceIF source) {
    String scopeID = source.getSourceType();

    List result = new LinkedList();

    Map mipEntitiesMap = (Map)_mipEntitiesScopeMap.get(scopeID);

    if (mipEntitiesMap != null)
      for (Iterator iterI = mipEntitiesMap.values().iterator(); iterI.hasNext();) {
        MIPEntity entity = (MIPEntity)iterI.next();

        result.add(entity);
      }

    return result;
  }


  /**
   * Returns a new set of the scope's associations, empty when there are none.
   */
  public Set getMIPAssociations(MetaSourceIF source) {
    String scopeID = source.getSourceType();

    Set result = new HashSet();

    Map mipAssociationsMap = (Map)_mipAssociationsScopeMap.get(scopeID);

    if (mipAssociationsMap != null)
      for (Iterator iterI = mipAssociationsMap.values().iterator(); iterI.hasNext();) {
        MIPAssociation assoc = (MIPAssociation)iterI.next();

        result.add(assoc);
      }

    return result;
  }


  public Set getMIPManagedEntityNames(MetaSourceIF source) {
    String scopeID = source.getSourceType();

    Set result = new HashSet();

    Map mipEntitiesMap = (Map)_mipEntitiesScopeMap.get(scopeID);

    if (mipEntitiesMap != null)
      for (Iterator iterI = mipEntitiesMap.values().iterator(); iterI.hasNext();) {
        MIPEntity entity = (MIPEntity)iterI.next();

        result.add(entity.getName());
      }

    return result;
  }


  /**
   * Builds fresh Metadata with one source-bound MetaClass per binding of the scope, entity
   * property bindings included.
   */
  public Metadata getMIPMetadata(MetaSourceIF source) {
    String scopeID = source.getSourceType();
    Metadata metadata = new Metadata();
    Map bindingsMap = (Map)_mipBindingsScopeMap.get(scopeID);

    if (bindingsMap != null)
      for (Iterator iterI = bindingsMap.values().iterator(); iterI.hasNext();) {
        List bindingsList = (List)iterI.next();

        for (Iterator iterJ = bindingsList.iterator(); iterJ.hasNext();) {
          MetaObject mo = (MetaObject)iterJ.next();
          MetaClass mc = createMetaClassForAbstractType(mo.getMetaType().getName(), source);

          metadata.add(mc);
        }
      }

    return metadata;
  }


  public void addRequiredMetadata(Metadata metadata) {
    _requiredMetadata.add(metadata);
  }


  public Metadata getRequiredMetadata() {
    return _requiredMetadata;
  }


  /**
   * A later instance under the same name replaces the earlier one.
   */
  public void addFlowModelInstance(String name, FlowModel flowModel) {
    if (_flowModels.get(name) != null) {
    }

    _flowModels.put(name, flowModel);
  }


  public FlowModel getFlowModelInstance(String name) {
    FlowModel flowModel = (FlowModel)_flowModels.get(name);

    return flowModel;
  }


  public FlowModelSchema getFlowModelSchema(String name) {
    FlowModelSchema flowModelSchema = (FlowModelSchema)_flowModelSchemas.get(name);

    return flowModelSchema;
  }


  /**
   * These return the live maps, so changes by callers reach the repository.
   */
  public Map getMetaEntityMap() {
    return _metaEntitiesMap;
  }


  public Map getMetaEventMap() {
    return _metaEventsMap;
  }


  public MetaEvent getMetaEvent(String eventType) {
    return (MetaEvent)_metaEventsMap.get(eventType);
  }


  /**
   * Needs setSLOSchema to have been called.
   */
  public Set getSLOExclusiveAbstractTypes() {
    return _sloSchemaRepository.getSLOExclusiveAbstractTypes();
  }


  /**
   * Meta keys come from the schema repository; the contribution, entity and check methods drop
   * them from key sets.
   */
  public boolean isMetaKey(String keyName) {
    return _modelSchemaRepository.getMetaKeySet().contains(keyName);
  }

  
  public Set getMetaKeys() {
    return _modelSchemaRepository.getMetaKeySet();
  }

  public Set getMCEntities() {
      return _modelSchemaRepository.getMCEntitySet();
  }


  public boolean isRecursiveChildKey(String keyName) {
      return _modelSchemaRepository.getRecursiveChildKeySet().contains(keyName);
  }
  
  
  public Set getRecursiveChildKeys() {
      return _modelSchemaRepository.getRecursiveChildKeySet();
  }


  /**
   * Throws IllegalStateException for a type without key info; a key absent from the resolved list
   * counts as not required.
   */
  public boolean isKeyRequired(String entityType, String keyName) {
    EntityContextKeyInfo keyInfo = (EntityContextKeyInfo)_contextKeyInfoMap.get(entityType);

    if (keyInfo == null) {
      throw new IllegalStateException("There is not keyInfo for entity type: " + entityType);
    }

    return keyInfo.isKeyRequired(keyName);
  }


  /**
   * Same lookup as isKeyRequired; null when the key is absent or has no default.
   */
  public String getDefaultValue(String entityType, String keyName) {
    EntityContextKeyInfo keyInfo = (EntityContextKeyInfo)_contextKeyInfoMap.get(entityType);

    if (keyInfo == null) {
      throw new IllegalStateException("There is not keyInfo for entity type: " + entityType);
    }

    return keyInfo.getDefaultValue(keyName);
  }


  public String getEventSemantic(String metricType) {
    MetaClass metaClass = Repository.getInstance().getMetaClassForAbstractType(metricType);

    return (metaClass != null) ? metaClass.getEventSemantic() : null;
  }


  /**
   * Per-entity key data: declared keys, exclusive keys and parents, plus resolved keys and virtual
   * keys computed once on demand. Non-static because resolution reads the outer _contextKeyInfoMap
   * and _virtualKeysMap.
   */
  private class EntityContextKeyInfo {
    private String _entityType;
    private List _keys = new ArrayList();
    private Set _exclusiveKeys = new HashSet();
    private Set _parents = new HashSet();
    private List _resolvedKeys = null;
    private List _virtualKeys = null;


    public EntityContextKeyInfo(String entityType) {
      _entityType = entityType;
    }


    public String getEntityType() {
      return _entityType;
    }


    public Set getParentSet() {
      return _parents;
    }


    public void addParent(String parentEntityType) {
      _parents.add(parentEntityType);
    }


    public List getContextKeyEntries() {
      return _keys;
    }


    public void addContextKeyEntry(ContextKeyEntry entry) {
      _keys.add(entry);
    }


    public void addExclusiveKey(String keyName) {
      _exclusiveKeys.add(keyName);
    }


    public Set getExclusiveKeys() {
      return _exclusiveKeys;
    }


    /**
     * Reads _resolvedKeys directly, so the entry has to be resolved first, which
     * updateContextKeyMapMask does for every entity known during setModelSchema.
     */
    public boolean isKeyRequired(String keyName) {
      int idx = indexOf(_resolvedKeys, keyName);

      if (idx != -1) {
        ContextKeyEntry entry = (ContextKeyEntry)_resolvedKeys.get(idx);

        return entry.isRequired();
      }

      return false;
    }


    public String getDefaultValue(String keyName) {
      int idx = indexOf(_resolvedKeys, keyName);

      if (idx != -1) {
        ContextKeyEntry entry = (ContextKeyEntry)_resolvedKeys.get(idx);

        return entry.getDefaultValue();
      }

      return null;
    }


    public boolean isResolved() {
      return _resolvedKeys != null;
    }


    /**
     * Builds the resolved list, inherited keys first and own keys after. From each parent, keys
     * not exclusive here and not yet present are taken, so the first parent visited wins, in hash
     * set order; own non-exclusive keys replace any inherited entry of the same name and move to
     * the end. Parent [nodeID, port optional] with own [port required] gives [nodeID, port
     * required]. Virtual keys are the own ones followed by each parent's.
     */
    public void resolvedContextKeys() {
      // Both lists are set before parents are visited, so a cycle back to this entity returns the
      // partly built lists instead of resolving again.
      _resolvedKeys = new ArrayList();
      _virtualKeys = new ArrayList();
      
      List list = (List)_virtualKeysMap.get(_entityType);
      
      if (list != null) {
        _virtualKeys.addAll(list);
      }

      if (_parents.size() > 0) {
        for (Iterator iter = _parents.iterator(); iter.hasNext();) {
          String entityType = (String)iter.next();
          EntityContextKeyInfo keyInfo = (EntityContextKeyInfo)_contextKeyInfoMap.get(entityType);
          List keysFromParent = keyInfo.getResolvedContextKeyEntries();
          List virtualKeysFromParent = keyInfo.getVirtualKeys();

          for (int i = 0; i < keysFromParent.size(); i++) {
            ContextKeyEntry entry = (ContextKeyEntry)keysFromParent.get(i);
            String keyName = entry.getKeyName();
            
            if (!_exclusiveKeys.contains(keyName) && (indexOf(_resolvedKeys, entry.getKeyName()) == -1)) {
              _resolvedKeys.add(entry);
            }
          }
          
          _virtualKeys.addAll(virtualKeysFromParent);
        }
      }

      for (int i = 0; i < _keys.size(); i++) {
        ContextKeyEntry entry = (ContextKeyEntry)_keys.get(i);

        if (!_exclusiveKeys.contains(entry.getKeyName())) {
          int idx = indexOf(_resolvedKeys, entry.getKeyName());

          if (idx != -1) {
            _resolvedKeys.remove(idx);
          }

          _resolvedKeys.add(entry);
        }
        else {
          // Own keys listed as exclusive are dropped with a warning.
          Log.warn.msg(LOG_TAG, _entityType + ": " + entry.getKeyName() + " is in exclusive list.");
        }
      }
    }


    /**
     * Linear search by key name; -1 when absent.
     */
    private int indexOf(List keys, String keyName) {
      for (int i = 0; i < keys.size(); i++) {
        ContextKeyEntry entry = (ContextKeyEntry)keys.get(i);

        if (entry.getKeyName().equals(keyName)) {
          return i;
        }
      }

      return -1;
    }


    public List getResolvedContextKeyEntries() {
      if (!isResolved()) {
        resolvedContextKeys();
      }

      return _resolvedKeys;
    }


    public List getVirtualKeys() {
      if (!isResolved()) {
        resolvedContextKeys();
      }

      return _virtualKeys;
    }

  }


  /**
   * Immutable key name, required flag and default; the same entry object is shared by a parent's
   * and its children's resolved lists.
   */
  private static class ContextKeyEntry {
    private String _keyName;
    private boolean _required;
    private String _defaultValue;


    public ContextKeyEntry(String keyName, boolean required, String defaultValue) {
      _keyName = keyName;
      _required = required;
      _defaultValue = defaultValue;
    }


    public String getKeyName() {
      return _keyName;
    }


    public boolean isRequired() {
      return _required;
    }


    public String getDefaultValue() {
      return _defaultValue;
    }

  }

  
  /**
   * @return list of all children entities of a given abstract type, or null if the
   * abstract type is not defined in the repositary.
   */
  public List getChildEntityTypes(String entityType) {  
    MetaClass mc = getMetaClassForAbstractType(entityType);
    
    // Composite types are tried when no simple type has the name.
    if (mc == null) {
        mc = (MetaComposite)_compositeTypesMap.get(entityType);
    }
    
    if (mc == null) {
      return null;
    }
    
    // A copy, so callers can change it without touching the MetaClass's list.
    List list = new ArrayList();
    list.addAll(mc.getContainedEntities());
    
    return list;
  }
    

  /**
   * Collects all descendants by containment, not including the type itself.
   */
  public Set getAllChildEntityTypes(String entityType) {  
    Set set = new HashSet();
    
    getAllChildEntityTypes(entityType, set);
    
    return set;
  }
  
  
  /**
   * The set doubles as the visited set, so a type reachable twice or through a cycle is expanded
   * once; every type reached must be a simple or composite type, as a null child list would be
   * iterated.
   */
  public void getAllChildEntityTypes(String entityType, Set typeSet) {  
    List list = getChildEntityTypes(entityType);

    for (Iterator iter = list.iterator(); iter.hasNext();) {
      String type = (String)iter.next();
      
      if (typeSet.contains(type)) {
        continue;
      }
      
      typeSet.add(type);
      getAllChildEntityTypes(type, typeSet);
    }
  }


  /**
   * Counts occurrences of names; getEqual returns the names seen exactly the given number of
   * times.
   */
  private static class Counter {
    private Map _countMap = new HashMap();


    public Counter() {
    }


    public int getCount(String name) {
      Integer count = (Integer)_countMap.get(name);

      return (count != null) ? count.intValue() : 0;
    }


    public void increase(String name) {
      Integer count = (Integer)_countMap.get(name);

      if (count == null) {
        count = new Integer(1);
      }
      else {
        count = new Integer(count.intValue() + 1);
      }

      _countMap.put(name, count);
    }


    public Set getEqual(int count) {
      HashSet set = new HashSet();

      for (Iterator iter = _countMap.entrySet().iterator(); iter.hasNext();) {
        Map.Entry entry = (Map.Entry)iter.next();
        Integer c = (Integer)entry.getValue();

        if (c.intValue() == count) {
          set.add(entry.getKey());
        }
      }

      return set;
    }

  }


  /**
   * Merges the parent paths of one entity. String nodes found in every path are common; the result
   * starts as the first path's common nodes in order, then each path's run of non-common nodes
   * before a common node becomes a Set inserted before it, or joins the Set already there. Paths
   * [B, D, R] and [C, D, R] give common D and R, then [{B}, D, R], then [{B, C}, D, R].
   */
  private List mergePaths(List paths) {
    Counter counter = new Counter();

    for (Iterator iter = paths.iterator(); iter.hasNext();) {
      List path = (List)iter.next();

      for (Iterator iter2 = path.iterator(); iter2.hasNext();) {
        Object nodeObj = iter2.next();

        if (nodeObj instanceof String) {
          counter.increase((String)nodeObj);
        }
      }
    }

    int n = paths.size();
    Set commonNodes = counter.getEqual(n);
    List firstPath = (List)paths.get(0);
    List mergedPath = new ArrayList();

    for (Iterator iter1 = firstPath.iterator(); iter1.hasNext();) {
      Object obj = iter1.next();

      if (commonNodes.contains(obj)) {
        mergedPath.add(obj);
      }
    }

    for (Iterator iter2 = paths.iterator(); iter2.hasNext();) {
      List path = (List)iter2.next();
      Set currentSet = new HashSet();

      for (Iterator iter21 = path.iterator(); iter21.hasNext();) {
        Object nodeObj = iter21.next();

        if (commonNodes.contains(nodeObj)) {
          if (!currentSet.isEmpty()) {
            int idx = mergedPath.indexOf(nodeObj);
            Set prevSet = null;

            if (idx > 0) {
              Object prevObj = mergedPath.get(idx - 1);

              if (prevObj instanceof Set) {
                prevSet = (Set)prevObj;
              }
            }

            if (prevSet != null) {
              prevSet.addAll(currentSet);
            }
            else {
              mergedPath.add(idx, currentSet);
            }

            currentSet = new HashSet();
          }
        }
        else if (nodeObj instanceof Set) {
          currentSet.addAll((Set)nodeObj);
        }
        else {
          currentSet.add(nodeObj);
        }
      }

      // Non-common nodes after the last common node have nowhere to attach, so such a path throws.
      if (!currentSet.isEmpty()) {
        throw new IllegalStateException("End of path must be Renvolin.Infrastructure.");
      }
    }

    return mergedPath;
  }


  /**
   * Resolves and caches the path of every entity with key info. It only warns, not fails, when a
   * path does not end at Renvolin.Infrastructure.
   */
  private void updatePathMap() {
    for (Iterator iter = _contextKeyInfoMap.keySet().iterator(); iter.hasNext();) {
      String entityType = (String)iter.next();
      // Each path is resolved and cached here; its last element is the root.
      List path = resolveEntityPath(entityType);

      if (!"Renvolin.Infrastructure".equals(path.get(path.size() - 1))) {
          Log.warn.msg(LOG_TAG, entityType + "'s path root is " + path.get(path.size() - 1));
      }
    }
  }


  /**
   * Flattens a path into a set of entity types, expanding Set entries.
   */
  private Set getAllEntityTypes(List path) {
    Set set = new HashSet();

    for (Iterator iter = path.iterator(); iter.hasNext();) {
      Object obj = iter.next();

      if (obj instanceof Set) {
        set.addAll((Set)obj);
      }
      else {
        set.add(obj);
      }
    }

    return set;
  }


  /**
   * Memoized recursion: a type without parents has the path [type]; with one parent, a copy of the
   * parent's path with the type in front; with several, the merge of the copies. A child Server of
   * Node, whose path is [Node, Cluster, R], gets [Server, Node, Cluster, R].
   */
  private List resolveEntityPath(String entityType) {
    List path = (List)_entityPathMap.get(entityType);

    if (path != null) {
      return path;
    }

    Set parentSet = (Set)_entityParentMap.get(entityType);

    if ((parentSet == null) || parentSet.isEmpty()) {
      path = new ArrayList();
    }
    else {
      List parentPaths = new ArrayList();

      for (Iterator iter = parentSet.iterator(); iter.hasNext();) {
        String parentEntityType = (String)iter.next();

        // Copies are needed because add(0, ...) and mergePaths change the list and its Sets, which
        // would otherwise alter the parents' cached paths.
        path = clonePath(resolveEntityPath(parentEntityType));
        parentPaths.add(path);
      }

      if (parentPaths.size() > 1) {
        path = mergePaths(parentPaths);
      }
    }

    path.add(0, entityType);
    _entityPathMap.put(entityType, path);

    return path;
  }


  /**
   * Returns a deep copy of the cached path, or [entityType] for a type with no cached path; it
   * does not resolve anything.
   */
  public List getEntityPath(String entityType) {
      List retPath = null;
      
      List path = (List)_entityPathMap.get(entityType);
      if (path == null) {
          retPath = new ArrayList();
          retPath.add(entityType);
      }
      else {
          retPath = clonePath(path);
      }
      
      return retPath;
  }


  /**
   * Flattens Set entries in their iteration order and reverses the result, so the root comes
   * first: [{B, C}, D, R] gives R, D, then the Set's members in reverse of their iteration order.
   * The flat list is cached and a copy returned.
   */
  public List getEntityPathAsList(String entityType) {
    List path = (List)_entityPathListMap.get(entityType);

    if (path == null) {
      path = new ArrayList();

      for (Iterator iter = getEntityPath(entityType).iterator(); iter.hasNext();) {
        Object obj = iter.next();

        if (obj instanceof Set) {
          path.addAll((Set)obj);
        }
        else {
          path.add(obj);
        }
      }

      Collections.reverse(path);
      _entityPathListMap.put(entityType, path);
    }

    return new ArrayList(path);
  }


  /**
   * Same flattening as getAllEntityTypes, applied to a copied path.
   */
  public Set getEntityTypesInPath(String entityType) {
    Set typeSet = new HashSet();

    for (Iterator iter = getEntityPath(entityType).iterator(); iter.hasNext();) {
      Object value = iter.next();

      if (value instanceof Collection) {
        typeSet.addAll((Collection)value);
      }
      else {
        typeSet.add(value);
      }
    }

    return typeSet;
  }


  /**
   * Copies the list and each Set entry; String nodes are shared.
   */
  public List clonePath(List path) {
    List cloned = new ArrayList();

    for (Iterator iter = path.iterator(); iter.hasNext();) {
      Object obj = iter.next();

      if (obj instanceof Set) {
        Set newSet = new HashSet();
        newSet.addAll((Set)obj);
        obj = newSet;
      }

      cloned.add(obj);
    }

    return cloned;
  }


  /**
   * Only entities built by processEntity are valid.
   */
  public boolean isValidEntityType(String entityType) {
    return _metaEntitiesMap.containsKey(entityType);
  }


  /**
   * These return the stored collections, or null when the entity declared none.
   */
  public Set getMetricKeys(String entityType) {
    return (Set)_metricKeysMap.get(entityType);
  }


  public Set getPropagationKeys(String entityType) {
    return (Set)_propagationKeysMap.get(entityType);
  }


  public List getDisplayKeys(String entityType) {
    return (List)_displayKeysMap.get(entityType);
  }


  /**
   * Resolves lazily, so an unknown type gets empty key info and an empty list.
   */
  public List getVirtualKeys(String entityType) {
    EntityContextKeyInfo keyInfo = getEntityKeyContextInfo(entityType);
    
    return keyInfo.getVirtualKeys();
  }


  /**
   * True when entityType2 is anywhere on entityType1's path, including entityType1 itself and
   * members of merged Sets.
   */
  public boolean isChild(String entityType1, String entityType2) {
    List path = getEntityPath(entityType1);

    for (Iterator iter = path.iterator(); iter.hasNext();) {
      Object obj = iter.next();

      if (obj instanceof Collection) {
        if (((Collection)obj).contains(entityType2)) {
          return true;
        }
      }
      else {
        if (entityType2.equals(obj)) {
          return true;
        }
      }
    }

    return false;
  }


  /**
   * Reads the entity type from the entityTypeID property, then checks each schema property: a
   * missing one is filled through the wrapper's helper when getDefaultPropertyValue yields a
   * value, otherwise it is logged and the result becomes false. A differing property count only
   * logs.
   */
  public boolean checkProperties(ModelManagedEntityWrapper meWrapper) {
    boolean checked = true;
    ManagedEntity me = meWrapper.getManagedEntity();

    String entityType = me.getIDProperty("entityTypeID");

    List propList = getPropertiesByEntityType(entityType);

    for (Iterator iter = propList.iterator(); iter.hasNext();) {
      String propName = (String)iter.next();

      if (meWrapper.getProperty(me, propName) == null) {
        String defaultValue = getDefaultPropertyValue(entityType, propName);

        if (defaultValue != null) {
          meWrapper.getValueObjectPropertyHelper().addDefaultProperty(propName, defaultValue);
        }
        else {
          Log.warn.msg(LOG_TAG, "ManagedEntity (" + entityType + ") has no property: " + propName);
          checked = false;
        }
      }
    }

    if (meWrapper != null && propList != null && meWrapper.getPropertyMap() != null && propList.size()!=meWrapper.getPropertyMap().size()) {
        Log.warn.msg(LOG_TAG, "ManagedEntity properties does not match with schema definition of :" + entityType);

          if (_trace) {
              Log.err.msg(LOG_TAG, "Size of properties:" + propList.size() + " and size of wrapper:" + meWrapper.getPropertyMap().size());
              Log.err.msg(LOG_TAG, "Wrapper properties :" + meWrapper.getPropertyMap());
          }
    }

    return checked;
  }


  /**
   * Checks identity keys other than topology keys; a missing one gets the entity's default written
   * into idMap, otherwise it is logged and the result is false. getDefaultValue throws
   * IllegalStateException for a type without key info.
   */
  public boolean checkIdentityKeys(Map idMap, String entityType) {
    boolean allKeysSet = true;

    Set keys = getEntityIdentityKeys(entityType);

    keys.removeAll(getTopologyKeys());

    for (Iterator iter = keys.iterator(); iter.hasNext();) {
      String key = (String)iter.next();

      if (idMap.get(key) == null) {
        String defaultValue = getDefaultValue(entityType, key);

        if (defaultValue != null) {
          idMap.put(key, defaultValue);
        } else {
          Log.warn.msg(LOG_TAG, "ManagedEntity (" + entityType + ") has no key: " + key);
          allKeysSet = false;
        }
      }
    }

    return allKeysSet;
  }


  /**
   * Compares only counts: the entity's property keys other than topology and meta keys against
   * getEntityKeys. Removing through the key set view changes the copied map, not the entity's own.
   */
  public boolean checkEntityKeys(ManagedEntity me) {
    boolean b = true;

    Map idMap = new HashMap(me.getPropertyMap());

    String entityType = (String)idMap.get("entityTypeID");
      
    if (idMap == null || idMap.isEmpty())
      return b;

    Set idMapSet = idMap.keySet();

    idMapSet.removeAll(getTopologyKeys());
    idMapSet.removeAll(getMetaKeys());

    Set keys = getEntityKeys(entityType);
      
    if (keys!=null && keys.size() != idMapSet.size()) {
      Log.warn.msg(LOG_TAG, "ManagedEntity keys does not match with schema definition of :" + entityType);
      
      if (_trace) {
          Log.err.msg(LOG_TAG, "Size of keys:" + keys.size() + " and size of idMap:" + idMap.size());
          Log.err.msg(LOG_TAG, "Schema keys :" + keys);
          Log.err.msg(LOG_TAG, "idMap keys :" + idMap.keySet());
      }
      b = false;
    }
  
    return b;
  }


  /**
   * Unions the masks of every entity on the path, then drops meta and topology keys; types without
   * a mask add nothing. With masks Server {serverName, nodeID} and Node {nodeID, clusterID},
   * nodeID and clusterID being topology keys, the result is serverName.
   */
  public Set getEntityKeys(String entityType) {
    Set keySet = new HashSet();

    List path = getEntityPath(entityType);
    Set entityTypeSet = getAllEntityTypes(path);	

    for (Iterator iter = entityTypeSet.iterator(); iter.hasNext();) {
      Object obj = iter.next();

      if (obj instanceof Set) {
        for (Iterator iter2 = ((Set)obj).iterator(); iter2.hasNext();) {
          String eType = (String)iter2.next();
        
          Map keyMap = getContextKeyMaskByEntityType(eType);
          
          if (keyMap != null) {
        	  Set keys = keyMap.keySet();
        	  keySet.addAll(keys);
          }
        }
      }
      else {
        String eType = (String)obj;
        Map keyMap = getContextKeyMaskByEntityType(eType);
         if (keyMap != null) {
        	 Set keys = keyMap.keySet();
        	 keySet.addAll(keys);  
         }
      }
    }
    
    keySet.removeAll(getMetaKeys());
    keySet.removeAll(getTopologyKeys());

    return keySet;
  }


  /**
   * Direct super type, or null.
   */
  public String getSuperEntityType(String entityType) {
    return (String)_superEntityMap.get(entityType);
  }


  /**
   * Walks the extends chain nearest first: C extends B extends A gives [B, A].
   */
  public List getSuperEntityTypes(String entityType) {
    List list = new ArrayList();
    String type = entityType;

    while (true) {
      type = getSuperEntityType(type);

      if (type == null) break;

      list.add(type);
    }

    return list;
  }


  /**
   * Returns the type itself and all of its transitive subtypes.
   */
  public Set getSubEntityTypes(String entityType) {
    Set set = new HashSet();

    getSubEntityTypes(entityType, set);

    return set;
  }


  public Set getSubEntityTypes(List entityTypes) {
      Set set = new HashSet();

      for (Iterator iter = entityTypes.iterator(); iter.hasNext();) {
          String entityType = (String)iter.next();
          getSubEntityTypes(entityType, set);
      }

      return set;
  }


  /**
   * Adds subtypes depth-first, then the type itself.
   */
  private void getSubEntityTypes(String entityType, Set set) {
    Set subEntities = (Set)_subEntityMap.get(entityType);

    if (subEntities != null) {
      for (Iterator iter = subEntities.iterator(); iter.hasNext();) {
        String subEntityType = (String)iter.next();

        getSubEntityTypes(subEntityType, set);
      }
    }
    set.add(entityType);
  }


  public String getDefaultPropertyValue(String entityType, String propertyName) {
    MetaEntity metaEntity = (MetaEntity)_metaEntitiesMap.get(entityType);

    if (metaEntity == null) {
      return null;
    }

    Map propMap = metaEntity.getProperties();
    MetaProperty metaProp = (MetaProperty)propMap.get(_simpleTypesMap.get(propertyName));

    if (metaProp != null) {
      return null;
    }

    return null;
  }


  /**
   * Relation property names of an entity: the live set, or null.
   */
  public Set getRelationProperty(String entityType) {
      return (Set)_relationByEntity.get(entityType);
  }
  

  public Map getRelationProperties() {
      return _relationByEntity;
  }
  

  /**
   * Resolves a bare property name to the qualified name the entity holds, trying the entity's own
   * prefix and then each super type's, nearest first; inherited names are in the entity's map
   * because processEntity copied them. For Server extending Base, Port tries Server.Port, then
   * Base.Port; null if neither is held.
   */
  public String getValidProperty(String entityType, String propName) {
    Map properties = (Map)_propertiesByEntity.get(entityType);
    String newPropName = entityType + "." + propName;

    if (properties != null) {
      if (properties.containsKey(newPropName)) {
        return newPropName;
      }

      List superEntities = getSuperEntityTypes(entityType);

      for (Iterator iter = superEntities.iterator(); iter.hasNext();) {
        String superEntityType = (String)iter.next();

        newPropName = superEntityType + "." + propName;

        if (properties.containsKey(newPropName)) {
          return newPropName;
        }
      }
    }

    return null;
  }


  public Set getEntityTypesByRelationProperty() {
    return _relationByEntity.keySet();
  }


  /**
   * Same union as getEntityIdentityKeys, for the fixed type Relation.
   */
  public Set geRelationtEntityIdentityKeys() {
    Set keySet = new HashSet();

    List path = getEntityPath("Relation");

    for (Iterator iter = path.iterator(); iter.hasNext();) {
        Object obj = iter.next();

        if (obj instanceof Set) {
            for (Iterator iter2 = ((Set)obj).iterator(); iter2.hasNext();) {
                String eType = (String)iter2.next();
                Set keys = getEntityContributionKeys(eType);

               keySet.addAll(keys);
            }
        }
        else {
            String eType = (String)obj;
            Set keys = getEntityContributionKeys(eType);

            keySet.addAll(keys);
            }
    }

    return keySet;
  }


  /**
   * Shared fixed-size list; callers cannot add or remove.
   */
  public Collection getTopologyKeys() {
    return _topoKeys;
  }


  public Collection getTopologyAndAdminKeys() {
    return _topoAndAdminKeys;
  }


  /**
   * Builds a query predicate: the context entries selected for the type's identity keys, plus
   * entityTypeID. A type with no identity keys, or a context holding none of them, throws
   * IllegalArgumentException; missing contribution keys are only logged.
   */
  public Map getQueryPredicateByType(Map context, String entityType) {
    Set keys = getEntityIdentityKeys(entityType);
    Set contributeKeys = getEntityContributionKeys(entityType);

    if (keys.size() == 0) {
        throw new IllegalArgumentException("Unknonw type " + entityType);
    }
    
    Map result = Util.getSelectedProperties(context, keys, Collections.EMPTY_SET);
    Map check = Util.getSelectedProperties(context, contributeKeys, Collections.EMPTY_SET);

    if (result.size() == 0) {
      throw new IllegalArgumentException("No identity keys " + keys + " found in context " + context);
    }

    if (check.size() == 0) {
      Log.err.msg(LOG_TAG, "No contribution keys " + contributeKeys + " found in context " + context);
    }

    // Added after the emptiness check, so the type entry cannot satisfy it.
    result.put("entityTypeID", entityType);

    return result;
  }

}
