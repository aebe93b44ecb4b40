/*
 * Base for form plugins that edit the database configuration tree, DbConfig. init takes the
 * working tree from the "configData" parameter or, when that is absent, serializes the
 * ConfigurationManager's DB config root and parses it back. The form edits that tree.
 * storeFormRoot passes it to the DB config handler and saves it only when the content view is
 * valid. Between views the tree travels as bytes under configData, going either into a matching
 * earlier state or into a new view.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.ContentView;
import com.renvolin.admin.ViewContext;
import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.configuration.DBSchemaRepository;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.ContentViewDef;
import com.renvolin.uiprovider.FormValidationException;
import com.renvolin.uiprovider.PreviousState;
import com.renvolin.xmlbinding.xsd.DBDefinitionType;
import com.renvolin.xmlbinding.xsd.DBMSConfigType;
import com.renvolin.xmlbinding.xsd.DbConfig;
import com.renvolin.xpath.JAXBDataTreeHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Iterator;
import java.util.Map;


public abstract class AbstractDBConfigPlugin extends BaseFormPlugin {
    public static final String CONFIG_DATA = "configData";
    public static final String CONFIG_NAME = "configName";

    protected DbConfig _configuration;

    /**
     * Initialize the plugin class.
     */
    
    public void init(ContentView contentView, ContentViewDef contentViewDef, String userID, Map pluginParams) {
        super.init(contentView, contentViewDef, userID, pluginParams);
        initConfigData();
    }
    
    
    protected void initConfigData() {
    	
        // Null on the first entry into the flow. Otherwise it holds bytes put there by
        // createPreviousContentView.
        byte[] data = (byte[]) getParameters().get(CONFIG_DATA);
        if (data == null) {
        	DbConfig configuration = (DbConfig) ConfigurationManager.getInstance().getDBConfigDataHandler().getRoot();
            data = marshal(configuration);
        }
        
        _configuration = unmarshal(data);
    }
    
    
    protected void loadFormRoot() {
        setFormRoot(_configuration);
    }
    
    
    protected void storeFormRoot() {
        if (getContentView().isValid()) {
            ConfigurationManager.getInstance().getDBConfigDataHandler().setFormRoot(getConfiguration());
            ConfigurationManager.getInstance().storeDBConfig();
        } else {
            // Invalid input leaves both the handler's root and the stored DB config untouched.
            throw new FormValidationException(getContentViewDef().getName());
        }
    }
    
    
    public DbConfig getConfiguration() {
    	return _configuration;
    }
       

    
    protected DbConfig unmarshal(byte[] data) {
        try {
            ByteArrayInputStream in = new ByteArrayInputStream(data);
            return (DbConfig)  JAXBDataTreeHandler.unmarshal(in);
        } catch (Exception e) {
            // Any unmarshalling failure is rethrown as an unchecked RuntimeException.
            throw new RuntimeException(e);
        }
    }
    
    
    protected byte[] marshal(DbConfig configuration) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            JAXBDataTreeHandler.marshal(configuration, out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    
    /**
     * Searches previous states from the newest back. The first state with a matching view name
     * receives the serialized tree and is restored. If none matches, a new view is built from the
     * current view context and carries the same bytes.
     */
    protected ContentView createPreviousContentView(String viewName, DbConfig configuration) {
        for (PreviousState previousState = (PreviousState) getContentView().getPreviousState(); 
             previousState != null; 
             previousState = previousState.getPreviousState()) {
            if (previousState.getViewName().equals(viewName)) {
                previousState.getViewContext().getParameters().put(CONFIG_DATA, marshal(configuration));
                ContentView previousContentView = previousState.restore(getUserID());
                
                return previousContentView;
            }
        }
        
        ViewContext viewContext = new ViewContext(getContentView().getViewContext());
        viewContext.getParameters().put(CONFIG_DATA, marshal(configuration));
        return createContentView(viewName, viewContext);
    }
    
    
    /**
     * Returns the first DBMS config whose name equals configName, or null if none does. A null
     * configName throws NullPointerException.
     */
    public DBMSConfigType findDBMSConfig(String configName) {
        for (Iterator iter = getConfiguration().getDbmsConfigs().getDbmsConfig().iterator(); iter.hasNext();) {
        	DBMSConfigType configType = (DBMSConfigType) iter.next();
            if (configName.equals(configType.getName())) {
                return configType;
            }
        }
        return null;
    }
       
    
    public DBDefinitionType findDBDefinition(String name) {
    	return DBSchemaRepository.getInstance().getDBDefinition(name);
    }

}
