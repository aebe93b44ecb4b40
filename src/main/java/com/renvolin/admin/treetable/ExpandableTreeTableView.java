/*
 * Builds a Swing panel that shows a content cell's expandable tree table under a header, with a
 * plus/minus button bar and a scrollable table, and turns user input into operations. The
 * constructor takes the cell's tree-table data, then init lays out the outer panel, resetModel
 * builds a GraphTreeTableModel from the column metadata and root node, and resetView builds the
 * header, the buttons and a new table from that model. Releasing the right mouse button opens a
 * popup whose query context merges table, row and column context. Single and double clicks run the
 * operations labelled "$SingleClick" and "$DoubleClick", passing a selection context built from
 * the clicked row. The expand and collapse buttons set one row height on both the tree and the
 * table and switch the table's expanded state.
 */
package com.renvolin.admin.treetable;

import com.renvolin.admin.ContentCell;
import com.renvolin.admin.ContentTreeTableColumnMetadata;
import com.renvolin.admin.Operation;
import com.renvolin.admin.SelectionContextCellObject;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.client.ContentViewProvider;
import com.renvolin.admin.client.GuiContentView;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.InsetPanel;
import com.renvolin.admin.client.JPulsePopup;
import com.renvolin.admin.client.OperationAction;
import com.renvolin.admin.client.ReferenceHolder;
import com.renvolin.admin.client.SessionTimeoutManager;
import com.renvolin.admin.customview.ContentCellInfo;
import com.renvolin.admin.graphtreetable.GraphTreeTableModel;
import com.renvolin.admin.graphtreetable.GraphTreeTableNode;
import com.renvolin.admin.renderers.ProcessCellRendererComponent;
import com.renvolin.admin.resource.ImageList;
import com.renvolin.admin.swing.BlueButtonPanel;
import com.renvolin.admin.swing.BluePanel;
import com.renvolin.admin.swing.JPulseButtonWidget;
import com.renvolin.admin.swing.TableHeaderRenderer;
import com.activetree.common.swing.AtImageCellWidget;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.table.JTableHeader;
import javax.swing.tree.TreePath;

