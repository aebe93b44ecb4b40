/*
 * Builds instances of a fixed set of XML-bound content interfaces and supplies the grammar
 * information that the JAXB runtime reads to bind them. Every create method passes its interface's
 * Class object to newInstance and casts the result back to that interface, so all object creation
 * goes through the one inherited newInstance path. The constructor hands the superclass a
 * GrammarInfoImpl with two lookups: getDefaultImplementation reads the static
 * interface-to-implementation map filled by the static initializer, and getRootElement maps a
 * namespace URI and local name to the implementation class for that document root. getProbePoints
 * lists the same 25 root pairs, in the same order, that getRootElement tests.
 */
package com.renvolin.xmlbinding.xsd;

import com.sun.xml.bind.DefaultJAXBContextImpl;
import com.sun.xml.bind.GrammarInfo;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;

/**
 * Declares no instance fields of its own, and every instance reads the one static implementation
 * map, so two factories in the same class loader resolve any interface to the same implementation
 * class. The newInstance, getProperty and setProperty overrides add no behaviour and only forward
 * to DefaultJAXBContextImpl, leaving instance creation and property handling to the superclass.
 */
public class ObjectFactory extends DefaultJAXBContextImpl {

    // maps each content interface to its implementation class
    private static HashMap defaultImplementations = new HashMap();

    /**
     * Each construction builds a fresh GrammarInfoImpl, but that object has no fields: both of its
     * lookups read only the static map or fixed string constants, so every factory gets a grammar
     * that answers identically. Class initialization, which finishes the static initializer,
     * happens before this constructor can run, so the map is already full when the superclass
     * first receives the grammar.
     */
    public ObjectFactory() {
        // This is the only place in the class where the grammar is handed to the superclass, so it
        // is the link that makes the static map and the root element tests reachable from the JAXB
        // runtime.
        super(new GrammarInfoImpl());
    }

    /**
     * Each create method below calls newInstance as a virtual call, so a subclass that overrides
     * it intercepts creation for all 254 interfaces at once. Here it only forwards; a
     * JAXBException from the superclass reaches the create method and then its caller unchanged,
     * because none of them catch it.
     */
    public Object newInstance(Class javaContentInterface)
            throws JAXBException {
        // The interface is passed on unchanged, so an interface the static map lacks still reaches
        // the superclass; the map lookup in getDefaultImplementation yields null for such an
        // interface.
        return super.newInstance(javaContentInterface);
    }

    /**
     * Property reads go to the superclass with the name unchanged; nothing here filters names or
     * supplies defaults, so an unsupported name surfaces as whatever PropertyException the
     * superclass throws.
     */
    public Object getProperty(String name)
            throws PropertyException {
        return super.getProperty(name);
    }

    /**
     * Property writes are forwarded unchanged, with no check on name or value in this class, so
     * the accepted names and the handling of a null value are both decided by
     * DefaultJAXBContextImpl.
     */
    public void setProperty(String name, Object value)
            throws PropertyException {
        super.setProperty(name, value);
    }

    /**
     * MIPsType and MIPType, made by createMIPType, are separate interfaces that differ only by the
     * letter s; the map sends them to MIPsTypeImpl and MIPTypeImpl, so picking the wrong method
     * returns a different type.
     */
    public MIPsType createMIPsType()
            throws JAXBException {
        // The cast is checked at run time and succeeds only when the object from newInstance
        // implements MIPsType; the static map pairs that interface with MIPsTypeImpl. Every create
        // method follows this same shape: the Class literal in the call and the cast target name
        // the same interface, so a change to one must be copied to the other.
        return (MIPsType)newInstance(com.renvolin.xmlbinding.xsd.MIPsType.class);
    }

    /**
     * DBConfigType and DbConfig are separate interfaces with separate implementations,
     * DBConfigTypeImpl and DbConfigImpl. getRootElement returns DbConfigImpl, never
     * DBConfigTypeImpl, for the dbConfig root pair, so this type is not produced for a document
     * whose root is that element.
     */
    public DBConfigType createDBConfigType()
            throws JAXBException {
        return (DBConfigType)newInstance(com.renvolin.xmlbinding.xsd.DBConfigType.class);
    }

    public VirtualKeyType createVirtualKeyType()
            throws JAXBException {
        return (VirtualKeyType)newInstance(com.renvolin.xmlbinding.xsd.VirtualKeyType.class);
    }

    /**
     * For a nested interface the method name joins the outer and inner type names, the pattern
     * every nested interface here follows. The map pairs EntityRuleType.CreateExternalEntity with
     * the nested class EntityRuleTypeImpl.CreateExternalEntityImpl, so its implementation sits
     * inside the implementation of the enclosing interface.
     */
    public com.renvolin.xmlbinding.xsd.EntityRuleType.CreateExternalEntity createEntityRuleTypeCreateExternalEntity()
            throws JAXBException {
        return (com.renvolin.xmlbinding.xsd.EntityRuleType.CreateExternalEntity)newInstance(com.renvolin.xmlbinding.xsd.EntityRuleType.CreateExternalEntity.class);
    }

    /**
     * ModelSchema is one of the 25 interfaces whose implementation getRootElement can return, here
     * for the modelSchema pair. ModelSchemaType, made by createModelSchemaType, is a separate
     * interface mapped to ModelSchemaTypeImpl and is never returned as a root.
     */
    public ModelSchema createModelSchema()
            throws JAXBException {
        return (ModelSchema)newInstance(com.renvolin.xmlbinding.xsd.ModelSchema.class);
    }

    /**
     * AnalysisSchemaImpl is what getRootElement returns for the analysisSchema pair;
     * AnalysisSchemaType, from createAnalysisSchemaType, maps to its own AnalysisSchemaTypeImpl
     * and is not a root.
     */
    public AnalysisSchema createAnalysisSchema()
            throws JAXBException {
        return (AnalysisSchema)newInstance(com.renvolin.xmlbinding.xsd.AnalysisSchema.class);
    }

    public MatchEntryType createMatchEntryType()
            throws JAXBException {
        return (MatchEntryType)newInstance(com.renvolin.xmlbinding.xsd.MatchEntryType.class);
    }

    public RelationKeyMapType createRelationKeyMapType()
            throws JAXBException {
        return (RelationKeyMapType)newInstance(com.renvolin.xmlbinding.xsd.RelationKeyMapType.class);
    }

    public ContextKeyType createContextKeyType()
            throws JAXBException {
        return (ContextKeyType)newInstance(com.renvolin.xmlbinding.xsd.ContextKeyType.class);
    }

    public EntityActionType createEntityActionType()
            throws JAXBException {
        return (EntityActionType)newInstance(com.renvolin.xmlbinding.xsd.EntityActionType.class);
    }

    /**
     * Vertex, XmlGraphVertex, XmlFlowNodeGraphVertex and PersistVertex are four separate
     * interfaces with four separate implementation classes in the map, and none of them is
     * returned by getRootElement.
     */
    public Vertex createVertex()
            throws JAXBException {
        return (Vertex)newInstance(com.renvolin.xmlbinding.xsd.Vertex.class);
    }

    /**
     * PersistFlowModelImpl is returned by getRootElement for a root pair whose URI is the empty
     * string literal, a form used by just one other root, PersistGraph.
     */
    public PersistFlowModel createPersistFlowModel()
            throws JAXBException {
        return (PersistFlowModel)newInstance(com.renvolin.xmlbinding.xsd.PersistFlowModel.class);
    }

    /**
     * ConditionalType is a top-level interface mapped to ConditionalTypeImpl; the nested
     * EntityRuleType.Conditional, from createEntityRuleTypeConditional, is a different key mapped
     * to EntityRuleTypeImpl.ConditionalImpl.
     */
    public ConditionalType createConditionalType()
            throws JAXBException {
        return (ConditionalType)newInstance(com.renvolin.xmlbinding.xsd.ConditionalType.class);
    }

    /**
     * FlowNodeSchemaListType, FlowNodeSchemasType, FlowNodeSchemaType and XmlFlowNodeSchema are
     * four separate keys in the map, each with its own implementation class, so their create
     * methods are not interchangeable.
     */
    public FlowNodeSchemaListType createFlowNodeSchemaListType()
            throws JAXBException {
        return (FlowNodeSchemaListType)newInstance(com.renvolin.xmlbinding.xsd.FlowNodeSchemaListType.class);
    }

    public RelatedEntitiesType createRelatedEntitiesType()
            throws JAXBException {
        return (RelatedEntitiesType)newInstance(com.renvolin.xmlbinding.xsd.RelatedEntitiesType.class);
    }

    public DriverType createDriverType()
            throws JAXBException {
        return (DriverType)newInstance(com.renvolin.xmlbinding.xsd.DriverType.class);
    }

    /**
     * SLODefsImpl is returned by getRootElement for the SLODefs pair. That pair's namespace
     * differs from the one used for SLOSchema, so the two roots do not collide even though both
     * local names start with SLO.
     */
    public SLODefs createSLODefs()
            throws JAXBException {
        return (SLODefs)newInstance(com.renvolin.xmlbinding.xsd.SLODefs.class);
    }

    public MetricType createMetricType()
            throws JAXBException {
        return (MetricType)newInstance(com.renvolin.xmlbinding.xsd.MetricType.class);
    }

    public MIPPropertiesType createMIPPropertiesType()
            throws JAXBException {
        return (MIPPropertiesType)newInstance(com.renvolin.xmlbinding.xsd.MIPPropertiesType.class);
    }

    public KeyValueType createKeyValueType()
            throws JAXBException {
        return (KeyValueType)newInstance(com.renvolin.xmlbinding.xsd.KeyValueType.class);
    }

    /**
     * DescriptionsImpl is returned for the descriptions root pair. DescriptionsType and
     * DescriptionType, made by their own create methods, map to DescriptionsTypeImpl and
     * DescriptionTypeImpl and are never returned as roots.
     */
    public Descriptions createDescriptions()
            throws JAXBException {
        return (Descriptions)newInstance(com.renvolin.xmlbinding.xsd.Descriptions.class);
    }

    public MatchPatternType createMatchPatternType()
            throws JAXBException {
        return (MatchPatternType)newInstance(com.renvolin.xmlbinding.xsd.MatchPatternType.class);
    }

    /**
     * ResultCondition shares its root namespace with ModelingRules, so getRootElement needs the
     * local name to tell them apart: resultCondition yields ResultConditionImpl.
     * ResultConditionType, from createResultConditionType, is a separate key mapped to
     * ResultConditionTypeImpl.
     */
    public ResultCondition createResultCondition()
            throws JAXBException {
        return (ResultCondition)newInstance(com.renvolin.xmlbinding.xsd.ResultCondition.class);
    }

    /**
     * ConfigSchemaImpl is returned for the configSchema root pair; ConfigSchemaType, made by
     * createConfigSchemaType, maps to ConfigSchemaTypeImpl and has no root pair.
     */
    public ConfigSchema createConfigSchema()
            throws JAXBException {
        return (ConfigSchema)newInstance(com.renvolin.xmlbinding.xsd.ConfigSchema.class);
    }

    public SLOContextKeysMaskType createSLOContextKeysMaskType()
            throws JAXBException {
        return (SLOContextKeysMaskType)newInstance(com.renvolin.xmlbinding.xsd.SLOContextKeysMaskType.class);
    }

    /**
     * ModelDescriptorType is not a root; the root for the modelDescriptor pair is the separate
     * interface ModelDescriptor, whose implementation is ModelDescriptorImpl.
     */
    public ModelDescriptorType createModelDescriptorType()
            throws JAXBException {
        return (ModelDescriptorType)newInstance(com.renvolin.xmlbinding.xsd.ModelDescriptorType.class);
    }

    /**
     * EntityQueryType is a top-level key mapped to EntityQueryTypeImpl; the nested
     * EntityRuleType.EntityQuery, made by createEntityRuleTypeEntityQuery, is a different key
     * mapped to EntityRuleTypeImpl.EntityQueryImpl.
     */
    public EntityQueryType createEntityQueryType()
            throws JAXBException {
        return (EntityQueryType)newInstance(com.renvolin.xmlbinding.xsd.EntityQueryType.class);
    }

    public MetricEntitiesType createMetricEntitiesType()
            throws JAXBException {
        return (MetricEntitiesType)newInstance(com.renvolin.xmlbinding.xsd.MetricEntitiesType.class);
    }

    public ResultConditionType createResultConditionType()
            throws JAXBException {
        return (ResultConditionType)newInstance(com.renvolin.xmlbinding.xsd.ResultConditionType.class);
    }

    public EventAttributeType createEventAttributeType()
            throws JAXBException {
        return (EventAttributeType)newInstance(com.renvolin.xmlbinding.xsd.EventAttributeType.class);
    }

