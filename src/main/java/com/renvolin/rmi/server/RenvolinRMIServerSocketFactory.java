/*
 * RMI server socket factory that serves SSL. A single SSLServerSocketFactory, built on first use
 * from the shared key and trust managers, backs every instance. Each socket created gets the
 * configured protocols and cipher suites, plus this instance's client-authentication setting.
 * Loading the class applies the SSL system properties before any of this runs.
 */
package com.renvolin.rmi.server;

import com.renvolin.rmi.RenvolinKeyManager;
import com.renvolin.rmi.RMISSLProperties;
import com.renvolin.util.Log;

import java.io.IOException;
import java.net.ServerSocket;
import java.rmi.server.RMIServerSocketFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.TrustManager;

public class RenvolinRMIServerSocketFactory
  implements RMIServerSocketFactory
{
  private static final String LOG_TAG = "RenvolinRMIServerSocketFactory";
  private static SSLServerSocketFactory _serverSocketFactory = null;
  /**
   * Defaults to true, and the no-argument constructor keeps it, so clients must present a
   * certificate.
   */
  protected boolean needClientAuth = true;
  
  static {
    RMISSLProperties.setSSLSystemProperties();
  }
  
  public RenvolinRMIServerSocketFactory()
  {
    this(true);
  }
  
  public RenvolinRMIServerSocketFactory(boolean needClientAuth) {
    this.needClientAuth = needClientAuth;
  }
  


  public static synchronized SSLServerSocketFactory getSSLServerSocketFactory()
    throws IOException
  {
    // Built once under the class lock. A failure is logged and turned into an IOException; the
    // field stays null, so the next call tries again.
    if (_serverSocketFactory == null)
    {
      try {
        KeyManager[] km = RenvolinKeyManager.getKeyManagers();
        TrustManager[] tm = RenvolinKeyManager.getTrustManagers();
        SSLContext context = SSLContext.getInstance("SSL");
        // A null SecureRandom makes the context use its default source of randomness.
        context.init(km, tm, null);
        _serverSocketFactory = context.getServerSocketFactory();
      } catch (Throwable t) {
        Log.recordException(t, "RenvolinRMIServerSocketFactory");
      }
      
      if (_serverSocketFactory == null) {
        throw new IOException("SSL server socket factory not available");
      }
      Log.info.msg("RenvolinRMIServerSocketFactory", "Using SSL server socket factory: " + (_serverSocketFactory == null
        ? "null" : _serverSocketFactory.toString()));
    }
    
    return _serverSocketFactory;
  }
  


  public ServerSocket createServerSocket(int port)
    throws IOException
  {
    SSLServerSocketFactory serverSocketFactory = getSSLServerSocketFactory();
    SSLServerSocket serverSocket = (SSLServerSocket)serverSocketFactory.createServerSocket(port);
    String[] protocols = RMISSLProperties.getProtocols();
    String[] cipherSuites = RMISSLProperties.getCipherSuites();
    

    // Only non-empty lists override the defaults; otherwise the factory's default protocols and
    // cipher suites stay enabled.
    if ((protocols != null) && (protocols.length > 0)) {
      serverSocket.setEnabledProtocols(protocols);
    }
    
    if ((cipherSuites != null) && (cipherSuites.length > 0)) {
      serverSocket.setEnabledCipherSuites(cipherSuites);
    }
    
    serverSocket.setNeedClientAuth(this.needClientAuth);
    
    Log.info.msg("RenvolinRMIServerSocketFactory", "Creating server socket for RMI: " + serverSocket.toString());
    return serverSocket;
  }
}
