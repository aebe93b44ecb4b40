package com.renvolin.model;

import com.renvolin.configuration.ModelConfig;

/**
 * ModelFactory is a one-method interface
 * which is used by ModelManager's loadModel method
 * to create a Model instance.
 */
public interface ModelFactory {
	/**
	 * Called once per configured model; the factory class needs a public no-arg constructor.
	 */
	Model getModel(String instanceName, ModelConfig modelConfig, MMModelIF modelManager);
}
