/*
 * Builds a ContentTable view element from a table definition by running the definition's query,
 * merging extra property and entity columns into the result rows, and binding each view column to
 * a result key column or data column. createElement drives the flow. executeTableQuery pages and
 * runs the query and fills a shared list of key IDs. The property and entity steps append columns,
 * then calculations and the plugin run. After that come the column mappings, the sort settings,
 * the evaluated columns and the removal of hidden columns on the new table. Page positions persist
 * between calls in the view context's table context map, and property rows are joined to result
 * rows by comparing key lists in which null entries mean unspecified.
 */
package com.renvolin.uiprovider.element;

import com.renvolin.admin.ContentTable;
import com.renvolin.admin.ContentTransactionTable;
import com.renvolin.admin.ContentViewElement;
import com.renvolin.admin.TablePageContext;
import com.renvolin.admin.ViewContext;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.dataprovider.SimpleCell;
import com.renvolin.model.ModelManagedEntityWrapper;
import com.renvolin.model.ValueObjectPropertyHelper;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.MetaClass;
import com.renvolin.model.meta.PropertyDescriptor;
import com.renvolin.model.meta.RelationMetaClass;
import com.renvolin.model.meta.Repository;
import com.renvolin.uiprovider.AbstractQueryDef;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.CellTableEvalClassIF;
import com.renvolin.uiprovider.ContentCellDef;
import com.renvolin.uiprovider.ContentColumnDef;
import com.renvolin.uiprovider.ContentTableDef;
import com.renvolin.uiprovider.ContentTransactionTableDef;
import com.renvolin.uiprovider.ContentViewElementDef;
import com.renvolin.uiprovider.CustomQuery;
import com.renvolin.uiprovider.CustomQueryDef;
import com.renvolin.uiprovider.EntityQuery;
import com.renvolin.uiprovider.EntityQueryDef;
import com.renvolin.uiprovider.GenericQuery;
import com.renvolin.uiprovider.Query;
import com.renvolin.uiprovider.QueryDef;
import com.renvolin.uiprovider.QueryResult;
import com.renvolin.uiprovider.ResultDataHelper;
import com.renvolin.uiprovider.UIMetadata;
import com.renvolin.uiprovider.UIProviderManager;
import com.renvolin.util.OrderedMap;
import com.renvolin.util.PropertyFile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds no per-table state apart from the suppress flag; all working data for a table lives in the
 * locals of createElement and in the view context passed to it.
 */
public class ContentTableProcessor extends AbstractElementProcessor {
    private static final String 	LOG_TAG 						    = "ContentTableProcessor";
    /**
     * Fallback text used when a property default is null, when no entity of a column's type came
     * back, when no entity matches a row, or when a matched entity has no display name.
     */
    protected final static String	PROPERTY_VALUE_UNAVAILABLE			= "n/a";
    /**
     * Suffix appended to the source column name plus the column label, so an evaluated column
     * always gets a name distinct from the column it was computed from.
     */
    protected final static String   EVAL_COLUMN_NAME_POSTFIX            = "EvalColumn";
    
    /**
     * When true, removeHiddenColumns also drops view columns that map to neither a result key
     * column nor a result data column.
     */
    protected boolean _suppressEmptyColumns = false; 
    
    public ContentTableProcessor(){
        super();
        // Read once per processor instance; an unset property leaves suppression off.
        _suppressEmptyColumns = PropertyFile.getBoolean("UIProvider.SuppressEmptyTableColumns", false);
    }
    
