/*
 * Bean for one metric with name, concrete type and concrete ID strings. Its life cycle spec is
 * held only as a name reference, never as a nested object.
 */
package com.renvolin.xmlbinding.xsd;

public abstract interface MetricType
{
  public abstract String getConcreteType();
  
  public abstract void setConcreteType(String concreteType);
  
  public abstract String getLifeCycleSpecRef();
  
  public abstract void setLifeCycleSpecRef(String lifeCycleSpecRef);
  
  public abstract String getName();
  
  public abstract void setName(String name);
  
  public abstract String getConcreteID();
  
  public abstract void setConcreteID(String concreteID);
}
