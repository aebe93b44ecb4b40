package com.renvolin.slo;

import com.renvolin.action.ActionManager;
import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.configuration.ConfigurationUtil;
import com.renvolin.configuration.EMCMetaData;
import com.renvolin.configuration.EntitySelection;
import com.renvolin.configuration.EntitySelectionManager;
import com.renvolin.event.RenvolinEventDef;
import com.renvolin.event.EventConfigManager;
import com.renvolin.model.meta.ManagedEntityPredicate;
import com.renvolin.model.meta.Repository;
import com.renvolin.uiprovider.MEUtil;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.xmlbinding.xsd.EntityEventType;
import com.renvolin.xmlbinding.xsd.EntityMatchConfigType;
import com.renvolin.xmlbinding.xsd.EntityMatchConfigsType;
import com.renvolin.xmlbinding.xsd.EntitySelectionType;
import com.renvolin.xmlbinding.xsd.EventActionsType;
import com.renvolin.xmlbinding.xsd.EventListType;
import com.renvolin.xmlbinding.xsd.MappingType;
import com.renvolin.xmlbinding.xsd.PredicateType;
import com.renvolin.xmlbinding.xsd.SLODefs;
import com.renvolin.xpath.DataRoot;
import com.renvolin.xpath.DataTreeException;
import com.renvolin.xpath.JAXBDataTreeHandler;
import com.renvolin.xpath.VariablesMap;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.bind.JAXBException;

import org.apache.commons.jxpath.JXPathContext;

/*
 * Manages all SLO configuration information, reading from one or
 * more configuration files in the SLO directory, storing changes back
 * to them, and propagating changes to EntitySelectionManager and the
 * SLO Engine (SLOManager).  Configuration consists of the list of files,
 * the SLO definitions and an SLOConfig per metric type.
 */
public class SLOConfigManager {
    public static final String MANAGED_ENTITY_PREDICATE = "managedEntityPredicate";
    public static final String SEVERITY = "severity";
    public static final String METRIC_TYPE = "metricType";
    private static final String LOG_TAG = SLOConfigManager.class.getName();
    private static final String PREDICATE_PATH = MANAGED_ENTITY_PREDICATE + "/predicate";
    private static final String PROPERTY_SLO_DIR = SLOConfigManager.class.getSimpleName() + ".SLODirectory";
    private static final String PROPERTY_SLO_FILE = SLOConfigManager.class.getSimpleName() + ".SLOFile";
    private static final String DEFAULT_SLO_FILE = "slo.xml";
    private static final String DEFAULT_SLO_DIR = "config/slo";

    private static SLOConfigManager _instance;
    private static final String SLO = "Slo";

    private Map _sloConfigMap;
    private List _sloFiles;
    private Map _handlerMap;

    private Map _sloMetaDataMap = new HashMap(); // opaque-id -> SLOMetaData (transient)

    private SLOConfigManager() {
    }

    public synchronized static SLOConfigManager getInstance() {
        if (_instance == null) {
            _instance = new SLOConfigManager();
            _instance.init();
        }
        return _instance;
    }

