/*
 * Groups complex types under a domain string, keeping them in a raw List.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface CompositeTypesType {
    String getDomain();

    void setDomain(String domain);

    List getComplexType();
}
