/*
 * Holds a sampling rate as a String rather than as a number.
 */
package com.renvolin.xmlbinding.xsd;

public abstract interface SamplingSpecType
{
  public abstract String getSamplingRate();
  
  public abstract void setSamplingRate(String samplingRate);
}
