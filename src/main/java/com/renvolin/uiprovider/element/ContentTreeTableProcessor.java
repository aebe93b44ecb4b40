/*
 * Builds a tree table from a definition that holds several nested table definitions. Each nested
 * table is built by its own processor, and the tables' result data are joined onto the first
 * table's data before the definition's calculations run. Column metadata comes from each column's
 * cell definitions. Then, for every row of the first table, one cell is made per column. Key
 * columns show the row's key value; other columns collect values from the joined data, static
 * strings or defaults, and map an icon value to a status. The first table controls whether
 * anything is returned and how many rows there are.
 */
package com.renvolin.uiprovider.element;

import com.renvolin.admin.ContentTable;
import com.renvolin.admin.ContentTreeTable;
import com.renvolin.admin.ContentTreeTableColumnCellMetadata;
import com.renvolin.admin.ContentTreeTableColumnMetadata;
import com.renvolin.admin.ContentTreeTableGraphicCellMetadata;
import com.renvolin.admin.ContentViewElement;
import com.renvolin.admin.TreeTableGraphicCellData;
import com.renvolin.admin.ViewContext;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.CellTableEvalClassIF;
import com.renvolin.uiprovider.ContentCellDef;
import com.renvolin.uiprovider.ContentTableDef;
import com.renvolin.uiprovider.ContentTreeTableCellDef;
import com.renvolin.uiprovider.ContentTreeTableColumnDef;
import com.renvolin.uiprovider.ContentTreeTableDef;
import com.renvolin.uiprovider.ContentViewElementDef;
import com.renvolin.uiprovider.ResultDataHelper;
import com.renvolin.uiprovider.UIMetadata;
import com.renvolin.uiprovider.UIProviderManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Handles tree-table element definitions; createElement casts its definition to
 * ContentTreeTableDef, so any other definition type fails with a ClassCastException.
 */
public class ContentTreeTableProcessor implements ElementProcessor {

    private static final String LOG_TAG = "ContentTreeTableProcessor";

