/*
 * Wraps a map of configuration IDs as provider data of type PD_DEPLOY_CONFIG; the map is kept by
 * reference, not copied.
 */
package com.renvolin.common;

import java.util.Map;

/**
 * 
 * Wrapper layer / container shared between agent and server.
 * 
 */
public class DeployConfig extends ProviderData
{

	private static final String LOG_TAG = "DeployConfig";

	private final Map configIDs;
	
	public DeployConfig(Map configIDs)
	{
		super(PD_DEPLOY_CONFIG);
		this.configIDs = configIDs;

	}

	public String getName()
	{
		return LOG_TAG;
	}

	public Map getConfigIDs()
	{
		return configIDs;
	}

}
