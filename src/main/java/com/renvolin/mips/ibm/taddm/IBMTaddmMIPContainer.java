/*
 * Holds the admin URL, credentials and name for one container and opens OSMetricDeployerClient
 * connections from them, one per target IP address. It also tracks whether the EJB is installed;
 * that flag starts false and can only be set to true through setEJBInstalled. Container
 * availability is fixed at construction.
 */
package com.renvolin.mips.ibm.taddm;

import com.renvolin.ejb.OSMetricDeployer.OSMetricDeployerClient;
import com.renvolin.mips.os.OSMIPContainer;
import com.renvolin.util.Log;

import weblogic.management.runtime.ServerRuntimeMBean;

public class IBMTaddmMIPContainer implements OSMIPContainer {

	private static final String LOG_TAG = "OSMIPContainer";

	private String _adminUrl;
	private String _username;
	private String _password;
	private String _name;
	private ServerRuntimeMBean _serverRuntime;
	private boolean _ejbInstalled;
	private boolean _containerAvailable;

	IBMTaddmMIPContainer(String url, String username, String password, String name, boolean containerAvailable) {
		_adminUrl = url;
		_username = username;
		_password = password;
		_name = name;
		_containerAvailable = containerAvailable;
	}
	
	public OSMetricDeployerClient createOSDeployerClient(String ipAddress) {
		OSMetricDeployerClient client;
		try {
			client = new OSMetricDeployerClient(_adminUrl, _username, _password, ipAddress);
		}
		catch (Exception ex) {
			Log.err.msg(LOG_TAG, "OSDeployerClient Failed to connect to:" + _adminUrl);
			Log.recordException(ex, LOG_TAG);
			return null;
		}
		Log.info.msg(LOG_TAG, "OSDeployerClient Successfully Connected to:" + _adminUrl);
		return client;
	}

	public void setEJBInstalled() {_ejbInstalled = true;};
	
	public boolean isEJBInstalled(){return _ejbInstalled;};
	
	public boolean isContainerAvailable(){return _containerAvailable;};
	
	public String getUrl(){return _adminUrl;};
	public String getUsername(){return _username;};
	public String getPassword(){return _password;};
	public String getName(){return _name;};
}
