/*
 * Drives deployment of one resource to selected application servers. The form's handlers fill the
 * server list, command and managed-servers flag, and continueAction starts a background thread
 * that calls the resource's deploy operation. Progress and outcome go into one static
 * OperationMessage, which the description, step and message label handlers render each time the
 * form is set up again, for example after refreshAction. A static counter lets only one deployment
 * run at a time across all instances: okToDeploy claims it and deployCompleted, in the thread's
 * finally block, releases it.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.CheckboxAttribute;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.DropDownAttribute;
import com.renvolin.admin.LabelAttribute;
import com.renvolin.admin.ListAttribute;
import com.renvolin.admin.OptionItem;
import com.renvolin.admin.ViewContext;
import com.renvolin.mip.AppServerTarget;
import com.renvolin.mip.OperationMessage;
import com.renvolin.mip.ResourceOperationsFactory;
import com.renvolin.mip.ResourceOperationsIF;
import com.renvolin.uiprovider.BaseControlHandler;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.RequiredFieldHandler;
import com.renvolin.util.Log;
import com.renvolin.xmlbinding.xsd.ResourceDefinitionType;
import com.renvolin.xmlbinding.xsd.ResourceType;

import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class DeployResourcePlugin extends AbstractConfigPlugin {

	private static final String LOG_TAG = "DeployResourcePlugin";

	public static final String MESSAGE_LABEL = "messageLabel";
    
	private ResourceType _resource;
    private ResourceDefinitionType _resourceDef;
    /**
     * Count of deployments in progress across all instances, guarded by the class lock; it stays
     * at 0 or 1 because okToDeploy only increments from 0 and deployCompleted only runs in a
     * thread started after that increment.
     */
    private static int numDeployOperations = 0;
    private String _command;
    private String _targets;
    private List _serverList;
    private List _selectedServerList;
	private boolean _managedServers = true;
	/**
	 * Static, so every plugin instance and every deploy thread read and write the same progress
	 * text; any form shows the latest deployment's state.
	 */
	private static OperationMessage _opMsg = new OperationMessage("DeployOperation");
	private static long _elapsedTime;

    /**
     * After the inherited setup, resolves the resource named by the resourceName parameter and
     * then that resource's definition.
     */
    protected void initConfigData() {
        super.initConfigData();
        String resourceName = (String) getParameters().get("resourceName");
        _resource = findResource(resourceName);
        _resourceDef = findResourceDefinition(_resource.getResourceDefinition());
    }
  
    public ResourceType getResource() {
    	return _resource;
    }
    
	public void setResource(ResourceType resource) {
		_resource = resource;
	}

	public ResourceDefinitionType getResourceDefinition() {
		return _resourceDef;
	}

	public void setResourceDefinition(ResourceDefinitionType resourceDef) {
		_resourceDef = resourceDef;
	}

	/**
	 * Drops the configData parameter before returning to the EditResource screen.
	 */
	public ContentView backAction() {
		getParameters().remove("configData");
	    
		String viewName = "Configuration.EditResource";
		return createPreviousContentView(viewName);
	}

    public String getTargets() {
		return _targets;
	}

	public void setTargets(String targets) {
		_targets = targets;
	}

	/**
	 * Runs the same persist sequence as refreshAction before deploying; the deploy thread later
	 * reads _command and _selectedServerList, which CommandHandler and ServerListHandler set in
	 * their store methods.
	 */
	public ContentView continueAction() {
        
    	// Persist form attribute values
    	loadFormRoot();
        syncToSource();
        storeFormRoot();
        syncFromSource();
        
    	// _serverList is non-null once AvailableTargetsLabelHandler.setup has run, even if listing
    	// the servers failed.
    	if (_serverList != null) {
    		if (okToDeploy()) {
    			// The deploy runs on its own thread, so this action returns to the DeployResource
    			// screen at once and later refreshes show its progress.
    			Thread deployThread = new Thread("DeployThread:" + getResource().getName()) {
    				public void run() {
    					try {
    						ResourceOperationsIF roIF = ResourceOperationsFactory.getInstance().getResourceOperations(getResource());
    				        if (roIF != null) {
    				        	// Each selected server name becomes a server target; an empty
    				        	// selection gives an empty array.
    				        	AppServerTarget[] targets = new AppServerTarget[_selectedServerList.size()];
    				        	for (int i=0; i < _selectedServerList.size(); i++) {
    				        		targets[i] = new AppServerTarget((String)_selectedServerList.get(i), AppServerTarget.TARGET_SERVER, true, false);
    				        	}
    				        	
    							_opMsg.setDescription("CODE.DeployResourcePlugin.DeployResource");
    							_opMsg.setDescParams(new Object[] { getResource().getName() });
    							roIF.setOperationMessage(_opMsg);
    							
    							// Elapsed time in milliseconds; e.g. a start of 1000 and a finish
    							// of 4500 give 3500, which becomes the step parameter.
    							long startTime = System.currentTimeMillis();
				              	// A false result sets the failure step and clears the message, so the
				              	// labels do not keep showing an earlier success.
				              	if (roIF.deploy(_command, targets, _targets, _managedServers)) {
				              		long finishTime = System.currentTimeMillis();
				              		_elapsedTime = (finishTime - startTime);
				              		
		    						_opMsg.setStep("CODE.DeployResourcePlugin.DeploySuccessfully");
		    						_opMsg.setStepParams(new Object[] { new Long(_elapsedTime) });

		    						// Any other command keeps whatever message was already set.
		    						if (_command.equals("deploy") || _command.equals("enable")) {
		    							_opMsg.setMessage("CODE.DeployResourcePlugin.FinishedAgentDeploy");
		    						} else if (_command.equals("disable")) {
		    							_opMsg.setMessage("CODE.DeployResourcePlugin.FinishedAgentDisable");
		    						} 
				              	} else {
		    						_opMsg.setStep("CODE.DeployResourcePlugin.FailToDeploy");
		    						_opMsg.setStepParams(null);
		    						_opMsg.setMessage(null);
		    						_opMsg.setMessageParams(new Object[] { "" });
				              	}
    				        }	
    					} catch (Exception ex) {
    						// Any exception ends as FailToDeploy with a null message key, so
    						// getString shows the exception text held in the first message
    						// parameter.
    						Log.err.recordException(ex, LOG_TAG);
    						_opMsg.setStep("CODE.DeployResourcePlugin.FailToDeploy");
    						_opMsg.setMessage(null);
    						_opMsg.setMessageParams(new Object[] { ex.toString() });
    					} finally {
    						// Runs on every path out of run, including a null roIF, so the slot
    						// taken by okToDeploy is released.
    						deployCompleted();
    					}
    				}
    			};
    			deployThread.start();
    		} else {
    			// Another deployment holds the slot; only the shared step text changes and no
    			// thread starts.
    			_opMsg.setStep("CODE.DeployResourcePlugin.DeployAlreadyRunning");
    		}
    	}
    	
    	ViewContext viewContext = new ViewContext(getContentView().getViewContext());
    	return createContentView("Configuration.DeployResource", viewContext);
	}
	
	/**
	 * Persists the form values and redisplays the same view, so the label handlers re-render the
	 * shared progress message.
	 */
	public ContentView refreshAction() {
        loadFormRoot();
        syncToSource();
        storeFormRoot();
        syncFromSource();
        
		return getContentView();
	}
	
    /**
     * Skips the inherited validation when the "previous" action triggered the request.
     */
    protected void validateControls() {
        if (!"previous".equals(getContentView().getActionControl())) {
            super.validateControls();
        }
    }
    
    // Handlers
    public class CommandHandler extends BaseControlHandler {
    	
    	public void setup() {
    	}
    	
        public void store() {
        	DropDownAttribute commandField = (DropDownAttribute)getControl();
        	// Stored as text; the deploy thread compares it with "deploy", "enable" and "disable"
        	// to choose the success message.
        	_command = commandField.getValueObject().toString();
        }
    }

    /**
     * Turns a key and parameters into label text. Without params it returns the plain resource
     * string; with params but no key, the first param's own text, which is how raw exception text
     * is shown; otherwise the key's MessageFormat applied to the params. A missing result becomes
     * "", e.g. the null message with params {""} after a failed deploy yields an empty label.
     */
    private String getString(String key, Object[] params) {
    	String s = null;
    	if (params == null) {
    		s = getString(key);
    	} else if (key == null) {
    		s = params[0].toString();
    	} else {
	    	MessageFormat format = getMessageFormat(key);
	    	if (format != null) {
	    		s = format.format(params);
	    	}
    	}
    	
    	return (s != null) ? s : "";
    }
    
    public class ServerListHandler  extends RequiredFieldHandler {
    	public void setup() {
            ListAttribute listControl = (ListAttribute) getControl();
         	listControl.setOptions(_serverList);
    	}

        /**
         * Normalizes the selection to a list: a multi-select List is copied, a single value is
         * wrapped, and null gives an empty list, so after store runs the deploy thread gets a list
         * rather than null.
         */
        public void store() {
        	List serverList = new ArrayList();        	
        	Attribute control = getControl();
            Object value = control.getValueObject();
            if (value != null) {
                if (value instanceof List) {
                	serverList.addAll((List)value);
                } else {
                    serverList.add(value);
                }
            }	
            _selectedServerList = serverList;
        }
    }
    
    public class TargetsHandler extends BaseControlHandler {
    }
    
    public class AvailableTargetsLabelHandler extends BaseControlHandler {
    	
        /**
         * Asks the resource's operations for its application servers and rebuilds _serverList from
         * their names. The list is reset first, so a failure leaves it empty but non-null. On
         * failure the label shows an HTML message with the exception text, plus a further hint
         * when the error is a RemoteException.
         */
        public void setup() {
        	LabelAttribute messageControl = (LabelAttribute) getControl();

        	_serverList = new ArrayList();
        	        	
        	try {
		        ResourceOperationsIF roIF = ResourceOperationsFactory.getInstance().getResourceOperations(DeployResourcePlugin.this.getResource());
		        if (roIF != null) {
		        	AppServerTarget[] servers = roIF.getAppServers();
		        	if (servers != null) {
			        	for (int i=0; i < servers.length; i++) {
			        		OptionItem item = new OptionItem(servers[i].getName());
			        		_serverList.add(item);
			        	}
		        	}
		        }	
        	} catch (Exception e) {
        		Log.err.recordException(e, LOG_TAG);
    			StringBuffer buf = new StringBuffer("<html><p>");
    			buf.append(BaseFormPlugin.getString("CODE.DeployResourcePlugin.FailToGetAvailableServers"));
    			buf.append("</p><p>");
    			if (e.toString() != null) {
    				buf.append("<br>");
	    			buf.append(e.toString());
    			}
    			if (e instanceof RemoteException) {
        			buf.append("<br><br><b>");
        			buf.append(BaseFormPlugin.getString("CODE.DeployResourcePlugin.DeployHttpDeployer"));
        			buf.append("</b>");
        		}
    			buf.append("</p></html>");
    			messageControl.setLabel(buf.toString());
        	}
        }
    }
    
    public class MessageLabelHandler extends BaseControlHandler {
    	
        public void setup() {
        	LabelAttribute messageControl = (LabelAttribute) getControl();   
		   	// Reads the shared message at every setup, so the label reflects the deploy thread's
		   	// latest update.
		   	messageControl.setLabel(DeployResourcePlugin.this.getString(_opMsg.getMessage(), _opMsg.getMessageParams()));
        }
    }    
    
    public class StepLabelHandler extends BaseControlHandler {
    	
        public void setup() {
        	LabelAttribute stepControl = (LabelAttribute) getControl();  
		   	stepControl.setLabel(DeployResourcePlugin.this.getString(_opMsg.getStep(), _opMsg.getStepParams()));
        }
    }    
    
    public class DescriptionLabelHandler extends BaseControlHandler {
    	
        public void setup() {
        	LabelAttribute descControl = (LabelAttribute) getControl();   
		   	descControl.setLabel(DeployResourcePlugin.this.getString(_opMsg.getDescription(), _opMsg.getDescParams()));
        }
    }   
	
	public class ManagedServersCheckboxHandler extends BaseControlHandler {

		/**
		 * Pushes the flag into the checkbox; it is true until setup reads a different value back
		 * from the control.
		 */
		public void init() {
			CheckboxAttribute managedServerControl = (CheckboxAttribute) getControl();
			managedServerControl.setValue(_managedServers);
		}
		
		public void setup() {
			CheckboxAttribute managedServerControl = (CheckboxAttribute) getControl();
			// Reads the checkbox back into _managedServers, which the deploy thread passes to
			// deploy.
			_managedServers = managedServerControl.getValue();
		}
	}
    
    /**
     * The class-level lock makes the check and increment atomic, so two concurrent continueAction
     * calls cannot both start a deployment.
     */
    private synchronized static boolean okToDeploy() {
    	if (numDeployOperations > 0) {
    		return false;
    	}
    	numDeployOperations++;
    	return true;
    }
    
    private synchronized static void deployCompleted() {
    	numDeployOperations--;
    }
}
