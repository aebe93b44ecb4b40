/*
 * Plain holder for a configuration's guid, display name, description and three maps: entity ID
 * keys, entity filters and config data. Setters store the given map reference, and getters return
 * the live map, so changes a caller makes show up in the object and the other way round.
 */
package com.renvolin.configuration;

import java.util.HashMap;
import java.util.Map;

public class ConfigMetaData {
    /**
     * Each map starts as an empty HashMap, so a getter returns null only after its setter has been
     * given null.
     */
    protected Map _entityIDMap = new HashMap();
    protected Map _entityFilterMap = new HashMap();
    protected Map _configDataMap = new HashMap();
    
    protected String _guid;
    protected String _displayName;
    protected String _description;

    /**
     * @param guid
     *            The guid to set.
     */
    public void setGUID(String guid) {
        _guid = guid;
    }

    /**
     * @return Returns the guid.
     */
    public String getGUID() {
        return _guid;
    }

    /**
     * @param displayName
     *            The displayName to set.
     */
    public void setDisplayName(String displayName) {
        _displayName = displayName;
    }

    /**
     * @return Returns the displayName.
     */
    public String getDisplayName() {
        return _displayName;
    }

    /**
     * @param description
     *            The description to set.
     */
    public void setDescription(String description) {
        _description = description;
    }

    /**
     * @return Returns the description.
     */
    public String getDescription() {
        return _description;
    }

    public Map getEntityIDKeysMap() {
        return _entityIDMap;
    }
    
    public void setEntityIDKeysMap(Map entityIDMap) {
        _entityIDMap = entityIDMap;
    }

    public Map getEntityFilterMap() {
        return _entityFilterMap;
    }
    
    public void setEntityFilterMap(Map filterMap) {
        _entityFilterMap = filterMap;
    }

    public Map getConfigDataMap() {
        return _configDataMap;
    }
    
    public void setConfigDataMap(Map configDataMap) {
        _configDataMap = configDataMap;
    }
}
