package com.renvolin.admin.client;

import com.renvolin.admin.ContentCell;
import com.renvolin.admin.ContentGraphTreeTable;
import com.renvolin.admin.Operation;
import com.renvolin.admin.UiConstants;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.customview.ContentCellInfo;
import com.renvolin.admin.graphtreetable.AbstractTreeTableCellData;
import com.renvolin.admin.graphtreetable.GraphTreeTable;
import com.renvolin.admin.graphtreetable.GraphTreeTableCellIntervalData;
import com.renvolin.admin.graphtreetable.GraphTreeTableModel;
import com.renvolin.admin.graphtreetable.GraphTreeTableModelAdapter;
import com.renvolin.admin.graphtreetable.GraphTreeTableNode;
import com.renvolin.admin.graphtreetable.GraphTreeTableRowData;
import com.renvolin.admin.graphtreetable.GraphTreeTableScaleCellData;
import com.renvolin.admin.graphtreetable.GraphTreeTableScaleNode;
import com.renvolin.admin.graphtreetable.GraphTreeTableScaleNodeData;
import com.renvolin.admin.resource.ResourceManager;
import com.renvolin.admin.swing.TableHeaderRenderer;
import com.activetree.common.swing.AtMouseWheelScrollListener;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * This class represents the content view responsible for display of content cell of type GraphTreeTableData.
 * This class implement the central part of visual representation related to graph attributes.
 */
public class GraphTreeTableView extends JPanel implements DefaultSelectable, Serializable {

  /**
   * Label of the checkbox showing the critical path.
   */
  public static final String SHOW_CRITICAL_PATH = ResourceManager.MESSAGE_RESOURCE.getText("CODE.GraphTreeTableView.ShowCriticalPath");

  /**
   * Label of the checkbox switching to absolute values.
   */
  public static final String SHOW_AS_ABSOLUTE_VALUES = ResourceManager.MESSAGE_RESOURCE.getText("CODE.GraphTreeTableView.ShowAsAbsoluteValues");

  /**
   * Margin added to the width of the tree column.
   */
  public static final int COLUMN_MARGIN = 50;

  protected boolean isSingleClickable = false;
  protected boolean isDoubleClickable = false;

  protected Operation singleClickOperation;
  protected Operation doubleClickOperation;

  /**
   * Reference to the view object.
   */
  protected GuiContentView cvComponent;

  /**
   * Reference to the content cell this view is representing.
   */
  protected ContentCell cell;

  /**
   * Reference to the content Annotation this view is representing.
   */
  protected ContentGraphTreeTable contentTable;

  /** Reference to the table component creating the table element. */
  protected GraphTreeTable treeTable;

  protected TableHeaderRenderer headerRenderer;

  /**
   * Reference to the header of the view.
   */
  protected JComponent header;

  /**
   * Number of rows that initially has to be displayed.
   */
  protected int maxRows = 30;

  protected JCheckBox showAbsoluteValue;

  GraphTreeTableNode dataRootNode;

