package com.renvolin.util;

import java.util.Collection;

/**
 * Retrieves PropertyMaps matching a predicate.
 */
public interface PropertyMapRepository {

    /**
     * Returns the maps for which the predicate matches.
     */
    public Collection getMaps(PropertyMapPredicate predicate);

}
