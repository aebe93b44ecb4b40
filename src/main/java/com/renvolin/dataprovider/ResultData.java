/*
 * Holds a table of query results: one or more string key columns identify each row, and each row's
 * data cells are cloned from per-column templates. Rows live in a hash map keyed by ResultKey,
 * while reads by position go through a cached sorted array that checkSorted rebuilds after rows
 * are added and re-sorts after the sort rule or cell values change. Callers add rows with addRow
 * or addBucket and fill the returned live cells, may pick an order with sortByKey or sortByColumn,
 * then read columns, rows, metadata and contexts by index or by key. When a class-load property
 * enables it, shadow snapshots cloned cells and checkShadow later counts cells that differ from
 * that snapshot. Paging values sit alongside the rows, but only setLimit actually drops rows from
 * the sorted view.
 */
package com.renvolin.dataprovider;

import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.PropertyMapPredicate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Key columns are fixed at construction, while data columns can be inserted or removed later, so
 * column indexes are only stable between such calls.
 */
public class ResultData implements Serializable {
	/**
	 * Upper bound on key columns; the constructor rejects zero, negative counts and anything above
	 * this.
	 */
	public static final int MAX_AGG_KEYS = 100;

	/**
	 * Read once at class load; when true, row additions, single-key misses and scaling write debug
	 * messages.
	 */
	public static boolean _trace = PropertyFile.getBoolean( "ResultData.Trace" );

	private final static String LOG_TAG = "ResultData";

	/**
	 * Zero-length arrays passed to toArray so the result has the right element type.
	 */
	private final static String[] DUMMY_STRING_ARRAY = new String[ 0 ];
	private final static ResultRow[] DUMMY_RESULTROW_ARRAY = new ResultRow[ 0 ];
	private final static Cell[] DUMMY_CELL_ARRAY = new Cell[ 0 ];

	/**
	 * Values for the compareKey flag of RowComparator: true orders by a key column, false by a
	 * data column.
	 */
	private final static boolean KEYSORT = true;
	private final static boolean DATASORT = false;

	private static final String SHADOW_PROPERTY = "DataProvider.ResultData.isShadow";
	/**
	 * Read once at class load; when false, shadow and checkShadow return at once and removeColumns
	 * leaves the shadow map alone.
	 */
	private static boolean _isShadow = PropertyFile.getBoolean( SHADOW_PROPERTY );

	/**
	 * One template per data column; every new row gets a clone of each, so this array's length
	 * must stay equal to _dataColumns and _columnNames.length.
	 */
	private Cell[] _cellTemplates;
	private final String[] _keyColumnNames;
	/**
	 * Entries stay null until setColumnName; lookups by name call equals on each entry, so every
	 * name must be set before any lookup by name.
	 */
	private String[] _columnNames;
	private int _dataColumns;

	private final int _keyColumns;
	/**
	 * Primary storage, ResultKey to ResultRow; its iteration order is arbitrary, which is why
	 * positional reads use _sortedRows.
	 */
	private final Map _resultMap = new HashMap();

	/**
	 * Snapshot built by shadow, same keys as _resultMap but with cloned cells.
	 */
	private final Map _shadowMap = new HashMap();
	/**
	 * Column metadata is keyed by column name rather than index, so an entry follows its column
	 * when other columns are inserted or removed.
	 */
	private final Map _columnMeta = new HashMap();
	private final Map _keyColumnMeta = new HashMap();

	private RowComparator _sortRule;
	/**
	 * Cached rows in sort order; null means checkSorted must rebuild it from _resultMap before any
	 * positional read.
	 */
	private ResultRow[] _sortedRows = null;

	private boolean _needSort = false;

	/**
	 * Reusable probe for map lookups, overwritten by each lookup; once a probe is inserted as a
	 * real key it is replaced by a fresh object so the stored key is never changed afterwards.
	 */
	private ResultKey _resultKey = new ResultKey();

	private final String _queryName;

	private QueryTimeContext _timeContext;

	/**
	 * One slot per data column as counted at construction, handed out as is by
	 * getColumnSampleCount.
	 */
	private int[] _columnSampleCount;

	/**
	 * Zero or less means no limit; a positive value caps rowCount and makes setLimit trim the
	 * sorted rows.
	 */
	private int _limit = 0;

	/**
	 * Used by getTotalCount only when positive.
	 */
	private int _totalCount = 0;

	private int _start = 0;

	private boolean _hasPreviousPage = false;

	private boolean _hasNextPage = false;

	private boolean _aggregateInsertedRowsRemoved = false;

	/**
	 * 
	 * @param keys
	 * @param cellTemplates
	 * 
	 *        The keys and cellData array must be CLONE-SAFE. The cellTemplates
	 *        are not updated, they are only used to call the clone() method to
	 *        generate new data rows.
	 */
	public ResultData( final int keys, final Cell[] cellTemplates ) {
		// A null query name is turned into an empty string by the three-argument constructor.
		this( keys, cellTemplates, null );
	}

	public ResultData( final int keys, final Cell[] cellTemplates, final String queryName ) {
		// Accepts 1 to 100 key columns; for example keys = 3 passes, keys = 0 or 101 throws.
		if ( keys <= 0 || keys > MAX_AGG_KEYS ) {
			throw new IllegalArgumentException( "Illegal # keys, limit " + MAX_AGG_KEYS );
		}

		_cellTemplates = cellTemplates;
		_keyColumns = keys;
		// The template array must be non-null; its length fixes the initial number of data
		// columns.
		_dataColumns = _cellTemplates.length;

		_keyColumnNames = new String[ _keyColumns ];
		_columnNames = new String[ _dataColumns ];
		_columnSampleCount = new int[ _dataColumns ];

		// Must come after _keyColumns is assigned, because RowComparator checks the column against
		// _keyColumns and would throw while it is still zero.
		_sortRule = new RowComparator( 0, KEYSORT );

		_queryName = ( queryName != null ) ? queryName : "";
	}

	public String getQueryName() {
		return _queryName;
	}

	public void setColumnName( final int column, final String name ) {
		// Throws IllegalArgumentException for an index outside the current data columns.
		checkColumnNumber( column );
		_columnNames[ column ] = name;
	}

	public void setKeyColumnName( final int column, final String name ) {
		checkKeyColumnNumber( column );
		_keyColumnNames[ column ] = name;
	}

	public Cell[] addBucket( final String[] keys ) {
		// Same behaviour as addRow: returns the live cells of an existing or newly created row.
		return addRow( keys );
	}

	public Cell[] addRow( final String[] keys ) {
		// Each row needs exactly one key per key column; the count is checked before any lookup.
		if ( keys.length != _keyColumns ) {
			throw new IllegalArgumentException( "wrong # of keys, expected " + _keyColumns + " got " + keys.length );
		}

		// Looks up with the shared probe first so an existing row costs no new key object.
		_resultKey.setKeys( keys );
		ResultRow rr = (ResultRow) _resultMap.get( _resultKey );
		if ( rr != null ) {
			// An existing row's live cells are returned, so repeated calls with the same keys
			// accumulate into the same cells.
			return rr._cells;
		}

		// new row to add, copy key array
		// if keys is reusable
		final String[] newKeys = new String[ keys.length ];
		System.arraycopy( keys, 0, newKeys, 0, keys.length );
		_resultKey.setKeys( newKeys );

		// vvv now have new _resultKey to insert

		final Cell[] cellData = addRow( _resultKey );

		// The map now owns the previous probe; reusing it for the next lookup would change a
		// stored key and its hash.
		_resultKey = new ResultKey();

		return cellData;
	}

