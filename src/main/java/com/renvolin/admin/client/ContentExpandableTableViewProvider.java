/*
 * Shows a tree table's rows in a sortable Swing JTable whose rows switch between a one-line form
 * and a taller expanded form built from process data, with a header and a plus/minus button bar
 * above the table. getTables loads column metadata and rows from the tree table, sizes the column
 * arrays, builds the table through getDefaultTable and lays out the view in resetView; the create
 * methods build the column names, rows, model and JTable. Each RowData carries an expanded flag,
 * and sorting, expand-all, collapse-all and expandAndSelect set JTable row heights from that flag
 * and then recompute the scroll height. Clicks on cells build a selection and query context and
 * run the tree table's single- or double-click operation, and the table can also be exported as
 * comma-separated text.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.ContentCell;
import com.renvolin.admin.ContentTable;
import com.renvolin.admin.ContentTreeTable;
import com.renvolin.admin.ContentTreeTableColumnCellMetadata;
import com.renvolin.admin.ContentTreeTableColumnMetadata;
import com.renvolin.admin.ContentTreeTableGraphicCellMetadata;
import com.renvolin.admin.Operation;
import com.renvolin.admin.OrderedMap;
import com.renvolin.admin.SelectionContextCellObject;
import com.renvolin.admin.TreeTableGraphicCellData;
import com.renvolin.admin.UiConstants;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.customview.ContentCellInfo;
import com.renvolin.admin.model.CellElementData;
import com.renvolin.admin.model.ProcessData;
import com.renvolin.admin.model.RowData;
import com.renvolin.admin.renderers.ProcessCellRendererComponent;
import com.renvolin.admin.renderers.ProcessDataCellRenderer;
import com.renvolin.admin.resource.ImageList;
import com.renvolin.admin.swing.BlueButtonPanel;
import com.renvolin.admin.swing.BluePanel;
import com.renvolin.admin.swing.JPulseButtonWidget;
import com.renvolin.util.PropertyMapPredicate;
import com.activetree.common.swing.AtImageCellWidget;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
    This ContentExpandableTableViewProvider is a specific implementation of the ContentTableViewProvider class to introduce view
    which displays the process status data.
    This ContentExpandableTableViewProvider class provides the implementation for Metadata defined ContentTableWidget. The table data definition
    is specified using ContentTreeTable. The Metadata table definition includes information like table structure, process status data information
    and relationship with other cell elements. 
 */
public class ContentExpandableTableViewProvider extends ContentTableViewProvider implements ActionListener, JPulsePopup
{
    //--------------------------
    // STATIC DATA
    //----------------------------
    private static final ProcessCellRendererComponent expandedCellRenderer = new ProcessCellRendererComponent();
    
    //----------------------------
    // INSTANCE DATA
    //----------------------------
    protected ContentTreeTable contentTreeTable;

    /**
     * Column metadata list taken from the tree table in getTables; getColumnPercentWidths copies
     * each entry's width, label and metadata into colWidths, colLabels and colDefs at the same
     * index.
     */
    protected List colInfo;

    /**
     * Column header labels; entries stay null until getColumnPercentWidths fills them, and
     * createTableColumnNames copies them in order.
     */
    protected String[] colLabels;

    /**
     * Raw width numbers parsed from the column metadata, 0 where the metadata gives none;
     * getColumnWidthInPercent turns them into percentages.
     */
    protected int[] colWidths;

    /**
     * Column metadata by index, read by createTableRows to build a ProcessData for each cell that
     * carries a values list.
     */
    protected ContentTreeTableColumnMetadata[] colDefs;

    /**
     * Rows of the tree table, each a List of TreeTableGraphicCellData with one entry per column;
     * its size is the row count given to the header summary.
     */
    protected List rowData;
    
	/**
	 * Stores the cell, content view and component map, and takes the click operations from the
	 * tree table's operation list, so doSingleClick and doDoubleClick have operations to run.
	 */
	public ContentExpandableTableViewProvider( ContentCell cell, GuiContentView cvComponent, OrderedMap allCompMap)
	{
		this.allCompMap = allCompMap;
        this.cell = cell;
        this.cvComponent = cvComponent;

        this.contentTreeTable = cell.getTreeTable();

        List opList = this.contentTreeTable.getOperationList();
        setClickOperation( opList);
	}

    /**
     * Outer panel returned by getTables; resetView empties and refills it each time it runs.
     */
    protected InsetPanel view = new InsetPanel();

    /**
     * Holds the header above the button bar and table; the 5-pixel vertical gap separates the
     * header from the rest.
     */
    protected JPanel top = new JPanel(new BorderLayout(0,5));
    /**
     * Component returned by getDefaultTable, placed at the bottom of the table panel in resetView.
     */
    protected Container tableContainer;

