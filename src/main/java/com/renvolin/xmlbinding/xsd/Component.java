/*
 * Describes a component by name, display name, type and index name. Its classes are kept in a raw
 * List that has no setter.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface Component {
    String getType();

    void setType(String type);

    String getDisplayName();

    void setDisplayName(String displayName);

    String getIndexName();

    void setIndexName(String indexName);

    List getClasses();

    String getName();

    void setName(String name);
}
