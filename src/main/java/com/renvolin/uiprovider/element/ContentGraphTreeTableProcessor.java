/*
 * Renders a process as a tree table with one timing bar per step. ContentTableProcessor first
 * supplies a metric table, and a tree entity query supplies the nodes with their IDs and parent
 * IDs. Each node becomes a TreeQueryTreeItem indexed by its numeric ID. Each table row's value is
 * matched to its item by ID, after the parent ID is checked. TreeSorter then orders the items so
 * the recursive builder can walk them once. Siblings' bars are laid end to end, and along a chain
 * from the top, the largest sibling is coloured as critical.
 */
package com.renvolin.uiprovider.element;

import com.renvolin.admin.ContentGraphTreeTable;
import com.renvolin.admin.ContentTable;
import com.renvolin.admin.ContentViewElement;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.graph.data.ColorData;
import com.renvolin.admin.graphtreetable.GraphTreeTableCellData;
import com.renvolin.admin.graphtreetable.GraphTreeTableCellIntervalData;
import com.renvolin.admin.graphtreetable.GraphTreeTableModel;
import com.renvolin.admin.graphtreetable.GraphTreeTableNode;
import com.renvolin.admin.graphtreetable.GraphTreeTableNodeData;
import com.renvolin.admin.graphtreetable.GraphTreeTableRowData;
import com.renvolin.admin.treetable.TreeTableModel;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.ContentCellDef;
import com.renvolin.uiprovider.ContentGraphTreeTableDef;
import com.renvolin.uiprovider.ContentTableDef;
import com.renvolin.uiprovider.ContentViewElementDef;
import com.renvolin.uiprovider.GenericQuery;
import com.renvolin.uiprovider.Query;
import com.renvolin.uiprovider.QueryResult;
import com.renvolin.uiprovider.TreeQueryTreeItem;
import com.renvolin.uiprovider.UIMetadata;
import com.renvolin.uiprovider.UIProviderManager;
import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.TreeNodeItem;
import com.renvolin.util.TreeSorter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ContentGraphTreeTableProcessor implements ElementProcessor
{
    private static final String LOG_TAG = "ContentGraphTreeTableProcessor"; 

    /**
     * The normal colour is used for bars off the critical chain; the red one marks the critical
     * step.
     */
    private static final ColorData BAR_COLOR_NORMAL = new ColorData(27, 99, 180, 255);	// 0x1B63B4
    private static final ColorData BAR_COLOR_CRITICAL = new ColorData(255, 0, 0, 255);	// 0xFF0000

    /**
     * Returns null when the content table is missing or empty, when the entity query cannot be
     * created, or when the query returns no entities. Otherwise it returns a ContentGraphTreeTable
     * whose root is the first top-level node built.
     */
    public ContentViewElement createElement(UIProviderManager manager, String contentViewName, ContentCellDef cellDef,
                    ContentViewElementDef elementDef, ViewContext viewContext, BaseFormPlugin plugin)
    {
        //
        //  Create ContentTable 
        //
        ContentGraphTreeTableDef contentGraphTreeTableDef = (ContentGraphTreeTableDef) elementDef;
        
        ContentTable contentTable = createContentTable(manager, contentViewName, cellDef, 
                contentGraphTreeTableDef, viewContext, plugin);

        if (contentTable == null || contentTable.getRowCount() == 0) {
            return null;
        }

        //
        // Create entity query
        //
        String entityQueryName = contentGraphTreeTableDef.getTreeEntityQuery();
        
        // A plugin, when given, creates the query. Otherwise the UI metadata creates it with the
        // view's time context and context map.
        Query query = null; 
        if (plugin != null) {
            query = plugin.createQueryInstance(entityQueryName);
        }
        else {
            query = manager.getUIMetaData().createQueryInstance(entityQueryName, 
                    viewContext.getTimeContext(), viewContext.getContextMap());
        }
        
        GenericQuery entityQuery = (GenericQuery) query;
        if (entityQuery == null) {
            Log.warn.msg(LOG_TAG, "Could not create ComponentView query name: " + entityQueryName);
            return null;
        }
        
        //
        // Execute EntityQuery
        // 
        QueryResult result = entityQuery.executeEntityQuery(contentGraphTreeTableDef.getTreeEntityKey());
        
        Map valueMap = result.getValueMap();
        if (valueMap == null || valueMap.size() == 0) {
            return null;
        }

        // Create Operation List
        List operationList = manager.createOperationList(contentGraphTreeTableDef.getOperationList());

        ResultData resultData = contentTable.getResultData();
        
        String elementColumnName = UIMetadata.getString(contentGraphTreeTableDef.getMetricKeyColumn());
        String parentElementColumnName = contentGraphTreeTableDef.getTreeEntityParentKey();
        
        // The ID and parent-ID positions are key-column indices into allKeys, while the metric
        // positions below index each row's cells.
        int idColIdx = resultData.getKeyColumnNumber(elementColumnName);
        int parentIDColIdx = resultData.getKeyColumnNumber(parentElementColumnName);
        
        int dataColIndex = resultData.getColumnNumber(contentGraphTreeTableDef.getDataMetric());
        // The visit-count, abort and exception columns may be absent (-1); they are only read when
        // all three are present.
        int abortColIndex = resultData.getColumnNumber(contentGraphTreeTableDef.getAbortMetric());
        int exceptionColIndex = resultData.getColumnNumber(contentGraphTreeTableDef.getExceptionMetric());
        int visitCountColIndex = resultData.getColumnNumber(contentGraphTreeTableDef.getVisitCountMetric());
        
        String[][] allKeys = contentTable.getResultData().getAllKeys();
        
        String[] keys = contentTable.getResultData().getKeys();
        
        int totalRows = valueMap.size();
        
        // The array is sized by the number of entities and each item is stored at its numeric ID,
        // so IDs must lie between 0 and totalRows - 1.
        TreeQueryTreeItem[] treeItems = new TreeQueryTreeItem[totalRows];
        Map rowsByNodeID = new HashMap(); // <String, TreeQueryTreeItem>

        // Create tree items
        if (valueMap != null && valueMap.size() > 0) {
            Iterator valueIter = valueMap.values().iterator();
            while (valueIter.hasNext()) {
                ManagedEntity me = (ManagedEntity) valueIter.next();

                // Create tree item
                String processNodeID = me.getIDProperty(contentGraphTreeTableDef.getTreeEntityKey());
                
                int idValue = Integer.parseInt(processNodeID);
                String parentProcessNodeID = me.getIDProperty(contentGraphTreeTableDef.getTreeEntityParentKey());
                // A missing or non-numeric parent ID leaves -1, which marks a top-level node.
                int parentIDValue = -1; // Default parent ID
                try {
                    parentIDValue = Integer.parseInt(parentProcessNodeID);
                }
                catch (Exception e) {
                    // NOP
                }
                
                String displayNameID = me.getIDProperty("displayNameID");
                
                // The numeric ID serves as both the item ID and its row index.
                treeItems[idValue] = new TreeQueryTreeItem(idValue, parentIDValue, idValue, displayNameID);

                // Add QueryContext.
                Map context = new HashMap(me.getPropertyMap());
                // The node's context is a copy of the entity's properties; it is later attached to
                // the tree node built from this item.
                treeItems[idValue].setContext(context);
              
                // The map is keyed by the raw ID string, so a table key must match it textually:
                // "07" would not find an item stored under "7".
                rowsByNodeID.put(processNodeID, treeItems[idValue]);
            }
        }
        
        // Set values
        int nRows = keys.length;
        // Each content-table row supplies the value for one tree item.
        for (int row = 0; row < nRows; row++) {
            Cell[] rowData = resultData.getRowData(row);
            
            // Rows whose ID is not an integer are logged and skipped, and no item gets their
            // value.
            String idString = allKeys[row][idColIdx]; 
            int idValue = 0;
            try {
                idValue = Integer.parseInt(idString);
            }
            catch (NumberFormatException e) {
               // Skip if ID is not number
                Log.info.msg(LOG_TAG, "Skipping due to ID format error. Original string: " + idString);
                continue;
            }
            
            String parentIDString = allKeys[row][parentIDColIdx]; 
            int parentIDValue = 0;
            try {
               parentIDValue = Integer.parseInt(parentIDString);
            }
            catch (NumberFormatException e) {
              // A non-numeric parent ID becomes -1, matching the default used when the tree items
              // were built.
              parentIDValue = -1;
            }
            
            Cell cell = rowData[dataColIndex];
            String stringValue = cell.stringValue();
            
            // The data cell must hold an integer, or parseInt throws.
            int dataValue = Integer.parseInt(stringValue);
            
            if (visitCountColIndex != -1 && abortColIndex != -1 && exceptionColIndex != -1) {
                cell = rowData[visitCountColIndex];
                stringValue = cell.stringValue();
                int visitCountValue = Integer.parseInt(stringValue);

                cell = rowData[abortColIndex];
                stringValue = cell.stringValue();
                int abortValue = Integer.parseInt(stringValue);
                
                cell = rowData[exceptionColIndex];
                stringValue = cell.stringValue();
                int exceptionValue = Integer.parseInt(stringValue);
                
                // A step that never ran but aborted or threw is marked -2. For example, visits 0
                // and aborts 1 give -2, while visits 0, aborts 0 and exceptions 0 keep the data
                // value.
                if (visitCountValue == 0 && (abortValue > 0 || exceptionValue > 0)) {
                    // This means process does not execute and abort or throws exception before execution.
                    dataValue = -2;
                }
            }
            
            TreeQueryTreeItem treeItem = (TreeQueryTreeItem) rowsByNodeID.get(idString);

            if (treeItem == null) {
                Log.err.msg(LOG_TAG, "Could not find record for processNodeID: " + idString);
                continue;
            }
            
            //
            // Validation
            //
            if (treeItem.getID() != idValue) {
                Log.err.msg(LOG_TAG, "ID mismatch treeItem: " + 
                        treeItem.getID() + " metricValue: " + idValue);
                continue;
            }

            // A parent mismatch skips the row, so the item keeps whatever value it had when it was
            // created.
            if (treeItem.getParentID() != parentIDValue) {
                Log.err.msg(LOG_TAG, "ParentID mismatch treeItem: " 
                        + treeItem.getParentID() + " metricValue: " + parentIDValue);
                continue;
            }
            
            // Set value
            treeItem.setValue(dataValue);
        }

        // The recursive builder needs this order: each item directly followed by its children,
        // with siblings contiguous.
        TreeSorter sorter = new TreeSorter();
        for (int i = 0; i < treeItems.length; i++) {
            sorter.add(treeItems[i]);
        }
        
        TreeNodeItem[] sortedItems = sorter.sort();
        
        // Logged at debug level only, to trace the order the builder will walk.
        for (int i = 0; i < sortedItems.length; i++) {
            TreeNodeItem item = sortedItems[i];
            Debug.info.msg(LOG_TAG, "sortedItems[ " + i + "] " + 
                    "value: " + item.getValue() +
                    " ID: " + item.getID() + 
                    ", parentID: " + item.getParentID() +
                    " key: " + item.getKeyString() + "");
        }
        
        // Create GraphTreeTableNode(Recursive). Data must be sorted(see TreeSorter).
        int row = 0;
        int leftValue = 0;
        List nodeList = new ArrayList();
        
        // The walk starts at row 0 with offset 0. Passing true makes the top level search for its
        // largest sibling. Top-level nodes land in nodeList, and only the first becomes the root.
        createTreeTableTreeNodeRecursive(nodeList, row, sortedItems, leftValue, true, operationList);

        GraphTreeTableNode rootNode = (GraphTreeTableNode) nodeList.get(0);
        
        // Create graph tree table
        // The process ID is shown as the header of the first column of GraphTreeTable.
        String processID = (String) viewContext.getQueryContext().get("processID");
        // The first column's header is the view's processID and holds the tree; the second holds
        // the bars.
        String[] colNames = { processID, "Percent delay" };
        Class[] colTypes = { TreeTableModel.class, GraphTreeTableCellData.class };

        GraphTreeTableModel graphTreeTableModel = new GraphTreeTableModel(rootNode, colNames, colTypes);
        
        ContentGraphTreeTable graphTreeTable = new ContentGraphTreeTable(graphTreeTableModel);
        
        graphTreeTable.setViewContext(viewContext);
        graphTreeTable.setOperationList(operationList);
        
        return graphTreeTable;
    }
       
    private ContentTable createContentTable(UIProviderManager manager, 
                            String contentViewName, ContentCellDef cellDef, 
                            ContentTableDef contentTableDef, ViewContext viewContext, BaseFormPlugin plugin)
    {
        ElementProcessor processor = new ContentTableProcessor();
        
        ContentViewElement element = processor.createElement(manager, contentViewName, cellDef, contentTableDef, 
                                            viewContext, plugin);

        if (element instanceof ContentTable) {
            return(ContentTable) element;
        }

        return null;
    }
    
    /**
     * Consumes the consecutive run of items sharing the parent of sortedItems[row], adding one
     * node per item to nodeList. After each item, it recurses into the children that follow it. It
     * returns the index of the first row not consumed. Siblings' bars are laid end to end from
     * leftValue. For example, values 30, -1, 20 from offset 0 give bars 0-30, none, and 30-50.
     * Each child group starts again at offset 0.
     */
    private int createTreeTableTreeNodeRecursive(List nodeList, int row, 
                    TreeNodeItem[] sortedItems, int leftValue, boolean parentIsMaxSibling, List operationList)
    {
        int maxSiblingIndex = -1;
        
        if (parentIsMaxSibling) {
            // When the parent is not critical, the index stays -1, so no sibling in this run is
            // marked critical.
            maxSiblingIndex = findMaxSibglingIndex(row, sortedItems);
        }
        
        // Create tree node
        int firstParentID = sortedItems[row].getParentID();
        while (row < sortedItems.length) {
            TreeNodeItem sortedItem = sortedItems[row];
            
           // The run ends at the first item with a different parent.
           if (sortedItem.getParentID() != firstParentID) {
               break;
           }
            
           sortedItem.getRowIndex();
           String keyString = sortedItem.getKeyString();
           int dataValue = sortedItem.getValue();
           
           // A value of -1 marks a step that was not executed, -2 a failed one.
           int rightValue = 0; 
           String toolTip = null;
           String executionInfo = null;
           // A bar normally starts at the running offset. -1 suppresses it, and rightValue stays 0
           // in that case.
           int barLeftValue = leftValue;
           if (dataValue == -1) {
               toolTip = "Not executed";
               executionInfo = "Not executed";
               // A not-executed or failed step draws no bar. Later siblings still start from
               // the previous bar's end.
               barLeftValue = -1; // No bar
           }
           else if (dataValue == -2) {
               toolTip = "Failed";
               executionInfo = "Failed";
               barLeftValue = -1; // No bar
           }
           else {
               // For example, leftValue 30 and dataValue 20 give the interval 30-50 with the
               // tooltip "key(start: 30 end: 50)".
               rightValue = leftValue + dataValue;
               toolTip = keyString + 
                   "(start: " + leftValue + " end: " + rightValue + ")";
           }
           
           GraphTreeTableCellIntervalData cellData = 
               new GraphTreeTableCellIntervalData(keyString, toolTip, barLeftValue, rightValue);
           cellData.setExecutionInfo(executionInfo);
           
           GraphTreeTableRowData rowData = new GraphTreeTableRowData();
           
           // Only the largest sibling under a critical parent is critical, and its own children
           // are then searched in turn, which forms the critical chain.
           boolean isMaxSibling = row == maxSiblingIndex;
           if (isMaxSibling) {
               cellData.setBarColor(BAR_COLOR_CRITICAL);
               cellData.setCiritcal(true);
           }
           else {
               cellData.setBarColor(BAR_COLOR_NORMAL);
           }
           GraphTreeTableNodeData nodeData = new GraphTreeTableNodeData(keyString);
           // Every node uses the same icon.
           nodeData.setIconName("B-logic_N.gif");
           
           rowData.addCellData(nodeData);
           rowData.addCellData(cellData);
           
           GraphTreeTableNode treeNode = new GraphTreeTableNode();
           treeNode.setRowData(rowData);
           
           // Set context.
           treeNode.setContext(sortedItems[row].getContext());
           
           // The node is added before its children are attached below.
           nodeList.add(treeNode);
           
           // The following items whose parent is this item's ID are its children.
           int lastParentID = sortedItem.getID();
           row++;
            
           // Find child nodes
           while (row < sortedItems.length) {
               sortedItem = sortedItems[row];
               if (lastParentID != sortedItem.getParentID()) {
                   // No more item
                   break;
               }   
                
               List childNodeList = new ArrayList();
                
               // The recursive call consumes the whole run of children and their descendants, then
               // returns the row after them.
               row = createTreeTableTreeNodeRecursive(childNodeList, row, sortedItems, 0, isMaxSibling, operationList);
                
               for (int i = 0; i < childNodeList.size(); i++) {
                   GraphTreeTableNode tmpNode = (GraphTreeTableNode) childNodeList.get(i);
                   treeNode.add(tmpNode);
               }
           }
           
           // Neither a failed step (-2) nor a not-executed step (-1) is added to the offset.
           if (dataValue >= 0) {
               // Only non-negative values advance the offset, so the next sibling's bar starts
               // where the last drawn bar ended.
               leftValue += dataValue;
           }
        }

        // The caller continues from this row.
        return row;
    }
    
    /**
     * Scans every item from row to the end that has the same parent ID, even items that are not
     * contiguous. Only a strictly larger value replaces the current best, so ties keep the
     * earliest. For example, values 10, 40, 40 give the index of the first 40, and -1 or -2 never
     * beat a non-negative value.
     */
    private int findMaxSibglingIndex(int row, TreeNodeItem[] sortedItems)
    {
        int maxSiblingIndex = row;
        int maxSiblingValue = sortedItems[row].getValue();
        
        int commonParentID = sortedItems[row].getParentID();
        
        // Find max value sibling among all remaining items with the same parent
        while (row < sortedItems.length) {
            TreeNodeItem sortedItem = sortedItems[row];
            if (sortedItem.getParentID() == commonParentID) {
                int newValue = sortedItem.getValue();
                if (maxSiblingValue < newValue) {
                    maxSiblingValue = newValue;
                    maxSiblingIndex = row;
                }
            }
            
            row++;
        }
        
        return maxSiblingIndex;
    }
}
