/*
 * Holds a snapshot of a ProbePoint's caller, callee, contexts and call index, plus a name, numeric
 * ID, element name and rule description given by the creator. Identity rests on the ID: hashCode
 * returns it and compareTo orders by it alone. Equals also requires the same name and rule
 * description. The call index can be filled in later, once, through setCallIndex.
 */
package com.renvolin.common;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Probe point as provided from Server to Agent or Server to Management Plane.
 */

public class ProbePointDescriptor implements Comparable,Serializable {

    private static final String LOG_TAG = "ProbePointDescriptor";

    String _callerClassName;
    String _callerMethodName;
    String _calleeClassName;
    String _calleeMethodName;
    Map _callContext;
    Map _appContext;
    int    _callIndex;

    String _ppName;
    int _ppID; // Unique Probe point ID
    String _elementName;
    String _ruleDesc;


    /**
     * pp must not be null. The context maps kept here are the same objects ProbePoint returns, not
     * copies.
     */
    public ProbePointDescriptor (ProbePoint pp, String ppName,
                                 String elementName, String ruleDesc) {

        _callerClassName = pp.getCallerClassName();
        _callerMethodName = pp.getCallerMethodName();
        _calleeClassName = pp.getClassName();
        _calleeMethodName = pp.getMethodName();
        _callContext = pp.getCallContext();
        _appContext = pp.getAppContext();
        _callIndex = pp.getCallIndex();
        if (ppName != null) {
            _ppName = ppName;
        } else {
            // With no name given, one is built from the methods only. For example, caller A#run
            // calling B#exec gives "A#run@B#exec", and with no caller it gives "B#exec". Method
            // index and contexts are left out.
            StringBuffer sb = new StringBuffer();
            if (_callerClassName != null) {
                sb.append(_callerClassName).append('#').append(_callerMethodName)
                        .append('@');
            }
            sb.append(_calleeClassName).append('#').append(_calleeMethodName);
            _ppName = sb.toString();
        }
        _ppID = pp.getProbePointID();
        _elementName = elementName; // usually concrete managed element name
        _ruleDesc = ruleDesc;
    }

    public int getProbePointID () {
        return _ppID;
    }

    public String getElementName () {
        return _elementName;
    }

    public String getProbePointName () {
        return _ppName;
    }

    public String getRuleDescriptor () {
        return _ruleDesc;
    }

    public String getCallerClassName () {
        return _callerClassName;
    }

    public String getCallerMethodName () {
        return _callerMethodName;
    }

    public String getCalleeClassName () {return _calleeClassName;}
    public String getCalleeMethodName () {return _calleeMethodName;}

    public int getCallIndex(){
        return(_callIndex);
    }

    /**
     * Accepts only a positive index, and only while the current one is not positive. For example,
     * with -1 copied from the ProbePoint, setCallIndex(2) succeeds and a later setCallIndex(3)
     * throws IllegalStateException.
     */
    public void setCallIndex(int callIndex){
        if(callIndex <= 0)
            throw(new IllegalArgumentException("Illegal call index: "+callIndex));
        if(_callIndex > 0)
            throw(new IllegalStateException("Call index already set: "+_callIndex+" new "+callIndex));
        _callIndex = callIndex;
    }

    /**
     * Get calling or called method context and application context properties.
     */
    public Map getProperties(){
        // Builds a fresh map with the app context put last, so on a shared key the app value wins:
        // call {k=1} and app {k=2} give {k=2}.
        Map map = new HashMap();
        if(_callContext != null){
            map.putAll(_callContext);
        }
        if (_appContext != null)
            map.putAll(_appContext);
        return(map);
    }

    public int hashCode () {
        return _ppID;
    }

    /**
     * Equality is based on the following attributes:
     * <UL>
     * <LI> ID
     * <LI> probe point name
     * <LI> rule that resulted in this probe point
     * </UL>
     */
    public boolean equals (Object obj) {
        // Rule descriptors are compared by content.
        ProbePointDescriptor other = (ProbePointDescriptor)obj;

        // The rule description may be null on both sides. _ppName is never null, because the
        // constructor builds one when none is given.
        if (_ruleDesc == null ? other._ruleDesc != null : !_ruleDesc.equals(other._ruleDesc)) {
            return false;
        }
        else if (other._ppID != _ppID) {
            return false;
        }
        else if (!other._ppName.equals(_ppName)) {
            return false;
        } else {
            return true; // all attributes match
        }
    }

    /**
     * Order by ID.
     */
    public int compareTo(Object obj){
        ProbePointDescriptor other = (ProbePointDescriptor)obj;
        // Explicit comparisons avoid the int overflow a subtraction could hit for far-apart IDs.
        // Equal IDs compare as 0, so a sorted set such as ProbePointRequest's keeps one descriptor
        // per ID.
        if(_ppID < other._ppID) return(-1);
        else if(_ppID > other._ppID) return(1);
        else return(0);
    }

    public String toString () {
        return _ppName + " " + _ppID + " " + _ruleDesc;
    }
}
