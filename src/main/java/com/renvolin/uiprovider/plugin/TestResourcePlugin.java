/*
 * Tests the connection of the resource named by the "resourceName" parameter and reports the
 * outcome in a label, with timing or error detail. initConfigData resolves the resource and its
 * definition, and MessageLabelHandler runs the test through ResourceOperationsFactory.
 * previousAction drops "configData" before returning to the resource editor.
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

import java.rmi.RemoteException;

public class TestResourcePlugin	extends AbstractConfigPlugin {

	private static final String LOG_TAG = "TestResourcePlugin";
	public static final String MESSAGE_LABEL  = "messageLabel";
	
	private ResourceType _resource;
	private ResourceDefinitionType _resourceDef;
	
	protected void initConfigData() {
		super.initConfigData();
		String resourceName = (String) this.getParameters().get("resourceName");
		// findResource must return a resource, because its definition reference is read right
		// away.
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
		this.getParameters().remove("configData");
		String viewName = "Configuration.EditResource";
		return createPreviousContentView(viewName);
	}

	/** This handler is responsible for testing the resource connection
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
				roIF = ResourceOperationsFactory.getInstance().getResourceOperations(getResource());
				if (roIF != null)
				{
					// Elapsed time spans only testConnection, in wall-clock milliseconds. A start
					// of 1000 and a finish of 1250 gives 250, appended in parentheses after the
					// success text between the localized time labels.
					long startTime = System.currentTimeMillis();
					if (roIF.testConnection())
					{
						long finishTime = System.currentTimeMillis();
						long elapsedTime = finishTime - startTime;
						
						StringBuffer buf = new StringBuffer(BaseFormPlugin.getString("CODE.TestResourcePlugin.ConnectSuccessfully"));
						buf.append(" ("
								+ BaseFormPlugin
										.getString("CODE.TestResourcePlugin.ConnectionTime")
										+ ": " + elapsedTime
								+ " "
								+ BaseFormPlugin
										.getString("CODE.TestResourcePlugin.ConnectionTimeMilliseconds")
								+ ")");
						
						messageControl.setLabel(buf.toString());						
					}
					
					else {
						// A false result shows the plain failure text, while a null operations
						// object shows NotSupported.
						messageControl.setLabel(BaseFormPlugin.getString("CODE.TestResourcePlugin.FailToConnect"));
					}
				}
				else {
					
					messageControl.setLabel(BaseFormPlugin.getString("CODE.TestResourcePlugin.NotSupported"));				
				}
			}
			catch (Throwable ex) {
				// Any Throwable, errors included, is logged and turned into an HTML label holding
				// the failure text and the exception's toString. A RemoteException also adds the
				// bold DeployHttpDeployer message.
				Log.err.recordException(ex, LOG_TAG);
				
				StringBuffer buf = new StringBuffer("<html><p>");
				buf.append(BaseFormPlugin.getString("CODE.TestResourcePlugin.FailToConnect"));
				buf.append("</p><p>");
				
				if (ex.toString()!=null) {
					buf.append("<br>");
					buf.append(ex.toString());
				}	
					
				if (ex instanceof RemoteException) {
					buf.append("<br><br>");
					buf.append("<b><p>");
					buf.append(BaseFormPlugin.getString("CODE.TestResourcePlugin.DeployHttpDeployer"));
					buf.append("</p></b>");
				}
				
				buf.append("</p></html>");

				messageControl.setLabel(buf.toString());

			}			
		}	
	}
}
