/*
 * Remote contract that the server implements and that the client and shutdown tool call. Every
 * method may throw RemoteException when the call cannot complete.
 */
package com.renvolin.osmetrics;

public interface RemotePerformanceDataI  extends java.rmi.Remote {
    boolean startCollection(String[] counters) throws java.rmi.RemoteException;
    boolean stopCollection() throws java.rmi.RemoteException;
    double[] getValues() throws java.rmi.RemoteException;
    void releaseMemory() throws java.rmi.RemoteException;
    int getPid() throws java.rmi.RemoteException;
    boolean stopServer () throws java.rmi.RemoteException;
}