    /**
     * Returns null when no query instance can be created, when an entity query yields no data,
     * when the property query returns no map or no key names, or when a non-entity query yields no
     * data and the definition has no property columns.
     */
    public ContentViewElement createElement(UIProviderManager manager, String contentViewName, ContentCellDef cellDef,
            ContentViewElementDef elementDef, ViewContext viewContext, BaseFormPlugin plugin) {
        ContentTableDef contentTableDef = (ContentTableDef) elementDef;
        
        // Prefers the plugin's query factory; otherwise the UI metadata builds the query with the
        // view's time context and context map.
        Query query=null;
            if(plugin!=null) {
                query=plugin.createQueryInstance(contentTableDef.getQueryName());
            }
            else {
                query=manager.getUIMetaData().createQueryInstance(contentTableDef.getQueryName(),
                        										viewContext.getTimeContext(),
                        										viewContext.getContextMap());
            }
       
        ResultData resultData=null;
        ContentTable contentTable = null;
        if(query != null) {
            // execute query
            List keyIDs=new ArrayList();
            resultData=executeTableQuery(cellDef,contentTableDef,viewContext,query,keyIDs);
            
            // gather string keys
            String[] keys = null;
            
            // process query results based on query type
            if(query instanceof EntityQuery) {
                // check for null result
                if(resultData==null)
                    return null;
                
                keys = resultData.getKeys();
            }
            else {
                
                // check for null result
                if(resultData!=null) {
                    keys = resultData.getKeys();
                }
                
                // get property columns
                if(contentTableDef.getPropertyColumns() !=null) {
                    // Properties and their default values are paired by index, so the property
                    // list must be at least as long as the default value list.
                    List properties = contentTableDef.getPropertyList();
                    List propertyDefaultValues = contentTableDef.getPropertyDefaultValues();
                    // 1. construct default value map.
                    Map defaultValueMap = new HashMap();
                    for ( int i = 0; i < propertyDefaultValues.size(); i++ ) {
                        String value = (String) propertyDefaultValues .get(i);
                        if ( value == null ) {
                            value = PROPERTY_VALUE_UNAVAILABLE;
                        }
                        defaultValueMap .put(properties .get(i), value);
                    }
                    
                    // 2. construct proerty list to query. 
                    Set propSet = defaultValueMap .keySet();
                    // Rebuilding the list from the key set means each property is queried and
                    // shown once; its order is the set's iteration order, which the column naming
                    // below relies on.
                    properties = new ArrayList(propSet);

                    int nUniquePropertyCols = propSet .size();
                    
                    
                    // executePropertyQuery fills this list with key names, and its positions line
                    // up with the entries of each key list in the returned map.
                    List contextKeyList = new ArrayList();
                    // 3. do query property query, get the result Map
                    Map resultMap = null;
                    // A fresh query instance is created for the property query and cast to
                    // GenericQuery, so a non-entity table query with property columns must produce
                    // that type.
                    if(plugin!=null) {
                        query=plugin.createQueryInstance(contentTableDef.getQueryName());
                    }
                    else {
                        query=manager.getUIMetaData().createQueryInstance(contentTableDef.getQueryName(),
                        												viewContext.getTimeContext(),
                        												viewContext.getContextMap());
                    }
                    resultMap = ((GenericQuery)query).executePropertyQuery(properties, contextKeyList);
                    // Without key names the property rows cannot be keyed or matched, so no table
                    // is built.
                    if(resultMap==null || contextKeyList.size()==0) {                           
                            return null;                        
                    }
                    // 4. construct key comparing boolean array for future comparison.
                    Set portalKeys = new HashSet();
                    portalKeys.add("portalBookID");
                    portalKeys.add("portalPageID");
                    portalKeys.add("portalPortletID");
                    
                    // One flag per key name position; compareList reads a flag for each position
                    // of a row key list, so row keys must not be longer than contextKeyList.
                    boolean[] keyFlag = new boolean[contextKeyList.size()];
                    for ( int i = 0; i < keyFlag .length; i++ ) {
                        String key = (String) contextKeyList .get(i);
                        keyFlag[i] = portalKeys.contains(key) || !Repository.getInstance().isMetaKey(key);
                    }
                    
                    int nMetricColumns = 0;
                    // 5. copy out keys and records, and expand metric table data [rows]. 
                    if (resultData == null) {
                        // One template cell per unique property, so each row gets exactly one
                        // value column per property.
                        Cell[] templates = new Cell[nUniquePropertyCols];
                        
                        // create cell
                        for ( int i = 0; i < nUniquePropertyCols; i++ ) {
                            templates[i] = new SimpleCell();
                        }
                        // create resultData for property query
                        resultData = new ResultData(contextKeyList .size(), templates);
                        
                        // set column name
                        Iterator iter2 = contextKeyList .iterator();
                        int i = 0;
                        while (iter2 .hasNext()) {
                            String contextKey = (String) iter2 .next();
                            resultData .setKeyColumnName(i, contextKey );
                            keyIDs .add(contextKey);
                            i++;
                        }

                        // Iterates the same unmodified set that built the properties list, so
                        // column names line up with the property indexes used when filling cells
                        // below.
                        iter2 = propSet.iterator();
                        int propColIndex = 0;
                        while (iter2 .hasNext()) {
                            // The set holds the property MetaClass objects that key
                            // defaultValueMap, so each column is named after its property.
                            MetaClass mc = (MetaClass) iter2.next();
                            resultData.setColumnName(propColIndex, mc .getName());
                            propColIndex++;
                        }
                        
                        // fill resultData table
                        int nRows = resultMap .size();
                        
                        Iterator iter = resultMap.entrySet() .iterator();
                        for ( int i1 = 0; i1 < nRows; i1++ ) {
                            Map.Entry entry = (Map.Entry) iter .next();
                            
                            List keyList = (List) entry.getKey();
                            // Null key parts become empty strings so the row key array holds no
                            // nulls.
                            String[] currentKey = (String[]) keyList.toArray(new String[keyList.size()]);
                            for (int k = 0; k < currentKey.length; k++) {
                                if (currentKey[k] == null) {
                                    currentKey[k] = "";
                                }
                            }

                            PropertyDescriptor propDesc = (PropertyDescriptor) entry.getValue();
                            Map propertyMap = propDesc.getPropertyMap();
                            
                            // Each property cell takes the descriptor's value or, if absent, the
                            // property's default via getPropertyValue.
                            for ( int j = 0; j < nUniquePropertyCols; j++ ) {
                                String columnValue = getPropertyValue( propertyMap, defaultValueMap ,
                                        properties .get(j) );                             
                                String toolTipValue = null;
                                
                                // Looks the row up first and creates it only when missing, so
                                // every property cell for this key lands in the same row.
                                Cell[] cells = resultData.getRowData(currentKey );
                                if (cells == null) {
                                    cells = resultData.addBucket(currentKey);
                                }
                                cells[j].setString( columnValue);
                                cells[j].setToolTipValue(toolTipValue);
                            }
                        }
                        
                        // Keys are read only after the rows exist, since resultData was null when
                        // keys were first gathered.
                        keys = resultData.getKeys();
                    }
                    else {
                        String contextKey = contentTableDef.getContextKey();
                        int keyColIndex = 0;
                        if(contextKey!=null) {
                            int tmpKeyColIndex = resultData.getKeyColumnNumber(contextKey);
                            if(tmpKeyColIndex!=-1) {
                                keyColIndex = tmpKeyColIndex;
                            }
                        } 

                        // Table data exists: property values are appended as new string columns,
                        // one value per existing row.
                        String[][] allKeys = resultData.getAllKeys();
                        String[] allKeyNames = resultData.getKeyColumnNames();
                        nMetricColumns = resultData.getColumnNames().length;

                        // Arrays are indexed [property][row], so each inner array becomes one
                        // inserted column.
                        String[][] strings = new String[nUniquePropertyCols][];
                        String[][] toolTips = new String[nUniquePropertyCols][];

                        for ( int i = 0; i < nUniquePropertyCols; i++ ) {
                            strings[i] = new String[keys.length];
                            toolTips[i] = new String[keys.length];
                        }
                        int nRows = keys .length;

                        
                        for ( int i = 0; i < nRows; i++ ) {
                            for ( int j = 0; j < nUniquePropertyCols; j++ ) {
                                // The row's key values are compared with each property key list;
                                // positions flagged false in keyFlag are ignored.
                                List keyList = Arrays.asList( allKeys[i] );
                                
                                // compare keyList and keys in resultMap, return the property map if match
                                Map propertyMap = getPropertyMap( keyList, resultMap,
                                        (MetaClass) properties .get(j), keyFlag );
                                
                                // A matching entry supplies the value; with no match the
                                // property's default, at least "n/a", fills the cell.
                                if ( propertyMap != null ) {
                                    String columnValue = getPropertyValue( propertyMap, defaultValueMap ,
                                            properties .get(j) );                             
                                    
                                    strings[j][i] = columnValue;
                                    toolTips[j][i] = null;
                                }
                                else {

                                    // use default value.
                                    strings[j][i] = (String) defaultValueMap .get( properties .get(j) );
                                    toolTips[j][i] = null;
                                }
                            }
                        }
                        
                        // Property columns go after the existing data columns in properties order;
                        // with 3 data columns and 2 properties they land at indexes 3 and 4.
                        int nDataColumns = resultData.getColumnNames().length;
                        for ( int i = 0; i < nUniquePropertyCols; i++ ) {
                            resultData.insertStringColumn(((MetaClass) properties.get(i)).getName(), nDataColumns+i,  strings[i], toolTips[i]);
                        }
                    }
                } else {
                    // check for null result                
                    if(resultData==null)
                        return null;
                }
                
                
                // get entity columns
                if(contentTableDef.getEntityColumns() !=null) {
                    // Entity column names are collected as entity type names to build the entity
                    // query.
                    List entities = contentTableDef.getEntityList();

                            List entityTypeList = new ArrayList();
                            Iterator iter = entities.iterator();
                            while(iter.hasNext()) {
                                MetaClass entityMetaClass=(MetaClass)iter.next();
                                entityTypeList.add(entityMetaClass.getName());
                            }
                    
                        // create query def and execute.
                        QueryDef entityQueryDef = createEntityQueryDef(entityTypeList,query.getQueryDef().getContextKeys());
                        GenericQuery entityQuery = new GenericQuery( entityQueryDef, null,
                                                                        viewContext .getQueryContext() );
                        // Executed with the view's query context rather than through the table
                        // query.
                        QueryResult result = entityQuery .executeEntityQuery();
                        Map resultMap = new java.util.HashMap();
                        // Groups the returned entities by entity type so each entity column only
                        // searches entities of its own type.
                        if(result != null && result .getValueMap() != null) {
                            // go through result and group entities into entityType set.
                            Iterator entityEntryIter = result .getValueMap() .entrySet().iterator();
                            while ( entityEntryIter .hasNext() ) {
                                    Map.Entry entry = (Map.Entry) entityEntryIter .next();
                                    ManagedEntity managedEntity = (ManagedEntity) entry .getValue();
                                // An entity without an entity type ID is grouped under a null key
                                // and so matches no entity column.
                                String entityType = managedEntity .getIDProperty( "entityTypeID" );
                                    Set entitySet = (Set) resultMap .get( entityType );
                                    if ( entitySet == null ) {
                                            entitySet = new HashSet();
                                            resultMap .put( entityType, entitySet );
                                    }
                                    entitySet .add( managedEntity );
                            }
                        }
                        
                        
                        // get column data
                        String[][] allKeys = resultData.getAllKeys(); 
                        
                        // One entity column per entity MetaClass in the definition.
                        List entityList = contentTableDef.getEntityList();
                        int nEntityColumns =  entityList .size();
                        
                        String[][] strings = new String[nEntityColumns][];
                        String[][] toolTips = new String[nEntityColumns][];
                        
                        for ( int j = 0; j < nEntityColumns; j++ ) {
                            strings[j] = new String[keys.length];
                            toolTips[j] = new String[keys.length];
                        }
                        int nRows = keys .length;
                        for ( int i = 0; i < nRows; i++ ) {
                            for ( int j = 0; j < nEntityColumns; j++ ) {
                                MetaClass etMetaClass = (MetaClass) entityList .get(j);
                                    String entityType = etMetaClass.getName();
                                Set entitySet = (Set) resultMap .get( entityType );
                                // No entities of this type came back, so every row shows the
                                // fallback text.
                                if(entitySet == null) {
                                    strings[j][i] = PROPERTY_VALUE_UNAVAILABLE;
                                } else {
                                    // Picks the entity whose identity key values agree with this
                                    // row's key values.
                                    ManagedEntity managedEntity = findManagedEntity( entityType, entitySet, 
                                                                    resultData.getKeyColumnNames(), allKeys[i] );
                                    if(managedEntity == null) {
                                        strings[j][i] = PROPERTY_VALUE_UNAVAILABLE;
                                    } else {
                                        // The cell shows the entity's display name ID property,
                                        // falling back to "n/a" when it is missing.
                                        strings[j][i] = managedEntity .getIDProperty( "displayNameID" );
                                        if( strings[j][i] == null ) {
                                            strings[j][i] = PROPERTY_VALUE_UNAVAILABLE;
                                        }
                                    }
                                }
                                
                                
                                toolTips[j][i] = null;
                            }
                        }
                        
                        // Entity columns go after all data columns, including any property columns
                        // inserted above.
                        int nDataColumns = resultData.getColumnNames().length;
                        for ( int i = 0; i < nEntityColumns; i++ ) {
                            resultData.insertStringColumn(((MetaClass) entityList.get(i)).getName(), nDataColumns+i,  strings[i], toolTips[i]);
                        }
                }
            }
            
            // calculate values according to calculations
            
            // let the plugin process the table data
            resultData = ResultDataHelper.calculate(resultData,contentTableDef.getCalculations());
            if(plugin!=null)
                contentTableDef = plugin.processTable(contentTableDef,resultData);
            
            // construct table based on query result
            String[] columnNames = resultData.getColumnNames();
            // Cloned because the key mapping loop below renames key columns to column labels, and
            // evaluated columns need the original key names to build row contexts.
            String[] keyColumnNames = resultData.getKeyColumnNames().clone();
            
            // Every array below is indexed by view column position in the definition's column
            // list.
            int nColumns = contentTableDef.getColumns().size();
            MetaClass[] metaClasses = new MetaClass[nColumns];
            
            // mapping
            int[] viewToResultColumnMapping = new int[nColumns];
            // Three parallel mappings per view column: result data column index, result key column
            // index and evaluated column index, where -1 means no binding.
            int[] viewToResultKeyMapping = new int[nColumns];
            int[] viewToEvalResultColumnMapping = new int[nColumns];
            
            Map[] columnContextMap = new Map[nColumns];
            
            boolean[] hiddenCols = new boolean[nColumns];
            
            // set initial values
            for(int i=0;i<nColumns;i++) {
                viewToResultColumnMapping[i]=-1;
                viewToResultKeyMapping[i] = -1;
                viewToEvalResultColumnMapping[i] = -1;
            }
            
            // Sort state is overwritten by every mapped column that has a sort order, and the key
            // pass runs second, so the last such column found wins.
            boolean hasSortOrder = false;
            boolean sortByKey = false;
            String sortOrder = null;
            int columnIndex = 0;
            int keyIndex = 0;
            String[] columnWidth=new String[nColumns];
            String[] columnLabels=new String[nColumns];
            Iterator columnIter = contentTableDef.getColumns().iterator();
            int i=0;
            while(columnIter.hasNext()) {
                ContentColumnDef columnDef=(ContentColumnDef)columnIter.next();
                columnContextMap[i] = columnDef.getColumnContext();
                columnWidth[i]=columnDef.getWidth();
                columnLabels[i]=UIMetadata.getString(columnDef.getLabel());
                hiddenCols[i] = columnDef.isHidden();
                
                // get index of the result column matching this column.
                for( int j = 0; j < columnNames.length; j++) {
                    // A view column binds to the first result column whose name equals any of its
                    // six identifiers; the break stops at that first match.
                    if ( columnNames[j] .equals(columnDef .getAbstractTypeName()) ||
                         columnNames[j] .equals(UIMetadata.getString(columnDef .getLabel())) ||
                         columnNames[j] .equals(columnDef .getContextKey()) ||
                         columnNames[j] .equals(columnDef .getPropertyName()) || 
                         columnNames[j] .equals(columnDef .getEntityType()) ||
                         columnNames[j] .equals(columnDef .getDataColumnName())) { 

                    	if(columnDef.getSortOrder()!=null) {
                    		hasSortOrder = true;
                    		sortOrder = columnDef.getSortOrder();
                    		sortByKey = false;
                    		columnIndex = i;
                    	}
                    	
                        viewToResultColumnMapping[i]=j;
                        break;
                    }
                    
                }
                i++;
            }
            
            // map keys from the column def with keys from result data
            columnIter = contentTableDef.getColumns().iterator();
            // Second pass binds view columns to result keys; a key binding clears any data column
            // binding so that column shows the key value.
            int viewColIndex = 0;
            while(columnIter.hasNext()) {
                ContentColumnDef columnDef=(ContentColumnDef)columnIter.next();
                int j=0;
                Iterator keyIter = keyIDs.iterator();
                while(keyIter.hasNext()) {
                    String contextKey = (String) keyIter.next();
                    // Matches on context key or event key; the inner loop does not break, so the
                    // last matching key ID wins.
                    if(contextKey.equals(columnDef.getContextKey()) || contextKey.equals(columnDef.getEventKey())) {
                        viewToResultKeyMapping[viewColIndex] = j;
                        viewToResultColumnMapping[viewColIndex] = -1;
                        
                    	if(columnDef.getSortOrder()!=null) {
                    		hasSortOrder = true;
                    		sortOrder = columnDef.getSortOrder();
                    		sortByKey = true;
                    		columnIndex = viewColIndex;
                    	}
                    	
                        // A bound key column is renamed to the column's label and tagged with
                        // metadata holding its context key and content view when those are set.
                        if ( columnDef .getContextKey() != null || 
                             columnDef .getContentView() != null ) {
                            
                            Map columnMetadataMap = new HashMap();
                            if ( columnDef.getContextKey() != null ) {
                                columnMetadataMap.put( "$ColumnKey", columnDef.getContextKey() ); 
                            }
                            
                            if ( columnDef.getContentView() != null ) {
                                columnMetadataMap.put( "@ContentView", columnDef.getContentView() );
                            }
                            
                            resultData.setKeyColumnName( j, UIMetadata.getString(columnDef.getLabel()));
                            resultData.setKeyColumnMetadata(j, (Serializable) columnMetadataMap );
                        }
                    }
                    j++;
                }
                viewColIndex++;
            }
            
            // ensure table is sorted ascending on first column if no sort order specified
	        if(!hasSortOrder) {
	        	sortOrder = "ascending";
	        	columnIndex = 0;
	        	// The default sort uses the key when the first view column is bound to a key; for
	        	// example a first column mapped to key 0 sorts by key.
	        	sortByKey = (viewToResultKeyMapping[columnIndex] != -1);
	        }
            
            // Evaluated columns come after all bindings because they read them; a true result
            // means the sort column moved from a key to an evaluated data column.
            if ( insertEvalColumns( resultData, contentTableDef .getColumns(),
                                     viewToResultKeyMapping,
                                     viewToResultColumnMapping,
                                     viewToEvalResultColumnMapping, columnIndex, keyColumnNames ) ) {
                    sortByKey = false;
            }
            
            // A transaction table definition yields the transaction table subtype; both take the
            // same arguments.
            if ( contentTableDef instanceof ContentTransactionTableDef ) {
                contentTable = new ContentTransactionTable( columnWidth,
                                                             columnLabels,
                                                             viewToResultKeyMapping,
                                                             viewToResultColumnMapping, viewToEvalResultColumnMapping,
                                                             resultData, 
                                                             contentTableDef.getMaxRows(),
                                                             contentTableDef.getHeight(),   
                                                             contentTableDef.getSelectionType(), 
                                                             contentTableDef.isColumnAutoResize() );
            }
            else {
                contentTable = new ContentTable( columnWidth,
                                                  columnLabels,
                                                  viewToResultKeyMapping,
                                                  viewToResultColumnMapping, viewToEvalResultColumnMapping,
                                                  resultData,
                                                  contentTableDef.getMaxRows(),
                                                  contentTableDef.getHeight(),
                                                  contentTableDef.getSelectionType(),
                                                  contentTableDef.isColumnAutoResize() );
            }
            contentTable.setTableStyle(contentTableDef.getTableStyle());
            contentTable.setContextKey(contentTableDef.getContextKey());
            contentTable.setNoDataMessage(UIMetadata.getString(contentTableDef.getNoDataMessage()));
            contentTable.setNoDataMessage2(UIMetadata.getString(contentTableDef.getNoDataMessage2()));
            contentTable.setTableViewType(contentTableDef.getTableViewType());
            // The table name combines the content view name and the query name.
            contentTable.setTableName("ocamm_"+contentViewName+"_"+contentTableDef.getQueryName());

        	// columnIndex is a view column index; it is read as a key sort or a data column sort
        	// depending on sortByKey.
        	if(sortByKey)
        		contentTable.setSortByKey(columnIndex, sortOrder);
        	else
        		contentTable.setSortByColumn(columnIndex, sortOrder);

            contentTable.setOperationList(manager.createOperationList(contentTableDef.getOperationList()));
            contentTable.setViewContext(viewContext);
            contentTable.setTableContext(contentTableDef.getTableContext());
            contentTable.setColumnContext(columnContextMap);
            contentTable.setId(contentTableDef.getId());

            // Runs last because suppression reads the mappings already passed to the table.
            removeHiddenColumns(contentTable, hiddenCols);
        }
        
        return contentTable;
        
    }
    
