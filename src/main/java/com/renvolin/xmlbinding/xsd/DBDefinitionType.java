/*
 * Describes a database definition by name, display name and description, with its parameters kept
 * in a raw List.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface DBDefinitionType {
    String getDisplayName();

    void setDisplayName(String displayName);

    List getParameters();

    String getDescription();

    void setDescription(String description);

    String getName();

    void setName(String name);
}
