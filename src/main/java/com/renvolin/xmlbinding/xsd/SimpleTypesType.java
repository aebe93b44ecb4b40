/*
 * Pairs a domain string with a raw List of simple types that has no setter.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public abstract interface SimpleTypesType
{
  public abstract String getDomain();
  
  public abstract void setDomain(String domain);
  
  public abstract List getSimpleType();
}
