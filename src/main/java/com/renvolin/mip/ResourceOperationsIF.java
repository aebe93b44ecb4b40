/*
 * Contract for vendor-specific deployment operations created by ResourceOperationsFactory; a
 * cached instance receives each later ResourceType through updateResourceConfigParameters instead
 * of being rebuilt.
 */
package com.renvolin.mip;

import com.renvolin.xmlbinding.xsd.ResourceType;

public interface ResourceOperationsIF {
	
	public void updateResourceConfigParameters(ResourceType resourceType) throws Exception;
	
	public void setOperationMessage(OperationMessage message);
	
	public void establishProviderClientRuntime() throws Exception;

	public AppServerTarget[] getAppServers() throws Exception;
	
	public boolean testConnection() throws Exception;
	
	public boolean deploy(String name, AppServerTarget[] appServers, String earPath, boolean wantClean) throws Exception;
	
	/**
	 * Same as the other deploy, with explicit user and password credentials.
	 */
	public boolean deploy(String name, AppServerTarget[] appServers, String earPath, boolean wantClean, String user, String password) throws Exception;
}
