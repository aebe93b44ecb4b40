/*
 * Subtype of CallPathTimeDataItem that passes its time and path object straight through and adds
 * no state.
 */
package com.renvolin.admin.callgraph;

import java.util.Date;

public class FrequencyPathDataItem extends CallPathTimeDataItem {
		
	public FrequencyPathDataItem(Date time, CallPathObject cpo) {
		super(time,cpo);
	}
	
}
