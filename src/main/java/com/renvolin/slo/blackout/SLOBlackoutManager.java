/*
 * Singleton that, on first getInstance, reads every .xml file in the blackout directory, parses
 * and schema-validates each with XMLBeans, and fills two caches: parsed documents by file name and
 * SLOBlackout objects by "file-guid" ID. getSLOBlackouts filters the cached blackouts by a
 * timestamp, SLO metadata and an entity predicate map. The add, update and delete methods first
 * edit the cached document and save it to disk, then rebuild or remove the matching SLOBlackout in
 * the map. Public methods synchronize on the single instance, so cache reads and file writes do
 * not interleave.
 */
package com.renvolin.slo.blackout;

import com.renvolin.common.v1.EntitySelectionType;
import com.renvolin.common.v1.PredicateType;
import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.configuration.EntitySelection;
import com.renvolin.model.meta.ManagedEntityPredicate;
import com.renvolin.model.meta.Repository;
import com.renvolin.slo.DefaultTimePeriod;
import com.renvolin.slo.SLOMetaData;
import com.renvolin.slo.TimePeriod;
import com.renvolin.slobo.v1.BlackoutType;
import com.renvolin.slobo.v1.BlackoutsDocument;
import com.renvolin.slobo.v1.BlackoutsType;
import com.renvolin.slobo.v1.PeriodType;
import com.renvolin.slobo.v1.SLOSelectionType;
import com.renvolin.uiprovider.MEUtil;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

public class SLOBlackoutManager {

	private static final String LOG_TAG = SLOBlackoutManager.class.getName();
	/**
	 * Property key for the blackout directory; its value, or the default below, is resolved
	 * relative to PropertyFile.getHome().
	 */
	private static final String PROPERTY_BLACKOUT_DIR = "SLOBlackoutManager.BlackoutDirectory";
	private static final String DEFAULT_BLACKOUT_DIR = "config/sloblackout";
	
	private static SLOBlackoutManager _instance = null;

	/**
	 * Keyed by SLOBlackout.getID(); a second blackout with the same guid in the same file replaces
	 * the first one loaded.
	 */
	private Map _blackoutMap = new HashMap();
	/**
	 * File name to parsed, validated BlackoutsDocument; edits are made on these cached objects and
	 * then the whole document is saved.
	 */
	private Map _metaDataMap = new HashMap();
	/**
	 * Sorted file names, not paths; getBlackoutFiles hands out this same list.
	 */
	private List _blackoutFiles;

	private SLOBlackoutManager() 
	{
		super();
	}

	/**
	 * Load errors are logged inside init rather than thrown, so the instance is returned even when
	 * no file could be loaded.
	 */
	public synchronized static SLOBlackoutManager getInstance() {
		if (_instance == null) {
			_instance = new SLOBlackoutManager(); // create new instance
										 // before init is called
			_instance.init();
		}
		return _instance;
	}
	
	protected void init() {
		try {
			loadBlackoutFiles();
		} catch (IOException e) {
			Log.err.msg(LOG_TAG, e.getMessage());
		}
	}

	//scan the directory, get file listing then call processBlackoutConfig
	//for each file
	private void loadBlackoutFiles() throws IOException {

		String dirName = getBlackoutDir();
		_blackoutFiles = getFileList(dirName); 
		
		Iterator iter = _blackoutFiles.iterator();
		while(iter.hasNext()) {
			String fileName = (String) iter.next();
			processBlackoutConfig(dirName, fileName);
		}
	}

	
	/**
	 * Keeps names whose lower-cased form ends in ".xml", so "A.XML" is included. A missing or
	 * unreadable directory makes dir.list return null, giving an empty list. Sorting fixes the
	 * load order by name.
	 */
	private List getFileList(String dirName) {
		
		List fileList = new ArrayList();
		
		File dir = new File(dirName);
		String[] files = dir.list(new FilenameFilter() 
		{
			public boolean accept(File dir, String name) {
				name = name.toLowerCase();
				return name.endsWith(".xml");
			}
		});
		
		if(files != null)
		{
			for (int i = 0; i < files.length; i++)
			{
				fileList.add(files[i]);
			}
			Collections.sort(fileList);
		}
		return fileList;
	}

	
	
