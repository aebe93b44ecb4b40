package com.renvolin.admin.model;

/**
 * Class holding "load" data for a process.
 *
 */
public class Load extends ProcessData {

    /**
     * Key names for the three values, not used by the fields here.
     */
    public static final String LATEST = "latest";
    public static final String CURRENT = "current";
    public static final String EXPECTED = "expected";

    protected int latest;
    protected int current;
    protected int expected;

    /**
     * Constructor setting state and closed.
     * @param state
     * @param closed
     */
    public Load(int state, boolean closed) {
        // latest, current and expected stay 0 until set.
        super(state, closed);
    }

    /**
     * Constructor setting all values.
     * @param state
     * @param closed
     * @param latest
     * @param current
     * @param expected
     */
    public Load(int state, boolean closed, int latest, int current, int expected) {
        // Values are stored as given, without range checks.
        super(state, closed);
        this.latest = latest;
        this.current = current;
        this.expected = expected;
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
     * Returns expected.
     * @return int
     */
    public int getExpected() {
        return expected;
    }

     /**
     * Sets the expected.
     * @param expected The expected to set
     */
    public void setExpected(int expected) {
        this.expected = expected;
    }

}
