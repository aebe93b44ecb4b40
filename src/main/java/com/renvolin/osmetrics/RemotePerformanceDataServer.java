/*
 * Exports a PerformanceData wrapper as an RMI remote object and registers it under the name
 * "RemotePerformanceData". main sets up properties and logging, picks the host address and builds
 * the server with or without SSL socket factories. It then either keeps binding into an external
 * registry through an endless polling loop, or creates its own registry on the configured port.
 * All remote calls forward to one shared PerformanceData instance, which the constructors load.
 * stopServer stops collection, frees native memory and leaves a polling thread to end the JVM.
 */
package com.renvolin.osmetrics;

import com.renvolin.crypto.PropertyDecryptionProcessor;
import com.renvolin.rmi.RMISSLProperties;
import com.renvolin.rmi.client.RenvolinRMIClientSocketFactory;
import com.renvolin.rmi.server.RenvolinRMIServerSocketFactory;
import com.renvolin.rmi.server.LocalRegistry;
import com.renvolin.rmi.server.RMIServerPortProperties;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;

import java.io.File;
import java.net.InetAddress;
import java.rmi.ConnectException;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.RemoteServer;
import java.rmi.server.UnicastRemoteObject;

public class RemotePerformanceDataServer extends UnicastRemoteObject implements RemotePerformanceDataI {
  private static final String LOG_TAG = "RemotePerformance";
  private static final int SLEEP_INTERVAL_MILLISEC = 1000; 
  private final static String REMOTE_PERFORMANCE_DATA_SERVER_NAME = "RemotePerformanceData";
  
  /**
   * A single instance per server, so every client's startCollection, getValues and stopCollection
   * act on the same native collection.
   */
  private PerformanceData _perfData;
  /**
   * Set by stopServer after cleanup, or after a cleanup failure. CleanUpThread polls it and exits
   * the process once it becomes true.
   */
  private boolean finishedCleanup = false;

  public RemotePerformanceDataServer (int port) throws RemoteException{
    super(port);
    init();
  }

  public RemotePerformanceDataServer (int port, RMIClientSocketFactory csf, 
           					    RMIServerSocketFactory ssf) throws RemoteException{
           						    
    super(port, csf, ssf);
    init();
  }
  
  /**
   * Runs after super has exported the object. A failed library load is only logged, so
   * construction still completes.
   */
  private void init() {
    _perfData = new PerformanceData();
    if (!_perfData.loadlibrary())
       Log.err.msg(LOG_TAG, "PerformanceData loadlibrary failed");
  } 

  public boolean startCollection(String[] counters) throws RemoteException {
    try {
    	// getClientHost throws when the method is not running inside a remote call. That exception
    	// is ignored so a local call still starts collection.
    	Log.info.msg(LOG_TAG, "Connected from client IP=" + RemoteServer.getClientHost());
    } catch (Exception ex) {}
    
    return _perfData.startCollection(counters);
  }
  
  public boolean stopCollection() throws RemoteException {
    return _perfData.stopCollection();
  }
  
  public double[] getValues() throws RemoteException {
   return _perfData.getValues();
  }
  
  public void releaseMemory() throws RemoteException {
    _perfData.releaseMemory();
  }

  public int getPid() throws RemoteException {
    return _perfData.getPid();
  }
  
  public boolean stopServer() throws RemoteException {
  	
  	//Return transfers the control to client. So this should be run as a thread.
    
    try{
      Log.info.msg(LOG_TAG, "Shutdown method called ...");
  	  // The thread starts before cleanup but sleeps SLEEP_INTERVAL_MILLISEC before its first
  	  // check. For example, if cleanup ends after 300 ms, true goes back to the client and the
  	  // exit follows at about 1000 ms.
  	  CleanUpThread cleanUp = new CleanUpThread();
  	  cleanUp.start();
  	  
  	  stopCollection();
  	  releaseMemory();
  	  Log.info.msg(LOG_TAG, "Successfully released Memory");
  	  finishedCleanup = true;
  	} catch (Exception ex){
  	  // The flag is set on the failure path too, so the process still exits even if cleanup
  	  // throws.
  	  finishedCleanup = true;
  	  Log.err.msg(LOG_TAG, "stopServer failed ...");
  	  Log.recordException(ex,LOG_TAG);
  	}

  	return true;
  }
  
