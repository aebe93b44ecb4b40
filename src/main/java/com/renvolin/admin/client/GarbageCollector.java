/*
 * Menu action that asks the JVM to collect garbage and then sends a "GC" event to the shared
 * GuiGarbageCollector. The owner is kept only for the MenuItemOwner contract.
 */
package com.renvolin.admin.client;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class GarbageCollector implements ActionListener, MenuItemOwner, java.io.Serializable
{
  private Component owner;
  
  public void actionPerformed(ActionEvent evt)
  {
    System.gc();
    // The event source is this action and the command is "GC". The no-argument getInstance call
    // returns the collector that was created elsewhere with an interval.
    ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_FIRST, "GC");
    GuiGarbageCollector.getInstance().actionPerformed(e);
  }
  
  public void setOwner(Component owner)
  {
    this.owner = owner;
  }
  
  public Component getOwner()
  {
    return owner;
  }
}
