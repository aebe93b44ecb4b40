package com.renvolin.admin;

import java.io.Serializable;
import java.util.List;

/**
 * An interface for viewable data that can be acted on by operations.
 */
public interface OperableInterface extends Serializable {
  /**
   * @param operationList -
   *          the new operation list.
   * @uml.property name="_operationList"
   */
  public void setOperationList(List operationList);

  /**
   * Return the list of operations on this object.
   * 
   * @return Returns the operation list.
   * @uml.property name="_operationList"
   */
  public List getOperationList();

  /**
   * @param viewContext
   * @uml.property name="_viewContext"
   */
  public void setViewContext(ViewContext viewContext);

  /**
   * Return the view context.
   * 
   * @return Returns the context.
   * @uml.property name="_viewContext"
   */
  public ViewContext getViewContext();

}
