/*
 * Value object that collects infrastructure configurations in a TreeMap keyed by each config's
 * name, registered with its base class under a fixed type name.
 */
package com.renvolin.admin;

import com.renvolin.service.BaseValueObject;

import java.io.Serializable;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * ValueObject holding InfrastructureConfigs sorted by name
 */
public class InfrastructureConfigData extends BaseValueObject implements Serializable {
    private static final String TYPE_NAME = "InfrastructureConfig";
    private SortedMap _infrastructureConfigs = new TreeMap();
    
    public InfrastructureConfigData() {
        super(TYPE_NAME);
    }
    
    public void addInfrastructureConfig(InfrastructureConfig infConfig) {
        // A second config with the same name replaces the first; a null name makes the TreeMap
        // throw.
        _infrastructureConfigs.put(infConfig.getName(), infConfig);
    }
    
    public SortedMap getInfrastructureConfigs() {
        return _infrastructureConfigs;
    }
}