    /**
     * Builds the table for this cell and returns the panel holding it.
     * 
     * @param cellName name of the cell the table is built for
     * @param tableHash map keeping references to the created tables
     * @param scrollerHash map keeping references to the created scroll panes
     * @return the panel containing the header, the expand/collapse buttons and the table
     */
    public JPanel getTables(String cellName, int colSpan, Hashtable tableHash, Hashtable scrollerHash, GuiContentView cvComponent)
    {
        // The three arrays are sized from colInfo here, and getColumnPercentWidths,
        // createTableColumnNames and createTableRows index into them, so none of those can work on
        // a new tree table before this point; resetView comes last because it places
        // tableContainer and reads rowData and colLabels.
        resetMaps();
        this.colInfo = this.contentTreeTable.getDataColumnMetadata();
        // getColumns supplies the row lists here, not column metadata; each entry is one row.
        this.rowData = this.contentTreeTable.getColumns();
        colLabels = new String[ colInfo.size()];
        colWidths = new int[ colInfo.size()];
        colDefs = new ContentTreeTableColumnMetadata[ colInfo.size()];

        this.tableContainer = getDefaultTable( cellName, tableHash, scrollerHash);
        resetView();
        
        return view;
    }
    
    /**
     * Casts the current table's model; valid only once table exists, and createTableModel builds
     * an ExpandableTableModel.
     */
    public ExpandableTableModel getTableModel()
    {
        return (ExpandableTableModel)table.getModel();
    }
    public void resetView()
    {
        // Rebuilds the whole view from scratch, so it can run again without leaving an old header
        // or button bar behind.
        view.removeAll();
        top.removeAll();
        
        view.setInsets( new Insets( 0,0,0,0));
        view.setLayout( new BorderLayout(0,0));
        
        view.setBackground( SystemColor.white);
        top.setBackground( SystemColor.white);
        
        view.add( top, BorderLayout.CENTER);
        
        top.removeAll();
        top.validate();

        // The row count comes from rowData, so the summary reflects the tree table's rows rather
        // than the model's current row count.
        String tableInfo = getTableInfo( rowData.size(), colLabels.length, true);
    	ContentCellInfo cellInfo = new ContentCellInfo( this.cvComponent.getContentViewData(), this.cell, this.cvComponent);
        java.awt.Component header = ContentViewProvider.createHeader( cell.getLabel(), tableInfo, cellInfo);
        // A tree table without rows makes no table, so its header is not registered.
        if( table != null)
            headerCompMap.put(table, header);

        top.add(header, BorderLayout.NORTH);
        
        // The plus and minus buttons send "expand" and "collapse" to actionPerformed, which
        // expands or collapses every row.
        BlueButtonPanel buttonPanel = new BlueButtonPanel(23);
        buttonPanel.setLayout( new FlowLayout( FlowLayout.CENTER,13, 0));
        
        AtImageCellWidget plusButton = new JPulseButtonWidget( ImageList.IMAGE_LIST.PLUS_UP);
        AtImageCellWidget minusButton = new JPulseButtonWidget( ImageList.IMAGE_LIST.MINUS_UP);
                
        buttonPanel.add( plusButton);
        buttonPanel.add( minusButton);
        
        plusButton.setActionCommand( "expand");
        plusButton.addActionListener( this);

        minusButton.setActionCommand( "collapse");
        minusButton.addActionListener( this);
        
        // Kept in a field so getButtonPane can return it; in tablePanel it sits above the table
        // container.
        this.buttonPane = new BluePanel(26);
        this.buttonPane.setBackgroundImage( ImageList.IMAGE_LIST.PANEL_BG);
        this.buttonPane.setLayout( new FlowLayout( FlowLayout.CENTER,0,0));
        this.buttonPane.add( buttonPanel);
        
        JPanel tablePanel = new JPanel(new BorderLayout( 0,0));

        tablePanel.add( this.buttonPane, BorderLayout.CENTER);
        tablePanel.add( tableContainer, BorderLayout.SOUTH);
        
        top.add(tablePanel, BorderLayout.CENTER);
        top.validate();
    }

    public BluePanel getButtonPane()
    {
        return this.buttonPane;
    }

    //----------------------------
    // INSTANCE DATA
    //----------------------------
    protected BluePanel buttonPane;

	/**
	 * Returns null; resetView builds the header itself through ContentViewProvider.createHeader.
	 */
	protected Component createHeaderComponent(String cellName, GuiContentView cvComponent,int nRows,int nCols)
	{
		return null;
	}

