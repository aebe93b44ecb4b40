/*
 * Entry points into a model: MIP events, manager events, and client service requests, which may
 * throw ServiceExecutionException.
 */
package com.renvolin.model;

import com.renvolin.service.ServiceData;
import com.renvolin.service.ServiceExecutionException;

public interface ModelServiceIF {

	public void postMIPEvent(ModelManagedEntityEvent mipEvent);

	public void postMMEvent(MMEvent event);

	public void executeClientService(ServiceData serviceData) throws ServiceExecutionException;

}
