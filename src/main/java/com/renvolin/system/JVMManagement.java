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
	return 0;
    }

    public static long getCurrentThreadUserTime()
    {
	return 0;
    }

    /**
     * Always an empty, immutable list.
     */
    public static List getInputArguments() 
    {
        return Collections.EMPTY_LIST;
    }
}
