package com.renvolin.model;

/**
 * Interface used by ModelManager's lifecycle and operational state managers.
 */
public interface MMManagementIF {
	
	/**
	 * Lifecycle contract; MMController calls init, startService, then stopService and shutdown.
	 */
	void init();
	void shutdown();
	void startService();
	void stopService();
}
