/*
 * Expandable tree table provider that hands the content cell, view component and component map
 * straight to its superclass and adds no behaviour of its own.
 */
package com.renvolin.admin.treetable;

import com.renvolin.admin.ContentCell;
import com.renvolin.admin.OrderedMap;
import com.renvolin.admin.client.ContentExpandableTableViewProvider;
import com.renvolin.admin.client.GuiContentView;

public class ExpandableTreeTableProvider extends ContentExpandableTableViewProvider {

    public ExpandableTreeTableProvider(ContentCell cell, GuiContentView cvComponent, OrderedMap allCompMap) {
        super(cell, cvComponent, allCompMap);
    }
}
