/*
 * Collects InstrumentationPoint objects in a map keyed by each point's command string, so adding a
 * second point with an existing command replaces the first. Points come in one at a time, or as
 * whole maps that are copied in without checking their keys. The dump methods log them in the
 * map's unspecified iteration order.
 */
package com.renvolin.java;

import com.renvolin.util.Debug;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Contains a collection of Instrumentation Points keyed by their command.
 */
public class InstrumentationSpecification {

    private static final String LOG_TAG = "InstrumentationSpecification";

    /**
     * getInstrumentationPoints returns this map directly, so changes a caller makes to it change
     * this specification.
     */
    Map _instrumentationPoints;

    /**
     * Constructor, just initialises the map.
     */
    public InstrumentationSpecification() {
        _instrumentationPoints = new HashMap();
    }

    /**
     * Constructor
     * 
     * @param Map
     *            instrumentationPoints
     */
    public InstrumentationSpecification(Map instrumentationPoints) {
        // Copies the given map into a new HashMap, so later changes to the caller's map don't
        // reach this one; a null map throws NullPointerException.
        _instrumentationPoints = new HashMap();
        _instrumentationPoints.putAll(instrumentationPoints);
    }

    public void addInstrumentationPoint(InstrumentationPoint ip) {
        _instrumentationPoints.put(ip.getCommand(), ip);
    }

    /**
     * Add instrumentation points
     * 
     * @param Map
     *            instrumentationPoints
     */
    public void addInstrumentationPoints(Map instrumentationPoints) {
        _instrumentationPoints.putAll(instrumentationPoints);
    }

    /**
     * Get the map of Instrumentation Points
     */
    public Map getInstrumentationPoints() {
        return _instrumentationPoints;
    }
    
  
    public void dump(){
        Debug.info.msg(LOG_TAG,"InstrumentationSpecification begin::");
        
        InstrumentationPoint ip;
        Iterator iter = _instrumentationPoints.values().iterator();
        while(iter.hasNext()){
            ip = (InstrumentationPoint)iter.next();
            ip.dump();
        }
        
        Debug.info.msg(LOG_TAG,"InstrumentationSpecification end::");
    }

    public void dumpCommands(){
        
        Debug.info.msg(LOG_TAG,"InstrumentationSpecification comands begin::");
        InstrumentationPoint ip;
        Iterator iter = _instrumentationPoints.values().iterator();
        while(iter.hasNext()){
            ip = (InstrumentationPoint)iter.next();
            // Logs only the command strings, one per point.
            Debug.info.msg(LOG_TAG,ip.getCommand());
        }
        
        Debug.info.msg(LOG_TAG,"InstrumentationSpecification commands end::");
    }
}