	public void addRow( final String[] keys, final Cell[] cellData ) {
		// Delegates with no row context.
		addRow( keys, cellData, null );
	}

	// adds a row with the given cells; if the key already exists an error is
	// logged and the row is not added
	public void addRow( final String[] keys, final Cell[] cellData, final Map rowContext ) {
		if ( keys.length != _keyColumns ) {
			throw new IllegalArgumentException( "wrong # of keys, expected " + _keyColumns + " got " + keys.length );
		}
		// Builds its own key rather than using the shared probe, so _resultKey is left untouched.
		final String[] newKeys = new String[ keys.length ];
		System.arraycopy( keys, 0, newKeys, 0, keys.length );
		final ResultKey resultKey = new ResultKey();
		resultKey.setKeys( newKeys );

		// The duplicate check runs before the length check, so a duplicate key with wrong-length
		// cells is only logged, not thrown.
		if ( _resultMap.containsKey( resultKey ) ) {
			Log.err.msg( LOG_TAG, "addRow: ResultKey exists: ", resultKey.toString() );
			return;
		}

		if ( cellData.length != _cellTemplates.length ) {
			throw new IllegalArgumentException( "cellTemplates " + _cellTemplates.length + " cellData " + cellData.length );
		}

		if ( _trace ) {
			Debug.info.msg( LOG_TAG, "addRow: ", resultKey.toString() );
		}
		// The caller's cell array is stored directly, not cloned; ResultRow throws
		// IllegalStateException if it or any element is null.
		final ResultRow rr = new ResultRow( resultKey, cellData );
		rr.setRowContext( rowContext );

		_resultMap.put( resultKey, rr );
		// Dropping the cached order forces the next positional read to include this row.
		_sortedRows = null;
	}

	public Cell[] addBucket( final String key ) {
		return addRow( key );
	}

	public Cell[] addRow( final String key ) {
		// Nothing checks that the table has one key column; the string is wrapped as a one-element
		// key.
		_resultKey.setKey( key );
		ResultRow rr = (ResultRow) _resultMap.get( _resultKey );
		if ( rr != null ) {
			return rr._cells;
		}

		// vvv now have new _resultKey to insert

		final Cell[] cellData = addRow( _resultKey );

		// Same reason as the multi-key overload: the map now owns the old probe.
		_resultKey = new ResultKey();

		return cellData;
	}

	public String[] getColumnNames() {
		// Returns the internal array itself; changing its entries renames columns in this table.
		return _columnNames;
	} 

	public String[] getKeyColumnNames() {
		return _keyColumnNames;
	} 

	public int getKeyColumnNumber( final String colName ) {
		// Returns -1 for an unknown name, unlike the name-based sort and column getters, which
		// throw.
		return findColumnNumber( _keyColumnNames, colName );
	} 

	public int getColumnNumber( final String colName ) {
		return findColumnNumber( _columnNames, colName );
	}

	public ResultData sortByKey() {
		return sortByKey( 0 );
	}

	/**
	 * Only records the rule and marks the cache stale; the sort itself happens on the next
	 * checkSorted, and this is returned for chaining.
	 */
	public ResultData sortByKey( final int keyCol ) {
		checkKeyColumnNumber( keyCol );

		_sortRule = new RowComparator( keyCol, KEYSORT );
		_needSort = true;

		return this;
	}

	public ResultData sortByKey( final String keyName ) {
		// The private lookup throws IllegalArgumentException for an unknown key name.
		return sortByKey( getColumnNumber( _keyColumnNames, keyName ) );
	}

	/**
	 * Orders by the cell's compareTo on this data column, with ties broken by all keys in order.
	 */
	public ResultData sortByColumn( final int column ) {
		checkColumnNumber( column );

		_sortRule = new RowComparator( column, DATASORT );
		_needSort = true;

		return this;
	}

	public ResultData sortByColumn( final String colName ) {
		return sortByColumn( getColumnNumber( _columnNames, colName ) );
	}

	public void reverse() {
		// Sorts first so there is something to reverse; the reversal is undone by any later
		// re-sort, such as a new sort rule, a row addition, removeColumns or scaleColumn.
		checkSorted();
		_reverse( _sortedRows );
	}

	/**
	 * For example 250 rows with limit 100 gives 100; with limit 0 it gives 250.
	 */
	public int rowCount() {
		if ( _limit > 0 && _resultMap.size() > _limit )
			return _limit;
		return _resultMap.size();
	}

	public String[] getKeys() {
		// Takes a fresh snapshot when shadow mode is on, so a later checkShadow compares against
		// the state at this call.
		shadow();
		return getKeyColumn( 0 );
	}

	public String[][] getAllKeys() {
		// Builds a rows by key columns matrix in current sort order.
		checkSorted();
		final String[][] allKeys = new String[ _sortedRows.length ][ _keyColumns ];
		for ( int k = 0; k < _sortedRows.length; k++ ) {
			final ResultKey resultKey = _sortedRows[ k ]._resultKey;
			for ( int j = 0; j < _keyColumns; j++ ) {
				allKeys[ k ][ j ] = resultKey.getKey( j );
			}
		}

		return allKeys;
	}

	/**
	 * Values of one key column, one per row, in current sort order.
	 */
	public String[] getKeyColumn( final int column ) {
		checkKeyColumnNumber( column );
		checkSorted();

		final String[] keys = new String[ _sortedRows.length ];
		for ( int k = 0; k < keys.length; k++ ) {
			final ResultKey resultKey = _sortedRows[ k ]._resultKey;
			keys[ k ] = resultKey.getKey( column );
		}

		return keys;
	} 

	/**
	 * Returns the key cell objects stored in the map keys themselves, not copies.
	 */
	public Cell[] getKeyCellColumn( final int column ) {
		checkKeyColumnNumber( column );
		checkSorted();

		final Cell[] keyCells = new Cell[ _sortedRows.length ];
		for ( int k = 0; k < keyCells.length; k++ ) {
			final ResultKey resultKey = _sortedRows[ k ]._resultKey;
			keyCells[ k ] = resultKey.getKeyCell( column );
		}

		return keyCells;
	} 

	public Cell[] getKeyCells() {
		// Snapshots like getKeys before reading key column 0.
		shadow();
		return getKeyCellColumn( 0 );
	} 

	public Cell[][] getAllKeyCells() {
		checkSorted();
		final Cell[][] allKeyCells = new Cell[ _sortedRows.length ][ _keyColumns ];
		for ( int k = 0; k < _sortedRows.length; k++ ) {
			final ResultKey resultKey = _sortedRows[ k ]._resultKey;
			// Each row of the result is the key's own cell array, replacing the inner array
			// allocated above.
			allKeyCells[ k ] = resultKey.getKeyCells();
		}

		return allKeyCells;
	}

