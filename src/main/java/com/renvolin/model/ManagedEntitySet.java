package com.renvolin.model;

/**
 * A set that collects individual managed entities together.
 */
public interface ManagedEntitySet {
    
    /**
     * Adds one wrapped managed entity to this set.
     */
    void addContainedManagedEntity(ManagedEntityWrapper meWrapper);
}
