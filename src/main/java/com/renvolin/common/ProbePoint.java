package com.renvolin.common;

import com.renvolin.util.Debug;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.PropertyMap;
import com.renvolin.util.PropertyMapFactory;
import com.renvolin.util.Util;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Probe point as seen by Agent.
 */

public class ProbePoint implements Serializable {

    /**
     * Tag passed to Debug when tracing.
     */
    private static final String LOG_TAG = "ProbePoint";

    /**
     * If true trace creation.
     */
    public static final boolean _trace = PropertyFile.getBoolean("ProbePoint.Trace",false);


    /**
     * Factory for call and application context maps.
     */
    private static final PropertyMapFactory MAP_FACTORY = PropertyMapFactory.getInstance("ProbePoint");

    /**
     * Get the context map factory.
     */
    public static PropertyMapFactory getMapFactory(){
        return(MAP_FACTORY);
    }


    /**
     * The ProbePoint represents the calling and called methods, along with
     * the additional context informatino.
     */
    protected String _callerClassName;
    protected String _callerMethodName;
    protected String _className;
    protected String _methodName;
    /**
     * Index that tells apart several invocations of the same method; shown in the name only when
     * positive.
     */
    protected int    _methodIndex;  // method index for multiple method invocation

    protected PropertyMap _callContext;
    protected PropertyMap _appContext;

    /**
     * Starts at -1 until setCallIndex is called; part of equality but not of the hash.
     */
    protected int _callIndex;  // set by Agent
    /**
     * Cached hash; 0 means not yet computed, so a point whose true hash is 0 is recomputed on
     * every call.
     */
    protected int _hashCode;
    protected long _classCRC;
    /**
     * Zero until setProbePointID gives it a positive value.
     */
    private int _ppLocalID;

    /**
     * For correlating this details.
     */
    private transient MetricControlList _metricControlList = null;
    /**
     * List of additional ProbePointDetailIndex associated with this invocation,
     * typically by a rule.
     */
    private transient int[] _derivedIDs = null;
    private transient boolean _mclUpdate = false;



    /**
     * Copy constructor; the context maps are shared, not copied, because they are already
     * immutable.
     */
    public ProbePoint (ProbePoint pp) {
        this(pp._callerClassName, pp._callerMethodName,
             pp._className, pp._methodName, pp._methodIndex,
             pp._callContext, pp._appContext, pp._classCRC);
        // The delegating constructor resets the call index to -1, so it is copied here afterwards.
        _callIndex = pp._callIndex; // inherit call index
    }

    public ProbePoint (String callerClassName, String callerMethodName, 
		       String className, String methodName,
               int    methodIndex,
		       Map callContext, Map appContext, long classCRC) {
    // Caller class and caller method must be both null or both set; equals, hashCode and
    // appendName rely on this.
    if(((callerClassName==null)?1:0) != ((callerMethodName==null)?1:0)){
        throw(new IllegalArgumentException ("callerClassName "+callerClassName+" callerMethodName "+callerMethodName));
    }
    if((className==null)||(methodName==null)){
        throw(new IllegalArgumentException ("className "+className+" methodName "+methodName));
    }

        

    _callerClassName = callerClassName;
    _callerMethodName = callerMethodName;
    _className = className;
    _methodName = methodName;
    _methodIndex = methodIndex;
    _callContext = toPropertyMap(callContext);
    _appContext = toPropertyMap(appContext);
    _callIndex = -1;
    _classCRC = classCRC;
    }

    /**
     * Returns the map itself if it is a PropertyMap, else a factory copy, and marks it immutable
     * either way so the cached hash cannot go stale. Null stays null.
     */
    protected PropertyMap toPropertyMap(Map map){
        if(map==null) return null;
        PropertyMap propMap=null;

        if(map instanceof PropertyMap){
            propMap = (PropertyMap)map;
        } else{
            if(_trace){
                Debug.warn.msg(LOG_TAG,"not a PropertyMap: ",Util.mapToString(map));
            }
            propMap = MAP_FACTORY.newMap(map); // copy
        }
        propMap.markImmutable();
        return(propMap);
    }

    /**
     * Set the metric control list. This identifies the elements of activity detail
     * triggered by this invocation. It is not serialized and only passed locally.
     * It is not key in hashing.
     */
    public void setMetricControlList (MetricControlList metricControlList) {
        _metricControlList = metricControlList;
		_mclUpdate = true;
    }

    public MetricControlList getMetricControlList () {
        return _metricControlList;
    }


    /**
     * Get the update indicator for method control list.
     */
     public boolean getMetricControlListUpdate(){
         return(_mclUpdate);
     }

    /**
     * Set the update indicator for metric control list.
     */
     public void setMetricControlListUpdate(boolean update){
         _mclUpdate = update;
     }



    /**
     * Set the derived detail indices for this special probe point invocation.
     * Returns the old setting.
     */
    public int[] setDerivedIDs(int[] newIDs){
        int[] oldIDs = _derivedIDs; 

        _derivedIDs = newIDs;

        return(oldIDs);
    }

    public int[] getDerivedIDs(){
        return _derivedIDs;
    }


    public String getCallerClassName () {
        return _callerClassName;
    }

    public String getCallerMethodName () {
        return _callerMethodName;
    }

    public String getClassName () {
        return _className;
    }

