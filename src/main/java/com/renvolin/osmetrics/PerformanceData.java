/*
 * Java side of a native performance-counter collector. loadlibrary links the PerfMonData library
 * and runs the native initialize. After that, the public wrappers forward each call to a native
 * method along with the current objPtr value. getOSMetrics is static and turns a value array into
 * a short text line, reading only its first two entries.
 */
package com.renvolin.osmetrics;

import com.renvolin.util.Log;

import java.text.DecimalFormat;
import java.text.FieldPosition;

public class PerformanceData {

  private static final String LOG_TAG = "PerformanceData";
  
  /**
   * No Java code here assigns this handle, so it only changes if the native side sets it. While it
   * is 0, releaseMemory and finalize skip the native free.
   */
  private long objPtr = 0;			//Initialised to Null
  
  private boolean inited = false;
 
  private native boolean initialize();
  
  private native boolean startCollection( String[] counters, long objPtr );
  
  private native boolean stopCollection( long objPtr );
  
  private native double[] getValues( long objPtr );
  
  private native void releaseMemory( long objPtr );
  
  public native int getPid();
  
  public PerformanceData() {
    
  }
  
  /**
   * Must succeed before any native method is called, or those calls fail with
   * UnsatisfiedLinkError. On a link failure it logs and returns false without calling initialize.
   * Otherwise the result of initialize is returned.
   */
  public boolean loadlibrary(){
    try {
      System.loadLibrary("PerfMonData");
    } catch (UnsatisfiedLinkError ex) {
       Log.err.msg(LOG_TAG,"Cannot load library PerfMonData:" + ex );
       Log.recordException( ex, LOG_TAG );
       return false;
    }
    
    return initialize();
  }
  
  public boolean startCollection( String[] counters ){
    return startCollection( counters, objPtr );
  }
  
  public boolean stopCollection( ){
    return stopCollection( objPtr );
  }
  
  public double[] getValues( ){
    return getValues( objPtr );
  }
  
  public void releaseMemory( ){
    if( objPtr!= 0 ){
      releaseMemory( objPtr );
    }
  }  
  
    /**
     * The finalize method should release any allocated memory before it
     * is destroyed.
     */
    protected void finalize( ) throws Throwable {
        Log.info.msg(LOG_TAG,"Finalizer on PerformanceData called.......");
        if( objPtr!= 0 ){
          releaseMemory( objPtr );
        }
    }

  /** 
   *Converts performance data into string.
   * param: A double array containing OS metrics data.
   * return: OS metrics data string.
   */
  public static String getOSMetrics( double[] values ){
    // Only values[0] and values[1] are used. For example, {12.34567, 3.0} gives "cpu util =
    // 12.346, disk util = 3", because DecimalFormat keeps at most three fraction digits and drops
    // trailing zeros.
    if( values.length < 2 )
      return "<no values>";
    StringBuffer sb = new StringBuffer( );
    DecimalFormat formatter = new DecimalFormat(); 
    formatter.setMaximumFractionDigits(3);
    sb.append( "cpu util = " );
    formatter.format(values[0],sb,new FieldPosition(0));
    sb.append( ", disk util = " );
    formatter.format(values[1],sb,new FieldPosition(0));    
    return sb.toString();
  }
}
