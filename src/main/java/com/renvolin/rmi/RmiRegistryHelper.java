package com.renvolin.rmi;

import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.OutputStreamRedirect;
import com.renvolin.util.PropertyFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * This class is responsible for a variety of RMI Registry related tasks.
 */
public class RmiRegistryHelper
{
    private static final String LOG_TAG = "RmiRegistryHelper";
    private static final String DEBUG_PROPERTY = "RMI.Debug";
    /**
     * Read once when the class loads, so changing the property later has no effect on this helper.
     */
    private static final boolean RMI_DEBUG = PropertyFile.getBoolean(DEBUG_PROPERTY);

    private static final PropertyComparator PROPERTY_COMPARATOR = new PropertyComparator();

    // prefixes for the system properties to show
    private static final String[] PROP_PREFIXES = new String[] { "java.rmi.", "sun.rmi." };

    // debug properties to set - select the ones of interest
    private static final String[][] DEBUG_PROPERTIES = new String[][] {
            { "java.rmi.server.logCalls", "true" },
            { "sun.rmi.client.logCalls", "true" },
            { "sun.rmi.server.logLevel", "VERBOSE" },
            { "sun.rmi.transport.logLevel", "VERBOSE" },
            { "sun.rmi.transport.tcp.logLevel", "VERBOSE" },
    };

    // Loggers to redirect
    private static final String[] RMI_LOG_NAMES = new String[] {
            "sun.rmi.client.call",
            "sun.rmi.client.ref",
            "sun.rmi.dgc",
            "sun.rmi.loader",
            "sun.rmi.server.call",
            "sun.rmi.server.ref",
            "sun.rmi.transport.misc",
            "sun.rmi.transport.tcp",
            "sun.rmi.transport.tcp.proxy", };

    /**
     * Lazily created without synchronization; concurrent first calls from several threads can each
     * build an instance.
     */
    private static RmiRegistryHelper _helper;
    private static boolean _initDone = false;
    private static Handler _handler;
    private static Formatter _formatter;

    /**
     * Return the singleton instance of RmiRegistryHelper.
     *
     * @return single instance of this class
     */
    public static RmiRegistryHelper getInstance()
    {
        if (_helper == null)
        {
            _helper = new RmiRegistryHelper();
        }
        return _helper;
    }

    /**
     * Logs the matching RMI system properties and, when debugging is on, installs the RMI loggers
     * and sets the debug properties. Only the first call does any work; later calls only log a
     * warning.
     */
    public void checkDebug()
    {
        if (_initDone)
        {
            Debug.warn.msg(LOG_TAG, "checkDebug() called again");
            return;
        }
        // Set before any work is done, so a failure partway through still blocks a second attempt.
        _initDone = true;
        showMatchingSystemProperties();

        if (RMI_DEBUG)
        {
            // if debugging enabled, set the debug properties (if any)
            initLogging();
            for (int k = 0; k < DEBUG_PROPERTIES.length; k++)
            {
                String[] keyValuePair = DEBUG_PROPERTIES[k];
                String propName = keyValuePair[0];
                String propValue = keyValuePair[1];
                Log.info.msg(LOG_TAG, "Setting ", propName, " = ", propValue);
                System.setProperty(propName, propValue);
            }
            // The loop above does nothing when the table is empty; this message makes that case
            // visible.
            if (DEBUG_PROPERTIES.length == 0)
            {
                Log.info.msg(LOG_TAG, "No debug properties to set");
            }
        }
        else
        {
            Log.info.msg(LOG_TAG, DEBUG_PROPERTY, " not set");
        }
    }

    /**
     * Force RMI logs to the debug output stream.
     */
    private void initLogging()
    {
        // Guards direct calls; checkDebug already tests the same flag.
        if (!RMI_DEBUG)
        {
            return;
        }
        _formatter = new SimpleFormatter();
        // All redirected RMI log output goes to the Debug.info stream, tagged with the debug
        // property name.
        OutputStreamRedirect os = new OutputStreamRedirect(null, DEBUG_PROPERTY, Debug.info);
        _handler = new HelperHandler(os, _formatter);

        LogManager logManager = LogManager.getLogManager();

        for (int k = 0; k < RMI_LOG_NAMES.length; k++)
        {
            String logName = RMI_LOG_NAMES[k];
            // Every logger shares the one handler, so output from all the names is written to one
            // stream.
            Logger logger = new HelperLogger(logName, _handler);
            // LogManager keeps the first logger registered under a name. If RMI has already
            // created that logger, the existing one stays and this one is unused.
            boolean added = logManager.addLogger(logger);
            if (!added)
            {
                Debug.err.msg(LOG_TAG, logName, " already exists!");
            }
        }
        if (RMI_LOG_NAMES.length == 0)
        {
            Log.info.msg(LOG_TAG, "No log handlers to replace");
        }
    }

