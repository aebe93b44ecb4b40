/*
 * Builds Swing table views from a ContentTable's result data, and also writes the same data out as
 * CSV or HTML text. getTables first clears the per-table maps. It then builds either one sortable
 * table (getDefaultTable) or, for table style 2, one small two-column table per result row
 * (getCustomTables). Both paths get cell values from createTableCellObject and pass each model to
 * createScrollForTable, which sizes the table, wires its mouse handlers and records its widths,
 * sizes and scroll panes in Hashtables keyed by the JTable. The table field holds the most
 * recently built or clicked table, and popup actions, clicks, column show/hide and restore all act
 * on it. Clicks and popups build a new ViewContext from the current one, enriched with table, row
 * and column context, and hand it to an OperationAction or to the operation popup.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.ContentCell;
import com.renvolin.admin.ContentTable;
import com.renvolin.admin.ContextObject;
import com.renvolin.admin.Operation;
import com.renvolin.admin.OrderedMap;
import com.renvolin.admin.TablePageContext;
import com.renvolin.admin.UiConstants;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.customview.ContentCellInfo;
import com.renvolin.admin.renderers.JPulseTableCellEditor;
import com.renvolin.admin.renderers.JPulseTableCellRenderer;
import com.renvolin.admin.renderers.ProcessCellRendererComponent;
import com.renvolin.admin.resource.ImageList;
import com.renvolin.admin.resource.ResourceManager;
import com.renvolin.admin.swing.TableColumnHowHideMenuItem;
import com.renvolin.admin.swing.TableHeaderRenderer;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.util.PropertyMapPredicate;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class ContentTableViewProvider implements Serializable, ActionListener, JPulsePopup {
	/**
	 * Overwritten by contentTable.getMaxRows() in the full constructor. In createScrollForTable a
	 * positive value caps the rows counted for the preferred height, and zero or less leaves the
	 * table's full row count; a positive tableHeight overrides it.
	 */
	protected int MAX_ROW_TO_DISPLAY = 30;
	public static final int TABLE_MIN_HEIGHT = 100;
	public static final int INSET = 10;
	/**
	 * Looked up once at class load. getTableInfo formats DEFAULT_TABLE_SUMMARY_FORMAT with a
	 * single count argument, and PAGE_TABLE_SUMMARY_FORMAT with three (first row, last row,
	 * total).
	 */
	public static final String DEFAULT_TABLE_SUMMARY_FORMAT = ResourceManager.MESSAGE_RESOURCE
			.getText("CODE.ContentTableViewProvider.Rows"); 
	public static final String BROKEN_TABLE_SUMMARY_FORMAT = ResourceManager.MESSAGE_RESOURCE
			.getText("CODE.ContentTableViewProvider.BrokenRows"); 
	public static final String PAGE_TABLE_SUMMARY_FORMAT = ResourceManager.MESSAGE_RESOURCE
			.getText("CODE.ContentTableViewProvider.PageRows"); 
	public static final String ROW_COUNT = ResourceManager.MESSAGE_RESOURCE.getText("CODE.ContentTableViewProvider.RowCount"); 
	public static final String NROWS_IN_TABLE = ResourceManager.MESSAGE_RESOURCE.getText("CODE.ContentTableViewProvider.NumberOfRowsInTable"); 
	public static final String SHOW_HIDE_COLUMNS = ResourceManager.MESSAGE_RESOURCE.getText("CODE.ContentTableViewProvider.ShowHideColumns"); 
	/**
	 * Action commands set on the footer's previous and next buttons; actionPerformed matches them
	 * exactly and calls doPageNavigation.
	 */
	public static final String NEXT_PAGE = "nextPage";
	public static final String PREVIOUS_PAGE = "previousPage";

	/**
	 * createTableCellObject tries these extensions in the order gif, jpg, jpeg, png, and stops at
	 * the first one found in the cell text.
	 */
	private static final String EXT_GIF = ".gif";
	private static final String EXT_PNG = ".png";
	private static final String EXT_JPG = ".jpg";
	private static final String EXT_JPEG = ".jpeg";

	protected ContentCell cell;
	protected ContentTable contentTable;
	protected GuiContentView cvComponent;

	/**
	 * Set only by setClickOperation and never reset there. handleSingleAndDoubleClick runs the
	 * matching operation only when its flag is true.
	 */
	protected boolean isSingleClickable = false;
	protected boolean isDoubleClickable = false;

	protected Operation singleClickOperation;
	protected Operation doubleClickOperation;

	/**
	 * Receives one ContextObject per built view: under the cell name for the default table, or
	 * under cell name plus row index for style 2. It may be null, in which case nothing is
	 * recorded.
	 */
	protected OrderedMap allCompMap;

	protected boolean cellSelectionEnabled = false;
	/**
	 * Maps a JTable to the header component placed above it; fitTableToViewSize reads it to
	 * subtract the header height from the space it gives the table.
	 */
	protected Hashtable headerCompMap;

	/**
	 * Maps a JTable to the preferred scroll-pane size it got at creation, so restoreToDefaultView
	 * can put that size back after fitTableToViewSize changed it.
	 */
	protected Hashtable orgPrefSizeMap;

	/**
	 * This map and the Hashtables after it are keyed by JTable and filled together at the end of
	 * createScrollForTable. resetMaps clears them at the start of each getTables call. The getters
	 * that unbox their values throw NullPointerException for a table that was never registered, so
	 * callers must pass a table built here.
	 */
	private Hashtable colsWidthPercentMap;

	private Hashtable colsMaxWidthsMap;

	private Hashtable tableMaxWidthMap;

	private Hashtable metadataWidthOfTableMap;

	private Hashtable defaultTableMap;

	private Hashtable autoResizeColsMap;

	private Hashtable tableScrollerMap;

	private Hashtable tableScrollParentMap;

	/**
	 * Set by createScrollForTable to the newest table, then reassigned to the event's component by
	 * doPopup, doSingleClick and doDoubleClick. Every "selected table" method reads it.
	 */
	protected JTable table;

    protected JPopupMenu popup;

    /**
     * Mouse position of the last popup, in the popped-up table's coordinates;
     * copyCellToSystemClipboard uses it to find the cell that was right-clicked.
     */
    protected Point popupPoint;
    
    /**
     * Set by doPopup from rowAtPoint and columnAtPoint, so either is -1 when the click fell
     * outside the rows or columns.
     */
    protected int selectedRow;

    protected int selectedCol;

	/**
	 * Leaves every field at its default, so contentTable is null and the building methods cannot
	 * run until it is set.
	 */
	public ContentTableViewProvider() {
	}

	/**
	 * Copies the metadata's max row count into MAX_ROW_TO_DISPLAY and scans the operation list
	 * once for click operations.
	 */
	public ContentTableViewProvider(ContentCell cell, ContentTable contentTable, OrderedMap allCompMap) {
		this.allCompMap = allCompMap;
		this.cell = cell;
		this.contentTable = contentTable;
		this.MAX_ROW_TO_DISPLAY = contentTable.getMaxRows();
		List opList = contentTable.getOperationList();
		setClickOperation(opList);
	}

	public ContentTable getTableViewMetadata() {
		return this.contentTable;
	}

	/**
	 * Marks an operation as the single- or double-click action when its label is exactly
	 * "$SingleClick" or "$DoubleClick". Every match overwrites the previous one, so if several
	 * operations share a label, the last in the list wins. A null list is skipped by the loop
	 * guard, and operations with null labels are ignored.
	 */
	public void setClickOperation(List opList) {
		for (int i = 0; opList != null && i < opList.size(); i++) {
			Operation op = (Operation) opList.get(i);

			String opLabel = op.getLabel();
			op.getName();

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

	public boolean isSingleClickable() {
		return isSingleClickable;
	}

	public boolean isDoubleClickable() {
		return isDoubleClickable;
	}

	/**
	 * Clears each per-table map, or creates it when it is still null. Most of these fields start
	 * null, and createScrollForTable writes to them, so this must run (as getTables does) before
	 * any table is built.
	 */
	protected void resetMaps() {
		
		if (this.showHideMenuMap != null) {
			this.showHideMenuMap.clear();
		} else {
			this.showHideMenuMap = new Hashtable();
		}

		if (this.orgPrefSizeMap != null) {
			this.orgPrefSizeMap.clear();
		} else {
			this.orgPrefSizeMap = new Hashtable();
		}

		if (this.autoResizeColsMap != null) {
			this.autoResizeColsMap.clear();
		} else {
			this.autoResizeColsMap = new Hashtable();
		}

		if (this.defaultTableMap != null) {
			this.defaultTableMap.clear();
		} else {
			this.defaultTableMap = new Hashtable();
		}

		if (this.metadataWidthOfTableMap != null) {
			this.metadataWidthOfTableMap.clear();
		} else {
			this.metadataWidthOfTableMap = new Hashtable();
		}

		if (this.tableMaxWidthMap != null) {
			this.tableMaxWidthMap.clear();
		} else {
			this.tableMaxWidthMap = new Hashtable();
		}

		if (this.colsMaxWidthsMap != null) {
			this.colsMaxWidthsMap.clear();
		} else {
			this.colsMaxWidthsMap = new Hashtable();
		}

		if (this.colsWidthPercentMap != null) {
			this.colsWidthPercentMap.clear();
		} else {
			this.colsWidthPercentMap = new Hashtable();
		}

		if (this.tableScrollerMap != null) {
			this.tableScrollerMap.clear();
		} else {
			this.tableScrollerMap = new Hashtable();
		}

		if (this.headerCompMap != null) {
			this.headerCompMap.clear();
		} else {
			this.headerCompMap = new Hashtable();
		}

		if (this.tableScrollParentMap != null) {
			this.tableScrollParentMap.clear();
		} else {
			this.tableScrollParentMap = new Hashtable();
		}

	}

	/**
	 * Entry point for building a cell's view. tableHash and scrollerHash belong to the caller and
	 * receive each JTable and JScrollPane under its context header name. colSpan only affects the
	 * style 2 grid. cvComponent is stored because header creation, width lookup and popups use it
	 * later.
	 */
	public JPanel getTables(String cellName, int colSpan, Hashtable tableHash, Hashtable scrollerHash,
			GuiContentView cvComponent) {
		resetMaps();
		JPanel panel = null;
		this.cvComponent = cvComponent;
		// Table style 2 takes the per-row path through getCustomTables; every other style builds
		// one default table.
		if (contentTable.getTableStyle() == 2) {
			panel = getCustomTables(cellName, tableHash, scrollerHash, colSpan);
		} else {
			panel = getDefaultTable(cellName, tableHash, scrollerHash);
		}
		return panel;
	}

	/**
	 * Resolves the value shown in view column col of a row. The key mapping is tried first,
	 * reading allKeys[row][k] and the key cell's metadata and tooltip. Otherwise the result column
	 * mapping is used with the row's data cell, and otherwise the value is "n/a". For example,
	 * with key mapping {0, -1} and column mapping {-1, 2}, column 0 shows key 0 and column 1 shows
	 * data[2].
	 */
	private TableCellObject createTableCellObject(String[][] allKeys, Cell[][] keyCells, Cell[] data, int row, int col) {
		String cellValue = null;
		Object rawValue = null;
		Object metadata = null;
		String toolTipValue = null;

		// Note the index order: allKeys is row-first, while keyCells holds one array per key
		// column, so it is read as keyCells[key][row].
		if (col < this.contentTable.getViewToResultKeyMapping().length
				&& this.contentTable.getViewToResultKeyMapping()[col] != -1) {
			int tmpKeyIndex = this.contentTable.getViewToResultKeyMapping()[col];
			cellValue = allKeys[row][tmpKeyIndex];
			metadata = keyCells[tmpKeyIndex][row].getMetadata();
			toolTipValue = keyCells[tmpKeyIndex][row].getToolTipValue();
		} else if (col < this.contentTable.getViewToResultColumnMapping().length
				&& this.contentTable.getViewToResultColumnMapping()[col] != -1) {
			Cell cell = data[this.contentTable.getViewToResultColumnMapping()[col]];

			// stringValue can throw IllegalStateException for some cells; toString is then used so
			// the row still gets a value.
			try {
				cellValue = cell.stringValue();
			} catch (IllegalStateException e) {
				cellValue = cell.toString();
			}
			metadata = cell.getMetadata();
			toolTipValue = cell.getToolTipValue();
		} else {
			cellValue = "n/a";
		}

		// An evaluated-result mapping overrides the value found above. The earlier value is kept
		// as rawValue, and the display text, metadata and tooltip come from the evaluated cell.
		if (col < this.contentTable.getViewToEvalResultColumnMapping().length
				&& this.contentTable.getViewToEvalResultColumnMapping()[col] != -1) {
			Cell cell = data[this.contentTable.getViewToEvalResultColumnMapping()[col]];
			rawValue = cellValue;
			try {
				cellValue = cell.stringValue();
			} catch (IllegalStateException e) {
				cellValue = cell.toString();
			}
			metadata = cell.getMetadata();
			toolTipValue = cell.getToolTipValue();
		}

		TableCellObject cellObject = new TableCellObject(cellValue, rawValue, toolTipValue, metadata);

		// An <img> value is shown as the matching icon from the image list
		if (cellValue.indexOf("<img") >= 0) {
			// Extracts the icon name that follows "images/". For a value like "<img
			// src='images/status/ok.gif'>", idx lands just after "images/" and idx2 at the last
			// ".gif", so the lookup is "status/ok.gif". When "images/" is absent, the name starts
			// at index 0 and includes everything before the extension.
			String pattern = new String("images/");
			int idx = cellValue.indexOf(pattern);
			if (idx < 0) {
				idx = 0;
			} else {
				idx = idx + pattern.length();
			}
			// Each later extension is tried only when the earlier ones are absent, so text
			// containing both ".gif" and ".png" uses ".gif".
			int idx2 = cellValue.lastIndexOf(EXT_GIF);
			String ext = EXT_GIF;
			if (idx2 < 0) {
				idx2 = cellValue.lastIndexOf(EXT_JPG);
				ext = EXT_JPG;
			}
			if (idx2 < 0) {
				idx2 = cellValue.lastIndexOf(EXT_JPEG);
				ext = EXT_JPEG;
			}
			if (idx2 < 0) {
				idx2 = cellValue.lastIndexOf(EXT_PNG);
				ext = EXT_PNG;
			}
			ImageIcon icon = idx2 < 0 ? null : ImageList.IMAGE_LIST.getIcon(cellValue.substring(idx, idx2) + ext);
			// When no extension or no icon matches, the cell keeps its text value.
			if (icon != null) {
				cellObject.setDisplayValue(icon);
			}
		}
		return cellObject;
	}

	/**
	 * Builds one two-column table per result row. That row's key at contextColIdx becomes the
	 * first column's header, and every other view column becomes a label/value row. The tables are
	 * laid out colSpan per grid row, with an optional header above and a paging footer below.
	 */
	private JPanel getCustomTables(String cellName, Hashtable tableHash, Hashtable scrollerHash, int colSpan) {
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBackground(SystemColor.white);

		// Sorts the shared ResultData in place before the keys are read, so row order follows the
		// configured sort column and order.
		sortData();

		String[][] allKeys = this.contentTable.getResultData().getAllKeys();
		String[] keys = this.contentTable.getResultData().getKeys();

		// Takes the first key mapping entry that is not -1. That result key index both selects the
		// row's header from allKeys and is skipped as a view column in the inner loop.
		int contextColIdx = 0;
		for (int i = 0; this.contentTable.getViewToResultKeyMapping() != null
				&& i < this.contentTable.getViewToResultKeyMapping().length; i++) {
			if (this.contentTable.getViewToResultKeyMapping()[i] != -1) {
				contextColIdx = this.contentTable.getViewToResultKeyMapping()[i];
				break;
			}
		}
		// A key index not smaller than the key mapping's length falls back to 0.
		if (contextColIdx >= this.contentTable.getViewToResultKeyMapping().length) {
			contextColIdx = 0;
		}

		// A max row count of 0 means all rows; otherwise it caps them. For example, maxRows 10
		// with 4 keys gives 4 tables.
		int nRows;
		if (this.contentTable.getMaxRows() == 0) {
			nRows = keys.length;
		} else {
			nRows = Math.min(this.contentTable.getMaxRows(), keys.length);
		}

		int[] widths = getColumnPercentWidths();
		int gridx = 0;
		int gridy = 0;
		// nRows and the label count feed the header's summary text; the header is built before any
		// table so it sits in grid row 0.
		Component header = createHeaderComponent(cellName, cvComponent, nRows, this.contentTable.getWidths().length);
		if (header != null) {
			panel.add(header, new GridBagConstraints(0, gridy, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
			gridy++;
		}
		// Key cell columns are fetched once here rather than on every row, and are passed to
		// createTableCellObject.
		int n = this.contentTable.getResultData().getKeyColumnNames().length;
		Cell[][] keyCells = new Cell[n][];
		for (int i = 0; i < n; i++) {
			keyCells[i] = this.contentTable.getResultData().getKeyCellColumn(i);
		}
		for (int row = 0; row < nRows; row++) {
			Cell[] data = this.contentTable.getResultData().getRowData(allKeys[row]);
			String contextHeader = allKeys[row][contextColIdx];
			Vector columnNames = new Vector();

			columnNames.add(contextHeader);
			// The second column has an empty header; the first carries the row's key as its title.
			columnNames.add("");
			Vector rows = new Vector();
			for (int col = 0; col < this.contentTable.getWidths().length; col++) {
				// Column metadata is looked up by label with getColumnMetadata, while the default
				// table path uses getKeyColumnMetadata.
				Map colMetadata = (Map) this.contentTable.getResultData().getColumnMetadata(
						this.contentTable.getLabels()[col]);

				if (col != contextColIdx) {
					TableCellObject cellObject = createTableCellObject(allKeys, keyCells, data, row, col);
					Vector aRow = new Vector();
					TableColumnObject colObject = new TableColumnObject(this.contentTable.getLabels()[col], colMetadata);
					aRow.add(colObject);
					aRow.add(cellObject);
					rows.add(aRow);
				}
			}
			boolean isDefaultTable = false;
			boolean sortable = false;
			// The model is created with sortable false; createScrollForTable still applies the
			// metadata sort column and order to it.
			SortableTableModel tableModel = createTableModel(columnNames, rows,sortable);

			JComponent tableCompScroller = createScrollForTable(tableModel, contextHeader, widths,
					getMetadataTableHeight(), getMetadataTableSortIndex(), getMetadataTableSortOrder(),
					isMetadataTableColumnAutoResizeEnabled(), isDefaultTable, tableHash, scrollerHash);

			// Every table after the first in a grid row gets a 5 px left gap.
			int leftMargin = 0;
			if (gridx > 0)
				leftMargin = 5;
			panel.add(tableCompScroller, new GridBagConstraints(gridx, gridy, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.BOTH, new Insets(0, leftMargin, 0, 0), 0, 0));

			// Wraps after colSpan tables. With colSpan 3 the tables fill gridx 0, 1, 2 and then
			// start a new row; with colSpan 1 each table gets its own row. With colSpan 0 or less
			// the test never holds, and all tables share one grid row.
			if (gridx == (colSpan - 1)) {
				gridx = 0;
				gridy++;
			} else {
				gridx++;
			}

			// Only the first small table carries the cell name and summary text; the others are
			// stored with null for both. Keys are cell name plus row index, e.g. "disk0", "disk1".
			// Since isDefaultDisplay is true, the summary is empty unless nRows is above 1.
			if (this.allCompMap != null) {
				String tableInfo = getTableInfo(nRows, rows.size(), true);
				ContextObject reportInfo = null;
				JTable aTable = (JTable) GuiUtil.findComponent(tableCompScroller, JTable.class);
				if (row == 0)
					reportInfo = new ContextObject("TABLE_CELL", aTable, cellName, tableInfo);
				else
					reportInfo = new ContextObject("TABLE_CELL", aTable, null, null);

				this.allCompMap.put(cellName + row, reportInfo);
			}
		}

		// Moves below the last grid row so the footer never shares a row with a table.
		gridy++;

		Component footer = createFooterComponent(cellName, cvComponent, nRows, this.contentTable.getWidths().length);
		if (footer != null) {
			panel.add(footer, new GridBagConstraints(0, gridy, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		}

		// this.table holds the last table created by createScrollForTable, so the header is
		// registered only against the final small table. Nothing is registered when every table
		// came back empty or there is no header.
		if (this.table != null && header != null) {
			this.headerCompMap.put(this.table, header);
		}
		return panel;
	}

	/**
	 * Builds a single sortable table holding every row up to the max row count, with an optional
	 * header above it and a paging footer below it.
	 */
	protected JPanel getDefaultTable(String cellName, Hashtable tableHash, Hashtable scrollerHash) {
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBackground(SystemColor.white);

		int[] widths = getColumnPercentWidths();

		Vector columnNames = createTableColumnNames();

		Vector rows = createTableRows();

		boolean sortable = true;
		
		SortableTableModel tableModel = createTableModel(columnNames, rows, sortable);

		int nRows = tableModel.getRowCount();

		boolean isDefaultTable = true;
		// Built before the header so that this.table already refers to this table when the header
		// is registered.
		Component tableComp = createScrollForTable(tableModel, cellName, widths, getMetadataTableHeight(),
				getMetadataTableSortIndex(), getMetadataTableSortOrder(), isMetadataTableColumnAutoResizeEnabled(),
				isDefaultTable, tableHash, scrollerHash);


		int gridy = 0;
		Component header = createHeaderComponent(cellName, cvComponent, rows.size(), columnNames.size());
		if (header != null) {
			// The header is registered against this.table, which was set just above by
			// createScrollForTable. A model with no rows makes no table, so nothing is registered.
			if (nRows > 0) {
				this.headerCompMap.put(this.table, header);
			}
			panel.add(header, new GridBagConstraints(0, gridy, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
			gridy++;
		}
		panel.add(tableComp, new GridBagConstraints(0, gridy, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

		gridy++;
		Component footer = createFooterComponent(cellName, cvComponent, rows.size(), columnNames.size());
		if (footer != null) {
			panel.add(footer, new GridBagConstraints(0, gridy, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		}
		// The default view is stored under the plain cell name, with the table and its row
		// summary.
		if (this.allCompMap != null) {
			String tableInfo = getTableInfo(nRows, rows.size(), true);

			ContextObject reportInfo = new ContextObject("TABLE_CELL", this.table, cellName, tableInfo);
			this.allCompMap.put(cellName, reportInfo);
		}
		return panel;
	}


	/**
	 * These protected accessors read layout and context settings straight from contentTable; a
	 * subclass can override them to supply other values to the building and click code.
	 */
	protected int getMetadataTableHeight() {
		return this.contentTable.getHeight();
	}

	protected int getMetadataTableSortIndex() {
		return this.contentTable.getColumnIndex();
	}

	protected String getMetadataTableSortOrder() {
		return this.contentTable.getSortOrder();
	}

	protected boolean isMetadataTableColumnAutoResizeEnabled() {
		return this.contentTable.isColumnAutoResize();
	}

	/**
	 * Note the argument order: SortableTableModel takes the rows first and the column names
	 * second.
	 */
	protected SortableTableModel createTableModel(Vector columns, Vector rows, boolean sortable) {
		return new SortableTableModel(rows, columns,sortable);
	}


	protected int getMetadataTableSelectionType() {
		return this.contentTable.getSelectionType();
	}

	protected List getOperationList() {
		return this.contentTable.getOperationList();
	}

	protected ViewContext getViewContext() {
		return this.contentTable.getViewContext();
	}

	protected int getTableStyle() {
		return this.contentTable.getTableStyle();
	}

	protected Map getRowContext(int rowNumber) {
		return this.contentTable.getRowContext(rowNumber);
	}

	protected Map getColumnContext(int colNum) {
		return this.contentTable.getColumnContext(colNum);
	}

	protected Map getTableContext() {
		return this.contentTable.getTableContext();
	}

	protected PropertyMapPredicate getRowPredicate(int rowNum) {
		return this.contentTable.getRowPredicate(rowNum);
	}


	/**
	 * One TableColumnObject per width entry, each with its label and its key column metadata
	 * looked up by label. The label array must therefore be at least as long as the width array.
	 */
	protected Vector createTableColumnNames() {
		Vector columnNames = new Vector();
		for (int i = 0; i < this.contentTable.getWidths().length; i++) {
			String colName = this.contentTable.getLabels()[i];

			Map colMetadata = (Map) this.contentTable.getResultData().getKeyColumnMetadata(
					this.contentTable.getLabels()[i]);
			TableColumnObject colObject = new TableColumnObject(colName, colMetadata);
			columnNames.add(colObject);
		}

		return columnNames;
	}

	/**
	 * Sorts the result data in place, then builds one Vector of TableCellObjects per row, with as
	 * many cells as there are width entries.
	 */
	protected Vector createTableRows() {
		sortData();

		String[] keys = this.contentTable.getResultData().getKeys();

		String[][] allKeys = this.contentTable.getResultData().getAllKeys();

		int nRows;
		if (this.contentTable.getMaxRows() == 0) {
			nRows = keys.length;
		} else {
			nRows = Math.min(this.contentTable.getMaxRows(), keys.length);
		}

		int n = this.contentTable.getResultData().getKeyColumnNames().length;
		Cell[][] keyCells = new Cell[n][];
		for (int i = 0; i < n; i++) {
			keyCells[i] = this.contentTable.getResultData().getKeyCellColumn(i);
		}

		Vector rows = new Vector();
		for (int row = 0; row < nRows; row++) {
			Cell[] data = this.contentTable.getResultData().getRowData(allKeys[row]);

			Vector aRow = new Vector();
			for (int col = 0; col < this.contentTable.getWidths().length; col++) {

				TableCellObject cellObject = createTableCellObject(allKeys, keyCells, data, row, col);
				aRow.add(cellObject);
			}
			rows.add(aRow);
		}

		return rows;
	}

	/**
	 * Builds the header through ContentViewProvider.createHeader, with a summary text that knows
	 * about paging. Callers check the result for null before adding it.
	 */
	protected Component createHeaderComponent(String cellName, GuiContentView cvComponent, int nRows, int nCols) {
		ResultData resultData = this.contentTable.getResultData();

		int total = resultData.getTotalCount();
		int start = resultData.getStart();
		// For example, start 20, 10 rows and total 95 with a next page available gives the paging
		// arguments 21, 30 and 95.
		String tableInfo = getTableInfo(nRows, nCols, start, total, true);

		ContentCellInfo cellInfo = new ContentCellInfo(cvComponent.getContentViewData(), this.cell, cvComponent);
		return ContentViewProvider.createHeader(cellName, tableInfo, cellInfo);
	}

	/**
	 * Returns null when the result has neither a next nor a previous page. Otherwise it returns
	 * previous and next buttons, each enabled only when that direction exists, whose commands
	 * reach actionPerformed.
	 */
	protected Component createFooterComponent(String cellName, GuiContentView cvComponent, int nRows, int nCols) {
		ResultData resultData = this.contentTable.getResultData();
		boolean hasNext = resultData.hasNextPage();
		boolean hasPrevious = resultData.hasPreviousPage();

		if (!hasNext && !hasPrevious) {
			return null;
		}

		JPanel top = new JPanel(new GridBagLayout());
		top.setBackground(SystemColor.white);

		int gridx = 0;

		JButton prevButton = new JButton(ImageList.IMAGE_LIST.BACK_SMALL);
		prevButton.setToolTipText("Previous Page");
		prevButton.setActionCommand(PREVIOUS_PAGE);
		prevButton.addActionListener(this);
		prevButton.setEnabled(hasPrevious);

		top.add(prevButton, new GridBagConstraints(gridx++, 0, 1, 1, 0.0, 1.0, GridBagConstraints.EAST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, INSET), 0, 0));

		JButton nextButton = new JButton(ImageList.IMAGE_LIST.FORWARD_SMALL);
		nextButton.setToolTipText("Next Page");
		nextButton.setActionCommand(NEXT_PAGE);
		nextButton.addActionListener(this);
		nextButton.setEnabled(hasNext);

		top.add(nextButton, new GridBagConstraints(gridx, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		return top;
	}

	/**
	 * With isDefaultDisplay, one row or fewer gives an empty string and more gives the row count.
	 * Otherwise the count is colCount minus 1, e.g. 5 columns give 4, in the same format.
	 */
	public static String getTableInfo(int rowCount, int colCount, boolean isDefaultDisplay) {
		String tableInfo = null;
		if (isDefaultDisplay) {
			Object[] args = { new Integer(rowCount) };
			if (rowCount > 1) {
				tableInfo = MessageFormat.format(DEFAULT_TABLE_SUMMARY_FORMAT, args);
			} else {
				tableInfo = "";
			}
		} else {
			Object[] args = { new Integer(colCount - 1) };
			tableInfo = MessageFormat.format(DEFAULT_TABLE_SUMMARY_FORMAT, args);
		}

		return tableInfo;
	}

	/**
	 * Like the static version, but it prefers the paging format when the total exceeds the rows
	 * shown and a page exists in either direction. Total 8 with 8 rows falls through to the plain
	 * count 8, and one row gives an empty string.
	 */
	protected String getTableInfo(int rowCount, int colCount, int start, int total, boolean isDefaultDisplay) {
		ResultData resultData = this.contentTable.getResultData();
		boolean hasNext = resultData.hasNextPage();
		boolean hasPrevious = resultData.hasPreviousPage();

		String tableInfo = null;
		if (isDefaultDisplay) {

			if (total > rowCount && (hasNext || hasPrevious)) {
				Object[] args = { new Integer(start + 1), new Integer(start + rowCount), new Integer(total) };
				tableInfo = MessageFormat.format(PAGE_TABLE_SUMMARY_FORMAT, args);
			} else if (rowCount > 1) {
				Object[] args = { new Integer(rowCount) };
				tableInfo = MessageFormat.format(DEFAULT_TABLE_SUMMARY_FORMAT, args);
			} else {
				tableInfo = "";
			}

		} else {

			Object[] args = { new Integer(colCount - 1) };
			tableInfo = MessageFormat.format(DEFAULT_TABLE_SUMMARY_FORMAT, args);
		}

		return tableInfo;
	}

	/**
	 * Parses entries such as "25%" into 25. A null entry gives 0. An entry without '%' makes
	 * substring(0, -1) throw StringIndexOutOfBoundsException, and a non-numeric prefix throws
	 * NumberFormatException.
	 */
	public int[] getColumnPercentWidths() {
		String[] widthStrs = this.contentTable.getWidths();
		int[] widths = new int[widthStrs.length];

		for (int i = 0; widthStrs != null && i < widthStrs.length; i++) {
			if (widthStrs[i] != null) {
				int percentIdx = widthStrs[i].indexOf('%');
				String widthStr = widthStrs[i].substring(0, percentIdx);
				widths[i] = Integer.parseInt(widthStr);
			} else {
				widths[i] = 0;
			}
		}
		return widths;
	}

	/**
	 * Uses the header font's family with the table's default style and size.
	 */
	protected JTable createTable(TableModel model) {
		JTable table = new JTable(model);
		Font f = table.getFont();
		Font derivedFont = UiConstants.HEADER_FONT.deriveFont(f.getStyle(), f.getSize());
		table.setFont(derivedFont);
		
		return table;
	}

	/**
	 * An empty model returns a scroll pane holding an "N/A" label and leaves this.table and every
	 * map untouched. Otherwise it builds the table, wires renderers and mouse handlers, computes
	 * the preferred size, applies the sort and column widths, and records the table in every
	 * per-table map.
	 */
	public JComponent createScrollForTable(SortableTableModel model, final String contextHeader, int[] colWidthsPercent,
			int tableHeight, int sortColumn, String sortOrderStr, boolean columnAutoResize, boolean isDefaultTable,
			Hashtable tableHash, Hashtable scrollerHash) {

		if (model.getRowCount() <= 0) {
			return new JScrollPane(new JLabel("N/A"));
		}

		final JTable aTable = createTable(model);

		this.table = aTable;

		JPulseTableCellRenderer cellRenderer = new JPulseTableCellRenderer();
		aTable.setDefaultRenderer(Object.class, cellRenderer);
		aTable.setDefaultEditor(Object.class, new JPulseTableCellEditor(cellRenderer));

		// Both caller hashes are keyed by contextHeader. A repeated header replaces the earlier
		// entry, and a null header makes the Hashtable throw NullPointerException.
		tableHash.put(contextHeader, aTable);
		aTable.setName(contextHeader);

		TableHeaderRenderer headerRenderer = new TableHeaderRenderer();

		setHeaderRenderer(aTable, headerRenderer);

		aTable.setShowHorizontalLines(true);
		aTable.setShowVerticalLines(false);


		// Popups are triggered on release and click actions on click; each handler receives this
		// exact table.
		aTable.addMouseListener(new MouseAdapter() {
			ProcessCellRendererComponent expandedCellRenderer = new ProcessCellRendererComponent();

			public void mouseReleased(MouseEvent e) {
				handlePopup(aTable, e);
			}

			public void mouseClicked(MouseEvent e) {
				handleSingleAndDoubleClick(aTable, e);
			}
		});

		// Header clicks re-sort the model through handleSort.
		aTable.getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				handleSort(aTable, e);
			}
		});

		aTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		JScrollPane aTableScroll = new JScrollPane(aTable);

		scrollerHash.put(contextHeader, aTableScroll);

		JViewport viewPort = aTableScroll.getViewport();
		viewPort.setBackground(SystemColor.white);
		viewPort.getView().setBackground(SystemColor.white);
		aTable.getTableHeader().setBackground(SystemColor.white);
		aTableScroll.setBackground(SystemColor.white);

		// For example, with row height 16, 50 rows and MAX_ROW_TO_DISPLAY 30, 30 rows count. A
		// tableHeight of 200 instead gives 200/16 = 12.5, truncated to 12, which replaces the cap.
		// Height is then 12*16 plus the header renderer's height plus 2.
		int rowHeight = aTable.getRowHeight();

		int rowsToDisplay = aTable.getRowCount();

		if (MAX_ROW_TO_DISPLAY > 0) {
			if (aTable.getRowCount() < MAX_ROW_TO_DISPLAY) {
				rowsToDisplay = aTable.getRowCount();
			} else {
				rowsToDisplay = MAX_ROW_TO_DISPLAY;
			}
		}

		if (tableHeight > 0) {
			float th = tableHeight;
			float rh = rowHeight;
			float rws = (th / rh);
			int metadataRows = (int) rws;
			if (aTable.getRowCount() < metadataRows) {
				rowsToDisplay = aTable.getRowCount();
			} else {
				rowsToDisplay = metadataRows;
			}
		}

		int height = rowsToDisplay * rowHeight;
		height = height + headerRenderer.getPreferredSize().height + 2;

		// The width defaults to the sum of content-based column widths. A positive metadata width
		// for this cell replaces it and also changes how setColumnResizeProperties applies widths.
		int[] maxColWidths = getTableColumnMaxWidths(aTable);
		int maxTableWidth = getMaxTableWidth(aTable);
		int tableMetadataWidth = this.cvComponent.getCellMetadataWidth(this.cell);
		if (tableMetadataWidth > 0) {
			maxTableWidth = tableMetadataWidth;
		}

		// A null order sorts ascending. Any string other than "ascending" or "descending" leaves
		// the model's order as it was.
		if (sortOrderStr != null) {
			if (sortOrderStr.equals("ascending")) {
				model.setSortOrder(true);
			} else if (sortOrderStr.equals("descending")) {
				model.setSortOrder(false);
			}
		} else {
			model.setSortOrder(true);
		}

		// Indices below 0 or above the column count fall back to column 0 before the initial sort.
		int colToSort = sortColumn;
		if (colToSort < 0 || colToSort > model.getColumnCount()) {
			colToSort = 0;
		}
		model.setSortedColumn(colToSort);
		model.sort(colToSort);

		setColumnResizeProperties(aTable, colWidthsPercent, maxColWidths, maxTableWidth, tableMetadataWidth,
				isDefaultTable, columnAutoResize);

		// The holder pane wraps the scroll pane. It is what gets hidden and shown by
		// fitTableToViewSize and restoreToDefaultView, and it supplies extra menus through
		// getRestorableHolder.
		TableScrollHolderPane tableScrollPane = new TableScrollHolderPane(this);
		tableScrollPane.add(aTableScroll, BorderLayout.CENTER);

		tableScrollPane.setBackground(GuiUtil.decodeHTMLColor("#DCE6F0"));

		Dimension prefViewPortSize = new Dimension(maxTableWidth, height);
		aTableScroll.setPreferredSize(prefViewPortSize);

		// Only when some String value contains "<html" are rows given individual heights from
		// their tallest rendered cell.
		if (hasHTMLTags(aTable)) {
			setTableRowHeight(aTable);
		}

		int selectionType = getMetadataTableSelectionType();
		if (selectionType == ContentTable.SELECTION_TYPE_CELL) {
			aTable.setCellSelectionEnabled(true);
		}

		// All per-table state is recorded here under the new table; the getters and the restore
		// and hide code read it back.
		this.colsWidthPercentMap.put(this.table, colWidthsPercent);
		this.colsMaxWidthsMap.put(this.table, maxColWidths);
		this.tableMaxWidthMap.put(this.table, new Integer(maxTableWidth));
		this.metadataWidthOfTableMap.put(this.table, new Integer(tableMetadataWidth));
		this.defaultTableMap.put(this.table, new Boolean(isDefaultTable));
		this.autoResizeColsMap.put(this.table, new Boolean(columnAutoResize));
		this.orgPrefSizeMap.put(this.table, prefViewPortSize);
		this.tableScrollerMap.put(this.table, aTableScroll);
		this.tableScrollParentMap.put(this.table, tableScrollPane);

		return tableScrollPane;
	}


	/**
	 * Marks the table busy and records user activity. It then maps the clicked view column to a
	 * data column, flips the sort direction and sorts. Every header click flips the direction,
	 * including a click on a different column.
	 */
	protected void handleSort(JTable aTable, MouseEvent e) {
		ReferenceHolder.getInstance().setBusy(aTable, true);
		SessionTimeoutManager.getInstance().userActionPerformed();
		
		int column = aTable.columnAtPoint(e.getPoint());
		SortableTableModel tableModel = (SortableTableModel) aTable.getModel();
		int convertedColIdx = tableModel.getConvertedDataColumnIndex(column);
		tableModel.toggleSortOrder();
		tableModel.sort(convertedColIdx);
		aTable.getTableHeader().repaint();
		
		ReferenceHolder.getInstance().setBusy(aTable, false);
	}

	/**
	 * Swing sends a click event with count 1 before the one with count 2, so when both operations
	 * are configured, a double click also runs the single-click operation first.
	 */
	protected void handleSingleAndDoubleClick(JTable aTable, MouseEvent e) {
		ReferenceHolder.getInstance().setBusy(aTable, true);
		SessionTimeoutManager.getInstance().userActionPerformed();
		
		int clickCount = e.getClickCount();
		if (clickCount >= 2) {
			if (isDoubleClickable) {
				doDoubleClick(e);
			}
		} else if (clickCount == 1) {
			if (isSingleClickable) {
				doSingleClick(e);
			}
		}
		ReferenceHolder.getInstance().setBusy(aTable, false);
	}

	/**
	 * Opens the popup only for the third mouse button, on release.
	 */
	protected void handlePopup(JTable aTable, MouseEvent e) {
		ReferenceHolder.getInstance().setBusy(aTable, true);
		SessionTimeoutManager.getInstance().userActionPerformed();
		
		int mouseButton = e.getButton();
		if (mouseButton == MouseEvent.BUTTON3) {
			doPopup(e);
		}
		
		ReferenceHolder.getInstance().setBusy(aTable, false);
	}

	/**
	 * One renderer instance is shared by every column. The show/hide and restore code re-applies
	 * it after each model refresh.
	 */
	protected void setHeaderRenderer(JTable aTable, TableCellRenderer headerRenderer) {
		TableColumnModel colModel = aTable.getColumnModel();
		for (int i = 0; colModel != null && i < colModel.getColumnCount(); i++) {
			TableColumn column = colModel.getColumn(i);
			column.setHeaderRenderer(headerRenderer);
		}
	}

	public int[] getColsWidthPercent(JTable table) {
		return (int[]) this.colsWidthPercentMap.get(table);
	}

	public int[] getColsMaxWidth(JTable table) {
		return (int[]) this.colsMaxWidthsMap.get(table);
	}

	/**
	 * Unboxes the stored Integer, so a table that was never registered throws
	 * NullPointerException; the same holds for the Boolean getters below.
	 */
	public int getTableMaxWidth(JTable table) {
		Integer i = (Integer) this.tableMaxWidthMap.get(table);
		return i.intValue();
	}

	public int getTableMetadataWidth(JTable table) {
		Integer x = (Integer) this.metadataWidthOfTableMap.get(table);
		return x.intValue();
	}

	public boolean isDefaultTable(JTable table) {
		Boolean b = (Boolean) this.defaultTableMap.get(table);
		return b.booleanValue();

	}

	public boolean isAutoResizeColumns(JTable table) {
		Boolean b = (Boolean) this.autoResizeColsMap.get(table);
		return b.booleanValue();
	}

	public Dimension getOriginalPreferredSize(JTable table) {
		return (Dimension) this.orgPrefSizeMap.get(table);
	}

	/**
	 * The stored value is the TableScrollHolderPane built in createScrollForTable, cast here to
	 * RestorableView; an unregistered table gives null.
	 */
	public RestorableView getRestorableHolder(JTable table) {
		return (RestorableView) this.tableScrollParentMap.get(table);
	}

	/**
	 * Makes every holder visible again, undoing fitTableToViewSize. It then shows all columns of
	 * the selected table, re-applies its stored widths and original preferred size, and restores
	 * its row selection.
	 */
	public void restoreToDefaultView() {
		Enumeration tables = this.tableScrollParentMap.keys();
		while (tables != null && tables.hasMoreElements()) {
			Object aTableElm = tables.nextElement();
			Object tableParentComp = this.tableScrollParentMap.get(aTableElm);
			if (tableParentComp != null && (tableParentComp instanceof Component)) {
				((Component) tableParentComp).setVisible(true);
			}
		}

		JTable selectedTable = getSelectedTable();
		// Selected rows are captured before the model refresh and reselected at the end.
		int[] lastSelections = selectedTable.getSelectedRows();

		int[] colsWidthPercent = getColsWidthPercent(selectedTable);
		int[] colsMaxWidths = getColsMaxWidth(selectedTable);
		int tableMaxWidth = getTableMaxWidth(selectedTable);
		int metadataWidthOfTable = getTableMetadataWidth(selectedTable);
		boolean isDefaultTable = isDefaultTable(selectedTable);
		boolean isAutoResizeCols = isAutoResizeColumns(selectedTable);

		TableModel tm = selectedTable.getModel();

		if (tm instanceof SortableTableModel) {
			SortableTableModel stm = (SortableTableModel) tm;
			stm.setAllColumnsVisible();
			stm.refresh();

			TableHeaderRenderer headerRenderer = new TableHeaderRenderer();

			setHeaderRenderer(selectedTable, headerRenderer);
		}

		setColumnResizeProperties(selectedTable, colsWidthPercent, colsMaxWidths, tableMaxWidth, metadataWidthOfTable,
				isDefaultTable, isAutoResizeCols);

		// A copy of the stored size is passed on, so later changes to the component's size leave
		// the recorded original as it was.
		Dimension size = null;
		Dimension oldPrefSize = getOriginalPreferredSize(selectedTable);
		if (oldPrefSize != null) {
			size = new Dimension();
			size.width = oldPrefSize.width;
			size.height = oldPrefSize.height;
		}
		JScrollPane tableScroll = getSelectedTableScroller(selectedTable);

		if (size != null) {
			selectedTable.setPreferredScrollableViewportSize(size);
			tableScroll.setPreferredSize(size);
		}

		setRowsSelected(lastSelections);
	}

	/**
	 * Hides every other table holder and sizes the selected table to viewSize. The header height
	 * is subtracted from the passed Dimension itself, so the caller's object changes.
	 */
	protected void fitTableToViewSize(Dimension viewSize) {
		JTable aTable = getSelectedTable();

		Enumeration tables = this.tableScrollParentMap.keys();
		while (tables != null && tables.hasMoreElements()) {
			Object aTableElm = tables.nextElement();
			if (aTable == aTableElm) {
				continue;
			}
			Object tableParentComp = this.tableScrollParentMap.get(aTableElm);
			if (tableParentComp != null && (tableParentComp instanceof Component)) {
				((Component) tableParentComp).setVisible(false);
			}
		}

		Component headerComp = getSelectedTableHeaderComponent(aTable);
		if (headerComp != null) {
			viewSize.height -= headerComp.getHeight();
		}

		// Percentages come from the metadata widths, not the per-table map. For example, width 800
		// and 25% give a factor of 8.0 and a 200 px preferred width.
		int[] colsWidthPercent = getColumnPercentWidths();

		TableColumnModel tcm = aTable.getColumnModel();
		int colCount = tcm.getColumnCount();
		int defaultColWidth = viewSize.width / colCount;

		float fmax = 1.0f * viewSize.width;
		float factor = fmax / 100.0f;
		for (int col = 0; col < colCount; col++) {
			float colw = defaultColWidth;
			if (colsWidthPercent != null) {
				float cwp = colsWidthPercent[col];
				colw = (cwp * factor);
			}
			TableColumn tc = tcm.getColumn(col);
			tc.setPreferredWidth((int) colw);
		}

		JScrollPane tableScroller = getSelectedTableScroller(aTable);
		if (tableScroller != null) {
			Dimension d = new Dimension(viewSize.width, viewSize.height);
			tableScroller.setPreferredSize(d);

			// Invalidates and revalidates the table and scroller so the new preferred size takes
			// effect at once.
			aTable.invalidate();
			tableScroller.invalidate();
			tableScroller.validate();
			tableScroller.updateUI();
		}
	}

	/**
	 * Tables here use single selection, and each setRowSelectionInterval call replaces the
	 * selection, so the last index given is the one left selected.
	 */
	public void setRowsSelected(int[] rowIndexes) {
		JTable selectedTable = getSelectedTable();

		for (int i = 0; rowIndexes != null && i < rowIndexes.length; i++) {
			int rowIdx = rowIndexes[i];
			selectedTable.setRowSelectionInterval(rowIdx, rowIdx);
		}
	}

	public JComponent getSelectedTableScrollerParent(JTable table) {
		return (JComponent) this.tableScrollParentMap.get(table);
	}

	/**
	 * Converts percentages to pixels against maxTableWidth; e.g. 1000 px and 25% give 250. With a
	 * positive metadata width it sets preferred widths, otherwise it sets the widths directly.
	 * Auto resize then overrides both with the content-based maximum widths. A null percent array
	 * skips everything, including auto resize.
	 */
	public static void setColumnResizeProperties(JTable aTable, int[] colWidthsPercent, int[] maxColWidths,
			int maxTableWidth, int tableMetadataWidth, boolean isDefaultTable, boolean isColumAutoResize) {

		if (colWidthsPercent == null) {
			return;
		}

		TableModel model = aTable.getModel();
		if (isDefaultTable) {
			int[] colWidths = new int[model.getColumnCount()];
			for (int i = 0; colWidthsPercent != null && i < colWidthsPercent.length; i++) {
				float fmax = 1.0f * maxTableWidth;
				float factor = fmax / 100.0f;

				float widthInPixel = (colWidthsPercent[i] * factor);
				colWidths[i] = (int) widthInPixel;
			}

			JTableHeader tableHeader = aTable.getTableHeader();

			int colCount = model.getColumnCount();
			for (int i = 0; i < colCount; i++) {

				TableColumn column = tableHeader.getColumnModel().getColumn(i);

				if (tableMetadataWidth > 0) {
					column.setPreferredWidth(colWidths[i]);
				} else {
					column.setWidth(colWidths[i]);
				}
			}
		}

		if (isColumAutoResize) {
			for (int i = 0; i < model.getColumnCount(); i++) {
				TableColumn column = aTable.getColumnModel().getColumn(i);
				column.setPreferredWidth(maxColWidths[i]);
			}
		}
	}

	/**
	 * Returns true at the first String value containing "<html"; a null table or an empty model
	 * gives false.
	 */
	private boolean hasHTMLTags(JTable table) {
		if (table == null) {
			return false;
		}

		TableModel tm = table.getModel();
		if (tm == null || tm.getRowCount() <= 0) {
			return false;
		}

		for (int row = 0; row < tm.getRowCount(); row++) {
			for (int col = 0; col < tm.getColumnCount(); col++) {
				Object cellValue = tm.getValueAt(row, col);

				if ((cellValue instanceof String)) {
					String strValue = (String) cellValue;
					if (strValue.indexOf("<html") >= 0) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Gives each row the height of its tallest cell as rendered by that cell's renderer; a null
	 * table or an empty model leaves the heights unchanged.
	 */
	public static final void setTableRowHeight(JTable table) {
		if (table == null) {
			return;
		}

		TableModel tm = table.getModel();
		if (tm == null || tm.getRowCount() <= 0) {
			return;
		}

		for (int row = 0; row < tm.getRowCount(); row++) {
			int maxRowHeight = 0;
			for (int col = 0; col < tm.getColumnCount(); col++) {
				Object cellValue = tm.getValueAt(row, col);
				int cellHeight = getCellHeight(table, cellValue, row, col);
				if (maxRowHeight < cellHeight) {
					maxRowHeight = cellHeight;
				}
			}

			table.setRowHeight(row, maxRowHeight);
		}
	}

	/**
	 * Asks the cell's renderer for its component in the unselected, unfocused state and returns
	 * that component's preferred height.
	 */
	public static final int getCellHeight(JTable table, Object value, int row, int col) {
		TableCellRenderer cellRenderer = table.getCellRenderer(row, col);
		Component rendererComp = cellRenderer.getTableCellRendererComponent(table, value, false, false, row, col);
		return rendererComp.getPreferredSize().height;
	}

	public static int[] getTableColumnMaxWidths(JTable table) {
		int[] maxColWidth = new int[table.getColumnCount()];
		TableColumnModel columnModel = table.getColumnModel();

		int colCount = columnModel.getColumnCount();

		for (int i = 0; i < colCount; i++) {
			maxColWidth[i] = getMaxColumnWidth(table, i);
		}

		return maxColWidth;
	}

	/**
	 * The column is as wide as its widest content plus 10 px, and never narrower than the header.
	 * For example, a 40 px header with a 12 px sort icon gives 58; a 90 px widest cell then gives
	 * 90 + 10 = 100. Icons count by icon width, other values by the width of their toString text,
	 * and null cells are skipped.
	 */
	public static int getMaxColumnWidth(JTable table, int col) {
		int maxWidth = -1;

		FontMetrics fm = table.getFontMetrics(table.getFont());

		Icon sortIcon = ImageList.IMAGE_LIST.ASCENDING_SORT_ICON;

		TableColumnModel columnModel = table.getColumnModel();

		TableColumn column = columnModel.getColumn(col);
		Object headerValue = column.getHeaderValue();

		int headerWidth = fm.stringWidth(headerValue.toString());

		// Leave room for the sort icon in the header
		maxWidth = headerWidth + sortIcon.getIconWidth() + 6;

		TableModel model = table.getModel();
		int rowCount = model.getRowCount();
		for (int row = 0; row < rowCount; row++) {
			Object cellValue = model.getValueAt(row, col);

			if (cellValue == null)
				continue;

			int cellWidth = 0;
			if (cellValue instanceof Icon) {
				cellWidth = ((Icon) cellValue).getIconWidth();
			} else {

				cellWidth = fm.stringWidth(cellValue.toString());
			}
			if (maxWidth < cellWidth) {
				maxWidth = cellWidth;
			}
		}

		return maxWidth + 10;
	}

	/**
	 * Sum of the content-based widths from getTableColumnMaxWidths.
	 */
	public static int getMaxTableWidth(JTable aTable) {
		int[] maxColWidths = getTableColumnMaxWidths(aTable);
		int maxTableWidth = 0;
		for (int i = 0; i < maxColWidths.length; i++) {
			maxTableWidth = maxTableWidth + maxColWidths[i];
		}

		return maxTableWidth;
	}

	public JTable getSelectedTable() {
		return this.table;
	}

	public Component getSelectedTableHeaderComponent(JTable table) {
		return (Component) this.headerCompMap.get(table);
	}

	public JScrollPane getSelectedTableScroller(JTable table) {
		return (JScrollPane) this.tableScrollerMap.get(table);
	}

	/**
	 * Rebinds this.table to the clicked table and selects the row and column under the mouse. It
	 * builds a new ViewContext with the current time context and no entity context, then shows a
	 * popup that lists this class's own items first and the configured operations after them.
	 */
	public void doPopup(final MouseEvent evt) {
        table = (JTable) evt.getComponent ();

        Point point = new Point (evt.getX (), evt.getY ());
        selectedRow = table.rowAtPoint (point);
        selectedCol = table.columnAtPoint(point);
        if (selectedRow >= 0) {
            table.getSelectionModel ().setSelectionInterval (selectedRow, selectedRow);
        }

        if (selectedCol >= 0) {
        	table.getColumnModel().getSelectionModel().setSelectionInterval(selectedCol, selectedCol);
        }
        
        List opList = getOperationList();

        ViewContext viewContext = getViewContext();
        if (viewContext == null) {
        	// Falls back to the content view's context when the table metadata has none.
        	viewContext = this.cvComponent.getContentView().getViewContext();
        }
        ViewContext newViewContext = new ViewContext(viewContext);
        newViewContext.setTimeContext(GuiUtil.getTimeContext(this.cvComponent, this.cvComponent!=null?this.cvComponent.getOwner():null));
       
        newViewContext.setEntityContext(null);
        
        int tableStyle = getTableStyle();
        
        // Outside style 2, table, row and column context are merged into the query context in that
        // order, so later maps override earlier keys. The row is converted back to its original
        // index so sorting does not change which context is used.
        if (tableStyle != 2) {
            SortableTableModel model = (SortableTableModel) table.getModel ();

            Map tableContext = getTableContext();
            int orgRowNum = model.getOriginalRowNo(selectedRow);
            Map rowContext = getRowContext(orgRowNum);
            Map colContext = getColumnContext(selectedCol);

            Map queryContext = newViewContext.getQueryContext();
            if (tableContext != null) {
                queryContext.putAll(tableContext);
            }

            if (rowContext != null) {
                queryContext.putAll(rowContext);
            }
            if (colContext != null) {
                queryContext.putAll(colContext);
            }
        }
        

        popup = new JPopupMenu ();

        JMenuItem[] selfMenus = createSelfMenuItems();
        GuiUtil.populateContentViewMenuPopup(popup, selfMenus, cvComponent);
 
        // A separator is added only when the self items produced at least one menu entry.
        if (popup.getSubElements() != null && popup.getSubElements().length > 0) {
            popup.addSeparator();
        }
       
        GuiUtil.createOperationPopup(popup,opList, table, newViewContext, cvComponent);
        // Stored so COPY_CELL can find the right-clicked cell after the popup closes.
        popupPoint = evt.getPoint ();
        popup.show (evt.getComponent (), evt.getX () , evt.getY ());
    }

	private Hashtable showHideMenuMap = new Hashtable();

	/**
	 * Four fixed items (copy cell, CSV export, row count, show/hide columns) all route to
	 * actionPerformed, followed by any menus the table's holder pane offers. The selected table
	 * must have been registered by createScrollForTable, or the holder lookup returns null.
	 */
	public JMenuItem[] createSelfMenuItems() {
		ArrayList menus = new ArrayList();
		
		JMenuItem m = new JMenuItem(ContentViewProvider.COPY_CELL);
        m.setActionCommand(ContentViewProvider.COPY_CELL);
        m.addActionListener(this);
        menus.add (m);

        m = new JMenuItem(ContentViewProvider.EXPORT_AS_CSV);
        m.setActionCommand(ContentViewProvider.EXPORT_AS_CSV);
        m.addActionListener(this);
        menus.add (m);

        m = new JMenuItem (ContentViewProvider.ROW_COUNT);
        m.setActionCommand(ContentViewProvider.ROW_COUNT);
        m.addActionListener(this);
        menus.add (m);

		JTable selectedTable = getSelectedTable();
		m = new JMenuItem(ContentViewProvider.SHOW_HIDE_DIALOG_FOR_COLUMNS);
		m.setActionCommand(ContentViewProvider.SHOW_HIDE_DIALOG_FOR_COLUMNS);
		m.addActionListener(this);
		menus.add(m);
        
		RestorableView rv = getRestorableHolder(selectedTable);
		JMenuItem[] viewMenus = rv.getMenus();
		for (int i = 0; viewMenus != null && i < viewMenus.length; i++) {
			menus.add(viewMenus[i]);
		}
	
		JMenuItem[] allMenus = new JMenuItem[menus.size()];
		for (int i = 0; i < menus.size(); i++) {
			allMenus[i] = (JMenuItem) menus.get(i);
		}
		return allMenus;
	}
	

	public void doSingleClick(MouseEvent evt) {
		// Exact equality with BUTTON1_MASK means a left click with no keyboard modifiers; a Ctrl
		// or Shift click has extra bits set and is ignored.
		if (evt.getModifiers() != MouseEvent.BUTTON1_MASK) {
			return;
		}

		int tableStyle = getTableStyle();
		if(tableStyle == 2) {
			return;
		}
		
		// Rebinds this.table to the clicked table so the selection metadata and the operation use
		// it.
		this.table = (JTable) evt.getComponent();
		int row = table.rowAtPoint(evt.getPoint());
		int column = table.columnAtPoint(evt.getPoint());

		// The action goes ahead only when both row and column are inside the table.
		if (row < 0 || column < 0) {
			return;
		}


		// Selection context comes from the clicked column's metadata and the clicked cell's
		// metadata.
		HashMap selCtx = getSelectionContextMetadata(row, column);

		ViewContext viewCtx = getViewContext();
		if (viewCtx == null) {
			viewCtx = this.cvComponent.getContentView().getViewContext();
		}
		ViewContext newViewCtx = new ViewContext(viewCtx);
		newViewCtx.setEntityContext(null);
		newViewCtx.setSelectionContext(selCtx);

		SortableTableModel model = (SortableTableModel) table.getModel();
		int originalRowNo = model.getOriginalRowNo(row);
		Map rowContext = getRowContext(originalRowNo);
		// The query context is copied into a new HashMap before table and row context are merged
		// in, and the copy is set back on the new context.
		Map queryContext = new HashMap (newViewCtx.getQueryContext());
		
		Map tableContext = getTableContext();
		if (tableContext != null) {
			queryContext.putAll(tableContext);
		}

		if (rowContext != null) {
			queryContext.putAll(rowContext);
		}
		
		newViewCtx.setQueryContext(queryContext);

		// The row predicate is stored under QUERY_CONTEXT_PREDICATE; when the row has none, the
		// key is removed rather than left as it was.
		PropertyMapPredicate predicate = getRowPredicate(originalRowNo);
		if (predicate != null) {
			newViewCtx.getContextMap().put(ViewContext.QUERY_CONTEXT_PREDICATE, predicate);
		} else {
			newViewCtx.getContextMap().remove(ViewContext.QUERY_CONTEXT_PREDICATE);
		}

		newViewCtx.setTimeContext(GuiUtil.getTimeContext(this.cvComponent, this.cvComponent!=null?this.cvComponent.getOwner():null));
		// Runs singleClickOperation against this table with the enriched context and the current
		// time context.
		OperationAction doubleClickAction = new OperationAction(this.singleClickOperation, this.contentTable,
				GuiUtil.getTimeContext(this.cvComponent, this.cvComponent!=null?this.cvComponent.getOwner():null), newViewCtx, this.table);
		doubleClickAction.performViewQuery();
	}

	/**
	 * Same steps as doSingleClick, but it runs doubleClickOperation.
	 */
	public void doDoubleClick (MouseEvent evt) {
		if (evt.getModifiers () != MouseEvent.BUTTON1_MASK) {
			return;
		}
		
		int tableStyle = getTableStyle();
		if(tableStyle == 2) {
			return;
		}
		
		this.table = (JTable) evt.getComponent();

		int row = table.rowAtPoint (evt.getPoint ());
		int column = table.columnAtPoint (evt.getPoint ());

		if (row < 0 || column < 0) {
			return;
		}

		HashMap selCtx = getSelectionContextMetadata(row, column);

		ViewContext viewCtx = getViewContext();
		if (viewCtx == null) {
			viewCtx = this.cvComponent.getContentView().getViewContext();
		}
		ViewContext newViewCtx = new ViewContext(viewCtx);
		newViewCtx.setEntityContext(null);
		newViewCtx.setSelectionContext(selCtx);

		SortableTableModel model = (SortableTableModel) table.getModel();
		int originalRowNo = model.getOriginalRowNo(row);
		Map rowContext = getRowContext(originalRowNo);

		Map queryContext = new HashMap (newViewCtx.getQueryContext());
		
		Map tableContext = getTableContext();
		if (tableContext != null) {
			queryContext.putAll(tableContext);
		}
		if (rowContext != null) {
			queryContext.putAll(rowContext);
		}
		
		newViewCtx.setQueryContext(queryContext);

		PropertyMapPredicate predicate = getRowPredicate(originalRowNo);
		if (predicate != null) {
			newViewCtx.getContextMap().put(ViewContext.QUERY_CONTEXT_PREDICATE, predicate);
		} else {
			newViewCtx.getContextMap().remove(ViewContext.QUERY_CONTEXT_PREDICATE);
		}

		newViewCtx.setTimeContext(GuiUtil.getTimeContext(this.cvComponent, this.cvComponent!=null?this.cvComponent.getOwner():null));
		OperationAction doubleClickAction = new OperationAction(this.doubleClickOperation, this.contentTable,
				GuiUtil.getTimeContext(this.cvComponent, this.cvComponent!=null?this.cvComponent.getOwner():null), newViewCtx, this.table);
		doubleClickAction.performViewQuery();
	}

	/**
	 * Reads this.table's model, so a click handler must set this.table first. A model that is not
	 * a SortableTableModel gives an empty selection context.
	 */
	public HashMap getSelectionContextMetadata(int row, int column) {
		Map colMetadata = null;
		Object cellMetadata = null;

		TableModel tm = this.table.getModel();

		if (tm instanceof SortableTableModel) {
			SortableTableModel stm = (SortableTableModel) tm;

			TableColumnObject tcm = null;
			Object colObj = stm.getColumnObject(column);
			if (colObj != null && colObj instanceof TableColumnObject) {
				tcm = (TableColumnObject) colObj;
			}

			TableCellObject tc = null;
			Object cellObj = stm.getCellObject(row, column);
			if (cellObj instanceof TableCellObject) {
				tc = (TableCellObject) cellObj;
			}


			if (tcm != null) {
				colMetadata = (Map) tcm.getMetadata();
			}

			if (tc != null) {
				cellMetadata = tc.getMetadata();
			}
		}

		HashMap selCtx = new HashMap();
		addColumnContextMetadata(selCtx, colMetadata, cellMetadata);


		return selCtx;
	}

	/**
	 * Copies column metadata into selCtx, except the "$ColumnKey" entry, whose value becomes a key
	 * mapped to the cell's metadata. For example, {"$ColumnKey": "host", "unit": "ms"} with cell
	 * metadata M gives {"host": M, "unit": "ms"}. Null column metadata adds nothing.
	 */
	public void addColumnContextMetadata(Map selCtx, Map colMetadata, Object cellMetadata) {

		if (colMetadata == null) {
			return;
		}

		Iterator keys = colMetadata.keySet().iterator();

		while (keys != null && keys.hasNext()) {
			Object key = keys.next();

			Object value = colMetadata.get(key);

			String keyName = null;
			if (key instanceof String) {
				keyName = (String) key;
			} else {
				keyName = key.toString();
			}

			// The column key entry maps its value to the selected cell's metadata
			if (keyName.equals("$ColumnKey")) {

				Object cellValue = cellMetadata;
				selCtx.put(value, cellValue);
			} else {
				selCtx.put(key, value);
			}

		}
	}

	/**
	 * Marks the content view busy, dispatches on the command, then clears busy. HIDE_COLUMN,
	 * SHOW_ALL_COLUMNS and the show/hide dialog match ignoring case; the other commands match
	 * exactly.
	 */
	public void actionPerformed (ActionEvent evt) {
        ReferenceHolder.getInstance().setBusy(this.cvComponent, true); 
        SessionTimeoutManager.getInstance().userActionPerformed();
        	
        if (evt.getActionCommand ().equals (ContentViewProvider.EXPORT_AS_CSV)) {

            // Exports this.table, which is the last table built or clicked.
            JTable component = this.table;
            String csv = ContentTableViewProvider.getCsv (component);
            Window owner = GuiUtil.getWindowForComponent(this.table);
            GuiUtil.saveAs (csv, owner);

        } else if (evt.getActionCommand ().equals (ContentViewProvider.ROW_COUNT)) {
            Window window = GuiUtil.getWindowForComponent(this.table);
            GuiUtil.showOptionPaneMessageDialog (window, NROWS_IN_TABLE + ": " + this.table.getRowCount (),
                    ROW_COUNT, JOptionPane.INFORMATION_MESSAGE);

        } else if (evt.getActionCommand ().equals (ContentViewProvider.COPY_CELL)) {
            copyCellToSystemClipboard (evt);

        } else if (evt.getActionCommand ().equalsIgnoreCase (ContentViewProvider.HIDE_COLUMN)) {
        	setColumnVisible(evt);

        } else if (evt.getActionCommand().equalsIgnoreCase(ContentViewProvider.SHOW_ALL_COLUMNS)) {
        	setAllColumnsVisbible();
        	
        } else if (evt.getActionCommand().equalsIgnoreCase(ContentViewProvider.SHOW_HIDE_DIALOG_FOR_COLUMNS)) {
        	TableModel tm = this.getSelectedTable().getModel();
			
			if (!(tm instanceof SortableTableModel)) {
				GuiDebug.debug("WARNING: Table is not created using SortableTableModel. Unable to perform show/hide.");
	            // This early return clears the busy flag itself, because it skips the reset at the
	            // end of the method.
	            ReferenceHolder.getInstance().setBusy(this.cvComponent, false);
				return;
			}

        	// The dialog's owner is the table's window, or else the content view owner's window.
        	// The dialog is modal, and when the owner is neither a Frame nor a Dialog it is
        	// created with no owner.
        	Window window = GuiUtil.getWindowForComponent(this.table);
        	if (window == null) {
        		window = GuiUtil.getWindowForComponent(this.cvComponent.getOwner());
        	}
        	
        	TableColumnSelectionDialog showHideDialog = null;
        	if (window instanceof Frame) {
        		showHideDialog = new TableColumnSelectionDialog ((Frame) window, SHOW_HIDE_COLUMNS, true, this);
        	} else if (window instanceof Dialog) {
        		showHideDialog = new TableColumnSelectionDialog ((Dialog) window, SHOW_HIDE_COLUMNS, true, this);
        	} else {
        		showHideDialog = new TableColumnSelectionDialog ((Frame)null, SHOW_HIDE_COLUMNS, true, this);
        	}
        	
        	GuiUtil.centerOnContainer(window, showHideDialog);
	        showHideDialog.setVisible(true);

        } else if (evt.getActionCommand().equals(PREVIOUS_PAGE)) {
        	doPageNavigation(false);
        } else if (evt.getActionCommand().equals(NEXT_PAGE)) {
        	doPageNavigation(true);
        }
        
        ReferenceHolder.getInstance().setBusy(this.cvComponent, false);
    }

	/**
	 * Sets action 1 (forward) or 2 (back) on the TablePageContext stored under the cell's label,
	 * then refreshes the content view. The refresh happens even when no page context is found.
	 */
	private void doPageNavigation(boolean forward) {
		ViewContext viewCtx = this.cvComponent.getContentView().getViewContext();
		Map tableContext = viewCtx.getTableContext();
		if (tableContext != null) {
			TablePageContext pageContext = (TablePageContext) tableContext.get(this.cell.getLabel());
			if (pageContext != null) {
				pageContext.setAction(forward ? 1 : 2);
			}
		}

		this.cvComponent.refreshContentView(true, true);
	}

	/**
	 * Shows every column again and sizes each one from its stored percentage of the table's
	 * current pixel width; e.g. 600 px and 25% give 150. The row selection is saved first and
	 * restored at the end.
	 */
	public void setAllColumnsVisbible() {
		JTable selectedTable = getSelectedTable();
		
		int[] lastSelectedIndexes = selectedTable.getSelectedRows();

		TableModel tm = selectedTable.getModel(); 
		
		if (tm instanceof SortableTableModel) {
			SortableTableModel stm = (SortableTableModel) tm;

			stm.setAllColumnsVisible();
			
			stm.refresh();
			
			TableHeaderRenderer headerRenderer = new TableHeaderRenderer();
			setHeaderRenderer(selectedTable, headerRenderer);
		
			int[] colsWidthPercent = getColsWidthPercent(selectedTable);
			
			int[] colsWidth = new int[colsWidthPercent.length];
			
			float tableWidth = selectedTable.getWidth();
			
			for(int i=0; i < colsWidth.length; i++) {
					float colw = colsWidthPercent[i]/100.0f * tableWidth;
					colsWidth[i] = (int) colw;
			}
	
			TableColumnModel cm = selectedTable.getColumnModel();
			
			for (int i = 0; i < colsWidth.length; i++) {
				float colw = colsWidth[i];
				TableColumn tc = cm.getColumn(i);
				tc.setPreferredWidth((int) colw);
			}
		}
		
		setRowsSelected(lastSelectedIndexes);
	}

	protected void setColumnVisible(ActionEvent evt) {
		Object source = evt.getSource();
		if (!(source instanceof TableColumnHowHideMenuItem)) {
			return;
		}
		
		TableColumnHowHideMenuItem m = (TableColumnHowHideMenuItem) source;
		// A selected menu item means the column is to be hidden.
		boolean visible = !m.isSelected();
		int col = m.getColumn();
		setColumnVisible(col, visible);
	}
	
	/**
	 * Computes the new widths first, then makes every original column visible and hides the listed
	 * ones, refreshes, and applies the widths. colsToHide holds original model indices and must
	 * not be null, since the width calculation reads its length.
	 */
	public void hideSelectedColumns(int[] colsToHide) {
		JTable selectedTable = getSelectedTable();
		
		int[] lastSelectedIndexes = selectedTable.getSelectedRows();

		TableModel tm = selectedTable.getModel(); 
		
		if (!(tm instanceof SortableTableModel)) {
			return;
		}
		
		SortableTableModel stm = (SortableTableModel) selectedTable.getModel();

		int[] colWidthAfterRemoval = getAfterHidingColumnWidths(colsToHide);
		
		int orgColCount = stm.getOriginalColumnCount ();
		for (int i = 0; i < orgColCount; i++) {
			Object orgColObj = stm.getOriginalColumnObject(i);
			stm.setColumnVisible(orgColObj, true);
		}
		
		for (int i = 0; colsToHide != null && i < colsToHide.length; i++) {
			int colIdxToHide = colsToHide[i];
			Object orgColObj = stm.getOriginalColumnObject(colIdxToHide);
			stm.setColumnVisible(orgColObj, false);
		}
		
		stm.refresh();
		
		TableHeaderRenderer headerRenderer = new TableHeaderRenderer();
		setHeaderRenderer(selectedTable, headerRenderer);

		TableColumnModel cm = selectedTable.getColumnModel();
		
		int colCount = stm.getColumnCount();
		for (int i = 0; i < colCount; i++) {
			int colw = colWidthAfterRemoval[i];
			TableColumn tc = cm.getColumn(i);
			tc.setPreferredWidth(colw);
		}
		
		setRowsSelected(lastSelectedIndexes);
	}
	
	/**
	 * col is a view index, resolved to its column object before the change. The widths are
	 * computed as if that column were removed, and are applied after the refresh.
	 */
	public void setColumnVisible(int col, boolean visible) {
		JTable selectedTable = getSelectedTable();

		TableModel tm = selectedTable.getModel();

		if (tm instanceof SortableTableModel) {
			SortableTableModel stm = (SortableTableModel) tm;

			Object colObj = stm.getColumnObject(col);
			int[] colWidthAfterRemoval = getAfterHidingColumnWidths(col);
			stm.setColumnVisible(colObj, visible);

			stm.refresh();

			TableHeaderRenderer headerRenderer = new TableHeaderRenderer();
			setHeaderRenderer(selectedTable, headerRenderer);


			TableColumnModel cm = selectedTable.getColumnModel();

			int colCount = stm.getColumnCount();
			for (int i = 0; i < colCount; i++) {
				float colw = colWidthAfterRemoval[i];
				TableColumn tc = cm.getColumn(i);
				tc.setPreferredWidth((int) colw);
			}
		}
	}

	/**
	 * Linear search; a null array never matches.
	 */
	public boolean isMatchingColumnIndex(int col, int[] colsToSearch) {
		for (int i = 0; colsToSearch != null && i < colsToSearch.length; i++) {
			int value = colsToSearch[i];
			if (value == col) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Rescales the stored percentages of the remaining columns to sum to 100 and applies them to
	 * the current table width. For example, 20/30/50 with column 1 hidden at 1000 px gives 28.57%
	 * and 71.43%, so 285 and 714 px after truncation. Indices are expected to be distinct and in
	 * range, since the result length is the original count minus colsToHide.length.
	 */
	protected int[] getAfterHidingColumnWidths(int[] colsToHide) {

		JTable aTable = getSelectedTable();
		
		SortableTableModel stm = (SortableTableModel) aTable.getModel();
		int orgColCount = stm.getOriginalColumnCount ();
		int tableWidth = aTable.getWidth();

		int[] orgColWidthsPercent = (int[]) this.colsWidthPercentMap.get(aTable);

		int remainingColCount = orgColCount - colsToHide.length;
		int remainingPercentTotal = 0;
		float[] remainingColsPercentValue = new float[remainingColCount];

		int remainingColIdx = 0;
		for (int col = 0; col < orgColWidthsPercent.length; col++) {
			if (!isMatchingColumnIndex(col, colsToHide)) {
				remainingPercentTotal += orgColWidthsPercent[col];
				remainingColsPercentValue[remainingColIdx++] = orgColWidthsPercent[col];
			}
		}

		float percentFactor = 100.0f / remainingPercentTotal;
		float[] remainingColsNewPercentValue = new float[remainingColCount];

		remainingColIdx = 0;
		for (int col = 0; col < remainingColCount; col++) {
			float orgPercentValueForCol = remainingColsPercentValue[col];
			float percent = percentFactor * orgPercentValueForCol;
			remainingColsNewPercentValue[remainingColIdx++] = percent;
		}

		int[] remaintingColsActualWidth = new int[remainingColCount];
		float percentToValueFactor = 0.01f;

		remainingColIdx = 0;
		for (int col = 0; col < remainingColCount; col++) {
			float newColPercent = remainingColsNewPercentValue[col];
			float newColWidth = newColPercent * percentToValueFactor * tableWidth;
			remaintingColsActualWidth[remainingColIdx++] = (int) newColWidth;
		}

		return remaintingColsActualWidth;
	}

	/**
	 * Works from current pixel widths and shares the hidden column's width among the rest by their
	 * share. For example, 200/300/500 px in a 1000 px table with column 0 hidden: visible shares
	 * 30% and 50% scale by 1.25 to 37.5% and 62.5%. That adds 75 and 125 px, giving 375 and 625.
	 */
	protected int[] getAfterHidingColumnWidths(int colToHide) {

		JTable aTable = getSelectedTable();

		int colCount = aTable.getColumnCount();

		int widthOfColToHide = 0;
		TableColumnModel tcm = aTable.getColumnModel();
		int[] colWidths = new int[colCount];
		for (int i = 0; i < colCount; i++) {
			TableColumn tc = tcm.getColumn(i);
			int colw = tc.getWidth();
			colWidths[i] = colw;
			if (i == colToHide) {
				widthOfColToHide = colw;
			}
		}

		int tableWidth = aTable.getWidth();

		float[] colsWidthPercent = new float[colCount];
		float visColsTotalPercentage = 0.0f;
		for (int i = 0; i < colCount; i++) {
			float colw = colWidths[i];
			float totalw = tableWidth;
			float percent = (colw / totalw) * 100;

			colsWidthPercent[i] = percent;
			if (i != colToHide) {
				visColsTotalPercentage += percent;
			}
		}


		float percentFactor = 100.0f / visColsTotalPercentage;

		// The hidden column's width is shared among the rest by their share of the width
		int[] colWidthsAfterRemoval = new int[colCount - 1];
		int idx = 0;
		for (int i = 0; i < colsWidthPercent.length; i++) {
			if (i != colToHide) {
				float percent = colsWidthPercent[i];
				percent = percentFactor * percent;
				float extraWidth = (percent / 100 * widthOfColToHide);
				int colw = colWidths[i] + (int) extraWidth;
				colWidthsAfterRemoval[idx] = colw;
				idx++;
			}
		}
		return colWidthsAfterRemoval;
	}

	/**
	 * Uses the point saved by doPopup on this.table; nothing is copied when either index is
	 * outside the table. String values are copied as they are. For icons, the cell object's
	 * tooltip is copied, or its toString when it is not a TableCellObject. Other values use
	 * toString.
	 */
	public void copyCellToSystemClipboard(ActionEvent evt) {
		if (this.popupPoint == null) {
			return;
		}

		int rowIdx = this.table.rowAtPoint(this.popupPoint);
		if (rowIdx < 0) {
			return;
		}
		int colIdx = this.table.columnAtPoint(this.popupPoint);
		if (colIdx < 0) {
			return;
		}

		Object cellValue = this.table.getValueAt(rowIdx, colIdx);
		String dataToCopy = "";
		if (cellValue instanceof String) {
			dataToCopy = (String) cellValue;
		} else if (cellValue instanceof ImageIcon) {
			if (this.table.getModel() instanceof SortableTableModel) {
				SortableTableModel tableDataModel = (SortableTableModel) this.table.getModel();
				Object cellObj = tableDataModel.getCellObject(rowIdx, colIdx);
				if (cellObj instanceof TableCellObject) {
					dataToCopy = ((TableCellObject) cellObj).getTooltip();
				} else {
					dataToCopy = cellObj.toString();
				}
			}
		} else if (cellValue != null) {
			dataToCopy = cellValue.toString();
		}

		Copy.getInstance().copyToSystemClipBoard(dataToCopy);
	}

	/**
	 * Writes the table name, a blank line, the column names, then one line per row, each joined
	 * with ", ". Values are written without quoting or escaping. A null table gives an empty
	 * string.
	 */
	public static String getCsv(JTable table) {
		if (table == null)
			return "";

		TableModel tableModel = table.getModel();
		StringBuffer buf = new StringBuffer();

		int colCount = tableModel.getColumnCount();
		int rowCount = tableModel.getRowCount();

		buf.append(table.getName());
		buf.append("\n\n");
		for (int i = 0; i < colCount; i++) {
			String colName = tableModel.getColumnName(i);
			buf.append(colName);
			if (i < (colCount - 1)) {
				buf.append(", ");
			}
		}

		for (int i = 0; i < rowCount; i++) {
			buf.append("\n");
			for (int j = 0; j < colCount; j++) {
				Object cellValue = tableModel.getValueAt(i, j);
				String cellStr = "";
				if (cellValue instanceof ImageIcon) {

					// Keeps the text after the last '/' of the icon's toString, e.g.
					// ".../images/redicon.gif" becomes "redicon.gif"; with no slash the cell is
					// empty.
					String str = cellValue.toString();
					if (str != null) {
						int idx = str.lastIndexOf("/");
						if (idx != -1) {
							cellStr = str.substring(idx + 1);
						}
					}
				} else if (cellValue != null) {
					cellStr = cellValue.toString();
				}

				// Status icons are exported as their status names
				if (cellStr.indexOf("greenicon.gif") >= 0) {
					cellStr = "Normal";
				} else if (cellStr.indexOf("yellowicon.gif") >= 0) {
					cellStr = "Warning";
				} else if (cellStr.indexOf("redicon.gif") >= 0) {
					cellStr = "Critical";
				}

				buf.append(cellStr);
				if (j < (colCount - 1)) {
					buf.append(", ");
				}
			}
		}

		return buf.toString();
	}

	/**
	 * Chooses the CSV layout by table style, the same split getTables uses.
	 */
	public String getCsv(String heading, int width) {
		String csv = null;

		int tableStyle = getTableStyle();
		if (tableStyle == 2) {
			csv = getCustomCsv(heading, width);
		} else {
			csv = getDefaultCsv(heading, width);
		}

		return csv;
	}

	/**
	 * For each row it writes a blank line, the row's key and then one "label, value" line per
	 * other column. Unlike createTableCellObject, it reads only the key and result column mappings
	 * and calls stringValue with no fallback.
	 */
	private String getCustomCsv(String heading, int width) {
		StringBuffer sb = new StringBuffer();

		sortData();

		String[][] allKeys = this.contentTable.getResultData().getAllKeys();
		String[] keys = this.contentTable.getResultData().getKeys();

		int contextColIdx = 0;
		for (int i = 0; this.contentTable.getViewToResultKeyMapping() != null
				&& i < this.contentTable.getViewToResultKeyMapping().length; i++) {
			if (this.contentTable.getViewToResultKeyMapping()[i] != -1) {
				contextColIdx = this.contentTable.getViewToResultKeyMapping()[i];
				break;
			}
		}
		if (contextColIdx >= this.contentTable.getViewToResultKeyMapping().length) {
			contextColIdx = 0;
		}

		int nRows;
		if (this.contentTable.getMaxRows() == 0) {
			nRows = keys.length;
		} else {
			nRows = Math.min(this.contentTable.getMaxRows(), keys.length);
		}
		for (int row = 0; row < nRows; row++) {
			Cell[] data = this.contentTable.getResultData().getRowData(allKeys[row]);
			String contextHeader = allKeys[row][contextColIdx];

			sb.append("\n" + contextHeader + "\n");
			String value = null;
			for (int col = 0; col < this.contentTable.getWidths().length; col++) {
				if (col != contextColIdx) {
					if (col < this.contentTable.getViewToResultKeyMapping().length
							&& this.contentTable.getViewToResultKeyMapping()[col] != -1) {
						int tmpKeyIndex = this.contentTable.getViewToResultKeyMapping()[col];
						value = allKeys[row][tmpKeyIndex];
					} else if (col < this.contentTable.getViewToResultColumnMapping().length
							&& this.contentTable.getViewToResultColumnMapping()[col] != -1) {
						value = data[this.contentTable.getViewToResultColumnMapping()[col]].stringValue();
					} else {
						value = "n/a";
					}

					sb.append(this.contentTable.getLabels()[col] + ", " + value + "\n");
				}
			}
		}

		sb.append("\n");

		return sb.toString();
	}

	/**
	 * Starts with two newlines, then the labels as a header line, then one comma-joined line per
	 * row, limited by the same max row rule as the tables.
	 */
	protected String getDefaultCsv(String heading, int width) {
		StringBuffer sb = new StringBuffer();

		sb.append("\n\n");

		for (int i = 0; i < this.contentTable.getWidths().length; i++) {
			sb.append(this.contentTable.getLabels()[i]);

			if (i < this.contentTable.getWidths().length - 1) {
				sb.append(", ");
			}
		}
		sb.append("\n");

		sortData();

		String[] keys = this.contentTable.getResultData().getKeys();

		String[][] allKeys = this.contentTable.getResultData().getAllKeys();

		int nRows;
		if (this.contentTable.getMaxRows() == 0) {
			nRows = keys.length;
		} else {
			nRows = Math.min(this.contentTable.getMaxRows(), keys.length);
		}

		for (int row = 0; row < nRows; row++) {
			Cell[] data = this.contentTable.getResultData().getRowData(allKeys[row]);

			String value = null;
			for (int col = 0; col < this.contentTable.getWidths().length; col++) {

				if (col < this.contentTable.getViewToResultKeyMapping().length
						&& this.contentTable.getViewToResultKeyMapping()[col] != -1) {
					int tmpKeyIndex = this.contentTable.getViewToResultKeyMapping()[col];
					value = allKeys[row][tmpKeyIndex];
				} else if (col < this.contentTable.getViewToResultColumnMapping().length
						&& this.contentTable.getViewToResultColumnMapping()[col] != -1) {
					value = data[this.contentTable.getViewToResultColumnMapping()[col]].stringValue();
				} else {
					value = "n/a";
				}

				sb.append(value);

				if (col < this.contentTable.getWidths().length - 1) {
					sb.append(", ");
				}
			}
			sb.append("\n");
		}

		return sb.toString();
	}

	/**
	 * Chooses the HTML layout by table style, the same split getTables uses.
	 */
	public String getHtml(String heading, int width) {
		String html = null;
		if (this.contentTable.getTableStyle() == 2) {
			html = getCustomHtml(heading, width);
		} else {
			html = getDefaultHtml(heading, width);
		}

		return html;
	}

	/**
	 * Writes an outer table in which each result row gets a spacer row, a title row, a rule row
	 * and an inner label/value table. The pointer image appears only when there is more than one
	 * row.
	 */
	private String getCustomHtml(String heading, int width) {
		StringBuffer sb = new StringBuffer();

		sb.append("\n<table name='top' border='0' cellpadding='0' cellspacing='0' width='" + width + "' >\n");

		sortData();

		String[][] allKeys = this.contentTable.getResultData().getAllKeys();
		String[] keys = this.contentTable.getResultData().getKeys();

		int contextColIdx = 0;
		for (int i = 0; this.contentTable.getViewToResultKeyMapping() != null
				&& i < this.contentTable.getViewToResultKeyMapping().length; i++) {
			if (this.contentTable.getViewToResultKeyMapping()[i] != -1) {
				contextColIdx = this.contentTable.getViewToResultKeyMapping()[i];
				break;
			}
		}
		if (contextColIdx >= this.contentTable.getViewToResultKeyMapping().length) {
			contextColIdx = 0;
		}

		// Label cells get the widest label's pixel width at the default 10 pt font plus 10 px.
		int labelWidth = getColumnWidth(this.contentTable.getLabels());
		labelWidth = labelWidth + 10;

		int nRows;
		if (this.contentTable.getMaxRows() == 0) {
			nRows = keys.length;
		} else {
			nRows = Math.min(this.contentTable.getMaxRows(), keys.length);
		}
		for (int row = 0; row < nRows; row++) {
			Cell[] data = this.contentTable.getResultData().getRowData(allKeys[row]);
			sb.append("<tr>\n");
			sb.append("   <td height='10'> </td>\n");
			sb.append("   <td height='10'> </td>\n");
			sb.append("</tr>\n");

			sb.append("<tr>\n");
			if (nRows == 1) {
				sb.append("   <td height='10'> </td>\n");
			} else {
				sb.append("   <td height='20' valign='bottom' align='left'><img src='images/redpointer.gif' width='11' height='17'></td>\n");
			}


			String contextHeader = allKeys[row][contextColIdx];


			sb.append("   <td valign='middle' align='left' class='renvolin_normal_strong'> " + contextHeader + " </td>\n");
			sb.append("   <td valign='middle' align='left' class='renvolin_normal_strong'> </td>\n");
			sb.append("</tr>\n");

			sb.append("<tr>\n");
			sb.append("    <td> <hr size='1' color='#000099' noshade > </td>");
			sb.append("    <td> <hr size='1' color='#000099' noshade > </td>");
			sb.append("</tr>\n");

			sb.append("<tr>\n  <td width='0'></td>\n  <td>\n");
			sb.append("    <table name='inner_" + row + "' border='0' cellpadding='0' cellspacing='0' width='" + width + "' >\n");

			String value = null;
			for (int col = 0; col < this.contentTable.getWidths().length; col++) {
				if (col != contextColIdx) {
					// Shading follows the view column index, not the printed position, so with the
					// key in column 0, columns 1, 2 and 3 come out shaded, plain, shaded.
					int rem = (col % 2);
					String bgAttr;
					if (rem == 0) {
						bgAttr = "";
					} else {
						bgAttr = " bgcolor='#E6E6E6'";
					}
					if (col < this.contentTable.getViewToResultKeyMapping().length
							&& this.contentTable.getViewToResultKeyMapping()[col] != -1) {
						int tmpKeyIndex = this.contentTable.getViewToResultKeyMapping()[col];
						value = allKeys[row][tmpKeyIndex];
					} else if (col < this.contentTable.getViewToResultColumnMapping().length
							&& this.contentTable.getViewToResultColumnMapping()[col] != -1) {
						value = data[this.contentTable.getViewToResultColumnMapping()[col]].stringValue();
					} else {
						value = "n/a";
					}

					sb.append("      <tr>\n");
					sb.append("        <td height='10' width='" + labelWidth + "' valign='middle' align='left' " + bgAttr
							+ " class='renvolin_normal'> " + this.contentTable.getLabels()[col] + " </td>\n");
					sb.append("        <td height='10' valign='middle' align='left' " + bgAttr
							+ " class='renvolin_normal'> " + value + " </td>\n");
					sb.append("      </tr>\n");
				}
			}


			sb.append("    </table>\n  </td>\n  </tr>\n");
		}

		sb.append("<tr>\n");
		sb.append("  <td height='10'> </td>\n");
		sb.append("  <td height='10' > </td>\n");
		sb.append("</tr>\n");

		sb.append("</table>\n");

		return sb.toString();
	}

	/**
	 * Writes a spacer row using the raw width strings (e.g. "25%"), a header row with the first
	 * label left-aligned and the others centered, and a rule row. Data rows follow, with even rows
	 * shaded, starting at row 0.
	 */
	protected String getDefaultHtml(String heading, int width) {
		StringBuffer sb = new StringBuffer();

		sb.append("\n<table name='top' border='0' cellpadding='0' cellspacing='0' width='" + width + "'>\n");


		sb.append("<tr>\n");
		for (int i = 0; i < this.contentTable.getWidths().length; i++) {
			sb.append("<td width='" + this.contentTable.getWidths()[i] + "' height='10'> </td>\n");
		}
		sb.append("</tr>\n");

		sb.append("<tr>\n");
		for (int i = 0; i < this.contentTable.getWidths().length; i++) {

			if (i == 0) {
				sb.append("<td align='left' width='" + this.contentTable.getWidths()[i]
						+ "' class='renvolin_normal_strong'>" + this.contentTable.getLabels()[i] + "</td>\n");
			} else {
				sb.append("<td align='center' width='" + this.contentTable.getWidths()[i]
						+ "' class='renvolin_normal_strong'> <center>" + this.contentTable.getLabels()[i] + "</center> </td>\n");
			}
		}
		sb.append("</tr>\n");

		sb.append("<tr>\n");
		for (int i = 0; i < this.contentTable.getWidths().length; i++) {
			sb.append("<td> <hr size='1' color='#000099' noshade > </td>");
		}
		sb.append("</tr>\n");

		sortData();

		String[] keys = this.contentTable.getResultData().getKeys();

		String[][] allKeys = this.contentTable.getResultData().getAllKeys();

		int nRows;
		if (this.contentTable.getMaxRows() == 0) {
			nRows = keys.length;
		} else {
			nRows = Math.min(this.contentTable.getMaxRows(), keys.length);
		}

		for (int row = 0; row < nRows; row++) {
			sb.append("<tr>\n");

			String bgAttr;
			if ((row & 1) == 0) {
				bgAttr = " bgcolor='#E6E6E6'";

			} else {
				bgAttr = "";

			}

			Cell[] data = this.contentTable.getResultData().getRowData(allKeys[row]);
			for (int col = 0; col < this.contentTable.getWidths().length; col++) {
				if (col < this.contentTable.getViewToResultKeyMapping().length
						&& this.contentTable.getViewToResultKeyMapping()[col] != -1) {
					int tmpKeyIndex = this.contentTable.getViewToResultKeyMapping()[col];
					sb.append("<td height='10' width='" + this.contentTable.getWidths()[col]
							+ "' valign='middle' align='left' " + bgAttr + " class='renvolin_normal'> " + allKeys[row][tmpKeyIndex]
							+ "</td>\n");
				} else if (col < this.contentTable.getViewToResultColumnMapping().length
						&& this.contentTable.getViewToResultColumnMapping()[col] != -1) {

					sb.append("<td height='10' valign='middle' align='center' " + bgAttr
							+ " class='renvolin_normal'> <center>"
							+ data[this.contentTable.getViewToResultColumnMapping()[col]].stringValue() + "</center> </td>\n");
				} else {
					sb.append("<td height='10' valign='middle' align='center' " + bgAttr
							+ " class='renvolin_normal'> <center>" + "n/a" + "</center> </td>\n");
				}
			}

			sb.append("</tr>\n");
		}

		sb.append("</table>\n");

		return sb.toString();
	}

	/**
	 * Returns the widest name's pixel width in the default font face at plain 10 pt. Null names
	 * count as 0, and a null or empty array gives 0.
	 */
	public int getColumnWidth(String[] colNames) {
		int max_width = 0;
		FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(new Font(UiConstants.DEFAULT_FONT_FACE, Font.PLAIN, 10));

		for (int i = 0; colNames != null && i < colNames.length; i++) {
			String elm = colNames[i];
			int w = 0;
			if (elm != null) {
				w = fm.stringWidth(elm);
			}
			if (max_width < w) {
				max_width = w;
			}
		}

		return max_width;
	}

	/**
	 * Sorts the shared ResultData in place. The sort uses the key or result column that
	 * contentTable.getColumnIndex() maps to, and reverses the result for "descending". A key sort
	 * is skipped when the mapping is -1, while a column sort falls back to column 0. Every builder
	 * and exporter calls this before reading rows, so all outputs share one order.
	 */
	public void sortData() {
		if (this.contentTable.getSortByKey()) {

			int idx = this.contentTable.getViewToResultKeyMapping()[this.contentTable.getColumnIndex()];
			if (idx >= 0) {
				this.contentTable.getResultData().sortByKey(idx);
				if ("descending".equals(this.contentTable.getSortOrder())) {
					this.contentTable.getResultData().reverse();
				}
			}
		} else if (this.contentTable.getSortByColumn()) {
			int idx = this.contentTable.getViewToResultColumnMapping()[this.contentTable.getColumnIndex()];
			if (idx < 0)
				idx = 0;

			this.contentTable.getResultData().sortByColumn(idx);
			if ("descending".equals(this.contentTable.getSortOrder())) {
				this.contentTable.getResultData().reverse();
			}
		}
	}
}
