/*
 * Routes model entity events to registered EntityEventProcessor instances. Processors are stored
 * under the event name, then under an entity type name, or under the event name again when an
 * action lists no entities. processEvent with a subject matches by the subject's type name;
 * processEvent without one matches the event-name key and passes a null subject. Each processor
 * runs with the thread's context class loader set to its own class's loader.
 */
package com.renvolin.model.infrastructure;

import com.renvolin.model.ManagedEntityWrapper;
import com.renvolin.model.ModelManagedEntityEvent;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.util.Debug;
import com.renvolin.xmlbinding.xsd.EntityActionType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EntityEventProcessorRepository {
    private static final String LOG_TAG = "EntityEventProcessorRepository";

    /***
     * keyed by event name and entity name
     */
    private Map _entityProcessorByEventMap = new HashMap();
    private String _owner;
    private String _logTag;

    public EntityEventProcessorRepository(String owner) {
        _owner = owner;
        // Owner "x" gives the tag "EntityEventProcessorRepository:x".
        _logTag = LOG_TAG + ":" + owner;
    }

    /**
     * Appends the processor once per listed entity name with no duplicate check, so loading the
     * same action twice runs that processor twice per event.
     */
    public void loadEntityActions(List entityActionList, EntityEventProcessor processor) {

        for (Iterator iterator = entityActionList.iterator(); iterator.hasNext();) {
            EntityActionType entityAction = (EntityActionType) iterator.next();

            String eventName = entityAction.getEvent();

            // The inner map for an event name is created on first use.
            Map entityProcessorByEntityMap = (Map) _entityProcessorByEventMap.get(eventName);
            if (entityProcessorByEntityMap == null) {
                entityProcessorByEntityMap = new HashMap();
                _entityProcessorByEventMap.put(eventName, entityProcessorByEntityMap);
            }

            // An action without an entity list can only be matched by the one-argument
            // processEvent.
            if (entityAction.getEntityList() != null) {
                for (Iterator entityNameIterator = entityAction.getEntityList().getEntity()
                        .iterator(); entityNameIterator.hasNext();) {
                    String entityName = (String) entityNameIterator.next();

                    List processorList = (List) entityProcessorByEntityMap.get(entityName);
                    if (processorList == null) {
                        processorList = new ArrayList();
                        entityProcessorByEntityMap.put(entityName, processorList);
                    }

                    processorList.add(processor);
                }
            }
            else {
                // no entity list: processors are keyed by the event name itself
                List processorList = (List) entityProcessorByEntityMap.get(eventName);
                if (processorList == null) {
                    processorList = new ArrayList();
                    entityProcessorByEntityMap.put(eventName, processorList);
                }

                processorList.add(processor);
            }
        }
    }

    /**
     * Uses the same nesting as loadEntityActions; passing the event name as entityName registers a
     * subject-less handler.
     */
    public void registerEntityAction(String eventName, String entityName,
            EntityEventProcessor processor) {
        Map entityProcessorByEntityMap = (Map) _entityProcessorByEventMap.get(eventName);
        if (entityProcessorByEntityMap == null) {
            entityProcessorByEntityMap = new HashMap();
            _entityProcessorByEventMap.put(eventName, entityProcessorByEntityMap);
        }

        List processorList = (List) entityProcessorByEntityMap.get(entityName);
        if (processorList == null) {
            processorList = new ArrayList();
            entityProcessorByEntityMap.put(entityName, processorList);
        }
        processorList.add(processor);
    }

    /**
     * Runs processors in registration order; an exception from one skips the rest of the list.
     */
    private void executeProcessorList(ModelManagedEntityEvent event, List processorList,
            ManagedEntityWrapper subjectEntityWrapper) {
        Thread currentThread = Thread.currentThread();
        ClassLoader callerLoader = currentThread.getContextClassLoader();
        event.getEventName();

        try {
            for (Iterator processorIterator = processorList.iterator(); processorIterator.hasNext();) {
                EntityEventProcessor entityEventProcessor = (EntityEventProcessor) processorIterator
                        .next();
                // Each processor resolves classes through the loader that defined its class.
                currentThread.setContextClassLoader(entityEventProcessor.getClass().getClassLoader());
                entityEventProcessor.processEntityEvent(event, subjectEntityWrapper);
            }
        }
        finally {
            // The caller's loader is put back even if a processor throws.
            currentThread.setContextClassLoader(callerLoader);
        }
    }

    /**
     * Does nothing when either the event name or the subject's type name has no processors.
     */
    public void processEvent(ModelManagedEntityEvent event,
            ManagedEntityWrapper subjectEntityWrapper) {
        ManagedEntity subjectEntity = subjectEntityWrapper.getManagedEntity();
        String eventName = event.getEventName();

        Map entityProcessorByEntityMap = (Map) _entityProcessorByEventMap.get(eventName);
        if (entityProcessorByEntityMap != null) {

            // Matches on the entity type name, not the display name, so every entity of a type
            // shares one list.
            String entityName = subjectEntity.getType().getName();
            List processorList = (List) entityProcessorByEntityMap.get(entityName);

            if (processorList != null) {
                Debug.info.msg(_logTag, "Executing event processor list for : " + entityName + ", "
                        + eventName + ", " + subjectEntity.getDisplayName());
                executeProcessorList(event, processorList, subjectEntityWrapper);
            }
        }
    }

    /**
     * Looks up the event name at both levels, so it reaches only actions registered without
     * entities; processors receive a null subject.
     */
    public void processEvent(ModelManagedEntityEvent event) {
        String eventName = event.getEventName();

        Map entityProcessorByEntityMap = (Map) _entityProcessorByEventMap.get(eventName);
        if (entityProcessorByEntityMap != null) {
            List processorList = (List) entityProcessorByEntityMap.get(eventName);

            if (processorList != null) {
                Debug.info.msg(_logTag, "Executing event processor list for event: " + eventName
                        + ", " + eventName);
                executeProcessorList(event, processorList, null);
            }
        }
    }
}
