/*
 * Pairs a type string with a config string, each exposed as a get/set property.
 */
package com.renvolin.xmlbinding.xsd;

public interface Action {
    String getType();

    void setType(String type);

    String getConfig();

    void setConfig(String config);
}
