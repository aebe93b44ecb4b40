/*
 * Tracks JDBC connection pool configurations and derives one RDBMS.Instance entity per distinct
 * database URL from their availability events. processEntityEvent keeps two maps in step: each
 * pool entity's URL, and per URL a shared wrapper counting its live pools. The first pool up on a
 * URL creates and posts the instance; the last pool down posts its departure. Other entity types
 * and other event names are ignored.
 */
package com.renvolin.model.service;

import com.renvolin.model.ManagedEntityWrapper;
import com.renvolin.model.ModelManagedEntityEvent;
import com.renvolin.model.ModelManagedEntityWrapper;
import com.renvolin.model.SimpleModelValueObject;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.util.Log;

import java.util.HashMap;
import java.util.Map;

public class RDBMSServiceModelManager extends ServiceModelManager
{

	private static final String LOG_TAG = "RDBMSServiceModelManager";  
	 
	// RDBMS instance wrapper shared by all connection pools using the same URL, with a usage count
	private static class WrapperReference
	{
		private ModelManagedEntityWrapper _wrapper;
		private int _refCount;
		WrapperReference(ModelManagedEntityWrapper wrapper)
		{
			_wrapper = wrapper;
		}
		
		ModelManagedEntityWrapper getWrapper()
		{
			return _wrapper;
		}
		int incRefCount()
		{
			return ++_refCount;
		}
		int decRefCount()
		{
			return --_refCount;
		}
		int getRefCount()
		{
			return _refCount;
		}
		
	}
	
	/**
	 * Pool entity to the URL it reported at Up; Down reads the URL from here rather than from the
	 * entity, so it matches what was counted.
	 */
	private Map _dbUrlBySubjectEntityMap = new HashMap();
	/**
	 * URL to WrapperReference; an entry exists only while at least one registered pool uses that
	 * URL.
	 */
	private Map _rdbmsEntityWrappersByUrlMap = new HashMap();
	
	public RDBMSServiceModelManager(String name, String type, InfrastructureModel containingModel)
	{
		super(name, type, containingModel);
	}

	/**
	 * Example with pools A and B on URL U: Up A creates the instance, posts Up, count 1; Up B
	 * reuses it, count 2; Down A leaves count 1 with no event; Down B reaches 0, posts Down and
	 * removes U.
	 */
	public void processEntityEvent(ModelManagedEntityEvent event, ManagedEntityWrapper subjectEntityWrapper)
	{
		String entityEventName = event.getEventName();
		ManagedEntity subjectEntity = subjectEntityWrapper.getManagedEntity();
		String abstractType = subjectEntity.getType().getName();
		// Used only when a new instance is built, so an instance carries the ID of the first pool
		// seen on its URL.
		String infrastructureID = subjectEntity.getIDProperty("infrastructureID");
		
		if (abstractType.equals("J2EE.JDBC.ConnectionPoolConfig"))
		{
			if (entityEventName.equals("Event.Availability.Up"))
			{
				String dbUrl = (String)subjectEntityWrapper.getProperty(
					subjectEntity, "J2EE.JDBC.ConnectionPoolConfig.URL");
				if (dbUrl != null)
				{
					// Check if subject entity is already registered
					if (!_dbUrlBySubjectEntityMap.containsKey(subjectEntity))
					{
						// A repeated Up for an already registered pool skips this whole block, so
						// it cannot raise the count twice.
						_dbUrlBySubjectEntityMap.put(subjectEntity, dbUrl);
						
						// Check if url has been registered
						WrapperReference wrapperReference = (WrapperReference)_rdbmsEntityWrappersByUrlMap.get(dbUrl);
						if (wrapperReference == null)
						{
							Log.info.msg(LOG_TAG, "Added RDBMS.Instance for url: " + dbUrl);
							
							// Create new RDBMS Instance
			            	Map idMap = new HashMap();
			            	idMap.put("infrastructureID", infrastructureID);
							// The URL serves as RDBMS ID, element ID and display name, giving one
							// instance per URL.
							idMap.put("rdbmsID", dbUrl);
							idMap.put("elementID", dbUrl);
							idMap.put("displayNameID", dbUrl);
							
			            	String targetAbstractType = "RDBMS.Instance";
			            	SimpleModelValueObject svmo = new SimpleModelValueObject(targetAbstractType, idMap, getContainingModel());
			            	ModelManagedEntityWrapper wrapper = new ModelManagedEntityWrapper(svmo.getManagedEntity(), 
			            		svmo.getValueObjectPropertyHelper());
			
							getContainingModel().postModelManagedEntityEvent("Event.Availability.Up", wrapper);
							wrapperReference = new WrapperReference(wrapper);
							_rdbmsEntityWrappersByUrlMap.put(dbUrl, wrapperReference);
						}
						// Runs for new and existing references alike; a fresh reference starts at
						// zero, so its first pool brings it to one.
						wrapperReference.incRefCount();
					}
				}
				else
				{
					// A pool with no URL is neither recorded nor counted, so its later Down only
					// logs an error.
					Log.err.msg(LOG_TAG, "Unable to retrieve URL from entity: " + subjectEntity.getPropertyMap());
				}
			}
			else if (entityEventName.equals("Event.Availability.Down"))
			{
				String dbUrl = (String)_dbUrlBySubjectEntityMap.get(subjectEntity);
				if (dbUrl != null)
				{
					// Removed before the count check, so a second Down for the same pool finds no
					// URL and cannot decrement twice.
					_dbUrlBySubjectEntityMap.remove(subjectEntity);
					WrapperReference wrapperReference = (WrapperReference)_rdbmsEntityWrappersByUrlMap.get(dbUrl);
					if (wrapperReference != null)
					{
						ModelManagedEntityWrapper wrapper = wrapperReference.getWrapper();
						
						// Down is posted and the wrapper dropped only when the last pool on the
						// URL departs, so the next Up on that URL builds a fresh instance.
						if (wrapperReference.decRefCount() == 0)
						{
							getContainingModel().postModelManagedEntityEvent("Event.Availability.Down", wrapper);
							_rdbmsEntityWrappersByUrlMap.remove(dbUrl);
						}
					}
					else
					{
						Log.err.msg(LOG_TAG, "No refernce wrapper available for URL: " + dbUrl); 
					}
				}
				else
				{
					Log.err.msg(LOG_TAG, "No URL registered for entity: " + subjectEntity.getPropertyMap());
				}
			}
	   }
   }

	public Object getProperty(String propertyName)
	{
		if(propertyName.equals("J2EE.DeploymentDescription.Name"))
        	return getName();
        else
        	return null;
	}
	
}
