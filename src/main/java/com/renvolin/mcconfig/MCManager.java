/*
 * Loads every XML configuration file from one directory into a display-name map of MCConfig
 * objects. The first getInstance() call creates the single instance and runs init(). init() lists
 * the directory's .xml files in sorted order and parses and schema-validates each one with
 * XMLBeans. processMCConfig then converts each valid document into MCConfig, InstrumentAction and
 * definition objects. Files are read only once; later calls only read the map.
 */
package com.renvolin.mcconfig;

import com.renvolin.common.v1.EntitySelectionType;
import com.renvolin.common.v1.PredicateType;
import com.renvolin.configuration.EntitySelection;
import com.renvolin.mcconfig.v1.ActionType;
import com.renvolin.mcconfig.v1.ContextPropagationAttributeType;
import com.renvolin.mcconfig.v1.ContextPropagationAttributesType;
import com.renvolin.mcconfig.v1.ErrorType;
import com.renvolin.mcconfig.v1.EventsType;
import com.renvolin.mcconfig.v1.HTTPRequestContextNamesType;
import com.renvolin.mcconfig.v1.HTTPRequestContextType;
import com.renvolin.mcconfig.v1.HTTPRequestCustomType;
import com.renvolin.mcconfig.v1.InstrumentType;
import com.renvolin.mcconfig.v1.MCConfigType;
import com.renvolin.mcconfig.v1.MCConfigsType;
import com.renvolin.mcconfig.v1.McConfigsDocument;
import com.renvolin.mcconfig.v1.MetricBindingType;
import com.renvolin.mcconfig.v1.MetricBindingsType;
import com.renvolin.mcconfig.v1.MetricType;
import com.renvolin.mcconfig.v1.MetricsType;
import com.renvolin.mcconfig.v1.TraceStartType;
import com.renvolin.mcconfig.v1.TraceType;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;

public class MCManager
{	
	private static final String LOG_TAG = MCManager.class.getName();
	private static final String PROPERTY_MCCONFIG_DIR = "MCManager.MCConfigDirectory";
	private static final String DEFAULT_MCCONFIG_DIR = "mcconfig";
	
	private static MCManager _instance;
	/**
	 * A LinkedHashMap keeps load order: files in sorted name order, then configs in document
	 * order. A repeated display name replaces the earlier config but keeps the first one's
	 * position.
	 */
	private Map _mccMap; // displayName -> MCConfig
	
	/**
	 * Names (not paths) of the .xml files found at load time, relative to the config directory.
	 */
	private List _mccFiles;
	
	private MCManager()
	{
		_mccMap = new LinkedHashMap();
	}

	/**
	 * Synchronized so that concurrent first calls create and load only one instance. Loading runs
	 * inside this lock, so the first caller pays for all file parsing.
	 */
	public synchronized static MCManager getInstance()
	{
		if (_instance == null)
		{
			_instance = new MCManager();
			_instance.init();
		}
		return _instance;
	}
	
	/**
	 * An IOException is logged and not rethrown, so the manager still exists with whatever configs
	 * loaded before the failure.
	 */
	protected void init()
	{
		try
		{
			loadMCConfigFiles();
		}
		catch (IOException e)
		{
			Log.err.msg(LOG_TAG, e.getMessage());
		}
	}
	
	public List getAllMCConfigs()
	{
		// Returns a new list, so changing it does not touch the map, but the MCConfig objects are
		// shared.
		List list = new ArrayList();
		list.addAll(_mccMap.values());
		return list;
	}
	
	public MCConfig getMCConfig(String displayName)
	{
		return (MCConfig)_mccMap.get(displayName);
	}

	/**
	 * Directory is the home path plus "/" plus the configured name, with "mcconfig" passed as the
	 * default. For example, a home of /opt/app gives /opt/app/mcconfig. Files that fail to parse
	 * or validate give null and are skipped, and the rest still load.
	 */
	private void loadMCConfigFiles() throws IOException
	{
		String dirName = PropertyFile.getHome() + "/" + PropertyFile.getString(PROPERTY_MCCONFIG_DIR, DEFAULT_MCCONFIG_DIR);
		_mccFiles = getFileList(dirName);
		
		for (Iterator iter = _mccFiles.iterator(); iter.hasNext();)
		{
			String fileName = (String)iter.next();
			McConfigsDocument xml = parseXml(dirName + "/" + fileName);
			if (xml != null)
				processMCConfig(xml);
		}
	}
	
