/*
 * Turns the ContentCells of a ContentView into one Swing data panel and keeps track of the views
 * it builds. getDataPanel first resets the per-type maps. It then places each cell, either at the
 * cell's own grid coordinates or in rows no wider than a caller-given column count, and asks
 * createCellView to build each cell's view. createCellView builds a view for the first content
 * type it finds on the cell, records it in a type-specific Hashtable and/or in allCompMap, and
 * wraps it in a margin component. The map getters, fitToView and restoreContentView all read state
 * that getDataPanel leaves behind, so getDataPanel has to run first; getCsv and createHeader work
 * without the panel.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.CellsView;
import com.renvolin.admin.ChartMetadataSet;
import com.renvolin.admin.ContentCell;
import com.renvolin.admin.ContentChart;
import com.renvolin.admin.ContentComponentView;
import com.renvolin.admin.ContentMap;
import com.renvolin.admin.ContentPageableTable;
import com.renvolin.admin.ContentPortalView;
import com.renvolin.admin.ContentRandomGraphView;
import com.renvolin.admin.ContentSymbol;
import com.renvolin.admin.ContentTable;
import com.renvolin.admin.ContentText;
import com.renvolin.admin.ContentTransactionTable;
import com.renvolin.admin.ContentTreeGraph;
import com.renvolin.admin.ContentTreeTable;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.ContentViewEditor;
import com.renvolin.admin.ContentViewElement;
import com.renvolin.admin.ContextObject;
import com.renvolin.admin.CustomImage;
import com.renvolin.admin.CustomLabel;
import com.renvolin.admin.OrderedMap;
import com.renvolin.admin.UiConstants;
import com.renvolin.admin.callgraph.ContentTransactionGanttChartTableViewProvider;
import com.renvolin.admin.callgraph.ManagedEntityTransactionView;
import com.renvolin.admin.callgraph.RandomGraphViewer;
import com.renvolin.admin.customview.ContentCellDragLabel;
import com.renvolin.admin.customview.ContentCellInfo;
import com.renvolin.admin.graph.view.FlowGraphView;
import com.renvolin.admin.portal.view.PortalView;
import com.renvolin.admin.resource.ImageList;
import com.renvolin.admin.resource.ResourceManager;
import com.renvolin.admin.swing.JPulseCellComponent;
import com.renvolin.admin.swing.JPulseImageButton;
import com.renvolin.admin.treegraph.data.ExpandCollapseGraphDataModel;
import com.renvolin.admin.treegraph.data.TreeGraphDataModel;
import com.renvolin.admin.treegraph.view.ExpandCollapseTreeGraphView;
import com.renvolin.admin.treegraph.view.TreeGraphView;
import com.renvolin.admin.treetable.ExpandableTreeTableView;
import com.renvolin.admin.workshop.ControlView;
import com.renvolin.admin.workshop.data.ComponentModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.print.Book;
import java.awt.print.Pageable;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * This class provides data panel view for the given content data.<br>
 * <br>
 * The class main functionality is to   
 * 1). create content data viewer(s) to display data as translated from the
 *     content data model &
 * 2). assemble the above created view(s) in the top level data panel &
 * 3). provide access to all the created Swing components for other 
 *     modules (such as pop-up menu handler etc..)<br> 
 * <p>
 * The layout of the data panel is controlled by passing the expected
 * number of display columns.<br>
 */ 
public class ContentViewProvider implements Serializable {
    
    // Following is just a guide line. This is not being used in code extensively
    public static final int    MAX_CELLS = 8;
    
    /**
     * Row width budget in pixels. USABLE_ROW_WIDTH below works out to 770 - 10 - 10 = 750, which
     * is exactly two CELL_WIDTH cells of 375.
     */
    public static final int    MAX_ROW_WIDTH =  770;
    public static final int    LEFT_MARGIN = 10;
    public static final int    RIGHT_MARGIN = 10;
    /**
     * Used only by getCsv, which takes the gap out of the width of cells that share a row.
     */
    public static final int    COLUMN_GAP = 20;
    public static final int    USABLE_ROW_WIDTH = MAX_ROW_WIDTH - LEFT_MARGIN - RIGHT_MARGIN;
    /**
     * getCsv derives the cells per row as MAX_COLS - colSpan + 1: a colSpan of 1 gives 2 cells per
     * row and a colSpan of 2 gives 1.
     */
    public static final int    MAX_COLS   = 2;
    public static final int    CELL_WIDTH = 375;
    public static final int    CELL_HEIGHT = 400;
    
    /**
     * These labels are looked up in the message resource once, when the class is initialised, and
     * stay fixed after that.
     */
    public static final String COPY_CELL = ResourceManager.MESSAGE_RESOURCE.getText("CODE.ContentViewProvider.COPY_CELL");
    public static final String EXPORT_AS_CSV = ResourceManager.MESSAGE_RESOURCE.getText("CODE.ContentViewProvider.EXPORT_AS_CSV");
    
    public static final String ROW_COUNT = ResourceManager.MESSAGE_RESOURCE.getText("CODE.ContentViewProvider.ROW_COUNT");
    public static final String HIDE_COLUMN = ResourceManager.MESSAGE_RESOURCE.getText("CODE.ContentViewProvider.HIDE_COLUMN");
    public static final String SHOW_HIDE_DIALOG_FOR_COLUMNS = ResourceManager.MESSAGE_RESOURCE.getText("CODE.ContentViewProvider.SHOW_HIDE_DIALOG_FOR_COLUMNS");
    public static final String SHOW_ALL_COLUMNS = ResourceManager.MESSAGE_RESOURCE.getText("CODE.ContentViewProvider.SHOW_ALL_COLUMNS");
    public static final String ENABLE_DISABLE_CHART_ITEMS = ResourceManager.MESSAGE_RESOURCE.getText("CODE.ContentViewProvider.ENABLE_DISABLE_CHART_ITEMS");
    
    public static final String DOUBLE_CLICKABLE_MESSAGE = ResourceManager.MESSAGE_RESOURCE.getText("CODE.ContentViewProvider.DOUBLE_CLICKABLE_MESSAGE");
    public static final String SINGLE_CLICKABLE_MESSAGE = ResourceManager.MESSAGE_RESOURCE.getText("CODE.ContentViewProvider.SINGLE_CLICKABLE_MESSAGE");
    public static final String ROWS = ResourceManager.MESSAGE_RESOURCE.getText("CODE.ContentViewProvider.ROWS");
    
    /**
     * The source model. getName and getCells delegate to it, and getDataPanel returns an empty
     * panel while it is null.
     */
    private ContentView contentData;
    /**
     * Handed to almost every view and provider that createCellView builds. The component-view
     * header also reads getContentViewData from it.
     */
    private GuiContentView cvComponent;
    private java.awt.Component owner;
    
    public ContentViewProvider(ContentView contentData, GuiContentView cvComponent, java.awt.Component owner) {
        this.contentData = contentData;
        this.cvComponent = cvComponent;
        this.owner = owner;
    }
    
    public java.awt.Component getOwner() {
        return this.owner;
    }
    
    public void setOwner(java.awt.Component owner) {
        this.owner = owner;
    }
    
    public ContentView getContentData() {
        return contentData;
    }
    
    /**
     * Does not rebuild anything by itself. The panel and the maps keep the views built from the
     * previous data until getDataPanel is called again.
     */
    public void setContentData(ContentView contentData) {
        this.contentData = contentData;
    }
    
    public String getName() {
        return contentData.getName();
    }
    
    public java.util.List getCells() {
        return contentData.getCells();
    }
    
