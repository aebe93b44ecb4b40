package com.renvolin.datamanager;

import com.renvolin.dataprovider.AggregatedData;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.InfrastructureEventQueryAdaptor;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.event.RenvolinEvent;
import com.renvolin.event.EventCacheAccess;
import com.renvolin.event.EventCacheEntry;
import com.renvolin.event.EventManager;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.StringStateClock;

import java.util.Arrays;
import java.util.List;

/**
 * The class InfrastructureEventQueryAdaptorImpl extends the EventCacheQueryAdaptorImpl adding
 * some metrics that are specific for the infrastructure event aggregation.
 */
class InfrastructureEventQueryAdaptorImpl extends EventCacheQueryAdaptorImpl implements
        InfrastructureEventQueryAdaptor
{
    public static boolean debug = PropertyFile.getBoolean("SQLEventQueryAdaptorImpl.debug", false);

    private static final String LOG_TAG = "SLOEventQueryAdaptorImpl";

    // Aggragetors
    private static class InfrastructureEventConditionAggregator extends AbstractAggregator
    {
        public float _level;
        public int _value = -1;
        public int[] _conditionCount = new int[2] ;//{ _conditionFalseCount,_conditionTrueCount }

        public InfrastructureEventConditionAggregator(float level)
        {
            _level = level;
            Arrays.fill(_conditionCount, 0);
        }

        @Override
        public void addIntSample(int sample)
        {
            addLongSample(sample);
        }

        @Override
        public void addLongSample(long sample)
        {
            _value = -1;
            // The sample is used as an index, so only 0 or 1 is accepted; any other value throws
            // ArrayIndexOutOfBoundsException. Clearing _value forces intValue to recompute.
            _conditionCount[(int) sample]++;
            super.addLongSample(sample);
        }

        @Override
        public int intValue()
        {
            // -1 marks the cached result as stale; intValue recomputes it only after a new sample
            // has been added.
            if (_value == -1) {
                if (_samples > 0) {
                    // Returns 1 only when the share of 1 samples is strictly above _level; with
                    // level 0.99 and 100 samples, 99 ones give 0 and 100 ones give 1.
                    if (((float) _conditionCount[1] / _samples) > _level)
                        _value = 1;
                    else
                        _value = 0;
                } else
                    _value = 0;
            }
            return _value;
        }

        @Override
        public long longValue()
        {
            return intValue();
        }

        @Override
        public double doubleValue()
        {
            return 0;
        }

        @Override
        public String toString()
        {
            return String.valueOf(intValue());
        }

        @Override
        public Object clone()
        {
            InfrastructureEventConditionAggregator obj = (InfrastructureEventConditionAggregator) super
                    .clone();
            // Gives each clone its own counts array, so buckets built from the shared template
            // never share tallies.
            obj._conditionCount = new int[2];
            return obj;
        }
    }

    /**
     * Cell order must match COLUMN_NAMES and the range indexes used in addEventAsRow.
     */
    private static final Cell[] CELL_TEMPLATES = {
        new InfrastructureEventConditionAggregator(0.99f),
        // The event severity
        new MinAggregator(), // The percent of each event state.
        new MinAggregator(), // The duration that the state have been in
        new MaxAggregator(), // last seen
    };

    private static final String COLUMN_NAMES[] = { "Severity", "ServiceLevel", "Uptime", "LastEvent"

    };

    protected Cell[] getCellTemplates()
    {
        return CELL_TEMPLATES;
    }

    protected EventCacheAccess.EventCache obtainCache()
    {
        // Only consult the cache for the infrastructure event types
        EventManager manager = EventManager.getInstance();
        EventCacheAccess.EventCache cache = manager.getCacheAccess().createCache(
                InfrastructureModel.INFRASTRUCTURE_EVENT_TYPES, "AbstractType");
        return cache;
    }

    protected String[] getColumnNames()
    {
        return COLUMN_NAMES;
    }

    protected void addEventAsRow(ResultData rd, EventCacheEntry cacheEntry, RenvolinEvent event)
    {
        List ordering = getOrdering();
        String[] keys = new String[ordering.size()];
        // Create row key from event property keys through ordering
        // For each key to be row index
        for (int i = 0; i < ordering.size(); i++) {
            EventPropGetter generator = (EventPropGetter) ordering.get(i);
            keys[i] = generator.getValue(event);
        }
        // fetch or add row
        Cell[] range = rd.getRowData(keys);
        // The first event for a key combination creates its bucket.
        if (range == null)
            range = rd.addBucket(keys);
        // Add sample to row
        AggregatedData data = (AggregatedData) range[0];
        // An Up event counts as CONDITION_UP (0) and any other as CONDITION_DOWN (1), so severity
        // becomes 1 only when more than 99% of a row's events are not Up.
        if (event.getEventType().equals("Event.Availability.Up") ){
            data.addIntSample(CONDITION_UP);
        }
        else{
            data.addIntSample(CONDITION_DOWN);
        }

        // The rest of the range are agregates
        StringStateClock stateClock = cacheEntry.getStateClock();
        // add the state % to the stats
        data = (AggregatedData) range[1];
        // Scales the Up percentage by 10,000,000 before truncating to long, which keeps fractional
        // digits through the min aggregation.
        data.addLongSample((long) ( stateClock.getStatePercent("Event.Availability.Up")*10000000 ));
        // The uptime
        data = (AggregatedData) range[2];
        // Records 0 when Up is not the running state, so the min uptime of a row is 0 whenever any
        // of its entries is down.
        if (stateClock.isRunning("Event.Availability.Up"))
            data.addLongSample(stateClock.getCurrentStateRunningTime());
        else
            data.addLongSample(0);
        // The last time it was seen.
        data = (AggregatedData) range[3];
        data.addLongSample(cacheEntry.getLastSeenTime());
    }
}