  /**
   * The public constructor of the class creating the view representation of the
   * graph tree table passed in the given cell.
   *
   * @param graphTtDataCell  A reference to the content cell instances holding the graph tree table instance.
   * @param cvComponent The GUI component displaying this content element.
   */
  public GraphTreeTableView(ContentCell graphTtDataCell, GuiContentView cvComponent) {
    super(new BorderLayout(0, 5));
    super.setBackground(SystemColor.white);
    this.cell = graphTtDataCell;
    this.cvComponent = cvComponent;

    this.contentTable = graphTtDataCell.getGraphTreeTable();
    GraphTreeTableModel treeTableModel = contentTable.getGraphTreeTableModel();
    this.dataRootNode = (GraphTreeTableNode) treeTableModel.getRoot();

    /*
     * HINT: For displaying time scal row within tree table we create a new root node with custom row data and
     * add the old root note as child. Finally we create a new tree table model with this new root node.
     * The reson for this approach is here, that a tr table can display only one root node at once.
     */
    String[] colNames = treeTableModel.getColumnNames();
    Class[] colTypes = treeTableModel.getColumnTypes();

    // Create a row data object which represents the time scale row of the table...
    GraphTreeTableRowData scaleRowData = new GraphTreeTableRowData();

    GraphTreeTableScaleNodeData rootNodeData = new GraphTreeTableScaleNodeData();
    GraphTreeTableScaleCellData rootTableCellData = new GraphTreeTableScaleCellData();

    scaleRowData.addCellData(rootNodeData);
    scaleRowData.addCellData(rootTableCellData);
    GraphTreeTableScaleNode scaleNode = new GraphTreeTableScaleNode(scaleRowData);

    // Create a new root node for the tree table...
    GraphTreeTableNode root = new GraphTreeTableNode();
    // Add the scale node to the root node...
    root.add(scaleNode);
    // Add the old root note as second child node to the new root node...
    root.add(dataRootNode);

    // So now the data structure of the tree table model looks like:
    // 
    //     - root
    //       - scale (new child note)
    //       - data root (old root note)

    // Create a new tree table model with the new root node...
    treeTableModel = new GraphTreeTableModel(root, colNames, colTypes);

    // Take the old root as data root for all further handling...
    DefaultMutableTreeNode r = ((DefaultMutableTreeNode) treeTableModel.getRoot());
    // Child 1 is the original data root; child 0 is the scale row. Every conversion method reads
    // index 1, so the order of the two add calls below must be kept.
    GraphTreeTableNode dataRoot = (GraphTreeTableNode) r.getChildAt(1);
    debugModelData(dataRoot, 0);

    // Converts interval values to percent before the table is built, so the first paint shows
    // percent mode, matching the initial isPercentDisplay of true.
    convertToPercentDataModel(treeTableModel);

    // Creates new table view...
    this.treeTable = createTreeTableView(treeTableModel);

    this.treeTable.attachTreeCellRenderer();
    this.table = treeTable;

    // we allow only single row selection mode...
    treeTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    // We do not allow column rearranging...
    treeTable.getTableHeader().setReorderingAllowed(false);

    // Expand all nodes...
    treeTable.expandAll();

    // create table header...
    JTableHeader tableHeader = treeTable.getTableHeader();

    this.headerRenderer = new TableHeaderRenderer();
    tableHeader.setDefaultRenderer(headerRenderer);
    tableHeader.setBackground(SystemColor.white);

    // Turn off display of table lines...
    treeTable.setShowHorizontalLines(false);
    treeTable.setShowVerticalLines(false);

    JComponent buttonPane = createButtonControls();

    // now build header
    ContentCellInfo cellInfo = new ContentCellInfo(cvComponent.getContentViewData(), cell, cvComponent);
    JComponent cellTitlePane = (JComponent) ContentViewProvider.createHeader(cell.getLabel(), (String)null, cellInfo);

    // add title pane
    header = new JPanel(new BorderLayout(0, 0));
    header.setBackground(SystemColor.white);
    header.add(cellTitlePane, BorderLayout.WEST);
    header.add(buttonPane, BorderLayout.CENTER);

    // TODO insect the right insets depending of api object type
    JPanel top = new InsetPanel(new BorderLayout(0, 0), new Insets(0, 5, 5,0));
    top.setBackground(SystemColor.white);
    top.add(header, BorderLayout.NORTH);
    top.add(treeTable,BorderLayout.CENTER);

    // add a line border
    setBorder(BorderFactory.createLineBorder(UiConstants.BORDER_COLOR));

    // Add the panel holding header and table to this view...
    add(top, BorderLayout.CENTER);

    
    // Measured after expandAll, so the width covers the widest expanded row plus COLUMN_MARGIN;
    // min and max are both set, which fixes the tree column to that width.
    int treeColWidth = getTreeColumnWidth() ;
    treeTable.getColumnModel().getColumn(0).setMinWidth(treeColWidth);
    treeTable.getColumnModel().getColumn(0).setMaxWidth(treeColWidth);
    
    // Retrieve all single and double click operations of the content cell...
    List opList = contentTable.getOperationList();
    this.setClickOperation(opList);

    final JComponent view = this;

    // Add a listener object for handling single click and double click operations and showing popup menu...
    this.treeTable.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent e) {
        ReferenceHolder.getInstance().setBusy(view, true);
        SessionTimeoutManager.getInstance().userActionPerformed();

        int mouseButton = e.getButton();
        // Popup is shown on the right mouse button at release time; the busy flag is cleared
        // afterwards either way.
        if (mouseButton == MouseEvent.BUTTON3) {
          doPopup(e);
        }
        ReferenceHolder.getInstance().setBusy(view, false);
      }