    /**
     * Collects the labels of chart cells, not the cells themselves. Returns null when no cell has
     * a chart, so callers must check for null before iterating.
     */
    public java.util.Vector getChartCells() {
        java.util.Vector cells = null;
        Iterator iterI = getCells().iterator();
        
        while(iterI.hasNext()) {
            ContentCell cell = (ContentCell) iterI.next();
            
            // Any chart cell creates the vector, even one without a label. A view whose chart
            // cells all have null labels therefore returns an empty Vector rather than null.
            if(cell.getChart() != null) {
                
                if(cells == null)
                    cells = new java.util.Vector();
                
                if(cell.getLabel() != null)
                    cells.add(cell.getLabel());
            }
        }
        
        return cells;
    }
    
    /**
     * Extracts table data from the cells and returns the CSV formatted
     * String for all the cells.<br>
     */ 
    public String getCsv() {
        // Walks the cells in the same row groups that getCsv's width rule assumes. Only cells that
        // carry a ContentTable contribute text: their label, a blank line, then the provider's
        // CSV.
        Iterator iterI = getCells().iterator();
        ContentCell cell = null;
        StringBuffer sb = new StringBuffer();
        
        while(iterI.hasNext()) {
            cell = (ContentCell) iterI.next();
            
            // Worked numbers for the default path. A colSpan of 1 gives columns = 2 - 1 + 1 = 2
            // and cellWidth = 375 - (1 * 20 / 2) = 365. A colSpan of 2 gives columns = 1 and
            // cellWidth = 750 - 0 = 750. The integer division runs after the multiplication.
            int columns = MAX_COLS - cell.getColSpan() + 1; // default
            int column = columns;
            int cellWidth = (CELL_WIDTH * cell.getColSpan() ) - ((columns - 1) * COLUMN_GAP / columns);
            
            // Each pass of this inner loop handles up to `column` cells that share one row, then
            // control returns to the outer loop for the next row.
            while(true) {
                if(cell.getTable() != null) {
                    ContentTable contentTable = cell.getTable();
                    sb.append(cell.getLabel());
                    sb.append("\n\n");
                    
                    // The provider is built only to extract text, so no component map is passed in
                    // and nothing is registered.
                    ContentTableViewProvider tableProvider = new ContentTableViewProvider(cell, contentTable, null);
                    
                    String csvData = tableProvider.getCsv(cell.getLabel(), cellWidth);
                    sb.append(csvData);
                }
                
                // With a colSpan of 1, column starts at 2: the first decrement leaves 1 and pulls
                // the next cell into the same row, the second leaves 0 and ends the row. Two cells
                // are paired this way.
                if((--column > 0) && iterI.hasNext()) {
                    cell = (ContentCell) iterI.next();
                    
                    // A follow-up cell whose colSpan is not 1 resets columns and takes the full
                    // CELL_WIDTH * colSpan as its width, without subtracting the gap. The `column`
                    // counter is not reset here.
                    if(cell.getColSpan() != 1) {
                        columns = MAX_COLS - cell.getColSpan() + 1;
                        cellWidth = CELL_WIDTH * cell.getColSpan();
                    }
                } else
                    break;
            }
        }
        return sb.toString();
    }
    
    /**
     * Returns random graph maps for the given ContentView. If the ContentView does
     * not have any random graph views, then an empty map is returned.<br>
     */ 
    public Hashtable getRandomGraphMap() {
        // Hashtable.clone is shallow: callers can add or remove keys freely, but they get the same
        // viewer objects. cleanup leaves this map alone; getDataPanel replaces it, and it is null
        // before the first getDataPanel call.
        return (Hashtable)this.randomGraphMap.clone();
    }
    
    /**
     * Returns the map of all components created by this content view
     * with the Content Cell label as key and the corresponding view
     * (mostly wrapped in a ContextObject) as value.
     */ 
    public OrderedMap getComponentsMap() {
        // Returns the live map, not a copy. getDataPanel clears it on every rebuild, and the table
        // providers receive it directly and may add their own entries.
        return allCompMap;
    }
    
    /**
     * Returns a copy of the tables created in this content view,
     * keyed by table title.<br>
     */ 
    public Hashtable getTables() {
        // One table cell can add several entries, since its provider fills a hash of titles. A
        // later table with an existing title replaces the earlier one. Requires getDataPanel to
        // have run, because the field is null before that and after cleanup.
        return (Hashtable)this.tables.clone();
    }
    
    /**
     * Returns a copy of the tree table views created in this content view,
     * keyed by cell label.<br>
     */
    public Hashtable getContentTreeTables() {
        return (Hashtable)this.treeTables.clone();
    }
    
    /**
     * Returns a copy of the expandable tree table views created in this
     * content view, keyed by cell label.<br>
     */
    public Hashtable getExpandableTreeTables() {
        return (Hashtable)this.expandableTreeTables.clone();
    }
    
    /**
     * Returns the flow graphs created in this content view, keyed by cell label.<br>
     * One flow graph view is created for one flow graph cell.<br>
     */
    public Hashtable getFlowGraphs() {
        // Like the other copies, this one clones a field that exists only between getDataPanel and
        // the next cleanup.
        return (Hashtable)this.flowGraphs.clone();
    }
    
    /**
     * Returns the JScrollPane components which contain the tables created
     * in this content view, keyed by table title.<br>
     */ 
    public Hashtable getTableScrollers() {
        return (Hashtable)this.tableScrolls.clone();
    }
    
    /**
     * Returns a copy of the charts created in this content view.<br>
     * The key is the chart cell component and the value is the
     * chart view provider that created it.
     */ 
    public Hashtable getCharts() {
        // Keyed by the wrapped chart component rather than by the label, so a lookup needs the
        // component that createCellView produced.
        return (Hashtable)this.charts.clone();
    }
    
    /**
     * Returns a copy of the form containers created in this content view,
     * keyed by cell label.<br>
     */ 
    public Hashtable getForms() {
        return (Hashtable)this.forms.clone();
    }
    
    /**
     * Returns a copy of the text components created in this content view,
     * keyed by cell label.<br>
     */ 
    public Hashtable getTexts() {
        return (Hashtable)this.texts.clone();
    }
    
    public Hashtable getPortalViews() {
        return (Hashtable)this.portalViews.clone();
    }
    
    public Hashtable getGraphTreeTableViews() {
        return (Hashtable)this.graphTreeTableViews.clone();
    }
    
    /**
     * Returns true if this provider has a single table view only.<br>
     */ 
    public boolean isSingleTableView() {
        
        // Counts table entries, not cells. A single cell whose provider produced two tables
        // already fails the size() == 1 test. Every other map tested here must be null or empty.
        if(  (tables != null && tables.size() == 1) 
        && ( (charts == null) || (charts != null && charts.size() == 0) )
        && ( (forms == null) || (forms != null && forms.size() == 0) )
        && ( (texts == null) || (texts != null && texts.size() == 0) )
        && (flowGraphs == null || (flowGraphs != null && flowGraphs.size() == 0))
        && ( (randomGraphMap == null)     || (randomGraphMap != null && randomGraphMap.size() == 0) )
        && ( (portalViews == null) || (portalViews != null && portalViews.size() == 0) )
        && ( (graphTreeTableViews == null) || (graphTreeTableViews != null && graphTreeTableViews.size() == 0) )
        && ( (this.transactionViews == null) || (this.transactionViews != null && this.transactionViews.size() == 0) )
        && ( (this.ganttChartViews == null) || (this.ganttChartViews != null && this.ganttChartViews.size() == 0) )
        ) {
    		return true;						
        }
        return false;
    }
    
    
    /**
     * Filled by transaction-table cells in createCellView, keyed by cell label.
     */
    public Hashtable getGanttChartViews() {
        return (Hashtable)this.ganttChartViews.clone();
	}
	