    /**
     * EntityMatchConfigType, EntityMatchConfigsType and EntityMatchConfigs are three separate
     * keys; only EntityMatchConfigsImpl is returned by getRootElement, for the entityMatchConfigs
     * pair.
     */
    public EntityMatchConfigType createEntityMatchConfigType()
            throws JAXBException {
        return (EntityMatchConfigType)newInstance(com.renvolin.xmlbinding.xsd.EntityMatchConfigType.class);
    }

    public DirEntry createDirEntry()
            throws JAXBException {
        return (DirEntry)newInstance(com.renvolin.xmlbinding.xsd.DirEntry.class);
    }

    public ArchiveEntry createArchiveEntry()
            throws JAXBException {
        return (ArchiveEntry)newInstance(com.renvolin.xmlbinding.xsd.ArchiveEntry.class);
    }

    public ComponentModelManagerType createComponentModelManagerType()
            throws JAXBException {
        return (ComponentModelManagerType)newInstance(com.renvolin.xmlbinding.xsd.ComponentModelManagerType.class);
    }

    public XmlFlowNodeGraphVertex createXmlFlowNodeGraphVertex()
            throws JAXBException {
        return (XmlFlowNodeGraphVertex)newInstance(com.renvolin.xmlbinding.xsd.XmlFlowNodeGraphVertex.class);
    }

    public FlowModelsType createFlowModelsType()
            throws JAXBException {
        return (FlowModelsType)newInstance(com.renvolin.xmlbinding.xsd.FlowModelsType.class);
    }

    /**
     * ModelingRulesImpl is returned for the modelingRules pair, which shares its namespace URI
     * with resultCondition, so a change to that URI must be made in both tests in getRootElement
     * and both entries in getProbePoints.
     */
    public ModelingRules createModelingRules()
            throws JAXBException {
        return (ModelingRules)newInstance(com.renvolin.xmlbinding.xsd.ModelingRules.class);
    }

    public ServiceModelManagerType createServiceModelManagerType()
            throws JAXBException {
        return (ServiceModelManagerType)newInstance(com.renvolin.xmlbinding.xsd.ServiceModelManagerType.class);
    }

    /**
     * ClassPaths and ClassPath, made by createClassPath, are separate keys mapped to
     * ClassPathsImpl and ClassPathImpl; neither is a root.
     */
    public ClassPaths createClassPaths()
            throws JAXBException {
        return (ClassPaths)newInstance(com.renvolin.xmlbinding.xsd.ClassPaths.class);
    }

    /**
     * DBMSConfigsType and DBMSConfigType, made by createDBMSConfigType, differ only by the letter
     * s and map to different implementations, DBMSConfigsTypeImpl and DBMSConfigTypeImpl.
     */
    public DBMSConfigsType createDBMSConfigsType()
            throws JAXBException {
        return (DBMSConfigsType)newInstance(com.renvolin.xmlbinding.xsd.DBMSConfigsType.class);
    }

    public DBDefinitionType createDBDefinitionType()
            throws JAXBException {
        return (DBDefinitionType)newInstance(com.renvolin.xmlbinding.xsd.DBDefinitionType.class);
    }

    public ManagedEntityPredicateType createManagedEntityPredicateType()
            throws JAXBException {
        return (ManagedEntityPredicateType)newInstance(com.renvolin.xmlbinding.xsd.ManagedEntityPredicateType.class);
    }

    public XmlFlowModelSchema createXmlFlowModelSchema()
            throws JAXBException {
        return (XmlFlowModelSchema)newInstance(com.renvolin.xmlbinding.xsd.XmlFlowModelSchema.class);
    }

    /**
     * GraphOperationsImpl is returned for the graphOperations root pair. GraphOperationsType and
     * GraphOperation are separate keys with their own implementations and are not roots.
     */
    public GraphOperations createGraphOperations()
            throws JAXBException {
        return (GraphOperations)newInstance(com.renvolin.xmlbinding.xsd.GraphOperations.class);
    }

    public MIPRelationsType createMIPRelationsType()
            throws JAXBException {
        return (MIPRelationsType)newInstance(com.renvolin.xmlbinding.xsd.MIPRelationsType.class);
    }

    public AppDirectory createAppDirectory()
            throws JAXBException {
        return (AppDirectory)newInstance(com.renvolin.xmlbinding.xsd.AppDirectory.class);
    }

    public FlowModelSchemaType createFlowModelSchemaType()
            throws JAXBException {
        return (FlowModelSchemaType)newInstance(com.renvolin.xmlbinding.xsd.FlowModelSchemaType.class);
    }

    public ServiceModelManagersType createServiceModelManagersType()
            throws JAXBException {
        return (ServiceModelManagersType)newInstance(com.renvolin.xmlbinding.xsd.ServiceModelManagersType.class);
    }

    public TargetEntityType createTargetEntityType()
            throws JAXBException {
        return (TargetEntityType)newInstance(com.renvolin.xmlbinding.xsd.TargetEntityType.class);
    }

    public ClassPath createClassPath()
            throws JAXBException {
        return (ClassPath)newInstance(com.renvolin.xmlbinding.xsd.ClassPath.class);
    }

    public EntityTypes createEntityTypes()
            throws JAXBException {
        return (EntityTypes)newInstance(com.renvolin.xmlbinding.xsd.EntityTypes.class);
    }

    public ComponentModelManagersType createComponentModelManagersType()
            throws JAXBException {
        return (ComponentModelManagersType)newInstance(com.renvolin.xmlbinding.xsd.ComponentModelManagersType.class);
    }

    public XmlMetaClass createXmlMetaClass()
            throws JAXBException {
        return (XmlMetaClass)newInstance(com.renvolin.xmlbinding.xsd.XmlMetaClass.class);
    }

    public FileEntry createFileEntry()
            throws JAXBException {
        return (FileEntry)newInstance(com.renvolin.xmlbinding.xsd.FileEntry.class);
    }

    public ParameterDefsType createParameterDefsType()
            throws JAXBException {
        return (ParameterDefsType)newInstance(com.renvolin.xmlbinding.xsd.ParameterDefsType.class);
    }

    public FlowDomainKeysType createFlowDomainKeysType()
            throws JAXBException {
        return (FlowDomainKeysType)newInstance(com.renvolin.xmlbinding.xsd.FlowDomainKeysType.class);
    }

    public PropertyType createPropertyType()
            throws JAXBException {
        return (PropertyType)newInstance(com.renvolin.xmlbinding.xsd.PropertyType.class);
    }

    /**
     * DependencyGraphImpl is returned for the dependencyGraph root pair; DependencyGraphType, from
     * createDependencyGraphType, maps to DependencyGraphTypeImpl and is not a root.
     */
    public DependencyGraph createDependencyGraph()
            throws JAXBException {
        return (DependencyGraph)newInstance(com.renvolin.xmlbinding.xsd.DependencyGraph.class);
    }

    /**
     * ConfigurationImpl is returned for the configuration root pair; ConfigurationType, from
     * createConfigurationType, is a separate key mapped to ConfigurationTypeImpl.
     */
    public Configuration createConfiguration()
            throws JAXBException {
        return (Configuration)newInstance(com.renvolin.xmlbinding.xsd.Configuration.class);
    }

    public UsersType createUsersType()
            throws JAXBException {
        return (UsersType)newInstance(com.renvolin.xmlbinding.xsd.UsersType.class);
    }

    public ModelGraph createModelGraph()
            throws JAXBException {
        return (ModelGraph)newInstance(com.renvolin.xmlbinding.xsd.ModelGraph.class);
    }

    public AnalysisDataColumnsType createAnalysisDataColumnsType()
            throws JAXBException {
        return (AnalysisDataColumnsType)newInstance(com.renvolin.xmlbinding.xsd.AnalysisDataColumnsType.class);
    }

    public EntityEventType createEntityEventType()
            throws JAXBException {
        return (EntityEventType)newInstance(com.renvolin.xmlbinding.xsd.EntityEventType.class);
    }

    public DescriptionsType createDescriptionsType()
            throws JAXBException {
        return (DescriptionsType)newInstance(com.renvolin.xmlbinding.xsd.DescriptionsType.class);
    }

    public AnalysesType createAnalysesType()
            throws JAXBException {
        return (AnalysesType)newInstance(com.renvolin.xmlbinding.xsd.AnalysesType.class);
    }

    public EventAttributesType createEventAttributesType()
            throws JAXBException {
        return (EventAttributesType)newInstance(com.renvolin.xmlbinding.xsd.EventAttributesType.class);
    }

    public FlowModelType createFlowModelType()
            throws JAXBException {
        return (FlowModelType)newInstance(com.renvolin.xmlbinding.xsd.FlowModelType.class);
    }

    public DriversType createDriversType()
            throws JAXBException {
        return (DriversType)newInstance(com.renvolin.xmlbinding.xsd.DriversType.class);
    }

    public UserType createUserType()
            throws JAXBException {
        return (UserType)newInstance(com.renvolin.xmlbinding.xsd.UserType.class);
    }

    public MIPEntityType createMIPEntityType()
            throws JAXBException {
        return (MIPEntityType)newInstance(com.renvolin.xmlbinding.xsd.MIPEntityType.class);
    }

    public ContextKeySetType createContextKeySetType()
            throws JAXBException {
        return (ContextKeySetType)newInstance(com.renvolin.xmlbinding.xsd.ContextKeySetType.class);
    }

    public DescriptionType createDescriptionType()
            throws JAXBException {
        return (DescriptionType)newInstance(com.renvolin.xmlbinding.xsd.DescriptionType.class);
    }

    public ModelProfilesType createModelProfilesType()
            throws JAXBException {
        return (ModelProfilesType)newInstance(com.renvolin.xmlbinding.xsd.ModelProfilesType.class);
    }

    public CachePolicyType createCachePolicyType()
            throws JAXBException {
        return (CachePolicyType)newInstance(com.renvolin.xmlbinding.xsd.CachePolicyType.class);
    }

    public MIPEntityKeyType createMIPEntityKeyType()
            throws JAXBException {
        return (MIPEntityKeyType)newInstance(com.renvolin.xmlbinding.xsd.MIPEntityKeyType.class);
    }

    public MIPEntityKeyValuesType createMIPEntityKeyValuesType()
            throws JAXBException {
        return (MIPEntityKeyValuesType)newInstance(com.renvolin.xmlbinding.xsd.MIPEntityKeyValuesType.class);
    }

    public SLOEntityType createSLOEntityType()
            throws JAXBException {
        return (SLOEntityType)newInstance(com.renvolin.xmlbinding.xsd.SLOEntityType.class);
    }

    public NameValue createNameValue()
            throws JAXBException {
        return (NameValue)newInstance(com.renvolin.xmlbinding.xsd.NameValue.class);
    }

    public MIPEntitiesType createMIPEntitiesType()
            throws JAXBException {
        return (MIPEntitiesType)newInstance(com.renvolin.xmlbinding.xsd.MIPEntitiesType.class);
    }

    public XmlFlowModel createXmlFlowModel()
            throws JAXBException {
        return (XmlFlowModel)newInstance(com.renvolin.xmlbinding.xsd.XmlFlowModel.class);
    }

    public MethodCall createMethodCall()
            throws JAXBException {
        return (MethodCall)newInstance(com.renvolin.xmlbinding.xsd.MethodCall.class);
    }

    /**
     * CallGraphType maps to CallGraphTypeImpl; the root for the callGraph pair is the separate
     * interface CallGraph, built by createCallGraph.
     */
    public CallGraphType createCallGraphType()
            throws JAXBException {
        return (CallGraphType)newInstance(com.renvolin.xmlbinding.xsd.CallGraphType.class);
    }

    /**
     * DBSchemaType and DbSchema differ only in letter case, yet they are separate keys with
     * separate implementations; only DbSchemaImpl is returned by getRootElement, for the dbSchema
     * pair.
     */
    public DBSchemaType createDBSchemaType()
            throws JAXBException {
        return (DBSchemaType)newInstance(com.renvolin.xmlbinding.xsd.DBSchemaType.class);
    }

    public VertexAttr createVertexAttr()
            throws JAXBException {
        return (VertexAttr)newInstance(com.renvolin.xmlbinding.xsd.VertexAttr.class);
    }

    public Filter createFilter()
            throws JAXBException {
        return (Filter)newInstance(com.renvolin.xmlbinding.xsd.Filter.class);
    }

    public EntryType createEntryType()
            throws JAXBException {
        return (EntryType)newInstance(com.renvolin.xmlbinding.xsd.EntryType.class);
    }

