/*
 * Describes where metadata comes from: an ID, a type, a name and a lifecycle semantic meant to be
 * one of the two constants.
 */
package com.renvolin.model.meta;

public interface MetaSourceIF {

  static final String LIFECYCLE_SEMANTIC_SYNTHETIC = "Synthetic";
  static final String LIFECYCLE_SEMANTIC_DYNAMIC = "Dynamic";    
  
  public String getSourceID();
  
  public String getSourceType();
  
  public String getSourceName();
  
  /**
   * One of <code>LIFECYCLE_SEMANTIC_*</code> constants
   */
  public String getLifecycleSemantic();
  
}
