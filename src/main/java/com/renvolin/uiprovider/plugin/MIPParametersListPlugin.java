/*
 * Lists the configuration parameter sets of one MIP profile on one resource and lets the user add,
 * open or delete them. initConfigData resolves the resource, its definition, the profile and the
 * MIP schema from the "resourceName" and "mipName" parameters. The actions change the profile's
 * parameter list, marshal the whole configuration into "configData", and rebuild a view. The inner
 * ConfigListHandler fills the list control and names any unnamed entries. createControl hides the
 * edit and delete buttons depending on how many entries there are.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.ContainerAttribute;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.ListAttribute;
import com.renvolin.admin.OptionItem;
import com.renvolin.admin.ViewContext;
import com.renvolin.configuration.ConfigSchemaRepository;
import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.uiprovider.BaseControlHandler;
import com.renvolin.uiprovider.ControlDef;
import com.renvolin.uiprovider.UIMetadata;
import com.renvolin.xmlbinding.xsd.ConfigParametersType;
import com.renvolin.xmlbinding.xsd.MIPProfileType;
import com.renvolin.xmlbinding.xsd.MIPType;
import com.renvolin.xmlbinding.xsd.ResourceDefinitionType;
import com.renvolin.xmlbinding.xsd.ResourceType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MIPParametersListPlugin
	extends AbstractConfigPlugin
{
	/**
	 * Prefix for generated names, such as "Configuration #1".
	 */
	private final static String CONFIG_LIST_ITEM_PREFIX = "Configuration #";
	private final static String ADD_CONFIG_BUTTON = "addConfig";
	private final static String EDIT_CONFIG_BUTTON = "editConfig";
	private final static String DELETE_CONFIG_BUTTON = "deleteConfig";
	
	private ResourceType _resource;
	private ResourceDefinitionType _resourceDef;
	private MIPProfileType _mipProfile;
	private MIPType _mip;
   
	public MIPParametersListPlugin() {
		super();
	}

    protected void initConfigData()
    {
        super.initConfigData();

        String resourceName = (String)getParameters().get("resourceName");
        String mipName = (String)getParameters().get("mipName");

        // findMIPProfile reads _resource, so the resource must be resolved before the profile.
        _resource = findResource(resourceName);
        _resourceDef = findResourceDefinition(_resource.getResourceDefinition());
        _mipProfile = findMIPProfile(mipName);
        _mip = ConfigSchemaRepository.getInstance().getMIP(mipName);

    }

    public ResourceType getResource() {
		return(_resource);
	}
	public void setResource(ResourceType resource) {
		this._resource = resource;
	}
	public MIPType getMIP() {
		return(_mip);
	}
	public void setMIP(MIPType mip) {
		this._mip = mip;
	}
	public MIPProfileType getMIPProfile() {
		return(_mipProfile);
	}
	public void setMIPProfile(MIPProfileType mipProfile) {
		this._mipProfile = mipProfile;
	}
	public ResourceDefinitionType getResourceDefinition() {
		return(_resourceDef);
	}
	public void setResourceDefinition(ResourceDefinitionType resourceDef) {
		this._resourceDef = resourceDef;
	}
	public String getMIPDisplayName(){
		// The MIP's display name is passed through UIMetadata.getString before it is returned.
		return(UIMetadata.getString(_mip.getDisplayName()));
	}
	public void setMIPDisplayName(String displayName){
		_mip.setDisplayName(displayName);
	}

	public ContentView commitAction(){
		loadFormRoot();
		syncToSource();
		return(createPreviousContentView("Configuration.EditResource", getConfiguration()));
	}

	/**
	 * A new parameter set is built from the MIP schema. If none is created, the current view is
	 * returned unchanged. Otherwise the set is appended and the list view is rebuilt with the
	 * updated configuration.
	 */
	public ContentView addConfigAction(){
		ConfigParametersType cfgParams = ConfigurationManager.getInstance().createMIPParametersType(_mip, null, null);
		if(cfgParams != null){
			_mipProfile.getConfigParameters().add(cfgParams);
			ViewContext viewContext = new ViewContext(getContentView().getViewContext());
			viewContext.getParameters().put("configData", marshal(getConfiguration()));
			String viewName = "Configuration.MIPParameters.MIPConfigList";
			return(createContentView(viewName, viewContext));
		} else {
			return(getContentView());
		}
	}

	public ContentView editConfigAction(){
		return(configListAction());
	}

	/**
	 * Only the first selected entry is opened. Both Tomcat MIP names share one editor, JBoss has
	 * its own, and any other MIP throws IllegalStateException. With no selection, the current view
	 * is returned.
	 */
	public ContentView configListAction(){
		ViewContext viewContext = new ViewContext(getContentView().getViewContext());
		viewContext.getParameters().put("configData", marshal(getConfiguration()));
		ListAttribute control = (ListAttribute)getContentView().getControl("configList");
		int[] selectedIdx = control.getSelectedIndices();
        if(selectedIdx != null && selectedIdx.length > 0)
        {
        	String viewName = null;
			if(_mip.getName().equals("TomcatJMXMIP") || _mip.getName().equals("TomcatJMXMIP41")){
				viewName = "Configuration.MIPParameters.TomcatConfig";
			} else if(_mip.getName().equals("JBossJMXMIP")){
				viewName = "Configuration.MIPParameters.JBossConfig";
			} else {
				throw new IllegalStateException("MIP Name is not TomcatJMXMIP or JBossJMXMIP.");
			}			
        	// The editor receives the list position as a string, which matches the entry's index
        	// in the profile's parameter list.
        	viewContext.getParameters().put("parametersIndex", String.valueOf(selectedIdx[0]));
			return(createContentView(viewName, viewContext));
        }
		return(getContentView());
	}

	/**
	 * Removes the first selected entry from the profile. With no selection, nothing changes and
	 * the current view is returned.
	 */
	public ContentView deleteConfigAction()
	{
		ListAttribute control = (ListAttribute)getContentView().getControl("configList");
		int[] selectedIdx = control.getSelectedIndices();
        if(selectedIdx != null && selectedIdx.length > 0)
        {
        	_mipProfile.getConfigParameters().remove(selectedIdx[0]);
			ViewContext viewContext = new ViewContext(getContentView().getViewContext());
			viewContext.getParameters().put("configData", marshal(getConfiguration()));
			String viewName = "Configuration.MIPParameters.MIPConfigList";
			return(createContentView(viewName, viewContext));
		}
		return(getContentView());
	}

    /**
     * Linear search that returns the first profile whose mip equals mipName. It returns null when
     * none match or the list is empty.
     */
    public MIPProfileType findMIPProfile(String mipName)
    {
        List list = _resource.getMipProfiles().getMipProfile();
		if(list != null && list.size() > 0){
			for(Iterator iter = list.iterator(); iter.hasNext();){
				MIPProfileType mipProfile = (MIPProfileType)iter.next();
				if(mipProfile.getMip().equals(mipName)){
					return(mipProfile);
				}
			}
		}
		return(null);
    }

	/**
	 * Edit is hidden when there are no entries. Delete is hidden when there is at most one, so
	 * this form cannot remove the last set. For example, with n=1 edit is shown and delete is
	 * hidden.
	 */
	protected Attribute createControl(ContainerAttribute containerAttribute, ControlDef cd)
	{
		String name = cd.getName();
		Attribute attr = super.createControl(containerAttribute, cd);
		int n = _mipProfile.getConfigParameters().size();
		if((EDIT_CONFIG_BUTTON.equals(name) && n < 1) ||
				(DELETE_CONFIG_BUTTON.equals(name) && (n <= 1))){
			attr.setNotVisible(true);
		}
		return(attr);
	}

	/**
	 * An inner class, so it reads the enclosing plugin's _mipProfile and configuration.
	 */
	public class ConfigListHandler
		extends BaseControlHandler
	{
		public void init() {
	        ListAttribute configListControl = (ListAttribute)getControl();
            List configList = new ArrayList();
        	List paramList = _mipProfile.getConfigParameters();
	        int n = paramList.size();
        	for(int i = 0; i < n; i++){
                ConfigParametersType cfgParams = (ConfigParametersType)paramList.get(i);
                String name = cfgParams.getName();
                configList.add(name);
            }
            //Give unnamed configurations a default name not already in use
        	int k = 1;
            for (int i = 0; i < n; i++){
                String name = (String)configList.get(i);
                if (name == null){
                    //Create a default name
                    do{
                        name = CONFIG_LIST_ITEM_PREFIX + (k++); 
                    }while(configList.contains(name));
                    configList.set(i, name);
                    ConfigParametersType cfgParams = (ConfigParametersType)paramList.get(i);
                    // The generated name is written into the configuration itself, not only into
                    // the list.
                    cfgParams.setName(name);
                }
            }
            List options = new ArrayList();
            for(Iterator iter = configList.iterator(); iter.hasNext();){
                String name = (String)iter.next();
                // Each option uses the name as both its value and its label.
                OptionItem item = new OptionItem(name, name);
                options.add(item);
            }
            configListControl.setOptions(options);

			// The configuration is marshaled after naming, so "configData" includes the generated
			// names.
			ViewContext viewContext = getContentView().getViewContext();
			viewContext.getParameters().put("configData",
					MIPParametersListPlugin.this.marshal(MIPParametersListPlugin.this.getConfiguration()));
		}
	}
}