    /**
     * String arrays are joined with ", ", so {"a", "b"} becomes "a, b"; other values use toString;
     * an absent value falls back to the default, which is null when the property has no default
     * entry.
     */
    protected String getPropertyValue( Map propMap, Map defaultValueMap, Object propName ) {
        Object value = propMap .get( propName );
        if ( value != null ) {
            if ( value instanceof String[] ) {
                StringBuffer buf = new StringBuffer();
                String[] parts = (String[]) value;
                for ( int i = 0; i < parts .length; i++ ) {
                    if ( i > 0 ) {
                        buf .append( ", " );
                    }
                    buf .append( parts[i] );
                }
                return buf .toString();
            }
            else {
                return value .toString();
            }
        }
        else {
            return (String) defaultValueMap .get( propName );
        }
    }
    
    /**
     * Remove hidden columns from the table
     * 
     * @param contentTable The table where columns may be removed
     * @param hiddenCols A mapping of columns to hide (if a column is hidden, it is sent as true, false otherwise)
     */
    protected void removeHiddenColumns(ContentTable contentTable, boolean[] hiddenCols) {
        // hiddenCols is indexed by view column and must not be longer than the table's widths
        // array.
        boolean hasRemoved = false;
        boolean[] removedCols = new boolean[contentTable.getWidths().length];
        
        // Mark the hidden columns as removed
        for (int i = 0; i < hiddenCols.length; i++) {
            if (hiddenCols[i]) {
                removedCols[i] = true;
                hasRemoved = true;
            }
        }
        
        // Only runs when suppression was enabled at construction.
        if (_suppressEmptyColumns) {
            // If a column's mapping is -1 it means that there is 
            // no result column in the result data set to display
            // therefore the column can be removed from the table
            for (int col = 0; col < contentTable.getWidths().length; col++) {
                // Check both mappings
                if ( (col >= contentTable.getViewToResultKeyMapping().length || contentTable.getViewToResultKeyMapping()[col] == -1) &&
                     (col >= contentTable.getViewToResultColumnMapping().length || contentTable.getViewToResultColumnMapping()[col] == -1) ) {
                    // A column index past the end of a mapping array counts as unmapped for that
                    // array.
                    removedCols[col] = true;
                    hasRemoved = true;
                }  
            }   
        }
        
        if (hasRemoved) {
            // A single call removes every marked column at once.
            contentTable.removeColumns(removedCols);
        }
    }
    

