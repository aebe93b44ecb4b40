/*
 * Declares the query and control surface over a set of providers: merged metadata, registering
 * interest in entities, active and configured entity lookups, metrics, property reads for one
 * entity, and turning operation specs on and off, plus the entity-event processing inherited from
 * EntityEventProcessor.
 */
package com.renvolin.mip;

import com.renvolin.model.infrastructure.EntityEventProcessor;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.Metadata;

import java.util.List;
import java.util.Set;

public interface MIPServiceIF  extends EntityEventProcessor
{
    public Metadata      getMetadata();
    public void          registerManagedEntityInterest(Set managedEntities);
    public List          getActiveManagedEntities(Metadata metadata);
    public Set           getConfiguredManagedEntities(Metadata metadata);
    public Set           getMetrics(Metadata metadata);
    public Object        getProperty(ManagedEntity managedEntity, String propertyName);
    public List          getProperties(ManagedEntity managedEntity, List propertyNames);
    public void          activateOperationSpec(OperationSpec os);
    public void          deactivateOperationSpec(OperationSpec os);
}
