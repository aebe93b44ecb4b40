/*
 * Holds one process-wide set of configuration properties in static fields and answers typed
 * lookups on it. An init overload must run first: it resolves the config path and the home
 * directory from arguments, system properties, the file's renvolin.home key and the class path,
 * loads the file, and may hand it to a PostProcessor. Later init calls, except init(Map), only log
 * and return. getString backs the typed getters: a renvolin.-prefixed system property beats the
 * file, and each missing key is warned about once. Prefix, logging and map accessors read the
 * loaded object directly, skipping those overrides.
 */
package com.renvolin.util;

import com.renvolin.common.Constants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/*
 * Property file access utility.
 * Loads file "Renvolin.properties",
 * gets value or list of values given the key name.
 */

public class PropertyFile extends Properties implements Constants {

    private static final   String  LOG_TAG  = "PropertyFile";

    private static final   String  PROP_FILE_DIR   = "config";
    private static final   String  PROP_FILE_NAME  = "Renvolin.properties";

    /**
     * Prepended to the lowercased key to form the system property name that overrides a file
     * value.
     */
    private static final   String  SYS_PROP_PREFIX = "renvolin.";


    /**
     * Keys already looked up and not found; a key is warned about only on its first miss, and the
     * set is never cleared.
     */
    private static final   Set  _notFoundSet   = new HashSet();
    /**
     * Null until init runs; the getters that read it throw NullPointerException if called before
     * init.
     */
    private static   Properties _properties;
    private static   String     _renvolinHome;
    private static   String     _renvolinConfig;
    /**
     * Set from PropertyFile.Trace near the end of init; when true, every getString call is echoed.
     */
    private static   boolean    _trace;


    private PropertyFile(String fileName) throws IOException {
        super(fileName, false);
    }

    private PropertyFile(String fileName, boolean fromClassPath) throws IOException {

        super(fileName, fromClassPath);
    }

    public static void init(String config) throws IOException {
        init(config, null, true);
    }

    public static void init() throws IOException {
        init(null, null, true);
    }

    public static void init(boolean verbose) throws IOException {
        init(null, null, verbose);
    }

    public static void init(PostProcessor postProcessor) throws IOException {
        init(null, postProcessor, true);
    }

    public static void init(PostProcessor postProcessor, boolean verbose) throws IOException {
        init(null, postProcessor, verbose);
    }

    public static void init(String config, PostProcessor postProcessor, boolean verbose) throws IOException {
    	init(config, postProcessor, verbose, false);
    }
    
    /**
     * Replaces any existing _properties without the already-initialized check. It never sets
     * _renvolinConfig, so getConfig() throws afterwards. _renvolinHome is read only from the
     * "renvolin.home" key.
     */
    public static void init(Map propMap) throws IOException{
    	
    	// Starts from an empty object, so the map's entries are its only content; with a null map
    	// the set stays empty and _renvolinHome keeps any earlier value.
    	_properties = new com.renvolin.util.Properties();
    	if (propMap != null){
    		_properties.putAll(propMap);
    		_renvolinHome = getString("renvolin.home", null, false);
    	}
    }

