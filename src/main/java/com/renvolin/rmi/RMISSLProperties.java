package com.renvolin.rmi;

import com.renvolin.util.FileMatcher;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.Util;

import java.io.File;

/**
 * This class loads RMI/SSL related properties from jpulse property file,
 * and sets the needed system properties.
 */
public class RMISSLProperties {

    private static final String LOG_TAG = "RMISSLProperties";

    // jpulse properties
    public static final String RMI_SSL_ENABLED               = "RMI.SSL.enabled";
    public static final String RMI_SSL_SOCKET_FACTORY_CLASSNAME  = "RMI.SSL.SocketFactoryClassName";
    public static final String RMI_SSL_PROTOCOLS             = "RMI.SSL.Protocols";
    public static final String RMI_SSL_CIPHER_SUITES         = "RMI.SSL.CipherSuites";
    public static final String RMI_SSL_TRACE                 = "RMI.SSL.Trace";
    public static final String SSL_KEYSTORE_ALIAS            = "SSL.KeyStoreAlias";

    // SSL system property names.
    public static final String SSL_DEBUG                     = "javax.net.debug";
    public static final String SSL_KEYSTORE                  = "javax.net.ssl.keyStore";
    public static final String SSL_KEYSTORE_PASSWORD         = "javax.net.ssl.keyStorePassword";
    public static final String SSL_KEYSTORE_TYPE             = "javax.net.ssl.keyStoreType";
    public static final String SSL_TRUSTSTORE                = "javax.net.ssl.trustStore";
    public static final String SSL_TRUSTSTORE_PASSWORD       = "javax.net.ssl.trustStorePassword";
    public static final String SSL_TRUSTSTORE_TYPE           = "javax.net.ssl.trustStoreType";

    // RMI socket timeout in msec.
    public static final String SOCKET_TIMEOUT = "adp.socket.timeout";

    // RMI SSL properties.
    private static boolean isSSLEnabled = false;
    private static String sslSocketFactoryClassName;
    private static String[] protocols = null;
    private static String[] cipherSuites = null;
    private static String trace;
    private static String keyStoreFilename;
    private static String keyStorePassword;
    private static String keyStoreType;
    private static String trustStoreFilename;
    private static String trustStorePassword;
    private static String trustStoreType;
    private static String keyStorePath;
    private static String trustStorePath;

    private static boolean isStoreRelativePath = true;

    // If SSL properties already loaded.
    private static boolean isSSLPropertyLoaded = false;
    private static boolean isSSLSystemPropertySet = false;

    private static int timeout;

    /**
     * Loading SSL properties from jpulse property file.
     */
    private static synchronized void getSSLProperties () {
        // Do not load if already done.
        if (isSSLPropertyLoaded) {
            return;
        }

        isSSLEnabled = PropertyFile.getBoolean (RMI_SSL_ENABLED, false);
        sslSocketFactoryClassName = PropertyFile.getString (RMI_SSL_SOCKET_FACTORY_CLASSNAME);
        protocols = PropertyFile.getStrings (RMI_SSL_PROTOCOLS);
        cipherSuites = PropertyFile.getStrings (RMI_SSL_CIPHER_SUITES);
        trace = PropertyFile.getString (RMI_SSL_TRACE);
        keyStoreFilename = PropertyFile.getString (SSL_KEYSTORE);
        keyStorePassword = PropertyFile.getString (SSL_KEYSTORE_PASSWORD);
        keyStoreType = PropertyFile.getString (SSL_KEYSTORE_TYPE);
        trustStoreFilename = PropertyFile.getString (SSL_TRUSTSTORE);
        trustStorePassword = PropertyFile.getString (SSL_TRUSTSTORE_PASSWORD);
        trustStoreType = PropertyFile.getString (SSL_TRUSTSTORE_TYPE);
        // Defaults to 300000 ms (5 × 60 × 1000), that is five minutes.
        timeout = PropertyFile.getInt(SOCKET_TIMEOUT, 5 * 60 * 1000);

        isSSLPropertyLoaded = true;
    }

    /**
     * Set system properties for use of RMI/SSL.
     */
    public static synchronized void setSSLSystemProperties () {
        // Do not load if already done.
        if (isSSLSystemPropertySet == true) {
            return;
        }

        try {
            // Marked as set before the work is done, so a failure is not retried on later calls.
            isSSLSystemPropertySet = true;

            getSSLProperties();

            // Set SSL debug properties.
            if (Util.isEmpty(trace) == false) {
                // "true" and "all" expand to javax.net.debug option lists; any other value is
                // passed through unchanged.
                if (trace.equalsIgnoreCase ("true")) {
                    trace = "ssl,handshake,trustmanager";
                } else if (trace.equalsIgnoreCase ("false")) {
                    // "false" becomes empty, so neither setProperty below runs and javax.net.debug
                    // keeps its earlier value.
                    trace = "";
                } else if (trace.equalsIgnoreCase ("all")) {
                    trace = "ssl,handshake,data,trustmanager";
                }
                System.setProperty (SSL_DEBUG, trace);
            }

            // Set Keystore/Truststore information
            keyStorePath = null;
            trustStorePath = null;
            // In relative mode, a non-absolute name resolves under <home>/config; absolute names
            // are used unchanged.
            if (isStoreRelativePath) {
                if (keyStoreFilename != null) {
                    keyStorePath = keyStoreFilename;

                    if(! FileMatcher.isAbsolutePath(keyStorePath))
                    {   
                      keyStorePath = PropertyFile.getHome() + File.separator + 
                                     "config" + File.separator + keyStoreFilename;
                    }
                }

                if (trustStoreFilename != null) {
                    trustStorePath = trustStoreFilename;

                    if(! FileMatcher.isAbsolutePath(trustStorePath))
                    {
    	              trustStorePath = PropertyFile.getHome() + File.separator + 
    	                               "config" + File.separator + trustStoreFilename;
                    }
                }
            } else {
                // The names from PropertyFile are used as full paths, as PortletInitilizer writes
                // them.
                keyStorePath = keyStoreFilename;
                trustStorePath = trustStoreFilename;
            }

            // Set/overwrite the SSL debug system property based on jpulse property
            // values.
            if (Util.isEmpty(trace) == false) {
                System.setProperty (SSL_DEBUG, trace);
            }

        } catch (Exception ex) {
            Log.err.msg(LOG_TAG, "Failed to set SSL system properties");
            Log.recordException(ex, LOG_TAG);
        }
    }

