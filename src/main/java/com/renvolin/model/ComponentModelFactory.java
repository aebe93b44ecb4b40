package com.renvolin.model;

import com.renvolin.model.infrastructure.InfrastructureModel;

/**
 * Interface to be implemented by factories that return ComponentModel
 * instances.
 */
public interface ComponentModelFactory
{

    /**
     * Creates a ComponentModel object.
     * @return A ComponentModel object that is formed from the given parameters.
     */
    public ComponentModel create(String name, String type, InfrastructureModel containingModel, ComponentModelManager componentModelManager, ManagedEntityWrapper contextEntityWrapper);
}
