/*
 * Describes a table column by type, key, header and default strings, plus an aggregate flag.
 */
package com.renvolin.xmlbinding.xsd;

public interface Column {
    String getType();

    void setType(String type);

    String getKey();

    void setKey(String key);

    String getDefault();

    /**
     * The parameter is named defaultValue because default is a reserved word in Java.
     */
    void setDefault(String defaultValue);

    String getHeader();

    void setHeader(String header);

    boolean isAggregate();

    void setAggregate(boolean aggregate);
}