	/**
	 * Returns null when the file does not exist, fails schema validation, or throws an XML or I/O
	 * exception during parsing; the exception is logged. Line numbers are loaded so validation
	 * errors can report line and column.
	 */
	private BlackoutsDocument parseXml(String xmlFilePath) 
	{
		File xmlFile = new File(xmlFilePath);
		
		BlackoutsDocument xml = null;
		try {
			if(! xmlFile.exists())
			{
				return xml;
			}
			
			//parse the config file
			XmlOptions parseOptions = new XmlOptions();
			parseOptions.setLoadLineNumbers();
			xml =
				BlackoutsDocument.Factory.parse(xmlFile, parseOptions);
			
			//validate
			XmlOptions validateOptions = new XmlOptions();
			ArrayList errorList = new ArrayList();
			// The error listener collects each validation error into errorList, which the loop
			// below logs.
			validateOptions.setErrorListener(errorList);
	 
			if (!xml.validate(validateOptions))
			{
				Log.err.msg(LOG_TAG, "xml error");
			    
				for(int i=0; i<errorList.size(); i++){
					XmlError error = (XmlError)errorList.get(i); 
					Log.err.msg(LOG_TAG,"Line: " + error.getLine() 
							+ ", Column: " + error.getColumn());
					Log.err.msg(LOG_TAG,"Message: " + error.getMessage());
				}
				return null;
			}

		} 
		catch (XmlException e) 
		{
			Log.err.recordException(e, LOG_TAG);
		}catch (IOException e) 
		{
			Log.err.recordException(e, LOG_TAG);
		}
		return xml;
	}
	
	
	/**
	 * The document is cached before its contents are checked, so a file with no blackouts can
	 * still be found by getBlackoutXmlByGUID and edited by the add method.
	 */
	private synchronized void processBlackoutConfig(String path, String fileName) 
	{
		BlackoutsDocument xml = parseXml(path + "/" + fileName);
		
		if(xml == null)
		{
			return;
		}
		
		// already xml is validated
		_metaDataMap.put(fileName, xml);

		BlackoutsType blackoutsType = xml.getBlackouts();
		
		if(blackoutsType == null)
		{
			return;
		}

		BlackoutType[] blackoutType = blackoutsType.getBlackoutArray();
		
		if(blackoutType == null)
		{
			return;
		}
		
		for (int i = 0; i < blackoutType.length; i++) {
			
			SLOBlackout blackout = createBlackout(fileName, blackoutType[i]);
			_blackoutMap.put(blackout.getID(), blackout);
		}		
	}
	
	/**
	 * Copies one XML blackout into an SLOBlackout whose source ID is the file name. Selection
	 * lists stay null when the XML has none. When a period is present, each of year, month, date,
	 * hour, minute and duration is read through intValue, so each must be set.
	 */
	private SLOBlackout createBlackout(String fileName, BlackoutType blackoutType) {

		SLOBlackout blackout = new SLOBlackout();
		
		blackout.setSourceID(fileName);
		blackout.setGUID(blackoutType.getGuid());
		blackout.setDisplayName(blackoutType.getDisplayName());
		blackout.setDescription(blackoutType.getDescription());
		
		EntitySelectionType[] esType =
			blackoutType.getEntitySelectionArray();
		
		if(esType != null) {
			for(int j=0; j<esType.length; j++) {
				EntitySelection es = processEntitySelection(esType[j]);
				blackout.addEntitySelection(es);
			}
		}
		
		SLOSelectionType[] ssType =
			blackoutType.getSLOSelectionArray();
		
		if(ssType != null) {
			for(int j=0; j<ssType.length; j++) {
				SLOSelection ss =
					new SLOSelection(ssType[j].getFile(), ssType[j].getName());
				blackout.addSLOSelection(ss);
			}
		}
		
		PeriodType periodType = blackoutType.getPeriod();
		if(periodType != null) {
			
			int year = periodType.getYear().intValue();
			int month = periodType.getMonth().intValue();
			int date = periodType.getDate().intValue();
			int hour = periodType.getHour().intValue();
			int minute = periodType.getMinute().intValue();
			int duration = periodType.getDuration().intValue();
			
			// The recurrence value is passed on as its string form, or null when absent.
			String reoccuring = (periodType.getReoccuring() != null) ?
					periodType.getReoccuring().toString() : null;
					
			DefaultTimePeriod period = new DefaultTimePeriod(
					year, month, date, hour, minute, duration, reoccuring);
			
			blackout.setBlackoutPeriod(period);
		}
		
		return blackout;
	}
	
	
	
