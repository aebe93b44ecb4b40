package com.renvolin.model;

import com.renvolin.model.infrastructure.InfrastructureModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
   Maintains the state of containers on sets of physical resources. Resource name/container type/cluster pairs or 
   resource name/container type/container pairs. Used to handle cluster and container states in the face of 
   inconsistent and incomplete state over time.
 */
public class RepresentativeContainerState {

    private static final String LOG_TAG = "RepresentativeContainerState";

    
    private String _containerID;

    private String _representativeContainerID;

    private J2EEContainer _container;

    private List _pendingAppEntities = new ArrayList();

    private Map _containerWrappers = new HashMap();

    // The containing model is required for accessing model ManagedEntity properties by property name.
    private InfrastructureModel _containingModel;

    /**
     * The containing model must be set before addContainerEntity, which reads container properties
     * through it.
     */
    public RepresentativeContainerState(String containerID, String representativeContainerID, J2EEContainer container, ManagedEntityWrapper containerWrapper, InfrastructureModel containingModel) {
	_containerID = containerID;
	_representativeContainerID = representativeContainerID;
	_container = container;
	_containingModel = containingModel;

	addContainerEntity(containerWrapper);
    }

    /**
     * This form leaves the containing model null, so adding container entities to such a state
     * throws.
     */
    public RepresentativeContainerState(String representativeContainerID, ManagedEntityWrapper pendingAppEntity) {
	_representativeContainerID = representativeContainerID;
	_pendingAppEntities.add(pendingAppEntity);
    }

    public String getContainerID() {
	return _containerID;
    }

    public String getRepresentativeContainerID() {
	return _representativeContainerID;
    }

    public J2EEContainer getContainer() {
	return _container;
    }

    public void addPendingAppEntity(ManagedEntityWrapper wrapper) {
	_pendingAppEntities.add(wrapper);
    }
    
    public List getPendingAppEntities() {
	return _pendingAppEntities;
    }

    public void addContainerEntity(ManagedEntityWrapper wrapper) {
	// Keyed by managed entity, so re-adding the same entity replaces its wrapper.
	_containerWrappers.put(wrapper.getManagedEntity(), wrapper);
	J2EEContainer container = (J2EEContainer) _containingModel.getModelManager().getProperty(wrapper.getManagedEntity(), "J2EE.Container.Container");
	updateContainer(wrapper, container);
    }
    
    public Map getContainerEntities() {
	return _containerWrappers;
    }

    /** If no container is set yet and the given container is not null, take it as
	<code>_container</code> and take the entity's containerID (if any) as <code>_containerID</code>.
     */
    public void updateContainer(ManagedEntityWrapper containerEntity, J2EEContainer container) {
	// First non-null container wins; later ones do not replace it.
	if (container != null && _container == null) {
	    _container = container;
	    if (containerEntity.getManagedEntity().getIDProperty("containerID") != null) {
		_containerID = containerEntity.getManagedEntity().getIDProperty("containerID");
	    }
	}
    }

    /** Look up the container of each known container entity and update the state from it.
     */
    public void updateContainers() {
	Iterator iterator = _containerWrappers.values().iterator();
	while (iterator.hasNext()) {
	    ManagedEntityWrapper wrapper = (ManagedEntityWrapper) iterator.next();
	    J2EEContainer container = (J2EEContainer) _containingModel.getModelManager().getProperty(wrapper.getManagedEntity(), "J2EE.Container.Container");
	    updateContainer(wrapper, container);
	}
    }



    /** Forget a container. Delete the existing container and pick the next container in the set as the container of reference.
     */
    public void removeContainer(ManagedEntityWrapper wrapper) {
	ManagedEntityWrapper containerWrapper = (ManagedEntityWrapper) _containerWrappers.get(wrapper.getManagedEntity());
	if (containerWrapper != null) {
	    _containerWrappers.remove(containerWrapper.getManagedEntity());

	    String containerID = containerWrapper.getManagedEntity().getIDProperty("containerID");
	    // Only the entity that supplied the current containerID hands over to another remaining
	    // entity, picked in hash map order; the removed entity's containerID must not be null.
	    if (containerID.equals(_containerID) && _containerWrappers.size() > 0) {
		ManagedEntityWrapper nextContainer = (ManagedEntityWrapper) _containerWrappers.values().iterator().next();
		J2EEContainer container = (J2EEContainer) _containingModel.getModelManager().getProperty(nextContainer.getManagedEntity(), "J2EE.Container.Container");

		_container = container;
		_containerID = nextContainer.getManagedEntity().getIDProperty("containerID");

	    } else if (_containerWrappers.isEmpty()) {
		// When no entities remain, reset state.
		_container = null;
		_containerID = null;
	    }
	}
    }

    /** Create a unique representative container representing all containers of this type on this resource.
     * <p>
     * For a clustered container the <i>containerID</i> is constructed from <i>resourceID</i>_<i>containerTypeID</i>_<i>clusterID</i>.
     * For a non-clustered container the <i>containerID</i> is constructed from <i>resourceID</i>_<i>containerTypeID</i>_<i>containerID</i>.
     * @param idMap the {@link ManagedEntity} propertyMap of a clustered or non-clustered container
     */
    public static String createRepresentativeContainerName(Map idMap) {

	String resourceID      = (String) idMap.get("resourceID");

	String containerID     = (String) idMap.get("containerID");
	String containerTypeID = (String) idMap.get("containerTypeID");
	String clusterID       = (String) idMap.get("clusterID");
	String representativeContainerID = null;

	// Example: resource r1, type clustered, cluster c2 gives "r1_clustered_c2"; any other type
	// uses containerID. A null containerTypeID throws.
	if (containerTypeID.equals("clustered")) {
	    representativeContainerID = resourceID + '_' + containerTypeID + '_' + clusterID;
	} else {
	    representativeContainerID = resourceID + '_' + containerTypeID + '_' + containerID;
	}

	return representativeContainerID;
    }
}
