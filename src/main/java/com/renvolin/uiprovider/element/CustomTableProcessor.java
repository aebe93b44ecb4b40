/*
 * Builds a renderable ContentTable from a CustomTableDef. Each column definition is sorted into
 * metric, property, formula, status or plain-label lists. A GenericQuery from createQuery runs the
 * metric query, and property values are then either built into a new ResultData when there is no
 * metric data, or appended as string columns to the metric result. Formula columns are then
 * calculated and status columns appended by per-row event queries. Last, view columns are mapped
 * to result value or key columns, a sort is chosen, hidden columns are removed and navigation
 * operations are attached.
 */
package com.renvolin.uiprovider.element;

import com.renvolin.admin.ContentTable;
import com.renvolin.admin.ContentViewElement;
import com.renvolin.admin.Operation;
import com.renvolin.admin.TimeContext;
import com.renvolin.admin.ViewContext;
import com.renvolin.datamanager.DataAdaptorFactory;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ColumnDescriptor;
import com.renvolin.dataprovider.InfrastructureEventQueryAdaptor;
import com.renvolin.dataprovider.OrderKey;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.dataprovider.SLOEventQueryAdaptor;
import com.renvolin.dataprovider.SimpleCell;
import com.renvolin.model.meta.MetaClass;
import com.renvolin.model.meta.PropertyDescriptor;
import com.renvolin.model.meta.Repository;
import com.renvolin.parser.expression.ParseException;
import com.renvolin.slo.SLOConfigManager;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.CellTableSLOEventStatusEvaluator;
import com.renvolin.uiprovider.ContentCellDef;
import com.renvolin.uiprovider.ContentColumnDef;
import com.renvolin.uiprovider.ContentTabbedViewDef;
import com.renvolin.uiprovider.ContentViewDef;
import com.renvolin.uiprovider.ContentViewElementDef;
import com.renvolin.uiprovider.CustomTableDef;
import com.renvolin.uiprovider.GenericQuery;
import com.renvolin.uiprovider.ResultColumnDef;
import com.renvolin.uiprovider.ResultDataColumnCalculation;
import com.renvolin.uiprovider.ResultDataHelper;
import com.renvolin.uiprovider.UIMetadata;
import com.renvolin.uiprovider.UIProviderManager;
import com.renvolin.util.Log;
import com.renvolin.util.SimpleMapPredicate;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Processes data querying specifications to produce data ready for viewing.
 * The data provider performs the data querying specified in the CustomTableDef objects.
 * The returned data is then packaged as a ContentTable and passed to the View for rendering.
 */
public class CustomTableProcessor extends ContentTableProcessor
{
   /**
    * Tag passed to Log.recordException when a column formula fails to parse.
    */
   private final static String LOG_TAG = "CustomTableProcessor";

   public CustomTableProcessor()
   {
   }