    public ParentChildrenMappingType createParentChildrenMappingType()
            throws JAXBException {
        return (ParentChildrenMappingType)newInstance(com.renvolin.xmlbinding.xsd.ParentChildrenMappingType.class);
    }

    public XmlGraphVertex createXmlGraphVertex()
            throws JAXBException {
        return (XmlGraphVertex)newInstance(com.renvolin.xmlbinding.xsd.XmlGraphVertex.class);
    }

    public PredicateType createPredicateType()
            throws JAXBException {
        return (PredicateType)newInstance(com.renvolin.xmlbinding.xsd.PredicateType.class);
    }

    public AnalysisDefType createAnalysisDefType()
            throws JAXBException {
        return (AnalysisDefType)newInstance(com.renvolin.xmlbinding.xsd.AnalysisDefType.class);
    }

    public RoleType createRoleType()
            throws JAXBException {
        return (RoleType)newInstance(com.renvolin.xmlbinding.xsd.RoleType.class);
    }

    /**
     * LicenseDescriptorType maps to LicenseDescriptorTypeImpl; the root for the licenseDescriptor
     * pair is the separate interface LicenseDescriptor.
     */
    public LicenseDescriptorType createLicenseDescriptorType()
            throws JAXBException {
        return (LicenseDescriptorType)newInstance(com.renvolin.xmlbinding.xsd.LicenseDescriptorType.class);
    }

    /**
     * Edge, XmlEdge and PersistEdge are three separate keys in the map with three separate
     * implementation classes, and none is returned as a root.
     */
    public Edge createEdge()
            throws JAXBException {
        return (Edge)newInstance(com.renvolin.xmlbinding.xsd.Edge.class);
    }

    /**
     * PersistGraphImpl is returned by getRootElement for a pair whose URI is the empty string
     * literal, the same form used for PersistFlowModel.
     */
    public PersistGraph createPersistGraph()
            throws JAXBException {
        return (PersistGraph)newInstance(com.renvolin.xmlbinding.xsd.PersistGraph.class);
    }

    public GraphOperation createGraphOperation()
            throws JAXBException {
        return (GraphOperation)newInstance(com.renvolin.xmlbinding.xsd.GraphOperation.class);
    }

    public MIPBindingType createMIPBindingType()
            throws JAXBException {
        return (MIPBindingType)newInstance(com.renvolin.xmlbinding.xsd.MIPBindingType.class);
    }

    /**
     * Like the other nested EntityRuleType interfaces, EntityRuleType.EntityQuery maps to a class
     * nested in EntityRuleTypeImpl, here EntityQueryImpl, not to the top-level
     * EntityQueryTypeImpl.
     */
    public com.renvolin.xmlbinding.xsd.EntityRuleType.EntityQuery createEntityRuleTypeEntityQuery()
            throws JAXBException {
        return (com.renvolin.xmlbinding.xsd.EntityRuleType.EntityQuery)newInstance(com.renvolin.xmlbinding.xsd.EntityRuleType.EntityQuery.class);
    }

    public FlowModelManagerType createFlowModelManagerType()
            throws JAXBException {
        return (FlowModelManagerType)newInstance(com.renvolin.xmlbinding.xsd.FlowModelManagerType.class);
    }

    public EventsType createEventsType()
            throws JAXBException {
        return (EventsType)newInstance(com.renvolin.xmlbinding.xsd.EventsType.class);
    }

    public ColumnsType createColumnsType()
            throws JAXBException {
        return (ColumnsType)newInstance(com.renvolin.xmlbinding.xsd.ColumnsType.class);
    }

    public ComponentClass createComponentClass()
            throws JAXBException {
        return (ComponentClass)newInstance(com.renvolin.xmlbinding.xsd.ComponentClass.class);
    }

    public ModelType createModelType()
            throws JAXBException {
        return (ModelType)newInstance(com.renvolin.xmlbinding.xsd.ModelType.class);
    }

    public LifeCycleSpecType createLifeCycleSpecType()
            throws JAXBException {
        return (LifeCycleSpecType)newInstance(com.renvolin.xmlbinding.xsd.LifeCycleSpecType.class);
    }

    public EntitySelectionType createEntitySelectionType()
            throws JAXBException {
        return (EntitySelectionType)newInstance(com.renvolin.xmlbinding.xsd.EntitySelectionType.class);
    }

    public FiltersType createFiltersType()
            throws JAXBException {
        return (FiltersType)newInstance(com.renvolin.xmlbinding.xsd.FiltersType.class);
    }

    public MIPFilterRelationType createMIPFilterRelationType()
            throws JAXBException {
        return (MIPFilterRelationType)newInstance(com.renvolin.xmlbinding.xsd.MIPFilterRelationType.class);
    }

    public EventType createEventType()
            throws JAXBException {
        return (EventType)newInstance(com.renvolin.xmlbinding.xsd.EventType.class);
    }

    /**
     * RulesType.EdgeRule is nested in RulesType and maps to RulesTypeImpl.EdgeRuleImpl; the
     * top-level EdgeRuleType, made by createEdgeRuleType, is a different key mapped to
     * EdgeRuleTypeImpl.
     */
    public com.renvolin.xmlbinding.xsd.RulesType.EdgeRule createRulesTypeEdgeRule()
            throws JAXBException {
        return (com.renvolin.xmlbinding.xsd.RulesType.EdgeRule)newInstance(com.renvolin.xmlbinding.xsd.RulesType.EdgeRule.class);
    }

    public ComponentModelsType createComponentModelsType()
            throws JAXBException {
        return (ComponentModelsType)newInstance(com.renvolin.xmlbinding.xsd.ComponentModelsType.class);
    }

    /**
     * MIPDescriptorType maps to MIPDescriptorTypeImpl; the root for the mipDescriptor pair is
     * MipDescriptor, a different interface whose name differs only in letter case.
     */
    public MIPDescriptorType createMIPDescriptorType()
            throws JAXBException {
        return (MIPDescriptorType)newInstance(com.renvolin.xmlbinding.xsd.MIPDescriptorType.class);
    }

    public MIPAssociationsType createMIPAssociationsType()
            throws JAXBException {
        return (MIPAssociationsType)newInstance(com.renvolin.xmlbinding.xsd.MIPAssociationsType.class);
    }

    /**
     * EntityMatchConfigsImpl is the class getRootElement returns for the entityMatchConfigs pair,
     * and the same class the map gives for this interface.
     */
    public EntityMatchConfigs createEntityMatchConfigs()
            throws JAXBException {
        return (EntityMatchConfigs)newInstance(com.renvolin.xmlbinding.xsd.EntityMatchConfigs.class);
    }

    public InfrastructureType createInfrastructureType()
            throws JAXBException {
        return (InfrastructureType)newInstance(com.renvolin.xmlbinding.xsd.InfrastructureType.class);
    }

    /**
     * ArchiveFileIndexType maps to ArchiveFileIndexTypeImpl; the root for the ArchiveFileIndex
     * pair is the separate interface ArchiveFileIndex.
     */
    public ArchiveFileIndexType createArchiveFileIndexType()
            throws JAXBException {
        return (ArchiveFileIndexType)newInstance(com.renvolin.xmlbinding.xsd.ArchiveFileIndexType.class);
    }

    public XmlFlowNode createXmlFlowNode()
            throws JAXBException {
        return (XmlFlowNode)newInstance(com.renvolin.xmlbinding.xsd.XmlFlowNode.class);
    }

    public EdgeAttribute createEdgeAttribute()
            throws JAXBException {
        return (EdgeAttribute)newInstance(com.renvolin.xmlbinding.xsd.EdgeAttribute.class);
    }

    public XmlFlowModelRef createXmlFlowModelRef()
            throws JAXBException {
        return (XmlFlowModelRef)newInstance(com.renvolin.xmlbinding.xsd.XmlFlowModelRef.class);
    }

    public ConditionalBlockType createConditionalBlockType()
            throws JAXBException {
        return (ConditionalBlockType)newInstance(com.renvolin.xmlbinding.xsd.ConditionalBlockType.class);
    }

    public MIPProfilesType createMIPProfilesType()
            throws JAXBException {
        return (MIPProfilesType)newInstance(com.renvolin.xmlbinding.xsd.MIPProfilesType.class);
    }

    /**
     * Rules, RulesType and Rule are three separate keys mapped to RulesImpl, RulesTypeImpl and
     * RuleImpl; RulesType also encloses the nested EdgeRule and EntityRule interfaces.
     */
    public Rules createRules()
            throws JAXBException {
        return (Rules)newInstance(com.renvolin.xmlbinding.xsd.Rules.class);
    }

    public ConfigSchemaType createConfigSchemaType()
            throws JAXBException {
        return (ConfigSchemaType)newInstance(com.renvolin.xmlbinding.xsd.ConfigSchemaType.class);
    }

    /**
     * DbSchemaImpl is returned for the dbSchema root pair and is also the map's entry for
     * DbSchema, so both lookups give the same class for this type.
     */
    public DbSchema createDbSchema()
            throws JAXBException {
        return (DbSchema)newInstance(com.renvolin.xmlbinding.xsd.DbSchema.class);
    }

    public ConfigurationType createConfigurationType()
            throws JAXBException {
        return (ConfigurationType)newInstance(com.renvolin.xmlbinding.xsd.ConfigurationType.class);
    }

    public MIPContainsRelationType createMIPContainsRelationType()
            throws JAXBException {
        return (MIPContainsRelationType)newInstance(com.renvolin.xmlbinding.xsd.MIPContainsRelationType.class);
    }

    /**
     * ModelDescriptorImpl is returned for the modelDescriptor root pair; the similarly named
     * ModelDescriptorType is not a root.
     */
    public ModelDescriptor createModelDescriptor()
            throws JAXBException {
        return (ModelDescriptor)newInstance(com.renvolin.xmlbinding.xsd.ModelDescriptor.class);
    }

    public RecursiveEntitiesType createRecursiveEntitiesType()
            throws JAXBException {
        return (RecursiveEntitiesType)newInstance(com.renvolin.xmlbinding.xsd.RecursiveEntitiesType.class);
    }

    /**
     * EntityRuleType.ConjunctiveQuery maps to the nested EntityRuleTypeImpl.ConjunctiveQueryImpl,
     * while the top-level ConjunctiveQueryType, made by createConjunctiveQueryType, maps to
     * ConjunctiveQueryTypeImpl.
     */
    public com.renvolin.xmlbinding.xsd.EntityRuleType.ConjunctiveQuery createEntityRuleTypeConjunctiveQuery()
            throws JAXBException {
        return (com.renvolin.xmlbinding.xsd.EntityRuleType.ConjunctiveQuery)newInstance(com.renvolin.xmlbinding.xsd.EntityRuleType.ConjunctiveQuery.class);
    }

    public EntityActionsType createEntityActionsType()
            throws JAXBException {
        return (EntityActionsType)newInstance(com.renvolin.xmlbinding.xsd.EntityActionsType.class);
    }

    /**
     * DbConfigImpl is the first class getRootElement tests for, under the dbConfig pair, and also
     * the map's entry for DbConfig.
     */
    public DbConfig createDbConfig()
            throws JAXBException {
        return (DbConfig)newInstance(com.renvolin.xmlbinding.xsd.DbConfig.class);
    }

    public CompositeTypesType createCompositeTypesType()
            throws JAXBException {
        return (CompositeTypesType)newInstance(com.renvolin.xmlbinding.xsd.CompositeTypesType.class);
    }

    public AnalysisDataType createAnalysisDataType()
            throws JAXBException {
        return (AnalysisDataType)newInstance(com.renvolin.xmlbinding.xsd.AnalysisDataType.class);
    }

    /**
     * ParentChildrenMappingsImpl is returned for the parentChildrenMappings root pair, the last
     * one getRootElement tests; ParentChildrenMappingsType and ParentChildrenMappingType are
     * separate keys that are not roots.
     */
    public ParentChildrenMappings createParentChildrenMappings()
            throws JAXBException {
        return (ParentChildrenMappings)newInstance(com.renvolin.xmlbinding.xsd.ParentChildrenMappings.class);
    }

    public EntityConditionType createEntityConditionType()
            throws JAXBException {
        return (EntityConditionType)newInstance(com.renvolin.xmlbinding.xsd.EntityConditionType.class);
    }

    public MIPAssociationType createMIPAssociationType()
            throws JAXBException {
        return (MIPAssociationType)newInstance(com.renvolin.xmlbinding.xsd.MIPAssociationType.class);
    }

    public MIPAssociationRelationType createMIPAssociationRelationType()
            throws JAXBException {
        return (MIPAssociationRelationType)newInstance(com.renvolin.xmlbinding.xsd.MIPAssociationRelationType.class);
    }

