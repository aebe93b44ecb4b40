/*
 * Callback run for a matching model event; the subject wrapper is null for subject-less events.
 */
package com.renvolin.model.infrastructure;

import com.renvolin.model.ManagedEntityWrapper;
import com.renvolin.model.ModelManagedEntityEvent;

public interface EntityEventProcessor {
    public void processEntityEvent(ModelManagedEntityEvent event,
            ManagedEntityWrapper subjectEntityWrapper);
}
