/*
 * One named monitoring configuration, filled by MCManager and looked up by display name. The lists
 * and map are created empty and grow only through the add methods. The getters hand back the live
 * collections, so a caller's changes show in this object.
 */
package com.renvolin.mcconfig;

import com.renvolin.configuration.EntitySelection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MCConfig 
{
	/**
	 * Defaults to false until setEnabled is called.
	 */
	private boolean _enabled;
	/**
	 * MCManager uses this as the key under which the whole configuration is stored.
	 */
	private String _displayName;
	private String _description;
	/**
	 * Both lists hold EntitySelection objects, kept in the order the XML lists them.
	 */
	private List _entitySelectionList = new ArrayList();
	private List _entityQueryList = new ArrayList();
	/**
	 * Entity type to metric prefix. Adding a second binding for the same entity type replaces the
	 * first.
	 */
	private Map _metricBindingMap = new HashMap();
	private List _actionList = new ArrayList();
	
	public String getDisplayName()
	{
		return _displayName;
	}
	
	public void setDisplayName(String displayName)
	{
		this._displayName = displayName;
	}
	
	public String getDescription()
	{
		return _description;
	}
	
	public void setDescription(String description)
	{
		_description = description;
	}
	
	public List getEntitySelectionList()
	{
		return _entitySelectionList;
	}
	
	public void addEntitySelection(EntitySelection es)
	{
		 _entitySelectionList.add(es);
	}
	
	public List getEntityQueryList()
	{
		return _entityQueryList;
	}
	
	public void addEntityQuery(EntitySelection es)
	{
		_entityQueryList.add(es);
	}
	
	/**
	 * Returns null when no binding exists for the entity type.
	 */
	public String getMetricPrefixByEntityType(String entityType)
	{
		return (String)_metricBindingMap.get(entityType);
	}
	
	public Map getMetricPrefixByEntityTypeMap()
	{
		return _metricBindingMap;
	}
	
	public void addMetricBinding(String entityType, String metricPrefix)
	{
		_metricBindingMap.put(entityType, metricPrefix);
	}
	
	public List getActionList()
	{
		return _actionList;
	}
	
	public void addAction(InstrumentAction action)
	{
		_actionList.add(action);
	}
	
	public boolean isEnabled() {
		return _enabled;
	}

	public void setEnabled(boolean enabled) {
		this._enabled = enabled;
	}
}
