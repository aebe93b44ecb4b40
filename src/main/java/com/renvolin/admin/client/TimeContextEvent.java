/*
 * Event that carries a TimeContext window from its source to listeners; the context can be
 * replaced after the event is created.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.TimeContext;

import java.util.EventObject;

public class TimeContextEvent extends EventObject {
	protected TimeContext timeContext;

	public TimeContextEvent(Object source, TimeContext newTimeContext) {
		super(source);
		timeContext = newTimeContext;
	}
	
	public TimeContext getTimeContext() { return timeContext; }
	public void setTimeContext(TimeContext timeContext) { this.timeContext = timeContext; }
}
