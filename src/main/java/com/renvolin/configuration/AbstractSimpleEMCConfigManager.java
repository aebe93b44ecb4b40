/*
 * Keeps entity match configurations in two places at once: as JAXB objects inside the shared data
 * tree reached through a JXPath context, and as EMCMetaData objects in a guid-keyed map.
 * loadAllEntityMatchConfigData turns every JAXB entry under the subclass's root into metadata and
 * fills the map. storeEMCMetaData and removeEMCMetaData go the other way: they edit the tree, call
 * the subclass's store() to persist it, and then tell EntitySelectionManager. Subclasses supply
 * the root expressions, the persistence step and the type string passed on registration. The
 * mutators and the bulk load are synchronized on the instance, while the read methods only read
 * the map.
 */
package com.renvolin.configuration;

import com.renvolin.model.meta.Repository;
import com.renvolin.xmlbinding.xsd.EntityMatchConfigType;
import com.renvolin.xmlbinding.xsd.EntityMatchConfigsType;
import com.renvolin.xmlbinding.xsd.EntitySelectionType;
import com.renvolin.xmlbinding.xsd.MappingType;
import com.renvolin.xmlbinding.xsd.PredicateType;
import com.renvolin.xpath.DataRoot;
import com.renvolin.xpath.DataTreeException;
import com.renvolin.xpath.JAXBDataTreeHandler;
import com.renvolin.xpath.VariablesMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.bind.JAXBException;

import org.apache.commons.jxpath.JXPathContext;

/**
 * Generic base class for a simple EntityMatchConfig configuration manager.
 */

public abstract class AbstractSimpleEMCConfigManager {

    private static final String LOG_TAG = AbstractSimpleEMCConfigManager.class.getName();

    // Events
    public static final int EVENT_ENTITY_DISCOVERED = 0;
    public static final int EVENT_EMC_CREATED = 1;
    public static final int EVENT_EMC_UPDATED = 2;
    public static final int EVENT_EMC_DELETED = 3;

    /**
     * Cache of metadata keyed by guid, filled by loadAllEntityMatchConfigData and by
     * storeEMCMetaData for new entries. An update of an existing guid does not put the argument
     * here, so the cache reflects the update only if the caller passed the cached instance itself.
     */
    protected Map _emcMetaDataMap = new HashMap();

    protected AbstractSimpleEMCConfigManager() {
    }

    protected abstract void init();

    /**
     * JXPath expression whose value is read with getValue and cast to EntityMatchConfigsType, so
     * it must select the container object and not its entries.
     */
    protected abstract String getJAXBRoot();

    /**
     * JXPath expression selecting the individual entries; emcByGUID appends a guid predicate to
     * it, so it must name the repeated element.
     */
    protected abstract String getJAXBRootPath();

    /**
     * Persists the current data tree; it runs after each tree change and before
     * EntitySelectionManager is told, so a failure here stops the call before any notification.
     */
    protected abstract void store() throws DataTreeException, IOException;

    /**
     * Type string handed to EntitySelectionManager on both register and unregister.
     */
    protected abstract String getEMCType();

    /**
     * Hook run by storeEMCMetaData after an existing entry has been rewritten and stored; the base
     * version does nothing.
     */
    protected void updateEMCMetaData(EMCMetaData emc) {
        // Nothing to do here
    }

    /**
     * Hook run at the end of removeEMCMetaData(String), after the tree entry is gone and the
     * selection manager has been told; this version only drops the guid from the cache, so an
     * override that skips it leaves the entry visible to getEMCMetaData.
     */
    protected void removeEMCMetaData(EMCMetaData emc) {
        _emcMetaDataMap.remove(emc.getGUID());
    }


