package com.renvolin.uiprovider;

import java.util.List;
import java.util.Map;

/**
 * This class specifies the contents of a data table (grid), and extends ContentTableDef
 * with the number of rows shown per page.
 */

public class ContentPageableTableDef extends ContentTableDef {

	/**
	 * Used when setRowsPerPage is never called.
	 */
	public static final int DEFAULT_ROWS_PER_PAGE = 1000;

	private int _rowsPerPage              = DEFAULT_ROWS_PER_PAGE;
	
	public ContentPageableTableDef(List columns,
			      String queryName,
			      String contextKey,
			      int    maxRows,
			      int    height,
			      int    selectionType,
			      boolean columnAutoResize,
			      String noDataMessage,
			      String noDataMessage2,
			      Map    tableContext) {
		super(columns, queryName, contextKey, maxRows, height, selectionType, columnAutoResize, noDataMessage, noDataMessage2, tableContext);
	}
	
	/**
	 * Relies on ContentTableDef.clone, which copies the column lists and table context;
	 * rowsPerPage is a primitive and copied by value.
	 */
	public Object clone() {
		ContentPageableTableDef clonedThis = (ContentPageableTableDef)super.clone();
		return clonedThis;
	}
	
	public int getRowsPerPage() {
		return _rowsPerPage;
	}
	
	public void setRowsPerPage(int rowsPerPage) {
		_rowsPerPage = rowsPerPage;
	}
}
