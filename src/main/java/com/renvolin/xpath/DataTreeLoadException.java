/*
 * Raised by JAXBDataTreeHandler when unmarshalling fails, wrapping the JAXBException; its
 * constructors only forward message and cause.
 */
package com.renvolin.xpath;

public class DataTreeLoadException extends DataTreeException {

  public DataTreeLoadException(String msg) {
    super(msg);
  }

  public DataTreeLoadException(String msg, Throwable cause) {
    super(msg, cause);
  }

  public DataTreeLoadException(Throwable cause) {
    super(cause);
  }

}
