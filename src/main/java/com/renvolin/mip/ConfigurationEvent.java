/*
 * Reports that a managed entity was discovered, added or removed, using one of three status codes.
 * The entity is passed to the MIPEvent base as the event subject. toString renders the source, the
 * subject and the status as text.
 */
package com.renvolin.mip;

import com.renvolin.model.meta.ManagedEntity;

public class ConfigurationEvent extends MIPEvent {

	public static final int STATUS_DISCOVERED = 1;
	public static final int STATUS_ADDED = 2;
	public static final int STATUS_REMOVED = 3;
	
	private int _status;
	
	public ConfigurationEvent(
        MIP source,
        ManagedEntity subject,
        int status) {
            super(source,subject);
            _status = status;
	}	
	
	/**
	 * Any status other than 1, 2 or 3 falls through to the fallback text.
	 */
	private String statusToString() {
		if(_status == STATUS_DISCOVERED)
			return "Discovered";
		if(_status == STATUS_ADDED)
			return "Added";
		if(_status == STATUS_REMOVED)
			return "Removed";
		return "Uknown!!!";
	}	
	
	public String toString() {
		StringBuffer sb = new StringBuffer("ConfigurationEvent: ");
		sb.append("source: ").append(getSource());
		sb.append(" subject: ").append(getSubject());
		sb.append(" status: ").append(statusToString());
		return sb.toString();
	}
	
	public int getStatus() {
		return _status;
	}	
	
	/**
	 * The constructor only accepts a ManagedEntity as the subject, which this cast relies on.
	 */
	public ManagedEntity getSubjectManagedEntity() {
		return (ManagedEntity) getSubject();
	}	
	
	
}
