/*
 * Carries an array of agent events as agent data of type AD_EVENT_DATA, with its text form built
 * once.
 */
package com.renvolin.common;

public class EventData extends AgentData
{
	private static final String LOG_TAG = "EventData";

	private final AgentEvent[] _eventData;

	private final String _toString;

	public EventData (AgentEvent[] eventData)
	{
		super (AD_EVENT_DATA);

		_eventData = eventData;

		// Built once from the length at construction, so a null array throws here, and later
		// toString calls just reuse it.
		_toString = super.toString () + ", rows: " + _eventData.length;
	}

	public String getName ()
	{
		return LOG_TAG;
	}

	public AgentEvent[] getEventData ()
	{
		return _eventData;
	}

	public String toString ()
	{
		return _toString;
	}

} // End class EventData.
