package com.renvolin.model;

import com.renvolin.model.graph.GraphVertex;
import com.renvolin.model.meta.ManagedEntity;

/**
 * ManagedEntityWrapperGraphVertex is a container to hold on to a managed entity
 * wrapper for a period of time even after the entity wrapper is removed from the
 * repository. 
 */
public class ManagedEntityWrapperGraphVertex extends GraphVertex {
	
	private ManagedEntityWrapper _managedEntityWrapper;

	public ManagedEntityWrapperGraphVertex(ManagedEntityWrapper managedEntityWrapper) {
		// Vertex name is the entity signature and its type name is the entity type's name, so two
		// wrappers for one entity share a vertex name.
		super(managedEntityWrapper.getManagedEntity().getSignature(), 
			  managedEntityWrapper.getManagedEntity().getType().getName(), 
			  managedEntityWrapper.getManagedEntity());
		_managedEntityWrapper = managedEntityWrapper;
	}
	
	public ManagedEntityWrapper getManagedEntityWrapper() {
		return _managedEntityWrapper;
	}
	
	/**
	 * @see com.renvolin.model.graph.GraphVertex#getManagedEntity()
	 */
	public ManagedEntity getManagedEntity() {
		// Reads through the wrapper, so the vertex keeps the entity reachable after repository
		// removal.
		return _managedEntityWrapper.getManagedEntity();
	}
}
