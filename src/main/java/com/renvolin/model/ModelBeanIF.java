/*
 * Common view of a model bean: its name, entity, wrapper, meta source, and the call that creates
 * the entity.
 */
package com.renvolin.model;

import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.MetaSourceIF;

public interface ModelBeanIF {
	public String getName();
	public ManagedEntity getManagedEntity();
	public ManagedEntityWrapper getManagedEntityWrapper();
	public void createThisManagedEntity();
    public MetaSourceIF getMetaSourceIF();

}
