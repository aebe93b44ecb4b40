package com.renvolin.common;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Map;

/**
 * Java specific provider interface.
 */

public interface RemoteJavaProvider extends Remote {

    /**
     * Registers an agent from its configuration and returns the ID used in later calls.
     */
    public AgentID registerAgent (Map agentConfig) throws RemoteException;

    /*
    * Synchronously transfer data from Agent to Provider and return reply.
    */
    public ProviderData transferAgentData (AgentID agentID, AgentData agentData) throws RemoteException;

    /**
     * Tells the provider the agent is shutting down.
     */
    public void reportShutdown (AgentID agentID) throws RemoteException;
}
