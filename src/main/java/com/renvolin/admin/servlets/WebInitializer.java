/*
 * Builds one shared web-tier startup object per class loader from the servlet configuration. The
 * first call to initInstance does all the work: it sets up settings and logging under WEB-INF and
 * copies RMI/SSL init parameters into the property store. It then reads the registry host, port
 * and poll rate and starts the service locator with a callback handler. Later calls return the
 * same instance and ignore their config. A failed RMI setup surfaces as a ServletException, while
 * a failure to set SSL properties is only logged.
 */
package com.renvolin.admin.servlets;

import com.renvolin.admin.commonclient.ServiceCallbackHandler;
import com.renvolin.rmi.RMISSLProperties;
import com.renvolin.service.ServiceLocator;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.Util;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.UnavailableException;

// Utilizes the singleton pattern.
public class WebInitializer {

   private static final String LOG_TAG = "WebInitializer";

   /**
    * Set only after the constructor returns, so it stays null if construction throws and a later
    * initInstance call tries again.
    */
   private static WebInitializer ourInstance;
   private ServiceLocator _serviceLocator;
   private ServiceCallbackHandler _serviceCallbackHandler;

   /**
    * These three init parameters are required; getInitParameterFromServletConfig fails
    * construction when any is absent.
    */
   private final String RESOURCE_RMI_REGISTRY_HOST = "Renvolin.RMIRegistry.Host";
   private final String RESOURCE_RMI_REGISTRY_PORT = "Renvolin.RMIRegistry.Port";
   private final String RESOURCE_RMI_REGISTRY_POLL_RATE = "Renvolin.RMIRegistry.PollRate";

   /**
    * Synchronized so that servlets initializing at the same time share one construction instead of
    * starting the locator twice.
    */
   public static synchronized WebInitializer initInstance(ServletConfig config)
      throws ServletException
   {
      if (ourInstance == null) {
         ourInstance = new WebInitializer(config);
      }

      return ourInstance;
   }

   private WebInitializer(ServletConfig config)
      throws ServletException
   {
      // Used when getRealPath returns null, which the servlet API allows when the path cannot be
      // mapped to the file system, for example an unexpanded archive.
      String DEFAULT_JPULSE_HOME = "renvolin";

      // 0. initialize the log
      String jpulseHome
         = config.getServletContext().getRealPath("/WEB-INF/");
      if (jpulseHome == null) {
         jpulseHome = DEFAULT_JPULSE_HOME;
      }
      try {
         // hosted in the manager's own JVM, the settings and the log are already set up
         if (!PropertyFile.isInitialized()) {
            PropertyFile.init(false);
            Log.init(jpulseHome, "log", "web-log.csv");
         }
      } catch (IOException ex) {
         // The IOException is only printed, so startup continues and the message on the next line
         // is still attempted.
         System.out.println("Got exception when initing log and debug");
      }
      Log.info.msg("init()...Log is initialized.", "");

      // load RMI/SSL properties
      loadRMISSLProperties(config, jpulseHome);

      // 1. init rmi parameters
      try {
         String rmiRegistryHost
            = getInitParameterFromServletConfig(config, RESOURCE_RMI_REGISTRY_HOST);
         String rmiRegistryPortString
            = getInitParameterFromServletConfig(config, RESOURCE_RMI_REGISTRY_PORT);
         // A non-numeric port or poll rate throws NumberFormatException, which the Throwable catch
         // below turns into a ServletException.
         int rmiRegistryPort = Integer.parseInt(rmiRegistryPortString);
         String rmiRegistryPollRateString
            = getInitParameterFromServletConfig(config, RESOURCE_RMI_REGISTRY_POLL_RATE);
         int rmiRegistryPollRate = Integer.parseInt(rmiRegistryPollRateString);

         // The handler and registry details are set on the locator before start() is called, so
         // the locator starts with both in place.
         _serviceCallbackHandler = new ServiceCallbackHandler();
         _serviceLocator = ServiceLocator.getInstance();
         _serviceLocator.setServiceCallbackHandler(_serviceCallbackHandler);
         _serviceLocator.setRegistryInfo(rmiRegistryHost, rmiRegistryPort, rmiRegistryPollRate);
         _serviceLocator.start();

      } catch (Throwable t) {
         Log.info.msg("Got exception when doing RMI init..", "");
         Log.recordException(t, "");
         // Wrapping the failure makes the container's servlet init fail, and ourInstance stays
         // null.
         throw new ServletException(t);
      }

      Log.info.msg("...ServiceLocator is inited", "");
   }

