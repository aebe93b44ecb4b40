package com.renvolin.util;

import com.renvolin.common.Constants;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

/**
 * 
 * This is a static logger interface. The class should be used for system
 * wide logging information -- i.e., startup, warnings, exceptions, etc.
 *
 */
public class Log implements Constants {
	
	private static final String LOG_TAG = "Log";
	
	private static final String FILE_NAME_PATTERN = "Log.csv";

	static final boolean MERGEDLOGS = PropertyFile.getBoolean("Log.MergeLogs", false);
	
	static final int EXCEPTION_LIMIT = PropertyFile.getInt("Log.ExceptionLineLimit", 10);

	private static int MAX_LOG_FILES;
	
	private static long MAX_FILE_BYTES;
	
	private static PrintStream sysOut;
	
	private static PrintStream sysErr;
	
    public static GenericLog info;
    public static GenericLog warn;
    public static GenericLog err;
    
    private static RotatingFile _logFile;
    
	// Created by init(), cleared by deinit().
	private static GenericLog.LogHelper _helper;
	
	static {
		try {
			init();
		} catch (Throwable th) {
			Util.recordException(th, "Log.<clinit>");
		}
	}
	
	private Log() {
	}

	/**
	 * Initialize the logging stream
	 *
	 * @param rootDir Parent path from which to resolve logDir
	 * @param dirName Path relative to rootDir from which to resolve log directory
	 * @return the log directory path, or null if init() was already called
	 * @throws IOException if an I/O error prevents the log file from being created
	 */
	public static String init(final String rootDir,
							  final String dirName) throws IOException {
	 	return init(rootDir, dirName, FILE_NAME_PATTERN);
	}

	/**
	 * Initialize the logging stream
	 *
	 * @param rootDir         Parent path from which to resolve logDir
	 * @param dirName         Path relative to rootDir from which to resolve log directory
	 * @param fileNamePattern Template for dynamically generated log file names
	 * @return the log directory path, or null if init() was already called
	 * @throws IOException if an I/O error prevents the log file from being created
	 */
	public static String init(final String rootDir,
							  final String dirName,
							  final String fileNamePattern) throws IOException {
	 	// Only the first file init takes effect; later calls log an error and return null.
	 	if ( _logFile != null ) {
	 		err.msg(LOG_TAG, "init() was already called!");
	 		return null;
	 	}

	 	// Get max log file count (default 10) and size (default 5Mb) from properties
	 	MAX_LOG_FILES = PropertyFile.getInt("Log.MaxFiles", 10);
		// Megabytes to bytes; the long literal keeps large settings from overflowing int, so 5
		// gives 5242880.
		MAX_FILE_BYTES = 1024L * 1024 * PropertyFile.getInt("Log.MaxFileSizeMB", 5);

		// Create base log directory
		final File logDir = new File(rootDir + File.separator + dirName);

		// Initialize the rotating log file; will add headers to every
		// log file.
		_logFile = new RotatingFileImpl(LOG_TAG, logDir, fileNamePattern, MAX_LOG_FILES, MAX_FILE_BYTES, 
				new AbstractLog.DefaultHeaderGenerator());

		_helper = new LogHelper();
		
		// A null type leaves the shared file unmerged; "L" marks a merged log.
		final String logType = MERGEDLOGS ? "L" : null;

    	// Console loggers from the earlier init() are replaced. Their message counts are logged to
    	// the file so earlier console output is not lost from view.
    	final GenericLog oldInfo = info;
		info = new GenericLog(_logFile, logType, "I", _helper);
		if ((oldInfo != null) && (oldInfo.getMsgCnt() > 0)) {
			info.msg(LOG_TAG, "Logged ", oldInfo.getMsgCnt(), 
					" information message(s) to standard out before log was initialized");
		}

		final GenericLog oldWarn = warn;
		warn = new GenericLog(_logFile, logType, "W", _helper);
		if ((oldWarn != null) && (oldWarn.getMsgCnt() > 0)) {
			warn.msg(LOG_TAG, "Logged ", oldWarn.getMsgCnt(), 
					" warning message(s) to standard error before log was initialized");
		}

		final GenericLog oldErr = err;
		err = new GenericLog(_logFile, logType, "E", _helper);
		if ((oldErr != null) && (oldErr.getMsgCnt() > 0)) {
			err.msg(LOG_TAG, "Logged ", oldErr.getMsgCnt(), 
					" error message(s) to standard error before log was initialized");
		}

		// Optionally copy log output to the console; info uses stdout,
		// warn and err use stderr
		if (isCopyOut()) {
			System.out.println(LOG_TAG + ": copying info output to System.out");
			info.copyOutputTo(System.out);
			System.err.println(LOG_TAG + ": copying warning output to System.err");
			warn.copyOutputTo(System.err);
			System.err.println(LOG_TAG + ": copying error output to System.err");
			err.copyOutputTo(System.err);
		}

		info.setExceptionLineLimit(EXCEPTION_LIMIT);
		warn.setExceptionLineLimit(EXCEPTION_LIMIT);
		err.setExceptionLineLimit(EXCEPTION_LIMIT);
		
		PropertyFile.logSystemProperties(info);
		PropertyFile.logLocalProperties(info);

		return logDir.getPath();
	}

