/*
 * Exports a plain RemoteJavaProvider over RMI. Constructing the wrapper exports it on the given
 * port through UnicastRemoteObject, optionally with custom socket factories. Each remote method
 * forwards to the wrapped provider, returning its result or letting its exceptions pass.
 */
package com.renvolin.common;

import java.rmi.RemoteException;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.Map;

/**
 * Wrapper around RemoteJavaProvider to de-couple directly from remote interface.
 */

public class RemoteJavaProviderWrapper extends UnicastRemoteObject implements RemoteJavaProvider  {

    private final RemoteJavaProvider _provider;

    public RemoteJavaProviderWrapper (RemoteJavaProvider provider, int port) throws RemoteException {
        // Passing 0 as the port lets RMI pick an anonymous port.
        super(port);
        _provider = provider;
    }

    public RemoteJavaProviderWrapper (RemoteJavaProvider provider, int port,
                                       RMIClientSocketFactory clientFactory,
                                       RMIServerSocketFactory serverFactory) throws RemoteException {

        // Same export as above, but connections use the given client and server socket factories.
        super(port, clientFactory, serverFactory);
        _provider = provider;
    }


    public AgentID registerAgent (Map agentConfig) throws RemoteException {
        return(_provider.registerAgent(agentConfig));
    }

    /*
    * Synchronously transfer data from Agent to Provider and return reply.
    */
    public ProviderData transferAgentData (AgentID agentID, AgentData agentData) throws RemoteException {
        return (_provider.transferAgentData(agentID, agentData));
    }

    public void reportShutdown (AgentID agentID) throws RemoteException {
        _provider.reportShutdown(agentID);
    }
}