	/**
	 * One int per row in sort order; the conversion is whatever the cell's intValue does.
	 */
	public int[] getIntColumn( final int column ) {
		checkColumnNumber( column );
		checkSorted();

		final int[] intValues = new int[ _sortedRows.length ];
		for ( int k = 0; k < intValues.length; k++ ) {
			intValues[ k ] = _sortedRows[ k ]._cells[ column ].intValue();
		}

		return intValues;
	}

	public int[] getIntColumn( final String colName ) {
		// Throws IllegalArgumentException when the name is not a data column.
		return getIntColumn( getColumnNumber( _columnNames, colName ) );
	}

	public long[] getLongColumn( final int column ) {
		checkColumnNumber( column );
		checkSorted();

		final long[] longValues = new long[ _sortedRows.length ];
		for ( int k = 0; k < longValues.length; k++ ) {
			longValues[ k ] = _sortedRows[ k ]._cells[ column ].longValue();
		}

		return longValues;
	}

	public String[] getStringColumn( final String colName ) {
		return getStringColumn( getColumnNumber( _columnNames, colName ) );
	}

	public String[] getStringColumn( final int column ) {
		checkColumnNumber( column );
		checkSorted();

		final String[] stringValues = new String[ _sortedRows.length ];
		for ( int k = 0; k < stringValues.length; k++ ) {
			stringValues[ k ] = _sortedRows[ k ]._cells[ column ].stringValue();
		}

		return stringValues;
	}

	public long[] getLongColumn( final String colName ) {
		return getLongColumn( getColumnNumber( _columnNames, colName ) );
	}

	/**
	 * Row indexes are positions in the sorted array, so their meaning changes with sorting,
	 * reversing and setLimit; an index out of range throws ArrayIndexOutOfBoundsException.
	 */
	public String[] getRowKeys( final int row ) {
		checkSorted();
		final ResultRow rr = _sortedRows[ row ];

		return rr.getKeys();
	}

	public Cell[] getRowData( final int row ) {
		checkSorted();
		final ResultRow rr = _sortedRows[ row ];
		// Returns the live cell array, so writes change the stored row.
		return rr._cells;
	}

	// return null if row not found
	public Cell[] getRowData( final String key ) {
		// Compares against the last snapshot before the lookup; does nothing unless shadow mode is
		// on.
		checkShadow( 0 );
		_resultKey.setKey( key );
		final ResultRow rr = (ResultRow) _resultMap.get( _resultKey );

		if ( rr == null ) {
			if ( _trace ) {
				Debug.info.msg( LOG_TAG, _queryName, ": no row for key: ", key );
			}
			return null;
		}

		// Throws IllegalStateException if the found row has a null cell array or a null cell.
		checkCellData( rr._cells );
		return rr._cells;
	}

	public Cell[] getRowData( final String[] keys ) {
		// setKeys throws IllegalArgumentException on any null key; a missing row returns null
		// without the shadow and null-cell checks of the single-key overload.
		_resultKey.setKeys( keys );
		final ResultRow rr = (ResultRow) _resultMap.get( _resultKey );
		if ( rr == null ) {
			return null;
		}
		return rr._cells;
	}

	/**
	 * Returns the previous metadata, or null when no row matches, which looks the same as a
	 * previous value of null.
	 */
	public Serializable setRowMetadata( final String[] keys, final Serializable obj ) {
		_resultKey.setKeys( keys );
		final ResultRow rr = (ResultRow) _resultMap.get( _resultKey );
		if ( rr == null ) {
			return null;
		}
		return rr.setMetadata( obj );
	}

	public Serializable setRowMetadata( final int row, final Serializable obj ) {
		checkSorted();
		final ResultRow rr = _sortedRows[ row ];
		return rr.setMetadata( obj );
	}

	public Serializable getRowMetadata( final String[] keys ) {
		_resultKey.setKeys( keys );
		final ResultRow rr = (ResultRow) _resultMap.get( _resultKey );
		if ( rr == null ) {
			return null;
		}
		return rr._metaData;
	}

	public Serializable getRowMetadata( final int row ) {
		checkSorted();
		final ResultRow rr = _sortedRows[ row ];
		return rr._metaData;
	}

	public void setRowContext( final String[] keys, final Map rowContext ) {
		_resultKey.setKeys( keys );
		final ResultRow rr = (ResultRow) _resultMap.get( _resultKey );
		// A missing row is ignored silently.
		if ( rr != null )
			rr.setRowContext( rowContext );
	}

	public void setRowContext( final String key, final Map rowContext ) {
		// Runs the shadow comparison first, like the other single-key lookups.
		checkShadow( 0 );
		_resultKey.setKey( key );
		final ResultRow rr = (ResultRow) _resultMap.get( _resultKey );
		if ( rr != null )
			rr.setRowContext( rowContext );
	}

	public void setRowContext( final int row, final Map rowContext ) {
		checkSorted();
		final ResultRow rr = _sortedRows[ row ];
		// Unlike the key-based overloads, a bad index throws rather than being ignored.
		rr.setRowContext( rowContext );
	}

	public Map getRowContext( final String[] keys ) {
		_resultKey.setKeys( keys );
		final ResultRow rr = (ResultRow) _resultMap.get( _resultKey );
		if ( rr == null )
			return null;
		return rr.getRowContext();
	}

	public Map getRowContext( final int row ) {
		checkSorted();
		final ResultRow rr = _sortedRows[ row ];
		return rr.getRowContext();
	}

	public void setRowPredicate( final String[] keys, final PropertyMapPredicate rowPredicate ) {
		_resultKey.setKeys( keys );
		final ResultRow rr = (ResultRow) _resultMap.get( _resultKey );
		if ( rr != null )
			rr.setRowPredicate( rowPredicate );
	}

	public void setRowPredicate( final String key, final PropertyMapPredicate rowPredicate ) {
		checkShadow( 0 );
		_resultKey.setKey( key );
		final ResultRow rr = (ResultRow) _resultMap.get( _resultKey );
		if ( rr != null )
			rr.setRowPredicate( rowPredicate );
	}

	public PropertyMapPredicate getRowPredicate( final String[] keys ) {
		_resultKey.setKeys( keys );
		final ResultRow rr = (ResultRow) _resultMap.get( _resultKey );
		if ( rr == null )
			return null;
		return rr.getRowPredicate();
	}

	public PropertyMapPredicate getRowPredicate( final int row ) {
		checkSorted();
		final ResultRow rr = _sortedRows[ row ];
		return rr.getRowPredicate();
	}

	public Serializable setColumnMetadata( final String columnName, final Serializable obj ) {
		// Returns the previous metadata for that column name, or null.
		return (Serializable) _columnMeta.put( columnName, obj );
	} 

	public Serializable setColumnMetadata( final int column, final Serializable obj ) {
		// The index is resolved to the current column name without a range check, so an index
		// outside the names array throws ArrayIndexOutOfBoundsException.
		return setColumnMetadata( _columnNames[ column ], obj );
	} 

	public Serializable getColumnMetadata( final String columnName ) {
		return (Serializable) _columnMeta.get( columnName );
	} 

	public Serializable getColumnMetadata( final int column ) {
		return (Serializable) _columnMeta.get( _columnNames[ column ] );
	} 

