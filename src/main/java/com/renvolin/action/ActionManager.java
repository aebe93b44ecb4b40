/*
 * Loads action definitions from the XML files in a configured directory and keeps them in step
 * with those files as actions are stored or removed. On first use, getInstance reads every .xml
 * file in name order and validates it with XMLBeans. It keeps each parsed document in
 * _xmlObjectMap under its file name and each entry as an Action in _actionMap under
 * "fileName-guid". Edits change the cached document, save it back to disk and update _actionMap,
 * and the file is also written to the database when the repository option is on. executeAction
 * builds the action's plugin through a factory class named in the action, and a separate map
 * counts references per action ID.
 */
package com.renvolin.action;

import com.renvolin.action.v1.ActionDefType;
import com.renvolin.action.v1.ActionDefsDocument;
import com.renvolin.action.v1.ActionListType;
import com.renvolin.action.v1.ActionType;
import com.renvolin.common.v1.MappingType;
import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.configuration.ConfigurationUtil;
import com.renvolin.event.RenvolinEvent;
import com.renvolin.event.EventAction;
import com.renvolin.event.EventActionFactory;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;

public class ActionManager
{
	private static final String LOG_TAG = ActionManager.class
			.getName();

	/**
	 * Directory property, read relative to PropertyFile.getHome() and joined with "/" by
	 * getActionDir.
	 */
	private static final String PROPERTY_ACTION_DIR = "ActionManager."
			+ "ActionDirectory";

	private static final String DEFAULT_ACTION_DIR = "config/actiondef";

	private static final String PROPERTY_ACTION_FILE = "ActionManager."
			+ "ActionFile";
	private static final String DEFAULT_ACTION_FILE = "action.xml";

	private static ActionManager _instance;

	// List of configuration file
	private List _configFiles;

	/**
	 * Maps a file name to its parsed document; every edit goes through this cached copy, so a file
	 * must be loaded or created here before actions in it can be stored or removed.
	 */
	private Map _xmlObjectMap = new HashMap();

	/**
	 * Maps an action ID ("fileName-guid") to its Action, and is rebuilt only at load time and by
	 * store and remove.
	 */
	private Map _actionMap = new HashMap();

	// Reference count for each action
	private Map _refCountMap = new HashMap();

	/**
	 * Kind name passed to ConfigurationUtil for every database read and write.
	 */
	private static final String ACTION = "Action";

	private ActionManager()
	{
	}

	public static synchronized ActionManager getInstance()
	{
		if (_instance == null) 
		{
			_instance = new ActionManager();
			// Runs only on the first call, under the class lock; init logs an IOException but lets
			// a validation RuntimeException from parseXml propagate to the caller.
			_instance.init();
		}

		return _instance;
	}

	public static String getDefaultActionFile()
	{
		return PropertyFile.getString(PROPERTY_ACTION_FILE, DEFAULT_ACTION_FILE);
	}

	protected void init()
	{
		try 
		{
			loadActionFiles();
		}
		catch (IOException ioe)
		{
			Log.err.msg(LOG_TAG, ioe.getMessage());
		}
	}

	private void loadActionFiles() throws IOException
	{
		boolean enableDB = ConfigurationUtil.useEmRepo();
		boolean bSaveInDB = false;
		// The database flag is read only when the repository is enabled, and both must be true
		// before files are copied to it.
		if (enableDB) 
		{
			bSaveInDB = ConfigurationUtil.readFromDB(ACTION);
		}

		String dirName = getActionDir();
		_configFiles = getFileList(dirName);

		Iterator iter = _configFiles.iterator();
		while (iter.hasNext()) 
		{
			String fileName = (String) iter.next();

			// A missing file gives null and is skipped for caching, but it is still written to the
			// database below.
			ActionDefsDocument xml = parseXml(dirName + "/" + fileName);
			if (xml != null) 
			{
				_xmlObjectMap.put(fileName, xml);
				processActionConfig(fileName, xml);

			}
			if (enableDB && bSaveInDB) 
			{
				ConfigurationUtil.writeToDB(ACTION, dirName + "/"
						+ fileName);
			}
		}
	}