public
class ExpandableTreeTableView extends InsetPanel 
    implements ActionListener,
    JPulsePopup
{
    /**
     * In this class it is read only by expandAllRows, which takes its cell height as the expanded
     * row height.
     */
    protected final ProcessCellRendererComponent
        expandedCellRenderer = new ProcessCellRendererComponent();

    protected GuiContentView cvComponent;

    protected ContentCell cell;
    /**
     * Supplies the column metadata, the root node, the operation list and the table, row and
     * column contexts.
     */
    protected ContentExpandableTreeTable ttData;
    /**
     * Parallel arrays with one entry per column, refilled by createTableModelFromTreeTable each
     * time the model is rebuilt.
     */
    protected ContentTreeTableColumnMetadata[] colDefs;
    protected String[] colLabels;
    protected int[] colWidths;

    protected GraphTreeTableModel treeTableModel;

    /**
     * Set only by setClickOperation and checked by the mouse listener before a click operation is
     * run.
     */
    protected boolean isSingleClickable = false;
    protected boolean isDoubleClickable = false;
    protected Operation singleClickOperation;
    protected Operation doubleClickOperation;

     protected JScrollPane tableScroller;
    public 
    ExpandableTreeTableView( ContentCell cell,
                              GuiContentView cvComp
                        )
    {
        this.cell = cell;
        this.cvComponent = cvComp;
        this.ttData = cell.getExpandableTreeTable();

        super.setInsets(new Insets(0,0,0,0));
        // The order matters: init places the top panel, and resetModel must run before resetView
        // because createTableScroller builds the table from treeTableModel.
        init();
        resetModel();
        resetView();

        List opList = ttData.getOperationList();
        // Click operations are read after the view exists, and the listener checks the flags only
        // when a click arrives, so this order is harmless.
        setClickOperation(opList);
    }
    /**
     * A null list leaves the flags unchanged. A later operation with the same marker label
     * replaces an earlier one, and the flags are never reset to false, so repeated calls can only
     * add click handling.
     */
    public void setClickOperation(List opList)
    {
        for (int i = 0; opList != null && i < opList.size(); i++) {
            Operation op = (Operation) opList.get(i);
            String opLabel = op.getLabel();
            if ((opLabel != null) && (opLabel.equals("$SingleClick"))) {
                this.isSingleClickable = true;
                this.singleClickOperation = op;
            }
            if ((opLabel != null) && (opLabel.equals("$DoubleClick"))) {
                this.isDoubleClickable = true;
                this.doubleClickOperation = op;
            }
        }
    }
    protected void resetModel()
    {
        treeTableModel = createTableModelFromTreeTable();
    }
    public JScrollPane createTableScroller()
    {
        // Each call builds a new table and replaces the treeTable field; the mouse listener below
        // refers to that field, not to a local.
        treeTable = new ExpandableTreeTable(treeTableModel);
        
        JScrollPane scroller = new JScrollPane(treeTable);
        scroller.getViewport().setBackground(SystemColor.white);
        
        JTableHeader tableHeader = treeTable.getTableHeader();
        tableHeader.setDefaultRenderer(new TableHeaderRenderer());
        tableHeader.setBackground(SystemColor.white);
        
        treeTable.setShowHorizontalLines(true);
        treeTable.setShowVerticalLines(false);
        // Cell selection lets doPopup select both the row and the column under the pointer.
        treeTable.setCellSelectionEnabled(true);
        
        treeTable.addMouseListener(new MouseAdapter() {
                public void mouseReleased(MouseEvent e) {
                    
                    SessionTimeoutManager.getInstance().userActionPerformed();
                    
                    int mouseButton = e.getButton();
                    // The popup is opened on release, and before that the session timeout manager
                    // is told about the action.
                    if (mouseButton == e.BUTTON3) {        
                        doPopup(e);
                    }
                }
                public void mouseClicked(MouseEvent e) {
                    
                    // The table is marked busy around the click dispatch and cleared afterwards.
                    ReferenceHolder.getInstance().setBusy(treeTable, true);
                    
                    SessionTimeoutManager.getInstance().userActionPerformed();
      
                    int clickCount = e.getClickCount();
                    // Swing delivers a click count of 1 before the count of 2, so when both
                    // operations are set, a double click first runs the single-click operation.
                    if (clickCount >= 2) { 
                        if (isDoubleClickable) doDoubleClick(e);
                    }
                    else if (clickCount == 1) {
                        if (isSingleClickable) doSingleClick(e);
                    }
                    
                    ReferenceHolder.getInstance().setBusy(treeTable, false);
                }
            });
        return scroller;
    }
    protected void init() {     
        
        setLayout(new BorderLayout(0,0));
        setBackground( SystemColor.white);
        // top is created by its field initializer, which runs before the constructor body, so it
        // is not null here.
        top.setBackground( SystemColor.white); 
         add(top, BorderLayout.CENTER);
    }
    protected JPanel top = new JPanel(new BorderLayout(0,5));

    protected ExpandableTreeTable treeTable;
    public void resetView() {
        
        // Clearing top lets resetView be called again to rebuild the whole view without stacking
        // old components.
        top.removeAll();
        
        ContentCellInfo         cellInfo            = null;
        
        cellInfo    =   new ContentCellInfo(cvComponent.getContentViewData(), cell, cvComponent);
        
        Component header = ContentViewProvider.createHeader(
                                                            cell.getLabel(), null, cellInfo);
        
        BlueButtonPanel buttonPanel = new BlueButtonPanel(23);
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 13, 0));
        
        AtImageCellWidget plusButton = new JPulseButtonWidget(ImageList.IMAGE_LIST.PLUS_UP);
        AtImageCellWidget minusButton = new JPulseButtonWidget(ImageList.IMAGE_LIST.MINUS_UP);
        
        buttonPanel.add(plusButton);
        buttonPanel.add(minusButton);
        
        // These command strings are the ones actionPerformed compares against.
        plusButton.setActionCommand("expand");
        plusButton.addActionListener(this);
        minusButton.setActionCommand("collapse");
        minusButton.addActionListener(this);
        
        BluePanel topPanel = new BluePanel(26);
        topPanel.setBackgroundImage(ImageList.IMAGE_LIST.PANEL_BG);            
        topPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        topPanel.add(buttonPanel);
        
        // Replaces the table and scroller, so any earlier expanded or collapsed state is not
        // carried over.
        this.tableScroller = createTableScroller();
        
        JPanel viewPane     =   new JPanel(new BorderLayout(0, 0));
        viewPane.setBackground(SystemColor.white);
        viewPane.add(topPanel, BorderLayout.NORTH);
        viewPane.add(this.tableScroller, BorderLayout.CENTER);
        
        top.add(header, BorderLayout.NORTH);
        top.add(viewPane, BorderLayout.CENTER);
        
    }
    public GraphTreeTableModel createTableModelFromTreeTable()
    {
        List colInfo = ttData.getColInfo();
        colLabels = new String[colInfo.size()];
        colWidths = new int[colInfo.size()];
        colDefs = new ContentTreeTableColumnMetadata[colInfo.size()];
        for(int col = 0;
            colInfo != null && col < colInfo.size();
            col++)
        {
            ContentTreeTableColumnMetadata colMetadata =
                (ContentTreeTableColumnMetadata) colInfo.get(col);
            String colWidthStr = colMetadata.getWidth();
            // A missing width becomes 0; "120" becomes 120, and a non-numeric width makes
            // Integer.parseInt throw NumberFormatException.
            colWidths[col] = 0;
            if (colWidthStr != null) {
                colWidths[col] = Integer.parseInt(colWidthStr);
            }
            colLabels[col] = (colMetadata).getLabel();
            colDefs[col] = colMetadata;
        }
        
        GraphTreeTableNode root =
            ttData.getRoot();
        
        // Column 0 gets TreeTableModel.class and every other column gets Object.class; three
        // labels give {TreeTableModel, Object, Object}.
        Class[] colTypes = new Class[colLabels.length];
        for (int col = 0;col<colLabels.length;col++) {
            if (col == 0) {
                colTypes[col] = TreeTableModel.class;
            }
            else {
                colTypes[col] = Object.class;
            }
        }
        
        return new ExpandableGraphTreeTableModel(colDefs,root,colLabels,colTypes);
    }

    public void actionPerformed(ActionEvent evt) {
        ReferenceHolder.getInstance().setBusy(this, true);
        SessionTimeoutManager.getInstance().userActionPerformed();
        // Any other command does nothing, but the busy flag is still set and cleared.
        if (evt.getActionCommand().equals("expand")) {
            expandAllRows();
        }
        else if (evt.getActionCommand().equals("collapse")) {
            collapseAllRows();
        }
        ReferenceHolder.getInstance().setBusy(this, false);
    }

    public void collapseAllRows() {
        // The tree and the table get the same height so that tree rows stay aligned with table
        // rows.
        int rowHeight = treeTable.getCollapsedRowHeight();
        JTree tree = treeTable.getTree();
        tree.setRowHeight(rowHeight);
        treeTable.setRowHeight(rowHeight);
        treeTable.setExpanded(false);
    }

    public void expandAllRows() {
        // The expanded height comes from the renderer rather than from the table.
        int rowHeight = expandedCellRenderer.getCellHeight();
        JTree tree = treeTable.getTree();
        tree.setRowHeight(rowHeight);
        treeTable.setRowHeight(rowHeight);
        treeTable.setExpanded(true);
    }

     public
    void doPopup(MouseEvent evt)
    {
         Point point = new Point(evt.getX(), evt.getY());
         // rowAtPoint and columnAtPoint return -1 outside the cells; selection changes only for
         // valid indices, but -1 is still passed on to getRowContext and getColumnContext.
         int selectedRow = treeTable.rowAtPoint(point);
         int selectedCol = treeTable.columnAtPoint(point);
        if (selectedRow >= 0) {
            treeTable.getSelectionModel().setSelectionInterval(selectedRow, selectedRow);
        }
        if (selectedCol >= 0) {
            treeTable.getColumnModel().getSelectionModel().setSelectionInterval(selectedCol, selectedCol);
        }
        List opList = ttData.getOperationList();

        ViewContext viewContext   = ttData.getViewContext();
        // If the tree-table data has no view context, the content view's own context is used.
        if(viewContext == null ) {
            viewContext   =  cvComponent.getContentView().getViewContext();
        }
        ViewContext newViewContext =
            new ViewContext(viewContext);

        // The owner is asked for only when cvComponent is not null.
        newViewContext.setTimeContext(GuiUtil.getTimeContext(cvComponent, (cvComponent != null) ? cvComponent.getOwner() : null));
        
        Map tableContext = ttData.getTableContext();
        Map rowContext = ttData.getRowContext(selectedRow);
        Map colContext = ttData.getColumnContext(selectedCol);
        Map queryContext = newViewContext.getQueryContext();
        // Table context becomes a new base map, then row entries and then column entries overwrite
        // on a shared key: table {a:1}, row {a:2,b:3}, column {b:4} give {a:2,b:3} then {a:2,b:4}.
        // Without table context, row and column entries go into the view context's existing query
        // map.
        if (tableContext != null) {
            queryContext = new HashMap(tableContext);
            newViewContext.setQueryContext(queryContext);
        }
        if (rowContext != null) {
            queryContext.putAll( rowContext);
        }
        if (colContext != null) {
            queryContext.putAll(colContext);
        }
        JPopupMenu popup = new JPopupMenu();
        JMenuItem[] selfMenus;
        
        selfMenus= createSelfMenuItems();
        
        GuiUtil.populateContentViewMenuPopup(popup, selfMenus, cvComponent);
        
        // A separator is added only when the content-view menu step put items in the popup, so
        // operations never follow an empty leading separator.
        if(popup.getSubElements() != null && popup.getSubElements().length > 0) {
            popup.addSeparator();
        }
        GuiUtil.createOperationPopup(popup, opList, this.treeTable, newViewContext, cvComponent);
        
        popup.show(evt.getComponent(), evt.getX(), evt.getY());
    }
    /**
     * Returns no items here; the result is handed to populateContentViewMenuPopup as the panel's
     * own menu entries.
     */
    public JMenuItem[] createSelfMenuItems() {
        return null;
    }
    public void doSingleClick(MouseEvent evt) {
        doMouseOperation(evt, this.singleClickOperation);
    }
    public void doDoubleClick( MouseEvent evt) {
        doMouseOperation(evt, this.doubleClickOperation);    
    }
    private
    void doMouseOperation(MouseEvent evt, Operation operation) {
        // only plain left-button clicks without modifier keys
        if (evt.getModifiers() != evt.BUTTON1_MASK) {
            return;
        }
        int row      = treeTable.rowAtPoint( evt.getPoint());
        int column   = treeTable.columnAtPoint( evt.getPoint());
         // Returns only when both indices are negative; a row of -1 by itself is left to the
         // null-path check below.
         if ( (row < 0) && (column < 0) ) return;

        ExpandableTree tree = (ExpandableTree) treeTable.getTree();
        TreePath path =  tree.getPathForRow(row);
        if (path == null) return;

        GraphTreeTableNode node =
            (GraphTreeTableNode) path.getLastPathComponent();
        // Each tree node carries the row data whose cells form the selection context.
        ExpandableTTRowData aTreeRow = (ExpandableTTRowData) node.getRowData();

        ViewContext viewCtx   = ttData.getViewContext();
        if( viewCtx == null ) {
            viewCtx   =  cvComponent.getContentView().getViewContext();
        }

        // Maps each column name to a SelectionContextCellObject holding the row, column and cell
        // value; for row 4 with columns "Name" and "Status", the keys are "Name" and "Status". If
        // two columns share a name, the later column's entry replaces the earlier one.
        HashMap selCtx = new HashMap();

        for (int col = 0;col<aTreeRow.getColumnCount(); col++) {
            {
                Object aCellObj = aTreeRow.getValueAt(col);
                SelectionContextCellObject cellData = new SelectionContextCellObject(row,col,aCellObj);
                // keyed by column name
                Object colName = treeTableModel.getColumnName(col);
                selCtx.put(colName,cellData);
            }
        }
        // put selection in the viewctx.
        viewCtx.setSelectionContext(selCtx);

        // The selection context is stored on both the shared view context and its clone, and only
        // the clone also gets the current time context.
        ViewContext newViewCtx = (ViewContext) viewCtx.clone();
        newViewCtx.setSelectionContext(selCtx);
        newViewCtx.setTimeContext(GuiUtil.getTimeContext(cvComponent, (cvComponent != null) ? cvComponent.getOwner() : null));
        // Despite the name, this action runs whichever operation was passed in, for single and
        // double clicks alike; performViewQuery starts it with the table as source.
        OperationAction doubleClickAction = new OperationAction(operation, treeTable, GuiUtil.getTimeContext(cvComponent, (cvComponent != null) ? cvComponent.getOwner() : null),
                                                      newViewCtx, treeTable);
        doubleClickAction.performViewQuery();

    }
}
