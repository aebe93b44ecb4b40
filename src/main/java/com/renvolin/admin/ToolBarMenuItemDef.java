package com.renvolin.admin;

import java.util.ArrayList;

/**
 * One entry of a toolbar (a ToolBarDef lists these as its menus): the name of the tool it enables
 * and its label. It is a menu without items, so the toolbar writes its XML like any menu bar.
 */
public class ToolBarMenuItemDef extends MenuDef
{
  public ToolBarMenuItemDef(String name, String label)
  {
    // The empty list gives this menu no items.
    super(name, label, false, new ArrayList());
  }
}