    /**
     * Returns the property map of the first entry, in the result map's iteration order, whose key
     * list equals the row key list or is less specific than it and which holds the requested
     * property.
     */
    protected Map getPropertyMap( List keyList, Map resultMap, MetaClass metaClass, boolean[] keyFlag) {
        Iterator iter = resultMap .entrySet() .iterator();
        while ( iter .hasNext() ) {
            java.util.Map.Entry entry = (Map.Entry) iter .next();
            List keyList2 = (List) entry .getKey();
            
            // 0 means same keys and 1 means the row key specifies every position the entry
            // specifies; 2 and -1 are rejected.
            int ret = compareList( keyList, keyList2, keyFlag );
            if ( ret == 0 || ret == 1 ) {
                PropertyDescriptor propDesc = (PropertyDescriptor) entry .getValue();
                Map map = propDesc .getPropertyMap();
                // An entry whose map lacks this property does not stop the search, so another
                // entry may still supply it.
                if ( map .containsKey( metaClass ) ) {
                    return map;
                }
            }
        }
        return null;
    }
    
    // null elements are treated as unspecified. Return
    // 0 if equal.
    // 1 if list1 covers list2.
    // 2 if list2 covers list1.
    // -1 if list1 != list2.
    protected int compareList( List list1, List list2, boolean[] keyFlag ) {
        // Examples with all flags true: [A,B] vs [A,null] gives 1, [A,null] vs [A,B] gives 2,
        // [A,null] vs [null,B] gives -1, and [A,B] vs [A,C] gives -1.
        boolean sameKeys = true;
        boolean list1Covers = true;
        boolean list2Covers = true;

        // Bounded by list1's size, so keyFlag and list2 must be at least that long.
        for ( int i = 0; i < list1 .size(); i++ ) {
            // Positions flagged false are skipped entirely, whatever their values.
            if ( keyFlag[i] ) {
                if ( list1 .get( i ) != null ) {
                    if ( list2 .get( i ) != null ) {
                        if ( !list2 .get( i ) .equals( list1 .get( i ) ) ) {
                            // Two specified values that differ end the comparison at once.
                            return -1;
                        }
                    }
                    else {
                        sameKeys = false;
                        list2Covers = false;
                    }
                }
                else {
                    if ( list2 .get( i ) != null ) {
                        sameKeys = false;
                        list1Covers = false;
                    }
                }
            }
        }
        // Equality wins over coverage, and coverage by list1 is checked before coverage by list2.
        if ( sameKeys ) {
            return 0;
        }
        else if ( list1Covers ) {
            return 1;
        }
        else if ( list2Covers ) {
            return 2;
        }
        else {
            return -1;
        }
    }
    
