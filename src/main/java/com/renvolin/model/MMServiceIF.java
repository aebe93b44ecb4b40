package com.renvolin.model;

import com.renvolin.service.ServiceData;
import com.renvolin.service.ServiceExecutionException;

public interface MMServiceIF {

    /**
     * Called by a model when we need to broadcast changes in selected ManagedEntities.
     */
    void broadcastConfigurationChange();

	/**
	 * Runs the service named in serviceData; MMController routes requests here by infrastructure
	 * ID.
	 */
	void clientServiceDispatcher(ServiceData serviceData) throws ServiceExecutionException;
}
