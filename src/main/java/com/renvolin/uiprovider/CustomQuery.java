/*
 * Base for custom queries: setters store a query definition and a time context that subclasses
 * read. execute runs the context queries and then delegates to the subclass's no-argument
 * executeCustomQuery. Subclasses implement both abstract forms; the keyed form returns tabular
 * ResultData.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.TimeContext;
import com.renvolin.dataprovider.ResultData;

import java.util.List;

/**
 * <P>A base class for custom queries.
 */
public abstract class CustomQuery extends AbstractQuery {
	public static final String FRACTION_DIGITS = "Fraction_Digits";
	protected CustomQueryDef _queryDef;
	protected TimeContext _timeContext;
	
	protected CustomQuery() {
	}

	public void setQueryDef(CustomQueryDef queryDef) {
		_queryDef = queryDef;
	}

	/**
	 * Returns null without calling the subclass when the context queries yield null.
	 */
	public QueryResult execute() {
		_context = executeContextQueries();
		if ( _context == null ) return null;
		
		return executeCustomQuery();
	}
	
	public void setTimeContext(TimeContext timeContext) {
		_timeContext = timeContext;	
	}

	public TimeContext getTimeContext() {
		return _timeContext;
	}	

	@Override
	public AbstractQueryDef getQueryDef() {
		return _queryDef;
	}

	protected abstract QueryResult executeCustomQuery();
	
	public abstract ResultData executeCustomQuery(List keyIDs, String primaryAggregationKey);		
}