   /**
    * Creates a ContentViewElement for the given query definition.
    * It starts with a ContentViewElementDef and creates a custom table with data.
    * @return a ContentViewElement or null
    */
   public ContentViewElement createElement(UIProviderManager manager, String contentViewName,
      ContentCellDef contentCellDef, ContentViewElementDef elementDef, ViewContext viewContext,
      BaseFormPlugin plugin)
   {
      // The cast throws ClassCastException for any other definition type; ElementProcessorFactory
      // hands this processor only CustomTableDef instances.
      CustomTableDef customTableDef = (CustomTableDef)elementDef;
      TimeContext timeContext = viewContext.getTimeContext();

      // prepare parameters
      List esList = customTableDef.getEntitySelectionList();
      ContentTable contentTable = null;
      // Receives only the metric (abstract type) columns, one single-element MetaClass array per
      // metric, registered under the metric's own name.
      ColumnDescriptor columnDesc = new ColumnDescriptor();
      List metricList = new ArrayList();
      List propertyList = new ArrayList();
      List formulaList = new ArrayList();
      List columnList = new ArrayList();  // for formula calculation: there must be a 1:1 map among columnList, formulaList and
                                          // prepared result data table's columns, or the calculation will fail
      List statusList = new ArrayList();
      // Each column takes the first branch that matches, in the order abstract type, property,
      // formula, status, plain label, and every branch adds exactly one name to columnList, so
      // columnList has one entry per column definition in definition order.
      Iterator iter = customTableDef.getColumns().iterator();
      while (iter.hasNext()) {
         ContentColumnDef columnDef = (ContentColumnDef)iter.next();
         if (columnDef.getAbstractType() != null) {
            MetaClass mc = columnDef.getAbstractType();
            metricList.add(mc.getName());
            MetaClass mcArray[] = { mc };
            columnDesc.setMetaClasses(mcArray, mc.getName());
            columnList.add(mc.getName());
         }
         else if (columnDef.getProperty() != null) {
            MetaClass mc = columnDef.getProperty();
            propertyList.add(mc);
            columnList.add(mc.getName());
         }
         else if (columnDef.getFormula() != null) {
            ResultColumnDef rstColDef = new ResultColumnDef(UIMetadata.getString(columnDef.getLabel()), columnDef.getFormula());
            try {
               // Parsing here makes a bad formula fail the whole element early: the parse error is
               // logged and rethrown as IllegalArgumentException naming the column label.
               rstColDef.parseFormula();
            }
            catch (ParseException ex) {
               Log.recordException(ex, LOG_TAG);
               throw new IllegalArgumentException("Invalid formula in: " + columnDef.getLabel());
            }
            formulaList.add(rstColDef);
            columnList.add(UIMetadata.getString(columnDef.getLabel()));
         }
         // add SLO status column
         else if (columnDef.getStatus() != null) {
            // Each status entry is a pair of column label and event semantic, consumed later by
            // insertStatusColumn.
            statusList.add(new String[] { UIMetadata.getString(columnDef.getLabel()), columnDef.getStatus()});
            columnList.add(UIMetadata.getString(columnDef.getLabel()));
         }
         else {
            // Columns with none of the above, such as key columns matched later by context or
            // event key, contribute only their label.
            columnList.add(UIMetadata.getString(columnDef.getLabel()));
         }
      }

      // create a query object
      GenericQuery query = createQuery(manager, timeContext, esList, columnDesc,
         customTableDef.getAggregationKeys(), 0);
      // Without a query no table can be built, so the element is skipped.
      if (query == null) return null;

      ResultData resultData = null;
      List keyIDs = new ArrayList(); // It will contain all keys in the query result
      String[] keys = null; // It is assigned if resultData exists
      // The metric query runs only when at least one metric column exists; otherwise resultData
      // stays null and the property branch builds its own.
      if (!metricList.isEmpty()) {
         // the generic query returns a ResultData
         resultData = query.executeMetricQuery(keyIDs, null);
         if (resultData != null) {
            keys = resultData.getKeys();
         }
      }
      // set up property data
      if (!propertyList.isEmpty()) {
         // Every property starts with "n/a" as its fallback value, used whenever a row has no
         // value for it.
         Map defaultValueMap = new HashMap();
         iter = propertyList.iterator();
         while (iter.hasNext()) {
            defaultValueMap.put(iter.next(), "n/a");
         }
         List contextKeyList = new ArrayList();
         // Fills contextKeyList with the key names and returns a map from a List of key values to
         // a PropertyDescriptor, as the casts below rely on.
         Map resultMap = query.executePropertyQuery(propertyList, contextKeyList);
         Set portalKeys = new HashSet();
         portalKeys.add("portalBookID");
         portalKeys.add("portalPageID");
         portalKeys.add("portalPortletID");
         // keyFlag[i] is true for the three portal keys and for any key the Repository does not
         // report as a meta key; it goes to getPropertyMap with each metric row's keys.
         boolean[] keyFlag = new boolean[contextKeyList.size()];
         for (int i = 0; i < keyFlag.length; i++) {
            String key = (String) contextKeyList.get(i);
            keyFlag[i] = portalKeys.contains(key) || !Repository.getInstance().isMetaKey(key);
         }
         int nProperties = propertyList.size();
         // Property-only path: one key column per context key and one SimpleCell column per
         // property, in propertyList order.
         if (resultData == null) {  // There is no metric query result
            Cell[] templates = new Cell[nProperties];
            for (int i = 0; i < nProperties; i++) {
               templates[i] = new SimpleCell();
            }
            resultData = new ResultData(contextKeyList.size(), templates);
            iter = contextKeyList.iterator();
            for (int i = 0; iter.hasNext(); i++) {
               String contextKey = (String) iter.next();
               resultData.setKeyColumnName(i, contextKey);
               // keyIDs is filled in the same order as the key columns, so position j in keyIDs is
               // key column j for the mapping loop below.
               keyIDs.add(contextKey);
            }
            iter = propertyList.iterator();
            for (int i = 0; iter.hasNext(); i++) {
               MetaClass metaClass = (MetaClass) iter.next();
               resultData.setColumnName(i, metaClass.getName());
            }

            int nRows = resultMap.size();
            // iterate the resultMap
            Iterator entryIter = resultMap.entrySet().iterator();
            // Rows follow the result map's own iteration order; nRows comes from its size, so
            // every entry is visited once.
            for (int rowIndex = 0; rowIndex < nRows; rowIndex++) {
               Map.Entry entry = (Map.Entry) entryIter.next();
               List keyList = (List) entry.getKey();
               String[] currentKey = (String[]) keyList.toArray(new String[keyList.size()]);
               for (int k = 0; k < currentKey.length; k++) {
                  // Null key parts become "" before lookup, so two entries whose keys differ only
                  // by null versus "" land in one row and the later entry overwrites the earlier
                  // values.
                  if (currentKey[k] == null) currentKey[k] = "";
               }
               PropertyDescriptor propDesc = (PropertyDescriptor) entry.getValue();
               Map propertyMap = propDesc.getPropertyMap();
               for (int j = 0; j < nProperties; j++) {
                  String columnValue = getPropertyValue(propertyMap, defaultValueMap,
                     propertyList.get(j));
                  String toolTipValue = null;
                  // The first property of a new key creates the row with addBucket; the later
                  // properties of that key find it with getRowData.
                  Cell[] cells = resultData.getRowData(currentKey);
                  if (cells == null) {
                     cells = resultData.addBucket(currentKey);
                  }
                  cells[j].setString(columnValue);
                  cells[j].setToolTipValue(toolTipValue);
               } // end of j loop
            } // end of rowIndex loop
            // Keys are refreshed because the rows were created only in this branch.
            keys = resultData.getKeys();
         }
         else {  // There are metric query results
            // Metric path: property values are gathered column by column (strings[property][row])
            // aligned with the metric rows, then appended as whole columns.
            String[][] allKeys = resultData.getAllKeys();
            String[][] strings = new String[nProperties][];
            String[][] toolTips = new String[nProperties][];
            for (int i = 0; i < nProperties; i++) {
               strings[i] = new String[keys.length];
               toolTips[i] = new String[keys.length];
            }
            int nRows = keys.length;
            for (int i = 0; i < nRows; i++) {
               for (int j = 0; j < nProperties; j++) {
                  List keyList = Arrays.asList(allKeys[i]);
                  Map propertyMap = getPropertyMap(keyList, resultMap,
                     (MetaClass)propertyList.get(j), keyFlag);
                  // No matching property map for this row falls back to the "n/a" default.
                  if (propertyMap != null) {
                     String columnValue =
                        getPropertyValue(propertyMap, defaultValueMap, propertyList.get(j));
                     strings[j][i] = columnValue;
                     toolTips[j][i] = null;
                  }
                  else {
                     strings[j][i] = (String)defaultValueMap.get(propertyList.get(j));
                     toolTips[j][i] = null;
                  }
               } // end of j loop
            } // end of i loop
            // Properties are appended after the existing data columns in propertyList order; with
            // 2 metric columns and 2 properties they are inserted at indexes 2 and 3.
            int nDataColumns = resultData.getColumnNames().length;
            for (int i = 0; i < nProperties; i++) {
               resultData.insertStringColumn(((MetaClass)propertyList.get(i)).getName(), nDataColumns + i,
                  strings[i], toolTips[i]);
            }
         }
      }
      // Null here means no metric and no property data was produced, for example a table with only
      // formula or status columns, so no element is created.
      if (resultData == null) return null;

      // add the columns with calculation
      if (formulaList.size() > 0) {
         // The calculation returned by ResultDataHelper.calculate replaces resultData for every
         // later step, including the status columns and the view mapping.
         ResultDataColumnCalculation calculation = new ResultDataColumnCalculation(columnList, formulaList);
         List calculationList = new ArrayList();
         calculationList.add(calculation);
         resultData = ResultDataHelper.calculate(resultData, calculationList);
      }
      // calculate SLO status (eventually using the resultData above)
      if (statusList.size() > 0) {
         Iterator statusIter = statusList.iterator();
         while (statusIter.hasNext()) {
            String[] s = (String[])statusIter.next();
            String label = s[0];
            String status = s[1];
            // Each status column is appended as the new last column, so status columns follow the
            // formula results in definition order.
            insertStatusColumn(resultData, label, status);
         }
      }

      // For metric query, the view column is same as the result data column
      // For property query, the view column is different from the result data column
      String[] columnNames = resultData.getColumnNames();
      // Mapping arrays have one slot per column definition, not per result column, because the
      // view order is the definition order.
      int nColumns = customTableDef.getColumns().size();
      int[] viewToResultColumnMapping = new int[nColumns];
      int[] viewToResultKeyMapping = new int[nColumns];
      int[] viewToEvalResultColumnMapping = new int[nColumns];
      Map[] columnContextMap = new Map[nColumns];
      boolean[] hiddenCols = new boolean[nColumns];
      // -1 means "not mapped"; viewToEvalResultColumnMapping is never assigned below, so every
      // entry stays -1.
      for (int i = 0; i < nColumns; i++) {
         viewToResultColumnMapping[i] = -1;
         viewToResultKeyMapping[i] = -1;
         viewToEvalResultColumnMapping[i] = -1;
      }
      boolean hasSortOrder = false;
      boolean sortByKey = false; // sort by value column by default
      String sortOrder = null;
      int columnIndex = 0;

      String[] columnWidth = new String[nColumns];
      String[] columnLabels = new String[nColumns];
      iter = customTableDef.getColumns().iterator();
      for (int viewColumn = 0; iter.hasNext(); viewColumn++) {
         ContentColumnDef columnDef = (ContentColumnDef) iter.next();
         columnContextMap[viewColumn] = columnDef.getColumnContext();
         columnWidth[viewColumn] = columnDef.getWidth();
         columnLabels[viewColumn] = UIMetadata.getString(columnDef.getLabel());

         hiddenCols[viewColumn] = columnDef.isHidden();

         // A view column maps to the first result column whose name equals its abstract type name,
         // its label or its property name.
         for (int j = 0; j < columnNames.length; j++) {
            if (columnNames[j].equals(columnDef.getAbstractTypeName())
               || columnNames[j].equals(UIMetadata.getString(columnDef.getLabel()))
               || columnNames[j].equals(columnDef.getPropertyName()))
            {
               // A later sorted column overwrites an earlier one, so the last matching column that
               // has a sort order decides the sort.
               if (columnDef.getSortOrder() != null) {
                  hasSortOrder = true;
                  sortOrder = columnDef.getSortOrder();
                  sortByKey = false;
                  columnIndex = viewColumn;
               }
               viewToResultColumnMapping[viewColumn] = j;
               break;
            }
         }
      }
      // Have a separate loop to assign the key-index-to-column-index mapping
      iter = customTableDef.getColumns().iterator();
      // Runs after the value mapping, so a column that matches a key takes the key mapping and
      // loses any value mapping, and a sorted key column overrides a sorted value column.
      for (int keyViewColumn = 0; iter.hasNext(); keyViewColumn++) {
         ContentColumnDef columnDef = (ContentColumnDef) iter.next();
         Iterator keyIter = keyIDs.iterator();
         for (int j = 0; keyIter.hasNext(); j++) {
            String contextKey = (String) keyIter.next();
            if (contextKey.equals(columnDef.getContextKey())
               || contextKey.equals(columnDef.getEventKey()))
            {
               viewToResultKeyMapping[keyViewColumn] = j;
               viewToResultColumnMapping[keyViewColumn] = -1;
               if (columnDef.getSortOrder() != null) {
                  hasSortOrder = true;
                  sortOrder = columnDef.getSortOrder();
                  sortByKey = true;
                  columnIndex = keyViewColumn;
               }
               // Record the content view for drilling down
               if (columnDef.getContextKey() != null || columnDef.getContentView() != null) {
                  Map columnMetadataMap = new HashMap();
                  if (columnDef.getContextKey() != null) {
                     columnMetadataMap.put("$ColumnKey", columnDef.getContextKey());
                  }
                  if (columnDef.getContentView() != null) {
                     columnMetadataMap.put("@ContentView", columnDef.getContentView());
                  }
                  resultData.setKeyColumnName(j, UIMetadata.getString(columnDef.getLabel()));
                  resultData.setKeyColumnMetadata(j, (Serializable) columnMetadataMap);
               }
            }
         }
      }

      // Without any sort order the table sorts ascending on view column 0, by key if that column
      // maps to a key column, else by value.
      if (!hasSortOrder) {
         // default sort by first column
         columnIndex = 0;
         sortOrder = "ascending";
         sortByKey = viewToResultKeyMapping[0] != -1;
      }

      contentTable = new ContentTable(columnWidth, columnLabels, viewToResultKeyMapping,
         viewToResultColumnMapping, viewToEvalResultColumnMapping, resultData,
         customTableDef.getMaxRows(), customTableDef.getHeight(),
         customTableDef.getSelectionType(), customTableDef.isColumnAutoResize());
      contentTable.setNoDataMessage(customTableDef.getNoDataMessage());
      if (sortByKey) { // sort by key column
         contentTable.setSortByKey(columnIndex, sortOrder);
      }
      else {
         contentTable.setSortByColumn(columnIndex, sortOrder);
      }
      contentTable.setOperationList(manager.createOperationList(customTableDef.getOperationList()));
      contentTable.setViewContext(viewContext);
      contentTable.setTableContext(customTableDef.getTableContext());
      contentTable.setColumnContext(columnContextMap);

      // Hidden columns are removed only after the table is fully built, so they still take part in
      // the mapping and sort selection above.
      removeHiddenColumns(contentTable, hiddenCols);

      String contentView = customTableDef.getContentView();
      if (contentView != null) {
         String viewName = null, tabbedViewName = null;
         // The table-level content view name is resolved to either a plain or a tabbed view; a
         // name that resolves to neither adds no double-click operation.
         Object viewObj = UIProviderManager.getInstance().getUIMetaData().getContentViewDefByName(contentView);
         if (viewObj instanceof ContentViewDef) {
            viewName = contentView;
         }
         else if (viewObj instanceof ContentTabbedViewDef) {
            tabbedViewName = contentView;
         }
         if (viewName != null || tabbedViewName != null) {
            Operation operation = new Operation("NavigationOperation", "$DoubleClick",
               viewName, null, tabbedViewName, null, null, null);
            List opList = contentTable.getOperationList();
            // createOperationList may leave the table without a list, so one is created before the
            // navigation operation is added.
            if (opList == null) {
               opList = new ArrayList();
               contentTable.setOperationList(opList);
            }
            opList.add(operation);
         }
      }

      return contentTable;
   }

