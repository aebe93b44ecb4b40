/*
 * Abstract base for a MIP that serves as its own management and service interface and as a
 * metadata source. Its name, instance ID and config-derived identity are fixed at construction. At
 * the end of construction it registers a managed entity for itself in the Repository. Subclasses
 * supply the up and down entity sets, which getActiveManagedEntities turns into availability
 * events. Most other queries return shared empty collections or null.
 */
package com.renvolin.mip;

import com.renvolin.configuration.MIPConfig;
import com.renvolin.model.ManagedEntityWrapper;
import com.renvolin.model.ModelManagedEntityEvent;
import com.renvolin.model.ModelValueObject;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.MetaSourceIF;
import com.renvolin.model.meta.Metadata;
import com.renvolin.model.meta.Repository;
import com.renvolin.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class MIP implements MIPManagementIF, MIPServiceIF, MetaSourceIF, ModelValueObject { 

    private static final String LOG_TAG = "MIP";
    /**
     * These collections are shared by every instance and returned as-is, so callers must treat
     * what the stubs return as read-only.
     */
    private static final Set _emptySet = new HashSet();
    private static final List _emptyList = new ArrayList();

    private String _name;
    private String _instanceID;
    private MIPConfig _mipConfig;
    private MIPManagerMIPIF _mipManagerMIPIF;
    private String _infrastructureID;
    private String _resourceID;
    private String _resourceVersion;
    private ManagedEntity _managedEntity;

    /**
     * mipConfig must be non-null because it is dereferenced at once. The call at the end runs
     * before any subclass constructor body, so a subclass override of createThisManagedEntity or
     * of the id getters would see the subclass's own fields still unset.
     */
    public MIP(String name, String instanceID, MIPConfig mipConfig, MIPManagerMIPIF mipManagerMIPIF) {
	_name = name;
	_instanceID = instanceID;
	_mipConfig = mipConfig;
	_mipManagerMIPIF = mipManagerMIPIF;
	_infrastructureID = mipConfig.getInfrastructureName();
	_resourceID = mipConfig.getResourceName();
	_resourceVersion = mipConfig.getResourceVersion();
	// A null custom map means only the four default ids are used, with abstract type
	// "Renvolin.MIP".
	createThisManagedEntity(null, "Renvolin.MIP");
    }

    public String getName() {
	return _name;
    }

    public String getInstanceID() {
	return _instanceID;
    }

    public MIPManagementIF getMIPManagementIF() {
	return this;
    }

    public MIPServiceIF getMIPServiceIF() {
	return this;
    }

    public MIPManagerMIPIF getMipManagerMIPIF() {
	return _mipManagerMIPIF;
    }

    public MIPConfig getMIPConfig() {
        return _mipConfig;
    }

    public String getInfrastructureID() {
        return _infrastructureID;
    }

    public String getResourceID() {
        return _resourceID;
    }

    public String getResourceVersion() {
        return _resourceVersion;
    }

    public Metadata getSupportedMetadata() {
	return Repository.getInstance().getMIPMetadata(this);
    }

    protected abstract Set getUpManagedEntities(Metadata metadata);
    protected abstract Set getDownManagedEntities(Metadata metadata);

    /**
     * Final, so the ordering always holds: every Up event comes before every Down event. For
     * example, two up entities and one down give three events, with the Down one last. Neither
     * subclass set may be null, since both are iterated directly.
     */
    public final List getActiveManagedEntities(Metadata metadata) {
	List eventList = new LinkedList();

	Set upManagedEntities = getUpManagedEntities(metadata);
	Iterator iter = upManagedEntities.iterator();
	while (iter.hasNext()) {
	    ManagedEntity me = (ManagedEntity)iter.next();
	    eventList.add(new ModelManagedEntityEvent("Event.Availability.Up", me));
	}

	Set downManagedEntities = getDownManagedEntities(metadata);
	iter = downManagedEntities.iterator();
	while (iter.hasNext()) {
	    ManagedEntity me = (ManagedEntity)iter.next();
	    eventList.add(new ModelManagedEntityEvent("Event.Availability.Down", me));
	}
	return eventList;
    }

    // Stub: no configured entities.
    public Set getConfiguredManagedEntities(Metadata metadata) {
	return _emptySet;
    }

    // Stub: no metrics.
    public Set getMetrics(Metadata metadata) {
	return _emptySet;
    }

    public Object getProperty(ManagedEntity managedEntity, String propertyName) {
	return null;
    }

    public List getProperties(ManagedEntity managedEntity, List propertyList) {
	return _emptyList;
    }

    /**
     * Source identity maps to this instance: ID is the instance ID, type is the MIP name, and the
     * source name is always "MIP".
     */
    public final String getSourceID() {
	return _instanceID;
    }

    public final String getSourceType() {
	return _name;
    }

    public final String getSourceName() {
	return "MIP";
    }

    public String getLifecycleSemantic() {
	return "Dynamic";
    }

    public ManagedEntity getManagedEntity() {
	return _managedEntity;
    }

    public Object getProperty(String name) {
	return null;
    }

    /**
     * The default handler only logs a warning and drops the event; a subclass overrides this to
     * react.
     */
    public void processEntityEvent(ModelManagedEntityEvent event, ManagedEntityWrapper subjectEntityWrapper) {
	Log.warn.msg(LOG_TAG, "Unhandled event fired for MIP instance: " + getInstanceID());
    }

    /**
     * Default ids are put first and customIDMap is merged after them, so custom keys win. For
     * example, {"elementID":"x"} replaces the instance ID. The created entity is what
     * getManagedEntity returns.
     */
    protected void createThisManagedEntity(Map customIDMap, String abstractType) {
        Map idMap = new HashMap();
        idMap.put("infrastructureID", getInfrastructureID());
        idMap.put("resourceID", getResourceID());
        idMap.put("elementID", getInstanceID());
        idMap.put("displayNameID", getName());

        if (customIDMap != null) {
            idMap.putAll(customIDMap);
        }
	_managedEntity = Repository.getInstance().createManagedEntity(idMap, abstractType, this);
    }


}
