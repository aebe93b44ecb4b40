/*
 * Implements JXPath's DynamicPropertyHandler by looking up an ObjectDescriptor for the context
 * object's runtime class on every call, then handing the listing, reading or writing of the
 * property to that descriptor. The handler itself keeps no state.
 */
package com.renvolin.xpath;

import org.apache.commons.jxpath.DynamicPropertyHandler;

public abstract class BaseContextHandler implements DynamicPropertyHandler {

  @Override
  public String[] getPropertyNames(Object context) {
    ObjectDescriptor desc =
      ReflectionHelper.getObjectDescriptor(context.getClass());
    return desc.getNames();
  }

  @Override
  public Object getProperty(Object context, String property) {
    ObjectDescriptor desc =
      ReflectionHelper.getObjectDescriptor(context.getClass());
    return desc.get(context, property);
  }

  @Override
  public void setProperty(Object context, String property, Object value) {
    ObjectDescriptor desc =
      ReflectionHelper.getObjectDescriptor(context.getClass());
    desc.set(context, property, value);
  }

}
