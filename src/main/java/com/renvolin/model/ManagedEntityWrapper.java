package com.renvolin.model;

import com.renvolin.model.meta.ManagedEntity;

/**
 * This class stores a reference to a ManagedEntity in the Repository.
 */
public abstract class ManagedEntityWrapper {
	
	/**
	 * Reference to the repository entity; property values are resolved by the subclass.
	 */
	private ManagedEntity _managedEntity;

	public ManagedEntityWrapper(ManagedEntity managedEntity) {
		_managedEntity = managedEntity;
	}

	public ManagedEntity getManagedEntity() {
		return _managedEntity;
	}
	
	/**
	 * @return property value as an Object.
	 */
	public abstract Object getProperty(ManagedEntity managedEntity, String propertyName);
}
