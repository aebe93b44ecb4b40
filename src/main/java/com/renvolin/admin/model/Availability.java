package com.renvolin.admin.model;

/**
 * Class holding "availability" data for a process.
 *
 */
public class Availability extends ProcessData {

    /**
     * Key names for the four values; the field values themselves are never read or written through
     * these constants here.
     */
    public static final String LATEST = "latest";
    public static final String CURRENT = "current";
    public static final String DOWNTIME = "downtime";
    public static final String TARGET = "target";

    /**
     * All four values default to 0 when the two-argument constructor is used.
     */
    protected int latest;
    protected int current;
    protected int downtime;
    protected int target;

    /**
     * Constructor setting state and closed.
     * @param state
     * @param closed
     */
    public Availability(int state, boolean closed) {
        // Leaves latest, current, downtime and target at 0 until their setters are called.
        super(state, closed);
    }

    /**
     * Constructor setting all values.
     * @param state
     * @param closed
     * @param latest
     * @param current
     * @param downtime
     * @param target
     */
    public Availability(int state, boolean closed, int latest, int current, int downtime, int target) {
        // State and closed go to ProcessData first; the four values are stored unchecked, so
        // negative or out-of-range numbers are kept as given.
        super(state, closed);
        this.latest = latest;
        this.current = current;
        this.downtime = downtime;
        this.target = target;
    }

    /**
     * Returns latest.
     * @return int
     */
    public int getLatest() {
        return latest;
    }

    /**
     * Sets the latest.
     * @param latest The latest to set
     */
    public void setLatest(int latest) {
        this.latest = latest;
    }

    /**
     * Returns current.
     * @return int
     */
    public int getCurrent() {
        return current;
    }

    /**
     * Sets the current.
     * @param current The current to set
     */
    public void setCurrent(int current) {
        this.current = current;
    }

    /**
     * Returns downtime.
     * @return int
     */
    public int getDowntime() {
        return downtime;
    }

    /**
     * Sets the downtime.
     * @param downtime The downtime to set
     */
    public void setDowntime(int downtime) {
        this.downtime = downtime;
    }

    /**
     * Returns target.
     * @return int
     */
    public int getTarget() {
        return target;
    }

    /**
     * Sets the target.
     * @param target The target to set
     */
    public void setTarget(int target) {
        this.target = target;
    }

}
