/*
 * Tree node holding a name, an ordered child list and a parent link; addChild does not set the
 * child's parent, so callers link both sides.
 */
package com.renvolin.model.meta;

import java.util.ArrayList;
import java.util.List;

public class MetaTreeNode {
  
  private String _name;
  /**
   * Null until the first addChild, so a leaf returns null from getChildren.
   */
  private List _children;
  private MetaTreeNode _parent;
  
  public MetaTreeNode(String name) {
    _name = name;
  }
  
  public String getName() {
    return _name;
  }
  
  public void addChild(MetaTreeNode childNode) {
    if (_children == null)
      _children = new ArrayList();
    
    _children.add(childNode);
  }
  
  public List getChildren() {
    return _children;
  }
  
  public MetaTreeNode getParent() {
    return _parent;
  }
  
  public void setParent(MetaTreeNode parent) {
    _parent = parent;
  }
  
}
