/*
 * Thrown when a data-tree handler cannot set up its binding context; JAXBDataTreeHandler wraps a
 * JAXBException in it.
 */
package com.renvolin.xpath;

public class DataTreeInitException extends DataTreeException {

  public DataTreeInitException(String msg) {
    super(msg);
  }

  public DataTreeInitException(String msg, Throwable cause) {
    super(msg, cause);
  }

  public DataTreeInitException(Throwable cause) {
    super(cause);
  }

}
