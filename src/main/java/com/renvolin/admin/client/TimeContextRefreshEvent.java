package com.renvolin.admin.client;

import com.renvolin.admin.TimeContext;

/*
 *<p>
 * A {@code TimeContextRefreshEvent} extend {@code TimeContextEvent}.  The reason to extend this class is mainly to
 * distinguish the type which registers for a {@code TimeContextListener} from those which listen to a {@code TimeContextRefreshListener}.
 *</p>
 *
 * @see TimeContextEvent
 * @see TimeContextData
 * @see TimeContextRefreshListener
 */
public class TimeContextRefreshEvent extends TimeContextEvent {

	/**
	 * Separate type so refresh and time-context listeners receive distinct events.
	 */
	public TimeContextRefreshEvent(Object source, TimeContext newTimeContext) {
		super(source, newTimeContext);
	}
}
