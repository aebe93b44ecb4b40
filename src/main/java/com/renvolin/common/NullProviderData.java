package com.renvolin.common;

/**
 * 
 * Wrapper layer / container shared between agent and server.
 * 
 */
public class NullProviderData extends ProviderData
{
	private static final String LOG_TAG = "NullProviderData";

	
	public NullProviderData()
	{
		super(PD_NULL);
	}

	public String getName()
	{
		return LOG_TAG;
	}

}