    public TypesType createTypesType()
            throws JAXBException {
        return (TypesType)newInstance(com.renvolin.xmlbinding.xsd.TypesType.class);
    }

    public RelationTypeType createRelationTypeType()
            throws JAXBException {
        return (RelationTypeType)newInstance(com.renvolin.xmlbinding.xsd.RelationTypeType.class);
    }

    public FlowNodeSchemasType createFlowNodeSchemasType()
            throws JAXBException {
        return (FlowNodeSchemasType)newInstance(com.renvolin.xmlbinding.xsd.FlowNodeSchemasType.class);
    }

    public DBMSConfigType createDBMSConfigType()
            throws JAXBException {
        return (DBMSConfigType)newInstance(com.renvolin.xmlbinding.xsd.DBMSConfigType.class);
    }

    public ContextKeysMaskType createContextKeysMaskType()
            throws JAXBException {
        return (ContextKeysMaskType)newInstance(com.renvolin.xmlbinding.xsd.ContextKeysMaskType.class);
    }

    public Rule createRule()
            throws JAXBException {
        return (Rule)newInstance(com.renvolin.xmlbinding.xsd.Rule.class);
    }

    public XmlFlowModelGraph createXmlFlowModelGraph()
            throws JAXBException {
        return (XmlFlowModelGraph)newInstance(com.renvolin.xmlbinding.xsd.XmlFlowModelGraph.class);
    }

    /**
     * EntityRuleType.Conditional maps to the nested EntityRuleTypeImpl.ConditionalImpl; it is a
     * different key from the top-level ConditionalType.
     */
    public com.renvolin.xmlbinding.xsd.EntityRuleType.Conditional createEntityRuleTypeConditional()
            throws JAXBException {
        return (com.renvolin.xmlbinding.xsd.EntityRuleType.Conditional)newInstance(com.renvolin.xmlbinding.xsd.EntityRuleType.Conditional.class);
    }

    public PersistEdge createPersistEdge()
            throws JAXBException {
        return (PersistEdge)newInstance(com.renvolin.xmlbinding.xsd.PersistEdge.class);
    }

    public ParentChildrenMappingsType createParentChildrenMappingsType()
            throws JAXBException {
        return (ParentChildrenMappingsType)newInstance(com.renvolin.xmlbinding.xsd.ParentChildrenMappingsType.class);
    }

    public AnyType createAnyType()
            throws JAXBException {
        return (AnyType)newInstance(com.renvolin.xmlbinding.xsd.AnyType.class);
    }

    /**
     * OperationsImpl is returned for the operations root pair; OperationsType, made by
     * createOperationsType, maps to OperationsTypeImpl and is not a root.
     */
    public Operations createOperations()
            throws JAXBException {
        return (Operations)newInstance(com.renvolin.xmlbinding.xsd.Operations.class);
    }

    public ConfigParametersType createConfigParametersType()
            throws JAXBException {
        return (ConfigParametersType)newInstance(com.renvolin.xmlbinding.xsd.ConfigParametersType.class);
    }

    /**
     * AccessControlType maps to AccessControlTypeImpl; the root for the AccessControl pair is the
     * separate interface AccessControl, whose local name starts with a capital letter and must
     * match exactly.
     */
    public AccessControlType createAccessControlType()
            throws JAXBException {
        return (AccessControlType)newInstance(com.renvolin.xmlbinding.xsd.AccessControlType.class);
    }

    public FlowModelSchemasType createFlowModelSchemasType()
            throws JAXBException {
        return (FlowModelSchemasType)newInstance(com.renvolin.xmlbinding.xsd.FlowModelSchemasType.class);
    }

    public PersistValueProperty createPersistValueProperty()
            throws JAXBException {
        return (PersistValueProperty)newInstance(com.renvolin.xmlbinding.xsd.PersistValueProperty.class);
    }

    public EventActionsType createEventActionsType()
            throws JAXBException {
        return (EventActionsType)newInstance(com.renvolin.xmlbinding.xsd.EventActionsType.class);
    }

    public ServiceModelsType createServiceModelsType()
            throws JAXBException {
        return (ServiceModelsType)newInstance(com.renvolin.xmlbinding.xsd.ServiceModelsType.class);
    }

    public SimpleTypeType createSimpleTypeType()
            throws JAXBException {
        return (SimpleTypeType)newInstance(com.renvolin.xmlbinding.xsd.SimpleTypeType.class);
    }

    public ParameterDefType createParameterDefType()
            throws JAXBException {
        return (ParameterDefType)newInstance(com.renvolin.xmlbinding.xsd.ParameterDefType.class);
    }

    public SLOAbstractTypesType createSLOAbstractTypesType()
            throws JAXBException {
        return (SLOAbstractTypesType)newInstance(com.renvolin.xmlbinding.xsd.SLOAbstractTypesType.class);
    }

    public DBDefinitionsType createDBDefinitionsType()
            throws JAXBException {
        return (DBDefinitionsType)newInstance(com.renvolin.xmlbinding.xsd.DBDefinitionsType.class);
    }

    public MIPBindingsType createMIPBindingsType()
            throws JAXBException {
        return (MIPBindingsType)newInstance(com.renvolin.xmlbinding.xsd.MIPBindingsType.class);
    }

    public OptionsType createOptionsType()
            throws JAXBException {
        return (OptionsType)newInstance(com.renvolin.xmlbinding.xsd.OptionsType.class);
    }

    public ModelsType createModelsType()
            throws JAXBException {
        return (ModelsType)newInstance(com.renvolin.xmlbinding.xsd.ModelsType.class);
    }

    public FlowNodeSchemaType createFlowNodeSchemaType()
            throws JAXBException {
        return (FlowNodeSchemaType)newInstance(com.renvolin.xmlbinding.xsd.FlowNodeSchemaType.class);
    }

    public MappingType createMappingType()
            throws JAXBException {
        return (MappingType)newInstance(com.renvolin.xmlbinding.xsd.MappingType.class);
    }

    public XmlEdge createXmlEdge()
            throws JAXBException {
        return (XmlEdge)newInstance(com.renvolin.xmlbinding.xsd.XmlEdge.class);
    }

    public ResourceDefinitionType createResourceDefinitionType()
            throws JAXBException {
        return (ResourceDefinitionType)newInstance(com.renvolin.xmlbinding.xsd.ResourceDefinitionType.class);
    }

    public ServiceModelType createServiceModelType()
            throws JAXBException {
        return (ServiceModelType)newInstance(com.renvolin.xmlbinding.xsd.ServiceModelType.class);
    }

    public MIPEntityKeyValueType createMIPEntityKeyValueType()
            throws JAXBException {
        return (MIPEntityKeyValueType)newInstance(com.renvolin.xmlbinding.xsd.MIPEntityKeyValueType.class);
    }

    public ComponentModelType createComponentModelType()
            throws JAXBException {
        return (ComponentModelType)newInstance(com.renvolin.xmlbinding.xsd.ComponentModelType.class);
    }

    public MapType createMapType()
            throws JAXBException {
        return (MapType)newInstance(com.renvolin.xmlbinding.xsd.MapType.class);
    }

    public FlowModelManagersType createFlowModelManagersType()
            throws JAXBException {
        return (FlowModelManagersType)newInstance(com.renvolin.xmlbinding.xsd.FlowModelManagersType.class);
    }

    /**
     * Component, Components and ComponentClass are separate keys mapped to ComponentImpl,
     * ComponentsImpl and ComponentClassImpl; none is a root.
     */
    public Component createComponent()
            throws JAXBException {
        return (Component)newInstance(com.renvolin.xmlbinding.xsd.Component.class);
    }

    public ContextKeyRefType createContextKeyRefType()
            throws JAXBException {
        return (ContextKeyRefType)newInstance(com.renvolin.xmlbinding.xsd.ContextKeyRefType.class);
    }

    /**
     * LicenseDescriptorImpl is returned for the licenseDescriptor root pair and is also the map's
     * entry for LicenseDescriptor.
     */
    public LicenseDescriptor createLicenseDescriptor()
            throws JAXBException {
        return (LicenseDescriptor)newInstance(com.renvolin.xmlbinding.xsd.LicenseDescriptor.class);
    }

    public GraphMetaClass createGraphMetaClass()
            throws JAXBException {
        return (GraphMetaClass)newInstance(com.renvolin.xmlbinding.xsd.GraphMetaClass.class);
    }

    /**
     * EntityRuleType.ApplyEntityRule maps to the nested EntityRuleTypeImpl.ApplyEntityRuleImpl;
     * the top-level ApplyEntityRuleType, made by the last create method, maps to
     * ApplyEntityRuleTypeImpl.
     */
    public com.renvolin.xmlbinding.xsd.EntityRuleType.ApplyEntityRule createEntityRuleTypeApplyEntityRule()
            throws JAXBException {
        return (com.renvolin.xmlbinding.xsd.EntityRuleType.ApplyEntityRule)newInstance(com.renvolin.xmlbinding.xsd.EntityRuleType.ApplyEntityRule.class);
    }

    public AppFile createAppFile()
            throws JAXBException {
        return (AppFile)newInstance(com.renvolin.xmlbinding.xsd.AppFile.class);
    }

    public EntityMatchConfigsType createEntityMatchConfigsType()
            throws JAXBException {
        return (EntityMatchConfigsType)newInstance(com.renvolin.xmlbinding.xsd.EntityMatchConfigsType.class);
    }

    public ExportedEntitiesType createExportedEntitiesType()
            throws JAXBException {
        return (ExportedEntitiesType)newInstance(com.renvolin.xmlbinding.xsd.ExportedEntitiesType.class);
    }

    public DependencyGraphType createDependencyGraphType()
            throws JAXBException {
        return (DependencyGraphType)newInstance(com.renvolin.xmlbinding.xsd.DependencyGraphType.class);
    }

    public OutputType createOutputType()
            throws JAXBException {
        return (OutputType)newInstance(com.renvolin.xmlbinding.xsd.OutputType.class);
    }

    public RelatedEntityType createRelatedEntityType()
            throws JAXBException {
        return (RelatedEntityType)newInstance(com.renvolin.xmlbinding.xsd.RelatedEntityType.class);
    }

    public MIPAssociationMatchType createMIPAssociationMatchType()
            throws JAXBException {
        return (MIPAssociationMatchType)newInstance(com.renvolin.xmlbinding.xsd.MIPAssociationMatchType.class);
    }

    public InfrastructuresType createInfrastructuresType()
            throws JAXBException {
        return (InfrastructuresType)newInstance(com.renvolin.xmlbinding.xsd.InfrastructuresType.class);
    }

    public ModelSchemaType createModelSchemaType()
            throws JAXBException {
        return (ModelSchemaType)newInstance(com.renvolin.xmlbinding.xsd.ModelSchemaType.class);
    }

    public ContainedEntitiesType createContainedEntitiesType()
            throws JAXBException {
        return (ContainedEntitiesType)newInstance(com.renvolin.xmlbinding.xsd.ContainedEntitiesType.class);
    }

    public EntityType createEntityType()
            throws JAXBException {
        return (EntityType)newInstance(com.renvolin.xmlbinding.xsd.EntityType.class);
    }

    public SourceEntitiesType createSourceEntitiesType()
            throws JAXBException {
        return (SourceEntitiesType)newInstance(com.renvolin.xmlbinding.xsd.SourceEntitiesType.class);
    }

    /**
     * ExportType maps to ExportTypeImpl; the root for the export pair is the separate interface
     * Export.
     */
    public ExportType createExportType()
            throws JAXBException {
        return (ExportType)newInstance(com.renvolin.xmlbinding.xsd.ExportType.class);
    }

    /**
     * UrlQueryType is a top-level key mapped to UrlQueryTypeImpl; the nested
     * EntityRuleType.UrlQuery maps to EntityRuleTypeImpl.UrlQueryImpl instead.
     */
    public UrlQueryType createUrlQueryType()
            throws JAXBException {
        return (UrlQueryType)newInstance(com.renvolin.xmlbinding.xsd.UrlQueryType.class);
    }

    public ContextKeyDefsType createContextKeyDefsType()
            throws JAXBException {
        return (ContextKeyDefsType)newInstance(com.renvolin.xmlbinding.xsd.ContextKeyDefsType.class);
    }

    public SimpleTypesType createSimpleTypesType()
            throws JAXBException {
        return (SimpleTypesType)newInstance(com.renvolin.xmlbinding.xsd.SimpleTypesType.class);
    }

    public RegexType createRegexType()
            throws JAXBException {
        return (RegexType)newInstance(com.renvolin.xmlbinding.xsd.RegexType.class);
    }