   /**
    * Appends one status column as the last column: for each row it builds a context map from key
    * column names to that row's key values, then queries availability when the semantic is
    * "availability" and SLO status otherwise. This is one event query per row, and each status
    * code is stored as its string with a tooltip.
    */
   private void insertStatusColumn(ResultData resultData, String label, String eventSemantic) {
      int nCols = resultData.getColumnNames().length;
      int nRows = resultData.rowCount();
      String[] keyColumns = resultData.getKeyColumnNames();
      String[] values = new String[nRows];
      String[] tooltips = new String[nRows];
      for (int i = 0; i < nRows; i++) {
         Map context = new HashMap();
         String[] keys = resultData.getRowKeys(i);
         for (int j = 0; j < keyColumns.length; j++) {
            context.put(keyColumns[j], keys[j]);
         }
         int status = "availability".equals(eventSemantic) ?
            queryAvailabilityStatus(context) : querySLOStatus(context, eventSemantic);
         values[i] = CellTableSLOEventStatusEvaluator.getStatusString(status);
         tooltips[i] = CellTableSLOEventStatusEvaluator.getStatusTooltip(status);
      }
      resultData.insertStringColumn(label, nCols, values, tooltips);
   }

   /**
    * Returns STATUS_NA when no SLO matches the context for this semantic. Otherwise it queries SLO
    * events filtered by the row context and semantic, ordered by element ID, and a query that
    * returns null throws RuntimeException carrying the adaptor's status messages.
    */
   private int querySLOStatus(Map context, String eventSemantic) {
      SLOConfigManager manager = SLOConfigManager.getInstance();
      if (!manager.hasMatchedSLO("*", eventSemantic, context)) {
         return CellTableSLOEventStatusEvaluator.STATUS_NA;
      }
      int status = CellTableSLOEventStatusEvaluator.STATUS_NORMAL;
      SLOEventQueryAdaptor queryAdaptor = null;
      try {
         queryAdaptor = DataAdaptorFactory.getInstance().getSLOEventQueryAdaptor();
      }
      catch (SQLException e) {
         throw new RuntimeException(e);
      }
      queryAdaptor.setManagedEntityPredicate(new SimpleMapPredicate(context));
      queryAdaptor.setOrdering(OrderKey.BY_ME_KEY, "elementID");
      Map eventAttrMap = new HashMap();
      eventAttrMap.put("EventSemantic", eventSemantic);
      queryAdaptor.setEventAttributes(eventAttrMap);
      ResultData resultData = queryAdaptor.query("SLO Event Query");
      if (resultData == null) {
         List statusList = Arrays.asList(queryAdaptor.getStatus());
         throw new RuntimeException(statusList.toString());
      }
      // The first cell of the first row is offset from STATUS_NORMAL and never allowed below it: a
      // cell value of 2 gives STATUS_NORMAL + 2, while -1 gives STATUS_NORMAL.
      if (resultData.rowCount() > 0) {
         Cell[] cell = resultData.getRowData(0);
         status = Math.max(status,
            cell[0].intValue() + CellTableSLOEventStatusEvaluator.STATUS_NORMAL);
      }
      else {
         status = Math.max(status, CellTableSLOEventStatusEvaluator.STATUS_NORMAL);
      }
      queryAdaptor.close();
      return status;
   }

