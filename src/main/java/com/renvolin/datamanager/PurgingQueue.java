/*
 * Runs purge tasks on a lazily created DispatchQueue singleton that accepts only PurgingTask
 * objects. For each task, the purger's three steps run in order, each after a 3-second pause, so a
 * task needs at least 9 seconds. Any throwable from the steps is logged with the task name, and
 * dispatch then returns normally.
 */
package com.renvolin.datamanager;

import com.renvolin.util.DispatchQueue;
import com.renvolin.util.Log;
import com.renvolin.util.Util;

import java.util.Date;

/**
 * Manager of purging
 */
class PurgingQueue extends DispatchQueue {
    private static final String LOG_TAG = "PurgingQueue";

    /* How much to wait before each purging step */
    private static final long PURGE_DELAY_MILLIS = 3000;

    /* Singleton PurgingQueue class */
    private static PurgingQueue _purgingQueue;

    /**
     * getInstance() method
     */
    static PurgingQueue getInstance() {
        if (_purgingQueue == null) {
            _purgingQueue = new PurgingQueue();
        }
        return _purgingQueue;
    }
    
    /**
     * Shuts the queue down and drops the singleton, so the next getInstance builds a new queue.
     */
    static void closeAll() {
        _purgingQueue.shutdown(false);
        _purgingQueue = null;
    }
    
    private PurgingQueue() {
        super(LOG_TAG, true);
    }

    /* (non-Javadoc)
     * @see com.renvolin.util.DispatchQueue#enqueue(java.lang.Object)
     */
    public void enqueue(Object obj) {
        if (obj instanceof PurgingTask)
            super.enqueue(obj);
        else throw new IllegalArgumentException("expecting PurgingTask, " +
                "got "+obj.getClass().getName());
    }
    
    /* (non-Javadoc)
     * @see com.renvolin.util.DispatchQueue#dispatch(java.lang.Object)
     */
    protected void dispatch(Object obj) {
        PurgingTask task = (PurgingTask)obj;
        Purging purging = task.getPurging();
        long expirationTimeMillis = task.getExpirationTimeMillis();
        Date when = new Date(expirationTimeMillis);
        Log.info.msg(LOG_TAG, task.getName(), " purging data before ", when.toString());

        // A purger that reports no work is skipped with no delay.
        if (!purging.isNeeded(task)) {
            Log.info.msg(LOG_TAG, task.getName(), " no purging needed.");
            return;
        }
        try {
            Util.protectedSleep(PURGE_DELAY_MILLIS);
            purging.preProcess(task);

            Util.protectedSleep(PURGE_DELAY_MILLIS);
            purging.process(task);

            Util.protectedSleep(PURGE_DELAY_MILLIS);
            purging.postProcess(task);
        } catch (Throwable ex) {
            Log.recordException(ex, task.getName());
        }
    }
}
