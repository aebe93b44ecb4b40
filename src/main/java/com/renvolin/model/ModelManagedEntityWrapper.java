/*
 * Pairs a managed entity with the display properties a model bean built for it, and answers
 * property lookups from that helper rather than from the entity. When schema checking is on, each
 * new wrapper asks the repository to check the entity's keys.
 */
package com.renvolin.model;

import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.Repository;
import com.renvolin.util.PropertyFile;

import java.util.Map;

public class ModelManagedEntityWrapper extends ManagedEntityWrapper {
	private ValueObjectPropertyHelper _valueObjectPropertyHelper;
	private static boolean _checkSchema;
	static {
		_checkSchema =
		    PropertyFile.getBoolean("Repository.CheckSchema", true);
	}

	public ModelManagedEntityWrapper(ManagedEntity managedEntity, ValueObjectPropertyHelper valueObjectPropertyHelper) {
		super(managedEntity);
		_valueObjectPropertyHelper = valueObjectPropertyHelper;
		if (_checkSchema) {
		    Repository.getInstance().checkEntityKeys(managedEntity);
		}
	}

	public Object getProperty(ManagedEntity managedEntity, String propertyName) {
		// With no helper, every lookup yields null instead of failing.
		if (_valueObjectPropertyHelper == null) {
			return null;
		}
		return _valueObjectPropertyHelper.getProperty(propertyName);
	}
	
	public Map getPropertyMap() {
		if (_valueObjectPropertyHelper == null) {
			return null;
		}
		return _valueObjectPropertyHelper.getPropertyMap();		
	}
	
	public Object getProperty(String propertyName) {
		if (_valueObjectPropertyHelper == null) {
			return null;
		}
		return _valueObjectPropertyHelper.getProperty(propertyName);
	}
	
	public ValueObjectPropertyHelper getValueObjectPropertyHelper() {
		return _valueObjectPropertyHelper;
	}
	
	public String toString() {
		// The key count comes from the entity's own property map, but the property count comes
		// from the helper's map.
		return getManagedEntity().getIDProperty("entityTypeID") + " :: "
			   + getManagedEntity().getIDProperty("elementID") + 
		       " has " + getManagedEntity().getPropertyMap().size() + " " +
		      "keys and " + getPropertyMap().size() +" properties." ;
	 
	}

}
