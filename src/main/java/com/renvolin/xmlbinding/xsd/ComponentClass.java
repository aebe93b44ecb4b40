/*
 * Names a component class together with a context string.
 */
package com.renvolin.xmlbinding.xsd;

public interface ComponentClass {
    String getContext();

    void setContext(String context);

    String getName();

    void setName(String name);
}
