package com.renvolin.mips.java;

import com.renvolin.configuration.MIPConfig;
import com.renvolin.configuration.Resource;
import com.renvolin.mip.MIP;
import com.renvolin.mip.MIPManagerMIPIF;
import com.renvolin.mip.ProviderFactory;

/**
 * A factory to build JavaMIP objects.
 */
public class JavaMIPFactory implements ProviderFactory
{
  /**
   * Build a JavaMIP object. <p>
   *
   * @param name the provider name.
   * @param instanceID the provider instance id.
   * @param mipConfig the resource mip configuration
   * @param mipManagerMIPIF the mip manager mip interface
   * @param resource the resource (unused)
   * @return the new mip 
   */
  public MIP getProvider(String name, String instanceID,
                         MIPConfig mipConfig, MIPManagerMIPIF mipManagerMIPIF, Resource resource)
  {
    // The resource argument is not passed on to JavaMIP.
    return new JavaMIP(name, instanceID, mipConfig, mipManagerMIPIF);
  }
  
} // JavaMIPFactory
