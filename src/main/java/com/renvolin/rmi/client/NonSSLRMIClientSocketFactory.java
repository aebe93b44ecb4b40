package com.renvolin.rmi.client;

import java.io.IOException;
import java.io.Serializable;
import java.net.Socket;
import java.rmi.server.RMIClientSocketFactory;

/**
 * Plain TCP client sockets for RMI when SSL is not used; the pair of
 * com.renvolin.rmi.server.NonSSLRMIServerSocketFactory. It travels with the remote stubs, so it is
 * Serializable, and all instances are equal so RMI can share connections.
 */
public class NonSSLRMIClientSocketFactory
  implements RMIClientSocketFactory, Serializable
{
  public Socket createSocket(String host, int port)
    throws IOException
  {
    return new Socket(host, port);
  }

  public boolean equals(Object obj)
  {
    // Compares classes, not identity, so a deserialized copy equals the local factory; a subclass
    // instance is not equal to it.
    return obj != null && obj.getClass() == getClass();
  }

  public int hashCode()
  {
    // Matches equals: all instances of one class share one hash code.
    return getClass().hashCode();
  }
}
