/*
 * Base for form plugins that edit the Configuration tree. init gets a working tree from the
 * "configData" parameter or, when that is absent, by marshalling the ConfigurationManager root to
 * bytes and unmarshalling them again. The form edits this working tree. Only storeFormRoot hands
 * it to the manager and saves it, and only when the content view is valid.
 * createPreviousContentView carries the edited tree to another view as serialized bytes under the
 * same parameter, so that view's initConfigData resumes from it. Helpers look up resources,
 * resource definitions and profile parameters by name.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.ContentView;
import com.renvolin.admin.ViewContext;
import com.renvolin.configuration.ConfigSchemaRepository;
import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.ContentViewDef;
import com.renvolin.uiprovider.FormValidationException;
import com.renvolin.uiprovider.PreviousState;
import com.renvolin.xmlbinding.xsd.ConfigParametersType;
import com.renvolin.xmlbinding.xsd.Configuration;
import com.renvolin.xmlbinding.xsd.InfrastructureType;
import com.renvolin.xmlbinding.xsd.KeyValueType;
import com.renvolin.xmlbinding.xsd.MIPProfileType;
import com.renvolin.xmlbinding.xsd.ResourceDefinitionType;
import com.renvolin.xmlbinding.xsd.ResourceType;
import com.renvolin.xpath.JAXBDataTreeHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class AbstractConfigPlugin extends BaseFormPlugin {
    public static final String CONFIG_DATA = "configData";
    public static final String RESOURCE_NAME = "resourceName";
    public static final String MIP_NAME = "mipName";
    public static final String PARAMETERS_INDEX = "parametersIndex";    

    /**
     * Working tree for this view: set during init and given to the form by loadFormRoot.
     */
    protected Configuration _configuration;

    /**
     * Initialize the plugin class.
     */
    public void init(ContentView contentView, ContentViewDef contentViewDef, String userID, Map pluginParams) {
        super.init(contentView, contentViewDef, userID, pluginParams);
        initConfigData();
    }
    
    protected void initConfigData() {
        // Holds bytes placed by createPreviousContentView in an earlier view, and is null on the
        // first entry into the flow.
        byte[] data = (byte[]) getParameters().get(CONFIG_DATA);
        if (data == null) {
            Configuration configuration = (Configuration) ConfigurationManager.getInstance().getConfigurationDataHandler().getRoot();
            // Round-tripping through bytes means the form works on a tree built by unmarshal, not
            // on the manager's root object itself.
            data = marshal(configuration);
        }
        _configuration = unmarshal(data);
    }
    
    protected void loadFormRoot() {
        setFormRoot(_configuration);
    }
    
    protected void storeFormRoot() {
        if (getContentView().isValid()) {
            ConfigurationManager.getInstance().getConfigurationDataHandler().setFormRoot(getConfiguration());
            ConfigurationManager.getInstance().storeConfiguration();
        } else {
            // An invalid view neither updates the manager nor stores anything. The exception
            // carries the view definition's name.
            throw new FormValidationException(getContentViewDef().getName());
        }
    }
    
    public Configuration getConfiguration() {
    	return _configuration;
    }
    
    /**
     * Get resource from its instance name.
     * @param resourceName name of resource
     * @return resource type
     */
    public ResourceType findResource(String resourceName) {
        // get first infrastructure. 
        InfrastructureType infType = (InfrastructureType) getConfiguration().getInfrastructures().getInfrastructure().get(0);
        // Only the first infrastructure is searched. The first resource whose name equals
        // resourceName is returned, and null means no match. A null resourceName throws
        // NullPointerException.
        for (Iterator iter = infType.getResource().iterator(); iter.hasNext();) {
            ResourceType resource = (ResourceType) iter.next();
            if (resourceName.equals(resource.getName())) {
                return resource;
            }
        }
        return null;
    }
    
    /**
     * Get resource definition for named resource type
     * @param resourceDefName name of resource type
     * @return resource definition
     */
    public ResourceDefinitionType findResourceDefinition(String resourceDefName) {
        return ConfigSchemaRepository.getInstance().getResourceDefinition(resourceDefName);
    }

    protected Configuration unmarshal(byte[] data) {
        try {
            ByteArrayInputStream in = new ByteArrayInputStream(data);
            return (Configuration)  JAXBDataTreeHandler.unmarshal(in);
        } catch (Exception e) {
            // Any unmarshalling failure surfaces as an unchecked RuntimeException wrapping the
            // cause.
            throw new RuntimeException(e);
        }
    }
    
    protected byte[] marshal(Configuration configuration) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            JAXBDataTreeHandler.marshal(configuration, out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Walks the chain of previous states, starting from the newest. The first state whose view
     * name matches gets its configData replaced with the serialized tree and is restored for the
     * current user, so going back shows the edits. Only if no state matches is a new view created,
     * from a context built on the current view context and carrying the same bytes.
     */
    protected ContentView createPreviousContentView(String viewName, Configuration configuration) {
        for (PreviousState previousState = (PreviousState) getContentView().getPreviousState(); 
             previousState != null; 
             previousState = previousState.getPreviousState()) { 
            if (previousState.getViewName().equals(viewName)) {
                previousState.getViewContext().getParameters().put(CONFIG_DATA, marshal(configuration));
                return previousState.restore(getUserID());
            }
        }
        
        ViewContext viewContext = new ViewContext(getContentView().getViewContext());
        viewContext.getParameters().put(CONFIG_DATA, marshal(configuration));
        return createContentView(viewName, viewContext);
    }
    
    /**
     * Reads only the first ConfigParameters block of the profile and returns the value of the
     * first entry whose key matches. It returns null when no key matches and also when the
     * matching entry's value is null.
     */
    protected String getParameterValue(MIPProfileType mipProfileType, String paramName) {
        ConfigParametersType cfgParams = (ConfigParametersType) mipProfileType.getConfigParameters().get(0);
        List paramList = cfgParams.getConfigParameter();
        for (Iterator iter = paramList.iterator(); iter.hasNext();) {
            KeyValueType keyValue = (KeyValueType) iter.next();
            if (paramName.equals(keyValue.getKey())) {
                return keyValue.getValue();
            }
        }
        return null;
    }
    
    /**
     * Changes the first matching entry in the first ConfigParameters block and returns its
     * previous value. An absent key adds no entry and returns null, which a caller cannot tell
     * apart from a previous null value.
     */
    protected String setParameterValue(MIPProfileType mipProfileType, String paramName, String paramValue) {
        ConfigParametersType cfgParams = (ConfigParametersType) mipProfileType.getConfigParameters().get(0);
        List paramList = cfgParams.getConfigParameter();
        for (Iterator iter = paramList.iterator(); iter.hasNext();) {
            KeyValueType keyValue = (KeyValueType) iter.next();
            if (paramName.equals(keyValue.getKey())) {
                String oldValue = keyValue.getValue();
                keyValue.setValue(paramValue);
                return oldValue;
            }
        }
        return null;
    }    

}
