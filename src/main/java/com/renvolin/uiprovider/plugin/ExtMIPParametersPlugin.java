/*
 * Form plugin for editing one configuration-parameter set of a MIP profile on a resource.
 * initConfigData uses the view parameters resourceName, mipName and parametersIndex to locate the
 * resource, its definition, the profile for that MIP, the indexed parameter set and the MIP
 * schema. It keeps them in fields that the form binds to through the getters and setters. Inner
 * handlers check the password, host and port fields. commitAction loads the form, syncs it back to
 * the source and returns to the MIP configuration list with the configuration.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.acl.AccessControlManager;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.PasswordFieldAttribute;
import com.renvolin.admin.TextFieldAttribute;
import com.renvolin.configuration.ConfigSchemaRepository;
import com.renvolin.uiprovider.BaseControlHandler;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.IntegerFieldHandler;
import com.renvolin.uiprovider.PasswordFieldControlDef;
import com.renvolin.uiprovider.UIMetadata;
import com.renvolin.util.Util;
import com.renvolin.xmlbinding.xsd.ConfigParametersType;
import com.renvolin.xmlbinding.xsd.MIPProfileType;
import com.renvolin.xmlbinding.xsd.MIPType;
import com.renvolin.xmlbinding.xsd.ResourceDefinitionType;
import com.renvolin.xmlbinding.xsd.ResourceType;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;

public class ExtMIPParametersPlugin extends AbstractConfigPlugin
{

	private ResourceType               _resource;
	private ResourceDefinitionType     _resourceDef;
	private MIPProfileType             _mipProfile;
	private MIPType                    _mip;
	private ConfigParametersType       _configParameters;

	@Override
	protected void initConfigData()
	{
		super.initConfigData();
		String resourceName = (String)getParameters().get("resourceName");
		String mipName = (String)getParameters().get("mipName");
		String indexString = (String)getParameters().get("parametersIndex");
		// Integer.valueOf throws NumberFormatException when parametersIndex is missing or not a
		// number. The value is a zero-based list index, so 0 picks the profile's first parameter
		// set.
		int idx = Integer.valueOf(indexString);

        // Find the resource under the service
		_resource = findResource(resourceName);
		_resourceDef = findResourceDefinition(_resource.getResourceDefinition());
		_mipProfile = findMIPProfile(mipName);
		_configParameters = (ConfigParametersType)_mipProfile.getConfigParameters().get(idx);
		// The MIP itself comes from the schema repository by name, separately from the resource.
		_mip = ConfigSchemaRepository.getInstance().getMIP(mipName);

	}


	//==================================================
	//  Getters/Setters
	//==================================================


	public ResourceType getResource()
	{
		return _resource;
	}

	public void setResource(ResourceType resource)
	{
		_resource = resource;
	}

	public ConfigParametersType getConfigParameters()
	{
		return _configParameters;
	}

	public void setConfigParameters(ConfigParametersType configParameters)
	{
		_configParameters = configParameters;
	}

   public MIPType getMIP()
    {
        return _mip;
    }

    public void setMIP(MIPType mip)
    {
        _mip = mip;
    }

	public MIPProfileType getMIPProfile()
	{
		return _mipProfile;
	}
	
	public void setMIPProfile(MIPProfileType mipProfile)
	{
		_mipProfile = mipProfile;
	}
	
    public ResourceDefinitionType getResourceDefinition()
    {
    	return _resourceDef;
    }
    
    public void setResourceDefinition(ResourceDefinitionType resourceDef)
    {
    	_resourceDef = resourceDef;
    }
    
    public String getMIPDisplayName()
    {
    	// The stored display name is resolved as a key through UIMetadata, while the setter below
    	// writes its raw argument straight into the MIP.
    	return UIMetadata.getString(_mip.getDisplayName());
    }
    public void setMIPDisplayName(String displayName)
    {
    	_mip.setDisplayName(displayName);
    }

    //==================================================
    //  Action Methods
    //==================================================
    @Override
    public ContentView commitAction()
    {
        // Form values are loaded and written into the bound objects before the view switches, so
        // the configuration passed on holds the edits.
        loadFormRoot();
        syncToSource();

        return createPreviousContentView("Configuration.MIPParameters.MIPConfigList", getConfiguration());
    }

    @Override
    public ContentView previousAction()
    {
        // Returns without loading or syncing the form, so edits are not written back.
        return createPreviousContentView("Configuration.MIPParameters.MIPConfigList");
    }

    /**
     * Linear search for the first profile whose MIP name equals mipName; returns null when the
     * list is null, empty or has no match.
     */
    public MIPProfileType findMIPProfile(String mipName)
    {
        List list = _resource.getMipProfiles().getMipProfile();
        if((list != null) && (list.size() > 0))
        {
            Iterator iter = list.iterator();
            while(iter.hasNext())
            {
                MIPProfileType mipProfile = (MIPProfileType)iter.next();
                if(mipProfile.getMip().equals(mipName))
                {
                    return mipProfile;
                }
            }
        }
        return null;
    }

    //==================================================
    //  Inner Class Definitions
    //==================================================

    public class UserNewPasswordHandler extends PasswordFieldControlDef.PasswordControlHandler
    {
        @Override
        public void validate()
        {
            PasswordFieldAttribute newPasswordControl = (PasswordFieldAttribute)getControl();
            String newPassword = newPasswordControl.getValue();

            // An empty value sets a required-field error naming the control's label; only a
            // non-empty value goes on to the base password checks.
            if(Util.isEmpty(newPassword))
            {
                MessageFormat mf = BaseFormPlugin.getMessageFormat("CODE.ExtMIPParametersPlugin.IsRequired");
                Object args[] = {getLabel()};
                newPasswordControl.setErrorMessage(mf.format(args));
            }
            else
            {
                super.validate();
            }
        }

    }

    public class UserRetypeNewPasswordHandler extends PasswordFieldControlDef.PasswordControlHandler
    {
        @Override
        public void validate()
        {
            PasswordFieldAttribute retypeNewPasswordControl = (PasswordFieldAttribute)getControl();
            String newPassword = retypeNewPasswordControl.getValue();

            // Same required check as the new-password field, but with its own message key.
            if(Util.isEmpty(newPassword))
            {
                MessageFormat mf = BaseFormPlugin.getMessageFormat("CODE.MIPParametersPlugin.IsRequired");
                Object args[] = {getLabel()};
                retypeNewPasswordControl.setErrorMessage(mf.format(args));
            }
            else
            {
                super.validate();
            }
        }

        /**
         * If the password control holds the dummy string, the password was not
         * changed. Otherwise the encrypted value of the new password is stored.
         */
        @Override
        public void store()
        {
            PasswordFieldAttribute retypeNewPasswordControl = (PasswordFieldAttribute)getControl();
            String newPassword = retypeNewPasswordControl.getValue();

            // An empty value is skipped too, so a blank or untouched field leaves the stored
            // password as it was. The encrypted text is stored under the control's definition
            // name.
            if(!Util.isEmpty(newPassword) && !PasswordFieldControlDef.PASSWORD_MARKER.equals(newPassword))
            {
                AccessControlManager acm = AccessControlManager.getInstance();
                String encryptedPassword = acm.encrypt(newPassword);
                storeValue(retypeNewPasswordControl.getDefName(), encryptedPassword);
            }
        }
      

    }

    public class HostHandler extends BaseControlHandler
    {
        @Override
        public void validate()
        {
        	// Validation is skipped when the previous action was pressed, so a blank host does not
        	// block leaving the form.
        	if("previous".equals(getContentView().getActionControl()))
        		return;
        	
            TextFieldAttribute nameControl = (TextFieldAttribute)getControl();

            String name = nameControl.getValue();
            // Null, empty and whitespace-only names all get the HostIsRequired message.
            if((name == null) || (name.trim().length() == 0)) 
            {
                nameControl.setErrorMessage(BaseFormPlugin.getString("CODE.MIPParametersPlugin.HostIsRequired"));
            }
        }

    }

    public class PortHandler extends IntegerFieldHandler
    {
        public PortHandler()
        {
            // The bounds 1 and 64000 are passed to IntegerFieldHandler as the allowed port range.
            super(1, 64000);
        }

    }

    public class HttpPortHandler extends IntegerFieldHandler
    {
        public HttpPortHandler()
        {
            // Same bounds as PortHandler, applied to the HTTP port field.
            super(1, 64000);
        }

    }

}
