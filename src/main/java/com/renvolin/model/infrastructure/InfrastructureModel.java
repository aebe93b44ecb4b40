package com.renvolin.model.infrastructure;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.configuration.EntitySelectionManager;
import com.renvolin.configuration.MIPConfig;
import com.renvolin.configuration.ModelConfig;
import com.renvolin.configuration.Resource;
import com.renvolin.datamanager.DataAdaptorFactory;
import com.renvolin.datamanager.ManagedEntityTable;
import com.renvolin.datamanager.ManagedEntityTableFactory;
import com.renvolin.event.RenvolinEvent;
import com.renvolin.event.EventCacheAccess;
import com.renvolin.event.EventManager;
import com.renvolin.mip.OperationSpec;
import com.renvolin.model.AnalysisContext;
import com.renvolin.model.ArchitectureModelManager;
import com.renvolin.model.ComponentModelHistory;
import com.renvolin.model.ComponentModelManager;
import com.renvolin.model.ComponentModelManagerFactory;
import com.renvolin.model.CustomClassArchModel;
import com.renvolin.model.FlowModelManager;
import com.renvolin.model.FlowModelManagerFactory;
import com.renvolin.model.J2EEApplicationDescriptor;
import com.renvolin.model.J2EEDependencyEdge;
import com.renvolin.model.J2EEDependencyGraph;
import com.renvolin.model.J2EEDependencyRepository;
import com.renvolin.model.J2EEDependencyVertex;
import com.renvolin.model.MIPManagedEntityWrapper;
import com.renvolin.model.MMEvent;
import com.renvolin.model.MMModelIF;
import com.renvolin.model.ManagedEntityGraph;
import com.renvolin.model.ManagedEntityWrapper;
import com.renvolin.model.Model;
import com.renvolin.model.ModelManagedEntityEvent;
import com.renvolin.model.ModelManagedEntityWrapper;
import com.renvolin.model.ModelValueObjectAggregator;
import com.renvolin.model.Relation;
import com.renvolin.model.RestoredDynamicSource;
import com.renvolin.model.RestoredSyntheticSource;
import com.renvolin.model.SimpleModelValueObject;
import com.renvolin.model.TransientDynamicSource;
import com.renvolin.model.TransientSyntheticSource;
import com.renvolin.model.arch.ArchitectureModelRepository;
import com.renvolin.model.graph.GraphEdge;
import com.renvolin.model.graph.MarshalGraph;
import com.renvolin.model.graph.UnmarshalGraph;
import com.renvolin.model.infrastructure.service.AllParentEntitiesCommand;
import com.renvolin.model.infrastructure.service.BpelProcessIncompleteInstancesCommand;
import com.renvolin.model.infrastructure.service.BpelProcessInstanceQueryCommand;
import com.renvolin.model.infrastructure.service.BpelProcessInstanceTreeQueryCommand;
import com.renvolin.model.infrastructure.service.CheckArchitectureModelCachedCommand;
import com.renvolin.model.infrastructure.service.CurrentManagedEntitiesCommand;
import com.renvolin.model.infrastructure.service.CurrentManagedEntitiesPropertiesCommand;
import com.renvolin.model.infrastructure.service.CurrentPropertiesCommand;
import com.renvolin.model.infrastructure.service.DirectChildEntitiesCommand;
import com.renvolin.model.infrastructure.service.EntityMetricsAndEventsCommand;
import com.renvolin.model.infrastructure.service.EventQueryCommand;
import com.renvolin.model.infrastructure.service.GetArchitectureModelCommand;
import com.renvolin.model.infrastructure.service.GetE2ETopologyModelCommand;
import com.renvolin.model.infrastructure.service.GetTopologyModelCommand;
import com.renvolin.model.infrastructure.service.GetVertexConnectivityCommand;
import com.renvolin.model.infrastructure.service.GetVertexContextCommand;
import com.renvolin.model.infrastructure.service.GraphQueryCommand;
import com.renvolin.model.infrastructure.service.ManagedEntitiesByDisplayNameCommand;
import com.renvolin.model.infrastructure.service.ManagerPropertiesCommand;
import com.renvolin.model.infrastructure.service.MetaQueryCommand;
import com.renvolin.model.infrastructure.service.MetricQueryCommand;
import com.renvolin.model.infrastructure.service.ModelEntitiesByCompositeKeyCommand;
import com.renvolin.model.infrastructure.service.PropertyQueryCommand;
import com.renvolin.model.infrastructure.service.ResourceClassLoaderCommand;
import com.renvolin.model.infrastructure.service.ServiceCommand;
import com.renvolin.model.infrastructure.service.SetRequestsCommand;
import com.renvolin.model.infrastructure.service.StartTransactionCommand;
import com.renvolin.model.infrastructure.service.StopTransactionCommand;
import com.renvolin.model.infrastructure.service.URLQueryCommand;
import com.renvolin.model.meta.FlowModelSchema;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.ManagedEntityPredicate;
import com.renvolin.model.meta.MetaClass;
import com.renvolin.model.meta.MetaComposite;
import com.renvolin.model.meta.MetaSourceIF;
import com.renvolin.model.meta.Metadata;
import com.renvolin.model.meta.Repository;
import com.renvolin.model.service.ServiceModelManager;
import com.renvolin.model.service.ServiceModelManagerFactory;
import com.renvolin.model.service.ServiceProviderModelManager;
import com.renvolin.service.ServiceData;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.service.ValueObject;
import com.renvolin.slo.EventSLOContainer;
import com.renvolin.slo.SLOUtil;
import com.renvolin.uiprovider.MEUtil;
import com.renvolin.uiprovider.PropertyFilter;
import com.renvolin.uiprovider.UIProviderManager;
import com.renvolin.util.ArchiveDir;
import com.renvolin.util.Counter;
import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.PropertyMapPredicate;
import com.renvolin.util.SimpleMapPredicate;
import com.renvolin.util.Util;
import com.renvolin.xmlbinding.xsd.ComponentModelManagerType;
import com.renvolin.xmlbinding.xsd.FlowModelManagerType;
import com.renvolin.xmlbinding.xsd.ServiceModelManagerType;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class InfrastructureModel extends Model implements Runnable {

	/** The log tag. */
	private final static String LOG_TAG = "InfrastructureModel";
	
	public static final String SPEC_CONFIGURED = "InfrastructureModel.configured";
	
	/** Managed entity type prefix for aggregates. */
	private final static String ENTITY_TYPE_PREFIX = "Renvolin.Model.Infrastructure.EntityType";

	/** The trace flag. */
	private final static boolean trace = PropertyFile.getBoolean("InfrastructureModel.Trace", false);

	/** Flag used with test framework to commit topology model version. */
	public final static boolean TEST_TOPOLOGY = PropertyFile.getBoolean("InfrastructureModel.TestTopology", false);
	
	/** Restore type specific availability entities. */
	private final static boolean RESTORE_AVAILABLE_ENTITIES = PropertyFile.getBoolean("InfrastructureModel.RestoreAvailableEntities", false);

	/** Entity attribute type. */
	private final static String ENTITY_ATTR_TYPE = "AbstractType";

	/** Entity attribute sourceID. */
	private final static String ENTITY_ATTR_SOURCEID = "Source";

	/** The logical tracing of timelines entities. */
	private static boolean TRACE_TIMELINE_ENTITIES = PropertyFile.getBoolean("InfrastructureModel.TraceTimelineEntities", false);

	/** The logical tracing of MIPModel entities. */
	private static boolean TRACE_MIPMODEL_ENTITIES = PropertyFile.getBoolean("InfrastructureModel.TraceMIPModelEntities", false);

	/** The logical tracing of Infrastructure entities. */
	private static boolean TRACE_INFRASTRUCTURE_ENTITIES = PropertyFile.getBoolean("InfrastructureModel.TraceInfrastructureEntities",
			false);

	/** Cache the availability events. */
	private static boolean _cacheEvent = PropertyFile.getBoolean("InfrastructureModel.CacheAvailabilityEvent", true);

	/** Store the availability events. */
	private static boolean _storeEvent = PropertyFile.getBoolean("InfrastructureModel.StoreAvailabilityEvent", false);

	/** Start to use Virtual Keys when query components */
	private static boolean _useVirtualKeys = PropertyFile.getBoolean("InfrastructureModel.UseEntityVirtualKeys", false);

	/** Enable processing of explicit relations. */
	private static boolean _enableRelations = PropertyFile.getBoolean("InfrastructureModel.EnableExplicitRelations", false);

	/** Enable new arch modeler */
	public static final boolean _newArchModeling = PropertyFile.getBoolean("InfrastructureModel.NewArchModeling", false);

	/** The infrastructure event types. */
	public final static String[] INFRASTRUCTURE_EVENT_TYPES = { "Event.Availability.Up",
			"Event.Availability.Down" };

	/** The resource entity types and the property keys used to look up their references. */
	private final static HashMap RESOURCE_TYPES = new HashMap();

	/** Mapping of urls. */
	private static final Map urlMappings = new HashMap();

	/**
	 * Add URL mappings.
	 */
	static {
		// getArchitectureModel adds more entries to this map on every call. The two entries here
		// are the only ones present from class load until then.
		RESOURCE_TYPES.put("J2EE.JDBC.DataSource", "dataSourceID");
		RESOURCE_TYPES.put("J2EE.JMS.Destination", "J2EE.JMS.Destination");

		// The URL mapping file is optional and read once, when the class loads. Keys are internal
		// addresses and values are external ones.
		File f = new File(PropertyFile.getHome() + File.separator + "config" + File.separator + "UrlMap.properties");
		if (f.exists()) {
			try {
				Properties props = new Properties();
				props.load(new FileInputStream(f));
				urlMappings.putAll(props);
			} catch (Exception e) {
				Log.err.recordException(e, LOG_TAG);
			}
		} else {
			Log.info.msg(LOG_TAG, "Url mapping file " + f + " not found");
		}

	}

	/** Debug counter of container events. */
	private static int _event_container_count = 0;

	/** Debug counter of non container events. */
	private static int _non_event_container_count = 0;

	/** Runnable thread. */
	private Thread _serviceThread;

	/** Runnable thread control when running the service. */
	private boolean _serviceRunning;

	/** The event queue. */
	private List _entityEventQueue;

	/** Inactivity interval after which modeled entities are persisted. */
	private static int _inactivityIntervalMsecs;

	/** Availability interval to re-evaluate availability on managed entities haven't received. */
	private static int _availabilityRefreshIntervalSecs;

	/** The incremental count of the process entity event. */
	private int _entityEventsProcessed;

	/** The incremental count of the post entity event. */
	private int _entityEventsPosted;

	/** The incremental count of the failed entity event processing. */
	private int _entityEventsProcessFailures;

	/** The incremental count of the skipped entity event. */
	private int _entityEventsSkipped;

	/** The flag indicating that events are being processed. */
	private boolean _processingManagedEntityEvents = false;

	/** The flag indicating that we want to process events. */
	private boolean _enableProcessingManagedEntityEvents = false;

	/** The events being processed. */
	List _eventsBeingProcessedList = new ArrayList();

	/** The component model managers. */
	private Map _componentModelManagers;
	
	/** The service model managers. */
	private Map _serviceModelManagers;
	
	/** The flow model managers. */
	private Map _flowModels;

	/** The interface to the instrumentation manager. */
	private InstrumentationManager _instrumentationManager;

	/** The associated meaged entities. */
	private Set _managedEntitiesInterest;

	/** Managed Entities that can be connected. */
	private Map _availableManagedEntitiesByID;

	/** The resource configurations. */
	private Map _resourceConfigMap;

	/** The resources. */
	private List _uniqueResourceTypesList;

	/** The processor repository. */
	private EntityEventProcessorRepository _processorRepository;

	/** The active operation specs. */
	private Map _operationSpecs;

	/** The parent composite type by referenced types. */
	private Map _compositeTypesByReferencedTypesMap;

	/** The composite managed entities by type and query context. */
	private Map _compositeManagedEntitiesByType;

	/** The flag for checking incomplete composites. */
	private boolean _checkForIncompleteComposites;

	/** The number of MIP events received by the model. */
	private int _mipEntityEvents;

	/** The number of model events received by the model. */
	private int _modelEntityEvents;

	/** The managedEntityGraph containing the MIP, Model and virtual Managed Entity Wrappers. */
	private ManagedEntityGraph _managedEntityGraph;

	/** Managed Entity Graph version. */
	private boolean _managedEntityGraphWithPredicates = false;

	/** The restore entities flag. */
	private boolean _restoreEntities = false;

	/** The persist entities flag. */
	private boolean _persistEntities = false;

	/** The time the last event was processed. */
	private long _lastEventTime;

	/** The event has been processed. */
	private boolean _eventProcessed = false;

	/** The last time we calculated availability. */
	private long _lastAvailabilityRefreshTime = Long.MIN_VALUE;

	/** The AnalysisContext. */
	private AnalysisContext _analysisContext;

	/** The thread sleep interval. */
	private int _serviceThreadSleepInterval = 15;

	/** The event manager. */
	private EventManager _eventManager;

	/** The event cache. */
	private EventCacheAccess.EventCache _eventCache;

	/** The SLO Collection Container. */
	private EventSLOContainer _sloContainer;

	/** The entities that came up in the queue entry being processed. */
	private final List _upSamples = new ArrayList();

	/** Flag indicating to use classloader chain or default classloader. */
	private boolean _useClassLoader;

	/** The Infrastructure will only store and cache availability event for specified component. */
	private boolean _cacheAvailabilityEventForSpecificEntities;
	
	/** The service provider model manager. */
	private ServiceProviderModelManager _serviceProviderModelManager;
	
	/** The repository. */
	private Repository _repository;
	
	/** The component model history. */
	private ComponentModelHistory _history;
	
	/** The relations of the available managed entities. */
	private Map _availableRelationEntities;
	
	/** The available commands. */
	private Map _serviceCommands;
	
	/** The architecture model repository (new arch modeling). */
	private ArchitectureModelRepository _archModelRepo;

	/**
	 * Instantiates a new infrastructure model.
	 * 
	 * @param instanceName
	 *            the instance name
	 * @param modelConfig
	 *            the model config
	 * @param modelManager
	 *            the mm model if
	 */
	public InfrastructureModel(String instanceName, ModelConfig modelConfig, MMModelIF modelManager) {
		super(instanceName, modelConfig, modelManager);

		_repository = Repository.getInstance();
		_componentModelManagers = new HashMap();
		_serviceModelManagers = new HashMap();
		_flowModels = new HashMap();
		_managedEntitiesInterest = new HashSet();
		_availableManagedEntitiesByID = new HashMap();
		_resourceConfigMap = new HashMap();
		_uniqueResourceTypesList = new ArrayList();
		_processorRepository = new EntityEventProcessorRepository(LOG_TAG);
		_entityEventQueue = new ArrayList();
		_operationSpecs = new HashMap();
		_compositeTypesByReferencedTypesMap = new HashMap();
		_compositeManagedEntitiesByType = new HashMap();
		_checkForIncompleteComposites = true;
		_history = new ComponentModelHistory();
		_availableRelationEntities = new HashMap();
		_serviceCommands = new HashMap();

		_managedEntityGraphWithPredicates = PropertyFile.getBoolean("Model.ManagedEntityGraphWithPredicates", false);
		_restoreEntities = PropertyFile.getBoolean("PersistModel.RestoreEntityModel", false);
		_persistEntities = PropertyFile.getBoolean("PersistModel.PersistEntityModel", false);
		
		// Both intervals come out in milliseconds: a setting of 60 seconds gives 60 * 1000 =
		// 60000. The product is formed as a long and then cast to int, so settings above about
		// 2147483 seconds wrap around.
		_inactivityIntervalMsecs = (int) (PropertyFile.getInt("ModelPersist.InactivityIntervalSeconds", 60) * 1000L);

		// Despite the "Secs" name this value is also in milliseconds (60 -> 60000). run() compares
		// it against differences of System.currentTimeMillis(), so the unit has to stay
		// milliseconds.
		_availabilityRefreshIntervalSecs = (int) (PropertyFile.getInt("Model.InactivityIntervalSeconds", 60) * 1000L);

		_eventManager = EventManager.getInstance();
		_eventCache = _eventManager.getCacheAccess().createCache(INFRASTRUCTURE_EVENT_TYPES, ENTITY_ATTR_TYPE);
		try {
			_sloContainer = new EventSLOContainer("InfrastructureModel_SLO", DataAdaptorFactory.getInstance().getMetricInsertAdaptor(
					"InfrastructureSLO", 0));
		} catch (Exception e) {
			Log.err.msg(LOG_TAG, "Cannot instantiate SLO container for slo event generation");
			throw new RuntimeException(e);
		}
		_useClassLoader = PropertyFile.getBoolean("MIP.ClassLoader", false);
		_cacheAvailabilityEventForSpecificEntities = PropertyFile.getBoolean(
				"InfrastructureModel.CacheAvailabilityEventForSpecificEntities", true);

		addServiceCommand(AllParentEntitiesCommand.COMMAND);
		addServiceCommand(BpelProcessInstanceQueryCommand.COMMAND);
		addServiceCommand(BpelProcessInstanceTreeQueryCommand.COMMAND);
		addServiceCommand(BpelProcessIncompleteInstancesCommand.COMMAND);
		addServiceCommand(CheckArchitectureModelCachedCommand.COMMAND);
		addServiceCommand(CurrentManagedEntitiesCommand.COMMAND);
		addServiceCommand(CurrentManagedEntitiesPropertiesCommand.COMMAND);
		addServiceCommand(CurrentPropertiesCommand.COMMAND);
		addServiceCommand(DirectChildEntitiesCommand.COMMAND);
		addServiceCommand(GetArchitectureModelCommand.COMMAND);
		addServiceCommand(GetE2ETopologyModelCommand.COMMAND);
		addServiceCommand(GetTopologyModelCommand.COMMAND);
		addServiceCommand(GetVertexConnectivityCommand.COMMAND);
		addServiceCommand(GetVertexContextCommand.COMMAND);
		addServiceCommand(GraphQueryCommand.COMMAND);
		addServiceCommand(ManagerPropertiesCommand.COMMAND);
		addServiceCommand(ManagedEntitiesByDisplayNameCommand.COMMAND);
		addServiceCommand(MetaQueryCommand.COMMAND);
		addServiceCommand(ModelEntitiesByCompositeKeyCommand.COMMAND);
		addServiceCommand(ResourceClassLoaderCommand.COMMAND);
		addServiceCommand(URLQueryCommand.COMMAND);
		addServiceCommand(EntityMetricsAndEventsCommand.COMMAND);
		addServiceCommand(MetricQueryCommand.COMMAND);
		addServiceCommand(SetRequestsCommand.COMMAND);
		addServiceCommand(StartTransactionCommand.COMMAND);
		addServiceCommand(StopTransactionCommand.COMMAND);
		addServiceCommand(EventQueryCommand.COMMAND);
		addServiceCommand(PropertyQueryCommand.COMMAND);
	}

	/**
	 * Adds the service command.
	 * 
	 * @param command the command
	 */
	private void addServiceCommand(ServiceCommand command) {
		// Commands are keyed by name, so a later command with the same name replaces an earlier
		// one.
		_serviceCommands.put(command.getCommandName(), command);
	}
	
	/**
	 * Sets the analysis context.
	 * 
	 * @param analysisContext
	 *            the new analysis context
	 */
	public void setAnalysisContext(AnalysisContext analysisContext) {
		Log.info.msg(LOG_TAG, "Setting AnalysisContext: " + analysisContext);
		_analysisContext = analysisContext;
	}

	/**
	 * Deactivate all operation specs.
	 */
	private void deactivateAllOperationSpecs() {
		Iterator iter = _operationSpecs.values().iterator();
		while (iter.hasNext()) {
			OperationSpec os = (OperationSpec) iter.next();
			this.getModelManager().deactivateOperationSpec(os);
		}
		_operationSpecs.clear();
	}

	/**
	 * Gets the component model mangers.
	 * 
	 * @return the component model mangers
	 */
	public Map getComponentModelMangers() {
		return _componentModelManagers;
	}
	
	/**
	 * Gets the service model managers.
	 * 
	 * @return the service model managers
	 */
	public Map getServiceModelManagers() {
		return _serviceModelManagers;
	}

	/**
	 * Gets the service models of all service model managers.
	 * 
	 * @return the service models
	 */
	public Map getServiceModels() {
		Map allServiceModels = new HashMap();
		Iterator serviceModelManagerIterator = _serviceModelManagers.values().iterator();
		while (serviceModelManagerIterator.hasNext()) {
			ServiceModelManager serviceModelManager = (ServiceModelManager) serviceModelManagerIterator.next();
			allServiceModels.putAll(serviceModelManager.getServiceModels());
		}
		return allServiceModels;
	}

	/**
	 * Gets the managed entity graph.
	 * 
	 * @return the managed entity graph
	 */
	public ManagedEntityGraph getManagedEntityGraph() {
		return _managedEntityGraph;
	}

	/**
	 * Posts OperationSpec.
	 * 
	 * @param os
	 *            the OperationSpec
	 */
	public synchronized void sendOperationSpec(OperationSpec os) {
		this.getModelManager().activateOperationSpec(os);
	}

	/**
	 * Add the entity as bootstrapped.
	 * 
	 * @param managedEntityWrapper
	 *            the managed entity wrapper
	 */
	private void addAvailableManagedEntity(ManagedEntityWrapper managedEntityWrapper) {
		ManagedEntity managedEntity = managedEntityWrapper.getManagedEntity();
		// Transient-sourced entities are never recorded as available and never added to the graph.
		// They stay invisible to lookups in _availableManagedEntitiesByID.
		if (managedEntity.getType().getSource() instanceof TransientDynamicSource
				|| managedEntity.getType().getSource() instanceof TransientSyntheticSource) {
			return;
		}
		// _managedEntityGraph doubles as the lock for both the graph and
		// _availableManagedEntitiesByID. It must exist before this method is called, so
		// createManagedEntities has to run before any loader.
		synchronized (_managedEntityGraph) {
			_availableManagedEntitiesByID.put(managedEntity, managedEntityWrapper);
			_managedEntityGraph.addVertex(managedEntityWrapper);
		}
	}

	/**
	 * Remove the managed entity.
	 * 
	 * @param managedEntity
	 *            the managed entity
	 */
	private void removeAvailableManagedEntity(ManagedEntity managedEntity) {
		String abstractType = managedEntity.getType().getName();
		synchronized (_managedEntityGraph) {
			_availableManagedEntitiesByID.remove(managedEntity);
		}
	}

	/**
	 * Posts ModelManagedEntityEvents.
	 * 
	 * @param eventName
	 *            the event name.
	 * @param managedEntityWrappers
	 *            the managed entity wrappers .
	 */
    public void postModelManagedEntityEvents(String eventName, Map managedEntityWrappers) {
        Iterator iterator = managedEntityWrappers.values().iterator();
        while (iterator.hasNext()) {
            ManagedEntityWrapper managedEntityWrapper = (ManagedEntityWrapper) iterator.next();
            if (trace) {
                Debug.info.msg(LOG_TAG, "Posting event: ", eventName, " entity type: ", managedEntityWrapper.getManagedEntity()
                        .getType().getName());
            }
            postModelManagedEntityEvent(eventName, managedEntityWrapper);
        }
    }

	/**
	 * Posts a ModelManagedEntityEvents.
	 * 
	 * @param eventName
	 *            the event name.
	 * @param managedEntityWrapper
	 *            the managed entity wrappers .
	 */
	public void postModelManagedEntityEvent(String eventName, ManagedEntityWrapper managedEntityWrapper) {
		postManagedEntityEvent(eventName, managedEntityWrapper);
		_modelEntityEvents++;
	}

	/**
	 * Posts ModelManagedEntityEvents.
	 * 
	 * @param eventName
	 *            the event name.
	 * @param managedEntityWrapper
	 *            the managed entity wrappers.
	 */
	private void postManagedEntityEvent(String eventName, ManagedEntityWrapper managedEntityWrapper) {
		ModelManagedEntityEvent managedEntityEvent = new ModelManagedEntityEvent(eventName, managedEntityWrapper);
		postManagedEntityEvent(managedEntityEvent);
	}

	/**
	 * Posts a ModelManagedEntityEvent to the input queue. We don't know how fast they come here. Since we have a need to fill the entity
	 * parents, it would be critical to treat all the events in timely fashion. Thus we treat the event insertion into the event queue thread
	 * safe.
	 * 
	 * @param managedEntityEvent
	 *            the managed entity event.
	 */
	public void postManagedEntityEvent(ModelManagedEntityEvent managedEntityEvent) {
		// Several threads post events (MIP callbacks, loaders and the service thread itself), so
		// adding to the queue and incrementing the posted counter are done under the queue's lock.
		synchronized (_entityEventQueue) {
			_entityEventQueue.add(managedEntityEvent);
			_entityEventsPosted++;
		}
	}
	
	public List getManagedEntityByIds(Collection ids) {
		
		try {
			ManagedEntityTable table = ManagedEntityTableFactory.getInstance();
			List result = new ArrayList();
			Iterator it = ids.iterator();
			while(it.hasNext()) {
				String id = (String)it.next();
				// Ids must be decimal integers. Any failure, including a bad id, discards all
				// results and returns an empty list.
				Map m = table.getMap(Integer.parseInt(id));
				
				String entityType = (String)m.get("entityTypeID");
				if(entityType != null) {
					// The lookup keeps the mandatory context keys of the type minus topology and
					// meta keys, plus entityTypeID, and searches with those.
					Set keys = new HashSet(_repository.getContextKeyMaskByEntityType(entityType).keySet());
                    keys.removeAll(_repository.getOptionalContextKeyMaskByEntityType(entityType).keySet());
                    
					keys.removeAll(_repository.getTopologyKeys());
					keys.removeAll(_repository.getMetaKeys());
					keys.add("entityTypeID");
					Map entityMap = Util.getSelectedProperties(m, keys, Collections.EMPTY_SET);
					result.addAll(this.searchManagedEntityByIDMap(entityMap));
				}
			}
			return result;
		}catch(Exception e) {
		}
		
		return Collections.EMPTY_LIST;
	}

	/**
	 * Method called from the run method of the thread that processes events for this InfrastructureModel. <br>
	 * Retrieves the next event, calls the InfrastructureModel to process the event, and calls all the appropriate EntityEventProcessors
	 * registered for the event.
	 */
	private void processManagedEntityQueue() {
		_processingManagedEntityEvents = true;

		ModelManagedEntityEvent event = null;
		// size() is read outside the lock. That is fine here because this method is the only place
		// that removes entries, and the synchronized remove runs on whichever thread calls it. The
		// loop stops as soon as stopService() clears the enable flag, which can leave events in
		// the queue.
		while (_entityEventQueue.size() > 0 && _enableProcessingManagedEntityEvents) {
			synchronized (_entityEventQueue) {
				event = (ModelManagedEntityEvent) _entityEventQueue.remove(0);
			}
			_entityEventsProcessed++;
			_lastEventTime = System.currentTimeMillis();
			_eventProcessed = true;
			// The order inside a container matters. Every contained event is first applied to the
			// graph and the vertices are placed. Only after that do the container edge rules and
			// the processors run, so they see all entities the container brought in.
			if (event.getEventName().equals("Event.Container")) {
				// First thing, process the event into the managed entity graph
				List eventList = event.getEventList();
				if (eventList != null) {
					// Events inside a container are added to both the posted and the processed
					// counters, so the run() statistics count each contained event as well as the
					// container itself.
					_entityEventsPosted += eventList.size();
					Iterator iterator = eventList.iterator();
					while (iterator.hasNext()) {
						ModelManagedEntityEvent tmpEvent = (ModelManagedEntityEvent) iterator.next();
						processManagedEntityEvent(tmpEvent);
						_entityEventsProcessed++;
					}
					// Place the event vertices
					_managedEntityGraph.placeVertices();
					applyContainerEdgeRules(event);
					_processorRepository.processEvent(event, event.getManagedEntityWrapper());
					List meList = new ArrayList();
					String eventName = null;
					// Now send the events to the event processors
					Iterator iterator1 = eventList.iterator();
					while (iterator1.hasNext()) {
						ModelManagedEntityEvent tmpEvent = (ModelManagedEntityEvent) iterator1.next();
						_processorRepository.processEvent(tmpEvent, tmpEvent.getManagedEntityWrapper());
						applyEdgeRules(tmpEvent);
						UIProviderManager.getInstance().postTreeUpdateEvent(tmpEvent);
						meList.add(tmpEvent.getManagedEntityWrapper().getManagedEntity());
						// The container is treated as an availability Up batch only if its first
						// contained event is Up. The batch is then handed to
						// EntitySelectionManager as a whole.
						if (eventName == null) {
							eventName = tmpEvent.getEventName();
						}
					}
					if ("Event.Availability.Up".equals(eventName)) {
						Log.info.msg(LOG_TAG, "EVENT_CONTAINER_COUNT: " + ++_event_container_count);
						EntitySelectionManager.getInstance().addManagedEntity(meList);
					}
				}

			} else {
				processManagedEntityEvent(event);
				_processorRepository.processEvent(event, event.getManagedEntityWrapper());
				UIProviderManager.getInstance().postTreeUpdateEvent(event);
				applyEdgeRules(event);
				if ("Event.Availability.Up".equals(event.getEventName())) {
					Log.info.msg(LOG_TAG, "NON_EVENT_CONTAINER_COUNT: " + ++_non_event_container_count);
					EntitySelectionManager.getInstance().addManagedEntity(event.getManagedEntityWrapper().getManagedEntity());
				}

			}
			// Place the event vertices
			_managedEntityGraph.placeVertices();
			// The entities that came up reach their SLOs now that the entity selections know them.
			for (Iterator it = _upSamples.iterator(); it.hasNext();)
				_sloContainer.addSample(((ManagedEntity) it.next()).getPropertyMap(), "Event.Availability.Up", System.currentTimeMillis(), 1L);
			_upSamples.clear();
		}
		_processingManagedEntityEvents = false;
	}

	/**
	 * Update specific entities.
	 * 
	 * @param event
	 *            the ModelManagedEntityEvent.
	 */
	private void processManagedEntityEvent(ModelManagedEntityEvent event) {
		// Direct event to processing logic.
		ManagedEntityWrapper subjectEntityWrapper = event.getManagedEntityWrapper();
		ManagedEntity subjectEntity = subjectEntityWrapper.getManagedEntity();
		String abstractType = subjectEntity.getType().getName();

		if (TRACE_INFRASTRUCTURE_ENTITIES) {
			Log.info.msg(LOG_TAG, "InfrastructureEntities: ", abstractType, " ", subjectEntity.getEntityID().toString());
		}

		String entityEventName = event.getEventName();
		// The redundancy checks run under the graph lock so they see a consistent view of
		// _availableManagedEntitiesByID. The update that follows is done outside this block, and
		// addAvailableManagedEntity and removeAvailableManagedEntity take the lock again
		// themselves.
		synchronized (_managedEntityGraph) {
			ManagedEntityWrapper oldEntityWrapper = (ManagedEntityWrapper) _availableManagedEntitiesByID.get(subjectEntity);

			// Check first UP
			if (entityEventName.equals("Event.Availability.Up")) {
				if (oldEntityWrapper != null) {
					ManagedEntity oldEntity = oldEntityWrapper.getManagedEntity();
					// An Up event may replace an entity that was restored from the archive, or one
					// whose type has no source. An Up for an entity that is already live under any
					// other source is counted as skipped, and no further work is done for it.
					if (oldEntity.getType().getSource() instanceof RestoredDynamicSource
							|| oldEntity.getType().getSource() instanceof RestoredSyntheticSource
							|| oldEntity.getType().getSource() == null) {
						if (trace) {
							Debug.info.msg(LOG_TAG, "Replacing UP event for: " + subjectEntity);
						}
					} else {
						Log.warn.msg(LOG_TAG, "Redundant UP event for: " + subjectEntity);
						_entityEventsSkipped++;
						return;
					}
				}
			} else if (entityEventName.equals("Event.Availability.Down")) {
				// Check then DOWN
				if (oldEntityWrapper == null) {
					Log.warn.msg(LOG_TAG, "Redundant DOWN event for: " + subjectEntity);
					_entityEventsSkipped++;
					return;
				}
			}
		}
		// Now process the event.
		if (entityEventName.equals("Event.Availability.Up")) {

			// Mark the entity available and cache it.
			subjectEntity.setAvailable(ManagedEntity.STATUS_AVAILABLE);
			addAvailableManagedEntity(subjectEntityWrapper);

			// Post event time line.
			updateEventTimeLine(entityEventName, subjectEntity);

			// Update SLO samples (processManagedEntityQueue, after the entity selections)
			_upSamples.add(subjectEntity);

			// Process relations
			if (_enableRelations && subjectEntityWrapper instanceof ModelManagedEntityWrapper) {
				processRelations((ModelManagedEntityWrapper) subjectEntityWrapper);
			}

		} else if (entityEventName.equals("Event.Availability.Down")) {

			// If server down, detach its containers and post them down
			if (subjectEntity.getType().getName().equals("J2EE.Server")) {
				// A CONTAINER_EDGE links a server to its containers. Each removed edge re-posts a Down
				// event for a copy of the server wrapper carrying the server's cluster, node and
				// container ids. As a result the copy is posted once for each child, not once per
				// distinct child.
				List containers = _managedEntityGraph.getDirectChildren(subjectEntity, GraphEdge.CONTAINER_EDGE);
				Map idMap = new HashMap();
				idMap.put("clusterID", subjectEntity.getIDProperty("clusterID"));
				idMap.put("nodeID", subjectEntity.getIDProperty("nodeID"));
				idMap.put("containerID", subjectEntity.getIDProperty("containerID"));
				idMap.put("containerTypeID", subjectEntity.getIDProperty("containerTypeID"));
				for (int i = 0; i < containers.size(); i++) {
					ManagedEntity container = (ManagedEntity) containers.get(i);
					// The copy posted here goes back onto the queue and is handled in a later loop
					// iteration, not straight away.
					_managedEntityGraph.removeEdge(subjectEntity, container, GraphEdge.CONTAINER_EDGE);
					ManagedEntityWrapper copy = _managedEntityGraph.copyManagedEntityWrapper(subjectEntityWrapper, idMap, null);
					postManagedEntityEvent(entityEventName, copy);
				}
			} else if (subjectEntity.getType().getName().equals("J2EE.Cluster")) {
				List servers = _managedEntityGraph.getDirectChildren(subjectEntity, GraphEdge.CONTAINER_EDGE);
				for (int i = 0; i < servers.size(); i++) {
					ManagedEntity server = (ManagedEntity) servers.get(i);
					_managedEntityGraph.removeEdge(subjectEntity, server, GraphEdge.CONTAINER_EDGE);
				}
			}
			// Process relations
			if (_enableRelations && _availableRelationEntities.containsKey(subjectEntityWrapper)) {
				Map relations = (Map) _availableRelationEntities.get(subjectEntityWrapper);
				Iterator iter = relations.values().iterator();
				while (iter.hasNext()) {
					Relation jr = (Relation) iter.next();
					ManagedEntity jre = jr.getManagedEntity();
					jre.setAvailable(ManagedEntity.STATUS_NOT_AVAILABLE);
					removeAvailableManagedEntity(jre);
				}

			}			
			// Mark the entity unavailable and remove it.
			subjectEntity.setAvailable(ManagedEntity.STATUS_NOT_AVAILABLE);
			removeAvailableManagedEntity(subjectEntity);

			// Post event time line.
			updateEventTimeLine(entityEventName, subjectEntity);
			_sloContainer.addSample(subjectEntity.getPropertyMap(), entityEventName, System.currentTimeMillis(), -1L);
			EntitySelectionManager.getInstance().removeManagedEntity(subjectEntity);
		} else if (entityEventName.equals("Event.Availability.Activated")) {
			// Update SLO samples
			_sloContainer.addSample(subjectEntity.getPropertyMap(), entityEventName, System.currentTimeMillis(), 0L);
		} else {
			// Post other events.
			postModelingEvent(event);
		}
		// Post composite event if there is one.
		compositeEntityUpdate(event);

		if (trace) {
			Debug.info.msg(LOG_TAG, "Procesed type: ", abstractType);
		}
	}

	/**
	 * Post modeling event.
	 * 
	 * @param entityEvent
	 *            the entity event
	 */
	private void postModelingEvent(ModelManagedEntityEvent entityEvent) {
		ManagedEntity entity = entityEvent.getManagedEntity();
		Map eventAttrs = entityEvent.getEventProperties();
		if (eventAttrs == null) {
			eventAttrs = new HashMap();
		}
		long now = System.currentTimeMillis();
		RenvolinEvent event = new RenvolinEvent("-", entityEvent.getEventName(), eventAttrs, entity
				.getPropertyMap(), entityEvent.getStartTime(), entityEvent.getEndTime());
		event.setActionMap(Collections.EMPTY_MAP);
		event.setCache(false);
		event.setStore(true);
		
		_history.addComponentVersion(new ComponentModelHistory.ModelVersion(entityEvent.getManagedEntity().getPropertyMap(), event));
		_eventManager.publishEvent(event);
	}

	/**
	 * Gets the model versions.
	 * 
	 * @param managedEntity the managed entity
	 * 
	 * @return the model versions
	 */
	private List getModelVersions(Map managedEntity) {
		return _history.getComponentModelVersions(managedEntity);
	}
	
	/**
	 * Update event time line.
	 * 
	 * @param eventName
	 *            the event name.
	 * @param managedEntity
	 *            the managedEntity.
	 */
	private void updateEventTimeLine(String eventName, ManagedEntity managedEntity) {
		Map eventAttrs = new HashMap();
		String abstractType = managedEntity.getType().getName();
		MetaSourceIF source = managedEntity.getType().getSource();
		
		if(source == null) {
			return;
		}
		String sourceID = source.getSourceID();
		if (trace) {
			Debug.info.msg(LOG_TAG, "updateEventTimeLine: abstractType ", abstractType, " sourceID ", sourceID);
		}

		eventAttrs.put(ENTITY_ATTR_TYPE, abstractType);
		eventAttrs.put(ENTITY_ATTR_SOURCEID, sourceID);
		eventAttrs.put("EventSemantic", "availability");

		long now = System.currentTimeMillis();
		RenvolinEvent event = new RenvolinEvent("-", eventName, eventAttrs, managedEntity.getPropertyMap(),
				now, now);
		event.setActionMap(Collections.EMPTY_MAP);
		
		MetaClass mc = managedEntity.getType();
		
		boolean isAllowed = _cacheAvailabilityEventForSpecificEntities ? ("entity".equals(mc.getUsageSemantic()) && "availability".equals(mc.getValueSemantic())) : true; 
		
		event.setCache(_cacheEvent && isAllowed);
		event.setStore(_storeEvent);
		_eventManager.publishEvent(event);
	}

	/**
	 * Restore persisted entities.
	 * 
	 * @return true, if model built
	 */
	@SuppressWarnings("unchecked")
	private boolean restoreEntities() {
		boolean postedEntities = false;

		List entityList = null;
		ManagedEntityWrapper mew;
		List eventList = new ArrayList();
		if(_restoreEntities) {
			Log.info.msg(LOG_TAG, "Restore dynamic entities.");

			String ps = File.separator;

			String metadataDir = ArchiveDir.getArchiveDir() + ps + this.getInfrastructure().getName() + ps;

			Map resources = this.getInfrastructure().getResources();
			entityList = (new UnmarshalGraph()).dynamicUnmarshal(metadataDir, getName(), getModelManager(), resources);
			if (entityList != null && entityList.size() > 0) {
				ModelManagedEntityEvent containerEvent = new ModelManagedEntityEvent("Event.Container", getManagedEntity());
				for (int i = 0; i < entityList.size(); i++) {
					mew = (ManagedEntityWrapper) entityList.get(i);
					addAvailableManagedEntity(mew);
					eventList.add(new ModelManagedEntityEvent("Event.Availability.Up", mew));
				}
				containerEvent.setEventList(eventList);
				// Place a single container event on model initialization.
				postManagedEntityEvent(containerEvent);
				postedEntities=true;
				Log.info.msg(LOG_TAG, "Restored " + entityList.size() + " dynamic entities.");
			}
		}
		return postedEntities;
	}	

	/**
	 * Load model properties.
	 */
	@SuppressWarnings("unchecked")
	private void loadProperties() {

	}

	/**
	 * Load the component model managers.
	 * 
	 * @param resource
	 *            the resource.
	 * @param classLoader
	 *            the class loader to use.
	 */
	@SuppressWarnings("unchecked")
	private void loadComponentModelManagers(Resource resource, ClassLoader classLoader) {
		ComponentModelManagerType componentModelManagerType = null;
		String componentModelManagerName = null;
		String componentModelManagerFactoryClass = null;
		ComponentModelManagerFactory factory = null;

		ComponentModelManager componentModelManager = null;

		Iterator iterator = (this.getModelConfig().getModelDescriptor().getComponentModelManagers().getComponentModelManager())
				.iterator();
		while (iterator.hasNext()) {
			componentModelManagerType = (ComponentModelManagerType) iterator.next();

			// && binds tighter than ||, so each attribute is tested only when the manager type
			// sets it. A null type, vendor or version in the descriptor matches any resource.
			if (componentModelManagerType.getType() != null && !resource.getType().equals(componentModelManagerType.getType())
					|| componentModelManagerType.getVendor() != null
					&& !resource.getVendor().equals(componentModelManagerType.getVendor())
					|| componentModelManagerType.getVersion() != null
					&& !resource.getVersion().equals(componentModelManagerType.getVersion())) {
				continue;
			}

			componentModelManagerName = componentModelManagerType.getName();
			componentModelManagerFactoryClass = componentModelManagerType.getFactory();
			try {
				factory = null;
				// The factory is loaded through the resource's own class loader, so each resource
				// can supply its own implementation classes.
				factory = (ComponentModelManagerFactory) Class.forName(componentModelManagerFactoryClass, true, classLoader)
						.newInstance();

				Log.info.msg(LOG_TAG, "Loaded ComponentModelManagerFactory: " + factory + " loader: " + factory.getClass().getClassLoader());
				componentModelManager = factory.create(componentModelManagerName, componentModelManagerName,
						resource, componentModelManagerType, this);
				_componentModelManagers.put(componentModelManager.getID(), componentModelManager);
				_processorRepository.loadEntityActions(componentModelManagerType.getEntityActions().getEntityAction(), componentModelManager);
				addAvailableManagedEntity(componentModelManager.getManagedEntityWrapper());

			} catch (Exception ex) {
				String errMsg = "Unable to load ComponentModelManagerFactory: " + componentModelManagerFactoryClass;
				Util.recordException(ex, errMsg);
				// A factory that fails to load aborts startup with IllegalArgumentException;
				// nothing is skipped.
				throw new IllegalArgumentException(errMsg);
			}
		}
	}

	/**
	 * Load the service model managers.
	 */
	@SuppressWarnings("unchecked")
	private void loadServiceModelManagers() {
		ServiceModelManagerType serviceModelManagerType = null;
		String serviceModelManagerName = null;
		String serviceModelManagerFactoryClass = null;
		ServiceModelManagerFactory factory = null;

		ServiceModelManager serviceModelManager = null;

		Iterator iterator = (this.getModelConfig().getModelDescriptor().getServiceModelManagers().getServiceModelManager()).iterator();
		while (iterator.hasNext()) {
			serviceModelManagerType = (ServiceModelManagerType) iterator.next();

			serviceModelManagerName = serviceModelManagerType.getName();
			serviceModelManagerFactoryClass = serviceModelManagerType.getFactory();
			try {
				// Service model factories are loaded through the default Class.forName loader, not
				// a resource loader, and are created once per descriptor rather than once per
				// resource.
				factory = (ServiceModelManagerFactory) Class.forName(serviceModelManagerFactoryClass).newInstance();

				serviceModelManager = factory.create(serviceModelManagerName, serviceModelManagerName, this);
				// The last ServiceProviderModelManager loaded is the one getEntityForURL uses. If
				// there is none, URL lookups return null.
				if(serviceModelManager instanceof ServiceProviderModelManager) {
					_serviceProviderModelManager = (ServiceProviderModelManager)serviceModelManager;
				}
				_serviceModelManagers.put(serviceModelManager.getName(), serviceModelManager);
				_processorRepository.loadEntityActions(serviceModelManagerType.getEntityActions().getEntityAction(), serviceModelManager);
				addAvailableManagedEntity(serviceModelManager.getManagedEntityWrapper());

			} catch (Exception ex) {
				String errMsg = "Unable to load ServiceModelFactory: " + serviceModelManagerFactoryClass;
				Util.recordException(ex, errMsg);
				throw new IllegalArgumentException(errMsg);
			}
		}
	}

	/**
	 * Load the flow model managers.
	 * 
	 * @param resource
	 *            the resource.
	 * @param classLoader
	 *            the class loader.
	 */
	@SuppressWarnings("unchecked")
	private void loadFlowModels(Resource resource, ClassLoader classLoader) {
		FlowModelManagerType flowModelManagerType = null;
		String flowModelManagerName = null;
		String flowModelManagerFactoryClass = null;
		FlowModelManagerFactory factory = null;
		if (this.getModelConfig().getModelDescriptor().getFlowModelManagers() == null) {
			return;
		}
		FlowModelManager flowModelManager = null;
		Iterator iterator = (this.getModelConfig().getModelDescriptor().getFlowModelManagers().getFlowModelManager()).iterator();
		while (iterator.hasNext()) {
			flowModelManagerType = (FlowModelManagerType) iterator.next();

			if (flowModelManagerType.getType() != null && !resource.getType().equals(flowModelManagerType.getType())
					|| flowModelManagerType.getVendor() != null && !resource.getVendor().equals(flowModelManagerType.getVendor())
					|| flowModelManagerType.getVersion() != null && !resource.getVersion().equals(flowModelManagerType.getVersion())) {
				continue;
			}

			flowModelManagerName = flowModelManagerType.getName();
			flowModelManagerFactoryClass = flowModelManagerType.getFactory();

			String flowModelSchemaName = flowModelManagerType.getSchema();
			FlowModelSchema flowModelSchema = Repository.getInstance().getFlowModelSchema(flowModelSchemaName);

			// A flow model whose schema is not in the repository is logged and skipped. Startup
			// does not fail for it.
			if (flowModelSchema == null) {
				Log.err.msg(LOG_TAG, "Could not load schema: " + flowModelSchemaName + " for flow model: " + flowModelManagerName);
				continue;
			}
			try {
				factory = null;
				factory = (FlowModelManagerFactory) Class.forName(flowModelManagerFactoryClass, true, classLoader).newInstance();
				Log.info.msg(LOG_TAG, "Loaded FlowModelManagerFactory: " + factory + " loader: " + factory.getClass().getClassLoader());
				flowModelManager = factory.create(flowModelManagerName, flowModelManagerName, resource, flowModelManagerType, this,
						flowModelSchema);
				_flowModels.put(flowModelManager.getID(), flowModelManager);
				_processorRepository.loadEntityActions(flowModelManagerType.getEntityActions().getEntityAction(), flowModelManager);
				addAvailableManagedEntity(flowModelManager.getManagedEntityWrapper());

			} catch (Exception ex) {
				String errMsg = "Unable to load FlowModelFactory: " + flowModelManagerFactoryClass;
				Util.recordException(ex, errMsg);
				throw new IllegalArgumentException(errMsg);
			}
		}
	}

	/**
	 * Creates the instrumentation manager.
	 */
	private void loadInstrumentationManager() {
		_instrumentationManager = new InstrumentationManager(this, getManagedEntity().getPropertyMap());
		_processorRepository.registerEntityAction("Event.Availability.Up", "J2EE.DeploymentDescription", _instrumentationManager);
		_processorRepository.registerEntityAction("Event.Availability.Up", "J2EE.Machine", _instrumentationManager);
		_processorRepository.registerEntityAction("Event.Availability.Up", "J2EE.Container", _instrumentationManager);
		_processorRepository.registerEntityAction("Event.Availability.Up", "J2EE.CustomEntity.Instrumentable",
				_instrumentationManager);
		_processorRepository.registerEntityAction("Event.Availability.Up", "IBM.Portal", _instrumentationManager);
		_processorRepository.registerEntityAction("Event.Availability.Up", "WebService.Reference", _instrumentationManager);
		_processorRepository.registerEntityAction("Event.Container", "Renvolin.Model.Infrastructure", _instrumentationManager);
		addAvailableManagedEntity(_instrumentationManager.getManagedEntityWrapper());

	}

	/**
	 * Prepare the included entity types per parent type.
	 */
	private void compositeEntitySetup() {
		MetaComposite metaComposite;
		MetaClass metaClass;
		Map typeMap;
		Iterator iterator = Repository.getInstance().getCompositeTypes().values().iterator();
		while (iterator.hasNext()) {
			metaComposite = (MetaComposite) iterator.next();
			if (metaComposite.getMetaClassRefs() == null) {
				continue;
			}
			Iterator referenceIterator = metaComposite.getMetaClassRefs().values().iterator();
			while (referenceIterator.hasNext()) {
				String abstractType = (String) referenceIterator.next();
				metaClass = Repository.getInstance().getMetaClassForAbstractType(abstractType);
				// This builds a reverse index from each member type to the composites that
				// reference it, keyed by composite name. compositeEntityUpdate uses it to ignore
				// events for non-member types cheaply.
				typeMap = (Map) _compositeTypesByReferencedTypesMap.get(metaClass.getName());
				if (typeMap == null) {
					typeMap = new HashMap();
					_compositeTypesByReferencedTypesMap.put(metaClass.getName(), typeMap);
				}
				typeMap.put(metaComposite.getName(), metaComposite);
			}
		}
	}

	/**
	 * Process the composite update.
	 * 
	 * @param event
	 *            the ModelManagedEntityEvent.
	 */
	private void compositeEntityUpdate(ModelManagedEntityEvent event) {
		Map queryContext;
		MetaComposite metaComposite;
		ModelValueObjectAggregator aggregator;
		String eventName = event.getEventName();
		ManagedEntityWrapper subjectWrapper = event.getManagedEntityWrapper();
		ManagedEntity subjectEntity = subjectWrapper.getManagedEntity();
		String targetType = subjectEntity.getType().getName();
		// Check whether the processed type is among composite members
		// and when found get the applicable composite types.
		Map compositeTypeMap = (Map) _compositeTypesByReferencedTypesMap.get(targetType);
		if (compositeTypeMap == null) {
			return;
		}
		// Process the active composite managed entities.
		Iterator compositeIterator = compositeTypeMap.values().iterator();
		while (compositeIterator.hasNext()) {
			metaComposite = (MetaComposite) compositeIterator.next();
			queryContext = metaComposite.createQueryContext(subjectEntity);
			if (queryContext == null) {
				continue;
			}

			aggregator = null;
			Map pendingAggregatorEntities = (Map) _compositeManagedEntitiesByType.get(metaComposite.getName());
			if (pendingAggregatorEntities != null) {
				Iterator aggregatorIterator = pendingAggregatorEntities.values().iterator();
				while (aggregatorIterator.hasNext()) {
					aggregator = (ModelValueObjectAggregator) aggregatorIterator.next();
					// Each composite type allows at most one aggregator that matches a given
					// entity. The first match wins.
					if (aggregator.match(subjectEntity)) {
						break;
					}
					aggregator = null;
				}
			}

			if (eventName.equals("Event.Availability.Up")) {
				// Every Up sets this flag, so the next Down removes aggregators that are still
				// incomplete across all composite types. The flag is then cleared until the next
				// Up.
				_checkForIncompleteComposites = true;
				if (aggregator == null) {
					// Create a new aggregator.
					aggregator = new ModelValueObjectAggregator(metaComposite, queryContext, this);
					Map typeMap = (Map) _compositeManagedEntitiesByType.get(metaComposite.getName());
					if (typeMap == null) {
						typeMap = new HashMap();
						_compositeManagedEntitiesByType.put(metaComposite.getName(), typeMap);
					}
					// The active composite types by properties.
					typeMap.put(queryContext, aggregator);
				}
				// Add the new running manage entity.
				aggregator.addManagedEntity(subjectWrapper);
				// A completed aggregator re-posts Up events for all the entities it contains, and
				// the composite is added to the graph. These re-posted events return through the
				// queue.
				if (aggregator.isComplete()) {
					postModelManagedEntityEvents(eventName, aggregator.getContainedManagedEntities());
					_managedEntityGraph.addComposite(aggregator);
				}
			} else if (eventName.equals("Event.Availability.Down")) {
				// When containment is partially satisfied, drop it from entity map.
				if (_checkForIncompleteComposites) {
					Iterator citer = _compositeManagedEntitiesByType.values().iterator();
					while (citer.hasNext()) {
						Map compmap = (Map) citer.next();
						List clist = new ArrayList(compmap.keySet());
						// The first pass keeps only the contexts whose aggregator is incomplete.
						// The second pass removes those contexts from the map. The copy to a list
						// avoids changing compmap while iterating over it.
						for (int i = clist.size() - 1; i >= 0; i--) {
							Map ccontext = (Map) clist.get(i);

							ModelValueObjectAggregator aggie = (ModelValueObjectAggregator) compmap.get(ccontext);
							if (aggie.isComplete()) {
								clist.remove(i);
							}
						}
						for (int i = clist.size() - 1; i >= 0; i--) {
							Map ccontext = (Map) clist.get(i);
							compmap.remove(ccontext);
						}
					}
					_checkForIncompleteComposites = false;
				}
				// Remove the composite the entity belongs to.
				if (aggregator != null) {
					pendingAggregatorEntities = (Map) _compositeManagedEntitiesByType.get(metaComposite.getName());

					ModelValueObjectAggregator composite = (ModelValueObjectAggregator) pendingAggregatorEntities.get(queryContext);
					if (composite != null) {
						pendingAggregatorEntities.remove(queryContext);
						if (composite.getManagedEntity() != null) {
							removeAvailableManagedEntity(composite.getManagedEntity());
							_managedEntityGraph.removeComposite(composite);
						}
					}
					// Returning here ends processing for all remaining composite types of this
					// entity after the first composite is removed.
					return;
				}
			}
		}
	}

	/**
	 * Method for other objects to get a resource wrapper.
	 * 
	 * @param resourceID
	 *            the resource id.
	 * 
	 * @return the resource.
	 */
	public Resource getResourceByID(String resourceID) {
		return (Resource) _resourceConfigMap.get(resourceID);
	}

	/**
	 * Method for other objects to use internally when processing header information. This version is for returning a List of UIProvider
	 * Resource objects instead of the JAXB generated types.
	 * 
	 * @return the resource types.
	 */
	public List getResourceTypes() {
		return _uniqueResourceTypesList;
	}

	/**
	 * Creates the infrastructure, resource managed entities from model config after the ModelConfig has been parsed and saved.
	 */
	private void createManagedEntities() {
		HashMap idMap;
		String abstractType;
		String resourceKey;
		String infrastructureID = this.getInfrastructure().getName();
		idMap = new HashMap();
		idMap.put("infrastructureID", infrastructureID);
		idMap.put("displayNameID", infrastructureID);
		idMap.put("elementID", infrastructureID);
		// Each value object gets its own copy of idMap, because idMap is cleared and reused for
		// every entity created below.
		SimpleModelValueObject svmo = new SimpleModelValueObject("Renvolin.Infrastructure", new HashMap(idMap), this);
		svmo.addProperty("Enabled", Boolean.toString(this.getInfrastructure().isEnabled()));
		ModelManagedEntityWrapper infrastructureManagedEntityWrapper = new ModelManagedEntityWrapper(svmo.getManagedEntity(), svmo
				.getValueObjectPropertyHelper());

		// Create the managed managedEntityGraph on the infrastructure, model managers and resource managed entities.
		List rootNodes = new ArrayList();
		rootNodes.add("Renvolin.MIP");
		rootNodes.add("Renvolin.JavaAgent");
		rootNodes.add("Renvolin.Model.Infrastructure");
		rootNodes.add("J2EE.InstrumentationManager");
		rootNodes.add("Model.Manager.J2EE.FlowModel.BEA.Process");
		rootNodes.add("Model.J2EE.FlowModel.BEA.Process");
		rootNodes.add("Model.Manager.J2EE.ServiceModel.JDBC");
		rootNodes.add("Model.Manager.J2EE.ServiceModel.ServiceProvider");
		rootNodes.add("Model.Manager.J2EE.ServiceModel.RDBMSService");
		rootNodes.add("Model.Manager.J2EE.FlowModel.BEA.Pageflow");
		rootNodes.add("Model.Manager.J2EE.ComponentModel");
		rootNodes.add("Model.Manager.IBMPortal.ComponentModel");
		rootNodes.add("Model.Manager.OracleBPEL.ComponentModel");
		rootNodes.add("Model.Manager.OracleESB.ComponentModel");
		rootNodes.add("Model.Manager.OracleSCA.ComponentModel");
		rootNodes.add("Model.J2EE.ComponentModel");
		rootNodes.add("Model.IBMPortal.ComponentModel");
		rootNodes.add("Model.OracleBPEL.ComponentModel");
		rootNodes.add("Model.OracleESB.ComponentModel");
		rootNodes.add("Model.OracleSCA.ComponentModel");
		// The root node types include every subtype of Relation known to the repository.
		rootNodes.addAll(Repository.getInstance().getSubEntityTypes("Relation"));
		
		_managedEntityGraph = new ManagedEntityGraph(infrastructureManagedEntityWrapper, rootNodes);
		
		postManagedEntityEvent("Event.Availability.Up", infrastructureManagedEntityWrapper);

		// Post any url mappings
		Iterator urlIterator = urlMappings.entrySet().iterator();
		while (urlIterator.hasNext()) {
			Map.Entry entry = (Map.Entry) urlIterator.next();
			String internal = (String) entry.getKey();
			String external = (String) entry.getValue();
			idMap.clear();
			idMap.put("infrastructureID", infrastructureID);
			idMap.put("displayNameID", external);
			// elementID joins the two sides as external->internal, so "a" mapped to "b" gives
			// "b->a". The display name is the external side.
			idMap.put("elementID", external + "->" + internal);
			idMap.put("lbInternalID", internal);
			idMap.put("lbExternalID", external);
			svmo = new SimpleModelValueObject("LoadBalancer.Mapping", new HashMap(idMap), this);
			svmo.addProperty("Internal", internal);
			svmo.addProperty("External", external);
			ModelManagedEntityWrapper wrapper = new ModelManagedEntityWrapper(svmo.getManagedEntity(), svmo
					.getValueObjectPropertyHelper());
			postManagedEntityEvent("Event.Availability.Up", wrapper);

		}

		// Now create the resource entities.
		Map uniqueResourceTypeMap = new HashMap();

		String resourceID;
		Iterator resourceIterator = this.getModelConfig().getResourceList().iterator();
		while (resourceIterator.hasNext()) {
			resourceID = (String) resourceIterator.next();
			idMap.clear();
			idMap.put("infrastructureID", infrastructureID);
			idMap.put("resourceID", resourceID);
			idMap.put("displayNameID", resourceID);
			idMap.put("elementID", resourceID);

			// Get the resource.
			Resource resource = (Resource) this.getInfrastructure().getResources().get(resourceID);
			_resourceConfigMap.put(resourceID, resource);
			resourceKey = resource.getResourceKey();
			// Resources sharing a resource key are listed once. The last one seen for a key is
			// kept.
			uniqueResourceTypeMap.put(resourceKey, resource);

			idMap.put("resourceVendorID", resource.getVendor());

			// Now create the managed entity.
			abstractType = resource.getAbstractType();
			svmo = new SimpleModelValueObject(abstractType, new HashMap(idMap), this);
			svmo.addProperty("Type", resource.getType());
			svmo.addProperty("Vendor", resource.getVendor());
			svmo.addProperty("Version", resource.getVersion());
			svmo.addProperty("Icon", resource.getIcon());

			ModelManagedEntityWrapper resourceManagedEntityWrapper = new ModelManagedEntityWrapper(svmo.getManagedEntity(), svmo
					.getValueObjectPropertyHelper());
			postManagedEntityEvent("Event.Availability.Up", resourceManagedEntityWrapper);
		}
		Iterator uniqueTypeIterator = uniqueResourceTypeMap.values().iterator();
		while (uniqueTypeIterator.hasNext()) {
			Resource resource = (Resource) uniqueTypeIterator.next();
			this._uniqueResourceTypesList.add(resource);
		}
		postManagedEntityEvent("Event.Availability.Up", new ModelManagedEntityWrapper(getManagedEntity(), null));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.renvolin.service.Service#init()
	 */
	public void init() {

	}

	/**
	 * This method sets a runnable state to false in the run method for a thread of this InfrastructureModel, and it waits for that thread
	 * to join.
	 */
	public void shutdown() {
		Log.info.msg(LOG_TAG, "Stopping " + LOG_TAG + " service thread");
		// shutdown clears the running flag and then wakes the thread. It keeps retrying join
		// across interrupts until the service thread really has exited. startService must have run
		// first, because _serviceThread is only assigned there.
		_serviceRunning = false;
		boolean joined = false;
		synchronized (this) {
			notify();
		}
		while (!joined) {
			try {
				_serviceThread.join();
				joined = true;
			} catch (InterruptedException ijex) {
			}
		}
		Log.info.msg(LOG_TAG, LOG_TAG + " stopped");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.renvolin.service.Service#startService()
	 */
	@SuppressWarnings("unchecked")
	public void startService() {
		// Startup order matters. createManagedEntities builds the graph that the loaders add to.
		// The composite setup has to finish before the first events are processed. Interest is
		// registered and the active entities are queued before the first synchronous drain.
		// Restored entities are queued after that drain and are handled by the service thread.
		createManagedEntities();
		loadProperties();
		// Load the component and flow model manager factories.
		Iterator iterator = this.getInfrastructure().getResources().values().iterator();
		while (iterator.hasNext()) {
			Resource resource = (Resource) iterator.next();
			ClassLoader classLoader = resource.getClassLoader();
			loadComponentModelManagers(resource, classLoader);

			loadFlowModels(resource, classLoader);
		}
		
		loadServiceModelManagers();
		
		loadInstrumentationManager();
		// Process units of composite resource types containment.
		compositeEntitySetup();
		// Load entity handlers and entity interests.
		_processorRepository.loadEntityActions(this.getModelManager().getMIPEntityActionList(),
				this.getModelManager().getMIPEntityEventProcessor());
		Metadata mipMetadata = getModelManager().getMetadata();
		Metadata managedEntityMetadata = mipMetadata.extractByUsageSemantic("entity");
		// Prepare the interested managed entities.
		Map metaClasses = managedEntityMetadata.getMetaClasses();
		Iterator iter = metaClasses.values().iterator();
		MetaClass mc;
		while (iter.hasNext()) {
			mc = (MetaClass) iter.next();
			// Create a wildcard entity of the type to register interest
			ManagedEntity me = Repository.getInstance().createManagedEntity("*", mc.getName(), this);
			_managedEntitiesInterest.add(me);
		}
		// This flag has to be set before the synchronous drain below; otherwise
		// processManagedEntityQueue returns at once without handling anything.
		_enableProcessingManagedEntityEvents = true;
		
		enableEvents();
		getModelManager().registerManagedEntityInterest(_managedEntitiesInterest);

		// Get initial event presentation.
		List eventList = getModelManager().getActiveManagedEntities(managedEntityMetadata);

		// Queue the active entities as MIP events.
		postMIPEventList(eventList);

		// We are ready to process all the MIP events.
		processManagedEntityQueue();

		// restoreEntities posts one container whose Up events do not replace live entities.
		// processManagedEntityEvent skips a redundant Up only when the existing entity has a live,
		// non-restored source.
		restoreEntities();
		
		createArchitectureModelRepository();

		_serviceThread = new Thread(this);

		_serviceThread.setName(LOG_TAG + " service thread");
		_serviceThread.setPriority(Thread.MIN_PRIORITY);
		_serviceRunning = true;
		_serviceThread.start();
		Log.info.msg(LOG_TAG, "Infrastructure service thread started");

	}

	/**
	 * Creates the architecture model repository.
	 */
	private void createArchitectureModelRepository() {
		// The architecture model repository is built on its own thread, so _archModelRepo stays
		// null until that thread finishes. Code that uses it when _newArchModeling is set can run
		// before then.
		Runnable r = new Runnable() {
			public void run() {
				_archModelRepo = new ArchitectureModelRepository(InfrastructureModel.this);
			}
		};
		
		Thread t = new Thread(r, "ArchitectureModelRepository");
		t.start();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.renvolin.service.Service#stopService()
	 */
	public void stopService() {
		Log.info.msg(LOG_TAG, "InfrastructureModel.stopService()");
		// Clearing this flag stops both queue draining and the run loop. Any events still queued
		// are left unprocessed.
		_enableProcessingManagedEntityEvents = false;
		AnalysisContext tmpAnalysisContext = _analysisContext;
		if (tmpAnalysisContext != null) {
			Log.info.msg(LOG_TAG, "Setting AnalysisContext abort.");
			tmpAnalysisContext.setAbort(true);
		}
		deactivateAllOperationSpecs();
	}

	/**
	 * Method for stepping through a list of MIP events.
	 * 
	 * @param eventList
	 *            the event list.
	 */
	private void postMIPEventList(List eventList) {
		Iterator iterator = eventList.iterator();
		while (iterator.hasNext()) {

			ModelManagedEntityEvent event = (ModelManagedEntityEvent) iterator.next();
			postMIPEvent(event);
		}
	}

	/**
	 * Method for posting MIP events. This does not process the event: it simply adds it to a queue of events.
	 * 
	 * @param event
	 *            the event.
	 */
	@SuppressWarnings("unchecked")
	public void postMIPEvent(ModelManagedEntityEvent event) {
		if(!this.isEventsEnabled()) {
			return;
		}
		ManagedEntity subjectManagedEntity = event.getManagedEntity();
		ManagedEntityWrapper managedEntityWrapper = new MIPManagedEntityWrapper(subjectManagedEntity, this.getModelManager());
		event.setManagedEntityWrapper(managedEntityWrapper);

		if (event.getEventName().equals("Event.Container")) {
			List eventList = event.getEventList();
			if (eventList != null) {
				Iterator iterator = eventList.iterator();
				while (iterator.hasNext()) {
					ModelManagedEntityEvent tmpEvent = (ModelManagedEntityEvent) iterator.next();
					ManagedEntity tmpManagedEntity = tmpEvent.getManagedEntity();
					ManagedEntityWrapper tmpManagedEntityWrapper = new MIPManagedEntityWrapper(tmpManagedEntity, this.getModelManager());
					tmpEvent.setManagedEntityWrapper(tmpManagedEntityWrapper);
				}
			}
		}
		postManagedEntityEvent(event);

		_mipEntityEvents++;
	}

	/**
	 * Posts the mm event for the Model Manager.
	 * 
	 * @param event
	 *            the event.
	 */
	public void postMMEvent(MMEvent event) {
	}

	/**
	 * Gets the managed entity by id map.
	 * 
	 * @param abstractType
	 *            the abstract type
	 * @param queryContext
	 *            the query context
	 * @param contextKey
	 *            the context key
	 * 
	 * @return the managed entity by id map
	 */
	public Map getManagedEntityByIDMap(String abstractType, Map queryContext, String contextKey) {
		return this.getManagedEntityByIDMap(abstractType, queryContext, contextKey, false);
	}
	
	public Map getManagedEntityByIDMap(String abstractType, Map queryContext, String contextKey, boolean copyAllTopoKeys) {
		return this.getManagedEntityByIDMap(abstractType, queryContext, contextKey, false, null, null, copyAllTopoKeys);
	}

	/**
	 * Gets the managed entity by id map.
	 * 
	 * @param abstractType
	 *            the abstract type
	 * @param queryContext
	 *            the query context
	 * @param contextKey
	 *            the context key
	 * @param returnWrapper
	 *            the return wrapper
	 * @param propertyFilters
	 *            the property filters
	 * @param resultEntities
	 *            the result entities
	 * 
	 * @return the managed entity by id map
	 */
	public Map getManagedEntityByIDMap(String abstractType, Map queryContext, String contextKey, boolean returnWrapper,
			List propertyFilters, List resultEntities) {
		return getManagedEntityByIDMap(abstractType, queryContext, contextKey, returnWrapper, propertyFilters, resultEntities, false);
	}
	
	public Map getManagedEntityByIDMap(String abstractType, Map queryContext, String contextKey, boolean returnWrapper,
			List propertyFilters, List resultEntities, boolean copyAllTopoKeys) {
		ManagedEntityWrapper wrapper;
		ManagedEntity me;
		String key;
		Map availableMap = new HashMap();
		long before = System.currentTimeMillis();
		synchronized (_managedEntityGraph) {

			ManagedEntityPredicate predicate = null;

			predicate = new ManagedEntityPredicate();
			predicate.setPredicates(queryContext);
			predicate.setPredicate("entityTypeID", abstractType);
			List wrappers = _useVirtualKeys ? _managedEntityGraph.getManagedEntitiesWithVirtualKeys(predicate)
					: _managedEntityGraph.getManagedEntitiesForContainer(predicate, copyAllTopoKeys);
			Iterator iterator = wrappers.iterator();
			while (iterator.hasNext()) {
				wrapper = (ManagedEntityWrapper) iterator.next();

				// Apply property filters, if any.
				if (!checkProperties(wrapper, propertyFilters)) {
					continue;
				}
				me = wrapper.getManagedEntity();
				key = null;
				// Results are keyed by the contextKey id property, or by display name when that is
				// absent. Entities that share a key overwrite each other, and the last one found
				// wins.
				if (contextKey != null) {
					key = me.getIDProperty(contextKey);
					if (key == null) {
						key = me.getDisplayName();
					}
				} else {
					key = me.getDisplayName();
				}
				if (returnWrapper) {
					availableMap.put(key, wrapper);
					if (resultEntities != null) {
						resultEntities.add(wrapper);
					}
				} else {
					availableMap.put(key, me);
					if (resultEntities != null) {
						resultEntities.add(me);
					}

				}

			}
			long after = System.currentTimeMillis();
			if (trace) {
				Debug.info.msg(LOG_TAG, "getManagedEntityByIDMap:  elapsed: ", (int) (after - before), " ms abstractType: "
						+ abstractType);
			}
		}
		return availableMap;
	}

	/**
	 * Gets the managed entity wrapper by id map.
	 * 
	 * @param abstractType
	 *            the abstract type
	 * @param queryContext
	 *            the query context
	 * @param contextKey
	 *            the context key
	 * 
	 * @return the managed entity wrapper by id map
	 */
	public Map getManagedEntityWrapperByIDMap(String abstractType, Map queryContext, String contextKey) {
		ManagedEntityWrapper wrapper;
		ManagedEntity me;
		String key;
		Map availableMap = new HashMap();
		long before = System.currentTimeMillis();
		synchronized (_managedEntityGraph) {

			ManagedEntityPredicate predicate = null;

			predicate = new ManagedEntityPredicate();
			predicate.setPredicates(queryContext);
			predicate.setPredicate("entityTypeID", abstractType);

			List wrappers = _useVirtualKeys ? _managedEntityGraph.getManagedEntitiesWithVirtualKeys(predicate)
					: _managedEntityGraph.getManagedEntitiesForContainer(predicate);
			Iterator iterator = wrappers.iterator();
			while (iterator.hasNext()) {
				wrapper = (ManagedEntityWrapper) iterator.next();
				me = wrapper.getManagedEntity();
				key = null;
				if (contextKey != null) {
					key = me.getIDProperty(contextKey);
					if (key == null) {
						key = me.getDisplayName();
					}
				} else {
					key = me.getDisplayName();
				}
				availableMap.put(key, wrapper);
			}
			long after = System.currentTimeMillis();
			if (trace) {
				Debug.info.msg(LOG_TAG, "getManagedEntityByIDMap:  elapsed: ", (int) (after - before), " ms abstractType: "
						+ abstractType);
			}
		}
		return availableMap;
	}

	/**
	 * Searches directly for managed entity.
	 * 
	 * @param queryContext
	 *            the query context to match.
	 * 
	 * @return the list of ManagedEntity
	 */
	public List searchManagedEntityByIDMap(Map queryContext) {
		long before = System.currentTimeMillis();

		ManagedEntityWrapper wrapper;
		ManagedEntity me;
		List results = new ArrayList();

		Object typeValue = queryContext.get("entityTypeID");

		if (typeValue instanceof Collection) {
			Collection values = (Collection) typeValue;
			// Only one entityTypeID is supported. A collection of several is logged as an error
			// but still searched.
			if (values.size() > 1) {
				Log.err.msg(LOG_TAG, "Wrong use of InfrastructureModel.searchManagedEntityByIDMap");
			}
		}

		synchronized (_managedEntityGraph) {
			ManagedEntityPredicate predicate = null;

			predicate = new ManagedEntityPredicate();
			predicate.setPredicates(queryContext);

			List wrappers = _useVirtualKeys ? _managedEntityGraph.getManagedEntitiesWithVirtualKeys(predicate)
					: _managedEntityGraph.getManagedEntitiesForContainer(predicate);
			Iterator iterator = wrappers.iterator();
			while (iterator.hasNext()) {
				wrapper = (ManagedEntityWrapper) iterator.next();
				me = wrapper.getManagedEntity();
				results.add(me);
			}
		}
		if (trace) {
			long after = System.currentTimeMillis();
			Debug.info.msg(LOG_TAG, "searchManagedEntityByIDMap:  elapsed: ", (int) (after - before), " ms");
		}
		return results;
	}

	/**
	 * Searches for managed entities directly.
	 * 
	 * @param queryContext
	 *            the query context to match
	 * @param types
	 *            the types to search
	 * @param currentType
	 *            the current type
	 * 
	 * @return the map of ManagedEntity keyed by type queried
	 */
	public Map searchManagedEntityHierarchy(Map queryContext, Set types, String currentType) {
		long before = System.currentTimeMillis();

		ManagedEntityWrapper wrapper;
		ManagedEntity me;
		Map results = new HashMap();

		synchronized (_managedEntityGraph) {

			// Get the set of types of entities in the current type path
			Set entityTypes = _repository.getEntityTypesInPath(currentType);

			// Calculate the query list from the intersection of the provided types and the current path
			List finalTypes = new ArrayList(types);
			finalTypes.retainAll(entityTypes);

			Iterator it = finalTypes.iterator();
			while (it.hasNext()) {
				String type = (String) it.next();

				// If it's a repository defined type, extract the valid keys and filter for actual query
				Map keyMask = _repository.getContextKeyMaskByEntityType(type);

				if (keyMask != null) {
					// Get keys from current type
					Set keys = new HashSet(keyMask.keySet());

					// Strip meta keys from query
					keys.removeAll(_repository.getMetaKeys());
					Map context = Util.getSelectedProperties(queryContext, keys, Collections.EMPTY_LIST);
					context.put("entityTypeID", type);

					ManagedEntityPredicate predicate = new ManagedEntityPredicate(context);

					List wrappers = _useVirtualKeys ? _managedEntityGraph.getManagedEntitiesWithVirtualKeys(predicate)
							: _managedEntityGraph.getManagedEntitiesForContainer(predicate);
					Iterator iterator = wrappers.iterator();
					while (iterator.hasNext()) {
						wrapper = (ManagedEntityWrapper) iterator.next();
						me = wrapper.getManagedEntity();
						// Only one entity per type is kept; later matches replace earlier ones.
						results.put(type, me);
					}
				}
			}
		}
		if (trace) {
			long after = System.currentTimeMillis();
			Debug.info.msg(LOG_TAG, "searchManagedEntityHierarchy:  elapsed: ", (int) (after - before), " ms");
		}
		return results;
	}

	/**
	 * Extract the relevant property value for a managed entity.
	 * 
	 * @param subjectEntity
	 *            the subject managed entity.
	 * @param propertyName
	 *            the name of the property.
	 * 
	 * @return the property value.
	 */
	public Object getManagedEntityProperty(ManagedEntity subjectEntity, String propertyName) {
		ManagedEntityPredicate predicate = new ManagedEntityPredicate();
		predicate.setPredicates(subjectEntity.getPropertyMap());
		
		List wrappers = _useVirtualKeys ? _managedEntityGraph.getManagedEntitiesWithVirtualKeys(predicate)
				: _managedEntityGraph.getManagedEntitiesForContainer(predicate);
		
		// A value is returned only when exactly one entity matches the property map. Unlike the
		// other searches, this runs without the graph lock.
		if (wrappers.size() == 1) {
			ManagedEntityWrapper wrapper = (ManagedEntityWrapper) wrappers.get(0);
			return wrapper.getProperty(wrapper.getManagedEntity(), propertyName);		
		}
		return null;
	}

	/**
	 * Check properties.
	 * 
	 * @param wrapper
	 *            the wrapper
	 * @param propertyFilters
	 *            the property filters
	 * 
	 * @return true, if successful
	 */
	private boolean checkProperties(ManagedEntityWrapper wrapper, List propertyFilters) {
		if (propertyFilters == null) {
			return true;
		}

		ManagedEntity me = wrapper.getManagedEntity();
		Iterator iter = propertyFilters.iterator();
		while (iter.hasNext()) {
			PropertyFilter filter = (PropertyFilter) iter.next();
			String operator = filter.getOperator();
			List values = filter.getValues();
			Object result = wrapper.getProperty(me, filter.getPropertyName());

			// The result tests for particular property
			if ("isnull".equals(operator)) {
				// An isnull filter returns at once, so any filters after it in the list are never
				// checked.
				return result == null;
			}

			// All others require the property to exist
			if (result == null) {
				return false;
			}

			// The equals test
			if ("eq".equals(operator)) {
				// For eq, a "*" in the values matches any present value. Otherwise the result's
				// string form must be in the list. ne and the ordering tests use only the first
				// value and compare the raw object.
				if (!values.contains("*") && !values.contains(result.toString())) {
					return false;
				}

				// The not equals test
			} else if ("ne".equals(operator)) {
				if (result.equals(values.get(0))) {
					return false;
				}

				// The less than test
			} else if ("lt".equals(operator)) {
				if (((Comparable) result).compareTo(values.get(0)) >= 0) {
					return false;
				}

				// The less than or equal to test
			} else if ("le".equals(operator)) {
				if (((Comparable) result).compareTo(values.get(0)) > 0) {
					return false;
				}

				// The greater than test
			} else if ("gt".equals(operator)) {
				if (((Comparable) result).compareTo(values.get(0)) <= 0) {
					return false;
				}

				// The greater than or equal to test
			} else if ("ge".equals(operator)) {
				if (((Comparable) result).compareTo(values.get(0)) < 0) {
					return false;
				}

				// The is empty test
			} else if ("isempty".equals(operator)) {
				if (!(result instanceof Collection) || !((Collection) result).isEmpty()) {
					return false;
				}

				// The not empty test
			} else if ("notempty".equals(operator)) {
				if (result instanceof Collection && ((Collection) result).isEmpty()) {
					return false;
				}

				// The contains test
			} else if ("contains".equals(operator)) {
				Iterator iter2 = values.iterator();
				while (iter2.hasNext()) {
					Object value = iter2.next();
					// contains requires every value to be in the property. The property is cast to
					// Collection, so a non-collection property throws ClassCastException.
					if (!((Collection) result).contains(value)) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Gets the managed entity and property by id map.
	 * 
	 * @param abstractType
	 *            the abstract type
	 * @param queryContext
	 *            the query context
	 * @param propertyTypes
	 *            the property types
	 * @param propertyFilters
	 *            the property filters
	 * 
	 * @return the managed entity and property by id map
	 */
	public Map getManagedEntityAndPropertyByIDMap(String abstractType, Map queryContext, List propertyTypes,
			List propertyFilters) {
		ManagedEntityWrapper wrapper;
		ManagedEntity me;
		Map availableMap = new HashMap();
		long before = System.currentTimeMillis();
		synchronized (_managedEntityGraph) {
			Map typeMap = null;
			ManagedEntityPredicate predicate = null;
			Collection idMaps = null;

			predicate = new ManagedEntityPredicate();
			predicate.setPredicates(queryContext);
			predicate.setPredicate("entityTypeID", abstractType);

			List wrappers = _useVirtualKeys ? _managedEntityGraph.getManagedEntitiesWithVirtualKeys(predicate)
					: _managedEntityGraph.getManagedEntitiesForContainer(predicate);
			Iterator iterator = wrappers.iterator();
			while (iterator.hasNext()) {
				wrapper = (ManagedEntityWrapper) iterator.next();

				// Apply property filters, if any.
				if (!checkProperties(wrapper, propertyFilters)) {
					continue;
				}

				me = wrapper.getManagedEntity();
				Map propMap = new HashMap();
				if (propertyTypes != null) {
					Iterator iter = propertyTypes.iterator();
					while (iter.hasNext()) {
						MetaClass mc = (MetaClass) iter.next();
						Object result = wrapper.getProperty(me, mc.getName());
						if (result != null) {
							propMap.put(mc.getName(), result);
						} else {
							// Find in parents
							ManagedEntityWrapper parentWrapper = _managedEntityGraph.getParent(wrapper);
							// A property missing on the entity is looked for in each ancestor up
							// the graph's parent chain. The first non-null value found is used.
							while (parentWrapper != null) {
								result = parentWrapper.getProperty(parentWrapper.getManagedEntity(), mc.getName());
								if (result != null) {
									propMap.put(mc.getName(), result);
									break;
								} else {
									parentWrapper = _managedEntityGraph.getParent(parentWrapper);
								}
							}
						}
					}
				}
				availableMap.put(me, propMap);
			}
			long after = System.currentTimeMillis();
			if (trace) {
				Debug.info.msg(LOG_TAG, "getManagedEntityByIDMap:  elapsed: ", (int) (after - before), " ms abstractType: "
						+ abstractType);
			}
		}
		return availableMap;
	}

	/**
	 * Gets the managed entity by display name id map.
	 * 
	 * @param abstractType
	 *            the abstract type
	 * @param filterContext
	 *            the filter context
	 * 
	 * @return the managed entity by display name id map
	 */
	public Map getManagedEntityByDisplayNameIDMap(String abstractType, Map filterContext) {
		Map queryContext = new HashMap();

		// Bottom-Up traversal.
		List entityPath = Repository.getInstance().getEntityPath(abstractType);
		// The path is reversed so that types are checked leaf-first up to the requested type. A
		// Set in the path stands for alternative types at one level and is flattened.
		Collections.reverse(entityPath);

		List entityTypes = new ArrayList();
		Iterator iter = entityPath.iterator();
		while (iter.hasNext()) {
			Object obj = iter.next();
			if (obj instanceof Set) {
				entityTypes.addAll((Set) obj);
			} else {
				entityTypes.add(obj);
			}
		}
		// Get down to leaf.
		iter = entityTypes.iterator();
		while (iter.hasNext()) {
			String entityType = (String) iter.next();
			if (entityType.equals(abstractType)) {
				// Done.
				break;
			}
			// Narrow the query context by the parent entities matching a non wildcard display name filter.
			Object filterValue = filterContext.get(entityType);
			// Only a non-wildcard filter narrows the query. If any filtered parent type matches
			// nothing, the result is empty. Otherwise the contribution contexts of all the matches
			// are merged into the query.
			if (filterValue instanceof Collection ? !((Collection) filterValue).contains("*")
					: filterValue != null && !filterValue.equals("*")) {
				Map context = new HashMap();
				context.putAll(queryContext);
				context.put("displayNameID", filterContext.get(entityType));
				Map result = getManagedEntityAndPropertyByIDMap(entityType, context, null, null);
				if (result == null || result.isEmpty()) {
					return Collections.EMPTY_MAP;
				}
				Iterator iter2 = result.keySet().iterator();
				while (iter2.hasNext()) {
					ManagedEntity me = (ManagedEntity) iter2.next();
					Map partialPath = SLOUtil.getContributionContext(me);
					SLOUtil.mergeMaps(queryContext, partialPath);
				}
			}
		}
		if (filterContext.containsKey(abstractType)) {
			queryContext.put("displayNameID", filterContext.get(abstractType));
		}
		return getManagedEntityAndPropertyByIDMap(abstractType, queryContext, null, null);
	}

	/**
	 * Gets the managed entity by composite key map.
	 * 
	 * @param abstractType
	 *            the abstract type
	 * @param filterContext
	 *            the filter context
	 * 
	 * @return the managed entity by composite key map
	 */
	public Map getManagedEntityByCompositeKeyMap(String abstractType, Map filterContext) {
		Map queryContext = new HashMap();

		List entityPath = Repository.getInstance().getEntityPath(abstractType);

		Iterator iter = filterContext.keySet().iterator();

		while (iter.hasNext()) {
			String entityType = (String) iter.next();

			Map keyMap = getCompositeKeyContext(entityType, filterContext);

			// A type with no composite keys of its own is widened to every entity of that type,
			// but only when it sits inside a Set level of the path.
			if (keyMap.isEmpty() && !entityType.equals(abstractType) && isInSetInPath(entityPath, entityType)) {
				Map resultMap = getManagedEntityAndPropertyByIDMap(entityType, new HashMap(), null, null);
				Iterator meIter = resultMap.keySet().iterator();

				while (meIter.hasNext()) {
					ManagedEntity me = (ManagedEntity) meIter.next();
					Map meContext = SLOUtil.getContributionContext(me);
					SLOUtil.mergeMaps(keyMap, meContext);
				}

			}

			SLOUtil.mergeMaps(queryContext, keyMap);

		}

		return getManagedEntityAndPropertyByIDMap(abstractType, queryContext, null, null);
	}

	/**
	 * Checks if is in set in path.
	 * 
	 * @param entityPath
	 *            the entity path
	 * @param entityType
	 *            the entity type
	 * 
	 * @return true, if is in set in path
	 */
	private boolean isInSetInPath(List entityPath, String entityType) {
		Iterator iter = entityPath.iterator();

		while (iter.hasNext()) {
			Object obj = iter.next();
			if (obj instanceof Set && ((Set) obj).contains(entityType)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Gets the composite key context.
	 * 
	 * @param entityType
	 *            the entity type
	 * @param filterContext
	 *            the filter context
	 * 
	 * @return the composite key context
	 */
	private Map getCompositeKeyContext(String entityType, Map filterContext) {
		Object obj = filterContext.get(entityType);
		if (obj instanceof Collection) {
			Map contextMap = null;
			Iterator iter = ((Collection) obj).iterator();

			while (iter.hasNext()) {
				String compositeKey = (String) iter.next();
				Map map = MEUtil.getCompositeKeyContext(compositeKey);

				// Contexts for several composite keys are merged into the first one. An empty
				// collection returns null.
				if (contextMap == null) {
					contextMap = map;
				} else {
					SLOUtil.mergeMaps(contextMap, map);
				}
			}

			return contextMap;
		}
		return MEUtil.getCompositeKeyContext(obj.toString());
	}

	/**
	 * Execute client service.
	 * 
	 * @param serviceData
	 *            the service data
	 * 
	 * @throws ServiceExecutionException
	 *             the service execution exception
	 */
	@SuppressWarnings("unchecked")
	public void executeClientService(ServiceData serviceData) throws ServiceExecutionException {
		ValueObject argList = serviceData.getArgumentList();
		String command = argList.getProperty("Command");
		QueryRequestResponse queryReqResp = (QueryRequestResponse) serviceData.getInputData(0);
		queryReqResp.getQueryContext();

		// The two metric-config commands are handled inline. Any other command must be registered
		// in the constructor, or it fails with ServiceExecutionException.
		if (command.equals("commitMetricCollectionConfig")) {
			return;

		} else if (command.equals("getMetricCollectionConfig")) {
			Map availableMap = new HashMap();
			queryReqResp.setResultMap(availableMap);

		} else {
			ServiceCommand serviceCmd = (ServiceCommand) _serviceCommands.get(command);
			if(serviceCmd == null) {
				throw new ServiceExecutionException("Unsupported command "+command);
			}
			
			serviceCmd.executeCommand(this, argList, queryReqResp);
		}
		
		return;
	}

	/**
	 * Gets the container entity.
	 * 
	 * @param resourceID
	 *            the resource id
	 * @param containerID
	 *            the container id
	 * 
	 * @return the container entity
	 */
	public ManagedEntity getContainerEntity(String resourceID, String containerID) {
		Map queryContext = new HashMap();
		queryContext.put("entityTypeID", "J2EE.Container");
		queryContext.put("resourceID", resourceID);
		queryContext.put("containerID", containerID);

		List meList = searchManagedEntityByIDMap(queryContext);
		if (meList.size() > 0) {
			return (ManagedEntity) meList.get(0);
		}
		return null;
	}

	/**
	 * Gets the oracle bpel properties.
	 * 
	 * @param resource
	 *            the resource
	 * 
	 * @return the oracle bpel properties
	 */
	public Properties getOracleBPELProperties(Resource resource) {
		String username = null;
		String password = null;
		String jndiURL = null;
		String jndiFactory = null;
		Iterator iter = resource.getMIPConfig().values().iterator();
		// The loop ends once a username and password are both found, so the JNDI URL and factory
		// can be left null if they appear only in later configs.
		while (iter.hasNext() && (username == null || password == null)) {
			MIPConfig mipConfig = (MIPConfig) iter.next();
			if (username == null) {
				username = (String) mipConfig.getConfigParams().get("bpelusername");
			}
			if (password == null) {
				password = (String) mipConfig.getConfigParams().get("bpelpassword");
			}
			if (jndiURL == null) {
				jndiURL = (String) mipConfig.getConfigParams().get("bpelJNDIURL");
			}
			if (jndiFactory == null) {
				jndiFactory = (String) mipConfig.getConfigParams().get("bpelJNDIFactory");
			}
		}
		Properties props = new Properties();
		props.put("orabpel.platform", "ias_10g");
		props.put("java.naming.factory.initial", jndiFactory);
		props.put("java.naming.provider.url", jndiURL);
		props.put("java.naming.security.principal", username);
		props.put("java.naming.security.credentials", password);
		return props;
	}

	/**
	 * Gets the all parent entities.
	 * 
	 * @param me
	 *            the ManagedEntity
	 * 
	 * @return the all parent entities
	 */
	public List getAllParentEntities(ManagedEntity me) {
		List parents = new ArrayList();
		List directParents = _managedEntityGraph.getDirectParents(me);
		// Only the first direct parent is followed at each level, so a single chain up to the root
		// is returned.
		while (directParents != null && !directParents.isEmpty()) {
			me = (ManagedEntity) directParents.get(0);
			parents.add(me);
			directParents = _managedEntityGraph.getDirectParents(me);
		}
		return parents;
	}

	/**
	 * Match query.
	 * 
	 * @param me
	 *            the managed entity to check
	 * @param keyValues
	 *            the matching property values
	 * 
	 * @return true, if successful
	 */
	public boolean matchQuery(ManagedEntity me, Map keyValues) {
		Iterator iter = keyValues.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			Object value = entry.getValue();
			// A null query value fails the match. A key the entity lacks is ignored, and "*"
			// matches any value.
			if (value == null) {
				return false;
			}

			String key = (String) entry.getKey();
			String localValue = me.getIDProperty(key);
			if (localValue == null) {
				continue;
			}

			if (value instanceof Collection) {
				Collection c = (Collection) value;
				if (c.contains("*") || c.contains(localValue)) {
					continue;
				}
				return false;
			}
			if (value.equals("*") || value.equals(localValue)) {
				continue;
			}
			return false;
		}
		return true;
	}

	/**
	 * Issue architecture query.
	 * 
	 * @param argList
	 *            the argument list
	 * @param mes
	 *            the managed entities for which to query architecture model
	 * 
	 * @return the J2EE dependency graph
	 * 
	 * @throws ServiceExecutionException
	 *             the service execution exception
	 */
	public J2EEDependencyGraph processArchQuery(ValueObject argList, List mes) throws ServiceExecutionException {
		Map params = getParameterMap(argList);

		J2EEDependencyGraph model = null;

		boolean topology = Boolean.valueOf((String) params.get("Topology")).booleanValue();
		boolean hasEventContext = params.containsKey("EventMeID");

		String eventMeId = (String) params.get("EventMeID");
		if (eventMeId != null) {
			// When EventMeID is given, the entity list passed in is replaced by a lookup by that
			// id.
			mes = getManagedEntityByIds(Collections.singletonList(eventMeId));
		}

		if (mes == null || mes.isEmpty()) {
			Log.err.msg(LOG_TAG, "Unable to retrieve J2EEDependencyGraph: No containing entities");
			return null;
		}

		if (topology) {
			model = getTopologyModel(mes, params);
		} else {
			long graphId = -1;
			if (argList.getProperty("GraphID") != null) {
				graphId = Long.valueOf(argList.getProperty("GraphID")).longValue();
			}

			Log.info.msg(LOG_TAG, "Querying arch model for " + mes);

			model = getArchitectureModel(mes, params, graphId);
		}

		return model;
	}

	/**
	 * Checks if is model cached.
	 * 
	 * @param argList
	 *            the arg list
	 * @param mes
	 *            the mes
	 * 
	 * @return true, if is model cached
	 * 
	 * @throws ServiceExecutionException
	 *             the service execution exception
	 */
	private boolean isModelCached(ValueObject argList, List mes) throws ServiceExecutionException {
		Map params = getParameterMap(argList);

		J2EEDependencyGraph model = null;

		boolean topology = Boolean.valueOf((String) params.get("Topology")).booleanValue();
		String eventMeId = (String) params.get("EventMeID");

		if (eventMeId != null) {
			return true;
		}

		if (mes == null || mes.isEmpty()) {
			Log.err.msg(LOG_TAG, "Unable to retrieve J2EEDependencyGraph: No containing entities");
			return true;
		}

		if (topology) {
			return true;
		}

		long graphId = -1;
		if (argList.getProperty("GraphID") != null) {
			graphId = Long.valueOf(argList.getProperty("GraphID")).longValue();
		}

		return isArchitectureModelCached(mes);
	}

	/**
	 * Gets managed entities matching the URL, when possible.
	 * 
	 * @param urlString
	 *            the url string
	 * 
	 * @return the ManagedEntity, null if nothing can be matched.
	 */
	public ManagedEntity getEntityForURL(String urlString) {
		if (_serviceProviderModelManager != null) {
			ManagedEntity entity = null;

			String url = urlString;
			String keyword;
			String replacement;

			List urls = new ArrayList();
			Iterator it = urlMappings.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				keyword = (String) entry.getValue();
				replacement = (String) entry.getKey();
				// Each mapping's external value is used as a regex in replaceAll and swapped for
				// the internal key. Values that contain regex metacharacters will match
				// differently from plain text.
				if (url.indexOf(keyword) != -1) {
					urls.add(url.replaceAll(keyword, replacement));
				}
			}

			// Add the original, if no other matching address.
			if (urls.size() == 0)
				urls.add(url);

			it = urls.iterator();
			while (it.hasNext()) {
				url = (String) it.next();
				entity = _serviceProviderModelManager.getEntityForURL(url);
				if (entity != null) {
					break;
				}
			}
			return entity;
		}
		return null;
	}

	/**
	 * Gets managed entities matching the URL, when possible.
	 * 
	 * @param urlString
	 *            the url string
	 * @param context
	 *            the context
	 * 
	 * @return the ManagedEntity, null if nothing can be matched.
	 */
	public ManagedEntity getEntityForURL(String urlString, Map context) {
		if (_serviceProviderModelManager != null) {
			ManagedEntity entity = null;

			String url = urlString;
			String keyword;
			String replacement;

			List urls = new ArrayList();
			Iterator it = urlMappings.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				keyword = (String) entry.getValue();
				replacement = (String) entry.getKey();
				if (url.indexOf(keyword) != -1) {
					urls.add(url.replaceAll(keyword, replacement));
				}
			}

			// Add the original, if no other matching address.
			if (urls.size() == 0)
				urls.add(url);

			it = urls.iterator();
			while (it.hasNext()) {
				url = (String) it.next();
				entity = _serviceProviderModelManager.findEntityForURL(url, context);
				if (entity != null) {
					break;
				}
			}
			return entity;
		}
		return null;
	}

	/**
	 * Gets the parameter map for a given query.
	 * 
	 * @param argList
	 *            the argument list
	 * 
	 * @return the parameter map
	 * 
	 * @throws ServiceExecutionException
	 *             the service execution exception
	 */
	public Map getParameterMap(ValueObject argList) throws ServiceExecutionException {

		String[] argNames = { "ArchitectureConnectivity", "ArchitectureLayout", "QueryName", "NodeLimit", "LocalTypes", "ExternalTypes",
				"EdgeTypes", "MaxOutgoingDistance", "MaxIncomingDistance", "ShowInboundEdge", "ShowLocalEdgeOnly", "StartTime", "EndTime",
				"QueryMetricForDynamicEdge", "Topology", "DestVertex", "EventID", "EventParentID", "EventMeID", "EventRootTransID" };

		Map params = new HashMap();
		for (int i = 0; i < argNames.length; i++) {
			String argValue = argList.getProperty(argNames[i]);
			if (argValue != null) {
				params.put(argNames[i], argList.getProperty(argNames[i]));
			}
		}

		return params;

	}

	/**
	 * Gets the topology model.
	 * 
	 * @param containingEntities
	 *            the containing entities
	 * @param params
	 *            the parameter map
	 * 
	 * @return the topology model
	 */
	public J2EEDependencyGraph getTopologyModel(List containingEntities, Map params) {
		if (containingEntities == null || containingEntities.isEmpty()) {
			Log.err.msg(LOG_TAG, "Unable to retrieve J2EEDependencyRepository: No containing entities");
			return null;
		}

		Object obj = containingEntities.get(0);
		if (obj instanceof ManagedEntity) {
			ManagedEntity containingEntity = (ManagedEntity) containingEntities.get(0);
			J2EEDependencyRepository rep = getTopologyModel(containingEntity);
			if (rep != null) {
				J2EEDependencyGraph graph = null;

				List entityMaps = new ArrayList();
				Iterator it = containingEntities.iterator();
				while (it.hasNext()) {
					ManagedEntity me = (ManagedEntity) it.next();
					entityMaps.add(new HashMap(me.getPropertyMap()));
				}

				// The topology repository only gates the call. With new arch modeling the graph
				// comes from _archModelRepo, which is null until its builder thread finishes.
				if (_newArchModeling) {
					graph = _archModelRepo.getArchModel(entityMaps, params);
				} else {
					graph = rep.getDependencyGraph(this, entityMaps, params, -1L);
				}

				return graph;
			} else {
				String resourceID = containingEntity.getIDProperty("resourceID");
				String applicationID = containingEntity.getIDProperty("applicationID");
				Log.err.msg(LOG_TAG, "Unable to retrieve J2EEDependencyRepository for application: " + applicationID + " in resource: "
						+ resourceID);
				return null;
			}
		} else {
			Log.err.msg(LOG_TAG, "Unreconized argument type " + obj.getClass().getName() + ": " + obj);
			return null;
		}
	}

	/**
	 * Checks if is architecture model cached.
	 * 
	 * @param containingEntities
	 *            the containing entities
	 * 
	 * @return true, if is architecture model cached
	 */
	public boolean isArchitectureModelCached(List containingEntities) {
		if (_newArchModeling) {
			// Assume true
			return true;
		}

		// Only the first containing entity is examined. An empty list throws
		// IndexOutOfBoundsException. The check loads nothing, because load is false.
		Object o = containingEntities.get(0);
		Map entityProps;
		if (o instanceof ManagedEntity) {
			entityProps = ((ManagedEntity) o).getPropertyMap();
		} else {
			entityProps = (Map) o;
		}

		J2EEDependencyRepository rep = getJ2EEDependencyRepository(entityProps, false);

		return rep != null;
	}

	/**
	 * Gets the architecture model for the model request.
	 * 
	 * @param containingEntities
	 *            the containing entities
	 * @param params
	 *            the model request parameters
	 * @param graphId
	 *            the graph id
	 * 
	 * @return the architecture model
	 */
	public J2EEDependencyGraph getArchitectureModel(List containingEntities, Map params, long graphId) {
		Object o = containingEntities.get(0);
		Map entityProps;
		if (o instanceof ManagedEntity) {
			entityProps = ((ManagedEntity) o).getPropertyMap();
		} else {
			entityProps = (Map) o;
		}

		// These entries are added to the shared static map on every call. After the first call,
		// JMS destinations are looked up by elementID rather than by the type name set in the
		// static block.
		RESOURCE_TYPES.put("IBM.J2EE.JDBC.DataSource", "dataSourceID");
		RESOURCE_TYPES.put("J2EE.JDBC.TxDataSource", "dataSourceID");
		RESOURCE_TYPES.put("J2EE.JMS.Destination", "elementID");
		RESOURCE_TYPES.put("J2EE.JMS.Topic", "elementID");

		// For resource entities, merge the models of all applications referencing the resource
		String entityType = (String) entityProps.get("entityTypeID");
		// For resource entities, the models of every application that references the resource are
		// merged. The references are matched both by JNDI name and by reference id, and keyed by
		// applicationID, so each application's model is added once.
		if (RESOURCE_TYPES.containsKey(entityType)) {
			Map idMap = new HashMap();
			String propKey = (String) RESOURCE_TYPES.get(entityType);
			idMap.put("resourceID", entityProps.get("resourceID"));
			String resourceId = (String) entityProps.get(propKey);

			Map references = new HashMap();
			idMap.put("referenceJNDINameID", resourceId);
			references.putAll(getManagedEntityByIDMap("J2EE.Component.Dependency", idMap, "applicationID"));

			idMap.remove("referenceJNDINameID");
			idMap.put("referenceID", entityProps.get(propKey));
			references.putAll(getManagedEntityByIDMap("J2EE.Component.Dependency", idMap, "applicationID"));

			Iterator it = references.values().iterator();
			J2EEDependencyGraph mergeGraph = new J2EEDependencyGraph("", 0, 0L);
			// Node levels from each application graph are copied into a single counter. A vertex
			// that appears in several graphs keeps the level from the last one.
			Counter nodeLevels = new Counter(50L);
			mergeGraph.setNodeLevels(nodeLevels);
			HashSet seenApp = new HashSet();
			while (it.hasNext()) {
				ManagedEntity me = (ManagedEntity) it.next();
				String appId = (String) me.getPropertyMap().get("applicationID");
				if (!seenApp.contains(appId)) {
					seenApp.add(appId);

					J2EEDependencyRepository rep = getJ2EEDependencyRepository(me.getPropertyMap(), true);

					if (rep != null) {
						J2EEDependencyGraph graph = null;
						graph = rep.getDependencyGraph(this, entityProps, params, -1L);

						Iterator vertexIt = graph.getStartVertices().iterator();
						while (vertexIt.hasNext()) {
							J2EEDependencyVertex vertex = (J2EEDependencyVertex) vertexIt.next();
							mergeGraph.addStartVertex(vertex);
						}

						Counter subLevels = graph.getNodeLevels();

						vertexIt = graph.vertexSet().iterator();
						while (vertexIt.hasNext()) {
							J2EEDependencyVertex vertex = (J2EEDependencyVertex) vertexIt.next();
							mergeGraph.addVertex(vertex);
							nodeLevels.setCount(vertex, subLevels.getCount(vertex));
						}

						Iterator edgeIt = graph.edgeSet().iterator();
						while (edgeIt.hasNext()) {
							J2EEDependencyEdge edge = (J2EEDependencyEdge) edgeIt.next();
							mergeGraph.addEdge(edge);
						}
					} else {
						String resourceID = (String) entityProps.get("resourceID");
						String applicationID = (String) entityProps.get("applicationID");
						Log.err.msg(LOG_TAG, "Unable to retrieve J2EEDependencyRepository for application: " + applicationID
								+ " in resource: " + resourceID);
					}
				}
			}
			return mergeGraph;
		}
		J2EEDependencyRepository rep = getJ2EEDependencyRepository(entityProps, true);
		if (rep != null) {
			List maps = new ArrayList();
			Iterator it = containingEntities.iterator();
			while (it.hasNext()) {
				Object obj = it.next();
				if (obj instanceof ManagedEntity) {
					ManagedEntity e = (ManagedEntity) obj;
					maps.add(e.getPropertyMap());
				} else {
					maps.add(obj);
				}
			}

			J2EEDependencyGraph graph = null;

			if (_newArchModeling) {
				graph = _archModelRepo.getArchModel(maps, params);
			} else {
				graph = rep.getDependencyGraph(this, maps, params, graphId);
			}

			return graph;
		} else {
			String resourceID = (String) entityProps.get("resourceID");
			String applicationID = (String) entityProps.get("applicationID");
			Log.err.msg(LOG_TAG, "Unable to retrieve J2EEDependencyRepository for application: " + applicationID + " in resource: "
					+ resourceID);
		}

		return null;
	}

	private J2EEDependencyRepository getTopologyModel(ManagedEntity containingEntity) {
		return ArchitectureModelManager.getTopologyModel(this);
	}

	/**
	 * Gets the j2 ee dependency repository that models the application on the given resource from corresponding version of model metadata
	 * collected at application deployment
	 * 
	 * @param entityMap
	 *            the map of containing properties
	 * @param load
	 *            flag indicating whether to load cache or not
	 * 
	 * @return the j2ee dependency repository
	 */
	public J2EEDependencyRepository getJ2EEDependencyRepository(Map entityMap, boolean load) {
		String resourceID = (String) entityMap.get("resourceID");
		String applicationID = (String) entityMap.get("applicationID");
		String entityTypeID = (String) entityMap.get("entityTypeID");

		// Any type name that contains "CustomEntity" gets a fresh custom-class model, and the
		// history lookup is skipped.
		if (entityTypeID != null && entityTypeID.indexOf("CustomEntity") != -1) {
			return new CustomClassArchModel(this, null, "CustomClassArchModel");
		}

		Map predicate = Util.getSelectedProperties(entityMap, new HashSet(Arrays.asList(new String[] { "resourceID",
				"applicationID" })), Collections.EMPTY_SET);
		// Only resourceID and applicationID pick the model version, and the first modelled
		// application that matches wins. If no version exists, the method throws rather than
		// returning null.
		ComponentModelHistory.ModelVersion componentVersion = this.getComponentVersion(new SimpleMapPredicate(predicate));
		if (componentVersion != null) {
			J2EEApplicationDescriptor desc = null;
			try {
				String dir = (String) componentVersion.getEvent().getEventAttributes().get("modelMetadataDir");
				Log.info.msg(LOG_TAG, "Model dir of " + applicationID + " in " + dir);
				desc = J2EEApplicationDescriptor.loadApplicationDescriptor(dir, entityMap, entityMap, applicationID);
			} catch (Exception ioe) {
				Log.info.recordException(ioe, LOG_TAG);
				throw new RuntimeException("Unable to load application descriptor for application: " + applicationID + " in resource: "
						+ resourceID, ioe);
			}

			return ArchitectureModelManager.getRepository(this, desc, entityMap, load);
		} else {
			throw new RuntimeException("Unable to load application descriptor for application: " + applicationID + " in resource: "
					+ resourceID + " - Model version not found");
		}

	}

	/**
	 * Gets the component model version matching the criteria.
	 * 
	 * @param predicate the predicate
	 * 
	 * @return the component version
	 */
	public ComponentModelHistory.ModelVersion getComponentVersion(PropertyMapPredicate predicate) {
		Iterator meIt = _history.getModeledApps().iterator();
		while (meIt.hasNext()) {
			Map entity = (Map) meIt.next();
			if (predicate.matches(entity)) {
				return _history.getLatestComponentModelVersion(entity);
			}
		}
		return null;
	}

	/**
	 * Gets the int.
	 * 
	 * @param m
	 *            the m
	 * @param key
	 *            the key
	 * @param defValue
	 *            the def value
	 * 
	 * @return the int
	 */
	private int getInt(Map m, String key, int defValue) {
		Object value = m.get(key);
		// Set default value.
		if (value == null)
			return defValue;

		if (value instanceof String) {
			try {
				return Integer.valueOf((String) m.get(key)).intValue();
			} catch (Exception e) {
				throw new IllegalArgumentException("Query value " + key + " must be integer");
			}
		}

		throw new IllegalArgumentException("Query value " + key + " must be string type");
	}

	/**
	 * Dump query context.
	 * 
	 * @param context
	 *            the context
	 */
	public void dumpQueryContext(Map context) {
		Debug.info.msg(LOG_TAG, "Dumping queryContext: ");
		Iterator iter = context.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			Debug.info.msg(LOG_TAG, "key: " + entry.getKey() + " value: " + entry.getValue());
		}
	}

	/**
	 * This method is the runnable method that periodically logs the queue statistics, persists the entities after inactivity, processes
	 * the queued entity events and triggers the availability refresh. It stops when the service stops or event processing is disabled.
	 */
	public void run() {
		while (_serviceRunning) {

			// The wait is _serviceThreadSleepInterval seconds; 15 gives 15000 ms. shutdown() calls
			// notify() on this object so that a pending wait ends early.
			Util.protectedWait(this, _serviceThreadSleepInterval * 1000L);
			if (!_serviceRunning)
				break;

			String entityCountString = _managedEntityGraph != null ? Integer.toString(_managedEntityGraph.getManagedEntityCount()) : "n/a";
			Debug.info.msg(LOG_TAG, "EntityEventQueue: " + _entityEventQueue.size() + " modeled entities: " + entityCountString
					+ " posted: " + _entityEventsPosted + " processed: " + _entityEventsProcessed + " skipped: " + _entityEventsSkipped
					+ " failures: " + _entityEventsProcessFailures + " processing: " + _processingManagedEntityEvents);
			Debug.info.msg(LOG_TAG, "EntityEventQueue: mipEvents ", _mipEntityEvents, " modelEvents ", _modelEntityEvents);
			try {

				// Timebase to start persistance
				long currentTime = System.currentTimeMillis();
				// Entities are persisted once per quiet spell. _eventProcessed is set by queue
				// processing and cleared here, so a long idle period writes the archive only once
				// rather than on every pass.
				if ((currentTime - _lastEventTime) > _inactivityIntervalMsecs && _eventProcessed) {
					_eventProcessed = false;
					persistEntities();
				}

				if (_enableProcessingManagedEntityEvents) {
					// Process managed entity queue
					processManagedEntityQueue();

					currentTime = System.currentTimeMillis();
					// Long.MIN_VALUE is the marker for "never refreshed". The first pass only
					// records the time, so no refresh event fires until one full interval after
					// processing starts.
					if (_lastAvailabilityRefreshTime == Long.MIN_VALUE) {
						_lastAvailabilityRefreshTime = currentTime;
					} else if ((currentTime - _lastAvailabilityRefreshTime) > _availabilityRefreshIntervalSecs) {
						_lastAvailabilityRefreshTime = currentTime;

						ModelManagedEntityEvent refreshEvent = new ModelManagedEntityEvent("Event.Availability.Refresh",
								getManagedEntityWrapper());
						_processorRepository.processEvent(refreshEvent);

					}

					// stopService() may have cleared the flag while the queue was being drained.
					// This check ends the thread without waiting through another sleep.
					if (!_enableProcessingManagedEntityEvents) {
						break;
					}

				} else {
					break;
				}
			} catch (Throwable th) {
				_entityEventsProcessFailures++;
				// Continue processing, not breaking the loop, keep log error instead
				Log.warn.msg(LOG_TAG, "Failed to process event");
				Log.recordException(th, LOG_TAG);
			}
		}
		Log.info.msg(LOG_TAG, LOG_TAG + " service thread stopped");
	}

	/**
	 * Persist the current entities.
	 */
	private void persistEntities() {
		if(_persistEntities) {
			Log.info.msg(LOG_TAG, "Persisting dynamic entities.");

			String ps = File.separator;
			String metadataDir;

			Iterator iter = this.getInfrastructure().getResources().keySet().iterator();
			String resource;
			List entities;
			while (iter.hasNext()) {
				resource = (String) iter.next();
				if (resource == null || resource.equals("null")) {
					continue;
				}

				entities = this.getManagedEntityGraph().getManagedEntitiesForMip(resource,
						this.getManagedEntity().getType().getSource().getSourceType());
				if (entities.size() > 0) {
					// Marshaling directory here defined by {ARCHIVE_DIR}/{INFRASTRUCTUREID}.
					metadataDir = ArchiveDir.getArchiveDir() + ps + this.getInfrastructure().getName() + ps;
					(new MarshalGraph()).dynamicMarshal(metadataDir, entities, this, resource);
					Log.info.msg(LOG_TAG, "Persisted " + entities.size() + " dynamic entities.");
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.renvolin.model.Model#getProperty(java.lang.String)
	 */
	public Object getProperty(String propertyName) {
		synchronized (_managedEntityGraph) {
			String str = "";
			if (propertyName.equals("Renvolin.Model.Infrastructure.Name")) {
				return getName();
			} else if (propertyName.equals("Renvolin.Model.Infrastructure.EntityCounts")) {
				return _managedEntityGraph.getEntityCounts();
			} else if (propertyName.startsWith(ENTITY_TYPE_PREFIX)) {
				// The +1 skips the dot after the prefix. "…EntityType.J2EE.Server" counts
				// "J2EE.Server".
				String targetType = propertyName.substring(ENTITY_TYPE_PREFIX.length() + 1); // +1 for the dot
				str = String.valueOf(_managedEntityGraph.getManagedEntityCount(targetType));
				return str;
			} else if (propertyName.equals("Renvolin.Model.Infrastructure.TotalEntities")) {
				str = String.valueOf(_managedEntityGraph.getManagedEntityCount());
				return str;
			} else {
				return null;
			}
		}
	}

	/**
	 * Apply edge rules when a container is UP.
	 * 
	 * @param event
	 *            the event
	 */
	private void applyContainerEdgeRules(ModelManagedEntityEvent event) {
		if (!event.isStaticEvent()) {
			return;
		}

		List eventList = event.getEventList();
		// eventList is read without a null check, so a static container with no list throws here.
		if (eventList.size() == 0) {
			Log.warn.msg(LOG_TAG, "applyContainerEdgeRules expecting eventList to be non-empty");
			return;
		}

		ModelManagedEntityEvent tmpEvent = null;
		tmpEvent = (ModelManagedEntityEvent) eventList.get(0);
		String eventName = tmpEvent.getEventName();
		ManagedEntityWrapper subjectEntityWrapper = tmpEvent.getManagedEntityWrapper();
		ManagedEntity subjectEntity = subjectEntityWrapper.getManagedEntity();
		String abstractType = subjectEntity.getIDProperty("entityTypeID");

		String applicationID = subjectEntity.getIDProperty("applicationID");

		if (applicationID == null) {
			return;
		}
		String resourceID = subjectEntity.getIDProperty("resourceID");
		// Applications may be bound to servers. For each server-bound application, the whole batch
		// is re-posted as copies bearing the application's container ids, as a new container that
		// is handled later.
		if (eventList != null && eventList.iterator().hasNext()) {
			if (eventName.equals("Event.Availability.Up")) {
				Map idMap = new HashMap();
				Map newContainerMap = new HashMap();
				// Get all applications and add containers
				idMap.put("applicationID", applicationID);
				idMap.put("resourceID", resourceID);
				List matchedEntities = _managedEntityGraph.getManagedEntitiesByType("J2EE.Application", idMap);
				List tmpMatchedEntities = _managedEntityGraph.getManagedEntitiesByType("IBM.J2EE.Application", idMap);
				matchedEntities.addAll(tmpMatchedEntities);
				for (int i = 0; i < matchedEntities.size(); i++) {
					ManagedEntityWrapper application = (ManagedEntityWrapper) matchedEntities.get(i);
					// Get the binding
					String containerID = application.getManagedEntity().getIDProperty("containerID");
					String nodeID = application.getManagedEntity().getIDProperty("nodeID");
					String clusterID = application.getManagedEntity().getIDProperty("clusterID");
					String containerTypeID = application.getManagedEntity().getIDProperty("containerTypeID");
					// Match container
					newContainerMap.clear();
					newContainerMap.put("containerID", containerID);
					newContainerMap.put("nodeID", nodeID);
					newContainerMap.put("clusterID", clusterID);
					newContainerMap.put("containerTypeID", containerTypeID);
					// Find the servers of the application's container.
					idMap.clear();
					idMap.put("containerID", containerID);
					idMap.put("resourceID", resourceID);
					idMap.put("containerTypeID", containerTypeID);
					List matchedServers = _managedEntityGraph.getManagedEntitiesByType("J2EE.Server", idMap);

					if (matchedServers.size() > 0) {
						List tmpEventList = new LinkedList();
						Iterator iter = eventList.iterator();
						while (iter.hasNext()) {
							tmpEvent = (ModelManagedEntityEvent) iter.next();
							subjectEntityWrapper = tmpEvent.getManagedEntityWrapper();
							ManagedEntityWrapper copy = _managedEntityGraph.copyManagedEntityWrapper(subjectEntityWrapper,
									newContainerMap, null);
							tmpEventList.add(new ModelManagedEntityEvent(tmpEvent.getEventName(), copy));
						}

						ModelManagedEntityEvent containerEvent = new ModelManagedEntityEvent("Event.Container",
								getManagedEntityWrapper());
						containerEvent.setEventList(tmpEventList);
						// Chain the new time line events.
						postManagedEntityEvent(containerEvent);
					}
				}
			}
			// Add edges from control references to their instrumentable entities
			Map idMap = new HashMap();
			idMap.put("applicationID", applicationID);
			List entities = _managedEntityGraph.getManagedEntitiesByType("BEA.Control.Container.ControlReference", idMap);
			for (int i = 0; i < entities.size(); i++) {
				ModelManagedEntityWrapper reference = (ModelManagedEntityWrapper) entities.get(i);
				String instrumentableID = (String) reference.getValueObjectPropertyHelper().getProperty(
						"BEA.Control.Container.ControlReference.InstrumentableName");
				String instrumentableClass = (String) reference.getValueObjectPropertyHelper().getProperty(
						"BEA.Control.Container.ControlReference.InstrumentableClass");
				idMap.put("elementID", instrumentableID);
				List matchedEntities = _managedEntityGraph.getManagedEntitiesByType(instrumentableClass, idMap);
				// An edge (type 2) is added only when exactly one target matches. No match, or
				// several, adds nothing.
				if (matchedEntities.size() == 1) {
					ManagedEntityWrapper matchedEntity = (ManagedEntityWrapper) matchedEntities.get(0);
					// Add edge between binding component to the instrumentable entity
					_managedEntityGraph.addEdge(reference.getManagedEntity(), matchedEntity.getManagedEntity(),
							2);
					Log.info.msg(LOG_TAG, "Added edge from " + reference.getManagedEntity().getIDProperty("elementID")
							+ " to " + matchedEntity.getManagedEntity().getIDProperty("elementID"));
				}
			}
			// Add edges from control containers to entity bean instrumentables
			idMap.clear();
			idMap.put("applicationID", subjectEntity.getIDProperty("applicationID"));
			List entityTypes = new ArrayList();
			entityTypes.add("BEA.Control.Container.JPD");
			entityTypes.add("BEA.Control.Container.JWS");
			entityTypes.add("BEA.Control.Container.JPF");
			entityTypes.add("BEA.Control.Container.JCS");
			entities = _managedEntityGraph.getManagedEntitiesByType(entityTypes, idMap);
			for (int i = 0; i < entities.size(); i++) {
				ModelManagedEntityWrapper container = (ModelManagedEntityWrapper) entities.get(i);
				String entityTypeID = container.getManagedEntity().getType().getName();
				String instrumentableID = (String) container.getValueObjectPropertyHelper().getProperty(
						entityTypeID + ".InstrumentableName");
				String instrumentableClass = "J2EE.Component.EJB.Entity.Instrumentable";
				idMap.put("elementID", instrumentableID);
				List matchedEntities = _managedEntityGraph.getManagedEntitiesByType(instrumentableClass, idMap);
				if (matchedEntities.size() == 1) {
					ManagedEntityWrapper matchedEntity = (ManagedEntityWrapper) matchedEntities.get(0);
					// Add edge between binding component to the instrumentable entity
					_managedEntityGraph.addEdge(container.getManagedEntity(), matchedEntity.getManagedEntity(),
							2);
					Log.info.msg(LOG_TAG, "Added edge from " + container.getManagedEntity().getIDProperty("elementID")
							+ " to " + matchedEntity.getManagedEntity().getIDProperty("elementID"));
				}
			}
		}
	}

	/**
	 * Apply entity edge rules.
	 * 
	 * @param event
	 *            the event
	 */
	private void applyEdgeRules(ModelManagedEntityEvent event) {
		ManagedEntityWrapper subjectEntityWrapper = event.getManagedEntityWrapper();
		ManagedEntity subjectEntity = subjectEntityWrapper.getManagedEntity();
		String abstractType = subjectEntity.getType().getName();
		if (abstractType.equals("BEA.PortalPortlet")) {
			// Test if this is a pageflow portlet
			String portalPortletContentID = subjectEntity.getIDProperty("portalPortletContentID");
			if (portalPortletContentID != null && portalPortletContentID.endsWith(".jpf")) {
				// Produce the service ID for which to search in pageflow
				Map idMap = new HashMap();
				Map subjectMap = subjectEntity.getPropertyMap();

				Map mask = Repository.getInstance().getContextKeyMaskByEntityType("BEA.Control.Container.JPF");
				Set metaKeys = Repository.getInstance().getMetaKeys();
				Iterator iterator = mask.keySet().iterator();
				while (iterator.hasNext()) {
					String key = (String) iterator.next();
					if (!metaKeys.contains(key) && subjectMap.containsKey(key)) {
						idMap.put(key, subjectMap.get(key));
					}
				}
				String webApplicationID = (String) subjectMap.get("webApplicationID");
				// Builds the pageflow service id, for example "/" + "shop" + "/a.jpf" gives
				// "/shop/a.jpf".
				String serviceID = "/" + webApplicationID + portalPortletContentID;
				idMap.put("serviceID", serviceID);
				List matchedEntities = _managedEntityGraph.getManagedEntitiesByType("BEA.Control.Container.JPF", idMap);
				if (matchedEntities.size() == 1) {
					// Link the portlet to its pageflow
					ManagedEntityWrapper pageflowEntityWrapper = (ManagedEntityWrapper) matchedEntities.get(0);
					_managedEntityGraph.addEdge(subjectEntity, pageflowEntityWrapper.getManagedEntity(),
							2);
				}
			}
		}
	}

	/**
	 * Gets the direct children.
	 * 
	 * @param me
	 *            the ManagedEntity
	 * 
	 * @return the direct children
	 */
	List getDirectChildren(ManagedEntity me) {
		return _managedEntityGraph.getDirectChildren(me);
	}

	/**
	 * Searches for child entities directly.
	 * 
	 * @param entity
	 *            the entity to search under
	 * @param type
	 *            the type to search
	 * 
	 * @return the array of ManagedEntity
	 */
	public List searchChildManagedEntityByIDMap(ManagedEntity entity, String type) {
		long before = System.currentTimeMillis();

		ManagedEntityWrapper wrapper;
		ManagedEntity me;
		List results = new ArrayList();

		synchronized (_managedEntityGraph) {
			// If it's a repository defined type, extract the valid keys and filter for actual query
			Map keyMask = _repository.getContextKeyMaskByEntityType(type);

			if (keyMask != null) {
				// Get keys from current type
				Set keys = new HashSet(keyMask.keySet());

				// Strip meta keys from query
				keys.removeAll(_repository.getMetaKeys());
				Map context = Util.getSelectedProperties(entity.getPropertyMap(), keys, Collections.EMPTY_LIST);
				context.put("entityTypeID", type);

				ManagedEntityPredicate predicate = new ManagedEntityPredicate(context);

				List wrappers = _useVirtualKeys ? _managedEntityGraph.getManagedEntitiesWithVirtualKeys(predicate)
						: _managedEntityGraph.getManagedEntitiesForContainer(predicate);
				Iterator iterator = wrappers.iterator();
				while (iterator.hasNext()) {
					wrapper = (ManagedEntityWrapper) iterator.next();
					me = wrapper.getManagedEntity();
					results.add(me);
				}
			}
		}

		if (trace) {
			long after = System.currentTimeMillis();
			Debug.info.msg(LOG_TAG, "searchManagedEntityHierarchy:  elapsed: ", (int) (after - before), " ms");
		}
		return results;
	}

	/**
	 * Process relations.
	 * 
	 * @param managedEntityWrapper
	 *            the managed entity wrapper
	 */
	public void processRelations(ModelManagedEntityWrapper managedEntityWrapper) {
		ManagedEntity subjectEntity = managedEntityWrapper.getManagedEntity();
		String abstractType = subjectEntity.getIDProperty("entityTypeID");
		throw new UnsupportedOperationException();
	}

	/**
	 * Gets the architecture model repository.
	 * 
	 * @return the architecture model repository
	 */
	public ArchitectureModelRepository getArchitectureModelRepository() {
		return _archModelRepo;
	}

	
	/**
	 * Searches for managed entities considering possible entity types. Use only for best effort/nice-to-have cases - may be slow.
	 * 
	 * @param sourcePredicate the source predicate
	 * @param applicableTypes the applicable types
	 * 
	 * @return the list of ManagedEntities matching predicate
	 */
	public Collection searchManagedEntityByIDMap(Map sourcePredicate, Set applicableTypes) {
		Set results = new HashSet();
		
		Iterator it = applicableTypes.iterator();
		while(it.hasNext()) {
			String type = (String)it.next();
			Map pred = new HashMap(sourcePredicate);
			pred.put("entityTypeID", type);
			results.addAll(searchManagedEntityByIDMap(pred));
			
		}
		
		return results;
	}


}
