/*
 * Pairs a label with a list of graphic cell metadata for a tree-table column cell. Both are stored
 * as passed and returned without copying.
 */
package com.renvolin.admin;

import java.io.Serializable;
import java.util.List;

public class ContentTreeTableColumnCellMetadata implements Serializable {
    private String _label;
    private List _graphicCellMetadata; //ContentTreeTableGraphicCellMetadata

    public ContentTreeTableColumnCellMetadata(String label, List graphicCellMetadata) {
        _label = label;
        _graphicCellMetadata = graphicCellMetadata;
    }
    public String getLabel() {
        return _label;
    }
    public List getGraphicCellMetadata() {
        return _graphicCellMetadata;
    }

}