	/**
	 * Builds a filter map from each predicate key to the set of its values. Repeated values
	 * collapse in the set and a repeated key replaces the earlier key's set: key "host" with
	 * values a, a, b gives {host=[a, b]}.
	 */
	private EntitySelection processEntitySelection(
			EntitySelectionType esType) {

		String entityType = esType.getEntityType();
		
		Map filterMap = new HashMap();
		
		PredicateType[] predicates = esType.getFilterArray();
		if(predicates != null) {
			for(int i=0; i<predicates.length; i++) {
				
				String key = predicates[i].getKey();
				String[] value = predicates[i].getValueArray();
				
				Set valueSet = new HashSet();
				for(int j=0; j<value.length; j++) {
					valueSet.add(value[j]);
				}
				
				filterMap.put(key, valueSet);
			}
		}
		
		return new EntitySelection(entityType, filterMap,
				esType.getTargetChildren());
	}
	
	/**
	 * Returns a new list of the cached blackouts in HashMap iteration order; changing it does not
	 * touch the cache.
	 */
	public synchronized List getAllSLOBlackouts() 
	{
		List list = new ArrayList();
		list.addAll(_blackoutMap.values());
		return list;
	}
	
	/**
	 * A blackout is returned only if the timestamp lies in its period and, for each non-empty
	 * selection list, at least one entry matches; a null or empty list accepts any input. So the
	 * kinds of selection are combined with AND and the entries within one kind with OR.
	 */
	public synchronized List getSLOBlackouts(SLOMetaData sloMetadata, Map predicateMap, long timestamp)
	{
		List list = new ArrayList();
		
		Iterator iter = _blackoutMap.values().iterator();
		while(iter.hasNext()) {
			SLOBlackout blackout = (SLOBlackout) iter.next();
			
			TimePeriod period = blackout.getBlackoutPeriod();
			
			//if not matching time period
			if(!period.isInTimePeriod(timestamp)) {
				continue;
			}
			
			List sloSelectionList = blackout.getSLOSelectionList();
			List entitySelectionList = blackout.getEntitySelectionList();
			
			//if not matching sloSelectionList
			if((sloSelectionList != null) && (sloSelectionList.size() > 0)) {
				boolean matched = false;
				Iterator sloIter = sloSelectionList.iterator();
				while(sloIter.hasNext()) {
					SLOSelection ss = (SLOSelection) sloIter.next();
					if(ss.match(sloMetadata)) {
						matched = true;
						break;
					}
				}
				
				if(!matched) {
					continue;
				}
			}

			//if not matching entityselection
			if((entitySelectionList != null) && (entitySelectionList.size() > 0)) {
				
				boolean matched = false;
				Iterator entityIter = entitySelectionList.iterator();
				while(entityIter.hasNext()) {
					EntitySelection es = (EntitySelection) entityIter.next();
					
					//translate the blackout selection
					Map selectionMap = MEUtil.getCompositeKeyContext(es);

					// keep only the metric keys of the entity type, if known
					Map map = new HashMap();
					Set metricKeys =
						Repository.getInstance().getMetricKeys(es.getEntityType());
					Iterator entryIter = selectionMap.entrySet().iterator();
					while (entryIter.hasNext()) {
						Map.Entry entry = (Map.Entry) entryIter.next();
						String key = (String) entry.getKey();
						if(metricKeys == null || metricKeys.contains(key)) {
							map.put(key, entry.getValue());
						}
					}

					// Set after the key filtering, so the entity type is always part of the
					// predicate even when it is not among the metric keys.
					map.put("entityTypeID", es.getEntityType());

					ManagedEntityPredicate managedEntityPredicate = new ManagedEntityPredicate(map);
					// The predicate built from the blackout is tested against the caller's
					// predicateMap.
					if(managedEntityPredicate.matches(predicateMap)) {
						matched = true;
						break;
					}
				}

				if(!matched) {
					continue;
				}
			}

			//match all selections, then blackout
			list.add(blackout);
		}
		
		return list;
	}
	
