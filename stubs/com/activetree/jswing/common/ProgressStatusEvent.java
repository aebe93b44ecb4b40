// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.jswing.common;

import java.util.EventObject;

/** A change of a task's progress: in progress, cancelled by the user, or completed. */
public class ProgressStatusEvent extends EventObject {
    public static final int IN_PROGRESS = 1;
    public static final int CANCELLED = 2;
    public static final int COMPLETED = 3;

    protected int status;
    protected int percent;

    public ProgressStatusEvent(Object source, int status, int percent) {
        super(source);
        this.status = status;
        this.percent = percent;
    }

    public int getStatus() { return status; }
    public int getPercent() { return percent; }
}
