/*
 * Describes a data table built from a list of ContentColumnDef objects, plus its query, context
 * key and display settings. The constructor walks the columns once and files each one into every
 * list whose test it meets: abstract type, property, entity, or a non-null context key, so one
 * column can appear in several lists. For property columns it also keeps three parallel lists and
 * an int array of their positions in the full column list. clone copies these collections, so a
 * copy can be changed without touching the original's lists.
 */
package com.renvolin.uiprovider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class specifies the contents of a data table (grid): its columns, the query
 * supplying the data and display settings. The column definitions are also sorted
 * into abstract type, property, entity and key column lists.
 */

public class ContentTableDef extends ContentViewElementDef
implements Cloneable{

	protected List              _columns;
	protected String            _queryName;
	protected String            _contextKey;
	protected int               _maxRows;
	protected List              _abstractTypeColumns;
	/**
	 * Created eagerly, unlike the other column lists, so it is an empty list rather than null when
	 * no column has a context key.
	 */
	protected List              _keyColumns = new ArrayList();
	protected List              _propertyColumns;
	protected List              _propertyList;
	protected List              _propertyDefaultValues;
	protected List				_entityColumns;
	protected List				_entityList;
	/**
	 * Entry k holds the position in _columns of the k-th property column, kept in step with
	 * _propertyColumns, _propertyList and _propertyDefaultValues.
	 */
	protected int[]             _propertyIndex;
	protected int               _tableStyle = 0; // Default.
	protected int               _height;
	protected int               _selectionType;
	protected boolean           _columnAutoResize;
	protected String            _name;
	protected String   			_noDataMessage;
	protected String   			_noDataMessage2;
	protected Map               _tableContext;
	protected List              _calculations;
	protected String            _tableViewType;

	public ContentTableDef(List  columns,
			String queryName,
			String contextKey,
			int    maxRows,
			int    height,
			int    selectionType,
			boolean columnAutoResize,
			String noDataMessage,
			String noDataMessage2,
			Map    tableContext) {
		_columns        = columns;
		_queryName      = queryName;
		_contextKey     = contextKey;
		_maxRows        = maxRows;
		_height         = height;
		_selectionType  = selectionType;
		_columnAutoResize = columnAutoResize;
		_noDataMessage  = noDataMessage;
		_noDataMessage2 = noDataMessage2;
		_tableContext   = tableContext;

		// Sort the columns into their lists and remember the column index of each property column.

		int i = 0;
		List         propertyIndexList = new ArrayList();
		// columns must not be null and every element must be a ContentColumnDef, or the loop
		// throws a NullPointerException or a ClassCastException.
		Iterator     iterI = columns.iterator();
		ContentColumnDef columnDef;

		// Example: columns A with a property, B with an entity, and C with a property and a
		// context key give _propertyColumns [A, C], _propertyIndex [0, 2], _entityColumns [B] and
		// _keyColumns [C], and leave _abstractTypeColumns null.
		while (iterI.hasNext()) {
			columnDef  = (ContentColumnDef)iterI.next();
			if (columnDef.hasAbstractType()) {
				// The abstract type, property and entity lists are created only on first use, so
				// their getters return null rather than an empty list when no column qualifies.
				if (_abstractTypeColumns == null) {
					_abstractTypeColumns = new ArrayList();
				}
				_abstractTypeColumns.add(columnDef);
			}
			if (columnDef.hasProperty()) { 
				if (_propertyColumns == null) {
					_propertyColumns       = new ArrayList();
					_propertyList          = new ArrayList();
					_propertyDefaultValues = new ArrayList();
				}
				propertyIndexList.add(new Integer(i));
				_propertyColumns.add(columnDef);
				_propertyList.add(columnDef.getProperty());
				_propertyDefaultValues.add(columnDef.getEmptyResultValue());
			}
			if (columnDef.hasEntity()) { 
				if (_entityColumns == null) {
					_entityColumns  = new ArrayList();
					_entityList     = new ArrayList();
				}
				_entityColumns.add(columnDef);
				_entityList.add(columnDef.getEntity());
			}
			if (columnDef.getContextKey() != null) {
				_keyColumns.add(columnDef);
			}
			// i counts every column, not only the property columns, so the stored indexes are
			// positions in the full column list.
			i++;
		}

		// Create order vector for use when displaying column properties.

		_propertyIndex = new int[propertyIndexList.size()];
		// Copies the boxed indexes into the int array; with no property columns the array has
		// length zero rather than being null.
		iterI = propertyIndexList.iterator();
		i = 0;
		Integer integer;
		while (iterI.hasNext()) {
			integer = (Integer)iterI.next();
			_propertyIndex[i] = integer.intValue();
			i++;
		}
	}

	/**
	 * The lists, the index array and the table context are copied, so adding or removing entries
	 * in the copy leaves the original alone, but the copy and the original still share the same
	 * ContentColumnDef and MetaClass elements.
	 */
	public Object clone() {
		// CloneNotSupportedException is a checked exception, so it is rethrown wrapped in a
		// RuntimeException to keep it out of the method signature.
		try {
			ContentTableDef clonedThis = (ContentTableDef)super.clone();
			clonedThis._columns     		    = (_columns == null ? null :  new ArrayList(_columns));	
			clonedThis._abstractTypeColumns     = (_abstractTypeColumns == null ? null : new ArrayList(_abstractTypeColumns));
			clonedThis._entityColumns			= (_entityColumns == null ? null : new ArrayList(_entityColumns));	
			clonedThis._entityList         		= (_entityList == null ? null : new ArrayList(_entityList));
			clonedThis._keyColumns              = (_keyColumns == null ? null : new ArrayList(_keyColumns));
			clonedThis._propertyColumns         = (_propertyColumns == null ? null : new ArrayList(_propertyColumns));
			clonedThis._propertyList            = (_propertyList == null ? null : new ArrayList(_propertyList));
			clonedThis._propertyDefaultValues   = (_propertyDefaultValues == null ? null : new ArrayList(_propertyDefaultValues));
			clonedThis._propertyIndex           = (_propertyIndex == null ? null : _propertyIndex.clone());
			clonedThis._tableContext         	= (_tableContext == null ? null : new HashMap(_tableContext));
			return clonedThis;
		} catch (CloneNotSupportedException e) {
			// This should never happen since we are cloneable
			throw new RuntimeException(e);
		}
	}

	public int getHeight() {
		return _height;
	}

	public void setHeight(int height) {
		_height = height;
	}

	public boolean isColumnAutoResize() {
		return _columnAutoResize;
	}

	public void setColumnAutoResize(boolean columnAutoResize) {
		_columnAutoResize = columnAutoResize;
	}

	public int getSelectionType() {
		return _selectionType;
	}

	public int getTableStyle() {
		return _tableStyle;
	}

	public void setTableStyle(int tableStyle) {
		_tableStyle = tableStyle;
	}

	public List getColumns() {
		return _columns;
	}

	public String getQueryName() {
		return _queryName;
	}

	public String getContextKey() {
		return _contextKey;
	}

	public int getMaxRows() {
		return _maxRows;
	}

	public List getAbstractTypeColumns() {
		return _abstractTypeColumns;
	}

	public List getKeyColumns() {
		return _keyColumns;
	}
	
	public List getEntityColumns() {
		return _entityColumns;
	}

	public List getEntityList() {
		return _entityList;
	}

	public List getPropertyColumns() {
		return _propertyColumns;
	}

	public List getPropertyList() {
		return _propertyList;
	}

	public List getPropertyDefaultValues() {
		return _propertyDefaultValues;
	}

	public int[] getPropertyIndex() {
		return _propertyIndex;
	}

	public void setName(String name) {
		_name = name;
	}

	public String getName() {
		return _name;
	}
	
	
	
	/**
	 * Scans the columns in order and returns the first whose label equals the given one, or null
	 * when none match or there are no columns; a null label throws NullPointerException.
	 */
	public ContentColumnDef getColumnByLabel(String label){
		if (_columns !=null){
			Iterator it = _columns.iterator();
			while (it.hasNext()){
				ContentColumnDef colDef=(ContentColumnDef)it.next();
				if (label.equals(colDef.getLabel())){
					return colDef;
				}
			}
		}
		return null;
	}


	public String getNoDataMessage() {
		return _noDataMessage;
	}

	public void setNoDataMessage(String noDataMessage) {
		_noDataMessage = noDataMessage;
	}

	public String getNoDataMessage2() {
		return _noDataMessage2;
	}

	public void setNoDataMessage2(String noDataMessage2) {
		_noDataMessage2 = noDataMessage2;
	}

	public Map getTableContext() {
		return _tableContext;
	}

	public void setTableContext(Map map) {
		_tableContext = map;
	}

	public List getCalculations() {
		return _calculations;
	}

	public void setCalculations(List list) {
		_calculations = list;
	}

	public void setTableViewType(String tableViewType) {
		_tableViewType = tableViewType;
	}

	public String getTableViewType() {
		return _tableViewType;
	}

}
