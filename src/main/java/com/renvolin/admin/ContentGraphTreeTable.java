/*
 * A view element built around a graph tree-table model. It also keeps metadata for each column,
 * keyed by column index, along with a sort order and the index of the sorted column. Metadata is
 * added one column at a time and read back either by index or all together as an array. The column
 * labels, data-column metadata, nav tree and column list have only getters, so they stay null
 * here.
 */
package com.renvolin.admin;

import com.renvolin.admin.client.TableColumnObject;
import com.renvolin.admin.graphtreetable.GraphTreeTableModel;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ContentGraphTreeTable extends ContentViewElement implements Serializable{
    /**
     * A Hashtable rejects null keys and values, so passing a null TableColumnObject to
     * addColumnMetaData throws NullPointerException. Adding a second entry for the same index
     * replaces the first.
     */
    private Map columnMetaData = new Hashtable();
    private GraphTreeTableModel _graphTreeTableModel;
    private String[] _columnLabels;
    private List _dataColumnMetadata;
    private NavTree _navTree;
    private List _columns;
    private String _sortOrder;
    private int _columnIndex;

    public ContentGraphTreeTable() {
    }

    public ContentGraphTreeTable(GraphTreeTableModel graphTreeTableModel)
    {
        _graphTreeTableModel = graphTreeTableModel;
    }

    public GraphTreeTableModel getGraphTreeTableModel()
    {
        return _graphTreeTableModel;
    }

    /**
     * The array follows the Hashtable's iteration order, not column order. For example, entries
     * for columns 2 and 0 may come back as [col2, col0], so use getColumnMetadata when order
     * matters.
     */
    public TableColumnObject[] getAllColumnMetaData(){
        Iterator valueIter = columnMetaData.values().iterator();
        TableColumnObject[] colMetaInfo = new TableColumnObject[columnMetaData.size()];
        int i = 0;
        while(valueIter != null && valueIter.hasNext()){
            TableColumnObject colMetaObj = (TableColumnObject)valueIter.next();
            colMetaInfo[i++] = colMetaObj;
        }
        return colMetaInfo;
    }

    /**
     * Returns null if no metadata was added for that index.
     */
    public TableColumnObject getColumnMetadata(int col) {
        return (TableColumnObject) columnMetaData.get(new Integer(col));
    }

    public void addColumnMetaData(int colIndex, TableColumnObject aColMetadata)
    {

        columnMetaData.put(new Integer(colIndex), aColMetadata);

    }

    public String[] getColumnLabels() {
        return _columnLabels;
    }

    public List getDataColumnMetadata() {
        return _dataColumnMetadata;
    }

    public NavTree getNavTree() {
        return _navTree;
    }

    public List getColumns() {
        return _columns;
    }

   
    public void setSortOrder(String order)
    {
        _sortOrder = order;
    }

    public String getSortOrder()
    {
        return _sortOrder;
    }

    public void setColumnIndex(int colIdx)
    {
        _columnIndex = colIdx;
    }

    /**
     * Returns the columnIndex of the column that is sorted.
     *
     * return columnIndex
     */
    public int getColumnIndex()
    {
        return _columnIndex;
    }


}
