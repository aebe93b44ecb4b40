package com.renvolin.model.infrastructure;

import com.renvolin.common.MetricControl;
import com.renvolin.mcc.MCCManager;
import com.renvolin.mcc.MCCMetaData;
import com.renvolin.model.ModelValueObject;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.MetaObject;
import com.renvolin.model.meta.Repository;
import com.renvolin.util.Log;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InstrumentationManager implements EntityEventProcessor,
	ModelValueObject 
{
//=============================================================================
//								STATIC MEMBERS
//=============================================================================

	private static final String[] CONCRETE_TYPES = {
		"Metric.Code.Java.Callee.ResponseTime",
		"Metric.Code.Java.Callee.VisitCount"
	};

	/** An array containing the suffix matching each entry of CONCRETE_TYPES*/
	private static final String[] METRIC_SUFFIXES = 
		new String[] { ".ResponseTime", ".VisitCount" };

	private static Map _j2eeMetricsByEntityNameMap = new HashMap();

	private static Map _internalClassesByEntityTypeMap;

	private static Map _internalMethodsByEntityTypeMap;

	private InfrastructureModel _containingModel;

	private boolean _trace;

	private boolean _enableRequestPartitioning;

	// Metaobjects per entity, grouped by OperationSpec key
	private Map _metricsMapByApplicationMap = new HashMap();

	private Map createActionMap(Map mccSourceInfo, List actions)
	{
		// First check if actions not null/empty
		if (actions != null && !actions.isEmpty()) {
			// We can create Action map
			Map actionMap = new HashMap(mccSourceInfo);
			// Actions are joined with commas, for example ["a","b"] gives "a,b". A null or empty
			// list yields null rather than an empty map.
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

	public Set createMetaObjectForRequest(ManagedEntity managedEntity, Map params, String thresholdStr, boolean traceOn)
	{

		Map targetIDMap = managedEntity.getPropertyMap();
		String type = managedEntity.getType().getName();


		computeOpSpecAppSpecificKey(targetIDMap);

		Set concreteMetrics = new HashSet();

		int threshold = -1;
		if (thresholdStr != null) { 
			// A non-numeric threshold string throws NumberFormatException here, before any metric
			// is built; null leaves -1, which later disables threshold settings.
			threshold = Integer.parseInt(thresholdStr);
		}

		String methodID = managedEntity.getIDProperty("methodID");
		String classID = managedEntity.getIDProperty("classID");
		String applicationID = managedEntity.getIDProperty("applicationID");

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

		// The entity type may map to either a list of class names or a single name. When it maps
		// to neither, classID from the entity is the single class.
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
				// A '%' in the key joins several entity properties with '.'. "@a%b" with a=x and
				// b=y gives "x.y". A missing part appears as "null" inside the joined name.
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
				// The property value may hold '#', which is turned into '.' so it cannot be read
				// as the class/method separator in calleeSpec.
				methodName = methodValue.replace('#', '.');
			}
		} else {
			// With no method mapping for the type, methodID from the entity is used unchanged.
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
			Map paramForClass = new HashMap();
			calleeSpecList.add(calleeSpec);
							
			if (_enableRequestPartitioning)  {
				// Create calleeSpec partitioned by httpRequestParameters
				if 	(params != null &&  !params.isEmpty()) {
					// Create Map based on all parameters
					Iterator iterator = params.keySet().iterator();
					while (iterator.hasNext()) {
						Object keyIt = (Object)iterator.next();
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
							// A non-numeric threshold in any value#threshold entry throws
							// NumberFormatException and aborts the whole request, not just that
							// entry.
							int th = Integer.parseInt(thr);
							String methodValue = methodName 
							+ '#' + paramKey + 
							'#' + pVal;
							// Every '#' in the method/param/value string becomes '.', so only the
							// first '#' separates class from the rest. Example: class C, method m,
							// key k, value v give "C#m.k.v".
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

	private void createMetaObject(ManagedEntity managedEntity, Map params, boolean traceOn, Set concreteMetrics, int threshold, String applicationID, String metricPrefix, String calleeSpec) {

		if (_trace) {
			Log.info.msg("InstrumentationManager",
					"createMetaObjectForRequest: calleeSpec: " + calleeSpec
					);
		}
		// CONCRETE_TYPES and METRIC_SUFFIXES are paired by index, so both arrays must keep the
		// same length and order. Each callee yields one metric per pair.
		for (int i = 0; i < CONCRETE_TYPES.length; i++) {
			String concreteType = CONCRETE_TYPES[i];
			String abstractType = metricPrefix + METRIC_SUFFIXES[i];

			//create metaobject, set properties and configure MCC controls
			MetaObject concreteMetric = Repository.getInstance()
			.createMetaObject("", concreteType, abstractType, _containingModel);

			concreteMetric.addProperty("application", applicationID);
			concreteMetric.addProperty("callee", calleeSpec);
			concreteMetric.addProperty("type", "probepoint");

			// This copy is taken so that removing parent IDs does not change the entity's own
			// property map.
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
				mccMetaData = MCCManager.getInstance().getMCCFromTemplate("default-e2e-trace");
			} else {
				mccMetaData = MCCManager.getInstance().getMCCFromTemplate("default-e2e");
			}

			Map mccSourceInfo = new HashMap();
			// The MCC source id is the template id plus the callee spec, so each callee gets its
			// own source.
			mccSourceInfo.put("mccSource", mccMetaData.getID() + "-" + calleeSpec);

			List metricControls =createMCCMetricControls(mccMetaData, mccSourceInfo);


			Iterator mcIter = metricControls.iterator();
			while (mcIter.hasNext()) {
				MetricControl mc = (MetricControl)mcIter.next();

				// set httpRequestParameters
				if (params != null && !params.isEmpty()) {
					mc.setAttributeConfiguration("httpRequestParameters",
							params);
				}
				// A negative threshold means none was supplied, so the response-time thresholds
				// are left unset.
				if (threshold >= 0) {
					mc.setResponseTimeThreshold(-5, threshold, null);
					mc.setResponseTimeThreshold(-4, threshold, null);
				}
				// Forwarding changes apply only in non-trace mode, and only when a threshold was
				// given.
				if (!traceOn) {
					if (threshold >= 0) {
						mc.traceEventIfAnyContext(false);
						mc.traceEventIfAnyPoint(false); 
						mc.traceSetForwarding(4);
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

	private void processRequestEvent(ManagedEntity subjectEntity, Set opSpecKeySet, Map params, String thresholdStr, boolean traceOn) {

		Map targetIDMap = subjectEntity.getPropertyMap();
		subjectEntity.getType().getName();

		// Compute key and corresponding metricsMap, used to store metaobjects by application
		String key = computeOpSpecAppSpecificKey(targetIDMap);
		// Metrics are grouped per key, one bucket per distinct OperationSpec key, created on first
		// use.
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
		concreteMetrics = createMetaObjectForRequest(subjectEntity, params, thresholdStr, traceOn);
		metricsMap.put(targetIDMap, concreteMetrics);

		// save key will be needed to construct OperationSpec object
		opSpecKeySet.add(key);

	}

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

			// One OperationSpec is sent per key touched, after all entities in the list are
			// processed.
			sendOperationSpec(key, concreteMetrics);
		}
		Log.info.msg("InstrumentationManager",
				"createMetaObjectForRequests: Completed processing entity  Request events: "
		);
	}
}
