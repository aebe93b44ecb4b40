/*
 * Runs a background cycle that rolls metric tables up through time tiers, moves each table through
 * the states Aggregate, Queryable, Purgeable and Purged, and drops purged tables. The constructor
 * checks tier states and enqueues a no-op task; each `dispatch` then optionally runs the
 * integrated export, otherwise makes one pass of `aggregateAndPurge`, sleeps and enqueues the task
 * again. `_createAggregationIfNecessary` creates a next-tier table and adds lower tables to its
 * to-aggregate list. `aggregate` later reads one window of that list, inserts summed rows and
 * advances the table's aggregate-till mark. All state changes go through `setState`, which
 * persists them via the `TableManager`.
 */
package com.renvolin.datamanager;

import com.renvolin.dataexport.ExportManager;
import com.renvolin.dataexport.ExportWork;
import com.renvolin.dataprovider.AggregationKey;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ColumnDescriptor;
import com.renvolin.dataprovider.MetricInsertAdaptor;
import com.renvolin.dataprovider.MetricQueryAdaptor;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.model.meta.MetaClass;
import com.renvolin.util.Counter;
import com.renvolin.util.DispatchQueue;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.StringToTime;
import com.renvolin.util.Util;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class AggregationManager extends DispatchQueue
{
    static final String LOG_TAG = "AggregationManager";
    /**
     * One manager per prefix, created on first `getInstance` call and returned unchanged
     * afterwards; the `TableManager` passed on later calls for the same prefix is ignored.
     */
    private static final HashMap _instanceMap = new HashMap();
    
    /**
     * Two fixed decimals for the summary averages, e.g. 120 samples over 10 rows is logged as
     * "12.00".
     */
    private static DecimalFormat df = new DecimalFormat("###.00");
    static boolean  AGGREGATION_ON = PropertyFile.getBoolean("AggregationManager.AggregationOn", false);
	private static final int AGGREGATION_START_DELAY = PropertyFile.getInt("AggregationManager.AggregateStartDelay", 1);
    /**
     * A negative value makes the constructor derive the pause between cycles from the lowest
     * tier's table interval.
     */
    private static final int AGGREGATE_TASK_INTERLEAVE_SECS = PropertyFile.getInt("AggregationManager.AggregateTaskInterleaveSecs", -1);
    /**
     * Splits a lower-tier table interval into smaller aggregation windows, and also shortens the
     * derived pause between cycles.
     */
    private static final int AGGREGATE_INTERVAL_DIVIDER = PropertyFile.getInt("AggregationManager.AggregateIntervalDivider", 1);
    
    /**
     * Aggregated export and integrated export are mutually exclusive; the constructor throws if
     * both are set.
     */
    private static final boolean AGGREGATED_EXPORT = PropertyFile.getBoolean("AggregationManager.AggregatedExport", false);
    private static final boolean INTEGRATED_EXPORT = PropertyFile.getBoolean("AggregationManager.IntegratedExport", false);
    
    /**
     * Column descriptor for the aggregation query, holding a single "Sum" meta class (set in the
     * static block).
     */
    private static final ColumnDescriptor _aggColDesc = new ColumnDescriptor();

    /**
     * After every INSERT_UNITS inserted rows, `aggregate` pauses for INSERT_DELAY_SECS; that value
     * is passed straight to `Thread.sleep`, so it counts milliseconds.
     */
    private static final int INSERT_UNITS = PropertyFile.getInt("AggregationManager.InsertUnits", 1000);
    private static final int INSERT_DELAY_SECS = PropertyFile.getInt("AggregationManager.InsertDelayInSecs", 1);
    private static final String EXPORT_CONFIG_FILE = PropertyFile.getString("AggregationManager.ExportConfig", PropertyFile.getHome()+File.separator+"config"+File.separator+"export.xml");
	/**
	 * Shared by every instance, and loaded by each constructor that has an export mode on.
	 */
	private static ExportWork EXPORT_WORK;
	
	private static final int MAX_ERROR_RETRY = 3;
    
    private final int _exportStartHour = PropertyFile.getInt("AggregationManager.ExportDataStartHour");
    private final int _exportEndHour = PropertyFile.getInt("AggregationManager.ExportDataEndHour");
    /**
     * Hours converted to milliseconds, e.g. 6 gives 6*3600*1000 = 21,600,000.
     */
    private final long _exportRange = PropertyFile.getInt("AggregationManager.ExportDataSetRangeInHour")*3600*1000L; //in millis
    private final long _exportUnitInterval = PropertyFile.getInt("AggregationManager.ExportDataSetIntervalInHour")*3600*1000L; //in millis
    /**
     * Passed to the exporter as read, with no unit conversion.
     */
    private final long _exportUnitDelay = PropertyFile.getInt("AggregationManager.ExportDataSetDelay");
    private final int _exportIntervalStart = PropertyFile.getInt("AggregationManager.ExportStartTime");
    private final int _exportIntervalEnd = PropertyFile.getInt("AggregationManager.ExportEndTime");
    
    private boolean _trace = PropertyFile.getBoolean("AggregationManager.Trace", false);
    /**
     * Passed directly to `Thread.sleep` in `dispatch`, so it is used as milliseconds.
     */
    private long _aggregateTaskInterleaveSecs;
    
	private final TableManager _tm;
	
	private final long[] _nextMetaCheckTime;
	private Tier _integratedExportTier;

    /**
     * No-op work item that keeps the queue fed, so that `dispatch` runs again after each cycle.
     */
    private Task _dummyTask = new Task() { public void doTask(){}};
    /**
     * Last SQL error that was fully recorded, used to suppress repeated stack traces and to log a
     * recovery once a creation succeeds.
     */
    private SQLException _lastException;
    
    static
    {
        MetaClass mc1 = new MetaClass("Sum", "", "sum", "", "", "", "", false, "", "");
        _aggColDesc.setMetaClasses(new MetaClass[] {mc1});
   }

    static AggregationManager getInstance(String prefix, TableManager tm)
    {
        AggregationManager aggMan = (AggregationManager) _instanceMap.get(prefix);
        if (aggMan == null) {
            aggMan = new AggregationManager(prefix, tm);
            _instanceMap.put(prefix, aggMan);
        }
        return aggMan;
    }

    private AggregationManager(String prefix, TableManager tm)
    {
        super(prefix, true);
        _tm = tm;
        Tier[] tiers = _tm.getTiers();
        _nextMetaCheckTime = new long[tiers.length];
        // Default pause is the lowest tier's table interval divided by the divider and by the tier
        // count, e.g. 3,600,000 ms / 1 / 3 tiers = 1,200,000 ms; `tiers[0]` requires at least one
        // tier.
        _aggregateTaskInterleaveSecs = AGGREGATE_TASK_INTERLEAVE_SECS < 0 ? tiers[0].getTableIntervalMillis()/AGGREGATE_INTERVAL_DIVIDER/tiers.length:AGGREGATE_TASK_INTERLEAVE_SECS;
        if (AGGREGATION_ON) {
        	// Repairs table states left over from a previous run before the first cycle is queued.
        	checkTierIntegrity();
        	// Starts the self-repeating cycle; without this enqueue, `dispatch` is never driven.
        	enqueue(_dummyTask);
        	
        	if (INTEGRATED_EXPORT && AGGREGATED_EXPORT) {
        		throw new IllegalArgumentException("Cannot turn integrated export and aggregated export on at the same time");
        	}
        	if (INTEGRATED_EXPORT || AGGREGATED_EXPORT) {
	        	try {
	        		EXPORT_WORK = ExportManager.loadWork(EXPORT_CONFIG_FILE);        		
	        	} catch (Exception e) {
	        		Log.err.recordException(e, "Exception while loading export configuration from "+EXPORT_CONFIG_FILE);
	        		throw new RuntimeException(e);
	        	}
	        	
        	}
        	if (INTEGRATED_EXPORT) {
        		for (int i = 0; i < tiers.length; i++) {
        			// The loop does not break, so if several tiers have the export grain, the last
        			// of them becomes the integrated export tier.
        			if (tiers[i].getGrainMillis()==EXPORT_WORK.getDataGrain()) {
        				_integratedExportTier = tiers[i];
        			}
        		}
        		if (_integratedExportTier==null) {
        			throw new IllegalArgumentException("Cannot find export tier with datagrain "+EXPORT_WORK.getDataGrain()+" for integrated export. Check your export config "+EXPORT_CONFIG_FILE);
        		}
        	}
        }
    }
    
    /**
     * Walks the tiers from highest to lowest and, within each tier, through a copy of its table
     * list in stored order. Unknown states are resolved from the neighbours: a following table
     * that is queryable or purged passes on its state; a purgeable follower makes this table
     * purgeable only when the previous table is not queryable; otherwise the table becomes
     * queryable. Afterwards, aggregating and queryable tables are purged or marked purgeable
     * according to data life and next-tier coverage.
     */
    public void checkTierIntegrity()
    {
        Tier[] tiers = _tm.getTiers();
        long now = System.currentTimeMillis();
        for (int tierIdx = tiers.length-1; tierIdx >= 0 ; tierIdx--)
        {
            // Copy taken because `removeMeta` below may change the tier's own list while it is
            // being iterated.
            List metas = new ArrayList(tiers[tierIdx].getTableMetas());
            int metaN = metas.size();
            for (int metaIdx = 0; metaIdx < metaN; metaIdx++)
            {
                TableMeta meta = (TableMeta) metas.get(metaIdx);
                if (meta.isUnknownState())
                {
                    // The last table of a tier has no follower to copy from and defaults to
                    // Queryable.
                    if (metaIdx != metaN - 1)
                    {
                        TableMeta nextMeta = (TableMeta) metas.get(metaIdx + 1);
                        if (nextMeta.isQueryable() || nextMeta.isPurged())
                        {
                            setState(meta, nextMeta.getState());
                        } else
                        {
                            if (nextMeta.isPurgeable())
                            {
                                if (metaIdx == 0)
                                {
                                    setState(meta, "Queryable");
                                } else
                                {
                                    TableMeta preMeta = (TableMeta) metas.get(metaIdx - 1);
                                    if (preMeta.isQueryable())
                                    {
                                        setState(meta, "Queryable");
                                    } else
                                    {
                                        setState(meta, "Purgeable");
                                    }
                                }
                            } else
                            {
                                setState(meta, "Queryable");
                            }
                        }
                    } else
                    {
                        setState(meta, "Queryable");
                    }
                }
                if (meta.isAggregating()) {               	
                    // A table is past its data life when its end time plus the tier's data life is
                    // already in the past.
                    boolean datalifeExceeded = meta.getEndTime() + tiers[tierIdx].getDataLifeMillis() < now;
                    if (datalifeExceeded) {
                        Log.info.msg(LOG_TAG, "Purging aggregating table ", meta.getName(), " since datalife exceeded");
                        setState(meta, "Purged");
                        // Unlike the other purges here, an aggregating table is also taken out of
                        // the tier's list at once.
                        tiers[tierIdx].removeMeta(meta);
                    } else if (meta.getAggregateTill() < meta.getEndTime() && meta.getAggregateTill() != 0) {
                    }
                }else if (meta.isQueryable())
                {
                    boolean datalifeExceeded = meta.getEndTime() + tiers[tierIdx].getDataLifeMillis() < now;
                    if (tierIdx == tiers.length - 1)
                    {
                        if (datalifeExceeded)
                        {
                            Log.info.msg(LOG_TAG, "Purging highest tier table ", meta.getName(), " since datalife exceeded");                            
                            setState(meta, "Purged");
                        }
                    } else
                    {
                        Tier nextTier = tiers[tierIdx + 1];
                        long higherStartTime = Util.roundDown(meta.getEndTime(), nextTier.getGrainMillis());
                        // The table can no longer feed the next tier once the next-tier table
                        // starting at `higherStartTime` has also ended.
                        boolean willNotBeAggregated = higherStartTime + nextTier.getTableIntervalMillis() < now;
                        if (datalifeExceeded && willNotBeAggregated)
                        {
                            Log.info.msg(LOG_TAG, "Purging table ", meta.getName(), " since datalife exceeded and will not be aggregated");
                            setState(meta, "Purged");
                        } else {
                        	TableMeta aggregateTo = nextTier.getTableMeta(meta.getStartTime());
                        	// A lower table becomes purgeable only when the next-tier table
                        	// containing its start time is queryable and reaches at least to its
                        	// end.
                        	if ((aggregateTo != null && aggregateTo.isQueryable() && aggregateTo.getEndTime() >= meta.getEndTime())) {
                        		setState(meta, "Purgeable");
                        	}
                        }
                    }
                } else if (meta.isPurged())
                {
                }
            }
        }
    }
    

    /**
     * Deletes rows whose `start_ts` is above the aggregate-till mark plus one and at most the end
     * time, so that a window is not inserted twice when it is aggregated again. The lower bound is
     * raised to the table start when the mark lies before it, e.g. a fresh table with mark 0.
     */
    public void checkAndTruncate(TableMeta meta)
    {
    	Log.info.msg(LOG_TAG, "Truncating from "+new Date(meta.getAggregateTill())+ " to "+new Date( meta.getEndTime())+" for "+meta);
        StringBuffer deleteStmt = new StringBuffer("DELETE FROM ");
        deleteStmt.append(DataManager.enquoteName(meta.getName()));
        deleteStmt.append(" WHERE ");
        deleteStmt.append("start_ts");
        deleteStmt.append(">?");
        deleteStmt.append(" AND ");
        deleteStmt.append("start_ts");
        deleteStmt.append("<=?");
        long aggregateTill = meta.getAggregateTill() + 1;
        if (meta.getStartTime() > aggregateTill) {
        	Log.warn.msg(LOG_TAG, "Adjust aggregate till to "+new Date(meta.getStartTime()));
        	aggregateTill = meta.getStartTime();
        }
        ConnectionPool pool = null;
        Connection con = null;
        try
        {
            DataManager dataMg = DataManager.getInstance();
            pool = dataMg.getConnectionPool();
            con = pool.allocate(LOG_TAG);
            dataMg.setSqlInfo(con, "ADP:purge aggregation metric",
                    "delete from metric");
            // Errors from preparing or running the delete are not logged here; only failures to
            // get the connection or set its SQL info reach the outer handler.
            try
            {
                PreparedStatement stmt = con.prepareStatement(deleteStmt.toString());
                try
                {
                    stmt.setLong(1, aggregateTill);
                    stmt.setLong(2, meta.getEndTime());
                    stmt.executeUpdate();
                } finally
                {
                    stmt.close();
                }
            } catch (Exception e)
            {
            } finally
            {
                // Runs on every path so the connection goes back to the pool after each attempt.
                dataMg.setSqlInfo(con, null, null);
                pool.release(con, LOG_TAG);
            }
        } catch (SQLException e)
        {
        	Log.err.msg(LOG_TAG, "Cannot truncate aggregated data overhead");
        	Log.err.recordException(e, LOG_TAG);
        }
    }
    
    /**
     * Finds or creates the next-tier table that holds `timeReference` and registers `meta` in its
     * to-aggregate list. Returns true when the table already existed or was created, and false
     * when creation is still too early or failed.
     */
    private boolean _createAggregationIfNecessary(TableMeta meta, Tier currentTier, Tier nextTier, int nextTierIdx, long timeReference)
    {
    	boolean created = false;
        long nextTierStartTime = Util.roundDown(timeReference, nextTier.getTableIntervalMillis());
        TableMeta m = nextTier.getTableMeta(timeReference);
        if (m == null)
        {
            // Creation waits until (1 + start delay) lower-tier intervals have passed since the
            // next-tier table start, e.g. a delay of 1 and hourly lower tables mean a next-tier
            // table starting at 00:00 is created only after 02:00.
            if (nextTierStartTime + (1+AGGREGATION_START_DELAY)*currentTier.getTableIntervalMillis() < System.currentTimeMillis()) {
                // End time is inclusive, e.g. a day-long interval starting at 0 ends at
                // 86,399,999.
                long nextTierEndTime = nextTierStartTime + nextTier.getTableIntervalMillis() - 1;                
                TableDescriptor td = meta.getTableDescriptor();
                m = new TableMeta(_tm, td, "Aggregate", nextTierIdx,
                        nextTierStartTime,
                        nextTierEndTime, nextTier
                        .getGrainMillis(), nextTier.getTableIntervalMillis());
                try
                {
                    _tm.addManagedTable(m);
                    created = true;
                    // A success after a failed creation logs the recovery and resets the error
                    // memory, so the next failure is recorded in full.
                    if (_lastException != null)
                    	Log.info.msg(LOG_TAG, "Recover from exception: "+_lastException.getMessage());
                    _lastException = null;
                    Log.info.msg(LOG_TAG, "Create aggregation ", m.toString(), " for ", meta.toString());
                    
                } catch (SQLException e)
                {
                    handleSQLException(e, "Cannot create aggregation "+m.toString()+" for "+meta.toString()+": "+e.getMessage());
                }
            } 
        } else
        {
            Log.info.msg(LOG_TAG, "Meta ", m.getName(), " exists");
            created = true;
        } 
        if (m != null) {
        	// Runs both for an existing table and for a newly built one, including one whose
        	// registration just failed.
        	m.getToAggregate().add(meta);
        }
        return created;
    }
    
    /**
     * Always logs the message, but records the full exception only when its error code differs
     * from the last recorded one, so the same failure in every cycle does not flood the log.
     */
    private void handleSQLException(SQLException e, String message)
    {
    	if (message != null)
    		Log.info.msg(LOG_TAG, message);
    	if (_lastException == null
    			|| _lastException.getErrorCode() != e.getErrorCode()) {
    	    Log.err.recordException(e, LOG_TAG);
    	    _lastException = e;
    	}
    }
    
    /**
     * Takes the stored map of the old values before changing the state, so `updateMeta` can locate
     * the stored record. The in-memory state is already changed when the update throws. Returns
     * true only when the update succeeded.
     */
    public boolean setState(TableMeta meta, String state)
    {
        boolean rc = false;
        try
        {
        	Log.info.msg(LOG_TAG, "Setting state of "+meta+" to "+state);
            Map m = meta.toMap();
            meta.setState(state);
            _tm.updateMeta(m, meta);
            rc = true;
        } catch (SQLException e)
        {
         	Log.err.msg(LOG_TAG, "Cannot set state of meta ", meta.toString(), " to ", state);
        	Log.err.recordException(e, LOG_TAG);
        }
        return rc;
    }
    
    public TableManager getTableManager()
    {
        return _tm;
    }

    @Override
    protected void dispatch(Object o)
    {
        try
        {
			// A new exporter is built for each cycle, even when integrated export is off.
			IntegratedExporter exporter = new IntegratedExporter(this, EXPORT_WORK);
            long start = System.currentTimeMillis();
            Date startDate = new Date(start);
            boolean exporting = false;            
            if (INTEGRATED_EXPORT) {
            	// When the exporter reports it is still exporting, aggregation is skipped for this
            	// cycle.
            	exporting = exporter.export(_integratedExportTier, _exportStartHour, _exportEndHour, _exportIntervalStart, _exportIntervalEnd, _exportRange, _exportUnitInterval, _exportUnitDelay);             
            }
            if (!exporting) {
            	// One pass over all time; aggregation runs only when aggregation is on, and
            	// purging is always allowed.
            	long rowProcessed = aggregateAndPurge(0L, Long.MAX_VALUE, AGGREGATION_ON, true);
	            // A pass with zero rows sleeps a tenth of the pause; any other result, including
	            // -1 and Long.MIN_VALUE, sleeps the full pause.
	            if (rowProcessed == 0) {
	            	Thread.sleep(_aggregateTaskInterleaveSecs/10);
	            } else {
	            	Thread.sleep(_aggregateTaskInterleaveSecs);
	            }
            } else {
            	Thread.sleep(_aggregateTaskInterleaveSecs);
            }
        } catch (InterruptedException e)
        {
        	Log.err.recordException(e, LOG_TAG);
        } catch (Throwable e) 
        {
        	Log.err.recordException(e, LOG_TAG);
        } finally {
        	// Enqueued in `finally`, so the cycle continues after errors and interrupts as well.
        	enqueue(_dummyTask);
        }
    }

    /**
     * Makes lowest-tier tables in the range queryable again and drops the tables of every higher
     * tier in the range, so those tiers can be rebuilt from the lowest one.
     */
    public void resetMetas(TableManager tm, long startTime, long endTime)
    {
    	Tier[] tiers = tm.getTiers();
    	for (int i = 0; i < tiers.length; i++) {
    		Tier t = tiers[i];
        	List metas = t.getMetasDuring(startTime, endTime);
        	Iterator it = metas.iterator();
        	while (it.hasNext()) {
        		TableMeta meta = (TableMeta) it.next();
        		if (i==0) {
        			if (!meta.isQueryable()) setState(meta, "Queryable");
        		} else {
        			purge(meta);
        		}
        	}
    	}
    }
    
    /**
     * Tries each tier from lowest to highest and stops at the first tier that returns a result
     * other than Long.MIN_VALUE, so at most one aggregation window runs per call. Long.MIN_VALUE
     * means no tier did any aggregation work.
     */
    public long aggregateAndPurge(long start, long end, boolean aggregate, boolean purge)
    {
    	int n = _tm.getTiers().length;
    	long rowProcessed;
    	for (int i = 0; i < n; i++)
    	{
    		rowProcessed = aggregateAndPurge(start, end, i, aggregate, purge);
    		if (rowProcessed != Long.MIN_VALUE) {
    			return rowProcessed;
    		}
    	}
    	return Long.MIN_VALUE;
    }

    /**
     * Makes one state pass over the tables of one tier within [start, end]. Rolled queryable
     * tables are registered with the next tier or purged; aggregating tables are advanced by one
     * window; purgeable tables are purged after their data life; purged tables are dropped when
     * `purge` is set. Returns the result of the first `aggregate` call that is not Long.MIN_VALUE,
     * and Long.MIN_VALUE otherwise.
     */
    public long aggregateAndPurge(long start, long end, int tierIdx, boolean aggregate, boolean purge)
    {
        Tier[] tiers = _tm.getTiers();
        Tier targetTier = tiers[tierIdx];
        List metas = targetTier.getMetasDuring(start, end);
        
        long now = System.currentTimeMillis();
        int metaN = metas.size();
        for (int metaIdx = 0; metaIdx < metaN; metaIdx++)
        {
            TableMeta meta = (TableMeta) metas.get(metaIdx);

            if (meta.isQueryable() && meta.isRolled()) {
                if (tierIdx != tiers.length-1) {
                	Tier nextTier = tiers[tierIdx+1];
                	// Uses the next tier's data life, since after that time its data could no
                	// longer be kept in the next tier either.
                	if (meta.isOverDataLife(nextTier.getDataLifeMillis())) {
                		Log.warn.msg(LOG_TAG, "Purging "+meta+" since older than next tier data life ");
                		setState(meta, "Purged");
                		continue;
                	} else if (aggregate && !meta.isChecked()) {
                		// A table shorter than a next-tier table goes into the next-tier table
                		// that holds its start time.
                		if (meta.getTableInterval() < nextTier.getTableIntervalMillis()) {
                			_createAggregationIfNecessary(meta, targetTier, nextTier, tierIdx+1, meta.getStartTime());
                		} else {//legacy table 
                			Log.info.msg(LOG_TAG, "Encounter legacy table. Generating aggregation for it in next tier");
                			// A table at least as long as a next-tier interval is split: starting
                			// from its end rounded down by the next tier's data life, every
                			// next-tier interval start that lies inside the table gets a target.
                			long nextTierMin = Util.roundDown(meta.getEndTime(), nextTier.getDataLifeMillis());
                			for (long time = nextTierMin; time < meta.getEndTime(); time += nextTier.getTableIntervalMillis()) {
                				if (time >= meta.getStartTime()) {
	        	        			_createAggregationIfNecessary(meta, targetTier, nextTier, tierIdx+1, time);
	        	        		}
                			}
                		}
                		// Marks the table as registered so later passes do not add it to the
                		// to-aggregate lists again.
                		meta.setChecked(true);
                	}
                } else {
                	// The highest tier has nothing above it, so its tables are only dropped after
                	// the tier's own data life.
                	if (meta.isOverDataLife(targetTier.getDataLifeMillis())) {
                		setState(meta, "Purged");
                	}
                }
            } else if (meta.isAggregating()) {               	
	        	// Aggregating tables are created for tier index one and up, so a lower tier always
	        	// exists here.
	        	Tier lowerTier = tiers[tierIdx-1];
	        	// Same wait as table creation, e.g. hourly lower tables and a delay of 1 give
	        	// 7,200,000 ms.
	        	long controlDelay = lowerTier.getTableIntervalMillis()*(AGGREGATION_START_DELAY+1);
	        	// An expired target takes its lower source tables with it; only those that end
	        	// within the target are purged.
	        	if (meta.isOverDataLife(targetTier.getDataLifeMillis()))  {
	        		Log.warn.msg(LOG_TAG, "Aggregating table meta ", meta.getName(), " out of data life. Mark as purged anyway");
	        		List lowerMetas = lowerTier.getMetasDuring(meta.getStartTime(), meta.getEndTime());
	                Iterator metaIt = lowerMetas.iterator();
	                while (metaIt.hasNext())
	                {
	                    TableMeta lowerMeta = (TableMeta) metaIt.next();
	                    if (lowerMeta.getEndTime() <= meta.getEndTime()) {
	                		Log.info.msg(LOG_TAG, "Purging lower tier meta ", lowerMeta.getName());
	                		setState(lowerMeta, "Purged");
	                	}
	                }
	                setState(meta, "Purged");
	            } else if (!meta.isChecked()) {
	            	// After more than MAX_ERROR_RETRY failed runs, the table is marked checked,
	            	// which stops later passes from aggregating it.
	            	if (meta.getErrorCount() > MAX_ERROR_RETRY) {
		        		Log.warn.msg(LOG_TAG, "Ignoring problematic meta "+meta.getName());
		        		meta.setChecked(true);
		        	} else
		            if (Math.max(meta.getStartTime(), meta.getAggregateTill()+1) < now - controlDelay && aggregate) {
	             		long rowProcessed = aggregate(meta);
	            		// A complete target becomes queryable, and lower tables that end within it
	            		// become purgeable because their data now exists in this tier.
	            		if (meta.getAggregateTill() == meta.getEndTime()) {
		                    setState(meta, "Queryable");
		                    List lowerMetas = lowerTier.getMetasDuring(meta.getStartTime(), meta.getEndTime());
		                    Iterator metaIt = lowerMetas.iterator();
		                    while (metaIt.hasNext())
		                    {
		                        TableMeta lowerMeta = (TableMeta) metaIt.next();
		                        if (lowerMeta.getEndTime() <= meta.getAggregateTill()) {
		                    		Log.info.msg(LOG_TAG, "Setting lower meta ", lowerMeta.getName(), " purgeable");
		                    		setState(lowerMeta, "Purgeable");
		                    	}
		                    }
		                }
	            		// Returning here limits each call to one aggregation window.
	            		if (rowProcessed != Long.MIN_VALUE) {
	            			return rowProcessed;
	            		}
	                } 
	            }
            } else if (meta.isPurgeable()) {
		        if (meta.isOverDataLife(targetTier.getDataLifeMillis())) {
                			setState(meta, "Purged");
		        }
            } else if (meta.isPurged()) {
            	if (purge) {
                	purge(meta);
                }
            }
        }
        return Long.MIN_VALUE;
    }

    /**
     * Aggregates one window into `targetMeta` from its lower-tier sources, stores the new mark and
     * optionally exports the window. Returns the number of inserted rows; Long.MIN_VALUE when it
     * must wait or nothing was queried; -1 when a source is in the wrong state or an error occurs,
     * in which case the error count rises.
     */
    private long aggregate(TableMeta targetMeta)
    {
    	Log.info.msg(LOG_TAG, "Aggregating ", targetMeta.toString(), " todos = ", targetMeta.getToAggregate().toString());
        long rowProcessed = Long.MIN_VALUE;
        MetricInsertAdaptor insertAdaptor = null;
        MetricQueryAdaptor qa = null;

        try
        {
            //aggregate according to time interval of lower tier;
        	checkAndTruncate(targetMeta);
            // Window start: for a mark of 00:59:59.999, aggregation resumes at 01:00:00.000.
            long startTime = Math.max(targetMeta.getStartTime(), targetMeta.getAggregateTill()+1);
            boolean needAggregate = false;
            Iterator metaIt = targetMeta.getToAggregate().iterator();
            while (metaIt.hasNext()) {
              	TableMeta lowerMeta = (TableMeta) metaIt.next();
            	// A source that is still aggregating and has fewer than MAX_ERROR_RETRY errors
            	// makes the whole window wait.
            	if (lowerMeta.isAggregating() && lowerMeta.getErrorCount() < MAX_ERROR_RETRY) {
            		Log.info.msg(LOG_TAG, "Waiting for " + lowerMeta + " to be aggregated");                            
                    return Long.MIN_VALUE;
                }
                if (!lowerMeta.isQueryable()) {
                	Log.info.msg(LOG_TAG, "Invalid state for lower meta");
                	return -1;
                }
                // Sources that end before the window are dropped from the list for good; the first
                // one that contains or follows the window start decides the start.
                if (lowerMeta.isBefore(startTime)) {
                    metaIt.remove();
                } else if (lowerMeta.contains(startTime)) {
                    needAggregate = true;
                    break;
                } else if (lowerMeta.isAfter(startTime)) {
                    needAggregate = true;
                    // A gap with no sources moves the window start up to the next source's start
                    // time.
                    startTime = lowerMeta.getStartTime();
                    break;
                } 
            }
            Tier lowerTier = _tm.getTiers()[targetMeta.getTierIndex()-1];
            long workInterval = lowerTier.getTableIntervalMillis()/AGGREGATE_INTERVAL_DIVIDER;
            long endTime = 0;
            ResultData rd = null;
            Map oldMap = targetMeta.toMap();
            
            // No source is left: the target is closed as complete, unless lower tables in the
            // remaining span may still join the list or the target has not ended yet.
            if (!needAggregate)
            {
                boolean hasQueryable = false;
                metaIt = lowerTier.getMetasDuring(startTime, targetMeta.getEndTime()).iterator();
                while (metaIt.hasNext())
                {
                    TableMeta meta = (TableMeta) metaIt.next();
                    if (meta.isAggregating() || meta.isQueryable()) {
                        hasQueryable = true;
                    }
                }
                if (hasQueryable || targetMeta.getEndTime() >= System.currentTimeMillis()) { 
                    Log.info.msg(LOG_TAG, "Waiting for meta to be added to todo list");
                    return Long.MIN_VALUE;
                }
                Log.info.msg(LOG_TAG, "Nothing to be done for ", targetMeta.toString(),  " last aggregate till=",  new Date(targetMeta.getAggregateTill()).toString());
                targetMeta.setAggregateTill(targetMeta.getEndTime());
            } else { 
                // `endTime` is exclusive, e.g. start 00:00, hourly lower tables and divider 1 give
                // 01:00, or the target end plus one if that is earlier.
                endTime = Math.min(targetMeta.getEndTime() + 1, startTime+workInterval);
                long sampleTimeMillis = lowerTier.getGrainMillis();
                long now = System.currentTimeMillis();
                Log.info.msg(LOG_TAG, "Aggregating ", targetMeta.toString(), " from time ", (new Date(startTime)).toString(), (new Date(endTime-1)).toString(), ". Free heap size ",
                		String.valueOf(Runtime.getRuntime().freeMemory()));
                DataAdaptorFactory factory = DataAdaptorFactory.getInstance();
                qa = factory.getMetricQueryAdaptor(startTime, endTime, _aggColDesc, sampleTimeMillis);
                ((MetricQueryAdaptorImpl)qa).setDoingAggregation(true);
                // One bucket per target grain, e.g. a 3,599,999 ms span rounded up to 3,600,000
                // with a 5-minute grain gives 12 buckets.
                long range =  Util.roundUp(endTime - startTime-1, targetMeta.getGrainMillis());
                int buckets = (int) (range/targetMeta.getGrainMillis());
                Log.info.msg(LOG_TAG, "Bucket used: ", buckets);
                qa.setAggregation(AggregationKey.BY_TIME, buckets);
                qa.setAggregation(AggregationKey.BY_MANAGEDENTITY);
                qa.setAggregation(AggregationKey.BY_ABSTRACT_ID);
                qa.setAggregation(AggregationKey.BY_CONCRETE_ID);
                // Groups by time bucket, managed entity, abstract id and concrete id; the row keys
                // below are read in that same order.
                rd = qa.query(targetMeta.getName());
                if (rd != null) {
                    Log.info.msg(LOG_TAG, "Query timetime: ", String.valueOf((System.currentTimeMillis()-now)/1000), " secs. Result ", String.valueOf(rd.rowCount()), " rows. Free heap size ",
                    		String.valueOf(Runtime.getRuntime().freeMemory()));

                    now = System.currentTimeMillis();  
                    insertAdaptor = factory.getMetricInsertAdaptor(targetMeta.getName(), (int) (targetMeta.getGrainMillis()/1000));
                    Counter metricSampleCount = new Counter();
                    Counter metricRowCount = new Counter();
                    for (int i = 0; i < rd.rowCount(); i++) {                       
                        Cell[] cells = rd.getRowData(i);
                        AbstractAggregator sample = (AbstractAggregator) cells[0];
                        // Only buckets with at least one sample are inserted, as sum, min, max and
                        // sample count.
                        if (sample.getCount() > 0) {
                        	String[] keys = rd.getRowKeys(i);
                        	long timeStamp = Long.parseLong(keys[0]);
                        	int meID = Integer.parseInt(keys[1]);
                        	int abstractID = Integer.parseInt(keys[2]);
                        	int concreteID = Integer.parseInt(keys[3]); 
                        	
                            insertAdaptor.setManagedEntityID(meID);
                            String metric = insertAdaptor.getTypeForId(abstractID);
                            metricSampleCount.count(metric, sample.getCount());
                            metricRowCount.count(metric);
                            insertAdaptor.insertAggregatedMetric(timeStamp, abstractID, concreteID, sample.longValue(), (int)sample.longMin(), (int)sample.longMax(), sample.getCount());
                        } else {
                            Log.warn.msg(LOG_TAG, "Encounter 0 count sample data which shouldn't happen in aggregation");
                        }
                        if (INSERT_DELAY_SECS > 0 && i != 0 && i % INSERT_UNITS == 0) {
                            Thread.sleep(INSERT_DELAY_SECS);
                        }
                    }
                    // A single commit after all rows, so the window's inserts are committed
                    // together.
                    insertAdaptor.commit();
                    StringBuffer sb = new StringBuffer();
                    Object[] metrics = metricRowCount.getCounted().toArray();
                    Arrays.sort(metrics);
                    long totalSampleCount = 0;
                    for (int i = 0; i < metrics.length; i++) {
                    	Object metric = metrics[i];
                    	long samples = metricSampleCount.getCount(metric);
                        long count = metricRowCount.getCount(metric);
                        totalSampleCount += samples;
                    	sb.append(metric);
                    	sb.append("=");
                    	sb.append(samples);
                    	sb.append("/");
                    	// Each entry reads metric=total samples/average samples per row, e.g. 120
                    	// samples in 10 rows gives "m=120/12.00".
                    	sb.append(df.format(samples/(double)count));
                    	if (i != metrics.length-1)
                    		sb.append(", ");
                    }
                    Log.info.msg(LOG_TAG, "Aggregation summary: Metrics average sample count: format = total sample count/average sample count");
                    Log.info.msg(LOG_TAG, "Aggregation summary: ", sb.toString());
                    Log.info.msg(LOG_TAG, "Aggregation summary: total samples = ", String.valueOf(totalSampleCount), ", aggregated rows = ", String.valueOf(rd.rowCount()), ", average sample count=", String.valueOf((float)totalSampleCount/rd.rowCount()));
                    targetMeta.setTotalRows(targetMeta.getTotalRows()+rd.rowCount());
                    targetMeta.setTotalSampleCount(targetMeta.getTotalSampleCount()+totalSampleCount);
                    // The mark becomes the last millisecond of the window, so the next window
                    // starts exactly at `endTime`.
                    targetMeta.setAggregateTill(endTime-1);
                    rowProcessed = rd.rowCount();
                    Log.info.msg(LOG_TAG, "Insert time: ", (System.currentTimeMillis()-now)/1000, " secs");
                } else {
                    Log.info.msg(LOG_TAG, "Data query problem, try later");                   
                }
            }
            if (targetMeta.getAggregateTill() == targetMeta.getEndTime()) {
            	Log.info.msg(LOG_TAG, "Aggregation summary for "+targetMeta,": total samples = ", String.valueOf(targetMeta.getTotalSampleCount()), ", total rows = ", String.valueOf(targetMeta.getTotalRows()), ", average sample count=", String.valueOf(df.format(targetMeta.getTotalSampleCount()/(double)targetMeta.getTotalRows())));
            }
        	// Persisted with the map taken before any change, in all non-error paths, including
        	// waits that return earlier.
        	_tm.updateMeta(oldMap, targetMeta);
        	// Aggregated export runs only for targets whose grain matches the export grain, and
        	// only when the query returned data; the export is closed once the target is complete.
        	if (AGGREGATED_EXPORT && EXPORT_WORK.getDataGrain() == targetMeta.getGrainMillis() && rd != null) {
        		AggregationExporter exportor = new AggregationExporter(EXPORT_WORK);
        		exportor.export(targetMeta, startTime, endTime, rd);
        		if (targetMeta.getAggregateTill() == targetMeta.getEndTime()) {        			
        			exportor.close(targetMeta);
        		}
        	}
        	return rowProcessed;
        } catch (Throwable e)
        {
        	rowProcessed = -1;
        	// Failed runs count toward MAX_ERROR_RETRY; after enough failures, `aggregateAndPurge`
        	// stops trying this target.
        	targetMeta.setErrorCount((short) (targetMeta.getErrorCount()+1));
            Log.recordException(e, LOG_TAG);        	
        } finally { 
        	// Adaptors are closed on every path, including the early returns inside the try.
        	if (qa != null)
                qa.close();
            if (insertAdaptor != null)
                insertAdaptor.close();  
        }
        return rowProcessed;
    }
       
    /**
     * Drops the table and its managed entry, logging the time taken. A failure is logged at info
     * level without the exception, and the table keeps its Purged state.
     */
    private void purge(TableMeta meta)
    {
        try
        {
            long now = System.currentTimeMillis();
            Log.info.msg(LOG_TAG, "Purging ", meta.getName());
            _tm.removeManagedTable(meta);
            long elapsed = System.currentTimeMillis() - now;
            Log.info.msg(LOG_TAG, "Purged ", meta.getName(), " in ", StringToTime.timeToString(elapsed));
        } catch (Exception e)
        {
            Log.info.msg(LOG_TAG, "Problem purging meta "+meta);
        }
    }

}
