package com.renvolin.admin.client;

import java.awt.Component;
import java.awt.Dimension;
import java.io.Serializable;

import javax.swing.JMenuItem;

/**
 * This interface lists some method that encapsulates restore functionality that involves modifying the view. These methods can be used for context menu items in selectable objects (ie. interface highight selectable, SelectableIF) etc.
 */
public interface RestorableView extends Serializable
{
   /**
    * Scales the view to the given dimension.
    */
   public void fit(Dimension dim);
   public void restore();
   //implementing classes need to return reference to component as a view
   public Component getComponent();
   public JMenuItem[] getMenus();

   // this is used to determine if a swing component belongs to the RestorableView hirarchy
   // if it does then the view can be restored.
   public boolean isParent(Component component);
   public RestorableHelper getRestorableHelper();

}
