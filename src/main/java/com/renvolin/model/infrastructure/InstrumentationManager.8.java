package com.renvolin.model.infrastructure;

import com.renvolin.common.MetricControl;
import com.renvolin.configuration.EMCEvent;
import com.renvolin.mcc.MCCMetaData;
import com.renvolin.mcc.MCCRuleDef;
import com.renvolin.mcc.TraceDef;
import com.renvolin.mcconfig.ErrorDef;
import com.renvolin.mcconfig.EventsDef;
import com.renvolin.mcconfig.MetricsDef;
import com.renvolin.mcconfig.TraceStartDef;
import com.renvolin.model.ModelValueObject;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.MetaObject;
import com.renvolin.model.meta.Repository;
import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.SimpleMapPredicate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The InstrumentationManager class turns entity EMC events into
 * callee Metric metaobjects and sends the resulting OperationSpecs.
 *
 * Add: create new Metric metaobjects
 * Delete: drop the Metric metaobjects of the entity
 */
public class InstrumentationManager implements EntityEventProcessor, ModelValueObject {
	// metric types to be created (concrete) for each entity type (abstract)
	private static final String[] CONCRETE_TYPES = {
			"Metric.Code.Java.Callee.ResponseTime",
			"Metric.Code.Java.Callee.VisitCount"
	};

	// metric suffixes that go with the metric types
	private static final String[] METRIC_SUFFIXES = {
			".ResponseTime",
			".VisitCount"
	};

	// mapping of Entity type to abstract Metric type prefix
	private static Map _j2eeMetricsByEntityNameMap = new HashMap();

	// mapping of Entity type to class name or list of class names
	private static Map _internalClassesByEntityTypeMap;

	// mapping of Entity type to method names used in metric names
	// If string starts with "@" do indirect lookup via entity property
	private static Map _internalMethodsByEntityTypeMap;

	// set of metric types to be created
	private static final String[][][] metricSets;

	// metric set names, indexing the second dimension of metricSets
	private static final String[] metricsSetStrings;

	// reference to model containing the metrics
	private InfrastructureModel _containingModel;

	// tracing on/off
	private boolean _trace;

	// if true, report metrics regardless of context
	private boolean _allowNoContext;

	private int _pojoRuleIndex = 1000;
	
	private boolean _customMetricConfiguration;
	private CustomMetricManager _customMetricManager;

	// per OperationSpec key: map of entity ID map to its set of concrete metrics
	private Map _metricsMapByApplicationMap = new HashMap();

	
	/**
	 * Process a single EMCEvent.
	 *
	 * @param event the EMCEvent
	 * @param opSpecKeySet collects the OperationSpec key of the event
	 */
	private void processEMCEvent(EMCEvent event, Set opSpecKeySet) {
		MCCMetaData mccMetadata = (MCCMetaData)event.getEMCMetaData();
		int eventType = event.getEvent();
		ManagedEntity subjectEntity = event.getManagedEntity();
		Map targetIDMap = subjectEntity.getPropertyMap();
		String type = subjectEntity.getType().getName();
		String key = computeOpSpecAppSpecificKey(targetIDMap);
		// The entity property map is used as a map key, so it must not change while it is stored,
		// or later lookups for that entity will miss.
		Map metricsMap = (Map)_metricsMapByApplicationMap.get(key);
		if (metricsMap == null) {
			metricsMap = new HashMap();
			_metricsMapByApplicationMap.put(key, metricsMap);
		}

		switch(eventType) {
			case 0:
				if (_trace) {
					Debug.info.msg("InstrumentationManager","processEMCEvent Add event for entityType: " + type);
				}

				// Add replaces any earlier metric set for the same entity ID map; a repeated Add
				// is only logged when tracing, and the old set is dropped.
				Set concreteMetrics = (Set)metricsMap.remove(targetIDMap);
				if (concreteMetrics != null) {
					if (_trace) {
					    Log.err.msg("InstrumentationManager",
							"processEMCEvent metaobject already present for entity: " + targetIDMap);
					}
				}
				concreteMetrics = new HashSet();
				createGeneralMCCCalleeMetaObject(subjectEntity, mccMetadata, concreteMetrics);
				metricsMap.put(targetIDMap, concreteMetrics);
				break;
			case 1:
				if (_trace) {
					Debug.info.msg("InstrumentationManager","processEMCEvent Delete event for entityType: " + type);
				}

				// Delete drops the entity's metrics; a missing entry is logged only when tracing
				// and is otherwise ignored.
				concreteMetrics = (Set)metricsMap.remove(targetIDMap);
				if (concreteMetrics == null) {
					if (_trace) {
					    Log.err.msg("InstrumentationManager",
							"processEMCEvent metaobject already present for entity: " + targetIDMap);
					}
				}
				break;
			default:
				break;
		}
		// The key is collected for both Add and Delete, and for unknown event types too, so each
		// touched application gets a fresh OperationSpec.
		opSpecKeySet.add(key);
	}

