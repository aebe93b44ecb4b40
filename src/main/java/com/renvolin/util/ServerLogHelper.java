/*
 * Sets up logging under a directory inside the application server's home directory. The home is
 * found by checking four system properties in a fixed order. initLog does its work once: it reads
 * an on/off flag from PropertyFile (default on). When the flag is on, it starts Log with the home
 * directory, the log folder name and a ".csv" file name, unless Log is already running, and then
 * passes the log folder path to ArchiveDir. getLogDir and initLog both depend on
 * getContainerRuntimeData, which throws when none of the four properties is set. Both methods
 * absorb that failure instead of passing it on. deinitLog only calls Log.deinit and prints any
 * failure.
 */
package com.renvolin.util;

import java.io.File;
import java.io.Serializable;

/**
 * Every member is static, so the class is used without creating instances.
 */
public class ServerLogHelper implements Serializable
{
    private static final String LOG_TAG = "ServerLogHelper";

    /**
     * The four home-directory property keys are checked in this order, and the first one that is
     * set decides the platform label. For example, if both the first and the fourth are set, the
     * first one's label is used.
     */
    private static final String WEBLOGIC_HOME_PROPERTY  = "platform.home";
    private static final String WEBSPHERE_HOME_PROPERTY = "was.install.root";
    private static final String JBOSS_HOME_PROPERTY     = "jboss.home.dir";
    private static final String TOMCAT_HOME_PROPERTY    = "catalina.home";

    private static final String WEBLOGIC_PLATFORM  = "WebLogic";
    private static final String WEBSPHERE_PLATFORM = "WebSphere";
    private static final String JBOSS_PLATFORM     = "JBoss";
    private static final String TOMCAT_PLATFORM    = "Tomcat";

    /**
     * getLogDir joins this folder name onto the home directory with File.separator. For example,
     * home "/opt/srv" gives "/opt/srv/RenvolinLog".
     */
    private static final String RENVOLIN_LOG_DIR        = "RenvolinLog";
    /**
     * Read through PropertyFile.getBoolean with a default of true, so logging stays on unless this
     * key is set to false.
     */
    private static final String LOG_ENABLED_PROPERTY  = "ServerLogHelper.Log";

    private static boolean _doLogging     = false;
    private static boolean _logInitialized = false;
    /**
     * Set only as the last step of a successful pass. If an exception is thrown earlier, it stays
     * false and the next initLog call tries again from the start.
     */
    private static boolean _initialized  = false;

    /**
     * static synchronized makes concurrent callers wait on the class, so only one thread can run
     * the setup check at a time.
     */
    public static synchronized void initLog (String baseName)
    {
        try
        {
            if (!_initialized)
            {
                // PropertyFile has to be ready before the flag can be read, so it is initialized
                // here if it is not already.
                if (!PropertyFile.isInitialized())
                    PropertyFile.init(false);
                boolean logEnabled = PropertyFile.getBoolean(LOG_ENABLED_PROPERTY, true);
                if (logEnabled)
                {
                    _doLogging     = true;
                    // If Log was already started elsewhere, Log.init is skipped and baseName goes
                    // unused; _logInitialized records which case happened.
                    if (!Log.isInitialized())
                    {
                        _logInitialized = false;
                        ContainerRuntimeData runtimeData = getContainerRuntimeData();
                        // The file name is baseName plus ".csv", so "deploy" becomes "deploy.csv"
                        // inside the RenvolinLog folder under the home directory.
                        Log.init(runtimeData.getContainerHome(), RENVOLIN_LOG_DIR, baseName + ".csv");
                    }
                    else
                    {
                        _logInitialized = true;
                    }

                    ArchiveDir.init(getLogDir());
                }
                _initialized = true;
            }
        }
        catch (Exception e)
        {
            // no log!!!
        }
        catch (Throwable t)
        {
            // Exceptions are dropped without a message, while other Throwables, such as Errors,
            // are printed to stderr.
            System.err.println("Failed to initialize server log for DeployerBean: " + t.getMessage());
        }

    }

