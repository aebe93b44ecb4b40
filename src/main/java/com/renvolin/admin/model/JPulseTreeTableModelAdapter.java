package com.renvolin.admin.model;

import com.renvolin.admin.graphtreetable.GraphTreeTableModelAdapter;

import javax.swing.JTree;

/**
 * Table model of a JPulseTreeTable: the rows are the visible rows of its tree.
 */
public class JPulseTreeTableModelAdapter extends GraphTreeTableModelAdapter {

    /**
     * Accepts only a JPulseTreeTableModel, narrowing the general tree-table model the superclass
     * takes.
     */
    public JPulseTreeTableModelAdapter(JPulseTreeTableModel treeTableModel, JTree tree) {
        super(treeTableModel, tree);
    }
}
