/*
 * Builds SSL client sockets for RMI connections. One SSLSocketFactory is built lazily under
 * class-level synchronization and shared by all instances: first by loading a configured class
 * name through the context class loader, otherwise from an SSL context set up with the key and
 * trust managers. If both fail, an IOException is thrown and the next call tries again.
 * createSocket connects a plain socket, layers SSL over it and then applies the configured
 * protocols and cipher suites. The static block sets the SSL system properties before any factory
 * is built.
 */
package com.renvolin.rmi.client;

import com.renvolin.rmi.RenvolinKeyManager;
import com.renvolin.rmi.RMISSLProperties;
import com.renvolin.util.Log;
import com.renvolin.util.Util;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.rmi.server.RMIClientSocketFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class RenvolinRMIClientSocketFactory implements RMIClientSocketFactory, Serializable
{
    private static final String LOG_TAG = "RenvolinRMIClientSocketFactory";

    /**
     * Cached factory; it stays null until a build succeeds, so failed attempts are retried on each
     * call.
     */
    private static SSLSocketFactory _clientSocketFactory = null;

    static
    {
        // make sure the default properties have been set
        RMISSLProperties.setSSLSystemProperties();
    }

    public static synchronized SSLSocketFactory getSSLSocketFactory() throws IOException
    {
        if (_clientSocketFactory == null)
        {
            String sslSocketFactoryClassName = RMISSLProperties.getSSLSocketFactoryClassName();
            try
            {
                // An empty or unset class name skips straight to building the factory from an SSL
                // context.
                if (!(Util.isEmpty(sslSocketFactoryClassName)))
                {
                    ClassLoader loader = Thread.currentThread().getContextClassLoader();
                    _clientSocketFactory = (SSLSocketFactory) Class.forName(sslSocketFactoryClassName, true, loader).newInstance();
                }
            }
            catch (Throwable t)
            {
                // Any failure to load, instantiate or cast the class falls through to the SSL
                // context path below.
                Log.warn.msg(LOG_TAG, "Failed to load SSL socket factory: " + sslSocketFactoryClassName);
            }
            if (_clientSocketFactory == null)
            {
                try
                {

                    KeyManager[] keyManagers = RenvolinKeyManager.getKeyManagers();
                    TrustManager[] trustManagers = RenvolinKeyManager.getTrustManagers();

                    SSLContext sslContext = SSLContext.getInstance("SSL");
                    // A null SecureRandom makes the context use its default source of randomness.
                    sslContext.init(keyManagers, trustManagers, null);

                    _clientSocketFactory = sslContext.getSocketFactory();
                }
                catch (Throwable t)
                {
                    Log.recordException(t, LOG_TAG);
                }

            }
            if (_clientSocketFactory == null)
            {
                // This failure reaches createSocket callers as an IOException.
                throw new IOException("SSL socket factory not available");
            }
            Log.info.msg(LOG_TAG, "Using SSL socket factory: "
                         + ((_clientSocketFactory == null) ? "null" : _clientSocketFactory.toString()));
        }
        return _clientSocketFactory;
    }

    public RenvolinRMIClientSocketFactory()
    {
    }

    public Socket createSocket(String host, int port) throws IOException
    {
        SSLSocketFactory factory = getSSLSocketFactory();
        Socket s = new Socket();
        // The timeout governs reads on this socket; the connect below is given no timeout of its
        // own.
        s.setSoTimeout(RMISSLProperties.getSocketTimeout());
        s.setSoLinger(false, 0); // don't linger when client closes
        InetSocketAddress sa = new InetSocketAddress(host, port);
        s.connect(sa);
        // The socket is already connected before it is wrapped, and autoClose true means closing
        // the SSL socket also closes the plain one.
        SSLSocket sSocket = (SSLSocket) factory.createSocket(s, host, port, true);

        /* Set the protocols and cipher suites after the socket is created. */
        String[] protocols = RMISSLProperties.getProtocols();
        String[] cipherSuites = RMISSLProperties.getCipherSuites();
        if (protocols != null && protocols.length > 0)
        {
            try
            {
                // Use reflection to set the enabled protocols.
                Class cls = Class.forName("javax.net.ssl.SSLSocket");
                Class[] argClasses = new Class[1];
                argClasses[0] = protocols.getClass();
                // If the method is missing, only a warning is logged and the socket keeps its
                // default protocols; any other reflective failure is logged and rethrown as an
                // IOException.
                Method mth = cls.getMethod("setEnabledProtocols", argClasses);
                Object[] arglist = new Object[1];
                arglist[0] = protocols;
                mth.invoke(sSocket, arglist);
            }
            catch (NoSuchMethodException e)
            {
                Log.warn.msg(LOG_TAG, "setEnabledProtocols() not supported: " + e.toString());
            }
            catch (Exception e)
            {
                Log.recordException(e, LOG_TAG);
                throw new IOException(e.getMessage());
            }
        }
        // A null or empty cipher suite list leaves the socket's default suites enabled.
        if (cipherSuites != null && cipherSuites.length > 0)
        {
            sSocket.setEnabledCipherSuites(cipherSuites);
        }
        Log.info.msg(LOG_TAG, "Creating client socket for RMI: " + sSocket.toString());
        return sSocket;
    }
}
