/*
 * Groups an event list and entity match configurations under a verbose flag. Both nested objects
 * can be replaced through their setters.
 */
package com.renvolin.xmlbinding.xsd;

public abstract interface SLODefType
{
  public abstract EventListType getEventList();
  
  public abstract void setEventList(EventListType eventList);
  
  public abstract boolean isVerbose();
  
  public abstract void setVerbose(boolean verbose);
  
  public abstract EntityMatchConfigsType getEntityMatchConfigs();
  
  public abstract void setEntityMatchConfigs(EntityMatchConfigsType entityMatchConfigs);
}