    /**
     * SLOSchemaImpl is returned for the SLOSchema root pair; SLOSchemaType, from
     * createSLOSchemaType, maps to SLOSchemaTypeImpl and is not a root.
     */
    public SLOSchema createSLOSchema()
            throws JAXBException {
        return (SLOSchema)newInstance(com.renvolin.xmlbinding.xsd.SLOSchema.class);
    }

    public DerivedTypeType createDerivedTypeType()
            throws JAXBException {
        return (DerivedTypeType)newInstance(com.renvolin.xmlbinding.xsd.DerivedTypeType.class);
    }

    public MIPProfileType createMIPProfileType()
            throws JAXBException {
        return (MIPProfileType)newInstance(com.renvolin.xmlbinding.xsd.MIPProfileType.class);
    }

    public Action createAction()
            throws JAXBException {
        return (Action)newInstance(com.renvolin.xmlbinding.xsd.Action.class);
    }

    public CompositeTypeType createCompositeTypeType()
            throws JAXBException {
        return (CompositeTypeType)newInstance(com.renvolin.xmlbinding.xsd.CompositeTypeType.class);
    }

    public RelationKeyType createRelationKeyType()
            throws JAXBException {
        return (RelationKeyType)newInstance(com.renvolin.xmlbinding.xsd.RelationKeyType.class);
    }

    public CompositeEntry createCompositeEntry()
            throws JAXBException {
        return (CompositeEntry)newInstance(com.renvolin.xmlbinding.xsd.CompositeEntry.class);
    }

    public MIPPropertyType createMIPPropertyType()
            throws JAXBException {
        return (MIPPropertyType)newInstance(com.renvolin.xmlbinding.xsd.MIPPropertyType.class);
    }

    public FileLayout createFileLayout()
            throws JAXBException {
        return (FileLayout)newInstance(com.renvolin.xmlbinding.xsd.FileLayout.class);
    }

    public XmlGraph createXmlGraph()
            throws JAXBException {
        return (XmlGraph)newInstance(com.renvolin.xmlbinding.xsd.XmlGraph.class);
    }

    /**
     * Entry, EntryType, EntriesType and CompositeEntry are four separate keys, each with its own
     * implementation class, so the similar names do not make their create methods interchangeable.
     */
    public Entry createEntry()
            throws JAXBException {
        return (Entry)newInstance(com.renvolin.xmlbinding.xsd.Entry.class);
    }

    public ResourceDefinitionsType createResourceDefinitionsType()
            throws JAXBException {
        return (ResourceDefinitionsType)newInstance(com.renvolin.xmlbinding.xsd.ResourceDefinitionsType.class);
    }

    public FlowEntityKeysType createFlowEntityKeysType()
            throws JAXBException {
        return (FlowEntityKeysType)newInstance(com.renvolin.xmlbinding.xsd.FlowEntityKeysType.class);
    }

    public PersistVertex createPersistVertex()
            throws JAXBException {
        return (PersistVertex)newInstance(com.renvolin.xmlbinding.xsd.PersistVertex.class);
    }

    public AnalysisParametersType createAnalysisParametersType()
            throws JAXBException {
        return (AnalysisParametersType)newInstance(com.renvolin.xmlbinding.xsd.AnalysisParametersType.class);
    }

    public EntriesType createEntriesType()
            throws JAXBException {
        return (EntriesType)newInstance(com.renvolin.xmlbinding.xsd.EntriesType.class);
    }

    /**
     * RulesType.EntityRule is nested in RulesType and maps to RulesTypeImpl.EntityRuleImpl, while
     * the top-level EntityRuleType maps to EntityRuleTypeImpl; the two keys resolve independently.
     */
    public com.renvolin.xmlbinding.xsd.RulesType.EntityRule createRulesTypeEntityRule()
            throws JAXBException {
        return (com.renvolin.xmlbinding.xsd.RulesType.EntityRule)newInstance(com.renvolin.xmlbinding.xsd.RulesType.EntityRule.class);
    }

    public FlowPropertyKeysType createFlowPropertyKeysType()
            throws JAXBException {
        return (FlowPropertyKeysType)newInstance(com.renvolin.xmlbinding.xsd.FlowPropertyKeysType.class);
    }

    /**
     * ExportImpl is returned for the export root pair and is also the map's entry for Export.
     */
    public Export createExport()
            throws JAXBException {
        return (Export)newInstance(com.renvolin.xmlbinding.xsd.Export.class);
    }

    public ContextKeyDefType createContextKeyDefType()
            throws JAXBException {
        return (ContextKeyDefType)newInstance(com.renvolin.xmlbinding.xsd.ContextKeyDefType.class);
    }

    public ManagedEntitiesType createManagedEntitiesType()
            throws JAXBException {
        return (ManagedEntitiesType)newInstance(com.renvolin.xmlbinding.xsd.ManagedEntitiesType.class);
    }

    public AnalysisSchemaType createAnalysisSchemaType()
            throws JAXBException {
        return (AnalysisSchemaType)newInstance(com.renvolin.xmlbinding.xsd.AnalysisSchemaType.class);
    }

    public SLOSchemaType createSLOSchemaType()
            throws JAXBException {
        return (SLOSchemaType)newInstance(com.renvolin.xmlbinding.xsd.SLOSchemaType.class);
    }

    public MeasurementType createMeasurementType()
            throws JAXBException {
        return (MeasurementType)newInstance(com.renvolin.xmlbinding.xsd.MeasurementType.class);
    }

    public SamplingSpecType createSamplingSpecType()
            throws JAXBException {
        return (SamplingSpecType)newInstance(com.renvolin.xmlbinding.xsd.SamplingSpecType.class);
    }

    public OperationsType createOperationsType()
            throws JAXBException {
        return (OperationsType)newInstance(com.renvolin.xmlbinding.xsd.OperationsType.class);
    }

    public XmlFlowNodeSchema createXmlFlowNodeSchema()
            throws JAXBException {
        return (XmlFlowNodeSchema)newInstance(com.renvolin.xmlbinding.xsd.XmlFlowNodeSchema.class);
    }

    public MIPEntityKeysType createMIPEntityKeysType()
            throws JAXBException {
        return (MIPEntityKeysType)newInstance(com.renvolin.xmlbinding.xsd.MIPEntityKeysType.class);
    }

    public MetricsType createMetricsType()
            throws JAXBException {
        return (MetricsType)newInstance(com.renvolin.xmlbinding.xsd.MetricsType.class);
    }

    /**
     * EntityRuleType encloses seven nested interfaces that have create methods here, each mapped
     * to a class nested in EntityRuleTypeImpl, which is also this interface's own implementation.
     */
    public EntityRuleType createEntityRuleType()
            throws JAXBException {
        return (EntityRuleType)newInstance(com.renvolin.xmlbinding.xsd.EntityRuleType.class);
    }

    public AppModel createAppModel()
            throws JAXBException {
        return (AppModel)newInstance(com.renvolin.xmlbinding.xsd.AppModel.class);
    }

    /**
     * Method and MethodCall are separate keys mapped to MethodImpl and MethodCallImpl; neither is
     * a root.
     */
    public Method createMethod()
            throws JAXBException {
        return (Method)newInstance(com.renvolin.xmlbinding.xsd.Method.class);
    }

    public DerivedTypesType createDerivedTypesType()
            throws JAXBException {
        return (DerivedTypesType)newInstance(com.renvolin.xmlbinding.xsd.DerivedTypesType.class);
    }

    /**
     * ArchiveFileIndexImpl is returned for the ArchiveFileIndex root pair, whose local name starts
     * with a capital letter and must match exactly.
     */
    public ArchiveFileIndex createArchiveFileIndex()
            throws JAXBException {
        return (ArchiveFileIndex)newInstance(com.renvolin.xmlbinding.xsd.ArchiveFileIndex.class);
    }

    /**
     * EntityRuleType.UrlQuery maps to the nested EntityRuleTypeImpl.UrlQueryImpl, separate from
     * the top-level UrlQueryTypeImpl.
     */
    public com.renvolin.xmlbinding.xsd.EntityRuleType.UrlQuery createEntityRuleTypeUrlQuery()
            throws JAXBException {
        return (com.renvolin.xmlbinding.xsd.EntityRuleType.UrlQuery)newInstance(com.renvolin.xmlbinding.xsd.EntityRuleType.UrlQuery.class);
    }

    /**
     * CallGraphImpl is returned for the callGraph root pair and is also the map's entry for
     * CallGraph.
     */
    public CallGraph createCallGraph()
            throws JAXBException {
        return (CallGraph)newInstance(com.renvolin.xmlbinding.xsd.CallGraph.class);
    }

    public SLOManagedEntitiesType createSLOManagedEntitiesType()
            throws JAXBException {
        return (SLOManagedEntitiesType)newInstance(com.renvolin.xmlbinding.xsd.SLOManagedEntitiesType.class);
    }

    public AnalysisDataColumnType createAnalysisDataColumnType()
            throws JAXBException {
        return (AnalysisDataColumnType)newInstance(com.renvolin.xmlbinding.xsd.AnalysisDataColumnType.class);
    }

    public ScheduleType createScheduleType()
            throws JAXBException {
        return (ScheduleType)newInstance(com.renvolin.xmlbinding.xsd.ScheduleType.class);
    }

    public EdgeRuleType createEdgeRuleType()
            throws JAXBException {
        return (EdgeRuleType)newInstance(com.renvolin.xmlbinding.xsd.EdgeRuleType.class);
    }

    public ConjunctiveQueryType createConjunctiveQueryType()
            throws JAXBException {
        return (ConjunctiveQueryType)newInstance(com.renvolin.xmlbinding.xsd.ConjunctiveQueryType.class);
    }

    public Column createColumn()
            throws JAXBException {
        return (Column)newInstance(com.renvolin.xmlbinding.xsd.Column.class);
    }

    /**
     * RulesType maps to RulesTypeImpl, whose nested EdgeRuleImpl and EntityRuleImpl are the
     * implementations of RulesType's two nested interfaces.
     */
    public RulesType createRulesType()
            throws JAXBException {
        return (RulesType)newInstance(com.renvolin.xmlbinding.xsd.RulesType.class);
    }

    public PropertiesType createPropertiesType()
            throws JAXBException {
        return (PropertiesType)newInstance(com.renvolin.xmlbinding.xsd.PropertiesType.class);
    }

    public ResourceType createResourceType()
            throws JAXBException {
        return (ResourceType)newInstance(com.renvolin.xmlbinding.xsd.ResourceType.class);
    }

    public UserRolesType createUserRolesType()
            throws JAXBException {
        return (UserRolesType)newInstance(com.renvolin.xmlbinding.xsd.UserRolesType.class);
    }

    /**
     * AccessControlImpl is returned for the AccessControl root pair, whose namespace and local
     * name both use capital letters; the match is case sensitive.
     */
    public AccessControl createAccessControl()
            throws JAXBException {
        return (AccessControl)newInstance(com.renvolin.xmlbinding.xsd.AccessControl.class);
    }

    public GraphManagedEntity createGraphManagedEntity()
            throws JAXBException {
        return (GraphManagedEntity)newInstance(com.renvolin.xmlbinding.xsd.GraphManagedEntity.class);
    }

    public SLODefType createSLODefType()
            throws JAXBException {
        return (SLODefType)newInstance(com.renvolin.xmlbinding.xsd.SLODefType.class);
    }

    /**
     * MipDescriptorImpl is returned for the mipDescriptor root pair; MIPDescriptorType, which
     * differs only in case, is not a root.
     */
    public MipDescriptor createMipDescriptor()
            throws JAXBException {
        return (MipDescriptor)newInstance(com.renvolin.xmlbinding.xsd.MipDescriptor.class);
    }

    public Components createComponents()
            throws JAXBException {
        return (Components)newInstance(com.renvolin.xmlbinding.xsd.Components.class);
    }

    /**
     * EntityRuleType.Return maps to the nested EntityRuleTypeImpl.ReturnImpl; it is the seventh
     * nested EntityRuleType interface with a create method.
     */
    public com.renvolin.xmlbinding.xsd.EntityRuleType.Return createEntityRuleTypeReturn()
            throws JAXBException {
        return (com.renvolin.xmlbinding.xsd.EntityRuleType.Return)newInstance(com.renvolin.xmlbinding.xsd.EntityRuleType.Return.class);
    }

    public RolesType createRolesType()
            throws JAXBException {
        return (RolesType)newInstance(com.renvolin.xmlbinding.xsd.RolesType.class);
    }

    public EntityListType createEntityListType()
            throws JAXBException {
        return (EntityListType)newInstance(com.renvolin.xmlbinding.xsd.EntityListType.class);
    }

    public EventListType createEventListType()
            throws JAXBException {
        return (EventListType)newInstance(com.renvolin.xmlbinding.xsd.EventListType.class);
    }

