package com.renvolin.model;

import com.renvolin.model.meta.ManagedEntity;

/**
 * Wrapper that resolves properties through the model manager.
 */
public class MIPManagedEntityWrapper extends ManagedEntityWrapper {
	
	/**
	 * Every property lookup is delegated to this model manager rather than to the wrapped entity.
	 */
	private MMModelIF _modelManager;

	public MIPManagedEntityWrapper(ManagedEntity managedEntity, MMModelIF modelManager) {
		super(managedEntity);
		_modelManager = modelManager;
	}
	
	/**
	 * get modelIF to enable call back into model manager.
	 */
	public MMModelIF getMMModelIF() {
		return _modelManager;
	}
	
	/**
	 * @see com.renvolin.model.ManagedEntityWrapper#getProperty(com.renvolin.model.meta.ManagedEntity, java.lang.String)
	 */
	public Object getProperty(ManagedEntity managedEntity, String propertyName) {
		// The managedEntity argument is passed through and may differ from the wrapped one.
		return _modelManager.getProperty(managedEntity, propertyName);
	}
}