	/**
	 * Builds the per-application OperationSpec key from resourceID and the portal or, failing
	 * that, the application. Example: resourceID "r1", portalID "p2" gives "r1:Portal:p2"; with no
	 * portalID and applicationID "a3" it gives "r1:App:a3". Missing values show up as "null" in
	 * the key.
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
		String key = resourceID + ":" + primaryQualifier;
		return key;
	}

	public void processEntityEMCEvents(List events) {
		Debug.info.msg("InstrumentationManager","processEntityEMCEvents events: " + events.size());
		Set opSpecKeySet = new HashSet();

		// analyze the event list and process each event individually
		int skipped = 0;
		for (Iterator iterI = events.iterator(); iterI.hasNext();) {
			EMCEvent event = (EMCEvent)iterI.next();
			// events for entities with a containerID are skipped
			String containerID = (String)event.getManagedEntity().getIDProperty("containerID");
			String eventSource = event.getManagedEntity().getType().getName();
			// Entities that carry a containerID produce no metrics and do not add a key.
			if (containerID != null) {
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
			Map metricsMap = (Map)_metricsMapByApplicationMap.get(key);
			HashSet concreteMetrics = new HashSet();
			for (Iterator metricIter = metricsMap.values().iterator(); metricIter.hasNext();) {
				Set tmpConcreteMetrics = (Set)metricIter.next();
				concreteMetrics.addAll(tmpConcreteMetrics);
			}
			Log.info.msg("InstrumentationManager",
				"processEntityEMCEvents sending OperationSpec for key: " + key + " metrics: " +
				concreteMetrics.size());
			sendOperationSpec(key, concreteMetrics);
		}

		Log.info.msg("InstrumentationManager","Completed processing entity EMC events: ");
	}

	/**
	 * An entity counts as a POJO if it has a non-empty springBeanID or jsfBeanNameID, or its
	 * ejbVersionID is exactly "Ejb.Version.30"; empty strings do not count.
	 */
	private boolean isPojo(ManagedEntity mangedEntity)
	{
		String springBeanId = (String) mangedEntity.getIDProperty("springBeanID");
		if (null != springBeanId && 0 != springBeanId.length())
		{
			return true;
		}
		
		String jsfBeanNameID = (String) mangedEntity.getIDProperty("jsfBeanNameID");
		if (null != jsfBeanNameID && 0 != jsfBeanNameID.length())
		{
			return true;
		}
		
		String ejbVersionID = (String) mangedEntity.getIDProperty("ejbVersionID");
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
		String type = managedEntity.getType().getName();

		// Custom instrumentable entities take a separate path and skip the class and method lookup
		// below.
		if (type.equals("J2EE.CustomEntity.Instrumentable")) {
			createClassCalleeMetaObjects(managedEntity, concreteMetrics, mccMetaData);
			return; // shortcut execution
		}

		String methodID = (String)managedEntity.getIDProperty("methodID");
		String classID = (String)managedEntity.getIDProperty("classID");
		String applicationID = (String)managedEntity.getIDProperty("applicationID");
		
		if (null != methodID)
		{
			if (isPojo(managedEntity) && _customMetricConfiguration){

				// _pojoRuleIndex grows by one on every POJO entity seen, even when the hook
				// already exists, so the logged index is not a count of the hooks created.
				Log.info.msg("InstrumentationManager", "EJB 3 POJO: JavaInstrumenter.hook.include." + (_pojoRuleIndex++) + "=" + classID);
				
				Map configData = new HashMap();
				configData.put("resourceID", managedEntity.getPropertyMap().get("resourceID"));
				configData.put("classID", managedEntity.getPropertyMap().get("classID"));
				configData.put("methodID", "*");
				configData.put("configType", "PojoMetric");
				// The hook is keyed on resource and class with methodID "*", so one hook covers
				// every method of a class and is created only once.
				if (!_customMetricManager.isAdded(configData))
				{
					_customMetricManager.createPojoHook(mccMetaData, configData);
				}
			}
		}
		
		if (_trace) {
			Log.info.msg("InstrumentationManager", "MethodName: " + methodID + " type: " + type);
		}
		
		Object result = _internalClassesByEntityTypeMap.get(type);
		List classNameList = null;
		// The class map value is either a List of class names or a single name; with no entry, the
		// entity's own classID is used.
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
			// A leading "@" names entity properties that hold the method name. "%" joins several
			// of them with dots, so "@a%b" with a="x" and b="y" gives "x.y". Any '#' in the result
			// becomes '.', so it cannot clash with the '#' separator in calleeSpec.
			if (methodName.startsWith("@")) {
				// get value indirectly from the managed entity properties
				String methodValue = null;
				String keyName = methodName.substring(1, methodName.length());
				// check if the keyName is composed by multiple properties
				if (keyName.indexOf("%") != -1) {
					String[] allKeys = keyName.split("%");
					for (int i=0; i<allKeys.length; i++) {
						if (methodValue == null) {
							methodValue = (String)managedEntity.getIDProperty(allKeys[i]);
						}
						else {
							// In a multi-key name, a missing later property is added as the text
							// "null"; only a missing first property fails the null check below.
							methodValue = methodValue + "." + (String)managedEntity.getIDProperty(allKeys[i]);
						}
					}
				}
				else {
					methodValue = (String)managedEntity.getIDProperty(keyName);	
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

		// A null classID leaves a one-element list holding null, which passes this check and gives
		// a callee such as "null#method".
		if (methodName == null || classNameList == null || classNameList.isEmpty()) {
		    Log.err.msg("InstrumentationManager","MethodID and ClassID should not be null, probably wrong entity type: " + type);
			return;
		}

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
			mccSourceInfo.put("mccSource", mccMetaData.getID());

			// CONCRETE_TYPES and METRIC_SUFFIXES are matched by index, so the two arrays must keep
			// the same length and order.
			for (int i=0; i<CONCRETE_TYPES.length; i++) {
				String concreteType = (String)CONCRETE_TYPES[i];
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
		List metricControlList = new ArrayList();
		String docName = mccMetaData.getDisplayName();
        // hasMetrics is set once per call, not once per rule, so after one rule sets it, every
        // later rule also gets the contextual report flags.
        boolean hasMetrics = false;
		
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
			// Only the first rule is an entry point rule; every later rule is treated as
			// contextual, so rule order in the MCCMetaData decides the context flags.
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
				for (int i=0; i<metricsSetStrings.length; i++) {
					if (metricType.equals(metricsSetStrings[i])) {
						typeIndex = i;
						break;
					}
				}
				if (typeIndex == -1) {
			        Log.err.msg("InstrumentationManager","Unknown metricType: " + metricType);
					// An unknown metric type ends the whole method: the current MetricControl and
					// all later rules are dropped, and only the controls built so far are
					// returned.
					return metricControlList;
				}

				// metricSets is indexed first by rule position, then by metric set name, so a rule
				// past the first dimension's length throws ArrayIndexOutOfBoundsException.
				String[] metricTypes = (String[])metricSets[ruleIter][typeIndex];
				for (int i=0; i<metricTypes.length; i++) {
					metricType = (String)metricTypes[i];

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

                com.renvolin.mcc.ErrorDef[] errorDefs = metricDef.getError();
                for(int i=0; i < errorDefs.length; i++) {
                    com.renvolin.mcc.ErrorDef errorDef = errorDefs[i];

                    String className = errorDef.getClassName();
                    String errorType = errorDef.getType();
                    if (errorType.equals("derived")) {
                        // The first argument picks the target; here -5 is used for metric
                        // settings, -4 for event settings and -1 for trace settings.
                        mc.addDerivedError(-5, className, mccSourceInfo);
                    }
                    else if (errorType.equals("explicit")) {
                        mc.addExplicitError(-5, className, mccSourceInfo);
                    }
    				else {
    			        Log.err.msg("InstrumentationManager","Unknown error type: " + errorType);
    				}
		            hasMetrics = true;
                }

                int threshold = metricDef.getThreshold();
                // A negative threshold means unset; the same rule holds for the event and trace
                // thresholds and for the trace limits below.
                if (threshold >= 0) {
                    mc.setResponseTimeThreshold(-5, threshold, mccSourceInfo);
		            hasMetrics = true;
                }
				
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
                // A control with no metrics reports in any context and at any point, with no
                // filtering.
                mc.reportIfAnyContext(true);
                mc.reportIfAnyPoint(true);
            }

		    // _allowNoContext widens reporting to any context even when the rule's filters were
		    // set above.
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
                        mc.addDerivedError(-4, className, createActionMap(mccSourceInfo, error.getActions()));
                    }
                    else if (errorType.equals("explicit")) {
                        mc.addExplicitError(-4, className, createActionMap(mccSourceInfo, error.getActions()));
                    }
		            hasEvents = true;
                }

    		    int threshold = eventsDef.getThreshold();
                if (threshold >= 0) {
    		        mc.setResponseTimeThreshold(-4, threshold, createActionMap(mccSourceInfo, eventsDef.getActions()));
		            hasEvents = true;
                }

    		    String eventType = eventsDef.getEventType();
    		    if (eventType != null) {
    		        mc.eventReportEventType(eventType);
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
	            }
	            else {
	                mc.eventReportWithContext(false);
	            }
	        }

	        boolean hasTraces = false;
			TraceDef tracesDef = mccRuleDef.getTrace();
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

                if(traceStartDef.getFilterMap() != null && traceStartDef.getFilterMap().size()>0) {
                	mc.traceStartIfMatch(new SimpleMapPredicate(traceStartDef.getFilterMap()));
                }

				com.renvolin.mcc.ErrorDef[] errors = tracesDef.getError();
				for(int i=0; i < errors.length; i++) {
				    com.renvolin.mcc.ErrorDef error = errors[i];
				    String errorType = error.getType();
				    String className = error.getClassName();
				    if (errorType.equals("derived")) {
    	                mc.addDerivedError(-1, className, createActionMap(mccSourceInfo, error.getActions()));
				    }
				    else if (errorType.equals("explicit")) {
    	                mc.addExplicitError(-1, className, createActionMap(mccSourceInfo, error.getActions()));
				    }
				}

				int threshold = tracesDef.getThreshold();
                if (threshold >= 0) {
    		        mc.setResponseTimeThreshold(-1, threshold, createActionMap(mccSourceInfo, tracesDef.getActions()));
                }

    		    // recursive call depth
    		    int i = tracesDef.getDepth();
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
                // The thread call depth limit goes through the same setter as the recursive depth,
                // so when both are set it overrides it.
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

				// forwarding: 1 = trace children, 0 = none
				if(tracesDef.isTraceChildren()) {
		    	    mc.traceSetForwarding(1);
				}
				else {
		    	    mc.traceSetForwarding(0);
				}
			}
			
	        // Without traces, trace events are allowed in any context and at any point.
	        if (!hasTraces) {
                mc.traceEventIfAnyContext(true);
                mc.traceEventIfAnyPoint(true);
		    }

			metricControlList.add(mc);
		}

		return metricControlList;
	}


}
