/*
 * Builds probe-point metric MetaObjects for managed entities and ships them to the agent as
 * OperationSpecs through the containing InfrastructureModel. Three feeds drive it.
 * processEntityEvent handles model events by walking the entity graph, either with hard-coded type
 * tables or with MCConfig rules that loadMetadata indexed. processEntityEMCEvents and
 * processRequests keep a per-key cache of metric sets in _metricsMapByApplicationMap and resend
 * the union for every key they touch. Specs go out through sendOperationSpec or a similar inline
 * block, and _operationSpecs remembers what was sent so that an emptied key can be deactivated.
 * The constructor must finish first: it reads PropertyFile switches, indexes rules, replays
 * buffered MCC events and only then publishes the instance for getInstance.
 */
package com.renvolin.model.infrastructure;

import com.renvolin.common.Constants;
import com.renvolin.common.MetricControl;
import com.renvolin.mcc.MCCManager;
import com.renvolin.mcc.MCCMetaData;
import com.renvolin.mip.InstrumentationSpec;
import com.renvolin.mip.OperationSpec;
import com.renvolin.model.ManagedEntityGraph;
import com.renvolin.model.ManagedEntityWrapper;
import com.renvolin.model.ModelManagedEntityEvent;
import com.renvolin.model.ModelManagedEntityWrapper;
import com.renvolin.model.ModelValueObject;
import com.renvolin.model.TransientSyntheticSource;
import com.renvolin.model.ValueObjectPropertyHelper;
import com.renvolin.model.graph.GraphEdge;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.MetaObject;
import com.renvolin.model.meta.Repository;
import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.renvolin.model.meta.MetaClass;
import com.renvolin.model.meta.Metadata;
import com.renvolin.xmlbinding.xsd.MeasurementType;
import com.renvolin.mcconfig.MCConfig;
import com.renvolin.configuration.EntitySelection;
import com.renvolin.mcconfig.ErrorDef;
import com.renvolin.mcconfig.EventsDef;
import com.renvolin.mcconfig.InstrumentAction;
import com.renvolin.mcconfig.MCManager;
import com.renvolin.mcconfig.MetricsDef;
import com.renvolin.mcconfig.TraceStartDef;
import com.renvolin.mcconfig.TracesDef;
import com.renvolin.model.meta.ManagedEntityPredicate;
import com.renvolin.model.meta.PatternMatchPredicate;
import com.renvolin.util.SimpleMapPredicate;
import java.io.Serializable;
import java.util.Collections;
import com.renvolin.configuration.EMCEvent;
import com.renvolin.mcc.MCCRuleDef;
import com.renvolin.mcc.TraceDef;

/**
 * Turns entity events from the model into metric meta objects and sends them to the agent as
 * operation specs, one spec per entity key. It is built by InfrastructureModel and then reached
 * through getInstance.
 *
 * Builds concrete metric MetaObjects for J2EE and BEA entities found in the containing model's
 * entity graph, and pushes application JMX metrics to the model as OperationSpecs. Also stands in
 * as a managed entity of type J2EE.InstrumentationManager.
 *
 * Creates the callee metric meta objects for the J2EE, Struts, web service and container entities
 * found in the managed entity graph.
 *
 *  The <code>InstrumentationManager</code> class creates the concrete metric <code>MetaObject</code>s
 *  used to instrument managed entities, and sends the resulting <code>OperationSpec</code>s
 *  through its containing <code>InfrastructureModel</code>.
 *
 * Holds static lookup tables for instrumentation: entity type to metric name, portal entity type
 * to internal classes and method specs, the set of application metrics, and per-point-kind metric
 * level tables. All tables are filled in static initializers when the class loads, in plain,
 * unsynchronized HashMap and HashSet instances. Later writes from several threads are not guarded.
 *
 * The InstrumentationManager class turns entity EMC events into
 * callee Metric metaobjects and sends the resulting OperationSpecs.
 *
 * Add: create new Metric metaobjects
 * Delete: drop the Metric metaobjects of the entity
 */
