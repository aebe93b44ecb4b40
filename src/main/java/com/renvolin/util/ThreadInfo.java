package com.renvolin.util;

public class
ThreadInfo
{
	private static final String LOG_TAG = "ThreadInfo";
	private static final String SHARED_LIBRARY_NAME = "gcmon";

	public static final int THREAD_RUNNABLE = 1;
	public static final int THREAD_MONITOR_WAIT = 2;
	public static final int THREAD_CONDVAR_WAIT = 3;
	public static final int THREAD_SUSPENDED = 0x8000;
	public static final int THREAD_INTERRUPTED = 0x4000;
	/**
	 * Number of failed checks in isInitialized after which the library is marked unloaded and the
	 * checks stop.
	 */
	public static final int INIT_RETRY_LIMIT = 7;

	private static ThreadInfo _threadInfo;
	private static boolean _libraryLoaded = false;
	private static boolean _isInitialized = false;

	private static int _initRetries;

	// below are native methods implemented in libgcmon
	private static native boolean isJvmpiInitialized();
	private static native Object[] getNativeStackTrace(Thread thread);
	private static native int getNativeThreadStatus(Thread thread);

	public static void init()
	{
		try
		{
			System.loadLibrary(SHARED_LIBRARY_NAME);
			_libraryLoaded = true;
			Log.info.msg(LOG_TAG, "gcmon",  " loaded.");
		}
		catch (Throwable th)
		{
			_libraryLoaded = false;
			Log.recordException(th, "ThreadInfo: [" + SHARED_LIBRARY_NAME + "]");
		}
	}

	/**
	 * Checks if JVMPI has been initialized
	 * i.e. whether java command has been run with adequate -Xrun options
	 */
	private static boolean isInitialized()
	{
		if (_libraryLoaded)
		{
			try
			{
				if (_initRetries >= INIT_RETRY_LIMIT)
				{
					_libraryLoaded = false;
					Log.err.msg(LOG_TAG, SHARED_LIBRARY_NAME, " init retry limit exceeded.");
					return false;
				}
				else
				{
					if (isJvmpiInitialized())
					{
						Log.info.msg(LOG_TAG, SHARED_LIBRARY_NAME, " initialized.");
						return true;
					}
					else
					{
						Log.warn.msg(LOG_TAG, "JVMPI has not been initialized via -Xrun", SHARED_LIBRARY_NAME, " java option");
					}
				}
			}
			catch (Throwable th)
			{
				//severe, so as to see exact error
				Log.err.msg(LOG_TAG, "isInitialized: [" + SHARED_LIBRARY_NAME + "]: " + th.getClass().getName() + ":" + th.getMessage());
			}
		}
		// Counts every failed check, including when the library is not loaded.
		_initRetries++;
		return false;
	}

	/**
	 * always returns an instance (non-null).
	 * <p>However, this instance may not fully functional, use method getStackTrace
	 * to check whether JVMPI is available.
	 */
	public synchronized static ThreadInfo getInstance()
	{
		if (_threadInfo == null)
		{
			if (!_libraryLoaded)
			{
				ThreadInfo.init();
			}

			ThreadInfo tmpThreadInfo = new ThreadInfo();
			// Until initialization succeeds, no instance is cached, so every call retries the
			// check.
			if (_libraryLoaded && !_isInitialized)
			{
				_isInitialized = isInitialized();
				if (!_isInitialized)
				{
					return tmpThreadInfo; // not cached, so initialization is retried on the next call
				}
			}

			_threadInfo = tmpThreadInfo;
		}

		return _threadInfo;
	}

	/**
	 * Get thread cumulative CPU time
	 */
	public static long getThreadCpuTime(Thread thread)
	{
		return -1; // i.e. not implemented
	}

	private ThreadInfo()
	{
		// nothing here
	}

	/**
	 * Get's a stack trace for the given thread.
	 * Returns null if JVMPI has not been initialised via -Xrun:gcmon java
	 * command option.
	 * <p>The Thread instance given must be a thread that has already
	 * been started (i.e. ready to run mode or currently running).
	 */
	public
	CallFrame[] getStackTrace(Thread thread)
	{
		// Reached only after a successful initialization in getInstance; before that the method
		// returns null.
		if (!_isInitialized)
		{
			return null;
		}

		Object[] stackItems;

		try
		{
			stackItems = getNativeStackTrace(thread);
			if (stackItems == null)
			{
				return null;
			}

		}
		catch (Throwable th)
		{
			Log.err.msg(LOG_TAG, "Failed to invoke native method getNativeStackTrace: " + th.getMessage());
			return null;
		}

		// The native array holds four entries per frame: class, method, signature and line number
		// as an Integer.
		int depth = stackItems.length/4;
		CallFrame[] stackTrace = new CallFrame[depth];

		for (int i = 0; i < depth; i++)
		{
			stackTrace[i] = new CallFrame();

			stackTrace[i].setClassName((String)(stackItems[i*4]));
			stackTrace[i].setMethodName((String)(stackItems[i*4+1]));
			stackTrace[i].setMethodSignature((String)(stackItems[i*4+2]));

			stackTrace[i].setLineNumber(((Integer)stackItems[i*4+3]).intValue());
		}

		return stackTrace;
	}

	public
	String getThreadStatus(Thread thread)
	{
		if (!_isInitialized)
		{
			return null;
		}

		int status;

		try
		{
			status = getNativeThreadStatus(thread);
			if (status == -1)
			{
				return null;
			}
		}
		catch (Throwable th)
		{
			Log.err.msg(LOG_TAG, "Failed to invoke native method getNativeThreadStatus: " + th.getMessage());
			return null;
		}

		String statusDesc = null;
		// The suspended and interrupted bits are removed first, so the switch sees only the base
		// state.
		int suspended = status & THREAD_SUSPENDED;
		status &= ~THREAD_SUSPENDED;

		int interrupted = status & THREAD_INTERRUPTED;
		status &= ~THREAD_INTERRUPTED;

		switch (status)
		{
			case THREAD_RUNNABLE:
				statusDesc = "RUNNABLE";
				break;

			case THREAD_MONITOR_WAIT:
				statusDesc = "MONITOR_WAIT";
				break;

			case THREAD_CONDVAR_WAIT:
				statusDesc = "CONDVAR_WAIT";
				break;
		}

		if (suspended != 0)
		{
			// An unknown base state leaves statusDesc null, and the concatenation then gives
			// "null+SUSPENDED".
			statusDesc += "+SUSPENDED";
		}

		if (interrupted != 0)
		{
			statusDesc += "+INTERRUPTED";
		}

		return statusDesc;
	}
}
