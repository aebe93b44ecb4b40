package com.renvolin.admin.client;

/**
 * This is a general purpose listener interface for object selection change evts.
 */
public interface SelectionChangeListener
{
   /**
    * Things that needs to be done depending upon a selection change needs to be done in
    * this method
    * @param selectionEvt SelectionChangeEvent
    */
   public void selectionChanged(SelectionChangeEvent selectionEvt);
}
