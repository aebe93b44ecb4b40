/*
 * A PropertyException whose third argument is a method name, passed on unchanged along with the
 * context and property.
 */
package com.renvolin.xpath;

public class NoSuchMethodPropertyException extends PropertyException {

  public NoSuchMethodPropertyException(Object context, String property,
                                       String methodName) {
    super(context, property, methodName);
  }

}
