/*
 * Property-access contract used for ServiceData's argument list and its input and output items:
 * values are set by name and read back as string, int, decimal, date, display text or a
 * context-dependent object, and each property-named method can throw PropertyException.
 */
package com.renvolin.service;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;

public interface ValueObject {

  public void setProperty(String propertyName, Object value) throws PropertyException;

  public String getProperty(String propertyName) throws PropertyException;

  public int getIntProperty(String propertyName) throws PropertyException;

  public BigDecimal getDecimalProperty(String propertyName) throws PropertyException;

  public Date getDateProperty(String propertyName) throws PropertyException;

  public String getDisplayProperty(String propertyName) throws PropertyException;

  public Object getObjectProperty(String propertyName, String context) throws PropertyException;

  /**
   * Return the properties type name.
   */
  public String getObjectName();

  /**
   * Return the object metadata map.
   */
  public HashMap getAttributeMetadata();
}