	public Serializable setCellMetadata( final String[] keys, final String columnName, final Serializable obj ) {
		_resultKey.setKeys( keys );
		final ResultRow rr = (ResultRow) _resultMap.get( _resultKey );
		if ( rr == null )
			return null;

		// The public getColumnNumber returns -1 for an unknown name, so an unknown column reaches
		// the array index and throws ArrayIndexOutOfBoundsException; a missing row returns null
		// before that.
		final int column = getColumnNumber( columnName );
		final Cell cell = rr._cells[ column ];
		return cell.setMetadata( obj );
	} 

	public Serializable setCellMetadata( final int row, final int column, final Serializable obj ) {
		checkSorted();
		final ResultRow rr = _sortedRows[ row ];
		final Cell cell = rr._cells[ column ];
		return cell.setMetadata( obj );
	} 

	public Serializable getCellMetadata( final String[] keys, final String columnName ) {
		_resultKey.setKeys( keys );
		final ResultRow rr = (ResultRow) _resultMap.get( _resultKey );
		if ( rr == null )
			return null;

		final int column = getColumnNumber( columnName );
		final Cell cell = rr._cells[ column ];
		return cell.getMetadata();
	} 

	public Serializable getCellMetadata( final int row, final int column ) {
		checkSorted();
		final ResultRow rr = _sortedRows[ row ];
		final Cell cell = rr._cells[ column ];
		return cell.getMetadata();
	} 

	public Serializable setKeyColumnMetadata( final String columnName, final Serializable obj ) {
		// Key column metadata is kept apart from data column metadata, also keyed by name.
		return (Serializable) _keyColumnMeta.put( columnName, obj );
	} 

	public Serializable setKeyColumnMetadata( final int column, final Serializable obj ) {
		return setKeyColumnMetadata( _keyColumnNames[ column ], obj );
	} 

	public Serializable getKeyColumnMetadata( final String columnName ) {
		return (Serializable) _keyColumnMeta.get( columnName );
	} 

	public Serializable getKeyColumnMetadata( final int column ) {
		return (Serializable) _keyColumnMeta.get( _keyColumnNames[ column ] );
	} 

	public Serializable setKeyCellMetadata( final String[] keys, final String columnName, final Serializable obj ) {
		_resultKey.setKeys( keys );
		final ResultRow rr = (ResultRow) _resultMap.get( _resultKey );
		if ( rr == null )
			return null;

		final int column = getKeyColumnNumber( columnName );
		// Metadata goes onto the cell inside the stored map key, so it travels with the row's key.
		final Cell cell = rr._resultKey.getKeyCell( column );
		return cell.setMetadata( obj );
	} 

	public Serializable setKeyCellMetadata( final int row, final int column, final Serializable obj ) {
		checkSorted();
		final ResultRow rr = _sortedRows[ row ];
		final Cell cell = rr._resultKey.getKeyCell( column );
		return cell.setMetadata( obj );
	} 

	public Serializable getKeyCellMetadata( final String[] keys, final String columnName ) {
		_resultKey.setKeys( keys );
		final ResultRow rr = (ResultRow) _resultMap.get( _resultKey );
		if ( rr == null )
			return null;

		final int column = getKeyColumnNumber( columnName );
		final Cell cell = rr._resultKey.getKeyCell( column );
		return cell.getMetadata();
	} 

	public Serializable getKeyCellMetadata( final int row, final int column ) {
		checkSorted();
		final ResultRow rr = _sortedRows[ row ];
		final Cell cell = rr._resultKey.getKeyCell( column );
		return cell.getMetadata();
	} 

	public void shadow() {
		if ( !_isShadow ) {
			return;
		}

		// size, add to shadow map if not exist
		// compute diff when get called
		_shadowMap.clear();
		final Iterator it = _resultMap.values().iterator();
		while ( it.hasNext() ) {
			ResultRow rr = (ResultRow) it.next();
			final ResultKey rk = rr._resultKey;
			final Cell[] cellData = new Cell[ rr._cells.length ];
			for ( int k = 0; k < cellData.length; k++ ) {
				cellData[ k ] = (Cell) rr._cells[ k ].clone();
			}
			// The snapshot row shares the live ResultKey; only the cells are cloned, so later
			// writes to live cells show up as differences.
			rr = new ResultRow( rk, cellData );
			_shadowMap.put( rk, rr );
		}
	}

	// check to see if current data differs from shadow by >
	// expectedDifferences
	public void checkShadow( final int expectedDiffs ) {
		// expectedDiffs is the number of new rows or changed cells the caller allows since the
		// last snapshot.
		if ( !_isShadow ) {
			return;
		}

		// Warns only when the size differs by something other than 0 or expectedDiffs; for example
		// 10 snapshot rows and 11 now with expectedDiffs 1 passes, while 12 warns.
		if ( _resultMap.size() != _shadowMap.size() && _resultMap.size() != _shadowMap.size() + expectedDiffs ) {
			Debug.warn.msg( LOG_TAG, "checkShadow: size resultMap ", _resultMap.size(), " shadowMap ", _shadowMap.size() );
		}

		int diffs = 0;
		int cells = 0;
		int zeroSampleCells = 0;
		int zeroDataCells = 0;
		int nullShadRows = 0;

		final Iterator it = _resultMap.keySet().iterator();
		while ( it.hasNext() ) {
			final ResultKey rk = (ResultKey) it.next();
			final ResultRow resRow = (ResultRow) _resultMap.get( rk );
			if ( resRow == null ) {
				Debug.err.msg( LOG_TAG, "checkShadow: null resRow for ", rk.toString() );

				continue;
			}

			final ResultRow shadRow = (ResultRow) _shadowMap.get( rk );
			if ( shadRow == null ) {
				// Rows missing from the snapshot count as differences up to expectedDiffs; past
				// that they are warned about and not counted, so with expectedDiffs 0 the first
				// new row already warns.
				if ( ++nullShadRows > expectedDiffs ) {
					Debug.warn.msg( LOG_TAG, "checkShadow: null shadRow for ", rk.toString(), nullShadRows + "/" + expectedDiffs );
					continue;
				}
				diffs++;
				continue;
			}

			final Cell[] resCells = resRow._cells;
			if ( resCells == null ) {
				Debug.err.msg( LOG_TAG, "checkShadow: null resCells for ", rk.toString() );
				continue;
			}

			final Cell[] shadCells = shadRow._cells;
			if ( shadCells == null ) {
				Debug.err.msg( LOG_TAG, "checkShadow: null shadCells for ", rk.toString() );
				continue;
			}

			if ( resCells.length != shadCells.length ) {
				Debug.err.msg( LOG_TAG, "checkShadow: length mismatch, result ", resCells.length, " shadow ", shadCells.length );
				continue;
			}

			for ( int k = 0; k < resCells.length; k++ ) {
				cells++;

				// Every data cell is cast to AggregatedData here, so shadow mode assumes all
				// columns hold that type and any other cell throws ClassCastException.
				final AggregatedData aggData = (AggregatedData) resCells[ k ];
				if ( !aggData.equals( shadCells[ k ] ) ) {
					diffs++;
				}

				// The else-if keeps a cell with no samples out of the zero-data count.
				if ( aggData.getCount() == 0 ) {
					zeroSampleCells++;

				} else if ( aggData.longValue() == 0 ) {
					zeroDataCells++;
				}
			}
		}

		// The summary is logged only when the difference count is not the expected one.
		if ( diffs != expectedDiffs ) {
			Debug.info.msg( LOG_TAG, "checkShadow: cells ", cells, " differences: ", diffs, " zeroSampleCells ", zeroSampleCells, " zeroDataCells ", zeroDataCells );
		}
	}

