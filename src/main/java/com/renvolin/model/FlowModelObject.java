/*
 * Abstract base for an object placed in a flow model, holding its identity strings, its owning
 * FlowModel, its node schema and an optional graph vertex. The constructor stores all fields and
 * then creates the object's managed entity through the Repository singleton. That entity's
 * identifiers come from the flow model, the schema and the object itself, and it is registered
 * under the flow model's containing infrastructure model. Every field except the graph vertex is
 * fixed after construction.
 */
package com.renvolin.model;

import com.renvolin.model.meta.FlowNodeSchema;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.Repository;

import java.util.HashMap;
import java.util.Map;

public abstract class FlowModelObject
    implements ModelValueObject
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
    
    public FlowModelObject(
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
        
        // Must follow the assignments above because createThisManagedEntity reads the flow model,
        // schema, ID, canonical name and display name; flowModel and flowNodeSchema must be
        // non-null. The type doubles as the abstract type passed to the repository.
        createThisManagedEntity(baseIDMap, type);
    }
    
    public String getCanonicalName()
    {
        return this._canonicalName;
    }
        
    public String getModelObjectID()
    {
        return this._modelObjectID;
    }

    public String getDisplayName()
    {
    	return this._displayName;
    }

    public String getType()
    {
        return this._type;
    }
    
    public FlowModel getFlowModel()
    {
        return this._flowModel;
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
        // Copies the base map and overrides six keys. For example, model "orders" of type
        // "jdbcFlow", object ID "n7" and canonical name "q.in" add flowModelID=orders,
        // flowModelTypeID=jdbcFlow, flowNodeID=n7 and elementID=q.in. The entity is not added to
        // the flow model's contained-entity map.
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
