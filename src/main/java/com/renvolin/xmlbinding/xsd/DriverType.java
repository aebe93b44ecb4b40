/*
 * Describes a driver by name and vendor, with its driver, url and classpath strings held as plain
 * get/set properties.
 */
package com.renvolin.xmlbinding.xsd;

public interface DriverType {
    String getUrl();

    void setUrl(String url);

    String getDriver();

    void setDriver(String driver);

    String getClasspath();

    void setClasspath(String classpath);

    String getName();

    void setName(String name);

    String getVendor();

    void setVendor(String vendor);
}
