/*
 * Loads monitoring configuration XML files from a directory, validates each against its XMLBeans
 * schema, and turns every mcConfig element into an MCCMetaData held in the inherited _metaDataMap,
 * registered with EntitySelectionManager. A separate template file supplies default values and a
 * starting document for new configurations. Add, update and delete first save the cached XmlBeans
 * document back to its file, then replace the in-memory metadata, re-register it and adjust action
 * reference counts in ActionManager. Event batches pair managed entities with MCCs; for each class
 * name only the highest-ranked MCC stays applied, with ties going to the earlier file, tracked in
 * _classRankMap. The resulting events are buffered or passed to InstrumentationManager.
 */
package com.renvolin.mcc;

import com.renvolin.action.ActionManager;
import com.renvolin.common.v1.EntitySelectionType;
import com.renvolin.common.v1.PredicateType;
import com.renvolin.configuration.AbstractConfigManager;
import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.configuration.EMCEvent;
import com.renvolin.configuration.EMCMetaData;
import com.renvolin.configuration.EntitySelection;
import com.renvolin.configuration.EntitySelectionManager;
import com.renvolin.mcc.v1.ClassNameType;
import com.renvolin.mcc.v1.ClassNamesType;
import com.renvolin.mcc.v1.ErrorType;
import com.renvolin.mcc.v1.EventsType;
import com.renvolin.mcc.v1.HTTPRequestContextNamesType;
import com.renvolin.mcc.v1.HTTPRequestContextType;
import com.renvolin.mcc.v1.HTTPRequestCustomType;
import com.renvolin.mcc.v1.HTTPRequestParameterType;
import com.renvolin.mcc.v1.HTTPRequestParametersType;
import com.renvolin.mcc.v1.MCCRuleType;
import com.renvolin.mcc.v1.MCConfigType;
import com.renvolin.mcc.v1.MCConfigsType;
import com.renvolin.mcc.v1.McConfigsDocument;
import com.renvolin.mcc.v1.MetricType;
import com.renvolin.mcc.v1.MetricsType;
import com.renvolin.mcc.v1.TraceStartType;
import com.renvolin.mcc.v1.TraceType;
import com.renvolin.model.infrastructure.InstrumentationManager;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.Repository;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;

/**
 * Singleton built on AbstractConfigManager, whose inherited _metaDataMap, _xmlObjectMap and
 * _configFiles hold the parsed metadata, the parsed documents by file name, and the ordered
 * file-name list.
 */
