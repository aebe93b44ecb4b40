/*
 * A named metric whose name subclasses set through setName; getName returns null until then, and
 * dump logs the name.
 */
package com.renvolin.java;

import com.renvolin.util.Debug;

public abstract class Metric {

    private static final String LOG_TAG = "Metric";

    private String _name;

    protected void setName(String name) {
        _name = name;
    }

    public String getName() {
        return _name;
    }
    
    public void dump(){
        Debug.info.msg(LOG_TAG, "Metric begin::");
        Debug.info.msg(LOG_TAG, "Name: "+_name);
        Debug.info.msg(LOG_TAG, "Metric end::");
    }
}
