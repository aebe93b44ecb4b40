package com.renvolin.configuration;

import com.renvolin.model.meta.Repository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Provides the base implementation of a configuration manager.  Does not
 * initialize itself, but provides a variety of helper methods to access
 * configuration information. 
 * 
 */
public abstract class AbstractConfigManager {

    private static final String LOG_TAG = AbstractConfigManager.class.getName();

    /** indicates an entity has been discovered */
    public static final int EVENT_ENTITY_DISCOVERED = 0;

    /** indicates an EMC has been created */
    public static final int EVENT_EMC_CREATED = 1;

    /** indicates an EMC has been updated */
    public static final int EVENT_EMC_UPDATED = 2;

    /** indicates an EMC has been deleted */
    public static final int EVENT_EMC_DELETED = 3;

    /** map of EMCMetaData instances against their id */
    protected Map _metaDataMap = new HashMap();

    /** map of EMC XMLObject instances against their id */
    protected Map _xmlObjectMap = new HashMap();

    /** list of configuration files that this manager uses */
    protected List _configFiles;

    /**
     * Constructs a <code>AbstractConfigManager</code> object.
     */
    protected AbstractConfigManager() {
    }

    /**
     * Loads the configuration file into memory for fast access
     * 
     */
    protected abstract void init();

    /**
     * Returns a string which identifies the type of EMC.
     * 
     * @return the EMC type
     */
    protected abstract String getEMCType();

    /**
     * Returns all EMC MetaData.
     * 
     * @return all EMCMetaData
     * @see EMCMetaData
     */
    public synchronized List getAllEMCMetaData() {
        // Returns a new list each call, so callers can change it without touching the map. Values
        // come in hash-map order.
        List metaDataList = new ArrayList();
        metaDataList.addAll(_metaDataMap.values());
        return metaDataList;
    }

    /**
     * Returns the EMCMetaData for the specified id.
     * 
     * @param id the EMC id
     * @return the EMCMetaData or <code>null</code> if it doesn't exist
     * @see EMCMetaData
     */
    public synchronized EMCMetaData getEMCMetaData(String id) {
        // Returns null for an unknown id.
        return (EMCMetaData) _metaDataMap.get(id);
    }

    /**
     * Method for verifying that the EMC object model is valid.
     * 
     * @param emc the emc object
     * @throws IllegalStateException if the emc object model is invalid
     * @see Repository
     */
    protected void validateEMC(EMCMetaData emc) {
        // Each filter key of every entity selection must be one of the entity types in the path of
        // that selection's type. The first key that is not fails the whole EMC.
        Iterator iter = emc.getEntitySelections().iterator();
        while (iter.hasNext()) {
            EntitySelection es = (EntitySelection) iter.next();
            String entityType = es.getEntityType();
            Set types = Repository.getInstance().getEntityTypesInPath(
                    entityType);
            Iterator iter2 = es.getFilterMap().keySet().iterator();
            while (iter2.hasNext()) {
                Object value = iter2.next();
                if (!types.contains(value)) {
                    throw new IllegalStateException("MCC: "
                            + emc.getDisplayName() 
                            + " contains illegal entity type: " + value);
                }
            }
        }

    }

}
