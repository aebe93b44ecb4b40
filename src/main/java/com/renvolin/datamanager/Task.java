package com.renvolin.datamanager;

/**
 * Possible task that can be executed by the TableManager
 */
public interface Task {
    /**
     * Executes this task
     */
    void doTask();
}
