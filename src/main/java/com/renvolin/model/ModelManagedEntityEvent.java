/*
 * Carries one notification about a managed entity: a name, usually one of the constants below, the
 * entity and optionally its wrapper, and a start and end time. It can also hold extras such as an
 * event list and a property map. The entity-only constructors leave the wrapper null until
 * setManagedEntityWrapper is called, while the wrapper constructors read the entity from the
 * wrapper.
 */
package com.renvolin.model;

import com.renvolin.model.meta.ManagedEntity;

import java.util.List;
import java.util.Map;

public class ModelManagedEntityEvent {
	public static final String EVENT_MODELING_ANALYZED = "Event.Modeling.Analyzed";
	public static final String EVENT_MODELING_REFER = "Event.Modeling.Refer";
	
	public static final String EVENT_AVAILABILITY_STATUS_UP = "Event.Availability.Up";
	public static final String EVENT_AVAILABILITY_STATUS_DOWN = "Event.Availability.Down";
	public static final String EVENT_AVAILABILITY_STATUS_ACTIVATED = "Event.Availability.Activated";
	
	public static final String EVENT_CONTAINER = "Event.Container";
    public static final String EVENT_AVAILABILITY_REFRESH = "Event.Availability.Refresh";
	
	private String _eventName;
	private ManagedEntityWrapper _managedEntityWrapper;
	private ManagedEntity _managedEntity;
	
	/**
	 * Set and read only through setEventList and getEventList, and null until set.
	 */
	private List _eventList;
	
	private boolean _staticEvent;
	private long _startTime;
	private long _endTime;
	private Map _eventProperties;
	
	/**
	 * Both times default to 0 when they are not given.
	 */
	public ModelManagedEntityEvent(String eventName, ManagedEntity managedEntity) {
		this(eventName, managedEntity, 0, 0);
	}
	
	public ModelManagedEntityEvent(String eventName, ManagedEntity managedEntity, long startTime, long endTime) {
		_eventName = eventName;
		_managedEntity = managedEntity;	
		_startTime = startTime;
		_endTime = endTime;
	}
	
	public ModelManagedEntityEvent(String eventName, ManagedEntityWrapper managedEntityWrapper) {
		this(eventName, managedEntityWrapper, 0, 0);
	}
	
	public ModelManagedEntityEvent(String eventName, ManagedEntityWrapper managedEntityWrapper, long startTime, long endTime) {
		// managedEntityWrapper must be non-null, because the entity is read from it before the
		// field is assigned.
		this(eventName, managedEntityWrapper.getManagedEntity(), startTime, endTime);
		_managedEntityWrapper = managedEntityWrapper;	
	}
		
	public String getEventName() {
		return _eventName;
	}
	
	public ManagedEntityWrapper getManagedEntityWrapper() {
		return _managedEntityWrapper;
	}
	
	public ManagedEntity getManagedEntity() {
		return _managedEntity;
	}
	
	public void setManagedEntityWrapper(ManagedEntityWrapper managedEntityWrapper) {
		_managedEntityWrapper = managedEntityWrapper;
	}

	/**
	 * A one-way flag: nothing here clears it once it is set.
	 */
	public void setStaticEvent() {
		_staticEvent = true;
	}
	
	public boolean isStaticEvent() {
		return _staticEvent;
	}
	
	public void setEventList(List eventList) {
		_eventList = eventList;
	}
	
	public List getEventList() {
		return _eventList;
	}

	public long getEndTime() {
		return _endTime;
	}

	public long getStartTime() {
		return _startTime;
	}
	
	public Map getEventProperties() {
		return _eventProperties;
	}
	
	public void setEventProperties(Map props) {
		_eventProperties = props;
	}

}
