/*
 * Lifecycle contract for a MIP: initialise and shut down, start and stop its service, and report
 * capabilities as a map.
 */
package com.renvolin.mip;

import java.util.Map;

public interface MIPManagementIF {
	public void init();
	public void shutdown();
	public Map getCapabilities();
	public void startService();
	public void stopService();
}
