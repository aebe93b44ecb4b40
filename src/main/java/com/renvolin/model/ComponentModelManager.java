package com.renvolin.model;

import com.renvolin.configuration.Resource;
import com.renvolin.model.infrastructure.EntityEventProcessor;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.Repository;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.xmlbinding.xsd.ComponentModelManagerType;
import com.renvolin.xmlbinding.xsd.ComponentModelType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Abstract class to an implementation of a component model manager that monitors
 * resources and manages a set of component models.
 */
public abstract class ComponentModelManager implements EntityEventProcessor, ModelValueObject {
    private String    _name;
    private String    _type;
    private Resource  _resource;
    private String    _id;
    private ComponentModelManagerType _componentModelManagerMetadata;
    private InfrastructureModel _containingModel;

    // Storage for Component Models
    private Map _componentModels = new HashMap();
    private ManagedEntity           _managedEntity;
    private ManagedEntityWrapper    _managedEntityWrapper;
    // Only one Component Model per ComponentModelManager is supported
    private ComponentModelType _componentModelMetadata;
    private String                     _componentModelName;  // name of only CM that this CMM supports
    private String                     _componentModelFactory;
    private boolean _trace;


    protected boolean       _autoRefresh = false;
    protected final static int DEFAULT_AUTO_REFRESH_FREQ = 60;  // 60 minutes
    protected int           _autoRefreshFreq = DEFAULT_AUTO_REFRESH_FREQ;

    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.S");

    // EntityType independent property helper, initialized in createThisManagedEntity.
    protected ValueObjectPropertyHelper _valueObjectPropertyHelper;

    /** Create the object and initialize the member variables.  */
    public ComponentModelManager(String name, String type, Resource resource,
                                 ComponentModelManagerType componentModelManagerMetadata,
                                 InfrastructureModel containingModel) {
        _trace = PropertyFile.getBoolean("ComponentModelManager.Trace", false);
        _name = name;
        _type = type;
        _resource = resource;
        // Format of ComponentModelManager ID string is: "Name:Type:Resource"
        _id = _name + ':' + _type + ':' + resource.getName();
        _componentModelManagerMetadata = componentModelManagerMetadata;
        _containingModel = containingModel;

        if (_componentModelManagerMetadata != null) {
            List componentModels = _componentModelManagerMetadata.getComponentModels().getComponentModel();
            // Exactly one component model is accepted; an empty list and a list of two or more
            // both fail here, before any field below is set.
            if (componentModels.size() != 1) {
                throw new IllegalArgumentException("Component model list must be exactly 1.");
            }

            _componentModelMetadata = (ComponentModelType)componentModels.get(0);
            _componentModelName = _componentModelMetadata.getName();
            _componentModelFactory = _componentModelMetadata.getFactory();
            // Runs only when metadata is given, so a manager built with null metadata has no
            // managed entity, wrapper or property helper and its component model name and factory
            // stay null.
            createThisManagedEntity(_containingModel.getManagedEntity().getPropertyMap());
        }

    }


    //************************************
    // EntityEventProcessor implementation
    //************************************

    /** These are the new entities that the Component has detected */
    public int postManagedEntityEvent(String event, List entityList) {

        // Schema checks run only for "Event.Availability.Up"; down events are wrapped and posted
        // without touching the repository schema.
        if (event.equals("Event.Availability.Up")) {
            checkSchema(entityList);
        }

        // Store ManagedEntityEvent as values in the ModelManagedEntityEvent Container
        List eventList = new ArrayList();
        // All entity events are nested in one container event so the containing model receives a
        // single post per call instead of one per entity.
        ModelManagedEntityEvent containerEvent =
            new ModelManagedEntityEvent("Event.Container", this.getManagedEntityWrapper());
        Iterator itr = entityList.iterator();

        while (itr.hasNext()) {
            // Every element of entityList must be a ManagedEntityWrapper or this cast throws; an
            // empty list still posts a container with no events.
            eventList.add(new ModelManagedEntityEvent(event, (ManagedEntityWrapper)itr.next() ) );
        }

        containerEvent.setEventList(eventList);
        containerEvent.setStaticEvent();
        if (_trace) {
            Log.info.msg("ComponentModelManager", "EVENT_CONTAINER_FROM_ComponentModelManager:");
            itr = eventList.iterator();
            int j = 0;
            while (itr.hasNext()) {
                ModelManagedEntityEvent mmee = (ModelManagedEntityEvent) itr.next();
                ManagedEntity me = mmee.getManagedEntity();
                Log.info.msg("ComponentModelManager", "ENTITIY_FROM_ComponentModelManager" + j++ + ", " + 
                        (me != null ? me.toString() : "me=null"));
            }
        }

        // Perform a single post of the containerEvent
        getContainingModel().postManagedEntityEvent(containerEvent);

        // The count returned is the number of wrapped events, which always equals the size of
        // entityList.
        return eventList.size();
    }


