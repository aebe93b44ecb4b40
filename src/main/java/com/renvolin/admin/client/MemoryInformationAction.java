package com.renvolin.admin.client;

import com.renvolin.admin.resource.ResourceManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.JDialog;

/**
 * Shows a dialog with the current memory usage.
 */

public class MemoryInformationAction implements ActionListener, MenuItemOwner, Serializable {

   private final static String MEMORY_USAGE = ResourceManager.MESSAGE_RESOURCE.getText("CODE.MemoryInformationAction.MemoryUsage");

   protected Component owner;

   public MemoryInformationAction() {
      super();
   }

   /**
    * Sets the owner attribute of the MemoryInformationAction object
    *
    * @param owner The new owner value
    */
   public void setOwner(Component owner) {
      this.owner = owner;
   }

   /**
    * Gets the owner attribute of the MemoryInformationAction object
    *
    * @return The owner value
    */
   public Component getOwner() {
      return owner;
   }

   public void actionPerformed(ActionEvent evt) {
      SessionTimeoutManager.getInstance().userActionPerformed();
      JDialog dialog = null;
      // getWindows() sizes its array from the open-window list, so indexing [0] throws when no
      // window is registered; the null check only covers a registered null entry.
      Component parent = ReferenceHolder.getInstance().getWindows()[0];
      if (parent == null)
         parent = getOwner();

      // The dialog constructor must match the parent type so the modal dialog stays above it; any
      // other parent gives an ownerless dialog.
      if (parent instanceof Dialog) {
         dialog = new MemoryInformationDialog(MEMORY_USAGE, (Dialog) parent, true);
      }
      else if (parent instanceof Frame) {
         dialog = new MemoryInformationDialog(MEMORY_USAGE, (Frame) parent, true);
      }
      else {
         dialog = new MemoryInformationDialog(MEMORY_USAGE, (Frame) null, true);
      }

      // Centering only happens for a container parent, so an ownerless dialog keeps its default
      // position.
      if (parent instanceof Container) {
         GuiUtil.centerOnContainer((Container) parent, dialog);
      }

      // The dialog is modal, so this call blocks until it is closed.
      dialog.setVisible(true);
   }
}