    /**
     * Creates or overwrites one configuration. With a guid, it looks the entry up by XPath, and
     * finding none treats it as new while keeping the given guid. Without a guid, a new one comes
     * from ConfigurationManager and is written back into the argument. Then the JAXB object is
     * filled, a new entry is appended and cached, the tree is stored, and the entry is registered
     * (new) or the update hook runs (existing). JAXB and data tree failures are rethrown as
     * RuntimeException.
     */
    public synchronized void storeEMCMetaData(EMCMetaData emcMetaData) throws IOException {
        EntityMatchConfigType emcType;

        try {
            String guid = emcMetaData.getGUID();
            // Starts true so that a null guid always takes the create path.
            boolean isNew = true;
            emcType = null;
            if (guid != null) {
                String emcPath = emcByGUID(guid);
                // Throws IllegalStateException if the guid matches more than one entry.
                emcType = loadEMCTypeByXPath(emcPath);
                isNew = (emcType == null);
            } else {
                guid = ConfigurationManager.getInstance().getGUID();
                emcMetaData.setGUID(guid);
            }

            if (isNew) {
                emcType = JAXBDataTreeHandler.getObjectFactory().createEntityMatchConfigType();
                // A freshly created entry needs the map container, because fillJAXBFromMetaData
                // writes into getConfigData().getEntry().
                emcType.setConfigData(JAXBDataTreeHandler.getObjectFactory().createMapType());
            }

            // Create XML Representation
            fillJAXBFromMetaData(emcType, emcMetaData);

            // Update DataTree
            if (isNew) {
                // An existing entry was changed in place inside the tree, so only new entries are
                // appended to the container.
                JXPathContext context = DataRoot.getContext(null);
                EntityMatchConfigsType emcs =
                    (EntityMatchConfigsType) context.getValue(getJAXBRoot());
                emcs.getEntityMatchConfig().add(emcType);

                // Store MetaData
                _emcMetaDataMap.put(guid, emcMetaData);
            }

            // Update on Disk
            store();

            // Notify
            if (isNew) {
                // Registration comes after store(), so the selection manager is told only once the
                // write has succeeded.
                EntitySelectionManager.getInstance().registerEMCMetaData(emcMetaData,
                                                                         getEMCType());
            } else {
                updateEMCMetaData(emcMetaData);
            }
        } catch (JAXBException e) {
            throw new RuntimeException(e);
        } catch (DataTreeException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Copies guid, name, description, entity selections and config data onto the JAXB object. The
     * selection, filter and entry lists are cleared before they are refilled, so a repeat call
     * replaces rather than appends: metadata with two selections written over an entry that had
     * three leaves exactly two.
     */
    private EntityMatchConfigType fillJAXBFromMetaData(EntityMatchConfigType emcType,
                                                   EMCMetaData emcMetaData) throws JAXBException {

        emcType.setGuid(emcMetaData.getGUID());
        emcType.setDisplayName(emcMetaData.getDisplayName());
        emcType.setDescription(emcMetaData.getDescription());

        List entitySelections = emcMetaData.getEntitySelections();
        List esList = emcType.getEntitySelection();
        esList.clear();
        Iterator iter = entitySelections.iterator();

        while (iter.hasNext()) {
            EntitySelection entitySelection = (EntitySelection) iter.next();
            EntitySelectionType esType =
                JAXBDataTreeHandler.getObjectFactory().createEntitySelectionType();
            esType.setEntityType(entitySelection.getEntityType());
            esType.setTargetChildren(entitySelection.isTargetChildren());
                
            List filter = esType.getFilter();
            // Filter map keys become predicate keys, and each map value must be a Collection of
            // values.
            mapToFilterTypeList(entitySelection.getFilterMap(), filter);

            esList.add(esType);
        }

        mapToMapTypeList(emcMetaData.getConfigDataMap(), emcType.getConfigData().getEntry());
        
        return emcType;
    }

    /**
     * Builds the lookup expression by appending a guid predicate to the entry path; a root path of
     * /a/entry and guid g1 give /a/entry[guid='g1'].
     */
    protected String emcByGUID(String guid) {
        StringBuffer sb = new StringBuffer();
        sb.append(getJAXBRootPath());
        sb.append("[");
        sb.append("guid='");
        sb.append(guid);
        sb.append("']");
        return sb.toString();
    }
    
    /**
     * Deletes every tree entry whose guid matches, calling store() after each removal, then
     * unregisters and uncaches the cached metadata if there is any. Returns that cached object, or
     * null when the guid was never cached; matching tree entries are removed even then. Every
     * entry in the container must carry a non-null guid, since equals is called on it.
     */
    public synchronized EMCMetaData removeEMCMetaData(String guid) throws IOException {
        // Update DataTree
        try {
            JXPathContext context = DataRoot.getContext(null);
            EntityMatchConfigsType emcs =
                (EntityMatchConfigsType) context.getValue(getJAXBRoot());
            Iterator it = emcs.getEntityMatchConfig().iterator();
            while (it.hasNext()) {
                EntityMatchConfigType emcType = (EntityMatchConfigType) it.next();
                if (emcType.getGuid().equals(guid)) {
                    // Iterator.remove is used so that the live list can be changed while it is
                    // being walked.
                    it.remove();
                    store();
                }
            }

            EMCMetaData emc = (EMCMetaData) _emcMetaDataMap.get(guid);
            if (emc != null) {
                EntitySelectionManager.getInstance().unregisterEMCMetaData(emc, getEMCType());

                // Remove from MetaData
                removeEMCMetaData(emc);
            }

            return emc;
        } catch (DataTreeException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Rebuilds metadata from every JAXB entry and caches each one under its guid. Cache entries
     * for other guids are not cleared, and when two entries share a guid both appear in the
     * returned list while the cache keeps the later one.
     */
    public synchronized List loadAllEntityMatchConfigData() throws IOException {
        List metaDataList = new ArrayList();

        JXPathContext context = DataRoot.getContext(null);
        EntityMatchConfigsType configs =
            (EntityMatchConfigsType) context.getValue(getJAXBRoot());

        Iterator iter = configs.getEntityMatchConfig().iterator();

        while (iter.hasNext()) {
            EntityMatchConfigType emcType = (EntityMatchConfigType) iter.next();

            EMCMetaData emcMetaData = new EMCMetaData();
            fillMetaDataFromJAXB(emcMetaData, emcType);
            metaDataList.add(emcMetaData);

            _emcMetaDataMap.put(emcMetaData.getGUID(), emcMetaData);
        }

        return metaDataList;
    }

    /**
     * Returns a new list, so callers may change it without touching the cache, though the objects
     * inside are the cached instances; their order follows the HashMap.
     */
    public List getAllEMCMetaData() {
        List metaDataList = new ArrayList();
        metaDataList.addAll(_emcMetaDataMap.values());
        return metaDataList;
    }

    public EMCMetaData getEMCMetaData(String guid) {
        return (EMCMetaData) _emcMetaDataMap.get(guid);
    }

    /**
     * Turns a map of key to value collection into PredicateType entries after clearing the target
     * list; {host=[a,b]} becomes one predicate with key host and values a and b. A value that is
     * not a Collection fails with ClassCastException.
     */
    private List mapToFilterTypeList(Map map, List filterTypeList) {
        try {
            filterTypeList.clear();
            Iterator it = map.entrySet().iterator();

            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                PredicateType filterType =
                    JAXBDataTreeHandler.getObjectFactory().createPredicateType();

                filterType.setKey((String) entry.getKey());
                Collection valueSet = (Collection) entry.getValue();
                filterType.getValue().clear();
                filterType.getValue().addAll(valueSet);

                filterTypeList.add(filterType);
            }

            return filterTypeList;
        } catch (JAXBException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same pattern for config data: each String key and String value becomes one MappingType, and
     * entries that are not Strings fail with ClassCastException.
     */
    private List mapToMapTypeList(Map map, List entryList) {
        try {
            entryList.clear();
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                MappingType mappingType =
                     JAXBDataTreeHandler.getObjectFactory().createMappingType();

                mappingType.setKey((String) entry.getKey());
                mappingType.setValue((String) entry.getValue());

                entryList.add(mappingType);
            }

            return entryList;
        } catch (JAXBException e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Inverse of mapToFilterTypeList. LinkedHashMap keeps document order, and each value list
     * becomes a TreeSet, which sorts it and drops repeats, so [b,a,b] becomes [a,b]. A repeated
     * key keeps its first position but the last predicate's values.
     */
    private Map filterTypeListToMap(List filterTypeList) {
        Map map = new LinkedHashMap();

        Iterator it = filterTypeList.iterator();
        while (it.hasNext()) {
            PredicateType filterType = (PredicateType) it.next();
            map.put(filterType.getKey(), new TreeSet(filterType.getValue()));
        }

        return map;
    }
    
    /**
     * Inverse of mapToMapTypeList, keeping entry order; a repeated key keeps its last value.
     */
    private Map mapTypeListToMap(List mapTypeList) {
        Map map = new LinkedHashMap();

        Iterator it = mapTypeList.iterator();
        while (it.hasNext()) {
            MappingType mappingType = (MappingType) it.next();
            map.put(mappingType.getKey(), mappingType.getValue());
        }

        return map;
    }
    
    
    /**
     * Returns the single node the path selects, null when nothing matches, and throws
     * IllegalStateException when more than one matches; storeEMCMetaData relies on the null to
     * treat an entry as new.
     */
    protected EntityMatchConfigType loadEMCTypeByXPath(String emcPath) {
        List mccTypeList = loadEMCTypeListByXPath(emcPath);
        Iterator it = mccTypeList.iterator();

        EntityMatchConfigType emcType;
        if (it.hasNext()) {
            emcType = (EntityMatchConfigType) it.next();
            if (it.hasNext()) {
                throw new IllegalStateException("xpath returned more than one result: "
                                                + emcPath);
            }
        } else {
            emcType = null;
        }

        return emcType;
    }

    /**
     * Collects every node the expression selects, using a context built with a fresh VariablesMap.
     */
    protected List loadEMCTypeListByXPath(String emcPath) {
        List emcTypeList = new ArrayList();
        VariablesMap vars = new VariablesMap();
        JXPathContext context = DataRoot.getContext(vars);

        Iterator it = context.iterate(emcPath);

        while (it.hasNext()) {
            emcTypeList.add(it.next());
        }

        return emcTypeList;

    }

    /**
     * Inverse of fillJAXBFromMetaData. It builds new lists and maps instead of reusing the JAXB
     * lists, so later edits to the metadata reach the tree only through storeEMCMetaData;
     * getConfigData() must be non-null.
     */
    protected EMCMetaData fillMetaDataFromJAXB(EMCMetaData emcMetaData,
                                                EntityMatchConfigType emcType) {
        emcMetaData.setGUID(emcType.getGuid());
        emcMetaData.setDisplayName(emcType.getDisplayName());
        emcMetaData.setDescription(emcType.getDescription());

        List selectionList = new ArrayList();
        Iterator iter = emcType.getEntitySelection().iterator();
        while (iter.hasNext()) {
            EntitySelectionType esType = (EntitySelectionType) iter.next();
            List filterList = esType.getFilter();
            Map filterMap = filterTypeListToMap(filterList);
            
            EntitySelection entitySelection =
                new EntitySelection(esType.getEntityType(), filterMap, esType.isTargetChildren());
            selectionList.add(entitySelection);
        }
        emcMetaData.setEntitySelections(selectionList);
        

        Map configDataMap = mapTypeListToMap(emcType.getConfigData().getEntry());
        emcMetaData.setConfigDataMap(configDataMap);
        
        return emcMetaData;
    }



    /**
     * Returns null when no cached entry has that display name.
     */
    public String getGUIDForDisplayName(String displayName) {
        EMCMetaData emcMetaData = loadEMCMetaDataByDisplayName(displayName);
        if (emcMetaData != null) {
            return emcMetaData.getGUID();
        }
        return null;
    }

    /**
     * Linear scan over a copy of the cache that returns the first match; when names repeat,
     * HashMap order decides which entry wins. Every cached entry needs a non-null display name,
     * since equals is called on it.
     */
    public EMCMetaData loadEMCMetaDataByDisplayName(String displayName) {
        Iterator iter = getAllEMCMetaData().iterator();
        while (iter.hasNext()) {
            EMCMetaData emcMetaData = (EMCMetaData) iter.next();
            if (emcMetaData.getDisplayName().equals(displayName)) {
                return emcMetaData;
            }
        }

        return null;
    }

    public List findEMCMetaData(Map context) {
        List emcList = new ArrayList();
        // The context is not evaluated; all entries are returned.

        emcList.addAll(_emcMetaDataMap.values());

        return emcList;
    }

    /**
     * The new instance is in neither the cache nor the tree until it is passed to
     * storeEMCMetaData.
     */
    public EMCMetaData createEMCMetaData() {
        return new EMCMetaData();
    }


    /**
     * Throws IllegalStateException when any filter key of a selection is not among the types
     * Repository reports for that selection's entity type; with path types {T, U}, filter keys T
     * and U pass and V is rejected.
     */
    protected void validateEMC(EMCMetaData emc) {
        Iterator iter = emc.getEntitySelections().iterator();
        while (iter.hasNext()) {
            EntitySelection es = (EntitySelection) iter.next();
            String entityType = es.getEntityType();

            // Check Entity Types
            Set types = Repository.getInstance().getEntityTypesInPath(entityType);
            Iterator iter2 = es.getFilterMap().keySet().iterator();
            while (iter2.hasNext()) {
                Object value = iter2.next();
                if (!types.contains(value)) {
                    throw new IllegalStateException("MCC: " + emc.getDisplayName() +
                                                    " contains illegal entity type: " + value);
                }
            }
        }
    }
}
