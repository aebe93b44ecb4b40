/*
 * Shows a content tree table as a grid of ProcessData cells, with a row of image buttons above it.
 * Building the model walks the nav tree depth-first into TreeTableNode objects, fills each node's
 * row from the table's column data in visit order, and then flattens the tree back into row
 * vectors. resetView wraps the current model in a new JTable, sets every column to the renderer's
 * cell width, and records the total width and height that getPreferredSize reports.
 * Double-clicking a cell toggles the cover on its ProcessData and repaints. resetModel has to run
 * before resetView, because the view reads tableModel.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.ContentTreeTable;
import com.renvolin.admin.ContentTreeTableColumnCellMetadata;
import com.renvolin.admin.ContentTreeTableColumnMetadata;
import com.renvolin.admin.ContentTreeTableGraphicCellMetadata;
import com.renvolin.admin.NavTree;
import com.renvolin.admin.NavTreeNode;
import com.renvolin.admin.TreeTableGraphicCellData;
import com.renvolin.admin.UiConstants;
import com.renvolin.admin.model.CellElementData;
import com.renvolin.admin.model.ProcessData;
import com.renvolin.admin.model.TreeTableNode;
import com.renvolin.admin.model.TreeTableRowData;
import com.renvolin.admin.renderers.ProcessDataCellEditor;
import com.renvolin.admin.renderers.ProcessDataCellRenderer;
import com.renvolin.admin.resource.ImageList;
import com.renvolin.admin.swing.BlueButtonPanel;
import com.renvolin.admin.swing.BluePanel;
import com.renvolin.admin.swing.JPulseButtonWidget;
import com.renvolin.admin.swing.TableHeaderRenderer;
import com.activetree.common.swing.AtImageCellWidget;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

public class BusinessProcessTable extends InsetPanel {

	protected ContentTreeTable contentTreeTable;
	protected SortableTableModel tableModel;
	
	protected JPanel top;

	protected String[] colLabels;
	protected int[] colWidths;
	/**
	 * Has one more entry than there are labels, so the extra trailing column also reports
	 * ProcessData.
	 */
	protected Class[] colTypes;
	protected ContentTreeTableColumnMetadata[] colDefs;
	/**
	 * One list of per-column cell data per row, consumed in the same depth-first order the nav
	 * tree is walked.
	 */
	protected List rowData;
	
	public BusinessProcessTable(ContentTreeTable contentTreeTable) {			
		
		super();
		
		// top is created before init because init adds it to this panel.
		top = new JPanel(new BorderLayout(0,0));
		
		this.contentTreeTable = contentTreeTable;

		super.setInsets(new Insets(15,0,15,0));
		
		init();
		
		// The model is built before the view, because resetView creates its JTable from
		// tableModel.
		resetModel();
		resetView();
	}
	
	protected void init() {
	  	
		this.setLayout(new BorderLayout(0,0));

		this.setBackground(SystemColor.white);
		top.setBackground(SystemColor.white);
		
		this.add(top, BorderLayout.CENTER);
	}
	
	public void resetModel() {
			
		tableModel = createTreeTableModel();
	}
	
	public SortableTableModel getTableModel() {return tableModel;}
	
 	public void resetView() {
		
		// Clearing top first lets repeated calls replace the table and button bar instead of
		// stacking new copies.
		top.removeAll();
		
		JTable table = new JTable(tableModel);
		
		setupTableProperties(table);
		
		JScrollPane ttScroll = new JScrollPane(table);
		ttScroll.getViewport().setBackground(SystemColor.white);
		
		top.add(ttScroll, BorderLayout.CENTER);
						
		// The five image buttons are only laid out here; no listeners are attached to them in this
		// class.
		BlueButtonPanel buttonPanel = new BlueButtonPanel(23);
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 13, 0));
		
		AtImageCellWidget plusButton = new JPulseButtonWidget(ImageList.IMAGE_LIST.PLUS_UP);
		AtImageCellWidget minusButton = new JPulseButtonWidget(ImageList.IMAGE_LIST.MINUS_UP);
		AtImageCellWidget criticalButton = new JPulseButtonWidget(ImageList.IMAGE_LIST.RED_UP);
		AtImageCellWidget warningButton = new JPulseButtonWidget(ImageList.IMAGE_LIST.YELLOW_UP);
		AtImageCellWidget normalButton = new JPulseButtonWidget(ImageList.IMAGE_LIST.GREEN_UP);

		buttonPanel.add(plusButton);
		buttonPanel.add(minusButton);
		buttonPanel.add(criticalButton);
		buttonPanel.add(warningButton);
		buttonPanel.add(normalButton);
		
		BluePanel topPanel = new BluePanel(26);
		topPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
		topPanel.add(buttonPanel);
		
		top.add(topPanel, BorderLayout.NORTH);
		
	}

	/**
	 * Any value set here is overwritten the next time setupTableProperties runs, which happens on
	 * every resetView.
	 */
	public void setTotalWidth(int width) {totalWidth = width;}
	public void setTotalHeight(int height) {totalHeight = height;}

	int totalWidth = 0;
	int totalHeight = 0;

	/**
	 * The panel itself is the component marked busy while a click is handled.
	 */
	protected Component view = this;
	
	protected void setupTableProperties(final JTable table) {
	
		ProcessDataCellRenderer processDataCellRenderer = new ProcessDataCellRenderer();
		
		table.setDefaultRenderer(ProcessData.class, processDataCellRenderer);
		
		table.setDefaultEditor(ProcessData.class, new ProcessDataCellEditor(processDataCellRenderer));
			
		table.setShowVerticalLines(true);
		
		table.setShowHorizontalLines(true);
		table.setIntercellSpacing(new Dimension(0, 0));
    		
		// The width is reset before summing, so each new table starts from zero; e.g. four columns
		// with a cell width of 100 give 400. The count includes the extra trailing column.
		totalWidth = 0;
				
		JTableHeader tableHeader = table.getTableHeader();
		
		TableHeaderRenderer headerRenderer = new TableHeaderRenderer();
		tableHeader.setDefaultRenderer(headerRenderer);
		
		TableColumnModel columnModel = tableHeader.getColumnModel();
		
		for (int i = 0; i < columnModel.getColumnCount(); i++) {
	
			tableHeader.getColumnModel().getColumn(i).setPreferredWidth(processDataCellRenderer.getCellWidth());
			
			totalWidth += processDataCellRenderer.getCellWidth();
		}
						
		tableHeader.setBackground(SystemColor.white);
		
		// With auto-resize off the preferred widths are kept, and a table wider than the viewport
		// scrolls horizontally.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		// The listener is added to the table, which each resetView creates afresh.
		table.addMouseListener(
					new MouseAdapter() {
						//we only care about the double click
						public void mouseClicked(MouseEvent evt) {
					
							// Busy is set before the click count is checked, so both the
							// single-click return and the double-click path clear it.
							ReferenceHolder.getInstance().setBusy(view, true);
							SessionTimeoutManager.getInstance().userActionPerformed();
			
							if(evt.getClickCount() < 2) {
								ReferenceHolder.getInstance().setBusy(view, false);
								return;
							}
							handleCellDoubleClick(table, evt);

							ReferenceHolder.getInstance().setBusy(view, false);
						}
					}
		);
	
		table.setRowHeight(processDataCellRenderer.getCellHeight());
		// For a cell height of 40 and 5 rows this is 200, plus (40/4)*3 = 30, for 230; integer
		// division drops the remainder, so a height of 42 also adds 30.
		totalHeight = (processDataCellRenderer.getCellHeight() * table.getRowCount());
		totalHeight += (processDataCellRenderer.getCellHeight() / 4) * 3;
		
		//set default font
		Font f = table.getFont();
		
		// The header font face is used with the table's current style and size.
		Font derivedFont = UiConstants.HEADER_FONT.deriveFont(f.getStyle(), f.getSize());
		table.setFont(derivedFont);

	}
	
    public Dimension getPreferredSize() {

    	return new Dimension(totalWidth, totalHeight);
    }
    
    protected void handleCellDoubleClick(JTable table, MouseEvent evt) {
		// columnAtPoint and rowAtPoint return -1 for a point outside any column or row, so the
		// check below ignores such clicks.
		int c = table.columnAtPoint(evt.getPoint());
		int r = table.rowAtPoint(evt.getPoint());
		if (r < 0 || c < 0) {
			return;
		}
	
		Object cellData = table.getValueAt(r,c);
		
		// The cast relies on every column holding ProcessData, as getTableDataFromTree builds
		// them. The last column holds the same object as the one before it, so double-clicking
		// either cell toggles the same cover.
		ProcessData cellObject =  (ProcessData) cellData;
		
		cellObject.toggleCover();

		repaint();
	}
	
    public SortableTableModel createTreeTableModel() {
    	
    	// Labels, widths and definitions are all indexed by column position; a width that is not
    	// numeric makes parseInt throw NumberFormatException.
    	List colInfo = contentTreeTable.getDataColumnMetadata();

    	rowData = contentTreeTable.getColumns();
    	
    	colLabels = new String[colInfo.size()];			
		colWidths = new int[colInfo.size()];
		colDefs = new ContentTreeTableColumnMetadata[colInfo.size()];
			
		for(int col = 0; ((colInfo != null) && (col < colInfo.size())); ++col) {
			
			ContentTreeTableColumnMetadata colMetadata = (ContentTreeTableColumnMetadata) colInfo.get(col);
			
			// Populate column width
			String colWidthStr = colMetadata.getWidth();
			colWidths[col] = 0;
			
			if(colWidthStr != null) {
				colWidths[col] = Integer.parseInt(colWidthStr);
			}
				
			//populate column labels
			colLabels[col] = colMetadata.getLabel();
			
			//add to the local list for later reference
			colDefs[col] = colMetadata;
			
		}
			
		//populate the column class types
		colTypes = new Class[colLabels.length+1];
		
		// Giving every column the ProcessData class makes the renderer and editor registered for
		// that class apply to all cells.
		for(int i = 0; i < colTypes.length; ++i) {
			 colTypes[i] = ProcessData.class;
		}
		
		// Create tree from service NavTree
		NavTree navTree = contentTreeTable.getNavTree();

		// build up tree table model
		TreeTableNode root = createTreeFromNavTree(navTree);
		
		//extract table data from tree for the gui tree table model
		Vector data = new Vector();
		// The walk is pre-order, so each parent's row comes before the rows of its children.
		getTableDataFromTree(root, data);
		
		// Create table columns
		// Create a vector of lables
		Vector cols = new Vector();
		
		for(int i = 0; i < colLabels.length; ++i) {
		  cols.add(colLabels[i]);
		}
		
		//fake a column for the menu bar column
		cols.add("Hacked");
	
		SortableTableModel tm = new SortableTableModel (data, cols, false) {
			// Column classes come from colTypes rather than from the cell values.
			public Class getColumnClass(int col) {
				return colTypes[col];
			}
		};
		
		return tm;
    }
    
	/**
	 * Flattens the tree recursively in pre-order. Index 0 of each row holds the node's
	 * TreeNodeData and is skipped, so only data cells are copied, and the last one is appended
	 * again for the extra column. A row without data cells gets a single null cell.
	 */
	private void getTableDataFromTree(TreeTableNode node, Vector putTo) {
		
		if(node == null) return;
				
		TreeTableRowData aRow = node.getRowData();
		
		Vector aTableRow = new Vector();
		
		ProcessData aCellData = null;
		
		for(int i = 1; i < aRow.getColumnCount(); ++i) {
				
			aCellData = (ProcessData) aRow.getValueAt(i);
			aTableRow.add(aCellData);
		}
		
		//put the cell menu data in
		aTableRow.add(aCellData);
			
		putTo.add(aTableRow);
		
		Enumeration childs = node.children();
		
		while((childs != null) && childs.hasMoreElements()) {
		
			TreeTableNode aChildNode = (TreeTableNode) childs.nextElement();
			getTableDataFromTree(aChildNode, putTo);
		}
	}

	/**
	 * This counter is shared by createTreeFromNavTree and processNavTreeControlNode: each visited
	 * nav node takes the next entry of rowData, so rowData must list rows in the same pre-order.
	 * If there are more nodes than rows, rowData.get throws IndexOutOfBoundsException.
	 */
	private int rowIndex = -1;
	
	/**
	 * Each top-level nav node takes the next row after the previous tree's rows and replaces the
	 * previous result, so only the last top-level node's tree is returned; null when there are none.
	 */
	TreeTableNode createTreeFromNavTree(NavTree navTree) {
			
		// Resetting the counter makes every rebuild of the model start again at the first row.
		rowIndex = -1;
		
		TreeTableNode ttRoot = null;
				
		List parents = navTree.getChildren();
		
		for(int i = 0; ((parents != null) && (i < parents.size())); ++i) {
	
			NavTreeNode navTreeRoot = (NavTreeNode) navTree.getChildren().get(i);
	
			//treeTable root
			TreeNodeData rootNodeData = new TreeNodeData(navTreeRoot.getNodeID(),
												        navTreeRoot.getDisplayName(),
												        navTreeRoot.getTooltipText(),
									        	        "",
												        navTreeRoot.getContentView(),
												        navTreeRoot.getTabbedContentView(),
												        navTreeRoot.getPlugin(), 
												        navTreeRoot.getIcon(),
												        navTreeRoot.getNodeKey(),
												        navTreeRoot.getQueryContext(),
												        navTreeRoot.getEntityContext(),
												        navTreeRoot.getUrlExternal(),
												        navTreeRoot.getUrlInternal(),
												        navTreeRoot.hasChildren(),
												        navTreeRoot.isMustHaveChildren(),
												        navTreeRoot.isExpanded(),
												        navTreeRoot.isSortChildren(),
												        navTreeRoot.getOperationList());
	
			// Top-level rows are marked as having children whatever the nav node reports.
			rootNodeData.setHasChildren(true);

			//treeTable data row		
			rowIndex++;

			Vector rowCells = new Vector();
			rowCells.add(rootNodeData);
					
			// For a root A with children B and C, A takes row 0, B row 1, B's own descendants the
			// rows after it, and C the next row.
			List aRowData = (List) rowData.get(rowIndex);
					
			// Data column col is paired with colDefs[col], so a row must not have more entries
			// than there are column definitions.
			for(int col = 0; col < aRowData.size(); ++col) {
	
				TreeTableGraphicCellData aColData = (TreeTableGraphicCellData) aRowData.get(col);
				ContentTreeTableColumnMetadata colDef = colDefs[col];
				ProcessData cellData = createCellData(aColData, colDef);
			
				rowCells.add(cellData);
			}
											
			TreeTableRowData aRow = new TreeTableRowData(rowCells);							
			ttRoot = new TreeTableNode(aRow);

			// The children are attached under this root and take the rows that follow it.
			processNavTreeControlNode(navTreeRoot.getChildren(), ttRoot);
		}
		
		return ttRoot;
	}
	
	/**
	 * Builds a child node for each nav node, attaches it to parentTreeNode, and recurses into that
	 * nav node's children. A null child list ends the branch.
	 */
	void processNavTreeControlNode(List children, TreeTableNode parentTreeNode) {
		
		if(children != null) {
			
			for(Iterator iter=children.iterator(); iter.hasNext(); ) {
	
				NavTreeNode navTreeNode = (NavTreeNode) iter.next();

				TreeNodeData nodeData = new TreeNodeData(navTreeNode.getNodeID(),
													         navTreeNode.getDisplayName(),
													         navTreeNode.getTooltipText(),
													 		 "",
													         navTreeNode.getContentView(),
													         navTreeNode.getTabbedContentView(),
													         navTreeNode.getPlugin(), 
													         navTreeNode.getIcon(),
													         navTreeNode.getNodeKey(),
													         navTreeNode.getQueryContext(),
													         navTreeNode.getEntityContext(),
													         navTreeNode.getUrlExternal(),
													         navTreeNode.getUrlInternal(),
													         navTreeNode.hasChildren(),
													         navTreeNode.isMustHaveChildren(),
													         navTreeNode.isExpanded(),
													         navTreeNode.isSortChildren(),
													         navTreeNode.getOperationList());
	
				//treeTable data row		
				rowIndex++;
	
				Vector rowCells = new Vector();
				rowCells.add(nodeData);
						
				List aRowData = (List) rowData.get(rowIndex);
	
				for(int col = 0; col < aRowData.size(); ++col) {
		
					TreeTableGraphicCellData aColData = (TreeTableGraphicCellData) aRowData.get(col);
					ContentTreeTableColumnMetadata colDef = colDefs[col];
					ProcessData cellData = createCellData(aColData, colDef);
				
					rowCells.add(cellData);
				}
												
				TreeTableRowData aRow = new TreeTableRowData(rowCells);							
				TreeTableNode childTreeNode = new TreeTableNode(aRow);
	
				parentTreeNode.add(childTreeNode);
	
				processNavTreeControlNode(navTreeNode.getChildren(), childTreeNode);
			}
		}		
	}
		
	/**
	 * Each value string is paired with the graphic cell metadata at the same index to form a
	 * labelled, typed CellElementData. The cell title is the column cell label and is set only
	 * when there is at least one value.
	 */
	ProcessData createCellData(TreeTableGraphicCellData aColData, ContentTreeTableColumnMetadata colDef) {
	
		ContentTreeTableColumnCellMetadata cellInfo =  colDef.getColumnCellMetadata();
		List cellMetaElms =  cellInfo.getGraphicCellMetadata();
		
		int cellState = aColData.getStatus();
		ProcessData aCellData = new ProcessData(cellState);
		
		List cellDataElms = aColData.getValues();
			
		for(int elm = 0; elm < cellDataElms.size(); ++elm) {
	
			String anElmValue = (String) cellDataElms.get(elm);
			
			ContentTreeTableGraphicCellMetadata cellElmInfo = (ContentTreeTableGraphicCellMetadata) cellMetaElms.get(elm);
			
			CellElementData cellElm = new CellElementData(cellElmInfo.getLabel(), cellElmInfo.getType(), anElmValue);
			aCellData.addCellElement(cellElm);
			aCellData.setTitle(cellInfo.getLabel());
		}
					
		return aCellData;
	}

}
