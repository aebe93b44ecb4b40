/*
 * Collects key conditions, each given one value or a collection of values, tests a map against
 * them, and declares wildcard and negation token strings.
 */
package com.renvolin.util;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

public interface PropertyMapPredicate extends Serializable {

    static final String SOFT_WILDCARD = "*";
    static final String HARD_WILDCARD = "$";
    static final String NOT_OPERATOR = "!";

    public void addIfAbsent(String key, String value);

    public void addIfAbsent(String key, Collection values);

    public void addPredicate(String key, String value);

    public void addPredicate(String key, Collection values);

    public boolean matches(Map map);

    public boolean isEmpty();
}
