/*
 * Holds one content view element together with its label, view name, index, view context, width
 * and height, grid placement and row and column spans. Each supported element kind has its own
 * typed field. The full constructor stores the element in one of these fields by its runtime type,
 * and setters can fill other fields later. getContentCellData and getViewType each scan the fields
 * in a fixed order and report the first non-null one, either as the element itself or as one of
 * the int view-type constants. Spans are kept as strings and parsed to ints each time they are
 * read.
 */
package com.renvolin.admin;

import com.renvolin.admin.callgraph.ContentHierarchicalManagedEntityTransactionView;
import com.renvolin.admin.treetable.ContentExpandableTreeTable;

import java.io.Serializable;

public class ContentCell implements Serializable {
    /**
     * getViewType returns these codes, numbered 1 to 21. The code depends on which element field
     * is found first, not on any stored value.
     */
    public static final int TABLE_VIEW = 1;
    public static final int TREE_TABLE_VIEW = 2;
    public static final int GRAPH_TREE_TABLE_VIEW = 3;
    public static final int CHART_VIEW = 4;
    public static final int FORM_VIEW = 5;
    public static final int TEXT_VIEW = 6;
    public static final int MAP_VIEW = 7;
    public static final int PORTAL_VIEW = 8;
    public static final int FLOW_GRAPH_VIEW = 9;
    public static final int COMPONENT_VIEW = 10;
    public static final int TREE_GRAPH_VIEW = 11;
    public static final int EXPANDABLE_TREE_TABLE_VIEW = 12;
    public static final int CELLS_VIEW = 13;
    public static final int SYMBOL_VIEW = 14;
    public static final int VIEW_EDITOR_VIEW = 15;
    public static final int TRANSACTION_VIEW = 16;
    public static final int TRANSACTION_TABLE = 17;
    public static final int CUSTOM_LABEL_VIEW = 18;
    public static final int CUSTOM_IMAGE_VIEW = 19;
    public static final int MANAGED_ENTITY_TRANSACTION_VIEW = 20;
    public static final int RANDOM_GRAPH_VIEW = 21;

    /**
     * getViewType returns this when none of its tested element fields is set, as in a cell made by
     * the no-argument constructor.
     */
    public static final int VIEW_UNKNOWN = -1;

    /**
     * The full constructor assigns at most one of the element fields below, but the setters can
     * assign more than one.
     */
    private String _label;
    private CellsView cellsView;
    private ContentTable _contentTable;
    private ContentTreeTable _contentTreeTable;
    /**
     * The element constructor never assigns this field; only setContentExpandableTreeTable does.
     */
    private ContentExpandableTreeTable _expandableTreeTableModel;
    private ContentGraphTreeTable _contentGraphTreeTable;
    private ContentPageableTable _contentPageableTable;
    private ContentFlowGraph _contentFlowGraph;
    private ContentPortalView _contentPortalView;
    private ContentComponentView _contentComponentView;
    private ContentTreeGraph _contentTreeGraph;
    private ContentChart _contentChart;
    private ContentText _contentText;
    private ContentForm _contentForm;
    private ContentMap _contentMap;
    private ContentViewEditor _contentViewEditor;
    private ContentSymbol _contentSymbol;
    private ContentTransactionTable transactionTable;
    private ContentTransactionView transactionView;
    private ContentHierarchicalManagedEntityTransactionView managedEntityTransactionView;
    private CustomLabel _customLabel;
    private CustomImage _customImage;
    private ContentRandomGraphView randomGraphView;

    /**
     * These defaults of "2" columns and "1" row hold for the no-argument and CellsView
     * constructors. The full constructor replaces them with its arguments, which may be null.
     */
    private String _colSpanString = "2";
    private String _rowSpanString = "1";
    private String displayViewName;
    private String _contentViewName;
    /**
     * Index, view context and the four grid values are set only by the full constructor and have
     * no setters. Width and height can be changed later through their setters.
     */
    private int _index;
    private ViewContext _viewContext;
    private int _width;
    private int _height;
    private int _gridwidth;
    private int _gridheight;
    private int _gridx;
    private int _gridy;
    private String _id;

