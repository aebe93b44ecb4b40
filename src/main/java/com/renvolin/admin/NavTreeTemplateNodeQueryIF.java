package com.renvolin.admin;

import java.util.List;
import java.util.Map;

/**
 * 
 * Query to help build the tree structure. 
 */
public interface NavTreeTemplateNodeQueryIF {
  /**
   * @param templateNode - contains query parameters.
   * @param parentNode - apply query to parent node.
   * @param context - query context.
   *   
   * @return list of tree nodes found in query.
   */
  public List queryTreeNodes(NavTreeTemplateNode templateNode, NavTreeNode parentNode, Map context);
  
  /**
   * @return the abstract types that this can query.
   */
  public List getSupportedAbstractTypes();
}
