package com.renvolin.system;

public class SysTime 
{
	/**
	 * Millisecond clock scaled up, so the value only changes in 1000-microsecond steps; e.g. 1500
	 * ms gives 1500000.
	 */
	public static long microTime()
	{
		long currentTimeMicro;
		// 1 msecs = 1000 microsecs.
		currentTimeMicro = System.currentTimeMillis()*1000;
		return currentTimeMicro;
	}//microTime()

	/**
	 * Same millisecond resolution in nanosecond units, changing in steps of 1000000.
	 */
	public static long nanoTime()
	{
		long currentTimeMicro;
		// 1 msecs = 1000000 nanosecs.
		currentTimeMicro = System.currentTimeMillis()*1000000;
		return currentTimeMicro;
	}//nanoTime()

}