    public String getMethodName () {
        return _methodName;
    }


    public int getMethodIndex(){
        return(_methodIndex);
    }

    public PropertyMap getCallContext () {
        return _callContext;
    }

    public PropertyMap getAppContext () {
        return _appContext;
    }

    public int getCallIndex () {
        return _callIndex;
    }

    public long getClassCRC () {
        return _classCRC;
    }


    /**
     * Get the calling class name, or if not set then the callee class name.
     */
    public String getElementName(){
        return(_callerClassName!=null?_callerClassName:_className);
    }

    public boolean isCallerProbePoint () {
        return _callerClassName != null;
    }

    public int getProbePointID () {
        return _ppLocalID;
    }

    /**
     * Set the probe point ID, which is local to the agent.
     * Once a positive value is set it cannot be changed.
     *
     * @param ppID local ProbePoint ID
     */
    public void setProbePointID (int ppID) {
        // Only positive values lock the ID, so 0 or a negative may still be overwritten.
        if (_ppLocalID > 0) {
            throw(new IllegalStateException ("already set to " + _ppLocalID));
        }
        _ppLocalID = ppID;
    }

    /**
     * Set the call index. Used for differentiating multiple
     * calls of the same method in the same calling method.
     *
     * @param callIndex index
     */
    public void setCallIndex (int callIndex) {

	_callIndex = callIndex;

    }


    /**
     * Get the name for display.
     * This is the same as the toString() method.
     */
    public String getName(){
        StringBuffer sb = new StringBuffer();
        appendName(sb);
        return sb.toString();
    }

    /**
     * XOR of the names and contexts. The CRC, method index and call index are left out, so points
     * that differ only in those share a hash, which equals still keeps apart. Swapping caller and
     * callee names gives the same hash.
     */
    public int hashCode () {
        if (_hashCode == 0) {
            int hashCode = 0;

            if (_callerClassName != null) {
                hashCode ^= _callerClassName.hashCode();
                hashCode ^= _callerMethodName.hashCode();


            }

            hashCode ^= _className.hashCode();
            hashCode ^= _methodName.hashCode();

            if (_callContext != null) {
                hashCode ^= _callContext.hashCode();
            }

            if (_appContext != null) {
                hashCode ^= _appContext.hashCode();
            }

            _hashCode = hashCode;
        }

        return _hashCode;
    }
    /**
     * Equality is based on the following attributes:
     * <UL>
     * <LI> caller class and method
     * <LI> callee class and method
     * <LI> class CRC
     * <LI> method index
     * <LI> call index
     * <LI> call context
     * <LI> application context
     * </UL>
     * Note not based on derived detail IDs.
     */
    public boolean equals (Object obj) {
        if (obj == this) {
            return true;
        } else {
            // Another type throws ClassCastException, and null throws NullPointerException,
            // instead of returning false.
            ProbePoint other = (ProbePoint)obj;

            if (!other._className.equals(_className)) {
                return false; // ShortCut
            } else if (!other._methodName.equals(_methodName)) {
                return false;
            }
            // Following excludes possibility of null from here on
            else if(((_callerClassName==null)?1:0)
                    != ((other._callerClassName==null)?1:0)){
                return(false); // One callerName is null, the other not
            }
            // The check above means both callers are null or both set here, and caller method
            // follows caller class by the constructor rule.
            if (_callerClassName != null) {
                if (!other._callerClassName.equals(_callerClassName)) {
                    return false;
                }
                else if (!other._callerMethodName.equals(_callerMethodName)) {
                    return false;
                }
            }

            if (_classCRC != other._classCRC) {
                return false;
            }
            else if (_methodIndex != other._methodIndex) {
                return false;
            }
            else if (_callIndex != other._callIndex) {
                return false;
            }
            else if(((_callContext==null)?1:0)
                    != ((other._callContext==null)?1:0)){
                return(false);
            }
            else if ((_callContext != null) &&
					!_callContext.equals(other._callContext)) {
                return false;
            }
            else if(((_appContext==null)?1:0)
                    != ((other._appContext==null)?1:0)){
                return(false);
            }
            else if ((_appContext != null) &&
					!_appContext.equals(other._appContext)) {
                return false;
            } else {
                return true; // all attributes match
            }
        }
    }

    public String toString () {
        StringBuffer sb = new StringBuffer();
        appendName(sb);
        return(sb.toString());
    }

    private void appendName(StringBuffer sb){
        if (_callerClassName != null) {
            sb.append(_callerClassName).
                    append('#').append(_callerMethodName);
            if (_methodIndex > 0) {
                sb.append('[').append(_methodIndex).append(']');
            }
            sb.append('@');
        }
		sb.append(_className).
			append('#').append(_methodName);
        if((_callerClassName == null)&&(_methodIndex > 0)){
            // index on callee only in case with no caller
            sb.append('[').append(_methodIndex).append(']');
        }

        if((_callContext != null)||(_appContext != null))
        {
            sb.append('&');

            // On a duplicate key the application context wins over the call context.
            Map combinedMap = new HashMap ();
            if (_callContext != null) {
                combinedMap.putAll(_callContext);
            }
            if (_appContext != null) {
                combinedMap.putAll(_appContext);
            }

            Util.mapToString(combinedMap,sb);
        }
    }
}
