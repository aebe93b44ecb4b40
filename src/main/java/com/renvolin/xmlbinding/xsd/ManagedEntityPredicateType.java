package com.renvolin.xmlbinding.xsd;

import java.util.List;

/**
 * Holds a raw list of predicates; items come back as untyped Objects.
 */
public interface ManagedEntityPredicateType {

    List getPredicate();
}
