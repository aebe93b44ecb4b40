/*
 * Builds a white panel that stacks a given table over a hierarchical transaction graph, with a
 * read-only HTML pane below the graph that describes the graph selection. The constructor stores
 * the cell, content view, table and provider before createSelf, because building the graph pane
 * reads the cell height. As a Preference it saves the selected row index along with the graph's
 * own preferences. On restore it reselects that row, replays a single click through the provider,
 * then hands the map to the graph. setText and setLabel drive the selection pane.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.ContentCell;
import com.renvolin.admin.ContentTransactionView;
import com.renvolin.admin.ContextObject;
import com.renvolin.admin.UiConstants;
import com.renvolin.admin.callgraph.ContentTransactionTableViewProvider;
import com.renvolin.admin.callgraph.HierarchicalTransactionGraphViewer;
import com.renvolin.admin.callgraph.LayeredGraphViewer;
import com.renvolin.admin.resource.ResourceManager;
import com.renvolin.admin.swing.Preference;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Shows a transaction table above a transaction graph and a pane with
 * details about the current selection on the graph.
 */
public class TransactionView extends InsetPanel implements Preference {
    /**
     * Header and initial text of the selection pane, looked up once from the message resources
     * when the class loads.
     */
    private static final String SELECTION_ON_GRAPH =
        ResourceManager.MESSAGE_RESOURCE.getText(
            "CODE.TransactionView.SelectionOnGraph");
    private static final String NO_CONTEXT =
        ResourceManager.MESSAGE_RESOURCE.getText(
            "CODE.TransactionView.NoContext");
    protected JComponent tableComp;
    protected LayeredGraphViewer graph;
    protected JLabel label;
    protected JEditorPane labelText;
    protected GuiContentView cvComponent;
    protected ContentCell cell;
    protected ContentTransactionTableViewProvider provider;

    /**
     * Constructs transaction view when presented via content model.
     *
     * @param cell object representing if class's attributes
     * @param cvComp component to delegate user's actions received when presenting.
     * @param tableComp content representation of selected nodes or transactions.
     * @param provider content transaction view provider.
     */
    public TransactionView(ContentCell cell, GuiContentView cvComp,
                           JComponent tableComp,
                           ContentTransactionTableViewProvider provider) {
        // No outer insets; the spacing comes from the GridBag insets set in createSelf.
        super(new Insets(0, 0, 0, 0));

        this.provider = provider;

        this.cell = cell;

        setLayout(new GridBagLayout());

        setBackground(SystemColor.white);

        this.cvComponent = cvComp;

        this.tableComp = tableComp;

        createSelf();
    }

    /**
     * The table sits in row 0 with weighty 0, so it keeps its preferred height. The graph pane in
     * row 1 has weighty 1, takes all extra vertical space, and has a 5 px gap above it.
     */
    void createSelf() {
        JPanel top = new JPanel(new GridBagLayout());

        top.setBackground(SystemColor.white);

        top.add(tableComp,
                new GridBagConstraints(0, 0, 1, 1, 1, 0,
                                       GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 0, 0, 0), 0, 0));

        // The graph must exist before createGraphViewPane, which wraps it in a scroller and reads
        // it in the size overrides.
        graph = new HierarchicalTransactionGraphViewer(cvComponent);
        graph.setBackground(SystemColor.white);
        graph.setInsets(5, 5, 5, 5);

        JComponent graphComp = createGraphViewPane();
        top.add(graphComp,
                new GridBagConstraints(0, 1, 1, 1, 1, 1,
                                       GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(5, 0, 0, 0), 0, 0));