    /**
     * Runs the table query by kind and returns its result data, or null on no result or when no
     * branch applies; key names are appended to keyIDs for the caller.
     */
    private ResultData executeTableQuery(ContentCellDef cellDef, ContentTableDef contentTableDef,
            ViewContext viewContext, Query query, List keyIDs) {
        
        ResultData resultData=null;
        AbstractQueryDef queryDef=query.getQueryDef();
        int maxRows = contentTableDef.getMaxRows();
        
        // page through table if requested
        TablePageContext pageContext = null;
        // The page context is stored under the resolved cell label, so cells with the same label
        // share one paging position.
        Map tableContextMap = viewContext.getTableContext();
        pageContext = (TablePageContext) tableContextMap.get(UIMetadata.getString(cellDef.getLabel()));
        if(pageContext == null) {
            pageContext = new TablePageContext();
            pageContext.setStart(0);
            tableContextMap.put(UIMetadata.getString(cellDef.getLabel()), pageContext);
        }

        // Moving back is clamped at zero; for example start 10 with maxRows 25 gives -15, which
        // becomes 0.
        if(pageContext.getAction() == TablePageContext.PREVIOUS_PAGE) {
            int start = pageContext.getStart() - maxRows;
            if(start<0)
                start = 0;
            pageContext.setStart(start);            
        }
        else if(pageContext.getAction() == TablePageContext.NEXT_PAGE) {
            // Moving forward has no upper bound here.
            pageContext.setStart(pageContext.getStart() + maxRows);
        }
        
        // Entity queries run without paging; start and limit are set only for the custom,
        // availability and event branches.
        if(query instanceof EntityQuery) {
            QueryResult result = ((EntityQuery) query).execute();
            if(result==null) {
                return null;
            }
            else {
                // need to flatten entity list
                String relationColumn = null;
                List relationColumns = new ArrayList();
                // Property types that are relation metaclasses or store as "relation" become
                // relation columns, each expanded into two result columns below.
                List propTypes = ((EntityQueryDef)query.getQueryDef()).getPropertyTypes();
                if(propTypes!=null) {
                    Iterator iter = propTypes.iterator();
                    while(iter.hasNext()) {
                        MetaClass metaClass = (MetaClass) iter.next();
                        if(metaClass!=null && ((metaClass instanceof RelationMetaClass) || "relation".equals(metaClass.getStorageType()))) {
                            relationColumns.add(metaClass.getName());
                        }
                    }
                }
                // get flattened property columns
                List propColumns = contentTableDef.getPropertyColumns();
                List propColumnNames = new ArrayList();
                if(propColumns !=null) {
                    Iterator iter = propColumns.iterator();
                    while(iter.hasNext()) {
                        ContentColumnDef colDef = (ContentColumnDef) iter.next();
                        String propName = colDef.getPropertyName();
                        propColumnNames.add(propName);
                    }
                }
                // get flattened key columns
                List keyColumns = contentTableDef.getKeyColumns();
                List keyColumnNames = new ArrayList();
                // The first key column holds a row sequence number; the others are the context
                // keys of the definition's key columns.
                keyColumnNames.add("SequenceNo");
                if(keyColumns!=null) {
                    Iterator iter = keyColumns.iterator();
                    while(iter.hasNext()) {
                        ContentColumnDef colDef = (ContentColumnDef) iter.next();
                        String contextKey = colDef.getContextKey();
                        keyColumnNames.add(contextKey);
                    }
                }

                // get default values for property
                List propertyDefaultValues = contentTableDef.getPropertyDefaultValues();
                Map defaultValueMap = new HashMap();
                if(propertyDefaultValues!=null) {
                    // Defaults pair with property column names by index, so there must not be more
                    // defaults than property columns.
                    for(int i=0;i<propertyDefaultValues.size();i++) {
                        String value = (String)propertyDefaultValues.get(i);
                        if(value==null)
                            value = PROPERTY_VALUE_UNAVAILABLE;
                        defaultValueMap.put(propColumnNames.get(i), value);
                    }
                }
                
                // create resultData
                
                Cell[] templates = new Cell[propColumnNames.size()+relationColumns.size()*2];
                
                // create cell
                for ( int i = 0; i < templates.length; i++ ) {
                    // One cell for each property column plus two for each relation column; 3
                    // properties and 2 relations give 7 cells.
                    templates[i] = new SimpleCell();
                }
                
                // Key column count includes the sequence number column.
                resultData = new ResultData(keyColumnNames.size(), templates);
                
                // set column name
                for(int i=0;i<keyColumnNames.size();i++) {
                    String contextKey = (String) keyColumnNames.get(i);
                    resultData.setKeyColumnName(i, contextKey);
                    keyIDs.add(contextKey);
                }
                
                // set column names
                int nCols = propColumnNames.size();
                for(int i=0;i<nCols;i++) {
                    resultData.setColumnName(i, (String)propColumnNames.get(i));
                }
                
                // Relation column pairs follow the property columns and are numbered from 1; with
                // 3 property columns, relation 0 uses indexes 3 and 4.
                for(int i=0;i<relationColumns.size();i++) {
                    resultData.setColumnName(nCols+2*i, "managed_entity" + (i+1));
                    resultData.setColumnName(nCols+2*i+1, "properties" + (i+1));
                }
                
                // fill resultData
                int rowCount=0;
                // Maps each managed entity to its property map.
                Map resultMap = result.getValueMap();
                Iterator iter = resultMap.entrySet().iterator();
                while(iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    ManagedEntity me = (ManagedEntity) entry.getKey();
                    Map propMap = (Map) entry.getValue();
                    
                    // construct keys
                    String[] currentKey = new String[keyColumnNames.size()];
                    // Starts at 1 because slot 0 receives the sequence number for each row.
                    for(int i=1;i<currentKey.length;i++) {
                        String colName = (String) keyColumnNames.get(i);
                        currentKey[i] =me.getIDProperty(colName);
                    }
                    
                    // collect the related entities of each relation column
                    Object[][] propMe = new Object[relationColumns.size()][];
                    for(int i=0;i<propMe.length;i++) {
                        String relCol = (String) relationColumns.get(i);
                        Collection props = (Collection) propMap.get(relCol);
                        // A missing collection becomes one null element and an empty one becomes
                        // one "[]" element, so the entity still produces a row.
                        if(props==null || props.isEmpty()) {
                            propMe[i]=new Object[1];
                            if(props!=null) {
                                propMe[i][0]="[]";
                            }
                        }
                        else {
                            propMe[i]=new ManagedEntity[props.size()];
                            int j=0;
                            Iterator propIter = props.iterator();
                            while(propIter.hasNext()) {
                                propMe[i][j++]=(ManagedEntity) propIter.next();
                            }
                        }
                    }
                    // propMe is never null; it has length zero only when there are no relation
                    // columns.
                    if(propMe==null || propMe.length==0) {
                        // rowCount makes every row key distinct across all entities, so rows never
                        // merge.
                        currentKey[0] = String.valueOf(rowCount);
                        Cell[] cells = resultData.getRowData(currentKey);
                        if(cells==null) {
                            cells=resultData.addBucket(currentKey);
                        }
                        
                        for(int i=0;i<nCols;i++) {
                            String columnValue = getPropertyValue( propMap, defaultValueMap ,
                                    propColumnNames .get(i) );
                            cells[i].setString( columnValue);
                            cells[i].setToolTipValue(null);
                        }
                        for ( int i = nCols; i < cells.length; i++ ) {
                            cells[i].setObject( new OrderedMap() );
                        }

                        // The entity's property map becomes the row context that evaluated columns
                        // read.
                        resultData.setRowContext(currentKey, me.getPropertyMap());                        
                        rowCount++;
                    }
                    else {
                        // expand into one row per combination of related entities
    
                        int[] sizes = new int[propMe.length];
                        // One row per combination of related entities; relations of sizes 2 and 3
                        // give 6 rows.
                        int combinations = 1;
                        for(int i=0;i<propMe.length;i++) {
                            sizes[i]=propMe[i].length;
                            combinations=combinations*propMe[i].length;
                        }
                        
                        for(int i=0;i<combinations;i++) {
                            // Combination i is split into one index per relation; with sizes
                            // [2,3], i = 4 gives [1,1].
                            int[] idx = getIndex(i,sizes,combinations);
                            currentKey[0] = String.valueOf(rowCount);
                            Cell[] cells = resultData.getRowData(currentKey);
                            if(cells==null) {
                                cells=resultData.addBucket(currentKey);
                            }
                            for(int k=0;k<nCols;k++) {
                                String columnValue = getPropertyValue( propMap, defaultValueMap ,
                                        propColumnNames .get(k) );
                                cells[k].setString( columnValue);
                                cells[k].setToolTipValue(null);
                            }
                            for(int k=0;k<idx.length;k++) {
                                Object currentME= propMe[k][idx[k]];
                                // An entity fills its pair with its property map and its resolved
                                // properties, a null fills both with empty maps, and "[]" is
                                // written as text into both.
                                if ( currentME instanceof ManagedEntity ) {
                                    cells[nCols+2*k].setObject( new OrderedMap( ((ManagedEntity) currentME).getPropertyMap() ) ); 
                                    cells[nCols+2*k+1].setObject( getPropertyMap((ManagedEntity) currentME) );
                                } else if(currentME == null) {
                                    cells[nCols+2*k].setObject( new OrderedMap() ); 
                                    cells[nCols+2*k+1].setObject( new OrderedMap() );
                                } else {
                                    cells[nCols+2*k].setObject( currentME.toString() ); 
                                    cells[nCols+2*k+1].setObject( currentME.toString() );
                                }
                                
                            }
                            resultData.setRowContext(currentKey, me.getPropertyMap());
                            rowCount++;
                        }
                    }
                }
            }
        }
        else if(queryDef instanceof CustomQueryDef) {
            ((CustomQuery) query).setStart(pageContext.getStart());
            ((CustomQuery) query).setLimit(maxRows);
            // Custom queries page by start and limit and fill keyIDs themselves.
            resultData=((CustomQuery)query).executeCustomQuery(keyIDs,contentTableDef.getContextKey());
            if(resultData==null)
            return null;        

        }
        else if(queryDef instanceof QueryDef && ((QueryDef) queryDef).isMetricQuery()) {
            // Metric queries run without paging and fill keyIDs themselves.
            resultData=((GenericQuery)query).executeMetricQuery(keyIDs,contentTableDef.getContextKey());
            if(resultData==null) {
                return null;
            }
        }
        else if(queryDef instanceof QueryDef && ((QueryDef) queryDef).isAvailabilityQuery()) {
            ((GenericQuery) query).setStart(pageContext.getStart());
            ((GenericQuery) query).setLimit(maxRows);
            // Availability and event queries page by start and limit; their key names are copied
            // from the result into keyIDs.
            resultData=((GenericQuery)query).executeAvailabilityQuery();
            if(resultData==null) {
                return null;
            }
            List keyNameList = Arrays.asList( resultData.getKeyColumnNames() );
            keyIDs.addAll( keyNameList );

        }  else if(queryDef instanceof QueryDef && ((QueryDef) queryDef).isEventQuery()) {
              ((GenericQuery) query).setStart(pageContext.getStart());
              ((GenericQuery) query).setLimit(maxRows);
               
              resultData=((GenericQuery)query).executeEventQuery();
              if(resultData ==null)
                  return null;
                
              List keyNameList = Arrays.asList(resultData.getKeyColumnNames());
              keyIDs.addAll(keyNameList);
       
          }
          else if(queryDef instanceof QueryDef && ((QueryDef) queryDef).isMetaQuery() && contentTableDef.getColumns().size()==2) {
              // Meta queries are handled only for exactly two columns; the second column's
              // resolved label names the value column.
              ContentColumnDef dataCol=(ContentColumnDef)contentTableDef.getColumns().get(1);
              String metaValueColumnName=dataCol.getLabel();  
              metaValueColumnName = UIMetadata.getString(metaValueColumnName);
              resultData=((GenericQuery)query).executeMetaQuery(keyIDs,contentTableDef.getContextKey(),metaValueColumnName);
              if(resultData==null) {
                  return null;
              }
          }
        
        // Clearing the action keeps later renders at the same start position instead of paging
        // again.
        pageContext.setAction(TablePageContext.NO_ACTION);
        return resultData;
    }
    