    /**
     * Show all property names that have any selected prefix.
     */
    private void showMatchingSystemProperties()
    {
        // Collected first so the output can be sorted, because property enumeration order is not
        // defined.
        List propList = new ArrayList();
        Properties systemProperties = System.getProperties();

        // Add all matching property names to a list for later sorting.
        for (Enumeration e = systemProperties.propertyNames(); e.hasMoreElements();)
        {
            String propName = (String) e.nextElement();
            if (this.isMatch(propName))
            {
                propList.add(propName);
            }
        }

        if (propList.isEmpty())
        {
            Log.info.msg(LOG_TAG, "No matching system properties");
        }
        else
        {
            Collections.sort(propList, PROPERTY_COMPARATOR);

            for (Iterator it = propList.iterator(); it.hasNext();)
            {
                String propName = (String) it.next();
                String propValue = systemProperties.getProperty(propName);
                Log.info.msg(LOG_TAG, propName, " = ", propValue);
            }
        }
    }

    /**
     * Determine if specified name has any of the specified prefixes.
     *
     * @param propName
     *            any property name
     * @return true when a prefix was found; otherwise, false
     */
    private boolean isMatch(final String propName)
    {
        for (int k = 0; k < PROP_PREFIXES.length; k++)
        {
            // Matching is by prefix only and is case-sensitive; for example "java.rmiX" does not
            // match "java.rmi.".
            if (propName.startsWith(PROP_PREFIXES[k]))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * This class is used to sort property names (Strings) for the purpose of displaying them in a utility listing.<br>
     * The names are sorted based on the number of dots in the name (lesser number of dots appears first),
     * and when the number of dots is the same, name is compared to determine the order.
     *
     * @see String#compareTo(String)
     */
    private static class PropertyComparator implements Comparator
    {
        /**
         * Orders names by dot count, then alphabetically. For example "sun.rmi.a" (2 dots) comes
         * before "java.rmi.server.x" (3 dots), even though "j" sorts before "s".
         */
        public int compare(Object fromObj, Object toObj)
        {
            String fromProp = (String) fromObj;
            String toProp = (String) toObj;
            int fromDots = dots(fromProp);
            int toDots = dots(toProp);
            if (fromDots < toDots)
            {
                return -1;
            }
            else if (fromDots > toDots)
            {
                return 1;
            }
            else
            {
                // Equal dot counts fall back to String order, which compares character codes, so
                // upper case sorts before lower case.
                return fromProp.compareTo(toProp);
            }
        }

        private int dots(String s)
        {
            int nDots = 0;
            for (int k = 0; k < s.length(); k++)
            {
                if (s.charAt(k) == '.')
                {
                    nDots++;
                }
            }
            return nDots;
        }
    }

    /**
     * This class is just like Logger but allows a single handler to be added. This handler must be specified when the
     * logger is created. Any attempt to add additional handlers is rejected.
     */
    private static class HelperLogger extends Logger
    {
        HelperLogger(String logName, Handler handler)
        {
            // A null resource bundle name means messages are not localized.
            super(logName, null);
            // Calls the superclass directly because the override below rejects every handler.
            super.addHandler(handler);
        }

        /**
         * Drops and logs any handler added later, so RMI output reaches only the one handler given
         * to the constructor.
         */
        @Override
        public void addHandler(Handler handler)
        {
            Debug.warn.msg(LOG_TAG, "Logger ", super.getName(), " ignoring handler ", handler.getClass().getName());
        }
    }

    private static class HelperHandler extends Handler
    {
        // OutputStream to which output is to be redirected.
        private final OutputStreamRedirect _stream;
        private final Formatter _formatter;
        /**
         * Never read.
         */
        private final StringBuffer _sb = new StringBuffer();

        HelperHandler(OutputStreamRedirect stream, Formatter formatter)
        {
            _stream = stream;
            _formatter = formatter;
        }

        @Override
        public void flush()
        {
            _stream.flush();
        }

        @Override
        public void close()
        {
            _stream.close();
        }

        @Override
        public void publish(LogRecord logRecord)
        {
            // Flushes after every record, so output is not held back if the process ends abruptly.
            String s = _formatter.format(logRecord);
            // getBytes() uses the platform default charset.
            _stream.write(s.getBytes());
            _stream.flush();
        }
    }

}
