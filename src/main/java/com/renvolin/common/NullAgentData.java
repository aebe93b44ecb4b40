/*
 * Agent data of type AD_NULL that carries no payload; getName returns a fixed tag.
 */
package com.renvolin.common;

public class NullAgentData extends AgentData
{
	private static final String LOG_TAG = "NullAgentData";

	public NullAgentData ()
	{
		super (AD_NULL);
	}

	public String getName ()
	{
		return (LOG_TAG);
	}

} // End class NullAgentData.