    /**
     * Order matters here. Files are loaded into handlers first, then metadata is built from the
     * loaded trees, and only then are the configs pushed to SLOManager.
     */
    protected void init() {
        try {
            // Load SLOs, then update SLOManager
            loadSLOFiles();
            buildSLOData();
            updateSLOConfigs();

        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (DataTreeException e) {
            throw new RuntimeException(e);
        }
    }

    /*
     * Useful both in conjunction with the UI and as utility method.
     * @param filename is a filename relative to the SLO directory.
     * mustExist == true means a handler is created for the file if none is known yet.
     * If false, null is returned for an unknown file.
     */
    public SLOConfigDataHandler getHandler(String filename, boolean mustExist) {
        SLOConfigDataHandler dataHandler = (SLOConfigDataHandler) _handlerMap.get(filename);
        // With mustExist true, an unknown file gets a new handler and is added to the sorted file
        // list. If creating it fails, the error is only logged and null is stored and returned for
        // that filename.
        if (dataHandler == null && mustExist) {
            String sloDir = PropertyFile.getHome() + "/" + PropertyFile.getString(PROPERTY_SLO_DIR, DEFAULT_SLO_DIR);
            File sloFile = new File(sloDir + "/" + filename);
            try {
                dataHandler = SLOConfigDataHandler.create(sloFile);
                _sloFiles.add(filename); // keep list sync'd 
                Collections.sort(_sloFiles);
            } catch (DataTreeException e) {
                Log.err.msg(LOG_TAG, e.getMessage());
            } catch (IOException e) {
                Log.err.msg(LOG_TAG, e.getMessage());
            }
            _handlerMap.put(filename, dataHandler);
        }
        return dataHandler;
    }

    public SLOConfigDataHandler getHandler(String filename) {
        return getHandler(filename, false);
    }

    private void loadSLOFiles() throws DataTreeException, IOException {
        boolean emRepoFlag = ConfigurationUtil.useEmRepo();
        boolean isFile = false;
        if (emRepoFlag) {
            // When the EM repository is in use, SLO files may first be restored from the database.
            // isFile then says whether each loaded file should be written back.
            isFile = ConfigurationUtil.readFromDB(SLO);
        }
        String sloDir = PropertyFile.getHome() + "/" + PropertyFile.getString(PROPERTY_SLO_DIR, DEFAULT_SLO_DIR);
        _sloFiles = getFileList(sloDir);

        _handlerMap = new HashMap();
        for (Iterator iter = _sloFiles.iterator(); iter.hasNext();) {
            String filename = (String) iter.next();
            File sloFile = new File(sloDir + "/" + filename);
            SLOConfigDataHandler dataHandler = new SLOConfigDataHandler(sloFile);
            _handlerMap.put(filename, dataHandler);
            // The handler is registered before load, so a handler exists for every listed file
            // even when load throws.
            dataHandler.load();
            if (emRepoFlag) {
                if (isFile) {
                    Log.info.msg(LOG_TAG, "SLO FILE NAME: " + sloFile.getName() + "SLO DIR NAME: " + sloDir);
                    ConfigurationUtil.writeToDB(SLO, sloDir + "/"
                            + filename);
                }
            }
        }
    }

    private List getFileList(String dirStr) {
        List fileList = new ArrayList();
        final File dir = new File(dirStr);
        FilenameFilter filter = new FilenameFilter() {

            public boolean accept(File d, String name) {
                name = name.toLowerCase();
                return name.endsWith(".xml");
            }
        };
        // list returns null if the directory is missing or unreadable, and the loop below then
        // throws.
        String[] fileArray = dir.list(filter);
        for (int i = 0; i < fileArray.length; i++) {
            fileList.add(fileArray[i]);
        }
        // Sorting keeps the order in which files are loaded and listed stable across platforms.
        Collections.sort(fileList);
        return fileList;
    }

    public SLOConfig getSLOConfig(String metricType) {
        return (SLOConfig) _sloConfigMap.get(metricType);
    }

    public List getAllSLOConfigs() {
        return new ArrayList(_sloConfigMap.values());
    }

    /**
     * returns a List of SLOMetaData.
     */
    public synchronized List loadAllSLOMetaDatas() throws IOException {
        List sloList = new ArrayList();
        for (Iterator iter = _sloFiles.iterator(); iter.hasNext();) {
            String filename = (String) iter.next();
            String path = getSLORootPath(filename);
            List list = loadSLOMetaDataListByXPath(path);
            for (Iterator iter2 = list.iterator(); iter2.hasNext();) {
                SLOMetaData metaData = (SLOMetaData) iter2.next();
                metaData.setSourceID(filename);
                sloList.add(metaData);
                _sloMetaDataMap.put(metaData.getID(), metaData);
            }
        }
        return sloList;
    }

    public List getAllSLOMetaDatas() {
        List sloList = new ArrayList();
        sloList.addAll(_sloMetaDataMap.values());
        return sloList;
    }

    /*
     * Loads SLOs matched by the severity, metricType and property map.
     * Severity and metricType may be given as '*' to match any value;
     * '*' values in the predicate are ignored as well.
     * 
     * We search through all the SLOMetadata instances to look for matching 
     * entity selections.
     * @param severity is a severity or '*'
     * @param metricType is SLO metric or '*'
     * @param predicate is (possibly empty) Map of entity selection predicate.
     * @return list of zero or more SLOMetaData
     */
    public List loadSLOs(String severity, String metricType, ManagedEntityPredicate predicate) {
        if ("*".equals(severity)) {
            severity = null;
        }
        if ("*".equals(metricType)) {
            metricType = null;
        }

        List matchingSLOs = new ArrayList();
        Map patternMap = new HashMap();
        if (!predicate.isEmpty()) {
            Map predicateMap = predicate.getPredicateMap();
            for (Iterator iter = predicateMap.entrySet().iterator(); iter.hasNext();) {
                Map.Entry entry = (Map.Entry) iter.next();
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                final Collection valueCollection;
                // Predicate values may be single objects or collections. A single value is wrapped
                // in a one-element set so that the later contains("*") and match checks treat both
                // forms the same way.
                if (value instanceof Collection) {
                    valueCollection = (Collection) value;
                }
                else {
                    valueCollection = Collections.singleton(value);
                }

                // '*' is special - do not copy to pattern map
                if (!valueCollection.contains("*") && !valueCollection.isEmpty()) {
                    patternMap.put(key, valueCollection);
                }
            }
        }

        // severity and metricType are null here when the caller passed '*', so a null field skips
        // that check. An empty patternMap is still handed to match for every selection.
        for (Iterator sloIter = _sloMetaDataMap.values().iterator(); sloIter.hasNext();) {
            SLOMetaData sloMetaData = (SLOMetaData) sloIter.next();
            if ((severity != null && !severity.equals(sloMetaData.getSeverity()))
                    || (metricType != null && !metricType.equals(sloMetaData.getMetricType()))) {
                continue;
            }

            // check overlap/match for selection against predicate -  match returns true
            // if any of the selection values overlap with pattern entry values
            for (Iterator iter = sloMetaData.getEntitySelections().iterator(); iter.hasNext();) {
                EntitySelection es = (EntitySelection) iter.next();
                if (EntitySelectionManager.getInstance().match(es, patternMap)) {
                    matchingSLOs.add(sloMetaData);
                    break; // out of inner for-loop
                }
            }
        }
        return matchingSLOs;
    }

    public SLOMetaData loadSLOMetaDataByID(String id) {
        SLOMetaData sloMetaData = (SLOMetaData) _sloMetaDataMap.get(id);
        if (sloMetaData == null) {
            throw new IllegalStateException("ID " + id + " not found");
        }
        return sloMetaData;
    }

    /**
     * Builds a JXPath expression that selects the entity match config with the given GUID in the
     * file's tree. For example: slo-<fileID>/entityMatchConfigs/entityMatchConfig[guid='g1'].
     */
    private String sloByGUID(String sourceID, String guid) {
        StringBuffer sb = new StringBuffer();
        sb.append("slo");
        sb.append("-");
        sb.append(SLOConfigDataHandler.getFileID(sourceID));
        sb.append("/entityMatchConfigs/entityMatchConfig");
        sb.append("[");
        sb.append("guid='");
        sb.append(guid);
        sb.append("']");
        return sb.toString();
    }

    public SLOMetaData loadSLOMetaDataByDisplayName(String sourceID, String displayName) {
        StringBuffer sb = new StringBuffer();
        sb.append("slo");
        sb.append("-");
        sb.append(SLOConfigDataHandler.getFileID(sourceID));
        sb.append("/entityMatchConfigs/entityMatchConfig");
        sb.append("[");
        sb.append("displayName=");
        // The name is put into the XPath as a string literal, so quotes in it stay part of the
        // compared value.
        sb.append(xpathLiteral(displayName));
        sb.append("]");
        String sloPath = sb.toString();
        return loadSLOMetaDataByXPath(sloPath);
    }

    private static String xpathLiteral(String s) {
        if (s.indexOf('\'') < 0) {
            return "'" + s + "'";
        }
        if (s.indexOf('"') < 0) {
            return "\"" + s + "\"";
        }
        StringBuffer sb = new StringBuffer("concat('");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\'') {
                sb.append("', \"'\", '");
            }
            else {
                sb.append(c);
            }
        }
        sb.append("')");
        return sb.toString();
    }

    /*
     * API creates a default extension of EMCMetaData.
     */
    public SLOMetaData createSLOMetaData() {
        return new SLOMetaData();
    }

    /*
     * Save SLO to its associated file.
     */
    public synchronized void storeSLOMetaData(SLOMetaData sloMetaData) throws IOException {
        try {
            String guid = sloMetaData.getGUID();
            String sourceID = sloMetaData.getSourceID();

            // disallow duplicate display names
            String displayName = sloMetaData.getDisplayName();
            if (displayName != null) {
                String displayNameGUID = getGUIDForDisplayName(sourceID, displayName);
                if (displayNameGUID != null && !displayNameGUID.equals(guid)) {
                    throw new IllegalArgumentException("Display name \"" + displayName +
                            "\" is already in use by GUID " + displayNameGUID);
                }
            }

            boolean isNew = true;
            EntityMatchConfigType sloType = null;
            // A GUID that is set but has no stored entry still counts as new. The existing GUID is
            // kept and a new entity match config is appended under it.
            if (guid != null) {
                String sloPath = sloByGUID(sourceID, guid);
                sloType = loadSLOTypeByXPath(sloPath);
                isNew = (sloType == null);
            }
            else {
                // A missing GUID always means a new SLO. A fresh GUID is assigned so that the file
                // entry and the event definition share the same key.
                guid = ConfigurationManager.getInstance().getGUID();
                sloMetaData.setGUID(guid);
            }

            // always set guid and source id in the event - even if it already exists
            sloMetaData.getEventDef().setGUID(guid);
            sloMetaData.getEventDef().setSourceID(sourceID);

            if (isNew) {
                sloType = JAXBDataTreeHandler.getObjectFactory().createEntityMatchConfigType();
                // A new JAXB element has no config data container. It must exist before
                // fillJAXBFromMetaData writes the config entries into it.
                sloType.setConfigData(JAXBDataTreeHandler.getObjectFactory().createMapType());
            }

            fillJAXBFromMetaData(sloType, sloMetaData);

            // An existing sloType was fetched live from the data tree, so filling it already
            // changed the tree. Only a new one has to be appended to the file's list.
            if (isNew) {
                JXPathContext context = DataRoot.getContext(null);
                String key = "slo-" + SLOConfigDataHandler.getFileID(sourceID) + "/entityMatchConfigs";
                EntityMatchConfigsType slos = (EntityMatchConfigsType) context.getValue(key);
                slos.getEntityMatchConfig().add(sloType);
            }

            // need to set in event definition as well
            EventConfigManager.getInstance().storeEventDef(sourceID, sloMetaData.getEventDef());

            SLOConfigDataHandler handler = getHandler(sourceID);
            // The file is written only after both the SLO and the event definition have been
            // placed in the shared tree.
            handler.store();

            // An existing SLO was already registered at load time or on its first store, so it is
            // only registered when new.
            if (isNew) {
                EntitySelectionManager.getInstance().registerEMCMetaData(sloMetaData, "slo");
            }

            // This runs on every store. It republishes configs and resets state even when the
            // metric type did not change.
            updateSLOMetaData(sloMetaData); // note: metric type may/may not have changed
        } catch (JAXBException e) {
            throw new RuntimeException(e);
        } catch (DataTreeException e) {
            throw new RuntimeException(e);
        }
    }

    /*
     * Remove SLO from its associated file, and remove from SLO engine.
     * @param id is server ID associated with SLO instance
     * @return true if found
     */
    public synchronized boolean removeSLOMetaData(String id) throws IOException {
        try {
            SLOMetaData sloMetaData = (SLOMetaData) _sloMetaDataMap.get(id);
            if (sloMetaData == null) {
                return false;
            }

            // The SLO is unregistered and dropped from the ID map before it is searched for in the
            // file. If no GUID in the file matches, it stays out of memory and false is returned.
            EntitySelectionManager.getInstance().unregisterEMCMetaData(sloMetaData, "slo");
            _sloMetaDataMap.remove(id);

            // Reset any active SLOs before we delete, else there's no way to reset now
            // with this SLO as applied to some entities.
            {
                SLOManager sloManager = SLOManager.getInstance();
                for (Iterator iter = sloMetaData.getEntitySelections().iterator(); iter.hasNext();) {
                    EntitySelection es = (EntitySelection) iter.next();

                    // use util to get the context as map from the entity selection
                    Map map = MEUtil.getCompositeKeyContext(es);
                    ManagedEntityPredicate predicate = new ManagedEntityPredicate(map);
                    sloManager.resetSLO(sloMetaData.getMetricType(), predicate);
                }
            }

            // remove and unregister from related SLOConfig if possible, then store
            {
                JXPathContext context = DataRoot.getContext(null);
                String sourceID = sloMetaData.getSourceID();
                String guid = sloMetaData.getGUID();
                String key = "slo-" + SLOConfigDataHandler.getFileID(sourceID);
                SLODefs sloDefs = (SLODefs) context.getValue(key);
                EntityMatchConfigsType slos = sloDefs.getEntityMatchConfigs();
                for (Iterator it = slos.getEntityMatchConfig().iterator(); it.hasNext();) {
                    EntityMatchConfigType sloType = (EntityMatchConfigType) it.next();
                    // getGuid() is called on every stored entry, so this assumes each entry in the
                    // file has a GUID.
                    if (sloType.getGuid().equals(guid)) {
                        it.remove();

                        // store both the SLO and its related event definition
                        SLOConfigDataHandler handler = getHandler(sourceID);
                        // The event definition lives in the same file as the SLO, so it is removed
                        // before the single store writes both changes.
                        removeEventDef(sloDefs, guid);
                        handler.store();

                        String metricType = sloMetaData.getMetricType();
                        // Both arguments are needed here: the metric type selects the SLOConfig
                        // and the ID selects the entry inside it.
                        removeSLOMetaData(metricType, sloMetaData.getID());

                        return true;
                    }
                }

            }

            // didn't find
            return false;
        } catch (DataTreeException e) {
            throw new RuntimeException(e);
        }
    }

    public String getGUIDForDisplayName(String sourceID, String displayName) {
        SLOMetaData sloMetaData = loadSLOMetaDataByDisplayName(sourceID, displayName);
        if (sloMetaData != null) {
            return sloMetaData.getGUID();
        }
        else {
            return null;
        }
    }

    /*
     * Xpath query must have at most one result, else exception thrown
     */
    private SLOMetaData loadSLOMetaDataByXPath(String sloPath) {
        final SLOMetaData sloMetaData;
        List sloMetaDataList = loadSLOMetaDataListByXPath(sloPath);
        Iterator it = sloMetaDataList.iterator();
        if (it.hasNext()) {
            sloMetaData = (SLOMetaData) it.next();
            if (it.hasNext()) {
                throw new IllegalStateException("xpath returned more than one result: " + sloPath);
            }
        }
        else {
            sloMetaData = null;
        }
        return sloMetaData;
    }

    /*
     * Xpath query must have at most one result, else exception thrown
     */
    private EntityMatchConfigType loadSLOTypeByXPath(String sloPath) {
        final EntityMatchConfigType sloType;
        List sloTypeList = loadSLOTypeListByXPath(sloPath);
        Iterator it = sloTypeList.iterator();
        if (it.hasNext()) {
            sloType = (EntityMatchConfigType) it.next();
            if (it.hasNext()) {
                throw new IllegalStateException("xpath returned more than one result: " + sloPath);
            }
        }
        else {
            sloType = null;
        }
        return sloType;
    }

    /*
     * Xpath query must refer to elements of type EntityMatchConfigType
     */
    private List loadSLOTypeListByXPath(String sloPath) {
        List sloTypeList = new ArrayList();
        VariablesMap vars = new VariablesMap();
        JXPathContext context = DataRoot.getContext(vars);

        // iterate through JAXB nodes found at path
        for (Iterator it = context.iterate(sloPath); it.hasNext();) {
            sloTypeList.add(it.next());
        }
        return sloTypeList;
    }

    private Map filterTypeListToMap(List filterTypeList) {
        Map map = new LinkedHashMap();
        for (Iterator it = filterTypeList.iterator(); it.hasNext();) {
            PredicateType filterType = (PredicateType) it.next();
            // Filter values are copied into a TreeSet, so they come out sorted and without
            // duplicates. The LinkedHashMap keeps the file's key order.
            map.put(filterType.getKey(), new TreeSet(filterType.getValue()));
        }
        return map;
    }

    private Map mapTypeListToMap(List mapTypeList) {
        Map map = new LinkedHashMap();
        for (Iterator it = mapTypeList.iterator(); it.hasNext();) {
            MappingType mappingType = (MappingType) it.next();
            map.put(mappingType.getKey(), mappingType.getValue());
        }
        return map;
    }

    /*
     * Fill the list with Entry objects from a map.
     * @param entryList is cleared, and is updated as a side effect.
     * @return the updated list.
     */
    private List mapToMapTypeList(Map map, List entryList) {
        try {
            entryList.clear();
            for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                MappingType mappingType = JAXBDataTreeHandler.getObjectFactory().createMappingType();
                mappingType.setKey((String)entry.getKey());
                Object value = entry.getValue();
                // Config values are stored as strings. A null value stays null and does not become
                // the string "null".
                mappingType.setValue(value == null ? null : value.toString());
                entryList.add(mappingType);
            }
            return entryList;
        } catch (JAXBException e) {
            throw new RuntimeException(e);
        }
    }

    private List loadSLOMetaDataListByXPath(String sloPath) {
        List sloMetaDataList = new ArrayList();
        List sloTypeList = loadSLOTypeListByXPath(sloPath);
        for (Iterator it = sloTypeList.iterator(); it.hasNext();) {
            EntityMatchConfigType sloType = (EntityMatchConfigType) it.next();
            sloMetaDataList.add(fillMetaDataFromJAXB(new SLOMetaData(), sloType));
        }
        return sloMetaDataList;
    }

    protected EMCMetaData fillMetaDataFromJAXB(EMCMetaData emcMetaData, EntityMatchConfigType emcType) {
        emcMetaData.setGUID(emcType.getGuid());
        emcMetaData.setDisplayName(emcType.getDisplayName());
        emcMetaData.setDescription(emcType.getDescription());

        // convert JAXB entity slection types to EntitySelection
        List selectionList = new ArrayList();
        for (Iterator iter = emcType.getEntitySelection().iterator(); iter.hasNext();) {
            EntitySelectionType esType = (EntitySelectionType) iter.next();
            List filterList = esType.getFilter();
            Map filterMap = filterTypeListToMap(filterList);
            EntitySelection entitySelection =
                    new EntitySelection(esType.getEntityType(), filterMap, esType.isTargetChildren());
            selectionList.add(entitySelection);
        }
        emcMetaData.setEntitySelections(selectionList);

        // extract config map from config data map
        Map configDataMap = mapTypeListToMap(emcType.getConfigData().getEntry());
        emcMetaData.setConfigDataMap(configDataMap);

        return emcMetaData;
    }

    private EntityMatchConfigType fillJAXBFromMetaData(EntityMatchConfigType emcType, EMCMetaData emcMetaData)
            throws JAXBException {
        // convert from SLO to JAXB
        emcType.setGuid(emcMetaData.getGUID());
        emcType.setDisplayName(emcMetaData.getDisplayName());
        emcType.setDescription(emcMetaData.getDescription());

        // convert EntitySelection to JAXB entity slection types
        List entitySelections = emcMetaData.getEntitySelections();

        List esList = emcType.getEntitySelection();
        // The JAXB lists are cleared and rebuilt, so selections and filters that were removed from
        // the metadata are also removed from the file.
        esList.clear();
        for (Iterator iter = entitySelections.iterator(); iter.hasNext();) {
            EntitySelection entitySelection = (EntitySelection) iter.next();
            EntitySelectionType esType = JAXBDataTreeHandler.getObjectFactory().createEntitySelectionType();
            esType.setEntityType(entitySelection.getEntityType());
            esType.setTargetChildren(entitySelection.isTargetChildren());
            List filter = esType.getFilter();
            mapToFilterTypeList(entitySelection.getFilterMap(), filter);
            esList.add(esType);
        }

        // convert config map back to type list
        mapToMapTypeList(emcMetaData.getConfigDataMap(), emcType.getConfigData().getEntry());

        return emcType;
    }

    /* 
     * One-time for startup.
     */
    private void buildSLOData() throws IOException {
        Map newSLOConfigMap = new HashMap();

        EntitySelectionManager esManager = EntitySelectionManager.getInstance();

        // one-time for startup
        List sloMetaDataList = loadAllSLOMetaDatas();
        for (Iterator it = sloMetaDataList.iterator(); it.hasNext();) {
            SLOMetaData sloMetaData = (SLOMetaData) it.next();

            RenvolinEventDef eventDef = sloMetaData.getEventDef();
            if (eventDef != null) {
                for (Iterator iter = eventDef.getActions().iterator(); iter.hasNext();) {
                    ActionManager.getInstance().increaseReferenceCount((String) iter.next());
                }
            }

            // register with EntitySelectionManager
            esManager.registerEMCMetaData(sloMetaData, "slo");

            // setup the map of metric to SLO
            String metricType = sloMetaData.getMetricType();
            SLOConfig sloConfig = (SLOConfig) newSLOConfigMap.get(metricType);
            if (sloConfig == null) {
                sloConfig = new SLOConfig(metricType);
                newSLOConfigMap.put(metricType, sloConfig);
            }
            sloConfig.putMetaData(sloMetaData);
        }
        // The map is built apart and assigned in one step, so _sloConfigMap is never seen half
        // built.
        _sloConfigMap = newSLOConfigMap;
    }

    private void removeSLOMetaData(String metricType, String guid) {
        // Only an existing config is edited. An unknown metric type is a no-op, so a removal never
        // publishes an empty config.
        SLOConfig oldSLOConfig = getSLOConfig(metricType); // don't create one!
        if (oldSLOConfig != null) {
            SLOConfig sloConfig = new SLOConfig(oldSLOConfig);
            sloConfig.removeMetaData(guid);
            if (sloConfig.getMetaDataMap().size() == 0) {
                _sloConfigMap.remove(metricType);
                removeSLOConfig(metricType);
            }
            else {
                _sloConfigMap.put(metricType, sloConfig);
                updateSLOConfig(sloConfig);
            }
        }

    }

    public void updateSLOMetaData(SLOMetaData sloMetaData) {
        // capture old value in guid-map
        SLOMetaData oldSLOMetaData = (SLOMetaData) _sloMetaDataMap.get(sloMetaData.getID());
        _sloMetaDataMap.put(sloMetaData.getID(), sloMetaData);
        String oldMetricType = (oldSLOMetaData != null) ? oldSLOMetaData.getMetricType() : null;

        // get new metric type
        String metricType = sloMetaData.getMetricType();

        SLOConfig newSLOConfig = getSLOConfig(metricType);
        SLOConfig oldSLOConfig =
                (!metricType.equals(oldMetricType) && oldMetricType != null) ? getSLOConfig(oldMetricType) : null;
        // The old SLOConfig is only touched when the metric type changed. If it did not change,
        // the put on the new config below replaces the entry in place under the same ID.
        if (oldSLOConfig != null) { // delete or replace from old SLOConfig
            // remove from old sloconfig
            SLOConfig sloConfig = new SLOConfig(oldSLOConfig);
            sloConfig.removeMetaData(sloMetaData.getID());
            // When the last SLO of a metric type is removed, the map entry is dropped and the
            // engine gets a null config for that metric. No empty config is kept.
            if (sloConfig.getMetaDataMap().size() == 0) {
                _sloConfigMap.remove(oldMetricType);
                removeSLOConfig(oldMetricType);
            }
            else {
                _sloConfigMap.put(oldMetricType, sloConfig);
                updateSLOConfig(sloConfig);
            }
        }

        // update new sloconfig
        SLOConfig sloConfig;
        if (newSLOConfig == null) {
            sloConfig = new SLOConfig(metricType);
        }
        else {
            sloConfig = new SLOConfig(newSLOConfig);
        }
        sloConfig.putMetaData(sloMetaData);
        _sloConfigMap.put(metricType, sloConfig);
        updateSLOConfig(sloConfig);

        // reset active SLOs in the new managed entity predicates
        SLOManager sloManager = SLOManager.getInstance();
        for (Iterator iter = sloMetaData.getEntitySelections().iterator(); iter.hasNext();) {
            EntitySelection es = (EntitySelection) iter.next();

            // use util to get the context as map from the entity selection
            Map map = MEUtil.getCompositeKeyContext(es);
            ManagedEntityPredicate predicate = new ManagedEntityPredicate(map);
            sloManager.resetSLO(metricType, predicate);
        }

        // reset active SLOs in the old managed entity predicates
        if (oldSLOMetaData != null) {
            // oldMetricType is passed here, not metricType, because state raised under the
            // previous metric is keyed by that metric.
            for (Iterator iter = oldSLOMetaData.getEntitySelections().iterator(); iter.hasNext();) {
                EntitySelection es = (EntitySelection) iter.next();
                Map map = MEUtil.getCompositeKeyContext(es);
                ManagedEntityPredicate predicate = new ManagedEntityPredicate(map);
                sloManager.resetSLO(oldMetricType, predicate);
            }
        }
    }

    /*
     * Special case of update for delete.
     */
    private void removeSLOConfig(String metricType) {
        SLOManager sloManager = SLOManager.getInstance();
        sloManager.updateConfig(metricType, null);
    }

    private void updateSLOConfig(SLOConfig sloConfig) {
        SLOManager sloManager = SLOManager.getInstance();
        sloManager.updateConfig(sloConfig.getMetricType(), sloConfig);
    }

    public void updateSLOConfigs() {
        for (Iterator it = _sloConfigMap.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            String metricType = (String) entry.getKey();
            SLOConfig sloConfig = (SLOConfig) entry.getValue();
            updateSLOConfig(sloConfig);
        }
    }

    private List mapToFilterTypeList(Map map, List filterTypeList) {
        try {
            // convert from map to list of filterTypes
            filterTypeList.clear();
            for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                PredicateType filterType = JAXBDataTreeHandler.getObjectFactory().createPredicateType();
                filterType.setKey((String) entry.getKey());

                // entry value is a collection of values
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

    public static String getDefaultSLOFile() {
        return PropertyFile.getString(PROPERTY_SLO_FILE, DEFAULT_SLO_FILE);
    }

    public String getSLORootPath(String filename) {
        return "slo-" + SLOConfigDataHandler.getFileID(filename) + "/entityMatchConfigs/entityMatchConfig";
    }

    /*
     * The event definitions live in the same file as SLO definitions.
     * We remove the event definitions belonging to the dropped SLO,
     * so the guids must match.
     */
    private void removeEventDef(SLODefs sloDefs, String guid) {
        EventListType events = sloDefs.getEventList();
        for (Iterator it = events.getEvent().iterator(); it.hasNext();) {
            EntityEventType eventType = (EntityEventType) it.next();
            String id = eventType.getGuid();
            if (id != null && id.equals(guid)) {
                it.remove();

                // remove action from action manager ref count
                EventActionsType actionsType = eventType.getActions();
                if (actionsType != null && actionsType.getAction() != null) {
                    for (Iterator iter = actionsType.getAction().iterator(); iter.hasNext();) {
                        String actionID = (String) iter.next();
                        ActionManager.getInstance().decreaseReferenceCount(actionID);
                    }
                }
            }
        }
    }

    public List getSLOFiles() {
        return _sloFiles;
    }

    /*
     * Return true if this context has an SLO matching the given severity
     * and event semantic.
     * 
     * If the context names an entity type, only its identity keys are
     * used for matching; otherwise all non-meta keys are used.
     * 
     * @param severity is either explicit severity value, or null or '*'
     * to include all severities.
     * @param eventSemantic is either explicit event semantic, or null or '*'
     * to include all event semantics. 
     */
    public synchronized boolean hasMatchedSLO(String severity, String eventSemantic, Map context) {
        HashMap newContext = new HashMap();
        // if entity specific context, then only retain identity keys
        if (context.get("entityTypeID") instanceof String) {
            String entityType = (String) context.get("entityTypeID");
            Set idKeys = Repository.getInstance().getEntityIdentityKeys(entityType);
            for (Iterator iter = idKeys.iterator(); iter.hasNext();) {
                String key = (String) iter.next();
                Object value = context.get(key);
                if (value != null) {
                    newContext.put(key, value);
                }
            }
        }
        // retain all non-meta data
        else {
            Set metaKeys = Repository.getInstance().getMetaKeys();
            for (Iterator iter = context.entrySet().iterator(); iter.hasNext();) {
                final Map.Entry entry = (Map.Entry) iter.next();
                if (!metaKeys.contains(entry.getKey())) {
                    newContext.put(entry.getKey(), entry.getValue());
                }
            }
        }

        if (severity == null) {
            severity = "*";
        }
        if (eventSemantic == null) {
            eventSemantic = "*";
        }

        for (Iterator iter = _sloMetaDataMap.values().iterator(); iter.hasNext();) {
            SLOMetaData sloMetaData = (SLOMetaData) iter.next();
            if (!"*".equals(severity) && !severity.equals(sloMetaData.getSeverity())) {
                continue;
            }
            String metric = sloMetaData.getMetricType();
            // The event semantic is derived from the SLO's metric type, not stored on the SLO.
            String semantic = Repository.getInstance().getEventSemantic(metric);
            if (!"*".equals(eventSemantic) && !eventSemantic.equals(semantic)) {
                continue;
            }
           
            //check overlap/match for selection against predicate -  match returns true
            // if any of the selection values overlap with pattern entry values
            for (Iterator esIter = sloMetaData.getEntitySelections().iterator(); esIter.hasNext();) {
                EntitySelection es = (EntitySelection) esIter.next();
                if (EntitySelectionManager.getInstance().match(es, newContext)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns false if another SLO in the same source file already uses displayName. A null
     * sourceID is filled in from the SLO with the given ID, if there is one.
     */
    public boolean checkSLOName(String id, String sourceID, String displayName) {

        if (sourceID == null) {
            SLOMetaData sloMetaData = (SLOMetaData) _sloMetaDataMap.get(id);
            if (sloMetaData != null) {
                sourceID = sloMetaData.getSourceID();
            }
        }

        for (Iterator iter = _sloMetaDataMap.values().iterator(); iter.hasNext();) {
            SLOMetaData sloMetaData = (SLOMetaData) iter.next();
            // getSourceID() and getDisplayName() are dereferenced directly, so every cached SLO
            // must have both set.
            if (sloMetaData.getSourceID().equals(sourceID) && sloMetaData.getDisplayName().equals(displayName)
                    && !sloMetaData.getID().equals(id)) {
                return false;
            }
        }

        return true;
    }
}
