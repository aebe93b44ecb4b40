package com.renvolin.admin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable top-level menu bar whose menus list holds MenuDef entries. getXml casts every
 * element to MenuDef, so other element types fail at serialization time.
 */
public class MenuBarDef implements Serializable, Xmlable
{
  private String   name;
  private List     menus     = new ArrayList();   // MenuDef[]

/**
 * Constructor.
 */
  public MenuBarDef()
  {

  }

/**
 * Constructor.
 * @param name the name
 * @param menus the menus
 */
  public MenuBarDef(String name, List menus)
  {
    this.name = name;
    // The caller's list is kept as given, not copied, so later changes to it show up here; a null
    // list makes addMenu and removeMenu throw.
    this.menus = menus;
  }

/**
 * Get the menu name.
 * @return the menu name
 */
  public String getName()
  {
    return name;
  }

/**
 * Set the menubar name.
 * @param name the menubar name
 */
  public void setName(String name)
  {
    this.name = name;
  }

/**
 * Get the top level menu list.
 * @return the top level menu list
 */
  public List getMenus()
  {
    return menus;
  }

/**
 * Set the top level menu list.
 * @param menus the top level menu list
 */
  public void setMenus(List menus)
  {
    this.menus = menus;
  }

/**
 * Add a menu.
 * @param menu the menu
 */
  public void addMenu(MenuDef menu)
  {
    menus.add(menu);
  }

/**
 * Remove a menu.
 * @param menu the meny to remove
 */
  public void removeMenu(MenuDef menu)
  {
    menus.remove(menu);
  }

/** {@inheritDoc} */
  public String toString()
  {
    return name;
  }

/** {@inheritDoc} */
  public String getXml()
  {
    StringBuffer b = new StringBuffer();
    // Name is concatenated without escaping, and a null name is written as the text "null".
    b.append("<name>"+name+"</name>\n");

    b.append("<menus>\n");
    // The null check inside the loop condition lets a null menus list produce an empty menus
    // element instead of failing.
    for (int i = 0; menus != null && i < menus.size(); i++)
    {
      MenuDef aMenu = (MenuDef) menus.get(i);
      b.append("  <menu>\n");
      String menuXml = aMenu.getXml();
      // Each menu's XML is nested one level deeper than its menu tag, with a four-space indent.
      GuiXmlUtil.write(b, "    ", menuXml);
      b.append("  </menu>\n");
    }
    b.append("</menus>\n");
    return b.toString();
  }

/** {@inheritDoc} */
  public void setXml(String xml)
  {
  }
}