    protected String getTableInfo( int rowCount, int colCount, int start, int total, boolean isDefaultDisplay)
    {
        String tableInfo ="";
        // The summary appears only for the default display with at least two rows: rowCount 5
        // formats DEFAULT_TABLE_SUMMARY_FORMAT with 5, while rowCount 1 or 0 gives an empty
        // string. The other parameters do not affect the result.
        if( isDefaultDisplay && rowCount > 1)
        {
            Object[] args = {new Integer(rowCount)};
            tableInfo = MessageFormat.format(DEFAULT_TABLE_SUMMARY_FORMAT, args);            
        }
        return tableInfo;
    }
    /**
     * Handles sorting when a table header is clicked.
     * @param aTable A sortable table
     * @param e Mouse event indicating the required sort on particular column.
     */
    protected void handleSort(javax.swing.JTable aTable, java.awt.event.MouseEvent e)
    {
        // The busy flag is set before the sort and cleared after the heights are updated.
        ReferenceHolder.getInstance().setBusy( aTable,true);
        SessionTimeoutManager.getInstance().userActionPerformed();
        
        // The clicked screen column is turned into a data column index through the model before
        // sorting, since the screen order can differ from the model order.
        int visualColIdx = aTable.columnAtPoint(e.getPoint());
        
        SortableTableModel tableModel = (SortableTableModel)aTable.getModel();
        int convertedColIdx = tableModel.getConvertedDataColumnIndex( visualColIdx);
        // Each header click flips the order before sorting, so repeated clicks on one column
        // alternate the direction.
        tableModel.toggleSortOrder();
        
        tableModel.sort( convertedColIdx);

        // JTable keeps per-row heights by row index, so after the sort the expanded height is set
        // again at the indexes where rows still flagged expanded now sit; any index past the last
        // row is skipped.
        int[] lastExpandedRowIndexes = getExpandedRowIndexes();
        
        for( int i = 0; i < lastExpandedRowIndexes.length; ++i)
        {
            int rowIndex = lastExpandedRowIndexes[ i];
            if( tableModel.getRowCount() - 1 >= rowIndex)
            {
                RowData aRowData = (RowData)tableModel.getRowAt( rowIndex);
                
                aRowData.setExpanded( true);
                aTable.setRowHeight( rowIndex, expandedCellRenderer.getCellHeight());
            }
        }

        // The preferred height is recomputed after the row heights change, so the scroll pane
        // follows the new total.
        setPreferredTableHeight(aTable);
        aTable.getTableHeader().repaint();
        ReferenceHolder.getInstance().setBusy( aTable,false);
    }

    public JScrollPane getTableScrollPane()
    {
        // Finds the scroll pane enclosing this table by walking its parents through GuiUtil.
        return (JScrollPane)GuiUtil.getParentForComponent(this.table, JScrollPane.class);
    }
    /**
     * Restores a saved view state: sort order and column are set and the rows sorted first, then
     * the listed rows are expanded, so the indexes must refer to positions after that sort, as
     * returned by getExpandedRowIndexes with getSortedColumn and getSortOrder. Indexes at or
     * beyond the row count are skipped.
     */
    public void expandAndSelect( int[] expandedRowIndexes, int selectedRow, int selectedColumn, int sortColumn, boolean sortOrder)
    {
        JTable aTable = table;
        ExpandableTableModel tableModel = (ExpandableTableModel)table.getModel();
        tableModel.setSortOrder( sortOrder);
        tableModel.setSortedColumn( sortColumn);
        tableModel.sort( sortColumn);
        
        for( int i = 0; i < expandedRowIndexes.length; ++i)
        {
            int rowIndex = expandedRowIndexes[ i];
            if( tableModel.getRowCount() - 1 >= rowIndex)
            {
                RowData aRowData = (RowData)tableModel.getRowAt( rowIndex);
                
                aRowData.setExpanded( true);
                aTable.setRowHeight( rowIndex, expandedCellRenderer.getCellHeight());
            }
        }

        setPreferredTableHeight(aTable);

        // Selection is restored after the heights are set, and the revalidation below makes the
        // content view lay out the new sizes.
        handleCellSelection( aTable, selectedRow, selectedColumn);
        
        aTable.invalidate();
        aTable.validate();
        this.cvComponent.invalidate();
        this.cvComponent.validate();
        this.cvComponent.updateUI();

   }
    
    /**
     * Moves the lead selection to row only when both row and col are below the current counts; in
     * a 10-row, 3-column table, row 10 or col 3 leaves the selection unchanged. The column is
     * checked but only the row selection model is changed.
     */
    public void handleCellSelection(JTable aTable, int row, int col)
    {
        int currRowCount = aTable.getRowCount();
        int currColCount = aTable.getColumnCount();
        
        if( row < currRowCount && col < currColCount)
        {
            ListSelectionModel selModel = aTable.getSelectionModel();
            selModel.setLeadSelectionIndex( row);
        }
    }

    /**
     * Collects in ascending order the row indexes whose RowData is flagged expanded; an empty
     * table gives an empty array.
     */
    public int[] getExpandedRowIndexes()
    {
        ExpandableTableModel tableModel = (ExpandableTableModel)table.getModel();

        Vector expandedRows = new Vector();
        int rowCount = tableModel.getRowCount();
        for( int i = 0; i < rowCount; ++i)
        {
            RowData aRowData = (RowData)tableModel.getRowAt( i);
            
            if( aRowData.isExpanded())
                expandedRows.add( new Integer( i));
        }

        int[] expandedRowIndexes = new int[ expandedRows.size()];
        for( int i = 0; i < expandedRows.size(); ++i)
        {
            Integer aRowIdx = (Integer)expandedRows.get( i);
            expandedRowIndexes[ i] = aRowIdx.intValue();
        }
        
        return expandedRowIndexes;
    }
    /**
     * With getSortOrder, getSelectedRow, getSelectedColumn and getExpandedRowIndexes this reads
     * the state that expandAndSelect takes back.
     */
    public int getSortedColumn()
    {
        ExpandableTableModel tableModel = (ExpandableTableModel)table.getModel();
        return tableModel.getSortColumn();
    }
    public boolean getSortOrder()
    {
        ExpandableTableModel tableModel = (ExpandableTableModel)table.getModel();
        return tableModel.getSortOrder();
    }
    /**
     * Returns -1 when nothing is selected, as JTable does.
     */
    public int getSelectedRow()
    {
        return table.getSelectedRow();
    }
    public int getSelectedColumn()
    {
        return table.getSelectedColumn();
    }

