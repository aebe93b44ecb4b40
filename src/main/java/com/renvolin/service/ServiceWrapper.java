/*
 * Command-line entry that maps a first argument of start, stop, shutdown or config to a request
 * sent to the RenvolinServiceController found in the RMI registry. Property files, logging and
 * debug are initialized before the lookup. A bad command, a failed initialization or a missing
 * controller exits with status 1. Start, stop and shutdown send a Command argument to the
 * ServiceController service. Config asks the Configuration service for configuration data and
 * prints each infrastructure with its resources, and logging and debug are shut down after the
 * command runs.
 */
package com.renvolin.service;

import com.renvolin.admin.InfrastructureConfig;
import com.renvolin.admin.InfrastructureConfigData;
import com.renvolin.admin.ResourceConfig;
import com.renvolin.common.Constants;
import com.renvolin.crypto.PropertyDecryptionProcessor;
import com.renvolin.rmi.client.RemoteRegistry;
import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.Util;

import java.rmi.RemoteException;
import java.util.Iterator;

public class ServiceWrapper implements Constants {

  /**
   * The index of the matching entry selects the case in main's switch, so this order must match
   * cases 0 to 3.
   */
  private static String cmds[] = { "start", "stop", "shutdown", "config" };

  public static void main(String args[])
  {
    // usage() calls System.exit(1), so a missing argument never reaches args[0] below.
    if (args.length < 1)
      usage();

    int op = -1;
    for(int k = 0; k < cmds.length; k++)
    {
      if (args[0].equals(cmds[k]))
      {
        op = k;
        break;
      }
    }

    // op stays -1 when nothing matched; for example "restart" prints the error and exits.
    if (op < 0)
    {
      System.err.println("RenvolinService: unknown command \"" + args[0] + "\"");
      usage();
    }

    // Initialize PropertyFile and Log.
    try
    {
      PropertyDecryptionProcessor propDecryptionProcessor = new PropertyDecryptionProcessor();
      PropertyFile.init(propDecryptionProcessor, false);
      Log.init();
      Debug.init();
    }
    catch (Exception ex)
    {
      System.err.println("RenvolinService: fatal initialization error");
      System.exit(1);
    }

    // Lookup RenvolinServiceController.
    ServiceIF sc = (ServiceIF)RemoteRegistry.getInstance().lookup("RenvolinServiceController");
    if (sc == null)
    {
      System.err.println("RenvolinServiceController not registered");
      System.exit(1);
    }

    try
    {
      switch(op)
      {
        case 0:
          executeClientService(sc, "Service.Start");
          break;
        case 1:
          executeClientService(sc, "Service.Stop");
          break;
        case 2:
          executeClientService(sc, "Service.Shutdown");
          break;
        case 3:
          executeConfigCommand(sc);
          break;
      }
    }
    catch(Exception ex)
    {
      // op is known to be valid here, so cmds[op] names the failed command as the tag for the
      // recorded exception.
      Util.recordException(ex, cmds[op]);
    }

    Debug.deinit();
    Log.deinit();
  }


    /**
     * Send a command to the service controller through the client service property system.
     *
     * @param sc ServiceIF
     * @param commandCode start | stop | shutdown
     * @throws java.rmi.RemoteException
     * @throws PropertyException
     * @throws ServiceExecutionException
     */
  private static void executeClientService(ServiceIF sc, String commandCode) throws RemoteException, PropertyException, ServiceExecutionException
  {
    // The argument list created by the ServiceData constructor is replaced with one holding only
    // the Command property, and the returned ServiceData is ignored.
    ServiceData serviceData = new ServiceData("ServiceController");

    ArgumentList argList = new ArgumentList();
    argList.setProperty("Command", commandCode);
    serviceData.setArgumentList(argList);
    sc.executeClientService(serviceData);
  }

  private static void usage()
  {
    System.err.println("Usage: RenvolinService [ start | stop | shutdown | config ]");
    System.exit(1);
  }

  private static void executeConfigCommand(ServiceIF sc)
  {
    try
    {
      ArgumentList argList = new ArgumentList();
      // The configuration service reads its command from the Command property.
      argList.setProperty("Command", "getConfiguration");

      ServiceData serviceData = new ServiceData("Configuration");
      serviceData.setArgumentList(argList);
      serviceData = sc.executeClientService(serviceData);
      // Expects an InfrastructureConfigData as the first output object; an empty output makes
      // getOutputData throw ServiceExecutionException, which is caught below.
      InfrastructureConfigData config = (InfrastructureConfigData)serviceData.getOutputData(0);
      for (Iterator it = config.getInfrastructureConfigs().values().iterator(); it.hasNext(); )
      {
        InfrastructureConfig inf = (InfrastructureConfig)it.next();
        System.out.println("Infrastructure " + inf.getName() + " enabled: " + inf.isEnabled());
        for (Iterator r = inf.getResources().values().iterator(); r.hasNext(); )
        {
          ResourceConfig res = (ResourceConfig)r.next();
          System.out.println("  Resource " + res.getName() + " type: " + res.getType() + " vendor: " + res.getVendor() + " version: " + res.getVersion());
        }
      }
    }
    // Catch our exceptions.  No problem.
    catch(ServiceExecutionException ex)
    {
      ex.printStackTrace();
    }
    // Catch system exceptions.
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

}
