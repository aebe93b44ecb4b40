/*
 * Keeps one lazily created instance that, on first use, restores custom metric files from the
 * database when the repository is in use. It then reads every file in the custom metric directory,
 * loads a handler for each and has the inherited code load all entity-match data. If the database
 * held no custom metric files, each local file is uploaded while loading, seeding the database.
 * Metadata changes and matched entities are forwarded to the custom metric manager, and getHandler
 * can create a new, empty document on request.
 */
package com.renvolin.configuration;

import com.renvolin.model.infrastructure.CustomMetricManager;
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

public class CustomMetricConfigManager extends AbstractEMCConfigManager {
	
	private static final String LOG_TAG =
		AbstractSimpleEMCConfigManager.class.getName();
	private static final String PROPERTY_CUSTOM_METRIC_DIR =
		"CustomMetricConfigManager.CustomMetricDirectory";
	private static final String PROPERTY_CUSTOM_METRIC_FILE =
		"CustomMetricConfigManager.CustomMetricFile";
	private static final String DEFAULT_CUSTOM_METRIC_FILE = "custommetric.xml";
	private static final String DEFAULT_CUSTOM_METRIC_DIR = "config/custommetric";

	private static final String CUSTOM_METRIC = "CustomMetric"; 

	private static CustomMetricConfigManager _instance;
	
	private CustomMetricConfigManager() {
	}
	
	/**
	 * Synchronized so only one instance is built and init runs once; init failures surface as
	 * unchecked exceptions.
	 */
	public static synchronized CustomMetricConfigManager getInstance() {
		if (_instance == null) {
			_instance = new CustomMetricConfigManager();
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
	
	private void loadEMCFiles() throws DataTreeException, IOException {
		// Starts false so that nothing is uploaded when the repository is not in use.
		boolean empty = false;

		// Restoring from the database must come before the directory listing, so restored files
		// are on disk before they are listed and loaded.
		if(ConfigurationUtil.useEmRepo()) {
		   empty = ConfigurationUtil.readFromDB(CUSTOM_METRIC);
		} 

		String dirName = 
			PropertyFile.getHome() + "/" +
			PropertyFile.getString(PROPERTY_CUSTOM_METRIC_DIR, DEFAULT_CUSTOM_METRIC_DIR);
		// The directory is the home directory plus the configured subdirectory, by default
		// config/custommetric.
		_emcFiles = getFileList(dirName);
		_handlerMap = new HashMap<>();
		Iterator iter = _emcFiles.iterator();
		while (iter.hasNext()) {
			String fileName = (String)iter.next();
			File file = new File(dirName + "/" + fileName);
			CustomMetricConfigDataHandler handler =
				new CustomMetricConfigDataHandler(file);
			_handlerMap.put(fileName, handler);
			handler.load();

			// Uploads only when the database had no rows of this type. The path equals the one the
			// handler uses in store, so later stores replace the same row.
			if(ConfigurationUtil.useEmRepo() && empty) {
			   ConfigurationUtil.writeToDB(CUSTOM_METRIC, dirName + "/" + fileName);
			}
		}
	}
	
	protected String getJAXBRoot() {
		return CustomMetricConfigDataHandler.CUSTOM_METRIC_ROOT_NAME;
	}
	
	protected String getEMCType() {
		return "cmc";
	}
	
	/**
	 * Every metadata update is forwarded with event code EVENT_EMC_UPDATED.
	 */
	protected void updateEMCMetaData(EMCMetaData emc) {
		CustomMetricManager.getInstance().processConfigChange(
			emc, 
			EVENT_EMC_UPDATED);
	}
	
	/**
	 * Looks up the metadata for the entity and passes it with the given event to the metric
	 * manager.
	 */
	public void processMatchedEntity(String guid, int event) {
		 EMCMetaData emc = getEMCMetaData(guid);
		 CustomMetricManager.getInstance().processConfigChange(emc, event);
	}
	
	protected String getEMCRootPath(String fileName) {
		return getJAXBRoot() + "-" + getFileID(fileName);
	}
	
	public JAXBDataTreeHandler getHandler(String fileName, boolean createIfNeeded) {
		JAXBDataTreeHandler handler =
			(JAXBDataTreeHandler)_handlerMap.get(fileName);
		// Without createIfNeeded a missing name returns null. With it, an empty file is written,
		// loaded, uploaded when the repository is on, and added to the file list, which is then
		// re-sorted.
		if (handler == null && createIfNeeded) {
			String dirName =
				PropertyFile.getHome() + "/" +
				PropertyFile.getString(PROPERTY_CUSTOM_METRIC_DIR,
									   DEFAULT_CUSTOM_METRIC_DIR);
			File file = new File(dirName + "/" + fileName);
			try {
				handler = CustomMetricConfigDataHandler.create(file);
				_emcFiles.add(fileName);
				Collections.sort(_emcFiles);
			} catch (DataTreeException e) {
				Log.err.msg(LOG_TAG, e.getMessage());
			} catch (IOException e) {
				Log.err.msg(LOG_TAG, e.getMessage());
			}
			// When creation fails the error is only logged, and the null handler is mapped and
			// returned.
			_handlerMap.put(fileName, handler);
		}
		return handler;
	}
	
	/**
	 * Delegates to the data handler's shared counter so root paths match the registered names.
	 */
	public String getFileID(String fileName) {
		return CustomMetricConfigDataHandler.getFileID(fileName);
	}
}