    private void setPreferredTableHeight( JTable aTable)
    {
        // The height is the header height plus twice the row margin, then for each row the
        // ProcessData renderer's cell height when any cell of the row's data is a ProcessData,
        // otherwise the table's default row height. For example, header 20, margin 1, default row
        // 16 and renderer height 60 with three rows, one holding ProcessData, gives 20 + 2 + 60 +
        // 16 + 16 = 114.
        SortableTableModel tableModel = (SortableTableModel)aTable.getModel();

        int headerHeight = aTable.getTableHeader().getHeight();
        int h2 = aTable.getTableHeader().getHeaderRect( 0).height;
        
        int rowHeight = aTable.getRowHeight();
        int rowMargin = aTable.getRowMargin();
        
        int height = headerHeight + ( 2 * rowMargin);
        ProcessDataCellRenderer processCellRenderer = new ProcessDataCellRenderer(); 

        for( int i = 0; i < tableModel.getRowCount(); ++i)
        {
            RowData aRow = (RowData)tableModel.getRowAt( i);
            Vector rowData = aRow.getRowData();

            Object firstElm = null;
            // The row's expanded flag is not consulted here; only whether a ProcessData appears in
            // the row data decides which height the row adds.
            for (int col = 0; col < rowData.size(); col++)
            {
                if( rowData.get( col) instanceof ProcessData)
                {
                    firstElm = rowData.get(col);
                    break;
                }
            }
            if(firstElm instanceof ProcessData)
            {
                int processDatacellHeight = processCellRenderer.getCellHeight();
                height = height + processDatacellHeight;
            }
            else
            {
                height = height + rowHeight;
            }
        }
        
        // Only the height changes; the current preferred widths of the viewport and the scroll
        // pane are kept.
        Dimension currTableSize = aTable.getPreferredScrollableViewportSize();
        Dimension prefViewPortSize = new Dimension( currTableSize.width, height);
        aTable.setPreferredScrollableViewportSize( prefViewPortSize);
        JScrollPane tableScroller = (JScrollPane)GuiUtil.getParentForComponent(aTable, JScrollPane.class);
        // A table not yet inside a scroll pane gets only its viewport size updated.
        if( tableScroller != null)
        {
            int scrollWidth = tableScroller.getPreferredSize().width;
            tableScroller.setPreferredSize( new Dimension( scrollWidth, height));
            tableScroller.validate();
            tableScroller.invalidate();
        }
    }

    /**
     * Despite its name this returns raw widths, not percentages: each column's width string is
     * parsed as an int, 0 when absent, and its label and metadata are stored at the same index.
     * The returned array is the colWidths field itself, and a width string that is not an integer
     * makes Integer.parseInt throw NumberFormatException.
     */
    public int[] getColumnPercentWidths()
    {
        for( int col = 0; ( colInfo != null) && ( col < colInfo.size()); ++col)
        {
            ContentTreeTableColumnMetadata colMetadata = (ContentTreeTableColumnMetadata)colInfo.get( col);
            String colWidthStr = colMetadata.getWidth();
            
            this.colWidths[ col] = 0;
            if( colWidthStr != null)
                this.colWidths[ col] = Integer.parseInt( colWidthStr);

            this.colLabels[ col] = colMetadata.getLabel();
            this.colDefs[ col] = colMetadata;
        }
        
        return this.colWidths;
    }

	protected Vector createTableColumnNames()
    {
        // Names come from colLabels, so they are null until getColumnPercentWidths has filled the
        // labels.
        Vector cols = new Vector();

        for( int i = 0; i < colLabels.length; ++i)
        {
            cols.add( colLabels[ i]);
        }
        
        return cols;
    }

