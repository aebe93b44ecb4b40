/*
 * A Metric whose name is fixed to "ResponseTime" when constructed.
 */
package com.renvolin.java;

public class ResponseTimeMetric extends Metric {
    
    private static final String NAME = "ResponseTime";
    
    public ResponseTimeMetric() {
        setName(NAME);
    }
  
}
