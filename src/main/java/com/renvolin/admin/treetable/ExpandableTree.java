/*
 * Tree used inside the expandable tree table, differing from its superclass only by supplying
 * ExpandableTreeCellRenderer, which draws plus and minus icons, as its cell renderer.
 */
package com.renvolin.admin.treetable;

import com.renvolin.admin.graphtreetable.GraphTree;
import com.renvolin.admin.graphtreetable.GraphTreeTable;

import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;

/**
 * A JTree subclass that is used in implementing a TreeTable. 
 */
public class ExpandableTree extends GraphTree  {
    
  public ExpandableTree(TreeModel model, GraphTreeTable treeTable) {
     super(model, treeTable);
  }

  protected TreeCellRenderer createTtTreeCellRenderer() {
      return  new ExpandableTreeCellRenderer(treeTable);
  }
}
