/*
 * Backs a form that edits one resource's MIP profile parameters. initConfigData resolves the
 * resource, its definition, the profile and the MIP schema from the "resourceName" and "mipName"
 * view parameters. It then adds a default entry to the profile's first parameter block for every
 * MIP parameter the profile lacks. The inner handlers validate and store individual controls: a
 * required host, integer ports, and required passwords that are encrypted on store. commitAction
 * loads and syncs the form before returning to the resource edit view, while the "previous" action
 * bypasses validation entirely.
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
import com.renvolin.util.Log;
import com.renvolin.util.Util;
import com.renvolin.xmlbinding.xsd.ConfigParametersType;
import com.renvolin.xmlbinding.xsd.KeyValueType;
import com.renvolin.xmlbinding.xsd.MIPProfileType;
import com.renvolin.xmlbinding.xsd.MIPType;
import com.renvolin.xmlbinding.xsd.ObjectFactory;
import com.renvolin.xmlbinding.xsd.ParameterDefType;
import com.renvolin.xmlbinding.xsd.ParameterDefsType;
import com.renvolin.xmlbinding.xsd.ResourceDefinitionType;
import com.renvolin.xmlbinding.xsd.ResourceType;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.bind.JAXBException;

public class MIPParametersPlugin extends AbstractConfigPlugin
{
  private static final String LOG_TAG = "MIPParametersPlugin";

  /**
   * These four fields are filled by initConfigData and exposed through the accessors below so the
   * form can bind to them.
   */
  private ResourceType _resource;
  private ResourceDefinitionType _resourceDef;
  private MIPProfileType _mipProfile;
  private MIPType _mip;


  protected void initConfigData()
  {
    super.initConfigData();
    
    String resourceName = (String) getParameters().get( "resourceName" );
    String mipName = (String) getParameters().get( "mipName" );
    
    // _resource must be assigned before findMIPProfile runs at the next steps, because that lookup
    // walks _resource's profile list.
    _resource        = findResource( resourceName );
    _resourceDef     = findResourceDefinition( _resource.getResourceDefinition() );
    _mipProfile      = findMIPProfile( mipName ); 
    _mip             = ConfigSchemaRepository.getInstance().getMIP( mipName ); 

    // Keys already present in the profile, so defaults below never overwrite a value the profile
    // already holds.
    Set              keySet       = new HashSet();
    // Only the first ConfigParametersType entry is read, and the defaults added below are appended
    // to that same list.
    ConfigParametersType  cpType         = (ConfigParametersType) _mipProfile.getConfigParameters().get( 0 );
    Iterator         iter         = cpType.getConfigParameter().iterator();
    while (iter.hasNext()) {
      KeyValueType      keyValueType = (KeyValueType) iter.next();
      keySet.add( keyValueType.getKey() );
    }

    // add default values for MIP parameters missing from the profile
    ObjectFactory    objectFactory = new ObjectFactory();
    // Only the first ParameterDefsType is consulted; a null or empty list means no defaults are
    // added.
    List             paramList     = _mip.getParameters();
    if (paramList != null && paramList.size() > 0) {
      ParameterDefsType parameterDefs = (ParameterDefsType) paramList.get( 0 );
      Iterator iter1  = parameterDefs.getParameter().iterator();
      while (iter1.hasNext()) {
        ParameterDefType paramDefType = (ParameterDefType) iter1.next();
        String           name         = paramDefType.getName();
        String           value        = paramDefType.getDefaultValue();
        // Example: if the MIP defines "host" and "port" and the profile holds only "host", a
        // "port" entry is appended with the definition's default value, and "host" keeps its
        // existing value.
        if ( ! keySet.contains( name ) ) {
          KeyValueType    keyValueType = null;
          try {
            keyValueType = objectFactory.createKeyValueType();
            keyValueType.setKey( name );
            keyValueType.setValue( value );
            cpType.getConfigParameter().add( keyValueType );
        
          } catch (JAXBException e) {
            // A creation failure is logged and only that parameter is skipped; the loop continues
            // with the remaining definitions.
            Log.recordException( e, LOG_TAG );
          }
        }
      }
    }
  }


  public ResourceType getResource() { 
    return _resource;
  }
  public void setResource( ResourceType resource ) { 
    _resource = resource;
  }
  
  
  public MIPType getMIP() { 
    return _mip;
  }
  public void setMIP( MIPType mip ) { 
    _mip = mip;
  }
  
  
  public MIPProfileType getMIPProfile() { 
    return _mipProfile;
  }
  public void setMIPProfile( MIPProfileType  mipProfile ) { 
    _mipProfile = mipProfile;
  }
  


  public ResourceDefinitionType getResourceDefinition() { 
    return _resourceDef;
  }
  public void setResourceDefinition( ResourceDefinitionType resourceDef ) { 
    _resourceDef = resourceDef;
  }
  
  
  public String getMIPDisplayName() {
    // The getter passes the stored display name through UIMetadata.getString, whereas the setter
    // writes the given string directly onto the MIP object.
    return UIMetadata.getString( _mip.getDisplayName() );
  }
  public void setMIPDisplayName( String displayName ) {
    _mip.setDisplayName( displayName );
  }
  
  
  
  public ContentView commitAction() 
  {
    // Form values are loaded first and then synced back into the source, so the configuration
    // handed to the previous view already carries the edits.
    loadFormRoot();
    syncToSource();
    return createPreviousContentView( "Configuration.EditResource", getConfiguration() );
  }
  

  public ContentView previousAction() 
  {
    // Returns to the resource edit view without loading or syncing the form.
    return createPreviousContentView( "Configuration.EditResource" );
  }
  
  
  
  public MIPProfileType findMIPProfile( String mipName ) 
  {
    // Performs a linear search by MIP name and returns the first matching profile, or null when
    // none matches or the list is empty; it requires _resource to be set.
    List        list      = _resource.getMipProfiles().getMipProfile();
    if (list != null && list.size() > 0) {
      Iterator iter = list.iterator();
      while (iter.hasNext()) {
        MIPProfileType mipProfile = (MIPProfileType) iter.next();
        if (mipProfile.getMip().equals( mipName )) {
          return mipProfile;
        }
      }
    }
    return null;
  }
  


  protected void validateControls() 
  {
    // Skipping validation for the "previous" action lets the user navigate back even while fields
    // hold invalid input.
    if (! "previous".equals( getContentView().getActionControl() ))
      super.validateControls();
  }
  
  
  

  // ---------------------------------------------------------------------------------------------------------------
  //                                   MIP CONTROL HANDLERS
  // ---------------------------------------------------------------------------------------------------------------

  public class HostHandler extends BaseControlHandler
  {
    public void validate() 
    {
      // previous button - do not validate
      if ("previous".equals( getContentView().getActionControl() ))
        return;
        
      // Rejects a null, empty or whitespace-only host by setting an error message on the control
      // rather than throwing.
      TextFieldAttribute    nameControl  = (TextFieldAttribute) getControl();
      String                          name = nameControl.getValue();
      if (name == null || name.trim().length() == 0) 
        nameControl.setErrorMessage( BaseFormPlugin.getString( "CODE.MIPParametersPlugin.HostIsRequired" ) ); 
    }
  }
  


  public class PortHandler extends IntegerFieldHandler
  {
    public PortHandler() {
      // Port values are bounded by IntegerFieldHandler with 1 and 64000 as the limits; the two
      // handlers below use the same range.
      super( 1, 64000 );
    }
  }
  

  public class HttpPortHandler extends IntegerFieldHandler
  {
    public HttpPortHandler() {
      super( 1, 64000 );
    }
  }


  public class EsbportHandler extends IntegerFieldHandler
  {
    public EsbportHandler() {
      super( 1, 64000 );
    }
  }


  public class UserNewPasswordHandler extends PasswordFieldControlDef.PasswordControlHandler
  {
   /**
    * The new password is required; otherwise the default password validation applies.
    */
    public void validate() 
    {
      PasswordFieldAttribute  newPasswordControl = (PasswordFieldAttribute) getControl();             
      String                  newPassword      = newPasswordControl.getValue();
      
      // An empty value gets a required-field message formatted with this control's label;
      // otherwise the inherited password checks run.
      if (Util.isEmpty( newPassword )) {
        MessageFormat mf = BaseFormPlugin.getMessageFormat( "CODE.ExtMIPParametersPlugin.IsRequired" );
        Object[]      args = { getLabel() };
        newPasswordControl.setErrorMessage( mf.format( args ) );
      }      
      else {
        super.validate();
      }
    }
  }



  public class UserRetypeNewPasswordHandler extends PasswordFieldControlDef.PasswordControlHandler
  {
   /**
    * The retyped password is required; otherwise the default password validation applies.
    */
    public void validate() 
    {
      PasswordFieldAttribute  retypeNewPasswordControl = (PasswordFieldAttribute) getControl();
      String                  newPassword              = retypeNewPasswordControl.getValue();
      
      if (Util.isEmpty( newPassword )) {
        MessageFormat mf = BaseFormPlugin.getMessageFormat( "CODE.MIPParametersPlugin.IsRequired" );
        Object[]      args = { getLabel() };
        retypeNewPasswordControl.setErrorMessage( mf.format( args ) );
      }
      else {
        super.validate();
      }
    }
      
    public void store() 
    {
      // This handler overrides store, but the new-password handler above does not, so it keeps the
      // inherited behavior.
      PasswordFieldAttribute  retypeNewPasswordControl = (PasswordFieldAttribute) getControl();
      String                  newPassword              = retypeNewPasswordControl.getValue();

      // the placeholder value means the password was left unchanged
      if (! Util.isEmpty( newPassword ) && ! PasswordFieldControlDef.PASSWORD_MARKER.equals( newPassword )) {
        AccessControlManager    acm       = AccessControlManager.getInstance();
        // The plain text is encrypted through AccessControlManager, and only the encrypted form is
        // stored, under the control's definition name.
        String                  encBytes  = acm.encrypt( newPassword );
        storeValue( retypeNewPasswordControl.getDefName(), encBytes );
      }
    }
  }

}
