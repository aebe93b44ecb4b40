/*
 * Builds a Swing panel that pairs a content table with a call-graph view and keeps the two in
 * step. getTables builds the table, wraps it in a TransactionView, then wires row selection. Each
 * left click or selection change on a row builds a new ViewContext from that row's contexts and
 * predicate, requests the "ContentView" named by the single-click operation over HTTP, and loads
 * any transaction view in the reply into the graph viewer. Selecting an item in the graph writes
 * its context details into the view's text. The shared graphView field must be set before
 * showGraphView runs, since it casts that field without checking.
 */
package com.renvolin.admin.callgraph;

import com.renvolin.admin.ContentCell;
import com.renvolin.admin.ContentText;
import com.renvolin.admin.ContentTextCell;
import com.renvolin.admin.ContentTextColumn;
import com.renvolin.admin.ContentTransactionTable;
import com.renvolin.admin.ContentTransactionView;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.ContentViewData;
import com.renvolin.admin.OrderedMap;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.client.ContentTableViewProvider;
import com.renvolin.admin.client.GuiContentView;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.HttpReply;
import com.renvolin.admin.client.HttpRequest;
import com.renvolin.admin.client.ReferenceHolder;
import com.renvolin.admin.client.SortableTableModel;
import com.renvolin.admin.client.TransactionView;
import com.renvolin.util.PropertyMapPredicate;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ContentTransactionTableViewProvider extends ContentTableViewProvider {
	/**
	 * The TransactionView built by createGraphComponent; it stays null until getTables runs.
	 */
	protected JComponent graphView;

	public ContentTransactionTableViewProvider() { }

	public ContentTransactionTableViewProvider(ContentCell cell, ContentTransactionTable contentTransactionTable, OrderedMap allCompsMap) {
		super(cell, contentTransactionTable, allCompsMap);
	}

	/**
	 * Calls the superclass getTables directly, because calling the overriding getTables here would
	 * recurse.
	 */
	protected JComponent getTableComp(String cellName, int colSpan, Hashtable tableHash, Hashtable scrollerHash, GuiContentView cvComp) {
		return super.getTables(cellName, colSpan, tableHash, scrollerHash, cvComp);
	}
	
	/**
	 * Wraps the table in a TransactionView and listens for graph selection, copying the selected
	 * item's details into the view's text.
	 */
	protected JComponent createGraphComponent(ContentCell cell, GuiContentView cvComp, JComponent table) {
		final TransactionView transactionView = new TransactionView(cell, cvComp, table, this);
		transactionView.getGraphViewer().addCallGraphSelectionListener(new CallGraphSelectionListener() {
			public void selectionChanged(CallGraphEvent evt) {
				// DESELECTED clears the detail text and ignores any selected object.
				if (evt.getActionType() == CallGraphEvent.DESELECTED) {
					transactionView.setText("");
					return;
				}
				CallGraphSelectableObject selItem = evt.getSelectedObject();
				if (selItem == null) return;
				// Starts empty so that a selected object of none of the handled kinds clears the
				// text.
				String ctx = "";
				Object selObj = selItem.getPathItem();
				if (selObj instanceof LayeredGraphTimeDataItem) {
					ctx = ((CallPathTimeDataItem)selObj).getSelectionContextDetails();
				} else if (selObj instanceof CallPathObject) {
					ctx = ((CallPathObject)selObj).getSelectionContextDetails();
				} else if (selObj instanceof ContentTransactionView) {
					ctx = ((ContentTransactionView)selObj).getTransactionText();
				}
				transactionView.setText(ctx);
			}
		});
		GuiUtil.addMouseWheelListener(transactionView);
		return transactionView;
	}

	protected void addTableSelectionListener() {
		// Select the first row up front and simulate a click so its graph is shown.
		if (table.getRowCount() > 0) {
			table.setRowSelectionInterval(0, 0);
			// rowAtPoint maps the fixed point (10,10) back to row 0 only while the first row is
			// taller than 10 pixels, as with the default height of 16.
			MouseEvent evt = new MouseEvent(table, MouseEvent.MOUSE_CLICKED, new Date().getTime(), InputEvent.BUTTON1_MASK, 10, 10, 1, false);
			doSingleClick(evt);
		}
		// Every later selection change fakes a left click at the centre of column 0 of the
		// selected row, so doSingleClick resolves that same row through rowAtPoint.
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				int selRowIdx = table.getSelectedRow();
				int col = 0;
				Rectangle rowBox = table.getCellRect( selRowIdx, col, false);
				int x = (int)rowBox.getCenterX();
				int y = (int)rowBox.getCenterY();
				MouseEvent evt = new MouseEvent(table, MouseEvent.MOUSE_CLICKED, new Date().getTime(), InputEvent.BUTTON1_MASK, x, y, 1, false);
				doSingleClick(evt);
			}
		});
	}

	@Override
	public JPanel getTables(String cellName, int colSpan, Hashtable tableHash, Hashtable scrollerHash, GuiContentView cvComponent) {
		JComponent tableComp = getTableComp(cellName, colSpan, tableHash, scrollerHash, cvComponent);
		graphView = createGraphComponent(this.cell, cvComponent, tableComp);
		addTableSelectionListener();
		return (JPanel)graphView;
	}

	@Override
	public void doSingleClick(MouseEvent evt) {
		// Only a plain left click passes; holding Shift or Ctrl makes getModifiers differ from
		// BUTTON1_MASK, so the click is ignored.
		if (evt.getModifiers() != InputEvent.BUTTON1_MASK) return;
		// The table field is reassigned from the event source, so a click from another JTable
		// makes that table the provider's table.
		table = (JTable)evt.getComponent();
		int row = table.rowAtPoint(evt.getPoint());
		int column = table.columnAtPoint(evt.getPoint());
		// Returns when either the row or the column is outside the table.
		if (row < 0 || column < 0) return;
		selectedRow = row;
		if (graphView instanceof TransactionView) {
			((TransactionView)graphView).setSelectionRow(selectedRow);
		}
		HashMap selCtx = getSelectionContextMetadata(row, column);
		ViewContext viewCtx = contentTable.getViewContext();
		if (viewCtx == null) {
			viewCtx = cvComponent.getContentView().getViewContext();
		}
		// Copies the table's view context, or the content view's when the table has none, then
		// clears the entity context and sets the selection context of the clicked cell.
		ViewContext newViewCtx = new ViewContext(viewCtx);
		newViewCtx.setEntityContext(null);
		newViewCtx.setSelectionContext(selCtx);
		SortableTableModel model = (SortableTableModel)table.getModel();
		// rowAtPoint gives rows in sorted display order, while the content table keys its contexts
		// and predicates by original order; after a sort, display row 0 may be original row 3.
		int originalRowNo = model.getOriginalRowNo(row);
		Map rowContext = contentTable.getRowContext(originalRowNo);
		// Merges in rising priority: the copied query context, then the table context, then the
		// row context, so a key present in all three takes the row's value.
		Map queryContext = new HashMap(newViewCtx.getQueryContext());
		Map tableContext = contentTable.getTableContext();
		if (tableContext != null) {
			queryContext.putAll(tableContext);
		}
		if (rowContext != null) {
			queryContext.putAll(rowContext);
		}
		newViewCtx.setQueryContext(queryContext);
		// The key is removed when the row has no predicate, so one inherited from the copied
		// context does not filter this request.
		PropertyMapPredicate predicate = contentTable.getRowPredicate(originalRowNo);
		if (predicate != null) {
			newViewCtx.getContextMap().put(ViewContext.QUERY_CONTEXT_PREDICATE, predicate);
		} else {
			newViewCtx.getContextMap().remove(ViewContext.QUERY_CONTEXT_PREDICATE);
		}
		// Reads the time context from the GUI component and its owner, passing a null owner when
		// there is no component.
		newViewCtx.setTimeContext(GuiUtil.getTimeContext(cvComponent, cvComponent != null ? cvComponent.getOwner() : null));
		ContentViewData contentViewData = new ContentViewData(singleClickOperation.getContentViewName(), newViewCtx);
		contentViewData.setContextDisplayName("Call graph");
		HttpRequest request = new HttpRequest(ReferenceHolder.getInstance().getUserInfo(), "ContentView", contentViewData);
		HttpReply reply = GuiUtil.getReplyData(request, ReferenceHolder.getInstance().getDataUrl(), cvComponent);
		// On a FAILED reply the graph keeps its current model and text.
		if (reply.status.equals("FAILED")) {
			return;
		}
		ContentView contentView = (ContentView)reply.data;
		contentView.setMessage(reply.getMessage());
		contentViewData.setViewContext(contentView.getViewContext());
		List cells = contentView.getCells();
		showGraphView(cells);
	}

	/**
	 * Loads each cell's transaction view into the graph viewer and shows its text, or a fixed "No
	 * selection context." page when that text is null. A cell with text also writes it, so across
	 * several cells the last one processed wins. A null list changes nothing.
	 */
	protected void showGraphView(List cells) {
		for (int i = 0; cells != null && i < cells.size(); i++) {
			ContentCell aCell = (ContentCell)cells.get(i);
			if (aCell.getTransactionView() != null) {
				ContentTransactionView tvMetadata = aCell.getTransactionView();
				((TransactionView)graphView).getGraphViewer().setModel(tvMetadata);
				String transactionText = tvMetadata.getTransactionText();
				if (transactionText == null) {
					transactionText = "<html><body>No selection context.</body></html>";
				}
				((TransactionView)graphView).setText(transactionText);
				((TransactionView)graphView).repaint();
			}
			if (aCell.getText() != null) {
				showNoDataTextMessage(aCell.getText());
			}
		}
	}

	/**
	 * Shows only the first cell of the first text column; a null cell text clears the view, and
	 * when there are no columns or rows the text is left as it was.
	 */
	protected void showNoDataTextMessage(ContentText textData){
		if (textData != null) {
			Iterator iter = textData.getTextColumns();
			if (iter != null && iter.hasNext()) {
				Object key = iter.next();
				if (key instanceof ContentTextColumn) {
					ContentTextColumn tc = (ContentTextColumn)key;
					List rows = tc.getTextRows();
					if (rows != null && rows.size() > 0) {
						ContentTextCell textObj = (ContentTextCell) rows.get(0);
						String msg = textObj.getCellText(); 
						if (msg == null) msg = "";
						((TransactionView)graphView).setText(msg);
					}
				}
			}
		}
	}
}
