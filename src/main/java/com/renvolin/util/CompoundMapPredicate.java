package com.renvolin.util;

import java.util.Collection;

/**
 * A collection (and predicate) of PropertyMapPredicate instances which
 * combine the results into one set.
 *
 * @see PropertyMapRepository
 */
public interface CompoundMapPredicate extends PropertyMapPredicate
{
    /**
     * Add a predicate to the collection.
     * @param pp    A predicate to add to the collection.
     */
    void
    addPredicate( PropertyMapPredicate pp );

    /**
     * Retrieve the predicates in this collection.
     * @return  A java.util.Collection of the predicates.
     */
    Collection
    getPredicates();

    /**
     * Retrieve the predicate matches for the supplied repository.
     * @return  A java.util.Collection of the matches.
     */
    Collection
    getMatchedMaps( PropertyMapRepository repo );
}
