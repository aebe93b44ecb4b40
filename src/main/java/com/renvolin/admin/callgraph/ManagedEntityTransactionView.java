/*
 * Lays out a transaction call-graph panel with the cell's label as a header, the
 * HierarchicalManagedEntityTransactionView in a scroll pane in the centre, and a read-only HTML
 * pane at the bottom. A selection listener on the view writes context text for the selected item
 * into that pane. The heights of the centre and bottom areas come from the ContentCell and its
 * metadata, read once at construction. Preference calls are delegated to the inner view.
 */
package com.renvolin.admin.callgraph;

import com.renvolin.admin.ContentCell;
import com.renvolin.admin.ContextObject;
import com.renvolin.admin.UiConstants;
import com.renvolin.admin.client.ContentViewProvider;
import com.renvolin.admin.client.GuiContentView;
import com.renvolin.admin.client.InsetPanel;
import com.renvolin.admin.client.SelectionChangeEvent;
import com.renvolin.admin.client.SelectionChangeListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * This component is designed for displaying chain of operations (chain of API
 * performed) by your program. A hierarchical call-graph will be displayed. This
 * view will help to understand which API contributes how much time in the your
 * transaction.
 */

public class ManagedEntityTransactionView extends InsetPanel {

	protected JEditorPane msgPane;

	protected JScrollPane viewScroller;

	protected HierarchicalManagedEntityTransactionView view;

	public ManagedEntityTransactionView(ContentCell cell, GuiContentView cvComp) {
		view = new HierarchicalManagedEntityTransactionView(cell, cvComp);
		viewScroller = new JScrollPane(view);

		Component header = ContentViewProvider.createHeader(cell.getLabel(), "", null);
		setLayout(new BorderLayout(5, 5));
		setBackground(SystemColor.white);

		msgPane = createMessagePane();

		add(header, BorderLayout.NORTH);

		// Copied into a final local so the anonymous panel can use it; the cell height is read
		// here once, not on each layout pass.
		final int cellMetadataHeight = cell.getHeight();
		JPanel scrollerParent = new JPanel(new GridBagLayout()) {
			public Dimension getPreferredSize() {
				// The preferred height is the smaller of the cell height and the view's own
				// preferred height, plus 10; the cell height counts as 500 when it is zero or
				// less. Example: cell 0 and view 320 give min(500, 320) + 10 = 330, and cell 200
				// gives 210.
				int cellHeight = (cellMetadataHeight) > 0 ? (cellMetadataHeight) : 500;
				int viewVisibleHeight = view != null ? view.getPreferredSize().height : cellHeight;
				int heightToUse = Math.min(cellHeight, viewVisibleHeight);
				heightToUse += 10;
				Dimension d = super.getPreferredSize();
				d.height = heightToUse;
				return d;
			}
		};
		scrollerParent.setBackground(SystemColor.white);
		scrollerParent.add(viewScroller, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

		add(scrollerParent, BorderLayout.CENTER);

		ContentHierarchicalManagedEntityTransactionView metaData = cell
				.getContentHierarchicalManagedEntityTransactionView();
		// The bottom area keeps this fixed height and takes only its width from the BorderLayout.
		final int contextDisplayControlHeight = metaData.getContextDisplayControlHeight();
		JPanel southPane = new JPanel(new BorderLayout()) {
			public Dimension getPreferredSize() {
				Dimension d = super.getPreferredSize();
				d.height = contextDisplayControlHeight;
				return d;
			}
		};
		southPane.setBackground(SystemColor.white);

		JPanel messagePane = new JPanel(new BorderLayout(1, 1));
		messagePane.setBackground(SystemColor.white);
		messagePane.setBorder(javax.swing.BorderFactory.createLineBorder(UiConstants.BORDER_COLOR));

		JScrollPane contextScroller = new JScrollPane(msgPane);
		messagePane.add(contextScroller, BorderLayout.CENTER);

		southPane.add(messagePane, BorderLayout.CENTER);

		add(southPane, BorderLayout.SOUTH);

		view.addSelectionChangeListener(new SelectionChangeListener() {
			public void selectionChanged(SelectionChangeEvent evt) {
				// Only three selection types produce text; any other selection, including null,
				// clears the pane to an empty string. The pane's content type is HTML, so the text
				// is rendered as HTML.
				Object obj = evt.getSelectedItem();
				String context = "";
				if (obj instanceof HierarchicalManagedEntity) {
					context = ((HierarchicalManagedEntity) obj).getSelectionContextDetails();
				} else if (obj instanceof EntityInformation) {
					context = ((EntityInformation) obj).getDisplayName();
				} else if (obj instanceof ContentHierarchicalManagedEntityTransactionView) {
					context = ((ContentHierarchicalManagedEntityTransactionView) obj).getContextDisplayText();
				}
				msgPane.setText(context);
			}
		});

	}

	/**
	 * The pane uses the text/html content type, so later setText calls are parsed as HTML; it
	 * shows a placeholder until something is selected.
	 */
	protected JEditorPane createMessagePane() {
		JEditorPane labelText = new JEditorPane("text/html", "<html><body>No context (nothing selected)." + "</body></html>");
		labelText.setEditable(false);
		labelText.setFont(UiConstants.TREE_TABLE_CELL_FONT);
		labelText.setForeground(UiConstants.NORMAL_TEXT_FG);
		labelText.setBackground(SystemColor.white);
		return labelText;
	}

	public Map getContextObjectMap() {
		// A new map is built on each call, with each component wrapped in a type tag and keyed by
		// a display label.
		Hashtable map = new Hashtable();

		ContextObject ctx = new ContextObject("MANAGED_ENTITY_TRANSACTION_CELL", view);
		map.put("Transaction Hierarchy", ctx);

		ContextObject selContext = new ContextObject("TEXT_CELL", msgPane);
		map.put("Selection context details", selContext);

		return map;
	}

	public void setMessage(String message) {
		msgPane.setText(message);
	}

	public String getMessage() {
		return msgPane.getText();
	}

	public HierarchicalManagedEntityTransactionView getView() {
		return view;
	}

	public void setView(HierarchicalManagedEntityTransactionView view) {
		this.view = view;
	}

	public Map getPreference() {
		return view.getPreference();
	}

	public void regainPreferences(Map oldPref) {
		view.regainPreferences();
	}
}
