/*
 * Raised by JAXBDataTreeHandler.validate when the JAXB validator rejects a tree, wrapping the
 * JAXBException that was thrown.
 */
package com.renvolin.xpath;

public class DataTreeValidationException extends DataTreeException {

  public DataTreeValidationException(String msg) {
    super(msg);
  }

  public DataTreeValidationException(String msg, Throwable cause) {
    super(msg, cause);
  }

  public DataTreeValidationException(Throwable cause) {
    super(cause);
  }

}
