package com.renvolin.admin;

/**
 * Template of a navigation tree: its name and the root of its template nodes, from which the
 * manager builds the tree instance it keeps here.
 */
public class NavTreeTemplate
{
  private String _name;
  /**
   * The root is fixed at construction; only the built tree can be replaced, through setNavTree.
   */
  private NavTreeTemplateNode _root;
  /**
   * Null until a tree has been built from this template.
   */
  private NavTree _navTree;

  public NavTreeTemplate(String name, NavTreeTemplateNode root)
  {
    _name = name;
    _root = root;
  }

  public String getName()
  {
    return _name;
  }

  public NavTreeTemplateNode getRoot()
  {
    return _root;
  }

  public NavTree getNavTree()
  {
    return _navTree;
  }

  public void setNavTree(NavTree navTree)
  {
    _navTree = navTree;
  }
}