    /**
     * Tests the element fields in a fixed priority order and returns the first non-null one, or
     * null when none is set. For example, if randomGraphView and _contentTreeTable were both set
     * through setters, randomGraphView is returned because it is tested earlier. The order here is
     * not the same as in getViewType, so a change to one list affects only that method.
     */
    public ContentViewElement getContentCellData() {
        ContentViewElement cellData = null;
        if (_contentTable != null)
            cellData = _contentTable;
        else if (randomGraphView != null)
            cellData = randomGraphView;
        else if (transactionTable != null)
            cellData = transactionTable;
        else if (_contentTreeTable != null)
            cellData = _contentTreeTable;
        else if (_expandableTreeTableModel != null)
            cellData = _expandableTreeTableModel;
        else if (_contentGraphTreeTable != null)
            cellData = _contentGraphTreeTable;
        else if (_contentPageableTable != null)
            cellData = _contentPageableTable;
        else if (_contentFlowGraph != null)
            cellData = _contentFlowGraph;
        else if (_contentPortalView != null)
            cellData = _contentPortalView;
        else if (_contentComponentView != null)
            cellData = _contentComponentView;
        else if (_contentTreeGraph != null)
            cellData = _contentTreeGraph;
        else if (_contentChart != null)
            cellData = _contentChart;
        else if (_contentText != null)
            cellData = _contentText;
        else if (_contentForm != null)
            cellData = _contentForm;
        else if (_contentMap != null)
            cellData = _contentMap;
        else if (_contentSymbol != null)
            cellData = _contentSymbol;        
        else if (_contentViewEditor != null)
            cellData = _contentViewEditor;
        else if (cellsView != null)
            cellData = cellsView;
        else if (transactionView != null)
            cellData = transactionView;
        else if (managedEntityTransactionView != null)
            cellData = managedEntityTransactionView;
        else if (_customLabel != null)
            cellData = _customLabel;
        else if (_customImage != null)
            cellData = _customImage;

        return cellData;
    }

    /**
     * Returns true only when the cell holds an element and that element reports a non-null
     * selected object. An empty cell gives false.
     */
    public boolean isDefaultSelectable() {
        ContentViewElement cellData = getContentCellData();
        if (cellData != null)
            return cellData.getSelectedObject() != null;
        return false;
    }

    /**
     * Every element field stays null, so getContentCellData returns null, getViewType returns -1,
     * and the spans keep their defaults of 2 and 1.
     */
    public ContentCell() {

    }

    /**
     * Sets only cellsView, so getViewType reports CELLS_VIEW (13) unless an earlier-tested field
     * is set later.
     */
    public ContentCell(CellsView cellsView) {
        this.cellsView = cellsView;
    }

       

    /**
     * Copies the layout arguments as given, with no range checks, then stores the element by its
     * type.
     */
    public ContentCell(String label, ContentViewElement element, String colSpan, String rowSpan, String contentViewName, int index, int width, int height, int gridwidth, int gridheight, int gridx, int gridy, ViewContext viewContext) {
        _label = label;
        _colSpanString = colSpan;
        _rowSpanString = rowSpan;
        _contentViewName = contentViewName;
        _index = index;
        _width = width;
        _height = height;
        _gridwidth = gridwidth;
        _gridheight = gridheight;
        _gridx = gridx;
        _gridy = gridy;
        _viewContext = viewContext;

        // The first matching instanceof test wins and the rest are skipped, so a recognised
        // element fills exactly one field. If one of these types extends another, it must be
        // tested before its supertype, or it would be stored in the supertype's field. A null
        // element matches no test and leaves every element field null.
        if (element instanceof ContentTreeTable) {
            _contentTreeTable = (ContentTreeTable)element;
        } else if (element instanceof ContentRandomGraphView) {
            randomGraphView = (ContentRandomGraphView)element;
        } else if (element instanceof ContentGraphTreeTable) {
            _contentGraphTreeTable = (ContentGraphTreeTable) element;
        } else if (element instanceof ContentPageableTable) {
            _contentPageableTable = (ContentPageableTable) element;
        } else if (element instanceof ContentTransactionTable) {
            transactionTable = (ContentTransactionTable)element;
        } else if (element instanceof ContentTable) {
            _contentTable = (ContentTable) element;
        } else if (element instanceof ContentFlowGraph) {
            _contentFlowGraph = (ContentFlowGraph) element;
        } else if (element instanceof ContentPortalView) {
            _contentPortalView = (ContentPortalView) element;
        } else if (element instanceof ContentComponentView) {
            _contentComponentView = (ContentComponentView) element;
        } else if (element instanceof ContentTreeGraph) {
            _contentTreeGraph = (ContentTreeGraph) element;
        } else if (element instanceof ContentChart) {
            _contentChart = (ContentChart) element;
        } else if (element instanceof ContentText) {
            _contentText = (ContentText) element;
        } else if (element instanceof ContentForm) {
            _contentForm = (ContentForm)element;
        } else if (element instanceof ContentMap) {
            _contentMap = (ContentMap) element;
        } else if (element instanceof ContentSymbol) {
            _contentSymbol = (ContentSymbol) element;
        } else if (element instanceof ContentViewEditor) {
            _contentViewEditor = (ContentViewEditor) element;
        } else if (element instanceof CellsView) {
            cellsView = (CellsView) element;
        } else if (element instanceof ContentTransactionView) {
            transactionView = (ContentTransactionView)element;
        } else if (element instanceof ContentHierarchicalManagedEntityTransactionView) {
            managedEntityTransactionView = (ContentHierarchicalManagedEntityTransactionView)element;
        } else if (element instanceof CustomLabel) {
            _customLabel = (CustomLabel) element;
        } else if (element instanceof CustomImage) {
            _customImage = (CustomImage) element;
        }

    }



