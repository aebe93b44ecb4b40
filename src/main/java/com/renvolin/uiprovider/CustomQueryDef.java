/*
 * Holds a custom query's metadata on top of what AbstractQueryDef keeps: the implementing class
 * name, a parameter map read by queries such as getMaxRows, and a list of static keys.
 */
package com.renvolin.uiprovider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <P>A class representing custom query's metadata.
 */
public class CustomQueryDef extends AbstractQueryDef {
	protected String _className;
	protected Map _parameters;
	private List _staticKeys;

	public CustomQueryDef(String name) {
		super(name);
	}

	/**
	 * @return Returns the parameters.
	 */
	public Map getParameters() {
		return _parameters;
	}

	/**
	 * @param parameters The parameters to set.
	 */
	public void setParameters(Map parameters) {
		// The map is stored as given, so later changes by the caller are seen here.
		_parameters = parameters;
	}
	
	@Override
	public Object clone() {
		// The parameter map and static key list are copied into new collections, so changing the
		// clone's collections leaves this one untouched. Their elements are still shared.
		CustomQueryDef clonedThis = (CustomQueryDef) super.clone();
		clonedThis._parameters = (_parameters == null ? null : new HashMap(_parameters));		
		clonedThis._staticKeys = (_staticKeys == null ? null : new ArrayList(_staticKeys));

		return clonedThis;	
	}

	public String getQueryClassName() {
		return this._className;
	}
	
	public void setQueryClassName(String className) {
		_className = className;
	}

	public void setStaticKeys(List keys) {
		_staticKeys = keys;
	}

	public List getStaticKeys() {
		return _staticKeys;
	}
}
