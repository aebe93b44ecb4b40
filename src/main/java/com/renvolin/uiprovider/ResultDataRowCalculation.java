/*
 * A ResultDataCalculation whose calculate leaves the ResultData untouched; the result column list
 * it receives is only stored in _resultColumns.
 */
package com.renvolin.uiprovider;

import com.renvolin.dataprovider.ResultData;

import java.util.List;

public class ResultDataRowCalculation implements ResultDataCalculation
{
	private List _resultColumns;

	/**
	 * Constructor.
	 * @param resultColumns
	 */
	public ResultDataRowCalculation(List resultColumns)
	{
		_resultColumns = resultColumns;
	}

	/**
	 * @param resultData
	 * @see com.renvolin.uiprovider.ResultDataCalculation#calculate(com.renvolin.dataprovider.ResultData)
	 */
	public void calculate(ResultData resultData)
	{
		// do nothing
	}
}
