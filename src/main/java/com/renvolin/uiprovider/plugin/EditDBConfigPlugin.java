/*
 * Edits one named DBMS configuration inside the database configuration managed by
 * AbstractDBConfigPlugin, together with the database definition for its DB type. initConfigData
 * picks both by the "configName" parameter. The actions commit, delete or test the configuration
 * and move between the list, edit and test-result views, carrying the marshalled configuration in
 * the "configData" parameter where it has to survive a view change. The inner handlers fill the
 * test-result view and check the resource name on commit.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.ContentView;
import com.renvolin.admin.LabelAttribute;
import com.renvolin.admin.TextFieldAttribute;
import com.renvolin.admin.ViewContext;
import com.renvolin.uiprovider.BaseControlHandler;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.xmlbinding.xsd.ConfigParametersType;
import com.renvolin.xmlbinding.xsd.DBDefinitionType;
import com.renvolin.xmlbinding.xsd.DBMSConfigType;
import com.renvolin.xmlbinding.xsd.KeyValueType;

import java.sql.Connection;
import java.sql.DriverManager;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EditDBConfigPlugin extends AbstractDBConfigPlugin  {
    public static final String DELETE_CONTROL = "delete";

    
    /** The DBMS config being edited */
    private DBMSConfigType _dbmsConfig;
    /** The DBMS definition corresponding to the DB type of the config type */
    private DBDefinitionType _dbDef;

    /**
     * The base data must be loaded first, since both lookups search the configuration it sets up;
     * "configName" must name an existing config, because its DB type is read right away.
     */
    protected void initConfigData() {
        super.initConfigData();

        String configName = (String) getParameters().get("configName");
        _dbmsConfig = findDBMSConfig(configName);
        _dbDef = findDBDefinition(_dbmsConfig.getDbType());
    }

    /**
     * Returns the DBMSConfigType object that this plugin is editing.
     * @return the DBMSConfigType object that this plugin is editing
     */
    public DBMSConfigType getDBMSConfig() {
        return _dbmsConfig;
    }
    
    /**
     * Sets the DBMSConfigType object to be edited by this plugin.
     */
    public void setDBMSConfig(DBMSConfigType dbmsConfig) {
        _dbmsConfig = dbmsConfig;
    }

    /**
     * Returns the DBDefinitionType object that this plugin is using.
     * @return the DBDefinitionType object that this plugin is using
     */
    public DBDefinitionType getDBDefinition() {
        return _dbDef;
    }
    
    /**
     * Sets the DBDefinitionType object that be used by this plugin.
     */
    public void setDBDefinition(DBDefinitionType dbDef) {
        _dbDef = dbDef;
    }

    /**
     * Same load, copy, store and refresh order as the other form plugins, then it returns to the
     * configuration list.
     */
    public ContentView commitAction() {
        loadFormRoot();
        syncToSource();
        storeFormRoot();
        syncFromSource();

        String viewName = "Configuration.ListDBConfig";
        return createPreviousContentView(viewName);
    }

    /**
     * Deletes a DBMS configuration and forwards to the previous view.
     *
     * @return the previous view.
     */
    public ContentView deleteAction() {
        String currentDBMS = getConfiguration().getDbms();
        List configList = getConfiguration().getDbmsConfigs()
            .getDbmsConfig();
        // Only the first config with the edited name is removed; if it was the selected DBMS, the
        // selection is cleared so it names no missing entry.
        for (int i = 0; i < configList.size(); i += 1) {
            DBMSConfigType config =
                (DBMSConfigType) configList.get(i);
            if (config.getName().equals(_dbmsConfig.getName())) {
                configList.remove(i);
                if (config.getName().equals(currentDBMS)) {
                    getConfiguration().setDbms(null);
                }
                break;
            }
        }
        // The changed configuration is saved through the form root, and its marshalled form is
        // handed to the list view so it shows the state after deletion.
        loadFormRoot();
        storeFormRoot();
        getParameters().put("configData",
            marshal(getConfiguration()));
        String viewName = "Configuration.ListDBConfig";
        return createPreviousContentView(viewName);
    }

    public ContentView previousAction() {
        // The marshalled configuration is dropped so the list view gets no "configData" parameter
        // when the user goes back.
        getParameters().remove("configData");
        String viewName = "Configuration.ListDBConfig";
        return createPreviousContentView(viewName);
    }

    /**
     * Forwards to the previous view containing the 'ListDBConfig' view.
     *
     * @return the previous view.
     */
    public ContentView backAction() {
        // Unlike previousAction, this keeps "configData" in the parameters, where testAction
        // stores it for the return from the test view.
        return super.previousAction();
    }

    /**
     * Tests the DB URL formed from the DBMS configuration and
     * forwards to the test result view.
     *
     * @return the test result view.
     */
    public ContentView testAction() {
        // The form is copied into the configuration first, so the test uses values that have been
        // edited but not yet committed.
        loadFormRoot();
        syncToSource();

        Map propMap = new HashMap();
        // Only the first parameter block is read; if a key appears twice, the later value replaces
        // the earlier one in the map.
        ConfigParametersType params =
            (ConfigParametersType) _dbmsConfig.getConfigParameters().get(0);
        List paramList = params.getConfigParameter();
        Iterator iter = paramList.iterator();
        while (iter.hasNext()) {
            KeyValueType keyValue = (KeyValueType) iter.next();
            String key = keyValue.getKey();
            String value = keyValue.getValue();
            propMap.put(key, value);
        }

        String dbDriverName = (String) propMap.get("driverName");
        String dbName = (String) propMap.get("dbLocalName");
        String dbUrlFormat = (String) propMap.get("urlFormat");
        String connType = (String) propMap.get("connectorType");
        String connDbms = (String) propMap.get("connectorDbms");
        String host = (String) propMap.get("host");
        String port = (String) propMap.get("port");
        String user = (String) propMap.get("dbUser");
        String pass = (String) propMap.get("dbPassword");
        // The URL format uses slots 0 to 4 for connector type, connector DBMS, host, port and
        // local DB name, in that order.
        String url = MessageFormat.format(dbUrlFormat,
            new String[] {
                connType, connDbms, host, port, dbName });
        
        String message = null;
        try {
            // The driver class is loaded by name before DriverManager is asked, and the connection
            // is closed at once, since the test needs only a successful open.
            Class.forName(dbDriverName).newInstance();
            Connection con = DriverManager.getConnection(url, user, pass);
            con.close();
            message = getString("UI.View.Config.ConnectSuccessfully");
        } catch (Exception e) {
            message = getString("UI.View.Config.FailToConnect");
            message += "<p>" + e.getMessage() + "</p>";
        }
        // Wrapped in html so the result label renders the paragraph markup.
        message = "<html>" + message + "</html>";
        
        // keep the configuration in the parameter map for the back action
        getParameters().put("configData", marshal(getConfiguration()));
        
        ViewContext viewContext =
            new ViewContext(getContentView().getViewContext());
        // The URL and result go into the new view's context, where DbURLHandler and
        // TestResultHandler read them back from the parameters.
        viewContext.getParameters().put("dbURL", url);
        viewContext.getParameters().put("testResult", message);

        return createContentView("Configuration.TestDBConfig", viewContext);
    }


    /*===============================================================*
     *                          Handlers                             *
     *===============================================================*/
    public class TestResultHandler extends BaseControlHandler {
    	/**
    	 * Shows the message built by testAction, html wrapper included, as the label text.
    	 */
    	public void setup() {
            String message = (String) EditDBConfigPlugin.this.getParameters().get("testResult");
            LabelAttribute control = (LabelAttribute) getControl();
            control.setLabel(message);
    	}
    }

    public class DbURLHandler extends BaseControlHandler {
    	public void setup() {
            String message = (String) EditDBConfigPlugin.this.getParameters().get("dbURL");
            TextFieldAttribute control = (TextFieldAttribute) getControl();
            control.setValue(message);
    	}
    }

    public class ResourceNameHandler extends BaseControlHandler {
    	public void validate() {
            // Name checks are made only for the "commit" action, so test, back and delete are not
            // blocked by the name field.
            String viewName = getContentView().getActionControl();
            if (!"commit".equals(viewName)) {
                return;
            }
            
            TextFieldAttribute nameControl = (TextFieldAttribute) getControl();
            String name = nameControl.getValue();
            if (name == null
                || name.trim().length() == 0) {
                nameControl.setErrorMessage(
                    BaseFormPlugin.getString(
                        "CODE.Plugin.NameIsRequired"));
            } else if (!name.equals(EditDBConfigPlugin.this._dbmsConfig.getName())) {
                //make sure no other config exists with the same name
                if (EditDBConfigPlugin.this.findDBMSConfig(name) != null) {
                    nameControl.setErrorMessage(
                        BaseFormPlugin.getString(
                            "CODE.Plugin.NameTaken"));
                }
            }
    	}
    }


}