    /**
     * Splits a combination number into mixed-radix digits with the first relation most
     * significant; with sizes [2,3,2], index 7 gives [1,0,1], since 1*6 + 0*2 + 1 = 7.
     */
    private int[] getIndex(int index, int[] sizes, int total) {
        int[] idx=new int[sizes.length];
        for(int i=0;i<idx.length;i++) {
            int count=1;
            for(int j=i;j<sizes.length;j++) {
                count=count*sizes[j];
            }
            // count is the product of sizes from position i onward; every size is at least one
            // here because each relation array has at least one element.
            idx[i]=(index % (count))/(count/sizes[i]);
        }
        return idx;
    }
    
    /**
     * Collects every property the repository lists for the entity's type, reading each value
     * through the model wrapper, and puts them in list order.
     */
    private OrderedMap getPropertyMap(ManagedEntity me) {
        OrderedMap map = new OrderedMap();
        String entityType = me.getIDProperty( "entityTypeID" );
        List propList = Repository.getInstance().getPropertiesByEntityType( entityType );
        ValueObjectPropertyHelper helper = new ValueObjectPropertyHelper( entityType );
        ModelManagedEntityWrapper meWrapper = new ModelManagedEntityWrapper( me, helper );
        Iterator iter = propList .iterator();
        while ( iter .hasNext() ) {
                String propName = (String) iter .next();
                Object propValue = meWrapper .getProperty( propName );
                map .put( propName, propValue );
        }
        return map;
    }
    
