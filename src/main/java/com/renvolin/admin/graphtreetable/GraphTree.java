package com.renvolin.admin.graphtreetable;

import com.renvolin.admin.UiConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.SystemColor;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;

/**
 * GraphTree created by GraphTreeTable.
 * Implements the TreeTable style with a JTree and JTable
 * Vertical scrolling is synchronized between the JTree & JTable using the visibleRow variable.
 * GraphTreeCellRenderer used for drawing the tree.
 * Instantiated as the default cell renderer for the first column of the GraphTreeTable.
 */
public class GraphTree extends JTree implements TableCellRenderer, TableCellEditor, TreeCellEditor {

  /**
   * Row being rendered; paint uses it to shift the whole tree so that row lines up with the table
   * cell.
   */
  protected int visibleRow;
  protected boolean selected = false;
  protected GraphTreeTable treeTable;
  protected TreeCellRenderer treeCellRenderer;

  /**
   * Constructor
   * @param model TreeModel
   * @param table GraphTreeTable
   */
  public GraphTree(TreeModel model, GraphTreeTable table) {
    super(model);
    // Registered explicitly because a renderer component is not part of the visible hierarchy and
    // would otherwise show no tooltips.
    ToolTipManager.sharedInstance().registerComponent(this);
    treeTable = table;
    // The renderer is created here but not installed; attachCellRenderer must be called for it to
    // take effect.
    treeCellRenderer = createTtTreeCellRenderer();
    super.setFocusable(true);
    super.setEditable(false);
  }

  public void attachCellRenderer() {
    this.setCellRenderer(treeCellRenderer);
  }

  /**
   * Assumes the renderer is a GraphTreeCellRenderer; an override of createTtTreeCellRenderer
   * returning another type makes this throw ClassCastException.
   */
  public void setPercent(boolean isPercent) {
    ((GraphTreeCellRenderer) treeCellRenderer).setPercent(isPercent);
  }


  /**
   * Create and return treeCellRenderer to attach to JTree
   *
   * @return TreeCellRenderer for GraphTree JTree
   */
  protected TreeCellRenderer createTtTreeCellRenderer() {
    return new GraphTreeCellRenderer(treeTable);
  }

  /**
   * Scrolling is implemented manually by the GraphTree using visibleRow.
   */
  public void setBounds(int x, int y, int w, int h) {
    int tableHeight = treeTable.getHeight();
    // The tree is always made as tall as the whole table at y 0, so every row exists and paint can
    // pick one by translation.
    super.setBounds(x, 0, w, tableHeight);
  }

  /**
   * Translate the JTree and paint.
   * visibleRow used to match scrolling of JTable and GraphTree
   */
  public void paint(Graphics g) {
    int currRowHeight = treeTable.getRowHeight();
    // Example: row height 18 and visibleRow 3 translate by -54, bringing the fourth tree row into
    // the cell.
    int translatedY = -visibleRow * currRowHeight;
    g.translate(0, translatedY);
    super.paint(g);
  }

