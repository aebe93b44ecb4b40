/*
 * Contract for the read side of a flow node, covering its identity strings, owning model, managed
 * entity and wrapper, plus setting and reading its graph vertex; FlowNode implements it.
 */
package com.renvolin.model;

import com.renvolin.model.meta.ManagedEntity;

public interface FlowValueObject
{
    public String getCanonicalName();    
    public String getModelObjectID();
    public String getDisplayName();
    public String getType();
    public FlowModel getFlowModel();
    public ManagedEntity getManagedEntity();
    public ManagedEntityWrapper getManagedEntityWrapper();
    public void setGraphVertex(FlowNodeGraphVertex v);
    public FlowNodeGraphVertex getGraphVertex();
}
