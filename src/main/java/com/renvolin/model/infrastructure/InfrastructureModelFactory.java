/*
 * Model factory that yields an InfrastructureModel for the model framework.
 */
package com.renvolin.model.infrastructure;

import com.renvolin.configuration.ModelConfig;
import com.renvolin.model.MMModelIF;
import com.renvolin.model.Model;
import com.renvolin.model.ModelFactory;

public class InfrastructureModelFactory implements ModelFactory {

    public InfrastructureModelFactory() {
    }

    @Override
    public Model getModel(String modelInstanceName, ModelConfig modelConfig, MMModelIF mmModel) {
        // Each call builds a new model from the given name, configuration and mmModel; nothing is
        // cached.
        return new InfrastructureModel(modelInstanceName, modelConfig, mmModel);
    }

}
