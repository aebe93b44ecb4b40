/*
 * Named entity query with a context string and context keys kept in a raw List.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface EntityQueryType {
    List getContextKey();

    String getContext();

    void setContext(String context);

    String getName();

    void setName(String name);
}
