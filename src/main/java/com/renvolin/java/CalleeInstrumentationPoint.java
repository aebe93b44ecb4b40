/*
 * Describes instrumenting one called method for one metric. getCommand encodes it as
 * methodID!Callee%metricName. dump writes the method and metric details to the debug log between
 * begin and end markers.
 */
package com.renvolin.java;

import com.renvolin.util.Debug;

public class CalleeInstrumentationPoint extends InstrumentationPoint {
  private static final String LOG_TAG = "ClassMethod";

  private ClassMethod _calleeMethod;
  private Metric _metric; 

  /**
   * Both arguments are stored without checks, so a null makes getCommand and dump throw.
   */
  public CalleeInstrumentationPoint(ClassMethod calleeMethod, Metric metric) {
    super();
    _calleeMethod = calleeMethod;
    _metric = metric;
  }
  
  public String getCommand() {
    StringBuilder sb = new StringBuilder();
    
    sb.append(_calleeMethod.getID()).append("!").
       append("Callee").
       append("%").append(_metric.getName());
    
    return sb.toString();
  }
  
  public void dump() {
    Debug.info.msg(LOG_TAG, "CalleeInstrumentationPoint begin::");

    Debug.info.msg(LOG_TAG, "Callee method:");
    _calleeMethod.dump();
    _metric.dump();

    Debug.info.msg(LOG_TAG, "CalleeInstrumentationPoint end::");    
  }
}
