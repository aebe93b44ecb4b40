/*
 * Keeps one lazily created instance that, on first use, reads every file in the custom JMX
 * directory under the home directory. It creates and loads a handler for each file, then has the
 * inherited code load all entity-match data. Handlers are kept in a map by file name alongside the
 * file list, and getHandler can create a new, empty document on request. Root paths combine the
 * root name with the per-file id from the data handler, matching the names those handlers register
 * under.
 */
package com.renvolin.configuration;

import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.xpath.DataTreeException;
import com.renvolin.xpath.JAXBDataTreeHandler;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This object will maintain all Entity Match Configurations
 */

public class CustomJMXConfigManager extends AbstractEMCConfigManager {

    private static final String LOG_TAG =
        AbstractSimpleEMCConfigManager.class.getName();
    private static final String PROPERTY_CUSTOM_JMX_DIR =
        "CustomJMXConfigManager.CustomJMXDirectory";
    private static final String PROPERTY_CUSTOM_JMX_FILE =
        "CustomJMXConfigManager.CustomJMXFile";
    private static final String DEFAULT_CUSTOM_JMX_FILE = "customjmx.xml";
    private static final String DEFAULT_CUSTOM_JMX_DIR = "config/customjmx";

    private static final String ALL_EMC =
        CustomJMXConfigDataHandler.CUSTOM_JMX_ROOT_NAME +
        "/entityMatchConfig";

    private static CustomJMXConfigManager _instance;

    private CustomJMXConfigManager() {
    }

    /**
     * Synchronized so only one instance is built and init runs once; init failures surface as
     * unchecked exceptions from this call.
     */
    public static synchronized CustomJMXConfigManager getInstance() {
        if (_instance == null) {
            _instance = new CustomJMXConfigManager();
            _instance.init();
        }
        return _instance;
    }

    /**
     * Files must be loaded and registered before loadAllEntityMatchConfigData runs, since it works
     * on the registered roots.
     */
    protected void init() {
        try {
            loadEMCFiles();
            loadAllEntityMatchConfigData();
        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (DataTreeException e) {
            throw new RuntimeException(e);
        }
    }

    private void loadEMCFiles() throws DataTreeException,
                                       IOException {
        // The directory is the home directory plus the configured subdirectory, by default
        // config/customjmx.
        String dirName =
            PropertyFile.getHome() + "/" +
            PropertyFile.getString(PROPERTY_CUSTOM_JMX_DIR,
                                   DEFAULT_CUSTOM_JMX_DIR);
        _emcFiles = getFileList(dirName);
        _handlerMap = new HashMap<>();
        Iterator iter = _emcFiles.iterator();
        while (iter.hasNext()) {
            String fileName = (String)iter.next();
            File file = new File(dirName + "/" + fileName);
            CustomJMXConfigDataHandler handler =
                new CustomJMXConfigDataHandler(file);
            // Each handler is put into the map before load, so it stays mapped even if its load
            // throws.
            _handlerMap.put(fileName, handler);
            handler.load();
        }
    }

    protected String getJAXBRoot() {
        return CustomJMXConfigDataHandler.CUSTOM_JMX_ROOT_NAME;
    }

    protected String getEMCType() {
        return "cjc";
    }
    
    /**
     * Only looks up the metadata for the entity; nothing is forwarded from here.
     */
    public void processMatchedEntity(String guid, int event) {
         getEMCMetaData(guid);
    }
    

    /**
     * Must match the name under which CustomJMXConfigDataHandler.load registers, for example
     * "customJMX-0".
     */
    protected String getEMCRootPath(String fileName) {
        return getJAXBRoot() + "-" + getFileID(fileName);
    }

    public JAXBDataTreeHandler getHandler(String fileName,
                                          boolean createIfNeeded) {
        JAXBDataTreeHandler handler =
            (JAXBDataTreeHandler)_handlerMap.get(fileName);
        // Without createIfNeeded a missing name just returns null. With it, a new empty file is
        // written, loaded and added to the file list, which is then re-sorted.
        if (handler == null && createIfNeeded) {
            String dirName =
                PropertyFile.getHome() + "/" +
                PropertyFile.getString(PROPERTY_CUSTOM_JMX_DIR,
                                       DEFAULT_CUSTOM_JMX_DIR);
            File file = new File(dirName + "/" + fileName);
            try {
                handler = CustomJMXConfigDataHandler.create(file);
                _emcFiles.add(fileName);
                Collections.sort(_emcFiles);
            } catch (DataTreeException e) {
                Log.err.msg(LOG_TAG, e.getMessage());
            } catch (IOException e) {
                Log.err.msg(LOG_TAG, e.getMessage());
            }
            // When creation fails the error is only logged, handler is still null, and that null
            // is mapped and returned.
            _handlerMap.put(fileName, handler);
        }
        return handler;
    }

    /**
     * Delegates to the data handler's shared counter so both sides agree on ids.
     */
    public String getFileID(String fileName) {
        return CustomJMXConfigDataHandler.getFileID(fileName);
    }
}
