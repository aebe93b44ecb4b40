package com.renvolin.osmetrics;

import com.renvolin.util.Log;

/**
 * Static access to the native AcsSysUtil library.
 */
public class SysUtil {

	private static final String LOG_TAG = "SysUtil";
	
	/** Load library to perform system related operation.
	 * return: True if loading of library was successful.
	 */
    public static boolean loadLibrary() {
        // Must return true before any native method here is called, or those calls throw
        // UnsatisfiedLinkError.
        try {
            System.loadLibrary("AcsSysUtil");
        } catch (UnsatisfiedLinkError ex) {
            Log.err.msg(LOG_TAG, "Cannot load library AcsSysUtil:" + ex);
            Log.recordException(ex, LOG_TAG);
            return false;
        }
        return true;
    }
 
    /** Get the number of milliseconds since OS startup (0 if not available).
     * return: Number of milli-seconds since OS startup
     */
    public static native long getClockCount();
    
    /** In Windows this returns the result of a call to QueryPerformanceCounter
     * and in Unix it returns 0.
     * return: result of call to QueryPerformanceCounter in Windows / 0 in Unix.
     */
    public static native long queryPerformanceCounter();
    
    /** In Windows this returns the result of a call to QueryPerformanceFrequency 
     * and in Unix returns a constant,  which may or may not be the actual frequency.
     * return: result of call to queryPerformanceFrequency in Windows or constant in 
     * Unix which may not actually be the frequency.
     */
    public static native long queryPerformanceFrequency();
        
    /** Amount of time in CPU milli-seconds that this thread has run.
     * return: Time in milli-secs that this thread ran.
     */
    public static native long getThreadCPUTime();
    
    public static native long getProcessCPUTime();
    
    /**Returns the creation time of the thread if known or -1 if not known.
     * return: Creation time of the thread.
     */
    public static native long getThreadCreationTime();
    
    public static native long getProcessCreationTime();
        
    /** Returns time since OS startup (milli-seconds when known or seconds when not know).
     * return: Time since OS started.
     */
    public static native double getElapsedTime();
    
    public static native int getPid();
    
}
