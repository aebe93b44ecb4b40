package com.renvolin.util;

import java.util.HashMap;
import java.util.Map;

/**
	A trace log uses in-memory logging and has performance suitable
	for critical code sections. To minimize any calls that may have
	side effects within the server, no pre-processing is done.
 */
public class
TraceLog
extends GenericLog
{
	private static final String LOG_TAG = "TraceLog";
	private static final String[] DUMMY_STRING_ARRAY = new String[0];

	private static final Map	_localMap = new HashMap();
	private static final Map	_logMap = new HashMap();

	private final String _name;
	private final FakeRotatingFile _fakeLogFile;

	/**
	 * A single shared log per name; a name already used for a thread-local log is rejected.
	 */
	public static synchronized TraceLog getLog(String logName)
	{
		ThreadLocal local = (ThreadLocal)_localMap.get(logName);
		if (local != null)
		{
			throw new IllegalStateException(
					"Name in use for thread-local log: " + logName);
		}

		TraceLog log = (TraceLog)_logMap.get(logName);
		if (log == null)
		{
			Debug.info.msg(LOG_TAG, "creating global log ", logName);
			log = new TraceLog(logName);
			_logMap.put(logName, log);
		}

		return log;
	}

	/**
	 * One log per thread for each name; a name used for a global log is rejected.
	 */
	public static synchronized TraceLog getThreadLocalLog(String logName)
	{
		TraceLog log = (TraceLog)_logMap.get(logName);
		if (log != null)
		{
			throw new IllegalStateException("Name in use for global log: " + logName);
		}

		ThreadLocal local = (ThreadLocal)_localMap.get(logName);
		if (local == null)
		{
			local = new ThreadLocal();
			_localMap.put(logName, local);
		}

		//get thread local log
		log = (TraceLog)local.get();
		if (log == null)
		{
			Debug.info.msg(LOG_TAG, "creating thread-local log ", logName);
			log = new TraceLog(logName);
			local.set(log);
		}

		return log;
	}

	public TraceLog(String name)
	{
		// Writes go to an in-memory FakeRotatingFile, which the field below keeps for size, clear
		// and flush.
		super(new FakeRotatingFile(), "T", "I", new LogHelper());

		_name = name;
		_fakeLogFile = (FakeRotatingFile)super.getLogFile();
	}

	public int size()
	{
		return _fakeLogFile.size();
	}

	public void clear()
	{
		_fakeLogFile.clear();
	}

	public void flush(GenericLog log)
	{
		Debug.info.msg(LOG_TAG, _name, ":flush()");

		//get rotating file from generic log
		RotatingFile rotLogFile = log.getLogFile();
		// Copies the buffered entries into the rotating file of the given log.
		_fakeLogFile.flush(rotLogFile);
	}

	public String getMsgType()
	{
		return super.getMsgType();
	}

	public String setMsgType(String msgType)
	{
		return super.setMsgType(msgType);
	}

	private static class LogHelper
	implements GenericLog.LogHelper
	{
		public String[] preProcess(String tag, String msg)
		{
			//return empty arrays for trace logs, do not log remote or
			//other actions like that...
			return DUMMY_STRING_ARRAY;
		}
	}
}