    /**
     * Resolution order: an explicit config, then the renvolin.config system property, then
     * renvolin.home from the file, then the parent of a "config" directory, then the renvolin.home
     * system property, then the class path resource. A second call only logs and returns.
     */
    public static void init(String config, PostProcessor postProcessor, boolean verbose, boolean allowEmptyConfig) throws IOException {

        // A non-null _properties means some init already ran, including init(Map) or an
        // empty-config init.
        if ( _properties != null ) {
            //  Already initialized, do nothing.
            if ( Log.err != null ) {
                Log.err.msg(LOG_TAG, "init() was already called!");
            }
            return;
        }

        String  renvolinConfig = config;

        if ( renvolinConfig == null ) {
        	if (allowEmptyConfig){
        		_properties = new com.renvolin.util.Properties();
        		// Returns before _renvolinConfig and _renvolinHome are set, so getConfig() and
        		// getHome() throw afterwards.
        		return;
        	} 
        	else{
        		// The system property is consulted only when no config was passed and empty
        		// configs are not allowed.
        		renvolinConfig = System.getProperty("renvolin.config");
        	}
        }

        if ( renvolinConfig != null ) {
            renvolinConfig = renvolinConfig.trim();
            // A missing explicit config file throws FileNotFoundException from the constructor;
            // there is no class path fallback for it.
            _properties = new PropertyFile(renvolinConfig);
            // Read before _trace is set, with logWarning false, so a missing renvolin.home key is
            // not warned about.
            _renvolinHome  = getString("renvolin.home", null, false);

            if ( _renvolinHome == null ) {
                //  Determine home path from name of config file.
                File   cf  = new File(renvolinConfig);
                File   dir = cf.getParentFile();
                // For example, "/opt/x/config/Renvolin.properties" gives a home of "/opt/x".
                if ( dir != null && PROP_FILE_DIR.equals(dir.getName()) ) {
                    _renvolinHome = dir.getParent();
                }
            }
        }

        // The renvolin.home system property is only a fallback, used when neither the file's key
        // nor a config directory name gave a home.
        if ( _renvolinHome  == null ) {
            _renvolinHome = System.getProperty("renvolin.home");
        }

        if ( _renvolinHome  == null ) {

            if ( verbose ) {
                // In verbose mode a missing home is fatal. Otherwise a config file already loaded
                // is kept, else the class path copy is used, and the constructor throws if that
                // copy is absent.
                _properties = null;
                // Clearing _properties first leaves isInitialized false, so a later init can try
                // again instead of returning early.
                throw new IllegalStateException("RENVOLIN_HOME not set");
            }

            if ( _properties == null ) {
                // The leading slash makes the resource name absolute, so it is found at the class
                // path root rather than under this class's package.
                renvolinConfig = "/" + PROP_FILE_DIR + "/" + PROP_FILE_NAME;
                _properties = new PropertyFile(renvolinConfig, true);
            }

        } else if ( _properties == null ) {

            //  RENVOLIN_HOME is set, but no config file was given.
            try {
                // For example, a home of /opt/x on a system using / as separator gives
                // /opt/x/config/Renvolin.properties.
                renvolinConfig  = _renvolinHome + File.separator + PROP_FILE_DIR + File.separator + PROP_FILE_NAME;
                _properties   = new PropertyFile(renvolinConfig);
            } catch (Exception ex) {
                //  Fall back to the class path
                renvolinConfig = "/" + PROP_FILE_DIR + "/" + PROP_FILE_NAME;
                // Any failure reading the disk copy, not just a missing file, switches to the
                // class path copy; if that is absent too, the constructor throws RuntimeException.
                _properties = new PropertyFile(renvolinConfig, true);
            }
        }

        if ( _properties == null ) {

            if ( verbose ) {
                throw new IllegalStateException(renvolinConfig + " not found or corrupt");
            }

            _properties = new com.renvolin.util.Properties();
        }

        // After a class path load this holds the resource name, /config/Renvolin.properties,
        // rather than a disk path.
        _renvolinConfig  = renvolinConfig;
        // _trace is still false during this read; the key ends in .Trace, so as a debug key a
        // found value is echoed and a missing one is not warned about.
        _trace     = getBoolean("PropertyFile.Trace", false);

        if ( _trace ) {
            if ( Debug.info != null ) {
                Debug.info.msg(LOG_TAG, LOG_TAG, ".Trace = true");
            } else {
                System.out.println(LOG_TAG + ' ' + LOG_TAG + ".Trace = true" );
            }
        }

        if ( postProcessor != null ) {
            // Runs last, after _properties and _renvolinConfig are set, so the processor may read or
            // modify the loaded properties.
            postProcessor.processProperties(_renvolinConfig, _properties);
        }
    }

    /**
     * Leaves _properties set, so isInitialized stays true and a following init still returns
     * early.
     */
    public static void deinit() {
        //  Nothing to do for base class.
    }

    public static boolean isInitialized() {
        return _properties != null;
    }

