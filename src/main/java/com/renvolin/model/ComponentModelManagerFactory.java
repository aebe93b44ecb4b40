package com.renvolin.model;

import com.renvolin.configuration.Resource;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.xmlbinding.xsd.ComponentModelManagerType;

/**
 * Interface for classes which will create instances of ComponentModelManager.
 */
public interface ComponentModelManagerFactory {

    /**
     * Create an instance of ComponentModelManager
     * <p>
     * This method should retrieve required properties and create an instance
     * of a ComponentModelManager.
     * @param name Name of the ComponentModelManager to create
     * @param type Type of the ComponentModelManager to create
     * @param resource The Resource that this ComponentModelManager manages
     * @param componentModelManagerMetadata The Metadata for the ComponentModelManager
     * @param containingModel The InfrastructureModel that contains this CMM
     */
    ComponentModelManager create(String name, String type, Resource resource,
                      ComponentModelManagerType componentModelManagerMetadata,
                      InfrastructureModel containingModel);


}
