package com.renvolin.system;

public class SysTime 
{
	/**
	 * Millisecond clock scaled up, so the value only changes in 1000-microsecond steps; e.g. 1500
	 * ms gives 1500000.
	 */
	public static long microTime()
	{
		// 1 msecs = 1000 microsecs.
		return System.currentTimeMillis()*1000;
	}//microTime()

	/**
	 * Same millisecond resolution in nanosecond units, changing in steps of 1000000.
	 */
	public static long nanoTime()
	{
		// 1 msecs = 1000000 nanosecs.
		return System.currentTimeMillis()*1000000;
	}//nanoTime()

}
