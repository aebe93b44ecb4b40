/*
 * Root configuration content: a verbose flag and the infrastructures grouping.
 */
package com.renvolin.xmlbinding.xsd;

public interface ConfigurationType {
    boolean isVerbose();

    void setVerbose(boolean verbose);

    InfrastructuresType getInfrastructures();

    void setInfrastructures(InfrastructuresType infrastructuresType);
}
