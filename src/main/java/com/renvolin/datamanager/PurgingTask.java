package com.renvolin.datamanager;

/**
 * interface for tasks dispatched by PurgingQueue
 */
interface PurgingTask {
    /**
     * Provides the name for logs, the purger to run, and the time in ms that the purge cutoff is
     * measured from.
     */
    String getName();
    Purging getPurging();
    long getExpirationTimeMillis();
}
