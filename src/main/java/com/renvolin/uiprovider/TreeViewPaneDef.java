/*
 * Extends the base view pane definition with an ordered list of tree view definitions and the name
 * of the selected tree.
 */
package com.renvolin.uiprovider;

import java.util.ArrayList;
import java.util.List;

public class TreeViewPaneDef
   extends ViewPaneDef
{
   private String _selectedTreeName;
   private List _treeViewDefs;
   
   /**
    * The list starts empty. The selected name is not checked against the names of the trees added.
    */
   public TreeViewPaneDef(String selectedTreeName, String name, int x, int y, int width, int height)
   {
      super(name, x, y, width, height);
      _treeViewDefs = new ArrayList();
      _selectedTreeName = selectedTreeName;
   }
   
   /**
    * Definitions are appended in call order, and duplicates are kept.
    */
   public void addTreeViewDef(TreeViewDef treeViewDef)
   {
      _treeViewDefs.add(treeViewDef);
   }
   
   // Note: returns contained list, not a copy
   public List getTreeViewDefs()
   {
      return _treeViewDefs;
   }
   
   public String getSelectedTreeName()
   {
      return _selectedTreeName;
   }
   
   public void setSelectedTreeName(String selectedTreeName)
   {
      _selectedTreeName = selectedTreeName;
   }
}
// End of TreeViewPaneDef.java
