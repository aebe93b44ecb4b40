package com.renvolin.admin;

import com.renvolin.dataprovider.ResultData;
import com.renvolin.util.PropertyMapPredicate;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Instances of this class capture the content that needs to be rendered
 * in a view for Table-type views.
 *
 * <br /><br />This class is not thread safe.
 */
public class ContentTable extends ContentViewElement
    implements Serializable
{
    /**
     * Values held by the sort order field.
     */
    public static final String SORT_ORDER_ASCENDING = "ascending";
    public static final String SORT_ORDER_DECENDING = "descending";

    //Selection types of a table, telling how objects inside it can be selected.
    public static final int SELECTION_TYPE_CELL = 1;
    public static final int SELECTION_TYPE_ROW = 2;
    
    protected String[] _widths;
    protected String[] _labels;

    protected int[] _viewToResultKeyMapping;

    protected int[] _viewToResultColumnMapping;

    protected int[] _viewToEvalResultColumnMapping;

    protected ResultData _resultData;

    protected int _maxRows;

    /**
     * Defaults to spanning one column.
     */
    protected int colSpan = 1;
    protected boolean _sortByKey;
    protected boolean _sortByColumn;
    protected String _sortOrder;
    protected int _columnIndex;
    protected int _displayProperty = 0;
    protected String _ctxKey;
    protected int height;
    protected boolean columnAutoResize;
    protected int _selectionType;
    //This is the default no-data message associated with a display view.
    protected String _noDataMessage;
    //This is a message associated with the range view.
    protected String _noDataMessage2;
    protected Map _queryContext;
    protected Map _tableContext;
    protected Set _rowContextKeys = new HashSet();
    protected Map _rowStaticContext = new HashMap();
    protected Map[] _columnContext;
    protected String _tableViewType;
    protected String _tableName;

    /**
     * Marker values for sorting and column indexes; this class does not use them itself.
     */
    public static final int NO_SORT = -1;

    public static final int COLUMN_UNDEF = -1;
    public ContentTable()
    {
    }
    public ContentTable(String[] widths, String[] labels,
                        int[] viewToResultKeyMapping,
                        int[] viewToResultColumnMapping,
                        int [] viewToEvalResultColumnMapping,
                        ResultData resultData, int maxRows,
                        int height, int selectionType,
                        boolean columnAutoResize)
    {
        _widths = widths;
        _labels = labels;
        _viewToResultKeyMapping = viewToResultKeyMapping;
        _viewToResultColumnMapping = viewToResultColumnMapping;
        _viewToEvalResultColumnMapping = viewToEvalResultColumnMapping;
        _resultData = resultData;
        _maxRows = maxRows;
        this.height = height;
        _selectionType = selectionType;
        this.columnAutoResize= columnAutoResize;
        // Every table built with this constructor starts with this default name until setTableName
        // is called.
        _tableName = "ocamm";
    }

    /**
     * Gets the type of this view, indicating how you can select objects
     * inside it.
     */
    public int getSelectionType(){
        return _selectionType;
    }

    public void setColumnAutoResize(boolean columnAutoResize){
        this.columnAutoResize = columnAutoResize;
    }

    public boolean isColumnAutoResize(){
        return columnAutoResize;
    }
    public void setHeight(int height){
        this.height = height;
    }

    public int getHeight(){
        return height;
    }

    /**
     * Sets the sort order to be applied to the result data
     * on rendering.
     */
    public void setSortOrder(String order)
    {
        _sortOrder = order;
    }

    public String getSortOrder()
    {
        return _sortOrder;
    }

    /**
     * Sets the sort column to be applied to the result data
     * on rendering.
     */
    public void setColumnIndex(int colIdx)
    {
        _columnIndex = colIdx;
    }

    public int getColumnIndex()
    {
        return _columnIndex;
    }

    public void setSortByKey(boolean sortByKey){
        _sortByKey = sortByKey;
    }

    public boolean getSortByKey(){
        return _sortByKey;
    }

    public void setSortByColumn(boolean sortByColumn){
        _sortByColumn = sortByColumn;
    }

    public boolean getSortByColumn(){
        return _sortByColumn;
    }
    
    /**
     * Gets the number of columns this cell needs to span
     * when displayed.
     */
    public int getColumnSpan()
    {
        return colSpan;
    }

    /**
     * Sets the number of columns this cell needs to span
     * when displayed.
     */
    public void setColumnSpan(int colSpan)
    {
        this.colSpan = colSpan;
    }

    public int getMaxRows()
    {
        return _maxRows;
    }

    public String[] getWidths()
    {
        return _widths;
    }

    public String[] getLabels()
    {
        return _labels;
    }

    public int[] getViewToResultKeyMapping()
    {
        return _viewToResultKeyMapping;
    }

    public int[] getViewToResultColumnMapping()
    {
        return _viewToResultColumnMapping;
    }

    public int[] getViewToEvalResultColumnMapping(){
        return _viewToEvalResultColumnMapping;
    }

    public ResultData getResultData()
    {
        return _resultData;
    }

    /**
     * returns the table's display property
     */
    public int getTableStyle()
    {
        return _displayProperty;
    }

    /**
     * sets the table's display property
     */
    public void setTableStyle(int displayProperty)
    {
        _displayProperty = displayProperty;
    }


    /**
     * Sets the context key of this Table
     */
    public void setContextKey(String ctxKey)
    {
        _ctxKey = ctxKey;
    }

    public String getContextKey()
    {
        return _ctxKey;
    }

    /**
     * Turns on column sorting and sets the index and order together; the key sort flag is not
     * cleared.
     */
    public void setSortByColumn(int index, String order){

        _sortByColumn= true;
        _columnIndex = index;
        _sortOrder = order;
    }

    /**
     * Turns on key sorting; it shares the column index and order fields with column sorting.
     */
    public void setSortByKey(int index, String order){
        _sortByKey = true;
        _columnIndex = index;
        _sortOrder = order;
    }

    /**
     * Returns the no data message to be displayed if the there is no data for a display view.
     */
    public String getNoDataMessage(){
        return _noDataMessage;
    }

    /**
     * Sets the no data message to be displayed if the there is no data for a display view.
     */
    public void setNoDataMessage(String noDataMessage){
        _noDataMessage = noDataMessage;
    }

    /**
     * Returns the no data message to be displayed if the there is no data for a range view.
     */
    public String getNoDataMessage2(){
        return _noDataMessage2;
    }
    
    /**
     * Sets the no data message to be dispalyed if the there is no data for a range view.
     */
    public void setNoDataMessage2(String noDataMessage2){
        _noDataMessage2 = noDataMessage2;
    }

    /**
     * Sets the scene context values.
     */
    public void setQueryContext(Map queryContext) {
        _queryContext = queryContext;
        // Both derived collections are cleared first so keys from an earlier query context never
        // survive a second call.
        _rowStaticContext.clear();
        _rowContextKeys.clear();
        // A null map leaves both the static values and the per-row key set empty.
        if (_queryContext != null) {
            Iterator iter = _queryContext.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                // A value of "$" or "*" marks the key as one whose value comes from each row, so
                // it goes into the row key set; any other value is stored as a fixed value shared
                // by every row.
                if ("$".equals(value) || "*".equals(value)) {
                    _rowContextKeys.add(key);
                } else {
                    _rowStaticContext.put(key, value);
                }
            }
        }
    }

    /**
     * Sets the table's drill down context value.
     *
     * @param tableContext the Map containing the values
     */
    public void setTableContext(Map tableContext) {
        _tableContext = tableContext;
    }

    /**
     * Sets the column drill down context values.
     *
     * @param columnContext the Maps containing the values
     */
    public void setColumnContext(Map[] columnContext) {
        _columnContext = columnContext;
    }

    /**
     * Gets the table context Map.
     */
    public Map getTableContext() {
        return _tableContext;
    }

    /**
     * Gets the column context Map for the given column index.
     */
    public Map getColumnContext(int column) {
        // Out-of-range or missing column contexts give null here rather than throwing.
        if (_columnContext == null || column < 0 || column >= _columnContext.length) {
            return null;
        }

        return _columnContext[column];
    }

    /**
     * Gets the row context Map for the given row index.
     */
    public Map getRowContext(int row)
    {
        // A context supplied by the result data wins; a map is built from the row's key columns
        // only when that call returns null.
        Map map = _resultData.getRowContext(row);
        if (map != null) {
            return map;
        }

        map = new HashMap();
        String[] colName = _resultData.getKeyColumnNames();
        String[] keyValues = _resultData.getRowKeys(row);
        // Assumes the row key array is at least as long as the key column name array, with
        // matching positions.
        for (int i = 0; i < colName.length; i++) {
            Object colMetaData = _resultData.getKeyColumnMetadata(colName[i]);
            // When a key column carries map metadata, its "$ColumnKey" entry renames the key, and
            // a column without that entry is left out of the map entirely; columns with no map
            // metadata keep their own name.
            if (colMetaData instanceof Map) {
                Map colMetaDataMap = (Map) colMetaData;
                String key = (String) colMetaDataMap.get("$ColumnKey");
                if (key != null) {
                    map.put(key, keyValues[i]);
                }
            } else {
                map.put(colName[i], keyValues[i]);
            }
        }
        return map;
    }

    /**
     * For a transaction table, return the predicate object associated with the
     * given row.
     *
     * @return a PropertyMapPredicate
     */
    public PropertyMapPredicate getRowPredicate(int row) {
        return _resultData.getRowPredicate(row);
    }

    /**
     * Gets the row count.
     */
    public int getRowCount() {
        // Gives 0 when there is no result data; the row context and predicate methods do not make
        // this check.
        return _resultData != null? _resultData.rowCount() : 0;
    }

    /**
     * Removes columns from this table.
     *
     * @param colsToBeRemoved boolean array indicating which columns to remove
     */
    public void removeColumns(boolean[] colsToBeRemoved)
    {
        // Count number of columns to be removed.
        int n = 0;
        // Walking from the last column down keeps the sort index right: each removed column below
        // it shifts it down by one. For example, index 3 with columns 0 and 1 removed becomes 1.
        for (int i = colsToBeRemoved.length - 1; i >= 0; --i) {
            if (colsToBeRemoved[i]) {
                n++;
                //if the sort column is being removed set the sort column to the first column
                if(_columnIndex == i){
                    _columnIndex = 0;
                }
                //otherwise, if it is greater than the column being removed, reduce the column index.
                else if(_columnIndex > i){
                    _columnIndex--;
                }
            }
        }

        // With nothing flagged the arrays are kept as they are, so callers holding references to
        // them keep seeing the same objects.
        if (n == 0) {
            return;
        }

        // Every per-column array is cut with the same flags, so positions stay aligned across
        // widths, labels, mappings and column contexts. Each array is expected to be the same
        // length as the flags.
        _widths                    = remove(_widths, colsToBeRemoved, n);
        _labels                    = remove(_labels, colsToBeRemoved, n);
        _viewToResultKeyMapping    = remove(_viewToResultKeyMapping, colsToBeRemoved, n);
        _viewToResultColumnMapping = remove(_viewToResultColumnMapping, colsToBeRemoved, n);
        _viewToEvalResultColumnMapping = remove(_viewToEvalResultColumnMapping, colsToBeRemoved, n);
        _columnContext             = remove(_columnContext, colsToBeRemoved, n);
    }
    
    /**
     * Returns a new array holding the unflagged entries in order; n must equal the number of true
     * flags, or the result is too short or ends in nulls.
     */
    private String[] remove(String[] s, boolean[] flag, int n) {
        if (s == null || n == 0) {
            return s;
        }
        String[] ss = new String[s.length - n];
        for (int i = 0, j = 0; i < s.length; i++) {
            if (!flag[i]) {
                ss[j++] = s[i];
            }
        }
        return ss;
    }

    private int[] remove(int[] s, boolean[] flag, int n) {
        if (s == null || n == 0) {
            return s;
        }
        int[] ss = new int[s.length - n];
        for (int i = 0, j = 0; i < s.length; i++) {
            if (!flag[i]) {
                ss[j++] = s[i];
            }
        }
        return ss;
    }

    private Map[] remove(Map[] s, boolean[] flag, int n) {
        if (s == null || n == 0) {
            return s;
        }
        Map[] ss = new Map[s.length - n];
        for (int i = 0, j = 0; i < s.length; i++) {
            if (!flag[i]) {
                ss[j++] = s[i];
            }
        }
        return ss;
    }

    public void setTableViewType(String tableViewType){
        _tableViewType = tableViewType;
    }
    public String getTableViewType(){
        return _tableViewType;
    }

    /**
     * Record the table name
     */
    public void setTableName(String tableName){
        _tableName = tableName;
    }
    /**
     * get the table name
     * @return table name
     */
    public String getTableName(){
        return _tableName;
    }
}