    /**
     * _initialized is not cleared here, so a later initLog call finds it true and does nothing.
     */
    public static synchronized void deinitLog ()
    {
        try
        {
            Log.deinit();
        }
        catch (Exception e)
        {
            System.err.println("Failed to de-initialize server log for DeployerBean");
            e.printStackTrace();
        }
        catch (Throwable t)
        {
            System.err.println("Failed to de-initialize server log for DeployerBean");
            t.printStackTrace();
        }

    }

    /**
     * Returns null instead of throwing when no home property is found.
     */
    public static String getLogDir ()
    {
        String logDir = null;
        try
        {
            ContainerRuntimeData runtimeData = getContainerRuntimeData();
            logDir = runtimeData.getContainerHome() + File.separator + RENVOLIN_LOG_DIR;
        }
        catch (Exception e)
        {
            // no log!
        }
        return logDir;
    }

    /**
     * Copies the first home property that is set into a new holder, together with the JVM's live
     * System properties object. Throws a plain Exception when none of the four properties is set.
     */
    public static ContainerRuntimeData getContainerRuntimeData () throws Exception
    {
        ContainerRuntimeData runtimeData = null;
        String homeProperty = null;
        java.util.Properties sysProps =  System.getProperties();

        homeProperty = sysProps.getProperty(WEBLOGIC_HOME_PROPERTY);
        if (homeProperty != null)
        {
            runtimeData = new ContainerRuntimeData(WEBLOGIC_PLATFORM);
            runtimeData.setContainerHome(homeProperty);
            runtimeData.setContainerSystemProperties(sysProps);
        }
        else
        {
            homeProperty = sysProps.getProperty(WEBSPHERE_HOME_PROPERTY);
            if (homeProperty != null)
            {
                runtimeData = new ContainerRuntimeData(WEBSPHERE_PLATFORM);
                runtimeData.setContainerHome(homeProperty);
                runtimeData.setContainerSystemProperties(sysProps);
            }
            else
            {
                homeProperty = sysProps.getProperty(JBOSS_HOME_PROPERTY);
                if (homeProperty != null)
                {
                    runtimeData = new ContainerRuntimeData(JBOSS_PLATFORM);
                    runtimeData.setContainerHome(homeProperty);
                    runtimeData.setContainerSystemProperties(sysProps);
                }
                else
                {
                    homeProperty = sysProps.getProperty(TOMCAT_HOME_PROPERTY);
                    if (homeProperty != null)
                    {
                        runtimeData = new ContainerRuntimeData(TOMCAT_PLATFORM);
                        runtimeData.setContainerHome(homeProperty);
                        runtimeData.setContainerSystemProperties(sysProps);
                    }
                }
            }
        }
        if (runtimeData == null)
        {
            throw new Exception("Failed to get container runtime data");
        }
        return runtimeData;
    }

    /**
     * Holder filled in by getContainerRuntimeData. Its constructor is package-private, so it can
     * only be created from within this package.
     */
    public static class ContainerRuntimeData
    {
        private String _platformType;
        private String _containerHome;
        private java.util.Properties _containerSystemProperties;


        ContainerRuntimeData (String platformType)
        {
            _platformType = platformType;
        }
        public String getPlatformType ()
        {
            return _platformType;
        }
        public void setPlatformType (String platformType)
        {
            _platformType = platformType;
        }

        public String getContainerHome ()
        {
            return _containerHome;
        }
        public void setContainerHome (String containerHome)
        {
            _containerHome = containerHome;
        }

        public java.util.Properties getContainerSystemProperties ()
        {
            return _containerSystemProperties;
        }
        public void setContainerSystemProperties (java.util.Properties props)
        {
            _containerSystemProperties = props;
        }
    }
}
