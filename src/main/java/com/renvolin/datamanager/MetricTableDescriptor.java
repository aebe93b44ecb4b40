/*
 * Describes the metric table layout: a start timestamp, three id columns, a value and a manager
 * id, with indexes on four of them. One descriptor is cached per table prefix. The default prefix
 * comes from a property, with a built-in fallback. The descriptor also picks the purger for the
 * table: none when the table has several tiers, otherwise the per-prefix MetricPurging.
 */
package com.renvolin.datamanager;

import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * TableDescriptor for metric tables
 */
public class MetricTableDescriptor extends TableDescriptor {
    private static final String LOG_TAG = "MetricTableDescriptor";

    /**
     * Read once when the class loads, so a property change needs a restart to take effect.
     */
    static final String METRIC_TBL_PREFIX =
        PropertyFile.getString("MetricTableDescriptor.Prefix", "metric_j2ee");
    static final String METRIC_PROP_PREFIX = "Metric";
    static final String METRIC_STARTTS_COLNAME = "start_ts";
    static final String METRIC_ME_ID_COLNAME = "me_id";
    static final String METRIC_ABSID_COLNAME = "metric_abstract_id";
    static final String METRIC_CONCID_COLNAME = "metric_concrete_id";
    static final String METRIC_VAL_COLNAME = "metric_value";
    static final String MANAGER_COL_NAME = "manager_id";

    /**
     * Maps a table prefix to its descriptor; getInstance fills it lazily.
     */
    private static Map _tblMap = new HashMap();

    /**
     * These are the index columns added by initIndexes: start time, ME id, abstract id and manager
     * id.
     */
    private static String[] _indexes = {
        METRIC_STARTTS_COLNAME, METRIC_ME_ID_COLNAME, METRIC_ABSID_COLNAME,
        MANAGER_COL_NAME,
    };
    private static String[] DATA_COLUMNS = {
        METRIC_VAL_COLNAME,
    };
    
    public static MetricTableDescriptor getInstance() {
        return getInstance(METRIC_TBL_PREFIX);
    }
    
    /**
     * The first call for a prefix builds and stores a descriptor; later calls with the same prefix
     * return that object.
     */
    static MetricTableDescriptor getInstance(String tblPrefix) {
        MetricTableDescriptor mtd = 
            (MetricTableDescriptor) _tblMap.get(tblPrefix);
        if (mtd == null) {
            mtd = new MetricTableDescriptor(tblPrefix);
            _tblMap.put(tblPrefix, mtd);
        }
        return mtd;
    }

    protected MetricTableDescriptor(String tblPrefix) {
        // Columns are registered before initIndexes adds indexes on them.
        super(tblPrefix);
        initIdColumns();
        initDataColumns();
        initIndexes();
    }
    
    protected void initIdColumns() {
        addColumn(METRIC_STARTTS_COLNAME, "timestamp");
        addColumn(METRIC_ME_ID_COLNAME, "mapID");
        addColumn(METRIC_ABSID_COLNAME, "mapID");
        addColumn(METRIC_CONCID_COLNAME, "mapID");
    }

    protected void initDataColumns() {
        // The value column is declared with the mapID type, the same as the id columns.
        addColumn(METRIC_VAL_COLNAME, "mapID");
        addColumn(MANAGER_COL_NAME, "string");
    }

    protected void initIndexes() {
        //use METRIC_ME_ID_COLNAME instead of getMeColumnName()
        for (int k=0; k<_indexes.length; k++) {
            addIndex(_indexes[k]);
        }
    }

    /* (non-Javadoc)
     * @see com.renvolin.datamanager.TableDescriptor#getPropertyPrefix()
     */
    protected String getPropertyPrefix() {
        return METRIC_PROP_PREFIX;
    }

    /* (non-Javadoc)
     * @see com.renvolin.datamanager.TableDescriptor#getMeColumnName()
     */
    String getMeColumnName() {
        return METRIC_ME_ID_COLNAME;
    }

    /* (non-Javadoc)
     * @see com.renvolin.datamanager.TableDescriptor#getTsColumnName()
     */
    String getTsColumnName() {
        return METRIC_STARTTS_COLNAME;
    }

    /* (non-Javadoc)
     * @see com.renvolin.datamanager.TableDescriptor#getPurging()
     */
    Purging getPurging() {
        // If TableManager lookup throws, the error is logged and tm stays null, so the table falls
        // through to single-tier purging.
        TableManager tm = null;
        try {
            tm = TableManager.getInstance(this);
        } catch (SQLException e) {
            Log.err.recordException(e, LOG_TAG);
        }
        // When the table manager reports more than one tier, this descriptor supplies no purger.
        if (tm != null && tm.getTiers().length > 1) 
            return null; //no purging for multi-tier tables here
        
        String tblPrefix = super.getPrefix();
        // The purger is keyed by the table prefix, so every call shares the instance cached in
        // MetricPurging.
        return MetricPurging.getInstance(tblPrefix);
    }

    String[] getDataColumns() {
        return DATA_COLUMNS;
    }
    
    /* (non-Javadoc)
     * @see com.renvolin.datamanager.TableDescriptor#getAggregatedTableDescriptor()
     */
    public TableDescriptor getAggregatedTableDescriptor() {
        return AggregatedMetricTableDescriptor.getInstance();
    }
}
