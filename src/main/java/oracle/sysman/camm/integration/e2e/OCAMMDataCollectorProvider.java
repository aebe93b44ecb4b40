/*
 * Builds collector interfaces for a remote manager. Each factory method initialises PropertyFile
 * either from a caller map or from defaults, looks up the remote service through ServiceLocator at
 * the given host and port, and wraps it in an OCAMMDataCollectorImpl, which serves as both the
 * data and the config interface. The two-argument overloads pass a null map and so take the
 * defaults path. A missing service, an IOException and a ServiceAvailabilityException all surface
 * as OcammE2EDataCollectorException. The static inited flag is the only shared state.
 */
package oracle.sysman.camm.integration.e2e;

import com.renvolin.service.ServiceAvailabilityException;
import com.renvolin.service.ServiceIF;
import com.renvolin.service.ServiceLocator;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import oracle.sysman.e2e.api.datacollector.E2ECollectorConfigInterface;
import oracle.sysman.e2e.api.datacollector.E2ECollectorDataInterface;
import oracle.sysman.e2e.api.datacollector.E2EDataCollectorException;

/**
 * Factory class that provides the OCAMM E2E data collector interfaces.
 *
 */
public class OCAMMDataCollectorProvider
{

    /**
     * Set after the first Log.init from getCollectorDataInterface, so later data-interface calls
     * do not reinitialise the log; getCollectorConfigInterface neither reads nor sets it, and
     * nothing resets it.
     */
    private static boolean inited = false;

	@SuppressWarnings("unchecked")
    public static E2ECollectorDataInterface getCollectorDataInterface(String host, int port) throws E2EDataCollectorException
    {
    	// A null map selects the PropertyFile defaults branch, which never calls Log.init.
    	return getCollectorDataInterface(host, port, null);
    }
    
    /**
     * Returns an instance of <code>E2ECollectorDataInterface</code>, which provides
     * access to collect E2E Request Monitoring information.
     * 
     * @return an instance of <code>E2ECollectorDataInterface</code>.
     * @param propMap a map of parameter tags defined in PropertyFile 
     */
    public static E2ECollectorDataInterface getCollectorDataInterface(String host, int port, Map propMap) throws E2EDataCollectorException
    {
        try {
            // The caller's entries are copied into a new map, so PropertyFile.init receives this
            // map rather than the caller's own.
            Map properties = new HashMap(); 
            if (propMap != null)
            {
                properties.putAll(propMap);
                PropertyFile.init(properties);
                String renvolinHome = PropertyFile.getHome();
                // Log.init runs only when PropertyFile reports a home directory, and only once per
                // JVM across data-interface calls.
                if (renvolinHome != null && !inited) {
                    Log.init(renvolinHome, "log", "Ocammlog.csv");
                    inited = true;
                }
            }
            else
            {
                PropertyFile.init(null, null, false, true);
            }
            ServiceLocator locator = new ServiceLocator();
            // The third argument is 1 here and in getCollectorConfigInterface.
            locator.setRegistryInfo(host, port, 1);
            ServiceIF service = locator.getRemoteServer();
            // A null lookup result becomes an exception, so callers never receive an
            // implementation wrapping a null service.
            if (service == null) {
                throw new OcammE2EDataCollectorException("Service not found");                
            }
            return new OCAMMDataCollectorImpl(service);
        } catch (IOException ioex) {
            throw new OcammE2EDataCollectorException(ioex);
        } catch (ServiceAvailabilityException sae) {
            throw new OcammE2EDataCollectorException(sae);
        }
    }

	@SuppressWarnings("unchecked")
    public static E2ECollectorConfigInterface getCollectorConfigInterface(String host, int port) throws E2EDataCollectorException
    {
    	// A null map takes the defaults branch, as in the data overload.
    	return getCollectorConfigInterface(host, port, null);
    }
    
    /**
     * Returns an instance of <code>E2ECollectorConfigInterface</code>, which provides
     * access to configure Request Monitoring.
     * 
     * @return an instance of <code>E2ECollectorConfigInterface</code>.
     * @param propMap a map of parameter tags defined in PropertyFile 
     */
    public static E2ECollectorConfigInterface getCollectorConfigInterface(String host, int port, Map propMap) throws E2EDataCollectorException
    {
        try {
            Map properties = new HashMap(); 
            if (propMap != null)
            {
                properties.putAll(propMap);
                PropertyFile.init(properties);
                String renvolinHome = PropertyFile.getHome();
                // Unlike the data factory, this branch calls Log.init on every call where a home
                // is found, with the same directory and file names.
                if (renvolinHome != null) {
                    Log.init(renvolinHome, "log", "Ocammlog.csv");
                }
            }
            else
            {
                PropertyFile.init(null, null, false, true);
            }
            ServiceLocator locator = new ServiceLocator();
            locator.setRegistryInfo(host, port, 1);
            ServiceIF service = locator.getRemoteServer();
            if (service == null) {
                throw new OcammE2EDataCollectorException("Service not found");                
            }		
            // Same implementation class as the data factory, returned through the config interface
            // type.
            return new OCAMMDataCollectorImpl(service);
        } catch (IOException ioex) {
            throw new OcammE2EDataCollectorException(ioex);
        } catch (ServiceAvailabilityException sae) {
            throw new OcammE2EDataCollectorException(sae);
        }        	
    }

}
