/*
 * A Metric whose constructor sets its name to CallCounter.
 */
package com.renvolin.java;

public class CallCounterMetric extends Metric {
  private static final String NAME = "CallCounter";
  
  public CallCounterMetric() {
    setName(NAME);
  }
}