public class InstrumentationManager
	implements EntityEventProcessor, ModelValueObject
{
	private static final String LOG_TAG = "InstrumentationManager";

	private static final String 	CONCRETE_TYPE_CALLEE_RESPONSE_TIME = "Metric.Code.Java.Callee.ResponseTime";
	private static final String 	CONCRETE_TYPE_CALLEE_VISIT_COUNT   = "Metric.Code.Java.Callee.VisitCount";
	private static boolean			_enableServletHook;

	/**
	 * Paired by index with METRIC_SUFFIXES: entry i is the concrete probe type used for an
	 * abstract type built as prefix plus METRIC_SUFFIXES[i]. The response-time concrete type
	 * therefore always goes with a '.ResponseTime' abstract type, and the visit-count type with
	 * '.VisitCount'.
	 */
	private static final String[] 	CONCRETE_TYPES   =
	    {
	    	CONCRETE_TYPE_CALLEE_RESPONSE_TIME,
            CONCRETE_TYPE_CALLEE_VISIT_COUNT
        };

    /**
     * Suffixes appended to a metric prefix from _j2eeMetricsByEntityNameMap; for example
     * 'Metric.J2EE.ProcessNode' becomes 'Metric.J2EE.ProcessNode.ResponseTime' at index 0 and
     * 'Metric.J2EE.ProcessNode.VisitCount' at index 1. Reordering this array without reordering
     * CONCRETE_TYPES would pair the wrong concrete and abstract types.
     */
    private static final String[] METRIC_SUFFIXES = {
            ".ResponseTime",
            ".VisitCount"
    };

	static
	{
		// Read once when the class loads and defaults to true; later changes to the property do
		// not reach it.
		_enableServletHook = PropertyFile.getBoolean("InstrumentationManager.EnableServletHook", true);
	}

	/**
	 * Abstract OS metric types created for a machine when it comes up. creatOSMetricMetaObjects
	 * makes one MetaObject per entry, so a machine gets one metric for each of these three types.
	 */
	private static final String[] _osMetricAbstractTypes =
		{
		   "Metric.OS.CPU.Usage",
		   "Metric.OS.Disk.Usage",
		   "Metric.OS.Memory.Usage",
		};

    /**
     * Maps an entity type name to a metric prefix and is filled by a static block further down.
     * When a lookup misses, the callers log an error and create nothing for that entity.
     */
    private static Map _j2eeMetricsByEntityNameMap = new HashMap();

	// mapping of Entity type to class name or list of class names
	private static Map _internalClassesByEntityTypeMap;

	// mapping of Entity type to method names used in metric names
	// If string starts with "@" do indirect lookup via entity property
	private static Map _internalMethodsByEntityTypeMap;

	// reference to model containing the metrics
	private InfrastructureModel _containingModel;
	/**
	 * Private copy of the base ID map passed in, so later changes to the caller's map do not reach
	 * this entity's ID properties.
	 */
	private Map _baseIDMap;
	/**
	 * The J2EE.InstrumentationManager entity that represents this object in the model, set once by
	 * createThisManagedEntity during construction.
	 */
	private ManagedEntity _managedEntity;
	private ManagedEntityWrapper _managedEntityWrapper;
	protected ValueObjectPropertyHelper _valueObjectPropertyHelper;
    /**
     * Maps a short OperationSpec key to the last spec sent for it. sendOperationSpec reads it to
     * deactivate a key whose metric set became empty. The JMX and unmodeled paths store their
     * specs under the full spec ID instead of a short key.
     */
    private Map _operationSpecs = new HashMap();

	// tracing on/off
	private boolean _trace;
	/**
	 * Turns on metrics for the J2EE instrumentables found under a deployment description. These
	 * come from the hard-coded lists, or from rule matching when _useXMLRules is also set.
	 */
	private boolean _enableJ2eeMetrics;
	/**
	 * When set, createMetaObjectForRequest also builds one callee for each listed HTTP request
	 * parameter value.
	 */
	private boolean _enableRequestPartitioning;
	/**
	 * When set, BEA JWS public operations also get metrics for same-named EJB methods found near
	 * them in the graph.
	 */
	private boolean _trackWLIUserMethods;
	/**
	 * When set, a deployment description coming up also triggers
	 * collectApplicationSpecificJMXMetrics for its application and resource.
	 */
	private boolean _requestApplicationSpecificMetrics;

	// if true, report metrics regardless of context
	private boolean _allowNoContext;

	/**
	 * Sampling rate given to every OperationSpec this class builds.
	 */
	private int _globalSamplingRateSeconds;

	/**
	 * Counter used only in the log line written when a POJO entity is seen. It starts at 1000 and
	 * grows by one for each such entity, whether or not a hook is added for it.
	 */
	private int _pojoRuleIndex = 1000;

	/**
	 * Enables the CustomMetricManager, which is fetched in the constructor and used for container
	 * events and POJO hooks. Code that touches _customMetricManager checks this flag first,
	 * because the manager stays null when the flag is off.
	 */
	private boolean _customMetricConfiguration;
	/**
	 * Governs whether createCalleeMetaObjects attaches any MetricControl.
	 * createPortalCalleeMetaObjects also attaches one when this flag or _useXMLRules is set.
	 */
	private boolean _createMetricControl;

	// also enables the BEA and IBM portal/control container types
	private boolean _useXMLRules;
	/**
	 * Starts true, which keeps the hard-coded processPortalEntities path in processEntityEvent
	 * switched off.
	 */
	private boolean _useXMLRulesForPortalEntities = true;
	/**
	 * When set, the constructor replays buffered MCC events, and processEntityEvent and
	 * processCustomEntity skip their graph-walking paths because MCC events supply the metrics
	 * instead.
	 */
	private boolean _useMCCManagerEvents = false;
	
	private boolean _metricCollectionConfiguration;
	/**
	 * When set, createClassCalleeMetaObjects forces report-in-any-context on every control it
	 * attaches, including the controls built from MCC rules.
	 */
	private boolean _allowCustomMetric;

	/**
	 * Non-null only when _customMetricConfiguration is true.
	 */
	private CustomMetricManager _customMetricManager;

	/**
	 * Assigned as the constructor's last step, so getInstance fails until a constructor has
	 * finished. A later constructor call replaces the instance.
	 */
	private static InstrumentationManager _instance;

    /**
     * Metric type names that collectApplicationSpecificJMXMetrics keeps; generated metric objects
     * of any other type are dropped there. Filled by a static block.
     */
    public static Set _applicationMetrics;

	/**
	 * Returns the instance published by the last completed constructor, and throws
	 * IllegalStateException before any constructor has completed.
	 */
	public synchronized static InstrumentationManager getInstance()
	{
		if (_instance == null)
		{
			throw new IllegalStateException("InstrumentationManager must be created by InfrastructureModel");
		}

		return _instance;
	}

	/**
	 * The constructor may already send specs: indexing unmodeled rules and replaying buffered MCC
	 * events both reach the containing model before it returns.
	 */
	public InstrumentationManager(
		InfrastructureModel containingModel,
		Map baseIDMap)
	{
		// Set first because createThisManagedEntity, loadMetadata and the replayed MCC events all
		// use the containing model.
		_containingModel = containingModel;
		_baseIDMap = new HashMap(baseIDMap);

		// Creates the self entity before any property switch is read, since it depends only on the
		// model and the base IDs.
		createThisManagedEntity(_baseIDMap);
		
		// Every switch below is read once here; changing a property later has no effect on this
		// instance.
		_trace = PropertyFile.getBoolean("InstrumentationManager.Trace", false);
		_enableJ2eeMetrics = PropertyFile.getBoolean("InstrumentationManager.J2EEMetrics", false);
		_enableRequestPartitioning = PropertyFile.getBoolean("InstrumentationManager.EnableRequestPartitioning", false);
		_trackWLIUserMethods = PropertyFile.getBoolean("InstrumentationManager.TrackWLIUserMethods", false);
		_requestApplicationSpecificMetrics =
			PropertyFile.getBoolean("InstrumentationManager.RequestApplicationSpecificMetrics", false);

		_globalSamplingRateSeconds = PropertyFile.getInt("Model.GlobalSamplingRateSeconds", Constants.DEFAULT_SAMPLING_RATE_SECONDS);

		_customMetricConfiguration = PropertyFile.getBoolean("Model.CustomMetrics", false);
		// Defaults to true, so class-level custom probes report in any context unless the property
		// turns this off.
		_allowCustomMetric = PropertyFile.getBoolean("InstrumentationManager.CustomMetrics.AllowNoContext", true);
		_metricCollectionConfiguration = PropertyFile.getBoolean("Model.MetricCollectionConfiguration", true);

		// Off by default, which leaves hard-coded callee metrics without a control, while portal
		// probes still get one when XML rules are on.
		_createMetricControl = PropertyFile.getBoolean("InstrumentationManager.CreateMetricControl", false);

		_useXMLRules = PropertyFile.getBoolean("InstrumentationManager.UseXMLRules", false);
		_useMCCManagerEvents = PropertyFile.getBoolean("InstrumentationManager.UseMCCManagerEvents", false);

		// On by default, so every control built from MCC rules also reports in any context.
		_allowNoContext = PropertyFile.getBoolean("InstrumentationManager.AllowNoContext", true);

		// _customMetricManager is set before any buffered MCC events are replayed, because POJO
		// entities among them use it.
		if(_customMetricConfiguration)
		{
			_customMetricManager = CustomMetricManager.getInstance();
			_customMetricManager.setContainingModel(containingModel);
		}

		// MCC events are taken whether or not XML rules are used; without them they stay buffered.
		if(_useXMLRules || _useMCCManagerEvents)
		{
			if(_useMCCManagerEvents)
			{
				// Indexes the MCConfig rules before replaying events. Enabled configs with an
				// 'unmodeled' agent rule send their specs during this call.
				loadMetadata();

				// Get any buffered events from the MCCManager and then process them.
				List bufferedEvents = MCCManager.getInstance().getBufferedEvents();

				// Tell the MCCManager to stop buffering events.
				MCCManager.getInstance().setBufferEvents(false);

				// Process the buffered MCC events.
				Debug.info.msg(LOG_TAG, "MCCManager buffered events: " + bufferedEvents.size());

				// With an empty buffer no key would be touched, so processEntityEMCEvents would
				// only write log lines.
				if(bufferedEvents.size() > 0)
				{
					processEntityEMCEvents(bufferedEvents);
				}
			}
			else
			{
				// The rules indexed here are used later by matchAndCreateMetaObjects when a
				// deployment description or portal comes up.
				loadMetadata();
			}
		}
		
		// _customMetricManager is set above under the same flag. The container branch of
		// processEntityEvent checks the same flag before using it.
		if(_customMetricConfiguration)
		{
			// Runs after the MCC replay, so any POJO hooks requested by replayed events have
			// already been passed to the manager.
			_customMetricManager.processCustomMetricConfiguration();
		}

		// Published last, so an exception above leaves getInstance failing or still returning an
		// earlier instance.
		_instance = this;
	}

	/**
	 * Dispatches on the subject entity's type and the event name, fills concreteMetrics through
	 * the matching builders, and sends any result as one OperationSpec under a key built from the
	 * entity's IDs. Branches that find nothing send nothing, so an earlier spec for the same key
	 * stays in place, unlike sendOperationSpec's own empty-set path. Entity types not tested here
	 * are ignored.
	 */
	public void processEntityEvent(ModelManagedEntityEvent event, ManagedEntityWrapper subjectEntityWrapper)
	{
		String entityEventName = event.getEventName();

		// One set per call, shared by every builder in the chosen branch so that all their metrics
		// go out in a single spec.
		Set concreteMetrics = new HashSet();

		// The type name selects the branch below; names are compared exactly.
		ManagedEntity subjectEntity = subjectEntityWrapper.getManagedEntity();
		String type = subjectEntity.getType().getName();

		// containerID appears only in log lines; resourceID feeds the JMX metric request.
		String containerID = subjectEntity.getIDProperty("containerID");
		String resourceID = subjectEntity.getIDProperty("resourceID");

		// process all custom entities
		// process all DD type entities
		// process the Portal type entities

		if (entityEventName.equals("Event.Container") &&
			type.equals("Renvolin.Model.Infrastructure"))
		{
			// A container event on the infrastructure entity carries nested events. Only the
			// nested events whose entity is a custom instrumentable contribute metrics, and all
			// their metrics are sent together.
			List eventList = event.getEventList();
			if(eventList != null )
			{
				for(Iterator iterI = eventList.iterator();iterI.hasNext();)
				{
					ModelManagedEntityEvent tmpEvent = (ModelManagedEntityEvent)iterI.next();
					ManagedEntityWrapper tmpWrapper = tmpEvent.getManagedEntityWrapper();
					String tmpType = tmpWrapper.getManagedEntity().getType().getName();
					// Nested events for any other entity type are ignored here.
					if(tmpType.equals("J2EE.CustomEntity.Instrumentable"))
					{
						processCustomEntity(tmpWrapper,concreteMetrics);
					}
				}
				// Only a non-empty result is sent; a container event without custom entities
				// leaves the earlier spec for this key in place.
				if(concreteMetrics.size() > 0)
				{
					// Example: entityTypeID 'T' and resourceID 'R' give the key
					// 'T:R:J2EE.CustomEntity.Instrumentable'. There is one key per infrastructure
					// entity and resource, so each such container event resends the whole
					// custom-entity spec for it.
					String key = subjectEntity.getIDProperty("entityTypeID") + ":" +
				    subjectEntity.getIDProperty("resourceID") + ":" +
				    "J2EE.CustomEntity.Instrumentable";

					Log.info.msg(LOG_TAG,"Sending "+concreteMetrics.size()+" operationSpecs tr: "+key);
					sendOperationSpec(key,concreteMetrics);
				}
			}
		}
		else if (type.equals("J2EE.Container"))
		{
			// Container events are passed to the custom metric manager only; no metrics are built
			// here.
			if ( _customMetricConfiguration )
			{
				_customMetricManager.processContainerEvent(
					entityEventName, subjectEntityWrapper );
			}
		}
		else if (type.equals("J2EE.Machine"))
		{
			// Only the Up event builds OS metrics; other machine events are ignored.
			if (entityEventName.equals("Event.Availability.Up"))
			{
				// nodeID becomes both the spec key and the suffix of every OS metric ID.
				String nodeID = subjectEntity.getIDProperty("nodeID");

				// Copies the machine's full property map, nodeID included. The same copy becomes
				// the entity properties of all three OS metrics.
				Map idMap =
				    new HashMap(subjectEntity.getPropertyMap());

				creatOSMetricMetaObjects(nodeID, idMap, concreteMetrics);

				// Keyed by nodeID alone, so a repeated Up event for the same node reuses the same
				// spec ID.
				String key = nodeID;
				sendOperationSpec(key, concreteMetrics);
			}
		}
		else if (type.equals("J2EE.DeploymentDescription"))
		{
			// Deployment descriptions whose type comes from a transient synthetic source are not
			// instrumented at all.
			if(subjectEntity.getType().getSource() instanceof TransientSyntheticSource)
			{
				return;
			}

			if (entityEventName.equals("Event.Availability.Up"))
			{
				// applicationID scopes the graph lookups and the spec key below; resourceID scopes
				// the JMX request.
				String applicationID = subjectEntity.getIDProperty("applicationID");

				Log.info.msg(LOG_TAG, "StatusUpEvent for type: " + type
				+" applicationID: "+applicationID);

				if (_requestApplicationSpecificMetrics)
				{
					// Independent of the MCC switch below: JMX metrics are requested even when MCC
					// events drive the callee metrics.
					collectApplicationSpecificJMXMetrics(applicationID,resourceID);
				}


				// With MCC events on, callee metrics come from processEntityEMCEvents, so the
				// graph walk below is skipped.
				if(!_useMCCManagerEvents)
				{
					// Without a graph nothing can be walked, and the method returns before sending
					// anything.
					ManagedEntityGraph graph = _containingModel.getManagedEntityGraph();
					if(graph == null)
					{
						return;
					}

					// Get fully qualified parentage
					Map idMap = new HashMap();
					// These three IDs restrict every graph lookup below to entities of this
					// application on this infrastructure and resource.
					idMap.put("applicationID",applicationID);
					idMap.put("infrastructureID",subjectEntity.getIDProperty("infrastructureID"));
					idMap.put("resourceID",subjectEntity.getIDProperty("resourceID"));

					// Rule matching and the hard-coded J2EE list exclude each other, and both need
					// _enableJ2eeMetrics.
					if ( _useXMLRules && _enableJ2eeMetrics )
					{
						// Enables XML Based Metric Instrumentation
						matchAndCreateMetaObjects(concreteMetrics, idMap);
					}
					else if ( _enableJ2eeMetrics )
					{
						Log.info.msg(LOG_TAG, "J2EE Metrics Enabled =" + _enableJ2eeMetrics);
						processJ2eeMetricsList(graph,concreteMetrics,idMap);
					}
					
					// BEA control containers use the hard-coded path only when XML rules are off.
					// With rules on, getJ2eeInstrumentatibles brings the JPF and JPD containers
					// into rule matching instead.
					if ( !_useXMLRules )
					{
						processBEAControlContainers(subjectEntity, graph, concreteMetrics, idMap);
					}

					// Enables Not XML Based Metric Instrumentation
					if(!_useXMLRulesForPortalEntities)
					{
						processPortalEntities(subjectEntity, graph, concreteMetrics, idMap);
					}

					// Everything found by the builders above goes out as one spec.
					if (concreteMetrics.size() > 0)
					{
						// Example: entityTypeID 'T', resourceID 'R1' and applicationID 'shop' give
						// 'T:R1:shop', so each application on a resource has its own spec.
						String key = subjectEntity.getIDProperty("entityTypeID") + ":" +
						    subjectEntity.getIDProperty("resourceID") + ":" +
						    subjectEntity.getIDProperty("applicationID");

						Log.info.msg(LOG_TAG,
						    "Sending " + concreteMetrics.size() + " operationSpecs to agent for container: " + containerID);
						sendOperationSpec(key, concreteMetrics);
					}
				}
			}
			else if (entityEventName.equals("Event.Availability.Down"))
			{
				// Down events are only logged; nothing here withdraws the specs already sent for
				// the application.
				Log.info.msg(LOG_TAG, "StatusDownEvent for type: " + type);
			}
		}
		else if (type.equals("J2EE.CustomEntity.Instrumentable"))
		{
			// A custom instrumentable reported directly gets its own spec keyed by its classID,
			// separate from the container-event key above.
			processCustomEntity(subjectEntityWrapper,concreteMetrics);
			if(concreteMetrics.size() > 0)
			{
				String key = subjectEntity.getIDProperty("entityTypeID") + ":" +
			    subjectEntity.getIDProperty("resourceID") + ":" +
			    subjectEntity.getIDProperty("classID");

				Log.info.msg(LOG_TAG,"Sending "+concreteMetrics.size()+" operationSpecs tr: "+key);
				sendOperationSpec(key,concreteMetrics);
			}
		}
		else if(type.equals("IBM.Portal"))
		{
			// Portal Event
			if(subjectEntityWrapper instanceof ModelManagedEntityWrapper)
			{
				// Fetched before the null check so that the ID map can be built first.
				ManagedEntityGraph graph = _containingModel.getManagedEntityGraph();

				// Get fully qualified parentage
				Map idMap = new HashMap();
				// Portal entities are scoped by cluster instead of by application.
				idMap.put("clusterID",subjectEntity.getIDProperty("clusterID"));
				idMap.put("infrastructureID",subjectEntity.getIDProperty("infrastructureID"));
				idMap.put("resourceID",subjectEntity.getIDProperty("resourceID"));

				// Checked after the ID map is built; with no graph nothing is sent.
				if(graph == null)
				{
					return;
				}

				// As for deployment descriptions, MCC events replace the graph walk, and the size
				// check below then finds nothing to send.
				if(!_useMCCManagerEvents)
				{
					// Portal events use rule matching only; the BEA control container path is not
					// run for them.
					if(_useXMLRules && _enableJ2eeMetrics)
					{
						// Enables XML Based Metric Instrumentation
						matchAndCreateMetaObjects(concreteMetrics, idMap);
					}

					// Enables Not XML Based Metric Instrumentation
					if(!_useXMLRulesForPortalEntities)
					{
						processPortalEntities(subjectEntity, graph, concreteMetrics, idMap);
					}
				}

				if (concreteMetrics.size() > 0)
				{
					String key = subjectEntity.getIDProperty("entityTypeID") + ":" +
					    subjectEntity.getIDProperty("resourceID") + ":" +
					    subjectEntity.getIDProperty("clusterID");

					Log.info.msg(LOG_TAG,
					    "Sending " + concreteMetrics.size() + " operationSpecs to agent for container: " + containerID);
					sendOperationSpec(key, concreteMetrics);
				}
			}
			else
			{
				Log.err.msg(LOG_TAG,"subjectEntityWrapper was not an instance of ModelManagedEntityWrapper");
				return;
			}
		}
	}
	
	/**
	 * Adds the two class-level callee metrics for a custom instrumentable unless MCC events drive
	 * metrics. In that case processEMCEvent reaches createClassCalleeMetaObjects on its own.
	 * Non-model wrappers are logged and skipped.
	 */
	private void processCustomEntity(ManagedEntityWrapper subjectEntityWrapper,Set concreteMetrics)
	{
		ManagedEntity subjectEntity = subjectEntityWrapper.getManagedEntity();
		if(subjectEntityWrapper instanceof ModelManagedEntityWrapper)
		{
			if(!_useMCCManagerEvents)
			{
				// mccMetaData is null here, so the default control is attached.
				createClassCalleeMetaObjects(subjectEntity, concreteMetrics, null);
			}
		}
		else
		{
			Log.err.msg(LOG_TAG,"subjectEntityWrapper was not an instance of ModelManagedEntityWrapper");
			return;
		}
	}

	/**
	 * Wraps the set in one InstrumentationSpec inside one OperationSpec, records the spec under
	 * the short key and hands it to the model. The spec ID is the key with a fixed prefix: key
	 * 'R1:App:shop' gives 'InfrastructureModel.configured#InstrumentationManager#R1:App:shop', so
	 * resending for a key reuses its ID.
	 */
	private void sendOperationSpec(String key, Set concreteMetrics)
	{
		// With no metrics left the spec sent before for the key is withdrawn: an empty spec reaches
		// no MIP, so the agent would keep the old rules.
		if (concreteMetrics.isEmpty())
		{
			OperationSpec sent = (OperationSpec) _operationSpecs.remove(key);
			if (sent != null)
				_containingModel.getModelManager().deactivateOperationSpec(sent);
			return;
		}
		String specKey =
		    "InfrastructureModel.configured#InstrumentationManager#" + key;
		OperationSpec os = new OperationSpec(specKey, _globalSamplingRateSeconds, null, null, _containingModel);
		// Recorded before sending, so a later empty set for the same key deactivates exactly this
		// spec.
		_operationSpecs.put(key, os);

		InstrumentationSpec is = new InstrumentationSpec(specKey, concreteMetrics, os);
		// Exactly one InstrumentationSpec per OperationSpec, and the two share the same ID.
		os.addInstrumentationSpec(is);

		_containingModel.sendOperationSpec(os);
	}

	/**
	 * Builds one response-time and one visit-count probe for a whole class, since the callee is
	 * the classID with no method part. Controls come from the MCC rules when mccMetaData is given.
	 * Otherwise one default control is used, reporting response time with min and max, visit
	 * counts, Throwable as a derived error, and trace events everywhere. The same control objects
	 * are attached to both metrics.
	 */
	private void createClassCalleeMetaObjects(ManagedEntity me, Set concreteMetrics, MCCMetaData mccMetaData)
	{
		String type = me.getType().getName();
		// For custom instrumentables the prefix is
		// 'Metric.J2EE.CustomEntity.Instrumentable.Method', which gives abstract types ending in
		// '.ResponseTime' and '.VisitCount'.
		String metricPrefix = (String)_j2eeMetricsByEntityNameMap.get(type);
		if(metricPrefix == null)
		{
			Log.err.msg(LOG_TAG,"ccreateClassCalleeMetaObjects metricPrefix not available for: "+type);
			return;
		}

		// Class name only, with no '#method' part, so the probe covers the class rather than a
		// single method.
		String className = (String) me.getPropertyMap().get("classID");

		String calleeSpec = className;
		if (_trace)
		{
			Log.info.msg("InstrumentationManager", "calleeSpec: " + calleeSpec);
		}

		// Topology IDs are dropped so that the metric identifies the class itself. Five keys are
		// removed here, two more than createCalleeMetaObjects removes.
		Map idMap = new HashMap(me.getPropertyMap());
		// remove entity IDs for MetaObject
		idMap.remove("elementID");
		idMap.remove("containerID");
		idMap.remove("nodeID");
		idMap.remove("clusterID");
		idMap.remove("containerTypeID");

		List metricControls = new ArrayList();

		if(mccMetaData != null)
		{
			// The source info tags thresholds and errors in the generated controls with the MCC
			// document ID.
			Map mccSourceInfo = new HashMap();
			mccSourceInfo.put("mccSource",mccMetaData.getID());
			// One control per MCC rule replaces the default single-control list.
			metricControls = createMCCMetricControls(mccMetaData,mccSourceInfo);
		}
		else
		{
			// Default control used when no MCC rules apply; unlike the portal control, it does not
			// count arrivals.
			MetricControl mc = new MetricControl();

			mc.reportIfAnyContext(true);
			mc.reportIfAnyPoint(true);

			mc.metricResponseTime(true);
			mc.metricResponseTimeMin(true);
			mc.metricResponseTimeMax(true);

			mc.metricVisitCount(true);
			mc.addDerivedError("java.lang.Throwable");

			mc.traceEventIfAnyContext(true);
			mc.traceEventIfAnyPoint(true);

			metricControls.add(mc);
		}

		// Two metrics per class: index 0 for response time and index 1 for visit count.
		for (int i = 0; i < CONCRETE_TYPES.length; i++)
		{
			String concreteType = CONCRETE_TYPES[i];
			String abstractType = metricPrefix + METRIC_SUFFIXES[i];

			// create a concrete metrics
			MetaObject concreteMetric =
			    Repository.getInstance().createMetaObject("", concreteType,
			    abstractType,
			    _containingModel);

			concreteMetric.addProperty("callee", calleeSpec);
			concreteMetric.addProperty("type", "probepoint");

			// All metrics built in this call are given this one ID map.
			concreteMetric.setManagedEntityProperties(idMap);

			Iterator mcIter = metricControls.iterator();
			while(mcIter.hasNext())
			{
				MetricControl mc = (MetricControl)mcIter.next();
				// This changes the shared control objects, so the change also shows on the second
				// metric that receives them.
				if ( _allowCustomMetric )
				{
					mc.reportIfAnyContext( true );
				}

				concreteMetric.addMetricControl(mc);
				if (_trace)
				{
					Log.info.msg(LOG_TAG,
						"MetricControl: " + mc.toString());
				}
			}

			if (_trace)
			{
				ManagedEntity.dumpIDMap("InstrumentationManager", concreteMetric.getManagedEntityProperties());
			}

			concreteMetrics.add(concreteMetric);
		}
	}

	/*
	 * Creates callee metric meta objects for a list of method entities.
	 */
	private void createCalleeMetaObjects(List methodList,
	    Set concreteMetricsMap,
	    String concreteType,
	    String abstractType,
	    MetricControl mx)
	{
		// Each entry must be a ModelManagedEntityWrapper whose property keys are named after its
		// own type. For type 'BEA.ProcessNode', for example, the keys are
		// 'BEA.ProcessNode.ClassName' and 'BEA.ProcessNode.MethodName'.
		for (int i = 0; i < methodList.size(); i++)
		{
			ModelManagedEntityWrapper wrapper =
			    (ModelManagedEntityWrapper) methodList.get(i);

			String type = wrapper.getManagedEntity().getType().getName();
			if (_trace)
			{
				Log.info.msg("InstrumentationManager",
				    "MethodName: " + wrapper.getProperty(type + ".MethodName") +
				    " type: " + type);
			}

			String className = (String) wrapper.getProperty(type + ".ClassName");
			String methodName = (String) wrapper.getProperty(type + ".MethodName");

			// Example: ClassName 'pkg.Cart' and MethodName 'checkout' give 'pkg.Cart#checkout'.
			String calleeSpec = className + '#' + methodName;
			if (_trace)
			{
				Log.info.msg("InstrumentationManager", "calleeSpec: " + calleeSpec);
			}

			// create a concrete metrics
			MetaObject concreteMetric =
			    Repository.getInstance().createMetaObject("", concreteType,
			    abstractType,
			    _containingModel);

			// The application name is read under the same type-named scheme, e.g.
			// 'BEA.ProcessNode.AppName'.
			concreteMetric.addProperty("application",
			    (String) wrapper.getProperty(type + ".AppName"));

			concreteMetric.addProperty("callee", calleeSpec);
			concreteMetric.addProperty("type", "probepoint");

			// Only elementID, containerID and nodeID are stripped; clusterID and containerTypeID
			// stay in the metric's entity properties.
			Map idMap = new HashMap(wrapper.getManagedEntity().getPropertyMap());
			// remove entity IDs for MetaObject
			idMap.remove("elementID");
			idMap.remove("containerID");
			idMap.remove("nodeID");

			concreteMetric.setManagedEntityProperties(idMap);

			// Without _createMetricControl the metric carries no control at all, whether or not mx
			// was given.
			if (_createMetricControl)
			{

				// A caller-supplied control is the same object on every metric built from it.
				if (mx != null)
				{
					concreteMetric.addMetricControl(mx);

					if (_trace)
					{
						Log.info.msg("InstrumentationManager",
						    "Adding Metric Control:" + mx.toString() +
						    " For Entity:" + calleeSpec);
					}
				}
				else
				{
					// A fresh default control per metric, with response time, min, max, visit
					// counts and Throwable as a derived error, but no arrivals.
					MetricControl mc = new MetricControl();
					mc.reportIfAnyContext(true);
					mc.reportIfAnyPoint(true);

					mc.metricResponseTime(true);
					mc.metricResponseTimeMin(true);
					mc.metricResponseTimeMax(true);

					mc.metricVisitCount(true);
					mc.addDerivedError("java.lang.Throwable");

					concreteMetric.addMetricControl(mc);
					if (_trace)
					{
						Log.info.msg("InstrumentationManager",
						    "Adding Metric Control:" + mc.toString() +
						    " For Entity:" + calleeSpec);
					}
				}
			}

			if (_trace)
			{
				ManagedEntity.dumpIDMap("InstrumentationManager",
				    concreteMetric.getManagedEntityProperties());
			}

			concreteMetricsMap.add(concreteMetric);
		}
	}

	/*
	 * This method is used ONLY for BEA specific "Indexed Calls".
	 */
	private void createIndexedCallerMetaObjects(List methodList,
	    Set concreteMetricsMap,
	    String concreteType,
	    String abstractType)
	{

		// For each operation, every direct child of type BEA.Control.Container.IndexedCall becomes
		// one metric that names both ends: the calling operation as caller and the indexed call as
		// callee.
		for (int i = 0; i < methodList.size(); i++)
		{
			ModelManagedEntityWrapper methodWrapper =
			    (ModelManagedEntityWrapper) methodList.get(i);

			String methodType = methodWrapper.getManagedEntity().getType().getName();
			if (_trace)
			{
				Log.info.msg("InstrumentationManager",
				    "MethodName: " + methodWrapper.getProperty(methodType + ".MethodName"));
			}

			// A missing or empty package gives no prefix; otherwise a trailing dot joins it to the
			// class. Package 'a.b', class 'C' and method 'm' give the caller 'a.b.C#m', and with
			// no package the caller is 'C#m'.
			String packageName = (String) methodWrapper.getProperty(methodType + ".PackageName");
			if ((packageName == null) || (packageName.length() == 0))
			{
				packageName = "";
			}
			else
			{
				packageName = packageName + ".";
			}

			String className = (String) methodWrapper.getProperty(methodType + ".ClassName");
			String methodName = (String) methodWrapper.getProperty(methodType + ".MethodName");

			String callerSpec = packageName + className + '#' + methodName;

			// Indexed calls are looked up in the containing model's graph.
			List indexedCalls =
			    _containingModel.getManagedEntityGraph().getDirectChildren(
			    methodWrapper,
			    "BEA.Control" + ".Container" + ".IndexedCall");
			if (_trace)
			{
				Log.info.msg("InstrumentationManager",
				    "IndexedCalls: " + indexedCalls.size());
			}

			// An operation with no indexed calls adds nothing.
			for (int j = 0; j < indexedCalls.size(); j++)
			{
				ModelManagedEntityWrapper indexedMethodWrapper =
				    (ModelManagedEntityWrapper) indexedCalls.get(j);

				String type =
				    indexedMethodWrapper.getManagedEntity().getType().getName();
				if (_trace)
				{
					Log.info.msg("InstrumentationManager",
					    "IndexedMethodName: " +
					    indexedMethodWrapper.getProperty(type +
					    ".FullyQualifiedIndexName") + " type: " + type);
				}

				// The index is read as an Integer and leads the callee: index 3, field type 'Svc'
				// and called method 'run' give '3/Svc#run'.
				Integer index =
				    (Integer) indexedMethodWrapper.getProperty(type + ".Index");
				String indexString = index.toString();

				String calleeSpec = indexString + '/' +
				    indexedMethodWrapper.getProperty(type +
				    ".FieldReferenceType") + '#' +
				    indexedMethodWrapper.getProperty(type +
				    ".CalledMethodName");

				// create a concrete metrics
				MetaObject concreteMetric =
				    Repository.getInstance().createMetaObject("", concreteType,
				    abstractType,
				    _containingModel);

				// The application name comes from the calling operation, while the entity IDs
				// below come from the indexed call.
				concreteMetric.addProperty("application",
				    (String) methodWrapper.getProperty(methodType + ".AppName"));

				concreteMetric.addProperty("callee", calleeSpec);
				concreteMetric.addProperty("caller", callerSpec);
				concreteMetric.addProperty("type", "probepoint");

				if (_trace)
				{
					Log.info.msg(LOG_TAG, "calleeSpec: " + calleeSpec);
					Log.info.msg(LOG_TAG, "callerSpec: " + callerSpec);
				}

				Map idMap =
				    new HashMap(indexedMethodWrapper.getManagedEntity().getPropertyMap());
				// remove entity IDs for MetaObject
				idMap.remove("elementID");
				idMap.remove("containerID");
				idMap.remove("nodeID");

				concreteMetric.setManagedEntityProperties(idMap);

				if (_trace)
				{
					ManagedEntity.dumpIDMap(LOG_TAG,
					    concreteMetric.getManagedEntityProperties());
				}

				concreteMetricsMap.add(concreteMetric);
			}
		}
	}

    /**
     * Links BEA operations to EJB methods by name. For each operation it climbs to its direct
     * parents, finds the EJB entity instrumentables incident to each parent, walks all their
     * descendants, and creates a metric for every descendant whose MethodName equals the
     * operation's. Metrics are made only for the two EJB method abstract types and only for
     * session or entity instrumentables. The callee and IDs are those of the EJB method.
     */
    private void createMatchingCalleeMetaObject(List methodList, Set concreteMetricsMap, String concreteType, String abstractType)
    {
        for (int i=0; i<methodList.size(); i++)
        {
            
            ModelManagedEntityWrapper method=(ModelManagedEntityWrapper)methodList.get(i);
            String methodType=method.getManagedEntity().getType().getName();
            if (_trace) Log.info.msg("InstrumentationManager", "MethodName: "+method.getProperty(methodType+".MethodName"));
            List containers=_containingModel.getManagedEntityGraph().getDirectParents(method.getManagedEntity());
            for (int j=0; j<containers.size(); j++)
            {
                ManagedEntity container=(ManagedEntity)containers.get(j);
                List ejbs=_containingModel.getManagedEntityGraph().getIncidentEntities(container, "J2EE.Component.EJB.Entity.Instrumentable");
                for (int k=0; k<ejbs.size(); k++)
                {
                    ModelManagedEntityWrapper inst=(ModelManagedEntityWrapper)ejbs.get(k);
                    String instType=inst.getManagedEntity().getType().getName();
                    if (_trace) Log.info.msg("InstrumentationManager", "Instrumentable name: "+inst.getProperty(instType+".FullyQualifiedClassName"));
                    List ejbMethods=_containingModel.getManagedEntityGraph().getAllChildren(inst.getManagedEntity());
                    for (int l=0; l<ejbMethods.size(); l++)
                    {
                        ModelManagedEntityWrapper instMethod=(ModelManagedEntityWrapper)ejbMethods.get(l);
                        String instMethodType=instMethod.getManagedEntity().getType().getName();
                        if (_trace) Log.info.msg("InstrumentationManager", "Method fullyQualifiedMethodName: "+instMethod.getProperty(instMethodType+".FullyQualifiedMethodName"));
                        String methodName=(String)method.getProperty(methodType+".MethodName");
                        String instMethodName=(String)instMethod.getProperty(instMethodType+".MethodName");
                        // The test compares plain method names, so same-named methods in several
                        // EJBs all match.
                        if (methodName.equals(instMethodName) && (abstractType.equals("Metric.J2EE.Component.EJB.Instrumentable.Method.ResponseTime") || abstractType.equals("Metric.J2EE.Component.EJB.Instrumentable.Method.VisitCount"))
                             && (instType.equals("J2EE.Component.EJB.Session.Instrumentable") || instType.equals("J2EE.Component.EJB.Entity.Instrumentable")))
                        {
                            String className=(String)instMethod.getProperty(instMethodType+".ClassName");
                            String tmpMethodName=(String)instMethod.getProperty(instMethodType+".MethodName");
                            String calleeSpec=className+'#'+tmpMethodName;
                            MetaObject concreteMetric=Repository.getInstance().createMetaObject("", concreteType, abstractType, _containingModel);
                            concreteMetric.addProperty("application", (String)instMethod.getProperty(instMethodType+".AppName"));
                            concreteMetric.addProperty("callee", calleeSpec);
                            concreteMetric.addProperty("type", "probepoint");
                            if (_trace) Log.info.msg("InstrumentationManager", "calleeSpec: "+calleeSpec);
                            Map idMap=new HashMap(instMethod.getManagedEntity().getPropertyMap());
                            idMap.remove("elementID");
                            idMap.remove("containerID");
                            idMap.remove("nodeID"); 
                            concreteMetric.setManagedEntityProperties(idMap);
                            if (_trace) ManagedEntity.dumpIDMap("InstrumentationManager", concreteMetric.getManagedEntityProperties());
                            concreteMetricsMap.add(concreteMetric);
                        }
                    }
                }
            }
        }
    }
    /**
     * Finds EJB entity instrumentables related to a BEA control container. For each ejbLoad or
     * ejbStore method among their children it adds a response-time and a visit-count metric
     * identified through the container.
     */
    private void processPersistentInstrumentable(ManagedEntityWrapper parentWrapper, Set concreteMetricsMap)
    {
        // Follows RELATED_EDGE edges rather than the default child edges.
        List vertices=_containingModel.getManagedEntityGraph().getDirectChildren(parentWrapper, "J2EE.Component.EJB.Entity.Instrumentable", GraphEdge.RELATED_EDGE); 
        for (int j=0; j<vertices.size(); j++)
        {
            ManagedEntityWrapper instWrapper=(ManagedEntityWrapper)vertices.get(j);
            // The bean's own direct children are its methods.
            List methodWrappers=_containingModel.getManagedEntityGraph().getDirectChildren(instWrapper); 
            for (int i=0; i<methodWrappers.size(); i++)
            {
                ManagedEntityWrapper instMethod=(ManagedEntityWrapper)methodWrappers.get(i);
                String instMethodType=instMethod.getManagedEntity().getType().getName();
                if (_trace) Log.info.msg("InstrumentationManager", "Method fullyQualifiedMethodName: "+instMethod.getProperty(instMethod.getManagedEntity(), instMethodType+".FullyQualifiedMethodName"));
                String methodName=(String)instMethod.getProperty(instMethod.getManagedEntity(), instMethodType+".MethodName");
                // Only the two persistence callbacks are instrumented; the bean's other methods
                // are ignored here.
                if (methodName.equals("ejbLoad") || methodName.equals("ejbStore"))
                {
                    // need to use parent's managedEntity for id map.
                    createPersistentInstrumentableMetaObject(instMethod, concreteMetricsMap, "Metric.Code.Java.Callee.ResponseTime", 
                                            "Metric.J2EE.Component.EJB.Instrumentable.Method.ResponseTime", parentWrapper);
                    createPersistentInstrumentableMetaObject(instMethod, concreteMetricsMap, "Metric.Code.Java.Callee.VisitCount", 
                                            "Metric.J2EE.Component.EJB.Instrumentable.Method.VisitCount", parentWrapper);
                }
            }
        }    
    }

    /**
     * Builds one metric for an ejbLoad or ejbStore method but identifies it by the container. The
     * ID map starts with the container's properties, the method's properties override them, and
     * then displayNameID and entityTypeID are replaced.
     */
    private void createPersistentInstrumentableMetaObject(ManagedEntityWrapper instMethod, Set concreteMetricsMap, String concreteType,
                                                                                String abstractType, ManagedEntityWrapper container)
    {
        String instMethodType=instMethod.getManagedEntity().getType().getName();
        if (_trace) Log.info.msg("InstrumentationManager", "createPersistentInstrumentableMetaObject: Method fullyQualifiedMethodName: "+instMethod.getProperty(instMethod.getManagedEntity(), instMethodType+".FullyQualifiedMethodName"));
                    
        String className=(String)instMethod.getProperty(instMethod.getManagedEntity(), instMethodType+".ClassName");
        String methodName=(String)instMethod.getProperty(instMethod.getManagedEntity(), instMethodType+".MethodName"); // ejbLoad or ejbStore
        String calleeSpec=className+'#'+methodName;
                    
        MetaObject concreteMetric=Repository.getInstance().createMetaObject("", concreteType, abstractType, _containingModel);
        concreteMetric.addProperty("application", (String)instMethod.getProperty(instMethod.getManagedEntity(), instMethodType+".AppName"));
        concreteMetric.addProperty("callee", calleeSpec);
        concreteMetric.addProperty("type", "probepoint");

        if (_trace) Log.info.msg("InstrumentationManager", "calleeSpec: "+calleeSpec);
        // Container properties go in first and the method's second, so on a shared key the
        // method's value wins.
        Map idMap=new HashMap(container.getManagedEntity().getPropertyMap());
        idMap.putAll(instMethod.getManagedEntity().getPropertyMap());
		
        String operation=null;
        // Any name other than 'ejbLoad' maps to 'store'; the only caller passes ejbLoad and
        // ejbStore.
        if (methodName.equals("ejbLoad")) operation="load";
        else operation="store";
		
		// Example: container display name 'OrderFlow' and method ejbStore give 'OrderFlow#store',
		// so load and store of one container get separate identities.
		String displayNameID=container.getManagedEntity().getDisplayName()+'#'+operation;
		idMap.put("displayNameID", displayNameID); // replace it with unique name+operation.
		// entityTypeID is forced to 'J2EE.EJB.Entity', so the metric is filed under the bean
		// entity type rather than under the method's type.
		idMap.put("entityTypeID", "J2EE.EJB.Entity"); // replace abstract type with entity type
        idMap.remove("elementID");
        idMap.remove("containerID");
        idMap.remove("nodeID"); 
        concreteMetric.setManagedEntityProperties(idMap);
        if (_trace) ManagedEntity.dumpIDMap("InstrumentationManager", concreteMetric.getManagedEntityProperties());
        concreteMetricsMap.add(concreteMetric);
    }
    
    /**
     * Creates one MetaObject per OS abstract type, using 'type:nodeID' as both the ID and the
     * concrete type, e.g. 'Metric.OS.CPU.Usage:node7'. All three metrics are given the same ID
     * map.
     */
    private void creatOSMetricMetaObjects(String nodeID, Map idMap, Set concreteMetricsSet)
    {
        if (_trace) Log.info.msg("InstrumentationManager", "creatOSMetricMetaObjects: nodeID: "+nodeID);
        for (int i=0; i<_osMetricAbstractTypes.length; i++)
        {
            String abstractType=_osMetricAbstractTypes[i];
            String concreteID=abstractType+":"+nodeID;
            MetaObject concreteMetric=Repository.getInstance().createMetaObject(concreteID, concreteID, abstractType, _containingModel);
            concreteMetric.setManagedEntityProperties(idMap);
            if (_trace) ManagedEntity.dumpIDMap("InstrumentationManager", concreteMetric.getManagedEntityProperties());
            concreteMetricsSet.add(concreteMetric);
        }
    }
    /**
     * Requests the application-level JMX metrics for one application on one resource. It
     * intersects the model manager's metadata with the repository's required metadata and keeps
     * metric usage. For each configured measurement operation it then builds metric objects from
     * the resource's meta classes, keeps only the types in _applicationMetrics, and sends them.
     * One spec is sent per operation, all under the same ID built from applicationID and
     * resourceID, and targetConcreteMetrics is created once before the loop, so each later spec
     * also carries the metrics kept for earlier operations.
     */
    private void collectApplicationSpecificJMXMetrics(String applicationID, String resourceID)
    {
        Map idMap=new HashMap();
        idMap.put("applicationID", applicationID);
        idMap.put("resourceID", resourceID);
        
        Metadata mipMetadata=_containingModel.getModelManager().getMetadata();
        Metadata requiredMetadata=Repository.getInstance().getRequiredMetadata();
        // Only metadata that the model manager offers and the repository also requires is
        // considered.
        Metadata intersection=mipMetadata.intersection(requiredMetadata);
        Metadata metricMetadata=intersection.extractByUsageSemantic("metric");
        
        Set measurementOperations=_containingModel.getModelManager().getConfiguredOperations("OperationType.Measurement");
        
        Set targetConcreteMetrics=new HashSet(); 
        
        if (measurementOperations!=null)
        {
            Iterator iterI=measurementOperations.iterator();
                while (iterI.hasNext())
            {
                MeasurementType measurement=(MeasurementType)iterI.next();
                Map metaClassesByResourceIDMap=metricMetadata.getMetaClassesByResourceID();// map of resourceID: metaClassesMap
                // An operation is skipped when there are no meta classes for this resource, and
                // then nothing is sent for it.
                if (metaClassesByResourceIDMap==null) continue;
                Map metaClasses=(Map)metaClassesByResourceIDMap.get(resourceID);
                if (metaClasses==null) continue;
                Metadata metadata=new Metadata();
                metadata.addMetaClasses(metaClasses);
                // Builds candidate metric objects for the operation's metrics from this resource's
                // meta classes only.
                Set concreteMetrics=Repository.getInstance().createMetaObjectsFromMetricType(measurement.getMetrics(), metadata, _containingModel);
                Iterator iterK=concreteMetrics.iterator();
                while (iterK.hasNext())
                {
                    MetaObject metaObject=(MetaObject)iterK.next();
                    String targetType=metaObject.getMetaType().getName();
                    // Types outside the application metric set are dropped.
                    if (!_applicationMetrics.contains(targetType)) continue;
                    // The entity type comes from the repository's entity class for the metric
                    // type. When there is none, the error is logged and the map keeps whatever
                    // entityTypeID it already had, if any.
                    MetaClass entityMC=Repository.getInstance().getEntityMetaClassForPropertyType(targetType);
                    if (entityMC==null)
                    {
                        Log.err.msg("InstrumentationManager", "ModelSchema does not have entity for metric: "+targetType);
                    } 
                    else 
                    {
                        String entityTypeID=entityMC.getName();
                        idMap.put("entityTypeID", entityTypeID);
                        idMap.put("resourceID", resourceID);
                    }
                    metaObject.setManagedEntityProperties(idMap);
                    targetConcreteMetrics.add(metaObject);
                }
                String specKey="InfrastructureModel.configured#InstrumentationManager#ApplicationSpecificJMXMetrics#"+applicationID+'#'+resourceID;
                OperationSpec os=new OperationSpec(specKey, _globalSamplingRateSeconds, null, null, _containingModel); 
                // Stored under the full spec ID rather than a short key, so sendOperationSpec's
                // empty-set path does not deactivate it.
                _operationSpecs.put(specKey, os);
                InstrumentationSpec is=new InstrumentationSpec(specKey, targetConcreteMetrics, os);
                os.addInstrumentationSpec(is);
                _containingModel.sendOperationSpec(os);
            }
        }
    }
    

    public ManagedEntity getManagedEntity()
    {
        return _managedEntity;
    }

    public ManagedEntityWrapper getManagedEntityWrapper()
    {
        return _managedEntityWrapper;
    }
    /**
     * Has no properties of its own: every name yields null.
     */
    public Object getProperty(String propertyName)
    {
        return null;
    }

    /**
     * Registers this manager in the repository as an entity of type J2EE.InstrumentationManager,
     * identified by the base IDs plus a fixed elementID and displayNameID, and wraps it with a
     * property helper of the same type.
     */
    private void createThisManagedEntity(Map baseIDMap)
    {
        _valueObjectPropertyHelper=new ValueObjectPropertyHelper("J2EE.InstrumentationManager");
        Map idMap=new HashMap(baseIDMap);
        idMap.put("elementID", "InstrumentationManager");
        idMap.put("displayNameID", "InstrumentationManager");
        ManagedEntity newMe=Repository.getInstance().createManagedEntity(idMap, "J2EE.InstrumentationManager", _containingModel);
        _managedEntity=newMe;
        _managedEntityWrapper=new ModelManagedEntityWrapper(_managedEntity, _valueObjectPropertyHelper);
    }
    
    /**
     * Collects the four BEA control container types within this application's scope. For each
     * container it first adds the persistent EJB callbacks, then callee metrics for the children
     * that matter to its kind: public operations for JWS and JCS, process nodes for JPD, and
     * actions and exceptions for JPF. Indexed-call metrics are added for JWS, JPF and JCS but not
     * for JPD.
     */
    private void processBEAControlContainers(ManagedEntity subjectEntity, ManagedEntityGraph graph, Set concreteMetrics, Map idMap)
    {
        List controlContainerList;
        controlContainerList=new ArrayList();
        // The ID map limits each lookup to this application's containers.
        controlContainerList.addAll(graph.getManagedEntitiesByType("BEA.Control.Container.JPD", idMap));
        controlContainerList.addAll(graph.getManagedEntitiesByType("BEA.Control.Container.JPF", idMap));
        controlContainerList.addAll(graph.getManagedEntitiesByType("BEA.Control.Container.JWS", idMap));
        controlContainerList.addAll(graph.getManagedEntitiesByType("BEA.Control.Container.JCS", idMap));
        if (controlContainerList.size()>0)
        {
            for (int i=0; i<controlContainerList.size(); i++)
            {
                // Entries must be ModelManagedEntityWrapper instances; the cast fails otherwise.
                ModelManagedEntityWrapper managedEntityWrapper=(ModelManagedEntityWrapper)controlContainerList.get(i);
                String entityType=managedEntityWrapper.getManagedEntity().getType().getName();

                // The class name is used only in the log line.
                String className=(String)managedEntityWrapper.getProperty(entityType+".ClassName");
                Log.info.msg("InstrumentationManager", "Instrumenting abstractType: "+entityType+" className: "+className);
                // Runs for every container kind, before the kind-specific children are handled.
                processPersistentInstrumentable(managedEntityWrapper, concreteMetrics);
                List methodList=null;
                if (entityType.equals("BEA.Control.Container.JWS"))
                {
                    // JWS and JCS both probe their public operations but file them under different
                    // abstract metric types.
                    methodList=graph.getDirectChildren(managedEntityWrapper, "BEA.Control.Container.PublicOperation");
                    if (methodList!=null)
                    {
                        if (_trace) Log.info.msg("InstrumentationManager", "BEA.Control.Container.JWS methods: "+methodList.size());
                        createCalleeMetaObjects(methodList, concreteMetrics, "Metric.Code.Java.Callee.ResponseTime", "Metric.BEA.Control.Container.PublicOperation.ResponseTime", null);
                        createCalleeMetaObjects(methodList, concreteMetrics, "Metric.Code.Java.Callee.VisitCount", "Metric.BEA.Control.Container.PublicOperation.VisitCount", null);
                        createIndexedCallerMetaObjects(methodList, concreteMetrics, "Metric.Code.Java.Callee.ResponseTime", "Metric.BEA.Control.Container.PublicOperation.IndexedCall.ResponseTime");
                        createIndexedCallerMetaObjects(methodList, concreteMetrics, "Metric.Code.Java.Callee.VisitCount", "Metric.BEA.Control.Container.PublicOperation.IndexedCall.VisitCount");
                        // The EJB name matching runs only when WLI user methods are tracked.
                        if (_trackWLIUserMethods)
                        {
                            createMatchingCalleeMetaObject(methodList, concreteMetrics, "Metric.Code.Java.Callee.ResponseTime", "Metric.J2EE.Component.EJB.Instrumentable.Method.ResponseTime");
                            createMatchingCalleeMetaObject(methodList, concreteMetrics, "Metric.Code.Java.Callee.VisitCount", "Metric.J2EE.Component.EJB.Instrumentable.Method.VisitCount");
                            createMatchingCalleeMetaObject(methodList, concreteMetrics, "Metric.Code.Java.Callee.ResponseTime", "Metric.J2EE.Component.EJB.Instrumentable.Method.ResponseTime");
                            createMatchingCalleeMetaObject(methodList, concreteMetrics, "Metric.Code.Java.Callee.VisitCount", "Metric.J2EE.Component.EJB.Instrumentable.Method.VisitCount");
                        }
                    }
                }
                else if (entityType.equals("BEA.Control.Container.JPD"))
                {
                    // For JPD the process nodes are the probed children.
                    methodList=graph.getDirectChildren(managedEntityWrapper, "BEA.ProcessNode");
                    if (methodList!=null)
                    {
                        if (_trace) Log.info.msg("InstrumentationManager", "BEA.Control.Container.JPD methods: "+methodList.size());
                        createCalleeMetaObjects(methodList, concreteMetrics, "Metric.Code.Java.Callee.ResponseTime", "Metric.J2EE.ProcessNode.ResponseTime", null);
                        createCalleeMetaObjects(methodList, concreteMetrics, "Metric.Code.Java.Callee.VisitCount", "Metric.J2EE.ProcessNode.VisitCount", null);
                    }
                }
                else if (entityType.equals("BEA.Control.Container.JPF"))
                {
                    methodList=graph.getDirectChildren(managedEntityWrapper, "BEA.Control.Container.JPF.Action");
                    if (methodList!=null)
                    {
                        if (_trace) Log.info.msg("InstrumentationManager", "BEA.Control.Container.JPF actions: "+methodList.size());
                        createCalleeMetaObjects(methodList, concreteMetrics, "Metric.Code.Java.Callee.ResponseTime", "Metric.J2EE.BEA.PageFlowController.Action.ResponseTime", null);
                        createCalleeMetaObjects(methodList, concreteMetrics, "Metric.Code.Java.Callee.VisitCount", "Metric.J2EE.BEA.PageFlowController.Action.VisitCount", null);
                        // JPF indexed calls use the PublicOperation.IndexedCall abstract types,
                        // the same as JWS and JCS.
                        createIndexedCallerMetaObjects(methodList, concreteMetrics, "Metric.Code.Java.Callee.ResponseTime", "Metric.BEA.Control.Container.PublicOperation.IndexedCall.ResponseTime");
                        createIndexedCallerMetaObjects(methodList, concreteMetrics, "Metric.Code.Java.Callee.VisitCount", "Metric.BEA.Control.Container.PublicOperation.IndexedCall.VisitCount");
                     }
                     // A second child list: JPF exceptions are probed alongside actions under
                     // their own abstract types.
                     methodList=graph.getDirectChildren(managedEntityWrapper, "BEA.Control.Container.JPF.Exception");
                     if (methodList!=null)
                     {
                        if (_trace) Log.info.msg("InstrumentationManager", "BEA.Control.Container.JPF exceptions: "+methodList.size());
                        createCalleeMetaObjects(methodList, concreteMetrics, "Metric.Code.Java.Callee.ResponseTime", "Metric.J2EE.BEA.PageFlowController.Exception.ResponseTime", null);
                        createCalleeMetaObjects(methodList, concreteMetrics, "Metric.Code.Java.Callee.VisitCount", "Metric.J2EE.BEA.PageFlowController.Exception.VisitCount", null);
                        createIndexedCallerMetaObjects(methodList, concreteMetrics, "Metric.Code.Java.Callee.ResponseTime", "Metric.BEA.Control.Container.PublicOperation.IndexedCall.ResponseTime");
                        createIndexedCallerMetaObjects(methodList, concreteMetrics, "Metric.Code.Java.Callee.VisitCount", "Metric.BEA.Control.Container.PublicOperation.IndexedCall.VisitCount");
                    }
                }
                else if (entityType.equals("BEA.Control.Container.JCS"))
                {
                    methodList=graph.getDirectChildren(managedEntityWrapper, "BEA.Control.Container.PublicOperation");
                    if (methodList!=null)
                    {
                        if (_trace) Log.info.msg("InstrumentationManager", "BEA.Control.Container.JCS methods: "+methodList.size());
                        createCalleeMetaObjects(methodList, concreteMetrics, "Metric.Code.Java.Callee.ResponseTime", "Metric.J2EE.BEA.Control.ResponseTime", null);
                        createCalleeMetaObjects(methodList, concreteMetrics, "Metric.Code.Java.Callee.VisitCount", "Metric.J2EE.BEA.Control.VisitCount", null);
                        createIndexedCallerMetaObjects(methodList, concreteMetrics, "Metric.Code.Java.Callee.ResponseTime", "Metric.BEA.Control.Container.PublicOperation.IndexedCall.ResponseTime");
                        createIndexedCallerMetaObjects(methodList, concreteMetrics, "Metric.Code.Java.Callee.VisitCount", "Metric.BEA.Control.Container.PublicOperation.IndexedCall.VisitCount");
                    }
                }
            }
        }
    }

	/**
	 * Gathers the instrumentable entities of every supported type that match the given ID map. The
	 * fixed type order sets the order in which metrics are built and rules are tried. With
	 * _useXMLRules the BEA JPF and JPD containers and all BEA and IBM portal types are added so
	 * that rule matching can cover them; the hard-coded path runs only without XML rules and so
	 * does not see them.
	 */
	private List getJ2eeInstrumentatibles(ManagedEntityGraph _managedEntityGraph,
			Map _registeredManagedEntities) {

		List j2eeInstrumentableList = new ArrayList();

		j2eeInstrumentableList
				.addAll(_managedEntityGraph.getManagedEntitiesByType(
						"J2EE.Component.EJB.Session.Instrumentable",
						_registeredManagedEntities));
		j2eeInstrumentableList
				.addAll(_managedEntityGraph.getManagedEntitiesByType(
						"J2EE.Component.EJB.Entity.Instrumentable",
						_registeredManagedEntities));

		j2eeInstrumentableList
				.addAll(_managedEntityGraph.getManagedEntitiesByType(
						"J2EE.Component.EJB.Session.Home.Instrumentable",
						_registeredManagedEntities));
		j2eeInstrumentableList
				.addAll(_managedEntityGraph.getManagedEntitiesByType(
						"J2EE.Component.EJB.Entity.Home.Instrumentable",
						_registeredManagedEntities));
		j2eeInstrumentableList
				.addAll(_managedEntityGraph.getManagedEntitiesByType(
						"J2EE.Component.EJB.Session.LocalHome.Instrumentable",
						_registeredManagedEntities));
		j2eeInstrumentableList
				.addAll(_managedEntityGraph.getManagedEntitiesByType(
						"J2EE.Component.EJB.Entity.LocalHome.Instrumentable",
						_registeredManagedEntities));
		j2eeInstrumentableList
				.addAll(_managedEntityGraph.getManagedEntitiesByType(
						"J2EE.Component.EJB.Home.Stub.Instrumentable",
						_registeredManagedEntities));
		j2eeInstrumentableList
				.addAll(_managedEntityGraph.getManagedEntitiesByType(
						"J2EE.Component.EJB.LocalHome.Stub.Instrumentable",
						_registeredManagedEntities));
		j2eeInstrumentableList
				.addAll(_managedEntityGraph.getManagedEntitiesByType(
						"J2EE.Component.EJB.Session.Instrumentable.Super",
						_registeredManagedEntities));
		j2eeInstrumentableList
				.addAll(_managedEntityGraph.getManagedEntitiesByType(
						"J2EE.Component.EJB.Entity.Instrumentable.Super",
						_registeredManagedEntities));
		j2eeInstrumentableList
				.addAll(_managedEntityGraph.getManagedEntitiesByType(
						"J2EE.Component.EJB.MessageDriven.Instrumentable",
						_registeredManagedEntities));
		j2eeInstrumentableList
				.addAll(_managedEntityGraph.getManagedEntitiesByType(
						"J2EE.Component.WebApp.Servlet.Instrumentable",
						_registeredManagedEntities));
		j2eeInstrumentableList
				.addAll(_managedEntityGraph.getManagedEntitiesByType(
						"J2EE.Component.WebApp.Servlet.Instrumentable.Super",
						_registeredManagedEntities));

		j2eeInstrumentableList
				.addAll(_managedEntityGraph.getManagedEntitiesByType(
						"J2EE.Component.WebApp.Portlet.Instrumentable",
						_registeredManagedEntities));
		j2eeInstrumentableList
				.addAll(_managedEntityGraph.getManagedEntitiesByType(
						"J2EE.Component.WebApp.Portlet.Instrumentable.Super",
						_registeredManagedEntities));

		j2eeInstrumentableList
				.addAll(_managedEntityGraph.getManagedEntitiesByType(
						"J2EE.Component.WebApp.Filter.Instrumentable",
						_registeredManagedEntities));

		j2eeInstrumentableList.addAll(_managedEntityGraph
				.getManagedEntitiesByType("Apache.Struts.Action.Instrumentable",
						_registeredManagedEntities));
		j2eeInstrumentableList
				.addAll(_managedEntityGraph.getManagedEntitiesByType(
						"Apache.Struts.Action.Instrumentable.Super",
						_registeredManagedEntities));
		j2eeInstrumentableList.addAll(_managedEntityGraph
				.getManagedEntitiesByType("WebService.PortComponent",
						_registeredManagedEntities));

		// BEA Beehive
		j2eeInstrumentableList.addAll(_managedEntityGraph
				.getManagedEntitiesByType("Beehive.Control.Container.JPF",
						_registeredManagedEntities));

		if (_useXMLRules) {
			j2eeInstrumentableList.addAll(_managedEntityGraph
					.getManagedEntitiesByType("BEA.Control.Container.JPF",
							_registeredManagedEntities));
			j2eeInstrumentableList.addAll(_managedEntityGraph
					.getManagedEntitiesByType("BEA.Control.Container.JPD",
							_registeredManagedEntities));
			j2eeInstrumentableList.addAll(_managedEntityGraph
					.getManagedEntitiesByType("BEA.Control.Container.JPF.Exception",
							_registeredManagedEntities));

			// BEA WLP
			j2eeInstrumentableList.addAll(_managedEntityGraph
					.getManagedEntitiesByType("BEA.Portal", _registeredManagedEntities));
			j2eeInstrumentableList.addAll(_managedEntityGraph
					.getManagedEntitiesByType("BEA.PortalDesktop", _registeredManagedEntities));
			j2eeInstrumentableList.addAll(_managedEntityGraph
					.getManagedEntitiesByType("BEA.PortalBook", _registeredManagedEntities));
			j2eeInstrumentableList.addAll(_managedEntityGraph
					.getManagedEntitiesByType("BEA.PortalPage", _registeredManagedEntities));
			j2eeInstrumentableList.addAll(_managedEntityGraph
					.getManagedEntitiesByType("BEA.PortalPortlet", _registeredManagedEntities));
			j2eeInstrumentableList.addAll(_managedEntityGraph
					.getManagedEntitiesByType("BEA.PortalHeader", _registeredManagedEntities));
			j2eeInstrumentableList.addAll(_managedEntityGraph
					.getManagedEntitiesByType("BEA.PortalFooter", _registeredManagedEntities));

			// IBM Portal
			j2eeInstrumentableList.addAll(_managedEntityGraph
					.getManagedEntitiesByType("IBM.Portal", _registeredManagedEntities));
			j2eeInstrumentableList.addAll(_managedEntityGraph
					.getManagedEntitiesByType("IBM.VirtualPortal", _registeredManagedEntities));
			j2eeInstrumentableList.addAll(_managedEntityGraph
					.getManagedEntitiesByType("IBM.PortalLabel", _registeredManagedEntities));
			j2eeInstrumentableList.addAll(_managedEntityGraph
					.getManagedEntitiesByType("IBM.PortalPage", _registeredManagedEntities));
			j2eeInstrumentableList.addAll(_managedEntityGraph
					.getManagedEntitiesByType("IBM.PortalPortlet", _registeredManagedEntities));
			j2eeInstrumentableList.addAll(_managedEntityGraph
					.getManagedEntitiesByType("IBM.PortalHeader", _registeredManagedEntities));
			j2eeInstrumentableList.addAll(_managedEntityGraph
					.getManagedEntitiesByType("IBM.PortalFooter", _registeredManagedEntities));
		}

		return j2eeInstrumentableList;
	}

	/**
	 * Runs the hard-coded path over the instrumentables in scope; the ID map serves as the
	 * registration filter.
	 */
	private void processJ2eeMetricsList(ManagedEntityGraph _managedEntityGraph,
			Set concreteMetrics, Map _registeredManagedEntities) {

		List j2eeInstrumentableList = getJ2eeInstrumentatibles(
				_managedEntityGraph, _registeredManagedEntities);

		processJ2eeInstrumentables(j2eeInstrumentableList, concreteMetrics);
	}

	/**
	 * Builds the hard-coded callee metrics. For every instrumentable it takes the direct children,
	 * its methods, and creates a response-time and a visit-count metric for each, choosing the
	 * abstract type from the instrumentable's kind. One control, reporting response time with min
	 * and max, visit counts and Throwable as a derived error, is shared by all metrics;
	 * createCalleeMetaObjects attaches it only when _createMetricControl is set.
	 */
	private void processJ2eeInstrumentables(List j2eeInstrumentableList,
			Set concreteMetrics) {

		MetricControl mx = new MetricControl();

		mx.reportIfAnyContext(true);
		mx.reportIfAnyPoint(true);
		mx.metricResponseTime(true);
		mx.metricResponseTimeMin(true);
		mx.metricResponseTimeMax(true);
		mx.metricVisitCount(true);
		mx.addDerivedError("java.lang.Throwable");

		Iterator iterI = j2eeInstrumentableList.iterator();
		while (iterI.hasNext()) {
			ModelManagedEntityWrapper instWrapper = (ModelManagedEntityWrapper) iterI
					.next();
			List methodWrappers = _containingModel.getManagedEntityGraph()
					.getDirectChildren(instWrapper);
			String entityType;

			// Instrumentables without a child list are skipped.
			if (methodWrappers == null)
				continue;
			// some servlets should be ignored
			String className = instWrapper.getManagedEntity().getIDProperty(
					"classID");
			// These three framework servlet classes are skipped here; the portal paths probe them
			// with their own callee specs.
			if (className.equals("com.bea.netuix.servlets.manager.UIServlet")
					|| className.equals("com.ibm.wps.engine.Servlet")
					|| className.equals("org.apache.jsp._Default"))
				continue;
			entityType = instWrapper.getManagedEntity().getType().getName();

			// Session, entity, stub and message-driven beans all map to the same EJB method
			// abstract types; the branches differ only in the entity types they accept.
			if (entityType.equals("J2EE.Component.EJB.Session.Instrumentable")
					|| entityType
							.equals("J2EE.Component.EJB.Session.LocalHome.Instrumentable")
					|| entityType
							.equals("J2EE.Component.EJB.Session.Home.Instrumentable")
					|| entityType
							.equals("J2EE.Component.EJB.Session.Instrumentable.Super")) {

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.ResponseTime",
						"Metric.J2EE.Component.EJB.Instrumentable.Method.ResponseTime",
						mx);

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.VisitCount",
						"Metric.J2EE.Component.EJB.Instrumentable.Method.VisitCount",
						mx);

			} else if (entityType
					.equals("J2EE.Component.EJB.Entity.Instrumentable")
					|| entityType
							.equals("J2EE.Component.EJB.Entity.LocalHome.Instrumentable")
					|| entityType
							.equals("J2EE.Component.EJB.Entity.Home.Instrumentable")
					|| entityType
							.equals("J2EE.Component.EJB.Entity.Instrumentable.Super")) {

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.ResponseTime",
						"Metric.J2EE.Component.EJB.Instrumentable.Method.ResponseTime",
						mx);

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.VisitCount",
						"Metric.J2EE.Component.EJB.Instrumentable.Method.VisitCount",
						mx);

			} else if (entityType
					.equals("J2EE.Component.EJB.LocalHome.Stub.Instrumentable")
					|| entityType
							.equals("J2EE.Component.EJB.Home.Stub.Instrumentable")) {

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.ResponseTime",
						"Metric.J2EE.Component.EJB.Instrumentable.Method.ResponseTime",
						mx);

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.VisitCount",
						"Metric.J2EE.Component.EJB.Instrumentable.Method.VisitCount",
						mx);

			} else if (entityType
					.equals("J2EE.Component.EJB.MessageDriven.Instrumentable")) {

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.ResponseTime",
						"Metric.J2EE.Component.EJB.Instrumentable.Method.ResponseTime",
						mx);

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.VisitCount",
						"Metric.J2EE.Component.EJB.Instrumentable.Method.VisitCount",
						mx);

			} else if (entityType
					.equals("J2EE.Component.WebApp.Servlet.Instrumentable")) {

				// On servlets only the request-handling methods doGet, doPost, _jspService and
				// service, matched by display name, are probed; other servlet methods get nothing.
				Iterator iter = methodWrappers.iterator();
				List servletMethodWrappers = new ArrayList();
				while (iter.hasNext()) {
					ManagedEntityWrapper myWrapper = (ManagedEntityWrapper) iter
							.next();
					String displayName = myWrapper.getManagedEntity()
							.getDisplayName();
					if (displayName.equals("doGet")
							|| displayName.equals("doPost")
							|| displayName.equals("_jspService")
							|| displayName.equals("service")) {
						servletMethodWrappers.add(myWrapper);
					}
				}

				// The filtered list may be empty, in which case the servlet adds no metrics.
				createCalleeMetaObjects(servletMethodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.ResponseTime",
						"Metric.J2EE.Component.WebApp.Instrumentable.Method.ResponseTime",
						mx);

				createCalleeMetaObjects(servletMethodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.VisitCount",
						"Metric.J2EE.Component.WebApp.Instrumentable.Method.VisitCount",
						mx);

			} else if (entityType
					.equals("J2EE.Component.WebApp.Servlet.Instrumentable.Super")) {

				Iterator iter = methodWrappers.iterator();
				List servletMethodWrappers = new ArrayList();
				while (iter.hasNext()) {
					ManagedEntityWrapper myWrapper = (ManagedEntityWrapper) iter
							.next();
					String displayName = myWrapper.getManagedEntity()
							.getDisplayName();
					if (displayName.equals("doGet")
							|| displayName.equals("doPost")
							|| displayName.equals("_jspService")
							|| displayName.equals("service")) {
						servletMethodWrappers.add(myWrapper);
					}
				}

				createCalleeMetaObjects(servletMethodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.ResponseTime",
						"Metric.J2EE.Component.WebApp.Instrumentable.Method.ResponseTime",
						mx);

				createCalleeMetaObjects(servletMethodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.VisitCount",
						"Metric.J2EE.Component.WebApp.Instrumentable.Method.VisitCount",
						mx);

			} else if (entityType.equals("Apache.Struts.Action.Instrumentable")) {

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.ResponseTime",
						"Metric.Apache.Struts.Action.Instrumentable.Method.ResponseTime",
						mx);

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.VisitCount",
						"Metric.Apache.Struts.Action.Instrumentable.Method.VisitCount",
						mx);

			} else if (entityType
					.equals("Apache.Struts.Action.Instrumentable.Super")) {

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.ResponseTime",
						"Metric.Apache.Struts.Action.Instrumentable.Method.ResponseTime",
						mx);

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.VisitCount",
						"Metric.Apache.Struts.Action.Instrumentable.Method.VisitCount",
						mx);

			} else if (entityType
					.equals("J2EE.Component.WebApp.Filter.Instrumentable")) {

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.ResponseTime",
						"Metric.J2EE.Component.WebApp.Filter.Instrumentable.Method.ResponseTime",
						mx);

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.VisitCount",
						"Metric.J2EE.Component.WebApp.Filter.Instrumentable.Method.VisitCount",
						mx);

			} else if (entityType
					.equals("J2EE.Component.WebApp.Portlet.Instrumentable")) {

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.ResponseTime",
						"Metric.J2EE.Component.WebApp.Portlet.Instrumentable.Method.ResponseTime",
						mx);

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.VisitCount",
						"Metric.J2EE.Component.WebApp.Portlet.Instrumentable.Method.VisitCount",
						mx);

			} else if (entityType
					.equals("J2EE.Component.WebApp.Portlet.Instrumentable.Super")) {

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.ResponseTime",
						"Metric.J2EE.Component.WebApp.Portlet.Instrumentable.Method.ResponseTime",
						mx);

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.VisitCount",
						"Metric.J2EE.Component.WebApp.Portlet.Instrumentable.Method.VisitCount",
						mx);

			} else if (entityType.equals("Beehive.Control.Container.JPF")) {
				// BEA Beehive PageFlow
				// Report all Action Method executions
				// Note: Not only Actions will be reported, but also other methods
				// (!)
				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.ResponseTime",
						"Metric.J2EE.Beehive.PageFlowController.Action.ResponseTime",
						mx);

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.VisitCount",
						"Metric.J2EE.Beehive.PageFlowController.Action.VisitCount",
						mx);

			} else if (entityType.equals("WebService.PortComponent")) {

				// Port components are told apart by referenceTypeID; the BEA JWS and JPD kinds are
				// left to the BEA container path.
				Map idMap = instWrapper.getManagedEntity().getPropertyMap();
				String refType = (String) idMap.get("referenceTypeID");

				if (refType
						.equals("WebService.PortComponent.BEA_JPD")
						|| refType
								.equals("WebService.PortComponent.BEA_JWS")) {

					// skip BEA JWS and JPD
					continue;
				}

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.ResponseTime",
						"Metric.J2EE.WebService.PortComponent.Method.ResponseTime",
						mx);

				createCalleeMetaObjects(methodWrappers, concreteMetrics,
						"Metric.Code.Java.Callee.VisitCount",
						"Metric.J2EE.WebService.PortComponent.Method.VisitCount",
						mx);

			} else {
				// Types collected by getJ2eeInstrumentatibles but not handled above end up here
				// and get no metrics.
				Log.warn.msg("InstrumentationManager",
						"No metaObjects created for type: "
								+ instWrapper.getManagedEntity().getType()
										.getName());
			}
		}// while
	}

    /**
     * Process all the BEA and IBM portal <code>ManagedEntity</code> instances of the graph.
     * For each of these portal entities a <code>MetaObject</code> of several metric types
     * is created to instrument and compute performance information.
     *
     * @param managedEntity    the managed entity of the running container
     * @param graph            the managed entity graph
     * @param concreteMetrics  the created <code>MetaObject</code> instances
     * @param idMap            the identifying propreties of this entity
     */
    private void processPortalEntities(ManagedEntity         managedEntity,
                                       ManagedEntityGraph    graph,
                                       Set                   concreteMetrics,
                                       Map                   idMap) {
      // The same BEA and IBM portal types, in the same order, as the XML-rule branch of
      // getJ2eeInstrumentatibles.
      List portalInstrumentableList = new ArrayList();

      portalInstrumentableList.addAll(graph.getManagedEntitiesByType("BEA.Portal", idMap));
      portalInstrumentableList.addAll(graph.getManagedEntitiesByType("BEA.PortalDesktop", idMap));
      portalInstrumentableList.addAll(graph.getManagedEntitiesByType("BEA.PortalBook", idMap));
      portalInstrumentableList.addAll(graph.getManagedEntitiesByType("BEA.PortalPage", idMap));
      portalInstrumentableList.addAll(graph.getManagedEntitiesByType("BEA.PortalPortlet", idMap));
      portalInstrumentableList.addAll(graph.getManagedEntitiesByType("BEA.PortalHeader", idMap));
      portalInstrumentableList.addAll(graph.getManagedEntitiesByType("BEA.PortalFooter", idMap));

      portalInstrumentableList.addAll(graph.getManagedEntitiesByType("IBM.Portal", idMap));
      portalInstrumentableList.addAll(graph.getManagedEntitiesByType("IBM.VirtualPortal", idMap));
      portalInstrumentableList.addAll(graph.getManagedEntitiesByType("IBM.PortalLabel", idMap));
      portalInstrumentableList.addAll(graph.getManagedEntitiesByType("IBM.PortalPage", idMap));
      portalInstrumentableList.addAll(graph.getManagedEntitiesByType("IBM.PortalPortlet", idMap));
      portalInstrumentableList.addAll(graph.getManagedEntitiesByType("IBM.PortalHeader", idMap));
      portalInstrumentableList.addAll(graph.getManagedEntitiesByType("IBM.PortalFooter", idMap));

      for (Iterator iter = portalInstrumentableList.iterator(); iter.hasNext();) {
          // Entries must be ModelManagedEntityWrapper instances.
          ModelManagedEntityWrapper instWrapper = (ModelManagedEntityWrapper) iter.next();

          //
          // Capture the entity type of the managed entity.
          //
          String entityType  = instWrapper.getManagedEntity().getType().getName();
          // '*' is the method part used when the entity has no treeElementID.
          String treeElementID = "*";

          //
          // Get the managed entity properties of this entity.
          //
          Map    contextMap  = instWrapper.getManagedEntity().getPropertyMap();
          // treeElementID is read from the full property map, not through getIDProperty.
          String treeElementObj  = (String) contextMap.get("treeElementID");
          if (treeElementObj != null) {
              // Example: treeElementID 'desk#book#page' becomes 'desk.book.page', which gives the
              // callee '+com.bea.netuix.nf.Renderer#desk.book.page' for a BEA page. Unlike the
              // rule and MCC paths for BEA desktops, books and pages, no portalID is prepended
              // here.
              treeElementID = treeElementObj.replace('#', '.');
          }

          //
          // Create a variety of portal MetaObjects.
          //
          if (entityType.equals("BEA.Portal")) {
              // The BEA portal root is probed in the UI servlet; desktops, books, pages, portlets,
              // headers and footers are probed in the renderer class.
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.BEA.Portal.ResponseTime",
                                            "com.bea.netuix.servlets.manager.UIServlet",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.BEA.Portal.VisitCount",
                                            "com.bea.netuix.servlets.manager.UIServlet",
                                            treeElementID);

          } else if (entityType.equals("BEA.PortalDesktop")) {
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.BEA.PortalDesktop.ResponseTime",
                                            "+com.bea.netuix.nf.Renderer",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.BEA.PortalDesktop.VisitCount",
                                            "+com.bea.netuix.nf.Renderer",
                                            treeElementID);

          } else if (entityType.equals("BEA.PortalBook")) {
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.BEA.PortalBook.ResponseTime",
                                            "+com.bea.netuix.nf.Renderer",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.BEA.PortalBook.VisitCount",
                                            "+com.bea.netuix.nf.Renderer",
                                            treeElementID);

          } else if (entityType.equals("BEA.PortalPage")) {
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.BEA.PortalPage.ResponseTime",
                                            "+com.bea.netuix.nf.Renderer",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.BEA.PortalPage.VisitCount",
                                            "+com.bea.netuix.nf.Renderer",
                                            treeElementID);
          } else if (entityType.equals("BEA.PortalPortlet")) {
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.BEA.PortalPortlet.ResponseTime",
                                            "+com.bea.netuix.nf.Renderer",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.BEA.PortalPortlet.VisitCount",
                                            "+com.bea.netuix.nf.Renderer",
                                            treeElementID);
          } else if (entityType.equals("BEA.PortalHeader")) {
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.BEA.PortalHeader.ResponseTime",
                                            "+com.bea.netuix.nf.Renderer",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.BEA.PortalHeader.VisitCount",
                                            "+com.bea.netuix.nf.Renderer",
                                            treeElementID);
          } else if (entityType.equals("BEA.PortalFooter")) {
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.BEA.PortalFooter.ResponseTime",
                                            "+com.bea.netuix.nf.Renderer",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.BEA.PortalFooter.VisitCount",
                                            "+com.bea.netuix.nf.Renderer",
                                            treeElementID);

          } else if (entityType.equals("IBM.Portal")) {
              // IBM portals are probed in the portal engine servlet; IBM pages, footers and
              // portlets are probed in the composition component class.
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.IBM.Portal.ResponseTime",
                                            "com.ibm.wps.engine.Servlet",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.IBM.Portal.VisitCount",
                                            "com.ibm.wps.engine.Servlet",
                                            treeElementID);

          } else if (entityType.equals("IBM.VirtualPortal")) {
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.IBM.VirtualPortal.ResponseTime",
                                            "+org.apache.jsp._Default",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.IBM.VirtualPortal.VisitCount",
                                            "+org.apache.jsp._Default",
                                            treeElementID);
              // Virtual portals, labels, pages and headers are probed in two or three JSP or
              // component classes. Each class gets its own metric pair, all under the same
              // abstract types.
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.IBM.VirtualPortal.ResponseTime",
                                            "+com.ibm._jsp._Default",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.IBM.VirtualPortal.VisitCount",
                                            "+com.ibm._jsp._Default",
                                            treeElementID);

          } else if (entityType.equals("IBM.PortalLabel")) {
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.IBM.PortalLabel.ResponseTime",
                                            "com.ibm._jsp._Default",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.IBM.PortalLabel.VisitCount",
                                            "com.ibm._jsp._Default",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.IBM.PortalLabel.ResponseTime",
                                            "org.apache.jsp._Default",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.IBM.PortalLabel.VisitCount",
                                            "org.apache.jsp._Default",
                                            treeElementID);
        
          } else if (entityType.equals("IBM.PortalPage")) {
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.IBM.PortalPage.ResponseTime",
                                            "+com.ibm.wps.composition.elements.Component",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.IBM.PortalPage.VisitCount",
                                            "+com.ibm.wps.composition.elements.Component",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.IBM.PortalPage.ResponseTime",
                                            "org.apache.jsp._Default",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.IBM.PortalPage.VisitCount",
                                            "org.apache.jsp._Default",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.IBM.PortalPage.ResponseTime",
                                            "com.ibm._jsp._Default",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.IBM.PortalPage.VisitCount",
                                            "com.ibm._jsp._Default",
                                            treeElementID);

          } else if (entityType.equals("IBM.PortalHeader")) {
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.IBM.PortalHeader.ResponseTime",
                                            "org.apache.jsp._Default",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.IBM.PortalHeader.VisitCount",
                                            "org.apache.jsp._Default",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.IBM.PortalHeader.ResponseTime",
                                            "com.ibm._jsp._Default",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.IBM.PortalHeader.VisitCount",
                                            "com.ibm._jsp._Default",
                                            treeElementID);

          } else if (entityType.equals("IBM.PortalFooter")) {
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.IBM.PortalFooter.ResponseTime",
                                            "+com.ibm.wps.composition.elements.Component",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.IBM.PortalFooter.VisitCount",
                                            "+com.ibm.wps.composition.elements.Component",
                                            treeElementID);

          } else if (entityType.equals("IBM.PortalPortlet")) {
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.ResponseTime",
                                            "Metric.IBM.PortalPortlet.ResponseTime",
                                            "+com.ibm.wps.composition.elements.Component",
                                            treeElementID);
              createPortalCalleeMetaObjects(instWrapper,
                                            concreteMetrics,
                                            "Metric.Code.Java.Callee.VisitCount",
                                            "Metric.IBM.PortalPortlet.VisitCount",
                                            "+com.ibm.wps.composition.elements.Component",
                                            treeElementID);
          }
      }
    }

    /**
     * Create a callee <code>MetaObject</code> for a portal managed entity being monitored
     * and add it to the specified set.
     *
     * @param instWrapper         the wrapped managed entity of the portal being monitored
     * @param concreteMetricsMap  the set receiving the created concrete metric
     * @param concreteType        the concrete metric type being created
     * @param abstractType        the abstract metric type of the created metric
     * @param className           the class name of the portal generating metrics
     * @param methodName          the method name of the portal generating metrics
     */
    private void createPortalCalleeMetaObjects(ModelManagedEntityWrapper  instWrapper,
                                               Set                        concreteMetricsMap,
                                               String                     concreteType,
                                               String                     abstractType,
                                               String                     className,
                                               String                     methodName) {
      //
      // Capture the entity type and callee information.
      //
      instWrapper.getManagedEntity().getType().getName();
      // The tree path fills the method slot: class 'com.ibm.wps.engine.Servlet' and path 'a.b'
      // give 'com.ibm.wps.engine.Servlet#a.b'.
      String calleeSpec = className + '#' + methodName;

      if (_trace) {
          Log.info.msg("InstrumentationManager", "calleeSpec: " + calleeSpec);
      }

      //
      // Create the MetaObject and associate the specified class name and
      // method name "callee" with the specified meta object type.
      //
      MetaObject concreteMetric = Repository.getInstance().createMetaObject("",
                                                                            concreteType,
                                                                            abstractType,
                                                                            _containingModel);
      concreteMetric.addProperty("callee", calleeSpec);
      concreteMetric.addProperty("type", "probepoint");

      // 
      // Capture the identifying properties for this entity.
      //
      Map idMap = new HashMap(instWrapper.getManagedEntity().getPropertyMap());

      //
      // Remove the element, container and node identifiers.
      //
      idMap.remove("elementID");
      idMap.remove("containerID");
      idMap.remove("nodeID");

      concreteMetric.setManagedEntityProperties(idMap);

      if (_trace) {
          ManagedEntity.dumpIDMap("InstrumentationManager", concreteMetric.getManagedEntityProperties());
      }

      //
      // Only add the default metric control when metric controls are to be
      // created or XML rules are in use.
      //
      if (_createMetricControl || _useXMLRules) {
          //
          // Create the MetricControl and assign it to the MetaObject
          //
          MetricControl metricControl = new MetricControl();

          metricControl.reportIfAnyContext(true);
          metricControl.reportIfAnyPoint(true);
          metricControl.metricResponseTime(true);
          metricControl.metricResponseTimeMin(true);
          metricControl.metricResponseTimeMax(true);
          metricControl.metricVisitCount(true);
          // Arrivals are counted for portal probes, unlike the default callee controls elsewhere
          // in this class.
          metricControl.metricArrivals(true);

          concreteMetric.addMetricControl(metricControl);

          if (_trace) {
              Log.info.msg("InstrumentationManager", "Adding Metric Control:" +
                           metricControl.toString() + " For Entity:" + calleeSpec);
          }
      }

      concreteMetricsMap.add(concreteMetric);
    }

    // selectionEntity map.  Automatically in order of priority.
    private Map _mcConfigByEntitySelectionMap = new HashMap();

    /**
    * Create the callee <code>MetaObject</code>s of the unmodeled resources described by the
    * <code>ModelManager</code>'s <code>Metadata</code> intersected with the <code>Repository</code>'s
    * required metadata, and send one <code>OperationSpec</code> per resource ID.
    */
    private void createUnmodeledMetaObjects(MCConfig mcConfig) {
      //
      // Create the MetricControl objects of the configuration.
      //
      List metricControls = createMetricControls(mcConfig);

      //
      // Get the metadata known to the model manager that is also required
      // by the repository.
      //
      Metadata mipMetadata      = _containingModel.getModelManager().getMetadata();
      Metadata requiredMetadata = Repository.getInstance().getRequiredMetadata();

      Metadata intersection = mipMetadata.intersection(requiredMetadata);

      //
      // Filter the measurements to metrics based upon the the metric usage semantic.
      //
      Metadata      metricMetadata = intersection.extractByUsageSemantic("metric");
      // Maps each resource ID to that resource's meta classes; with no map nothing is built or
      // sent.
      Map           metaClassesByResourceIDMap = metricMetadata.getMetaClassesByResourceID();

      if (metaClassesByResourceIDMap == null) {
          return;
      }

      // One spec is built per measurement operation and resource; with no configured operations
      // nothing is sent.
      Set           measurementOperations = _containingModel.getModelManager().getConfiguredOperations("OperationType.Measurement");

      //
      // For each configured MeasurementType and each resource ID, create
      // the concrete MetaObjects of the configured entity types.
      //
      if (measurementOperations != null) {
          for (Iterator iter = measurementOperations.iterator(); iter.hasNext();) {
              MeasurementType measurement = (MeasurementType) iter.next();

              // Every resource with metric meta classes is processed for each operation, not only
              // the resources of one application.
              for (Iterator metaClassIter = metaClassesByResourceIDMap.entrySet().iterator(); metaClassIter.hasNext();) {
                  Map.Entry metaClassEntry = (Map.Entry) metaClassIter.next();

                  String        resourceID = (String) metaClassEntry.getKey();
                  Map           metaClasses = (Map) metaClassEntry.getValue();

                  //
                  // construct a metadata instance, given the set of
                  // metaclasses retrieved above
                  //
                  Metadata metadata = new Metadata();

                  metadata.addMetaClasses(metaClasses);

                  Set concreteMetrics = Repository.getInstance().createMetaObjectsFromMetricType(measurement.getMetrics(),
                                                                                                 metadata,
                                                                                                 _containingModel);

                  // Groups the generated objects by type name so that each abstract metric type
                  // below finds its objects directly.
                  Map availableMetaObjectsMap = new HashMap();

                  for (Iterator moi = concreteMetrics.iterator(); moi.hasNext();) {
                      MetaObject mo = (MetaObject) moi.next();

                      String moTypeName = mo.getMetaType().getName();
                      List moTypeList = (List) availableMetaObjectsMap.get(moTypeName);

                      if (moTypeList == null) {
                          moTypeList = new ArrayList();
                          availableMetaObjectsMap.put(moTypeName, moTypeList);
                      }

                      moTypeList.add(mo);
                  }

                  Set moSet = new HashSet();

                  // For each entity type and metric prefix named by the config, the two suffixes
                  // select generated objects of the matching abstract type. Prefix 'Metric.X', for
                  // example, looks up 'Metric.X.ResponseTime' and 'Metric.X.VisitCount', and each
                  // object found is recreated under the callee concrete type.
                  for (Iterator mcePrefixIter=mcConfig.getMetricPrefixByEntityTypeMap().entrySet().iterator();mcePrefixIter.hasNext();) {
                     Map.Entry mcePrefixMapEntry=(Map.Entry)mcePrefixIter.next();

                     String subtype             = (String)mcePrefixMapEntry.getKey();
                     String concreteMetricPrefix = (String)mcePrefixMapEntry.getValue();

                     // The resulting metrics carry only entityTypeID and resourceID as entity
                     // properties.
                     Map idMap = new HashMap();

                     idMap.put("entityTypeID", subtype);
                     idMap.put("resourceID",   resourceID);

                     for (int i = 0; i < CONCRETE_TYPES.length; i++) {
                        String concreteType = CONCRETE_TYPES[i];
                        String abstractType = concreteMetricPrefix + METRIC_SUFFIXES[i];
                        List   moTypeList   = (List) availableMetaObjectsMap.get(abstractType);

                        if (moTypeList != null) {
                           for (Iterator moi = moTypeList.iterator(); moi.hasNext();) {
                               MetaObject mo   = (MetaObject) moi.next();
                               String     moid = mo.getID();

                               // The new object reuses the generated object's ID with the callee
                               // concrete type; an object of type 'Metric.X.ResponseTime' becomes
                               // a 'Metric.Code.Java.Callee.ResponseTime' object with the same ID.
                               MetaObject concreteMetric = Repository.getInstance().createMetaObject(moid,
                                                                                                     concreteType,
                                                                                                     abstractType,
                                                                                                     _containingModel);
                               concreteMetric.setManagedEntityProperties(idMap);

                               // The controls built once from the config are attached to every
                               // metric this method creates.
                               for (Iterator ri = metricControls.iterator(); ri.hasNext();) {
                                   MetricControl mc = (MetricControl) ri.next();

                                   concreteMetric.addMetricControl(mc);

                                   if (_trace) {
                                       Log.info.msg("InstrumentationManager", "MetricControl: " + mc.toString());
                                   }
                               }

                               if (_trace) {
                                   ManagedEntity.dumpIDMap("InstrumentationManager",
                                                           concreteMetric.getManagedEntityProperties());
                               }

                               moSet.add(concreteMetric);
                           }
                        }
                     }
                  }

                  // Example: resource 'R1' and config display name 'Orders' give an ID ending in
                  // '#Unmodeled Metric#R1#Orders'. The spec is stored under that full ID, not
                  // under a short key.
                  String instSpecID = "InfrastructureModel.configured#InstrumentationManager#Unmodeled Metric#" +
                                       resourceID +
                                       '#' + mcConfig.getDisplayName();
          
                  OperationSpec operationSpec = new OperationSpec(instSpecID, _globalSamplingRateSeconds, null, null, _containingModel);

                  _operationSpecs.put(instSpecID, operationSpec);

                  // The spec carries the matching objects for every entity type of the config on
                  // this resource.
                  InstrumentationSpec instrumentationSpec = new InstrumentationSpec(instSpecID, moSet, operationSpec);
          
                  //
                  // Associate the InstrumentationSpec with the current OperationSpec.
                  //
                  operationSpec.addInstrumentationSpec(instrumentationSpec);
          
                  //
                  // Finally send the constructed OperationSpec.
                  //
                  _containingModel.sendOperationSpec(operationSpec);
              }
          }
      }
    }

    /**
     * A child-entity query attached to one rule selection. It holds the type of child to look for,
     * the pattern the child's properties must match, and the MCConfigMatch whose config supplies
     * the controls.
     */
    private static class MCQuerySelection {
        private MCConfigMatch _mcConfigMatch;
        private String _entityType;
        private PatternMatchPredicate _predicate;

        MCQuerySelection(MCConfigMatch mcConfigMatch, String entityType, PatternMatchPredicate predicate) {
            _mcConfigMatch = mcConfigMatch;
            _entityType = entityType;
            _predicate = predicate;
        }

        MCConfigMatch getMCConficMatch() {
            return _mcConfigMatch;
        }

        String getEntityType() {
            return _entityType;
        }

        ManagedEntityPredicate getQuerySelectionPredicate() {
            return _predicate;
        }
    }

    // load metadata
    private void loadMetadata() {
        // Indexes the enabled MCConfigs for rule matching. Each entity selection becomes an
        // MCConfigMatch filed under its entity type, and the config's entity queries are attached
        // to every one of those matches.
        List mcConfigs = MCManager.getInstance().getAllMCConfigs();
        Iterator iterI = mcConfigs.iterator();
        while (iterI.hasNext()) {
            MCConfig mcConfig = (MCConfig) iterI.next();
            String displayName = mcConfig.getDisplayName();
            // Disabled configs are skipped entirely, unmodeled ones included.
            if (!mcConfig.isEnabled()) continue;
            Log.info.msg("InstrumentationManager", "Indexing: " + displayName);

            // Rules with an action flagged as <agent rule="unmodeled"/> get unmodeled
            // meta objects instead of being indexed by entity selection.
            boolean skipRule = false;
            Iterator actionIter = mcConfig.getActionList().iterator();
            while (actionIter.hasNext()) {
                InstrumentAction action = (InstrumentAction) actionIter.next();
                String agentRule = action.getAgentRule();
                // One matching action is enough; the config's remaining actions are not examined.
                if (agentRule.equals("unmodeled")) {
                    createUnmodeledMetaObjects(mcConfig);
                    skipRule = true;
                    break;
                }
            }
            if (skipRule) continue;

            // entity selection...
            List selectionList = mcConfig.getEntitySelectionList();
            Iterator selectionIter = selectionList.iterator();
            while (selectionIter.hasNext()) {
                EntitySelection entitySelection = (EntitySelection) selectionIter.next();
                // A config may name several entity types, one per selection.
                String entityType = entitySelection.getEntityType();
                Map filterMap = entitySelection.getFilterMap();
                // The filter map becomes the pattern predicate that matchAndCreateMetaObjects
                // merges with the scope IDs.
                PatternMatchPredicate predicate = new PatternMatchPredicate(filterMap);
                MCConfigMatch configMatch = new MCConfigMatch(mcConfig, entitySelection);
                configMatch.setEntitySelectionPredicate(predicate);

                // The list is re-sorted after every insert, so it is always in ascending rank
                // order when matchAndCreateMetaObjects reads it.
                List processorList = (List) _mcConfigByEntitySelectionMap.get(entityType);
                if (processorList == null) {
                    processorList = new ArrayList();
                    _mcConfigByEntitySelectionMap.put(entityType, processorList);
                }
                processorList.add(configMatch);
                Collections.sort(processorList);

                // entity query selection
                List queryList = mcConfig.getEntityQueryList();
                // Each selection gets its own MCQuerySelection objects for the same queries, each
                // pointing back to that selection's match.
                Iterator querIter = queryList.iterator();
                while (querIter.hasNext()) {
                    EntitySelection entityQuery = (EntitySelection) querIter.next();
                    String queryEntityType = entityQuery.getEntityType();
                    Map queryFilterMap = entityQuery.getFilterMap();
                    PatternMatchPredicate queryPredicate = new PatternMatchPredicate(queryFilterMap);
                    MCQuerySelection mcQuerySelection =
                            new MCQuerySelection(configMatch, queryEntityType, queryPredicate);
                    configMatch.addQuerySelection(mcQuerySelection);
                }
            }
        }
    }

    // supported metrics
    //    ResponseTime, VisitCount, Arrivals, Min, Max, SSQ
    //
    //    <error type="derived" className="className"/>
    //    <error type="explicit" className="className"/>
    //
    // context attributes
    //
    //    httpRequest, httpRequestAttributes, httpSessionAttributes
    private List createMetricControls(MCConfig mcConfig) {
        // Builds one MetricControl per instrument action of an MCConfig, covering the metrics,
        // events and traces sections. The action's context and entry-point flags apply to a
        // section only if that section defined something. Otherwise metrics fall back to reporting
        // in any context at any point, events stay unset, and trace events are taken anywhere.
        // Negative thresholds and limits are left unset.
        List metricControlList = new ArrayList();
        String displayName = mcConfig.getDisplayName();

        // make sure barrel through the agent contextual rules.
        // then barrel through metrics, events, and traces.
        Iterator actionIter = mcConfig.getActionList().iterator();
        while (actionIter.hasNext()) {
            InstrumentAction action = (InstrumentAction) actionIter.next();
            // One control per action; no control is shared between actions.
            MetricControl mc = new MetricControl();

            // agent rule / common actions
            String agentRule = action.getAgentRule();
            Log.info.msg("InstrumentationManager", displayName + " agent rule is: " + agentRule);

            // These five flags drive both the metrics and the events filters, but each only when
            // its section defined anything.
            boolean isContext = action.isContext();
            boolean isNotContext = action.isNoContext();
            boolean isEntryPoint = action.isEntryPoint();
            boolean isNotEntryPoint = action.isNotEntryPoint();
            boolean isContextual = action.isContextual();

            // configuration info
            Map configurationAttributes = action.getConfigurationAttributes();
            if (configurationAttributes != null) {
                // Configuration attributes travel to the agent unchanged under the 'propagation'
                // opaque key.
                mc.setOpaque("propagation", (Serializable) configurationAttributes);
            }

            // metrics
            List metrics = action.getMetrics();
            boolean hasMetrics = false;
            Iterator metricIter = metrics.iterator();
            while (metricIter.hasNext()) {
                MetricsDef metricDef = (MetricsDef) metricIter.next();
                String[] metricTypes = metricDef.getMetric();
                for (int i = 0; i < metricTypes.length; i++) {
                    String metricType = metricTypes[i];
                    if (metricType.equals("ResponseTime")) {
                        mc.metricResponseTime(true);
                    } else if (metricType.equals("VisitCount")) {
                        mc.metricVisitCount(true);
                    } else if (metricType.equals("Arrivals")) {
                        mc.metricArrivals(true);
                    } else if (metricType.equals("Min")) {
                        mc.metricResponseTimeMin(true);
                    } else if (metricType.equals("Max")) {
                        mc.metricResponseTimeMax(true);
                    } else if (metricType.equals("SSQ")) {
                        mc.metricResponseTimeSSQ(true);
                    } else {
                        Log.err
                                .msg("InstrumentationManager", "Unknown metric type: " + metricType);
                    }
                    // Set even for an unknown name, so an unrecognized metric still switches on
                    // the action's context filters.
                    hasMetrics = true;
                }

                // EXPLICIT and DERIVED Errors
                // <error type="derived" className="className"/>
                ErrorDef[] errorDefs = metricDef.getError();
                // Error classes also count as defined metrics, so an action with only error
                // classes still gets the context filters.
                for (int i = 0; i < errorDefs.length; i++) {
                    ErrorDef errorDef = errorDefs[i];
                    String className = errorDef.getClassName();
                    String errorType = errorDef.getType();
                    if (errorType.equals("derived")) {
                        mc.addDerivedError(className);
                    } else if (errorType.equals("explicit")) {
                        mc.addExplicitError(className);
                    } else {
                        Log.err.msg("InstrumentationManager", "Unknown error type: " + errorType);
                    }
                    hasMetrics = true;
                }

                // Thresholds
                // <threshold>2</threshold>
                // A negative threshold is ignored
                int threshold = metricDef.getThreshold();
                // A single response-time threshold becomes a one-element array: 2 gives {2}.
                if (threshold >= 0) {
                    int[] thresholds = new int[1];
                    thresholds[0] = threshold;
                    mc.metricResponseTimeThresholds(thresholds);
                    hasMetrics = true;
                }
            }
            // Example: with isContext and isEntryPoint true and isContextual false, the control
            // gets reportIfContext, reportIfEntryPoint and reportWithContext(false), while the
            // not-context and not-entry-point filters stay off.
            if (hasMetrics) {
                if (isContext) {
                    mc.reportIfContext(true);
                }
                if (isNotContext) {
                    mc.reportIfNoContext(true);
                }
                if (isEntryPoint) {
                    mc.reportIfEntryPoint(true);
                }
                if (isNotEntryPoint) {
                    mc.reportIfNotEntryPoint(true);
                }
                if (isContextual) {
                    mc.reportWithContext(true);
                } else {
                    mc.reportWithContext(false);
                }
            } else {
                // Fallback for an action that defines no metrics: report in any context and at any
                // point.
                mc.reportIfAnyContext(true);
                mc.reportIfAnyPoint(true);
            }

            // events
            //  <events>
            //    <error type="derived" className="java.lang.Exception"/>
            //    <error type="explicit" className="java.lang.Error"/>
            //  </events>
            List events = action.getEvents();
            boolean hasEvents = false;
            Iterator eventsIter = events.iterator();
            while (eventsIter.hasNext()) {
                EventsDef eventsDef = (EventsDef) eventsIter.next();
                ErrorDef[] errors = eventsDef.getError();
                for (int i = 0; i < errors.length; i++) {
                    ErrorDef error = errors[i];
                    String errorType = error.getType();
                    String className = error.getClassName();
                    if (errorType.equals("derived")) {
                        mc.eventAddDerivedError(className);
                    } else if (errorType.equals("explicit")) {
                        // Unknown event error types are ignored without a log line but still count
                        // as defined events.
                        mc.eventAddExplicitError(className);
                    }
                    hasEvents = true;
                }

                int threshold = eventsDef.getThreshold();
                if (threshold >= 0) {
                    int[] thresholds = new int[1];
                    thresholds[0] = threshold;
                    mc.eventResponseTimeThresholds(thresholds);
                    hasEvents = true;
                }
            }
            if (hasEvents) {
                if (isContext) {
                    mc.eventReportIfContext(true);
                }
                if (isNotContext) {
                    mc.eventReportIfNoContext(true);
                }
                if (isEntryPoint) {
                    mc.eventReportIfEntryPoint(true);
                }
                if (isNotEntryPoint) {
                    mc.eventReportIfNotEntryPoint(true);
                }
                if (isContextual) {
                    mc.eventReportWithContext(true);
                } else {
                    mc.eventReportWithContext(false);
                }
            }

            // traces
            //    <traces threshold stallThreshold stallReportingLimit threadCallDepthLimit
            //            transactionDepthLimit transactionBreadthLimit childPropagation>
            //
            //      The optional <start> element selects the context that starts a trace;
            //      without it, trace events are taken in any context and at any point.
            //      Negative limits are ignored.
            List traces = action.getTraces();
            boolean hasTraces = false;
            Iterator tracesIter = traces.iterator();
            while (tracesIter.hasNext()) {
                TracesDef tracesDef = (TracesDef) tracesIter.next();
                // Any traces element, even one with no settings, counts as traces and so prevents
                // the any-context fallback below.
                hasTraces = true;
                TraceStartDef traceStartDef = tracesDef.getTraceStartDef();
                // Each start flag that is set enables both trace start and trace events for that
                // case; each flag that is clear disables trace events for it.
                if (traceStartDef != null) {
                    if (traceStartDef.isContext()) {
                        mc.traceStartIfContext(true);
                        mc.traceEventIfContext(true);
                    } else {
                        // Example: a start definition with only isEntryPoint starts traces at
                        // entry points and takes trace events only there, since the other three
                        // event flags are set false.
                        mc.traceEventIfContext(false);
                    }
                    if (traceStartDef.isNoContext()) {
                        mc.traceStartIfNoContext(true);
                        mc.traceEventIfNoContext(true);
                    } else {
                        mc.traceEventIfNoContext(false);
                    }
                    if (traceStartDef.isEntryPoint()) {
                        mc.traceStartIfEntryPoint(true);
                        mc.traceEventIfEntryPoint(true);
                    } else {
                        mc.traceEventIfEntryPoint(false);
                    }
                    if (traceStartDef.isNotEntryPoint()) {
                        mc.traceStartIfNotEntryPoint(true);
                        mc.traceEventIfNotEntryPoint(true);
                    } else {
                        mc.traceEventIfNotEntryPoint(false);
                    }
                    // Context filters restrict trace starts; attribute filters restrict trace
                    // events.
                    if (traceStartDef.getContextFilterMap() != null && traceStartDef.getContextFilterMap().size() > 0) {
                        mc.traceStartIfContextMatch(new SimpleMapPredicate(traceStartDef.getContextFilterMap()));
                    }
                    if (traceStartDef.getAttributeFilterMap() != null && traceStartDef.getAttributeFilterMap().size() > 0) {
                        mc.traceEventIfContextMatch(new SimpleMapPredicate(traceStartDef.getAttributeFilterMap()));
                    }
                } else {
                    // A traces element without a start definition takes trace events anywhere but
                    // sets no start condition.
                    mc.traceEventIfAnyContext(true);
                    mc.traceEventIfAnyPoint(true);
                }

                // Process <errors>
                ErrorDef[] errors = tracesDef.getError();
                // Trace error classes go to their own report lists; unknown types are ignored.
                for (int i = 0; i < errors.length; i++) {
                    ErrorDef error = errors[i];
                    String errorType = error.getType();
                    String className = error.getClassName();
                    if (errorType.equals("derived")) {
                        mc.traceReportAddDerivedError(className);
                    } else if (errorType.equals("explicit")) {
                        mc.traceReportAddExplicitError(className);
                    }
                }

                // Process trace thresholds
                int threshold = tracesDef.getThreshold();
                if (threshold >= 0) {
                    mc.traceReportResponseTimeThreshold(threshold);
                }
                int stallThreshold = tracesDef.getStallThreshold();
                if (stallThreshold >= 0) {
                    mc.traceSetStallThresholdSeconds(stallThreshold);
                }
                int stallReportingLimit = tracesDef.getStallReportingLimit();
                if (stallReportingLimit >= 0) {
                    mc.traceSetStallReportingLimit(stallReportingLimit);
                }
                int threadCallDepthLimit = tracesDef.getThreadCallDepthLimit();
                if (threadCallDepthLimit >= 0) {
                    // The thread call depth limit sets the same trace depth that the MCC path sets
                    // from its recursive depth.
                    mc.traceSetDepth(threadCallDepthLimit);
                }
                int transactionDepthLimit = tracesDef.getTransactionDepthLimit();
                if (transactionDepthLimit >= 0) {
                    mc.traceSetTransactionDepthLimit(transactionDepthLimit);
                }
                int transactionBreadthLimit = tracesDef.getTransactionBreadthLimit();
                if (transactionBreadthLimit >= 0) {
                    mc.traceSetTransactionBreadthLimit(transactionBreadthLimit);
                }
                String childProp = tracesDef.getChildPropagation();
                // Child propagation names map to the MC_TRACE_FORWARD_ codes. A value matching none
                // of them leaves forwarding unset.
                if (TracesDef.CHILD_PROPAGATION_NONE.equals(childProp)) {
                    mc.traceSetForwarding(MetricControl.MC_TRACE_FORWARD_NONE);
                } else if (TracesDef.CHILD_PROPAGATION_FORCE.equals(childProp)) {
                    mc.traceSetForwarding(MetricControl.MC_TRACE_FORWARD_FORCE);
                } else if (TracesDef.CHILD_PROPAGATION_NO_CONTEXT.equals(childProp)) {
                    mc.traceSetForwarding(MetricControl.MC_TRACE_FORWARD_NOCONTEXT);
                } else if (TracesDef.CHILD_PROPAGATION_SUPPRESS.equals(childProp)) {
                    mc.traceSetForwarding(MetricControl.MC_TRACE_FORWARD_SUPPRESS);
                } else if (TracesDef.CHILD_PROPAGATION_RESET.equals(childProp)) {
                    mc.traceSetForwarding(MetricControl.MC_TRACE_FORWARD_RESET);
                }

                // Each non-null set names the request, request-attribute or session-attribute
                // values included with trace events.
                Set httpRequestContext = tracesDef.getHTTPRequestContext();
                if (httpRequestContext != null) {
                    mc.setAttributeConfiguration("httpRequest", httpRequestContext);
                }
                Set httpRequestAttributesContext = tracesDef.getHTTPRequestAttributesContext();
                if (httpRequestAttributesContext != null) {
                    mc.setAttributeConfiguration("httpRequestAttributes", httpRequestAttributesContext);
                }
                Set httpSessionAttributesContext = tracesDef.getHTTPSessionAttributesContext();
                if (httpSessionAttributesContext != null) {
                    mc.setAttributeConfiguration("httpSessionAttributes", httpSessionAttributesContext);
                }

                // Now, if there is a filter map in the trace set, then we need to set a match predicate
                if (tracesDef.getFilterMap() != null && tracesDef.getFilterMap().size() > 0) {
                    // The trace filter map restricts which trace events are recorded, separate
                    // from the start and attribute filters.
                    mc.traceEventIfMatch(new SimpleMapPredicate(tracesDef.getFilterMap()));
                }
            }
            if (!hasTraces) {
                mc.traceEventIfAnyContext(true);
                mc.traceEventIfAnyPoint(true);
            }

            metricControlList.add(mc);
        }
        return metricControlList;
    }

    /**
     * concreteMetrics receives every probe; idMap is the scope passed in by processEntityEvent.
     * The rule index must already be filled by loadMetadata, because with an empty index every
     * instrumentable is logged as having no processor.
     */
    private void matchAndCreateMetaObjects(Set concreteMetrics, Map idMap) {
        //
        //  Run through the j2ee instrumentable entities in the model, match them against
        //  the indexed instrumentation rules and create the meta objects for each match.
        //
        ManagedEntityGraph graph = _containingModel.getManagedEntityGraph();
        // Only entities inside the ID map's scope are matched: application, infrastructure and
        // resource for deployment descriptions, and cluster for portals.
        List j2eeContainers = getJ2eeInstrumentatibles(graph, idMap);
        Iterator instIter = j2eeContainers.iterator();
        while (instIter.hasNext()) {
            // Entries are handled as plain wrappers here and cast to the model wrapper only when
            // the entity itself is probed.
            ManagedEntityWrapper subjectEntityWrapper = (ManagedEntityWrapper) instIter.next();
            String entityType = subjectEntityWrapper.getManagedEntity().getType().getName();
            // Every rule in the list whose selection matches is applied, in rank order; a match
            // does not stop later rules.
            List processorList = (List) _mcConfigByEntitySelectionMap.get(entityType);
            if (processorList != null) {
                Iterator processorIter = processorList.iterator();
                while (processorIter.hasNext()) {
                    MCConfigMatch mcConfigMatch = (MCConfigMatch) processorIter.next();
                    // check entity map with cumulative selection values. Add values to cumulative
                    // selection  map.
                    Map targetMap = new HashMap(idMap);
                    // Rule values overwrite the scope IDs on shared keys. Example: scope
                    // {applicationID 'shop', resourceID 'R1'} plus selection {classID 'pkg.Cart'}
                    // give a predicate over all three keys.
                    targetMap.putAll(mcConfigMatch.getEntitySelectionPredicate().getPredicateMap());
                    PatternMatchPredicate targetPredicate = new PatternMatchPredicate(targetMap);
                    if (targetPredicate.matches(subjectEntityWrapper.getManagedEntity())) {
                        // A rule without queries probes the entity itself; a rule with queries
                        // probes its matching direct children instead and never the parent.
                        if (mcConfigMatch.getQuerySelections().size() == 0) {
                            String targetType = subjectEntityWrapper.getManagedEntity().getType().getName();
                            String metricPrefix = (String) _j2eeMetricsByEntityNameMap.get(targetType);
                            if (metricPrefix == null) {
                                Log.err.msg("InstrumentationManager",
                                        "Could not find metric prefix for: " + targetType);
                                // Without a prefix this rule is skipped for the entity and the
                                // next rule is tried.
                                continue;
                            }
                            ModelManagedEntityWrapper targetWrapper = (ModelManagedEntityWrapper) subjectEntityWrapper;
                            createGeneralMCCConfigCalleeMetaObject(
                                    targetWrapper.getManagedEntity(), metricPrefix, mcConfigMatch, concreteMetrics);
                        } else {
                            Iterator mcConfigMatchIter = mcConfigMatch.getQuerySelections().iterator();
                            while (mcConfigMatchIter.hasNext()) {
                                MCQuerySelection querySelection =
                                        (MCQuerySelection) mcConfigMatchIter.next();
                                String childType = querySelection.getEntityType();

                                // Direct children of the query's type that also match the
                                // cumulative selection plus the query predicate

                                List children = graph.getDirectChildren(subjectEntityWrapper, childType);
                                // A null child list skips the query, and an empty one creates
                                // nothing.
                                if (children != null) {
                                    String parentType =
                                            subjectEntityWrapper.getManagedEntity().getType().getName();
                                    // Children use the parent's metric prefix, not one looked up
                                    // for their own type.
                                    String metricPrefix = (String) _j2eeMetricsByEntityNameMap.get(parentType);
                                    if (metricPrefix == null) {
                                        Log.err.msg(
                                                "InstrumentationManager",
                                                "Could not find metric prefix for: " + parentType);
                                        // Skips to the next query of the same rule.
                                        continue;
                                    }
                                    Iterator childIter = children.iterator();
                                    while (childIter.hasNext()) {
                                        ModelManagedEntityWrapper childEntity =
                                                (ModelManagedEntityWrapper) childIter.next();
                                        // The child predicate is built from the scope IDs, then
                                        // the rule selection, then the query values, each later
                                        // map overriding the earlier ones.
                                        Map queryTargetMap = new HashMap(targetMap);
                                        queryTargetMap.putAll(
                                                querySelection.getQuerySelectionPredicate().getPredicateMap());
                                        PatternMatchPredicate queryTargetPredicate =
                                                new PatternMatchPredicate(queryTargetMap);
                                        if (queryTargetPredicate.matches(childEntity.getManagedEntity())) {
                                            // The match passed on is the query's own, which is the
                                            // configMatch that owns the query.
                                            createGeneralMCCConfigCalleeMetaObject(
                                                    childEntity.getManagedEntity(),
                                                    metricPrefix,
                                                    querySelection.getMCConficMatch(),
                                                    concreteMetrics);
                                        } else {
                                            // A non-matching child is only logged; its siblings
                                            // are still checked.
                                            Log.err.msg(
                                                    "InstrumentationManager",
                                                    "No rule match for: " + childEntity.getPropertyMap());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Instrumentables whose type has no indexed rule are logged and skipped.
                Log.err.msg("InstrumentationManager", "No processor for entityType: " + entityType);
            }
        }
    }

    /**
     * Creates the probes for one entity matched by an XML rule. For each internal class of the
     * entity's type, or else its own classID, and the resolved method name, it builds one
     * response-time and one visit-count metric with controls from the rule's config.
     */
    private void createGeneralMCCConfigCalleeMetaObject(ManagedEntity managedEntity,
                                                        String metricPrefix,
                                                        MCConfigMatch mcConfigMatch,
                                                        Set concreteMetrics) {
        String type = managedEntity.getType().getName();
        String methodID = managedEntity.getIDProperty("methodID");
        String classID = managedEntity.getIDProperty("classID");
        String applicationID = managedEntity.getIDProperty("applicationID");

        if(_trace) {
            Log.info.msg("InstrumentationManager","MethodName: " + methodID + " type: " + type );
        }

        // Table values are either a class list or a single class name; a missing entry falls back
        // to the entity's classID.
        Object result = _internalClassesByEntityTypeMap.get(type);
        List classNameList = null;
        if(result instanceof List) {
            classNameList = (List)result;
        } else {
            String className = (String)_internalClassesByEntityTypeMap.get(type);
            if(className == null) {
                className = classID;
            }

            classNameList = new ArrayList();
            classNameList.add(className);
        }

        // Without a method table entry the entity's methodID is used; an entry without a leading
        // '@' is used unchanged as the method name.
        String methodName = (String)_internalMethodsByEntityTypeMap.get(type);
        if(methodName != null) {
            // A leading '@' names the ID properties holding the method name; '%' separates several keys
            if(methodName.startsWith("@")) {
                String methodValue = null;
                String keyName = methodName.substring(1,methodName.length());
                if(keyName.indexOf("%") != -1) {
                    // Example: '@portalID%treeElementID' with portalID 'p1' and treeElementID
                    // 'home#news' yields 'p1.home#news', and the replace below makes it
                    // 'p1.home.news'. If the first lookup is null, the next key's value takes its
                    // place, since methodValue is still null on that pass.
                    String[] allKeys = keyName.split("%");
                    for(int i=0; i<allKeys.length; i++) {
                        if(methodValue == null) {
                            methodValue = managedEntity.getIDProperty(allKeys[i]);
                        } else {
                            methodValue = methodValue + "." + managedEntity.getIDProperty(allKeys[i]);
                        }
                    }
                } else {
                    methodValue = managedEntity.getIDProperty(keyName);
                }

                if(methodValue == null) {
                    Log.err.msg("InstrumentationManager","Key: " + keyName + " not contained in ManagedEntity: " + managedEntity.getPropertyMap());
                    // Nothing is created for the entity when its method name cannot be resolved.
                    return;
                }
                methodName = methodValue.replace('#','.');
            }
        } else {
            methodName = methodID;
        }

        for(Iterator classIter = classNameList.iterator(); classIter.hasNext(); ) {
            String className = (String)classIter.next();
            // Example: class 'pkg.Cart' and method 'checkout' give 'pkg.Cart#checkout'; a
            // two-class list gives two callees and four metrics.
            String calleeSpec = className  + '#' + methodName;

            if(_trace) {
                Log.info.msg("InstrumentationManager","calleeSpec: " + calleeSpec );
            }

            for(int i=0; i<CONCRETE_TYPES.length; i++) {
                String concreteType = CONCRETE_TYPES[i];
                String abstractType = metricPrefix + METRIC_SUFFIXES[i];

                MetaObject concreteMetric = Repository.getInstance().createMetaObject("",
                                                                                      concreteType,
                                                                                      abstractType,
                                                                                      _containingModel);

                concreteMetric.addProperty("application", applicationID);
                concreteMetric.addProperty("callee", calleeSpec);
                concreteMetric.addProperty("type", "probepoint");

                // Five topology keys are removed so that the metric is identified by the entity
                // itself.
                Map idMap = new HashMap(managedEntity.getPropertyMap());

                idMap.remove("elementID");
                idMap.remove("containerID");
                idMap.remove("nodeID");
                idMap.remove("clusterID");
                idMap.remove("containerTypeID");
                concreteMetric.setManagedEntityProperties(idMap);


                // Built inside the loop, so each metric gets its own fresh controls rather than
                // shared ones.
                List metricControls = createMetricControls(mcConfigMatch.getMCCOnfig());

                for(Iterator mcIter = metricControls.iterator(); mcIter.hasNext(); ) {
                    MetricControl mc = (MetricControl)mcIter.next();
                    concreteMetric.addMetricControl(mc);

                    if(_trace) {
                        Log.info.msg("InstrumentationManager","MetricControl: " + mc.toString() );
                    }
                }


                if(_trace) {
                    ManagedEntity.dumpIDMap("InstrumentationManager",concreteMetric.getManagedEntityProperties());
                }

                concreteMetrics.add(concreteMetric);
            }
        }
    }

    /**
     * Ties one entity selection of an MCConfig to its match predicate and its child queries.
     * Ordering is by selection rank, lowest first.
     */
    private static class MCConfigMatch implements Comparable {
        private MCConfig _mcConfig;
        private EntitySelection _entitySelection;
        private PatternMatchPredicate _entitySelectionPredicate;
        private List _querySelectionList = new ArrayList();

        MCConfigMatch(MCConfig mcConfig, EntitySelection entitySelection) {
            _mcConfig = mcConfig;
            _entitySelection = entitySelection;
        }

        MCConfig getMCCOnfig() {
            return _mcConfig;
        }

        void setEntitySelectionPredicate(PatternMatchPredicate predicate) {
            _entitySelectionPredicate = predicate;
        }

        PatternMatchPredicate getEntitySelectionPredicate() {
            return _entitySelectionPredicate;
        }

        void addQuerySelection(MCQuerySelection querySelection) {
            _querySelectionList.add(querySelection);
        }

        List getQuerySelections() {
            return _querySelectionList;
        }

        public EntitySelection getEntitySelection() {
            return _entitySelection;
        }

        /**
         * Ascending by rank: rank 1 sorts before rank 5 because 1 minus 5 is negative.
         */
        public int compareTo(Object obj) {
            MCConfigMatch otherMCConfigMatch = (MCConfigMatch)obj;
            EntitySelection otherEntitySelection = otherMCConfigMatch.getEntitySelection();
            return (int)(_entitySelection.getRank() - otherEntitySelection.getRank());
        }


    }

	// per OperationSpec key: map of entity ID map to its set of concrete metrics
	private Map _metricsMapByApplicationMap = new HashMap();

    /**
     * Metric name sets for the five levels named in metricsSetStrings. createMCCMetricControls
     * picks one by level name; 'range', for example, is index 2 and selects ResponseTime,
     * VisitCount, Min and Max.
     */
    private static final String[] entryPointBasiclineMetrics = {"ResponseTime", "VisitCount"};
    private static final String[] entryPointBasicMetrics = {"ResponseTime", "VisitCount", "Arrivals"};
    private static final String[] entryPointRangeMetrics = {"ResponseTime", "VisitCount", "Arrivals", "Min", "Max"};
    private static final String[] allRangeMetrics =
            {"ResponseTime", "VisitCount", "Arrivals", "Min", "Max", "SSQ"};
    private static final String[] calleePointRangeMetrics =
            {"ResponseTime", "VisitCount", "Min", "Max"};

    /**
     * Row 0 of metricSets, used for the first rule of an MCC document.
     */
    private static final String[][] entryPointMetrics = new String[][]{entryPointBasiclineMetrics,
                                                                       entryPointBasicMetrics, calleePointRangeMetrics,
                                                                       entryPointRangeMetrics,
                                                                       allRangeMetrics};

    /**
     * Row 1 of metricSets, used for the second rule. It lists the same arrays in the same order as
     * entryPointMetrics, so both rules get the same metrics for a given level.
     */
    private static final String[][] calleePointMetrics = new String[][]{entryPointBasiclineMetrics,
                                                                        entryPointBasicMetrics,
                                                                        calleePointRangeMetrics,
                                                                        entryPointRangeMetrics,
                                                                        allRangeMetrics};

    private static final String[][][] metricSets = new String[][][]{entryPointMetrics, calleePointMetrics};

    /**
     * Level names in the same order as the inner arrays; the position of a rule's metric level
     * here is the index into them.
     */
    private static final String[] metricsSetStrings =
        new String[]{"basic", "basic with arrivals", "range", "range with arrivals", "all"};

    static {

        // Both container types and their method types map to the same prefix, so a rule or MCC
        // event on either resolves. The MCC and request paths look up whatever type the entity
        // has, so entries here also cover types the graph-walk lists never collect.
        _j2eeMetricsByEntityNameMap.put("J2EE.Component.EJB.Session.Instrumentable",
                "Metric.J2EE.Component.EJB.Instrumentable.Method");
        _j2eeMetricsByEntityNameMap.put("J2EE.Component.EJB.Instrumentable.Method",
                "Metric.J2EE.Component.EJB.Instrumentable.Method");
        _j2eeMetricsByEntityNameMap.put("Spring.Bean.Instrumentable.Method", "Metric.Spring.Bean.Instrumentable.Method");
        _j2eeMetricsByEntityNameMap.put("J2EE.Component.EJB.Entity.Instrumentable",
                "Metric.J2EE.Component.EJB.Instrumentable.Method");

        _j2eeMetricsByEntityNameMap.put("J2EE.Component.EJB.Session.Home.Instrumentable",
                "Metric.J2EE.Component.EJB.Instrumentable.Method");
        _j2eeMetricsByEntityNameMap.put("J2EE.Component.EJB.Entity.Home.Instrumentable",
                "Metric.J2EE.Component.EJB.Instrumentable.Method");
        _j2eeMetricsByEntityNameMap.put("J2EE.Component.EJB.Session.LocalHome.Instrumentable",
                "Metric.J2EE.Component.EJB.Instrumentable.Method");
        _j2eeMetricsByEntityNameMap.put("J2EE.Component.EJB.Entity.LocalHome.Instrumentable",
                "Metric.J2EE.Component.EJB.Instrumentable.Method");

        _j2eeMetricsByEntityNameMap.put("J2EE.Component.EJB.Home.Stub.Instrumentable",
                "Metric.J2EE.Component.EJB.Instrumentable.Method");
        _j2eeMetricsByEntityNameMap.put("J2EE.Component.EJB.LocalHome.Stub.Instrumentable",
                "Metric.J2EE.Component.EJB.Instrumentable.Method");

        _j2eeMetricsByEntityNameMap.put("J2EE.Component.EJB.MessageDriven.Instrumentable",
                "Metric.J2EE.Component.EJB.Instrumentable.Method");

        _j2eeMetricsByEntityNameMap.put("J2EE.Component.EJB.Session.Instrumentable.Super",
                "Metric.J2EE.Component.EJB.Instrumentable.Method");
        _j2eeMetricsByEntityNameMap.put("J2EE.Component.EJB.Entity.Instrumentable.Super",
                "Metric.J2EE.Component.EJB.Instrumentable.Method");

        _j2eeMetricsByEntityNameMap.put("J2EE.Component.WebApp.Servlet.Instrumentable",
                "Metric.J2EE.Component.WebApp.Instrumentable.Method");
        _j2eeMetricsByEntityNameMap.put("J2EE.Component.WebApp.Instrumentable.Method",
                "Metric.J2EE.Component.WebApp.Instrumentable.Method");
        _j2eeMetricsByEntityNameMap.put("J2EE.Component.WebApp.Servlet.Instrumentable.Super",
                "Metric.J2EE.Component.WebApp.Instrumentable.Method");

        _j2eeMetricsByEntityNameMap.put("J2EE.Component.WebApp.Portlet.Instrumentable",
                "Metric.J2EE.Component.WebApp.Portlet.Instrumentable.Method");
        _j2eeMetricsByEntityNameMap.put("J2EE.Component.WebApp.Portlet.Instrumentable.Method",
                "Metric.J2EE.Component.WebApp.Portlet.Instrumentable.Method");
        _j2eeMetricsByEntityNameMap.put("J2EE.Component.WebApp.Portlet.Instrumentable.Super",
                "Metric.J2EE.Component.WebApp.Portlet.Instrumentable.Method");

        _j2eeMetricsByEntityNameMap.put("J2EE.Component.WebApp.Filter.Instrumentable",
                "Metric.J2EE.Component.WebApp.Filter.Instrumentable.Method");
        _j2eeMetricsByEntityNameMap.put("J2EE.Component.WebApp.Filter.Instrumentable.Method",
                "Metric.J2EE.Component.WebApp.Filter.Instrumentable.Method");

        _j2eeMetricsByEntityNameMap.put("Apache.Struts.Action.Instrumentable",
                "Metric.Apache.Struts.Action.Instrumentable.Method");

        _j2eeMetricsByEntityNameMap.put("Apache.Struts.Action.Instrumentable.Method",
                "Metric.Apache.Struts.Action.Instrumentable.Method");

        _j2eeMetricsByEntityNameMap.put("Apache.Struts.Action.Instrumentable.Super",
                "Metric.Apache.Struts.Action.Instrumentable.Method");

        _j2eeMetricsByEntityNameMap.put("WebService.PortComponent", "Metric.J2EE.WebService.PortComponent.Method");
        _j2eeMetricsByEntityNameMap.put("WebService.PortComponent.Method",
                "Metric.J2EE.WebService.PortComponent.Method");
        _j2eeMetricsByEntityNameMap.put("WebService.Reference", "Metric.J2EE.WebService.PortComponent.Method");

        _j2eeMetricsByEntityNameMap.put("Beehive.Control.Container.JPF",
                "Metric.J2EE.Beehive.PageFlowController.Action");
        _j2eeMetricsByEntityNameMap.put("Beehive.Control.Container.JPF.Action",
                "Metric.J2EE.Beehive.PageFlowController.Action");

        _j2eeMetricsByEntityNameMap.put("BEA.Control.Container.JPD", "Metric.J2EE.ProcessNode");
        _j2eeMetricsByEntityNameMap.put("BEA.ProcessNode", "Metric.J2EE.ProcessNode");

        _j2eeMetricsByEntityNameMap.put("BEA.Control.Container.JWS", "Metric.BEA.Control.Container.PublicOperation");
        _j2eeMetricsByEntityNameMap.put("BEA.Control.Container.JPF", "Metric.J2EE.BEA.PageFlowController.Action");
        _j2eeMetricsByEntityNameMap.put("BEA.Control.Container.JPF.Action",
                "Metric.J2EE.BEA.PageFlowController.Action");
        _j2eeMetricsByEntityNameMap.put("BEA.Control.Container.JPF.Exception",
                "Metric.J2EE.BEA.PageFlowController.Exception");

        // Portal prefixes used when XML rules or MCC events target portal entities; the hard-coded
        // portal path names its abstract types directly.
        _j2eeMetricsByEntityNameMap.put("BEA.Portal", "Metric.BEA.Portal");
        _j2eeMetricsByEntityNameMap.put("BEA.PortalDesktop", "Metric.BEA.PortalDesktop");
        _j2eeMetricsByEntityNameMap.put("BEA.PortalBook", "Metric.BEA.PortalBook");
        _j2eeMetricsByEntityNameMap.put("BEA.PortalPage", "Metric.BEA.PortalPage");
        _j2eeMetricsByEntityNameMap.put("BEA.PortalPortlet", "Metric.BEA.PortalPortlet");
        _j2eeMetricsByEntityNameMap.put("BEA.PortalHeader", "Metric.BEA.PortalHeader");
        _j2eeMetricsByEntityNameMap.put("BEA.PortalFooter", "Metric.BEA.PortalFooter");

        _j2eeMetricsByEntityNameMap.put("IBM.Portal", "Metric.IBM.Portal");
        _j2eeMetricsByEntityNameMap.put("IBM.VirtualPortal", "Metric.IBM.VirtualPortal");
        _j2eeMetricsByEntityNameMap.put("IBM.PortalLabel", "Metric.IBM.PortalLabel");
        _j2eeMetricsByEntityNameMap.put("IBM.PortalPage", "Metric.IBM.PortalPage");
        _j2eeMetricsByEntityNameMap.put("IBM.PortalHeader", "Metric.IBM.PortalHeader");
        _j2eeMetricsByEntityNameMap.put("IBM.PortalFooter", "Metric.IBM.PortalFooter");
        _j2eeMetricsByEntityNameMap.put("IBM.PortalPortlet", "Metric.IBM.PortalPortlet");

        _j2eeMetricsByEntityNameMap.put("J2EE.CustomEntity.Instrumentable",
                "Metric.J2EE.CustomEntity.Instrumentable.Method");
        _j2eeMetricsByEntityNameMap.put("J2EE.CustomEntity.Instrumentable.Method",
                "Metric.J2EE.CustomEntity.Instrumentable.Method");

        _j2eeMetricsByEntityNameMap.put("BPEL.ProcessNode", "Metric.BPEL");
        _j2eeMetricsByEntityNameMap.put("Java.Instrumentable", "Metric.Java.Instrumentable.Method");
        _j2eeMetricsByEntityNameMap.put("Java.Instrumentable.Method", "Metric.Java.Instrumentable.Method");

        _j2eeMetricsByEntityNameMap.put("WSIF.JCA.Adapter", "Metric.WSIF.Adapter.Method");
        _j2eeMetricsByEntityNameMap.put("WSIF.JAVA.Adapter", "Metric.WSIF.Adapter.Method");
        _j2eeMetricsByEntityNameMap.put("WSIF.EJB.Adapter", "Metric.WSIF.Adapter.Method");
        _j2eeMetricsByEntityNameMap.put("WSIF.Adapter.Method", "Metric.WSIF.Adapter.Method");

        _j2eeMetricsByEntityNameMap.put("ESB.BusinessService", "Metric.ESB.Service.Operation");
        _j2eeMetricsByEntityNameMap.put("ESB.BusinessService.Operation", "Metric.ESB.Service.Operation");

        _j2eeMetricsByEntityNameMap.put("J2EE.JSF.ManagedBean.Instrumentable",
                "Metric.J2EE.JSF.ManagedBean.Instrumentable.Method");
        _j2eeMetricsByEntityNameMap.put("J2EE.JSF.ManagedBean.Instrumentable.Method",
                "Metric.J2EE.JSF.ManagedBean.Instrumentable.Method");

        _j2eeMetricsByEntityNameMap.put("OSB.BusinessService", "Metric.OSB.BusinessService");
        _j2eeMetricsByEntityNameMap.put("OSB.ProxyService", "Metric.OSB.ProxyService");
        _j2eeMetricsByEntityNameMap.put("OSB.ProxyService.Node", "Metric.OSB.ProxyService.Node");

        _j2eeMetricsByEntityNameMap.put("ADF.Taskflow.MethodCall", "Metric.ADF.Taskflow.MethodCall");
        _j2eeMetricsByEntityNameMap.put("ADF.Taskflow.Router", "Metric.ADF.Taskflow.Router");
        _j2eeMetricsByEntityNameMap.put("ADF.Taskflow.UrlView", "Metric.ADF.Taskflow.UrlView");
        _j2eeMetricsByEntityNameMap.put("ADF.Taskflow.Call", "Metric.ADF.Taskflow.Call");
        _j2eeMetricsByEntityNameMap.put("ADF.Taskflow.View", "Metric.ADF.Taskflow.View");

        _j2eeMetricsByEntityNameMap.put("ADF.Page.Portlet", "Metric.ADF.Page.Portlet");

        _j2eeMetricsByEntityNameMap.put("Oracle.SCA.Component.Mediator", "Metric.Oracle.SCA.Component.Mediator.Operation");
        _j2eeMetricsByEntityNameMap.put("Oracle.SCA.Component.Mediator.Operation",
                "Metric.Oracle.SCA.Component.Mediator.Operation");
        _j2eeMetricsByEntityNameMap.put("Oracle.SCA.Component.Decision", "Metric.Oracle.SCA.Component.Decision");
        _j2eeMetricsByEntityNameMap.put("Oracle.SCA.Component.Workflow", "Metric.Oracle.SCA.Component.Workflow");
        _j2eeMetricsByEntityNameMap.put("Oracle.SCA.Service", "Metric.Oracle.SCA.Service");
        _j2eeMetricsByEntityNameMap.put("Oracle.SCA.Reference", "Metric.Oracle.SCA.Reference");

        _j2eeMetricsByEntityNameMap.put("ADF.BC.AppModule", "Metric.ADF.BC.AppModule.Method");
        _j2eeMetricsByEntityNameMap.put("ADF.BC.AppModule.Method", "Metric.ADF.BC.AppModule.Method");

    }

    static {
        // WLS Portal: a leading '+' marks an entry whose internal classes are included as well

        _internalClassesByEntityTypeMap = new HashMap();
        // Values are either one class name or a List of names, and every reader checks for a List
        // first. Each listed class yields its own callee and its own metric pair.
        _internalClassesByEntityTypeMap.put("BEA.Portal", "+com.bea.netuix.servlets.manager.UIServlet");

        // One list instance is shared by six BEA portal types, so a change to it affects all six.
        List beaDesktops = new ArrayList();
        beaDesktops.add("com.bea.wsrp.consumer.controls.ProxyPortlet");
        beaDesktops.add("+com.bea.netuix.nf.Renderer");
        _internalClassesByEntityTypeMap.put("BEA.PortalDesktop", beaDesktops);
        _internalClassesByEntityTypeMap.put("BEA.PortalBook", beaDesktops);
        _internalClassesByEntityTypeMap.put("BEA.PortalPage", beaDesktops);
        _internalClassesByEntityTypeMap.put("BEA.PortalPortlet", beaDesktops);
        _internalClassesByEntityTypeMap.put("BEA.PortalHeader", beaDesktops);
        _internalClassesByEntityTypeMap.put("BEA.PortalFooter", beaDesktops);

        // IBM Portal:
        _internalClassesByEntityTypeMap.put("IBM.Portal", "com.ibm.wps.engine.Servlet");

        List ibmPortalDesktops = new ArrayList();
        ibmPortalDesktops.add("+com.ibm._jsp._Default");
        ibmPortalDesktops.add("+org.apache.jsp._Default");
        _internalClassesByEntityTypeMap.put("IBM.VirtualPortal", ibmPortalDesktops);

        List ibmPortalLablels = new ArrayList();
        ibmPortalLablels.add("com.ibm._jsp._Default");
        ibmPortalLablels.add("org.apache.jsp._Default");
        _internalClassesByEntityTypeMap.put("IBM.PortalLabel", ibmPortalLablels);

        List ibmPortalPages = new ArrayList();
        ibmPortalPages.add("+com.ibm.wps.composition.elements.Component");
        ibmPortalPages.add("org.apache.jsp._Default");
        ibmPortalPages.add("com.ibm._jsp._Default");
        _internalClassesByEntityTypeMap.put("IBM.PortalPage", ibmPortalPages);

        List ibmPortalHeaders = new ArrayList();
        ibmPortalHeaders.add("com.ibm._jsp._Default");
        ibmPortalHeaders.add("org.apache.jsp._Default");
        _internalClassesByEntityTypeMap.put("IBM.PortalHeader", ibmPortalHeaders);
        _internalClassesByEntityTypeMap.put("IBM.PortalFooter", "+com.ibm.wps.composition.elements.Component");

        _internalClassesByEntityTypeMap.put("IBM.PortalPortlet", "+com.ibm.wps.composition.elements.Component");

    }

    static {

        // A value starting with '@' names the ID properties read from the entity, with '%' joining
        // several. The result fills the method part of the callee spec.
        _internalMethodsByEntityTypeMap = new HashMap();
        // BEA.Portal and every IBM type use the tree path alone; the other BEA portal types put
        // portalID in front of it.
        _internalMethodsByEntityTypeMap.put("BEA.Portal", "@treeElementID");
        _internalMethodsByEntityTypeMap.put("BEA.PortalDesktop", "@portalID%treeElementID");
        _internalMethodsByEntityTypeMap.put("BEA.PortalBook", "@portalID%treeElementID");
        _internalMethodsByEntityTypeMap.put("BEA.PortalPage", "@portalID%treeElementID");
        _internalMethodsByEntityTypeMap.put("BEA.PortalPortlet", "@portalID%treeElementID");
        _internalMethodsByEntityTypeMap.put("BEA.PortalHeader", "@portalID%treeElementID");
        _internalMethodsByEntityTypeMap.put("BEA.PortalFooter", "@portalID%treeElementID");

        _internalMethodsByEntityTypeMap.put("IBM.Portal", "@treeElementID");
        _internalMethodsByEntityTypeMap.put("IBM.VirtualPortal", "@treeElementID");
        _internalMethodsByEntityTypeMap.put("IBM.PortalLabel", "@treeElementID");
        _internalMethodsByEntityTypeMap.put("IBM.PortalPage", "@treeElementID");
        _internalMethodsByEntityTypeMap.put("IBM.PortalHeader", "@treeElementID");
        _internalMethodsByEntityTypeMap.put("IBM.PortalFooter", "@treeElementID");
        _internalMethodsByEntityTypeMap.put("IBM.PortalPortlet", "@treeElementID");

    }

    static {
        // Used only as a membership test: collectApplicationSpecificJMXMetrics keeps a generated
        // metric when its type name is in this set.
        _applicationMetrics = new HashSet();

        _applicationMetrics.add("Metric.J2EE.WebApplication.OpenSessionsCurrentCount");
        _applicationMetrics.add("Metric.J2EE.WebApplication.OpenSessionsTotalCount");
        _applicationMetrics.add("Metric.J2EE.WebApplication.OpenSessionsHighCount");

        _applicationMetrics.add("Metric.J2EE.Servlet.ExecutionTimeAverage"); // Servlet
        _applicationMetrics.add("Metric.J2EE.Servlet.ExecutionTimeTotal"); // Servlet
        _applicationMetrics.add("Metric.J2EE.Servlet.ExecutionTimeHigh"); // Servlet
        _applicationMetrics.add("Metric.J2EE.Servlet.ExecutionTimeLow"); // Servlet
        _applicationMetrics.add("Metric.J2EE.Servlet.InvocationTotalCount"); // Servlet

        _applicationMetrics.add("Metric.J2EE.EJB.Stateless.Pool.InUseCount"); // EJB
        _applicationMetrics.add("Metric.J2EE.EJB.Stateless.Pool.IdleCount"); // EJB
        _applicationMetrics.add("Metric.J2EE.EJB.Stateless.Pool.TimeoutTotalCount"); // EJB
        _applicationMetrics.add("Metric.J2EE.EJB.Stateless.Pool.WaiterTotalCount"); // EJB

        _applicationMetrics.add("Metric.J2EE.EJB.Stateless.Transaction.CommittedTotalCount"); // EJB
        _applicationMetrics.add("Metric.J2EE.EJB.Stateless.Transaction.RolledBackTotalCount"); // EJB
        _applicationMetrics.add("Metric.J2EE.EJB.Stateless.Transaction.TimedOutTotalCount"); // EJB

        // Stateful
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Transaction.CommittedTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Transaction.RolledBackTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Transaction.TimedOutTotalCount");

        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Cache.ActivationCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Cache.AccessCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Cache.BeansCurrentCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Cache.HitCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Cache.PassivationCount");

        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Locking.EntriesCurrentCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Locking.LockManagerAccessCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Locking.TimeoutTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Locking.WaiterTotalCount");

        // Message Driven
        _applicationMetrics.add("Metric.J2EE.EJB.MessageDriven.Transaction.CommittedTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.MessageDriven.Transaction.RolledBackTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.MessageDriven.Transaction.TimedOutTotalCount");

        _applicationMetrics.add("Metric.J2EE.EJB.MessageDriven.Pool.InUseCount");
        _applicationMetrics.add("Metric.J2EE.EJB.MessageDriven.Pool.IdleCount");
        _applicationMetrics.add("Metric.J2EE.EJB.MessageDriven.Pool.TimeoutTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.MessageDriven.Pool.WaiterTotalCount");

        // Entity Bean
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Transaction.CommittedTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Transaction.RolledBackTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Transaction.TimedOutTotalCount");

        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Cache.ActivationCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Cache.AccessCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Cache.BeansCurrentCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Cache.HitCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Cache.PassivationCount");

        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Locking.EntriesCurrentCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Locking.LockManagerAccessCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Locking.TimeoutTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Locking.WaiterTotalCount");

        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Pool.InUseCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Pool.IdleCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Pool.TimeoutTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Pool.WaiterTotalCount");

        _applicationMetrics.add("Metric.J2EE.WebApplication.OpenSessionsCurrentCount");
        _applicationMetrics.add("Metric.J2EE.WebApplication.OpenSessionsTotalCount");
        _applicationMetrics.add("Metric.J2EE.WebApplication.OpenSessionsHighCount");

        _applicationMetrics.add("Metric.J2EE.Servlet.ExecutionTimeAverage"); // Servlet
        _applicationMetrics.add("Metric.J2EE.Servlet.ExecutionTimeTotal"); // Servlet
        _applicationMetrics.add("Metric.J2EE.Servlet.ExecutionTimeHigh"); // Servlet
        _applicationMetrics.add("Metric.J2EE.Servlet.ExecutionTimeLow"); // Servlet
        _applicationMetrics.add("Metric.J2EE.Servlet.InvocationTotalCount"); // Servlet

        _applicationMetrics.add("Metric.J2EE.EJB.Stateless.Pool.InUseCount"); // EJB
        _applicationMetrics.add("Metric.J2EE.EJB.Stateless.Pool.IdleCount"); // EJB
        _applicationMetrics.add("Metric.J2EE.EJB.Stateless.Pool.TimeoutTotalCount"); // EJB
        _applicationMetrics.add("Metric.J2EE.EJB.Stateless.Pool.WaiterTotalCount"); // EJB

        _applicationMetrics.add("Metric.J2EE.EJB.Stateless.Transaction.CommittedTotalCount"); // EJB
        _applicationMetrics.add("Metric.J2EE.EJB.Stateless.Transaction.RolledBackTotalCount"); // EJB
        _applicationMetrics.add("Metric.J2EE.EJB.Stateless.Transaction.TimedOutTotalCount"); // EJB

        // Stateful
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Transaction.CommittedTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Transaction.RolledBackTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Transaction.TimedOutTotalCount");

        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Cache.ActivationCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Cache.AccessCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Cache.BeansCurrentCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Cache.HitCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Cache.PassivationCount");

        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Locking.EntriesCurrentCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Locking.LockManagerAccessCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Locking.TimeoutTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Stateful.Locking.WaiterTotalCount");

        // Message Driven
        _applicationMetrics.add("Metric.J2EE.EJB.MessageDriven.Transaction.CommittedTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.MessageDriven.Transaction.RolledBackTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.MessageDriven.Transaction.TimedOutTotalCount");

        _applicationMetrics.add("Metric.J2EE.EJB.MessageDriven.Pool.InUseCount");
        _applicationMetrics.add("Metric.J2EE.EJB.MessageDriven.Pool.IdleCount");
        _applicationMetrics.add("Metric.J2EE.EJB.MessageDriven.Pool.TimeoutTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.MessageDriven.Pool.WaiterTotalCount");

        // Entity Bean
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Transaction.CommittedTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Transaction.RolledBackTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Transaction.TimedOutTotalCount");

        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Cache.ActivationCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Cache.AccessCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Cache.BeansCurrentCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Cache.HitCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Cache.PassivationCount");

        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Locking.EntriesCurrentCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Locking.LockManagerAccessCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Locking.TimeoutTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Locking.WaiterTotalCount");

        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Pool.InUseCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Pool.IdleCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Pool.TimeoutTotalCount");
        _applicationMetrics.add("Metric.J2EE.EJB.Entity.Pool.WaiterTotalCount");
    }

	
	/**
	 * Process a single EMCEvent.
	 *
	 * @param event the EMCEvent
	 * @param opSpecKeySet collects the OperationSpec key of the event
	 */
	private void processEMCEvent(EMCEvent event, Set opSpecKeySet) {
		// Updates the cached metric set of the event's entity under its application key: a create
		// builds a fresh set and a delete drops the set. Nothing is sent here; the caller sends
		// once per key after the whole batch.
		MCCMetaData mccMetadata = (MCCMetaData)event.getEMCMetaData();
		int eventType = event.getEvent();
		ManagedEntity subjectEntity = event.getManagedEntity();
		Map targetIDMap = subjectEntity.getPropertyMap();
		String type = subjectEntity.getType().getName();
		// Example: resourceID 'R1' and applicationID 'shop' with no portalID give 'R1:App:shop'.
		// Every entity of that application on that resource shares one metrics map and one spec.
		String key = computeOpSpecAppSpecificKey(targetIDMap);
		// Created on first use and kept even when it becomes empty, so processEntityEMCEvents
		// always finds a map for a key it touched.
		Map metricsMap = (Map)_metricsMapByApplicationMap.get(key);
		if (metricsMap == null) {
			metricsMap = new HashMap();
			_metricsMapByApplicationMap.put(key, metricsMap);
		}

		switch(eventType) {
			case EMCEvent.EVENT_CREATE:
				if (_trace) {
					Debug.info.msg("InstrumentationManager","processEMCEvent Add event for entityType: " + type);
				}

				// Keyed by the entity's property map; under the Map contract equal ID properties
				// find the earlier set, which is replaced rather than merged.
				Set concreteMetrics = (Set)metricsMap.remove(targetIDMap);
				if (concreteMetrics != null) {
					if (_trace) {
					    Log.err.msg("InstrumentationManager",
							"processEMCEvent metaobject already present for entity: " + targetIDMap);
					}
				}
				// A fresh set is built even when one was present, so repeated create events do not
				// accumulate metrics.
				concreteMetrics = new HashSet();
				// The entity's type decides the callee form: class-level for custom
				// instrumentables, class plus method for all others.
				createGeneralMCCCalleeMetaObject(subjectEntity, mccMetadata, concreteMetrics);
				// Stored under the same property map used for removal, so a later delete for an
				// entity with equal IDs finds it.
				metricsMap.put(targetIDMap, concreteMetrics);
				break;
			case EMCEvent.EVENT_DELETE:
				if (_trace) {
					Debug.info.msg("InstrumentationManager","processEMCEvent Delete event for entityType: " + type);
				}

				// A delete only drops the entity's set. The resend then carries the remaining
				// entities, or an empty set that withdraws the spec.
				concreteMetrics = (Set)metricsMap.remove(targetIDMap);
				if (concreteMetrics == null) {
					if (_trace) {
					    Log.err.msg("InstrumentationManager",
							"processEMCEvent metaobject already present for entity: " + targetIDMap);
					}
				}
				break;
			// Other event types change nothing but still mark the key for resending.
			default:
				break;
		}
		// Every processed event marks its key, whatever the event type.
		opSpecKeySet.add(key);
	}

	/**
	 * Builds the per-application key: portal entities are grouped by portalID, all others by
	 * applicationID, both under resourceID. Example: resource 'R1' and portal 'p1' give
	 * 'R1:Portal:p1'; with neither portalID nor applicationID the result is 'R1:App:null'.
	 */
	private String computeOpSpecAppSpecificKey(Map idMap) {
		String resourceID = (String)idMap.get("resourceID");
		String portalID = (String)idMap.get("portalID");
		String applicationID = (String)idMap.get("applicationID");
		String primaryQualifier = null;
		if (portalID != null) {
			primaryQualifier = "Portal:" + portalID;
		}
		else {
			primaryQualifier = "App:" + applicationID;
		}
		return resourceID + ":" + primaryQualifier;
	}

	/**
	 * Applies a batch of MCC entity events to the cached metric sets, then sends one spec per key
	 * touched, each carrying the union of all cached sets for that key. Keys not touched by the
	 * batch are not resent. The constructor also calls this to replay buffered events.
	 */
	public void processEntityEMCEvents(List events) {
		Debug.info.msg("InstrumentationManager","processEntityEMCEvents events: " + events.size());
		// Keys touched by this batch; because it is a set, several events under one key trigger a
		// single send.
		Set opSpecKeySet = new HashSet();

		// analyze the event list and process each event individually
		int skipped = 0;
		for (Iterator iterI = events.iterator(); iterI.hasNext();) {
			// Entries must be EMCEvent instances.
			EMCEvent event = (EMCEvent)iterI.next();
			// events for entities with a containerID are skipped
			String containerID = event.getManagedEntity().getIDProperty("containerID");
			String eventSource = event.getManagedEntity().getType().getName();
			if (containerID != null) {
				// The skipped entities are counted and logged once after the loop rather than per
				// event.
				skipped++;
				continue;
			}
			processEMCEvent(event, opSpecKeySet);
		}

		if (skipped > 0) {
			Log.info.msg("InstrumentationManager","Skipping entities with containerID != null: " + skipped);
		}

		// for each application and physical resource where an entity was added or deleted,
		// create a OperationSpec and send it
		for (Iterator keyIter = opSpecKeySet.iterator(); keyIter.hasNext();) {
			String key = (String)keyIter.next();
			// Always present, because processEMCEvent creates the map before it adds the key.
			Map metricsMap = (Map)_metricsMapByApplicationMap.get(key);
			// Example: two entities with two metrics each under one key give four metrics; after
			// one entity is deleted, the next batch sends two.
			HashSet concreteMetrics = new HashSet();
			for (Iterator metricIter = metricsMap.values().iterator(); metricIter.hasNext();) {
				Set tmpConcreteMetrics = (Set)metricIter.next();
				concreteMetrics.addAll(tmpConcreteMetrics);
			}
			Log.info.msg("InstrumentationManager",
				"processEntityEMCEvents sending OperationSpec for key: " + key + " metrics: " +
				concreteMetrics.size());
			// The full union is sent, not just the changes, so the spec always reflects every
			// cached entity for the key.
			sendOperationSpec(key, concreteMetrics);
		}

		Log.info.msg("InstrumentationManager","Completed processing entity EMC events: ");
	}

	/**
	 * True when the entity has a non-empty springBeanID or jsfBeanNameID, or an ejbVersionID of
	 * exactly 'Ejb.Version.30'; any one of these is enough.
	 */
	private boolean isPojo(ManagedEntity mangedEntity)
	{
		String springBeanId = mangedEntity.getIDProperty("springBeanID");
		if (null != springBeanId && 0 != springBeanId.length())
		{
			return true;
		}
		
		String jsfBeanNameID = mangedEntity.getIDProperty("jsfBeanNameID");
		if (null != jsfBeanNameID && 0 != jsfBeanNameID.length())
		{
			return true;
		}
		
		String ejbVersionID = mangedEntity.getIDProperty("ejbVersionID");
		if ("Ejb.Version.30".equals(ejbVersionID))
		{
			return true;
		}
		
		return false;
	}
	
	/*
	 * Create MCCAgent Callee MetaObjects for the method corresponding to the ManagedEntity.
	 * There can be more than one metric created per ManagedEntity, one for each Callee class
	 * and each concrete metric type.
	 */
	private void createGeneralMCCCalleeMetaObject(ManagedEntity managedEntity, MCCMetaData mccMetaData, Set concreteMetrics) {
		// Creates MCC probes for one entity. Class and method names are resolved from the lookup
		// tables or the entity's IDs, then each class gets a response-time and a visit-count
		// metric with controls built from the document's rules. POJO entities also request a hook
		// from the custom metric manager.
		String type = managedEntity.getType().getName();

		// Custom instrumentables get class-level probes and skip the method resolution below.
		if (type.equals("J2EE.CustomEntity.Instrumentable")) {
			createClassCalleeMetaObjects(managedEntity, concreteMetrics, mccMetaData);
			return; // shortcut execution
		}

		// methodID, classID and applicationID feed the callee spec and the application property
		// below.
		String methodID = managedEntity.getIDProperty("methodID");
		String classID = managedEntity.getIDProperty("classID");
		String applicationID = managedEntity.getIDProperty("applicationID");
		
		if (null != methodID)
		{
			// For POJO entities the manager is asked for a hook once per resource and class.
			// Because methodID is '*' in the config data, every method of a class yields equal
			// data, so isAdded is asked about the class rather than the method. Metrics are still
			// built below either way.
			if (isPojo(managedEntity) && _customMetricConfiguration){

				Log.info.msg("InstrumentationManager", "EJB 3 POJO: JavaInstrumenter.hook.include." + (_pojoRuleIndex++) + "=" + classID);
				
				Map configData = new HashMap();
				configData.put("resourceID", managedEntity.getPropertyMap().get("resourceID"));
				configData.put("classID", managedEntity.getPropertyMap().get("classID"));
				configData.put("methodID", "*");
				configData.put("configType", "PojoMetric");
				if (!_customMetricManager.isAdded(configData))
				{
					_customMetricManager.createPojoHook(mccMetaData, configData);
				}
			}
		}
		
		if (_trace) {
			Log.info.msg("InstrumentationManager", "MethodName: " + methodID + " type: " + type);
		}
		
		// Class names and the method name are resolved by the same rules as in
		// createGeneralMCCConfigCalleeMetaObject.
		Object result = _internalClassesByEntityTypeMap.get(type);
		List classNameList = null;
		if (result instanceof List) {
			classNameList = (List)result;
		}
		else {
			String className = (String)_internalClassesByEntityTypeMap.get(type);
			if (className == null) {
				className = classID;
			}
			classNameList = new ArrayList();
			classNameList.add(className);
		}

		String methodName = (String)_internalMethodsByEntityTypeMap.get(type);
		if (methodName != null) {
			if (methodName.startsWith("@")) {
				// get value indirectly from the managed entity properties
				String methodValue = null;
				String keyName = methodName.substring(1, methodName.length());
				// check if the keyName is composed by multiple properties
				if (keyName.indexOf("%") != -1) {
					String[] allKeys = keyName.split("%");
					for (int i=0; i<allKeys.length; i++) {
						if (methodValue == null) {
							methodValue = managedEntity.getIDProperty(allKeys[i]);
						}
						else {
							methodValue = methodValue + "." + managedEntity.getIDProperty(allKeys[i]);
						}
					}
				}
				else {
					methodValue = managedEntity.getIDProperty(keyName);	
				}
				if (methodValue == null) {
				    Log.err.msg("InstrumentationManager","Key: " + keyName + " not contained in ManagedEntity: " + managedEntity.getPropertyMap());
				    return;
				}
				methodName = methodValue.replace('#', '.');
			}
		}
		else {
			methodName = methodID;
		}

		if (methodName == null || classNameList == null || classNameList.isEmpty()) {
		    Log.err.msg("InstrumentationManager","MethodID and ClassID should not be null, probably wrong entity type: " + type);
			return;
		}

		// Checked after the names are resolved; an unmapped type is logged and yields nothing.
		String metricPrefix = (String)_j2eeMetricsByEntityNameMap.get(type);
		if (metricPrefix == null) {
		    Log.err.msg("InstrumentationManager","createGeneralMCCCalleeMetaObject metricPrefix not available for: " + type);
			return;
		}


		// Create a Metric meta object from both the concrete and abstract type for each className/calleeSpec
		for (Iterator classIter = classNameList.iterator(); classIter.hasNext(); ) {
			String className = (String)classIter.next();
			String calleeSpec = className + '#' + methodName;
			if (_trace) {
				Log.info.msg("InstrumentationManager", "calleeSpec: " + calleeSpec);
			}

			// create MCCSourceInfo
			Map mccSourceInfo = new HashMap();
			// Tags every threshold and error in the generated controls with this MCC document's
			// ID.
			mccSourceInfo.put("mccSource", mccMetaData.getID());

			for (int i=0; i<CONCRETE_TYPES.length; i++) {
				String concreteType = CONCRETE_TYPES[i];
				String abstractType = metricPrefix + METRIC_SUFFIXES[i];
				MetaObject concreteMetric = Repository.getInstance().createMetaObject("", concreteType, abstractType, _containingModel);
				concreteMetric.addProperty("application", applicationID);
				concreteMetric.addProperty("callee", calleeSpec);
				concreteMetric.addProperty("type", "probepoint");

				// modify managed object ID of Metrics, remove container and node info
				Map idMap = new HashMap(managedEntity.getPropertyMap());
				idMap.remove("elementID");
				idMap.remove("containerID");
				idMap.remove("nodeID");
				idMap.remove("clusterID");
				idMap.remove("containerTypeID");
				concreteMetric.setManagedEntityProperties(idMap);

				//Set the metric controls in the metric object
	        	List metricControls = createMCCMetricControls(mccMetaData, mccSourceInfo);
	            for(Iterator mcIter = metricControls.iterator(); mcIter.hasNext();) {
	            	MetricControl mc = (MetricControl)mcIter.next();
	            	concreteMetric.addMetricControl(mc);
					if (_trace) {
		                Log.info.msg("InstrumentationManager","Callee:" + calleeSpec + " MetricControl: " + mc.toString());
					}
	            }

				if (_trace) {
				    ManagedEntity.dumpIDMap("InstrumentationManager", concreteMetric.getManagedEntityProperties());
				}
				concreteMetrics.add(concreteMetric);
			}
		}
	}

	/*
	 * Create the MetricControls corresponding to a MCCMetaData.
	 * There is one MetricControl per MCCRule.
	 */
	private List createMCCMetricControls(MCCMetaData mccMetaData, Map mccSourceInfo) {
		// Turns each rule of an MCC document into one MetricControl. The first rule reports at
		// entry points, in or out of context; later rules report in context at non-entry points.
		// Each rule's metrics, events and traces sections are mapped onto the control. An unknown
		// metric level ends the method early, returning only the controls built so far.
		List metricControlList = new ArrayList();
		String docName = mccMetaData.getDisplayName();
        boolean hasMetrics = false;
		
		// Rules are read in order, and a rule's position decides its context filters.
		MCCRuleDef[] mccRuleDefs = mccMetaData.getRules();
		for(int ruleIter=0; ruleIter < mccRuleDefs.length; ruleIter++) {
			MCCRuleDef mccRuleDef = mccRuleDefs[ruleIter];
			com.renvolin.mcc.MetricsDef metricDef = mccRuleDef.getMetrics();

			// setup context filter. Assuming there can be 2 rules, so ruleIndex 0 is for entrypoint
			// and ruleIndex 1 for contextual
			boolean isContext = true;
			boolean isNotContext = true;
			boolean isEntryPoint = true;
			boolean isNotEntryPoint = true;
			boolean isContextual = true;
			// Example: when it defines metrics, rule 0 gets reportIfContext, reportIfNoContext and
			// reportIfEntryPoint, while rule 1 gets reportIfContext and reportIfNotEntryPoint. All
			// rules report with context.
			if (ruleIter == 0) {
			    // entry point rule
		    	isContext = true;
		    	isNotContext = true;
		    	isEntryPoint = true;
		    	isNotEntryPoint = false;
		    	isContextual = true;
			}
			else {
		        // contextual rule
		    	isContext = true;
		    	isNotContext = false;
		    	isEntryPoint = false;
		    	isNotEntryPoint = true;
		    	isContextual = true;
			}

			// create MetricControl
			MetricControl mc = new MetricControl();

			if (metricDef != null) {
				// create the metrics defined in the rule
				String metricType = metricDef.getMetricType();

				// find the right metrics
				int typeIndex = -1;
				// Example: level 'basic with arrivals' is index 1 and selects ResponseTime,
				// VisitCount and Arrivals.
				for (int i=0; i<metricsSetStrings.length; i++) {
					if (metricType.equals(metricsSetStrings[i])) {
						typeIndex = i;
						break;
					}
				}
				if (typeIndex == -1) {
			        Log.err.msg("InstrumentationManager","Unknown metricType: " + metricType);
					// Returns early, so the rules after this one get no control.
					return metricControlList;
				}

				String[] metricTypes = metricSets[ruleIter][typeIndex];
				for (int i=0; i<metricTypes.length; i++) {
					metricType = metricTypes[i];

			        if (metricType.equals("ResponseTime")) {
			            mc.metricResponseTime(true);
			        }
			        else if (metricType.equals("VisitCount")) {
			            mc.metricVisitCount(true);
			        }
			        else if (metricType.equals("Arrivals")) {
			            mc.metricArrivals(true);
			        }
					else if (metricType.equals("Min")) {
				        mc.metricResponseTimeMin(true);
					}
					else if (metricType.equals("Max")) {
				        mc.metricResponseTimeMax(true);
					}
					else if (metricType.equals("SSQ")) {
				        mc.metricResponseTimeSSQ(true);
					}
					else {
				        Log.err.msg("InstrumentationManager","Unknown metric type: " + metricType);
					}
		            hasMetrics = true;
				}

                // Metric error classes and the threshold are tagged with mccSourceInfo directly,
                // while event and trace tags depend on whether actions are listed.
                com.renvolin.mcc.ErrorDef[] errorDefs = metricDef.getError();
                for(int i=0; i < errorDefs.length; i++) {
                    com.renvolin.mcc.ErrorDef errorDef = errorDefs[i];

                    String className = errorDef.getClassName();
                    String errorType = errorDef.getType();
                    if (errorType.equals("derived")) {
                        mc.addDerivedError(MetricControl.MC_METRICS, className, mccSourceInfo);
                    }
                    else if (errorType.equals("explicit")) {
                        mc.addExplicitError(MetricControl.MC_METRICS, className, mccSourceInfo);
                    }
    				else {
    			        Log.err.msg("InstrumentationManager","Unknown error type: " + errorType);
    				}
		            hasMetrics = true;
                }

                int threshold = metricDef.getThreshold();
                if (threshold >= 0) {
                    mc.setResponseTimeThreshold(MetricControl.MC_METRICS, threshold, mccSourceInfo);
		            hasMetrics = true;
                }
				
				// HTTP request parameters named in the metrics section are passed to the agent as
				// an attribute configuration.
				Map httpReqParams = metricDef.getHttpRequestParameters();
				if (httpReqParams != null) 
				{
					mc.setAttributeConfiguration("httpRequestParameters", httpReqParams);
				}
			}

			// set context filter
            if (hasMetrics) {
                if (isContext) {
        			mc.reportIfContext(true);
                }
                if (isNotContext) {
        			mc.reportIfNoContext(true);
                }
                if (isEntryPoint) {
		    	    mc.reportIfEntryPoint(true);
                }
                if (isNotEntryPoint) {
                    mc.reportIfNotEntryPoint(true);
                }
                if (isContextual) {
                    mc.reportWithContext(true);
                }
                else {
                    mc.reportWithContext(false);
                }
            }
            else {
                mc.reportIfAnyContext(true);
                mc.reportIfAnyPoint(true);
            }

		    // Applied after the filters above, so with _allowNoContext on every control also
		    // reports in any context.
		    if (_allowNoContext) {
                mc.reportIfAnyContext(true);
            }

            boolean hasEvents = false;
			com.renvolin.mcc.EventsDef eventsDef = mccRuleDef.getEvents();
			if (eventsDef != null) {
                com.renvolin.mcc.ErrorDef[] errors = eventsDef.getError();
                for(int i=0; i < errors.length; i++) {
                    com.renvolin.mcc.ErrorDef error = errors[i];

                    String errorType = error.getType();
                    String className = error.getClassName();
                    if (errorType.equals("derived")) {
                        // Event errors and thresholds carry an action map only when the definition
                        // lists actions; otherwise null is passed.
                        mc.addDerivedError(MetricControl.MC_EVENTS, className, createActionMap(mccSourceInfo, error.getActions()));
                    }
                    else if (errorType.equals("explicit")) {
                        mc.addExplicitError(MetricControl.MC_EVENTS, className, createActionMap(mccSourceInfo, error.getActions()));
                    }
		            hasEvents = true;
                }

    		    int threshold = eventsDef.getThreshold();
                if (threshold >= 0) {
    		        mc.setResponseTimeThreshold(MetricControl.MC_EVENTS, threshold, createActionMap(mccSourceInfo, eventsDef.getActions()));
		            hasEvents = true;
                }

    		    // A named event type is enough on its own to enable the event filters below.
    		    String eventType = eventsDef.getEventType();
    		    if (eventType != null) {
    		        mc.eventReportEventType(eventType);
		            hasEvents = true;
    		    }
			}

	        // The event filters follow the same rule-position flags as the metric filters.
	        if (hasEvents) {
	            if (isContext) {
	    			mc.eventReportIfContext(true);
	            }
	            if (isNotContext) {
	    			mc.eventReportIfNoContext(true);
	            }
	            if (isEntryPoint) {
			    	mc.eventReportIfEntryPoint(true);
	            }
	            if (isNotEntryPoint) {
	                mc.eventReportIfNotEntryPoint(true);
	            }
	            if (isContextual) {
	                mc.eventReportWithContext(true);
	            }
	            else {
	                mc.eventReportWithContext(false);
	            }
	        }

	        boolean hasTraces = false;
			TraceDef tracesDef = mccRuleDef.getTrace();
			// A missing or empty trace section falls through to the any-context trace event
			// default.
			if (tracesDef != null && !tracesDef.isEmpty()) {
				hasTraces = true;

				// get the trace start definition
				com.renvolin.mcc.TraceStartDef traceStartDef = tracesDef.getTraceStartDef();

				// set trace start context
				if (traceStartDef.isContext()) {
	                mc.traceStartIfContext(true);
	                mc.traceEventIfContext(true);
				}
				else {
	                mc.traceEventIfContext(false);
				}

				if (traceStartDef.isNoContext()) {
		            mc.traceStartIfNoContext(true);
	                mc.traceEventIfNoContext(true);
				}
				else {
	                mc.traceEventIfNoContext(false);
				}

				if (traceStartDef.isEntryPoint()) {
	                mc.traceStartIfEntryPoint(true);
	                mc.traceEventIfEntryPoint(true);
				} 
				else {
	                mc.traceEventIfEntryPoint(false);
				}

				if (traceStartDef.isNotEntryPoint()) {
	                mc.traceStartIfNotEntryPoint(true);
	                mc.traceEventIfNotEntryPoint(true);
				}
				else {
	                mc.traceEventIfNotEntryPoint(false);
				}

                // The start filter map limits which contexts may start a trace.
                if(traceStartDef.getFilterMap() != null && traceStartDef.getFilterMap().size()>0) {
                	mc.traceStartIfMatch(new SimpleMapPredicate(traceStartDef.getFilterMap()));
                }

				com.renvolin.mcc.ErrorDef[] errors = tracesDef.getError();
				for(int i=0; i < errors.length; i++) {
				    com.renvolin.mcc.ErrorDef error = errors[i];
				    String errorType = error.getType();
				    String className = error.getClassName();
				    if (errorType.equals("derived")) {
    	                mc.addDerivedError(MetricControl.MC_TRACE_REPORT, className, createActionMap(mccSourceInfo, error.getActions()));
				    }
				    else if (errorType.equals("explicit")) {
    	                mc.addExplicitError(MetricControl.MC_TRACE_REPORT, className, createActionMap(mccSourceInfo, error.getActions()));
				    }
				}

				int threshold = tracesDef.getThreshold();
                if (threshold >= 0) {
    		        mc.setResponseTimeThreshold(MetricControl.MC_TRACE_REPORT, threshold, createActionMap(mccSourceInfo, tracesDef.getActions()));
                }

    		    // recursive call depth
    		    int i = tracesDef.getDepth();
                // Recursive depth and thread call depth both call traceSetDepth; when both are
                // non-negative, the thread call depth is set later and wins.
                if (i >= 0) {
    		        mc.traceSetDepth(i);
    		    }

    		    // trace stall threshold seconds
    		    i = tracesDef.getStallThreshold();
                if (i >= 0) {
    		        mc.traceSetStallThresholdSeconds(i);
    		    }

    		    // trace stall reporting limit
    		    i = tracesDef.getStallReportingLimit();
                if (i >= 0) {
    		        mc.traceSetStallReportingLimit(i);
    		    }

    		    // thread call depth limit
    		    i = tracesDef.getThreadCallDepthLimit();
                if (i >= 0) {
    		        mc.traceSetDepth(i);
    		    }

    		    // transaction trace limits: layer
    		    i = tracesDef.getTransactionDepthLimit();
                if (i >= 0) {
    		        mc.traceSetTransactionDepthLimit(i);
    		    }

    		    // transaction trace limits: breadth
    		    i = tracesDef.getTransactionBreadthLimit();
                if (i >= 0) {
    		        mc.traceSetTransactionBreadthLimit(i);
    		    }

    		    // include info in trace event
    		    Set httpRequestContext = tracesDef.getHttpRequestContext();
                if (httpRequestContext != null) {
                    mc.setAttributeConfiguration("httpRequest", httpRequestContext);
                }

    		    Set httpRequestAttributesContext = tracesDef.getHttpRequestAttributesContext();
                if (httpRequestAttributesContext != null) {
    		        mc.setAttributeConfiguration("httpRequestAttributes",
    		        	httpRequestAttributesContext);
    		    }

    		    Set httpSessionAttributesContext = tracesDef.getHttpSessionAttributesContext();
    		    if (httpSessionAttributesContext != null) {
    		        mc.setAttributeConfiguration("httpSessionAttributes",
    		        	httpSessionAttributesContext);
    		    }

    		    // trace event filter
                if(tracesDef.getFilterMap() != null && tracesDef.getFilterMap().size()>0) {
    		        mc.traceEventIfMatch(new SimpleMapPredicate(tracesDef.getFilterMap()));
    		    }

				// Children are either always forwarded or not forwarded at all; this path produces
				// none of the XML path's other forwarding modes.
				if(tracesDef.isTraceChildren()) {
		    	    mc.traceSetForwarding(MetricControl.MC_TRACE_FORWARD_FORCE);
				}
				else {
		    	    mc.traceSetForwarding(MetricControl.MC_TRACE_FORWARD_NONE);
				}
			}
			
	        if (!hasTraces) {
                mc.traceEventIfAnyContext(true);
                mc.traceEventIfAnyPoint(true);
		    }

			// One control per rule, in rule order.
			metricControlList.add(mc);
		}

		return metricControlList;
	}

	/**
	 * Builds the source-info map for an error or threshold that has actions: a copy of
	 * mccSourceInfo plus 'action' holding the actions joined by commas. Example: actions 'log' and
	 * 'alert' give action 'log,alert'. Null or empty actions give null.
	 */
	private Map createActionMap(Map mccSourceInfo, List actions)
	{
		// First check if actions not null/empty
		if (actions != null && !actions.isEmpty()) {
			// We can create Action map
			Map actionMap = new HashMap(mccSourceInfo);
			StringBuffer buf = new StringBuffer();
			Iterator iter = actions.iterator();
			while (iter.hasNext()) {
				if (buf.length() > 0)
					buf.append(",");
				buf.append((String)iter.next());
			}
			actionMap.put("action", buf.toString());
			return actionMap;
		} else {
			return null;
		}
	}

	/**
	 * Builds request probes for one entity and returns them without sending. For each class of the
	 * entity's type it builds one unpartitioned callee and, with request partitioning on, one
	 * callee per listed parameter value, each as a response-time and visit-count pair.
	 * thresholdStr and the per-value thresholds must parse as int, or Integer.parseInt throws.
	 * Entities lacking methodID or classID, or whose method or prefix cannot be resolved, give an
	 * empty set.
	 */
	public Set createMetaObjectForRequest(ManagedEntity managedEntity, Map params, String thresholdStr, boolean traceOn)
	{

		Map targetIDMap = managedEntity.getPropertyMap();
		String type = managedEntity.getType().getName();


		computeOpSpecAppSpecificKey(targetIDMap);

		Set concreteMetrics = new HashSet();

		// -1 means no threshold override, and a parsed negative value has the same effect.
		int threshold = -1;
		if (thresholdStr != null) { 
			threshold = Integer.parseInt(thresholdStr);
		}

		String methodID = managedEntity.getIDProperty("methodID");
		String classID = managedEntity.getIDProperty("classID");
		String applicationID = managedEntity.getIDProperty("applicationID");

		// Both IDs are required here, even for types whose class and method come from the lookup
		// tables.
		if (methodID == null || classID == null)
		{
			// this probably means wrong reference to data object type
			Log.err.msg("InstrumentationManager",
					"createMetaObjectForRequest: MethodID and ClassID should not be null, probably wrong entity type: "
					+ type
					);
			return concreteMetrics;   // nothing to process, return empty set
		}

		// Have classes
		Object result = _internalClassesByEntityTypeMap.get(type);

		List classNameList = null;

		if (result instanceof List) {
			classNameList = (List)result;
		} else {
			String className = (String)_internalClassesByEntityTypeMap.get(type);
			if (className == null) {
				className = classID;
			}
			classNameList = new ArrayList();
			classNameList.add(className);
		}

		String methodName = (String)_internalMethodsByEntityTypeMap.get(type);
		// if not found, assume it simple method
		if  (methodName != null ) {
			if (methodName.startsWith("@")) {
				// its not operation name, look for entity property
				String methodValue = null;
				String keyName = methodName.substring(1, methodName.length());
				if (keyName.indexOf("%") != -1) {
					String[] allKeys = keyName.split("%");
					for (int i = 0; i < allKeys.length; i++) {
						if (methodValue == null) {
							methodValue = managedEntity.getIDProperty(allKeys[i]);
						} else {
							methodValue = methodValue + "." + managedEntity.getIDProperty(allKeys[i]);
						}
					}
				} else {
					methodValue = managedEntity.getIDProperty(keyName);
				}
				if (methodValue == null) {
					// Must be error in configuration
					Log.err.msg("InstrumentationManager",
							"createMetaObjectForRequests: Key: " + keyName
							+ " not contained in ManagedEntity: " + managedEntity.getPropertyMap());
					return concreteMetrics;
				}
				methodName = methodValue.replace('#', '.');
			}
		} else {
			methodName = methodID;
		}

		String metricPrefix = (String)_j2eeMetricsByEntityNameMap.get(type);
		if (metricPrefix == null) {
			Log.err.msg("InstrumentationManager",
					"createMetaObjectForRequest metricPrefix not available for: " + type);
			return concreteMetrics;
		}
		// process

		List calleeSpecList = new ArrayList();
		String calleeSpec = null;
		Iterator classIter = classNameList.iterator();
		while (classIter.hasNext()) {
			String className = (String)classIter.next();
			calleeSpec = className + '#' + methodName;
			// Collected per class and attached to the unpartitioned callee as its
			// httpRequestParameters, so that probe records which values are split out.
			Map paramForClass = new HashMap();
			calleeSpecList.add(calleeSpec);
							
			// Partitioning needs both the switch and a non-empty parameter map; without them only
			// the plain callee is built.
			if (_enableRequestPartitioning)  {
				// Create calleeSpec partitioned by httpRequestParameters
				if 	(params != null &&  !params.isEmpty()) {
					// Create Map based on all parameters
					Iterator iterator = params.keySet().iterator();
					while (iterator.hasNext()) {
						Object keyIt = iterator.next();
						String paramKey = (String)keyIt;
						String paramValueStr = (String)params.get(paramKey);
						// this string has format
						// param_value#param_threshold&param_value1#param_threshold1....
						String[] valueArray = paramValueStr.split("&");
						for (int i = 0; i < valueArray.length; i++) {
							String s = valueArray[i];
							String[] values = s.split("#");
							// entries not of the form value#threshold are skipped
							if (values.length != 2) {
								continue;
							}
							String pVal = values[0];
							String thr = values[1];
							// Each value's own threshold, e.g. 200 for 'gold#200', replaces the
							// method threshold for that probe only.
							int th = Integer.parseInt(thr);
							// Partitioned probes carry their own threshold and no
							// httpRequestParameters attribute, since they are created with null
							// params.
							String methodValue = methodName 
							+ '#' + paramKey + 
							'#' + pVal;
							String calleeSpecNew = className + '#'
							+ methodValue.replace('#', '.');

							// create meta object with one supplied parameter
							createMetaObject(managedEntity, null, traceOn, concreteMetrics, th, applicationID,
									metricPrefix, calleeSpecNew);

							// create partitioned groups
							Set valueSet = (Set)paramForClass.get(paramKey);
							if (valueSet == null) {
								valueSet = new HashSet();
								paramForClass.put(paramKey, valueSet);
							}	
							valueSet.add(pVal);

						}
					}
				}
			}
			// return original calleeSpec
			createMetaObject(managedEntity, paramForClass, traceOn, concreteMetrics, 
					threshold, applicationID, metricPrefix, calleeSpec);
		}
		return concreteMetrics;
	}

	/**
	 * Creates the response-time and visit-count pair for one callee, with controls from the
	 * 'default-e2e-trace' or the 'default-e2e' MCC template depending on traceOn. A non-negative
	 * threshold overrides the metrics and events thresholds. Without tracing it also turns trace
	 * events off and resets forwarding, so threshold-only probes do not trace.
	 */
	private void createMetaObject(ManagedEntity managedEntity, Map params, boolean traceOn, Set concreteMetrics, int threshold, String applicationID, String metricPrefix, String calleeSpec) {

		if (_trace) {
			Log.info.msg("InstrumentationManager",
					"createMetaObjectForRequest: calleeSpec: " + calleeSpec
					);
		}
		for (int i = 0; i < CONCRETE_TYPES.length; i++) {
			String concreteType = CONCRETE_TYPES[i];
			String abstractType = metricPrefix + METRIC_SUFFIXES[i];

			//create metaobject, set properties and configure MCC controls
			MetaObject concreteMetric = Repository.getInstance()
			.createMetaObject("", concreteType, abstractType, _containingModel);

			concreteMetric.addProperty("application", applicationID);
			concreteMetric.addProperty("callee", calleeSpec);
			concreteMetric.addProperty("type", "probepoint");

			Map idMap = new HashMap(managedEntity.getPropertyMap());
			// properties object should not contain any parent information.unlike triggering entity
			// Properties should only represent instance data
			idMap.remove("elementID");
			idMap.remove("containerID");
			idMap.remove("nodeID");
			idMap.remove("clusterID");
			idMap.remove("containerTypeID");
			concreteMetric.setManagedEntityProperties(idMap); 

			MCCMetaData mccMetaData = null;
			if (traceOn) {
				// With tracing on the end-to-end trace template is used; with it off, the plain
				// end-to-end template.
				mccMetaData = MCCManager.getInstance().getMCCFromTemplate("default-e2e-trace");
			} else {
				mccMetaData = MCCManager.getInstance().getMCCFromTemplate("default-e2e");
			}

			Map mccSourceInfo = new HashMap();
			// The source ID appends the callee to the template ID: 'T' and 'pkg.Cart#checkout'
			// give 'T-pkg.Cart#checkout', so controls of different callees from one template stay
			// apart.
			mccSourceInfo.put("mccSource", mccMetaData.getID() + "-" + calleeSpec);

			// Built per metric, so the two metrics of a callee hold separate controls.
			List metricControls =createMCCMetricControls(mccMetaData, mccSourceInfo);


			Iterator mcIter = metricControls.iterator();
			while (mcIter.hasNext()) {
				MetricControl mc = (MetricControl)mcIter.next();

				// set httpRequestParameters
				if (params != null && !params.isEmpty()) {
					// Only the unpartitioned callee gets this attribute, because partitioned
					// probes are created with null params.
					mc.setAttributeConfiguration("httpRequestParameters",
							params);
				}
				if (threshold >= 0) {
					mc.setResponseTimeThreshold(MetricControl.MC_METRICS, threshold, null);
					mc.setResponseTimeThreshold(MetricControl.MC_EVENTS, threshold, null);
				}
				if (!traceOn) {
					if (threshold >= 0) {
						mc.traceEventIfAnyContext(false);
						mc.traceEventIfAnyPoint(false); 
						mc.traceSetForwarding(MetricControl.MC_TRACE_FORWARD_RESET);
					}
				}
				concreteMetric.addMetricControl(mc);
				if (_trace) {
					Log.info.msg("InstrumentationManager",
							"createMetaObjectForRequest: Callee:" + calleeSpec + " MetricControl: "
							+ mc.toString()
					);
				}
			}
			if (_trace) {
				ManagedEntity.dumpIDMap("InstrumentationManager", concreteMetric.getManagedEntityProperties());
			}
			// add it to the returned list
			concreteMetrics.add(concreteMetric);
		}

	}

	/**
	 * Replaces the cached request metrics of one entity under its application key and marks the
	 * key for sending. It shares _metricsMapByApplicationMap and the key format with
	 * processEMCEvent, so request probes and MCC probes of the same application go out in one
	 * spec.
	 */
	private void processRequestEvent(ManagedEntity subjectEntity, Set opSpecKeySet, Map params, String thresholdStr, boolean traceOn) {

		Map targetIDMap = subjectEntity.getPropertyMap();
		subjectEntity.getType().getName();

		// Compute key and corresponding metricsMap, used to store metaobjects by application
		String key = computeOpSpecAppSpecificKey(targetIDMap);
		Map metricsMap = (Map)_metricsMapByApplicationMap.get(key);
		if (metricsMap == null) {
			metricsMap = new HashMap();
			_metricsMapByApplicationMap.put(key, metricsMap);
		}

		// Check if we previously created metaobject for this entity, remove it and replace with latest
		Set concreteMetrics = (Set)metricsMap.remove(targetIDMap);
		if (concreteMetrics != null) {
			if (_trace) {
				Log.err.msg("InstrumentationManager",
						"createMetaObjectForRequests: metaobject already present for entity: " + targetIDMap
				);
			}
		}
		// The new set comes from createMetaObjectForRequest and may be empty; an empty set still
		// replaces the earlier one.
		concreteMetrics = createMetaObjectForRequest(subjectEntity, params, thresholdStr, traceOn);
		metricsMap.put(targetIDMap, concreteMetrics);

		// save key will be needed to construct OperationSpec object
		opSpecKeySet.add(key);

	}

	/**
	 * Applies request instrumentation to a list of entities, all with the same parameters,
	 * threshold and trace flag. It then sends one spec per touched key with the union of all
	 * cached sets for that key. Entries must be ManagedEntity instances.
	 */
	public void processRequests(java.util.List meList, Map params, String thresholdStr, boolean traceOn)
	{
		Set opSpecKeySet = new HashSet();

		Iterator iterI = meList.iterator();
		while (iterI.hasNext()) {
			ManagedEntity meObj = (ManagedEntity)iterI.next();
			processRequestEvent(meObj, opSpecKeySet, params, thresholdStr, traceOn);
		}
		String key = null;
		Iterator keyIter = opSpecKeySet.iterator();
		while (keyIter.hasNext()) {
			key = (String)keyIter.next();
			Map metricsMap = (Map)_metricsMapByApplicationMap.get(key);
			HashSet concreteMetrics = new HashSet();
			// Rebuild concreteMetrics
			Iterator metricIter = metricsMap.values().iterator();
			while (metricIter.hasNext()) {
				Set tmpConcreteMetrics = (Set)metricIter.next();
				concreteMetrics.addAll(tmpConcreteMetrics);
			}
			Log.info.msg("InstrumentationManager",
					"createMetaObjectForRequests: sending OperationSpec for key: " + key
					+ " metrics: " + concreteMetrics.size()
			);

			// Same send as in processEntityEMCEvents: the full union per key, so an entity whose
			// set came back empty drops out of the spec.
			sendOperationSpec(key, concreteMetrics);
		}
		Log.info.msg("InstrumentationManager",
				"createMetaObjectForRequests: Completed processing entity  Request events: "
		);
	}

}
