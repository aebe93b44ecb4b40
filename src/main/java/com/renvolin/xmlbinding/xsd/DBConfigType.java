/*
 * Pairs a dbms string with its DBMSConfigsType grouping of configurations.
 */
package com.renvolin.xmlbinding.xsd;

public interface DBConfigType {
    String getDbms();

    void setDbms(String dbms);

    DBMSConfigsType getDbmsConfigs();

    void setDbmsConfigs(DBMSConfigsType dbmsConfigs);
}