  private class CleanUpThread extends Thread {
    public void run() {
      // Polls once per second until finishedCleanup is true. Exceptions are logged and the loop
      // keeps going, so System.exit(0) is the only way out.
      while (true){
        try {
          Log.info.msg(LOG_TAG, "Leaving Thread ...");
          Thread.sleep(SLEEP_INTERVAL_MILLISEC); 
          Log.info.msg(LOG_TAG, "Leaving Thread after sleep ...");
          if (finishedCleanup){
          	Log.info.msg(LOG_TAG, "Exiting the process ...");
            System.exit(0);
          }
        } catch(Exception ex) {
  	      Log.err.msg(LOG_TAG, "CleanUpThread Caught Exception");
  	      Log.recordException(ex,LOG_TAG);
  	    }
  	  }
    }
  }
  
    /**
    * Main program to hold the remote objects.
    */
    public static void main(String[] args) {
      try {
        PropertyDecryptionProcessor propDecryptionProcessor = new PropertyDecryptionProcessor();
        PropertyFile.init (propDecryptionProcessor);
        // Without a configured home directory, logs go under the temp directory in a "renvolin"
        // folder.
        String homeDir = PropertyFile.getHome ();
        if (homeDir == null) {
          homeDir = System.getProperty("java.io.tmpdir");
          homeDir = homeDir + File.separator + "renvolin";
        }
        Log.init (homeDir, "log", "osmetrics-log.csv");
        
      
     	/* First create the server's vitals ... */
        String hostAddr;
    	 
        // The first argument overrides the host used in the logged bind URL; otherwise the local
        // network address is used.
        if (args.length > 0) 
    	    hostAddr = args[0];
    	else {
		    InetAddress localHost = LocalRegistry.getNetworkAddress();
        	hostAddr = localHost.getHostAddress();
    	}

        // Registry port. The remote object itself is exported on a separate port taken from
        // RMIServerPortProperties.
        int port = PropertyFile.getInt ("RMI.Registry.OSMetrics.Port", 51099);   
        // Only logged. Registry binding below uses the bare name, not this URL.
        String bind = "//" + hostAddr + ":" + port + "/" + 
                                         REMOTE_PERFORMANCE_DATA_SERVER_NAME;
    
    	Log.info.msg(LOG_TAG, "binding to " + bind);
    
    	/* Instantiate the service */
    
    	RemotePerformanceDataServer rPerfData = null;
     	// With SSL enabled, the object is exported through the custom client and server socket
     	// factories. Otherwise plain RMI sockets are used.
     	if (RMISSLProperties.isSSLEnabled()) {
     		rPerfData = new RemotePerformanceDataServer (RMIServerPortProperties.getRemotePerformanceDataServerServerPort(),
     		                                  new RenvolinRMIClientSocketFactory(), 
                                              new RenvolinRMIServerSocketFactory(true));
     	} else { 	                                     
        	rPerfData = new RemotePerformanceDataServer (RMIServerPortProperties.getRemotePerformanceDataServerServerPort());             
     	}
        Log.info.msg(LOG_TAG, "Server Started with Process ID = " + rPerfData.getPid());
    
    	/* Install the security manager */
    	System.setSecurityManager(new RMISecurityManager());
    	
    	Registry reg = null;
    	String[] list = null;
        
        // Defaults to true. When false, the code uses an already running registry instead of
        // creating one.
        boolean localRegistry = PropertyFile.getBoolean("RMI.Registry.OSMetrics.LocalRegistry", true);

		/* Try to get a handle on a starting RMI registry. */
        if (!localRegistry) {
	  		boolean reconnect = false;
      		try {
        		if (RMISSLProperties.isSSLEnabled()) {
        			String host = InetAddress.getLocalHost().getHostName();				
                    reg = LocateRegistry.getRegistry(host, port, new RenvolinRMIClientSocketFactory());
                } else {
      			    reg = LocateRegistry.getRegistry(port);
                }
      			// getRegistry only builds a stub, so list() is the first call that actually
      			// contacts the registry. It throws if nothing is listening on the port.
      			list = reg.list();
	  		    if (list != null) {
                    reg.bind(REMOTE_PERFORMANCE_DATA_SERVER_NAME, rPerfData);
    
	 				/* We're serving the remote object. */ 
	 				Log.info.msg(LOG_TAG,"Using remote registry, Ready to do remote statistics ...");
    			}
        	}catch (RemoteException re) {
	  			// Setting reconnect makes the polling loop bind the object as soon as the registry
	  			// answers.
	  			Log.warn.msg(LOG_TAG, "Caught Remote Exception for getRegistry on port " + port);
	  			reconnect = true;
      		}
      		
	  		int printCount = 0;
	   		// This loop has no break, so the process stays here. The local-registry setup below is
	   		// reached only when localRegistry is true, or not at all if an exception escapes to
	   		// the outer catch.
	   		while (true) {
        		try {
          			Thread.sleep(SLEEP_INTERVAL_MILLISEC); 	    
          			list = reg.list();
	  				if (list == null) {
            				Log.warn.msg(LOG_TAG, "Registry list is empty ...");
	  				}
	  				
                  	/* If you have disconnected due to the registry going down, break the silence ... */
	  				if ((list != null) && reconnect) {
	  					// Binding again after an outage re-registers the object in a registry that
	  					// came back empty.
	  					printCount = 0; 
          				reconnect = false;
          				reg.bind(REMOTE_PERFORMANCE_DATA_SERVER_NAME, rPerfData);
	    				Log.info.msg(LOG_TAG, "Reconnected, ready to do remote statistics ...");
	  				}
    		} catch (ConnectException connEx) {
				// With one poll per second, the error is logged on the 1st, 31st, 61st failure and
				// so on. printCount is incremented after the modulo test, so the first message
				// shows "1".
				reconnect = true;
				/* This is printed every once in a while */
        		if ((printCount++ % (30)) == 0) {
		  			Log.err.msg(LOG_TAG, printCount + ":RMI Registry Not Available ...");
		 		}
		 		
		 		// A fresh stub is built after each ConnectException; the next loop pass tests it
		 		// with list().
		 		if (RMISSLProperties.isSSLEnabled()) {
					String host = InetAddress.getLocalHost().getHostName();	
					reg = LocateRegistry.getRegistry(host, port, new RenvolinRMIClientSocketFactory());
		 		} else {
        			reg = LocateRegistry.getRegistry(port);
		        }
		        
		    } catch (Exception ex) {
      			Log.warn.msg(LOG_TAG, "Caught Exception: " + ex);
        	} 
        	
        }
 		}
 
     	/* Create the registry and bind the server to it */
        if (RMISSLProperties.isSSLEnabled()) {
     	    // Creates the registry in this JVM, with the same SSL factories as the exported
     	    // object.
     	    reg = java.rmi.registry.LocateRegistry.createRegistry(port, new RenvolinRMIClientSocketFactory(), 
   	                                                              new RenvolinRMIServerSocketFactory(true));
        } else{
        	reg = java.rmi.registry.LocateRegistry.createRegistry(port);                                
        }
      	
    	// main returns after this. The process keeps serving through the exported registry and
    	// remote object.
    	reg.bind(REMOTE_PERFORMANCE_DATA_SERVER_NAME, rPerfData);
    	
    	/* We're serving the remote object. */ 
    	Log.info.msg(LOG_TAG, "Using local registry, Ready to do remote statistics ...");
      } catch (Exception e) {
    	// Any setup failure, including registry creation or binding, is logged and ends the
    	// process with status 1.
    	Log.err.msg(LOG_TAG, "Caught Exception, Process exiting...");
    	Log.recordException(e,LOG_TAG);
    	System.exit (1);
      }

    }
    
}
