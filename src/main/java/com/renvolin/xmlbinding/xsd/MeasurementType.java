/*
 * Describes one measurement as a bean with a name, a verbose flag, nested metrics and an
 * infrastructure reference string. Schedule, sampling spec and life cycle spec each appear twice,
 * once as a nested object and once as a string reference, and each half has its own getter and
 * setter.
 */
package com.renvolin.xmlbinding.xsd;

public abstract interface MeasurementType
{
  public abstract MetricsType getMetrics();
  
  public abstract void setMetrics(MetricsType metrics);
  
  /**
   * The schedule can be reached two ways, through this string reference and through the nested
   * ScheduleType below. The interface does not tie the two together or say which one takes
   * precedence when both are set.
   */
  public abstract String getScheduleRef();
  
  public abstract void setScheduleRef(String scheduleRef);
  
  public abstract ScheduleType getSchedule();
  
  public abstract void setSchedule(ScheduleType schedule);
  
  public abstract String getSamplingSpecRef();
  
  public abstract void setSamplingSpecRef(String samplingSpecRef);
  
  public abstract boolean isVerbose();
  
  public abstract void setVerbose(boolean verbose);
  
  public abstract LifeCycleSpecType getLifeCycleSpec();
  
  public abstract void setLifeCycleSpec(LifeCycleSpecType lifeCycleSpec);
  
  public abstract String getLifeCycleSpecRef();
  
  public abstract void setLifeCycleSpecRef(String lifeCycleSpecRef);
  
  public abstract String getName();
  
  public abstract void setName(String name);
  
  public abstract SamplingSpecType getSamplingSpec();
  
  public abstract void setSamplingSpec(SamplingSpecType samplingSpec);
  
  public abstract String getInfrastructureRef();
  
  public abstract void setInfrastructureRef(String infrastructureRef);
}
