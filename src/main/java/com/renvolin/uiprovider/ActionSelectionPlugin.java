/*
 * Drives the action list and the steps for opening, creating and copying an action. SelectHandler
 * lists every action as a sorted "sourceID, actionName" string. Selecting or editing parses that
 * string and opens the form view that matches the action's factory class. Creating first opens a
 * file-selection view; selectActionFileAction then validates the file and name, creates a new file
 * if needed, and chooses the form either from a copy source's plugin or from the type drop-down.
 * Three mapping methods translate between type names, view names and factory class names.
 * createContentViewForAction writes the selectedAction, ActionFile and actionType entries that
 * ActionConfigurationPlugin reads.
 */
package com.renvolin.uiprovider;

import com.renvolin.action.Action;
import com.renvolin.action.ActionManager;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.DropDownAttribute;
import com.renvolin.admin.ListAttribute;
import com.renvolin.admin.TextFieldAttribute;
import com.renvolin.admin.ViewContext;
import com.renvolin.event.action.LogEventActionFactory;
import com.renvolin.event.action.MailEventActionFactory;
import com.renvolin.event.action.SNMPEventActionFactory;
import com.renvolin.event.action.ScriptEventActionFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ActionSelectionPlugin extends BaseFormPlugin
{
	private static final String LOG_TAG = ActionSelectionPlugin.class.getName();

	//control name
	public static final String SELECT_CONTROL_NAME = "select";
    
    /**
     * Control names on the creation view. File choice is split between a drop-down of existing
     * files and a text field for a new one.
     */
    public static final String NEW_ACTION_TYPE = "newActionType";
    public static final String NEW_ACTION_NAME = "newActionName";
    
    /**
     * View-context keys written by createContentViewForAction. ActionConfigurationPlugin reads
     * selectedAction and actionType back under the same names.
     */
    public static final String SELECTED_ACTION = "selectedAction";
    public static final String ACTION_TYPE = "actionType";
    public static final String FILE_LIST = "fileList";
    public static final String NEW_FILE = "newFile";
    
    public static final String LOG_ACTION_VIEW    = "Configuration.LogAction";
	public static final String MAIL_ACTION_VIEW   = "Configuration.MailAction";
	public static final String SNMP_ACTION_VIEW   = "Configuration.SNMPAction";
	public static final String SCRIPT_ACTION_VIEW = "Configuration.ScriptAction";
    
    protected String getActionFile()
    {
        return (String)getParameters().get("ActionFile");
    }
    
	/**
	 * Only the first selected entry is used. With no selection this returns null, which callers
	 * check before parsing.
	 */
	protected String getSelected()
	{
		ListAttribute selectControl = (ListAttribute)getContentView().getControl(SELECT_CONTROL_NAME);
		List selectedActions = selectControl.getValue();
		if (selectedActions != null && selectedActions.size() > 0)
		{
			return (String)selectedActions.get(0);
		} else
		{
			return null;
		}
	}
    
    /**
     * Opens the form for an existing action. It drops any COPY_ACTION_ID from the new context so
     * the form does not overwrite this action's description and settings with another action's.
     */
    public ContentView selectAction() throws IOException
    {
        String selectedAction = getSelected();
        
        
        //parse source id from action name  (formatted as sourceID, actionName) 
        int idx;
        String sourceID;
        String actionName;
        // Example: "alerts.xml, notifyOps" splits at index 10 into source "alerts.xml" and name
        // "notifyOps". The source ID is later stored as the ActionFile of the form.
        idx = selectedAction.indexOf(", ");
        sourceID = selectedAction.substring(0, idx);
        actionName = selectedAction.substring(idx+2);
        
        Action action = ActionManager.getInstance().getActionByName(sourceID,actionName);
        
        //if action can't be found then stay on the current view
        if (action == null)
        {
            // An entry whose action can no longer be found leaves the user on the list instead of
            // failing.
            return getContentView();
        }
		        
		//get the associated content view 
		String plugin = action.getPlugin();
		String contentViewName = getContentViewNameForAction(plugin);
		
		//set up the view context
		ContentView contentView = createContentViewForAction(actionName,contentViewName,sourceID);
		
        //no copy with existing action
        contentView.getViewContext().getParameters().remove("COPY_ACTION_ID");
        
		return contentView;
    }
    
    public ContentView createActionAction() throws IOException, FormValidationException
    {
        //new action, so drop any pending copy source
        ViewContext viewContext = new ViewContext(getContentView().getViewContext());
        // Starting a new action clears any copy source left in the context, so the form opened
        // later begins empty instead of copying.
        viewContext.getParameters().remove("COPY_ACTION_ID");
        
        String viewName = "View.Action.SelectFile";
        
        return createContentView(viewName,viewContext);
    }
    
    public ContentView editActionAction() throws IOException, FormValidationException
    {
        // selectAction calls indexOf on the selection and needs a non-null value. Without a
        // selection, the list view stays.
        if (getSelected() != null)
        {
            return selectAction();
        }
        return getContentView();
    }

    public ContentView cancelActionFileAction()
    {
    	return super.previousAction();
    }

    public ContentView selectActionFileAction() throws IOException, FormValidationException
    {
        TextFieldAttribute fileField = (TextFieldAttribute)getContentView().getControl(NEW_FILE);
        TextFieldAttribute actionNameControl = (TextFieldAttribute)getContentView().getControl(NEW_ACTION_NAME);
        DropDownAttribute fileListControl = (DropDownAttribute)getContentView().getControl(FILE_LIST);
        
        // A null text field counts as an empty name, so the length checks below cannot fail on
        // null.
        String newFile = (fileField.getValue() == null) ? "": fileField.getValue().trim();
        
        String fileName = fileListControl.getValue();
        
        // At least one of the listed file or the typed new file must be non-empty. Otherwise the
        // error goes on the drop-down.
        if (((fileName!=null) && (fileName.toString().length()!=0)) ||(newFile.length()!=0))
        {
            //valid file selection
        }
        else
        {
            fileListControl.setErrorMessage(getString("CODE.ActionConfigurationPlugin.FileNameRequired"));
            throw new FormValidationException("Action creation error");
        }
        

        String newActionName = actionNameControl.getValue();
        // A null or blank name is refused in the else branch before any file is touched.
        if (newActionName != null && newActionName.trim().length() != 0)
        {
            // The name is checked against the file the action will go into: a typed new file
            // takes precedence over the chosen list file. New file names are normalized to end
            // in ".xml". Example: "alerts" becomes "alerts.xml".
            String targetFile = fileName;
            if (newFile.length() > 0)
            {
                if (!newFile.toLowerCase().endsWith(".xml"))
                {
                    newFile = newFile + ".xml";
                }
                targetFile = newFile;
            }
            // Duplicates are checked per file, so the same action name can exist in another file.
            if (ActionManager.getInstance().actionExists(targetFile,newActionName))
            {
                actionNameControl.setErrorMessage(getString("CODE.ActionConfigurationPlugin.ActionNameUsed"));
                throw new FormValidationException("Action creation error");
            }
        } else
        {
            actionNameControl.setErrorMessage(getString("CODE.ActionConfigurationPlugin.ActionNameRequired"));
            throw new FormValidationException("Action creation error");
        }
        
        
        if( newFile.length()>0)
        {
            // checkFileName sees the name with ".xml" already appended by the branch above.
            if (!checkFileName(newFile))
            {
                fileField.setErrorMessage(BaseFormPlugin.getString("CODE.Plugin.FileNameErrorMessage"));
                throw new FormValidationException("File selection error.");
            }
            
            // The new file is created only if it is not already listed.
            if (!ActionManager.getInstance().getActionFiles().contains(newFile))
            {
                ActionManager.getInstance().createNewFile(newFile);
            }

            // From here fileName is the file the action goes into. A typed file wins over the list
            // choice.
            fileName = newFile;
        }
        
        int idx;

        // A copy flow carries the source entry set by copyActionAction. Its form view then follows
        // the source action's plugin, not the type drop-down.
        String selectedAction = (String)getParameters().get("COPY_ACTION_ID");
        
        String newActionType = null;
        String contentViewName = null;
        if (selectedAction != null)
        {
            String sourceID;
            String actionName;
            idx = selectedAction.indexOf(", ");
            sourceID = selectedAction.substring(0, idx);
            actionName = selectedAction.substring(idx+2);
            Action action = ActionManager.getInstance().getActionByName(sourceID,actionName);
            
            //get the associated content view 
            String plugin = action.getPlugin();
            contentViewName = getContentViewNameForAction(plugin);
        } else
        {
            // The drop-down value must be SNMP, Mail, Script or Log. Any other value makes
            // getContentViewNameForActionType throw IllegalStateException.
            DropDownAttribute actionTypeControl = (DropDownAttribute) getContentView().getControl(NEW_ACTION_TYPE);
            //get the action type
            newActionType = actionTypeControl.getValue();

            //get the associated content view 
            contentViewName = getContentViewNameForActionType(newActionType);
        }
        
        //set up the view context
        ContentView contentView = createContentViewForAction(newActionName,
                contentViewName, fileName);
        
        
        return contentView;
    }
    

    
    /**
     * Prepares a copy: the chosen entry string goes into the context as COPY_ACTION_ID, and
     * ACTION_TYPE is set to "copy". Later steps parse COPY_ACTION_ID as "sourceID, actionName".
     */
    public ContentView copyActionAction() 
    {
        ViewContext viewContext = new ViewContext(getContentView().getViewContext());
        
        //Find out which action has been selected
        ListAttribute control = (ListAttribute) getContentView().getControl("select");
        // With no selected index, nothing is stored and the list view stays.
        int[] idx = control.getSelectedIndices();
        if (idx != null && idx.length > 0)
        {
            String value = (String) control.getValueObject();
                       
            //mark parms to indicate a copy
            viewContext.getParameters().put("ACTION_TYPE","copy");
            
            //store the string representation of the selected action
            viewContext.getParameters().put("COPY_ACTION_ID", value);
            
            String viewName = "View.Action.SelectCopyFile";
            
            return createContentView(viewName,viewContext);
        }
        
        return getContentView();
    }
    
    /**
     * Maps the drop-down type to its form view; an unknown type throws.
     */
    private  String getContentViewNameForActionType(String actionType)
    {
        if ("SNMP".equals(actionType))
        {
            return SNMP_ACTION_VIEW;
        } 
        else if ("Mail".equals(actionType))
        {
            return MAIL_ACTION_VIEW;
        }
        else if ("Script".equals(actionType))
        {
            return SCRIPT_ACTION_VIEW;
        } 
        else if ("Log".equals(actionType))
        {
            return LOG_ACTION_VIEW;
        } 
        else
        {
            throw new IllegalStateException("Unknown actionType: " + actionType);
        }
    }
    
    /**
     * Maps a stored factory class name to its form view. An action whose plugin matches none of
     * the four factory classes cannot be opened.
     */
    private  String getContentViewNameForAction(String plugin)
    {
        if (com.renvolin.event.action.LogEventActionFactory.class.getName().equals(plugin))
        {
            return LOG_ACTION_VIEW;
        } 
        else if (com.renvolin.event.action.MailEventActionFactory.class.getName().equals(plugin))
        {
            return MAIL_ACTION_VIEW;
        }
        else if (com.renvolin.event.action.SNMPEventActionFactory.class.getName().equals(plugin))
        {
            return SNMP_ACTION_VIEW;
        } 
        else if (com.renvolin.event.action.ScriptEventActionFactory.class.getName().equals(plugin))
        {
            return SCRIPT_ACTION_VIEW;
        } 
        else
        {
            throw new IllegalStateException("Unknown action type: " + plugin);
        }
    }
    
    /**
     * This is the inverse of the mapping above, so a chosen type becomes a plugin name. Example:
     * "Mail" maps to MAIL_ACTION_VIEW, which maps to MailEventActionFactory's class name.
     */
    private String getActionTypeForContentViewName(String contentViewName)
    {
        if (LOG_ACTION_VIEW.equals(contentViewName))
        {
            return LogEventActionFactory.class.getName();
        } 
        else if (MAIL_ACTION_VIEW.equals(contentViewName))
        {
            return MailEventActionFactory.class.getName();
        }
        else if (SNMP_ACTION_VIEW.equals(contentViewName))
        {
            return SNMPEventActionFactory.class.getName();
        } 
        else if (SCRIPT_ACTION_VIEW.equals(contentViewName))
        {
            return ScriptEventActionFactory.class.getName();
        } 
        else
        {
            throw new IllegalStateException("Unknown contentViewName: " + contentViewName);
        }
    }
    
    private ContentView createContentViewForAction(String actionName,
            String contentViewName, String fileName)
    {
        //set up the view context
        ViewContext viewContext = new ViewContext(getContentView().getViewContext());
        // For an existing action, fileName is its source ID; for a new one, it is the file chosen
        // or created in selectActionFileAction.
        viewContext.getParameters().put(SELECTED_ACTION,actionName);	        
        viewContext.getParameters().put("ActionFile",fileName);
        
        // The type is derived from the view name, so the three mapping methods must stay in step
        // or opening a form throws.
        String actionType = getActionTypeForContentViewName(contentViewName);
        
        viewContext.getParameters().put(ACTION_TYPE,actionType);
        return createContentView(contentViewName,viewContext);
    }
    
    public class SelectHandler extends BaseControlHandler
    {
        public void setup()
        {
            // Entries that are not Action objects are skipped. Sorting the joined strings orders
            // actions by source file, then by name.
            ListAttribute selectControl = (ListAttribute)getControl();
            List allActions = ActionManager.getInstance().getAllActions();
            
            List allActionNames = new ArrayList();
            Iterator it = allActions.iterator();
            while (it.hasNext())
            {
                Object actionObj = it.next();
                if (actionObj instanceof Action)
                {
                    String actionName = ((Action)actionObj).getName();
                    String sourceID = ((Action)actionObj).getSourceID();
                    allActionNames.add(sourceID+", "+actionName);
                }
            }
            Collections.sort(allActionNames);
            selectControl.setOptions(stringToOptionItem(allActionNames));
        }   	

    }
    
    
    public class FileListHandler extends BaseControlHandler
    {
        public void setup()
        {
            List options = new ArrayList(
                    ActionManager.getInstance().getActionFiles());
            // A leading empty option lets the user pick no listed file. fileListAction treats that
            // as a request to type a new file.
            options.add(0,"");
            DropDownAttribute fileListTypeControl = (DropDownAttribute)getControl();
            fileListTypeControl.setOptions(stringToOptionItem(options));
        }

    }
    
	public ContentView fileListAction()
	{
		TextFieldAttribute fileField = (TextFieldAttribute)getContentView().getControl(NEW_FILE);
		DropDownAttribute fileListField = (DropDownAttribute)getContentView().getControl(FILE_LIST);
		// Only one file source is active at a time. An empty list choice enables the new-file
		// field; any listed file clears the field and disables it.
		String oldFile = fileListField.getValueObject().toString();
		oldFile = oldFile.trim();
        
		if (oldFile.length()==0)
		    fileField.setNotEnabled(false);
		else
		{
		    fileField.setValue("");
		    fileField.setNotEnabled(true);
		}
		return getContentView();
	}

}
