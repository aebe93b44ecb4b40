/*
 * Groups a domain string with four raw lists: relation, composite, derived and simple types. Only
 * the domain is settable.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public abstract interface TypesType
{
  public abstract List getRelationType();
  
  public abstract List getCompositeType();
  
  public abstract String getDomain();
  
  public abstract void setDomain(String domain);
  
  public abstract List getDerivedType();
  
  public abstract List getSimpleType();
}
