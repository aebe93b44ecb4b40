/*
 * Creates a managed entity through the Repository from an abstract type, an id map and a meta
 * source. It also holds a property helper for that abstract type, seeded with a "Name" property
 * taken from the id map's displayNameID.
 */
package com.renvolin.model;

import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.MetaSourceIF;
import com.renvolin.model.meta.Repository;

import java.util.Map;

public class SimpleModelValueObject implements ModelValueObject
{


    private ValueObjectPropertyHelper _valueObjectPropertyHelper;

    private ManagedEntity _managedEntity;

    public SimpleModelValueObject
	(String abstractType, Map idMap, MetaSourceIF metaSource) 
    {

	_managedEntity = Repository.getInstance().createManagedEntity
	    (idMap, abstractType, metaSource);


	// If the id map has no displayNameID, the Name property is set to null.
	String displayName = 
	    (String)idMap.get("displayNameID");

	_valueObjectPropertyHelper = new ValueObjectPropertyHelper(abstractType);

	_valueObjectPropertyHelper.addProperty("Name", displayName);

    }

    public Object getProperty(String propertyName) {

	return _valueObjectPropertyHelper.getProperty(propertyName);
    
    }


    public ManagedEntity getManagedEntity() {

	return _managedEntity;

    }

    public void setManagedEntity(ManagedEntity managedEntity) {

	// Only the entity is replaced; the helper keeps the Name taken from the id map at
	// construction.
	_managedEntity = managedEntity;

    }


    public void addProperty(String name, Object value) {
       _valueObjectPropertyHelper.addProperty(name, value);

    }


    public ValueObjectPropertyHelper getValueObjectPropertyHelper()
    {
	return _valueObjectPropertyHelper;
    }

    
}
