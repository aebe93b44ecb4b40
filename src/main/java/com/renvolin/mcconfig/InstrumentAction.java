/*
 * Mutable holder for one instrument rule of a configuration. MCManager creates one per instrument
 * element and fills it through the setters. The agent rule and flags come straight from the
 * element. The metrics, events and traces lists each hold zero or one definition object.
 */
package com.renvolin.mcconfig;

import java.util.List;
import java.util.Map;

public class InstrumentAction 
{
	/**
	 * String forms an agent rule may take; MCManager stores the schema enum's text in _agentRule
	 * without checking it against these.
	 */
	public static final String AGENT_RULE_STANDARD = "standard";
	public static final String AGENT_RULE_POJO = "pojo";
	public static final String AGENT_RULE_UNMODELED = "unmodeled";
	
	private String _agentRule;
	private boolean _context;
	private boolean _noContext;
	private boolean _entryPoint;
	private boolean _notEntryPoint;
	private boolean _contextual;
	/**
	 * Attribute name to value map. It stays null unless the element has config attributes, and a
	 * repeated name keeps only its last value.
	 */
	private Map _configurationAttributes;
	
	/**
	 * MCManager always sets these three lists, so they are non-null after loading. Each holds at
	 * most one MetricsDef, EventsDef or TracesDef respectively.
	 */
	private List _metrics;
	private List _events;
	private List _traces;
	
	public String getAgentRule()
	{
		return _agentRule;
	}

	public void setAgentRule(String agentRule)
	{
		_agentRule = agentRule;
	}

	public boolean isContext()
	{
		return _context;
	}

	public void setContext(boolean context)
	{
		_context = context;
	}

	public boolean isNoContext()
	{
		return _noContext;
	}

	public void setNoContext(boolean noContext)
	{
		_noContext = noContext;
	}

	public boolean isEntryPoint()
	{
		return _entryPoint;
	}

	public void setEntryPoint(boolean entryPoint)
	{
		_entryPoint = entryPoint;
	}

	public boolean isNotEntryPoint()
	{
		return _notEntryPoint;
	}

	public void setNotEntryPoint(boolean notEntryPoint)
	{
		_notEntryPoint = notEntryPoint;
	}

	public boolean isContextual()
	{
		return _contextual;
	}

	public void setContextual(boolean contextual)
	{
		this._contextual = contextual;
	}

	public void setConfigurationAttributes(Map configurationAttributes)
	{
		_configurationAttributes = configurationAttributes;
	}
	
	public Map getConfigurationAttributes()
	{
		return _configurationAttributes;
	}
	
	public List getMetrics()
	{
		return _metrics;
	}

	public void setMetrics(List metrics)
	{
		_metrics = metrics;
	}

	public List getEvents()
	{
		return _events;
	}

	public void setEvents(List events)
	{
		_events = events;
	}

	public List getTraces()
	{
		return _traces;
	}

	public void setTraces(List traces)
	{
		_traces = traces;
	}
}
