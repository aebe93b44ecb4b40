/*
 * Serializable holder that satisfies OperableInterface by keeping the view context and operation
 * list in fields, both null until set.
 */
package com.renvolin.admin;

import java.io.Serializable;
import java.util.List;

/**
 * A general-purpose implementor of OperableInterface.
 */
public class OperableData implements OperableInterface, Serializable {
  /**
   * Protected so subclasses can read these fields directly.
   */
  protected ViewContext viewContext;
  protected List opList;

  public OperableData() {
    super();
  }

  public ViewContext getViewContext() {
    return this.viewContext;
  }

  public void setViewContext(ViewContext viewContext) {
    this.viewContext = viewContext;
  }

  public List getOperationList() {
    return this.opList;
  }

  public void setOperationList(List opList) {
    this.opList = opList;
  }
}
