package com.renvolin.model;

/**
 * This is a value object containing MIP data
 */
public interface MIPValueObject {
	/**
	 * Read-only identity of the value object; the managed entity is the only settable part.
	 */
	public String getID();
	public String getType();
	public Object getManagedEntity();
	public void   setManagedEntity(Object managedEntity);
}