	public void insertIntColumn( final String columnName, final int newCol, final int[] values ) {
		// Requires an unused name, a position from 0 to the column count, and exactly one value
		// per sorted row; values are taken in current sort order.
		checkInsertColumn( columnName, newCol, values.length );

		checkSorted();
		for ( int k = 0; k < _sortedRows.length; k++ ) {
			final ResultRow rr = _sortedRows[ k ];
			// The new cell is cloned from template 0 no matter which column it goes into, and a
			// clone of template 0 is inserted as that column's template.
			final Cell newData = (Cell) _cellTemplates[ 0 ].clone();
			newData.setInt( values[ k ] );
			// Later columns shift right by one; for columns [a, b, c], inserting at 1 gives [a,
			// new, b, c] and b becomes 2.
			rr.insertData( newData, newCol );
		}

		// Templates and names are updated after the rows so all three stay aligned at the new
		// width.
		insertTemplate( (Cell) _cellTemplates[ 0 ].clone(), newCol );
		insertColumnName( columnName, newCol );
	}

	public void insertLongColumn( final String columnName, final int newCol, final long[] values ) {
		checkInsertColumn( columnName, newCol, values.length );

		checkSorted();
		for ( int k = 0; k < _sortedRows.length; k++ ) {
			final ResultRow rr = _sortedRows[ k ];
			final Cell newData = (Cell) _cellTemplates[ 0 ].clone();
			// Same pattern as the int variant, filled through setLong.
			newData.setLong( values[ k ] );
			rr.insertData( newData, newCol );
		}

		insertTemplate( (Cell) _cellTemplates[ 0 ].clone(), newCol );
		insertColumnName( columnName, newCol );
	}

	public void insertStringColumn( final String columnName, final int newCol, final String[] values ) {
		insertStringColumn( columnName, newCol, values, null );
	}

	/**
	 * Each value becomes a plain SimpleCell; when toolTips is given it is indexed like values and
	 * needs at least as many entries.
	 */
	public void insertStringColumn( final String columnName, final int newCol, final String[] values, final String[] toolTips ) {
		checkInsertColumn( columnName, newCol, values.length );

		checkSorted();
		for ( int k = 0; k < _sortedRows.length; k++ ) {
			final ResultRow rr = _sortedRows[ k ];
			final Cell newData = new SimpleCell( values[ k ] );

			if ( toolTips != null ) {
				newData.setToolTipValue( toolTips[ k ] );
			}
			rr.insertData( newData, newCol );
		}

		// Rows added later get an empty-string SimpleCell in this column.
		insertTemplate( new SimpleCell( "" ), newCol );
		insertColumnName( columnName, newCol );
	}

	/*
	 * replaces column data with the new long values
	 */
	public void replaceLongColumn( final String columnName, final long[] values ) {
		// Throws IllegalArgumentException for an unknown name.
		final int column = getColumnNumber( _columnNames, columnName );
		replaceLongColumn( column, values );
	}

	public void replaceLongColumn( final int column, final long[] values ) {
		checkColumnNumber( column );

		checkSorted();
		// values is indexed by sorted position; a shorter array throws
		// ArrayIndexOutOfBoundsException and extra values are ignored.
		for ( int k = 0; k < _sortedRows.length; k++ ) {
			final ResultRow rr = _sortedRows[ k ];
			// Each row gets a fresh clone of the column's template, so per-cell metadata on the
			// replaced cells is dropped.
			final Cell newCellData = (Cell) _cellTemplates[ column ].clone();
			newCellData.setLong( values[ k ] );
			rr._cells[ column ] = newCellData;
		}
	}

	public void removeColumns( final Collection columnNames ) {
		// first find out which to remove

		final boolean[] toRemove = new boolean[ _columnNames.length ];
		for ( int k = 0; k < toRemove.length; k++ ) {
			// Names not present in the table are simply ignored.
			toRemove[ k ] = columnNames.contains( _columnNames[ k ] );
		}

		// now remove columns from result data
		removeColumns( _resultMap, toRemove );

		// now remove shadow column data
		if ( _isShadow ) {
			removeColumns( _shadowMap, toRemove );
		}

		// now adjust templates
		final ArrayList keepColumnNames = new ArrayList();
		final ArrayList keepTemplates = new ArrayList();
		for ( int k = 0; k < _columnNames.length; k++ ) {
			final String columnName = _columnNames[ k ];
			if ( !toRemove[ k ] ) {
				keepColumnNames.add( columnName );
				keepTemplates.add( _cellTemplates[ k ] );
			}
		}

		// Kept columns keep their relative order and shift down; for [a, b, c], removing b gives
		// [a, c] with c at index 1.
		_cellTemplates = (Cell[]) keepTemplates.toArray( DUMMY_CELL_ARRAY );
		_columnNames = (String[]) keepColumnNames.toArray( DUMMY_STRING_ARRAY );
		_dataColumns = _columnNames.length;

		// Marks the cached order stale so the next read re-sorts with the current rule.
		_needSort = true;
	}

	public void scaleColumn( final String columnName, final long scaleNumerator, final long scaleDenom ) {
		// Throws IllegalArgumentException for an unknown name.
		final int column = getColumnNumber( _columnNames, columnName );
		scaleColumn( column, scaleNumerator, scaleDenom );
	}

	public void scaleColumn( final int column, final long scaleNumerator, final long scaleDenom ) {
		checkColumnNumber( column );
		// Both factors must be positive, so the scale can never divide by zero or flip a value's
		// sign.
		if ( scaleNumerator <= 0 ) {
			throw new IllegalArgumentException( "Numerator <= 0" );
		}

		if ( scaleDenom <= 0 ) {
			throw new IllegalArgumentException( "Denominator <= 0" );
		}

		if ( _trace ) {
			Debug.info.msg( LOG_TAG, _queryName, ": scaleColumn:", _columnNames[ column ] );
		}

		long lvalue;
		// Walks the map, so every row is scaled, including rows trimmed from the sorted view by
		// setLimit.
		final Iterator it = _resultMap.values().iterator();
		while ( it.hasNext() ) {
			final ResultRow rr = (ResultRow) it.next();
			final Cell[] cells = rr.getData();
			lvalue = cells[ column ].longValue();
			lvalue *= scaleNumerator;
			// Adding half the denominator rounds to the nearest integer: 7 × 1 / 2 becomes (7 + 1)
			// / 2 = 4, and 5 × 3 / 4 becomes (15 + 2) / 4 = 4; the product is formed before
			// dividing, so a value times the numerator beyond the long range wraps.
			lvalue += scaleDenom >> 1;
			lvalue /= scaleDenom;
			cells[ column ].setLong( lvalue );
		}

		// Values changed, so an order by this column must be recomputed.
		_needSort = true;
	}

