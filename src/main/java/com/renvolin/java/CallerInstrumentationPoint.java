/*
 * Describes instrumenting the calls that one method makes to another, for one metric. getCommand
 * joins the caller ID, an @, the callee ID, then !Caller% and the metric name. For example, caller
 * ID A and callee ID B with metric CallCounter give A@B!Caller%CallCounter. dump logs the caller,
 * the callee and then the metric between begin and end markers.
 */
package com.renvolin.java;

import com.renvolin.util.Debug;

public class CallerInstrumentationPoint extends InstrumentationPoint {
  private static final String LOG_TAG = "CallerInstrumentationPoint";

  private ClassMethod _callerMethod;
  private ClassMethod _calleeMethod;
  private Metric _metric; 

  public CallerInstrumentationPoint(ClassMethod callerMethod,
                                    ClassMethod calleeMethod,
                                    Metric metric) {
    super();
    _callerMethod = callerMethod;
    _calleeMethod = calleeMethod;
    _metric = metric;
  }
  
  public String getCommand() {
    StringBuilder sb = new StringBuilder();
    
    // The caller comes first and the callee after the @; the callee-only command has no @ part.
    sb.append(_callerMethod.getID()).
       append("@").
       append(_calleeMethod.getID()).
       append("!").append("Caller").
       append("%").
       append(_metric.getName());
    
    return sb.toString();
  }
  
  public void dump() {
    Debug.info.msg(LOG_TAG, "CallerInstrumentationPoint begin::");

    Debug.info.msg(LOG_TAG, "Caller method:");
    _callerMethod.dump();
    Debug.info.msg(LOG_TAG, "Callee method:");
    _calleeMethod.dump();
    _metric.dump();

    Debug.info.msg(LOG_TAG, "CallerInstrumentationPoint end::");    
  }
}