   /**
    * Availability uses the infrastructure event adaptor with an empty event attribute map; with no
    * rows the result stays STATUS_NA, and a null result throws RuntimeException with the adaptor's
    * status messages.
    */
   private int queryAvailabilityStatus(Map context) {
      int status = CellTableSLOEventStatusEvaluator.STATUS_NA;
      InfrastructureEventQueryAdaptor queryAdaptor = null;
      try {
         queryAdaptor = DataAdaptorFactory.getInstance().getInfrastructureEventQueryAdaptor();
      }
      catch (SQLException e) {
         throw new RuntimeException(e);
      }
      queryAdaptor.setManagedEntityPredicate(new SimpleMapPredicate(context));
      queryAdaptor.setOrdering(OrderKey.BY_ME_KEY, "elementID");
      Map eventAttrMap = new HashMap();
      queryAdaptor.setEventAttributes(eventAttrMap);
      ResultData resultData = queryAdaptor.query("Availability Query");
      if (resultData == null) {
         List statusList = Arrays.asList(queryAdaptor.getStatus());
         throw new RuntimeException(statusList.toString());
      }
      if (resultData.rowCount() > 0) {
         Cell[] cell = resultData.getRowData(0);
         // Unlike the SLO query, the first cell is offset from STATUS_UP with no lower bound.
         status = cell[0].intValue() + CellTableSLOEventStatusEvaluator.STATUS_UP;
      }
      queryAdaptor.close();
      return status;
   }
}
