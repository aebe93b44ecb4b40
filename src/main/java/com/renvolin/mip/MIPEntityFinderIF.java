/*
 * Contract for finding the set of entities that match a MIP entity definition for a given meta
 * object, context and options.
 */
package com.renvolin.mip;

import com.renvolin.model.JMXMetaObject;
import com.renvolin.model.meta.MIPEntity;

import java.util.Set;

public interface MIPEntityFinderIF {
    public Set findEntities(JMXMetaObject valueObject, MIPEntity mipEntity, Object context, Object options);
}
