package com.renvolin.admin.client;

import java.io.Serializable;

/**
 * GuiLayoutPaneListener  class defines the interface for the class to listen
 * for any action when some content is added/removed from a tabbed pane.
 */
public interface GuiLayoutPaneListener extends Serializable
{
   /**
    * Method public void layoutPaneChanged(GuiLayoutPaneEvent eventInfo).
    * @param eventInfo
    *           when some content is added/removed this method will be called
    */
   public void layoutPaneChanged(GuiLayoutPaneEvent eventInfo);
}
