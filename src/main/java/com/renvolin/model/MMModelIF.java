package com.renvolin.model;

import com.renvolin.mip.MIP;
import com.renvolin.mip.OperationSpec;
import com.renvolin.model.infrastructure.EntityEventProcessor;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.Metadata;

import java.util.List;
import java.util.Set;

/**
 * Facade that fronts for the model manager repository.
 */
public interface MMModelIF {
	
	/**
	 * Operation type name used for measurement operations.
	 */
	final String OPERATION_TYPE_MEASUREMENT = "OperationType.Measurement";
	
	/**
	 * Returns the set of operations configured for the given milestone type.
	 */
	public Set getConfiguredOperations(String milestoneType);
	
	/**
	 * Returns a new Metadata object.
	 */
	public Metadata getMetadata();
	
	/**
	 * Returns the MIP for the given operation.
	 */
	public MIP getMIP(String operationName);
	
	/**
	 * Returns a list of managed entities that are active (enabled)
	 */
	public List getActiveManagedEntities(Metadata requestedMetadata);
	
	/**
	 * The Monitoring system is allowed to specify specific entities that we are interested in.
	 */
	public void registerManagedEntityInterest(Set setOfInterestedEntities);

	/**
	 * Returns the Configured Managed Entities.
	 * This set represents the Managed Entities that are configured to be monitored.
	 */
	public Set getConfiguredManagedEntities(Metadata requestedMetadata);
	
	/**
	 * @return Set of metric names as Strings
	 */
	public Set getMetrics(Metadata metricRequest);

	/**
	 * @return property value as an Object.
	 */
	public Object getProperty(ManagedEntity managedEntity, String propertyName);

	/**
	 * @return List of property values as Objects.
	 */
	public List getProperties(ManagedEntity managedEntity, List propertyNames);
	
	/**
	 * Assist Monitor Management to activate an MIP.
	 */
	public void activateOperationSpec(OperationSpec operationSpec);
	
	/**
	 * Assist Monitor Management to deactivate an MIP.
	 */
	public void deactivateOperationSpec(OperationSpec operationSpec);

	/**
	 * Returns the processor that handles the MIP side of managed entity state changes.
	 */
	public EntityEventProcessor getMIPEntityEventProcessor();

	/**
	 * Returns the list of MIP entity actions.
	 */
	public List getMIPEntityActionList();

}