	@Override
	public String toString() {
		// Prints column names, then each row's key followed by its cells, each line indented one
		// tab deeper per column index.
		final StringBuffer sb = new StringBuffer( "\n\n" );
		checkSorted();

		for ( int k = 0; k < _columnNames.length; k++ ) {
			indent( sb, k );
			sb.append( _columnNames[ k ] ).append( '\n' );
		}

		for ( int k = 0; k < _sortedRows.length; k++ ) {
			final ResultRow rr = _sortedRows[ k ];
			appendRow( rr, sb );
		}

		return sb.toString();
	}

	private void appendRow( final ResultRow rr, final StringBuffer sb ) {
		final ResultKey rk = rr._resultKey;

		sb.append( rk.toString() ).append( '\n' );
		for ( int k = 0; k < rr._cells.length; k++ ) {
			indent( sb, k );
			sb.append( rr._cells[ k ].toString() ).append( '\n' );
		}

	}

	private void indent( final StringBuffer sb, final int indent ) {
		// Writes indent + 1 tabs, so column 0 gets one tab and column 2 three.
		for ( int k = 0; k <= indent; k++ ) {
			sb.append( '\t' );
		}
	}

	private void checkInsertColumn( final String columnName, final int newCol, final int nvalues ) {
		int col = findColumnNumber( _columnNames, columnName );
		if ( col >= 0 ) {
			throw new IllegalArgumentException( "Column name already in use: " + columnName );
		}

		// newCol equal to the column count is allowed and appends at the end.
		if ( newCol < 0 || newCol > _columnNames.length ) {
			throw new IllegalArgumentException( "Column number out of range: " + newCol );
		}

		checkSorted();
		// Compares against the sorted array, which after setLimit holds only the kept rows.
		if ( nvalues != _sortedRows.length ) {
			throw new IllegalArgumentException( "Wrong number of rows, expected " + _sortedRows.length + " got " + nvalues );
		}
	}

	/**
	 * toRemove is indexed by column, so every row must have the same cell count as there are
	 * names.
	 */
	private void removeColumns( final Map rowMap, final boolean[] toRemove ) {
		final ArrayList cellList = new ArrayList();

		final Iterator it = rowMap.entrySet().iterator();
		while ( it.hasNext() ) {
			final Map.Entry entry = (Map.Entry) it.next();
			final ResultKey rk = (ResultKey) entry.getKey();
			final ResultRow rr = (ResultRow) entry.getValue();

			Cell[] cells = rr.getData();

			cellList.clear();
			for ( int k = 0; k < cells.length; k++ ) {
				if ( !toRemove[ k ] ) {
					cellList.add( cells[ k ] );
				}
			}
			cells = (Cell[]) cellList.toArray( DUMMY_CELL_ARRAY );

			rr.setData( cells );
		}
	}

	private void insertColumnName( final String name, final int col ) {
		final String[] oldNames = _columnNames;
		_columnNames = new String[ oldNames.length + 1 ];
		insertArray( oldNames, _columnNames, name, col );

		// Keeps _dataColumns equal to the names array length after an insert.
		_dataColumns++;
	}

	private void insertTemplate( final Cell template, final int col ) {
		final Cell[] oldTemplates = _cellTemplates;
		_cellTemplates = new Cell[ oldTemplates.length + 1 ];
		insertArray( oldTemplates, _cellTemplates, template, col );
	}

	/**
	 * Copies from[0..idx), puts obj at idx, then shifts the rest right; for [x, y] and idx 1 the
	 * result is [x, obj, y], so to must be one longer than from.
	 */
	private void insertArray( final Object[] from, final Object[] to, final Object obj, final int idx ) {
		System.arraycopy( from, 0, to, 0, idx );
		to[ idx ] = obj;
		System.arraycopy( from, idx, to, idx + 1, from.length - idx );
	}

	/**
	 * Throwing variant used by the name-based public methods.
	 */
	private int getColumnNumber( final String[] colNames, final String name ) {
		final int col = findColumnNumber( colNames, name );
		if ( col < 0 ) {
			throw new IllegalArgumentException( "no such column name: " + name );
		}
		return col;
	} 

	private int findColumnNumber( final String[] colNames, final String name ) {
		for ( int k = 0; k < colNames.length; k++ )
			if ( colNames[ k ].equals( name ) ) {
				// Returns the first match; a null name matches nothing and yields -1.
				return k;
			}
		return -1;
	} 

	private void checkColumnNumber( final int column ) {
		if ( column < 0 || column >= _dataColumns ) {
			throw new IllegalArgumentException( "data column out of range: " + column + "/" + _dataColumns );
		}
	} 

	private void checkKeyColumnNumber( final int column ) {
		if ( column < 0 || column >= _keyColumns ) {
			throw new IllegalArgumentException( "key column out of range: " + column + "/" + _keyColumns );
		}
	} 

	/**
	 * Every positional read goes through here, so sorting is lazy and happens at most once per
	 * change.
	 */
	private void checkSorted() {
		// can happen if sort() is called then a row is added, then get...()
		// would still be missing the new rows
		if ( _sortedRows == null ) {
			// Rebuilding from the map restores every row, including any previously trimmed by
			// setLimit.
			_sortedRows = (ResultRow[]) _resultMap.values().toArray( DUMMY_RESULTROW_ARRAY );
			_needSort = true;
		}

		if ( _needSort ) {
			// The comparator falls back to comparing all keys, and keys are unique in the map, so
			// the order is the same on every sort.
			Arrays.sort( _sortedRows, _sortRule );
			_needSort = false;
		}
	}

	// returns the existing cells if the key is already present
	private Cell[] addRow( final ResultKey resultKey ) {
		// Re-checked because callers may reach this path without their own lookup.
		ResultRow rr = (ResultRow) _resultMap.get( resultKey );
		if ( rr != null ) {
			if ( _trace ) {
				Debug.warn.msg( LOG_TAG, "addRow( ResultKey ) found cellData" );
			}
			return rr._cells;
		}

		if ( _trace ) {
			Debug.info.msg( LOG_TAG, "addRow: ", resultKey.toString() );
		}
		// Uses the current templates, so rows added after an insert or removal get the current
		// column layout.
		final Cell[] cellData = new Cell[ _dataColumns ];
		for ( int k = 0; k < _dataColumns; k++ ) {
			cellData[ k ] = (Cell) _cellTemplates[ k ].clone();
		}

		rr = new ResultRow( resultKey, cellData );
		_resultMap.put( resultKey, rr );
		_sortedRows = null;

		return cellData;
	}

	private void checkCellData( final Cell[] cellData ) {
		if ( cellData == null ) {
			throw new IllegalStateException( "null Cell[]" );
		}

		for ( int k = 0; k < cellData.length; k++ ) {
			if ( cellData[ k ] == null ) {
				throw new IllegalStateException( "null Cell[" + k + "]" );
			}
		}
	}

