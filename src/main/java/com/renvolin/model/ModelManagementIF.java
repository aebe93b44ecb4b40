/*
 * Lifecycle calls: init, shutdown, service start and stop.
 */
package com.renvolin.model;

public interface ModelManagementIF {

	public void init();
	public void shutdown();
	public void startService();
	public void stopService();
}
