/*
 * Supplies one cached descriptor per table prefix, created on first request and reused afterwards.
 * Its data columns are the sample sum, min, max and count plus the manager id.
 */
package com.renvolin.datamanager;

import java.util.HashMap;
import java.util.Map;

/*
 * Table descriptor for aggregated metrics: sum, min, max and count
 * of samples plus the manager id.
 */
class AggregatedMetricTableDescriptor
        extends MetricTableDescriptor {

    private static final String LOG_TAG = "AggregatedMetricTableDescriptor";

    static final String METRIC_SAMPLE_SUM = "sample_sum";
    static final String METRIC_SAMPLE_MIN = "sample_min";
    static final String METRIC_SAMPLE_MAX = "sample_max";
    static final String METRIC_SAMPLE_COUNT = "sample_count";
    static final String MANAGER_COL_NAME = "manager_id";

    private static final String[] DATA_COLUMNS =
            {METRIC_SAMPLE_SUM,
             METRIC_SAMPLE_MIN,
             METRIC_SAMPLE_MAX,
             METRIC_SAMPLE_COUNT,
             MANAGER_COL_NAME
            };

    /**
     * Keyed by table prefix; getInstance without an argument uses the default METRIC_TBL_PREFIX.
     */
    private static Map _tblMap = new HashMap();

    public static MetricTableDescriptor getInstance() {
        return getInstance(METRIC_TBL_PREFIX);
    }

    static MetricTableDescriptor getInstance(String tblPrefix) {
        AggregatedMetricTableDescriptor mtd =
                (AggregatedMetricTableDescriptor) _tblMap.get(tblPrefix);
        if (mtd == null) {
            mtd = new AggregatedMetricTableDescriptor(tblPrefix);
            _tblMap.put(tblPrefix, mtd);
        }
        return mtd;
    }

    private AggregatedMetricTableDescriptor(String tblPrefix) {
        super(tblPrefix);
    }

    protected void initDataColumns() {
        // Declares the same columns, in the same order, as DATA_COLUMNS, so the two lists must
        // change together.
        addColumn(METRIC_SAMPLE_SUM, "int:8");
        addColumn(METRIC_SAMPLE_MIN, "mapID");
        addColumn(METRIC_SAMPLE_MAX, "mapID");
        addColumn(METRIC_SAMPLE_COUNT, "mapID");
        addColumn(MANAGER_COL_NAME, "string");
    }

    String[] getDataColumns() {
        return DATA_COLUMNS;
    }

    public TableDescriptor getAggregatedTableDescriptor() {
        // Already aggregated, so it serves as its own aggregated descriptor, and isAggregated
        // reports true.
        return this;
    }

    public boolean isAggregated() {
        return true;
    }
}