	/**
	 * Writes an empty blackouts document and adds the name to the sorted file list. The document
	 * is not cached here, so getBlackoutsDocument parses it on the first edit. A name that
	 * resolves outside the directory raises an IOException, which is logged, and nothing is saved.
	 */
	public synchronized void createNewFile(String fileName) {
		
		BlackoutsDocument doc = BlackoutsDocument.Factory.newInstance();
		doc.addNewBlackouts();

		try {
			File file = getBlackoutFile(fileName);
			doc.save(file);
			_blackoutFiles.add(fileName);
			Collections.sort(_blackoutFiles);
		} catch (IOException e) {
			Log.recordException(e, LOG_TAG);
		}
	}
	
	/**
	 * Returns the held list, not a copy.
	 */
	public synchronized List getBlackoutFiles() {
		return _blackoutFiles;
	}
	
	public synchronized SLOBlackout getBlackoutByID(String id) {
		return (SLOBlackout) _blackoutMap.get(id);
	}

	/**
	 * Matches the id against each cached file name followed by "-"; the rest is the guid. Returns
	 * null if no cached blackout matches.
	 */
	public synchronized XmlObject getBlackoutXmlByID(String id) {

		Iterator iter = _metaDataMap.keySet().iterator();
		while(iter.hasNext()) {
			String fileName = (String) iter.next();
			if(id.startsWith(fileName + "-")) {
				// For cached file "a.xml" and id "a.xml-g1" this gives guid "g1"; if the guid is
				// not found in that file, the loop tries the remaining file names.
				String guid = id.substring(fileName.length() + 1);
				XmlObject xml = getBlackoutXmlByGUID(fileName, guid);
				if(xml != null) {
					return xml;
				}
			}
		}
		
		return null;
	}

	/**
	 * Returns true when the display name is not used in the file, including when the file cannot
	 * be loaded. The comparison is exact and case-sensitive. This can parse and cache the file as
	 * a side effect.
	 */
	public synchronized boolean checkBlackoutName(String fileName, String displayName) {
		
		BlackoutsDocument doc = getBlackoutsDocument(fileName);
		if(doc == null) {
			return true;
		}
		
		BlackoutsType blackoutsType = doc.getBlackouts();
		if(blackoutsType != null) {
			BlackoutType[] blackoutType = blackoutsType.getBlackoutArray();
			if(blackoutType != null) {
				for (int i = 0; i < blackoutType.length; i++) {
					if(displayName.equals(blackoutType[i].getDisplayName())) {
						return false;
					}
				}
			}
		}

		return true;
	}

