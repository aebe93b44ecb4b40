/*
 * Extends ViewPaneDef by passing the pane name and its x, y, width and height to the parent
 * constructor, and adds three names set only through setters: content view, tabbed view and
 * plugin. Each stays null until its setter runs.
 */
package com.renvolin.uiprovider;

public class ContentViewPaneDef extends ViewPaneDef {

   private String contentViewName;
   private String tabbedViewName;
   private String pluginName;
   
   public ContentViewPaneDef(String name, int x, int y, int width, int height) {
      
      super(name, x, y, width, height);
   }
   
   public void setTabbedViewName(String tabbedViewName) {
      
      this.tabbedViewName = tabbedViewName;
   }

   public String getTabbedViewName() {
      
      return tabbedViewName;
   }

   public void setContentViewName(String contentViewName) {
      
      this.contentViewName = contentViewName;
   }

   public String getContentViewName() {
      
      return contentViewName;
   }

   public void setPluginName(String pluginName) {
      
      this.pluginName = pluginName;
   }

   public String getPluginName() {
      
      return pluginName;
   }
}
