/*
 * Command-line tool that asks a running RemotePerformanceDataServer to shut down. It initialises
 * properties and a log, takes the host from the first argument or the local network address, and
 * looks up "RemotePerformanceData" on the configured registry port. It then calls stopServer and
 * logs the server's process id. The exit status is 0 on success and 1 if any step throws.
 */
package com.renvolin.osmetrics;

import com.renvolin.crypto.PropertyDecryptionProcessor;
import com.renvolin.rmi.client.RemoteRegistry;
import com.renvolin.rmi.server.LocalRegistry;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;

import java.io.File;
import java.net.InetAddress;

public class ShutdownRemotePerfDataSrvr {

  private static final String LOG_TAG = "ShutdownRemotePerfDataSrvr";
  public static void main(String[] args) {
    
    try {
      PropertyDecryptionProcessor propDecryptionProcessor = new PropertyDecryptionProcessor();
      PropertyFile.init (propDecryptionProcessor);
      String homeDir = PropertyFile.getHome ();
      if (homeDir == null) {
        homeDir = System.getProperty("java.io.tmpdir");
        homeDir = homeDir + File.separator + "Renvolin";
      }
      Log.init (homeDir, "log", "osmetrics-shutdown-log.csv");
      
       String hostname;
       
       if (args.length > 0)
    	   hostname = args[0];
       else {
       	 InetAddress localHost = LocalRegistry.getNetworkAddress();
         hostname = localHost.getHostAddress();
       }
    
       // Same key and default as the server, so both resolve to the same registry port.
       int port = PropertyFile.getInt ("RMI.Registry.OSMetrics.Port", 51099);
           
       // Only logged. The lookup below takes host, port and name separately.
       String bind = "//" + hostname + ":" + port + "/" + 
  				   "RemotePerformanceData";
       Log.info.msg(LOG_TAG, "url====>" + bind);
       RemotePerformanceDataI rPerfData=null;
       
       rPerfData = (RemotePerformanceDataI)RemoteRegistry.getInstance().lookup (hostname, port, "RemotePerformanceData");
       // stopServer returns true before the server exits, because the server's cleanup thread
       // waits at least one sleep interval before calling System.exit.
       rPerfData.stopServer();
       Log.info.msg(LOG_TAG, "Stopping process with id=" + rPerfData.getPid());
       Log.info.msg(LOG_TAG, "After stopping process ...");
    } catch (Exception e)   {
      Log.info.msg(LOG_TAG,"Caught Exception....");
      Log.recordException(e,LOG_TAG);
      System.exit(1);
    }
    System.exit(0);
  }

}
