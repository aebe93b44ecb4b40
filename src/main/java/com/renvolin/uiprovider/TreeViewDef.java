/*
 * Describes one tree tab of a tree view pane: its name, tab label, default node ID, a selection
 * index and an optional roles map. The roles map stays null until setRoles is called.
 */
package com.renvolin.uiprovider;

import java.util.Map;

public class TreeViewDef
{
   private String _name;
   private String _tabLabel;
   private String _defaultNodeID;
   private int _selectedNodeIndex;
   private Map _roles;
   
   public TreeViewDef(String name, String tabLabel, String defaultNodeID,
                      int selectedNodeIndex)
   {
      _name = name;
      _tabLabel = tabLabel;
      _defaultNodeID = defaultNodeID;
      _selectedNodeIndex = selectedNodeIndex;
   }
   
   public String getName()
   {
      return _name;
   }
   
   public String getTabLabel()
   {
      return _tabLabel;
   }
   
   public String getDefaultNodeID()
   {
      return _defaultNodeID;
   }
   
   /**
    * This setter and getSelectedIndex share one field, so a call here replaces the index given to
    * the constructor.
    */
   public void setDefaultSelectionIndex(int selectedNodeIndex)
   {
      _selectedNodeIndex = selectedNodeIndex;
   }
   
   public int getSelectedIndex()
   {
      return _selectedNodeIndex;
   }
   
   public Map getRoles()
   {
      return _roles;
   }
   
   /**
    * The map is stored as given. Later changes the caller makes to it show through getRoles.
    */
   public void setRoles(Map roles)
   {
      _roles = roles;
   }
}
// End of TreeViewDef.java
