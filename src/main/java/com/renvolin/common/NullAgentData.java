package com.renvolin.common;

public class NullAgentData extends AgentData
{
	private static final String LOG_TAG = "NullAgentData";

	public NullAgentData ()
	{
		// Passes 1 to the AgentData constructor.
		super (1);
	}

	public String getName ()
	{
		return (LOG_TAG);
	}

} // End class NullAgentData.