    //******************************************
    // ComponentModelManager functional methods
    //******************************************

    /** Get the ID of the ComponentModelManager */
    public String getID() { return _id; }

    /** Get the name of the ComponentModelManager */
    public String getName() { return _name; }

    /** Get the type of the Component */
    public String getType() { return _type; }

    /** Get the resource that this Component represents */
    public Resource getResource() { return _resource; }

    /** Get the Metadata */
    public ComponentModelManagerType   getMetadata() { return _componentModelManagerMetadata; }

    /** Get the InfrastructureModel that this ComponentModelManager is in */
    public InfrastructureModel getContainingModel() { return _containingModel; }

    /** Get the metadata for the ComponentModel of this ComponentModelManager */
    public ComponentModelType getComponentModelMetadata() { return _componentModelMetadata; }


    public String getComponentModelName()   { return _componentModelName; }

    public String getComponentModelFactoryClass() { return _componentModelFactory; }

    /** Add a newly created ComponentModel to the list of ComponentModels managed by this CMM */
    protected void addComponentModel(ComponentModel componentModel) {
        // Models are keyed by name, so adding a second model with the same name replaces the
        // first.
        _componentModels.put(componentModel.getName(), componentModel);
    }


    protected void removeComponentModel(String name) {
        _componentModels.remove(name);
    }

    /**
     * Get the component models associated with this instance of the ComponentModelManager.
     * All component models are collected in one map keyed by name.
     */
    public Map getComponentModels() {
        // The live map is returned, so callers that change it change this manager's storage.
        return _componentModels;
    }

    /** Get the ComponentModel with the specified name in this ComponentModelManager belongs to */
    public ComponentModel getComponentModelByName(String name) {
        return (ComponentModel)_componentModels.get(name);
    }

    /**
     * Get the ManagedEntity that represents this ComponentModelManager.
     * The ComponentModelManager manages itself as a ManagedEntity.
     */
    public ManagedEntity getManagedEntity() { return _managedEntity; }

    /**
     * Get the ManagedEntityWrapper that represents this ComponentModelManager.
     * The ComponentModelManager manages itself as a ManagedEntity.
     */
    public ManagedEntityWrapper getManagedEntityWrapper() { return _managedEntityWrapper; }


    /**
     * Create a ManagedEntity instance for this ComponentModelManager
     */
    private void createThisManagedEntity(java.util.Map baseIDMap) {
        // Create a MegaID using the IDMap from the InfrastructureModel ManagedEntity
        Map idMap = new HashMap(baseIDMap);
        // The copied base map keeps the containing model's keys; these three keys overwrite any
        // entries of the same name from it.
        idMap.put("elementID", getName());
        idMap.put("displayNameID", getName());
        idMap.put("resourceID", getResource().getName());

        ManagedEntity newMe = Repository.getInstance().createManagedEntity(idMap, this.getType(), _containingModel);
        _managedEntity = newMe;

        // The property helper is created only here, so it stays null until the constructor reaches
        // createThisManagedEntity.
        _valueObjectPropertyHelper = new ValueObjectPropertyHelper(getType());
        _valueObjectPropertyHelper.addProperty("Name", getName());
        _managedEntityWrapper = new ModelManagedEntityWrapper(_managedEntity, _valueObjectPropertyHelper);
    }

    //********************************
    // Common utility methods
    //********************************

