/*
 * Checked, abstract base of the data-tree init, load, store and validation exceptions; its
 * constructors only forward message and cause.
 */
package com.renvolin.xpath;

public abstract class DataTreeException extends Exception {

  public DataTreeException(String msg) {
    super(msg);
  }

  public DataTreeException(String msg, Throwable cause) {
    super(msg, cause);
  }

  public DataTreeException(Throwable cause) {
    super(cause);
  }

}