    protected Vector createTableRows()
    {
        // Builds one RowData per tree table row from four parallel vectors: normal cells (icon or
        // text), expanded cells (text or ProcessData), tooltips, and the raw cell text kept as row
        // metadata.
        Vector allRows = new Vector();
    
        for( int row = 0; ( rowData != null) && ( row < rowData.size()); ++row)
        {
            Vector normalRowCells = new Vector();
            Vector expandedRowCells = new Vector();
            Vector toolTips = new Vector();
            Vector rowMetadata = new Vector();
            
            List aRowData = (List)rowData.get( row);
            
            for( int col = 0; col < aRowData.size(); ++col)
            {
                TreeTableGraphicCellData aColData = (TreeTableGraphicCellData)aRowData.get( col);
                toolTips.add( aColData.getToolTip());
                
                String normalCellValue = aColData.getValue();
                // The raw text is kept even when the normal cell shows an icon, so
                // doMouseOperation can put that text into the selection context in place of the
                // icon.
                rowMetadata.add( normalCellValue);

                // A cell with a values list becomes a ProcessData built against colDefs[col], so
                // colDefs must already be filled for that column.
                if( aColData.getValues() == null)
                {
                    expandedRowCells.add( normalCellValue);
                }
                else
                {
                    ProcessData cellData = createCellData( aColData, colDefs[ col]);
                    expandedRowCells.add( cellData);
                }
                
                // getValue must not return null here, since indexOf is called on the result.
                if( normalCellValue.indexOf("<img") >= 0)
                {
                    String pattern = new String("images/");
                    int idx = normalCellValue.indexOf(pattern);
                    // Without "images/", extraction starts at the first character: "<img
                    // src='red.png'>" looks up "<img src='red.gif", which yields an icon only if
                    // the image list has that name.
                    if( idx < 0)
                        idx = 0;
                    else
                        idx += pattern.length();
                    
                    int idx2 = normalCellValue.lastIndexOf(".gif");
                    if( idx2 < 0)
                        idx2 = normalCellValue.lastIndexOf(".jpg");
                    if( idx2 < 0)
                        idx2 = normalCellValue.lastIndexOf(".jpeg");
                    if( idx2 < 0)
                        idx2 = normalCellValue.lastIndexOf(".png");
                    
                    // This takes the text between "images/" and the last image extension. For
                    // example, "<img src='images/red.png'>" gives "red", which then becomes
                    // "red.gif". Whatever the original extension, the icon is always looked up as
                    // a .gif.
                    // When no extension or no icon matches, the normal cell keeps the raw HTML text.
                    ImageIcon icon = idx2 < 0 ? null : ImageList.IMAGE_LIST.getIcon( normalCellValue.substring(idx, idx2) + ".gif");
                    if( icon != null)
                        normalRowCells.add( icon);
                    else
                        normalRowCells.add( normalCellValue);
                }
                else
                {
                    normalRowCells.add( normalCellValue);
                }
            }

            // The false flag makes every new row start collapsed.
            RowData specialRowData = new RowData( normalRowCells, expandedRowCells, toolTips, false, rowMetadata);
            allRows.add( specialRowData);
        }
        
        return allRows;
    }
    public Dimension getOriginalPreferredSize(JTable aTable)
    {
        // Collapses every row before returning, so calling this changes the display; the size
        // returned is the one stored in orgPrefSizeMap for this provider's table.
        collapseAllRows();
        return (Dimension)orgPrefSizeMap.get( table);
    }

    protected JTable createTable(TableModel model)
    {
        JTable aTable = new JTable( model);
        
        // The table font takes the face of UiConstants.HEADER_FONT with the default table font's
        // style and size.
        Font f = aTable.getFont();
        Font derivedFont = UiConstants.HEADER_FONT.deriveFont( f.getStyle(), f.getSize());
        aTable.setFont( derivedFont);
        
        aTable.setShowHorizontalLines( true);
        aTable.setShowVerticalLines( false);

        // Single cell selection matches the cell selection type returned by
        // getMetadataTableSelectionType.
        aTable.setCellSelectionEnabled( true);
        aTable.getSelectionModel().setSelectionMode( javax.swing.ListSelectionModel.SINGLE_SELECTION);
        
        return aTable;
    }
    
    protected SortableTableModel createTableModel(Vector columns, Vector rows, boolean sortable)
    {
        // Rows come before columns in the ExpandableTableModel constructor, the reverse of this
        // method's parameter order.
        return new ExpandableTableModel(rows, columns, sortable);
    }
     
	 protected Component createFooterComponent(String cellName, GuiContentView cvComponent, int nRows, int nCols)
	{
		return null;
	}
  
    protected ProcessData createCellData(TreeTableGraphicCellData aColData, ContentTreeTableColumnMetadata colDef)
    {
        // Each value in the cell's values list is paired with the graphic cell metadata at the
        // same index for its label and type; more values than metadata entries makes get throw
        // IndexOutOfBoundsException.
        ContentTreeTableColumnCellMetadata cellInfo = colDef.getColumnCellMetadata();
        List cellMetaElms = cellInfo.getGraphicCellMetadata();

        int cellState = aColData.getStatus();
        ProcessData aCellData = new ProcessData( cellState);
         
        List cellDataElms = aColData.getValues();
        
        for( int elm = 0; elm < cellDataElms.size(); ++elm)
        {
            String anElmValue = (String)cellDataElms.get( elm);
            ContentTreeTableGraphicCellMetadata cellElmInfo = (ContentTreeTableGraphicCellMetadata)cellMetaElms.get( elm);
            
            CellElementData cellElm = new CellElementData( cellElmInfo.getLabel(), cellElmInfo.getType(), anElmValue, aCellData);
            aCellData.addCellElement( cellElm);
            // The title is the column cell label, set on each pass with the same value; with an
            // empty values list it is never set and the ProcessData holds only its status.
            aCellData.setTitle( cellInfo.getLabel());
        }
        
        return aCellData;
    }
    