	private List getFileList(String dirName)
	{
		List fileList = new ArrayList();
		File dir = new File(dirName);
		// Lower-casing before the suffix test accepts names like Rules.XML as well as rules.xml.
		String[] files = dir.list(new FilenameFilter() {
			public boolean accept(File dir, String name)
			{
				name = name.toLowerCase();
				return name.endsWith(".xml");
			}
		});
		
		// File.list returns null when the path is not a readable directory; the result is then an
		// empty list and nothing loads.
		if (files != null)
		{
			for (int i=0; i<files.length; i++)
				fileList.add(files[i]);
			// Natural String order is case-sensitive, so "B.xml" sorts before "a.xml". That order
			// decides which config wins on a repeated display name.
			Collections.sort(fileList);
		}
		
		return fileList;
	}
	
	/**
	 * Returns a document only when the file exists, parses and passes schema validation; in every
	 * other case the result is null.
	 */
	private McConfigsDocument parseXml(String xmlFilePath)
	{
		File xmlFile = new File(xmlFilePath);
		McConfigsDocument xml = null;
		try
		{
			if (xmlFile.exists())
			{
				XmlOptions parseOptions = new XmlOptions();
				// Line numbers are recorded so that validation errors below can report line and
				// column.
				parseOptions.setLoadLineNumbers();
				
				xml = McConfigsDocument.Factory.parse(xmlFile, parseOptions);
			
				XmlOptions validateOptions = new XmlOptions();
				ArrayList errorList = new ArrayList();
				validateOptions.setErrorListener(errorList);
				
				if (xml.validate(validateOptions))
					return xml;
				else
				{
					Log.err.msg(LOG_TAG, "xml error");
					
					for (int i=0; i<errorList.size(); i++)
					{
						XmlError error = (XmlError)errorList.get(i);
						Log.err.msg(LOG_TAG, "Line: " + error.getLine() + ", Column: " + error.getColumn());
						Log.err.msg(LOG_TAG, "Message: " + error.getMessage());
					}
					return null;
				}
			}
		}
		catch (XmlException e)
		{
			// Parse failures leave xml null, so the final return yields null as well.
			Log.err.recordException(e, LOG_TAG);
		}
		catch (IOException e)
		{
			Log.err.recordException(e, LOG_TAG);
		}
		
		return xml;
	}
	
	/**
	 * A null input gives an empty array, so callers never receive null. Each type is taken from
	 * the schema enum's text.
	 */
	private ErrorDef[] processErrors(ErrorType[] errorType)
	{
		ErrorDef[] error = null;
		
		if (errorType == null)
			error = new ErrorDef[0];
		else
		{
			error = new ErrorDef[errorType.length];
			for (int k=0; k<error.length; k++)
				error[k] = new ErrorDef(errorType[k].getType().toString(), errorType[k].getClassName());
		}
		
		return error;
	}
	
