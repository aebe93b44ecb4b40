/*
 * Entity match configuration with guid, display name and description strings. Its config data is a
 * MapType, and its entity selections are kept in a raw List that has no setter.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface EntityMatchConfigType {
    String getDisplayName();

    void setDisplayName(String displayName);

    String getGuid();

    void setGuid(String guid);

    MapType getConfigData();

    void setConfigData(MapType mapType);

    String getDescription();

    void setDescription(String description);

    List getEntitySelection();
}
