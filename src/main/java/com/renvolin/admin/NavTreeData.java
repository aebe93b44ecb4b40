package com.renvolin.admin;

import com.renvolin.service.BaseValueObject;

import java.io.Serializable;

/**
 * <p>
 * This class is used to transfer navigation tree information from the server
 * to the client.
 * </p>
 */

public class NavTreeData extends BaseValueObject implements Serializable
{
  /**
   * This type name is passed to the base value object for every instance of this class.
   */
  private static final String TYPE_NAME = "InfrastructureConfig";
  private NavTree _navTree   = null;

/**
 * Default constructor.
 */
  public NavTreeData()
  {
    // Every instance carries the same fixed type name; the tree starts out null.
    super(TYPE_NAME);
  }

/**
 * Set the navigation tree hierarchy.
 *
 * @param  navigationTree  NavTree with its contained NavTreeNodes
 */
  public void setNavTree(NavTree navigationTree)
  {
    _navTree = navigationTree;
  }

/**
 * Returns the navigation tree hierarchy.
 *
 * @return  NavTree with its contained NavTreeNodes
 */
  public NavTree getNavTree()
  {
    return _navTree;
  }
}