	/**
	 * Returns null if guid not found
	 */
	public synchronized XmlObject getBlackoutXmlByGUID(String fileName, String guid) {

		// Searches only cached documents; unlike getBlackoutsDocument it never reads from disk.
		BlackoutsDocument doc = (BlackoutsDocument) _metaDataMap.get(fileName);
		
		if(doc != null) {
			BlackoutsType blackoutsType = doc.getBlackouts();
			if(blackoutsType != null) {
				BlackoutType[] blackoutType = blackoutsType.getBlackoutArray();
				if(blackoutType != null) {
					for (int i = 0; i < blackoutType.length; i++) {
						if(blackoutType[i].getGuid().equals(guid)) {
							return blackoutType[i];
						}
					}
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Uses the cache first, then parses from disk. A name rejected by getBlackoutFile or a failed
	 * parse yields null; failures are not cached, so the next call tries again.
	 */
	private BlackoutsDocument getBlackoutsDocument(String filename) {
		BlackoutsDocument xml = (BlackoutsDocument) _metaDataMap.get(filename);
		if(xml == null) {
			try {
				xml = parseXml(getBlackoutFile(filename).getPath());
			} catch (IOException e) {
				Log.err.recordException(e, LOG_TAG);
			}
			if(xml != null) {
				_metaDataMap.put(filename, xml);
			}
		}
		return xml;
	}

	/**
	 * The file is saved before the map changes, so an IOException from the save leaves the map as
	 * it was. The guid inside blackoutXml selects the entry to replace.
	 */
	public synchronized void updateBlackout(
			String fileName, BlackoutType blackoutXml) throws IOException {
		updateBlackoutToFile(fileName, blackoutXml);

		SLOBlackout blackout = createBlackout(fileName, blackoutXml);
		_blackoutMap.put(blackout.getID(), blackout);
		
	}

	public synchronized void addBlackout(
			String fileName, BlackoutType blackoutXml) throws IOException {
		
		//create guid
		String guid =
			ConfigurationManager.getInstance().getGUID();
		blackoutXml.setGuid(guid);

		addBlackoutToFile(fileName, blackoutXml);

		SLOBlackout blackout = createBlackout(fileName, blackoutXml);
		_blackoutMap.put(blackout.getID(), blackout);
		
	}

	public synchronized void deleteBlackout(
			String fileName, String guid) throws IOException {

		deleteBlackoutFromFile(fileName, guid);
		// Builds the key the same way as SLOBlackout.getID().
		_blackoutMap.remove(fileName + "-" + guid);
	}

	//update the xml file
	private void updateBlackoutToFile(
			String fileName, BlackoutType blackoutXml) throws IOException {
		
		File file = getBlackoutFile(fileName);
		BlackoutsDocument xml = getBlackoutsDocument(fileName);
		BlackoutsType blackouts = xml.getBlackouts();
		BlackoutType[] array = blackouts.getBlackoutArray();
		
		// Every entry with a matching guid gets the new content. With no match, the document is
		// saved unchanged.
		for (int i = 0; i < array.length; i++) {
			if(array[i].getGuid().equals(blackoutXml.getGuid())) {
				array[i].set(blackoutXml);
			}
		}

		xml.save(file);

	}
	
	//update the xml file
	private void addBlackoutToFile(
			String fileName, BlackoutType blackoutXml) throws IOException {
		
		File file = getBlackoutFile(fileName);
		BlackoutsDocument xml = getBlackoutsDocument(fileName);
		BlackoutsType blackouts = xml.getBlackouts();
		// addNewBlackout appends an empty element, and set copies the given content into it.
		blackouts.addNewBlackout().set(blackoutXml);

		xml.save(file);

	}
	
	//update the xml file
	private void deleteBlackoutFromFile(String fileName, String guid) throws IOException {
		
		File file = getBlackoutFile(fileName);
		BlackoutsDocument xml = getBlackoutsDocument(fileName);
		BlackoutsType blackouts = xml.getBlackouts();
		BlackoutType[] array = blackouts.getBlackoutArray();
		
		// Removes only the first entry with the guid and then saves; with no match the file is not
		// written.
		for (int i = 0; i < array.length; i++) {
			if(array[i].getGuid().equals(guid)) {
				blackouts.removeBlackout(i);
				
				xml.save(file);
				return;
			}
		}

	}
	
	private String getBlackoutDir() {
		return PropertyFile.getHome() + "/" +
			PropertyFile.getString(PROPERTY_BLACKOUT_DIR, DEFAULT_BLACKOUT_DIR);
	}

	/**
	 * Both the directory and the file are made canonical, and names that resolve outside the
	 * directory are rejected: "../x.xml" throws IOException. The trailing separator keeps a
	 * sibling such as "sloblackout2/x.xml" from passing the prefix test.
	 */
	private File getBlackoutFile(String fileName) throws IOException {
		File dir = new File(getBlackoutDir()).getCanonicalFile();
		File file = new File(dir, fileName).getCanonicalFile();
		String dirPath = dir.getPath();
		if(!dirPath.endsWith(File.separator)) {
			dirPath = dirPath + File.separator;
		}
		if(!file.getPath().startsWith(dirPath)) {
			throw new IOException("Invalid blackout file name: " + fileName);
		}
		return file;
	}
	
}
