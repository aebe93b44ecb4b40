/*
 * Keeps entity match configurations in two forms: EMCMetaData objects cached by ID, and JAXB
 * EntityMatchConfigType nodes inside a shared data tree reached through JXPath. Subclasses supply
 * the root XPath for each source file, the handlers that persist a file, and the type string
 * passed to EntitySelectionManager. Loading walks every listed file's root path, converts each
 * node into metadata and fills the cache. Storing and removing change the tree first, then persist
 * the source file through its handler, and finally update the registration and the cache. The
 * loading, storing and removing methods are synchronized on the manager.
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

public abstract class AbstractEMCConfigManager {
	private final static String LOG_TAG = AbstractEMCConfigManager.class.getName();
	
	public static final int EVENT_ENTITY_DISCOVERED = 0;
	public static final int EVENT_EMC_CREATED = 1;
	public static final int EVENT_EMC_UPDATED = 2;
	public static final int EVENT_EMC_DELETED = 3;
 
	/**
	 * Key: String ID, Value: EMCMetaData
	 */
	protected Map _emcMetaDataMap = new HashMap();

	/**
	 * List of file names
	 */
	protected List _emcFiles;

	protected Map _handlerMap;

	protected AbstractEMCConfigManager() {
	}
	
	protected abstract void init();

	protected abstract String getJAXBRoot();
	
	protected abstract String getEMCType();
	
	protected abstract String getEMCRootPath(String sourceID);

	public abstract String getFileID(String fileName);
	
	public abstract JAXBDataTreeHandler getHandler(String fileName, boolean init);

	/**
	 * Delegates with init set to false; the sourceID of an EMCMetaData is passed here as the file
	 * name.
	 */
	public JAXBDataTreeHandler getHandler(String fileName) {
		return getHandler(fileName, false);
	}

	/**
	 * Called by storeEMCMetaData only after an existing entry has been written; it does nothing
	 * here, so subclasses override it to react to updates.
	 */
	protected void updateEMCMetaData(EMCMetaData emc) {	
	}

	/**
	 * Drops only the cache entry under the metadata's ID; the tree and the registration are not
	 * touched here.
	 */
	protected void removeEMCMetaData(EMCMetaData emc) {	
		_emcMetaDataMap.remove(emc.getID());		
	}

	public List getEMCFiles() {
		return _emcFiles;
	}

	
	public synchronized void storeEMCMetaData(EMCMetaData emcMetaData)
	throws IOException {
		try {
			String sourceID = emcMetaData.getSourceID();
			String guid = emcMetaData.getGUID();
			
			boolean isNew = true;
			EntityMatchConfigType emcType = null;

			// With a GUID, the existing node is looked up in the tree; if none matches, the entry
			// is treated as new even though it already carries a GUID.
			if (guid != null) {
				String emcPath = emcByGUID(sourceID, guid);
				emcType = loadEMCTypeByXPath(emcPath);
				isNew = (emcType == null); 
			} else {
				// The generated GUID is written back so later stores of the same object find its
				// node through emcByGUID.
				guid = ConfigurationManager.getInstance().getGUID();
				emcMetaData.setGUID(guid);
			}
			
			// fillJAXBFromMetaData writes into getConfigData().getEntry(), so a fresh node needs
			// its map element created first.
			if (isNew) {
				emcType = JAXBDataTreeHandler.getObjectFactory().createEntityMatchConfigType();
				emcType.setConfigData(JAXBDataTreeHandler.getObjectFactory().createMapType());
			}

			fillJAXBFromMetaData(emcType, emcMetaData);
			
			// Only new nodes are attached to the file's root list and cached; an existing node was
			// edited in place, and its tree position is unchanged.
			if (isNew) {
				JXPathContext context = DataRoot.getContext(null);
				EntityMatchConfigsType emcs = (EntityMatchConfigsType)context.getValue(getEMCRootPath(sourceID));
				emcs.getEntityMatchConfig().add(emcType);
				
				_emcMetaDataMap.put(emcMetaData.getID(), emcMetaData);
			}
			
			// TODO: remove EMCMetaData entry if storing configuration failed
			JAXBDataTreeHandler handler = getHandler(sourceID);
			// Persists the whole source file, including the node just attached or edited.
			handler.store();

			if (isNew) {
				EntitySelectionManager.getInstance().registerEMCMetaData(emcMetaData, getEMCType());
			} else {
				updateEMCMetaData(emcMetaData);
			}
		} catch (JAXBException e1) {
			throw new RuntimeException(e1);
		} catch (DataTreeException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Overwrites guid, name and description, then clears and rebuilds the selection list and
	 * config entries, so items removed from the metadata disappear from the node; returns the same
	 * node it was given.
	 */
	private EntityMatchConfigType fillJAXBFromMetaData(EntityMatchConfigType emcType, EMCMetaData emcMetaData) 
	throws JAXBException {
		emcType.setGuid(emcMetaData.getGUID());
		emcType.setDisplayName(emcMetaData.getDisplayName());
		emcType.setDescription(emcMetaData.getDescription());
		List entitySelections = emcMetaData.getEntitySelections();
		List esList = emcType.getEntitySelection();
		esList.clear();
		Iterator iter = entitySelections.iterator();
		while (iter.hasNext()) {
			EntitySelection entitySelection = (EntitySelection)iter.next();
			EntitySelectionType esType = JAXBDataTreeHandler.getObjectFactory().createEntitySelectionType();
			esType.setEntityType(entitySelection.getEntityType());
			esType.setTargetChildren(entitySelection.isTargetChildren());

			List filter = esType.getFilter();
			mapToFilterTypeList(entitySelection.getFilterMap(), filter);
			
			esList.add(esType);
		}
		mapToMapTypeList(emcMetaData.getConfigDataMap(), emcType.getConfigData().getEntry());

		return emcType;
	}
	
	/**
	 * Builds a path such as ROOT/entityMatchConfig[guid='abc'], where ROOT is the file's root
	 * path; for the GUID it's, the literal becomes "it's" so the apostrophe does not end it.
	 */
	protected String emcByGUID(String sourceID, String guid) {
		// use double quotes as literal delimiter if the guid contains a single quote
		String quote = (guid != null && guid.indexOf('\'') >= 0) ? "\"" : "'";
		StringBuffer sb = new StringBuffer();
		sb.append( getEMCRootPath(sourceID) );
		sb.append("/entityMatchConfig");
		sb.append("[");
		sb.append("guid=");
		sb.append(quote);
		sb.append(guid);
		sb.append(quote);
		sb.append("]");
		return sb.toString();
	}

	/**
	 * Returns null when the ID is not cached; otherwise the matching node is removed by GUID, and
	 * the file is stored only if a node was found.
	 */
	public synchronized EMCMetaData removeEMCMetaData(String id)
	throws IOException {
		EMCMetaData emc = (EMCMetaData)_emcMetaDataMap.get(id);
		if (emc == null) {
			return null;
		}
		String sourceID = emc.getSourceID();
		String guid = emc.getGUID();

		try {
			JXPathContext context = DataRoot.getContext(null);
			EntityMatchConfigsType mccs = (EntityMatchConfigsType)context.getValue(getEMCRootPath(sourceID));
			Iterator it = mccs.getEntityMatchConfig().iterator();
			while(it.hasNext()) {
				EntityMatchConfigType mccType = (EntityMatchConfigType)it.next();
				if (mccType.getGuid().equals(guid)) {
					it.remove();
					JAXBDataTreeHandler handler = getHandler(sourceID);
					handler.store();
					break;
				}
			}
			// Unregistration and cache removal run even when no node in the tree matched the GUID.
			EntitySelectionManager.getInstance().unregisterEMCMetaData(emc, getEMCType());
			removeEMCMetaData(emc);
			return emc;
		} catch (DataTreeException e1) {
			throw new RuntimeException(e1);
		}
	}


	/**
	 * Loads all EMCMetaData objects for all files
	 * in the emc file list.
	 */
	public synchronized List loadAllEntityMatchConfigData()
	throws IOException {
		List metaDataList = new ArrayList();
		Iterator iter = _emcFiles.iterator();
		while (iter.hasNext()) {
			String fileName = (String)iter.next();
			// Addresses every entityMatchConfig child under the file's root, so one file can yield
			// many entries.
			String path = getEMCRootPath(fileName) + "/entityMatchConfig";
			List list = loadEMCMetaDataListByXPath(path);
			Iterator iter2 = list.iterator();
			while (iter2.hasNext()) {
				EMCMetaData emcMetaData = (EMCMetaData)iter2.next();
				// The file name becomes the sourceID that storing and removing later pass to
				// getEMCRootPath and getHandler.
				emcMetaData.setSourceID(fileName);
				metaDataList.add(emcMetaData);
				// Entries with an ID already cached are replaced, but entries no longer present in
				// any file stay in the map.
				_emcMetaDataMap.put( emcMetaData.getID(), emcMetaData );
			}
		}

		return metaDataList;
	}


	private List loadEMCMetaDataListByXPath(String emcPath) {
		List emcMetaDataList = new ArrayList();
		List emcTypeList = loadEMCTypeListByXPath(emcPath);
		Iterator it = emcTypeList.iterator();
		while (it.hasNext()) {
			EntityMatchConfigType emcType = (EntityMatchConfigType)it.next();	
			emcMetaDataList.add( fillMetaDataFromJAXB( new EMCMetaData(), emcType) );
		}
		return emcMetaDataList;
	}
	
	/**
	 * Collects every node the path matches, in iteration order; the list is empty when nothing
	 * matches. A fresh, empty VariablesMap is handed to the context.
	 */
	private List loadEMCTypeListByXPath(String emcPath) {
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
	 * Returns a new list, so callers may change it without touching the cache; the order follows
	 * the HashMap and is not defined.
	 */
	public List getAllEMCMetaData() {
		List metaDataList = new ArrayList();
		metaDataList.addAll(_emcMetaDataMap.values());
		return metaDataList;
	}

	/**
	 * Returns null for an unknown ID.
	 */
	public EMCMetaData getEMCMetaData(String id) {
		return (EMCMetaData)_emcMetaDataMap.get(id);
	}

	// -----------------------------------------------------------------------
	// conversions
	// -----------------------------------------------------------------------

	/**
	 * turn <code>Map</code>
	 * into <code>List</code> of <code>PredicateType</code>.
	 */
	private List mapToFilterTypeList(Map map, List filterTypeList) {
		try {
			// The target list is cleared first so the result mirrors the map exactly; keys must be
			// Strings and values Collections, or the casts throw ClassCastException.
			filterTypeList.clear();
			Iterator it = map.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry)it.next();
				
				PredicateType filterType = JAXBDataTreeHandler.getObjectFactory().createPredicateType();
				filterType.setKey((String)entry.getKey());
				Collection valueSet = (Collection)entry.getValue();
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
	 * turn <code>Map</code>
	 * into <code>List</code>.
	 */
	private List mapToMapTypeList(Map map, List entryList) {
		// Keys and values must both be Strings, or the casts throw ClassCastException.
		try {
			entryList.clear();
			Iterator it = map.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry)it.next();
				
				MappingType mappingType = JAXBDataTreeHandler.getObjectFactory().createMappingType();
				mappingType.setKey((String)entry.getKey());
				mappingType.setValue((String)entry.getValue());
				
				entryList.add(mappingType);
			}
			return entryList;
		} catch (JAXBException e) {
			throw new RuntimeException(e);
		}
	}


	/**
	 * Keeps filter order from the file; values are copied into a TreeSet, so ["b","a","b"] becomes
	 * {a, b}, and a repeated key keeps only its last filter.
	 */
	private Map filterTypeListToMap(List filterTypeList) {
		Map map = new LinkedHashMap();
		Iterator it = filterTypeList.iterator();
		while (it.hasNext()) {
			PredicateType filterType = (PredicateType)it.next();
			map.put(filterType.getKey(), new TreeSet(filterType.getValue()));
		}
		return map;
	}
	
	/**
	 * Keeps entry order from the file; when a key repeats, the later entry's value replaces the
	 * earlier one.
	 */
	private Map mapTypeListToMap(List mapTypeList) {
		Map map = new LinkedHashMap();
		Iterator it = mapTypeList.iterator();
		while (it.hasNext()) {
			MappingType mappingType = (MappingType)it.next();
			map.put(mappingType.getKey(), mappingType.getValue());			
		}
		return map;
	}

	/**
	 * Returns null when nothing matches and throws IllegalStateException when the path matches
	 * twice, so GUIDs must be unique within a file.
	 */
	protected EntityMatchConfigType loadEMCTypeByXPath(String emcPath) {
		List mccTypeList = loadEMCTypeListByXPath(emcPath);
		Iterator it = mccTypeList.iterator();
		EntityMatchConfigType emcType;
		if (it.hasNext()) {
			emcType = (EntityMatchConfigType)it.next();	
			if (it.hasNext()) {
				throw new IllegalStateException("xpath returned more than one result: " + emcPath);
			}
		} else {
			emcType = null;
		}
		return emcType;
	}

	/**
	 * Fills the given metadata and returns it; the node's config data element must be present, as
	 * storeEMCMetaData ensures for nodes it creates.
	 */
	protected EMCMetaData fillMetaDataFromJAXB(EMCMetaData emcMetaData, EntityMatchConfigType emcType) {
		emcMetaData.setGUID( emcType.getGuid() );
		emcMetaData.setDisplayName( emcType.getDisplayName() );
		emcMetaData.setDescription( emcType.getDescription() );
		List selectionList = new ArrayList();
		Iterator iter = emcType.getEntitySelection().iterator();
		while (iter.hasNext()) {
			EntitySelectionType esType = (EntitySelectionType)iter.next();
			List filterList = esType.getFilter();
			Map filterMap = filterTypeListToMap(filterList);
			EntitySelection entitySelection = new EntitySelection(esType.getEntityType(), filterMap, esType.isTargetChildren());
			selectionList.add(entitySelection);
		}
		emcMetaData.setEntitySelections(selectionList);
		Map configDataMap = mapTypeListToMap( emcType.getConfigData().getEntry() );
		emcMetaData.setConfigDataMap(configDataMap);
		
		return emcMetaData;
	}


	public List findEMCMetaData(Map context) {
		// TODO: implement metadata search
		List emcList = new ArrayList();
		emcList.addAll(_emcMetaDataMap.values());
		return emcList;
	}


	public EMCMetaData createEMCMetaData() {
		return new EMCMetaData();
	}

	/**
	 * Each filter key must be one of the entity types that Repository reports for the selection's
	 * entity type; the first key not in that set throws an IllegalStateException naming the
	 * configuration.
	 */
	protected void validateEMC(EMCMetaData emc) {
		// validate filter keys against the entity types in the selection's path
		Iterator iter = emc.getEntitySelections().iterator();
		while (iter.hasNext()) {
			EntitySelection es = (EntitySelection)iter.next();
			String entityType = es.getEntityType();
			Set types = Repository.getInstance().getEntityTypesInPath(entityType);
			Iterator iter2 = es.getFilterMap().keySet().iterator();
			while(iter2.hasNext()) {
				Object value = iter2.next();
				if (!types.contains(value)) {
					throw new IllegalStateException("MCC: " + emc.getDisplayName()+ " contains illegal entity type: " + value);
				}
			}
		}
	}


	/**
	 * Returns list of all xml file names for the directory.
	 */
	protected List getFileList(String dirName) {
		// Returns bare file names, not paths, matched case-insensitively, so data.XML counts; when
		// the directory is missing or unreadable, list yields null and the result is empty.
		List fileList = new ArrayList();
		File dir = new File(dirName);
		
		// filter for names ending in .xml
		String[] files = dir.list(
			new FilenameFilter() {
				public boolean accept(File dir, String name) {
				name = name.toLowerCase();
				return name.endsWith(".xml");
				}
			}
		);
	
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				fileList.add(files[i]);
			}
		}
	
		// same as TreeSet
		Collections.sort(fileList);

		return fileList;
	}

}
