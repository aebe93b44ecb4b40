/*
 * Contract for serializable objects that render to and load from an XML string.
 */
package com.renvolin.admin;

import java.io.Serializable;

public interface Xmlable extends Serializable
{
  public String getXml();
  public void setXml(String xml);
}
