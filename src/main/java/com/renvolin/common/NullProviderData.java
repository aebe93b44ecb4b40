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
		// Passes 1 to the ProviderData constructor.
		super(1);
	}

	public String getName()
	{
		return LOG_TAG;
	}

}
