/*
 * Wraps a single classpath entry as one string value.
 */
package com.renvolin.xmlbinding.xsd;

public interface ClassPath {
    String getValue();

    void setValue(String value);
}
