/*
 * A MetaSourceIF that returns the given name as its source id, type and name, with the lifecycle
 * semantic "Synthetic".
 */
package com.renvolin.model;

import com.renvolin.model.meta.MetaSourceIF;

public class RestoredSyntheticSource implements MetaSourceIF
{
    
    private String _name;

    public RestoredSyntheticSource(String name)
    {
	_name = name;
    }

    public final String getSourceID() {
	return _name;
    }

    public final String getSourceType() {
	return _name;
    }

    public final String getSourceName() {
	return _name;
    }

    public final String getLifecycleSemantic() {
	return "Synthetic";
    }

}