    /**
     * Builds an entity query aggregated by elementID, with one column and one abstract type per
     * entity type.
     */
    private QueryDef createEntityQueryDef( List entityTypes, Map queryContext ) {
        QueryDef queryDef = new QueryDef("entityQuery");
        List keyList = new ArrayList();
        keyList .add("elementID");
        queryDef .setAggregationKey(keyList);
        Map contextKeys = new HashMap();
        Iterator it = queryContext .entrySet().iterator();
        while(it.hasNext()) {
                Map.Entry entry = (Map.Entry) it .next();
                String key = (String) entry .getKey();
                Object value = entry .getValue();
                // Meta keys are dropped so only non-meta context narrows the entity query; the
                // given map must not be null.
                if (!Repository.getInstance().isMetaKey(key)) {
                        contextKeys .put(key, value);
                }
        }
        Map contextKeyMap = new HashMap();
        // The filtered context is nested under a single "QUERY_CONTEXT" entry.
        contextKeyMap .put("QUERY_CONTEXT", contextKeys);
        queryDef .setContextKeys(contextKeyMap);
        Iterator iter = entityTypes .iterator();
        while ( iter .hasNext() ) {
                String entityType = (String) iter .next();
                queryDef .addColumnName( entityType );
                queryDef .addAbstractType( entityType );
        }
        return queryDef;
    }

