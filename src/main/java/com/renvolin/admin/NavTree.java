package com.renvolin.admin;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * This class represents a NavTree.  It contains information about
 * the tree's name and its child NavTreeNodes.
 * </p>
 */

public class NavTree implements Serializable
{
  private String _name;
  /**
   * Null until setChildren is called; debugString handles that case.
   */
  private List _children;

/**
 * Default constructor.
 *
 * @param  name  Name this NavTree node.
 */
  public NavTree(String name)
  {
    _name = name;
  }

/**
 * Sets the name this object.
 *
 * @param  name  String name
 */
  public void setName(String name)
  {
    _name = name;
  }

/**
 * Returns the name this object.
 *
 * @return  String name
 */
  public String getName()
  {
    return _name;
  }

/**
 * Set the ordered list of children of this node.
 *
 * @param  children  List of NavTreeNodes in the order they are to be displayed
 */
  public void setChildren(List children)
  {
    _children = children;
  }

/**
 * Returns an ordered list of the children of this node.
 *
 * @return  List of NavTreeNodes
 */
  public List getChildren()
  {
    return _children;
  }


/**
 * Returns a String containing the NavTree node name and contained children.
 *
 * @return  String
 */
  public String debugString()
  {
    if (_children != null)
    {
      // The separators differ: this branch puts a comma before "childs", the null branch does not.
      return "name: " + _name + ", childs: " + _children.toString();
    }
    else
    {
      return "name: " + _name + " childs: null" ;
    }
  }
}