	public boolean hasGanttChartView() {
		
		// Reads the field directly, so it depends on getDataPanel having created the map.
		if(this.ganttChartViews.size() > 0)
			return true;
		
		return false;
	}

	public Hashtable getTransactionViews() {
		return (Hashtable)this.transactionViews.clone();
	}	
	
	/**
	 * Same precondition as hasGanttChartView: transactionViews exists only after getDataPanel.
	 */
	public boolean hasTransactionView() {
		
		if(this.transactionViews.size() > 0)
			return true;
		
		return false;
	}
	
	
    /**
     * Returns true if this provider has a single flow graph view only.<br>
     */ 
    public boolean isSingleFlowGraphView() {
        
        // Requires exactly one flow graph and no tables, charts, forms, texts or random graphs.
        // Other view types are not part of this test.
        if(  (flowGraphs != null && flowGraphs.size() == 1) 
        && ( (charts == null) || (charts != null && charts.size() == 0) )
        && ( (forms == null) || (forms != null && forms.size() == 0) )
        && ( (texts == null) || (texts != null && texts.size() == 0) )
        && ( (randomGraphMap == null)     || (randomGraphMap != null && randomGraphMap.size() == 0) )
        && ( (tables == null) || (tables != null && tables.size() == 0) )
        ) {
            return true;
        }
        return false;
    }
    
    /**
     * Created once for the object's lifetime and cleared, not replaced, by getDataPanel. Values
     * are mostly ContextObjects tagged with a cell-type string; random graphs are stored bare.
     */
    private OrderedMap allCompMap = new OrderedMap();
    /**
     * Maps each cell label to the margin wrapper returned by createCellView for a top-level cell.
     * Cells nested in a CellsView or in a view editor are not recorded here.
     */
    public OrderedMap contentCellComponents = new OrderedMap();
    
    /**
     * Each per-type map is null until getDataPanel creates it and becomes null again after
     * cleanup. The getters clone these fields, so they depend on that window.
     */
    public Hashtable tables;
    public Hashtable tableScrolls;
    public Hashtable charts;
    public Hashtable forms;
    public Hashtable texts;
    public Hashtable treeTables;
    public Hashtable expandableTreeTables;
    public Hashtable flowGraphs;
    
    public Hashtable portalViews;
    
    public Hashtable graphTreeTableViews;
    
    public Hashtable transactionViews;
    public Hashtable ganttChartViews;
    
    /**
     * cleanup leaves this map untouched; only getDataPanel replaces it.
     */
    public Hashtable randomGraphMap;
    
    /**
     * The panel from the most recent getDataPanel call. fitToView and restoreContentView return
     * early while it is null.
     */
    private JPanel retPane;
    
    /**
     * Row components, set during the getDataPanel() call
     */ 
    private Vector rowViewComponents;
    
    /**
     * Empties each per-type map and then drops it, so views from an earlier build can no longer be
     * reached through this provider. randomGraphMap, allCompMap and contentCellComponents are not
     * touched here.
     */
    public void cleanup() {
        
        if(tables != null) {
            tables.clear();
            tables = null;
        }
        
        if(tableScrolls != null) {
            tableScrolls.clear();
            tableScrolls = null;
        }
        
        if(charts != null) {
            charts.clear();
            charts = null;
        }
        
        if(forms != null) {
            forms.clear();
            forms = null;
        }
        
        if(texts != null) {
            texts.clear();
            texts = null;
        }
        
        if(treeTables != null) {
            treeTables.clear();
            treeTables = null;
        }
        if(expandableTreeTables != null) {
            expandableTreeTables.clear();
            expandableTreeTables = null;
        }
        
        if(flowGraphs != null) {
            flowGraphs.clear();
            flowGraphs = null;
        }
        
        if(portalViews != null) {
            portalViews.clear();
            portalViews = null;
        }
        
        if(this.graphTreeTableViews != null) {
            this.graphTreeTableViews.clear();
            this.graphTreeTableViews = null;
        }
        
        if(this.transactionViews != null) {
            this.transactionViews.clear();
            this.transactionViews = null;
        }
        
        if(ganttChartViews != null) {
            ganttChartViews.clear();
            ganttChartViews = null;
        }
    }
    
