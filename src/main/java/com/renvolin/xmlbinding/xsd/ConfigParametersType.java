/*
 * Named group of configuration parameters kept in a raw List.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface ConfigParametersType {
    List getConfigParameter();

    String getName();

    void setName(String name);
}