    /**
     * Maps the first non-null field, in this method's own order, to its constant, and returns
     * VIEW_UNKNOWN when no tested field is set. For example, a cell built with a ContentChart has
     * only _contentChart set, so every earlier test fails and CHART_VIEW (4) is returned.
     */
    public int getViewType() {
        int viewType = VIEW_UNKNOWN;
        if (_contentTable != null)
            viewType = TABLE_VIEW;
        else if (randomGraphView != null)
            viewType = RANDOM_GRAPH_VIEW;
        else if (_contentTreeTable != null)
            viewType = TREE_TABLE_VIEW;
        else if (_expandableTreeTableModel != null)
            viewType = EXPANDABLE_TREE_TABLE_VIEW;
        else if (_contentGraphTreeTable != null)
            viewType = GRAPH_TREE_TABLE_VIEW;
        else if (_contentChart != null)
            viewType = CHART_VIEW;
        else if (_contentForm != null)
            viewType = FORM_VIEW;
        else if (_contentText != null)
            viewType = TEXT_VIEW;
        else if (_contentMap != null)
            viewType = MAP_VIEW;
        else if (_contentPortalView != null)
            viewType = PORTAL_VIEW;
        else if (_contentComponentView != null)
            viewType = COMPONENT_VIEW;
        else if (_contentTreeGraph != null)
            viewType = TREE_GRAPH_VIEW;
        else if (_contentFlowGraph != null)
            viewType = FLOW_GRAPH_VIEW;
        else if (_contentSymbol != null)
            viewType = SYMBOL_VIEW;
        else if (_contentViewEditor != null)
            viewType = VIEW_EDITOR_VIEW;
        else if (cellsView != null)
            viewType = CELLS_VIEW;
        else if (transactionView != null)
            viewType = TRANSACTION_VIEW;
        else if (managedEntityTransactionView != null)
            viewType = MANAGED_ENTITY_TRANSACTION_VIEW;
        
        else if (transactionTable != null)
            viewType = TRANSACTION_TABLE;
        else if (_customLabel != null)
            viewType = CUSTOM_LABEL_VIEW;
        else if (_customImage != null)
            viewType = CUSTOM_IMAGE_VIEW;
        return viewType;
    }

    public ContentMap getContentMap() {
        return _contentMap;
    }

    public void setContentMap(ContentMap contentMap) {
        _contentMap = contentMap;
    }

    public String getDisplayViewName() {
        return displayViewName;
    }

    public void setDisplayViewName(String displayViewName) {
        this.displayViewName = displayViewName;
    }

    public String getLabel() {
        return (_label);
    }

    public void setLabel(String newLabel) {
        _label = newLabel;
    }