    /**
     * Builds the data panel holding the views of all cells. Without cell
     * location metadata the cells are laid out in rows of at most
     * <tt>colspan</tt> columns.<br>
     */ 
    public JPanel getDataPanel(int colspan) {
        // Every call rebuilds from scratch: cleanup, then fresh maps. Registrations from an
        // earlier panel do not survive a rebuild.
        cleanup();
        tables = new Hashtable();
        charts = new Hashtable();
        forms = new Hashtable();
        texts = new Hashtable();
        treeTables = new Hashtable();
        flowGraphs = new Hashtable();
        randomGraphMap = new Hashtable();
        tableScrolls = new Hashtable();
        
        portalViews = new Hashtable();
        graphTreeTableViews = new Hashtable();
        expandableTreeTables = new Hashtable();
        
        this.transactionViews = new Hashtable();
        this.ganttChartViews = new Hashtable();
        
        // Cleared in place rather than replaced, because the same allCompMap instance is handed to
        // the table providers during the build.
        allCompMap.clear();
        contentCellComponents.clear();
        
        // The InsetPanel supplies a 5-pixel margin on the left and right of the whole grid.
        JPanel dataPanel = new InsetPanel(new java.awt.GridBagLayout(), new java.awt.Insets(0, 5, 0, 5)); // margin
        dataPanel.setBackground(SystemColor.white);
        
        // Without content the caller still gets an empty, white, margined panel, and retPane
        // points at it.
        if(getContentData() == null) {
            
            retPane = dataPanel;
            
            return dataPanel;
        }
        
        // One cell with both coordinates non-negative switches the whole view to metadata
        // placement. Cells without coordinates are then appended on extra rows.
        boolean cellLocationDefined = isCellLocationMetadataDefined();
        Iterator iterI = getCells().iterator();
        
        Vector rowViews = new Vector();
        
        if(cellLocationDefined) {
            
            // Example: cells with gridy 0, 0 and 2 give rowCount = 3. maxGridY starts there, so
            // misplaced cells land on rows 3, 4 and so on.
            int rowCount = getMaxRows();
            int colCount = getMaxColumns();
            
            int maxGridY = rowCount;
            
            while(iterI != null && iterI.hasNext()) {
                ContentCell cell = (ContentCell) iterI.next();
                
                // Cell location metadata
                int gridx = cell.getGridx();
                // A column outside 0..colCount falls back to column 0 instead of being rejected.
                if(gridx < 0 || gridx > colCount)
                    gridx = 0;
                
                int gridy = cell.getGridy();
                // A cell with gridy -1, when rowCount is 3, goes to row 3 at column 0. The next
                // such cell goes to row 4, so cells without a location each get their own trailing
                // row.
                if(gridy < 0 || gridy > rowCount) {
                    gridy = maxGridY;
                    maxGridY++;
                    gridx = 0;
                }
                
                // A gridwidth or gridheight below 1 (for example 0 or -1) is treated as a single
                // cell.
                int gridwidth = 1;
                if(cell.getGridwidth() >= 1)
                    gridwidth = cell.getGridwidth();
                
                int gridheight = 1;
                if(cell.getGridheight() >= 1)
                    gridheight = cell.getGridheight();
                
                java.awt.Insets insets = null;
                {
                    // Setup Insets
                    int top = 0;
                    int left = 0;
                    // Only cells after the first column get a 10-pixel left gap. Every cell gets a
                    // 10-pixel gap below it.
                    if(gridx > 0) {
                        left = 10;
                    }
                    // default
                    int bottom = 10;
                    int right = 0;
                    
                    insets = new Insets(top, left, bottom, right);
                }
                
                // Equal weights let GridBagLayout share any extra space evenly among all cells in
                // both directions.
                double weightx = 1.0d, weighty = 1.0d;
                
                JComponent aCellComponent = createCellView(cell);
                
                GridBagConstraints c = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
                weightx, weighty, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 0, 0);
                
                // Add it into container
                dataPanel.add(aCellComponent, c);
                
                // In this mode each cell component counts as a "row", so fitToView hides other
                // cells one by one.
                rowViews.add(aCellComponent);
                
                contentCellComponents.put(cell.getLabel(), aCellComponent);
            }
        } else {
            // Cell location metadata is not given
            int gridy = 0, gridx = 0;
            
            // Current row panel in the flow layout. It stays null until the first cell forces a
            // row to be created.
            JPanel aPanelRow = null;
            
            // Example with colspan 2 and cell widths 1, 1, 2: the first cell opens a row at x 0,
            // the second fits at x 1 (1 + 1 is not above 2), and the third opens a new row because
            // 2 + 2 > 2.
            while(iterI != null && iterI.hasNext()) {
                ContentCell cell = (ContentCell) iterI.next();
                
                int gridwidth;
                
                JComponent aCellComponent = createCellView(cell);
                
                // A width of 3 with colspan 2 is clamped to 2, and a width of 0 or less becomes 1,
                // so every cell fits into some row.
                gridwidth = cell.getGridwidth();
                
                // Clamp to the available columns
                if(gridwidth > colspan)
                    gridwidth = colspan;
                
                if(gridwidth < 1)
                    gridwidth = 1;
                
                // Skips cells that produced no component, without advancing gridx.
                if(aCellComponent == null)
                    continue;
                
                // A CellsComponent gets a fresh row regardless of the room left in the current
                // row, and gridx restarts at 0 before it is added.
                if(aCellComponent instanceof CellsComponent) {
                    // Add row and it will automatically skip column check
                    aPanelRow = new JPanel(new java.awt.GridBagLayout());
                    rowViews.add(aPanelRow);
                    aPanelRow.setBackground(SystemColor.white);
                    dataPanel.add(aPanelRow, new GridBagConstraints(0, gridy++, 1, 1,
                    1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                    new java.awt.Insets(0, 0, 10, 0), 0, 0));
                    
                    // The column structure ends once a CellsView comes in.
                    gridx = 0;
                } else if(aPanelRow == null || (gridx + gridwidth) > colspan) {
                    // Add row
                    aPanelRow = new JPanel(new java.awt.GridBagLayout());
                    rowViews.add(aPanelRow);
                    aPanelRow.setBackground(SystemColor.white);
                    dataPanel.add(aPanelRow, new GridBagConstraints(0, gridy++, 1, 1,
                    1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                    new java.awt.Insets(0, 0, 10, 0),0 ,0));
                    
                    gridx = 0;
                }
                
                // As in the metadata layout, only cells after the first in a row get a 10-pixel
                // left gap.
                int leftMargin = 0;
                if(gridx > 0) {
                    leftMargin = 10;
                }
                aPanelRow.add(aCellComponent, new GridBagConstraints(gridx, 0, gridwidth, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new java.awt.Insets(0, leftMargin, 0, 0), 0, 0));
                
                // Add cell width to grid x to get next available empty column index
                gridx += gridwidth;
                
                // Recorded under the cell label so other modules can look up the cell's wrapper
                // component.
                contentCellComponents.put(cell.getLabel(), aCellComponent);
            }
        }
        
        retPane = dataPanel;
        
        // Stored only on the path that has content, for use by fitToView and restoreContentView.
        rowViewComponents = rowViews;
        