	/**
	 * Only the first call takes effect, and again after deinit(), as that clears _helper. The
	 * console streams are captured once here for sysOut and sysErr.
	 */
	public static void init() {
		
		if (_helper == null) {
			
			_helper = new LogHelper();
		
			String logType = "L";
		    info = new GenericLog(System.out, logType, "I", _helper);
		    warn = new GenericLog(System.err, logType, "W", _helper);
		    err = new GenericLog(System.err, logType, "E", _helper);
		    
		    sysOut = System.out;
		    sysErr = System.err;
		}
	}
	
	/**
	 * Check to see if the logging environment is setup
	 * 
	 * @return true if there exists a log file, otherwise false
	 */
	public static boolean isInitialized() {
		return (_logFile != null);
	}

	/**
	 * Predefined exception tracing on err.
	 * 
	 * @param ex
	 *            Exception to trace
	 */
	public static void recordException(final Throwable ex, String tag) {
		if (tag == null) {
			tag = "";
		}
		if (err != null) {
			err.recordException(ex, tag);
		} else {
			Util.recordException(ex, tag);
		}
	}

	/**
	 * Predefined exception tracing on warn.
	 * 
	 * @param ex
	 *            Exception to trace
	 */
	public static void recordWarningException(final Throwable ex, String tag) {
		if (tag == null) {
			tag = "";
		}
		if (warn != null) {
			warn.recordException(ex, tag);
		} else {
			Util.recordException(ex, tag);
		}
	}

	/**
	 * Returns the full path to the directory that contains the current log file.
	 */
	public static File getLogDir() {
		// Throws NullPointerException unless the file init has run.
		return _logFile.getFile().getParentFile();
	}

	public static boolean useStd(boolean useStd) {
		return (_logFile != null) ? _logFile.useStd(useStd) : false;
	}
	
	/**
	 * Leaves sysOut and sysErr set, so sysOut and sysErr still print after deinit.
	 */
	public static void deinit() {
		if ( _logFile != null ) {
			_logFile.shutdown();
			_logFile = null;
		}
		_helper = null;
		info = null;
		warn = null;
		err = null;
	}
	
	static void sysOut(final String tag, final String s) {

		final StringBuffer sb = new StringBuffer();
		if (info != null) {
			info.addPrefix(sb, tag);
		}
		sb.append(s);
		// Throws NullPointerException if init() has never run, since sysOut is set only there.
		sysOut.println(sb);
	}
	
	public static void sysErr(final String tag, final String s) {

		final StringBuffer sb = new StringBuffer();
		if (err != null) {
			err.addPrefix(sb, tag);
		}
		sb.append(s);
		sysErr.println(sb);
	}
	
	/**
	 * Returns a reference to the current rotating log file.
	 */
	static RotatingFile getRotatingFile() {
		return _logFile;
	}
	
	private static class LogHelper implements GenericLog.LogHelper {
		
		private static final String[] DUMMY_STRING_ARRAY = new String[0];
		
		public String[] preProcess(final String msgTag, final String msgType) {
			return DUMMY_STRING_ARRAY;
		}
	}
	
	private static boolean isCopyOut() {
		// The system property, when set, takes priority over the Log.CopyOut property file
		// setting; any value other than "true", ignoring case, means false.
		final String propName = "renvolin.log.copyout";
		final String propValue = System.getProperty(propName);
		if (propValue != null) {
			return new Boolean(propValue).booleanValue();
		}
		return PropertyFile.getBoolean("Log.CopyOut", false);
	}
	
}
