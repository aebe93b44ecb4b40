/*
 * An abstract point identified by a command string that can log itself.
 */
package com.renvolin.java;

public abstract class InstrumentationPoint {
    public InstrumentationPoint() {
    }
    public abstract String getCommand();
    public abstract void dump();
}