  /**
   * Returns the JTree as a component of the TableCellRenderer.
   * For the scale node which is not a TreeTableCellData, getScaleCellComponent returns the ScaleLabel
   * @param table JTable
   * @param value Object
   * @param selected boolean
   * @param hasFocus boolean
   * @param row int
   * @param column int
   * @return Component JTree on which tree cell renderer is applied.
   */
  public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean hasFocus, int row, int column) {
    this.hasFocus = hasFocus;
    // The scale row gets its label instead of the tree, and visibleRow stays as it was.
    if (value instanceof GraphTreeTableScaleNodeData) {
      return ((GraphTreeCellRenderer) treeCellRenderer).getScaleCellComponent();
    }
    if (selected) {
      setBackground(getTreeCellSelectionBackground());
      setForeground(getTreeCellSelectionForeground());
    } else {
      setBackground(getTreeCellNormalBackground());
      setForeground(getTreeCellNormalForeground());
    }
    // Must be set before the returned component is painted, since paint reads it.
    visibleRow = row;
    return this;
  }

  boolean hasFocus;
  protected Color focusColor = SystemColor.yellow;

  public Color getFocusColor() {
    return focusColor;
  }

  public void paintBorder(Graphics g) {
    super.paintBorder(g);
    if (hasFocus) {
      Dimension d = getSize();
      g.setColor(getFocusColor());
      // Width and height are used as given, so the right and bottom edges of the rectangle fall
      // one pixel outside the component.
      g.drawRect(0, 0, d.width, d.height);
    }
  }

  /**
   * Return the color of the background when selected.
   *
   * @return Color selectionBackGround
   */
  public Color getTreeCellSelectionBackground() {
    return selectionBackground;
  }

  /**
   * Return the color of the foreground when selected.
   *
   * @return Color selectionForeGround
   */
  public Color getTreeCellSelectionForeground() {
    return selectionForeground;
  }

  /**
   * Return the color of the background when not selected.
   *
   * @return Color normalBackGround
   */
  public Color getTreeCellNormalBackground() {
    return background;
  }

  /**
   * Return the color of the foreground when not selected.
   *
   * @return Color normalforeGround
   */
  public Color getTreeCellNormalForeground() {
    return foreground;
  }

  protected Color foreground = SystemColor.black;
  protected Color background = SystemColor.white;

  protected Color selectionForeground = SystemColor.BLACK;
  protected Color selectionBackground = UiConstants.SELECTION_CELL_BACKGROUND;

  //TreeCellEditor stuff
  public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row) {
    // Checks the node type here, while the table renderer checks the data type
    // GraphTreeTableScaleNodeData.
    if (value instanceof GraphTreeTableScaleNode) {
      return ((GraphTreeCellRenderer) treeCellRenderer).getScaleCellComponent();
    }

    if (isSelected) {
      setBackground(getTreeCellSelectionBackground());
      setForeground(getTreeCellSelectionForeground());
    } else {
      setBackground(getTreeCellNormalBackground());
      setForeground(getTreeCellNormalForeground());
    }
    return this;
  }

  public boolean shouldSelectCell(EventObject anEvent) {
    return true;
  }

  /**
   * Determines whether the JCellEditor should go into edit mode, returns true even after multiple clicks
   *
   * @param anEvent EventObject
   * @return boolean true for mouseclick events, true for others as well
   */
  public boolean isCellEditable(EventObject anEvent) {
    if (anEvent instanceof MouseEvent) {
      // Any click count of one or more starts editing, so single clicks reach the tree.
      return (((MouseEvent) anEvent).getClickCount() >= 1);
    }
    return true;
  }


  /**
   * Invoked just before the cell editor is about to get invoked.
   *
   * @param anEvent EventObject
   * @return true if editing should progress, fail otherwise
   */
  public boolean startCellEditing(EventObject anEvent) {
    return true;
  }

  /**
   * Cancel cellEditing to allow continued usage when errors occur.
   */
  public void cancelCellEditing() {
    fireEditingCanceled();
  }

  public Object getCellEditorValue() {
    // Editing never yields a value; this constant is returned regardless of the cell.
    return "Empty";
  }

  public boolean stopCellEditing() {
    fireEditingStopped();
    return true;
  }

  /**
   * Register listeners.
   *
   * @param l CellEditorListener
   */
  public void addCellEditorListener(CellEditorListener l) {
    listenerList.add(CellEditorListener.class, l);
  }

  /**
   * Removeregistered listeners.
   *
   * @param l CellEditorListener
   */
  public void removeCellEditorListener(CellEditorListener l) {
    listenerList.remove(CellEditorListener.class, l);
  }

  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int r, int c) {
    // The editor is the same tree component as the renderer, shown without focus.
    return this.getTableCellRendererComponent(table, value, isSelected, false, r, c);
  }


  /**
   * A separate listener list from the one inherited from JComponent, holding only cell editor
   * listeners.
   */
  protected EventListenerList listenerList = new EventListenerList();
  /**
   * Transient and shared across all notifications; rebuilt lazily after deserialization.
   */
  protected transient ChangeEvent changeEvent = null;

  /**
   * Notify all registered listeners
   */
  protected void fireEditingStopped() {
    // Guaranteed to return a non-null array
    Object[] listeners = listenerList.getListenerList();
    // Process the listeners last to first, notifying
    // those that are interested in this event
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      // The array holds pairs of class and listener, so steps of two keep the class at the even
      // index.
      if (listeners[i] == CellEditorListener.class) {
        // Lazily create the event:
        if (changeEvent == null) {
          changeEvent = new ChangeEvent(this);
        }
        ((CellEditorListener) listeners[i + 1]).editingStopped(changeEvent);
      }
    }
  }


  /**
   * Notify all registered listeners
   */
  protected void fireEditingCanceled() {
    // Guaranteed to return a non-null array
    Object[] listeners = listenerList.getListenerList();
    // Process the listeners last to first, notifying
    // those that are interested in this event
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      // Same pair layout as in fireEditingStopped.
      if (listeners[i] == CellEditorListener.class) {
        // Lazily create the event:
        if (changeEvent == null) {
          changeEvent = new ChangeEvent(this);
        }
        ((CellEditorListener) listeners[i + 1]).editingCanceled(changeEvent);
      }
    }
  }

}
