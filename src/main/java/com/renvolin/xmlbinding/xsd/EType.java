/*
 * Carries a single name string with a getter and setter.
 */
package com.renvolin.xmlbinding.xsd;

public interface EType {
    String getName();

    void setName(String name);
}
