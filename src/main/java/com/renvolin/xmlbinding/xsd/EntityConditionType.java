/*
 * Holds the context keys of an entity condition in a raw List.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface EntityConditionType {
    List getContextKey();
}