    /**
     * Throws until init has found a home; init(Map) sets it only from a renvolin.home entry.
     */
    public static String getHome() {

        if ( _renvolinHome  == null ) {
            throw new IllegalStateException("RENVOLIN_HOME not set");
        }

        return _renvolinHome;
    }

    /**
     * Returns the File built by the constructor; it is null after init(Map) or an empty-config
     * init.
     */
    public static File getPropertyFile() {
        return _properties.getFile();
    }

    /**
     * Returns null when the file does not exist and create is false; with create true a missing
     * file is first made empty, so an empty set comes back.
     */
    public static Properties loadProperties(String propFileName, boolean create) throws IOException {

        File          propFile  = getPropertiesFile(propFileName, create);

        try {
            return new Properties(propFile.getPath());
        } catch (FileNotFoundException fnfe) {
            return null;
        }
    }

    /**
     * Resolves the name against the directory holding the config file; for example config
     * /opt/x/config/Renvolin.properties and name a.properties give /opt/x/config/a.properties.
     */
    public static File getPropertiesFile(String propFileName, boolean create) throws IOException {

        String 		  configFilePath  =  getConfig();
        File   		  configDir       =  new File(configFilePath).getParentFile();

        File   		  propFile        =  new File(configDir, propFileName);

        if ( !propFile.exists() ) {
            if ( create ) {
                Log.info.msg(LOG_TAG, "creating ", propFile.getPath());
                propFile.createNewFile();
            }
        }

        return propFile;
    }

    public static String getConfig() {

        if ( _renvolinConfig  == null ) {
            throw new IllegalStateException("renvolinConfig not set");
        }

        return _renvolinConfig;
    }

    public static String getString(String key) {
        return getString(key, null);
    }

    public static String getString(String key, String stringDefault) {
        return getString(key, stringDefault, true);
    }

    /**
     * The system property name is "renvolin." followed by the lowercased key, so the override is not
     * case-sensitive, while the file lookup is. For example, Foo.Bar is overridden by
     * -Dacsera.foo.bar.
     */
    private static String getString(String key, String stringDefault, boolean logWarning) {

        if ( _trace ) {
            if ( Debug.info != null ) {
                Debug.info.msg(LOG_TAG, "getString: ", key, " default ", stringDefault);
            } else {
                System.out.println( LOG_TAG + ",getString: " + key + " default " + stringDefault );
            }
        }

        // Keys ending in .debug, .Debug, .trace or .Trace are echoed when found and never warned
        // about when missing.
        boolean isDebugKey = key.endsWith(".debug") || key.endsWith(".Debug")
                          || key.endsWith(".trace") || key.endsWith(".Trace");

        //  Give priority to the system property override if it exists.
        String s = System.getProperty(SYS_PROP_PREFIX + key.toLowerCase());

        // The override name is SYS_PROP_PREFIX plus the lowercased key, so Foo.Bar is read from
        // -Drenvolin.foo.bar; it is trimmed and returned before the file is consulted.
        if ( s != null ) {
            if ( logWarning || _trace ) {
                if ( Log.info != null ) {
                    Log.info.msg(LOG_TAG, "System property overrides \"", key, "\"");
                }
            }
            return s.trim();
        }

        s = _properties.getProperty(key);

        if ( s != null ) {
            if ( isDebugKey || _trace ) {
                if ( Debug.info != null ) {
                    Debug.info.msg(LOG_TAG, key, " = ", s);
                } else {
                    System.out.println( LOG_TAG + "," + key + " = " + s );
                }
            }
            return s;
        }

        // The key is added to the set below even when logWarning is false, which also silences
        // later warnings for it.
        if ( !isDebugKey && !_notFoundSet.contains(key) && logWarning ) {
            if ( Log.warn != null ) {
                Log.warn.msg(LOG_TAG, "Property not found: \"", key, "\"");
            }
        }

        _notFoundSet.add(key);
        return stringDefault;
    }

