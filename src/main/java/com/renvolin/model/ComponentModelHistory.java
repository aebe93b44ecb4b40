package com.renvolin.model;

import com.renvolin.event.RenvolinEvent;
import com.renvolin.util.MapList;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A class to contain the history of model modifications.
 */
public class ComponentModelHistory
{
    /**
     * A snapshot pairing an entity map with the event that produced it.
     */
    public static class ModelVersion
    {
        RenvolinEvent _event;
        Map _entityMap;

        public ModelVersion(Map entityMap, RenvolinEvent event)
        {
            _entityMap = entityMap;
            _event = event;
        }
        public RenvolinEvent getEvent() {
            return _event;
        }
        public Map getEntityMap() {
            return _entityMap;
        }
    }
    /**
     * A map of applications to List of ComponentModelVersion.
     */
    private MapList _componentVersions = new MapList();

    /**
     * Adds a new ComponentModelVersion.  Caution: Versions are saved to memory
     * only.
     * @param version the ComponentModelVersion to add
     */
	public void addComponentVersion(ModelVersion version)
    {
        // Versions are keyed by the entity map object itself and appended in arrival order.
        // Looking one up needs an equal map.
        _componentVersions.addToList(version.getEntityMap(), version);
    }

    /**
     * Gets the latest version for a given application.  Caution: Versions are retrieved from
     * memory only.
     * @param entityMap the application whose version we want to retrieve.
     * @return the latest ComponentModelVersion for the given application.
     */
	public ModelVersion getLatestComponentModelVersion(Map entityMap)
    {
        List versions = getComponentModelVersions(entityMap);
        // An unknown or empty key returns null. Otherwise the result is the most recently added
        // version.
        if (versions.size() > 0)
        {
            return (ModelVersion) versions.get(versions.size() - 1);
        }
        else
        {
            return null;
        }
    }

    /**
     * Gets all ComponentModelVersions for an application.
     * Caution: Versions are retrieved from memory only.
     * @param entityMap the application whose version we want to retrieve.
     * @return a List of ComponentModelVersions
     */
    public List getComponentModelVersions(Map entityMap)
    {
        return _componentVersions.getList(entityMap);
    }

    /**
     * Returns all applications the server has model data for.
     * @return A Set of all applications the server has model data for.
     */
	public Set getModeledApps() {
	    // These keys are the entity maps passed to addComponentVersion.
	    return _componentVersions.getKeys();
	}
}
