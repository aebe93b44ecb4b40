/*
 * Pairs a source key with a destination key; both are plain strings with setters.
 */
package com.renvolin.xmlbinding.xsd;

public abstract interface RelationKeyType
{
  public abstract String getDestination();
  
  public abstract void setDestination(String destination);
  
  public abstract String getSource();
  
  public abstract void setSource(String source);
}
