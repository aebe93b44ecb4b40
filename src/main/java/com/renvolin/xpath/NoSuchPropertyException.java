/*
 * A PropertyException built from the context, the property name and a message, all passed on
 * unchanged to the superclass.
 */
package com.renvolin.xpath;

public class NoSuchPropertyException extends PropertyException {

  public NoSuchPropertyException(Object context, String property,
                                 String msg) {
    super(context, property, msg);
  }

}
