/*
 * Creates a new DBMS configuration. continueAction reads the chosen database definition and the
 * trimmed name from the form, builds the configuration through ConfigurationManager, and appends
 * it to the configuration. It then opens the edit view with the marshalled configuration and the
 * name. The handlers fill the definition drop-down from the DBSchemaRepository names, restore the
 * name and definition from parameters when the view is shown again, and reject a name that is
 * empty or already used.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.ContentView;
import com.renvolin.admin.DropDownAttribute;
import com.renvolin.admin.OptionItem;
import com.renvolin.admin.TextFieldAttribute;
import com.renvolin.admin.ViewContext;
import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.configuration.DBSchemaRepository;
import com.renvolin.uiprovider.BaseControlHandler;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.xmlbinding.xsd.DBDefinitionType;
import com.renvolin.xmlbinding.xsd.DBMSConfigType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CreateDBConfigPlugin extends AbstractDBConfigPlugin
{
	public static final String NAME_CONTROL = "configName";
	public static final String DBDEF_CONTROL = "dbDef";
	
	private DBMSConfigType _dbmsConfig;
	private DBDefinitionType _dbDef;

	/* ********* Continue ********* */
	public ContentView continueAction()
	{
		String dbDef = getDBDefInput();
		DBDefinitionType dbDefType = DBSchemaRepository.getInstance().getDBDefinition(dbDef);
		// The name is trimmed on input, so surrounding spaces never reach the stored
		// configuration.
		DBMSConfigType dbmsConfigType = ConfigurationManager.getInstance().createDbmsType(dbDefType, getConfigNameInput());
		
		// Put the new DBMS configuration in the configuration.
		getConfiguration().getDbmsConfigs().getDbmsConfig().add(dbmsConfigType);
		
		ViewContext viewContext = new ViewContext(getContentView().getViewContext());
		// The whole configuration, including the entry just added, is marshalled for the edit
		// view, together with the new name.
		viewContext.getParameters().put("configData", marshal(getConfiguration()));
		viewContext.getParameters().put("configName", getConfigNameInput());
		
		String viewName = "Configuration.EditDBConfig";
		// An "Oracle" definition opens its own edit view, "Configuration.EditDBConfig.Oracle"; any
		// other definition uses the generic view.
		if ("Oracle".equals(dbDef))
			viewName += ".Oracle";
		return createContentView(viewName, viewContext);
	}
	
	/* *********** Previous ********** */
	public ContentView previousAction()
	{
		return createPreviousContentView("Configuration.ListDBConfig");
	}
	
	private String getDBDef()
	{
		// Parameters use the control names as keys, the same keys that the handlers' setup methods
		// read.
		return (String) getParameters().get(DBDEF_CONTROL);
	}
	
	private String getConfigName()
	{
		return (String) getParameters().get(NAME_CONTROL);
	}
	
	private String getConfigNameInput()
	{
		TextFieldAttribute nameControl = (TextFieldAttribute) getContentView().getControl(NAME_CONTROL);
		return ((String) nameControl.getValueObject()).trim();		
	}
	
	private String getDBDefInput()
	{
		DropDownAttribute dbDefControl = (DropDownAttribute) getContentView().getControl(DBDEF_CONTROL);
		return (String) dbDefControl.getValueObject();
	}
	
	// ---------------------- Controls -----------------------
	public class ConfigNameHandler extends BaseControlHandler
	{
		public void validate()
		{
			// Validation is skipped when the action is "previous", so going back never requires a
			// name.
			if ("previous".equals(getContentView().getActionControl()))
				return;
			
			TextFieldAttribute nameControl = (TextFieldAttribute) getControl();
			String name = nameControl.getValue();
			// A null name or one that is only whitespace gets the name-required message.
			if (name == null || name.trim().length() == 0)
			{
				nameControl.setErrorMessage(BaseFormPlugin.getString("CODE.Plugin.NameIsRequired"));
			}
			else
			{
				// The trimmed name is checked for duplicates, matching how continueAction stores
				// it.
				if (findDBMSConfig(name.trim()) != null)
				{
					nameControl.setErrorMessage(BaseFormPlugin.getString("CODE.Plugin.NameTaken"));
				}
			}
		}
		
		public void setup()
		{
			// "configName" is the same key as NAME_CONTROL; when the view is shown again, a name
			// passed in is restored into the field.
			String name = (String) CreateDBConfigPlugin.this.getParameters().get("configName");
			if (name != null)
			{
				TextFieldAttribute nameControl = (TextFieldAttribute) getControl();
				nameControl.setValueObject(name);
			}
			else
			{
				super.setup();
			}
		}
	}
	
	public class DbDefHandler extends BaseControlHandler
	{
		public void init()
		{
			DropDownAttribute dbControl = (DropDownAttribute) getControl();
			List dbOptions = new ArrayList();
			// Each definition name becomes one option, through toString, in the order getDBNames
			// iterates them.
			Iterator iter = DBSchemaRepository.getInstance().getDBNames().iterator();
			while (iter.hasNext())
				dbOptions.add(new OptionItem(iter.next().toString()));
			dbControl.setOptions(dbOptions);
		}
		
		public void setup()
		{
			// A definition passed in the parameters is reselected; otherwise the base setup
			// applies.
			String dbDef = (String) CreateDBConfigPlugin.this.getParameters().get(DBDEF_CONTROL);
			if (dbDef != null)
			{
				DropDownAttribute dbDefControl = (DropDownAttribute) getControl();
				dbDefControl.setValueObject(dbDef);
			}
			else
			{
				super.setup();
			}
		}
	}
}
