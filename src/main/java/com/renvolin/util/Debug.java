package com.renvolin.util;

import java.io.File;
import java.io.IOException;

/**
 * Prints debug info (i.e. known info about errors that's actually debug level)
 */
public class Debug {

    private static final String LOG_TAG = "Debug";

    private static final int MAX_LOG_FILES = PropertyFile.getInt("Debug.MaxFiles", 10);
    /**
     * The property is in megabytes and the long cast keeps the product out of int overflow; e.g.
     * the default 5 gives 5242880 bytes.
     */
    private static final long MAX_FILE_BYTES = 1024 * 1024 * (long)PropertyFile.getInt("Debug.MaxFileSizeMB", 5);

    /**
     * log levels are:
     * 	all - emit all info, warn and err messages
     * 	info - emit info, warn and err messages
     * 	warn - emit warn and err messages, but not info
     * 	err - emit error messages only
     * 	none - no output
     *  default is "none"
     *
     * 	e.g.: Debug.LogLevel=warn
     */
    private static final String LOG_LEVEL =  PropertyFile.getString("Debug.LogLevel");

    /**
     * if true, messages included in log are also directed to System.out/err.
     * should probably be false on production servers.
     * e.g.: Debug.CopyOut=true
     */
    private static final boolean ISCOPYOUT =  PropertyFile.getBoolean("Debug.CopyOut", false);

    private static final String FILE_NAME_PATTERN =  "Debug.csv";

    /**
     * debug levels
     */
    private static final int LOG_LEVEL_ALL = 0;
    private static final int LOG_LEVEL_INFO = 1;
    private static final int LOG_LEVEL_WARN = 2;
    private static final int LOG_LEVEL_ERR = 3;
    private static final int LOG_LEVEL_NONE = 4;

    private static final int LOG_LEVEL_DEFAULT = LOG_LEVEL_NONE; // default "turn on" level

    /**
     * Indexed by the LOG_LEVEL_* constants, so the order must match them; getLogLevel returns the
     * position of the matching name.
     */
    private static final String[] _logLevelNames = { "all", "info", "warn", "err", "none" };

    /**
     * copy Debug logs into centralized Logs format to reduce the number of log files
     */
    private static final boolean MERGEDLOGS = Log.MERGEDLOGS;
    private static final int EXCEPTION_LIMIT = Log.EXCEPTION_LIMIT;

    static {
        // init called now so that refs to these generics don't get a null pointer exception
        try {
            // Runs in the class initializer so that info, warn and err already write to stdout and
            // stderr before any file-based init call replaces them.
            init();
        } catch (Exception e) {
            Util.recordException(e, "init() Debug");
        }
    }

    public static GenericLog info;
    public static GenericLog warn;
    public static GenericLog err;
    public static GenericLog local;

    private static RotatingFile _logFile;
    private static GenericLog.LogHelper _helper;
    private static int _logLevel;

    private Debug() {
    }

    /**
     * initializes Debug system; directs Debug output to file,
     * or if "MERGEDLOGS" property is true, uses centralized log file
     *
     * @param rootDir parent directory for debug log files
     * @param dirName subdirectory for debug log files (within rootDir)
     * @throws IOException if file cannot be opened (e.g. missing or bad permission)
     */
    public static void init(String rootDir, String dirName) throws IOException {
        init(rootDir, dirName, FILE_NAME_PATTERN);
    }