   private String getInitParameterFromServletConfig(
      ServletConfig config,
      String initParam)
      throws UnavailableException
   {
      // UnavailableException extends ServletException, so a missing parameter propagates out of
      // the constructor without being wrapped.
      String resourceName = config.getInitParameter(initParam);
      if (resourceName == null) {
         throw new UnavailableException(initParam
            + " is not configured for servlets."
            );
      }
      return resourceName;
   }

   private void loadRMISSLProperties(ServletConfig config, String homePath) {

      try {

         String enabled = config.getInitParameter("RMI.SSL.enabled");
         String protocols = config.getInitParameter("RMI.SSL.Protocols");
         String cipherSuites = config.getInitParameter("RMI.SSL.CipherSuites");
         String trace = config.getInitParameter("RMI.SSL.Trace");

         String keystore = config.getInitParameter("javax.net.ssl.keyStore");
         String keystorePassword = config.getInitParameter("javax.net.ssl.keyStorePassword");
         String keystoreType = config.getInitParameter("javax.net.ssl.keyStoreType");

         String truststore = config.getInitParameter("javax.net.ssl.trustStore");
         String truststorePassword = config.getInitParameter("javax.net.ssl.trustStorePassword");
         String truststoreType = config.getInitParameter("javax.net.ssl.trustStoreType");

         RMISSLProperties.indicateStoreRelativePath(false);

         // For example, a homePath of /srv/app/WEB-INF and a keyStore parameter of server.jks give
         // /srv/app/WEB-INF/classes/config/server.jks on a Unix-style system.
         String storePath = homePath
            + File.separator
            + "classes"
            + File.separator
            + "config"
            + File.separator;

         // Each option is written only when Util.isEmpty reports it non-empty, so an unset init
         // parameter leaves the property store's existing value in place.
         if (!Util.isEmpty(enabled)) {
            PropertyFile.setString("RMI.SSL.enabled", enabled);
         }
         if (!Util.isEmpty(protocols)) {
            PropertyFile.setString("RMI.SSL.Protocols", protocols);
         }
         if (!Util.isEmpty(cipherSuites)) {
            PropertyFile.setString("RMI.SSL.CipherSuites", cipherSuites);
         }
         if (!Util.isEmpty(trace)) {
            PropertyFile.setString("RMI.SSL.Trace", trace);
         }

         // Only the keystore and truststore file names get the storePath prefix; passwords and
         // store types are stored exactly as given.
         if (!Util.isEmpty(keystore)) {
            PropertyFile.setString("javax.net.ssl.keyStore", storePath + keystore);
         }
         if (!Util.isEmpty(keystorePassword)) {
            PropertyFile.setString("javax.net.ssl.keyStorePassword", keystorePassword);
         }
         if (!Util.isEmpty(keystoreType)) {
            PropertyFile.setString("javax.net.ssl.keyStoreType", keystoreType);
         }

         if (!Util.isEmpty(truststore)) {
            PropertyFile.setString("javax.net.ssl.trustStore", storePath + truststore);
         }
         if (!Util.isEmpty(truststorePassword)) {
            PropertyFile.setString("javax.net.ssl.trustStorePassword", truststorePassword);
         }
         if (!Util.isEmpty(truststoreType)) {
            PropertyFile.setString("javax.net.ssl.trustStoreType", truststoreType);
         }

      } catch (Exception ex) {
         // The exception is logged and swallowed, so the constructor goes on to RMI setup with
         // whichever SSL properties were written before the failure.
         Log.err.msg(LOG_TAG, "Failed to set RMI/SSL properties");
         Log.recordException(ex, LOG_TAG);
      }
   }
}
