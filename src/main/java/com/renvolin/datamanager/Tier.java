package com.renvolin.datamanager;

import com.renvolin.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Encapsulation of tier specific variables and tables.
 */
class Tier  {

    private static final String LOG_TAG = "Tier";

    private final long _grainMillis;
    private final long _dataLifeMillis;
    private final long _tableIntervalMillis;
    private List _tableMetas = new ArrayList();
    private Set _possibleGrains = new HashSet();
    private long _effectiveGrain;

    /**
     * Create a tier
     *
     * @param grainMillis how often data will be aggregated from this interval to next
     * @param dataLifeMillis how long collector data remain on disk after rolling period closes
     * @param tableIntervalMillis time span in which all data in a table belong
     */
    Tier(long grainMillis, long dataLifeMillis, long tableIntervalMillis) {
        _grainMillis = grainMillis;
        _possibleGrains.add(new Long(_grainMillis));
        _effectiveGrain = grainMillis;
        _dataLifeMillis = dataLifeMillis;
        _tableIntervalMillis = tableIntervalMillis;
    }

    final long getGrainMillis() {
        return _grainMillis;
    }

    final long getDataLifeMillis() {
        return _dataLifeMillis;
    }

    final long getTableIntervalMillis() {
        return _tableIntervalMillis;
    }

    /**
     * Add a new table that falls into this interval
     */
    synchronized void addMeta(TableMeta meta) {
        Long grain = new Long(meta.getGrainMillis());
        if (_possibleGrains.contains(grain)) {
            // this is ok
        } else {
            // Grains never seen before are recorded, and the effective grain only ever grows to
            // the largest grain seen.
            if (meta.getGrainMillis() > _effectiveGrain) {
                _effectiveGrain = meta.getGrainMillis();
            }
            _possibleGrains.add(grain);
        }
        // Insertion keeps the list sorted by time and disjoint. The new meta goes before the first
        // table it fully precedes. Any overlap, including touching at an inclusive end, throws,
        // and the grain recorded above is then kept anyway.
        int n = _tableMetas.size();
        for (int i = 0; i < n; i++) {
            TableMeta current = (TableMeta) _tableMetas.get(i);
            if (meta.isBefore(current)) {
                _tableMetas.add(i, meta);
                return;
            } else if (meta.isAfter(current)) {
                continue;
            }
            throw new IllegalArgumentException("Meta " + meta.toString() +
                " overlaps with " + current);
        }
        // This is reached only when the new meta lies after every existing table, or the list is
        // empty.
        _tableMetas.add(meta);
    }

    /**
     * Gets the largest table grain seen in this tier
     */
    public long getEffectiveGrainMillis() {
        return _effectiveGrain;
    }

    /**
     * Returns possible grains in this tier. This is used to figure out
     * whether selected grain is possible, therefore the query can take place.
     */
    public Set getPossibleGrains() {
        return _possibleGrains;
    }

    /**
     * get the ordered list of tables
     *
     * @return a list of the table metas
     */
    List getTableMetas() {
        return Collections.unmodifiableList(_tableMetas);
    }


    /**
     * Get the continuous queryable meta
     *
     * @param startMillis Time to query the table
     * @return a list of the table metas if and only if the list starts from
     * the givenTime
     */
    synchronized List getContinuousQueryableMetasFrom(long startMillis) {
        List l = new ArrayList();
        boolean startFound = false;
        TableMeta last = null;
        int n = _tableMetas.size();
        for (int i = 0; i < n; i++) {
            TableMeta meta = (TableMeta) _tableMetas.get(i);
            if (startFound) {
                if (meta.isQueryable() || meta.isPurgeable()) {
                    // A run continues only while the tables are exactly adjacent. The next start
                    // must equal the previous inclusive end + 1. The first gap, or a table that is
                    // not queryable or purgeable, ends the run.
                    if (last.getEndTime() + 1 == meta.getStartTime()) {
                        l.add(meta);
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            } else  if (meta.isQueryable() || meta.isPurgeable()) {
                // Tables before the one containing startMillis are skipped. If none contains it,
                // the result is empty.
                if (meta.contains(startMillis)) {
                    l.add(meta);
                    startFound = true;
                }
            }
            last = meta;
        }
        return l;
    }

    /**
     * Get the queryable metas in this tier
     *
     * @param startTime Starting time of the queryable metas
     * @param endTime Ending time of the queryable metas
     * @return a list of the table metas
     */
    synchronized List getQueryableMetasDuring(long startTime, long endTime) {
        List l = new ArrayList();
        boolean startFound = false;
        TableMeta last = null;
        int n = _tableMetas.size();
        for (int i = 0; i < n; i++) {
            TableMeta meta = (TableMeta) _tableMetas.get(i);
            if (meta.isQueryable() || meta.isPurgeable() ||
                (meta.isAggregating() && meta.getAggregateTill() > startTime)) {
                if (meta.isIn(startTime, endTime)) {
                    l.add(meta);
                }
            }
        }
        return l;
    }

  /**
     * Get the metas in this tier without the state check. 
     * This is intended for totalSamples.
     *
     * @param start Starting time of the metas
     * @param endTime Ending time of the metas
     * @return a list of the table metas
     */
    synchronized List getMetasDuring(long start, long endTime) {
        List l = new ArrayList();
        boolean startFound = false;
        TableMeta last = null;
        int n = _tableMetas.size();
        for (int i = 0; i < n; i++) {
            TableMeta meta = (TableMeta) _tableMetas.get(i);
            if (meta.isIn(start, endTime)) {
                l.add(meta);
            }
        }
        return l;
    }


  /**
     * Remove the indicated table meta
     *
     * @param tm the tm to remove
     */
    synchronized void removeMeta(TableMeta tm) {
        // Removal matches with equals. TableMeta does not override equals in this file, so the
        // same instance must be passed.
        if (!_tableMetas.remove(tm)) {
            Log.info.msg(LOG_TAG, "table meta " + tm + " not found");
        }
    }

    /**
     * Get the table meta for the indicated time stamp 
     *
     * @param timestamp timestamp in millis for which the table meta
     * needs to be returned
     * @return table meta for the indicated time stamp
     */
    public TableMeta getTableMeta(long timestamp) {

        TableMeta result = null;
        int n = _tableMetas.size();
        for (int i = 0; i < n; i++) {
            TableMeta meta = (TableMeta) _tableMetas.get(i);
            if (meta.contains(timestamp)) {
                result = meta;
                break;
            }
        }
        return result;
    }

}
