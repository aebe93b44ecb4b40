package com.renvolin.admin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One menu with its MenuItemDef entries; getXml casts every element to MenuItemDef.
 */
public class MenuDef implements Serializable, Xmlable
{
  private String name;
  private String label;
  private boolean tearOff;
  private List menuItems = new ArrayList();  // MenuItemDef[]

/**
 * Constructor.
 */
  public MenuDef()
  {

  }

/**
 * Constructor.
 * @param name the menu name
 * @param label the menu label
 * @param tearOff if true, also api tear-off functionality
 * @param menuItems MenuItemDef[]
 */
  public MenuDef(String name, String label, boolean tearOff, List menuItems)
  {
    this.name = name;
    this.label = label;
    this.tearOff = tearOff;
    // The item list is stored by reference, so the caller and this menu share it; null here breaks
    // addMenuItem and removeMenuItem.
    this.menuItems = menuItems;
  }

/**
 * Get name.
 * @return name
 */
  public String getName()
  {
    return name;
  }

/**
 * Set name.
 * @param name the name
 */
  public void setName(String name)
  {
    this.name = name;
  }

/**
 * Get the menu label.
 * @return the menu label
 */
  public String getLabel()
  {
    return label;
  }

/**
 * Set the menu label.
 * @param label the menu label
 */
  public void setLabel(String label)
  {
    this.label = label;
  }

/**
 * Get tear-off menu funtionality.
 * @return tear-off menu funtionality
 */
  public boolean isTearOff()
  {
    return tearOff;
  }

/**
 * Set tear-off menu funtionality.
 * @param tearOff set tear-off menu funtionality
 */
  public void setTearOff(boolean tearOff)
  {
    this.tearOff = tearOff;
  }

/**
 * Get the menu item list.
 * @return menu item list
 */
  public List getMenuItems()
  {
    return menuItems;
  }

/**
 * Set the menu item list.
 * @param menuItems the menu item list
 */
  public void setMenuItems(List menuItems)
  {
    this.menuItems = menuItems;
  }

/**
 * Add a menu item to the menu list.
 * @param menuItem the menu item
 */
  public void addMenuItem(MenuItemDef menuItem)
  {
    menuItems.add(menuItem);
  }

/**
 * Remove a menu item from menuItems list.
 * @param menuItem the menu item to remove
 */
  public void removeMenuItem(MenuItemDef menuItem)
  {
    // List.remove drops only the first element equal to the argument.
    menuItems.remove(menuItem);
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
    // Values are concatenated without escaping; a null name or label is written as the text
    // "null".
    b.append("<name>"+name+"</name>\n");
    b.append("<label>"+label+"</label>\n");
    b.append("<tearOff>"+tearOff+"</tearOff>\n");
    b.append("<menuItems>\n");
    // A null item list yields an empty menuItems element rather than an exception.
    for (int i = 0; menuItems != null && i < menuItems.size(); i++)
    {
      MenuItemDef aMenuItem = (MenuItemDef) menuItems.get(i);
      String menuItemXml = aMenuItem.getXml();
      b.append("  <menuItem>\n");
      // Item XML uses a two-space indent, the same depth as the menuItem tag itself, unlike
      // MenuBarDef which indents four.
      GuiXmlUtil.write(b, "  ", menuItemXml);
      b.append("  </menuItem>\n");
    }
    b.append("</menuItems>\n");
    return b.toString();
  }

/** {@inheritDoc} */
  public void setXml(String xml)
  {
  }
}