    /**
     * Changes only the loaded object in memory; nothing is written to disk.
     */
    public static void setString(String key, String value) {

        //  Cannot override System Property
        String s = System.getProperty(SYS_PROP_PREFIX + key.toLowerCase());

        if ( s != null ) {
            Log.warn.msg(LOG_TAG, "setString: System property overrides \"", key, "\"");
            return;
        }

        // setProperty returns the previous value, or null for a new key, which picks the log
        // message below.
        s = (String)_properties.setProperty(key, value);

        if ( s == null ) {
            Log.info.msg(LOG_TAG, "set ", key, " = \"", value, "\"");
        } else {
            Log.info.msg(LOG_TAG, "update ", key, " was \"", s, "\" now \"", value, "\"");
        }
    }

    /**
     * Splits on commas and trims each part; StringTokenizer skips empty tokens between adjacent
     * commas, so "a, b,,c" gives [a, b, c]. A missing key gives null, not an empty array.
     */
    public static String[] getStrings(String key) {

        String  s  = getString(key, null);

        if ( s == null ) {
            return null;
        }

        StringTokenizer st   = new StringTokenizer(s, ",");
        ArrayList       list = new ArrayList();

        while ( st.hasMoreTokens() ) {
            list.add(st.nextToken().trim());
        }

        return (String[])list.toArray(new String[list.size()]);
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    /**
     * The default applies only when the key is missing; a present value always goes to Util.atoi.
     */
    public static int getInt(String key, int intDefault) {

        String s = getString(key, null);

        if ( s == null ) {
            return intDefault;
        }

        return Util.atoi(s);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * Boolean.valueOf is true only for "true" in any letter case, so a present value such as "yes"
     * gives false rather than booleanDefault.
     */
    public static boolean getBoolean(String key, boolean booleanDefault) {

        String s = getString(key, null);

        if ( s == null ) {
            return booleanDefault;
        }

        return Boolean.valueOf(s).booleanValue();
    }

    /**
     * This and the other prefix accessors read _properties directly, so system property overrides
     * are not reflected.
     */
    public static List getPropertyNames(String prefix) {
        return _properties.getPrefixNames(prefix);
    }

    public static String[] getPropertyNamesArray(String prefix) {
        return _properties.getPrefixNamesArray(prefix);
    }

    public static List getProperties(String prefix) {
        return _properties.getPrefixValues(prefix);
    }

    public static String[] getPropertiesArray(String prefix) {
        return _properties.getPrefixValuesArray(prefix);
    }

    /**
     * Returns the shared object itself, so changes made through it affect later lookups.
     */
    public static Properties getProperties() {
        return _properties;
    }

    public static Map getPropertyMap() {
        return _properties;
    }

    /**
     * Any Throwable, including a SecurityException from System.getProperties, is recorded rather
     * than thrown.
     */
    public static void logSystemProperties(GenericLog log) {

        try {
            Properties.logProperties( "SystemProperties", System.getProperties(), log );
        } catch (Throwable th) {
            Util.recordException(th, "PropertyFile: SystemProperties");
        }
    }

    public static void logLocalProperties(GenericLog log) {

        _properties.logProperties(log);
    }

    /**
     * Lines are key = value in propertyNames order, with trimmed values and no system property
     * overrides.
     */
    public static StringBuffer toStringBuffer() {

        StringBuffer   sb = new StringBuffer();
        Enumeration    e  = _properties.propertyNames();

        while ( e.hasMoreElements() ) {

            String   key    = (String)e.nextElement();
            String   value  = _properties.getProperty(key);

            sb.append(key).append(" = ").append(value).append("\n");
        }

        return sb;
    }

    /**
     * Called at the end of a successful init with the resolved config path or resource name and
     * the loaded properties.
     */
    public interface PostProcessor {

        public void processProperties(String renvolinConfig,
                                      java.util.Properties properties);
    }
    
    /**
     * Loads a fixed config path and prints the resolved config and home; getHome throws if no home
     * was found.
     */
    public static void main(String[] args) throws IOException{
    	
    	PropertyFile.init("d:\\workspace1\\JPulse\\config\\acsera.properties");
    	System.out.println(PropertyFile.getConfig());
    	System.out.println(PropertyFile.getHome());
    }

}
