/*
 * Numbers metric table columns from 1; NCOLUMNS is one past the highest, so an array that long
 * indexes directly by column.
 */
package com.renvolin.common;

public interface MetricTableDefs
{
	public static final int APP_ID_COL = 1;
	public static final int ELEMENT_ID_COL = 2;
	public static final int ME_ID_COL = 3;
	public static final int CONCRETE_ID_COL = 4;
	public static final int CALL_COUNT_COL = 5;
	public static final int RESP_TIME_COL = 6;
	public static final int NCOLUMNS = 7;
}
