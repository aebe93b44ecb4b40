package com.renvolin.admin.client;

import java.awt.Component;
import java.awt.Window;
import java.io.Serializable;

/**
 * GuiLayoutPaneEvent class identifies if it was a add or remove of a component from
 * a tabbed pane.
 */

public class GuiLayoutPaneEvent implements Serializable
{
   public static final int ADDED =1;
   public static final int REMOVED =2;
	
   protected Component addedToComponent;
   protected Component componentAdded;
   /**
    * Defaults to REMOVED, but the constructor always overwrites it from its boolean argument, so
    * the default only holds for subclasses that skip that constructor.
    */
   protected int added=REMOVED;

   /** Access to GuiLayoutPane's model.
    */
   protected GuiLayoutPane targetLayoutPane;

   /**
    * Contructor creates a instance of the object with the eventInfo .
    * @param addedToComponent
    * @param componentAdded
    * @param added
    * @param targetLayoutPane
    * @param targetWindow
    */
   public GuiLayoutPaneEvent(Component addedToComponent, Component componentAdded, boolean added,
         GuiLayoutPane targetLayoutPane, Window targetWindow) {
      this.addedToComponent = addedToComponent;
      this.componentAdded = componentAdded;
      // Stores the boolean as ADDED or REMOVED so listeners compare getChangeType() against those
      // constants; only these two values are ever assigned.
      this.added = (added) ? ADDED : REMOVED;
      this.targetLayoutPane = targetLayoutPane;
      this.targetWindow = targetWindow;
   }
   
   /**
    * Method getRemovedAddedFrom returns the component that the Added component has been added to.
    *  This method can be used to get the info once event fired
    */
   public Component getRemovedAddedFrom() {
      return addedToComponent;
   }

   /**
    * Method getRemovedAddedComponent returns the component that was just Added/Removed from the parent.
    *  This method can be used to get the info once event fired
    */
   public Component getRemovedAddedComponent() {
      return componentAdded;
   }
   
   /**
    * Returns ADDED (1) or REMOVED (2).
    */
   public int getChangeType()
   {
      return this.added;
   }

   /** Access to GuiLayoutPane's model.
    *  This will give the access to GuiLayoutPane's model.
    */
   public GuiLayoutPane getTargetLayoutPane() {
      return targetLayoutPane;
   }

   public void setTargetLayoutPane(GuiLayoutPane targetLayoutPane) {
      this.targetLayoutPane = targetLayoutPane;
   }

   public Window getTargetWindow() {
      return targetWindow;
   }

   public void setTargetWindow(Window targetWindow) {
      this.targetWindow = targetWindow;
   }

   /** Access to the target window.
    */   
   protected Window targetWindow;

}
