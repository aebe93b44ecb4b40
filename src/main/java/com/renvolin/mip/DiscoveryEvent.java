/*
 * Marks the begin or end of a discovery pass with no subject entity, carrying the caller's name so
 * the log shows who triggered it.
 */
package com.renvolin.mip;

public class DiscoveryEvent extends MIPEvent {
	
	public static final int STATUS_BEGIN = 1;
	public static final int STATUS_END = 2;
	
	private int _status;
	private String _caller;
	
	public DiscoveryEvent(
        MIP source,
        int status,
        String caller) {
            super(source,null);
            _status = status;
            _caller = caller;
	}	

	public String toString() {
		StringBuffer sb = new StringBuffer("DiscoveryEvent: ");
		sb.append("source: ").append(getSource());
		// Any status other than BEGIN prints as END.
		sb.append(" status: ").append(_status == STATUS_BEGIN ? "BEGIN" : "END");
		sb.append(" from ").append(_caller);
		return sb.toString();
	}
	
	public int getStatus() {
		return _status;
	}	
}
