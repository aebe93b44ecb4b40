/*
 * Callback interface told when a TimeContextData window changes.
 */
package com.renvolin.admin.client;

public interface TimeContextListener {
	public void timeContextChanged(TimeContextEvent evt);
}
