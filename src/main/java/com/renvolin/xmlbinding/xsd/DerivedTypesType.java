/*
 * Groups derived types under a domain string, keeping them in a raw List.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface DerivedTypesType {
    String getDomain();

    void setDomain(String domain);

    List getDerivedType();
}
