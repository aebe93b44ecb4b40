/*
 * Abstract manager of flow models bound to one Resource. The constructor stores its arguments and
 * derives an ID from name, type and resource name. It caches each FlowModelType from the manager
 * metadata by name, so getFlowModelMetadataByName can look definitions up later. It then creates
 * the manager's own managed entity through the Repository singleton, starting from the containing
 * model's property map and adding element, display-name and resource identifiers. Unlike
 * FlowModel, the manager keeps no map of contained entities.
 */
package com.renvolin.model;

import com.renvolin.configuration.Resource;
import com.renvolin.model.infrastructure.EntityEventProcessor;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.FlowModelSchema;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.Repository;
import com.renvolin.xmlbinding.xsd.FlowModelManagerType;
import com.renvolin.xmlbinding.xsd.FlowModelType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class FlowModelManager
    implements EntityEventProcessor, ModelValueObject
{
    private String            _name               = null;
    private String            _type               = null;
    private String            _id                 = null;
    private Resource          _resource           = null;
    private FlowModelManagerType _flowModelManagerMetadata = null;

    private InfrastructureModel _containingModel = null;
    private FlowModelSchema     _flowModelSchema = null;

    private ManagedEntity         _managedEntity   = null;
    private ManagedEntityWrapper  _managedEntityWrapper = null;
    
    /**
     * Keyed by each FlowModelType's name; filled once in the constructor.
     */
    private Map _flowModelMatadataMap = new HashMap();
    
    public FlowModelManager(
        String               name,
        String               type,
        Resource             resource,
        FlowModelManagerType flowModelManagerMetadata,
        InfrastructureModel  containingModel,
        FlowModelSchema      flowModelSchema
    )
    {
        this._name               = name;
        this._type               = type;
        this._resource           = resource;
        // Reads the resource just assigned, so resource must be non-null; e.g. name "mgr", type
        // "jdbc" and a resource named "db1" give "mgr:jdbc:db1".
        this._id                 = name + ':' + type + ':' + _resource.getName();
        this._flowModelManagerMetadata = flowModelManagerMetadata;
        
        this._containingModel = containingModel;
        this._flowModelSchema = flowModelSchema;
        
        // Cache the FlowModel definitions by name
        List fmmList = this._flowModelManagerMetadata.getFlowModels().getFlowModel();
        // An empty flow model list leaves the cache empty, so every name lookup then returns null.
        for (Iterator iterI = fmmList.iterator(); iterI.hasNext(); )
        {
        	FlowModelType fmm = (FlowModelType)iterI.next(); 
        	// If two definitions share a name, the later one in the list replaces the earlier.
        	_flowModelMatadataMap.put(fmm.getName(), fmm);
        }
        
        // Must come after _containingModel and _resource are assigned because
        // createThisManagedEntity reads both; the containing model must already have a managed
        // entity.
        this.createThisManagedEntity(_containingModel.getManagedEntity().getPropertyMap());
    }
    
    public String getID()
    {
        return this._id;
    }
    
    public String getName()
    {
        return this._name;
    }

    public String getType()
    {
        return this._type;
    }
    
    public Resource getResource()
    {
        return this._resource;
    }

    public InfrastructureModel getContainingModel()
    {
        return this._containingModel;
    }
    
    public String getGraphDynamic()
    {
        return this._flowModelSchema.getDynamicGraph();
    }
    
    public FlowModelSchema getFlowModelSchema()
    {
    	return this._flowModelSchema;
    }
    
    public ManagedEntity getManagedEntity()
    {
    	return this._managedEntity;
    }

    public ManagedEntityWrapper getManagedEntityWrapper()
    {
    	return this._managedEntityWrapper;
    }
    
    public FlowModelType getFlowModelMetadataByName(
    		String name
    )
    {
    	// Returns null when no cached definition has that name.
    	return (FlowModelType)_flowModelMatadataMap.get(name);
    }
    
    //
    // Private methods
    //
    private void createThisManagedEntity(
            Map baseIDMap
            )
    {
        // Copies the base map so it is untouched; the three keys set below override equal keys
        // from the base, e.g. name "mgr" and resource "db1" add elementID=mgr, displayNameID=mgr,
        // resourceID=db1.
        Map idMap = new HashMap(baseIDMap);

        idMap.put("elementID", this.getName());
        idMap.put("displayNameID", this.getName());
        idMap.put("resourceID", this.getResource().getName());

        ManagedEntity newMe = Repository.getInstance().createManagedEntity(
                idMap, 
                this.getType(), 
                this._containingModel);

        this._managedEntity = newMe;
        this._managedEntityWrapper =
            new ModelManagedEntityWrapper(this._managedEntity, null);
    }
}