	/**
	 * The index is bounded by rowCount, which respects a positive limit.
	 */
	public Cell[] getRowCursor( final int idx ) {
		if ( idx < 0 ) {
			throw new IllegalArgumentException( "Cursor index must be positive" );
		}

		if ( idx >= rowCount() ) {
			throw new IllegalArgumentException( "Invalid row index" );
		}

		checkSorted();

		final ResultRow rr = _sortedRows[ idx ];
		final Cell[] keyCells = rr._resultKey._keyCells;
		final Cell[] cursor = new Cell[ keyCells.length ];

		for ( int i = 0; i < keyCells.length; i++ ) {
			// Clones the key cells and tags each clone's metadata with its key column name,
			// leaving the stored key cells unchanged.
			cursor[ i ] = (Cell) keyCells[ i ].clone();

			cursor[ i ].setMetadata( _keyColumnNames[ i ] );
		}

		return cursor;
	}

	/**
	 * Sorts, optionally reverses, then keeps the first limit rows of the sorted view while the map
	 * keeps them all; for 250 rows, limit 100 and reverse true, the result is the last 100 in
	 * descending order.
	 */
	public void setLimit( final int limit, final boolean reverse ) {
		_limit = limit;

		// remove extra rows now to save mem
		checkSorted();

		if ( reverse ) {
			reverse();
		}

		if ( _limit > 0 && _sortedRows.length > _limit ) {
			final ResultRow[] origSorted = _sortedRows;
			_sortedRows = new ResultRow[ _limit ];

			// keep only the first _limit rows
			System.arraycopy( origSorted, 0, _sortedRows, 0, _limit );

			// Set only when rows were actually dropped; never cleared here.
			_hasNextPage = true;
		}
	}

	public void setHasPreviousPage( final boolean flag ) {
		_hasPreviousPage = flag;
	}

	public void setHasNextPage( final boolean flag ) {
		_hasNextPage = flag;

	}

	public boolean hasPreviousPage() {
		return _hasPreviousPage;
	}

	public boolean hasNextPage() {
		checkSorted();
		return _hasNextPage;
	}

	/**
	 * The hash is the XOR of the key cell hashes, so (a, b) and (b, a) hash the same while equals
	 * still tells them apart by position.
	 */
	private static class ResultKey implements Serializable {
		Cell[] _keyCells;

		int _hashCode;

		/**
		 * Leaves _keyCells null; setKey or setKeys must run before the key is hashed or compared.
		 */
		ResultKey() {
			;
		}

		@Override
		public int hashCode() {
			return _hashCode;
		}

		@Override
		public boolean equals( final Object obj ) {
			if ( obj == null ) {
				return false;
			}
			if ( obj.getClass() != getClass() ) {
				return false;
			}

			final ResultKey other = (ResultKey) obj;
			// Compares only up to this key's length, so other must have at least as many cells or
			// ArrayIndexOutOfBoundsException follows.
			for ( int k = 0; k < _keyCells.length; k++ ) {
				if ( !_keyCells[ k ].equals( other._keyCells[ k ] ) ) {
					return false;
				}
			}

			return true;
		}

		void setKey( final String key ) {
			if ( key == null ) {
				throw new IllegalArgumentException( "null key" );
			}

			// Reuses a one-slot array in place, which is why a key stored in the map must no
			// longer serve as a probe.
			if ( _keyCells == null || _keyCells.length != 1 ) {
				_keyCells = new Cell[ 1 ];
			}

			_keyCells[ 0 ] = new SimpleCell( key );
			// The hash must be recomputed on every change, since the map relies on it staying
			// consistent with equals.
			_hashCode = _keyCells[ 0 ].hashCode();
		}

		/**
		 * Builds a new array and assigns it only after all keys pass the null check, so a failing
		 * call leaves the key unchanged.
		 */
		void setKeys( final String[] keys ) {
			int newHashCode = 0;
			final Cell[] newKeyCells = new Cell[ keys.length ];
			for ( int k = 0; k < keys.length; k++ ) {
				final String key = keys[ k ];
				if ( key == null ) {
					throw new IllegalArgumentException( "null key " + k );
				}

				final Cell newCell = new SimpleCell( key );
				newKeyCells[ k ] = newCell;

				newHashCode ^= newCell.hashCode();
			}

			_keyCells = newKeyCells;
			_hashCode = newHashCode;
		}

		String getKey( final int idx ) {
			return _keyCells[ idx ].stringValue();
		}

		String[] getKeys() {
			// A key never set yields an empty array.
			if ( _keyCells == null ) {
				return DUMMY_STRING_ARRAY;
			}

			final String[] keys = new String[ _keyCells.length ];
			for ( int k = 0; k < _keyCells.length; k++ ) {
				keys[ k ] = _keyCells[ k ].stringValue();
			}

			return keys;
		}

		Cell getKeyCell( final int idx ) {
			return _keyCells[ idx ];
		}

		/**
		 * Returns the internal array, not a copy.
		 */
		Cell[] getKeyCells() {
			return _keyCells;
		}

		/**
		 * Compares key idx first, then the others in index order; for (x, b) against (y, a) with
		 * idx 1, b against a decides; a negative idx compares all keys in order.
		 */
		public int compareKey( final ResultKey other, final int idx ) {
			if ( idx >= _keyCells.length ) {
				throw new IllegalArgumentException( "key index out of range" );
			}

			int rc = 0;
			// compare sort key first
			// if idx < 0 then do ALL keys in sequence
			if ( idx >= 0 ) {
				rc = _keyCells[ idx ].compareTo( other._keyCells[ idx ] );
				if ( rc != 0 ) {
					return rc;
				}
			}

			for ( int k = 0; k < _keyCells.length; k++ ) {
				if ( k == idx ) {
					continue;
				}

				rc = _keyCells[ k ].compareTo( other._keyCells[ k ] );
				if ( rc != 0 ) {
					return rc;
				}
			}

			// Zero only when every key cell compares equal.
			return rc;
		}

		@Override
		public String toString() {
			// Format is "{ " then cells joined by commas then " }".
			final StringBuffer sb = new StringBuffer( "{ " );
			for ( int k = 0; k < _keyCells.length; k++ ) {
				if ( k > 0 ) {
					sb.append( ',' );
				}

				sb.append( _keyCells[ k ].toString() );
			}

			sb.append( " }" );
			return sb.toString();
		}
	}

	/**
	 * Inner class so the constructor and insertData can use the enclosing instance's checkCellData
	 * and insertArray.
	 */
	private class ResultRow implements Serializable {
		ResultKey _resultKey;

		Cell[] _cells;

		Serializable _metaData;

		Map _rowContext;

		PropertyMapPredicate _rowPredicate;

		ResultRow( final ResultKey resultKey, final Cell[] cells ) {
			if ( resultKey == null ) {
				throw new IllegalArgumentException( "null ResultKey" );
			}
			checkCellData( cells );

			_resultKey = resultKey;
			_cells = cells;
		}

		void insertData( final Cell newData, final int col ) {
			if ( newData == null ) {
				throw new IllegalArgumentException( "null Cell" );
			}
			// col may equal the current length, which appends.
			if ( col < 0 || col > _cells.length ) {
				throw new IllegalArgumentException( "illegal column, " + col );
			}

			final Cell[] oldData = _cells;

			_cells = new Cell[ oldData.length + 1 ];

			insertArray( oldData, _cells, newData, col );
		}

