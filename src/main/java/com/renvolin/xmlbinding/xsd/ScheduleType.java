/*
 * A schedule given by its start, end and duration, all kept as strings.
 */
package com.renvolin.xmlbinding.xsd;

public abstract interface ScheduleType
{
  public abstract String getStart();
  
  public abstract void setStart(String start);
  
  public abstract String getEnd();
  
  public abstract void setEnd(String end);
  
  public abstract String getDuration();
  
  public abstract void setDuration(String duration);
}