    /**
     * Appends one evaluated string column per column definition with an evaluator and records its
     * index; returns true when the sort column switched from a key to a data column.
     */
    private boolean insertEvalColumns(ResultData resultData, List columnDefs, int[] viewToResultKeyMapping,
            				int[] viewToResultColumnMapping,int[] viewToEvalResultColumnMapping, int sortIndex, String[] keyColumnNames) {
        boolean sortByKeyToSortByColumn = false;
        // Keys are read once; row i of this array is paired with row context i.
        String[][] allKeys = resultData.getAllKeys();
        int numKeys = allKeys.length;
        int curTableColIdx = 0;
        Iterator it = columnDefs.iterator();
        while (it.hasNext()) {
            ContentColumnDef columnDef = (ContentColumnDef) it.next();
            if (columnDef .getEvalClassRef() != null) {
                // append a column holding the evaluated values

                String colLabel = columnDef .getLabel();
                colLabel = UIMetadata.getString(colLabel);

                CellTableEvalClassIF evaluator = columnDef .getEvalClassRef();
                // Key-bound columns evaluate the row's key value.
                if (viewToResultKeyMapping[curTableColIdx] != -1) {
                    // the specified column index refers to a key on result data set.
                    int keyIdx = viewToResultKeyMapping[curTableColIdx];
                    String newColData[] = new String[numKeys];
                    String tooltips[] = new String[numKeys];
                    
                    for (int i = 0; i < numKeys; i++ ) {
                        // 1. evaluator:
                        String keyValue = allKeys[i][ keyIdx ];
                        Map rowContext = resultData.getRowContext(i);
                        if(rowContext == null) {
                            // Rows without a stored context get one built from the original key
                            // column names.
                            rowContext = resolveContext(resultData, keyColumnNames, i);
                        }
                        // The evaluator's result supplies the cell text at index 0 and the tooltip
                        // at index 1, so it needs at least two elements.
                        String[] evalRst = evaluator.evaluate( colLabel , keyValue, rowContext );
                        newColData[i] = evalRst[0];
                        tooltips[i] = evalRst[1];
                    }
                    
                    int numColumns = resultData.getColumnNames().length;
                    
                    // Uses the current key column name, which may already be the label set in
                    // createElement.
                    String newColumnName = resultData.getKeyColumnNames()[keyIdx] + colLabel + EVAL_COLUMN_NAME_POSTFIX;
                    
                    resultData.insertStringColumn(newColumnName, numColumns, newColData, tooltips);
                    // Each evaluated column is appended at the end; with 5 columns the first goes
                    // to index 5 and the next to 6.
                    viewToEvalResultColumnMapping[curTableColIdx] = numColumns;

                    // Sorting on evaluated data rebinds the view column from its key to the new
                    // column, and if it is the sort column the caller switches to column sorting.
                    if (columnDef.isSortWithEvalData()) {
                    	viewToResultKeyMapping[curTableColIdx] = -1;
                    	viewToResultColumnMapping[curTableColIdx] = numColumns;
                    	if(curTableColIdx==sortIndex)
                    		sortByKeyToSortByColumn=true;
                    }
                    
                } else if (viewToResultColumnMapping[curTableColIdx] != -1) {

                    // Column-bound views evaluate the cell's raw object rather than its string.
                    int colIdx = viewToResultColumnMapping[curTableColIdx];
                    String newColData[] = new String[numKeys];
                    String tooltips[] = new String[numKeys];

                    for (int i = 0; i < numKeys; i++) {
                        // 1. get row data:
                        Cell[] rowCells = resultData.getRowData(allKeys[i]);
                        Cell colCell = rowCells[colIdx];
                        Object colValue = colCell.getObject();
                        Map rowContext = resultData.getRowContext(i);
                        if (rowContext == null) {
                            rowContext = resolveContext(resultData,
                                    keyColumnNames, i);
                        }
                        String[] evalRst = evaluator.evaluate(colLabel,
                                colValue, rowContext);
                        newColData[i] = evalRst[0];
                        tooltips[i] = evalRst[1];
                    }

                    int numColumns = resultData.getColumnNames().length;

                    String newColumnName = resultData.getColumnNames()[colIdx]
                            + colLabel + EVAL_COLUMN_NAME_POSTFIX;

                    resultData.insertStringColumn(newColumnName, numColumns,
                            newColData, tooltips);
                    viewToEvalResultColumnMapping[curTableColIdx] = numColumns;

                    // Only the data column binding changes, since the sort already uses a column.
                    if (columnDef.isSortWithEvalData()) {
                        viewToResultColumnMapping[curTableColIdx] = numColumns;
                    }
                }
            }
            curTableColIdx++;
        }
        return sortByKeyToSortByColumn;
    }
    
    /**
     * Pairs each original key name with the row's key value; names [host, app] and keys [h1, a1]
     * give {host: h1, app: a1}.
     */
    private Map resolveContext(ResultData resultData, String[] keyColumnNames, int row) {
        Map context = new HashMap();
        String[] keyValues = resultData.getRowKeys(row);
        for (int i = 0; i < keyColumnNames.length; i++) {
            context.put(keyColumnNames[i], keyValues[i]);
        }
        return context;
    }
    
    /**
     * Returns the first entity, in the set's iteration order, whose non-meta identity key values
     * agree with the row's key values, or null when none matches.
     */
    private ManagedEntity findManagedEntity(String entityType, Set entitySet,
                                            String[] keyColumns, String[] keys) {
        Set keySet = Repository.getInstance().getEntityIdentityKeys(entityType);
        ManagedEntity entity = null;
        Iterator iter = entitySet.iterator();
        while (iter.hasNext()) {
            ManagedEntity me = (ManagedEntity) iter.next();
            Map mePropMap = me.getPropertyMap();
            boolean matched = true;
            for(int i=0;i<keyColumns.length;i++) {
                // Only key columns that are non-meta and are identity keys of the entity type are
                // compared.
                if(!Repository.getInstance().isMetaKey(keyColumns[i])) {
                    if(keySet.contains(keyColumns[i])) {
                        String value = (String) mePropMap.get(keyColumns[i]);
                        // A missing or null entity value does not rule the entity out; only a
                        // differing value does.
                        if(value!=null && !value.equals(keys[i])) {
                            matched=false;
                            break;
                        }
                    }
                }
            }
            if(matched) {
                entity = me;
                break;
            }
        }
        return entity;
    }
}
