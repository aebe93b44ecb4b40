/*
 * Gives RMI plain TCP server sockets bound to the requested port, with no SSL layer.
 */
package com.renvolin.rmi.server;

import java.io.IOException;
import java.net.ServerSocket;
import java.rmi.server.RMIServerSocketFactory;

public class NonSSLRMIServerSocketFactory
  implements RMIServerSocketFactory
{
  public ServerSocket createServerSocket(int port)
    throws IOException
  {
    return new ServerSocket(port);
  }
}
