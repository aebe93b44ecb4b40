/*
 * Gives a server process its RMI registry. A singleton, created lazily, fixes the advertised host
 * address and the registry port once. getRegistry hands out a stub for the registry on that port:
 * it reuses the cached stub while it still answers, creates an in-process registry when none
 * answers and external registries are off, and then confirms the result with list(). register and
 * unregister bind names through that registry and mirror them in a static name-to-object table,
 * which lookupRemoteObject reads. The constructor also sets java.rmi.server.hostname, the address
 * RMI embeds in stubs of objects exported afterwards.
 */
package com.renvolin.rmi.server;

import com.renvolin.common.Constants;
import com.renvolin.license.License;
import com.renvolin.rmi.RMISSLProperties;
import com.renvolin.rmi.client.RenvolinRMIClientSocketFactory;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

public class LocalRegistry
  implements Constants
{
  private static final String LOG_TAG = "LocalRegistry";
  /**
   * When set, checks in checkPort and getRegistry throw IllegalStateException instead of only
   * logging.
   */
  public static boolean _trace = PropertyFile.getBoolean("LocalRegistry.Trace", false);
  

  /**
   * When true, no registry is ever created here; getRegistry only connects to one on the port and
   * fails if none answers.
   */
  private static final boolean EXTERNAL_REGISTRY = PropertyFile.getBoolean("RMI.Registry.UseExternal", false);
  private static final String RMI_SERVER_HOST_PROPERTY = "java.rmi.server.hostname";
  
  private static LocalRegistry _localRegistry = null;
  /**
   * Last registry stub known to answer list(); it is cleared when a probe fails or on shutdown.
   */
  private static Registry _registry = null;
  /**
   * Registry created in this JVM, kept so shutdownRegistry can unexport it. It stays null when an
   * existing registry was used.
   */
  private static Registry _createdRegistry = null;
  /**
   * Local objects keyed by bound name, holding only names bound through register.
   */
  private static Hashtable _remoteObjectMap = new Hashtable();
  
  private final String _hostAddr;
  

  private final String _hostName;
  
  private final String _hostID;
  
  private final int _port;
  
  public static LocalRegistry getInstance()
  {
    if (_localRegistry == null) {
      _localRegistry = new LocalRegistry();
    }
    return _localRegistry;
  }
  

  private LocalRegistry()
  {
    // getNetworkAddress throws IllegalStateException when it finds no address at all, so
    // construction fails.
    InetAddress localHost = getNetworkAddress();
    String hostAddr = localHost.getHostAddress();
    

    String rmiHost = PropertyFile.getString("RMI.Registry.Host");
    

    // Order of precedence: the license flag forces loopback, then the RMI.Registry.Host property,
    // then the detected address.
    if (License.getInstance().isManagerLocalHost())
    {
      hostAddr = "127.0.0.1";
      Log.warn.msg("LocalRegistry", "Evaluation forcing host property to: ", hostAddr);
    } else if (rmiHost != null) {
      Log.info.msg("LocalRegistry", "RMI host property: ", rmiHost);
      hostAddr = rmiHost;
    } else {
      Log.info.msg("LocalRegistry", "Local RMI host: ", hostAddr);
    }
    
    _hostAddr = hostAddr;
    // Written back so later readers of the property see the address chosen here.
    PropertyFile.setString("RMI.Registry.Host", _hostAddr);
    
    _hostName = localHost.getHostName();
    _hostID = (_hostAddr + "/" + _hostName);
    

    System.setProperty("java.rmi.server.hostname", _hostAddr);
    

    // The port is fixed for the life of the instance. A later change to the property only triggers
    // the warning in checkPort.
    _port = getRMIPort();
    Log.info.msg("LocalRegistry", "RMI port: ", _port);
  }
  
  public String getHostAddr()
  {
    return _hostAddr;
  }
  
  public String getHostName()
  {
    return _hostName;
  }
  
  public String getHostID()
  {
    return _hostID;
  }
  


  public synchronized Registry getRegistry()
    throws RemoteException
  {
    // checkPort only reports a mismatch (or throws in trace mode); the registry is still reached
    // on _port.
    checkPort();
    return getRegistry(_port);
  }
  

  public synchronized void shutdownRegistry()
    throws RemoteException
  {
    // With force set to true, the registry is unexported even if calls are in progress. A registry
    // found rather than created is only forgotten, not stopped.
    if (_createdRegistry != null) {
      boolean force = true;
      UnicastRemoteObject.unexportObject(_createdRegistry, force);
      _createdRegistry = null;
    }
    _registry = null;
  }
  

  public void register(String name, Remote entity)
    throws RemoteException
  {
    register(name, entity, _port);
  }
  

  public void unregister(String name)
    throws RemoteException
  {
    unregister(name, _port);
  }
  

  /**
   * Returns the object passed to register, not a registry stub, or null for names not in the
   * table. A null name makes Hashtable throw, and that is swallowed into a null result.
   */
  public Remote lookupRemoteObject(String name)
    throws RemoteException
  {
    Remote remoteObj = null;
    try {
      remoteObj = (Remote)_remoteObjectMap.get(name);
    } catch (Throwable th) {}
    return remoteObj;
  }
  

  private synchronized Registry getRegistry(int port)
    throws RemoteException
  {
    // list() serves as a liveness probe. On failure the cache is dropped and the code falls
    // through to reconnect or recreate.
    if (_registry != null) {
      try {
        _registry.list();
        
        return _registry;
      }
      catch (RemoteException re) {
        _registry = null;
      }
    }
    
    if ((_trace) && (_registry != null)) {
      throw new IllegalStateException("_registry is not null");
    }
    

    if (!EXTERNAL_REGISTRY) {
      try {
        if (RMISSLProperties.isSSLEnabled()) {
          _registry = LocateRegistry.getRegistry(null, port, new RenvolinRMIClientSocketFactory());
        }
        else {
          _registry = LocateRegistry.getRegistry(port);
        }
        

        // Reaching this line means a registry already answers on the port, one this class did not
        // create here.
        String[] entries = _registry.list();
        if (entries != null) {
          String msg = "Unexpected external RMI registry on port " + port;
          Log.warn.msg("LocalRegistry", msg);
        }
      }
      catch (RemoteException re) {
        _registry = null;
      }
      

      // A registry is created only when nothing answered the probe. It is remembered in
      // _createdRegistry so shutdown can unexport it.
      if (_registry == null) { _registry = _createdRegistry = createRegistry(port);
      }
    }
    
    try
    {
      // A fresh stub is always taken from LocateRegistry, replacing the one createRegistry
      // returned, and list() confirms it answers. A failure is rethrown to the caller, and
      // _registry keeps the stub that failed.
      if (RMISSLProperties.isSSLEnabled()) {
        _registry = LocateRegistry.getRegistry(null, port, new RenvolinRMIClientSocketFactory());
      } else {
        _registry = LocateRegistry.getRegistry(port);
      }
      _registry.list();
    } catch (RemoteException re) {
      if (EXTERNAL_REGISTRY) {
        Log.err.msg("LocalRegistry", "Unable to access external RMI registry on port ", port);
      }
      
      throw re;
    }
    
    return _registry;
  }
  

  private Registry createRegistry(int port)
    throws RemoteException
  {
    Log.info.msg("LocalRegistry", "Creating RMI Registry on port " + port);
    
    Registry reg = null;
    
    try {
      if (RMISSLProperties.isSSLEnabled()) {
        // In SSL mode, clients connect through the client socket factory, and the server side
        // requires client authentication.
        reg = LocateRegistry.createRegistry(port, new RenvolinRMIClientSocketFactory(), new RenvolinRMIServerSocketFactory(true));
      }
      else
      {
        reg = LocateRegistry.createRegistry(port); }
      Log.info.msg("LocalRegistry", "RMI Registry created on port " + port);
    }
    catch (RemoteException re)
    {
      Log.err.msg("LocalRegistry", "RMI Registry creation failed on port " + port);
      
      throw re;
    }
    
    return reg;
  }
  
  /**
   * Defaults to RMI_REGISTRY_PORT, as CheckRegistry does.
   */
  private int getRMIPort()
  {
    return PropertyFile.getInt("RMI.Registry.Port", RMI_REGISTRY_PORT);
  }
  
  private void checkPort()
  {
    int port = getRMIPort();
    
    if ((_trace) && (port != _port)) {
      throw new IllegalStateException("RMI ports are not the same: " + port + " != " + _port);
    }
    
    if (port != _port) {
      Log.warn.msg("LocalRegistry", "Illegal RMI port changed, was ", _port, " now ", port);
    }
  }
  

  private void register(String name, Remote entity, int port)
    throws RemoteException
  {
    Registry reg = getRegistry(port);
    
    Remote remoteObj = null;
    try {
      // The lookup only feeds the overwrite warning; NotBoundException is the normal case for a
      // new name.
      remoteObj = reg.lookup(name);
    }
    catch (NotBoundException nbe) {}
    if (remoteObj != null) {
      Log.warn.msg("LocalRegistry", "Overwriting existing RMI Registry entry for \"", name, "\"");
    }
    

    // rebind replaces any existing binding, so registering a name twice keeps the last entity.
    reg.rebind(name, entity);
    

    // The local table is updated only after rebind succeeds.
    _remoteObjectMap.put(name, entity);
    
    Log.info.msg("LocalRegistry", name, " registered");
  }
  

  private void unregister(String name, int port)
    throws RemoteException
  {
    Registry reg = getRegistry(port);
    try {
      reg.unbind(name);
      // The table entry is removed only when unbind succeeds; a name not bound in the registry
      // keeps any entry it has here.
      _remoteObjectMap.remove(name);
      
      Log.info.msg("LocalRegistry", name, " unregistered");
    } catch (NotBoundException nbe) {
      Log.warn.msg("LocalRegistry", "unregister: not registered: ", name);
    }
  }
  



  /**
   * Picks the host address to advertise. It prefers the local host address when that is not
   * loopback; otherwise it uses the first non-loopback interface address, then a loopback address,
   * and throws when it finds none.
   */
  public static InetAddress getNetworkAddress()
  {
    try
    {
      InetAddress host = InetAddress.getLocalHost();
      

      Log.info.msg("LocalRegistry", "getNetworkAddress: local host is ", host.toString());
      
      if (!host.isLoopbackAddress()) {
        return host;
      }
    }
    catch (Exception ex) {
      Log.recordException(ex, "getNetworkAddress: failed to get local host");
    }
    
    int loopbacks = 0;
    InetAddress loopbackAddr = null;
    ArrayList addrList = new ArrayList();
    
    try
    {
      Enumeration netIntfs = NetworkInterface.getNetworkInterfaces();
      
      while (netIntfs.hasMoreElements()) {
        NetworkInterface netIntf = (NetworkInterface)netIntfs.nextElement();
        String intfDesc = netIntf.toString();
        // An interface description can span several lines; only the first line is logged.
        int idx = intfDesc.indexOf("\n");
        
        if (idx > 0) {
          intfDesc = intfDesc.substring(0, idx);
        }
        

        Log.info.msg("LocalRegistry", "getNetworkAddress: ", intfDesc);
        
        Enumeration inetAddrs = netIntf.getInetAddresses();
        
        while (inetAddrs.hasMoreElements()) {
          InetAddress inetAddr = (InetAddress)inetAddrs.nextElement();
          Log.info.msg("LocalRegistry", "getNetworkAddress: ", inetAddr.toString());
          
          // Only the last loopback address seen is kept. Non-loopback addresses are collected once
          // each, in enumeration order.
          if (inetAddr.isLoopbackAddress()) {
            loopbackAddr = inetAddr;
            loopbacks++;
          }
          else if (!addrList.contains(inetAddr)) {
            addrList.add(inetAddr);
          }
        }
      }
    }
    catch (Exception ex) {
      // An enumeration failure is logged, and the addresses collected before it are still used.
      Log.recordException(ex, "getNetworkAddress");
    }
    
    if (loopbacks == 0) {
      Log.warn.msg("LocalRegistry", "getNetworkAddress: no loopback found");
    }
    
    if (addrList.size() == 0) {
      Log.warn.msg("LocalRegistry", "getNetworkAddress: no network IP found");
      
      if (loopbackAddr == null) {
        throw new IllegalStateException("LocalRegistry:getNetworkAddress: no address found");
      }
      
      return loopbackAddr;
    }
    
    Iterator it = addrList.iterator();
    // The first address in enumeration order wins. With two network cards, for example, a warning
    // reports "2 addresses found" and the first one is returned.
    InetAddress inetAddr = (InetAddress)it.next();
    
    if (addrList.size() > 1) {
      Log.warn.msg("LocalRegistry", "getNetworkAddress: ", Integer.valueOf(addrList.size()), " addresses found, using ", inetAddr.toString());
    }
    


    return inetAddr;
  }
}
