/*
 * Read-only accessors for a method of an Instrumentable: its names, class and app names,
 * ManagedEntity, and a map of indexed calls.
 */
package com.renvolin.java;

import com.renvolin.model.meta.ManagedEntity;

import java.util.Map;

public interface InstrumentableMethod {
	
	public Instrumentable getContainingInstrumentable();
	
	public String getMethodName();
	
	public String getFullyQualifiedMethodName();
	
	public String getClassName();
	
	public String getAppName();

    public ManagedEntity getManagedEntity();
    
	public Map getIndexedCalls();
	
}