	/**
	 * Builds one MCConfig per mcConfig element and stores it under its display name. An element
	 * whose optional children are missing still produces a config with empty lists, an empty map
	 * and no actions.
	 */
	private void processMCConfig(McConfigsDocument xml)
	{
		MCConfigsType mccs = xml.getMcConfigs();
		if (mccs == null)
			return;
		
		MCConfigType[] mc = mccs.getMcConfigArray();
		if (mc == null)
			return;
		
		for (int i=0; i<mc.length; i++)
		{
			MCConfig config = new MCConfig();
			config.setDisplayName(mc[i].getDisplayName());
			config.setDescription(mc[i].getDescription());
			config.setEnabled(mc[i].getEnabled());
			EntitySelectionType[] esType = mc[i].getEntitySelectionArray();
			if (esType != null)
			{
				for (int j=0; j<esType.length; j++)
				{
					EntitySelection es = processEntitySelection(esType[j]);
					config.addEntitySelection(es);
				}
			}

			EntitySelectionType[] query = mc[i].getEntityQueryArray();
			if (query != null)
			{
				for (int j=0; j<query.length; j++)
				{
					EntitySelection es = processEntitySelection(query[j]);
					config.addEntityQuery(es);
				}
			}

			MetricBindingsType metricBindingsType = mc[i].getMetricBindings();
			if (metricBindingsType != null)
			{
				MetricBindingType[] metricBindingTypes = metricBindingsType.getMetricBindingArray();
				for (int j=0; j<metricBindingTypes.length; j++)
				{
					MetricBindingType metricBindingType = metricBindingTypes[j];
					String entityType =  metricBindingType.getEntityType();
					String metricPrefix = metricBindingType.getMetricPrefix();
					config.addMetricBinding(entityType, metricPrefix);
				}
			}

			// Only instrument elements under the action are read; each becomes one
			// InstrumentAction, added in document order.
			ActionType actionType = mc[i].getAction();
			if (actionType != null)
			{
				InstrumentType[] instrument = actionType.getInstrumentArray();
				if (instrument != null)
				{
					for (int j=0; j<instrument.length; j++)
					{
						InstrumentAction action = new InstrumentAction();
						// getAgentRule() is dereferenced directly, so the schema must supply an
						// agent rule for every instrument.
						action.setAgentRule(instrument[j].getAgentRule().toString());
						action.setContext(instrument[j].getContext());
						action.setNoContext(instrument[j].getNoContext());
						action.setEntryPoint(instrument[j].getEntryPoint());
						action.setNotEntryPoint(instrument[j].getNotEntryPoint());
						action.setContextual(instrument[j].getContextual());
						ContextPropagationAttributesType configAttributes = instrument[j].getConfigAttributes();
						if (configAttributes != null)
						{
							ContextPropagationAttributeType[] attributes = configAttributes.getAttributeArray();
							Map attributesMap = new HashMap();
							for (int k=0; k<attributes.length; k++)
							{
								ContextPropagationAttributeType attribute = attributes[k];
								String name = attribute.getName().toString();
								String value = attribute.getValue();
								attributesMap.put(name, value);
							}
							action.setConfigurationAttributes(attributesMap);
						}

						MetricsType metricsType = instrument[j].getMetrics();
						// The list is set even when there is no metrics element, so getMetrics()
						// is empty rather than null.
						List metricList = new ArrayList();
						if (metricsType != null)
						{
							MetricType.Enum[] metricType = metricsType.getMetricArray();
							ErrorType[] errorType = metricsType.getErrorArray();
							BigInteger thresholdObj = metricsType.getThreshold();

							String[] metric = null;
							if (metricType == null)
								metric = new String[0];
							else
							{
								metric = new String[metricType.length];
								for (int k=0; k<metric.length; k++)
									metric[k] = metricType[k].toString();
							}

							ErrorDef[] error = processErrors(errorType);

							// An absent threshold becomes -1. intValue keeps only the low 32 bits,
							// so a value above Integer.MAX_VALUE does not survive intact.
							int threshold = (thresholdObj != null ? thresholdObj.intValue() : -1);

							MetricsDef metricDef = new MetricsDef(metric, error, threshold);
							metricList.add(metricDef);
						}
						action.setMetrics(metricList);

						EventsType eventsType = instrument[j].getEvents();
						List eventsList = new ArrayList();
						if (eventsType != null)
						{
							ErrorDef[] errors = processErrors(eventsType.getErrorArray());
							BigInteger thresholdObj = eventsType.getThreshold();
							int threshold = (thresholdObj != null ? thresholdObj.intValue() : -1);

							EventsDef eventsDef = new EventsDef(errors, threshold);
							eventsList.add(eventsDef);
						}
						action.setEvents(eventsList);

						TraceType traceType = instrument[j].getTrace();
						List traceList = new ArrayList();
						if (traceType != null)
						{
							TraceStartDef traceStartDef = null;
							
							TraceStartType traceStart = traceType.getStart();
							// filterMap is reused. The context-match result is captured by
							// TraceStartDef first and later reassigned to the predicate-match
							// result, which does not change the start definition. With no start
							// element, it stays null until that later step.
							Map filterMap = null;
							if (traceStart != null)
							{
								if (traceStart.getContextMatch() != null)
								{
									PredicateType[] predicates = traceStart.getContextMatch().getPredicateArray();
									filterMap = processPredicates(predicates);
								}
								else
									filterMap = Collections.EMPTY_MAP;
								
								Map atttributeFilterMap = null;
								if (traceStart.getAttributeMatch() != null)
								{
									PredicateType[] predicates = traceStart.getAttributeMatch().getPredicateArray();
									atttributeFilterMap = processPredicates(predicates);
								}
								else
									atttributeFilterMap = Collections.EMPTY_MAP;
								
								traceStartDef = new TraceStartDef(traceStart.getContext(), traceStart.getNoContext(),
										traceStart.getEntryPoint(), traceStart.getNotEntryPoint(), filterMap, atttributeFilterMap);
							}

							ErrorDef[] errors = processErrors(traceType.getErrorArray());
							BigInteger thresholdObj = traceType.getThreshold();
							int threshold = (thresholdObj != null ? thresholdObj.intValue() : -1);
							BigInteger stallThresholdObj = traceType.getStallThreshold();
							int stallThreshold = (stallThresholdObj != null ? stallThresholdObj.intValue() : -1);
							BigInteger stallReportingLimitObj = traceType.getStallReportingLimit();
							// Every optional numeric trace limit follows the same rule: absent
							// becomes -1.
							int stallReportingLimit = (stallReportingLimitObj != null ? stallReportingLimitObj.intValue() : -1);
							String childPropagation = null;
							// childPropagation stays null when absent, unlike the numeric limits.
							if (traceType.getChildPropagation() != null)
								childPropagation = traceType.getChildPropagation().toString();
							BigInteger threadCallDepthLimitObj = traceType.getThreadCallDepthLimit();
							int threadCallDepthLimit = (threadCallDepthLimitObj != null ? threadCallDepthLimitObj.intValue() : -1);
							BigInteger transactionDepthLimitObj = traceType.getTransactionDepthLimit();
							int transactionDepthLimit = (transactionDepthLimitObj != null ? transactionDepthLimitObj.intValue() : -1);
							BigInteger transactionBreadthLimitObj = traceType.getTransactionBreadthLimit();
							int transactionBreadthLimit = (transactionBreadthLimitObj != null ? transactionBreadthLimitObj.intValue() : -1);
							
							if (traceType.getPredicteMatch() != null)
							{
								PredicateType[] predicates = traceType.getPredicteMatch().getPredicateArray();
								filterMap = processPredicates(predicates);
							}
							else
								filterMap = Collections.EMPTY_MAP;
							
							TracesDef tracesDef = new TracesDef(traceStartDef, errors, 
									threshold, stallThreshold, stallReportingLimit, childPropagation,
									threadCallDepthLimit, transactionDepthLimit, transactionBreadthLimit,
									filterMap);
							
							HTTPRequestContextType httpContext = traceType.getHttpRequestContext();
							// The HTTP context names are set only when at least one is listed. The
							// HashSet drops repeated names.
							if (httpContext != null && httpContext.getNameArray().length > 0)
							{
								HTTPRequestContextNamesType.Enum[] names = httpContext.getNameArray();
								Set contextNames = new HashSet();
								for (int k=0; k<names.length; k++)
								{
									HTTPRequestContextNamesType.Enum name = names[k];
									String nameString = name.toString();
									contextNames.add(nameString);
								}
								
								tracesDef.setHTTPRequestContext(contextNames);
							}
							
							HTTPRequestCustomType httpRequestAttributes = traceType.getHttpRequestAttributesContext();
							if (httpRequestAttributes != null && httpRequestAttributes.getNameArray().length > 0)
							{
								String[] names = httpRequestAttributes.getNameArray();
								Set contextNames = new HashSet();
								for (int k=0; k<names.length; k++)
								{
									String name = names[k];
									contextNames.add(name);
								}
								
								tracesDef.setHTTPRequestAttributesContext(contextNames);
							}
							
							HTTPRequestCustomType httpSessionAttributes = traceType.getHttpSessionAttributesContext();
							if (httpSessionAttributes != null && httpSessionAttributes.getNameArray().length > 0)
							{
								String[] names = httpSessionAttributes.getNameArray();
								Set contextNames = new HashSet();
								for (int k=0; k<names.length; k++)
								{
									String name = names[k];
									contextNames.add(name);
								}
								
								tracesDef.setHTTPSessionAttributesContext(contextNames);
							}
							
							traceList.add(tracesDef);
						}
						action.setTraces(traceList);

						config.addAction(action);
					}
				}
			}

			// Added after all instruments are processed, so a config is stored only once fully
			// built.
			_mccMap.put(config.getDisplayName(), config);
		}
	}

	/**
	 * Entity type plus its filter predicates, with the third constructor argument always false
	 * here.
	 */
	private EntitySelection processEntitySelection(EntitySelectionType esType)
	{
		String entityType =  esType.getEntityType();
		PredicateType[] predicates = esType.getFilterArray();
		Map filterMap = processPredicates(predicates);

		return new EntitySelection(entityType, filterMap, false);
	}

	/**
	 * Maps each predicate key to the set of its values, and repeated values collapse. If a key
	 * appears twice, the later predicate replaces the earlier one: host=a then host=b leaves only
	 * {b}. A null array yields an empty map.
	 */
	private Map processPredicates(PredicateType[] predicates)
	{
		Map filterMap = new HashMap();
		if (predicates != null)
		{
			for (int i=0; i<predicates.length; i++)
			{
				String key = predicates[i].getKey();
				String[] value = predicates[i].getValueArray();
				Set valueSet = new HashSet();
				for (int j=0; j<value.length; j++)
					valueSet.add(value[j]);
				filterMap.put(key, valueSet);
			}
		}
		return filterMap;
	}

	
}
