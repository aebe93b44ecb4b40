package com.renvolin.model;

/**
 * Called through when we need to bridge the gap between the DM on the
 * Model Event Loop to the MIP Manager on the MIP Event Loop.
 */
public interface MMMIPManagerIF {
    /**
     * Hands a managed entity event from the model event loop to the MIP event loop.
     */
    void postMIPEvent(ModelManagedEntityEvent mipEvent);
}