    /** 
     * Computes and returns the maximum width required for each column in the table to display 
     * both the column header and all the cell values in that column including any padding 
     * required and returns in pixels.
     * @return an array containing the maximum width for each column in pixels
     */
    public static int[] getTableColumnMaxWidths( javax.swing.JTable table)
    {
        // The array is sized by table.getColumnCount and filled from the column model, one entry
        // per column.
        int maxColWidth[] = new int[ table.getColumnCount()];

        TableColumnModel columnModel = table.getColumnModel();
        int colCount = columnModel.getColumnCount();
        
        for( int i=0; i < colCount; ++i)
        {
            maxColWidth[ i] = ContentExpandableTableViewProvider.getMaxColumnWidth( table, i);
        }

        return maxColWidth;
    }
    public static int getMaxTableWidth( javax.swing.JTable aTable)
    {
        int[] maxColWidths = ContentExpandableTableViewProvider.getTableColumnMaxWidths( aTable);
        
        // Sum of every column's maximum width; a table without columns gives 0.
        int maxTableWidth = 0;
        for( int i = 0; i < maxColWidths.length; ++i)
        {
            maxTableWidth += maxColWidths[ i];
        }
        
        return maxTableWidth;
    }
    /**
     * Computes and returns the maximum width required for the column in the table to display 
     * both the column header and all the cell values in that column including any padding 
     * required and returns in pixels.
     * @return the maximum width of the column in pixels
     */
    public static int getMaxColumnWidth(JTable table, int col)
    {
        // Starts from the header text width plus the sort icon width and 6 pixels, raises it to
        // the widest non-null cell (an Icon counts by its icon width, anything else by its text
        // width), then adds 10. For example, a 40-pixel header with an 8-pixel icon starts at 54;
        // a widest cell of 70 raises it to 70, and the result is 80.
        int maxWidth = -1;
        FontMetrics fm = table.getFontMetrics( table.getFont());
        
        Icon sortIcon = ImageList.IMAGE_LIST.ASCENDING_SORT_ICON;
        
        TableColumnModel columnModel = table.getColumnModel();
        TableColumn column = columnModel.getColumn(col);
        
        Object headerValue = column.getHeaderValue();
        int headerWidth = fm.stringWidth( headerValue.toString());
        
        maxWidth = headerWidth + sortIcon.getIconWidth() + 6;
        
        TableModel model = table.getModel();
        int rowCount = model.getRowCount();
        
        for (int row = 0; row < rowCount; ++row)
        {
            Object cellValue = model.getValueAt( row, col);
            if( cellValue != null)
            {
                int cellWidth = 0;
                if( cellValue instanceof Icon)
                    cellWidth = ((Icon)cellValue).getIconWidth();
                else
                    cellWidth = fm.stringWidth( cellValue.toString());
                
                if( maxWidth < cellWidth)
                {
                    maxWidth = cellWidth;
                }
            }
        }

        return maxWidth + 10; //padding
    }
    public int[] getColumnWidthInPercent()
    {
        // Percentages are taken against the sum of colWidths, so they depend on
        // getColumnPercentWidths having filled that array.
        int[] percentWidths = new int[ this.colWidths.length];
        int totalWidth = 0;
        for( int i = 0; i < this.colWidths.length; ++i)
        {
            totalWidth += this.colWidths[ i];
        }

        for( int i = 0; i < this.colWidths.length; ++i)
        {
            int aWidth = this.colWidths[ i];
            
            // Integer division truncates, so the percentages can add up to less than 100. For
            // example, widths 1 and 2 give 33 and 66. When all widths are zero, every percentage
            // is 0.
            int percentWidth = (totalWidth == 0) ? 0 : (aWidth * 100) / totalWidth;
            
            percentWidths[ i] = percentWidth;
        }
        return percentWidths;
    }
  	protected int getMetadataTableHeight()
    {
        // -1 is returned as the metadata table height.
        return -1;
    }

	protected int getMetadataTableSortIndex()
    {
        // Sort column index and sort order both come from the tree table metadata.
        return this.contentTreeTable.getColumnIndex();
    }

    protected String getMetadataTableSortOrder()
    {
        return this.contentTreeTable.getSortOrder();
    }

    protected boolean isMetadataTableColumnAutoResizeEnabled()
    {
        // Column auto-resize is turned off for this table.
        return false;
    }

    protected int getMetadataTableSelectionType()
    {
        return ContentTable.SELECTION_TYPE_CELL;
    }
	
	protected List getOperationList()
    {
        return this.contentTreeTable.getOperationList();
    }
	
	protected ViewContext getViewContext()
    {
        return this.contentTreeTable.getViewContext();
    }

	protected int getTableStyle()
    {
        return 0;
    }