    /**
     * initializes Debug system; directs Debug output to file,
     * or if "MERGEDLOGS" property is true, uses centralized log file
     *
     * @param rootDir parent directory for debug log files
     * @param dirName subdirectory for debug log files (within rootDir)
     * @param namePattern used to pick name of rotated log files
     * @throws IOException if file cannot be opened (e.g. missing or bad permission)
     */
    public static void init(String rootDir, String dirName, String namePattern) throws IOException {

        // only init once
        if (_logFile != null) {
            // This guard only applies once a file has been set; with MERGEDLOGS off and level
            // none, _logFile stays null, so a second call runs the setup again.
            Log.err.msg(LOG_TAG, "init() was already called!");
            return;
        }

        // determine level
        if (LOG_LEVEL == null) {
            Log.info.msg(LOG_TAG, "no LogLevel property - using default");
            _logLevel = LOG_LEVEL_DEFAULT;
        } else {
            // The match is exact and case-sensitive; any other text gives -1 and falls back to
            // none.
            _logLevel = getLogLevel(LOG_LEVEL, _logLevelNames);
            if (_logLevel < 0) {
                Log.warn.msg(LOG_TAG, "unknown LogLevel level \"", LOG_LEVEL, "\" - using default LogLevel");
                _logLevel = LOG_LEVEL_DEFAULT;
            } else {
                Log.info.msg(LOG_TAG, "using LogLevel property");
            }
        }
        // _logLevel is always 0 to 4 here, so the index is in range.
        Log.info.msg(LOG_TAG, "LogLevel: ", _logLevelNames[_logLevel]);

        RotatingFile logFile = null;
        String logType = null; // default debug output
        if (MERGEDLOGS) {
            // Merged mode writes into the shared Log file tagged "D", and does so even at level
            // none.
            logFile = Log.getRotatingFile();
            logType = "D"; // indicates debug type
        } else if (_logLevel < LOG_LEVEL_NONE) {
            // only output if we have level above none
            File logDir = new File(rootDir + File.separator + dirName);
            // The directory is rootDir joined with dirName, e.g. "logs" and "debug" give
            // logs/debug.
            logFile = new RotatingFileImpl("DebugLog", logDir, namePattern, MAX_LOG_FILES, MAX_FILE_BYTES, new AbstractLog.DefaultHeaderGenerator());
        }
        _logFile = logFile; // assign so we can shutdown, etc.

        _helper = new DebugLogHelper();

        // create log loggers for each level, cascading output as appropriate
        if (_logLevel > LOG_LEVEL_ERR) {
            logFile = null;
        }
        err = new GenericLog(logFile, logType, "E", _helper);
        if (_logLevel > LOG_LEVEL_WARN) {
            logFile = null;
        }
        warn = new GenericLog(logFile, logType, "W", _helper);
        if (_logLevel > LOG_LEVEL_INFO) {
            logFile = null;
        }
        info = new GenericLog(logFile, logType, "I", _helper);

        if (ISCOPYOUT) {
            // The fall-through is needed: all and info copy info, warn and err; warn copies warn
            // and err; err copies err only; none copies nothing.
            switch (_logLevel) {
                case LOG_LEVEL_ALL:
                case LOG_LEVEL_INFO:
                    System.out.println("Debug: copying info output to System.out");
                    info.copyOutputTo(System.out);
                case LOG_LEVEL_WARN:
                    System.err.println("Debug: copying warning output to System.err");
                    warn.copyOutputTo(System.err);
                    System.err.println("Debug: copying error output to System.err");
                    err.copyOutputTo(System.err);
                    break;
                case LOG_LEVEL_ERR:
                    System.err.println("Debug: copying error output to System.err");
                    err.copyOutputTo(System.err);
            }
        }

        err.setExceptionLineLimit(EXCEPTION_LIMIT);
        warn.setExceptionLineLimit(EXCEPTION_LIMIT);
        info.setExceptionLineLimit(EXCEPTION_LIMIT);
    }

    /**
     * initializes Debug system; directs debug output to stdout/stderr
     */
    public static void init() {
        // This init has no level filtering, so every message goes to stdout or stderr.
        _helper = new DebugLogHelper();
        String logType = "D";
        info = new GenericLog(System.out, logType, "I", _helper);
        warn = new GenericLog(System.err, logType, "W", _helper);
        err = new GenericLog(System.err, logType, "E", _helper);
    }

    /**
     * no-op for consistency
     */
    public static void enable(String debugTag) {
    }

    /**
     * no-op for consistency
     */
    public static void disable(int debugTag) {
    }

    /**
     * Log an exception into error log with a prefix.
     *
     * @param ex     exception to format/log
     * @param prefix string to prepend to exception
     */
    public static void recordException(Throwable ex, String prefix) {
        if (prefix == null) {
            prefix = "";
        }

        // err is null after deinit(), and then the exception goes to Util instead.
        if (err != null) {
            err.recordException(ex, prefix);
        } else {
            Util.recordException(ex, prefix);
        }
    }

    /**
     * remove logger objects; close the log file.
     */
    public static void deinit() {
        if (_logFile != null) {
            _logFile.shutdown();
            _logFile = null;
        }
        // After this, loggers are null until an init call runs again; callers of info, warn or err
        // must not use them in between.
        _helper = null;
        info = null;
        warn = null;
        err = null;
    }

    /**
     * determine if particular tag logging is enabled or not
     * implemented for consistency
     */
    protected static boolean enabled(String tag) {
        return true;
    }

    /**
     * @param level attempt to interpret as a log level
     * @return Integer value of log level or -1
     */
    private static int getLogLevel(String level, String[] levels) {
        for (int i = 0; i < levels.length; i++) {
            if (levels[i].equals(level)) {
                return i;
            }
        }
        return -1;
    }

    private static class DebugLogHelper implements GenericLog.LogHelper {

        private static final String[] DUMMY_STRING_ARRAY = new String[0];

        /**
         * An empty array means no extra prefix and null skips the message; enabled() always
         * returns true, so nothing is skipped.
         */
        public String[] preProcess(String msgTag, String msgType) {
            // if tag is enabled, build prefix to message;
            // otherwise return null to skip message
            if (enabled(msgTag)) {
                return DUMMY_STRING_ARRAY;
            }
            return null;
        }
    }
}
