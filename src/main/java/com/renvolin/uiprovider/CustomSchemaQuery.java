/*
 * Answers a schema query about one entity type as a table. It first runs the context queries, then
 * reads entityTypeID from the QUERY_CONTEXT map and the Query_Type parameter from the query
 * definition, and picks one of three builders. Each builder asks the Repository singleton for the
 * names tied to that entity type and appends SequenceNo and displayNameID to the caller's keyIDs
 * list. It then emits one row per name, keyed by a running sequence number and the name, with that
 * name's attributes as data columns. Null attribute values are shown as "n/a".
 */
package com.renvolin.uiprovider;

import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.dataprovider.SimpleCell;
import com.renvolin.model.meta.MetaClass;
import com.renvolin.model.meta.RelationMetaClass;
import com.renvolin.model.meta.Repository;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CustomSchemaQuery extends CustomQuery {
    /**
     * Framework parameters. To be used with queries.
     */
    // Query_Type is one of following "relation", "property", "metric", "contextKey"
    public static final String PARAM_QUERY_TYPE = "Query_Type";
    /**
     * These exact, case-sensitive values are compared with equals in the dispatch below, and
     * property and metric share one builder.
     */
    public static final String PARAM_QUERY_TYPE_RELATION = "relation";
    public static final String PARAM_QUERY_TYPE_PROPERTY = "property";
    public static final String PARAM_QUERY_TYPE_METRIC = "metric";
    public static final String PARAM_QUERY_TYPE_CONTEXT_KEY = "contextKey";

    private static final String LOG_TAG = "CustomSchemaQuery";

    @Override
    protected QueryResult executeCustomQuery() {
        return null;
    }

    @Override
    public ResultData executeCustomQuery(List keyIDs, String primaryAggregationKey) {
        // _context is stored on the instance and then read for QUERY_CONTEXT; a null context ends
        // the query with a null result before any key IDs are added.
        _context = executeContextQueries();
        if (_context == null) {
            return null;
        }

        Map queryContext = (Map) _context.get("QUERY_CONTEXT");
        // entityTypeID is handed unchanged to whichever builder runs, which passes it straight to
        // the Repository lookups.
        String entityTypeID = (String) queryContext.get("entityTypeID");

        // Determine what are we doing
        Map parameters = _queryDef.getParameters();
        String queryType = (String) parameters.get(PARAM_QUERY_TYPE);
        // A missing or unrecognised Query_Type falls through to the null return at the end and
        // leaves keyIDs untouched.
        if (PARAM_QUERY_TYPE_PROPERTY.equals(queryType) || PARAM_QUERY_TYPE_METRIC.equals(queryType)) {
            return executeSchemaPropertyQuery(keyIDs, primaryAggregationKey, entityTypeID, queryType);
        } else if (PARAM_QUERY_TYPE_RELATION.equals(queryType)) {
            return executeSchemaRelationQuery(keyIDs, primaryAggregationKey, entityTypeID);
        } else if (PARAM_QUERY_TYPE_CONTEXT_KEY.equals(queryType)) {
            return executeSchemaContextKeyQuery(keyIDs, primaryAggregationKey, entityTypeID);
        }

        return null;
    }

    private ResultData executeSchemaPropertyQuery(List keyIDs, String primaryAggregationKey, String entityTypeID, String queryType) {
        List propList = null;
        // queryType is checked again here, so this method returns null on its own for any other
        // value, before keyIDs is modified.
        if (PARAM_QUERY_TYPE_PROPERTY.equals(queryType)) {
            propList = Repository.getInstance().getPropertiesByEntityType(entityTypeID);
        } else if (PARAM_QUERY_TYPE_METRIC.equals(queryType)) {
            propList = Repository.getInstance().getMetricsByEntityType(entityTypeID);
        } else {
            return null;
        }
        // determine columns to show
        final int nDataCols = 3; 
        
        // One empty SimpleCell template per data column; the ResultData below has two key columns
        // plus these three data columns.
        Cell[] templates = new Cell[nDataCols];
        for (int i = 0; i < templates.length; i++) {
            templates[i] = new SimpleCell();
        }

        // keyIDs is changed in place, so the caller must pass a modifiable list; the two names
        // match, in the same order, the key column names set just below.
        keyIDs.add("SequenceNo");
        keyIDs.add("displayNameID");
        ResultData resultData = new ResultData(2, templates);
        resultData.setKeyColumnName(0, "SequenceNo");
        resultData.setKeyColumnName(1, "displayNameID");
        resultData.setColumnName(0, "usageSemantic");
        resultData.setColumnName(1, "valueSemantic");
        resultData.setColumnName(2, "storageType");

        // n numbers the rows in iteration order from 0, so a two-item list gives the keys ("0",
        // firstName) and ("1", secondName).
        int n = 0;
        Iterator iter = propList.iterator();
        while (iter.hasNext()) {
            String propName = (String) iter.next();
            // Each property or metric name is looked up again to get its MetaClass, whose usage,
            // value and storage semantics fill columns 0 to 2.
            MetaClass metaClass = Repository.getInstance().getMetaClassForAbstractType(propName);
    
            String[] values = new String[nDataCols];
            values[0] = metaClass.getUsageSemantic();
            values[1] = metaClass.getValueSemantic();
            values[2] = metaClass.getStorageType();
    
            Cell[] cell = new Cell[nDataCols];
    
            // add to result set
            String[] rowKey = new String[2];
            rowKey[0] = String.valueOf(n++);
            rowKey[1] = propName;
            for (int i = 0; i < values.length; i++) {
                String cellValue = values[i];
                // A null attribute becomes the literal "n/a", so no cell built here holds null.
                if (cellValue == null) {
                    cellValue = "n/a";
                }
                cell[i] = new SimpleCell(cellValue);
            }
            resultData.addRow(rowKey, cell);
        }

        return resultData;
    }

    private ResultData executeSchemaRelationQuery(List keyIDs, String primaryAggregationKey, String entityTypeID) {
        // Relation names come as a Set, so the row order, and with it the SequenceNo given to each
        // relation, follows that set's iteration order.
        Set relationSet = Repository.getInstance().getRelationProperty(entityTypeID);

        // determine columns to show
        final int nDataCols = 2; 
        
        Cell[] templates = new Cell[nDataCols];
        for (int i = 0; i < templates.length; i++) {
            templates[i] = new SimpleCell();
        }

        keyIDs.add("SequenceNo");
        keyIDs.add("displayNameID");
        ResultData resultData = new ResultData(2, templates);
        resultData.setKeyColumnName(0, "SequenceNo");
        resultData.setKeyColumnName(1, "displayNameID");
        resultData.setColumnName(0, "relationSemantic");
        resultData.setColumnName(1, "directionSemantic");

        int n = 0;
        Iterator iter = relationSet.iterator();
        while (iter.hasNext()) {
            String relationName = (String) iter.next();
            // Each relation name is resolved to a RelationMetaClass, whose relation and direction
            // semantics fill the two data columns.
            RelationMetaClass metaClass = Repository.getInstance().getRelationMetaClassForAbstractType(relationName);
    
            String[] values = new String[nDataCols];
            values[0] = metaClass.getRelationSemantic();
            values[1] = metaClass.getDirectionSemantic();
    
            Cell[] cell = new Cell[nDataCols];
    
            // add to result set
            String[] rowKey = new String[2];
            rowKey[0] = String.valueOf(n++);
            rowKey[1] = relationName;
            for (int i = 0; i < values.length; i++) {
                String cellValue = values[i];
                if (cellValue == null) {
                    cellValue = "n/a";
                }
                cell[i] = new SimpleCell(cellValue);
            }
            resultData.addRow(rowKey, cell);
        }
        return resultData;
    }

    private ResultData executeSchemaContextKeyQuery(List keyIDs, String primaryAggregationKey, String entityTypeID) {
        // Rows come only from the key mask's key set; the contribution and identity key sets are
        // used just for membership tests.
        Map keyMask = Repository.getInstance().getContextKeyMaskByEntityType(entityTypeID);
        Set cKeys = Repository.getInstance().getEntityContributionKeys(entityTypeID);
        Set iKeys = Repository.getInstance().getEntityIdentityKeys(entityTypeID);

        // determine columns to show
        final int nDataCols = 4; 
        
        Cell[] templates = new Cell[nDataCols];
        for (int i = 0; i < templates.length; i++) {
            templates[i] = new SimpleCell();
        }

        keyIDs.add("SequenceNo");
        keyIDs.add("displayNameID");
        ResultData resultData = new ResultData(2, templates);
        resultData.setKeyColumnName(0, "SequenceNo");
        resultData.setKeyColumnName(1, "displayNameID");
        resultData.setColumnName(0, "defaultValue");
        resultData.setColumnName(1, "optional");
        resultData.setColumnName(2, "identityKey");
        resultData.setColumnName(3, "contributionKey");

        int n = 0;
        Iterator iter = keyMask.keySet().iterator();
        while (iter.hasNext()) {
            String keyName = (String) iter.next();
            // isKeyRequired drives the "optional" column, which holds its negation: a required key
            // shows "false" and a non-required key shows "true".
            boolean required = Repository.getInstance().isKeyRequired(entityTypeID, keyName);

            String[] values = new String[nDataCols];
            // A null default value is turned into "n/a" by the loop below.
            values[0] = Repository.getInstance().getDefaultValue(entityTypeID, keyName);
            values[1] = required? "false" : "true";
            // A flag is "true" only when the key name is in the matching set, and a key that is
            // absent from the mask gets no row even if it is listed there.
            values[2] = (iKeys.contains(keyName)? "true" : "false");
            values[3] = (cKeys.contains(keyName)? "true" : "false");
    
            Cell[] cell = new Cell[nDataCols];
    
            // add to result set
            String[] rowKey = new String[2];
            rowKey[0] = String.valueOf(n++);
            rowKey[1] = keyName;
            for (int i = 0; i < values.length; i++) {
                String cellValue = values[i];
                if (cellValue == null) {
                    cellValue = "n/a";
                }
                cell[i] = new SimpleCell(cellValue);
            }
            resultData.addRow(rowKey, cell);
        }
        return resultData;
    }
}