    protected Map getRowContext( int rowNumber)
    {
        return this.contentTreeTable.getRowContext( rowNumber);
    }
    protected Map getColumnContext( int colNum)
    {
        return this.contentTreeTable.getColumnContext( colNum);
    }
    protected Map getTableContext()
    {
        return this.contentTreeTable.getTableContext();
    }
    protected PropertyMapPredicate getRowPredicate( int rowNum)
    {
        // No row predicate is supplied for any row.
        return null;
    }

//----------------------
//Public Functions
//---------------------- 
    public JTable getTable()
    {
        // This is the same field that doMouseOperation reassigns to the clicked table.
        return table;        
    }
//------------------------------
//Implementation of JPulsePopup
//------------------------------
    public void doSingleClick(MouseEvent evt)
    {
        // Runs the single-click operation set up in the constructor.
        doMouseOperation(evt, this.singleClickOperation);
    }
    public void doDoubleClick(MouseEvent evt)
    {
        doMouseOperation(evt, this.doubleClickOperation);
    }
    private void doMouseOperation( MouseEvent evt, Operation operation)
    {
        // Only a plain left click continues: an added modifier such as Shift or Ctrl, or another
        // button, makes the modifiers differ from BUTTON1_MASK.
        if( evt.getModifiers() != InputEvent.BUTTON1_MASK)
            return;
        
        // The clicked table becomes this provider's table, so later calls such as getTableModel
        // act on it.
        this.table = (JTable)evt.getComponent();

        int row = this.table.rowAtPoint( evt.getPoint());
        int column = this.table.columnAtPoint( evt.getPoint());
        
        // This returns when either the row or the column falls outside the table.
        if( (row < 0) || (column < 0))
            return;  //popup in empty area
        
        // The model row is read at the clicked screen row index.
        ExpandableTableModel tableModel = getTableModel();
        RowData rowData = (RowData)tableModel.getRowAt( row);
        Vector rowVector = rowData.getNormalRowData();

        ViewContext viewCtx = this.contentTreeTable.getViewContext();

        // When the tree table has no view context, the content view's context is used instead.
        if( viewCtx == null)
        {
             viewCtx = this.cvComponent.getContentView().getViewContext();
        }

        HashMap selCtx = new HashMap();
        
        // Maps each column name to a SelectionContextCellObject holding the clicked row, the
        // column and the cell value; cells shown as icons contribute the raw text kept in the row
        // metadata. Duplicate column names keep only the last cell.
        for( int col = 0; col < rowVector.size(); ++col)
        {
            Object cellValue = rowVector.get( col);
            if( cellValue instanceof ImageIcon)
            {
                cellValue = rowData.getColumnMetadata( col); 
            }
            
            SelectionContextCellObject cellData = new SelectionContextCellObject( row, col, cellValue);
            
            Object colName = this.table.getModel().getColumnName( col);
            
            selCtx.put( colName, cellData);
        }
        // The selection is set on the shared context as well as on the clone below, so both carry
        // the click.
        viewCtx.setSelectionContext( selCtx);


        // The clone carries the selection, the current time context and the query context for this
        // operation alone.
        ViewContext newViewCtx = (ViewContext)viewCtx.clone();
        newViewCtx.setSelectionContext( selCtx);
        newViewCtx.setTimeContext( GuiUtil.getTimeContext(cvComponent, cvComponent != null ? cvComponent.getOwner() : null));

        Map rowContext = this.contentTreeTable.getRowContext( row);
        
        Map queryContext = newViewCtx.getQueryContext();
        // Row context is merged into a copy of the query context so the shared context's map stays
        // as it was; row context values replace query entries with the same key.
        if( rowContext != null)
        {
            queryContext = new HashMap( queryContext); // get a shallow copy
            queryContext.putAll( rowContext);
            newViewCtx.setQueryContext( queryContext);
        }
        
        OperationAction doubleClickAction = new OperationAction(
                                                operation,
                                                this.contentTreeTable,
                                                GuiUtil.getTimeContext(cvComponent, cvComponent != null ? cvComponent.getOwner() : null),
                                                newViewCtx,
                                                this.table
        );

        // Runs the operation's view query with the prepared contexts.
        doubleClickAction.performViewQuery();
    }
//------------------------------------
// Implementation of ActionListener
//-------------------------------------
    public void actionPerformed(java.awt.event.ActionEvent evt)
    {
        // The busy flag covers the whole handling, and the window is looked up before the
        // superclass handles the event.
        ReferenceHolder.getInstance().setBusy( this.table,true);
        SessionTimeoutManager.getInstance().userActionPerformed();        
        final Window window = GuiUtil.getWindowForComponent(table);
        super.actionPerformed( evt);
        
        // Expand and collapse are each wrapped by the back-forward tracker's pre- and post-view
        // calls for the window; any other command is only logged after the superclass has handled
        // it.
        if( evt.getActionCommand().equals( "expand"))
        {
            BackForwardTracker.getInstance().performPreViewTracking(window );
            expandAllRows();
            BackForwardTracker.getInstance().performPostViewTracking(window );
        }
        else if( evt.getActionCommand().equals( "collapse"))
        {
            BackForwardTracker.getInstance().performPreViewTracking(window );
            collapseAllRows();
            BackForwardTracker.getInstance().performPostViewTracking(window );
        }
        else
        {
            GuiDebug.debug( "Action command \"" + evt.getActionCommand() + "\" is not recognized.");
        }
        ReferenceHolder.getInstance().setBusy( this.table, false);
    }

