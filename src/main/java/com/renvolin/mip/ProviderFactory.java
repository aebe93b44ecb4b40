/*
 * Builds a provider from a name, instance ID, config, manager callback and resource, and may throw
 * SQLException.
 */
package com.renvolin.mip;

import com.renvolin.configuration.MIPConfig;
import com.renvolin.configuration.Resource;

import java.sql.SQLException;

public interface ProviderFactory
{
    MIP getProvider(String name, String instanceID, MIPConfig mipConfig, MIPManagerMIPIF mipManagerIF, Resource resource) throws SQLException;
}
