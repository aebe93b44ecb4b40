/*
 * Contract for a single purge job, run by the queue as isNeeded, preProcess, process and
 * postProcess, with close releasing it.
 */
package com.renvolin.datamanager;

import java.sql.SQLException;

/**
 * interface for purging tasks
 */
interface Purging {
    public boolean isNeeded(PurgingTask task);
    public void preProcess(PurgingTask task) throws SQLException;
    public void process(PurgingTask task) throws SQLException;
    public void postProcess(PurgingTask task) throws SQLException;
    public void close();
}
