package com.renvolin.admin.graphtreetable;

import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.ReferenceHolder;
import com.renvolin.admin.client.SessionTimeoutManager;
import com.renvolin.admin.swing.scale.AbsoluteNumberScale;
import com.renvolin.admin.swing.scale.PercentageNumberScale;
import com.renvolin.admin.treetable.AbstractCellEditor;
import com.renvolin.admin.treetable.TreeTableModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeSelectionModel;

/**
 * GraphTreeTable
 * Represents the container which consists of a GraphTree and a JTable.
 * GraphTreeTable is composed and can have the following components
 * -JTable drawn with a graph column that shows the relative time and duration of a task
 * -GraphTreeTable has a JTree coupled to the selection model of the JTable
 * -Both the JTable and the JTree are connected by a TreeTableModelAdapter implementation
 * -GraphTreeTable rendering details are implemented in the GraphTree/GraphTtTableCellRenderer
 * -GraphTreeTable details are implemented in the GraphTreeTableModel
 */
public class GraphTreeTable extends JTable {
  protected GraphTreeTableModel ttModel;
  protected GraphTreeTableModelAdapter modelAdapter;
  protected GraphTree tree;


  /**
   * Constuctor for GraphTreeTable
   * @param ttModel GraphTreeTableModel
   */
  public GraphTreeTable(GraphTreeTableModel ttModel) {
    this.ttModel = ttModel;
    init();
  }

  /**
   * Typed invoker for getModel.
   *
   * @return GraphTreeTableModel
   */
  public GraphTreeTableModel getGraphTreeTableModel() {
    return ttModel;
  }

  /**
   * Invoker for the composed tree.
   *
   * @return JTree a instance of GraphTree.
   */
  public JTree getTree() {
    return tree;
  }

  /**
   * Initialize the GraphTree and the GraphTreeTableModelAdapter
   * Initialize the design of the model- CellRenderers and EditorComponents
   */
  protected void init() {
    // Order matters: the adapter needs the tree, and setCellProperties needs rowHeight set first.
    tree = createGraphTree(ttModel, this);
    modelAdapter = createTableModel(ttModel, tree);
    super.setModel(modelAdapter);
    // Assigned to the field directly; setCellProperties applies it to both tree and table.
    rowHeight = getTreeTableRowHeight();


    setCellProperties(tree);

    setupTable();
  }

  public void attachTreeCellRenderer() {
    tree.attachCellRenderer();
  }

  public GraphTreeTableModelAdapter getTableModel() {
    return modelAdapter;
  }

  /**
   * Package visible; setDisplayMode changes the flag without rebuilding the renderer, so the
   * display can disagree with it until toggleDisplay.
   */
  boolean isPercentDisplay = true;
  protected TableCellRenderer tableCellRenderer;
  protected TableCellEditor tableCellEditor;

  public void setDisplayMode(boolean mode) {
    isPercentDisplay = mode;
  }

  public void toggleDisplay() {
    //Change display mode
    tree.setPercent(!isPercentDisplay);
    // New renderer and editor are built for the opposite mode; the flag is flipped only after, so
    // both calls read the old value.
    tableCellRenderer = createGraphCellRenderer(!isPercentDisplay);
    tableCellEditor = createGraphCellEditor();
    TableColumnModel tcm = getColumnModel();
    tcm.getColumn(1).setCellRenderer(tableCellRenderer);
    tcm.getColumn(1).setCellEditor(tableCellEditor);
    repaint();
    isPercentDisplay = !isPercentDisplay;
  }

  /**
   * Returns the tree model.
   *
   * @return TableTreeModel
   */
  public GraphTreeTableModel getTreeTableModel() {
    return ttModel;
  }

  /**
   * Reeturns the root node of the tree.
   * <p/>
   * Root node is an instance of GraphTreeTableNode.
   *
   * @return GraphTreeTableNode
   */
  public GraphTreeTableNode getRoot() {
    return (GraphTreeTableNode) ttModel.getRoot();
  }


  /**
   * Set the SelectionModel for the JTree to be similar to the JTable.
   * Parameters are copied from the JTable to get a uniform feel.
   *
   * @param tree JTree for which the rendering configuration is done.
   */
  protected void setCellProperties(JTree tree) {
    tree.setSelectionModel(new DefaultTreeSelectionModel() {
      {
        // Shares the table's list selection model so selecting a row in either view selects it in
        // the other.
        setSelectionModel(listSelectionModel);
      }
    });
    tree.setRowHeight(rowHeight);
    super.setRowHeight(rowHeight);
  }