    /** Check if this ComponentModel is due to refresh */
    protected boolean isTimeToUpdate(ComponentModel componentModel,
                                     String LOG_TAG, String desc) {
        // A model that has never been updated is always due.
        if( null == componentModel.getLastUpdateTime() ){
            return true;
        }
        // The calendar is cloned before use so the current time read here is independent of any
        // shared instance.
        Date currentTime=((GregorianCalendar)GregorianCalendar.getInstance().clone()).getTime();
        // The last update time is cloned so adding the refresh interval does not move the model's
        // stored time.
        GregorianCalendar nextUpdate = ((GregorianCalendar)componentModel.getLastUpdateTime().clone());
        // With the default of 60 minutes, a model last updated at 10:00 is next due at 11:00.
        nextUpdate.add(GregorianCalendar.MINUTE, _autoRefreshFreq);
        if (_trace) {
            Log.info.msg(LOG_TAG, "Event.Availability.Refresh ComponentModel "
                    + componentModel.getName() + " lastUpdateTime=" + simpleDateFormat.format(componentModel.getLastUpdateTime().getTime())
                    + " currentTime=" + simpleDateFormat.format(currentTime) 
                    + " nextUpdate=" + simpleDateFormat.format(nextUpdate.getTime()));
        }
        // An update is due when the next update time is equal to or earlier than now; only a
        // strictly later time skips it.
        if( nextUpdate.getTime().after(currentTime)){
            if (_trace) {
                Log.info.msg(LOG_TAG, "Event.Availability.Refresh - " + desc
                        + " entities will not be updated. Next update time is after current time." 
                        + " ComponentModel " + componentModel.getName() + " lastUpdateTime=" + simpleDateFormat.format(componentModel.getLastUpdateTime().getTime())
                        + " currentTime=" + simpleDateFormat.format(currentTime) 
                        + " nextUpdate=" + simpleDateFormat.format(nextUpdate.getTime()));
            }
            return false;
        }else{
            return true;
        }
    }

    /** Update last update time after update action is finished */
    protected void updateNextUpdateTime(ComponentModel componentModel, String LOG_TAG) {
        // Update the last update time after update was finished.
        GregorianCalendar updateFinishTime=((GregorianCalendar)GregorianCalendar.getInstance().clone());
        // The time is taken after the update finishes, so the next interval counts from the end of
        // the work, not its start.
        componentModel.setLastUpdateTime(updateFinishTime);
        if (_trace) {
            Log.info.msg(LOG_TAG, "Event.Availability.RefreshFinished update at " + simpleDateFormat.format(updateFinishTime.getTime()));
        }
    }

    /**
      * Process newly discovered entities contained in componentModel
      */
     protected void processDiscoveredEntities(ComponentModel componentModel, String logTag, String desc){
        List upEntities = componentModel.getNewUpEntities();
        if (upEntities.size() > 0) {
            // Up entities are posted before down entities, so an entity listed in both ends the
            // pass reported as down.
            int eventCnt = postManagedEntityEvent("Event.Availability.Up", upEntities);
            // Each list is cleared only after its post returns; if posting throws, the entities
            // stay queued for the next pass.
            componentModel.clearNewUpEntities();
            Log.info.msg(logTag, "Posted UP entity count: " + eventCnt);
        }

        List downEntities = componentModel.getNewDownEntities();
        if (downEntities.size() > 0) {
            int eventCnt = postManagedEntityEvent("Event.Availability.Down", downEntities);
            componentModel.clearNewDownEntities();
            Log.info.msg(logTag, "Posted DOWN entity count: " + eventCnt);
        }

        // The update time is recorded even when no entities were up or down, which restarts the
        // refresh interval.
        updateNextUpdateTime(componentModel, logTag);
     }

    //********************************
    // Property access and utilities
    //********************************

    // Whether schemas of entities coming up are checked against the repository
    private static boolean _checkSchema = PropertyFile.getBoolean("Repository.CheckSchema", true);

    /** Check and insert missing schema keys & properties into ManagedEntityTable. */
    protected void checkSchema(List entityList) {
        // Check keys and modified properties against loaded schema
        if (_checkSchema) {
            // Every element must be a ModelManagedEntityWrapper, a narrower type than
            // postManagedEntityEvent casts to.
            for (int i = 0; i < entityList.size(); i++) {
                ModelManagedEntityWrapper managedEntityWrapper = (ModelManagedEntityWrapper) entityList.get(i);
                Repository.getInstance().checkProperties(managedEntityWrapper);
                Repository.getInstance().checkEntityKeys(managedEntityWrapper.getManagedEntity());
            }
        }
    }

}