    public MIPType createMIPType()
            throws JAXBException {
        return (MIPType)newInstance(com.renvolin.xmlbinding.xsd.MIPType.class);
    }

    public XmlManagedEntity createXmlManagedEntity()
            throws JAXBException {
        return (XmlManagedEntity)newInstance(com.renvolin.xmlbinding.xsd.XmlManagedEntity.class);
    }

    public VirtualKeysType createVirtualKeysType()
            throws JAXBException {
        return (VirtualKeysType)newInstance(com.renvolin.xmlbinding.xsd.VirtualKeysType.class);
    }

    public GraphOperationsType createGraphOperationsType()
            throws JAXBException {
        return (GraphOperationsType)newInstance(com.renvolin.xmlbinding.xsd.GraphOperationsType.class);
    }

    public EType createEType()
            throws JAXBException {
        return (EType)newInstance(com.renvolin.xmlbinding.xsd.EType.class);
    }

    public AppJar createAppJar()
            throws JAXBException {
        return (AppJar)newInstance(com.renvolin.xmlbinding.xsd.AppJar.class);
    }

    public LifeCycleStageType createLifeCycleStageType()
            throws JAXBException {
        return (LifeCycleStageType)newInstance(com.renvolin.xmlbinding.xsd.LifeCycleStageType.class);
    }

    /**
     * The last of 254 create methods, matching the 254 entries the static initializer puts into
     * the map.
     */
    public ApplyEntityRuleType createApplyEntityRuleType()
            throws JAXBException {
        return (ApplyEntityRuleType)newInstance(com.renvolin.xmlbinding.xsd.ApplyEntityRuleType.class);
    }

