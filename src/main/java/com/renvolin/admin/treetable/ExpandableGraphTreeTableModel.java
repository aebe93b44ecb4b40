/*
 * Extends the graph tree table model with an array of column metadata kept beside the names and
 * types given to the superclass, which the cell renderer looks up by column index.
 */
package com.renvolin.admin.treetable;

import com.renvolin.admin.ContentTreeTableColumnMetadata;
import com.renvolin.admin.graphtreetable.GraphTreeTableModel;
import com.renvolin.admin.graphtreetable.GraphTreeTableNode;

public class ExpandableGraphTreeTableModel extends GraphTreeTableModel {

    protected ContentTreeTableColumnMetadata[] colDefs;

    public ExpandableGraphTreeTableModel(ContentTreeTableColumnMetadata[] colDefs,
                                         GraphTreeTableNode root, String[] colNames,
                                         Class[] colTypes) {
        super(root, colNames, colTypes);
        this.colDefs = colDefs;
    }

    public ContentTreeTableColumnMetadata[] getColumnMetadata() {
        return colDefs;
    }

    /**
     * There is no bounds check, so column must index into colDefs or the array access throws.
     */
    public ContentTreeTableColumnMetadata getMedataForColumn(int column) {
        return colDefs[column];
    }
}
