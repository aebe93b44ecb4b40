/*
 * Named DBMS configuration: a dbType string and config parameters kept in a raw List.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface DBMSConfigType {
    String getDbType();

    void setDbType(String dbType);

    List getConfigParameters();

    String getName();

    void setName(String name);
}
