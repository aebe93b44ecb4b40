package com.renvolin.system;

import java.util.Collections;
import java.util.List;

/**
 * Management queries with fixed results: all statistics calls do nothing and CPU times read as
 * zero.
 */
public class JVMManagement 
{
    private static final String LOG_TAG="JVMManagement";

    // No-op: no compilation statistics are reported.
    public static void compilation()
    {
    }

    // No-op: no class loading statistics are reported.
    public static void classLoading()
    {
    }

    // No-op: no thread CPU statistics are reported.
    public static void threadsCPUUtil(boolean threadDetails)
    {
    }

    public static long getCurrentThreadCpuTime()
    {
	long cpuTime = 0;
	return(cpuTime);
    }

    public static long getCurrentThreadUserTime()
    {
	long userTime = 0;
	return(userTime);
    }

    /**
     * Always an empty, immutable list.
     */
    public static List getInputArguments() 
    {
        return Collections.EMPTY_LIST;
    }
}