  /**
   * Set the column renderers...
   * Hook in the GraphTree and graph elements.
   * Expand the top level nodes.
   */
  protected void setupTable() {
    TableColumnModel tcm = getColumnModel();
    // The tree serves as the renderer for column 0, painting one row per cell.
    tcm.getColumn(0).setCellRenderer(tree);
    tcm.getColumn(0).setCellEditor(new TreeTableCellEditor());

    tableCellRenderer = createGraphCellRenderer(true);
    tableCellEditor = createGraphCellEditor();
    tcm.getColumn(1).setCellRenderer(tableCellRenderer);
    tcm.getColumn(1).setCellEditor(tableCellEditor);

    JTable table = this;
    super.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent evt) {
        // The busy flag is cleared after the handlers return; an exception in a handler leaves it
        // set.
        ReferenceHolder.getInstance().setBusy(table, true);
        SessionTimeoutManager.getInstance().userActionPerformed();
        int clickCount = evt.getClickCount();
        // Two or more clicks go only to the double click handler, not also to the single click
        // one.
        if (clickCount >= 2) {
          handleCellDoubleClick(table, evt);
        } else if (clickCount == 1) {
          handleCellSingleClick(table, evt);
        }
        ReferenceHolder.getInstance().setBusy(table, false);
      }
    });

    // Expand the root and hide it
    DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
    GuiUtil.expand(tree, root, false);
    // Root is expanded before being hidden so its children appear as top level rows.
    tree.setRootVisible(false);
    //Expand each top level node
    Enumeration childs = root.children();
    while (childs.hasMoreElements()) {
      DefaultMutableTreeNode aChild = (DefaultMutableTreeNode) childs.nextElement();
      GuiUtil.expand(tree, aChild, false);
    }

    // Zero spacing lets the tree rows line up pixel for pixel with the table rows.
    super.setIntercellSpacing(new Dimension(0, 0));
  }

  /**
   * Create the tableCellRenderer for the bar graph column.
   * In percent mode a percentage scale renderer is made,
   * otherwise an interval renderer with an absolute scale.
   *
   * @param isPercent Boolean Percentage?
   * @return TableCellRenderer
   */
  protected TableCellRenderer createGraphCellRenderer(boolean isPercent) {
    // The scale comes from the root's second child, so the root needs at least two children whose
    // row data holds an AbstractTreeTableCellData in column 1; the first child is presumably the
    // scale row.
    DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
    // To have a uniform range period for all drawing cells, use the second root child
    GraphTreeTableNode dataRoot = (GraphTreeTableNode) root.getChildAt(1);

    GraphTreeTableRowData rowData = dataRoot.getRowData();
    AbstractTreeTableCellData cellData = (AbstractTreeTableCellData) rowData.getValueAt(1);
    float start = cellData.getBegin();
    float end = cellData.getEnd();

    GraphTtTableCellRenderer graphBarRenderer = null;
    if (isPercent) {
      // Pattern "###" prints whole numbers without decimals, e.g. 42.7 becomes 43.
      NumberFormat nf = new DecimalFormat("###");
      PercentageNumberScale scale = new PercentageNumberScale(
          start, end, nf);
      graphBarRenderer = new GraphTtTableCellRenderer(scale);
    } else {
      NumberFormat nf = new DecimalFormat("#########");
      AbsoluteNumberScale scale = new AbsoluteNumberScale(
          start, end, nf);
      graphBarRenderer = new IntervalGraphTreeTableCellRenderer(scale);
    }

    return graphBarRenderer;
  }


  protected TableCellEditor createGraphCellEditor() {
    // The editor wraps whatever renderer is current, so createGraphCellRenderer must run first.
    return new GraphTtTableCellEditor(tableCellRenderer);
  }


  /**
   * Returns the font height plus a margin of two pixels.
   * This is also used for rowSpacing for the JTree & JTable.
   *
   * @return int rowHeight
   */
  public int getTreeTableRowHeight() {
    Font currFont = getFont();
    FontMetrics fm = getFontMetrics(currFont);
    int fontHeight = fm.getHeight();
    // Example: font height 16 gives a row height of 18.
    return fontHeight + 2;
  }

  /**
   * Returns a new instance of GraphTree.
   *
   * @param ttModel   TreeTableModel
   * @param treeTable GraphTreeTable
   * @return GraphTree instance
   */
  protected GraphTree createGraphTree(GraphTreeTableModel ttModel, GraphTreeTable treeTable) {
    return new GraphTree(ttModel, treeTable);
  }


  /**
   * Returns a new instance of TreeTableModelAdapter with modelNode to JTree conversion
   *
   * @param ttModel TreeTableModel
   * @param tree    JTree
   * @return GraphTreeTableModelAdapter instance
   */
  protected GraphTreeTableModelAdapter createTableModel(GraphTreeTableModel ttModel, JTree tree) {
    return new GraphTreeTableModelAdapter(ttModel, tree);
  }

  /**
   * Callback function for when a cell is double clicked.
   * Can be overridden by subclass to perform special actions
   * Default behaviour is to do nothing.
   *
   * @param table JTable which triggered the event.
   * @param evt   MouseEvent which is processed.
   */
  protected void handleCellDoubleClick(JTable table, MouseEvent evt) {
    // do nothing
  }


  /**
   * Callback function for when a cell is clicked.
   * Can be overridden by subclass to perform special actions
   * Default behaviour is to do nothing.
   *
   * @param table JTable which triggered the event.
   * @param evt   MouseEvent which is processed.
   */
  protected void handleCellSingleClick(JTable table, MouseEvent evt) {
    // do nothing
  }

  public int getEditingRow() {
    // Hides editing on the tree column so the table does not treat that row as being edited.
    return (getColumnClass(editingColumn) == TreeTableModel.class) ? -1 : editingRow;
  }

  /**
   * Expand all nodes.
   */
  public void expandAll() {
    JTree tree = getTree();
    GuiUtil.expand(tree, (DefaultMutableTreeNode) tree.getModel().getRoot(), true);
  }

  /**
   * Collapse all nodes.
   */
  public void collapseAll() {
    JTree tree = getTree();
    GuiUtil.collapse(tree, (DefaultMutableTreeNode) tree.getModel().getRoot(), true);
  }

  /**
   * CellEditor to pass mouse events to the JTree.
   * Never starts editing itself.
   */
  public class TreeTableCellEditor extends AbstractCellEditor implements TableCellEditor {
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int r, int c) {
      return tree;
    }

    public boolean isCellEditable(EventObject e) {
      if (e instanceof MouseEvent) {
        // Forwards the mouse event to the tree, shifted into the tree column's coordinates, so
        // expand handles and selection work; editing never starts.
        for (int counter = getColumnCount() - 1; counter >= 0; counter--) {
          if (getColumnClass(counter) == TreeTableModel.class) {
            MouseEvent me = (MouseEvent) e;
            // Only x is shifted; y is kept because the tree spans the full table height from y 0.
            MouseEvent newME = new MouseEvent(tree, me.getID(), me.getWhen(), me.getModifiers(), me.getX() - getCellRect(0, counter, true).x,
                me.getY(), me.getClickCount(), me.isPopupTrigger());
            tree.dispatchEvent(newME);
            return false;
          }
        }
      }
      return false;
    }
  }

  /**
   * Each zoom step changes the graph column by 5 percent of its current width.
   */
  protected double zoomIncrementDecrement = 0.05;

  /**
   * Zoom-in feature.
   * Invokes the zoom mechanism in GRaphTreeTable
   */
  public void zoomin() {
    applyZoom(zoomIncrementDecrement);
  }

  /**
   * Zoom-out feature.
   * Invokes the zoom mechanism reverse direction in GraphTreeTable
   */
  public void zoomout() {
    applyZoom(-zoomIncrementDecrement);
  }

  protected void applyZoom(double zoomIncrease) {
    TableColumnModel tcm = getColumnModel();
    TableColumn graphColumn = tcm.getColumn(1);

    double colWidth = graphColumn.getWidth();
    double widthIncrease = zoomIncrease * colWidth;
    // Example: width 400 zoomed in becomes 420, zoomed out becomes 380; the result is truncated to
    // an int.
    double newColWidth = colWidth + widthIncrease;
    graphColumn.setPreferredWidth((int) newColWidth);
  }

  public int getVisibleRowCount() {
    JTree tree = getTree();
    // Reports the tree's setting, not the number of rows actually on screen.
    return tree.getVisibleRowCount();
  }
}
