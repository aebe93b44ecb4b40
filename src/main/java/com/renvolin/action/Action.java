/*
 * Holds one action definition: a name, description, plugin class name, a parameter map, and the
 * source file and GUID that together form its ID.
 */
package com.renvolin.action;

import java.util.HashMap;
import java.util.Map;

public class Action
{
	private String _guid;
	private String _name;
	private String _description;
	private String _plugin;
	private Map _map = new HashMap();

	private String _sourceID;
	private String _id;

	public void setName(String name)
	{
		_name = name;
	}

	public String getName()
	{
		return _name;
	}

	public void setSourceID(String sourceID)
	{
		_sourceID = sourceID;
	}

	public String getSourceID()
	{
		return _sourceID;
	}

	public void setGUID(String guid)
	{
		_guid = guid;
	}

	public String getGUID()
	{
		return _guid;
	}

	public void setDescription(String description)
	{
		_description = description;
	}

	public String getDescription()
	{
		return _description;
	}

	public void setPlugin(String plugin)
	{
		_plugin = plugin;
	}

	public String getPlugin()
	{
		return _plugin;
	}

	/**
	 * Map of parameters for the action
	 * 
	 * @param map
	 */
	public void setMap(Map map)
	{
		_map = map;
	}

	public Map getMap()
	{
		return _map;
	}

	/**
	 * Action ID is 'sourceID' + '-' + 'GUID'
	 * 
	 * @return
	 */
	public String getID()
	{
		// The ID is built on the first call and then cached, so set the source ID and GUID first.
		// For example, "a.xml" and "g1" give "a.xml-g1"; if getID runs before setGUID,
		// "a.xml-null" stays.
		if (_id == null) 
		{
			_id = _sourceID + "-" + _guid;
		}

		return _id;
	}
}
