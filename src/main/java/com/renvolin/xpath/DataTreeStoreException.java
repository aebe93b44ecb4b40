/*
 * Raised by JAXBDataTreeHandler when marshalling a tree to a file or stream fails, wrapping the
 * JAXBException.
 */
package com.renvolin.xpath;

public class DataTreeStoreException extends DataTreeException {

  public DataTreeStoreException(String msg) {
    super(msg);
  }

  public DataTreeStoreException(String msg, Throwable cause) {
    super(msg, cause);
  }

  public DataTreeStoreException(Throwable cause) {
    super(cause);
  }

}
