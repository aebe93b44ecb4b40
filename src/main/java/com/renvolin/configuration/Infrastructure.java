/*
 * Holds a named, switchable infrastructure, its resources keyed by name in insertion order, and a
 * model configuration map supplied from outside. getMIPConfig builds a new map from each resource
 * name to that resource's MIP configuration, in the same order.
 */
package com.renvolin.configuration;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class Infrastructure
{
	String _name;
	boolean _enabled;
	Map _resources = new LinkedHashMap();
	Map _modelConfigMap;

	public Infrastructure(String name, boolean enabled)
	{
		_name = name;
		_enabled = enabled;
	}
	
	public String getName()
	{
		return _name;
	}

	public boolean isEnabled()
	{
		return _enabled;
	}

	public void setEnabled(boolean enabled)
	{
		_enabled = enabled;
	}

	/**
	 * Returns the live map, so callers can change the resources directly.
	 */
	public Map getResources()
	{
		return _resources;
	}
	
	/**
	 * A resource with a name already present replaces the earlier one but keeps its original
	 * position.
	 */
	public void addResource(Resource resource)
	{
		_resources.put(resource.getName(), resource);
	}
	
	public Map getMIPConfig()
	{
		Map mipConfigMap = new LinkedHashMap();
		Iterator iterI = _resources.values().iterator();
		while(iterI.hasNext())
		{
			Resource resource = (Resource)iterI.next();
			mipConfigMap.put(resource.getName(), resource.getMIPConfig());
		}
		return mipConfigMap;
	}

	public void setModelConfigMap(Map modelConfigMap)
	{
		_modelConfigMap = modelConfigMap;
	}

	public Map getModelConfig()
	{
		return _modelConfigMap;
	}
}
