/*
 * A JTable that draws a tree in its tree-typed columns and ProcessData cells in the others, all
 * fed from one JPulseTreeTableModel. init builds a TtTree over the model and wraps both in a
 * JPulseTreeTableModelAdapter, which becomes the table model. It then makes the table use the
 * tree's selection state and gives both the same row height. For tree cells the tree is its own
 * renderer: each render call stores the row, and paint shifts the whole tree so only that row
 * shows in the cell. Double-clicking a cell after column 0 toggles the ProcessData cover and
 * repaints.
 */
package com.renvolin.admin.model;

import com.renvolin.admin.UiConstants;
import com.renvolin.admin.client.ReferenceHolder;
import com.renvolin.admin.client.SessionTimeoutManager;
import com.renvolin.admin.client.TreeNodeData;
import com.renvolin.admin.client.UiTreeNode;
import com.renvolin.admin.renderers.ProcessDataCellRenderer;
import com.renvolin.admin.resource.ImageList;
import com.renvolin.admin.swing.TableHeaderRenderer;
import com.renvolin.admin.treetable.AbstractCellEditor;
import com.renvolin.admin.treetable.TreeTableModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeModel;

/**
 * JTreeTable with a special tree element capable of drawing treenode images(-icons).
 *
 */
public class JPulseTreeTable extends JTable {

    /**
     * The top and bottom are added to the base row height, so every row gets 20 extra pixels.
     */
    private static final Insets INSETS = new Insets(10, 10, 10, 10);

    /**
     * One height for both tree and table rows, worked out once in init.
     */
    private int rowHeight;
    protected TtTree tree;
    protected JPulseTreeTableModelAdapter modelAdapter;
    protected int[] colWidths;
    protected JPulseTreeTableModel ttModel;

    public JPulseTreeTable(JPulseTreeTableModel ttModel, int[] colWidths) {
        // The fields are set before init because init reads ttModel right away.
        this.colWidths = colWidths;
        this.ttModel = ttModel;
        init();
    }

    /**
     * Constructor.
     * @param treeTableModel
     */
    public JPulseTreeTable(JPulseTreeTableModel treeTableModel) {
        ttModel = treeTableModel;
        init();
    }

    /**
     * Initializes this component.
     */
    private void init() {

        // The root must be a TreeTableNode, and its row data sets the height for every row. A
        // value of -1 falls back to JTable's default, so a default of 16 and a root height of 16
        // both give 36.
        TreeTableNode root = (TreeTableNode) ttModel.getRoot();
        rowHeight = root.getRowData().getRowHeight();
        if (rowHeight == -1) {
            rowHeight = super.getRowHeight();
        }
        rowHeight += INSETS.top;
        rowHeight += INSETS.bottom;

        // The tree has to exist before the adapter, which takes it together with the model;
        // setModel then replaces JTable's own model with the adapter.
        tree = new TtTree(ttModel);
        modelAdapter = new JPulseTreeTableModelAdapter(ttModel, tree);
        super.setModel(modelAdapter);

        setupTableCellRenderer(tree);
        setupTable(this);
    }

    /**
     * Sets up the table cell renderer.
     * @param tree
     */
    protected void setupTableCellRenderer(JTree tree) {
        // make table use the same selection model as the tree
        tree.setSelectionModel(new DefaultTreeSelectionModel() {
            {
                // This initializer runs while the tree's selection model is being built, when its
                // inherited listSelectionModel already exists. Handing it to the table means
                // selecting a row in either component changes the same state.
                JPulseTreeTable.this.setSelectionModel(listSelectionModel);
            }
        });
        // Tree and table rows must be the same height, because TtTree.paint turns a table row into
        // a pixel offset using the tree's row height.
        tree.setRowHeight(rowHeight);
        super.setRowHeight(rowHeight);
    }

