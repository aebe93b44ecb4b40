package com.renvolin.admin.graphtreetable;

/**
 * Data class for an entry of a GraphTreeTable.
 */
public class GraphTreeTableCellData extends AbstractTreeTableCellData {

    /**
     * Concrete cell type; all state and behavior come from AbstractTreeTableCellData.
     */
    public GraphTreeTableCellData() {
    }

    public GraphTreeTableCellData(String displayText, String tooltip, float begin, float end) {
        super(displayText, tooltip, begin, end);
    }
}
