/*
 * Abstract node of a flow model with the same identity, schema, entity and vertex fields as
 * FlowModelObject, but every field can be reset through setters. The full constructor builds the
 * node's managed entity through the Repository singleton at once. The one-argument constructor
 * sets only the canonical name, so callers must fill type, ID, display name, flow model and schema
 * through setters and then either call createThisManagedEntity or supply an entity with
 * setManagedEntity. It implements FlowValueObject, which exposes its read methods and graph
 * vertex.
 */
package com.renvolin.model;

import com.renvolin.model.meta.FlowNodeSchema;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.Repository;

import java.util.HashMap;
import java.util.Map;

public abstract class FlowNode
    implements ModelValueObject, FlowValueObject
{
    private String _canonicalName;
    
    private String _type;
    private String _modelObjectID;
    private String _displayName;

    private FlowModel       _flowModel;
    private FlowNodeSchema  _flowNodeSchema;

    private ManagedEntity        _managedEntity       = null;
    private ManagedEntityWrapper _managedEntityWrapper = null;
    
    private FlowNodeGraphVertex _graphVertex;
    
    public FlowNode(
        String         canonicalName
    )
    {
        // No managed entity is created here, so getManagedEntity and getManagedEntityWrapper
        // return null until one is set or created.
        this._canonicalName = canonicalName;
    }
    
    public FlowNode(
        String         canonicalName,
        String         type,
        String         modelObjectID,
        String         displayName,
        Map            baseIDMap,
        FlowModel      flowModel,
        FlowNodeSchema flowNodeSchema
    )
    {
        this._canonicalName = canonicalName;
        this._type          = type;
        this._modelObjectID = modelObjectID;
        this._displayName   = displayName;
        
        this._flowModel      = flowModel;
        this._flowNodeSchema = flowNodeSchema;
        
        // Must follow the field assignments because createThisManagedEntity reads the flow model,
        // schema, ID, canonical name and display name, so flowModel and flowNodeSchema must be
        // non-null.
        createThisManagedEntity(baseIDMap, type);
    }
    
    public String getCanonicalName()
    {
        return this._canonicalName;
    }
        
    public void setModelObjectID(
        String modelObjectID
    )
    {
        // Neither the entity's flowNodeID nor the key under which FlowModel.addNode stored this
        // node changes here; those keep the ID seen when they were built.
        this._modelObjectID = modelObjectID;
    }

    public String getModelObjectID()
    {
        return this._modelObjectID;
    }

    public void setDisplayName(
    		String displayName
    )
    {
    	this._displayName = displayName;
    }
    
    public String getDisplayName()
    {
    	return this._displayName;
    }

    public void setType(
        String type
    )
    {
        this._type = type;
    }

    public String getType()
    {
        return this._type;
    }
    
    public void setFlowModel(
        FlowModel flowModel
    )
    {
        this._flowModel = flowModel;
    }

    public FlowModel getFlowModel()
    {
        return this._flowModel;
    }
    
    public void setFlowNodeSchema(
        FlowNodeSchema flowNodeSchema
    )
    {
        // The schema has no getter and is read only when createThisManagedEntity builds the
        // entity's flowNodeTypeID.
        this._flowNodeSchema = flowNodeSchema;
    }

    public void setManagedEntity(
        ManagedEntity me
    )
    {
        this._managedEntity = me;
        // Rebuilds the wrapper so it always wraps the entity just set.
        this._managedEntityWrapper = new ModelManagedEntityWrapper(_managedEntity, null);
    }
    
    public ManagedEntity getManagedEntity()
    {
        return this._managedEntity;
    }

    public ManagedEntityWrapper getManagedEntityWrapper()
    {
        return this._managedEntityWrapper;
    }
   
    public void setGraphVertex(
    	FlowNodeGraphVertex v
    )
    {
    	this._graphVertex = v;
    }
    
    public FlowNodeGraphVertex getGraphVertex()
    {
    	return this._graphVertex;
    }

    protected void createThisManagedEntity(
            Map baseIDMap,
            String abstractType
            )
    {
        // Copies the base map and overrides six keys; e.g. model "orders" and node ID "n7" with
        // display name "Inbound" add flowModelID=orders, flowNodeID=n7 and displayNameID=Inbound.
        // After the one-argument constructor, the flow model and schema must be set first or this
        // throws NullPointerException.
        Map idMap = new HashMap(baseIDMap);

        idMap.put("flowModelID", this._flowModel.getName());
        idMap.put("flowModelTypeID", this._flowModel.getType());
        idMap.put("flowNodeID", this._modelObjectID);
        idMap.put("flowNodeTypeID", this._flowNodeSchema.getTypeID());
        idMap.put("elementID", this._canonicalName);
        idMap.put("displayNameID", this._displayName);

        ManagedEntity newMe = Repository.getInstance().createManagedEntity(
                idMap, 
                abstractType, 
                this._flowModel.getContainingModel());

        this._managedEntity = newMe;
        this._managedEntityWrapper =
            new ModelManagedEntityWrapper(this._managedEntity, null);
    }

    public String toString()
    {
        return "modelObjectID: " + this._modelObjectID + " type: " + this._type;
    }
}
