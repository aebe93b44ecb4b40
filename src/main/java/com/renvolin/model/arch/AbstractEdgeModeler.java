/*
 * Base for edge modelers, holding the ArchitectureModeler used for logging and the
 * ArchitectureModelRepository that receives new edges, both fixed at construction. All four log
 * helpers prefix the message with the runtime class name, so subclass output names the concrete
 * modeler. createEdge records caller and callee on the EdgeInfo before handing the edge to the
 * repository. The addContainerInfo methods copy topology and admin keys from an entity's
 * container, or from a fallback hint, onto a copy of the entity's properties.
 */
package com.renvolin.model.arch;

import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.Repository;
import com.renvolin.util.Util;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractEdgeModeler implements EdgeModeler {
    // ------------------------------------------------------------
    // Constants
    // ------------------------------------------------------------

    protected static final Repository REPO = Repository.getInstance();


    // ------------------------------------------------------------
    // Instance Variables
    // ------------------------------------------------------------

    private final ArchitectureModeler _modeler;
    private final ArchitectureModelRepository _repo;

    /**
     * Create an AbstractEdgeModeler.
     * 
     */
    public AbstractEdgeModeler(ArchitectureModeler modeler,
                               ArchitectureModelRepository repo) {

        _modeler = modeler;
        _repo = repo;
    }

    // ------------------------------------------------------------
    // Accessors
    // ------------------------------------------------------------

    protected ArchitectureModeler getModeler() {
        return _modeler;
    }

    protected ArchitectureModelRepository getRepo() {
        return _repo;
    }

    protected void log(boolean flag, String message) {
        // The flag is passed straight through to the modeler, which decides what it means.
        getModeler().logInfo(flag, getTag() + message);
    }
    protected void logDebug(boolean flag, String message) {
        getModeler().logDebug(flag, getTag() + message);
    }
    protected void logWarning(boolean flag, String message) {
        getModeler().logWarning(flag, getTag() + message);
    }
    protected void logError(boolean flag, String message) {
        getModeler().logError(flag, getTag() + message);
    }

    private String getTag() {
        // getClass yields the concrete subclass, so a message from AIAStaticEdgeModeler begins
        // "com.renvolin.model.arch.AIAStaticEdgeModeler::".
        return getClass().getName() + "::";
    }

    protected void createEdge(EdgeInfo edgeInfo, Map entryPoint, 
                              String edgeType, Map source, Map dest, Map attributes) {
        
        // log current edge
        log(false, "Creating edge " + source + " --" + edgeType + "--> " + dest
            + ", entryPoint = " + entryPoint);
        // stash the edge information
        edgeInfo.setCaller(source);
        edgeInfo.setCallee(dest);
        // add edge to graph
        getRepo().createEdge(entryPoint, edgeType, source, dest, attributes);
    }

    protected Map addContainerInfo(InfrastructureModel model, Map entity) {
        // With no hint, an entity whose container cannot be found is returned unchanged.
        return addContainerInfo(model, entity, null);
    }
    
    protected Map addContainerInfoFromContext(Map entity, Map context) {
        // Only keys listed by the repository's topology and admin keys are taken from the context.
        Map topoContext = Util.getSelectedProperties(context, REPO.getTopologyAndAdminKeys(),
                                                     Collections.EMPTY_SET);
        // Copying the entity leaves the caller's map untouched.
        Map entityWithContainerInfo = new HashMap(entity);
        log(false, "Added " + topoContext + " to " + entity);              
        // nodeID is forced to "n/a" before putAll, so it also overrides any nodeID the entity
        // itself carried; every other selected key likewise replaces the entity's own value.
        topoContext.put("nodeID", "n/a");
        entityWithContainerInfo.putAll(topoContext);
        return entityWithContainerInfo;
        
    }
    
    protected Map addContainerInfo(InfrastructureModel model, Map entity,
                                   Map hint) {
        // An entity that already carries adminHostID is returned as is, skipping the container
        // lookup.
        if (!entity.containsKey("adminHostID")) {
            List containers =
                model.getManagedEntityGraph().getContainersForEntity(entity);
            if (containers.size() > 0) {
                // Only exactly two containers draw a warning; with three or more, the first is
                // still used without one.
                if (containers.size() == 2) {
                    logWarning(false, "Got 2 containers for " + entity);
                }
                ManagedEntity container =
                    (ManagedEntity)containers.iterator().next();
                return addContainerInfoFromContext(entity, container.getPropertyMap());
            } else {
                // The hint is consulted only when the graph finds no container for the entity.
                if (hint != null) {
                    logWarning(false,"Cannot add container info for entity " + entity + ", using hint");
                    return addContainerInfoFromContext(entity,hint);
                } else {
                    logWarning(false,"Cannot add container info for entity " + entity + ", use original");
                    // Here and in the adminHostID case the same map instance passed in is
                    // returned, not a copy, so callers cannot assume a fresh map.
                    return entity;
                }
            }
        }        
        return entity;
    }
}