    public void collapseAllRows()
    {
        ExpandableTableModel tableModel = (ExpandableTableModel)table.getModel();
        JTable aTable = table;
        
        // getRowHeight without an argument gives the table's default height, used for collapsed
        // rows, while expanded rows take the renderer's cell height.
        int normalRowHeight = aTable.getRowHeight(); 
        for( int row = 0; row < tableModel.getRowCount(); ++row)
        {
            RowData aRowData = (RowData)tableModel.getRowAt( row);
            aRowData.setExpanded( false);

            // The flag was just cleared, so every row takes the default height.
            boolean isExpanded = aRowData.isExpanded();
            if( isExpanded)
                aTable.setRowHeight( row, expandedCellRenderer.getCellHeight());
            else
                aTable.setRowHeight( row, normalRowHeight);
        }

        // Recomputing the preferred height lets the scroll pane shrink to the collapsed rows; the
        // content view is revalidated only when it exists.
        setPreferredTableHeight(aTable);
        
        aTable.invalidate();
        aTable.validate();
        if (cvComponent != null) 
        {
        	this.cvComponent.invalidate();
        	this.cvComponent.validate();
        	this.cvComponent.updateUI();
        }
    }
    public void expandAllRows()
    {
        ExpandableTableModel tableModel = (ExpandableTableModel)table.getModel();
        JTable aTable = table;
        
        int normalRowHeight = aTable.getRowHeight(); 
        for( int row = 0; row < tableModel.getRowCount(); ++row)
        {
            RowData aRowData = (RowData)tableModel.getRowAt( row);
            aRowData.setExpanded( true);

            // The flag was just set, so every row takes the expanded renderer height.
            boolean isExpanded = aRowData.isExpanded();
            if( isExpanded)
                aTable.setRowHeight( row, expandedCellRenderer.getCellHeight());
            else
                aTable.setRowHeight( row, normalRowHeight);
        }

        setPreferredTableHeight(aTable);
        
        aTable.invalidate();
        aTable.validate();
    	if (cvComponent != null) 
        {
    		this.cvComponent.invalidate();
    		this.cvComponent.validate();
    		this.cvComponent.updateUI();
        }
    }
    protected String getDefaultHtml( String heading, int width)
    {
        // Produces only an empty table element of the given width.
        StringBuffer sb = new StringBuffer();
                 
        sb.append("\n<table name='top' border='0' cellpadding='0' cellspacing='0' width='"+width+"'>\n");
        
        sb.append("\n</table>\n");
        
        return sb.toString();
    }
    public void sortData()
    {
    }
    protected String getDefaultCsv( String heading, int width)
    {
        // With no table the export is an empty string.
        if( this.table == null)
            return "";

        TableModel tableModel = this.table.getModel();

        StringBuffer buf = new StringBuffer();
        
        int colCount = tableModel.getColumnCount();
        int rowCount = tableModel.getRowCount();
        
        // Layout: table name, a blank line, the column names joined by ", ", then one line per row
        // with values joined the same way.
        buf.append( this.table.getName());
        buf.append( "\n\n");
        
        for( int i = 0; i < colCount; ++i)
        {
            String colName = tableModel.getColumnName( i);
            
            buf.append( colName);
            if( i < (colCount - 1))
            {
                buf.append( ", ");
            }
        }
        
        for( int i = 0; i < rowCount; ++i)
        {
            buf.append( "\n");
            
            for( int j = 0; j < colCount; ++j)
            {
                Object cellValue = tableModel.getValueAt( i, j);
                String cellStr = "";
                
                // An ImageIcon contributes the text after the last "/" of its string form, or an
                // empty string when there is none; null cells become empty strings.
                if( cellValue instanceof ImageIcon)
                {
                    String str = cellValue.toString();
                    if( str != null)
                    {
                        int idx = str.lastIndexOf("/");
                        if(idx != -1)
                            cellStr = str.substring( idx + 1);
                    }
                }
                else if( cellValue != null)
                {
                    cellStr = cellValue.toString();
                }

                // status icons are exported as their status names
                if(cellStr.indexOf("greenicon.gif") >= 0)
                {
                	// Matching is by substring, and green is checked before yellow and red, so
                	// text containing several of these names takes the first match.
                	cellStr = "Normal";
                }
                else if(cellStr.indexOf("yellowicon.gif") >= 0)
                {
                	cellStr = "Warning";
                }
                else if(cellStr.indexOf("redicon.gif") >= 0)
                {
                	cellStr = "Critical";
                }

                buf.append( cellStr);
                if( j < (colCount - 1))
                {
                    buf.append( ", ");
                }
            }
        }
        
        return buf.toString();
    }
}
