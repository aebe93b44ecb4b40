/*
 * Abstract base for one flow model, which ties a name and type to an infrastructure model, a
 * schema, a directed graph and an index of FlowNode objects by model-object ID. The five-argument
 * constructor creates the model's own managed entity through the Repository singleton. It builds
 * that entity from the property map of the wrapper it receives, then records the new entity among
 * its contained managed entities. The two-argument constructor sets only name and type, so the
 * schema, containing model and entities stay null until setters fill them. Subclasses supply init
 * and shutdown.
 */
package com.renvolin.model;

import com.renvolin.model.infrastructure.EntityEventProcessor;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.FlowModelSchema;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.Repository;

import java.util.HashMap;
import java.util.Map;

public abstract class FlowModel
    implements EntityEventProcessor, ModelValueObject
{
    private String _name;
    private String _type;

	private InfrastructureModel _containingModel;
	private FlowModelSchema _flowModelSchema;

    private ManagedEntityWrapper _contextEntityWrapper;
    private ManagedEntity _managedEntity;
    private ManagedEntityWrapper _managedEntityWrapper;
    /**
     * Maps each ManagedEntity to its wrapper, so adding a wrapper for an entity already present
     * replaces the earlier wrapper.
     */
    private Map _containedManagedEntities = new HashMap();

    private FlowModelDirectedGraph _flowGraph;
    /**
     * Keyed by each node's model-object ID as read when the node is added; setNodeByIDMap swaps
     * the whole map.
     */
    private Map _nodeByIDMap = new HashMap();
    
    private boolean _unmarshalEquivalent;
    
    public FlowModel(
    	String            name, 
        String            type
    )
    {
        _name = name;
        _type = type;
    }
    
    public FlowModel(
    	String            name, 
        String            type,
        InfrastructureModel containingModel,
        FlowModelSchema   flowModelSchema,
        ManagedEntityWrapper fmWrapper
    )
    {
        _name = name;
        _type = type;
        
        _containingModel = containingModel;
        _flowModelSchema = flowModelSchema;

        // The received wrapper is kept as the context wrapper, and its entity must be non-null
        // because its property map seeds this model's identifiers.
        _contextEntityWrapper = fmWrapper;
        // Runs last because createThisManagedEntity passes _containingModel to the repository, so
        // that field must already be assigned.
        createThisManagedEntity(_contextEntityWrapper.getManagedEntity().getPropertyMap());
    }
    
    public abstract void init();
    public abstract void shutdown();

    public String getName()
    {
        return _name;
    }
    
    public String getType()
    {
        return _type;
    }

    public InfrastructureModel getContainingModel()
    {
        return _containingModel;
    }
    
    public void setContextEntityWrapper(
    		ManagedEntity me
    )
    {
    	// Replaces any wrapper given to the constructor with a new one around the given entity,
    	// built with a null second argument.
    	_contextEntityWrapper = new ModelManagedEntityWrapper(me, null);
    }
    
    public ManagedEntityWrapper getContextEntityWrapper()
    {
    	return _contextEntityWrapper;
    }
    
    public String getGraphDynamic()
    {
        // Throws NullPointerException if no schema has been set, which is the case after the
        // two-argument constructor until setFlowModelSchema is called.
        return _flowModelSchema.getDynamicGraph();
    }

    public void setFlowModelSchema(
    	FlowModelSchema fms
    )
    {
    	_flowModelSchema = fms;
    }
    
    public FlowModelSchema getFlowModelSchema()
    {
    	return _flowModelSchema;
    }
    
    public void setManagedEntity(
    	ManagedEntity me
    )
    {
    	_managedEntity = me;
        // Entity and wrapper are replaced together, but unlike createThisManagedEntity the new
        // wrapper is not added to the contained-entity map.
        _managedEntityWrapper = new ModelManagedEntityWrapper(_managedEntity, null);
    }
    
    public ManagedEntity getManagedEntity()
    {
    	return _managedEntity;
    }

    public ManagedEntityWrapper getManagedEntityWrapper()
    {
    	return _managedEntityWrapper;
    }

    public void setFlowGraph(
        FlowModelDirectedGraph fmDGraph
    )
    {
    	_flowGraph = fmDGraph;
    }

    public FlowModelDirectedGraph getFlowGraph()
    {
    	return _flowGraph;
    }

    public void addNode(
    	FlowNode fn
    )
    {
    	// A node whose ID is already present replaces the earlier node under that key.
    	_nodeByIDMap.put(fn.getModelObjectID(), fn);
    }
    
    public FlowNode getNodeByID(
    	String fnID
    )
    {
    	// Returns null when no node was added under that ID.
    	return (FlowNode)_nodeByIDMap.get(fnID);
    }
    
    public void setUnmarshalEquivalent(
    	boolean unmarshalEquivalent
    )
    {
    	_unmarshalEquivalent = unmarshalEquivalent;
    }
    
    public boolean isUnmarshalEquivalent()
    {
    	return _unmarshalEquivalent;
    }
    
    public void addContainedManagedEntity(
        ManagedEntityWrapper managedEntityWrapper
    )
    {
        this._containedManagedEntities.put(managedEntityWrapper.getManagedEntity(), managedEntityWrapper);
    }
    
    public void setContainedManagedEntities(
        Map containedManagedEntities
    )
    {
        // Merges the given entries into the existing map rather than replacing it; entries with an
        // equal key overwrite existing ones.
        this._containedManagedEntities.putAll(containedManagedEntities);
    }
    
    public Map getContainedManagedEntities()
    {
        // Returns the live map, so changes made by the caller show up in this model.
        return this._containedManagedEntities;
    }

    public void setNodeByIDMap(
            Map nodeByIDMap
    		)
    {
    	// Unlike setContainedManagedEntities this stores the caller's map itself and drops every
    	// node added so far; later addNode calls write into the caller's map.
    	this._nodeByIDMap = nodeByIDMap; 
    }

	protected void createThisManagedEntity(Map baseIDMap)
	{
        // Copies the base map so the caller's map is untouched. elementID and displayNameID both
        // take the model name and override any equal keys from the base, e.g. base {hostID=h1}
        // with name "orders" gives {hostID=h1, elementID=orders, displayNameID=orders}.
        Map idMap = new HashMap(baseIDMap);

        idMap.put("elementID", getName());
        idMap.put("displayNameID", getName());

        ManagedEntity newMe = Repository.getInstance().createManagedEntity(
				idMap, 
				getType(), 
				this._containingModel);

        this._managedEntity = newMe;
        this._managedEntityWrapper =
            new ModelManagedEntityWrapper(this._managedEntity, null);
        // Registers the model's own entity in the contained-entity map, keyed by that entity.
        this.addContainedManagedEntity(this._managedEntityWrapper);
	}
    
}
