/*
 * Sets up, once per web app, the logging, RMI/SSL settings and service lookup that the portal
 * needs. initInstance lazily builds the single instance under the class lock. Its constructor
 * takes the app's WEB-INF directory as home and initializes the property file and log there. It
 * then copies any SSL init parameters into the property file, placing store file names under that
 * home, and starts the ServiceLocator with the registry host, port and poll rate and a new
 * callback handler. A failure in the registry step is rethrown, so no instance is stored and a
 * later call tries again.
 */
package com.renvolin.portal;

import com.renvolin.admin.commonclient.ServiceCallbackHandler;
import com.renvolin.rmi.RMISSLProperties;
import com.renvolin.service.ServiceLocator;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.Util;

import java.io.File;
import java.io.IOException;

import javax.portlet.PortletConfig;
import javax.portlet.PortletException;
import javax.portlet.UnavailableException;

public class PortletInitilizer {

    /**
     * Tag passed to the error log when copying SSL settings fails.
     */
    private static final String LOG_TAG = "WebInitializer";
    /**
     * Set only by initInstance under the class lock; it stays null if the constructor throws, so
     * the next call repeats the whole setup.
     */
    private static PortletInitilizer ourInstance = null;

    /**
     * Both fields are set once in the constructor; the handler is given to the locator before
     * registry info is set and start is called.
     */
    private ServiceLocator _serviceLocator;
    private ServiceCallbackHandler _serviceCallbackHandler;

    // Resource synonyms.
    private final String RESOURCE_RMI_REGISTRY_HOST = "Renvolin.RMIRegistry.Host";
    /**
     * These three init parameters are required; port and poll rate must parse as decimal ints,
     * e.g. "1099" gives 1099, while "" or "10s" throws NumberFormatException inside the
     * constructor's catch-all.
     */
    private final String RESOURCE_RMI_REGISTRY_PORT = "Renvolin.RMIRegistry.Port";
    private final String RESOURCE_RMI_REGISTRY_POLL_RATE = "Renvolin.RMIRegistry.PollRate";

    /**
     * Initializes the instance (if not already initialized) and returns it.
     * @param config Portlet config for this web app.
     * @return The singleton instance.
     */
    public static synchronized PortletInitilizer initInstance(PortletConfig config) throws PortletException {
        // Once an instance exists, later config arguments are ignored and the first one's setup is
        // kept.
        if (ourInstance == null) {
            ourInstance = new PortletInitilizer(config);
        }
        return ourInstance;
    }

    /**
     * Private constructor for this singleton.
     * @param config Portlet config for this web app.
     * @throws PortletException
     */
    private PortletInitilizer(PortletConfig config) throws PortletException {
        String DEFAULT_JPULSE_HOME = "renvolin";
        // getRealPath returns null when the container cannot map the path to a directory on disk;
        // the relative default home is then used.
        String jpulseHome = config.getPortletContext().getRealPath("/WEB-INF/");

        // Fall back to the default home, then initialize the log.
        if (jpulseHome == null) {
            jpulseHome = DEFAULT_JPULSE_HOME;
        }
        try {
            // PropertyFile must be initialized before loadRMISSLProperties writes into it; an
            // IOException here or from Log.init is only printed and setup goes on.
            PropertyFile.init(false);
            Log.init(jpulseHome, "log", "web-log.csv");
        } catch (IOException ex) {
            System.out.println("Got exception when initing log and debug");
        }
        Log.info.msg("init()...Log is initialized.", "");

        // Load RMI SSL parameters
        loadRMISSLProperties(config, jpulseHome);

        // Initialize the ServiceLocator
        try {
            String rmiRegistryHost = getInitParameterFromServletConfig(config, RESOURCE_RMI_REGISTRY_HOST);
            String rmiRegistryPortString = getInitParameterFromServletConfig(config, RESOURCE_RMI_REGISTRY_PORT);
            int rmiRegistryPort = Integer.parseInt(rmiRegistryPortString);
            String rmiRegistryPollRateString = getInitParameterFromServletConfig(config, RESOURCE_RMI_REGISTRY_POLL_RATE);
            int rmiRegistryPollRate = Integer.parseInt(rmiRegistryPollRateString);
            _serviceCallbackHandler = new ServiceCallbackHandler();
            _serviceLocator = ServiceLocator.getInstance();
            _serviceLocator.setServiceCallbackHandler(_serviceCallbackHandler);
            _serviceLocator.setRegistryInfo(rmiRegistryHost, rmiRegistryPort, rmiRegistryPollRate);
            _serviceLocator.start();
        } catch (Throwable t) {
            Log.info.msg("Got exception when doing RMI init..", "");
            Log.recordException(t, "");
            throw new PortletException(t);
        }
        Log.info.msg("...ServiceLocator is inited", "");
    }

