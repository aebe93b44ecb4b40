package com.renvolin.datamanager;

import com.renvolin.dataprovider.AggregatedData;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.dataprovider.SLOEventQueryAdaptor;
import com.renvolin.event.RenvolinEvent;
import com.renvolin.event.EventCacheAccess;
import com.renvolin.event.EventCacheEntry;
import com.renvolin.slo.SLOManager;
import com.renvolin.util.PropertyFile;

import java.util.Arrays;
import java.util.List;

/**
 * Query adaptor reporting SLO event severity from the SLO event cache.
 */
class SLOEventQueryAdaptorImpl extends EventCacheQueryAdaptorImpl implements SLOEventQueryAdaptor
{

    /**
     * The property key reads "SQLEventQueryAdaptorImpl", not this class name.
     */
    public static boolean debug = PropertyFile.getBoolean("SQLEventQueryAdaptorImpl.debug", false);

    private static final String LOG_TAG = "SLOEventQueryAdaptorImpl";

    // Aggregates SLO event levels (0..2) into a single severity value
    private static class SLOEventLevelAggregator extends AbstractAggregator
    {
        /**
         * The level argument is stored in _level, the share of samples a level must exceed to be
         * reported.
         */
        public SLOEventLevelAggregator(float level) {
            _level = level;
            Arrays.fill(_levelCount, 0);
        }

        public float _level; // Percentage of sample where SLO violated
        public int _value = -1;
        public int[] _levelCount = new int[3];

        public void addIntSample(int intValue) {
            addLongSample(intValue);
        }

        public void addLongSample(long longValue) {
            _value = -1;
            // Sample values must be 0, 1 or 2; anything else throws
            // ArrayIndexOutOfBoundsException. Resetting _value forces intValue to recompute.
            _levelCount[(int) longValue]++;
            super.addLongSample(longValue);
        }

        public int intValue() {
            if (_value == -1) {
                if (_samples > 0) {
                    // Severity is the highest level whose share of samples exceeds _level. With
                    // _level 0.99, 100 samples need 100 at level 2 to report 2; otherwise level 1
                    // is checked the same way.
                    if (((float) _levelCount[2]) / ((float) _samples) > _level) {
                        _value = 2;
                    } else if (((float) _levelCount[1]) / ((float) _samples) > _level) {
                        _value = 1;
                    } else {
                        _value = 0;
                    }
                } else {
                    _value = 0;
                }
            }
            return _value;
        }

        public long longValue() {
            return intValue();
        }

        public double doubleValue() {
            return 0.0;
        }

        public String toString() {
            return String.valueOf(intValue());
        }

        public Object clone() {
            SLOEventLevelAggregator res = (SLOEventLevelAggregator) super.clone();
            // Each clone gets fresh zeroed counts instead of sharing the template's array. _value
            // and _level are copied as they stand.
            res._levelCount = new int[3];
            return res;
        }

    }

    /**
     * Shared template; the 0.99 argument is the share a level must exceed to be reported.
     */
    private static final Cell[] CELL_TEMPLATES = {new SLOEventLevelAggregator(0.99f)};

    private static final String[] COLUMN_NAMES = {"Severity"};

    protected Cell[] getCellTemplates() {
        return CELL_TEMPLATES;
    }

    protected EventCacheAccess.EventCache obtainCache() {
        return SLOManager.getInstance().getEventCache();
    }

    protected String[] getColumnNames() {
        return COLUMN_NAMES;
    }

    /**
     * create data element for this event
     * 
     * @param resultData
     * @param event
     */
    protected void addEventAsRow(ResultData resultData, EventCacheEntry cacheEntry,
        RenvolinEvent event)
    {
        // Events with getDoAction false add no row and no sample.
        if (event.getDoAction()) {
            List ordering = getOrdering();
            String[] keys = new String[ordering.size()];

            for (int i = 0; i < ordering.size(); i++) {
                EventCacheQueryAdaptorImpl.EventPropGetter getter =
                    (EventCacheQueryAdaptorImpl.EventPropGetter) ordering.get(i);
                keys[i] = getter.getValue(event);
            }

            Cell[] data = resultData.getRowData(keys);
            if (data == null) {
                data = resultData.addBucket(keys);
            }
            String threshold = (String) event.getEventAttributes().get("SLOThreshold");
            // Assumes data[0] is the aggregator cloned from CELL_TEMPLATES.
            AggregatedData cell = (AggregatedData) data[0];
            if (event.getEventType().equals("Event.SLO.Violation")) {
                if ("High".equals(threshold)) {
                    // Violation at High threshold maps to SEVERITY_VIOLATION; any other non-violation High
                    // event maps to SEVERITY_CAUTIONARY; every non-High threshold, including null, counts
                    // as SEVERITY_NORMAL.
                    cell.addIntSample(SEVERITY_VIOLATION);
                } else {
                    cell.addIntSample(SEVERITY_NORMAL);
                }

            } else {
                if ("High".equals(threshold)) {
                    cell.addIntSample(SEVERITY_CAUTIONARY);
                } else {
                    cell.addIntSample(SEVERITY_NORMAL);
                }
            }
        }
    }

}