    @Override
    public ContentViewElement createElement(UIProviderManager manager, String contentViewName,
            ContentCellDef contentCellDef, ContentViewElementDef elementDef, ViewContext viewContext,
            BaseFormPlugin plugin)
    {
        ContentTreeTableDef contentTreeTableDef = (ContentTreeTableDef) elementDef;
        List tableList = new ArrayList();
        // Each nested table is built through createContentTable; an element that is not a
        // ContentTable is stored as null, so list positions still match the definition list.
        for (Iterator tableIter = contentTreeTableDef.getTableDefList().iterator(); tableIter.hasNext();) {
            ContentTableDef tableDef = (ContentTableDef) tableIter.next();
            ContentTable contentTable = createContentTable(manager, contentViewName, contentCellDef, tableDef, viewContext, plugin);
            tableList.add(contentTable);
        }
        // The first table drives the result: an empty definition list makes get(0) throw, and a
        // null or zero-row first table returns null instead of an empty tree table.
        ContentTable defContentTable = (ContentTable) tableList.get(0);
        if ((defContentTable == null) || (defContentTable.getRowCount() == 0)) {
            return null;
        } else {
            // The row count is taken from the first table's keys before any join, so the row loop
            // below covers exactly those rows whatever the joined data contains.
            int nDataRows = defContentTable.getResultData().getKeys().length;
            ResultData resultData = defContentTable.getResultData();
            // Later tables are folded in left to right; tables that are null or have no result
            // data are skipped rather than stopping the build.
            for (int i = 1; i < tableList.size(); i++) {
                ContentTable contentTable = (ContentTable) tableList.get(i);
                if (contentTable != null) {
                    ResultData rdata = contentTable.getResultData();
                    if (rdata != null) {
                        resultData = ResultDataHelper.join(resultData, rdata);
                    }
                }
            }
            // Calculations run after the joins so they can refer to columns contributed by any of
            // the tables.
            resultData = ResultDataHelper.calculate(resultData, contentTreeTableDef.getCalculations());

            int nDataColumns = contentTreeTableDef.getColumns().size();
            String[] columnLabels = new String[nDataColumns];
            Map[] columnContextMap = new Map[nDataColumns];
            // Sized by the joined row count, but only the first nDataRows entries are filled by
            // the row loop.
            Map[] rowContextMap = new Map[resultData.rowCount()];
            List dataColumnMetadataList = new ArrayList();
            for (int i = 0; i < nDataColumns; i++) {
                ContentTreeTableColumnDef columnDef = (ContentTreeTableColumnDef) contentTreeTableDef
                        .getColumns().get(i);
                // The resolved label is both the column header and the name looked up among the
                // first table's key columns when keyColIdx is built.
                columnLabels[i] = UIMetadata.getString(columnDef.getLabel());
                // Create column metadata
                List cellMetadataList = new ArrayList();
                for (Iterator cellIter = columnDef.getCellList().iterator(); cellIter.hasNext();) {
                    ContentTreeTableCellDef cellDef = (ContentTreeTableCellDef) cellIter.next();
                    ContentTreeTableGraphicCellMetadata graphicCellMetadata = new ContentTreeTableGraphicCellMetadata(
                            UIMetadata.getString(cellDef.getLabel()), cellDef.getType());
                    cellMetadataList.add(graphicCellMetadata);
                }
                ContentTreeTableColumnCellMetadata cellMetadata = new ContentTreeTableColumnCellMetadata(
                        columnDef.getCellSetLabel(), cellMetadataList);
                ContentTreeTableColumnMetadata columnMetadata = new ContentTreeTableColumnMetadata(columnDef.getWidth(),
                        UIMetadata.getString(columnDef.getLabel()), cellMetadata);
                dataColumnMetadataList.add(columnMetadata);

                // Column contexts are stored in the same index order as columnLabels and the
                // column metadata list.
                columnContextMap[i] = columnDef.getColumnContext();
            }

            // Defaults are the first column, ascending; inside the row loop, the last column whose
            // definition has a sort order overrides them.
            int sortColumnIndex = 0;
            String sortOrder = "ascending";
            String[][] keys = defContentTable.getResultData().getAllKeys();
            String[] keyCols = defContentTable.getResultData().getKeyColumnNames();
            int[] keyColIdx = new int[nDataColumns];
            for (int i = 0; i < nDataColumns; i++) {
                // Maps each display column to its position among the first table's key columns by
                // label, or -1 if it is not a key column. Example: keys {"host","app"} and labels
                // {"app","cpu"} give {1,-1}.
                keyColIdx[i] = ResultDataHelper.indexOf(keyCols, columnLabels[i]);
            }
            // Default shown value for non-key columns when no column evaluator replaces it.
            String icon = "<img src=\"images/greenicon.gif\" width=\"9\" height=\"9\">";
            List columnList = new ArrayList();
            for (int row = 0; row < nDataRows; row++) {
                List rowList = new ArrayList();
                // The first table's row context is kept for the tree table and passed to every
                // evaluator called for this row.
                Map rowContext = defContentTable.getRowContext(row);
                rowContextMap[row] = rowContext;
                for (int col = 0; col < nDataColumns; col++) {
                    ContentTreeTableColumnDef columnDef = (ContentTreeTableColumnDef) contentTreeTableDef
                            .getColumns().get(col);
                    if (columnDef.getSortOrder() != null) {
                        sortOrder = columnDef.getSortOrder();
                        sortColumnIndex = col;
                    }
                    int idx = keyColIdx[col];
                    // Key column: the raw key value is shown unless the column evaluator rewrites
                    // it; the evaluator returns the value at [0] and the tooltip at [1].
                    if (idx != -1) {
                        String value = keys[row][idx];
                        String toolTip = null;
                        if (columnDef.getEvalClassRef() != null) {
                            String colLabel = UIMetadata.getString(columnDef.getLabel());
                            CellTableEvalClassIF evaluator = columnDef.getEvalClassRef();
                            String[] evalRst = evaluator.evaluate(colLabel, value, rowContext);
                            value = evalRst[0];
                            toolTip = evalRst[1];
                        }
                        // Key cells get the fixed status 1 and no value list.
                        TreeTableGraphicCellData cellData = new TreeTableGraphicCellData(
                                1, null, value, toolTip);
                        rowList.add(cellData);
                    } else {
                        List values = new ArrayList();
                        // Values are collected in cell-definition order, so each index matches the
                        // graphic cell metadata built for this column.
                        for (int cell = 0; cell < columnDef.getCellList().size(); cell++) {
                            ContentTreeTableCellDef cellDef = (ContentTreeTableCellDef) columnDef.getCellList().get(
                                    cell);
                            String columnName = cellDef.getAbstractTypeRef();
                            String value;
                            if (columnName != null) {
                                // The named column is read from the joined and calculated data,
                                // using the same row number as the first table's keys.
                                String[] columnValues = resultData.getStringColumn(columnName);
                                value = columnValues[row];
                                String result = null;
                                if (cellDef.getEvalClass() != null) {
                                    // A cell evaluator's tooltip at [1] is ignored; only the
                                    // rewritten value is kept.
                                    String[] evalRst = cellDef.getEvalClass().evaluate(columnName, value, rowContext);
                                    result = evalRst[0];
                                } else {
                                    result = value;
                                }
                                values.add(result);
                            } else if (cellDef.getStaticString() != null) {
                                values.add(cellDef.getStaticString());
                            } else {
                                // A cell with no data column and no static string shows 100 if it
                                // is a thermometer and an empty string otherwise.
                                if (cellDef.getType().equals("thermometer")) {
                                    values.add(Integer.toString(100));
                                }
                                else {
                                    value = "";
                                    values.add(value);
                                }
                            }
                        }
                        // The column evaluator sees the first collected cell value as its key; its
                        // result replaces the default icon and supplies the tooltip.
                        String value = icon;
                        String toolTip = null;
                        if (columnDef.getEvalClassRef() != null) {
                            String colLabel = UIMetadata.getString(columnDef.getLabel());
                            String keyValue = (String) values.get(0);
                            CellTableEvalClassIF evaluator = columnDef.getEvalClassRef();
                            String[] evalRst = evaluator.evaluate(colLabel, keyValue, rowContext);
                            value = evalRst[0];
                            toolTip = evalRst[1];
                        }
                        // Status stays gray unless the shown value equals one of the icon
                        // constants. For example, an evaluator returning ICON_RED or
                        // ICON_CRITICAL_STATUS gives STATUS_RED.
                        int status = TreeTableGraphicCellData.STATUS_GRAY;
                        if (TreeTableGraphicCellData.ICON_GREEN.equals(value) || TreeTableGraphicCellData.ICON_TARGET_UP_STATUS.equals(value))
                            status = TreeTableGraphicCellData.STATUS_GREEN;
                        else if (TreeTableGraphicCellData.ICON_RED.equals(value) || TreeTableGraphicCellData.ICON_CRITICAL_STATUS.equals(value) || TreeTableGraphicCellData.ICON_TARGET_DOWN_STATUS.equals(value))
                            status = TreeTableGraphicCellData.STATUS_RED;
                        else if (TreeTableGraphicCellData.ICON_YELLOW.equals(value) || TreeTableGraphicCellData.ICON_WARNING_STATUS.equals(value))
                            status = TreeTableGraphicCellData.STATUS_YELLOW;

                        TreeTableGraphicCellData cellData = new TreeTableGraphicCellData(
                                status, values, value, toolTip);
                        rowList.add(cellData);
                    }
                }
                columnList.add(rowList);
            }
            ContentTreeTable treeTable = null;
            // columnList holds one list per row, each containing that row's cells in column order.
            treeTable = new ContentTreeTable(columnLabels,
                    dataColumnMetadataList, null, columnList);

            treeTable.setSortOrder(sortOrder);
            treeTable.setColumnIndex(sortColumnIndex);
            treeTable.setOperationList(manager.createOperationList(contentTreeTableDef.getOperationList()));
            treeTable.setViewContext(viewContext);
            treeTable.setTableContext(contentTreeTableDef.getTableContext());
            treeTable.setColumnContext(columnContextMap);
            treeTable.setRowContext(rowContextMap);
            defContentTable.getResultData().getKeyColumnNames();
            // The key column name is taken from the first key column's metadata only when that
            // metadata is a Map with a "$ColumnKey" entry; otherwise it is not set.
            Object colMetaData  = defContentTable.getResultData().getKeyColumnMetadata(0);
            if (colMetaData instanceof Map) {
                Map colMetaDataMap = (Map)colMetaData;
                String key = (String)colMetaDataMap.get("$ColumnKey");
                if (key != null) {
                    treeTable.setKeyColumnName(key);
                }
            }
            return treeTable;
        }
    }

    /**
     * Delegates to the processor the factory assigns to the table definition and returns null for
     * any element that is not a ContentTable, which the caller then skips when joining.
     */
    private ContentTable createContentTable(UIProviderManager manager, String contentViewName,
            ContentCellDef cellDef, ContentTableDef contentTableDef,
            ViewContext viewContext, BaseFormPlugin plugin)
    {
        ElementProcessor processor = ElementProcessorFactory.getInstance().getElementProcessor(contentTableDef);
        ContentViewElement element = processor.createElement(manager, contentViewName, cellDef, contentTableDef,
                viewContext, plugin);
        if (element instanceof ContentTable)
            return (ContentTable) element;
        else
            return null;
    }

}