    // Helper method for getting init params from the portlet config.
    private String getInitParameterFromServletConfig(PortletConfig config, String initParam) throws UnavailableException {
        String resourceName = config.getInitParameter(initParam);
        if (resourceName == null) {
            throw new UnavailableException(initParam + " is not configured for servlets.");
        }
        return resourceName;
    }

    /**
     * Load and set-up RMI/SSL parameters
     * @param config PortletConfig
     * @param homePath String
     */
    private void loadRMISSLProperties(PortletConfig config, String homePath) {
        // Any failure here is logged and swallowed, so the constructor still goes on to the
        // registry step.
        try {
            // Loading RMI SSL parameters from Portlet init paramters
            final String ENABLED = "RMI.SSL.enabled";
            final String PROTOCOLS = "RMI.SSL.Protocols";
            final String CIPHER = "RMI.SSL.CipherSuites";
            final String TRACE = "RMI.SSL.Trace";
            final String KEYSTORE = "javax.net.ssl.keyStore";
            final String KEYSTORE_PASSWD = "javax.net.ssl.keyStorePassword";
            final String KEYSTORE_TYPE = "javax.net.ssl.keyStoreType";
            final String TRUSTSTORE = "javax.net.ssl.trustStore";
            final String TRUSTSTORE_PASSWD = "javax.net.ssl.trustStorePassword";
            final String TRUSTSTORE_TYPE = "javax.net.ssl.trustStoreType";

            // Each value is copied below only when Util.isEmpty says it is not empty, so skipped
            // keys keep whatever PropertyFile already holds.
            String enabled = config.getInitParameter(ENABLED);
            String protocols = config.getInitParameter(PROTOCOLS);
            String cipherSuites = config.getInitParameter(CIPHER);
            String trace = config.getInitParameter(TRACE);
            String keystore = config.getInitParameter(KEYSTORE);
            String keystorePassword = config.getInitParameter(KEYSTORE_PASSWD);
            String keystoreType = config.getInitParameter(KEYSTORE_TYPE);
            String truststore = config.getInitParameter(TRUSTSTORE);
            String truststorePassword = config.getInitParameter(TRUSTSTORE_PASSWD);
            String truststoreType = config.getInitParameter(TRUSTSTORE_TYPE);

            // Indicate keystore/truststore used by RMISSLProperties are
            // absolute path
            RMISSLProperties.indicateStoreRelativePath(false);

            // Default keystore location
            String storePath = homePath + File.separator + "classes" +
                    File.separator + "config" + File.separator;

            // Set/overwrite RMI SSL properties
            if (!Util.isEmpty(enabled)) {
                PropertyFile.setString(ENABLED, enabled);
            }
            if (!Util.isEmpty(protocols)) {
                PropertyFile.setString(PROTOCOLS, protocols);
            }
            if (!Util.isEmpty(cipherSuites)) {
                PropertyFile.setString(CIPHER, cipherSuites);
            }
            if (!Util.isEmpty(trace)) {
                PropertyFile.setString(TRACE, trace);
            }
            // Only the two store file names get the storePath prefix; passwords and types are
            // copied as they are.
            if (!Util.isEmpty(keystore)) {
                PropertyFile.setString(KEYSTORE, storePath + keystore);
            }
            if (!Util.isEmpty(keystorePassword)) {
                PropertyFile.setString(KEYSTORE_PASSWD, keystorePassword);
            }
            if (!Util.isEmpty(keystoreType)) {
                PropertyFile.setString(KEYSTORE_TYPE, keystoreType);
            }
            if (!Util.isEmpty(truststore)) {
                PropertyFile.setString(TRUSTSTORE, storePath + truststore);
            }
            if (!Util.isEmpty(truststorePassword)) {
                PropertyFile.setString(TRUSTSTORE_PASSWD, truststorePassword);
            }
            if (!Util.isEmpty(truststoreType)) {
                PropertyFile.setString(TRUSTSTORE_TYPE, truststoreType);
            }

        } catch (Exception ex) {
            Log.err.msg(LOG_TAG, "Failed to set RMI/SSL properties");
            Log.recordException(ex, LOG_TAG);
        }
    }
}
