/*
 * Flow-graph edge between two flow-node vertices that also registers itself as a managed entity in
 * the repository. The constructor derives the edge id from the model object ids of both end nodes,
 * stores the descriptive fields and then creates the managed entity and its wrapper, so both exist
 * once construction finishes.
 */
package com.renvolin.model;

import com.renvolin.model.graph.GraphEdge;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.Repository;

import java.util.HashMap;
import java.util.Map;

public abstract class FlowEdge extends GraphEdge implements ModelValueObject, FlowValueObject
{   
     private static final String LOG_TAG = "FlowEdge";
     private FlowNodeGraphVertex _sourceVertex;
     private FlowNodeGraphVertex _destVertex;
     
     
     private String _sourceVertexID;
     private String _destVertexID;
     private String _edgeID;
     private String _canonicalName;
     private String _type;
     private String _modelObjectID;
     private String _displayName;
     private FlowModel _flowModel;
     private ManagedEntity _managedEntity;
     private ManagedEntityWrapper _managedEntityWrapper;
     private FlowNodeGraphVertex _graphVertex;
          
     /**
      * This is a flow graph edge. 
      * 
      */
     public FlowEdge(Object sourceVertex, Object destVertex, String canonicalName, String type, String modelObjectID, String displayName, Map baseIDMap, FlowModel flowModel) 
     {
          super(sourceVertex, destVertex);
          // Both ends must be FlowNodeGraphVertex instances, or these casts throw
          // ClassCastException.
          _sourceVertex = (FlowNodeGraphVertex)sourceVertex;
          _destVertex = (FlowNodeGraphVertex)destVertex;
          
          _sourceVertexID = _sourceVertex.getFlowNode().getModelObjectID();
          _destVertexID = _destVertex.getFlowNode().getModelObjectID();
          // The id depends on direction: nodes "n1" to "n2" give "n1:n2", while the reverse edge
          // gives "n2:n1".
          _edgeID = _sourceVertexID + ":" + _destVertexID;
          
          _canonicalName = canonicalName;
          _type = type;
          _modelObjectID = modelObjectID;
          _displayName = displayName;
          _flowModel = flowModel;
          // Must run after the fields above are set, since the entity's ID map reads the edge id,
          // names and flow model.
          createThisManagedEntity(baseIDMap, type);
     }

     public String getCanonicalName()
     {
          return _canonicalName;
     }
     
     public String getModelObjectID()
     {
          return _modelObjectID;
     }

     public String getDisplayName()
     {
          return _displayName;
     }
     
     public String getType()
     {
          return _type;
     }
     
     public FlowModel getFlowModel()
     {
          return _flowModel;
     }
     
     public com.renvolin.model.meta.ManagedEntity getManagedEntity()
     {
          return _managedEntity;
     }
     
     public ManagedEntityWrapper getManagedEntityWrapper()
     {
          return _managedEntityWrapper;
     }
     
     public void setGraphVertex(FlowNodeGraphVertex v)
     {
          _graphVertex = v;
     }

     public FlowNodeGraphVertex getGraphVertex()
     {
          return _graphVertex;
     }

     /**
      * Builds the entity's ID map from a copy of baseIDMap, so the caller's map is left unchanged;
      * the flow keys overwrite any same-named base keys. abstractType becomes the new entity's
      * type, and the entity is created in the flow model's containing model.
      */
     protected void createThisManagedEntity(Map baseIDMap, String abstractType) {
          Map idMap = new HashMap(baseIDMap);
          idMap.put("flowModelID",_flowModel.getName());
          idMap.put("flowModelTypeID", _flowModel.getType());
          idMap.put("flowEdgeID", _edgeID);
          idMap.put("flowEdgeSourceID", _sourceVertex.getFlowNode().getModelObjectID());
          idMap.put("flowEdgeDestID", _destVertex.getFlowNode().getModelObjectID());
          idMap.put("elementID", _canonicalName);
          idMap.put("displayNameID", _displayName); 
          
          ManagedEntity newMe = Repository.getInstance().createManagedEntity(
                idMap, 
                abstractType,
                _flowModel.getContainingModel());
          _managedEntity = newMe;
          /* Creates a model managed entity wrapper for the new managed entity */
          _managedEntityWrapper = new ModelManagedEntityWrapper(_managedEntity,null);
     }
}