public class MCCManager 
    extends AbstractConfigManager 
{
    private static final String LOG_TAG = "MCCManager";
    
    /**
     * Property key for the MCC directory, which is resolved relative to PropertyFile.getHome() in
     * getMCCDir.
     */
    private static final String PROPERTY_MCC_DIR = "MCCManager.MCCDirectory";
    private static final String DEFAULT_MCC_DIR = "config/mcc";
    
    /**
     * Property key naming the default MCC file, which loadMCConfigFiles moves to the front of the
     * file order.
     */
    private static final String PROPERTY_MCC_FILE = "MCCManager.MCCFile";
    private static final String DEFAULT_MCC_FILE = "mcc.xml";
    
    /**
     * Property key for the template file name, read from the home config directory rather than the
     * MCC directory.
     */
    private static final String PROPERTY_MCC_TEMPLATE = "MCCManager.MCCTemplate";
    private static final String DEFAULT_MCC_TEMPLATE = "mcctemplate.xml";
    
    /**
     * Template guid used by createMCConfigType and the setDefault*TraceValues methods.
     */
    private static final String GUID_DEFAULT_TEMPLATE = "default-template";
    /**
     * Template guid whose entry point and callee rules supply fallback thresholds and limits in
     * createMCC.
     */
    private static final String GUID_DEFAULT_VALUES = "default-values";
    
    /**
     * Set once by getInstance; the constructor is private, so this is the only instance.
     */
    private static MCCManager _instance;
    
    /**
     * Starts true, so processEvents collects events here until setBufferEvents(false) switches it
     * to direct delivery.
     */
    private boolean _bufferEvents = true;
    /**
     * Events waiting for getBufferedEvents, which hands the whole list to the caller and starts a
     * new one.
     */
    private List _bufferedEvents = new ArrayList();
    
    /**
     * Class name to MCCRankList: every MCC recorded for that class, plus which one currently ranks
     * highest.
     */
    private Map _classRankMap = new HashMap();
    /**
     * Template guid to the MCConfigType read from the template file; a later entry with the same
     * guid replaces an earlier one.
     */
    private Map _templateMap = new HashMap();
    
    /**
     * Read from MCCManager.Trace; when true, processEvents logs every event before filtering.
     */
    private boolean _trace;
    
    private MCCManager()
    {
        
    }
    
    /**
     * Synchronized so only one instance is made and init runs once; any RuntimeException from
     * init, such as a parse failure or an empty MCC directory, leaves this method.
     */
    public static synchronized MCCManager getInstance()
    {
        if (_instance == null)
        {
            _instance = new MCCManager();
            _instance.init();
        }
        
        return _instance;
    }
    
    public static String getDefaultMCCFile()
    {
        return PropertyFile.getString(PROPERTY_MCC_FILE, DEFAULT_MCC_FILE);
    }
    
    /**
     * Templates are loaded before the MCC files because createMCC reads _templateMap while the
     * files are processed. Every loaded MCC is then validated and registered. Only IOException is
     * caught and logged here; RuntimeException from parseXml and the IllegalStateException for an
     * empty directory pass through to the caller.
     */
    protected void init() 
    {
        try
        {
            String configPath = PropertyFile.getHome() + "/config/";
            String templateFile = PropertyFile.getString(PROPERTY_MCC_TEMPLATE, DEFAULT_MCC_TEMPLATE);
            _trace = PropertyFile.getBoolean("MCCManager.Trace", false);
            
            // parseXml returns null when the template file does not exist, so a missing template
            // only leaves _templateMap empty, and every default falls back to hard-coded values.
            McConfigsDocument templateDoc = parseXml(configPath + "/" + templateFile);
            if (templateDoc != null)
            {
                MCConfigsType types = templateDoc.getMcConfigs();
                if (types != null)
                {
                	if (types.getMcConfigArray().length > 0)
                	{
                		for (int i=0; i<types.getMcConfigArray().length; i++) 
                		{
                			MCConfigType template = types.getMcConfigArray(i);
                			_templateMap.put(template.getGuid(), template);
                		}
                	}
                }
            }
            
            loadMCConfigFiles();
            
            EntitySelectionManager esManager = EntitySelectionManager.getInstance();
            // Registration happens only after all files are loaded; an id found in several files
            // is registered once, with the metadata from the file processed last.
            Iterator iter = _metaDataMap.values().iterator();
            while (iter.hasNext()) 
            {
                EMCMetaData mcc = (EMCMetaData)iter.next();
                validateEMC(mcc);
                
                esManager.registerEMCMetaData(mcc, getEMCType());
            }
        }
        catch(IOException e)
        {
            Log.err.msg(LOG_TAG, e.getMessage());
        }
    }

    /**
     * Builds the ordered file list, parses each file, caches its document under the bare file name
     * and converts its entries. The list order matters later, because a file's list position
     * becomes the fileIndex tie-breaker in the rank logic.
     */
    private void loadMCConfigFiles()
        throws IOException 
    {
        String dirName = getMCCDir();
        
        _configFiles = this.getFileList(dirName);
        
        // This is an IllegalStateException, not an IOException, so init does not catch it and
        // getInstance fails.
        if (_configFiles.isEmpty() == true)
        {
            throw new IllegalStateException("No MCC file.");
        }
        
        // Moving the default file to index 0 makes its MCCs win every rank tie. Example: sorted
        // ["a.xml", "mcc.xml", "z.xml"] becomes ["mcc.xml", "a.xml", "z.xml"].
        String defaultFile = getDefaultMCCFile();
        if (_configFiles.contains(defaultFile) == true)
        {
            _configFiles.remove(defaultFile);
            _configFiles.add(0, defaultFile);
        }
        
        Iterator iter = _configFiles.iterator();
        while (iter.hasNext()) 
        {
            String fileName = (String)iter.next();
            // Files are listed from the directory and so normally exist; parseXml returns null
            // only if a file has gone in the meantime, and that file is then skipped.
            McConfigsDocument xml = parseXml(dirName + "/" +fileName);
            if (xml != null)
            {
                _xmlObjectMap.put(fileName, xml);
                processMCConfig(fileName, xml);
            }
        }
    }

    /**
     * Returns bare file names, not paths, for entries ending in ".xml" in any letter case, sorted
     * in natural String order. File.list returns null when the path is not a readable directory,
     * which yields an empty list.
     */
    private List getFileList(String dirName) 
    {
        List fileList = new ArrayList();
        
        File dir = new File(dirName);
        String[] files = dir.list(new FilenameFilter() 
        {
            public boolean accept(File dir, String name) 
            {
                name = name.toLowerCase();
                return name.endsWith(".xml");
            }                        
        });
        
        if (files != null)
        {
            for (int i=0; i<files.length; i++) 
            {
                fileList.add(files[i]);
            }
            
            Collections.sort(fileList);
        }
        
        return fileList;
    }

    /**
     * Returns null when the file does not exist. Otherwise it parses with line numbers kept and
     * validates against the schema. Any parse, I/O or validation failure is logged and rethrown as
     * RuntimeException, so callers never get a document that failed validation.
     */
    private McConfigsDocument parseXml(String xmlFilePath)
    {
        File xmlFile = new File(xmlFilePath);
        McConfigsDocument xml = null;
        
        try
        {
            if (xmlFile.exists() == true)
            {
                XmlOptions options = new XmlOptions();
                // Line numbers are needed for the XmlError.getLine and getColumn values logged
                // below.
                options.setLoadLineNumbers();
                
                xml = McConfigsDocument.Factory.parse(xmlFile, options);
                
                XmlOptions vOpts = new XmlOptions();
                ArrayList errorList = new ArrayList();
                // The listener collects every validation error, so all of them are logged before
                // the single exception is thrown.
                vOpts.setErrorListener(errorList);
                if (xml.validate(vOpts) == false)
                {
                    Log.err.msg(LOG_TAG, "xml error");
                    for (int i=0; i<errorList.size(); i++) 
                    {
                        XmlError error = (XmlError)errorList.get(i);
                        Log.err.msg(LOG_TAG, "Line: " + error.getLine() + ", Column: " + error.getColumn());
                        Log.err.msg(LOG_TAG, "Message: " + error.getMessage());
                    }
                    
                    throw new RuntimeException("Error in parsing xml.");
                }
            }
        }
        catch(XmlException e)
        {
            Log.err.recordException(e, LOG_TAG);
            throw new RuntimeException(e);
        }
        catch (IOException e)
        {
            Log.err.recordException(e, LOG_TAG);
            throw new RuntimeException(e);
        }
        
        return xml;
    }

    /**
     * Converts error elements into ErrorDefs, in the same order. A null input gives an empty
     * array, so callers can always iterate the result.
     */
    private ErrorDef[] processErrors(ErrorType[] errorType)
    {
        ErrorDef[] error = null;
        List actions;
        
        if (errorType == null)
        {
            error = new ErrorDef[0];
        }
        else
        {
            error = new ErrorDef[errorType.length];
            
            for (int k=0; k<error.length; k++) 
            {
                String[] actionArray = errorType[k].getActionIDArray();
                // Arrays.asList returns a fixed-size list backed by the XmlBeans array; the
                // ArrayList branch is for an absent action array.
                actions = actionArray == null ? new ArrayList() : Arrays.asList(actionArray);
                
                
                error[k] = new ErrorDef(errorType[k].getType().toString(),
                        errorType[k].getClassName(), actions);
            }
        }
        
        return error;
    }
    
    /**
     * A document with no root or no config array adds nothing. An id that is already present is
     * replaced, so a later file overrides an earlier one.
     */
    private void processMCConfig(String fileName, McConfigsDocument xml)
    {
        MCConfigsType configsType = xml.getMcConfigs();
        if (configsType == null)
        {
            return;
        }
        
        MCConfigType[] configTypes = configsType.getMcConfigArray();
        if (configTypes == null)
        {
            return;
        }
        
        for (int i=0; i<configTypes.length; i++) 
        {
            MCCMetaData config = createMCC(fileName, configTypes[i]);
            _metaDataMap.put(config.getID(), config);
        }
    }

    /**
     * Public and static so other code can convert an EntitySelectionType without the singleton.
     * The predicates become a key-to-value-set filter map.
     */
    public static EntitySelection processEntitySelection(EntitySelectionType esType)
    {
        String entityType = esType.getEntityType();
        
        PredicateType[] predicates = esType.getFilterArray();
        Map filterMap = processPredicates(predicates);
                
        boolean targetChildren = esType.getTargetChildren();
        
        return new EntitySelection(entityType, filterMap, targetChildren);
    }

    /**
     * Turns predicates into a map from key to the set of its values. Repeated values collapse and
     * a repeated key keeps only its last predicate. Example: key "host" with values ["a", "a",
     * "b"] maps to {"a", "b"}. A null array gives an empty map.
     */
    private static Map processPredicates(PredicateType[] predicates) 
    {
        Map filterMap = new HashMap();
        if (predicates != null)
        {
            for (int i=0; i<predicates.length; i++) 
            {
                String key = predicates[i].getKey();
                String[] value = predicates[i].getValueArray();
            
                Set valueSet = new HashSet();
                for (int j=0; j<value.length; j++) 
                {
                    valueSet.add(value[j]);
                }
                
                filterMap.put(key, valueSet);
            }
        }
        
        return filterMap;
    }
        
    /**
     * Returns every MCC with at least one entity selection that matches a reduced copy of the
     * context. When entityTypeID is a String, the copy keeps only that type's identity keys that
     * have non-null values; otherwise it keeps every entry that is not a repository meta key. The
     * context must not be null.
     */
    public List findMCCMetaData(Map context) 
    {
        HashMap newContext = new HashMap();
        
        if (context.get("entityTypeID") instanceof String)
        {
            String entityType = (String)context.get("entityTypeID");
            
            // entityTypeID is copied only if it is itself one of the identity keys returned here.
            Set idKeys = Repository.getInstance().getEntityIdentityKeys(entityType);
            
            Iterator iter = idKeys.iterator();
            while (iter.hasNext()) 
            {
                String key = (String)iter.next();
                Object value = context.get(key);
                
                if (value != null)
                {
                    newContext.put(key, value);
                }
            }
        }
        else
        {
            Set metaKeys = Repository.getInstance().getMetaKeys();
            
            Iterator iter = context.entrySet().iterator();
            while (iter.hasNext())
            {
                Map.Entry entry = (Map.Entry)iter.next();
                
                if (metaKeys.contains(entry.getKey()) == false)
                {
                    newContext.put(entry.getKey(), entry.getValue());
                }
            }
        }
        
        List mccList = new ArrayList();
            
        Iterator iter = _metaDataMap.values().iterator();
        while (iter.hasNext()) 
        {
            MCCMetaData mcc = (MCCMetaData)iter.next();
            
            Iterator esIter = mcc.getEntitySelections().iterator();
            while (esIter.hasNext())
            {
                EntitySelection es = (EntitySelection)esIter.next();
                if (EntitySelectionManager.getInstance().match(es, newContext) == true)
                {    
                    mccList.add(mcc);
                    // The break adds each MCC at most once, however many of its selections match.
                    break;
                }
            }
        }    
        
        return mccList;
    }

    protected String getEMCType()
    {
        return "mcc";
    }
    
    /**
     * Finds the live config element inside the cached document by its source file and guid, so the
     * returned object belongs to that document. Returns null for an unknown id, an uncached file
     * or a guid no longer in the document.
     */
    public synchronized MCConfigType getMCConfigType(String id)
    {
        MCCMetaData mcc = (MCCMetaData)getEMCMetaData(id);
        if (mcc == null)
        {
            return null;
        }
        
        String fileName = mcc.getSourceID();
        String guid = mcc.getGUID();
        McConfigsDocument doc = (McConfigsDocument)_xmlObjectMap.get(fileName);
        if (doc == null)
        {
            return null;
        }
        
        MCConfigType[] configTypes = doc.getMcConfigs().getMcConfigArray();
        for (int i=0; i<configTypes.length; i++) 
        {
            if (guid.equals(configTypes[i].getGuid()))
            {
                return configTypes[i];
            }
        }
        
        return null;            
    }
    
    /**
     * Returns the internal list itself; createNewFile and the rank logic depend on its order, so
     * callers should not reorder it.
     */
    public synchronized List getMCCFiles()
    {
        return _configFiles;
    }
    
    /**
     * Saves a document with an empty mcConfigs root. The file is added to the list and cache only
     * after the save succeeds, so an IOException leaves both unchanged. Re-sorting the list can
     * move existing files, and so changes the fileIndex used for later rank ties.
     */
    public synchronized void createNewFile(String fileName)
    {
        McConfigsDocument doc;
        
        String dirName = getMCCDir();        
        File file = new File(dirName + "/" + fileName);
        
        
        doc = McConfigsDocument.Factory.newInstance();
        doc.addNewMcConfigs();
        
        try
        {
            doc.save(file);
    
            _configFiles.add(fileName);
            Collections.sort(_configFiles);
            _xmlObjectMap.put(fileName, doc);
        }
        catch(IOException e)
        {
            Log.recordException(e, LOG_TAG);
        }
        
    }

    private String getMCCDir()
    {
        return PropertyFile.getHome() 
                    + "/" + PropertyFile.getString(PROPERTY_MCC_DIR, DEFAULT_MCC_DIR);
    }
    
    /**
     * The file is written first, so an IOException stops the call before any in-memory state
     * changes. The new metadata then replaces the old under the same id, is registered in place of
     * it, and the action counts move from the old rules to the new ones. The id must already be
     * present, because the old metadata is used without a null check.
     */
    public synchronized void updateMCC(String fileName, MCConfigType configType)
        throws IOException
    {
        updateMCCToFile(fileName, configType);

        MCCMetaData mcc = createMCC(fileName, configType);
        MCCMetaData oldMCC = (MCCMetaData)_metaDataMap.put(mcc.getID(), mcc);
        EntitySelectionManager.getInstance().unregisterEMCMetaData(oldMCC, getEMCType());
        EntitySelectionManager.getInstance().registerEMCMetaData(mcc, 
                getEMCType());
        
        decreaseActionCount(oldMCC);
        increaseActionCount(mcc);
    }

    /**
     * Any guid the caller set is replaced by a fresh one from ConfigurationManager before the
     * config is saved and registered. The file must already be cached in _xmlObjectMap.
     */
    public synchronized void addMCC(String fileName, MCConfigType configType)
        throws IOException
    {
        String guid = ConfigurationManager.getInstance().getGUID();
        
        configType.setGuid(guid);
        addMCCToFile(fileName, configType);
        
        MCCMetaData mcc = createMCC(fileName, configType);
        _metaDataMap.put(mcc.getID(), mcc);
        EntitySelectionManager.getInstance().registerEMCMetaData(mcc, getEMCType()); 
        increaseActionCount(mcc);
    }

    /**
     * The map key is rebuilt as fileName + "-" + guid, so it must match the form that
     * MCCMetaData.getID produces for the same file and guid.
     */
    public synchronized void deleteMCC(String fileName, String guid)
        throws IOException
    {
        deleteMCCFromFile(fileName, guid);
        
        String id = fileName + "-" + guid;
        MCCMetaData mccMetaData = (MCCMetaData)_metaDataMap.remove(id);
        EntitySelectionManager.getInstance().unregisterEMCMetaData(mccMetaData, 
                getEMCType());
        
        decreaseActionCount(mccMetaData);
    }

    /**
     * Copies the new content into the element with the same guid, then saves the whole document.
     * If no guid matches, the file is saved unchanged.
     */
    private void updateMCCToFile(String fileName, MCConfigType configType)
        throws IOException
    {
        McConfigsDocument xml = (McConfigsDocument)_xmlObjectMap.get(fileName);
        MCConfigsType configs = xml.getMcConfigs();
        MCConfigType[] configTypes = configs.getMcConfigArray();
        
        for (int i=0; i<configTypes.length; i++) 
        {
            if (configTypes[i].getGuid().equals(configType.getGuid()) == true)
            {
                // XmlObject.set replaces this element's content in place, so the cached document
                // is updated without building a new array.
                configTypes[i].set(configType);
                break;
            }
        }
        
        String dirName = getMCCDir();
        
        xml.save(new File(dirName + "/" + fileName));
    }

    /**
     * Appends a copy of the config as a new mcConfig element, then rewrites the whole file.
     */
    private void addMCCToFile(String fileName, MCConfigType configType)
        throws IOException
    {
        McConfigsDocument xml = (McConfigsDocument)_xmlObjectMap.get(fileName);
        MCConfigsType configs = xml.getMcConfigs();
        configs.addNewMcConfig().set(configType);
        
        String dirName = getMCCDir();
        
        xml.save(new File(dirName + "/" + fileName));
    }

    /**
     * Removes only the first element whose guid matches. The file is saved only when something was
     * removed, so an unknown guid leaves the file as it was.
     */
    private void deleteMCCFromFile(String fileName, String guid)
        throws IOException
    {
        McConfigsDocument xml = (McConfigsDocument)_xmlObjectMap.get(fileName);
        MCConfigsType configs = xml.getMcConfigs();
        MCConfigType[] configTypes = configs.getMcConfigArray();
        
        for (int i=0; i<configTypes.length; i++) 
        {
            if (configTypes[i].getGuid().equals(guid) == true)
            {
                configs.removeMcConfig(i);
                String dirName = getMCCDir();

                xml.save(new File(dirName + "/" + fileName));

                return;
            }
        }
    }

    /**
     * Builds the runtime metadata for one config element, recording the file name as its source.
     * Entry-point and callee rules take missing numeric values from the default-values template
     * rule of the same kind. Entity selections and class ranks are copied over; absent sections
     * are left unset.
     */
    private MCCMetaData createMCC(String fileName, MCConfigType configType)
    {
        MCCMetaData config = new MCCMetaData();
        config.setSourceID(fileName);
        config.setGUID(configType.getGuid());
        config.setDisplayName(configType.getDisplayName());
        config.setDescription(configType.getDescription());
        config.setEnabled(configType.getEnabled());
        config.setNoOperation(configType.getNoOperation());
        
        EntitySelectionType[] esType = configType.getEntitySelectionArray();
        List entitySelectionList = new ArrayList();
        
        if (esType != null)
        {
            for (int j=0; j<esType.length; j++) 
            {
                EntitySelection es = processEntitySelection(esType[j]);
                entitySelectionList.add(es);
            }
        }
        config.setEntitySelections(entitySelectionList);
        
        // May be null when no template file or no default-values entry exists; processMCCRule then
        // falls back to -1 for each missing value.
        MCConfigType template = (MCConfigType)_templateMap.get(GUID_DEFAULT_VALUES);
        
        MCCRuleType ruleType = configType.getEntryPoint();
        if (ruleType != null)
        {
            MCCRuleDef entryPointRule = processMCCRule(ruleType,
                    template != null ? template.getEntryPoint() : null);
            config.setEntryPointRule(entryPointRule);
        }
        
        ruleType = configType.getCallee();
        if (ruleType != null)
        {
            MCCRuleDef calleeRule = processMCCRule(ruleType,
                    template != null ? template.getCallee() : null);
            config.setCalleeRule(calleeRule);
        }
        
        ClassNamesType classNamesType = configType.getClassNames();
        processClassNames(config, classNamesType);

        return config;
    }

    /**
     * Adds each class name with its rank, using 0 when no rank is given. BigInteger.intValue keeps
     * only the low 32 bits, so ranks outside the int range wrap.
     */
    private void processClassNames(MCCMetaData config, ClassNamesType classNamesType)
    {
        if (classNamesType == null)
        {
            return;
        }
        
        ClassNameType[] classNameType = classNamesType.getClassNameArray();
        if (classNameType == null)
        {
            return;
        }
        
        for (int i=0; i<classNameType.length; i++) 
        {
            String className = classNameType[i].getStringValue();
            BigInteger rankObj = classNameType[i].getRank();
            int rank = rankObj == null ? 0 : rankObj.intValue();
            
            config.addClass(className, rank);
        }
    }
    
    /**
     * Each of the metrics, events and trace sections is built only when the rule has it. Every
     * numeric setting is resolved the same way: the rule's own value, else the template's, else
     * -1. Example: a threshold absent in the rule with 500 in the template gives 500, and absent
     * in both gives -1.
     */
    private MCCRuleDef processMCCRule(MCCRuleType ruleType, MCCRuleType ruleTemplate) 
    {
        MCCRuleDef rule = new MCCRuleDef();
        
        MetricsType metricsType = ruleType.getMetrics();
        MetricsType metricTemplate = ruleTemplate != null ? ruleTemplate.getMetrics() : null;
        
        if (metricsType != null)
        {
            ErrorDef[] errors = processErrors(metricsType.getErrorArray());
            
            BigInteger thresholdObj = metricsType.getThreshold();
            int threshold = -1;
            if (thresholdObj != null)
            {
                threshold = thresholdObj.intValue();
            }
            else if (metricTemplate != null && metricTemplate.getThreshold() != null)
            {
                threshold = metricTemplate.getThreshold().intValue();
            }
            
            MetricsDef metricsDef = new MetricsDef(metricsType.getMetricType().toString(),
                    errors, threshold);
            
            HTTPRequestParametersType reqParamsType = metricsType.getHttpRequestParameters();
            if (reqParamsType != null)
            {
                HTTPRequestParameterType[] reqParams = reqParamsType.getParameterArray();
                if (reqParams != null)
                {
                    Map reqParamMap = new HashMap();
                    for (int i=0; i<reqParams.length; i++)
                    {
                        HTTPRequestParameterType reqParamType = reqParams[i];
                        if (reqParamType != null && reqParamType.getKey() != null)
                        {
                            String key = reqParamType.getKey();
                            String[] values = reqParamType.getValueArray();
                            Set valueSet = new HashSet();
                            if (values != null)
                            {
                               for(int j=0; j<values.length; j++)
                               {
                                   valueSet.add(values[j]);
                               }
                            }
                            reqParamMap.put(key, valueSet);
                        }
                    }
                    
                    metricsDef.setHttpRequestParameters(reqParamMap);
                }
            }
            
            rule.setMetrics(metricsDef);
        }
        
        EventsType eventsType = ruleType.getEvents();
        EventsType eventsTemplate = ruleTemplate != null ? ruleTemplate.getEvents() : null;
        
        if (eventsType != null)
        {
            ErrorDef[] errors = processErrors(eventsType.getErrorArray());
            
            BigInteger thresholdObj = eventsType.getThreshold();
            int threshold = -1;
            if (thresholdObj != null)
            {
                threshold = thresholdObj.intValue();
            }
            else if (eventsTemplate != null && eventsTemplate.getThreshold() != null)
            {
                threshold = eventsTemplate.getThreshold().intValue();
            }
            
            // The event name is passed through unchanged; the enabled flag is set on the EventsDef
            // after construction.
            String event = eventsType.getEvent();
            
            String[] actionArray = eventsType.getActionIDArray();
            List actions = actionArray == null ? new ArrayList() : Arrays.asList(actionArray);
            
            EventsDef eventsDef = new EventsDef(errors, threshold, actions, event);
            eventsDef.setEnabled(eventsType.getEnabled());
            
            rule.setEvents(eventsDef);
        }

        TraceType traceType = ruleType.getTrace();
        TraceType traceTemplate = ruleTemplate != null ? ruleTemplate.getTrace() : null;
        
        if (traceType != null)
        {
            // The trace start element is used without a null check, so a trace section is expected
            // to contain one.
            TraceStartType traceStart = traceType.getStart();
            Map filterMap = null;
            if (traceStart.getPredicteMatch() != null)
            {
                PredicateType[] predicates = traceStart.getPredicteMatch()
                        .getPredicateArray();
            
                filterMap = processPredicates(predicates);
            }
            else
            {
                // Collections.EMPTY_MAP is immutable, so code receiving this filter cannot add to
                // it.
                filterMap = Collections.EMPTY_MAP;
            }
            
            // The start definition takes the start-level filter map now, so reassigning filterMap
            // below for the trace-level filter does not change it.
            TraceStartDef traceStartDef = new TraceStartDef(traceStart.getContext(),
                    traceStart.getNoContext(), traceStart.getEntryPoint(),
                    traceStart.getNotEntryPoint(), filterMap);
        
            ErrorDef[] errors = processErrors(traceType.getErrorArray());
            
            BigInteger thresholdObj = traceType.getThreshold();
            int threshold = -1;
            if (thresholdObj != null)
            {
                threshold = thresholdObj.intValue();
            }
            else if (traceTemplate != null && traceTemplate.getThreshold() != null)
            {
                threshold = traceTemplate.getThreshold().intValue();
            }
            
            BigInteger traceDepthObj = traceType.getDepth();
            int traceDepth = -1;
            if (traceDepthObj != null)
            {
                traceDepth = traceDepthObj.intValue();
            }
            else if (traceTemplate != null && traceTemplate.getDepth() != null)
            {
                traceDepth = traceTemplate.getDepth().intValue();
            }
            
            BigInteger stallThresholdObj = traceType.getStallThreshold();
            int stallThreshold = -1;
            if (stallThresholdObj != null)
            {
                stallThreshold = stallThresholdObj.intValue();
            }
            else if (traceTemplate != null && traceTemplate.getStallThreshold() != null)
            {
                stallThreshold = traceTemplate.getStallThreshold().intValue();
            }
            
            BigInteger stallReportingLimitObj = traceType.getStallReportingLimit();
            int stallReportingLimit = -1;
            if (stallReportingLimitObj != null)
            {
                stallReportingLimit = stallReportingLimitObj.intValue();
            }
            else if (traceTemplate != null && traceTemplate.getStallReportingLimit() != null)
            {
                stallReportingLimit = traceTemplate.getStallReportingLimit().intValue();
            }
            
            BigInteger threadCallDepthLimitObj = traceType.getThreadCallDepthLimit();
            int threadCallDepthLimit = -1;
            if (threadCallDepthLimitObj != null)
            {
                threadCallDepthLimit = threadCallDepthLimitObj.intValue();
            }
            else if (traceTemplate != null && traceTemplate.getThreadCallDepthLimit() != null)
            {
                threadCallDepthLimit = traceTemplate.getThreadCallDepthLimit().intValue();
            }
            
            BigInteger transactionDepthLimitObj = traceType.getTransactionDepthLimit();
            int transactionDepthLimit = -1;
            if (transactionDepthLimitObj != null)
            {
                transactionDepthLimit = transactionDepthLimitObj.intValue();
            }
            else if (traceTemplate != null && traceTemplate.getTransactionDepthLimit() != null)
            {
                transactionDepthLimit = traceTemplate.getTransactionDepthLimit().intValue();
            }
            
            BigInteger transactionBreadthLimitObj = traceType.getTransactionBreadthLimit();
            int transactionBreadthLimit = -1;
            if (transactionBreadthLimitObj != null)
            {
                transactionBreadthLimit = transactionBreadthLimitObj.intValue();
            }
            else if (traceTemplate != null && traceTemplate.getTransactionBreadthLimit() != null)
            {
                transactionBreadthLimit = traceTemplate.getTransactionBreadthLimit().intValue();
            }
            
            // This second filter comes from the trace element's own predicates and is separate
            // from the start filter.
            if (traceType.getPredicteMatch() != null)
            {
                PredicateType[] predicates = traceType.getPredicteMatch()
                        .getPredicateArray();
            
                filterMap = processPredicates(predicates);
            }
            else
            {
                filterMap = Collections.EMPTY_MAP;
            }
            
            String[] actionArray = traceType.getActionIDArray();
            List actions = actionArray == null ? new ArrayList() : Arrays.asList(actionArray);
            
            boolean traceChildren = traceType.getTraceChildren();
            
            TraceDef traceDef = new TraceDef(traceStartDef, errors, threshold, traceDepth, 
                    filterMap, actions, traceChildren, stallThreshold, 
                    stallReportingLimit, threadCallDepthLimit,
                    transactionDepthLimit, transactionBreadthLimit);
            
            // http request context types
            HTTPRequestContextType httpContext = traceType.getHttpRequestContext();
            // These sets are set only when at least one name is listed; otherwise the TraceDef
            // keeps its own default for each context set.
            if ( (httpContext != null) && (httpContext.getNameArray().length > 0) )
            {
            	HTTPRequestContextNamesType.Enum[] names = httpContext.getNameArray();
            	Set contextNames = new HashSet();
            	
            	for (int k=0; k<names.length; k++) 
            	{
					HTTPRequestContextNamesType.Enum name = names[k];
					String nameString = name.toString();
					contextNames.add(nameString);
				}
            	
            	traceDef.setHttpRequestContext(contextNames);
            }
            
            // http request attributes
            HTTPRequestCustomType httpRequestAttributes = traceType.getHttpRequestAttributesContext();
            if ( (httpRequestAttributes != null) && (httpRequestAttributes.getNameArray().length > 0) )
            {
            	String[] names = httpRequestAttributes.getNameArray();
            	Set contextNames = new HashSet();
            	
            	for (int k=0; k<names.length; k++) 
            	{
					String name = names[k];
					contextNames.add(name);
				}
            	
            	traceDef.setHttpRequestAttributesContext(contextNames);
            
            }
            
            // http session attributes
            HTTPRequestCustomType httpSessionAttributes = traceType.getHttpSessionAttributesContext();
            if ( (httpSessionAttributes != null) && (httpSessionAttributes.getNameArray().length > 0) )
            {
            	String[] names = httpSessionAttributes.getNameArray();
            	Set contextNames = new HashSet();
            	
            	for (int k=0; k<names.length; k++) 
            	{
					String name = names[k];
					contextNames.add(name);
				}
            	
            	traceDef.setHttpSessionAttributesContext(contextNames);
            }           
            
            rule.setTrace(traceDef);
        }
        
        return rule;
    }
    
    /**
     * Handles a batch of new MCC-to-entity matches in two passes. Pass one snapshots, for each
     * class, the MCC that ranked highest before the batch and picks the best entry in the batch.
     * Pass two emits events only for that batch best. Every entry is still recorded in the rank
     * lists, so a lower MCC can take over later when the top one is removed.
     */
    public synchronized void processAddEMCEvents(List events)
    {
        Map rankMap = new HashMap();
        Map maxRankMap = new HashMap();
        
        List processedEvents = new ArrayList();
        
        Iterator iter = events.iterator();
        while (iter.hasNext()) 
        {
            EMCEvent event = (EMCEvent)iter.next();
            
            MCCMetaData mcc = (MCCMetaData)event.getEMCMetaData();
            ManagedEntity me = event.getManagedEntity();
            String className = getClassName(me);
            
            // The snapshot is taken before pass two records any rank, so it reflects only earlier
            // batches. A null result is queried again for the next event of the class, which is
            // harmless because this pass changes no state.
            if (maxRankMap.get(className) == null)
            {
                maxRankMap.put(className, getMaxMCCRank(className));
            }
            
            if (event.getEvent() == EMCEvent.EVENT_CREATE)
            {
                // A source file not in _configFiles gives -1 here, which wins every tie on rank.
                int fileIndex = _configFiles.indexOf(mcc.getSourceID());
                int rank = mcc.getClassRank(className);
                MCCRank mccRank = new MCCRank(mcc.getID(), rank, fileIndex);
            
                MCCRank rankObj = (MCCRank)rankMap.get(className);
                
                if (rankObj == null)
                {
                    rankMap.put(className, mccRank);
                }
                else if (rankObj.rank < mccRank.rank)
                {
                    rankMap.put(className, mccRank);
                }
                else if (rankObj.rank == mccRank.rank && rankObj.fileIndex > mccRank.fileIndex)
                {
                    rankMap.put(className, mccRank);
                }
            }
            else
            {
                // Only create events are accepted. The throw happens in pass one, before any rank
                // is recorded, so a bad batch changes no state.
                throw new IllegalStateException("Invalid MCC Event Type: " + event.getEvent());
            }
        }
        
        iter = events.iterator();
        while (iter.hasNext()) 
        {
            EMCEvent event = (EMCEvent)iter.next();

            MCCMetaData mcc = (MCCMetaData)event.getEMCMetaData();
            ManagedEntity me = event.getManagedEntity();
            String className = getClassName(me);
            int rank = mcc.getClassRank(className);
            MCCRank maxRank = (MCCRank)maxRankMap.get(className);
            
            if (event.getEvent() == EMCEvent.EVENT_CREATE)
            {
                int fileIndex = _configFiles.indexOf(mcc.getSourceID());
                MCCRank mccRank = new MCCRank(mcc.getID(), rank, fileIndex);
            
                MCCRank rankObj = (MCCRank)rankMap.get(className);
                
                // The match is on id, so only one MCC counts as the batch best for the class.
                if (rankObj.mccID.equals(mccRank.mccID))
                {
                    // The batch best is emitted as is when the class had no applied MCC or sits at
                    // the same rank and file position. If it outranks the old one, a delete for
                    // the old MCC comes first and then the create. Example: old rank 2 at file 1,
                    // new rank 5 at file 3, gives delete then create.
                    if (maxRank == null || (rank == maxRank.rank && fileIndex == maxRank.fileIndex))
                    {
                        processedEvents.add(event);
                    }
                    else if (rank > maxRank.rank
                            || (rank == maxRank.rank && fileIndex < maxRank.fileIndex))
                    {
                        EMCEvent event2 = new EMCEvent(
                                getEMCMetaData(maxRank.mccID), me, EMCEvent.EVENT_DELETE);
                        processedEvents.add(event2);
                        processedEvents.add(event);
                    }
                }
                
                // Recorded whether or not an event was emitted; addMCCRank ignores an id that the
                // class list already holds.
                addMCCRank(className, mccRank);
            }
            else
            {
                throw new IllegalStateException("Invalid MCC Event Type: " + event.getEvent());
            }
        }
        
        processEvents(processedEvents);
    }

    /**
     * Same ranking passes as processAddEMCEvents, used when entities rather than MCCs appear. The
     * batch best is emitted only if the class had no applied MCC or sits at the same rank and
     * position. If it outranks the current one, no delete-and-replace pair is made here, although
     * its rank is still recorded.
     */
    public synchronized void processAddEntityEvents(List events)
    {
        Map rankMap = new HashMap();
        Map maxRankMap = new HashMap();
        
        List processedEvents = new ArrayList();
        
        Iterator iter = events.iterator();
        while (iter.hasNext()) 
        {
            EMCEvent event = (EMCEvent)iter.next();
            
            MCCMetaData mcc = (MCCMetaData)event.getEMCMetaData();
            ManagedEntity me = event.getManagedEntity();
            String className = getClassName(me);
            
            if (maxRankMap.get(className) == null)
            {
                maxRankMap.put(className, getMaxMCCRank(className));
            }
            
            if (event.getEvent() == EMCEvent.EVENT_CREATE)
            {
                int fileIndex = _configFiles.indexOf(mcc.getSourceID());
                int rank = mcc.getClassRank(className);
                MCCRank mccRank = new MCCRank(mcc.getID(), rank, fileIndex);
            
                MCCRank rankObj = (MCCRank)rankMap.get(className);
                
                if (rankObj == null)
                {
                    rankMap.put(className, mccRank);
                }
                else if (rankObj.rank < mccRank.rank)
                {
                    rankMap.put(className, mccRank);
                }
                else if (rankObj.rank == mccRank.rank && rankObj.fileIndex > mccRank.fileIndex)
                {
                    rankMap.put(className, mccRank);
                }
            }
            else
            {
                throw new IllegalStateException("Invalid MCC Event Type: " + event.getEvent());
            }
        }
        
        iter = events.iterator();
        while (iter.hasNext()) 
        {
            EMCEvent event = (EMCEvent)iter.next();

            MCCMetaData mcc = (MCCMetaData)event.getEMCMetaData();
            ManagedEntity me = event.getManagedEntity();
            String className = getClassName(me);
            int rank = mcc.getClassRank(className);
            MCCRank maxRank = (MCCRank)maxRankMap.get(className);
            
            if (event.getEvent() == EMCEvent.EVENT_CREATE)
            {
                int fileIndex = _configFiles.indexOf(mcc.getSourceID());
                MCCRank mccRank = new MCCRank(mcc.getID(), rank, fileIndex);
            
                MCCRank rankObj = (MCCRank)rankMap.get(className);
                
                if (rankObj.mccID.equals(mccRank.mccID))
                {
                    if (maxRank == null || (rank == maxRank.rank && fileIndex == maxRank.fileIndex))
                    {
                        processedEvents.add(event);
                    }
                }
                
                addMCCRank(className, mccRank);
            }
            else
            {
                throw new IllegalStateException("Invalid MCC Event Type: " + event.getEvent());
            }
        }
        
        processEvents(processedEvents);
    }

    /**
     * Accepts only delete events. It snapshots each class's top MCC, removes every MCC in the
     * batch from all class rank lists, then handles each event whose MCC was its class's top entry
     * before the removal. For such an event it emits the delete, followed by a create for
     * whichever remaining MCC now ranks highest.
     */
    public synchronized void processRemoveEMCEvents(List events)
    {
        Map maxRankMap = new HashMap();
        
        List processedEvents = new ArrayList();
        
        Set mccSet = new HashSet();
        
        Iterator iter = events.iterator();
        while (iter.hasNext()) 
        {
            EMCEvent event = (EMCEvent)iter.next();

            // Checked in the first pass, before any rank is removed, so a mixed batch throws
            // without changing state.
            if (event.getEvent() != EMCEvent.EVENT_DELETE)
            {
                throw new IllegalStateException("Invalid MCC Event Type: " + event.getEvent());
            }
            
            ManagedEntity me = event.getManagedEntity();
            String className = getClassName(me);
            if (maxRankMap.get(className) == null)
            {
                maxRankMap.put(className, getMaxMCCRank(className));
            }
            
            MCCMetaData mcc = (MCCMetaData)event.getEMCMetaData();
            // A set, so an MCC named in several events is removed from the rank lists only once.
            mccSet.add(mcc.getID());
        }
        
        iter = mccSet.iterator();
        while (iter.hasNext()) 
        {
            String id = (String)iter.next();
            removeMCCRank(id);
        }
        
        iter = events.iterator();
        while (iter.hasNext()) 
        {
            EMCEvent event = (EMCEvent)iter.next();
            
            MCCMetaData mcc = (MCCMetaData)event.getEMCMetaData();
            ManagedEntity me = event.getManagedEntity();
            String className = getClassName(me);
            MCCRank maxRank = (MCCRank)maxRankMap.get(className);
            
            if (maxRank.mccID.equals(mcc.getID()))
            {
                processedEvents.add(event);
                
                // Read after all batch removals, so the replacement is never another MCC that is
                // being deleted in the same batch.
                maxRank = getMaxMCCRank(className);
                if (maxRank != null)
                {
                    event = new EMCEvent(getEMCMetaData(maxRank.mccID), me, EMCEvent.EVENT_CREATE);
                    processedEvents.add(event);
                }
            }
        }
        
        processEvents(processedEvents);
    }
    
    /**
     * Logs each event when tracing, then drops events whose MCC is marked no-operation. Their
     * ranks were still recorded by the callers, so such an MCC can still block lower-ranked ones.
     */
    private void processEvents(List events)
    {
        List eventList = new ArrayList();
        
        Iterator iter = events.iterator();
        while (iter.hasNext()) 
        {
            EMCEvent event = (EMCEvent)iter.next();
            if (_trace == true)
            {
                Log.info.msg(LOG_TAG, event.getEvent() + ", " + 
                        event.getEMCMetaData().getID() + ", " + 
                        event.getManagedEntity().getIDProperty("entityTypeID") + ", " +
                        event.getManagedEntity().getIDProperty("displayNameID") );
            }
            MCCMetaData mcc = (MCCMetaData)event.getEMCMetaData();
            if (mcc.isNoOperation() == false)
            {
            	eventList.add(event);
            }
        }
        
        if (_bufferEvents == true)
        {
            // While buffering, events wait in _bufferedEvents in the order they were processed.
            _bufferedEvents.addAll(eventList);
        }
        else
        {
            // The timestamps before and after the call bracket how long InstrumentationManager
            // takes to handle the batch.
            Log.info.msg(LOG_TAG, "processEntityEMCEvents #1, timestamp: " + System.currentTimeMillis());
            InstrumentationManager.getInstance().processEntityEMCEvents(eventList);
            Log.info.msg(LOG_TAG, "processEntityEMCEvents #2, timestamp: " + System.currentTimeMillis());
        }
    }
    
    public boolean isBufferEvents()
    {
        return _bufferEvents;
    }
    
    public void setBufferEvents(boolean bufferEvents)
    {
        _bufferEvents = bufferEvents;
    }
    
    /**
     * Swaps in a new list so the caller receives every event buffered so far, and later events
     * cannot change the returned list.
     */
    public synchronized List getBufferedEvents()
    {
        List events = _bufferedEvents;
        _bufferedEvents = new ArrayList();
        
        return events;
    }
    
    /**
     * Uses classID, falling back to entityTypeID; returns null when the entity has neither, and
     * null then serves as the class-name key.
     */
    public static String getClassName(ManagedEntity me)
    {
        String className = me.getIDProperty("classID");
        if (className == null)
        {
            className = me.getIDProperty("entityTypeID"); 
        }
        
        return className;
    }
    
    /**
     * A rank position for one MCC within one class. A higher rank wins, and on equal rank the
     * lower fileIndex, meaning the earlier file, wins.
     */
    public static class MCCRank
    {
        public String mccID;
        public int rank;
        public int fileIndex;
        
        public MCCRank(String mccID, int rank, int fileIndex)        
        {
            this.mccID = mccID;
            this.rank = rank;
            this.fileIndex = fileIndex;
        }
    }
    
    /**
     * All MCC ranks recorded for one class, with _maxRankIndex pointing at the winner, or -1 when
     * empty. Insertion order is kept, so ties with equal rank and fileIndex go to the entry added
     * first.
     */
    private static class MCCRankList
    {
        private List _rankList = new ArrayList();
        
        private int _maxRankIndex = -1;
        
        /**
         * Updates the winner in constant time: a new entry takes over only with a strictly higher
         * rank, or an equal rank and a strictly smaller fileIndex.
         */
        public synchronized void add(MCCRank mccRank)
        {
            _rankList.add(mccRank);
            
            if (_maxRankIndex == -1)
            {
                _maxRankIndex = _rankList.size() - 1;
            }
            else
            {
                MCCRank oldRank = (MCCRank)_rankList.get(_maxRankIndex);
                if (oldRank.rank < mccRank.rank)
                {
                    _maxRankIndex = _rankList.size() - 1;
                }
                else if (oldRank.rank == mccRank.rank && oldRank.fileIndex > mccRank.fileIndex)
                {
                    _maxRankIndex = _rankList.size() - 1;
                }
            }
        }
        
        /**
         * Linear search by id; returns null when the MCC is not in this class's list.
         */
        public synchronized MCCRank getMCCRank(String mccID)
        {
            Iterator iter = _rankList.iterator();
            while (iter.hasNext()) 
            {
                MCCRank mccRank = (MCCRank)iter.next();
                if (mccRank.mccID.equals(mccID))
                {
                    return mccRank;
                }
            }
            
            return null;
        }
        
        public synchronized MCCRank getMaxMCCRank()
        {
            if (_maxRankIndex < 0)
            {
                return null;
            }
            
            return (MCCRank)_rankList.get(_maxRankIndex);
        }
        
        /**
         * Scans from the end and removes only the last entry with the id. If that entry was the
         * winner, the list is searched again for a new one using the same comparison as add; if
         * the winner sat after it, its index shifts down by one.
         */
        public synchronized void removeMCCRank(String mccID)
        {
            MCCRank mccRank;
            
            for (int i=_rankList.size()-1; i>=0; i--) 
            {
                mccRank = (MCCRank)_rankList.get(i);
                if (mccRank.mccID.equals(mccID))
                {
                    _rankList.remove(i);
                    
                    // After removing the only entry the loop runs zero times, so the index stays
                    // -1 and getMaxMCCRank returns null.
                    if (_maxRankIndex == i)
                    {
                        _maxRankIndex = -1;
                        
                        int maxRank = -1;
                        MCCRank oldRank = null;
                        for (int j=0; j<_rankList.size(); j++) 
                        {
                            mccRank = (MCCRank)_rankList.get(j);
                            if (oldRank == null)
                            {
                                _maxRankIndex = j;
                                oldRank = mccRank;
                            }
                            else if (mccRank.rank > oldRank.rank)
                            {
                                _maxRankIndex = j;
                                oldRank = mccRank;
                            }
                            else if (mccRank.rank == oldRank.rank && mccRank.fileIndex < oldRank.fileIndex)
                            {
                                _maxRankIndex = j;
                                oldRank = mccRank;
                            }
                        }
                    }
                    else if (_maxRankIndex > i)
                    {
                        _maxRankIndex--;
                    }

                    return;
                }
            }
        }
    }

    /**
     * Builds the MCCRank from its parts; otherwise it behaves like the overload below.
     */
    private synchronized void addMCCRank(String className, String mccID, int rank, int fileIndex) 
    {
        MCCRankList rankList = (MCCRankList)_classRankMap.get(className);
        if (rankList == null)
        {
            rankList = new MCCRankList();
            _classRankMap.put(className, rankList);
        }
    
        if (rankList.getMCCRank(mccID) == null)
        {
            MCCRank mccRank = new MCCRank(mccID, rank, fileIndex);
            rankList.add(mccRank);
        }
    }
    
    /**
     * Creates the class's list on first use. An id already in the list is not added again, so the
     * first recorded rank and fileIndex stay, even if the file order has changed since.
     */
    private synchronized void addMCCRank(String className, MCCRank mccRank) 
    {
        MCCRankList rankList = (MCCRankList)_classRankMap.get(className);
        if (rankList == null)
        {
            rankList = new MCCRankList();
            _classRankMap.put(className, rankList);
        }
    
        if (rankList.getMCCRank(mccRank.mccID) == null)
        {
            rankList.add(mccRank);
        }
    }
    
    /**
     * Removes the id from every class list; lists that become empty stay in the map and report no
     * winner.
     */
    private synchronized void removeMCCRank(String mccID)
    {
        Iterator iter = _classRankMap.values().iterator();
        while (iter.hasNext()) 
        {
            MCCRankList rankList = (MCCRankList)iter.next();
            rankList.removeMCCRank(mccID);
        }
    }
    
    /**
     * Returns null both for a class never seen and for a class whose list is now empty.
     */
    public synchronized MCCRank getMaxMCCRank(String className)
    {
        MCCRankList rankList = (MCCRankList)_classRankMap.get(className);
        
        if (rankList == null)
        {
            return null;
        }
        
        return rankList.getMaxMCCRank();
    }
    
    /**
     * Starts a new config from the default-template entry without its guid, or, with no template,
     * from a minimal entry-point rule with BASIC metrics. Entity selections are always removed, so
     * the caller must add its own before saving with addMCC, which assigns the guid.
     */
    public MCConfigType createMCConfigType()
    {

        MCConfigType template = (MCConfigType)_templateMap.get(GUID_DEFAULT_TEMPLATE);
        
        MCConfigType mcConfigType = MCConfigType.Factory.newInstance();
            
        if (template == null)
        {
            MCCRuleType entryPointRule = mcConfigType.addNewEntryPoint();
            MetricsType metricsType = entryPointRule.addNewMetrics();
    
            metricsType.setMetricType(MetricType.BASIC);
        }
        else
        {
            mcConfigType.set(template);
            
            // Removing the guid attribute through a cursor takes it out of the copy only; the
            // template in _templateMap keeps its own.
            XmlCursor cursor = mcConfigType.xgetGuid().newCursor();
            cursor.removeXml();
            cursor.dispose();
        }
        
        if (mcConfigType.getEntitySelectionArray() != null)
        {
            int n = mcConfigType.getEntitySelectionArray().length;
            // Removal goes from the last index down so that earlier indices stay valid while
            // elements are removed.
            for (int i = n - 1; i >= 0; i--)
            {
                mcConfigType.removeEntitySelection(i);
            }
        }

        return mcConfigType;
    }
    
    /**
     * Resets the four trace-start flags of an entry-point rule from the default-template entry
     * point, or to fixed values when there is none. A rule without a trace section is left alone.
     */
    public void setDefaultEntryPointTraceValues(MCCRuleType rule)
    {
        if (rule == null || rule.getTrace() == null)
        {
            return;
        }
        
        MCConfigType template = (MCConfigType)_templateMap.get(GUID_DEFAULT_TEMPLATE);
        MCCRuleType entryPointRule = null;
        
        if (template != null)
        {
            entryPointRule = template.getEntryPoint();
        }
        
        setDefaultTraceValues(rule, entryPointRule, true);
    }

    /**
     * Same as the entry-point variant, but takes the default-template callee rule and the callee's
     * fixed values.
     */
    public void setDefaultCalleeTraceValues(MCCRuleType rule)
    {
        if (rule == null || rule.getTrace() == null)
        {
            return;
        }
        
        MCConfigType template = (MCConfigType)_templateMap.get(GUID_DEFAULT_TEMPLATE);
        MCCRuleType calleeRule = null;
        
        if (template != null)
        {
            calleeRule = template.getCallee();
        }
        
        setDefaultTraceValues(rule, calleeRule, false);
    }
    
    /**
     * With no template, both variants set context and noContext to true; entry points get
     * entryPoint true and notEntryPoint false, and callees get the reverse. A template rule must
     * contain a trace with a start element.
     */
    private void setDefaultTraceValues(MCCRuleType rule, MCCRuleType ruleTemplate, boolean entryPoint)
    {
        TraceStartType tsType = rule.getTrace().getStart();
        
        if (ruleTemplate == null)
        {
            if (entryPoint == true)
            {
                tsType.setContext(true);
                tsType.setNoContext(true);
                tsType.setEntryPoint(true);
                tsType.setNotEntryPoint(false);
            }
            else
            {
                tsType.setContext(true);
                tsType.setNoContext(true);
                tsType.setEntryPoint(false);
                tsType.setNotEntryPoint(true);
            }
        }
        else
        {
            TraceStartType tsTemplate = ruleTemplate.getTrace().getStart();
            
            tsType.setContext(tsTemplate.getContext());
            tsType.setNoContext(tsTemplate.getNoContext());
            tsType.setEntryPoint(tsTemplate.getEntryPoint());
            tsType.setNotEntryPoint(tsTemplate.getNotEntryPoint());
        }
    }
    
    /**
     * Raises the reference count of every action id used by the MCC's entry-point and callee
     * rules; updateMCC and deleteMCC undo it with decreaseActionCount.
     */
    private void increaseActionCount(MCCMetaData mcc)
    {
        MCCRuleDef ruleDef = mcc.getEntryPointRule();
        updateActionCount(ruleDef, true);
        
        ruleDef = mcc.getCalleeRule();
        updateActionCount(ruleDef, true);
    }

    /**
     * Must walk exactly the ids that increaseActionCount walked for the same metadata, which holds
     * because the rules are not changed after createMCC.
     */
    private void decreaseActionCount(MCCMetaData mcc)
    {
        MCCRuleDef ruleDef = mcc.getEntryPointRule();
        updateActionCount(ruleDef, false);
        
        ruleDef = mcc.getCalleeRule();
        updateActionCount(ruleDef, false);
    }
    
    /**
     * Metrics contribute only the actions of their errors; events and trace contribute their own
     * actions and those of their errors. Each appearance counts once, so an id listed twice raises
     * its count by two.
     */
    private void updateActionCount(MCCRuleDef rule, boolean increase)
    {
        if (rule == null)
        {
            return;
        }
        
        if (rule.getMetrics() != null)
        {
            updateActionCount(rule.getMetrics().getError(), increase);
        }
        
        if (rule.getEvents() != null)
        {
            List actions = rule.getEvents().getActions();
            if (actions != null)
            {
                Iterator iter = actions.iterator();
                while (iter.hasNext()) 
                {
                    if (increase == true)
                    {
                        ActionManager.getInstance().increaseReferenceCount((String)iter.next());
                    }
                    else
                    {
                        ActionManager.getInstance().decreaseReferenceCount((String)iter.next());
                    }
                }
            }
            updateActionCount(rule.getEvents().getError(), increase);
        }
        
        if (rule.getTrace() != null)
        {
            List actions = rule.getTrace().getActions();
            if (actions != null)
            {
                Iterator iter = actions.iterator();
                while (iter.hasNext()) 
                {
                    if (increase == true)
                    {
                        ActionManager.getInstance().increaseReferenceCount((String)iter.next());
                    }
                    else
                    {
                        ActionManager.getInstance().decreaseReferenceCount((String)iter.next());
                    }
                }
            }
            updateActionCount(rule.getTrace().getError(), increase);
        }
    }
    
    private void updateActionCount(ErrorDef[] errors, boolean increase)
    {
        if (errors == null)
        {
            return;
        }
        
        for (int i=0; i<errors.length; i++) 
        {
            List actions = errors[i].getActions();
            if (actions != null)
            {
                Iterator iter = actions.iterator();
                while (iter.hasNext()) 
                {
                    if (increase == true)
                    {
                        ActionManager.getInstance().increaseReferenceCount((String)iter.next());
                    }
                    else
                    {
                        ActionManager.getInstance().decreaseReferenceCount((String)iter.next());
                    }
                }
            }
        }
    }

    /**
     * Builds metadata from a template entry as if it came from a file named after the default
     * template constant; the entry is not added to _metaDataMap or registered.
     */
    public MCCMetaData getMCCFromTemplate(String id)
    {
        MCConfigType template = (MCConfigType)_templateMap.get(id);
        return createMCC(DEFAULT_MCC_TEMPLATE, template);
    }
}
