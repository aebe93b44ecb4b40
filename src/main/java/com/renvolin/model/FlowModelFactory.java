/*
 * Factory contract that builds a concrete FlowModel from the same five arguments as FlowModel's
 * full constructor, so callers need not pick the subclass.
 */
package com.renvolin.model;

import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.FlowModelSchema;

public interface FlowModelFactory
{
    public FlowModel create(
        String               name, 
        String               type,        
        InfrastructureModel  containingModel,
        FlowModelSchema      flowModelSchema,
        ManagedEntityWrapper fmWrapper
    );

}
