/*
 * Model factory that creates a new MetricModel for each getModel call, passing the instance name,
 * configuration and manager interface through unchanged.
 */
package com.renvolin.model.metric;

import com.renvolin.configuration.ModelConfig;
import com.renvolin.model.MMModelIF;
import com.renvolin.model.Model;
import com.renvolin.model.ModelFactory;

public class MetricModelFactory implements ModelFactory {

  public Model getModel(String instanceName, 
                        ModelConfig modelConfig, 
                        MMModelIF mmModelIF) {

        return new MetricModel(instanceName, modelConfig, mmModelIF);
    }
}