    /**
     * log which RMI/SSL properties are used.
     */
     private static void logSSLProperties()
     {
       Log.err.msg(LOG_TAG, RMI_SSL_ENABLED + ": ["+isSSLEnabled+"] " +
                                RMI_SSL_PROTOCOLS+": ["+PropertyFile.getString(RMI_SSL_PROTOCOLS)+"] " +
                                RMI_SSL_CIPHER_SUITES+": ["+PropertyFile.getString(RMI_SSL_CIPHER_SUITES)+"] " +
                                SSL_KEYSTORE+": ["+keyStoreFilename+"] " +
                                SSL_KEYSTORE_PASSWORD+": ["+maskSecret(keyStorePassword)+"] " +
                                SSL_KEYSTORE_TYPE+": ["+keyStoreType+"] " +
                                SSL_TRUSTSTORE+": ["+trustStoreFilename+"] " +
                                SSL_TRUSTSTORE_PASSWORD+": ["+maskSecret(trustStorePassword)+"] " +
                                SSL_TRUSTSTORE_TYPE+": ["+trustStoreType+"]");
     }

    // Hides a secret value in log output, keeping only whether it is set.
    private static String maskSecret(String secret) {
        return (secret == null) ? "null" : "********";
    }

     /**
     * Return whether the SSL is enabled on RMI server.
     */
    public static boolean isSSLEnabled() {
      getSSLProperties();
      return (isSSLEnabled);
    }

    /**
     * Return RMI/SSL socket factory class name.
     */
    public static String getSSLSocketFactoryClassName () {
        return (sslSocketFactoryClassName);
    }

    /**
     * Return the defined RMI/SSL protocols.
     *
     * @return String[]
     */
    public static String[] getProtocols() {
        // Returns the cached array itself, so a caller that changes it changes it for every other
        // caller.
        return (protocols);
    }

    /**
     * Return the defined RMI/SSL cipher suites.
     *
     * @return String[]
     */
    public static String[] getCipherSuites() {
        return (cipherSuites);
    }

    /**
     * Return the defined KeyStore name. The KeyStore name is the keyStore information
     * specified in jpulse property
     *
     * @return String
     */
    public static String getKeyStoreFilename() {
        return (keyStoreFilename);
    }

    /**
     * Return the Password of the KeyStore. The password is the password
     * specified in jpulse property.
     *
     * @return String
     */
    public static String getKeyStorePassword() {
        return (keyStorePassword);
    }

    /**
     * Return the defined <code>javax.net.ssl.keyStoreType</code>
     *
     * @return <code>javax.net.ssl.keyStoreType</code>
     */
    public static String getKeyStoreType() {
        return (keyStoreType);
    }

    /**
     * Return the defined TrustStore name. The TrustStore name is the trustStore
     * specified in jpulse property.
     *
     * @return String
     */
    public static String getTrustStoreFilename() {
        return (trustStoreFilename);
    }

    /**
     * Gets the Password of the trustStore. The password is the password
     * specified in jpulse property.
     *
     * @return String
     */
    public static String getTrustStorePassword() {
        return (trustStorePassword);
    }

    /**
     * Return the defined <code>javax.net.ssl.trustStoreType</code>
     *
     * @return <code>javax.net.ssl.trustStoreType</code>
     */
    public static String getTrustStoreType() {
        return (trustStoreType);
    }

    /**
     * Gets the resolved keystore path
     * @return String
     */
    public static String getKeyStorePath() {
        // Null until setSSLSystemProperties has run, or when no store name is configured.
        return (keyStorePath);
    }

    /**
     * Gets the resolved truststore path
     * @return String
     */
    public static String getTrustStorePath() {
        return (trustStorePath);
    }


    /**
     * Indicates if the keystore/truststore to be used by this class is
     * relative path
     * @param flag true if the store paths are relative
     */
     public static void indicateStoreRelativePath (boolean flag) {
       isStoreRelativePath = flag;
     }

    /**
     * Return the timeout for RMI.
     */
    public static int getSocketTimeout () {
        return (timeout);
    }

}
