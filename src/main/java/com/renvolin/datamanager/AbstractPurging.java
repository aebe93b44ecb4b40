/*
 * Runs periodic data purging. Each instance with a positive data lifetime schedules a task on one
 * shared daemon Timer. Every lifetime/12 milliseconds, that task puts a purging task on the
 * PurgingQueue, stamped with its scheduled run time. A static map links table names to their
 * purgings; removing the last entry closes every queue and cancels the shared timer, while close
 * stops only this instance's task.
 */
package com.renvolin.datamanager;

import com.renvolin.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/*
 * All purgings share one daemon timer. Each instance schedules a
 * PurgingTimer that periodically enqueues a purging task on the
 * shared PurgingQueue.
 */

abstract class AbstractPurging
        implements Purging {

    /**
     * A 24-hour lifetime gives a purge every 2 hours, logged as 120 minutes.
     */
    private static final int INTERVALS_PER_LIFETIME = 12;

    private static Timer _timer = null;
    private static final Map _purgeMap = new HashMap();

    private final String _name;

    protected static Purging getPurging(String tblName) {
        return (Purging) _purgeMap.get(tblName);
    }

    protected static void setPurging(String tblName, Purging purging) {
        _purgeMap.put(tblName, purging);
    }

    protected static void clearPurging(String tblName) {
        Purging purging = (Purging) _purgeMap.remove(tblName);
        if (purging == null) {
            Log.warn.msg("Purging", ": clearPurging: no purging found for ", tblName);
            return;
        }
        // Once no table is registered, the queues are closed and the timer is dropped; the next
        // PurgingTimer then creates a new one.
        if (_purgeMap.size() == 0) {
            PurgingQueue.closeAll();
            _timer.cancel();
            _timer = null;
        }
    }

    private PurgingTimer _purgingTimer;

    protected AbstractPurging(String name, long dataLifeTimeMillis) {
        _name = name;
        // Without a positive lifetime nothing is scheduled, and _purgingTimer stays null.
        if (dataLifeTimeMillis <= 0) {
            Log.err.msg(name, " Invalid dataLifeTimeMillis: ", dataLifeTimeMillis);
            return;
        }
        _purgingTimer = new PurgingTimer(name, dataLifeTimeMillis);
    }

    public boolean isNeeded(PurgingTask task) {
        return true;
    }

    public void close() {
        // no timer exists when the data lifetime was invalid
        if (_purgingTimer != null) {
            _purgingTimer.cancel();
        }
        _purgingTimer = null;
    }

    protected Timer getTimer() {
        return _timer;
    }

    private class PurgingTimer
            extends TimerTask {

        private final PurgingQueue _queue = PurgingQueue.getInstance();
        private final int _dataLifeHours;
        private final long _dataLifeMillis;
        private final long _purgeIntervalMillis;

        PurgingTimer(String name, long dataLifeMillis) {
            _dataLifeMillis = dataLifeMillis;
            // Integer division truncates: a 90-minute lifetime logs as 1 hour and a 30-minute one
            // as 0 hours.
            _dataLifeHours = (int) (_dataLifeMillis / (3600 * 1000));
            _purgeIntervalMillis = _dataLifeMillis / INTERVALS_PER_LIFETIME;
            int purgeIntervalMinutes = (int) (_purgeIntervalMillis / 60000);
            Log.info.msg("PurgingTimer",
                    _name,
                    " purging at ",
                    purgeIntervalMinutes,
                    " minute intervals for data lifetime ",
                    _dataLifeHours,
                    " hours ");
            if (_timer == null) {
                // A daemon thread, so the timer does not keep the JVM alive; whichever instance
                // schedules first creates it.
                _timer = new Timer(true);
            }
            // Fixed-delay repetition, with the first run one interval after construction.
            _timer.schedule(this, _purgeIntervalMillis, _purgeIntervalMillis);
        }

        public void run() {
            // Uses the scheduled time rather than the clock, so a late run still stamps the time
            // it was due.
            long now = super.scheduledExecutionTime();
            PurgingTask task = new MyPurgingTask(now);
            _queue.enqueue(task);
        }
    }

    private class MyPurgingTask
            implements PurgingTask {

        long _expirationTimeMillis;

        MyPurgingTask(long expirationTimeMillis) {
            _expirationTimeMillis = expirationTimeMillis;
        }

        public String getName() {
            return _name;
        }

        public Purging getPurging() {
            return AbstractPurging.this;
        }

        public long getExpirationTimeMillis() {
            return _expirationTimeMillis;
        }
    }
}
