/*
 * Tree model that hides any child whose TreeNodeData says it must have children but currently has
 * none; children holding any other kind of user object are always shown. getChild and
 * getChildCount apply the same filter, so visible indices run from zero to the count minus one and
 * map to the underlying children in order. Every node passed in must be a UiTreeNode, or the casts
 * throw.
 */
package com.renvolin.admin.client;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class GuiTreeModel extends DefaultTreeModel
{

   public GuiTreeModel(DefaultMutableTreeNode root)
   {
      super(root);
   }

   /**
    * Walks the children in order, advancing childIdx only for shown ones, and returns the child at
    * which it reaches index. Example: for children A (plain), B (must have children, has none) and
    * C (must have children, has some), index 1 skips B and returns C. An index past the shown
    * children gives null.
    */
   public Object getChild(Object parent, int index)
   {
      int childIdx = -1;

      UiTreeNode parentNode = (UiTreeNode)parent;
      int actualCount = 0;
      Enumeration childs = parentNode.children();
      while(childs != null && childs.hasMoreElements())
      {
         UiTreeNode aChildNode = (UiTreeNode)childs.nextElement();

         Object userObject = aChildNode.getUserObject();
         if(userObject instanceof TreeNodeData)
         {
            TreeNodeData nodeData = (TreeNodeData)userObject;
            actualCount++;
            if (!nodeData.isMustHaveChildren()) {
               ++childIdx;
            }
            else if (nodeData.isMustHaveChildren() && nodeData.isHasChildren()) {
               ++childIdx;
            }
         }
         else
            ++childIdx;

         if (childIdx == index)
            return aChildNode;
      }
     
      
      return null;
   }
   
   public int getChildCount(Object parent)
   {
      int count = 0;
      UiTreeNode parentNode = (UiTreeNode) parent;
      String text = parentNode.toString();
      if (text != null && text.equalsIgnoreCase("Custom Dashboards"))
      {
        int x = 10;
        x++;
      }
      Enumeration childs = parentNode.children();
      while (childs != null && childs.hasMoreElements())
      {
         UiTreeNode aChildNode = (UiTreeNode) childs.nextElement();

         Object userObject = aChildNode.getUserObject();
         if (userObject instanceof TreeNodeData)
         {
            TreeNodeData nodeData = (TreeNodeData) userObject;
            if (!nodeData.isMustHaveChildren())
               ++count;
            else
              if (nodeData.isMustHaveChildren() && nodeData.isHasChildren())
                 ++count;
         }
         else
            ++count;
      }
      return count;
   }
}
