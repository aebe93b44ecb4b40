/*
 * Shows a ContentMap as a sortable two-column key/value table under a cell header, and builds its
 * right-click menu. The constructor stores the inherited component map and sets the click
 * operations from the map's operation list. getTables must run before doPopup, because it stores
 * the GUI content view that the header and popup use. The popup combines the default content-view
 * items with the map's operations, run against a copy of the view context carrying the current
 * time context.
 */
package com.renvolin.admin.client;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

public class ContentMapViewProvider extends com.renvolin.admin.client.ContentTableViewProvider {
    protected com.renvolin.admin.ContentCell cell;
    protected com.renvolin.admin.ContentMap contentMap;

    public ContentMapViewProvider(com.renvolin.admin.ContentCell cell, com.renvolin.admin.ContentMap contentMap, com.renvolin.admin.OrderedMap allCompMap) {
        this.allCompMap = allCompMap;
        this.cell = cell;
        this.contentMap = contentMap;
        List opList = contentMap.getOperationList();
        setClickOperation(opList);
    }

    public JPanel getTables(String cellName, Hashtable tableHash, Hashtable scrollerHash, com.renvolin.admin.client.GuiContentView cvComponent) {
        // The inherited field is stored here first; getDefaultTable and later doPopup both read
        // it.
        this.cvComponent = cvComponent;
        JPanel panel = null;
        panel = getDefaultTable(cellName, tableHash, scrollerHash);
        return panel;
    }

    protected JPanel getDefaultTable(String cellName, Hashtable tableHash, Hashtable scrollerHash) {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBackground(SystemColor.white);

        String keyColTitle = contentMap.getKeyColumnLabel();
        String valueColTitle = contentMap.getValueColumnLabel();

        Map map = contentMap.getMap();
        Vector columnNames = new Vector();

        // Missing labels fall back to "Name" and "Value", so the table always has two titled
        // columns.
        if (keyColTitle == null) { keyColTitle = "Name"; }
        if (valueColTitle == null) { valueColTitle = "Value"; }

        columnNames.add(keyColTitle); // 1st column
        columnNames.add(valueColTitle); // 2nd column

        // MapTableModel turns the map's entries into row vectors that match the two column names.
        Vector rows = MapTableModel.convertMapToVector(map);

        boolean isDefaultTable = true;
        boolean sortable = true;
        com.renvolin.admin.client.SortableTableModel tableModel = createTableModel(columnNames,
                                                                                   rows,
                                                                                   sortable);

        // The table and its scroll pane are built with a sort direction of "ascending"; tableHash
        // and scrollerHash are passed along with the cell name.
        Component tableComp = createScrollForTable(tableModel,
                                                   cellName,
                                                   null,
                                                   -1,
                                                   0,
                                                   "ascending",
                                                   true,
                                                   isDefaultTable,
                                                   tableHash,
                                                   scrollerHash);

        // The summary is built from the row count and a column count that is always 2 here.
        String tableInfo = getTableInfo(rows.size(), columnNames.size(), true);
        com.renvolin.admin.customview.ContentCellInfo cellInfo = new com.renvolin.admin.customview.ContentCellInfo(cvComponent.getContentViewData(), cell, cvComponent);
        Component header = ContentViewProvider.createHeader(cellName, tableInfo, cellInfo);
        // The header sits in grid row 0 and stretches horizontally only; the table goes in row 1
        // and fills both directions.
        panel.add(header, new GridBagConstraints(0,0,1,1,1.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
        panel.add(tableComp, new GridBagConstraints(0,1,1,1,1.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(0,0,0,0),0,0));

        return panel;
    }
    
    public void doPopup(MouseEvent evt) {
        table = (JTable)evt.getComponent();
        List opList = contentMap.getOperationList();
        com.renvolin.admin.ViewContext viewContext = contentMap.getViewContext();
        // The map's own context takes priority, and the view's context is used only when the map
        // has none.
        if (viewContext == null) { viewContext = cvComponent.getContentView().getViewContext(); }

        // The time context is set on a clone, not on the map's or the view's own context object.
        final com.renvolin.admin.ViewContext newViewContext = (com.renvolin.admin.ViewContext)viewContext.clone();
        newViewContext.setTimeContext(GuiUtil.getTimeContext(cvComponent, cvComponent != null ? cvComponent.getOwner() : null));

        popup = new JPopupMenu();
        JMenuItem[] selfMenus = createSelfMenuItems();
        GuiUtil.populateContentViewMenuPopup(popup, selfMenus, cvComponent); // add default menu items

        // A separator is added only when the default items put something in the menu, so the menu
        // never opens with a separator.
        if (popup.getSubElements() != null && popup.getSubElements().length > 0) {
            popup.addSeparator();
        }

        GuiUtil.createOperationPopup(popup, opList, table, newViewContext, cvComponent);
        popup.show(evt.getComponent(), evt.getX(), evt.getY());
    }
}