		public String[] getKeys() {
			return _resultKey.getKeys();
		}

		public Cell[] getData() {
			return _cells;
		}

		/**
		 * Replaces the array without checks; removeColumns relies on this to shorten rows in
		 * place.
		 */
		public void setData( final Cell[] cells ) {
			_cells = cells;
		}

		/**
		 * Returns the previous metadata so callers can see what was replaced.
		 */
		public Serializable setMetadata( final Serializable obj ) {
			final Serializable oldMeta = _metaData;
			_metaData = obj;
			return oldMeta;
		}

		public void setRowContext( final Map rowContext ) {
			_rowContext = rowContext;
		}

		public Map getRowContext() {
			return _rowContext;
		}

		public void setRowPredicate( final PropertyMapPredicate rowPredicate ) {
			_rowPredicate = rowPredicate;
		}

		public PropertyMapPredicate getRowPredicate() {
			return _rowPredicate;
		}
	}

	/**
	 * Inner class so the constructor can validate against the current key and data column counts.
	 */
	private class RowComparator implements Comparator, Serializable {
		int _col;

		boolean _compareKey;

		/**
		 * Validated once; a later column removal can leave a data column index past the new width.
		 */
		RowComparator( final int col, final boolean compareKey ) {
			if ( compareKey ) {
				if ( col < 0 || col >= _keyColumns ) {
					throw new IllegalStateException( "Illegal key column: " + col + "/" + _keyColumns );
				}

			} else {
				if ( col < 0 || col >= _dataColumns ) {
					throw new IllegalStateException( "Illegal data column: " + col + "/" + _dataColumns );
				}
			}

			_col = col;
			_compareKey = compareKey;
		}

		/**
		 * Only exact ResultRow objects are accepted; anything else throws IllegalStateException.
		 */
		@Override
		public int compare( final Object obj1, final Object obj2 ) {
			if ( obj1.getClass() != ResultRow.class ) {
				throw new IllegalStateException( "bad class for obj1: " + obj1.getClass().getName() );
			}
			if ( obj2.getClass() != ResultRow.class ) {
				throw new IllegalStateException( "bad class for obj2: " + obj2.getClass().getName() );
			}

			final ResultRow rr1 = (ResultRow) obj1;
			final ResultRow rr2 = (ResultRow) obj2;

			int result;
			if ( _compareKey ) {
				result = rr1._resultKey.compareKey( rr2._resultKey, _col );
				// so same sort is produced each time
				// resort means stable sort not required
				if ( result == 0 ) {
					// compareKey already falls through to all other keys, so this call only
					// confirms a tie on every key.
					result = rr1._resultKey.compareKey( rr2._resultKey, -1 );
				}

				return result;
			}

			// For a data sort, rows with equal cells are ordered by all keys so the result is
			// repeatable.
			result = rr1._cells[ _col ].compareTo( rr2._cells[ _col ] );

			// so same sort is produced each time
			// resort means stable sort not required
			if ( result == 0 ) {
				result = rr1._resultKey.compareKey( rr2._resultKey, -1 );
			}

			return result;
		}

		/**
		 * Equal when the columns match, whatever the key or data mode; a null argument throws
		 * NullPointerException and another class throws IllegalStateException.
		 */
		@Override
		public boolean equals( final Object obj ) {
			if ( obj.getClass() != getClass() ) {
				throw new IllegalStateException( "bad class for method: " + obj.getClass().getName() );
			}

			final RowComparator other = (RowComparator) obj;
			return _col == other._col;
		}
	}

	/**
	 * Swaps pairs from both ends inward; for five rows it swaps 0 with 4 and 1 with 3, leaving 2
	 * in place.
	 */
	private void _reverse( final ResultRow[] rows ) {
		int high = rows.length - 1;
		for ( int low = 0; low < high; low++, high-- ) {
			final ResultRow rr = rows[ low ];
			rows[ low ] = rows[ high ];
			rows[ high ] = rr;
		}
	}

	public void setQueryTimeContext( final QueryTimeContext context ) {
		// Stored and returned only; nothing here reads it.
		_timeContext = context;
	}

	public QueryTimeContext getQueryTimeContext() {
		return _timeContext;
	}

	/**
	 * Writes a comma-separated header of key names then data names, then one line per row in sort
	 * order; values are not quoted, so a comma inside a value splits it.
	 */
	public String dumpString() {
		final StringBuffer sb = new StringBuffer();
		String[] colNames = getKeyColumnNames();
		for ( int i = 0; i < colNames.length; i++ ) {
			sb.append( colNames[ i ] );
			sb.append( "," );
		}

		colNames = getColumnNames();
		for ( int i = 0; i < colNames.length; i++ ) {
			sb.append( colNames[ i ] );
			if ( i != colNames.length - 1 ) {
				sb.append( "," );
			}
		}

		sb.append( "\n" );
		// rowCount respects a positive limit, so only the visible rows are written.
		for ( int i = 0; i < rowCount(); i++ ) {
			final String[] keys = getRowKeys( i );
			for ( int j = 0; j < keys.length; j++ ) {
				sb.append( keys[ j ] );
				sb.append( "," );
			}

			final Cell[] data = getRowData( i );
			for ( int j = 0; j < data.length; j++ ) {
				sb.append( data[ j ].stringValue() );
				if ( j != data.length - 1 ) {
					sb.append( "," );
				}
			}

			sb.append( "\n" );
		}

		return sb.toString();
	}

	public Cell[] getCellTemplates() {
		// Returns the live template array; changing it changes the cells of rows added later.
		return _cellTemplates;
	}

	/**
	 * @return - an int array with the number of samples for each column
	 */
	public int[] getColumnSampleCount() {
		// The array is returned as is, not copied.
		return _columnSampleCount;
	}

	/**
	 * marks that rows have been removed, causing this ResultData to be
	 * incomplete
	 * 
	 * @return boolean
	 */
	public boolean isAggregateInsertedRowsRemoved() {
		// Only stored and returned by this class.
		return _aggregateInsertedRowsRemoved;
	}

	/**
	 * marks that rows have been removed, causing this ResultData to be
	 * incomplete
	 * 
	 * @param aggregateInsertedRowsRemoved
	 */
	public void setAggregateInsertedRowsRemoved( final boolean aggregateInsertedRowsRemoved ) {
		_aggregateInsertedRowsRemoved = aggregateInsertedRowsRemoved;
	}

	/**
	 * Start position of this page of the result set
	 * 
	 * @param start
	 */
	public void setStart( final int start ) {
		// Only stored and returned; nothing here uses it to select rows.
		_start = start;
	}

	public int getStart() {
		return _start;
	}

	/**
	 * Total number of rows; getTotalCount() falls back to rowCount() when
	 * this is not positive
	 * 
	 * @param totalCount
	 */
	public void setTotalCount( final int totalCount ) {
		_totalCount = totalCount;
	}

	public int getTotalCount() {
		// For example with total count 0, 250 rows and limit 100 this returns 100; with total
		// count 5000 it returns 5000.
		return ( _totalCount <= 0 ? rowCount() : _totalCount );
	}
}