        add(top,
            new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
                                   GridBagConstraints.BOTH,
                                   new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * -1 means no selection. It stays so until setSelectionRow is called, and it is saved under
     * SELECTED_ROW_INDEX.
     */
    int selectedRow = -1;

    public void setSelectionRow(int rowIndex) {
        selectedRow = rowIndex;
    }

    /**
     * Starts from the graph's map, or a new Hashtable when that is null, and adds the row index.
     * Any Throwable is logged and null returned.
     */
    public Map getPreference() {
        try {
            Map map = graph.getPreference();

            if (map == null)
                map = new Hashtable();

            // The key must match the one read in regainPreferences.
            map.put("SELECTED_ROW_INDEX", new Integer(selectedRow));

            return map;
        } catch (Throwable t) {
            GuiDebug.debug(t);

            return null;
        }
    }

    /**
     * tableComp must be a JTable. A wrong type, or a null map, throws inside the try; the error is
     * logged and the graph's preferences are then not restored.
     */
    public void regainPreferences(Map oldPref) {
        try {
            JTable table = (JTable)tableComp;

            Integer selRow = (Integer)oldPref.get("SELECTED_ROW_INDEX");
            int oldRowIndex = -1;

            if (selRow != null)
                oldRowIndex = selRow.intValue();

            // Restores only an index inside the table: a saved index of 3 is reselected in a 5-row
            // table but skipped in a 2-row one, as is a missing index (-1).
            if ((table.getRowCount() > oldRowIndex) && (oldRowIndex >= 0)) {
                table.setRowSelectionInterval(oldRowIndex, oldRowIndex);

                // A synthetic single left-click at (10,10), stamped with the current time, goes to
                // provider.doSingleClick after the row is selected, so the provider sees the
                // restored selection.
                MouseEvent evt =
                        new MouseEvent(table, MouseEvent.MOUSE_CLICKED,
                                       (new Date()).getTime(),
                                       InputEvent.BUTTON1_MASK, 10, 10, 1, false);
                provider.doSingleClick(evt);
            }

            // Runs whether or not a row was restored.
            graph.regainPreferences(oldPref);
        } catch (Throwable t) {
            GuiDebug.debug(t);
        }
    }

    /**
     * Exposes two parts of the view by name: the graph as a TRANSACTION_VIEW_CELL and the
     * selection pane as a TEXT_CELL.
     */
    public Map getContextObjectMap() {
        Hashtable map = new Hashtable();

        ContextObject pdfContext =
            new ContextObject("TRANSACTION_VIEW_CELL", graph);
        map.put("Transactions", pdfContext);

        JEditorPane htmlPane = labelText;
        ContextObject selContext =
            new ContextObject("TEXT_CELL", htmlPane);
        map.put("Selection Context Details", selContext);

        return map;
    }

    /**
     * The graph pane goes in row 1 with weighty 1 so it grows. The selection pane goes in row 2
     * with weighty 0 and a 5 px gap, so only the graph stretches.
     */
    JComponent createGraphViewPane() {
        JPanel graphTop = new JPanel(new GridBagLayout());
        graphTop.setBackground(SystemColor.white);

        // Keeps the superclass width but sets the height from the graph metadata's context display
        // height.
        JPanel southPane =
            new JPanel(new BorderLayout()) {
                public Dimension getPreferredSize() {
                    Dimension d = super.getPreferredSize();

                    int contextDisplayControlHeight = -1;

                    if (graph != null) {
                        ContentTransactionView md = graph.getMetadata();

                        if (md != null)
                            contextDisplayControlHeight =
                                    md.getContextDisplayControlHeight();
                    }

                    // Falls back to 100 px when the graph or its metadata is null or the stored
                    // height is zero or less.
                    if (contextDisplayControlHeight <= 0)
                        contextDisplayControlHeight = 100;

                    d.height = contextDisplayControlHeight;

                    return d;
                }
            };
        southPane.setBackground(SystemColor.white);

        label = new JLabel(SELECTION_ON_GRAPH);
        label.setFont(UiConstants.HEADER_FONT.deriveFont(Font.PLAIN));
        label.setBackground(SystemColor.white);

        // Uses the text/html content type so setText takes HTML; it starts with the no-context
        // message and cannot be edited.
        labelText = new JEditorPane("text/html", NO_CONTEXT);
        labelText.setEditable(false);
        labelText.setFont(UiConstants.TREE_TABLE_CELL_FONT);
        labelText.setForeground(UiConstants.NORMAL_TEXT_FG);
        labelText.setBackground(SystemColor.white);

        JPanel messagePane = new JPanel(new BorderLayout(1, 1));
        messagePane.setBackground(SystemColor.white);
        messagePane.setBorder(
            BorderFactory.createLineBorder(UiConstants.BORDER_COLOR));

        JScrollPane contextScroller = new JScrollPane(labelText);
        messagePane.add(contextScroller, BorderLayout.CENTER);
        southPane.add(messagePane, BorderLayout.CENTER);

        JScrollPane graphScroller = new JScrollPane(graph);
        // Read once here into a final local for the anonymous panel, so later changes to the cell
        // height do not resize the graph pane.
        final int cellMetadataHeight = cell.getHeight();

        // The preferred height is the smaller of the cell height (500 when that is 0 or less) and
        // the graph's preferred height, plus 10. A graph wanting 320 gives 330; a graph wanting
        // 800 against a 500 cell gives 510.
        JPanel graphPane =
            new JPanel(new BorderLayout(1, 1)) {
                public Dimension getPreferredSize() {
                    int cellHeight = cellMetadataHeight;

                    if (cellHeight <= 0)
                        cellHeight = 500;

                    int viewVisibleHeight = 500;

                    if (graph != null)
                        viewVisibleHeight = (int)graph.getPreferredSize().getHeight();
                    else
                        viewVisibleHeight = cellHeight;

                    int heightToUse = Math.min(cellHeight, viewVisibleHeight);
                    heightToUse += 10;

                    Dimension d = super.getPreferredSize();
                    d.height = heightToUse;

                    return d;
                }
            };
        graphPane.setBackground(SystemColor.white);
        graphPane.setBorder(
            BorderFactory.createLineBorder(UiConstants.BORDER_COLOR));
        graphPane.add(graphScroller, BorderLayout.CENTER);

        JLabel callGraphLabel = new JLabel("Graph");
        callGraphLabel.setBackground(SystemColor.white);
        callGraphLabel.setFont(UiConstants.HEADER_FONT.deriveFont(Font.PLAIN));

        graphTop.add(graphPane,
                     new GridBagConstraints(0, 1, 1, 1, 1, 1,
                                            GridBagConstraints.NORTHWEST,
                                            GridBagConstraints.BOTH,
                                            new Insets(0, 0, 0, 0), 0, 0));
        graphTop.add(southPane,
                     new GridBagConstraints(0, 2, 1, 1, 1, 0,
                                            GridBagConstraints.NORTHWEST,
                                            GridBagConstraints.BOTH,
                                            new Insets(5, 0, 0, 0), 0, 0));

        return graphTop;
    }

    /**
     * Obtains the graph viewer in this component. This graph is represented
     * in the lower panel of this view.
     *
     * @return the graph image viewer of this view.
     */
    public LayeredGraphViewer getGraphViewer() {
        return graph;
    }

    /**
     * Replaces the selection pane's HTML content; getText returns what the pane now holds.
     */
    public void setText(String text) {
        labelText.setText(text);
    }

    public void setLabel(String text) {
        label.setText(text);
    }

    public String getText() {
        return labelText.getText();
    }

    public String getLabel() {
        return label.getText();
    }
}