    /**
     * Sets up this table.
     * @param table
     */
    protected void setupTable(final JTable table) {

        // TableModel
        // ==========

        // set the specific renderers/editors for certain classes from
        // the table model
        setDefaultRenderer(TreeTableModel.class, tree);
        // Editing a tree cell returns the tree component itself, so events in that column are
        // handled by the tree.
        setDefaultEditor(TreeTableModel.class, new TtTreeCellEditor(tree));
        ProcessDataCellRenderer processDataCellRenderer = new ProcessDataCellRenderer();
        setDefaultRenderer(ProcessData.class, processDataCellRenderer);
        // The editor wraps the same renderer instance, so an edited cell looks exactly like the
        // rendered one.
        setDefaultEditor(ProcessData.class, new ProcessDataCellEditor(processDataCellRenderer));

        // Table
        // =====

        super.setShowVerticalLines(true);
        super.setShowHorizontalLines(true);
        // Zero spacing keeps each cell exactly one rowHeight tall, which matches the tree's rows.
        setIntercellSpacing(new Dimension(0, 0));

        // Table Column Header
        // ===================
        JTableHeader tableHeader = getTableHeader();
        tableHeader.setDefaultRenderer(new TableHeaderRenderer());
        TableColumnModel columnModel = tableHeader.getColumnModel();
        for (int i = 0; i < columnModel.getColumnCount(); i++) {
            // Each column's preferred width is 170, and AUTO_RESIZE_OFF below keeps these widths
            // from being stretched to fill the table.
            tableHeader.getColumnModel().getColumn(i).setPreferredWidth(170);
        }
        tableHeader.setBackground(SystemColor.white);
        super.setAutoResizeMode(AUTO_RESIZE_OFF);

        // MouseListener
        // =============

        super.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                // The table is marked busy for the whole handling, and any click counts as user
                // activity; single clicks clear busy at once and do nothing else.
                ReferenceHolder.getInstance().setBusy(table, true);
                SessionTimeoutManager.getInstance().userActionPerformed();
                if (evt.getClickCount() < 2) {
                    ReferenceHolder.getInstance().setBusy(table, false);
                    return;
                }
                handleCellDoubleClick(table, evt);
                ReferenceHolder.getInstance().setBusy(table, false);
            }
        });
    }

    protected void handleCellDoubleClick(JTable table, MouseEvent evt) {
        // Column 0 and clicks outside any cell (index -1) are ignored, and so are clicks below the
        // last row.
        int c = table.columnAtPoint(evt.getPoint());
        int r = table.rowAtPoint(evt.getPoint());
        if (c <= 0 || r < 0) {
            return;
        }

        Object cellData = table.getValueAt(r, c);
        // Every cell after column 0 must hold a non-null ProcessData here, because the value is
        // cast and used without a check.
        ProcessData cellObject = (ProcessData) cellData;
        cellObject.toggleCover();

        repaint();
    }

    /**
     * While the editing column is the tree column this returns -1, so JTable still paints that row
     * through the renderer.
     */
    public int getEditingRow() {
        return (getColumnClass(editingColumn) == TreeTableModel.class) ? -1 : editingRow;
    }

    /**
     * Tree component for the tree table.
     */
    public class TtTree extends JTree implements TableCellRenderer {

        /**
         * The row the table last asked this tree to render; paint reads it.
         */
        protected int visibleRow;

        public TtTree(TreeModel model) {
            super(model);
            setCellRenderer(new TtTreeCellRenderer());
        }

        /**
         * The given y and height are ignored: the tree always spans the whole table height from y
         * 0, so all rows are laid out and paint picks which one shows.
         */
        public void setBounds(int x, int y, int w, int h) {
            int tableHeight = JPulseTreeTable.this.getHeight();
            super.setBounds(x, 0, w, tableHeight);
        }

        public void paint(Graphics g) {
            // For example, with visibleRow 3 and a row height of 36 the graphics move up by 108
            // pixels, so tree row 3 lands in the cell being painted.
            g.translate(0, -visibleRow * getRowHeight());
            super.paint(g);
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                int row, int column) {
            if (isSelected) {
                setBackground(UiConstants.SELECTION_CELL_BACKGROUND);
            }
            else {
                setBackground(SystemColor.white);
            }
            // This has to be stored before the table paints the returned component, since paint
            // uses it for the offset.
            visibleRow = row;
            return this;
        }
    }

    /**
     * Renderer for tree nodes in the tree table, setting the node icon and
     * the selection colors.
     */
    public class TtTreeCellRenderer extends DefaultTreeCellRenderer {

        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
                boolean leaf, int row, boolean hasFocus) {

            // Each value must be a UiTreeNode whose user object is a TreeNodeData.
            JLabel renderer = (JLabel) super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row,
                    hasFocus);

            // set some icon
            UiTreeNode node = (UiTreeNode) value;
            TreeNodeData nodeData = (TreeNodeData) node.getUserObject();
            String iconName = nodeData.getIcon();
            // A null icon name leaves the label with no icon, replacing the default icon set by
            // the super call.
            ImageIcon icon = null;
            if (iconName != null) {
                icon = ImageList.IMAGE_LIST.getIcon(iconName);
            }
            renderer.setIcon(icon);

            // set background and foreground
            if (selected) {
                renderer.setBackground(UiConstants.SELECTION_CELL_BACKGROUND);
                renderer.setForeground(SystemColor.white);
            }
            else {
                renderer.setBackground(SystemColor.white);
                renderer.setForeground(SystemColor.black);
            }
            return renderer;
        }
    }

    /**
     * Editor for the tree component in the tree table.
     */
    public class TtTreeCellEditor extends AbstractCellEditor implements TableCellEditor {

        protected JTree treeCellEditor;

        /**
         * Constructor.
         * @param tree
         */
        public TtTreeCellEditor(JTree tree) {
            this.treeCellEditor = tree;
        }

        /*
         * @see TableCellEditor#getTableCellEditorComponent(JTable, Object, boolean, int, int)
         */
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int r, int c) {
            return treeCellEditor;
        }

    }

    /**
     * Editor for the ProcessData cells in the tree table.
     */
    public class ProcessDataCellEditor extends AbstractCellEditor implements TableCellEditor {

        ProcessDataCellRenderer editor;

        /**
         * Constructor.
         * @param renderer
         */
        public ProcessDataCellEditor(ProcessDataCellRenderer renderer) {
            this.editor = renderer;
        }

        /*
         * @see TableCellEditor#getTableCellEditorComponent(JTable, Object, boolean, int, int)
         */
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int r, int c) {
            // The renderer's cell component serves as the editor component, so edits show the same
            // view.
            return editor.getTableCellRendererComponent(table, value, isSelected, true, r, c);
        }

    }

}
