/*
 * Holds the saved state of one named tree view: its selected tree paths, its selected row indexes
 * and a selected flag, plus the GuiTreeView it came from. Every field is public and also has a
 * plain accessor. The class is Serializable, so an instance can be passed around as a value.
 */
package com.renvolin.admin.client;

import java.io.Serializable;

import javax.swing.tree.TreePath;

public class TreeViewData implements Serializable
{
  public String treeName;
  public GuiTreeView selectedGuiTreeView;
  public TreePath[] selectedPath;
  public int[] selRows;

  public boolean selected = false;

  /**
   * The GuiTreeView is not a constructor argument. It stays null until setSelectedGuiTreeView is
   * called.
   */
  public TreeViewData(String treeName, TreePath[]
                     selectedPath, int[] selRows, boolean selected) {
    this.treeName = treeName;
    this.selectedPath = selectedPath;
    this.selRows = selRows;
    this.selected = selected;
  }

  public void setSelectedGuiTreeView(GuiTreeView selectedGuiTreeView) {
    this.selectedGuiTreeView = selectedGuiTreeView;
  }

  public GuiTreeView getSelectedGuiTreeView() {
    return selectedGuiTreeView;
  }

  public String getTreeName() { return treeName; }
  public void setTreeName(String treeName) { this.treeName = treeName; }
  public javax.swing.tree.TreePath[] getSelectedPath() { return selectedPath; }
  public void setSelectedPath(javax.swing.tree.TreePath[] selectedPath) { this.selectedPath = selectedPath; }
  public int[] getSelRows() { return selRows; }
  public void setSelRows(int[] selRows) { this.selRows = selRows; }
  public boolean isSelected() { return selected; }
  public void setSelected(boolean selected) { this.selected = selected; }
} // End of TreeViewData
