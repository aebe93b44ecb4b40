/*
 * Lets a menu action be given, and later read, the component it acts for.
 */
package com.renvolin.admin.client;

import java.awt.Component;
import java.io.Serializable;

public interface MenuItemOwner extends Serializable {

   public void setOwner(Component owner);

   public Component getOwner();
}
