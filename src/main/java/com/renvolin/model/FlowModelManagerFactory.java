/*
 * Factory contract that builds a concrete FlowModelManager from the same six arguments as its
 * constructor (name, type, resource, manager metadata, containing model and schema), so callers
 * need not pick the subclass.
 */
package com.renvolin.model;

import com.renvolin.configuration.Resource;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.FlowModelSchema;
import com.renvolin.xmlbinding.xsd.FlowModelManagerType;

public interface FlowModelManagerFactory
{
    public FlowModelManager create(
        String               name,
        String               type,
        Resource             resource,
        FlowModelManagerType flowModelManagerMetadata,
        InfrastructureModel  containingModel,
        FlowModelSchema      flowModelSchema
    );
}
