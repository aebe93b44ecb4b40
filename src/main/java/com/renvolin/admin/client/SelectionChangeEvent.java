package com.renvolin.admin.client;

import java.util.EventObject;

/**
 * Object selection change event
 */
public class SelectionChangeEvent extends EventObject
{
   /**
    * selection object could be null
    * @param source Object
    */
   public SelectionChangeEvent(Object source, Object selectedItem)
   {
      super(source);
      this.selectedItem = selectedItem;
   }

   /**
    * May be null when nothing is selected.
    */
   protected Object selectedItem;
   public void setSelectedItem(Object item)
   {
      selectedItem = item;
   }

   public Object getSelectedItem()
   {
      return selectedItem;
   }
}
