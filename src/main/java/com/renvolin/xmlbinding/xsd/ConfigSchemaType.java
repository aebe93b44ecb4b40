/*
 * Root content of a configuration schema document with a verbose flag. It holds drivers, models,
 * resource definitions and MIPsType settings, each in its own grouping type with a getter and
 * setter.
 */
package com.renvolin.xmlbinding.xsd;

public interface ConfigSchemaType {
    DriversType getDrivers();

    void setDrivers(DriversType driversType);

    boolean isVerbose();

    void setVerbose(boolean verbose);

    ModelsType getModels();

    void setModels(ModelsType modelsType);

    ResourceDefinitionsType getResourceDefinitions();

    void setResourceDefinitions(ResourceDefinitionsType resourceDefinitionsType);

    MIPsType getMips();

    void setMips(MIPsType mips);
}
