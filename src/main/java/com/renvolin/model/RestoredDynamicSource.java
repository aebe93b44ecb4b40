/*
 * A MetaSourceIF whose source id and type are both the given name, with a fixed source name and
 * the lifecycle semantic "Dynamic".
 */
package com.renvolin.model;

import com.renvolin.model.meta.MetaSourceIF;

public class RestoredDynamicSource implements MetaSourceIF
{
    
    private String _name;

    public RestoredDynamicSource(String name)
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
	return "MIP";
    }

    public final String getLifecycleSemantic() {
	return "Dynamic";
    }

}