    /**
     * Returns the label, which is null when no label was set.
     */
    public String toString() {
        return (getLabel());
    }

    /**
     * Parses the stored string on every call. A null or non-numeric value throws
     * NumberFormatException. For example, the default "2" gives 2.
     */
    public int getColSpan() {
      return Integer.parseInt(_colSpanString);
    }

    /**
     * Parses the row span the same way; the default "1" gives 1.
     */
    public int getRowSpan() {
      return Integer.parseInt(_rowSpanString);
    }

    public ContentViewEditor getViewEditor() {
        return _contentViewEditor;
    }

    public ContentTable getTable() {
        return _contentTable;
    }    

    public ContentRandomGraphView getRandomGraphView() {
        return randomGraphView;
    }

    public void setRandomGraphView(ContentRandomGraphView newData) {
        randomGraphView = newData;
    }

    public ContentTransactionTable getTransactionTable() {
        return transactionTable;
    }

    public void setTransactionTable(ContentTransactionTable tt) {
        transactionTable = tt;
    }

    public ContentTransactionView getTransactionView() {
        return transactionView;
    }

    /**
     * Sets transactionView. getViewType tests this field after most of the other view fields, so
     * it is reported only if those are null.
     */
    public void setTransactiionView(ContentTransactionView tv) {
        transactionView = tv;
    }

    public void setContentHierarchicalManagedEntityTransactionView(ContentHierarchicalManagedEntityTransactionView view) {
        managedEntityTransactionView = view;
    }

    public ContentHierarchicalManagedEntityTransactionView getContentHierarchicalManagedEntityTransactionView() {
        return managedEntityTransactionView;
    }


    public ContentTreeTable getTreeTable() {
        return _contentTreeTable;
    }

    /**
     * This setter is the only way the expandable tree table field gets a value.
     */
    public void setContentExpandableTreeTable(ContentExpandableTreeTable ttDataModel){
        _expandableTreeTableModel = ttDataModel;
    }

    public ContentExpandableTreeTable getExpandableTreeTable(){
        return _expandableTreeTableModel;
    }

    public ContentGraphTreeTable getGraphTreeTable() {
        return _contentGraphTreeTable;
    }

    public ContentPageableTable getPageableTable() {
        return _contentPageableTable;
    }

    public ContentFlowGraph getFlowGraph() {
        return _contentFlowGraph;
    }

    public ContentPortalView getPortalView() {
        return _contentPortalView;
    }

    public ContentComponentView getComponentView() {
        return _contentComponentView;
    }

    public void setComponentView(ContentComponentView compview) {
        _contentComponentView = compview;
    }

    public void setTreeGraphView(ContentTreeGraph treeGraphModel) {
        _contentTreeGraph = treeGraphModel;
    }

    public ContentTreeGraph getContentTreeGraph() {
        return _contentTreeGraph;
    }

    public ContentChart getChart() {
        return _contentChart;
    }

    public ContentText getText() {
        return _contentText;
    }

    public CustomLabel getCustomLabel() {
        return _customLabel;
    }

    public CustomImage getCustomImage() {
        return _customImage;
    }

    public CellsView getCellsView() {
        return cellsView;
    }

    public void setCellsView(CellsView cellsView) {
        this.cellsView = cellsView;
    }

    public ContentForm getForm() {
        return _contentForm;
    }

    public ContentSymbol getSymbol() {
        return _contentSymbol;
    }

    public String getContentViewName() {
        return _contentViewName;
    }

    public int getIndex() {
        return _index;
    }

    public ViewContext getViewContext() {
        return _viewContext;
    }

    public int getWidth() {
        return _width;
    }

    public void setWidth(int width) {
        _width = width;
    }

    public int getHeight() {
        return _height;
    }

    public void setHeight(int height) {
        _height = height;
    }

    public int getGridwidth() {
        return _gridwidth;
    }

    public int getGridheight() {
        return _gridheight;
    }

    public int getGridx() {
        return _gridx;
    }

    public int getGridy() {
        return _gridy;
    }

    /**
     * The id stays null unless setId is called, because no constructor assigns it.
     */
    public String getId() {
        return _id;
    }

    public void setId(String id) {
        _id = id;
    }
}
