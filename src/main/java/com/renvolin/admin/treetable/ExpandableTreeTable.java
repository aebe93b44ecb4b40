/*
 * A graph tree table whose first column is drawn and edited by the tree itself, while every other
 * column shares one ExpandableTreeTableCellRenderer and a matching editor. The expanded flag is
 * read by that renderer: when set, cells are drawn as detailed process cells, otherwise as plain
 * text or icons. setupTable wires the columns, expands the root, hides it, and fixes single-row
 * selection.
 */
package com.renvolin.admin.treetable;

import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.graphtreetable.GraphTree;
import com.renvolin.admin.graphtreetable.GraphTreeTable;
import com.renvolin.admin.graphtreetable.GraphTreeTableModel;
import com.renvolin.admin.renderers.JPulseTableCellEditor;
import com.renvolin.admin.renderers.JPulseTableCellRenderer;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * This class implements an expandable JTreeTable.
 * It implements its own rendering and selection logic for specific needs.
 */

public class ExpandableTreeTable extends GraphTreeTable  {

  // Is table expanded.
  // We should use this property when repainting table.
  protected boolean expanded = false;

  public ExpandableTreeTable(GraphTreeTableModel ttModel) {
    super(ttModel);
  }
  
  protected void setupTable() {
    TableColumnModel tcm = getColumnModel();
    // Set renderer for tree
    tcm.getColumn(0).setCellRenderer(tree);
    tcm.getColumn(0).setCellEditor(tree);
    // The renderer must be created before the editor, because createGraphCellEditor builds the
    // editor from tableCellRenderer and casts it to JPulseTableCellRenderer.
    tableCellRenderer = createGraphCellRenderer(true);
    tableCellEditor = createGraphCellEditor();    
    int colCount = tcm.getColumnCount();
    // Starts at 1 because column 0 already uses the tree as its renderer and editor.
    for (int i = 1; i < colCount; i++) {
      tcm.getColumn(i).setCellRenderer(tableCellRenderer);
      tcm.getColumn(i).setCellEditor(tableCellEditor);
    }

    // Expand TreeTable root node
    DefaultMutableTreeNode root = (DefaultMutableTreeNode)tree.getModel().getRoot();
    GuiUtil.expand(tree, root, false);
    // Hiding the root after expanding it leaves its children as the top-level rows.
    tree.setRootVisible(false);

    super.setIntercellSpacing(new Dimension(1, 1));
    super.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);    
  }

  public boolean isExpanded() {
    return this.expanded;
  }

  public void setExpanded(boolean expanded) {
    this.expanded = expanded;
  }

  /**
   * For a font whose metrics height is 15, rows are 17 pixels; the collapsed row height returns
   * this same value.
   */
  public int getTreeTableRowHeight() {
    // Row height is the font height plus a small margin.
    Font currFont = getFont();
    FontMetrics fm = getFontMetrics(currFont);
    int fontHeight = fm.getHeight();
    return fontHeight + 2;
  }

  public int getCollapsedRowHeight() {
    return this.getTreeTableRowHeight();
  }

  protected TableCellRenderer createGraphCellRenderer(boolean isPercent) {
    return new ExpandableTreeTableCellRenderer();
  }

  protected TableCellEditor createGraphCellEditor() {
    return new JPulseTableCellEditor((JPulseTableCellRenderer) tableCellRenderer);
  }
  
  protected GraphTree createGraphTree(GraphTreeTableModel ttModel, GraphTreeTable treeTable) {
    return new ExpandableTree(ttModel, treeTable);
  }

  /**
   * Both click handlers are empty, so single and double clicks on cells trigger no action from
   * this class.
   */
  protected void handleCellSingleClick(JTable table, MouseEvent evt) {

  }

  protected void handleCellDoubleClick(JTable table, MouseEvent evt) {

  }

}
