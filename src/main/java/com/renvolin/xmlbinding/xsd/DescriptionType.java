/*
 * Plain descriptor with name, display name and description strings, each with a getter and setter.
 */
package com.renvolin.xmlbinding.xsd;

public interface DescriptionType {
    String getDisplayName();

    void setDisplayName(String displayName);

    String getDescription();

    void setDescription(String description);

    String getName();

    void setName(String name);
}
