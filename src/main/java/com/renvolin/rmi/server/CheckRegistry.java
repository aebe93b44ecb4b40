/*
 * Command-line check of an RMI registry. It works out the host and port, then lists every bound
 * name beside the class of its stub, or beside the error raised when looking it up. It then looks
 * up the service controller entry and pings it, printing the reported name, version, start time
 * and state. Each failing step ends the process through exit with its own code: 1 for usage, 2
 * when no registry stub is obtained, 3 when listing fails, 4 when the lookup fails, 5 when the
 * ping fails, and 0 on success.
 */
package com.renvolin.rmi.server;

import com.renvolin.common.Constants;
import com.renvolin.common.ServiceStatus;
import com.renvolin.service.ServiceIF;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.Util;

import java.rmi.ConnectException;
import java.rmi.ConnectIOException;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnknownHostException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

public class CheckRegistry
  implements Constants
{
  private static final String LOG_TAG = "CheckRegistry";
  
  public static void main(String[] args)
  {
    try
    {
      // A failure here is only reported, and the check continues.
      PropertyFile.init(false);
    } catch (Exception ex) {
      System.err.println("CheckRegistry: error initializing properties file");
    }
    
    String host = null;
    int port = -1;
    
    if (args.length > 0) host = args[0];
    // Any parsed value of zero or less is rejected; usage exits with code 1, so execution never
    // goes on with a bad port.
    if (args.length > 1) { port = Util.atoi(args[1]);
      if (port <= 0) {
        System.err.println("CheckRegistry: Invalid RMI port: " + args[1]);
        usage();
      }
    }
    
    // Three or more arguments is a usage error.
    if (args.length > 2) { usage();
    }
    
    System.out.println();
    // Precedence for host and port: command line, then properties, then the defaults "localhost"
    // and RMI_REGISTRY_PORT.
    host = getRMIHost(host);
    port = getRMIPort(port);
    
    SecurityManager sm = System.getSecurityManager();
    
    if (sm != null) {
      System.err.println("CheckRegistry: existing SecurityManager: " + sm.getClass().getName());
    }
    
    Registry registry = null;
    
    try {
      // getRegistry builds a stub locally without contacting the registry, so a registry that is
      // absent or unreachable usually shows up at list below (exit 3) rather than here.
      registry = LocateRegistry.getRegistry(host, port);
    } catch (RemoteException re) {
      recordException(re, "CheckRegistry");
    }
    
    if (registry == null) {
      System.err.println("CheckRegistry: unable to find RMI registry");
      exit(2);
    }
    
    // A null result means the remote list call failed; recordException has already printed the
    // reason.
    String[] names = list(registry);
    
    if (names == null) {
      System.err.println("CheckRegistry: unable to list RMI registry");
      exit(3);
    }
    
    System.out.println();
    System.out.println("CheckRegistry: Entries found: " + names.length);
    if (names.length > 0) { System.out.println();
    }
    // Column where descriptions start: the "CheckRegistry: " prefix (15 characters) plus the
    // longest name plus two spaces. With a longest name of 10, width is 27, so a 3-letter name
    // gets 9 spaces of padding.
    int width = "CheckRegistry".length() + 2 + Util.maxStringLength(names) + 2;
    StringBuffer sb = new StringBuffer();
    
    for (int k = 0; k < names.length; k++) {
      String name = names[k];
      String desc = getDescription(registry, name);
      
      sb.ensureCapacity(width + desc.length());
      // One buffer is reused for every line; clearing it stops the previous entry's text from
      // leaking into the next one.
      sb.setLength(0);
      
      sb.append("CheckRegistry").append(": ");
      sb.append(name);
      
      while (sb.length() < width) { sb.append(' ');
      }
      // The padding loop above has already filled the buffer to width, so each description starts
      // in the same column.
      sb.append(desc);
      System.out.println(Util.sbToString(sb));
    }
    
    System.out.println();
    
    String cntlrName = "RenvolinServiceController";
    System.out.println("CheckRegistry: ServiceController: \"" + cntlrName + "\"");
    Remote remoteObj = lookup(registry, cntlrName);
    
    if (remoteObj == null) {
      System.err.println("CheckRegistry: lookup failed for \"" + cntlrName + "\"");
      exit(4);
    }
    
    ServiceIF svcCtlr = null;
    
    try {
      // If the bound object is not a ServiceIF, the cast fails and the catch below ends with code
      // 5, the same as a failed ping.
      svcCtlr = (ServiceIF)remoteObj;
      

      ServiceStatus status = svcCtlr.ping();
      
      System.out.println("CheckRegistry: " + cntlrName + " name: " + status.getName());
      System.out.println("CheckRegistry: " + cntlrName + " version: " + status.getVersion());
      System.out.println("CheckRegistry: " + cntlrName + " started: " + status.getStartTime());
      System.out.println("CheckRegistry: " + cntlrName + " state: " + status.getState());
    } catch (Exception ex) {
      System.err.println("CheckRegistry: ping failed: " + ex.getClass().getName() + ":" + ex.getMessage());
      exit(5);
    }
    
    exit(0);
  }
  

  private static void usage()
  {
    System.err.println("Usage: CheckRegistry [ <host> [ <port> ] ]");
    exit(1);
  }
  
  /**
   * The host comes from the first of these that is non-null: the argument, the RMI.Registry.Host
   * property, then "localhost".
   */
  private static String getRMIHost(String argHost) {
    String hostName = argHost;
    
    if (hostName != null) {
      System.out.println("CheckRegistry: RMI host: " + hostName);
      return hostName;
    }
    
    hostName = PropertyFile.getString("RMI.Registry.Host");
    if (hostName != null) {
      System.out.println("CheckRegistry: host name from properties: " + hostName);
      return hostName;
    }
    
    hostName = "localhost";
    System.out.println("CheckRegistry: using default host: " + hostName);
    return hostName;
  }
  
  /**
   * At each level only positive values count. The property is read with a default of -1, so an
   * unset or non-positive property falls through to RMI_REGISTRY_PORT.
   */
  private static int getRMIPort(int argPort) {
    int portNumber = argPort;
    
    if (portNumber > 0) {
      System.out.println("CheckRegistry: RMI port: " + portNumber);
      return portNumber;
    }
    
    portNumber = PropertyFile.getInt("RMI.Registry.Port", -1);
    if (portNumber > 0) {
      System.out.println("CheckRegistry: port number from properties: " + portNumber);
      return portNumber;
    }
    
    portNumber = RMI_REGISTRY_PORT;
    System.out.println("CheckRegistry: using default port: " + portNumber);
    return portNumber;
  }
  
  /**
   * Never throws, so one bad entry cannot stop the listing. It returns the stub class for a bound
   * name, or the class and message of whatever lookup threw. "InternalError" appears only if
   * lookup returned null without throwing.
   */
  private static String getDescription(Registry registry, String name) {
    Remote remoteObj = null;
    Throwable ex = null;
    
    try
    {
      remoteObj = registry.lookup(name);
    } catch (Throwable th) {
      ex = th;
    }
    
    if (remoteObj != null) {
      return remoteObj.getClass().getName();
    }
    if (ex != null) {
      return ex.getClass().getName() + ": " + ex.getMessage();
    }
    return "InternalError";
  }
  
  /**
   * Returns null after printing the reason when the lookup throws, including NotBoundException.
   */
  private static Remote lookup(Registry registry, String name)
  {
    Remote remoteObj = null;
    try {
      remoteObj = registry.lookup(name);
    } catch (Throwable ex) {
      recordException(ex, "CheckRegistry: lookup failed");
    }
    
    return remoteObj;
  }
  
  private static String[] list(Registry registry) {
    String[] names = null;
    try {
      names = registry.list();
    } catch (Throwable ex) {
      recordException(ex, "CheckRegistry: list() failed");
    }
    
    return names;
  }
  
  /**
   * Known RMI exceptions are turned into short hints. Any other exception is printed with its
   * class name and message. msg is the prefix for the printed line.
   */
  private static void recordException(Throwable th, String msg) {
    String err = null;
    

    if ((th instanceof ConnectException)) 
    {
      err = "no RMI registry for given host and port";
    } else {
      if ((th instanceof NotBoundException)) {
        err = "target not registered";
      } else {
        if ((th instanceof ConnectIOException)) {
          err = "host not found";
        } else {
          if ((th instanceof UnknownHostException))
            err = "host unknown";
        }
      }
    }
    if (err == null) {
      err = th.getClass().getName() + ": " + th.getMessage();
    }
    System.err.println(msg + ": " + err);
  }
  
  private static Throwable getBaseException(Throwable ex) {
    while ((ex instanceof RemoteException)) {
      System.err.println("CheckRegistry: " + ex.getClass().getName() + ": " + ex.getMessage());
      ex = ex.getCause();
    }
    return ex;
  }
  
  /**
   * Every exit path runs through here, so the property file is deinitialised before the JVM stops.
   * System.exit does not return, so code after a call to exit never runs.
   */
  private static void exit(int code) {
    System.out.println();
    PropertyFile.deinit();
    System.exit(code);
  }
}
