/*
 * Refers to a context key by a value string, with an optional flag and a default value string.
 */
package com.renvolin.xmlbinding.xsd;

public interface ContextKeyRefType {
    String getValue();

    void setValue(String value);

    boolean isOptional();

    void setOptional(boolean optional);

    String getDefaultValue();

    void setDefaultValue(String defaultValue);
}
