/*
 * Backs the form that edits one configured action. loadFormRoot fetches the selected action from
 * the action file given in the parameters. When a copy source is set, it also takes that source's
 * description and settings, then makes the action the form root. storeFormRoot fills in the plugin
 * type when it is absent, checks the form and saves the action. commitAction runs load, sync and
 * store in that order. deleteAction removes an action only when its reference count is zero. The
 * selected name and action type are the view-context entries that
 * ActionSelectionPlugin.createContentViewForAction writes.
 */
package com.renvolin.uiprovider;

import com.renvolin.action.Action;
import com.renvolin.action.ActionManager;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.TextFieldAttribute;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;

public class ActionConfigurationPlugin extends BaseFormPlugin
{
	private static final String LOG_TAG = ActionConfigurationPlugin.class.getName();
	
	//control name
	public static final String SELECT_CONTROL_NAME = "select";
    public static final String ACTION_NAME = "name";
	
	
    /**
     * The file is read from this plugin's parameters, not from the view context, and serves as the
     * first key for every ActionManager lookup, store and removal here.
     */
    protected String getActionFile()
    {
        return (String)getParameters().get("ActionFile");
    }
    
	/**
	 * Load, store and delete all depend on this name. A missing selectedAction entry therefore
	 * stops them with an IllegalStateException instead of letting a null name reach ActionManager.
	 */
	protected String getSelected()
	{
        String plugin = (String) getContentView().getViewContext().getParameters().get("selectedAction");
        if (plugin == null)
        {
            throw new IllegalStateException("No action selected");
        }
        return plugin;
	}
    
    /**
     * Holds the factory class name that ActionSelectionPlugin derives from the chosen form view.
     * storeFormRoot uses it as the plugin of an action that has none yet.
     */
    protected String getActionType()
    {
        return (String) getContentView().getViewContext().getParameters().get("actionType");
    }
    
	protected void loadFormRoot()
	{
		// lookup the selected configuration
		String selectedAction = getSelected();
		
        Action action = ActionManager.getInstance().getActionByName(getActionFile(), selectedAction);
        
        //when copying, take description and settings from the source action (formatted as sourceID, actionName)
        String copyActionID = (String) getParameters().get("COPY_ACTION_ID");
        if (copyActionID != null)
        {
            int idx;
            String sourceID;
            String actionName;
            Action copyAction;
            // The value is a list entry such as "alerts.xml, notifyOps": indexOf gives 10, so
            // sourceID is "alerts.xml" and actionName starts two characters later at "notifyOps".
            // Without the separator, indexOf returns -1 and substring throws.
            idx = copyActionID.indexOf(", ");
            sourceID = copyActionID.substring(0, idx);
            actionName = copyActionID.substring(idx+2);

            copyAction = ActionManager.getInstance().getActionByName(sourceID,actionName);
            if (copyAction != null)
            {
                action.setDescription(copyAction.getDescription());
                // A new HashMap is built so the edited action holds its own map object, not the
                // source action's.
                action.setMap(new HashMap(copyAction.getMap()));
            }
        }
       
		//set model into formRoot property
		setFormRoot(action);

	}

    protected void storeFormRoot()
    {
        try
        {
            Action actionDef = (Action)getFormRoot();

            // A newly created action carries no plugin yet, so it takes the type chosen when it
            // was created.
            if (actionDef.getPlugin() == null)
            {
                String plugin = getActionType();
                actionDef.setPlugin(plugin);
            }
            
            //ensure that the form is valid
            if (!getContentView().isValid())
            {
                // The check runs after the plugin is set and before storeAction, so a form that
                // fails validation is never written to the action file.
                throw new FormValidationException(getContentViewDef().getName()); 
            }
            
            ActionManager.getInstance().storeAction(getActionFile(), actionDef);
        }
        catch (Exception e)
        {
            // Every failure, including the validation exception above, reaches the caller wrapped
            // in a RuntimeException.
            throw new RuntimeException(e);
        }
    }


	public ContentView deleteAction() throws IOException
	{
		String actionName = getSelected();
        
        //ensure action isn't referenced anywhere
        int referenceCount = ActionManager.getInstance().getReferenceCount(getActionFile(),actionName);
        // A referenced action is kept. The name and count fill a localized message on the name
        // field, and a FormValidationException ends the delete before removeAction runs.
        if (referenceCount > 0)
        {
            TextFieldAttribute actionNameControl = (TextFieldAttribute) getContentView().getControl(ACTION_NAME);
            MessageFormat format = getMessageFormat("CODE.ActionConfigurationPlugin.CantDeleteAction");
            Object[] args = { actionName, new Integer(referenceCount) };
            String message = format.format(args);
            actionNameControl.setErrorMessage(message);
            throw new FormValidationException("Action deletion error");
        }
        
        ActionManager.getInstance().removeAction(getActionFile(),actionName);
        
        return createPreviousContentView("Configuration.ActionSelection");
	}
	
	public ContentView commitAction()
	{
        // loadFormRoot must run first because the sync calls and storeFormRoot all work on the
        // form root it sets. Once stored, the view returns to the action list.
        loadFormRoot();
        syncToSource();
        storeFormRoot();
        syncFromSource();
		return createPreviousContentView("Configuration.ActionSelection");
	}

	
    /* (non-Javadoc)
     * @see com.renvolin.uiprovider.BaseFormPlugin#validateControls()
     */
    protected void validateControls()
    {
        // Delete and previous bypass the inherited field checks, so an incomplete form does not
        // block them. Delete still applies its own reference check.
        String action = getContentView().getActionControl();
        if ("delete".equals(action) || "previous".equals(action))
        {
            //skip validation for these actions
            return;
        }
        super.validateControls();
    }

    public class IpaddressHandler extends RequiredFieldHandler
    {
    }

    public class PortHandler extends IntegerFieldHandler
    {

        public PortHandler()
        {
            super(1, 64000);
        }
    }

    public class TrapCodeHandler extends IntegerFieldHandler
    {

    }

    public class FileNameHandler extends RequiredFieldHandler
    {
    }

    public class SMTPServerHandler extends RequiredFieldHandler
    {
    }

    public class ToHandler extends RequiredFieldHandler
    {
    }

    public class FromHandler extends RequiredFieldHandler
    {

    }

    public class SubjectHandler extends RequiredFieldHandler
    {
    }

    public class MessageHandler extends RequiredFieldHandler
    {
    }
    
    public class CommandHandler extends RequiredFieldHandler
    {
    }
}
