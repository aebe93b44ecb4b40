/*
 * Contract that turns a value object and an already identified entity, for a given MIP entity
 * definition and context, into a list.
 */
package com.renvolin.mip;

import com.renvolin.model.JMXMetaObject;
import com.renvolin.model.JMXValueObject;
import com.renvolin.model.meta.MIPEntity;

import java.util.List;

public interface MIPEntityWrapperIF {
    public List wrapEntity(JMXValueObject valueObject, JMXMetaObject identifiedEntity, MIPEntity mipEntity, Object context);
}
