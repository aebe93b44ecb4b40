/*
 * Gives providers a single callback for reporting entity events to their manager.
 */
package com.renvolin.mip;

import com.renvolin.model.ModelManagedEntityEvent;

public interface MIPManagerMIPIF
{
    public void postMIPEvent(ModelManagedEntityEvent mipEvent);
}
