/*
 * Callback that TimeContextData calls when views should reload data for its window.
 */
package com.renvolin.admin.client;

public interface TimeContextRefreshListener {
	public void refresh(TimeContextRefreshEvent evt);
}
