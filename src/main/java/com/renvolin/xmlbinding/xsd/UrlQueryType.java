/*
 * Holds a single URL key string with a getter and a setter.
 */
package com.renvolin.xmlbinding.xsd;

public abstract interface UrlQueryType
{
  public abstract String getUrlKey();
  
  public abstract void setUrlKey(String urlKey);
}
