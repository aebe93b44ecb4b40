/*
 * Declares a value object backed by JMX, exposing its object name, container and meta object plus
 * an overriding ID map. Attribute reads and invocations come in variants that declare
 * JMXValueObjectGoneException, that declare no checked exception, or, for
 * getAttributeJMXExceptions, that declare any Exception.
 */
package com.renvolin.model;

import java.util.Map;

public interface JMXValueObject extends MIPValueObject
{

  public Object getJMXObjectName();
  public Object getJMXContainer();
  public Object getJMXMetaObject();

  public void   setOverridingIDMap( Map overridingIDMap);
  public Map    getOverridingIDMap();

  public Object getAttribute( String attrName) throws JMXValueObjectGoneException;
  public Object getAttributeNoExceptions( String attrName);
  public Object getAttributeJMXExceptions( String attrName) throws Exception;
  public void   setAttributeNoExceptions( String attrName, Object value);
  public Object getAttributes( String attrNames[]) throws JMXValueObjectGoneException;
  public Object getAttributesNoExceptions( String attrNames[]);
  public Object invoke( String methodName, Object parms[], String signature[]) throws JMXValueObjectGoneException;
  public Object invokeNoExceptions( String methodName, Object parms[], String signature[]);

}
