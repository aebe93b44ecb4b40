/*
 * Tests the connection of the resource named by the "resourceName" parameter and reports the
 * outcome in a label. initConfigData looks up the resource and then its definition.
 * MessageLabelHandler asks ResourceOperationsFactory for operations on that resource and shows one
 * of three localized messages.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.ContentView;
import com.renvolin.admin.LabelAttribute;
import com.renvolin.mip.ResourceOperationsFactory;
import com.renvolin.mip.ResourceOperationsIF;
import com.renvolin.uiprovider.BaseControlHandler;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.util.Log;
import com.renvolin.xmlbinding.xsd.ResourceDefinitionType;
import com.renvolin.xmlbinding.xsd.ResourceType;

public class TestDBConfigPlugin	extends AbstractConfigPlugin {

	private static final String LOG_TAG = "TestResourcePlugin";
	public static final String MESSAGE_LABEL  = "messageLabel";
	
	private ResourceType _resource;
	private ResourceDefinitionType _resourceDef;
	
	protected void initConfigData() {
		super.initConfigData();
		// The resource lookup has to return a value, since its definition reference is read on the
		// next line.
		String resourceName = (String) this.getParameters().get("resourceName");
		_resource = findResource(resourceName);
		_resourceDef = findResourceDefinition(_resource.getResourceDefinition());
	}

	public ResourceType getResource()
	{
		return _resource;
	}
	public void setResource(ResourceType resource)
	{
		_resource = resource;
	}
	public ResourceDefinitionType getResourceDefinition()
	{
		return _resourceDef;
	}
	public void setResourceDefinition(ResourceDefinitionType resourceDef)
	{
		_resourceDef = resourceDef;		
	}
	
	public ContentView previousAction() {
		// The "configData" parameter is removed before returning to the resource editor view.
		this.getParameters().remove("configData");
		String viewName = "Configuration.EditResource";
		return createPreviousContentView(viewName);
	}

	/** This handler is responsible for testing database connection
	 */
	public class MessageLabelHandler extends BaseControlHandler {
		/**
		 * @see com.renvolin.uiprovider.IControlHandler#setup()
		 */
		public void setup() {
			LabelAttribute messageControl = (LabelAttribute) this.getControl();		
			ResourceOperationsIF roIF;
			try 
			{
				// A null operations object is shown as NotSupported. A false test result and any
				// exception both show FailToConnect, and the exception is logged first.
				roIF = ResourceOperationsFactory.getInstance().getResourceOperations(getResource());
				if (roIF != null)
				{					
					if (roIF.testConnection())
					{						
						messageControl.setLabel(BaseFormPlugin.getString("CODE.TestResourcePlugin.ConnectSuccessfully"));						
					}
					else {
						messageControl.setLabel(BaseFormPlugin.getString("CODE.TestResourcePlugin.FailToConnect"));
					}
				}
				else {
					messageControl.setLabel(BaseFormPlugin.getString("CODE.TestResourcePlugin.NotSupported"));				
				}
			} catch (Exception ex) {
				Log.err.recordException(ex, LOG_TAG);
				messageControl.setLabel(BaseFormPlugin.getString("CODE.TestResourcePlugin.FailToConnect"));
			}			
		}	
	}
}
