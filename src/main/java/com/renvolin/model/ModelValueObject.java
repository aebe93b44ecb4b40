/*
 * Read-only view of a named property and its managed entity.
 */
package com.renvolin.model;

import com.renvolin.model.meta.ManagedEntity;

public interface ModelValueObject {
	public Object getProperty(String name);
	public ManagedEntity getManagedEntity();
}
