package com.renvolin.model.infrastructure;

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

/**
 * Turns entity events from the model into metric meta objects and sends them to the agent as
 * operation specs, one spec per entity key. It is built by InfrastructureModel and then reached
 * through getInstance.
 */
public class InstrumentationManager
	implements EntityEventProcessor, ModelValueObject
{
	private static final String LOG_TAG = "InstrumentationManager";

	private static final String 	CONCRETE_TYPE_CALLEE_RESPONSE_TIME = "Metric.Code.Java.Callee.ResponseTime";
	private static final String 	CONCRETE_TYPE_CALLEE_VISIT_COUNT   = "Metric.Code.Java.Callee.VisitCount";
	private static boolean			_enableServletHook;

	/**
	 * This array and METRIC_SUFFIXES are read in parallel by index, so the two must keep the same
	 * length and order. Entry i of one is paired with entry i of the other.
	 */
	private static final String[] 	CONCRETE_TYPES   =
	    {
	    	CONCRETE_TYPE_CALLEE_RESPONSE_TIME,
            CONCRETE_TYPE_CALLEE_VISIT_COUNT
        };

    private static final String[] 	METRIC_SUFFIXES =
        {
            ".ResponseTime",
            ".VisitCount"
        };

	/**
	 * The servlet hook is read once, when the class loads, and defaults to on. Changing the
	 * property later has no effect on this value.
	 */
	static
	{
		_enableServletHook = PropertyFile.getBoolean("InstrumentationManager.EnableServletHook", true);
	}

	private static final String[] _osMetricAbstractTypes =
		{
		   "Metric.OS.CPU.Usage",
		   "Metric.OS.Disk.Usage",
		   "Metric.OS.Memory.Usage",
		};

	/*
	 * Maps entity type names to the metric name prefixes used for their metrics.
	 */
	private static Map _j2eeMetricsByEntityNameMap = new HashMap();

	private static Map _internalClassesByEntityTypeMap;
	private static Map _internalMethodsByEntityTypeMap;

	private InfrastructureModel _containingModel;
	private Map _baseIDMap;
	private ManagedEntity _managedEntity;
	private ManagedEntityWrapper _managedEntityWrapper;
	protected ValueObjectPropertyHelper _valueObjectPropertyHelper;
	private Map _operationSpecs = new HashMap();

	private boolean _trace;
	private boolean _enableJ2eeMetrics;
	private boolean _enableRequestPartitioning;
	private boolean _trackWLIUserMethods;
	private boolean _requestApplicationSpecificMetrics;
	private boolean _allowNoContext;

	private int _globalSamplingRateSeconds;

	private int _pojoRuleIndex = 1000;

	private boolean _customMetricConfiguration;
	private boolean _createMetricControl;

	private boolean _useXMLRules;
	private boolean _useXMLRulesForPortalEntities = true;
	private boolean _useMCCManagerEvents = false;
	
	private boolean _metricCollectionConfiguration;
	private boolean _allowCustomMetric;

	private CustomMetricManager _customMetricManager;

	/**
	 * Set only as the last step of the constructor, so getInstance keeps throwing until
	 * construction, including any buffered event processing, has finished.
	 */
	private static InstrumentationManager _instance;

	public static Set _applicationMetrics;

	/**
	 * Throws rather than creating an instance, because only InfrastructureModel supplies the model
	 * and base IDs a new instance needs.
	 */
	public synchronized static InstrumentationManager getInstance()
	{
		if (_instance == null)
		{
			throw new IllegalStateException("InstrumentationManager must be created by InfrastructureModel");
		}

		return _instance;
	}

	public InstrumentationManager(
		InfrastructureModel containingModel,
		Map baseIDMap)
	{
		_containingModel = containingModel;
		// Copied, so later changes to the caller's map do not change this manager's base IDs.
		_baseIDMap = new HashMap(baseIDMap);

		createThisManagedEntity(_baseIDMap);
		
		_trace = PropertyFile.getBoolean("InstrumentationManager.Trace", false);
		_enableJ2eeMetrics = PropertyFile.getBoolean("InstrumentationManager.J2EEMetrics", false);
		_enableRequestPartitioning = PropertyFile.getBoolean("InstrumentationManager.EnableRequestPartitioning", false);
		_trackWLIUserMethods = PropertyFile.getBoolean("InstrumentationManager.TrackWLIUserMethods", false);
		_requestApplicationSpecificMetrics =
			PropertyFile.getBoolean("InstrumentationManager.RequestApplicationSpecificMetrics", false);

		_globalSamplingRateSeconds = PropertyFile.getInt("Model.GlobalSamplingRateSeconds", 15);

		_customMetricConfiguration = PropertyFile.getBoolean("Model.CustomMetrics", false);
		_allowCustomMetric = PropertyFile.getBoolean("InstrumentationManager.CustomMetrics.AllowNoContext", true);
		_metricCollectionConfiguration = PropertyFile.getBoolean("Model.MetricCollectionConfiguration", true);

		_createMetricControl = PropertyFile.getBoolean("InstrumentationManager.CreateMetricControl", false);

		_useXMLRules = PropertyFile.getBoolean("InstrumentationManager.UseXMLRules", false);
		_useMCCManagerEvents = PropertyFile.getBoolean("InstrumentationManager.UseMCCManagerEvents", false);

		_allowNoContext = PropertyFile.getBoolean("InstrumentationManager.AllowNoContext", true);

		if(_useXMLRules)
		{
			// Metadata is loaded before the buffered MCC events are replayed, because processing
			// those events needs it. Buffering is switched off only after the buffered list has
			// been taken.
			if(_useMCCManagerEvents)
			{
				loadMetadata();

				// Get any buffered events from the MCCManager and then process them.
				List bufferedEvents = MCCManager.getInstance().getBufferedEvents();

				// Tell the MCCManager to stop buffering events.
				MCCManager.getInstance().setBufferEvents(false);

				// Process the buffered MCC events.
				Debug.info.msg(LOG_TAG, "MCCManager buffered events: " + bufferedEvents.size());

				// An empty buffer is skipped, so nothing is processed when no events arrived
				// before start-up.
				if(bufferedEvents.size() > 0)
				{
					processEntityEMCEvents(bufferedEvents);
				}
			}
			else
			{
				loadMetadata();
			}
		}
		
		// _customMetricManager is set only here. The container branch of processEntityEvent checks
		// the same flag before using it.
		if(_customMetricConfiguration)
		{
			_customMetricManager = CustomMetricManager.getInstance();
			_customMetricManager.setContainingModel(containingModel);
			_customMetricManager.processCustomMetricConfiguration();
		}

		_instance = this;
	}

	/**
	 * Dispatches on the subject entity's type name, and a fresh metric set is built for each
	 * event. Most branches send a spec only when at least one metric was created. The machine "Up"
	 * branch sends one even when the set is empty. Types that match no branch are ignored.
	 */
	public void processEntityEvent(ModelManagedEntityEvent event, ManagedEntityWrapper subjectEntityWrapper)
	{
		String entityEventName = event.getEventName();

		Set concreteMetrics = new HashSet();

		ManagedEntity subjectEntity = subjectEntityWrapper.getManagedEntity();
		String type = subjectEntity.getType().getName();

		String containerID = subjectEntity.getIDProperty("containerID");
		String resourceID = subjectEntity.getIDProperty("resourceID");

		// process all custom entities
		// process all DD type entities
		// process the Portal type entities

		if (entityEventName.equals("Event.Container") &&
			type.equals("Renvolin.Model.Infrastructure"))
		{
			// A container event carries child events. Only the custom instrumentable entities
			// among them are turned into metrics here, and all of them are gathered into one spec.
			List eventList = event.getEventList();
			if(eventList != null )
			{
				for(Iterator iterI = eventList.iterator();iterI.hasNext();)
				{
					ModelManagedEntityEvent tmpEvent = (ModelManagedEntityEvent)iterI.next();
					ManagedEntityWrapper tmpWrapper = tmpEvent.getManagedEntityWrapper();
					String tmpType = tmpWrapper.getManagedEntity().getType().getName();
					if(tmpType.equals("J2EE.CustomEntity.Instrumentable"))
					{
						processCustomEntity(tmpWrapper,concreteMetrics);
					}
				}
				if(concreteMetrics.size() > 0)
				{
					// For example, entityTypeID "T" and resourceID "R" give the key
					// "T:R:J2EE.CustomEntity.Instrumentable". A later event with the same key
					// replaces the stored spec.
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
			if ( _customMetricConfiguration )
			{
				_customMetricManager.processContainerEvent(
					entityEventName, subjectEntityWrapper );
			}
		}
		else if (type.equals("J2EE.Machine"))
		{
			if (entityEventName.equals("Event.Availability.Up"))
			{
				String nodeID = subjectEntity.getIDProperty("nodeID");

				Map idMap =
				    new HashMap(subjectEntity.getPropertyMap());

				// OS metrics are keyed by nodeID alone, so a second "Up" event for the same node
				// replaces the earlier spec.
				creatOSMetricMetaObjects(nodeID, idMap, concreteMetrics);

				String key = nodeID;
				sendOperationSpec(key, concreteMetrics);
			}
		}
		else if (type.equals("J2EE.DeploymentDescription"))
		{
			// Deployment descriptions that come from a transient synthetic source are never
			// instrumented.
			if(subjectEntity.getType().getSource() instanceof TransientSyntheticSource)
			{
				return;
			}

			if (entityEventName.equals("Event.Availability.Up"))
			{
				String applicationID = subjectEntity.getIDProperty("applicationID");

				Log.info.msg(LOG_TAG, "StatusUpEvent for type: " + type
				+" applicationID: "+applicationID);

				if (_requestApplicationSpecificMetrics)
				{
					collectApplicationSpecificJMXMetrics(applicationID,resourceID);
				}


				// When MCC manager events drive instrumentation, this event only logs and may
				// collect JMX metrics. No operation spec is sent from here.
				if(!_useMCCManagerEvents)
				{
					ManagedEntityGraph graph = _containingModel.getManagedEntityGraph();
					// With no entity graph there is nothing to match against, so the event is
					// dropped without sending anything.
					if(graph == null)
					{
						return;
					}

					// Get fully qualified parentage
					Map idMap = new HashMap();
					idMap.put("applicationID",applicationID);
					idMap.put("infrastructureID",subjectEntity.getIDProperty("infrastructureID"));
					idMap.put("resourceID",subjectEntity.getIDProperty("resourceID"));

					// XML rule matching takes precedence. The hand-coded J2EE list is used only
					// when XML rules are off.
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
					
					if ( !_useXMLRules )
					{
						processBEAControlContainers(subjectEntity, graph, concreteMetrics, idMap);
					}

					// Enables Not XML Based Metric Instrumentation
					if(!_useXMLRulesForPortalEntities)
					{
						processPortalEntities(subjectEntity, graph, concreteMetrics, idMap);
					}

					if (concreteMetrics.size() > 0)
					{
						// For example, "T:R:A" for entityTypeID T, resourceID R and applicationID
						// A.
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
				Log.info.msg(LOG_TAG, "StatusDownEvent for type: " + type);
			}
		}
		else if (type.equals("J2EE.CustomEntity.Instrumentable"))
		{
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
				// The ID map is built before the graph check, but it is discarded when the graph
				// is null.
				ManagedEntityGraph graph = _containingModel.getManagedEntityGraph();

				// Get fully qualified parentage
				Map idMap = new HashMap();
				idMap.put("clusterID",subjectEntity.getIDProperty("clusterID"));
				idMap.put("infrastructureID",subjectEntity.getIDProperty("infrastructureID"));
				idMap.put("resourceID",subjectEntity.getIDProperty("resourceID"));

				if(graph == null)
				{
					return;
				}

				if(!_useMCCManagerEvents)
				{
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
	
	private void processCustomEntity(ManagedEntityWrapper subjectEntityWrapper,Set concreteMetrics)
	{
		ManagedEntity subjectEntity = subjectEntityWrapper.getManagedEntity();
		// Only model wrappers are instrumented. With MCC manager events on, nothing is added here,
		// and metrics come from the MCC path instead.
		if(subjectEntityWrapper instanceof ModelManagedEntityWrapper)
		{
			if(!_useMCCManagerEvents)
			{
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
	 * The spec is stored under the bare key, replacing any earlier spec for that key. The agent
	 * receives the prefixed form, for example
	 * "InfrastructureModel.configured#InstrumentationManager#T:R:A".
	 */
	private void sendOperationSpec(String key, Set concreteMetrics)
	{
		String specKey =
		    "InfrastructureModel.configured#InstrumentationManager#" + key;
		OperationSpec os = new OperationSpec(specKey, _globalSamplingRateSeconds, null, null, _containingModel);
		_operationSpecs.put(key, os);

		InstrumentationSpec is = new InstrumentationSpec(specKey, concreteMetrics, os);
		os.addInstrumentationSpec(is);

		_containingModel.sendOperationSpec(os);
	}

	/**
	 * Adds one metric per entry in CONCRETE_TYPES for the entity's class. For example, the prefix
	 * "P" gives the abstract types "P.ResponseTime" and "P.VisitCount". When mccMetaData is null,
	 * a default control that reports everything is used instead of MCC controls.
	 */
	private void createClassCalleeMetaObjects(ManagedEntity me, Set concreteMetrics, MCCMetaData mccMetaData)
	{
		String type = me.getType().getName();
		String metricPrefix = (String)_j2eeMetricsByEntityNameMap.get(type);
		// Types with no registered prefix add no metrics, so the caller sees an empty set and
		// sends no spec.
		if(metricPrefix == null)
		{
			Log.err.msg(LOG_TAG,"ccreateClassCalleeMetaObjects metricPrefix not available for: "+type);
			return;
		}

		String className = (String) me.getPropertyMap().get("classID");

		String calleeSpec = className;
		if (_trace)
		{
			Log.info.msg("InstrumentationManager", "calleeSpec: " + calleeSpec);
		}

		// Container-level IDs are removed so that the metric carries only the remaining entity
		// properties.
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
			Map mccSourceInfo = new HashMap();
			mccSourceInfo.put("mccSource",mccMetaData.getID());
			metricControls = createMCCMetricControls(mccMetaData,mccSourceInfo);
		}
		else
		{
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

		// Both metrics share the same MetricControl objects, so a change to a control affects both
		// of them.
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

			concreteMetric.setManagedEntityProperties(idMap);

			Iterator mcIter = metricControls.iterator();
			while(mcIter.hasNext())
			{
				MetricControl mc = (MetricControl)mcIter.next();
				// This forces context-independent reporting on every control, including controls
				// built from MCC metadata.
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

			concreteMetric.addProperty("application",
			    (String) wrapper.getProperty(type + ".AppName"));

			concreteMetric.addProperty("callee", calleeSpec);
			concreteMetric.addProperty("type", "probepoint");

			Map idMap = new HashMap(wrapper.getManagedEntity().getPropertyMap());
			// remove entity IDs for MetaObject
			idMap.remove("elementID");
			idMap.remove("containerID");
			idMap.remove("nodeID");

			concreteMetric.setManagedEntityProperties(idMap);

			// When control creation is off, the metric is added with no MetricControl at all. When
			// it is on, a supplied mx is shared by every metric in the list.
			if (_createMetricControl)
			{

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

			String packageName = (String) methodWrapper.getProperty(methodType + ".PackageName");
			// A null or empty package adds no leading dot. For example, package "a.b", class "C"
			// and method "m" give "a.b.C#m", while an empty package gives "C#m".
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

			List indexedCalls =
			    _containingModel.getManagedEntityGraph().getDirectChildren(
			    methodWrapper,
			    "BEA.Control" + ".Container" + ".IndexedCall");
			if (_trace)
			{
				Log.info.msg("InstrumentationManager",
				    "IndexedCalls: " + indexedCalls.size());
			}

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

				// Each indexed call must carry a non-null Integer ".Index" property. The index
				// begins the callee spec, for example "3/Type#call".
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

}
