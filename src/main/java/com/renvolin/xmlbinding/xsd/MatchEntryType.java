/*
 * Bean-style contract for one match entry holding three strings, a context key, a value and an
 * abstract type reference, each with a getter and a setter.
 */
package com.renvolin.xmlbinding.xsd;

public abstract interface MatchEntryType
{
  public abstract String getContextKey();
  
  public abstract void setContextKey(String contextKey);
  
  public abstract String getValue();
  
  public abstract void setValue(String value);
  
  public abstract String getAbstractTypeRef();
  
  public abstract void setAbstractTypeRef(String abstractTypeRef);
}
