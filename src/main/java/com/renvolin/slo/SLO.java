package com.renvolin.slo;

import com.renvolin.util.PropertyFile;

/**
 * A service level objective applied to one metric type of one managed entity. It is fed samples
 * in time order and raises its SLO events through its event publisher.
 */
public interface SLO
{
  /**
   * SLO.Trace: trace every sample and slot of every SLO.
   */
  public static final boolean trace = PropertyFile.getBoolean("SLO.Trace", false);

  /**
   * Add a sample and evaluate the SLO.
   *
   * @param timeStamp the time of the sample in milliseconds
   * @param sampleValue the sample value; a negative value means no valid data
   * @return true when the sample changed the SLO into its exceptional state, so that an SLO metric
   *         is to be recorded
   */
  public boolean addSample(long timeStamp, long sampleValue);

  public String getName();

  /**
   * SLOContainer stores this value under the SLO ID property of the managed entity it writes the
   * SLO metric for.
   */
  public String getEventID();

  /**
   * SLOContainer forms the metric type "Metric." plus this value, and the concrete type from the
   * entity type, a colon and this value.
   */
  public String getEventType();

  public String getSourceID();

  public String getAbstractType();

  public SLOMetaData getMetaData();

  /**
   * Called when the SLO is dropped, e.g. on a configuration change or container close.
   */
  public void close();
}
