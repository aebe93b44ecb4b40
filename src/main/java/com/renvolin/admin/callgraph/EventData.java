/*
 * Serializable record of one event in a transaction, with public fields set through the full
 * constructor or directly after the no-argument one.
 */
package com.renvolin.admin.callgraph;

import java.io.Serializable;
import java.util.Date;

public class EventData 	implements Serializable {
	public int transactionID;
	public int eventID;
	public int parentEventID;
	public String eventDisplayName;
	public String processName;
	public String type;
	public String domain;
	public String host;
	public String process;
	public String agent;
	public Date timestamp;
	/**
	 * Shown in EventTableModel's Duration column, boxed as a Long.
	 */
	public long durmationMillis;
	public String category;		
	public String otherInfo;

	/**
	 * Leaves every object field null and every numeric field zero.
	 */
	public EventData() {
	}
	
	public EventData(int transactionID, int eventID,
			int parentEventID, String eventDisplayName, String processName,
			String type, String domain, String host, String process,
			String agent, Date timestamp, long durmationMillis,
			String category, String otherInfo) {
		this.transactionID = transactionID;
		this.eventID = eventID;
		this.parentEventID = parentEventID;
		this.eventDisplayName = eventDisplayName;
		this.processName = processName;
		this.type = type;
		this.domain = domain;
		this.host = host;
		this.process = process;
		this.agent = agent;
		this.timestamp = timestamp;
		this.durmationMillis = durmationMillis;
		this.category = category;
		this.otherInfo = otherInfo;
	}

}
