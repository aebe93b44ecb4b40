/*
 * Holds a named relation from one or more source entities to a list of target entities.
 * createThisManagedEntity turns it into a managed entity of the relation type. The id map is the
 * base id map plus ids derived from the name. setManagedEntity then wraps the result with a
 * property helper seeded with Name, SourceEntity and TargetEntities. addProperty needs one of
 * those two calls first, because the helper is null until then.
 */
package com.renvolin.model;

import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.MetaSourceIF;
import com.renvolin.model.meta.Repository;
import com.renvolin.util.ClassRecorder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Relation
{
    /**
     * Starts with the constructor's source entity; setSourceEntity appends to it rather than
     * replacing.
     */
    private List _sourceEntity = new ArrayList();
    private List _targetEntities;
    private String _relationType;
    private String _name;

    private static final String LOG_TAG =
	"Relation";

    private static final String ABSTRACT_TYPE = "Relation";

    private String _componentType;

    private Map _baseIDMap;

    private MetaSourceIF _metaSourceIF;


    private ManagedEntity _managedEntity;
    private ManagedEntityWrapper _managedEntityWrapper;


    private ValueObjectPropertyHelper _valueObjectPropertyHelper;


    public Relation(String name, 
		    ManagedEntity sourceEntity, 
		    String relationType, 
		    List targetEntities,
		    Map baseIDMap,
		    MetaSourceIF metaSourceIF
		    ) 
    {
	_name = name;
	_baseIDMap = baseIDMap;
	_metaSourceIF = metaSourceIF;
	_sourceEntity.add(sourceEntity);
	_relationType = relationType;
	_targetEntities = targetEntities;

    }

    public String getName()
    {
	return _name;
    }

    public void setName(String name)
    {
	_name = name;
    }

    public ManagedEntity getManagedEntity() 
    {
	return _managedEntity;
    }

    public List getSourceEntity() 
    {
	return _sourceEntity;
    }

    public void setSourceEntity(ManagedEntity sourceEntity) 
    {
	_sourceEntity.add(sourceEntity);
    }

    public String getRelationType() 
    {
	return _relationType;
    }

    public void setRelationType(String relationType) 
    {
	_relationType = relationType;
    }

    public List getTargetEntities() 
    {
	return _targetEntities;
    }
    
    public void setTargetEntities(List targetEntities) 
    {
	// Appends to the list object given to the constructor instead of replacing it, so that
	// caller-owned list grows.
	_targetEntities.addAll(targetEntities);
    }

    public ManagedEntityWrapper getManagedEntityWrapper() 
    {
	return _managedEntityWrapper;
    }


    public void addProperty(String name, Object value) {
	_valueObjectPropertyHelper.addProperty(name, value);
    }


    public void setManagedEntity(ManagedEntity managedEntity) 
    {	

	// The helper is typed by the entity's entityTypeID property rather than by the relation type.
	String abstractType = 
	    managedEntity.getIDProperty("entityTypeID");

	_valueObjectPropertyHelper = new ValueObjectPropertyHelper(abstractType);

	_valueObjectPropertyHelper.addProperty("Name", getName());
	_valueObjectPropertyHelper.addProperty("SourceEntity", getSourceEntity());
	_valueObjectPropertyHelper.addProperty("TargetEntities", getTargetEntities());

	_managedEntity = managedEntity;
	
	_managedEntityWrapper = new ModelManagedEntityWrapper(_managedEntity, 
							      _valueObjectPropertyHelper);


    }


    public void createThisManagedEntity()
    {
	Map idMap = new HashMap(_baseIDMap);



	// The relation name serves as elementID, displayNameID and relationID alike.
	idMap.put("elementID", (Object)getName());	

	idMap.put("displayNameID", (Object)getName());

	idMap.put("relationID", (Object)getName());


	
	// Records the base entity's type as the source type. For example, a base map with entityTypeID
	// "X" gives sourceEntityTypeID "X".
	idMap.put("sourceEntityTypeID",
		  _baseIDMap.get("entityTypeID"));



	setManagedEntity(Repository.getInstance().createManagedEntity(idMap,
						getRelationType(), 
						"Relation", 
						_metaSourceIF));
	


	J2EEUtil.dumpIDMap(ABSTRACT_TYPE, 
			   _managedEntity.getPropertyMap());


	ClassRecorder.getInstance().recordClass
	    (getClass().getName(),
	     _managedEntity.getSignature());
   
    }
}