    static {
        // The static initializer runs once, during class initialization, and adds 254 entries, as
        // many as there are create methods. The order of the puts does not affect lookups, since
        // HashMap.get does not depend on insertion order, but a second put for the same key would
        // replace the first. The field initializer comes first in the class body, so the map
        // exists before this block fills it.
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.MIPsType.class, com.renvolin.xmlbinding.xsd.impl.MIPsTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.DBConfigType.class, com.renvolin.xmlbinding.xsd.impl.DBConfigTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.VirtualKeyType.class, com.renvolin.xmlbinding.xsd.impl.VirtualKeyTypeImpl.class);
        // Nested interfaces are keyed by their own Class objects, separate from the enclosing
        // EntityRuleType key, so the outer interface resolves to EntityRuleTypeImpl and the nested
        // one to its nested CreateExternalEntityImpl.
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.EntityRuleType.CreateExternalEntity.class, com.renvolin.xmlbinding.xsd.impl.EntityRuleTypeImpl.CreateExternalEntityImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ModelSchema.class, com.renvolin.xmlbinding.xsd.impl.ModelSchemaImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.AnalysisSchema.class, com.renvolin.xmlbinding.xsd.impl.AnalysisSchemaImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.MatchEntryType.class, com.renvolin.xmlbinding.xsd.impl.MatchEntryTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.RelationKeyMapType.class, com.renvolin.xmlbinding.xsd.impl.RelationKeyMapTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ContextKeyType.class, com.renvolin.xmlbinding.xsd.impl.ContextKeyTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.EntityActionType.class, com.renvolin.xmlbinding.xsd.impl.EntityActionTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.Vertex.class, com.renvolin.xmlbinding.xsd.impl.VertexImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.PersistFlowModel.class, com.renvolin.xmlbinding.xsd.impl.PersistFlowModelImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ConditionalType.class, com.renvolin.xmlbinding.xsd.impl.ConditionalTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.FlowNodeSchemaListType.class, com.renvolin.xmlbinding.xsd.impl.FlowNodeSchemaListTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.RelatedEntitiesType.class, com.renvolin.xmlbinding.xsd.impl.RelatedEntitiesTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.DriverType.class, com.renvolin.xmlbinding.xsd.impl.DriverTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.SLODefs.class, com.renvolin.xmlbinding.xsd.impl.SLODefsImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.MetricType.class, com.renvolin.xmlbinding.xsd.impl.MetricTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.MIPPropertiesType.class, com.renvolin.xmlbinding.xsd.impl.MIPPropertiesTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.KeyValueType.class, com.renvolin.xmlbinding.xsd.impl.KeyValueTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.Descriptions.class, com.renvolin.xmlbinding.xsd.impl.DescriptionsImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.MatchPatternType.class, com.renvolin.xmlbinding.xsd.impl.MatchPatternTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ResultCondition.class, com.renvolin.xmlbinding.xsd.impl.ResultConditionImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ConfigSchema.class, com.renvolin.xmlbinding.xsd.impl.ConfigSchemaImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.SLOContextKeysMaskType.class, com.renvolin.xmlbinding.xsd.impl.SLOContextKeysMaskTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ModelDescriptorType.class, com.renvolin.xmlbinding.xsd.impl.ModelDescriptorTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.EntityQueryType.class, com.renvolin.xmlbinding.xsd.impl.EntityQueryTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.MetricEntitiesType.class, com.renvolin.xmlbinding.xsd.impl.MetricEntitiesTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ResultConditionType.class, com.renvolin.xmlbinding.xsd.impl.ResultConditionTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.EventAttributeType.class, com.renvolin.xmlbinding.xsd.impl.EventAttributeTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.EntityMatchConfigType.class, com.renvolin.xmlbinding.xsd.impl.EntityMatchConfigTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.DirEntry.class, com.renvolin.xmlbinding.xsd.impl.DirEntryImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ArchiveEntry.class, com.renvolin.xmlbinding.xsd.impl.ArchiveEntryImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ComponentModelManagerType.class, com.renvolin.xmlbinding.xsd.impl.ComponentModelManagerTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.XmlFlowNodeGraphVertex.class, com.renvolin.xmlbinding.xsd.impl.XmlFlowNodeGraphVertexImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.FlowModelsType.class, com.renvolin.xmlbinding.xsd.impl.FlowModelsTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ModelingRules.class, com.renvolin.xmlbinding.xsd.impl.ModelingRulesImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ServiceModelManagerType.class, com.renvolin.xmlbinding.xsd.impl.ServiceModelManagerTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ClassPaths.class, com.renvolin.xmlbinding.xsd.impl.ClassPathsImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.DBMSConfigsType.class, com.renvolin.xmlbinding.xsd.impl.DBMSConfigsTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.DBDefinitionType.class, com.renvolin.xmlbinding.xsd.impl.DBDefinitionTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ManagedEntityPredicateType.class, com.renvolin.xmlbinding.xsd.impl.ManagedEntityPredicateTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.XmlFlowModelSchema.class, com.renvolin.xmlbinding.xsd.impl.XmlFlowModelSchemaImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.GraphOperations.class, com.renvolin.xmlbinding.xsd.impl.GraphOperationsImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.MIPRelationsType.class, com.renvolin.xmlbinding.xsd.impl.MIPRelationsTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.AppDirectory.class, com.renvolin.xmlbinding.xsd.impl.AppDirectoryImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.FlowModelSchemaType.class, com.renvolin.xmlbinding.xsd.impl.FlowModelSchemaTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ServiceModelManagersType.class, com.renvolin.xmlbinding.xsd.impl.ServiceModelManagersTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.TargetEntityType.class, com.renvolin.xmlbinding.xsd.impl.TargetEntityTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ClassPath.class, com.renvolin.xmlbinding.xsd.impl.ClassPathImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.EntityTypes.class, com.renvolin.xmlbinding.xsd.impl.EntityTypesImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ComponentModelManagersType.class, com.renvolin.xmlbinding.xsd.impl.ComponentModelManagersTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.XmlMetaClass.class, com.renvolin.xmlbinding.xsd.impl.XmlMetaClassImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.FileEntry.class, com.renvolin.xmlbinding.xsd.impl.FileEntryImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ParameterDefsType.class, com.renvolin.xmlbinding.xsd.impl.ParameterDefsTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.FlowDomainKeysType.class, com.renvolin.xmlbinding.xsd.impl.FlowDomainKeysTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.PropertyType.class, com.renvolin.xmlbinding.xsd.impl.PropertyTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.DependencyGraph.class, com.renvolin.xmlbinding.xsd.impl.DependencyGraphImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.Configuration.class, com.renvolin.xmlbinding.xsd.impl.ConfigurationImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.UsersType.class, com.renvolin.xmlbinding.xsd.impl.UsersTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ModelGraph.class, com.renvolin.xmlbinding.xsd.impl.ModelGraphImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.AnalysisDataColumnsType.class, com.renvolin.xmlbinding.xsd.impl.AnalysisDataColumnsTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.EntityEventType.class, com.renvolin.xmlbinding.xsd.impl.EntityEventTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.DescriptionsType.class, com.renvolin.xmlbinding.xsd.impl.DescriptionsTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.AnalysesType.class, com.renvolin.xmlbinding.xsd.impl.AnalysesTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.EventAttributesType.class, com.renvolin.xmlbinding.xsd.impl.EventAttributesTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.FlowModelType.class, com.renvolin.xmlbinding.xsd.impl.FlowModelTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.DriversType.class, com.renvolin.xmlbinding.xsd.impl.DriversTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.UserType.class, com.renvolin.xmlbinding.xsd.impl.UserTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.MIPEntityType.class, com.renvolin.xmlbinding.xsd.impl.MIPEntityTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ContextKeySetType.class, com.renvolin.xmlbinding.xsd.impl.ContextKeySetTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.DescriptionType.class, com.renvolin.xmlbinding.xsd.impl.DescriptionTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ModelProfilesType.class, com.renvolin.xmlbinding.xsd.impl.ModelProfilesTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.CachePolicyType.class, com.renvolin.xmlbinding.xsd.impl.CachePolicyTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.MIPEntityKeyType.class, com.renvolin.xmlbinding.xsd.impl.MIPEntityKeyTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.MIPEntityKeyValuesType.class, com.renvolin.xmlbinding.xsd.impl.MIPEntityKeyValuesTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.SLOEntityType.class, com.renvolin.xmlbinding.xsd.impl.SLOEntityTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.NameValue.class, com.renvolin.xmlbinding.xsd.impl.NameValueImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.MIPEntitiesType.class, com.renvolin.xmlbinding.xsd.impl.MIPEntitiesTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.XmlFlowModel.class, com.renvolin.xmlbinding.xsd.impl.XmlFlowModelImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.MethodCall.class, com.renvolin.xmlbinding.xsd.impl.MethodCallImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.CallGraphType.class, com.renvolin.xmlbinding.xsd.impl.CallGraphTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.DBSchemaType.class, com.renvolin.xmlbinding.xsd.impl.DBSchemaTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.VertexAttr.class, com.renvolin.xmlbinding.xsd.impl.VertexAttrImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.Filter.class, com.renvolin.xmlbinding.xsd.impl.FilterImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.EntryType.class, com.renvolin.xmlbinding.xsd.impl.EntryTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ParentChildrenMappingType.class, com.renvolin.xmlbinding.xsd.impl.ParentChildrenMappingTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.XmlGraphVertex.class, com.renvolin.xmlbinding.xsd.impl.XmlGraphVertexImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.PredicateType.class, com.renvolin.xmlbinding.xsd.impl.PredicateTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.AnalysisDefType.class, com.renvolin.xmlbinding.xsd.impl.AnalysisDefTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.RoleType.class, com.renvolin.xmlbinding.xsd.impl.RoleTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.LicenseDescriptorType.class, com.renvolin.xmlbinding.xsd.impl.LicenseDescriptorTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.Edge.class, com.renvolin.xmlbinding.xsd.impl.EdgeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.PersistGraph.class, com.renvolin.xmlbinding.xsd.impl.PersistGraphImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.GraphOperation.class, com.renvolin.xmlbinding.xsd.impl.GraphOperationImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.MIPBindingType.class, com.renvolin.xmlbinding.xsd.impl.MIPBindingTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.EntityRuleType.EntityQuery.class, com.renvolin.xmlbinding.xsd.impl.EntityRuleTypeImpl.EntityQueryImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.FlowModelManagerType.class, com.renvolin.xmlbinding.xsd.impl.FlowModelManagerTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.EventsType.class, com.renvolin.xmlbinding.xsd.impl.EventsTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ColumnsType.class, com.renvolin.xmlbinding.xsd.impl.ColumnsTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ComponentClass.class, com.renvolin.xmlbinding.xsd.impl.ComponentClassImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ModelType.class, com.renvolin.xmlbinding.xsd.impl.ModelTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.LifeCycleSpecType.class, com.renvolin.xmlbinding.xsd.impl.LifeCycleSpecTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.EntitySelectionType.class, com.renvolin.xmlbinding.xsd.impl.EntitySelectionTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.FiltersType.class, com.renvolin.xmlbinding.xsd.impl.FiltersTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.MIPFilterRelationType.class, com.renvolin.xmlbinding.xsd.impl.MIPFilterRelationTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.EventType.class, com.renvolin.xmlbinding.xsd.impl.EventTypeImpl.class);
        // RulesType's nested EdgeRule follows the same pattern with RulesTypeImpl.EdgeRuleImpl;
        // the top-level EdgeRuleType has its own key further down.
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.RulesType.EdgeRule.class, com.renvolin.xmlbinding.xsd.impl.RulesTypeImpl.EdgeRuleImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ComponentModelsType.class, com.renvolin.xmlbinding.xsd.impl.ComponentModelsTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.MIPDescriptorType.class, com.renvolin.xmlbinding.xsd.impl.MIPDescriptorTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.MIPAssociationsType.class, com.renvolin.xmlbinding.xsd.impl.MIPAssociationsTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.EntityMatchConfigs.class, com.renvolin.xmlbinding.xsd.impl.EntityMatchConfigsImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.InfrastructureType.class, com.renvolin.xmlbinding.xsd.impl.InfrastructureTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ArchiveFileIndexType.class, com.renvolin.xmlbinding.xsd.impl.ArchiveFileIndexTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.XmlFlowNode.class, com.renvolin.xmlbinding.xsd.impl.XmlFlowNodeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.EdgeAttribute.class, com.renvolin.xmlbinding.xsd.impl.EdgeAttributeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.XmlFlowModelRef.class, com.renvolin.xmlbinding.xsd.impl.XmlFlowModelRefImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ConditionalBlockType.class, com.renvolin.xmlbinding.xsd.impl.ConditionalBlockTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.MIPProfilesType.class, com.renvolin.xmlbinding.xsd.impl.MIPProfilesTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.Rules.class, com.renvolin.xmlbinding.xsd.impl.RulesImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ConfigSchemaType.class, com.renvolin.xmlbinding.xsd.impl.ConfigSchemaTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.DbSchema.class, com.renvolin.xmlbinding.xsd.impl.DbSchemaImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ConfigurationType.class, com.renvolin.xmlbinding.xsd.impl.ConfigurationTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.MIPContainsRelationType.class, com.renvolin.xmlbinding.xsd.impl.MIPContainsRelationTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ModelDescriptor.class, com.renvolin.xmlbinding.xsd.impl.ModelDescriptorImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.RecursiveEntitiesType.class, com.renvolin.xmlbinding.xsd.impl.RecursiveEntitiesTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.EntityRuleType.ConjunctiveQuery.class, com.renvolin.xmlbinding.xsd.impl.EntityRuleTypeImpl.ConjunctiveQueryImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.EntityActionsType.class, com.renvolin.xmlbinding.xsd.impl.EntityActionsTypeImpl.class);
        // DbConfigImpl here is the same class getRootElement returns for dbConfig, so root lookup
        // and interface lookup agree for this type; changing one without the other would let the
        // two lookups return different classes for the same root.
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.DbConfig.class, com.renvolin.xmlbinding.xsd.impl.DbConfigImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.CompositeTypesType.class, com.renvolin.xmlbinding.xsd.impl.CompositeTypesTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.AnalysisDataType.class, com.renvolin.xmlbinding.xsd.impl.AnalysisDataTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ParentChildrenMappings.class, com.renvolin.xmlbinding.xsd.impl.ParentChildrenMappingsImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.EntityConditionType.class, com.renvolin.xmlbinding.xsd.impl.EntityConditionTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.MIPAssociationType.class, com.renvolin.xmlbinding.xsd.impl.MIPAssociationTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.MIPAssociationRelationType.class, com.renvolin.xmlbinding.xsd.impl.MIPAssociationRelationTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.TypesType.class, com.renvolin.xmlbinding.xsd.impl.TypesTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.RelationTypeType.class, com.renvolin.xmlbinding.xsd.impl.RelationTypeTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.FlowNodeSchemasType.class, com.renvolin.xmlbinding.xsd.impl.FlowNodeSchemasTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.DBMSConfigType.class, com.renvolin.xmlbinding.xsd.impl.DBMSConfigTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ContextKeysMaskType.class, com.renvolin.xmlbinding.xsd.impl.ContextKeysMaskTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.Rule.class, com.renvolin.xmlbinding.xsd.impl.RuleImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.XmlFlowModelGraph.class, com.renvolin.xmlbinding.xsd.impl.XmlFlowModelGraphImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.EntityRuleType.Conditional.class, com.renvolin.xmlbinding.xsd.impl.EntityRuleTypeImpl.ConditionalImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.PersistEdge.class, com.renvolin.xmlbinding.xsd.impl.PersistEdgeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ParentChildrenMappingsType.class, com.renvolin.xmlbinding.xsd.impl.ParentChildrenMappingsTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.AnyType.class, com.renvolin.xmlbinding.xsd.impl.AnyTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.Operations.class, com.renvolin.xmlbinding.xsd.impl.OperationsImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ConfigParametersType.class, com.renvolin.xmlbinding.xsd.impl.ConfigParametersTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.AccessControlType.class, com.renvolin.xmlbinding.xsd.impl.AccessControlTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.FlowModelSchemasType.class, com.renvolin.xmlbinding.xsd.impl.FlowModelSchemasTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.PersistValueProperty.class, com.renvolin.xmlbinding.xsd.impl.PersistValuePropertyImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.EventActionsType.class, com.renvolin.xmlbinding.xsd.impl.EventActionsTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ServiceModelsType.class, com.renvolin.xmlbinding.xsd.impl.ServiceModelsTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.SimpleTypeType.class, com.renvolin.xmlbinding.xsd.impl.SimpleTypeTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ParameterDefType.class, com.renvolin.xmlbinding.xsd.impl.ParameterDefTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.SLOAbstractTypesType.class, com.renvolin.xmlbinding.xsd.impl.SLOAbstractTypesTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.DBDefinitionsType.class, com.renvolin.xmlbinding.xsd.impl.DBDefinitionsTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.MIPBindingsType.class, com.renvolin.xmlbinding.xsd.impl.MIPBindingsTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.OptionsType.class, com.renvolin.xmlbinding.xsd.impl.OptionsTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ModelsType.class, com.renvolin.xmlbinding.xsd.impl.ModelsTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.FlowNodeSchemaType.class, com.renvolin.xmlbinding.xsd.impl.FlowNodeSchemaTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.MappingType.class, com.renvolin.xmlbinding.xsd.impl.MappingTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.XmlEdge.class, com.renvolin.xmlbinding.xsd.impl.XmlEdgeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ResourceDefinitionType.class, com.renvolin.xmlbinding.xsd.impl.ResourceDefinitionTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ServiceModelType.class, com.renvolin.xmlbinding.xsd.impl.ServiceModelTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.MIPEntityKeyValueType.class, com.renvolin.xmlbinding.xsd.impl.MIPEntityKeyValueTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ComponentModelType.class, com.renvolin.xmlbinding.xsd.impl.ComponentModelTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.MapType.class, com.renvolin.xmlbinding.xsd.impl.MapTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.FlowModelManagersType.class, com.renvolin.xmlbinding.xsd.impl.FlowModelManagersTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.Component.class, com.renvolin.xmlbinding.xsd.impl.ComponentImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ContextKeyRefType.class, com.renvolin.xmlbinding.xsd.impl.ContextKeyRefTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.LicenseDescriptor.class, com.renvolin.xmlbinding.xsd.impl.LicenseDescriptorImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.GraphMetaClass.class, com.renvolin.xmlbinding.xsd.impl.GraphMetaClassImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.EntityRuleType.ApplyEntityRule.class, com.renvolin.xmlbinding.xsd.impl.EntityRuleTypeImpl.ApplyEntityRuleImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.AppFile.class, com.renvolin.xmlbinding.xsd.impl.AppFileImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.EntityMatchConfigsType.class, com.renvolin.xmlbinding.xsd.impl.EntityMatchConfigsTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ExportedEntitiesType.class, com.renvolin.xmlbinding.xsd.impl.ExportedEntitiesTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.DependencyGraphType.class, com.renvolin.xmlbinding.xsd.impl.DependencyGraphTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.OutputType.class, com.renvolin.xmlbinding.xsd.impl.OutputTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.RelatedEntityType.class, com.renvolin.xmlbinding.xsd.impl.RelatedEntityTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.MIPAssociationMatchType.class, com.renvolin.xmlbinding.xsd.impl.MIPAssociationMatchTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.InfrastructuresType.class, com.renvolin.xmlbinding.xsd.impl.InfrastructuresTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ModelSchemaType.class, com.renvolin.xmlbinding.xsd.impl.ModelSchemaTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ContainedEntitiesType.class, com.renvolin.xmlbinding.xsd.impl.ContainedEntitiesTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.EntityType.class, com.renvolin.xmlbinding.xsd.impl.EntityTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.SourceEntitiesType.class, com.renvolin.xmlbinding.xsd.impl.SourceEntitiesTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ExportType.class, com.renvolin.xmlbinding.xsd.impl.ExportTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.UrlQueryType.class, com.renvolin.xmlbinding.xsd.impl.UrlQueryTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ContextKeyDefsType.class, com.renvolin.xmlbinding.xsd.impl.ContextKeyDefsTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.SimpleTypesType.class, com.renvolin.xmlbinding.xsd.impl.SimpleTypesTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.RegexType.class, com.renvolin.xmlbinding.xsd.impl.RegexTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.SLOSchema.class, com.renvolin.xmlbinding.xsd.impl.SLOSchemaImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.DerivedTypeType.class, com.renvolin.xmlbinding.xsd.impl.DerivedTypeTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.MIPProfileType.class, com.renvolin.xmlbinding.xsd.impl.MIPProfileTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.Action.class, com.renvolin.xmlbinding.xsd.impl.ActionImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.CompositeTypeType.class, com.renvolin.xmlbinding.xsd.impl.CompositeTypeTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.RelationKeyType.class, com.renvolin.xmlbinding.xsd.impl.RelationKeyTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.CompositeEntry.class, com.renvolin.xmlbinding.xsd.impl.CompositeEntryImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.MIPPropertyType.class, com.renvolin.xmlbinding.xsd.impl.MIPPropertyTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.FileLayout.class, com.renvolin.xmlbinding.xsd.impl.FileLayoutImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.XmlGraph.class, com.renvolin.xmlbinding.xsd.impl.XmlGraphImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.Entry.class, com.renvolin.xmlbinding.xsd.impl.EntryImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ResourceDefinitionsType.class, com.renvolin.xmlbinding.xsd.impl.ResourceDefinitionsTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.FlowEntityKeysType.class, com.renvolin.xmlbinding.xsd.impl.FlowEntityKeysTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.PersistVertex.class, com.renvolin.xmlbinding.xsd.impl.PersistVertexImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.AnalysisParametersType.class, com.renvolin.xmlbinding.xsd.impl.AnalysisParametersTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.EntriesType.class, com.renvolin.xmlbinding.xsd.impl.EntriesTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.RulesType.EntityRule.class, com.renvolin.xmlbinding.xsd.impl.RulesTypeImpl.EntityRuleImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.FlowPropertyKeysType.class, com.renvolin.xmlbinding.xsd.impl.FlowPropertyKeysTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.Export.class, com.renvolin.xmlbinding.xsd.impl.ExportImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ContextKeyDefType.class, com.renvolin.xmlbinding.xsd.impl.ContextKeyDefTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ManagedEntitiesType.class, com.renvolin.xmlbinding.xsd.impl.ManagedEntitiesTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.AnalysisSchemaType.class, com.renvolin.xmlbinding.xsd.impl.AnalysisSchemaTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.SLOSchemaType.class, com.renvolin.xmlbinding.xsd.impl.SLOSchemaTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.MeasurementType.class, com.renvolin.xmlbinding.xsd.impl.MeasurementTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.SamplingSpecType.class, com.renvolin.xmlbinding.xsd.impl.SamplingSpecTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.OperationsType.class, com.renvolin.xmlbinding.xsd.impl.OperationsTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.XmlFlowNodeSchema.class, com.renvolin.xmlbinding.xsd.impl.XmlFlowNodeSchemaImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.MIPEntityKeysType.class, com.renvolin.xmlbinding.xsd.impl.MIPEntityKeysTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.MetricsType.class, com.renvolin.xmlbinding.xsd.impl.MetricsTypeImpl.class);
        // The top-level EntityRuleType key maps to EntityRuleTypeImpl, the class whose nested
        // classes serve the seven nested EntityRuleType interfaces registered above.
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.EntityRuleType.class, com.renvolin.xmlbinding.xsd.impl.EntityRuleTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.AppModel.class, com.renvolin.xmlbinding.xsd.impl.AppModelImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.Method.class, com.renvolin.xmlbinding.xsd.impl.MethodImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.DerivedTypesType.class, com.renvolin.xmlbinding.xsd.impl.DerivedTypesTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ArchiveFileIndex.class, com.renvolin.xmlbinding.xsd.impl.ArchiveFileIndexImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.EntityRuleType.UrlQuery.class, com.renvolin.xmlbinding.xsd.impl.EntityRuleTypeImpl.UrlQueryImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.CallGraph.class, com.renvolin.xmlbinding.xsd.impl.CallGraphImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.SLOManagedEntitiesType.class, com.renvolin.xmlbinding.xsd.impl.SLOManagedEntitiesTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.AnalysisDataColumnType.class, com.renvolin.xmlbinding.xsd.impl.AnalysisDataColumnTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ScheduleType.class, com.renvolin.xmlbinding.xsd.impl.ScheduleTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.EdgeRuleType.class, com.renvolin.xmlbinding.xsd.impl.EdgeRuleTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ConjunctiveQueryType.class, com.renvolin.xmlbinding.xsd.impl.ConjunctiveQueryTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.Column.class, com.renvolin.xmlbinding.xsd.impl.ColumnImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.RulesType.class, com.renvolin.xmlbinding.xsd.impl.RulesTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.PropertiesType.class, com.renvolin.xmlbinding.xsd.impl.PropertiesTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ResourceType.class, com.renvolin.xmlbinding.xsd.impl.ResourceTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.UserRolesType.class, com.renvolin.xmlbinding.xsd.impl.UserRolesTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.AccessControl.class, com.renvolin.xmlbinding.xsd.impl.AccessControlImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.GraphManagedEntity.class, com.renvolin.xmlbinding.xsd.impl.GraphManagedEntityImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.SLODefType.class, com.renvolin.xmlbinding.xsd.impl.SLODefTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.MipDescriptor.class, com.renvolin.xmlbinding.xsd.impl.MipDescriptorImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.Components.class, com.renvolin.xmlbinding.xsd.impl.ComponentsImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.EntityRuleType.Return.class, com.renvolin.xmlbinding.xsd.impl.EntityRuleTypeImpl.ReturnImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.RolesType.class, com.renvolin.xmlbinding.xsd.impl.RolesTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.EntityListType.class, com.renvolin.xmlbinding.xsd.impl.EntityListTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.EventListType.class, com.renvolin.xmlbinding.xsd.impl.EventListTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.MIPType.class, com.renvolin.xmlbinding.xsd.impl.MIPTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.XmlManagedEntity.class, com.renvolin.xmlbinding.xsd.impl.XmlManagedEntityImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.VirtualKeysType.class, com.renvolin.xmlbinding.xsd.impl.VirtualKeysTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.GraphOperationsType.class, com.renvolin.xmlbinding.xsd.impl.GraphOperationsTypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.EType.class, com.renvolin.xmlbinding.xsd.impl.ETypeImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.AppJar.class, com.renvolin.xmlbinding.xsd.impl.AppJarImpl.class);
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.LifeCycleStageType.class, com.renvolin.xmlbinding.xsd.impl.LifeCycleStageTypeImpl.class);
        // Last of the 254 puts; a new create method needs a matching entry in this block so that
        // getDefaultImplementation can find its implementation.
        defaultImplementations.put(com.renvolin.xmlbinding.xsd.ApplyEntityRuleType.class, com.renvolin.xmlbinding.xsd.impl.ApplyEntityRuleTypeImpl.class);
    }

    /**
     * Static nested class, so it keeps no reference to the factory that built it; it reads only
     * the static map and string constants. Being private, it is created only by the factory's
     * constructor.
     */
    private static class GrammarInfoImpl extends GrammarInfo {

        /**
         * HashMap.get returns null for any Class not in the map, including a null argument, since
         * no null key is ever put; casting that null to Class is allowed. Class keys compare by
         * identity, so an interface loaded through a different class loader finds no entry.
         */
        public Class getDefaultImplementation(Class javaContentInterface) {
            return (Class) defaultImplementations.get(javaContentInterface);
        }

        /**
         * Tests 25 fixed pairs in order and returns the class for the first match, or null. The ==
         * tests compare references, so a pair matches only when uri and local are the same String
         * instances as the literals; literals are interned, so callers must pass interned strings,
         * and an equal but separately built string gets null. Both parts are tested because one
         * namespace carries two roots.
         */
        public Class getRootElement(String uri, String local) {
            // For example, interned arguments for the dbConfig pair match this first test and
            // return DbConfigImpl; the same local name with any other namespace fails all 25 tests
            // and reaches the final null.
            if (( "http://www.renvolin.com/ns/dbconfig" == uri )&&( "dbConfig" == local )) {
                return com.renvolin.xmlbinding.xsd.impl.DbConfigImpl.class;
            }
            if (( "http://www.renvolin.com/ns/emc" == uri )&&( "entityMatchConfigs" == local )) {
                return com.renvolin.xmlbinding.xsd.impl.EntityMatchConfigsImpl.class;
            }
            if (( "http://www.renvolin.com/ns/mip" == uri )&&( "mipDescriptor" == local )) {
                return com.renvolin.xmlbinding.xsd.impl.MipDescriptorImpl.class;
            }
            if (( "http://www.renvolin.com/ns/operation" == uri )&&( "operations" == local )) {
                return com.renvolin.xmlbinding.xsd.impl.OperationsImpl.class;
            }
            if (( "http://www.renvolin.com/ns/modelschema" == uri )&&( "modelSchema" == local )) {
                return com.renvolin.xmlbinding.xsd.impl.ModelSchemaImpl.class;
            }
            if (( "http://www.renvolin.com/ns/dbschema" == uri )&&( "dbSchema" == local )) {
                return com.renvolin.xmlbinding.xsd.impl.DbSchemaImpl.class;
            }
            // The AccessControl test is case sensitive in both parts; a lower-case local name
            // matches nothing and ends in null.
            if (( "http://www.renvolin.com/ns/AccessControl" == uri )&&( "AccessControl" == local )) {
                return com.renvolin.xmlbinding.xsd.impl.AccessControlImpl.class;
            }
            if (( "http://www.renvolin.com/ns/license" == uri )&&( "licenseDescriptor" == local )) {
                return com.renvolin.xmlbinding.xsd.impl.LicenseDescriptorImpl.class;
            }
            if (( "http://www.renvolin.com/ns/configschema" == uri )&&( "configSchema" == local )) {
                return com.renvolin.xmlbinding.xsd.impl.ConfigSchemaImpl.class;
            }
            if (( "http://www.renvolin.com/ns/archivefileindex" == uri )&&( "ArchiveFileIndex" == local )) {
                return com.renvolin.xmlbinding.xsd.impl.ArchiveFileIndexImpl.class;
            }
            if (( "http://www.renvolin.com/ns/callgraph" == uri )&&( "callGraph" == local )) {
                return com.renvolin.xmlbinding.xsd.impl.CallGraphImpl.class;
            }
            if (( "http://www.renvolin.com/ns/analysis" == uri )&&( "analysisSchema" == local )) {
                return com.renvolin.xmlbinding.xsd.impl.AnalysisSchemaImpl.class;
            }
            if (( "http://www.renvolin.com/ns/description" == uri )&&( "descriptions" == local )) {
                return com.renvolin.xmlbinding.xsd.impl.DescriptionsImpl.class;
            }
            // Its URI is the empty string literal; like every other test here it matches only when
            // the caller passes that same interned instance.
            if (( "" == uri )&&( "PersistGraph" == local )) {
                return com.renvolin.xmlbinding.xsd.impl.PersistGraphImpl.class;
            }
            if (( "http://www.renvolin.com/ns/graphoperation" == uri )&&( "graphOperations" == local )) {
                return com.renvolin.xmlbinding.xsd.impl.GraphOperationsImpl.class;
            }
            if (( "http://www.renvolin.com/ns/model" == uri )&&( "modelDescriptor" == local )) {
                return com.renvolin.xmlbinding.xsd.impl.ModelDescriptorImpl.class;
            }
            if (( "http://www.renvolin.com/ns/configuration" == uri )&&( "configuration" == local )) {
                return com.renvolin.xmlbinding.xsd.impl.ConfigurationImpl.class;
            }
            if (( "" == uri )&&( "PersistFlowModel" == local )) {
                return com.renvolin.xmlbinding.xsd.impl.PersistFlowModelImpl.class;
            }
            // This test and the modelingRules test below share one namespace URI, so only the
            // local name picks the class: resultCondition gives ResultConditionImpl and
            // modelingRules gives ModelingRulesImpl.
            if (( "http://www.renvolin.com/ns/rule" == uri )&&( "resultCondition" == local )) {
                return com.renvolin.xmlbinding.xsd.impl.ResultConditionImpl.class;
            }
            if (( "http://www.renvolin.com/ns/sloschema" == uri )&&( "SLOSchema" == local )) {
                return com.renvolin.xmlbinding.xsd.impl.SLOSchemaImpl.class;
            }
            if (( "http://www.renvolin.com/ns/export" == uri )&&( "export" == local )) {
                return com.renvolin.xmlbinding.xsd.impl.ExportImpl.class;
            }
            if (( "http://www.renvolin.com/ns/rule" == uri )&&( "modelingRules" == local )) {
                return com.renvolin.xmlbinding.xsd.impl.ModelingRulesImpl.class;
            }
            // The SLODefs namespace differs from the SLOSchema namespace above, so the two SLO
            // roots never match each other's pair.
            if (( "http://www.renvolin.com/ns/slo" == uri )&&( "SLODefs" == local )) {
                return com.renvolin.xmlbinding.xsd.impl.SLODefsImpl.class;
            }
            if (( "http://www.renvolin.com/ns/dependencygraph" == uri )&&( "dependencyGraph" == local )) {
                return com.renvolin.xmlbinding.xsd.impl.DependencyGraphImpl.class;
            }
            if (( "http://www.renvolin.com/ns/pcmapping" == uri )&&( "parentChildrenMappings" == local )) {
                return com.renvolin.xmlbinding.xsd.impl.ParentChildrenMappingsImpl.class;
            }
            // Reached when no pair matches, including when uri or local is null, because null is
            // never the same reference as a string literal.
            return null;
        }

        // namespace URI and local name pairs of the root elements
        public String[] getProbePoints() {
            // Returns a flat array of 50 strings, one URI and one local name per root: pair k sits
            // at indexes 2k and 2k+1, so dbConfig's pair is at 0 and 1 and parentChildrenMappings'
            // pair at 48 and 49. The order matches getRootElement, so a new root must be added to
            // both or one lookup will miss it. A new array is built on every call, so a caller
            // that changes the returned array does not affect later calls.
            return new String[] {
                "http://www.renvolin.com/ns/dbconfig", "dbConfig",
                "http://www.renvolin.com/ns/emc", "entityMatchConfigs",
                "http://www.renvolin.com/ns/mip", "mipDescriptor",
                "http://www.renvolin.com/ns/operation", "operations",
                "http://www.renvolin.com/ns/modelschema", "modelSchema",
                "http://www.renvolin.com/ns/dbschema", "dbSchema",
                "http://www.renvolin.com/ns/AccessControl", "AccessControl",
                "http://www.renvolin.com/ns/license", "licenseDescriptor",
                "http://www.renvolin.com/ns/configschema", "configSchema",
                "http://www.renvolin.com/ns/archivefileindex", "ArchiveFileIndex",
                "http://www.renvolin.com/ns/callgraph", "callGraph",
                "http://www.renvolin.com/ns/analysis", "analysisSchema",
                "http://www.renvolin.com/ns/description", "descriptions",
                "", "PersistGraph",
                "http://www.renvolin.com/ns/graphoperation", "graphOperations",
                "http://www.renvolin.com/ns/model", "modelDescriptor",
                "http://www.renvolin.com/ns/configuration", "configuration",
                "", "PersistFlowModel",
                "http://www.renvolin.com/ns/rule", "resultCondition",
                "http://www.renvolin.com/ns/sloschema", "SLOSchema",
                "http://www.renvolin.com/ns/export", "export",
                "http://www.renvolin.com/ns/rule", "modelingRules",
                "http://www.renvolin.com/ns/slo", "SLODefs",
                "http://www.renvolin.com/ns/dependencygraph", "dependencyGraph",
                "http://www.renvolin.com/ns/pcmapping", "parentChildrenMappings"
            } ;
        }

    }

}
