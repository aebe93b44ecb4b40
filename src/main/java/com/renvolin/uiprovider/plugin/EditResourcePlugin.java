/*
 * Backs a form that edits one resource entry of a loaded configuration. initConfigData finds the
 * resource named by the "resourceName" parameter and its resource definition, then indexes the
 * resource's MIP profiles by MIP name. createControl checks the definition's MIPs to drop or hide
 * per-MIP controls. The action methods copy form values back into the configuration and then move
 * to list, test, deploy or per-MIP parameter views. The parameter actions first put the marshalled
 * configuration and the resource name into the shared parameters.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.ContainerAttribute;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.TextFieldAttribute;
import com.renvolin.admin.ViewContext;
import com.renvolin.uiprovider.BaseControlHandler;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.ControlDef;
import com.renvolin.uiprovider.UIMetadata;
import com.renvolin.xmlbinding.xsd.Configuration;
import com.renvolin.xmlbinding.xsd.InfrastructureType;
import com.renvolin.xmlbinding.xsd.MIPProfileType;
import com.renvolin.xmlbinding.xsd.MIPType;
import com.renvolin.xmlbinding.xsd.ModelType;
import com.renvolin.xmlbinding.xsd.ResourceDefinitionType;
import com.renvolin.xmlbinding.xsd.ResourceType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EditResourcePlugin extends AbstractConfigPlugin {
  /**
   * Per-MIP control names are a prefix followed by a MIP name; for example, "mipParametersSQL"
   * becomes "SQL" once MIP_PARAMETERS_PREFIX is stripped in createControl.
   */
  public static final String MIP_LABEL_PREFIX      = "mipLabel";
  public static final String MIP_ENABLED_PREFIX    = "mipEnabled";
  public static final String MIP_PARAMETERS_PREFIX = "mipParameters";
  public static final String DELETE_CONTROL        = "delete";
  public static final String MIP_NAME              = "mipName";

  private ResourceType _resource;
  private ResourceDefinitionType _resourceDef;
  /**
   * Keyed by each profile's getMip() value; if two profiles share a MIP, the later one in the list
   * replaces the earlier.
   */
  private Map _mipProfiles = new HashMap();

  protected void initConfigData() {
    super.initConfigData();
    String resourceName = (String) getParameters().get("resourceName");
    // The result is dereferenced on the next line, so the "resourceName" parameter must name a
    // resource that exists.
    _resource = findResource(resourceName);
    _resourceDef = findResourceDefinition(_resource.getResourceDefinition());

    // Cleared first so a repeated init keeps no profiles from an earlier resource.
    _mipProfiles.clear();
    Iterator iter = _resource.getMipProfiles().getMipProfile().iterator();
    while (iter.hasNext()) {
      MIPProfileType mipProfile = (MIPProfileType) iter.next();
      _mipProfiles.put(mipProfile.getMip(), mipProfile);
    }
  }

  public ResourceType getResource() {
    return _resource;
  }

  public void setResource(ResourceType resource) {
    this._resource = resource;
  }

  public ResourceDefinitionType getResourceDefinition() {
    return _resourceDef;
  }

  public void setResourceDefinition(ResourceDefinitionType resourceDef) {
    this._resourceDef = resourceDef;
  }

  public Map getMIPProfiles() {
    return this._mipProfiles;
  }

  public void setMIPProfiles(Map mipProfiles) {
    this._mipProfiles = mipProfiles;
  }

  /**
   * Rebuilt on every call by flattening the MIPs of all model profiles in the definition, keyed by
   * MIP name; a name that appears in several models keeps the last one seen.
   */
  protected Map getMIPMap() {
    Map map = new HashMap();
    Iterator iter = _resourceDef.getModelProfiles().getModelProfile().iterator();
    while (iter.hasNext()) {
      ModelType modelType = (ModelType) iter.next();
      Iterator iter2 = modelType.getMipList().iterator();
      while (iter2.hasNext()) {
        MIPType mipType = (MIPType) iter2.next();
        map.put(mipType.getName(), mipType);
      }
    }
    return map;
  }

	/**
	 * Create and return an Attribute for the specified ControlDef.
	 * 
	 * @param containerAttribute Container Attribute that will hold the control.
	 * @param cd ControlDef defining the Attribute.
	 * @return Attribute created for the ControlDef.
	 */
  protected Attribute createControl(ContainerAttribute containerAttribute, ControlDef cd) {
    String name = cd.getName();
    boolean disabled = false;
    String mipLabel = null;

    // System resources get no delete control, because returning null creates no attribute for this
    // definition.
    if (name.equals(DELETE_CONTROL)) {
      if (_resource.isSystemResource()) {
        return null;
      }
    } else if (name.startsWith(MIP_LABEL_PREFIX)) {
      // For example, "mipLabelOS" yields "OS"; a MIP the definition does not list gets no label
      // control.
      String mipName = name.substring(MIP_LABEL_PREFIX.length());
      Map mipMap = getMIPMap();
      MIPType mipType = (MIPType) mipMap.get(mipName);
      if (mipMap.get(mipName) == null) {
        return null;
      }
      mipLabel = UIMetadata.getString(mipType.getDisplayName());
    } else if (name.startsWith(MIP_ENABLED_PREFIX)) {
      String mipName = name.substring(MIP_ENABLED_PREFIX.length());
      Map mipMap = getMIPMap();
      if (mipMap.get(mipName) == null) {
        return null;
      }
    } else if (name.startsWith(MIP_PARAMETERS_PREFIX)) {
      String mipName = name.substring(MIP_PARAMETERS_PREFIX.length());
      Map mipMap = getMIPMap();
      MIPType mipType = (MIPType) mipMap.get(mipName);
      if (mipType == null) {
        return null;
      } 
      // A parameters control is hidden, not removed, when its MIP is not configurable or has a
      // null or empty parameter list.
      if (!mipType.isConfigurable() ||
          mipType.getParameters() == null ||
          mipType.getParameters().size() == 0) {
        disabled = true;
      }
    }
		
    Attribute attr = super.createControl(containerAttribute, cd);
  
    // Only label controls take the MIP display name; all other controls keep the label set by the
    // superclass.
    if (name.startsWith(MIP_LABEL_PREFIX)) {
      attr.setLabel(mipLabel);
    }
    // Runs for every control that reaches this point, so any control not flagged above is set
    // visible.
    attr.setNotVisible(disabled);
		
    return attr;
  }

  /**
   * Loads the form root, copies form values into the configuration, stores it, then refreshes the
   * form from the stored source. Control returns to the system or ordinary resource list, chosen
   * by isSystemResource.
   */
  public ContentView commitAction() {
    loadFormRoot();
    syncToSource();
    storeFormRoot();
    syncFromSource();
    String viewName = _resource.isSystemResource() ? "Configuration.ListSystemResource" : "Configuration.ListResource";
    return createPreviousContentView(viewName);
  }

  /**
   * Removes only the first resource in the first infrastructure whose name matches. Form edits are
   * not copied back before the store, because syncToSource is not called.
   */
  public ContentView deleteAction() {
    InfrastructureType infType = getInfrastructure();
    List resourceList = infType.getResource();
    for (int i = 0; i < resourceList.size(); ++i) {
      ResourceType resource = (ResourceType) resourceList.get(i);
      if (resource.getName().equals(_resource.getName())) {
        resourceList.remove(i);
        break;
      }
    }
    loadFormRoot();
    storeFormRoot();
    String viewName = _resource.isSystemResource() ? "Configuration.ListSystemResource" : "Configuration.ListResource";
    return createPreviousContentView(viewName);
  }

  /**
   * Stores the form root without syncToSource, then opens the test view with a copy of the current
   * view context.
   */
  public ContentView testAction() {
    loadFormRoot();
    storeFormRoot();
    ViewContext viewContext = new ViewContext(getContentView().getViewContext());
    return createContentView("Configuration.TestResource", viewContext);
  }

  public ContentView deployAction() {
    loadFormRoot();
    storeFormRoot();
    ViewContext viewContext = new ViewContext(getContentView().getViewContext());
    return createContentView("Configuration.DeployParameters", viewContext);
  }

  public ContentView previousAction() {
    // Dropping "configData" discards any configuration that a parameters action stashed earlier.
    getParameters().remove("configData");
    String viewName = _resource.isSystemResource() ? "Configuration.ListSystemResource" : "Configuration.ListResource";
    return createPreviousContentView(viewName);
  }

  public ContentView mipParametersBEAJMXMIPAction() {
    return mipParametersAction("BEAJMXMIP");
  }

  public ContentView mipParametersBEAJMXMIP9Action() {
    // A version-specific MIP reuses its base MIP's view while keeping its own name. Here MIP_NAME
    // is "BEAJMXMIP9" and the view is "Configuration.MIPParameters.BEAJMXMIP".
    return mipParametersAction("BEAJMXMIP9", "BEAJMXMIP");
  }

  public ContentView mipParametersIBMJMXMIPAction() {
    return mipParametersAction("IBMJMXMIP");
  }

  public ContentView mipParametersIBMJMXMIP6Action() {
    return mipParametersAction("IBMJMXMIP6", "IBMJMXMIP");
  }

  public ContentView mipParametersORAJMXMIPAction() {
    return mipParametersAction("ORAJMXMIP");
  }

  public ContentView mipParametersORAJMXMIP_10_1_2Action() {
    return mipParametersAction("ORAJMXMIP_10.1.2", "ORAJMXMIP");
  }

  /**
   * Follows the same steps as mipParametersAction, but every Tomcat and JBoss variant opens the
   * shared "Configuration.MIPParameters.MIPConfigList" view and is told apart only by MIP_NAME.
   */
  public ContentView mipParametersTomcatJMXMIPAction() {
    loadFormRoot();
    syncToSource();
    syncFromSource();
    getParameters().put("configData", marshal(getConfiguration()));
    getParameters().put("resourceName", getResource().getName());
    ViewContext viewContext = new ViewContext(getContentView().getViewContext());
    viewContext.getParameters().put(MIP_NAME, "TomcatJMXMIP");
    return createContentView("Configuration.MIPParameters.MIPConfigList", viewContext);
  }

  public ContentView mipParametersTomcatJMXMIP41Action() {
    loadFormRoot();
    syncToSource();
    syncFromSource();
    getParameters().put("configData", marshal(getConfiguration()));
    getParameters().put("resourceName", getResource().getName());
    ViewContext viewContext = new ViewContext(getContentView().getViewContext());
    viewContext.getParameters().put(MIP_NAME, "TomcatJMXMIP41");
    return createContentView("Configuration.MIPParameters.MIPConfigList", viewContext);
  }

  public ContentView mipParametersJBossJMXMIPAction() {
    loadFormRoot();
    syncToSource();
    syncFromSource();
    getParameters().put("configData", marshal(getConfiguration()));
    getParameters().put("resourceName", getResource().getName());
    ViewContext viewContext = new ViewContext(getContentView().getViewContext());
    viewContext.getParameters().put(MIP_NAME, "JBossJMXMIP");
    return createContentView("Configuration.MIPParameters.MIPConfigList", viewContext);
  }

  public ContentView mipParametersTADDMMIPAction() {
    return mipParametersAction("TADDMMIP");
  }

  public ContentView mipParametersSQLAction() {
    // An "SQL" profile must exist, because its config name is read without a null check.
    MIPProfileType mipProfileType = (MIPProfileType) _mipProfiles.get("SQL");
    String configName = mipProfileType.getConfigName();
    // For example, a config name "X" with drivername "Custom" opens
    // "Configuration.MIPParameters.SQLX.Custom"; otherwise it opens
    // "Configuration.MIPParameters.SQLX".
    if ("Custom".equals(getParameterValue(mipProfileType, "drivername"))) { 
      return mipParametersAction("SQL", "SQL" + configName +".Custom");      
    }
    return mipParametersAction("SQL", "SQL" + configName);
  }

  public ContentView mipParametersOSAction() {
    return mipParametersAction("OS");
  }

  public ContentView mipParametersJavaAction() {
    return mipParametersAction("Java");
  }

  /**
   * The MIP name doubles as the view-name suffix.
   */
  public ContentView mipParametersAction(String mipName) {
    return mipParametersAction(mipName, mipName);
  }

  /**
   * Copies form edits into the configuration and refreshes the form. It then puts the marshalled
   * configuration and resource name into the parameters and passes the MIP name through a copied
   * view context.
   */
  public ContentView mipParametersAction(String mipName, String viewName) {
    loadFormRoot();
    syncToSource();
    syncFromSource();
    getParameters().put("configData", marshal(getConfiguration()));
    getParameters().put("resourceName", getResource().getName());
    ViewContext viewContext = new ViewContext(getContentView().getViewContext());
    viewContext.getParameters().put(MIP_NAME, mipName);
    return createContentView("Configuration.MIPParameters." + viewName, viewContext);
  }

  private InfrastructureType getInfrastructure() {
    Configuration configuration = getConfiguration();
    // Only the first infrastructure is used; the configuration must contain at least one.
    return (InfrastructureType) configuration.getInfrastructures().getInfrastructure().get(0);
  }
	
  /**
   * Checks the resource name field only when the triggering action control is "commit", so other
   * actions skip validation.
   */
  public class ResourceNameHandler extends BaseControlHandler {
    public void validate() {
      if (!"commit".equals(getContentView().getActionControl())) {
        return;
      }
      TextFieldAttribute nameControl = (TextFieldAttribute) getControl();
      String name = nameControl.getValue();
      // A null or blank name is rejected before any lookup is done.
      if (name == null || name.trim().length() == 0) {
        nameControl.setErrorMessage(BaseFormPlugin.getString("CODE.Plugin.NameIsRequired"));
        return;
      }
      // Keeping the current name always passes. A new name fails only if findResource finds
      // another resource with it.
      if (!name.equals(_resource.getName())) {
        ResourceType resource = findResource(name);
        if (resource != null) {
          nameControl.setErrorMessage(BaseFormPlugin.getString("CODE.Plugin.NameTaken"));
          return;
        }
      }
    }
  }
}