	private List getFileList(String dirName)
	{
		List fileList = new ArrayList();
		File dir = new File(dirName);
		// The name is lowercased before the check, so "A.XML" passes as well as "a.xml".
		String[] files = dir.list(new FilenameFilter()
		{
			public boolean accept(File dir, String name)
			{
				name = name.toLowerCase();
				return name.endsWith(".xml");
			}
		});

		// dir.list gives null when the directory is missing or cannot be listed, which leaves the
		// list empty; otherwise the names are sorted so files load alphabetically.
		if (files != null) 
		{
			for (int i = 0; i < files.length; i++)
			{
				fileList.add(files[i]);
			}
			// alphabetically ordered
			Collections.sort(fileList);
		}

		return fileList;
	}

	/**
	 * Parses the action xml file and validates it
	 */
	private ActionDefsDocument parseXml(String xmlFilePath)
	{
		File xmlFile = new File(xmlFilePath);
		ActionDefsDocument xml = null;

		try
		{
			// A file that does not exist returns null rather than failing.
			if (xmlFile.exists()) 
			{
				XmlOptions parseOptions = new XmlOptions();
				// Line numbers are kept so that validation errors can report a line and column.
				parseOptions.setLoadLineNumbers();

				xml = ActionDefsDocument.Factory.parse(xmlFile, parseOptions);
				XmlOptions validateOptions = new XmlOptions();
				ArrayList errorList = new ArrayList();
				validateOptions.setErrorListener(errorList);
				// All errors go into errorList during validate; each is logged before one
				// RuntimeException ends the load.
				if (!xml.validate(validateOptions))
				{
					Log.err.msg(LOG_TAG, "xml error");
					for (int i = 0; i < errorList.size(); i++)
					{
						XmlError error = (XmlError) errorList.get(i);
						Log.err.msg(LOG_TAG, "Line: " + error.getLine()
								+ ", Column: " + error.getColumn());
						Log
								.err.msg(LOG_TAG, "Message: "
										+ error.getMessage());
					}
					throw new RuntimeException("Error in parsing xml.");
				}
			}

			return xml;
		}
		catch (XmlException e)
		{
			Log.err.recordException(e, LOG_TAG);
			throw new RuntimeException(e);
		}
		catch (IOException e)
		{
			Log.err.recordException(e, LOG_TAG);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Create a new action file
	 * 
	 * @param fileName
	 */
	public synchronized void createNewFile(String fileName)
	{
		String dirName = getActionDir();
		File file = new File(dirName + "/" + fileName);

		// Builds an empty ActionDefs with an empty ActionList, so addActionToFile later finds a
		// list to append to.
		ActionDefsDocument doc = ActionDefsDocument.Factory.newInstance();
		doc.addNewActionDefs().addNewActionList();
		try 
		{
			doc.save(file);
			// The name is listed and cached only after the save succeeds; on IOException the
			// exception is logged and neither is changed.
			_configFiles.add(fileName);
			Collections.sort(_configFiles);

			_xmlObjectMap.put(fileName, doc);

		}
		catch (IOException e) 
		{
			Log.recordException(e, LOG_TAG);
		}
	}

	private String getActionDir()
	{
		return PropertyFile.getHome() + "/"
				+ PropertyFile.getString(PROPERTY_ACTION_DIR, DEFAULT_ACTION_DIR);
	}

	private void processActionConfig(String fileName, ActionDefsDocument xml)
	{
		ActionDefType actionDefs = xml.getActionDefs();
		// A document missing either level produces no actions.
		if (actionDefs == null) 
		{
			return;
		}
		ActionListType actionList = actionDefs.getActionList();
		if (actionList == null) 
		{
			return;
		}

		ActionType[] actionTypes = actionList.getActionArray();

		for (int i = 0; i < actionTypes.length; i++) 
		{
			Action action = createAction(fileName, actionTypes[i]);
			// A later entry with the same file and GUID replaces the earlier one.
			_actionMap.put(action.getID(), action);
		}
	}

	private Action createAction(String fileName, ActionType actionType)
	{
		Action action = new Action();
		// The file name becomes the source ID, which ties the action's ID back to its document in
		// _xmlObjectMap.
		action.setSourceID(fileName);
		action.setGUID(actionType.getGuid());
		action.setName(actionType.getName());
		action.setDescription(actionType.getDescription());

		MappingType[] mappingType = actionType.getMapArray();
		Map map = processMapping(mappingType);
		action.setMap(map);
		action.setPlugin(actionType.getPlugin());

		return action;
	}

	/**
	 * Copies key/value pairs into a fresh map; if a key repeats, the later value wins.
	 */
	private Map processMapping(MappingType[] mappingType)
	{
		Map map = new HashMap();
		for (int i = 0; i < mappingType.length; i++) 
		{
			map.put(mappingType[i].getKey(), mappingType[i].getValue());
		}
		return map;
	}

	public synchronized Action getAction(String id)
	{
		return (Action) _actionMap.get(id);
	}

	public void executeAction(String id, RenvolinEvent event)
	{
		// An unknown ID does nothing. Only this lookup holds the lock; the plugin runs outside it.
		Action action = getAction(id);
		if (action != null) 
		{
			String plugin = action.getPlugin();
			EventAction eventAction = null;
			try
			{
				// The plugin must name a class with a public no-argument constructor that
				// implements EventActionFactory; any failure in loading, building or invoking is
				// logged, not thrown.
				Class factoryClass = Class.forName(plugin);
				EventActionFactory actionFactory = (EventActionFactory) factoryClass
						.newInstance();
				eventAction = actionFactory.getInstance();

				Map actionAttributes = action.getMap();
				eventAction.invoke(event, actionAttributes);
			}
			catch (Exception e)
			{
				Log.recordException(e, LOG_TAG);
			}
		}
	}

	/**
	 * This returns list of all Action objects
	 * 
	 * @return
	 */
	public synchronized List getAllActions()
	{
		// A copy, so callers cannot change the map; the order is that of the HashMap and is not
		// fixed.
		List list = new ArrayList();
		list.addAll(_actionMap.values());
		return list;
	}

	/**
	 * This returns list of all action files
	 * 
	 * @return
	 */
	public synchronized List getActionFiles()
	{
		// Returns the live list that createNewFile appends to, not a copy.
		return _configFiles;
	}

	/**
	 * Check if the specified action exists in action file
	 * 
	 * @param fileName
	 * @param actionName
	 * @return
	 */
	public boolean actionExists(String fileName, String actionName)
	{
		// A linear scan on source file and name; unlike the lookups around it, this takes no lock.
		Iterator iter = _actionMap.values().iterator();
		while (iter.hasNext()) 
		{
			Object actionObj = iter.next();
			Action action = (Action) actionObj;
			if (action.getSourceID().equals(fileName)
					&& action.getName().equals(actionName))
			{
				return true;
			}
		}

		return false;
	}

	public synchronized ActionType getActionType(String id)
	{
		Action action = getAction(id);
		if (action == null)
		{
			return null;
		}

		String fileName = action.getSourceID();
		String guid = action.getGUID();
		// The returned ActionType is the live element of the cached document, so changes to it
		// land in the in-memory XML.
		ActionDefsDocument doc = (ActionDefsDocument) _xmlObjectMap
				.get(fileName);
		if (doc == null)
		{
			return null;
		}

		ActionType[] actionTypes = doc.getActionDefs().getActionList()
				.getActionArray();
		for (int i = 0; i < actionTypes.length; i++)
		{
			if (guid.equals(actionTypes[i].getGuid()))
			{
				return actionTypes[i];
			}
		}

		return null;
	}

	/**
	 * Get the action with the given name and action file
	 * 
	 * @param fileName
	 * @param actionName
	 * @return
	 */
	public synchronized ActionType getActionTypeByName(String fileName,
			String actionName)
	{
		// Only loaded or created files are searched; within a file the first entry with the name
		// wins.
		ActionDefsDocument doc = (ActionDefsDocument) _xmlObjectMap
				.get(fileName);
		if (doc == null) 
		{
			return null;
		}

		ActionType[] actionTypes = doc.getActionDefs().getActionList()
				.getActionArray();
		for (int i = 0; i < actionTypes.length; i++)
		{
			if (actionName.equals(actionTypes[i].getName()))
			{
				return actionTypes[i];
			}
		}

		return null;
	}

	/**
	 * Get action with specified name and action file.
	 * 
	 * @param fileName
	 * @param actionName
	 * @return
	 */
	public synchronized Action getActionByName(String fileName,
			String actionName)
	{
		ActionType actionType = getActionTypeByName(fileName, actionName);

		Action action = null;
		if (actionType != null)
		{
			action = createAction(fileName, actionType);
		}
		else 
		{
			// When nothing matches, the result has only a source and name, with GUID null, so
			// storeAction will treat it as new and give it a GUID.
			action = new Action();
			action.setSourceID(fileName);
			action.setName(actionName);
		}

		return action;
	}

	/**
	 * Remove action from file system.
	 * 
	 * @param fileName
	 * @param actionName
	 * @throws IOException
	 */
	public synchronized void removeAction(String fileName, String actionName)
			throws IOException
	{
		ActionType actionType = getActionTypeByName(fileName, actionName);
		if (actionType != null) 
		{
			// Rebuilt in the same "fileName-guid" form as Action.getID, so it matches the key used
			// in processActionConfig.
			String id = fileName + "-" + actionType.getGuid();
			// The file is changed and saved before the map entry goes, and the database write
			// below runs even when no action matched.
			deleteActionFromFile(fileName, actionType.getGuid());
			_actionMap.remove(id);
		}

		if( ConfigurationUtil.useEmRepo() )
		{
			ConfigurationUtil.writeToDB( ACTION, fileName );
		}
	}

	/**
	 * Remove action form configuration file.
	 * 
	 * @param fileName
	 * @param guid
	 * @throws IOException
	 */
	private void deleteActionFromFile(String fileName, String guid)
			throws IOException
	{
		ActionDefsDocument xml = (ActionDefsDocument) _xmlObjectMap
				.get(fileName);
		ActionDefType actionDefType = xml.getActionDefs();
		ActionListType actionList = actionDefType.getActionList();
		ActionType[] actionTypes = actionList.getActionArray();

		if (actionTypes == null) 
		{
			return;
		}

		// Removal uses index i, which matches the list's order because the array was taken from
		// that same list.
		for (int i = 0; i < actionTypes.length; i++)
		{
			if (actionTypes[i].getGuid().equals(guid))
			{
				actionList.removeAction(i);

				String dirName = getActionDir();
				// Unlike add and update, this save does not set the pretty-print option.
				xml.save(new File(dirName + "/" + fileName));
				return;
			}
		}
	}

	/**
	 * Store Action and save the change to file system
	 * 
	 * @param fileName
	 * @throws IOException
	 */
	public synchronized void storeAction(String fileName, Action action)
			throws IOException
	{
		// The lookup is by name, not GUID, so one name per file maps to one entry.
		ActionType actionType = getActionTypeByName(fileName, action.getName());

		if (actionType != null) 
		{
			//action aready exists
			populateAction(action, actionType); // Update changes
			// The actionType is already the live element, so populateAction edits the document in
			// place and this call mainly saves it. populateAction also copies the Action's GUID
			// onto the entry, so an Action from getActionByName keeps its GUID and map key.
			updateActionToFile(fileName, actionType);
			_actionMap.put(action.getID(), action);

		}
		else
		{
			actionType = ActionType.Factory.newInstance();
			String guid = ConfigurationManager.getInstance().getGUID();
			// The GUID must be set before getID, because Action caches its ID on the first call.
			action.setGUID(guid);

			populateAction(action, actionType);
			addActionToFile(fileName, actionType);
			_actionMap.put(action.getID(), action);
		}

		if (ConfigurationUtil.useEmRepo())
		{
			ConfigurationUtil.writeToDB(ACTION, fileName);
		}
	}

	// Add new Action to a given file
	private void addActionToFile(String fileName, ActionType actionType)
			throws IOException
	{
		ActionDefsDocument xml = (ActionDefsDocument) _xmlObjectMap
				.get(fileName);
		ActionDefType actionDefType = xml.getActionDefs();
		ActionListType actionList = actionDefType.getActionList();
		// Copies the standalone ActionType into a new element of the cached document before
		// saving.
		actionList.addNewAction().set(actionType);

		String dirName = getActionDir();
		XmlOptions options = new XmlOptions();
		options.setSavePrettyPrint();
		xml.save(new File(dirName + "/" + fileName), options);
	}

	private void updateActionToFile(String fileName, ActionType actionType)
			throws IOException
	{
		ActionDefsDocument xml = (ActionDefsDocument) _xmlObjectMap
				.get(fileName);
		ActionDefType actionDefType = xml.getActionDefs();
		ActionListType actionList = actionDefType.getActionList();
		ActionType[] actionTypes = actionList.getActionArray();

		for (int i = 0; i < actionTypes.length; i++)
		{
			// Matched by GUID, which populateAction has just copied from the Action.
			if (actionTypes[i].getGuid().equals(actionType.getGuid()))
			{
				actionTypes[i].set(actionType);
				break;
			}
		}

		String dirName = getActionDir();
		XmlOptions options = new XmlOptions();
		options.setSavePrettyPrint();
		xml.save(new File(dirName + "/" + fileName), options);
	}

	private void populateAction(Action action, ActionType actionType)
	{
		actionType.setGuid(action.getGUID());
		actionType.setName(action.getName());
		// A null description is stored as an empty string.
		actionType.setDescription(action.getDescription() != null ? action
				.getDescription() : "");
		actionType.setPlugin(action.getPlugin());

		MappingType[] mapArray = actionType.getMapArray();
		if (mapArray != null) 
		{
			// Old mappings are removed from last to first, so the indexes of the ones not yet
			// removed stay valid.
			for (int i=mapArray.length-1; i>=0; i--)
			{
				actionType.removeMap(i);
			}
		}
		
		Map map = action.getMap();

		Iterator iter = map.entrySet().iterator();
		while (iter.hasNext()) 
		{
			Map.Entry entry = (Map.Entry) iter.next();
			// Keys must be Strings or this cast throws. Values are stored as toString text, so an
			// Integer 5 becomes "5", and null becomes "".
			String key = (String) entry.getKey();
			Object value = entry.getValue();

			MappingType mappingType = actionType.addNewMap();
			mappingType.setKey(key);
			mappingType.setValue(value != null ? value.toString() : "");
		}
	}

	/**
	 * Return reference count for action specified by action file and name.
	 * 
	 * @param fileName
	 * @param actionName
	 * @return
	 */
	public synchronized int getReferenceCount(String fileName, String actionName)
	{
		ActionType actionType = getActionTypeByName(fileName, actionName);
		if (actionType != null) 
		{
			String id = fileName + "-" + actionType.getGuid();

			// The count is read under the same ID form used by _actionMap. No matching entry
			// returns -1, which tells an unknown action apart from one with no references (0).
			return getReferenceCount(id);
		}
		else 
		{
			// error
			return -1;
		}
	}

	public synchronized int getReferenceCount(String actionID)
	{
		Integer count = (Integer) _refCountMap.get(actionID);
		// An ID never counted reads as 0.
		return count == null ? 0 : count.intValue();
	}

	/**
	 * Increase the reference count of the specified action by 1.
	 * 
	 * @param actionID
	 */
	public synchronized void increaseReferenceCount(String actionID)
	{
		Integer count = (Integer) _refCountMap.get(actionID);
		if (count == null) 
		{
			// The first increase stores 1; later ones add 1 to the stored value.
			_refCountMap.put(actionID, new Integer(1));
		}
		else 
		{
			_refCountMap.put(actionID, new Integer(count.intValue() + 1));
		}
	}

	/**
	 * Decrease the reference count of the specified action by 1.
	 * 
	 * @param actionID
	 */
	public synchronized void decreaseReferenceCount(String actionID)
	{
		Integer count = (Integer) _refCountMap.get(actionID);
		// The count never drops below zero; an absent or zero count is left unchanged.
		if (count != null && count.intValue() > 0) 
		{
			_refCountMap.put(actionID, new Integer(count.intValue() - 1));
		}
	}
}
