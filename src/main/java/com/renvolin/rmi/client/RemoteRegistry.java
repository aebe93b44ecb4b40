package com.renvolin.rmi.client;

import com.renvolin.common.Constants;
import com.renvolin.rmi.RMISSLProperties;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;

import java.rmi.ConnectException;
import java.rmi.ConnectIOException;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnknownHostException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * This class runs on the client or servers (remote)
 * <ul>
 * <li>only one instance of RemoteRegistry is required for a given process
 * <li>provides a series of method to lookup a registered remote object
 * </ul>
 */
public class RemoteRegistry implements Constants
{
    private static final String LOG_TAG = "RemoteRegistry";

    // cached registries, keyed by host and port
    private static final Map regMap = Collections.synchronizedMap(new WeakHashMap());
    /**
     * Never read.
     */
    private static final Map errMap = Collections.synchronizedMap(new HashMap());
    private static final RemoteRegistry _remoteRegistry = new RemoteRegistry();

    /**
     * Remembered only so a change in host or port is logged once rather than on every call.
     */
    private static String _hostName;
    private static int _portNumber;

    /**
     * Returns an instance of RemoteRegistry
     */
    public static RemoteRegistry getInstance()
    {
        return _remoteRegistry;
    }

    private RemoteRegistry()
    {
    }

    /**
     * Returns a remote registry.
     *
     * @return remote registry for this host and port number
     */
    public Registry getRegistry()
    {
        return getRegistry(getRMIHost(), getRMIPort());
    }

    /**
     * Returns a remote registry.
     *
     * @param host
     *            where to search for remote registry
     * @return remote registry for specified host and port number
     */
    public Registry getRegistry(String host)
    {
        return getRegistry(host, getRMIPort());
    }

    /**
     * Returns a remote registry.
     *
     * @param host
     *            where to search for remote registry
     * @param port
     *            where to search for remote registry
     * @return remote registry for specified host and port number
     */
    public Registry getRegistry(String host, int port)
    {
        // An entry is cached only when a registry stub was obtained; failures are not cached, so
        // every call retries.
        HostPort hostPort = new HostPort(host, port);
        Registry reg = getMap(hostPort);

        if (reg == null)
        {
            SecurityManager sm = System.getSecurityManager();
            if (sm != null)
            {
                Log.err.msg(LOG_TAG, "existing SecurityManager: ", sm.getClass().getName());
            }
            try {
                // The protocol is chosen when the stub is first created. A cached stub keeps its
                // factory even if the SSL setting changes later.
                if (RMISSLProperties.isSSLEnabled())
                {
                    // getRegistry only builds a local stub; connection errors appear later, at
                    // lookup.
                    reg = LocateRegistry.getRegistry(host, port, new RenvolinRMIClientSocketFactory());
                }
                else
                {
                    reg = LocateRegistry.getRegistry(host, port, new NonSSLRMIClientSocketFactory());
                }
            }
            catch (RemoteException re)
            {
                Log.recordException(re, LOG_TAG + ": unable to find or create remote RMI registry");
            }
            if (reg != null)
            {
                addMap(hostPort, reg);
            }
        }
        return reg;
    }

    /**
     * Returns a remote object from lookup.
     *
     * @param targetName
     *            registered name of object
     * @return a remote object from lookup on default registry
     */
    public Remote lookup(String targetName)
    {
        return lookup(getRMIHost(), getRMIPort(), targetName);
    }

    /**
     * Returns a remote object from lookup.
     *
     * @param hostName
     *            where to search for remote registry
     * @param targetName
     *            registered name of object
     * @return a remote object from lookup on specified registry
     */
    public Remote lookup(String hostName, String targetName)
    {
        return lookup(hostName, getRMIPort(), targetName);
    }

    /**
     * Returns a remote object from lookup.
     *
     * @param hostName
     *            where to search for remote registry
     * @param port
     *            where to search for remote registry
     * @param targetName
     *            registered name of object
     * @return a remote object from lookup on specified registry
     */
    public Remote lookup(String hostName, int port, String targetName)
    {
        // Returns null on every handled failure, so callers cannot tell a missing binding from a
        // missing registry.
        Remote remoteObj = null;
        try
        {
            remoteObj = rawLookup(hostName, port, targetName);
        }
        catch (ConnectException ce)
        {
            Log.err.msg(LOG_TAG, "no RMI registry: ", hostName, ":", port);
            // A refused connection drops the cached stub so the next call builds a new one.
            delMap(hostName, port);
        }
        catch (NotBoundException nbe)
        {
            // this is treated specially since this could be a valid case
            Log.err.msg(LOG_TAG, "target not registered: ", targetName);
        }
        catch (UnknownHostException uhe)
        {
            Log.err.msg(LOG_TAG, "registry host not accessible: ", hostName);
        }
        catch (Throwable ex)
        {
            // drop the cached registry after an unexpected exception
            delMap(hostName, port);
            Log.recordException(ex, LOG_TAG + ": lookup failed");
        }
        return remoteObj;
    }

