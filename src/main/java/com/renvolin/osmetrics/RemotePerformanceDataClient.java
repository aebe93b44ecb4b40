/*
 * Console client for the remote performance-data server. It initialises properties and builds an
 * RMI URL from the first argument (or localhost) and the configured registry port. It then looks
 * up the remote object, prints its process id and starts collection of three counters. After that
 * it prints the values every five seconds. A lookup failure prints a stack trace and ends main.
 * Any exception in the polling loop also ends main after printing its trace.
 */
package com.renvolin.osmetrics;

import com.renvolin.util.PropertyFile;

import java.io.IOException;
import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;

public class RemotePerformanceDataClient {

    public static void main(String[] args) throws IOException {

	PropertyFile.init();

        /*
         * Figure out what machine is the server, either from the command 
         * line or default to localhost
         */
        String hostname = "localhost";
        if (args.length > 0) {
	    hostname = args [0];
        }
            
        /*
         * Create the URL to bind to and stick it in a String
         */
        int port = PropertyFile.getInt ("RMI.Registry.OSMetrics.Port", 51099);
        // With no argument and no property set, this gives
        // "//localhost:51099/RemotePerformanceData". The key, the default and the name match those
        // the server uses for its registry.
        String bindUrl = "//" + hostname + ":" + port + 
                         "/RemotePerformanceData";

        
        /* Set the RMI security manager */
        System.setSecurityManager(new RMISecurityManager());

        RemotePerformanceDataI rPerfData = null;
        try {
            System.out.println("Connecting to:" + bindUrl);
            /*
             * Lookup the remote object in the registry
             */
            rPerfData = (RemotePerformanceDataI) Naming.lookup(bindUrl);
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
            return;
        } catch (RemoteException e1) {
            e1.printStackTrace();
            return;
        } catch (NotBoundException e1) {
            e1.printStackTrace();
            return;
        }

        try {
            System.out.println("The process id=" + rPerfData.getPid());
            String[] counters = new String[3];
            // These are Windows performance-counter paths, with each backslash doubled for the
            // Java literal. Their order matters, because the printing loop pairs values[i] with
            // counters[i].
            counters[0] = "\\Processor(_Total)\\% Processor Time";
            counters[1] = "\\PhysicalDisk(_Total)\\% Disk Time";
            counters[2] = "\\Memory\\% Committed Bytes In Use";
            rPerfData.startCollection(counters);
            int count = 0;
            while (true) {
                double[] values = rPerfData.getValues();
                for (int i = 0; i < values.length; i ++) {
                    System.out.println(counters[i] + "====>" + values[i]);
                }
                System.out.println("+++++++++++++++++");
                try {
                  // An interrupted sleep is ignored, so the loop simply carries on to the next
                  // poll.
                  Thread.sleep(5000);
                } catch (Exception ex) { }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