      public void mouseClicked(MouseEvent e) {
        ReferenceHolder.getInstance().setBusy(view, true);
        SessionTimeoutManager.getInstance().userActionPerformed();

        int clickCount = e.getClickCount();
        // Any click count of two or more is treated as a double click; the single-click path runs
        // only for a count of exactly 1.
        if (clickCount >= 2) {
          if (isDoubleClickable) {
            doDoubleClick(e);
          }
        } else if (clickCount == 1) {
          if (isSingleClickable) {
            doSingleClick(e);
          }
        }

        // Records this view as the last selectable on every click, even when no click operation is
        // defined.
        cvComponent.setLastSelectable((DefaultSelectable) view);
        ReferenceHolder.getInstance().setBusy(view, false);
      }
    });

    // add mouse wheel scrolling if mouse is on this view
    JScrollPane cvScroller = (JScrollPane) GuiUtil.getParentForComponent(this, JScrollPane.class);
    if (cvScroller != null) {
      new AtMouseWheelScrollListener(cvScroller, 25);
    }
  }

  /**
   * This method creates the tree table view within the method constructor and could be overwritten for creating sub classed instances of GraphTreeTable.
   * @param ttModel the tree table model instance
   * @return the created GraphTreeTable Swing instance.
   */
  protected GraphTreeTable createTreeTableView (GraphTreeTableModel ttModel) {
    return new GraphTreeTable(ttModel);
  }

  /**
   * Return whether this selectable component may be synchronized by the
   * synchronization framework by other components. If, a "true" is received
   * the target view component will be synchronized using the selection context
   * created by the cell value that are behind this selectable.<br/>
   * This information is obtained by reading the active cell of the content table,
   * whether it is composite or single cell structure.
   *
   * @return A flag whether this selectable can be synchronized by itself.
   * So, whether it has a valid active cell to obtain synchronization from.
   */
  public boolean isDefaultSelectable() {
    return cell.isDefaultSelectable();
  }

  /**
   * Perform default selection on this selectable if selectable is synchronized.
   */
  public void doDefaultSelection() {
    // Default selection requires at least two rows...
    if (treeTable.getRowCount() <= 1) {
      return;
    }

    // Obtain used view object context (from parent content table)...
    Window window = (Window) GuiUtil.getParentForComponent(cvComponent, Window.class);
    HashMap selCtx = getSelectionContextMetadata(1, 1);
    ViewContext viewCtx = contentTable.getViewContext();
    if (viewCtx == null) {
      viewCtx = cvComponent.getContentView().getViewContext();
    }

    // Clone the view context since we do not want realy to change the original!...
    ViewContext newViewCtx = (ViewContext) viewCtx.clone();
    newViewCtx.setSelectionContext(selCtx);
    newViewCtx.setTimeContext(GuiUtil.getTimeContext(cvComponent, cvComponent != null ? cvComponent.getOwner() : null));
    // Apply that operation...
    if (singleClickOperation != null) {
      OperationAction clickAction = new OperationAction(singleClickOperation
        , contentTable
        , GuiUtil.getTimeContext(cvComponent, (cvComponent != null) ? cvComponent.getOwner() : null)
        , newViewCtx
        , table);
      clickAction.performViewQuery();
    }
  }

  public void debugModelData(GraphTreeTableNode parent, int hCount) {
    if (parent == null) {
      return;
    }

    GraphTreeTableCellIntervalData graphColData = (GraphTreeTableCellIntervalData) parent.getValueAt(1);

    Enumeration childs = parent.children();
    while (childs != null && childs.hasMoreElements()) {
      GraphTreeTableNode aChildNode = (GraphTreeTableNode) childs.nextElement();
      debugModelData(aChildNode, hCount + 1);
    }
  }

  /**
   * Method which creates the GUI elements used for controlling the display of the graph tree objects.
   * @return A component containing the button and input controls for data filtering.
   */
  protected JComponent createButtonControls() {
    ButtonActionHandler buttonAction = new ButtonActionHandler();

    JPanel buttonTop = new JPanel(new GridBagLayout());
    buttonTop.setBackground(SystemColor.white);

    JCheckBox showCriticalPath = new JCheckBox(SHOW_CRITICAL_PATH, true);
    showCriticalPath.setMnemonic('c');
    showCriticalPath.setBackground(SystemColor.white);
    showCriticalPath.setActionCommand("cpm");
    showCriticalPath.addActionListener(buttonAction);

    showAbsoluteValue = new JCheckBox(SHOW_AS_ABSOLUTE_VALUES);
    showAbsoluteValue.setBackground(SystemColor.white);
    showAbsoluteValue.setMnemonic('a');
    showAbsoluteValue.setActionCommand("absoluteValue");
    showAbsoluteValue.addActionListener(buttonAction);
    
    // The critical path checkbox is disabled and not added to the panel.
    showCriticalPath.setEnabled(false);

    buttonTop.add(showAbsoluteValue, new GridBagConstraints(1, 0, 1, 1, 1, 1
      , GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

    return buttonTop;
  }
 
  /**
   * Lets the inner action handler refer to this panel when looking up its window.
   */
  JComponent view = this;
  /**
   * Inner class used for dispatching button actions to the internal methods.
   */
  class ButtonActionHandler implements ActionListener {
    public void actionPerformed(ActionEvent evt) {
      SessionTimeoutManager.getInstance().userActionPerformed();
      String cmd = evt.getActionCommand();
      Window window = GuiUtil.getWindowForComponent(view);
      // Only the absolute-value switch is wrapped in back and forward tracking, so it can be
      // navigated as a view change.
      if (cmd.equals("cpm")) {
        showCriticalPath();
      } else if (cmd.equals("absoluteValue")) {
        BackForwardTracker.getInstance().performPreViewTracking(window);
        toggleDisplay();
        BackForwardTracker.getInstance().performPostViewTracking(window);
      }
    }
  }

  /**
   * Collapses all nodes of graph tree table and displays only the nodes on the critical path on the graph tree table view.
   * This method does not perform any queries or calculation of data for identifying the critical path, it expands only
   * those nodes which are part of critical path and collapses rest of nodes in view.
   */

  public void showCriticalPath() {
    // Collapses everything first so that only the nodes expanded along the critical path stay
    // open.
    treeTable.collapseAll();
    GuiUtil.expandCriticalPath(treeTable.getTree(), treeTable.getRoot(), true);
  }

  public boolean getDisplayMode() {
    return showAbsoluteValue.isSelected();
  }
  /**
   * The flag is set before toggling, so toggleDisplay converts away from the requested mode;
   * passing true ends with absolute values shown and the flag false.
   */
  public void setDisplayMode(boolean displayMode) {
    isPercentDisplay = displayMode;
    treeTable.setDisplayMode(displayMode);
    showAbsoluteValue.setSelected(displayMode);
    toggleDisplay();
  }

  private boolean isPercentDisplay = true;

  /**
   * The flag records the current mode before the switch: when showing percent, the model is
   * converted to absolute values and the flag flips after the table has toggled.
   */
  public void toggleDisplay() {
    if (isPercentDisplay) {
      convertToAbsoluteDataModel(treeTable.getGraphTreeTableModel());
    } else {
      convertToPercentDataModel(treeTable.getGraphTreeTableModel());
    }
      
    treeTable.toggleDisplay ();
    isPercentDisplay = !isPercentDisplay;

  }
  /** Reference to the table component creating the table element. */
  JTable table;

  /**
   * Method handling double click actions on the table. Requires existence of an appropriate operation
   * with the correct label. Collects the used selection context, composed from column meta data and
   * used row value at click time. Then initiates query execution and passes required information.
   */
  public void doDoubleClick(MouseEvent evt) {
    // Only a plain left-button click with no modifier keys is handled.
    if (evt.getModifiers() != InputEvent.BUTTON1_MASK) {
      return;
    }

    table = (JTable) evt.getComponent();
    int row = table.rowAtPoint(evt.getPoint());
    int column = table.columnAtPoint(evt.getPoint());

    // Returns when either row or column is outside the table.
    if (row < 0 || column < 0) {
      return;
    }

    // Obtain used view object context (from parent content table)...
    HashMap selCtx = getSelectionContextMetadata(row, column);
    // set context of used view object...
    ViewContext viewCtx = contentTable.getViewContext();
    if (viewCtx == null) {
      viewCtx = cvComponent.getContentView().getViewContext();
    }

    ViewContext newViewCtx = (ViewContext) viewCtx.clone();
    newViewCtx.setSelectionContext(selCtx);
    newViewCtx.setTimeContext(GuiUtil.getTimeContext(cvComponent, (cvComponent != null) ? cvComponent.getOwner() : null));

    // Set row context...
    Map rowContext = getRowContext(row);
    // Copies the query context before merging the row context, so the cloned view context keeps
    // its own map and row entries override entries with the same key.
    Map queryContext = new HashMap(newViewCtx.getQueryContext());
    if (rowContext != null) {
      queryContext.putAll(rowContext);
    }
    newViewCtx.setQueryContext(queryContext);

    // Apply that operation...
    OperationAction doubleClickAction = new OperationAction(doubleClickOperation
      , contentTable
      , GuiUtil.getTimeContext(cvComponent, (cvComponent != null) ? cvComponent.getOwner() : null)
      , newViewCtx
      , table);
    doubleClickAction.performViewQuery();
  }

  /** Collect all table column meta data. So, all meta data that are attached to diagrams. */
  public HashMap getSelectionContextMetadata(int row, int column) {
    Map colMetaData = null;
    Object cellMetaData = null; // it can be a string or a list of strings so let us keep it loose.

    GraphTreeTableModelAdapter tableModel = (GraphTreeTableModelAdapter) treeTable.getModel();
    GraphTreeTableNode node = (GraphTreeTableNode) tableModel.nodeForRow(row);
    GraphTreeTableRowData rowData = node.getRowData();
    AbstractTreeTableCellData cellData = (AbstractTreeTableCellData) rowData.getValueAt(column);
    cellMetaData = cellData.getCellMetaData();

    TableColumnObject tableColMetadata = contentTable.getColumnMetadata(column);
    if (tableColMetadata != null) {
      colMetaData = (Map) tableColMetadata.getMetadata();
    }
    HashMap selCtx = new HashMap();
    addColumnContextMetadata(selCtx, colMetaData, cellMetaData);

    return selCtx;
  }
  /** Collects the context attached to the tree node of the given row. */
  public HashMap getRowContext(int row) {

    GraphTreeTableModelAdapter tableModel = (GraphTreeTableModelAdapter) treeTable.getModel();
    GraphTreeTableNode node = (GraphTreeTableNode) tableModel.nodeForRow(row);
    GraphTreeTableRowData rowData = node.getRowData();

    HashMap rowContext = new HashMap();
    if(node.getContext() != null){
      rowContext.putAll(node.getContext());
    }

    return rowContext;
  }

  public void addColumnContextMetadata(Map selCtx, Map colMetadata, Object cellMetadata) {
    if (colMetadata == null) {
      return;
    }
    Iterator keys = colMetadata.keySet().iterator();
    while (keys != null && keys.hasNext()) {
      Object key = keys.next();
      Object value = colMetadata.get(key);

      // In case of the key we have to check for a refinement...
      String keyName = null;
      if (key instanceof String) {
        keyName = (String) key;
      } else {
        keyName = key.toString();
      }

      // We have to check for special colum context key "$ColumnKey". It was attached to data explorer coloumns
      // which present values derived from query result, e.g. variates or history details...
      // If we find this key, its value is used as key for the cell meta data instead of adding
      // the column key entry itself.
      if (keyName.equals("$ColumnKey")) {
        Object cellValue = cellMetadata;
        selCtx.put(value, cellValue);
      } else {
        selCtx.put(key, value);
      }
    }
  }

  /**
   * Display of the popup menu for the up and left title panes. Needs proper popup operations defined in content.
   */
  protected JPopupMenu popup;
  protected Point popupPoint;

  public void doPopup(MouseEvent evt) {
    table = (JTable) evt.getComponent();
    Point point = new Point(evt.getX(), evt.getY());
    int selectedRow = table.rowAtPoint(point);
    int selectedCol = table.columnAtPoint(point);
    // Select that row, in order to provide visual context...
    if (selectedRow >= 0) {
      // Selects the clicked row and column before building the popup, so the operations see the
      // row under the mouse as the current selection.
      table.getSelectionModel().setSelectionInterval(selectedRow, selectedRow);
    }
    if (selectedCol >= 0) {
      table.getColumnModel().getSelectionModel().setSelectionInterval(selectedCol, selectedCol);
    }

    List opList = contentTable.getOperationList();
    ViewContext viewContext = contentTable.getViewContext();
    if (viewContext == null)
      viewContext = cvComponent.getContentView().getViewContext();

    ViewContext newViewContext = (ViewContext) viewContext.clone();
    newViewContext.setTimeContext(GuiUtil.getTimeContext(cvComponent, (cvComponent != null) ? cvComponent.getOwner() : null));

    // Set row context...
    Map rowContext = (selectedRow >= 0) ? getRowContext(selectedRow) : null;
    Map queryContext = new HashMap(newViewContext.getQueryContext());
    if (rowContext != null) {
      queryContext.putAll(rowContext);
    }
    newViewContext.setQueryContext(queryContext);

    // Create new menu instance, populate with desired menu items, attach
    // selfmenu items to top and show popup menu...
    popup = new JPopupMenu();

    // Create self menu items and put into popup, if existing...
    JMenuItem[] selfMenus = createSelfMenuItems();
    GuiUtil.populateContentViewMenuPopup(popup, selfMenus, cvComponent);

    // Separate self menu items and system items...
    if (popup.getSubElements() != null && popup.getSubElements().length > 0) {
      popup.addSeparator();
    }

    // add operation items from annotation...
    GuiUtil.createOperationPopup(popup, opList, table, newViewContext, cvComponent);

    // And store the point where the popup menu was called, if we send events to
    // self view object they also need this reference point for proper array usage...
    popupPoint = evt.getPoint();

    // finally display popup menu...
    popup.show(evt.getComponent(), evt.getX(), evt.getY());
  }

  /**
   * Concrete subclasses may create here self menu items provided by themselves. The default implementation here
   * simply returns null, signaling that there are no self menu items.
   * 
   * @return null
   */
  public JMenuItem[] createSelfMenuItems() {
    return null;
  }

  /**
   * Method handling single click actions on the table. Requires existence of an appropriate operation
   * with the correct label. Collects the used selection context, composed from column meta data and
   * used row value at click time. Then initiates query execution and passes required information.
   */
  public void doSingleClick(MouseEvent evt) {
    if (evt.getModifiers() != InputEvent.BUTTON1_MASK) {
      return;
    }

    table = (JTable) evt.getComponent();
    int row = table.rowAtPoint(evt.getPoint());
    int column = table.columnAtPoint(evt.getPoint());

    if (row < 0 || column < 0) {
      return;
    }

    // Obtain used view object context (from parent content table)...
    HashMap selCtx = getSelectionContextMetadata(row, column);

    // set context of used view object...
    ViewContext viewCtx = contentTable.getViewContext();
    if (viewCtx == null) {
      viewCtx = cvComponent.getContentView().getViewContext();
    }
    ViewContext newViewCtx = (ViewContext) viewCtx.clone();

    newViewCtx.setSelectionContext(selCtx);
    newViewCtx.setTimeContext(GuiUtil.getTimeContext(cvComponent, (cvComponent != null) ? cvComponent.getOwner() : null));

    // Set row context...
    Map rowContext = getRowContext(row);
    Map queryContext = new HashMap(newViewCtx.getQueryContext());
    if (rowContext != null) {
      queryContext.putAll(rowContext);
    }
    newViewCtx.setQueryContext(queryContext);

    // Apply that operation...
    OperationAction doubleClickAction = new OperationAction(singleClickOperation
      , contentTable
      , GuiUtil.getTimeContext(cvComponent, (cvComponent != null) ? cvComponent.getOwner() : null)
      , newViewCtx
      , table);

    doubleClickAction.performViewQuery();
  }

  /**
   * Examines the list of supported operations and determine, if they form the single and double click specific query operations.
   * If existing this operations will be used for controlling query execution on these user interface gestures.
   */
  public void setClickOperation(List opList) {
    // If both markers occur more than once, the last matching operation wins; a null list leaves
    // both clicks disabled.
    for (int i = 0; (opList != null) && (i < opList.size()); i++) {
      Operation op = (Operation) opList.get(i);
      String opLabel = op.getLabel();
      String opName = op.getName();

      if (opLabel != null && opLabel.equals("$SingleClick")) {
        isSingleClickable = true;
        singleClickOperation = op;
      }
      if (opLabel != null && opLabel.equals("$DoubleClick")) {
        isDoubleClickable = true;
        doubleClickOperation = op;
      }
    }
  }

  /**
   * Returns the largest right edge of the visible tree rows plus COLUMN_MARGIN; e.g. rows ending
   * at 180 and 240 give 290. With no visible rows the result is just the margin.
   */
  public int getTreeColumnWidth() {
    JTree tree = treeTable.getTree();

    int rowCount = treeTable.getVisibleRowCount();
    int maxw = 0;

    for (int row = 0; row < rowCount; row++) {
      Rectangle r = tree.getRowBounds(row);

      if (r != null) {
        int rightEdge = r.x + r.width;
        if (maxw < rightEdge) {
          maxw = rightEdge;
        }
      }
    }
    maxw += COLUMN_MARGIN;
    return maxw;
  }

   
  /**
   * Each entry must contain '%'; the digits before it are parsed, so "25%" gives 25. An entry
   * without '%' makes substring fail with index -1.
   */
  public int[] getColumnWidths(String[] widthStrs){
    int[] widths = new int[widthStrs.length];
    for(int i = 0; widthStrs != null && i < widthStrs.length; i++){
      int percentIdx = widthStrs[i].indexOf('%');
      String widthStr = widthStrs[i].substring(0, percentIdx);
      widths[i] = Integer.parseInt(widthStr);
    }
    return widths;
  }
  /**
   * Restores absolute begin and end on the data root from its stored absolute values, then
   * rebuilds absolute positions of all descendants from their offsets.
   */
  protected void convertToAbsoluteDataModel(GraphTreeTableModel ttModel) {
    DefaultMutableTreeNode root = ((DefaultMutableTreeNode) ttModel.getRoot());
    GraphTreeTableNode dataRoot = (GraphTreeTableNode) root.getChildAt(1);

    GraphTreeTableRowData nodeData = dataRoot.getRowData();
    GraphTreeTableCellIntervalData parentData
        = (GraphTreeTableCellIntervalData) nodeData.getValueAt(1);
    float parentAbsStart = parentData.getStartAbsoluteValue();
    float parentAbsEnd = parentData.getEndAbsoluteValue();
    
    parentData.setBegin(parentAbsStart);
    parentData.setEnd(parentAbsEnd);

    int hierarchyCount = 0;
    convertStartToAbsoluteValue(dataRoot, hierarchyCount);
  }


  protected float minAbsValue = 0;
  protected float maxAbsValue = 0;
  protected float delta = 0;
  protected float percentPerUnit = 0;
  
  GraphTreeTableNode xrootNode;

  /* We are trying to do this node loop for only two times:
   * 1. convert the start of the nodes to their absolute values...
   * 2. do % calculation for start and end point of the nodes... 
   */

  protected void convertToPercentDataModel(GraphTreeTableModel ttModel) {
    DefaultMutableTreeNode root = ((DefaultMutableTreeNode) ttModel.getRoot());
    GraphTreeTableNode dataRoot = (GraphTreeTableNode) root.getChildAt(1);

    GraphTreeTableRowData nodeData = dataRoot.getRowData();
    GraphTreeTableCellIntervalData rootData
        = (GraphTreeTableCellIntervalData) nodeData.getValueAt(1);
    // A start of -1 marks a node that was not executed; the data root is then pinned to 0 to 0 so
    // its children get offsets relative to zero.
    if (rootData.getStartAbsoluteValue() == -1) {
      rootData.setExecuted(false);
      rootData.setBegin(0);
      rootData.setEnd(0);
    }
    // Child offsets must become absolute before the range is measured; the range and percent
    // passes read begin and end, which only hold absolute values after this step.
    convertStartToAbsoluteValue(dataRoot, 0);

    // Both bounds start at 0, so the range always includes 0: a tree whose values all lie between
    // 40 and 90 still gives a range of 0 to 90.
    minAbsValue = 0;
    maxAbsValue = 0;
    calculateRangeValues(dataRoot);

    delta = maxAbsValue - minAbsValue;
    // The scale is 100 divided by the span between the smallest begin and largest end; e.g. a
    // range of 0 to 250 gives 0.4 percent per unit, so a begin of 50 becomes 20. The division runs
    // before the zero check, so a zero span first yields infinity and is then reset to 0.
    percentPerUnit = 100f / delta;
    if (delta == 0) {
      percentPerUnit = 0;
    }

    convertToPercentModel(dataRoot);
  }
  


  protected void convertStartToAbsoluteValue(GraphTreeTableNode parent, int hierarchyCount) {
    if (parent == null || parent.getRowData() == null) {
      return;
    }

    GraphTreeTableRowData nodeData = parent.getRowData();
    GraphTreeTableCellIntervalData parentData
        = (GraphTreeTableCellIntervalData) nodeData.getValueAt(1);
    nodeData.getValueAt(0);
    float parentBegin = parentData.getBegin();

    Enumeration childs = parent.children();
    while (childs != null && childs.hasMoreElements()) {
      GraphTreeTableNode aChild = (GraphTreeTableNode) childs.nextElement();

      nodeData.getValueAt(0);
      GraphTreeTableCellIntervalData aChildData = (GraphTreeTableCellIntervalData) aChild.getValueAt(1);

      // A child's stored start and end are offsets from its parent's begin; e.g. a parent
      // beginning at 100 and a child stored as 20 to 35 becomes 120 to 135. The parent's begin is
      // set before recursing, so offsets add up along the path.
      float convertedAbsStart = parentBegin + aChildData.getStartAbsoluteValue();
      float convertedAbsEnd = parentBegin + aChildData.getEndAbsoluteValue();

      // A child with start -1 collapses to a zero-width interval at its parent's begin and is
      // flagged as not executed, so it neither widens the range nor shows a bar.
      if (aChildData.getStartAbsoluteValue() == -1) {
        convertedAbsStart = parentBegin + 0;
        convertedAbsEnd = parentBegin + 0;
        aChildData.setExecuted(false);
      }
      aChildData.setBegin(convertedAbsStart);
      aChildData.setEnd(convertedAbsEnd);

      convertStartToAbsoluteValue(aChild, hierarchyCount + 1);
    }
  }

  String printTab(int hCount) {
    StringBuffer b = new StringBuffer();
    for (int i = 0; i < hCount; i++) {
      b.append("  ");
    }
    return b.toString();
  }

  protected void calculateRangeValues(GraphTreeTableNode parent) {
    if (parent == null || parent.getRowData() == null) {
      return;
    }

    GraphTreeTableRowData nodeData = parent.getRowData();
    GraphTreeTableCellIntervalData graphCellData
        = (GraphTreeTableCellIntervalData) nodeData.getValueAt(1);

    // Collect all information's which are required to converting the Long birate values to percent values.
    // Find the minimum start value and maximum end value...
    float begin = graphCellData.getBegin();
    float end = graphCellData.getEnd();
    // The minimum is only lowered by a begin below it that is not -1; a -1 begin also zeroes this
    // node's end so it cannot raise the maximum.
    if (minAbsValue > begin) {
      if (begin != -1) {
        minAbsValue = begin;
      } else {
        end = 0;
      }
    }
    if (maxAbsValue < end) {
      maxAbsValue = end;
    }

    Enumeration childs = parent.children();
    while (childs != null && childs.hasMoreElements()) {
      
      GraphTreeTableNode aChild = (GraphTreeTableNode) childs.nextElement();
      calculateRangeValues(aChild);
    }
  }

  protected void convertToPercentModel(GraphTreeTableNode parent) {
    if (parent == null || parent.getRowData() == null) {
      return;
    }
    GraphTreeTableRowData parentRowData = parent.getRowData();
    GraphTreeTableCellIntervalData parentGraphCellData
        = (GraphTreeTableCellIntervalData) parentRowData.getValueAt(1);
    // Multiplies the value as is without subtracting the minimum; because the minimum starts at 0,
    // a non-negative range starts at 0 and this gives the correct position.
    float convertedStartPercent = parentGraphCellData.getBegin() * percentPerUnit;
    float convertedEndPercent = parentGraphCellData.getEnd() * percentPerUnit;
    
    // The data root always ends at 100 percent, whatever its scaled end would be, so the top bar
    // fills the full width.
    if(parent == this.dataRootNode){
      convertedEndPercent = 100f;
    }

    parentGraphCellData.setBegin(convertedStartPercent);
    parentGraphCellData.setEnd(convertedEndPercent);
    Enumeration childs = parent.children();
    while (childs != null && childs.hasMoreElements()) {
      GraphTreeTableNode aChild = (GraphTreeTableNode) childs.nextElement();
      convertToPercentModel(aChild);
    }
  }
}
