package com.renvolin.admin;

import java.io.Serializable;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Resources are kept by name in a TreeMap sorted by name. Adding a resource with a name already
 * present replaces the old one, and a null name throws.
 */
public class InfrastructureConfig implements Serializable {
	String _name;
	boolean _enabled;
	/**
	 * A config made with the no-arg constructor has a null name and enabled set to false.
	 */
	SortedMap _resources = new TreeMap();
	
	public InfrastructureConfig() {}
	public InfrastructureConfig(String name, boolean enabled) {
		_name = name;
		_enabled = enabled;
	}
	
	/**
	 * @return name
	 */
	public String getName() {
	    return _name;
	}
	
	/**
	 * @return enabled value
	 */
	public boolean isEnabled() {
		return _enabled;
	}
	
	public void addResource(ResourceConfig resource) {
		_resources.put(resource.getName(), resource);
	}
	
	/**
	 * @return Sorted Map having keys of types {string name} of resources
	 * and values of type ResourceConfig
	 */
	public SortedMap getResources() {
		// The live map is returned, so changes to it affect this config.
		return _resources;
	}
}
