/*
 * Drives the SQL resource parameter page. Two dropdown handlers fill the driver-name and SQL-type
 * choices. The action methods rebuild the profile's parameters when the SQL type, vendor or driver
 * name changes. Each action loads the form and syncs it into the current profile, asks
 * ConfigurationManager for a fresh profile, and copies that profile's parameters into the current
 * profile's list in place. The chosen DriverType is kept in _driver across actions, and
 * commitAction expands its URL template into the "url" parameter.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.ContentView;
import com.renvolin.admin.DropDownAttribute;
import com.renvolin.admin.OptionItem;
import com.renvolin.admin.ViewContext;
import com.renvolin.configuration.ConfigSchemaRepository;
import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.uiprovider.BaseControlHandler;
import com.renvolin.uiprovider.ContentViewDef;
import com.renvolin.xmlbinding.xsd.ConfigParametersType;
import com.renvolin.xmlbinding.xsd.DriverType;
import com.renvolin.xmlbinding.xsd.MIPProfileType;
import com.renvolin.xmlbinding.xsd.MIPType;
import com.renvolin.xmlbinding.xsd.ParameterDefsType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// Note: the naming convetion need to match the corresponding control def in the content view xml. 
public class SQLMIPParametersPlugin extends MIPParametersPlugin {
    /**
     * Fills the driver dropdown with the names of the drivers listed for the profile's current
     * "vendor" value, in repository order. "Custom" is appended even when the vendor has no
     * drivers, so the dropdown always has at least one option.
     */
    public class DrivernameHandler extends BaseControlHandler {
        public void init() {
            DropDownAttribute driverControl = (DropDownAttribute) getControl();
            String vendor = getParameterValue(getMIPProfile(), "vendor");
            List list = ConfigSchemaRepository.getInstance().getDriversByVendor(vendor);
            List driverOptions = new ArrayList();
            if (list != null) {
                for (Iterator iter = list.iterator(); iter.hasNext();) {
                    DriverType driver = (DriverType) iter.next();
                    driverOptions.add(new OptionItem(driver.getName()));
                }
            }
            driverOptions.add(new OptionItem(STRING_CUSTOM));
            driverControl.setOptions(driverOptions);
        }
    }
    /**
     * Offers one option per ParameterDefsType in the MIP's parameter list, in list order, labelled
     * with its name.
     */
    public class SqlTypeHandler extends BaseControlHandler {
        public void init() {
            DropDownAttribute sqlTypeControl = (DropDownAttribute) getControl();
            MIPType mipType = getMIP();
            List list = mipType.getParameters();
            List sqlTypeOptions = new ArrayList();
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                ParameterDefsType parameterDefs = (ParameterDefsType) iter.next();
                sqlTypeOptions.add(new OptionItem(parameterDefs.getName()));
            }
            sqlTypeControl.setOptions(sqlTypeOptions);
        }
    }
    /**
     * Driver-name value that ends the driver dropdown and makes updateView choose the ".Custom"
     * view variant.
     */
    private static final String STRING_CUSTOM = "Custom";
    
    /**
     * Driver whose URL template commitAction expands; null when none is set or the repository
     * lookup found none.
     */
    private DriverType _driver = null;
    
    /**
     * Restores _driver from the saved "drivername" after the base init, so a commit without any
     * dropdown change can still build the URL.
     */
    public void init(ContentView contentView, ContentViewDef contentViewDef, String userID, Map pluginParams){
        super.init(contentView, contentViewDef, userID, pluginParams);
        String driver = getParameterValue(getMIPProfile(), "drivername");
        DriverType driverType = ConfigSchemaRepository.getInstance().getDriver(driver);
        setDriver(driverType);
    }
    
    public DriverType getDriver(){
        return _driver;
    }
    
    public void setDriver(DriverType driver){
        _driver = driver;
    }
    
    public ContentView commitAction() {
        loadFormRoot();
        syncToSource();
        if(_driver != null){
            String jdbcurl = _driver.getUrl();
            jdbcurl = resolveVariables(jdbcurl, getMIPProfile());
            setParameterValue(getMIPProfile(), "url", jdbcurl);
        }
        return createPreviousContentView("Configuration.EditResource", getConfiguration());
    }
    
    // replaces ${name} placeholders with the profile's parameter values
    private String resolveVariables(String text, MIPProfileType mipProfile){
        // Copies literal text up to each "${", looks up the name between it and the next "}", and
        // moves offset past the "}". Text without placeholders comes back unchanged. A null lookup
        // is appended by StringBuffer as "null".
        StringBuffer buf = new StringBuffer();
        String openMarker = "${";
        String closeMarker = "}";
        int beginIdx;
        int endIdx;
        int offset = 0;
        while(offset < text.length()){
            beginIdx = text.indexOf(openMarker, offset);
            if(beginIdx == -1){
                buf.append(text.substring(offset));
                break;
            }
            // The closing brace is searched from beginIdx, so only a "}" that comes after the
            // "${" is taken as the end. An unmatched "${" copies the rest of the text
            // literally.
            endIdx = text.indexOf(closeMarker, beginIdx);
            if(endIdx == -1){
                buf.append(text.substring(offset));
                break;
            }
            if(beginIdx > offset){
                buf.append(text.substring(offset, beginIdx));
            }
            // The + 2 skips the two-character "${" marker; "${}" looks up an empty name.
            String var = text.substring(beginIdx + 2, endIdx);
            String value = getParameterValue(mipProfile, var);
            buf.append(value);
            offset = endIdx + 1;
        }
        return buf.toString();
    }
    
    /**
     * Rebuilds the parameters for the chosen SQL type, then defaults to the first driver listed
     * for the new profile's vendor, filling drivername, driver, classpath and url.
     */
    public ContentView sqlTypeAction() {
        loadFormRoot();
        syncToSource();

        String configName = getMIPProfile().getConfigName();
        // Only the first ConfigParametersType is used. Its list is emptied and later refilled, so
        // the current profile keeps the same list object while its contents are replaced.
        ConfigParametersType cfgParams = (ConfigParametersType)getMIPProfile().getConfigParameters().get(0);
        List parameterList = cfgParams.getConfigParameter();
        // clear the current parameter list
        parameterList.clear();
        MIPProfileType mipProfile = ConfigurationManager.getInstance().createMIPProfileType(getMIP(), configName);
        // With no fresh profile or parameters, the view is redrawn over the emptied list.
        if(mipProfile == null || mipProfile.getConfigParameters() == null ){ return updateView(mipProfile, configName);}
        // by default, choose the driver using the vendor
        String vendor = getParameterValue(mipProfile, "vendor");
        if(vendor != null){
            List list = ConfigSchemaRepository.getInstance().getDriversByVendor(vendor);
            if(list != null && list.size() > 0){
                DriverType driver = (DriverType)list.get(0);
                setDriver(driver);
                setParameterValue(mipProfile, "drivername", driver.getName());
                setParameterValue(mipProfile, "driver", driver.getDriver());
                setParameterValue(mipProfile, "classpath", driver.getClasspath());
                setParameterValue(mipProfile, "url", driver.getUrl());
            }
        }
        cfgParams = (ConfigParametersType)mipProfile.getConfigParameters().get(0);
        parameterList.addAll(cfgParams.getConfigParameter());
        return updateView(mipProfile, configName);
    }

    /**
     * Regenerates the parameters with the chosen vendor passed as an override and clears _driver.
     * It then defaults to the vendor's first driver. A vendor with no drivers leaves _driver null,
     * so commitAction then leaves "url" untouched.
     */
    public ContentView vendorAction() {
        loadFormRoot();
        syncToSource();
        String configName = getMIPProfile().getConfigName();
        String vendor = getParameterValue(getMIPProfile(), "vendor");
        ConfigParametersType cfgParams = (ConfigParametersType)getMIPProfile().getConfigParameters().get(0);
        List parameterList = cfgParams.getConfigParameter();        
        // clear the current parameter list
        parameterList.clear();
        Map map = new HashMap();
        map.put("vendor", vendor);
        MIPProfileType mipProfile = ConfigurationManager.getInstance().createMIPProfileType(getMIP(), configName, map);
        if(mipProfile == null || mipProfile.getConfigParameters() == null ){ return updateView(mipProfile, configName);}
        // choose the first driver listed for the vendor as the default
        setDriver(null);
        List list = ConfigSchemaRepository.getInstance().getDriversByVendor(vendor);
        if(list != null && list.size() > 0){
            DriverType driver = (DriverType)list.get(0);
            setDriver(driver);
            setParameterValue(mipProfile, "drivername", driver.getName());
            setParameterValue(mipProfile, "driver", driver.getDriver());
            setParameterValue(mipProfile, "classpath", driver.getClasspath());
            setParameterValue(mipProfile, "url", driver.getUrl());
        }
        cfgParams = (ConfigParametersType)mipProfile.getConfigParameters().get(0);
        parameterList.addAll(cfgParams.getConfigParameter());
        return updateView(mipProfile, configName);
    }

    /**
     * Regenerates the parameters with vendor and driver name both passed as overrides, then copies
     * the named driver's class, classpath and URL template. When getDriver returns null, those
     * three come from the fresh profile as-is, and commitAction will not rewrite "url".
     */
    public ContentView drivernameAction() {
        loadFormRoot();
        syncToSource();
        String configName = getMIPProfile().getConfigName();
        String vendor = getParameterValue(getMIPProfile(), "vendor");
        String driver = getParameterValue(getMIPProfile(), "drivername");
        ConfigParametersType cfgParams = (ConfigParametersType)getMIPProfile().getConfigParameters().get(0);
        List parameterList = cfgParams.getConfigParameter();
        // clear the current parameter list
        parameterList.clear();
        Map map = new HashMap();
        map.put("vendor", vendor);
        map.put("drivername", driver);
        MIPProfileType mipProfile = ConfigurationManager.getInstance().createMIPProfileType(getMIP(), configName, map);
        if(mipProfile == null || mipProfile.getConfigParameters() == null ){ return updateView(mipProfile, configName);}
        DriverType driverType = ConfigSchemaRepository.getInstance().getDriver(driver);
        setDriver(driverType);
        if(driverType != null){
            setParameterValue(mipProfile, "driver", driverType.getDriver());
            setParameterValue(mipProfile, "classpath", driverType.getClasspath());
            setParameterValue(mipProfile, "url", driverType.getUrl());
        }
        cfgParams = (ConfigParametersType)mipProfile.getConfigParameters().get(0);
        parameterList.addAll(cfgParams.getConfigParameter());
        return updateView(mipProfile, configName);
    }
    
    /**
     * Builds the next view from a copy of the current context with the marshaled configuration as
     * "configData". Config name "X" gives "Configuration.MIPParameters.SQLX", or
     * "Configuration.MIPParameters.SQLX.Custom" when drivername is "Custom".
     */
    public ContentView updateView(MIPProfileType mipProfile, String configName){
        ViewContext viewContext = new ViewContext(getContentView().getViewContext());
        viewContext.getParameters().put("configData", marshal(getConfiguration()));
        String viewName = "Configuration.MIPParameters.SQL"+ configName;
        if(STRING_CUSTOM.equals(getParameterValue(mipProfile, "drivername"))){
            viewName += ".Custom";
        }
        return createContentView(viewName, viewContext);
    }
    
}
