package com.renvolin.admin.model;

/**
 * Class holding "errors" data for a process.
 *
 */
public class Errors extends ProcessData {

    /**
     * Key names for the four counters; the fields are not accessed through these constants here.
     */
    public static final String ERRORS = "errors";
    public static final String ABORTS = "aborts";
    public static final String TIMEOUTS = "timeouts";
    public static final String WAITING = "waiting";

    /**
     * All counters default to 0 when only state and closed are given.
     */
    protected int errors;
    protected int aborts;
    protected int timeouts;
    protected int waiting;

    /**
     * Constructor setting state and closed.
     * @param state
     * @param closed
     */
    public Errors(int state, boolean closed) {
        // Leaves errors, aborts, timeouts and waiting at 0 until set.
        super(state, closed);
    }

    /**
     * Constructor setting all values.
     * @param state
     * @param closed
     * @param errors
     * @param aborts
     * @param timeouts
     * @param waiting
     */
    public Errors(int state, boolean closed, int errors, int aborts, int timeouts, int waiting) {
        // Counters are stored as given, without checks for negative values.
        super(state, closed);
        this.errors = errors;
        this.aborts = aborts;
        this.timeouts = timeouts;
        this.waiting = waiting;
    }

    /**
     * Returns errors.
     * @return int
     */
    public int getErrors() {
        return errors;
    }

    /**
     * Sets the errors.
     * @param errors The errors to set
     */
    public void setErrors(int errors) {
        this.errors = errors;
    }

    /**
     * Returns aborts.
     * @return int
     */
    public int getAborts() {
        return aborts;
    }

    /**
     * Sets the aborts.
     * @param aborts The aborts to set
     */
    public void setAborts(int aborts) {
        this.aborts = aborts;
    }

    /**
     * Returns timeouts.
     * @return int
     */
    public int getTimeouts() {
        return timeouts;
    }

    /**
     * Sets the timeouts.
     * @param timeouts The timeouts to set
     */
    public void setTimeouts(int timeouts) {
        this.timeouts = timeouts;
    }

    /**
     * Returns waiting.
     * @return int
     */
    public int getWaiting() {
        return waiting;
    }

    /**
     * Sets the waiting.
     * @param waiting The waiting to set
     */
    public void setWaiting(int waiting) {
        this.waiting = waiting;
    }

}
