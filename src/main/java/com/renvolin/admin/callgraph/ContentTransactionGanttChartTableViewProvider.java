/*
 * Builds the panel for a transaction table cell. The table sits on top, with either the parent's
 * transaction graph or a GanttChartViewComponent below it, chosen by the table's view type string.
 * getTables must run first, because it sets graphView, which showGraphView, showNoDataTextMessage
 * and getGraphContextMap read. The Gantt component shows a ManagedEntityTransactionView for a cell
 * or a centred label for a no-data message, and swaps its centre component on each refreshUI call.
 */
package com.renvolin.admin.callgraph;

import com.renvolin.admin.ContentCell;
import com.renvolin.admin.ContentText;
import com.renvolin.admin.ContentTextCell;
import com.renvolin.admin.ContentTextColumn;
import com.renvolin.admin.ContentTransactionTable;
import com.renvolin.admin.OrderedMap;
import com.renvolin.admin.client.GuiContentView;
import com.renvolin.admin.client.GuiDebug;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.InsetPanel;
import com.renvolin.admin.client.TransactionView;
import com.renvolin.admin.swing.Preference;

import java.awt.BorderLayout;
import java.awt.SystemColor;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ContentTransactionGanttChartTableViewProvider extends
	ContentTransactionTableViewProvider {

    public ContentTransactionGanttChartTableViewProvider() {
    }

    public ContentTransactionGanttChartTableViewProvider(ContentCell cell,
    	ContentTransactionTable contentTransactionTable, OrderedMap allCompsMap) {
    	super(cell, contentTransactionTable , allCompsMap);
    }

    /**
     * Compared case-insensitively with ContentTransactionTable.getTableViewType in
     * createGraphComponent.
     */
    public static final String TT_VIEW = "transactionView";

    public static final String GANTT_VIEW = "ganttChartView";

    /**
     * The component built here is kept in graphView for the later refresh calls as well as
     * returned.
     */
    public JPanel getTables(String cellName, int colSpan, Hashtable tableHash,
    	Hashtable scrollerHash, GuiContentView cvComponent) {
    	JComponent tableComp = getTableComp(cellName, colSpan, tableHash, scrollerHash, cvComponent);
	
    	graphView = createGraphComponent(cell, cvComponent, tableComp);
    	addTableSelectionListener();
    	return (JPanel) graphView;
    }
    /**
     *  Returns the context object map of the graph view.
     *  This can return null if unknown.
     */
    public Map getGraphContextMap()
    {
    	// Checks each known component type in turn; any other component, or none yet, yields null.
    	if(graphView!=null)
    	{
    		if(graphView instanceof TransactionView)
    		{
    			return ((TransactionView)graphView).getContextObjectMap();
    		}
    		if(graphView instanceof GanttChartViewComponent)
    		{
    			return ((GanttChartViewComponent)graphView).getContextObjectMap();
    		}
    	}
    	return null;
    	
    }

    /**
     * Creates the graph component matching the table view type of the cell.
     */
    protected JComponent createGraphComponent(ContentCell cell,
	    GuiContentView cvComp, JComponent table) {

	ContentTransactionTable tt = cell.getTransactionTable();
	JComponent graph = null;
	// A cell without a transaction table, or with any other view type, ends in the
	// RuntimeException below. The mouse wheel listener is added only after one of the two
	// components has been built.
	if (tt != null && tt.getTableViewType().equalsIgnoreCase(TT_VIEW)) {
	    graph = super.createGraphComponent(cell, cvComp, table);
	} else if (tt != null && tt.getTableViewType().equalsIgnoreCase(GANTT_VIEW)) {
	    graph = new GanttChartViewComponent(table);
	} else {
	    throw new RuntimeException("Unknown content view cell type: "
		    + cell.getViewType());
	}
	GuiUtil.addMouseWheelListener(graph);
	return graph;
    }
    
	protected void showGraphView(List cells) {

		// Cells are handled in order. The first cell with a transaction view hands the whole list
		// to the parent and ends the loop, so the cells after it are not processed here.
		for (int i = 0; cells != null && (i < cells.size()); i++) {

			ContentCell aCell = (ContentCell) cells.get(i);
			// A cell with a hierarchical view refreshes the Gantt component with that cell; the
			// cast expects graphView to have been built for GANTT_VIEW.
			if (aCell.getContentHierarchicalManagedEntityTransactionView() != null) {
				((GanttChartViewComponent) graphView).refreshUI(aCell, null);
			} else if (aCell.getTransactionView() != null) {
				super.showGraphView(cells);
				return;
			}
			// A cell with text shows its no-data message through the handler that matches the type
			// of graphView.
			if (aCell.getText() != null) {
				if (graphView instanceof GanttChartViewComponent) {
					this.showNoDataTextMessage(aCell.getText());
				} else {
					super.showNoDataTextMessage(aCell.getText());
				}
			}
		}
	}
    
    /**
     * Shows only the first row of the first text column, and a null cell text becomes an empty
     * string.
     */
    protected void showNoDataTextMessage(ContentText textData) {

		if (textData != null) {
			Iterator iter = textData.getTextColumns();
			if (iter != null) {
				for (; iter.hasNext();) {
					// The break at the end of the loop body stops after the first element. If that
					// element is not a ContentTextColumn, nothing is shown.
					Object key = iter.next();
					if (key instanceof ContentTextColumn) {
						ContentTextColumn tc = (ContentTextColumn) key;

						List rows = tc.getTextRows();
						if (rows != null && rows.size() > 0) {
							// display the first row only
							ContentTextCell textObj = (ContentTextCell) rows
									.get(0);

							String msg = textObj.getCellText();
							if (msg == null) {
								msg = "";
							}
							((GanttChartViewComponent) graphView).refreshUI(null, msg);
						}
					}
					// only display
					// the first
					// text field.
					break;
				}
			}

		}
	}

    /**
     * Panel with the table fixed at the north edge and one swappable component in the centre. The
     * graph is created from the first non-null cell and reused for later cells, and its
     * cvComponent comes from the enclosing provider.
     */
    public class GanttChartViewComponent extends InsetPanel implements
		Preference {

    	JComponent tableComp;

    	ManagedEntityTransactionView graph;

    	public GanttChartViewComponent(JComponent tableComp) {
    		this.tableComp = tableComp;

    		setBackground(SystemColor.white);
    		setLayout(new BorderLayout(0, 5));
    		add(tableComp, BorderLayout.NORTH);

    	}

    	/**
    	 * Before refreshUI has created the graph, this call on a null graph throws. That
    	 * Throwable, or any other, is logged and null is returned.
    	 */
    	public Map getPreference() {
    		try {
    			return graph.getPreference();
    		} catch (Throwable t) {
    			GuiDebug.debug(t);
    		}
    		return null;
    	}

    	/**
    	 * Failures, including a graph not yet created, are logged and the old preferences are
    	 * dropped.
    	 */
    	public void regainPreferences(Map oldPref) {
    		try {
    			graph.regainPreferences(oldPref);
    		} catch (Throwable t) {
    			GuiDebug.debug(t);
    		}
    	}
    	
    	 public Map getContextObjectMap()
        {
        	if(graph!=null)
        	{
        		return graph.getContextObjectMap();
        	}
        	return null;
        	
        }

		/**
		 * Component now in the centre; it is removed before the next one is added, so only one is
		 * shown at a time.
		 */
		JComponent addedComp = null;

		public void refreshUI(ContentCell cell, String msg) {
			// A null cell shows msg in a centred label; a non-null cell shows the graph.
			if (graph == null && cell != null) {
				graph = new ManagedEntityTransactionView(cell,
						cvComponent);
			}
			if (addedComp != null) {
				this.remove(addedComp);
			}
			if (cell == null) {
				addedComp = new JLabel(msg, JLabel.CENTER);
			} else {
				addedComp = graph;
			}

			// The graph's message is the cell's context display text. It is empty when only a
			// message is shown, when the cell has no hierarchical view, or when the text is null.
			String displayMsg = "";
			if (cell != null) {
				ContentHierarchicalManagedEntityTransactionView data = cell
						.getContentHierarchicalManagedEntityTransactionView();
				if (data != null) {
					displayMsg = data.getContextDisplayText();
				}
				if (displayMsg == null) {
					displayMsg = "";
				}
			}
			if(graph != null) {
				graph.setMessage(displayMsg);
			}
			this.add(addedComp, BorderLayout.CENTER);
			// Points the reused graph's view at the current cell so it draws that cell's data.
			if(cell!=null && graph!=null)
			{
				graph.getView().setCell(cell);
			}
			// Lays the panel out again after the centre swap so the new component becomes visible.
			this.validate();
			this.invalidate();
			this.updateUI();
		}
    }
}
