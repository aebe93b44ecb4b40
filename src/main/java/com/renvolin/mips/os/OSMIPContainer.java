package com.renvolin.mips.os;

import com.renvolin.ejb.OSMetricDeployer.OSMetricDeployerClient;

/**
 * An application server container on a monitored host, through which the OS metrics MIP can have
 * the OS metrics daemon of that host started: the container's admin server runs the OS metrics
 * EJB once it is installed there.
 */
public interface OSMIPContainer
{
  public String getName();

  public String getUrl();

  public String getUsername();

  public String getPassword();

  public boolean isContainerAvailable();

  /**
   * OSMIPData.startRemoteServer skips a container unless both this and isContainerAvailable return
   * true.
   */
  public boolean isEJBInstalled();

  /**
   * Marks the OS metrics EJB as found in this container.
   */
  public void setEJBInstalled();

  /**
   * @return a client of the OS metrics EJB for the host, or null when the admin server cannot be
   *         reached
   */
  public OSMetricDeployerClient createOSDeployerClient(String ipAddress);
}