        return dataPanel;
    }
    
    /**
     * Returns true if any of the cells are defined with the Cell Location metadata.
     */ 
    public boolean isCellLocationMetadataDefined() {
        return isCellLocationMetadataDefined(getCells());
    }
    
    /**
     * Null cells are skipped. A cell counts only when both gridx and gridy are 0 or above, so a
     * cell with gridx 2 and gridy -1 does not switch the view into metadata mode.
     */
    private boolean isCellLocationMetadataDefined(List cells) {
        Iterator cellIter = cells.iterator();
        while(cellIter != null && cellIter.hasNext()) {
            ContentCell cell = (ContentCell) cellIter.next();
            if(cell != null) {
                int gridx = cell.getGridx();
                int gridy = cell.getGridy();
                if(gridx >= 0 && gridy >= 0)
                    return true;
            }
        }
        return false;
    }
    
    /**
     * Returns the maximum rows supported by this ContentViewProvider
     * object.<br>
     * The max row is based on the available max row in cell value of the
     * metadata.<br>
     */ 
    public int getMaxRows() {
        return getMaxRows(getCells());
    }
    
    /**
     * Example: gridy values -1, 0 and 3 give a maximum of 3 and a return of 4. With no
     * non-negative gridy the result is -1 + 1 = 0.
     */
    private int getMaxRows(List cells) {
        int maxRowIndex = -1;
        Iterator cellIter = cells.iterator();
        while(cellIter != null && cellIter.hasNext()) {
            ContentCell cell = (ContentCell) cellIter.next();
            
            if(cell != null) {
                int gridy = cell.getGridy();
                if(gridy >= 0) {
                    if(maxRowIndex < gridy)
                        maxRowIndex = gridy;
                }
            }
        }
        
        return maxRowIndex + 1;
    }
    
    /**
     * Returns the maximum columns supported by this ContentViewProvider
     * object.<br>
     * The max columns is based on the available max column in cell value 
     * of the metadata.<br>
     */ 
    public int getMaxColumns() {
        return getMaxColumns(getCells());
    }
    
    /**
     * Same rule as getMaxRows, applied to gridx: the highest non-negative column plus one, or 0 if
     * none.
     */
    private int getMaxColumns(List cells) {
        int maxColIndex = -1;
        Iterator cellIter = cells.iterator();
        while(cellIter != null && cellIter.hasNext()) {
            ContentCell cell = (ContentCell) cellIter.next();
            
            if(cell != null) {
                int gridx = cell.getGridx();
                if(gridx >= 0) {
                    if(maxColIndex < gridx)
                        maxColIndex = gridx;
                }
            }
        }
        
        return maxColIndex + 1;
    }
    
    public OrderedMap getContentCellComponents() {
        return this.contentCellComponents;
    }
    
    /**
     * Undoes fitToView: first makes every recorded row visible again, then calls restore on every
     * RestorableView found anywhere inside the pane.
     */
    public void restoreContentView() {
        
        if(retPane == null) {
            GuiDebug.debug("Warning: fitToViewWidth() got NULL retPane.");
            return;
        }
        
        for(int i=0;
        rowViewComponents != null && i < rowViewComponents.size();
        i++) {
            JComponent aRowComp = (JComponent) rowViewComponents.get(i);
            aRowComp.setVisible(true);
        }
        
        // Restore every restorable view in the pane
        Vector allRestorable = new Vector();
        // Searches retPane for RestorableView instances and collects them into allRestorable.
        GuiUtil.findAllByType(retPane, RestorableView.class, allRestorable);
        for(int x=0; x<allRestorable.size();x++) {
            RestorableView aRestorable = (RestorableView) allRestorable.get(x);
			aRestorable.restore();        
        }
    }
    
    /**
     * A null source is ignored; otherwise the request goes straight to the view.
     */
    public void restoreDefaultView(RestorableView source) {
        if(source != null)
            source.restore();
    }
    
    /**
     * Fits the given <tt>source</tt> view to the given view size and hides
     * all rows which do not contain it.<br>
     */ 
    public void fitToView(RestorableView source, Dimension viewSize) {
        if(retPane == null) {
            GuiDebug.debug("Warning: fitToViewWidth() got NULL content view pane.");
            return;
        }
        // The instanceof test is true for any non-null source, so a null source leaves every row
        // as it was.
        if(source instanceof RestorableView) {
            for(int i=0;
            rowViewComponents != null && i < rowViewComponents.size();
            i++) {
                JComponent aRowComp = (JComponent) rowViewComponents.get(i);
                // Rows that contain the source stay visible and trigger source.fit. If several
                // rows report it as a descendant, fit is called once for each of them. All other
                // rows are hidden until restoreContentView.
                boolean exists = source.isParent(aRowComp);
                if(exists) {
                    source.fit(viewSize);
                } else {
                    aRowComp.setVisible(false);
                }
            }
        }
    }
    
    /**
     * Builds the view for one cell and records it in the maps. The else-if order decides
     * precedence: a cell carrying both a table and a chart gets only the table view.
     */
    private JComponent createCellView(ContentCell cell) {
        JComponent aCellComponent = null;
        
        if(cell.getTable() != null) {
            ContentTable contentTable = cell.getTable();
            
            // The provider fills these local hashes with the tables and scroll panes it created.
            // They are then merged into the shared maps by title.
            Hashtable tableHash = new Hashtable();
            Hashtable scrollerHash = new Hashtable();
            aCellComponent = new ContentTableViewProvider(cell, contentTable, allCompMap).getTables(cell.getLabel(), cell.getColSpan(), tableHash, scrollerHash, cvComponent);
            
            addToMap(tableHash,this.tables);
            addToTableScrollerMap(scrollerHash);
        } 
        else if(cell.getTransactionTable() != null) {
			ContentTransactionTable contentTable = cell.getTransactionTable();
            
            Hashtable tableHash = new Hashtable();
            Hashtable scrollerHash = new Hashtable();
            
            // Registered under ganttChartViews and, as TRANSACTION_GRAPH_VIEW, in allCompMap. The
            // provider also receives allCompMap directly.
            aCellComponent = new ContentTransactionGanttChartTableViewProvider(cell, contentTable, allCompMap).getTables(cell.getLabel(), cell.getColSpan(), tableHash, scrollerHash, cvComponent);
            
            this.ganttChartViews.put(cell.getLabel(), aCellComponent);
			
			
            ContextObject viewInfo = new ContextObject("TRANSACTION_GRAPH_VIEW", aCellComponent);
            this.allCompMap.put(cell.getLabel(), viewInfo);
        }
        else if(cell.getContentHierarchicalManagedEntityTransactionView() != null) {
            aCellComponent = new ManagedEntityTransactionView(cell,cvComponent);
    		ContextObject viewInfo = new ContextObject("MANAGED_ENTITY_TRANSACTION_CELL", aCellComponent);
			this.allCompMap.put(cell.getLabel(),viewInfo);
    	}
        else if(cell.getRandomGraphView() != null) {
           	ContentRandomGraphView metadata = cell.getRandomGraphView();
            RandomGraphViewer graphComp = new RandomGraphViewer(metadata);
            aCellComponent = graphComp;
            // The random graph viewer goes into allCompMap as is, not wrapped in a ContextObject
            // like the other cell types.
            this.randomGraphMap.put(cell.getLabel(), graphComp);
            this.allCompMap.put(cell.getLabel(), graphComp);
        }
        else if(cell.getPageableTable() != null) {
            ContentPageableTable contentTable = cell.getPageableTable();
            
            Hashtable tableHash = new Hashtable();
            Hashtable scrollerHash = new Hashtable();
            aCellComponent = new ContentPageableTableViewProvider(cell, contentTable, allCompMap).getTables(cell.getLabel(), cell.getColSpan(), tableHash, scrollerHash, cvComponent);
            
            addToMap(tableHash,this.tables);
            addToTableScrollerMap(scrollerHash);
        } 
        else if(cell.getContentMap() != null) {
            ContentMap contentMap = cell.getContentMap();
            
            Hashtable tableHash = new Hashtable();
            Hashtable scrollerHash = new Hashtable();
            // This provider writes straight into the shared tables and tableScrolls maps. The
            // local hashes are not passed to it, so the addToMap calls below copy nothing.
            aCellComponent = new ContentMapViewProvider(cell, contentMap, allCompMap).getTables(cell.getLabel(), this.tables, this.tableScrolls, cvComponent); // Note the table Hash is passed here itself
            addToMap(tableHash, this.tables);
            addToTableScrollerMap(scrollerHash);
        } 
        else if(cell.getChart() != null) {
            ContentChart contentChart = cell.getChart();
            
            ContentChartViewProvider chartProvider = new ContentChartViewProvider(cell, contentChart, cvComponent);
            aCellComponent = chartProvider.getChartView(cell.getLabel(), cell.getColSpan());
            
            // Keyed by the chart component, with the provider as value, so chart actions can reach
            // the provider that built a given chart.
            this.charts.put(aCellComponent,chartProvider);
            
            ContextObject viewInfo = new ContextObject("CHART_CELL", aCellComponent);
            this.allCompMap.put(cell.getLabel(), viewInfo);
        } 
        else if(cell.getText() != null) {
            ContentText contentText = cell.getText();
            
            aCellComponent = new ContentTextViewProvider(cell, contentText, cvComponent).getContentTextComponent(cell.getLabel());
            
            this.texts.put(cell.getLabel(),aCellComponent);
            
            ContextObject viewInfo = new ContextObject("TEXT_CELL", aCellComponent);
            this.allCompMap.put(cell.getLabel(), viewInfo);
        }
        else if(cell.getForm() != null) {
            aCellComponent = new FormContainer(cell, cvComponent);
            this.forms.put(cell.getLabel(),aCellComponent);    
            
            ContextObject viewInfo = new ContextObject("FORM_CELL", aCellComponent);
            this.allCompMap.put(cell.getLabel(), viewInfo);
        } 
        else if(cell.getTreeTable() != null) {
            Hashtable tableHash = new Hashtable();
            Hashtable scrollerHash = new Hashtable();
            
            // Tree tables feed the shared table and scroller maps like plain tables, and are also
            // kept in treeTables under the cell label.
            ContentExpandableTableViewProvider view = new ContentExpandableTableViewProvider(cell, cvComponent, this.allCompMap);
            aCellComponent = view.getTables(cell.getLabel(), cell.getColSpan(), tableHash, scrollerHash, cvComponent);
            
            addToMap(tableHash,this.tables);
            addToTableScrollerMap(scrollerHash);
            
            this.treeTables.put(cell.getLabel(), aCellComponent);
        }
        else if(cell.getExpandableTreeTable() != null) {
            aCellComponent = new ExpandableTreeTableView(cell,cvComponent);
            this.expandableTreeTables.put(cell.getLabel(), aCellComponent);
            
            ContextObject viewInfo = new ContextObject("EXPANDABLE_TREE_TABLE_CELL", aCellComponent);
            this.allCompMap.put(cell.getLabel(), viewInfo);
        }
        
        else if(cell.getFlowGraph() != null) {
            aCellComponent = new FlowGraphView(cell,cvComponent);
            this.flowGraphs.put(cell.getLabel(), aCellComponent);
            
            ContextObject viewInfo = new ContextObject("FLOWGRAPH_CELL", aCellComponent);
            this.allCompMap.put(cell.getLabel(), viewInfo);
        }
        else if(cell.getPortalView() != null) {
            ContentPortalView portalViewData = cell.getPortalView();
            aCellComponent = new PortalView(cell, portalViewData,cvComponent);
            this.portalViews.put(cell.getLabel(), aCellComponent);
                   
            ContextObject viewInfo = new ContextObject("PORTAL_CELL", aCellComponent);
            this.allCompMap.put(cell.getLabel(), viewInfo);
        }
        else if(cell.getGraphTreeTable() != null) {
            aCellComponent = new GraphTreeTableView(cell,cvComponent);
            this.graphTreeTableViews.put(cell.getLabel(), aCellComponent);
            
            ContextObject viewInfo = new ContextObject("GRAPH_TREE_TABLE_CELL", aCellComponent);
            allCompMap.put(cell.getLabel(),viewInfo);
        }
        else if(cell.getComponentView() != null) {
            ContentComponentView compViewData = cell.getComponentView();
            
            Object modelObj = compViewData.getComponentModel();
            // Only a ComponentModel can be displayed. A null model or any other type stops the
            // build with a RuntimeException that names the cause.
            if(modelObj instanceof ComponentModel) {
                
                JPanel top = new InsetPanel(new BorderLayout(0,5), new Insets(0,0,0,0));
                top.setBackground(SystemColor.white);
                
                // The header is built with the same createHeader used elsewhere, so drag support
                // and clickable icons work the same way for component views.
                ContentCellInfo cellInfo = new ContentCellInfo(cvComponent.getContentViewData(), cell, cvComponent);
                Component headerComponent = ContentViewProvider.createHeader(cell.getLabel(), null, cellInfo);
                
                ControlView compViewComp = new ControlView(cvComponent, cell,(ComponentModel)modelObj);
                // Put it inside component view
                JPanel compViewTop = new InsetPanel(new BorderLayout(0,5), new Insets(5,5,5,5));
                compViewTop.setBorder(BorderFactory.createLineBorder(UiConstants.BLUE_BACKGROUND));
                compViewTop.setBackground(SystemColor.white);
                
                // Add control view into component view
                compViewTop.add(compViewComp, BorderLayout.CENTER);
                
                // Add everything onto a single container
                top.add(headerComponent, BorderLayout.NORTH);
                top.add(compViewTop, BorderLayout.CENTER);
                aCellComponent = top;
                
                ContextObject viewInfo = new ContextObject("COMPONENT_VIEW_CELL", aCellComponent);
                this.allCompMap.put(cell.getLabel(), viewInfo);
            } else {
                if(modelObj == null)
                    throw new RuntimeException("Received NULL ComponentModel for display.");
                else
                    throw new RuntimeException("Unknown Component model: " + modelObj.getClass().getName());
            }
        }
        else if(cell.getContentTreeGraph() != null) {
            ContentTreeGraph treeGraphMetadata = cell.getContentTreeGraph();
            TreeGraphDataModel dataModel = treeGraphMetadata.getTreeGraphModel();
            // An expand/collapse data model gets the interactive tree view and the
            // EXP_TREE_GRAPH_CELL tag. Any other model gets the plain TreeGraphView.
            if(dataModel instanceof ExpandCollapseGraphDataModel) {
                aCellComponent = new ExpandCollapseTreeGraphView(this.cvComponent, cell, (ExpandCollapseGraphDataModel)dataModel);
            
                ContextObject viewInfo = new ContextObject("EXP_TREE_GRAPH_CELL", aCellComponent);
                this.allCompMap.put(cell.getLabel(),viewInfo);
            } else {
                aCellComponent = new TreeGraphView(this.cvComponent,cell, dataModel);
    
				ContextObject viewInfo = new ContextObject("TREE_GRAPH_CELL", aCellComponent);
				this.allCompMap.put(cell.getLabel(),viewInfo);
			}
        } else if(cell.getCustomLabel() != null) {
            CustomLabel customLabel = cell.getCustomLabel();
            
            JPanel panel = new JPanel(new BorderLayout(0,5));
            
            JLabel label = new JLabel(customLabel.getText(), SwingConstants.LEADING);
            String align = customLabel.getAlign();
            // "center" and "right" set the matching alignment. Any other value, including null,
            // gives left alignment, because equals is called on the literal.
            if("center".equals(align)) {
                label.setHorizontalAlignment(SwingConstants.CENTER);
            } else if("right".equals(align)) {
                label.setHorizontalAlignment(SwingConstants.RIGHT);
            } else {
                label.setHorizontalAlignment(SwingConstants.LEFT);
            }
            label.setBackground(SystemColor.white);
            panel.add(label);   
            panel.setBackground(SystemColor.white);
            
            aCellComponent = panel;
            
            ContextObject viewInfo = new ContextObject("CUSTOM_LABEL_CELL",aCellComponent);
            this.allCompMap.put(cell.getLabel(),viewInfo);
        } else if(cell.getCustomImage() != null) {
            CustomImage customImage = cell.getCustomImage();
            
            JPanel panel = new JPanel(new BorderLayout(0,5));
            
            ImageIcon icon = new ImageIcon(customImage.getImage());
        
            JLabel image = new JLabel(icon);
                
            String align = customImage.getAlign();
            if("center".equals(align)) {
                image.setHorizontalAlignment(SwingConstants.CENTER);
            } else if("right".equals(align)) {
                image.setHorizontalAlignment(SwingConstants.RIGHT);
            } else {
                image.setHorizontalAlignment(SwingConstants.LEFT);
            }
            
            panel.add(image);   
            panel.setBackground(SystemColor.white);
            
            aCellComponent = panel;
            
            // Image cells share the CUSTOM_LABEL_CELL tag with text label cells.
            ContextObject viewInfo = new ContextObject("CUSTOM_LABEL_CELL",aCellComponent);
            this.allCompMap.put(cell.getLabel(),viewInfo);
        } else if(cell.getSymbol() != null){
			ContentSymbol symbol = cell.getSymbol();
			
			aCellComponent = new SymbolComponent(this.cvComponent,this.contentData,cell, symbol);
            
			ContextObject viewInfo = new ContextObject("SYMBOL_CELL", aCellComponent);
			this.allCompMap.put(cell.getLabel(),viewInfo);
        } else if(cell.getViewEditor() != null) {
    		ContentViewEditor editor = cell.getViewEditor();
    		aCellComponent = getViewEditorComponent(cell, editor);
            
			ContextObject viewInfo = new ContextObject("VIEW_EDITOR_CELL", aCellComponent);
			this.allCompMap.put(cell.getLabel(),viewInfo);
		} else if(cell.getCellsView() != null) {
		    CellsView cellsView = cell.getCellsView();
		    // No map entry is made for the CellsView itself. Its inner cells register themselves
		    // through the recursive createCellView calls.
		    aCellComponent = getCellsViewComponent(cellsView);
		}
        
        
        
        // Give margin
        JPulseCellComponent cellTop = new JPulseCellComponent(new GridBagLayout());
        // A wrapper is returned even when no branch matched, in which case it is an empty white
        // panel. Callers therefore never see null from this method.
        cellTop.setBackground(SystemColor.white);
        
        if(aCellComponent != null) {
            cellTop.add(aCellComponent, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.BOTH, new Insets(0,0,0,0),0,0));
        }
        
        return cellTop;
    }

    /**
     * Marks a component as a horizontal group of cells, which the row layouts check for.
     */
    private class CellsComponent extends InsetPanel {
        public CellsComponent(LayoutManager m, Insets i) {
            super(m,i);
        }
    }
    
    
    /**
     * Appends the views of the cells of the given CellsView horizontally
     * in a single row.<br>
     */ 
    private CellsComponent getCellsViewComponent(CellsView cellsView) {
        
        // A null view or a cell count of 0 or less yields null, which the row layouts skip.
        if(cellsView == null || cellsView.getCellCount() <= 0)
            return null;
        
        CellsComponent rowComp = new CellsComponent(new GridBagLayout(), new Insets(0,0,0,0));
        rowComp.setBackground(SystemColor.white);
        
        int gridx = 0;
        ContentCell[] cells = cellsView.getCells();
        // The left inset grows by 5 for each added column: 0, 5, 10 for three cells. Every cell
        // also gets a 5-pixel top inset.
        int leftInset = 0;
        for(int i=0; cells != null && i<cells.length; i++) {
            ContentCell aCell = cells[i];
            // Recursion: each inner cell goes through the full createCellView path, including map
            // registration and its own margin wrapper.
            JComponent aColCellComp = createCellView(aCell);
            if(aColCellComp != null) {
                // Each cell becomes an additional column
                rowComp.add(aColCellComp, new GridBagConstraints(gridx, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new java.awt.Insets(5, leftInset, 0, 0), 0, 0));
                
                gridx++;
                leftInset += 5;
            }
        }
        
        return rowComp;
    }

    /**
     * Lays out the editor's own cells with the same two placement rules as getDataPanel, then
     * shows them in a fixed-size scroll pane below a title. A null editor yields null.
     */
    private JComponent getViewEditorComponent(ContentCell contentCell, ContentViewEditor editor) {
		
        if(editor == null) 
		    return null;
        
		// Assemble cells of this editor here
		JPanel dataPanel = new InsetPanel(new java.awt.GridBagLayout(), new java.awt.Insets(0,5,0,5));
        dataPanel.setBackground(SystemColor.white);
        
        // Coordinates, row and column limits all come from the editor's cells, independent of the
        // outer view.
        boolean cellLocationDefined = isCellLocationMetadataDefined(editor.getCells());
        Iterator iterI = editor.getCells().iterator();
		
		// Fixed at 1 for the flow layout, so each editor cell without coordinates gets a row of
		// its own, with widths clamped to 1.
		int colspan = 1;
        if(cellLocationDefined) {
            
            int rowCount = getMaxRows(editor.getCells());
            int colCount = getMaxColumns(editor.getCells());
            
            int maxGridY = rowCount;
            
            while(iterI != null && iterI.hasNext()) {
                ContentCell cell = (ContentCell) iterI.next();
                
                // Cell location metadata
                int gridx = cell.getGridx();
                if(gridx < 0 || gridx > colCount)
                    gridx = 0;
                
                int gridy = cell.getGridy();
                if(gridy < 0 || gridy > rowCount) {
                    gridy = maxGridY;
                    maxGridY++;
                    gridx = 0;
                }
                
                int gridwidth = 1;
                if(cell.getGridwidth() >= 1)
                    gridwidth = cell.getGridwidth();
                
                int gridheight = 1;
                if(cell.getGridheight() >= 1)
                    gridheight = cell.getGridheight();
                
                java.awt.Insets insets = null;
                {
                    // Setup Insets
                    int top = 0;
                    int left = 0;
                    if(gridx > 0) {
                        left = 10;
                    }
                    // default
                    int bottom = 10;
                    int right = 0;
                    
                    insets = new Insets(top, left, bottom, right);
                }
                
                double weightx = 1.0d, weighty = 1.0d;
                
                // Editor cells are registered in the per-type maps through createCellView, but
                // they are not added to rowViews or contentCellComponents.
                JComponent aCellComponent = createCellView(cell);
                
                GridBagConstraints c = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
                weightx, weighty, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 0, 0);
                
                // Add it into container
                dataPanel.add(aCellComponent, c);              
            }
        } else {
            // Cell location metadata is not given
            int gridy = 0, gridx = 0;
            
            JPanel aPanelRow = null;
            
            while(iterI != null && iterI.hasNext()) {
                ContentCell cell = (ContentCell) iterI.next();
                
                int gridwidth;
                
                JComponent aCellComponent = createCellView(cell);
                
                gridwidth = cell.getGridwidth();
                
                // Clamp to the available columns
                if(gridwidth > colspan)
                    gridwidth = colspan;
                
                if(gridwidth < 1)
                    gridwidth = 1;
                
                if(aCellComponent == null)
                    continue;
                
                if(aCellComponent instanceof CellsComponent) {
                    // Add row and it will automatically skip column check
                    aPanelRow = new JPanel(new java.awt.GridBagLayout());
                    aPanelRow.setBackground(SystemColor.white);
                    dataPanel.add(aPanelRow, new GridBagConstraints(0, gridy++, 1, 1,
                    1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                    new java.awt.Insets(0, 0, 10, 0), 0, 0));
                    
                    // The column structure ends once a CellsView comes in.
                    gridx = 0;
                } else if(aPanelRow == null || (gridx + gridwidth) > colspan) {
                    // Add row
                    aPanelRow = new JPanel(new java.awt.GridBagLayout());
                    aPanelRow.setBackground(SystemColor.white);
                    dataPanel.add(aPanelRow, new GridBagConstraints(0, gridy++, 1, 1,
                    1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                    new java.awt.Insets(0, 0, 10, 0),0 ,0));
                    
                    gridx = 0;
                }
                
                int leftMargin = 0;
                if(gridx > 0) {
                    leftMargin = 10;
                }
                aPanelRow.add(aCellComponent, new GridBagConstraints(gridx, 0, gridwidth, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new java.awt.Insets(0, leftMargin, 0, 0), 0, 0));
                
                // Add cell width to grid x to get next available empty column index
                gridx += gridwidth;

            }
        }
        
		// The preferred size comes from the editor's width and height, and both scroll bars are
		// always shown, so the editor keeps that size whatever its content.
		JScrollPane scrollPane = new JScrollPane(dataPanel);
		scrollPane.setPreferredSize(new Dimension(editor.getWidth(), editor.getHeight()));
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		
		JPanel titleContainer = new JPanel();
		titleContainer.setBackground(SystemColor.white);
		JLabel title = new JLabel(contentCell.getLabel(),SwingConstants.LEADING);
		title.setFont(GuiUtil.getTitleFont());
		title.setForeground(GuiUtil.getTitleForeground());
		
		titleContainer.add(title);
		
		// Create top panel here
        JPanel top = new JPanel(new java.awt.GridBagLayout());
		top.setBackground(SystemColor.white);
		
		// Fill NONE keeps the title and the scroll pane at their preferred sizes inside the wider
		// cell.
		top.add(title, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, 
			GridBagConstraints.NONE, new Insets(0,0,10,0),0,0));
		
		top.add(scrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, 
			GridBagConstraints.NONE, new Insets(0,0,10,0),0,0));
		return top; 
    }
    
    /**
     * Returns a new Book with no pages appended.
     */
    public Pageable getReportPages() {
        return new Book();
    }
    
    /**
     * Builds a one-row header from left to right: a draggable, truncated left label; optional
     * icons for clickable cells; and a right label that takes the spare width.
     */
    public static Component createHeader(String leftLabel, String rightLabel, ContentCellInfo cellInfo) {
        
        ContentCellDragLabel leftLabelComp = null;
        
        if(leftLabel != null) {
            FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(UiConstants.HEADER_FONT);
            // The label is cut to fit 400 pixels, measured with the header font. The full text is
            // kept in the tooltip and is also passed to the drag label.
            String truncatedLabel = GuiUtil.truncateString(leftLabel, 400, fm, UiConstants.TRUNCATE_LEADING);
            leftLabelComp = new ContentCellDragLabel(cellInfo, truncatedLabel, leftLabel);
            leftLabelComp.setFont(UiConstants.HEADER_FONT);
            leftLabelComp.setToolTipText(leftLabel);
            leftLabelComp.setForeground(UiConstants.HEADER_FOREGROUND);
            leftLabelComp.setBackground(SystemColor.white);
        }
        
        JComponent clickableComp = null;
        // Icons are considered only when cellInfo exists and reports one of the click modes. Which
        // icon appears depends on the cell's data type.
        if(cellInfo != null && (cellInfo.isSingleClickable() || cellInfo.isDoubleClickable())) {
            
            ContentViewElement cellElm = cellInfo.getContentCell().getContentCellData();
            
            ArrayList symbolList = new ArrayList();
            {
                if(cellElm instanceof ContentTable || cellElm instanceof ContentTreeTable) {
                    // A single-clickable table adds no icon; only double-clickable tables and
                    // charts get one.
                    if(cellInfo.isSingleClickable()) {
                    }
                    if(cellInfo.isDoubleClickable()) {
                        JLabel b = new JLabel(ImageList.IMAGE_LIST.ROW_DOUBLE_CLICKABLE);
                        b.setToolTipText("Rows are double clickable");
                        symbolList.add(b);
                    }
                } else if(cellElm instanceof ContentChart) {
                    if(cellInfo.isDoubleClickable()) {
                        JLabel b = new JLabel(ImageList.IMAGE_LIST.CHART_DOUBLE_CLICKABLE);
                        b.setToolTipText("Legend and series items are double clickable");
                        symbolList.add(b);
                    }
                }
            }
            
            // Icons sit left to right with a 5-pixel gap after each and no extra horizontal
            // weight.
            if(symbolList.size() > 0) {
                JPanel p = new JPanel(new java.awt.GridBagLayout());
                p.setBackground(SystemColor.white);
                for(int i=0; i<symbolList.size(); i++) {
                    java.awt.Component c = (java.awt.Component) symbolList.get(i);
                    
                    p.add(c,new java.awt.GridBagConstraints(i, 0, 1, 1,
                    0.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 5),0,0));
                }
                
                clickableComp = p;
            }
        }
        
        JLabel rightLabelComp = null;
        // A null right label becomes an empty string, so a right-hand label component is always
        // created.
        if(rightLabel == null)
            rightLabel = "";
        if(rightLabel != null) {
            rightLabelComp = new JLabel(rightLabel, JLabel.RIGHT);
            rightLabelComp.setToolTipText(rightLabel);
            rightLabelComp.setBackground(SystemColor.white);
        }
        
        JPanel top = new JPanel(new java.awt.GridBagLayout());
        top.setBackground(SystemColor.white);
        
        // gridx advances only for parts that exist, so an absent left label or icon panel leaves
        // no empty column.
        int gridx = 0;
        if(leftLabelComp != null) {
            top.add(leftLabelComp, new java.awt.GridBagConstraints(gridx++, 0, 1, 1,
            0.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 10),0,0));
        }
        
        if(clickableComp != null) {
            top.add(clickableComp,new java.awt.GridBagConstraints(gridx++, 0, 1, 1,
            0.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0),0,0));
        }
        
        if(rightLabelComp != null) {
            // The only part with weightx 1.0 and NORTHEAST anchoring, so it absorbs the extra
            // width and stays at the right edge.
            top.add(rightLabelComp,new java.awt.GridBagConstraints(gridx, 0, 1, 1,
            1.0, 1.0, GridBagConstraints.NORTHEAST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0),0,0));
        }
        return top;
    }
    
    /**
     * Makes an image button look and act like a plain icon: white background, no focus, not
     * selected. A null button is ignored.
     */
    private void setNonButtonProperties(JPulseImageButton button) {
        if(button == null)
            return;
        
        button.setBackground(SystemColor.white);
        button.setRequestFocusEnabled(false);
        button.setSelected(false);
        button.setFocusable(false);
        button.setFocusBackground(SystemColor.white);
        button.setFocusEnabled(false);
    }
    
    /**
     * Copies each title-to-table entry into the target. A title that already exists in the target
     * is overwritten by the newer table.
     */
    private void addToMap(Hashtable tableHash, Hashtable target) {
        if(tableHash == null)
            return;
        
        Iterator tableTitles = tableHash.keySet().iterator();
        while(tableTitles != null && tableTitles.hasNext()) {
            String tableTitle = (String) tableTitles.next();
            JTable table = (JTable) tableHash.get(tableTitle);
            target.put(tableTitle, table);
        }
    }
    
    /**
     * Merges scroll panes into tableScrolls by title. Like addToMap, a newer entry with the same
     * title replaces the older one.
     */
    private void addToTableScrollerMap(Hashtable tableScrollersHash) {
        if(tableScrollersHash == null)
            return;
        
        Iterator tableTitles = tableScrollersHash.keySet().iterator();
        while(tableTitles != null && tableTitles.hasNext()) {
            String tableTitle = (String) tableTitles.next();
            JScrollPane tableScroll = (JScrollPane) tableScrollersHash.get(tableTitle);
            tableScrolls.put(tableTitle,tableScroll);
        }
    }
    
    /**
     * Assigns chart identifiers to the first MAX_CELLS cells. Each position uses its own 1-based
     * index, and non-chart cells still use up a number.
     */
    private void debug() {
        Iterator iter = getCells().iterator();
        
        for(int i = 1; i <= MAX_CELLS; i++) {
            
            String renderingID = "Chart" + i;
            String contentID = "Content" + renderingID;
            
            // Example: for cells chart, text, chart, the first gets rendering ID "Chart1" and
            // chart id "1", the text cell is skipped, and the third gets "Chart3" and "3".
            if(iter.hasNext()) {
                ContentCell cell = (ContentCell) iter.next();
                ContentChart contentChart = cell.getChart();
                if(contentChart != null) {
                    ChartMetadataSet dataset = contentChart.getChartDataset();
                    dataset.setRenderingID(renderingID);
                    contentChart.setId(String.valueOf(i));
                    debugChartDataset(dataset);
                } else
                    continue;
            }
        }
    }
    
    /**
     * Walks the dataset's categories, start and end values, series names and values. Every outer
     * and inner array is checked for null first, so a partly filled dataset does not cause a
     * NullPointerException.
     */
    private void debugChartDataset(ChartMetadataSet dataset) {
        String[] categories = dataset.getCategories();
        for(int i = 0; categories != null && i < categories.length; i++) {
        }
        
        Integer[][] startValues = dataset.getStartValues();
        for(int i = 0; startValues != null && i < startValues.length; i++) {
            for(int j = 0; startValues[i] != null && j < startValues[i].length; j++) {
            }
        }
        
        Integer[][] endValues = dataset.getEndValues();
        for(int i = 0; endValues != null && i < endValues.length; i++) {
            for(int j = 0; endValues[i] != null && j < endValues[i].length; j++) {
            }
        }
        
        String[] seriesNames = dataset.getSeriesNames();
        for(int i = 0; seriesNames != null && i < seriesNames.length; i++) {
        }
        
        double[][] values = dataset.getValues();
        for(int i = 0; values != null && i < values.length; i++) {
            for(int j = 0; values[i] != null && j < values[i].length; j++) {
            }
        }
    }
}
