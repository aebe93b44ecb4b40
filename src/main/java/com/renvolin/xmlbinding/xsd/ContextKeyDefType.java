/*
 * Defines a context key by name and display name, with entity types kept in a raw List.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface ContextKeyDefType {
    String getDisplayName();

    void setDisplayName(String displayName);

    List getEntityType();

    String getName();

    void setName(String name);
}