    /**
     * Returns a remote object from raw lookup.
     *
     * @param targetName
     *            registered name of object
     * @return a remote object from lookup on default registry
     */
    public Remote rawLookup(String targetName) throws Throwable
    {
        return rawLookup(getRMIHost(), getRMIPort(), targetName);
    }

    /**
     * Returns a remote object from raw lookup.
     *
     * @param hostName
     *            where to search for remote registry
     * @param targetName
     *            registered name of object
     * @return a remote object from lookup on specified registry
     */
    public Remote rawLookup(String hostName, String targetName) throws Throwable
    {
        return rawLookup(hostName, getRMIPort(), targetName);
    }

    /**
     * Returns a remote object from raw lookup.
     *
     * @param hostName
     *            where to search for remote registry
     * @param port
     *            where to search for remote registry
     * @param targetName
     *            registered name of object
     * @return a remote object from lookup on specified registry, or null when no registry is available
     */
    public Remote rawLookup(String hostName, int port, String targetName) throws Throwable
    {
        Registry reg = getRegistry(hostName, port);
        if (reg == null)
        {
            return null;
        }
        // Remote errors are thrown to the caller unchanged; only the overload that takes a port
        // and no exceptions handles them.
        return reg.lookup(targetName);
    }

    /**
     * Returns the exception message string.
     *
     * @param re
     *            remote exception
     * @return message string; may be empty
     */
    public String getRMILogMsg(RemoteException re)
    {
        return getRMILogMsg(re, getRMIHost(), getRMIPort());
    }

    /**
     * Returns the exception message string.
     *
     * @param re
     *            remote exception
     * @param host
     *            associated with remote exception
     * @return message string; may be empty
     */
    public String getRMILogMsg(RemoteException re, String host)
    {
        return getRMILogMsg(re, host, getRMIPort());
    }

    /**
     * Returns the exception message string.
     *
     * @param rex
     *            remote exception
     * @param host
     *            associated with remote exception
     * @param port
     *            associated with remote exception
     * @return message string; may be empty
     */
    public String getRMILogMsg(RemoteException rex, String host, int port)
    {
        String msg = null;
        try
        {
            // Rethrown so the catch clauses pick the most specific subtype. ConnectIOException
            // must be caught before ConnectException is reached, and RemoteException catches
            // everything else.
            throw rex;
        }
        catch (UnknownHostException uhe)
        {
            msg = "Unknown host: " + host;
        }
        catch (ConnectIOException cio)
        {
            msg = "Unable to connect to host/port " + host + ":" + port;
        }
        catch (ConnectException ce)
        {
            msg = "No RMI Registry listener for " + host + ":" + port;
        }
        catch (RemoteException re)
        {
            msg = re.getMessage() + " for " + host + ":" + port;
        }
        return msg;
    }

    private String getRMIHost()
    {
        String logmsg = null;
        // Read on every call, so a host change in the property file takes effect without a
        // restart.
        String newHostName = PropertyFile.getString("RMI.Registry.Host");
        if (newHostName != null)
        {
            logmsg = "host name from properties: ";
        }
        else
        {
            newHostName = "localhost";
            logmsg = "using default host: ";
        }
        if (_hostName == null || !newHostName.equals(_hostName))
        {
            Log.info.msg(LOG_TAG, logmsg, newHostName);
        }
        _hostName = newHostName;
        return _hostName;
    }

    private int getRMIPort()
    {
        String logmsg = null;
        int newPortNumber = PropertyFile.getInt("RMI.Registry.Port", -1);

        // Zero, negative or missing values fall back to the default port.
        if (newPortNumber > 0)
        {
            logmsg = "port number from properties: ";
        }
        else
        {
            newPortNumber = RMI_REGISTRY_PORT;
            logmsg = "using default port: ";
        }
        // The zero check only triggers the first log message, because a port is never stored as 0.
        if ((_portNumber == 0) || (_portNumber != newPortNumber))
        {
            Log.info.msg(LOG_TAG, logmsg, newPortNumber);
        }
        _portNumber = newPortNumber;
        return _portNumber;
    }

    private void addMap(HostPort hostPort, Registry reg)
    {
        regMap.put(hostPort, reg);
    }

    private Registry getMap(HostPort hostPort)
    {
        return (Registry) (regMap.get(hostPort));
    }

    private void delMap(String hostName, int port)
    {
        HostPort hostPort = new HostPort(hostName, port);
        delMap(hostPort);
    }

    private void delMap(HostPort hostPort)
    {
        regMap.remove(hostPort);
    }

    private static class HostPort
    {
        String _host;
        int _port;

        HostPort(String host, int port)
        {
            _host = host;
            _port = port;
        }

        @Override
        public int hashCode()
        {
            if (_host != null)
            {
                // XOR of the host hash and the port; a null host hashes to the port alone. This
                // stays consistent with equals.
                return _host.hashCode() ^ _port;
            }
            return _port;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (obj == null)
            {
                return false;
            }
            // Throws ClassCastException for a non-HostPort argument instead of returning false.
            HostPort other = (HostPort) obj;
            if (_host != null)
            {
                if (!_host.equals(other._host))
                {
                    return false;
                }
            }
            else if (other._host != null)
            {
                return false;
            }
            return (_port == other._port);
        }
    }
}
