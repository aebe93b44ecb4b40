/*
 * Supplies the server ports for exporting three remote services, read once from properties when
 * the class loads. By default anonymous ports are enabled, and every getter returns 0, which lets
 * RMI pick any free port.
 */
package com.renvolin.rmi.server;

import com.renvolin.util.PropertyFile;

public class RMIServerPortProperties
{
  private static final String LOG_TAG = "RMIServerPortProperties";
  public static final String RMI_ANONYMOUS_SERVER_PORT_ENABLED = "RMI.Anonymous.Server.Port.enabled";
  public static final String RMI_REMOTE_SERVICE_CONTROLLER_SERVER_PORT = "RMI.RemoteServiceController.ServerPort";
  public static final String RMI_JAVA_PROVIDER_SERVER_PORT = "RMI.JavaProvider.ServerPort";
  public static final String RMI_REMOTE_PERFORMANCE_DATA_SERVER_SERVER_PORT = "RMI.RemotePerformanceDataServer.ServerPort";
  private static boolean anonymousServerPortEnabled = PropertyFile.getBoolean("RMI.Anonymous.Server.Port.enabled", true);
  private static int remoteServiceControllerServerPort = PropertyFile.getInt("RMI.RemoteServiceController.ServerPort", 0);
  private static int javaProviderServerPort = PropertyFile.getInt("RMI.JavaProvider.ServerPort", 0);
  private static int remotePerformanceDataServerServerPort = PropertyFile.getInt("RMI.RemotePerformanceDataServer.ServerPort", 0);
  
  public static int getRemoteServiceControllerServerPort()
  {
    // With anonymous ports disabled, returns the configured port, which is itself 0 when the
    // property is unset.
    return anonymousServerPortEnabled ? 0 : remoteServiceControllerServerPort;
  }
  
  public static int getJavaProviderServerPort() {
    // Post-increment: each call returns the current port and advances it. A configured 5000, for
    // example, yields 5000, then 5001, and so on.
    return anonymousServerPortEnabled ? 0 : javaProviderServerPort++;
  }
  
  public static int getRemotePerformanceDataServerServerPort() {
    return anonymousServerPortEnabled ? 0 : remotePerformanceDataServerServerPort;
  }
}
