package com.renvolin.datamanager;

import com.renvolin.common.Constants;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.SimpleMapPredicate;
import com.renvolin.util.StringToTime;
import com.renvolin.util.Util;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * several responsibilities: facade java logic related to tiers and devolve persistent logic to ManagedEntityTable.
 * 
 * 1: manage meta data related to multiple tables used for a given TableDescriptor.
 * 
 * 2: cooperate with {@link Tier} to: 2.1 select the correct tier (table) for a time interval. 2.2: create new tables for a
 * {@link Tier} 2.3: delete old tables
 * 
 * 3. coordinate with {@link ManagedEntityTable} to store persistent data. 3.1 initialize _tiers from the table_meta table
 * and from the DataLife, Grain and TableInterval properties.
 * 
 * <br>
 * Registers dynamically existing tables.<br>
 * 
 * After server is started allows : a) user of TableManager to find meta data of grain table to be used. b) user of TableManager to create new
 * grain tables, if not able to find the one described by current meta data stored during system initialization.
 * <p>
 * Synchronization notes: methods which access the global state must be synchronized on the TableManager level.
 **/

public class TableManager {

  private static final String LOG_TAG = "TableManager";

  private static final String META_NAME = DataManager.cammPrefix + "table_meta";

  private static final String ID_COL_NAME = "table_id";

  private static final int DEFAULT_TIER = 0;

  // infixes for properties
  private static final String GRAIN_INFIX = ".Grain.";

  private static final String LIFE_INFIX = ".DataLife.";

  private static final String TABLE_INTERVAL_INFIX = ".TableInterval.";

  private static final Tier[] DUMMY_TIER_ARRAY = new Tier[0];

  private static final int defaultSamplingGrain = 15000;

  /**
   * The setting is in seconds and is stored here in milliseconds. With the fallback of 15 seconds
   * the value is 15000, the same as defaultSamplingGrain.
   */
  private static final int configuredSamplingGrain = (int) (PropertyFile.getInt(
      "Model.GlobalSamplingRateSeconds", Constants.DEFAULT_SAMPLING_RATE_SECONDS) * 1000L);

  private static Map _managerMap = new HashMap();

  private final static boolean AGGREGATION_ON = PropertyFile.getBoolean(
      "AggregationManager.AggregationOn", false);
  private static boolean PARTITION_ON = PropertyFile.getBoolean(
      "DataManager.PartitionOn", false);
  private static String metricPrefix = PropertyFile
      .getString("MetricTableDescriptor.Prefix");
  /**
   * There is one TableManager per table prefix. The static synchronized method makes sure
   * concurrent callers share a single instance per prefix.
   */
  public synchronized static TableManager getInstance (TableDescriptor td)
      throws SQLException {
    String prefix = td.getPrefix();
    TableManager tblMgr = (TableManager) _managerMap.get(prefix);
    if (tblMgr == null) {
      tblMgr = new TableManager(td);
      _managerMap.put(prefix, tblMgr);
    }
    return tblMgr;
  }

  private final Map __metaMap = new HashMap();

  private final ManagedEntityTable _tableMeta;

  private final DataManager _dm;

  private final TableDescriptor _td;

  /**
   * _tiers an array of tiers. Each Tier has a given grain and data time scope.
   **/
  private Tier[] _tiers;

  private AggregationManager _aggMan;


  private TableManager (TableDescriptor td) // table manager has global state, accessed only by synchronization mechanism
      throws SQLException {
    _td = td;
    _dm = DataManager.getInstance();
    String tblPrefix = _td.getPrefix();
    // The tiers must be set up before the meta rows are read, because recomputing a prefix-named
    // table's meta uses the default tier's interval and grain.
    _tiers = initTiers(_td.getPropertyPrefix(), tblPrefix);

    KeySchemaTableDescriptor kstd = new KeySchemaTableDescriptor(META_NAME, ID_COL_NAME);
    _tableMeta = ManagedEntityTableFactory.getInstance(kstd);
    if (PARTITION_ON) {
      boolean rt = _dm.partitionEnabled();
      if (!rt) {
        // PARTITION_ON is static, so switching it off here also affects every TableManager created
        // later.
        PARTITION_ON = false;
        Log.info.msg(LOG_TAG, "Partition is not supported by current db version.");
      }
    }
    if (_tiers.length > 0) {
      Map schema = new HashMap();
      Map metas = new HashMap();
      schema.put("TablePrefix", tblPrefix);
      Collection maps = _tableMeta.getMaps(new SimpleMapPredicate(schema));
      // The loop works on a copy because rows are removed from _tableMeta while it runs.
      for (Iterator it = new ArrayList(maps).iterator(); it
          .hasNext();) {
        Map map = (Map) it.next();
        String tblName = (String) map.get("TableName");
        if (tblName == null) {
          Log.err.msg(LOG_TAG, "No value for required key: ", "TableName",
              " ", Util.mapToString(map), String.valueOf(map.size()));
          throw new IllegalStateException("No value for required key");
        }
        // Only meta rows whose table name starts with this prefix are kept or repaired. Other rows
        // are left in place.
        if (tblName.startsWith(_td.getPrefix())) {
          Log.info.msg(LOG_TAG, "Examining meta map ", map.toString());
          if (_dm.tableExists(tblName, td)) {
            TableMeta tm = null;
            // A table named exactly as the prefix is the non-tiered base table. Its meta may need
            // to be rebuilt from the data it holds.
            if (tblName.equals(_td.getPrefix())) {
              // A table named exactly as the prefix whose meta has no "State"
              // or still has the maximal end time gets its meta recomputed
              // from the data it holds.
              String maxTime = String .valueOf(Long.MAX_VALUE);

              if (map.get("State") == null
                  || maxTime.equals(map.get("EndTime"))) {
                long now = System.currentTimeMillis();
                long startTime = _dm.getLongColumnMin(tblName, "start_ts");
                // If the table is empty the minimum is 0. The start then falls back to "now",
                // rounded down to the default tier's table interval.
                if (startTime == 0)
                  startTime = Util.roundDown(now,
                      _tiers[DEFAULT_TIER].getTableIntervalMillis());
                long endTime = _dm.getLongColumnMax(tblName, "start_ts");
                if (endTime > now) {
                  Log.warn.msg(LOG_TAG, "metric_j2ee contains data in future time");
                }
                // The end is rounded up to an interval boundary, so the range always covers at
                // least one interval. For example, with a 3600000 ms interval and a start of
                // 7200000, an end of 0 becomes roundUp(7200001) = 10800000.
                if (endTime <= startTime) {
                  endTime = Util.roundUp(startTime + 1,
                      _tiers[DEFAULT_TIER].getTableIntervalMillis());
                } else {
                  endTime = Util.roundUp(endTime + 1,
                      _tiers[DEFAULT_TIER].getTableIntervalMillis());
                }


                // The end time is inclusive, hence endTime - 1. The table interval stored is the
                // whole span, which can be several default intervals.
                tm = new TableMeta(this, td, tblName, "Queryable", DEFAULT_TIER,
                    startTime, endTime - 1,
                    _tiers[DEFAULT_TIER].getGrainMillis(),
                    endTime - startTime);

                // substitute awkward existing data with an ok-value
                _tableMeta.removeMap(map);
                // The old row is removed first so that the recomputed meta replaces it rather than
                // sitting beside it.
                _tableMeta.getOrCreateID(tm.toMap());
              } else {
                tm = new TableMeta(this, td, map);
              }

            } else {
              tm = new TableMeta(this, td, map);
            }
            assert tm != null;

            // use partition name to search in metas
            String key = null;
            if (PARTITION_ON) {
              // With partitioning, each partition is its own meta, keyed as "table.partition".
              key = tm.getName() + "." + tm.getPartitionName();
            } else {
              key = tm.getName();
            }
            metas.put(key, tm);
            // The key is also stored in upper case because the database may report table names in
            // upper case, as the uppercase prefix match below allows.
            metas.put(key.toUpperCase(), tm);
          } else {
            Log.warn.msg(LOG_TAG, "No table for meta: ", Util.mapToString(map));
            // A meta row whose table no longer exists is deleted from the meta table.
            _tableMeta.removeMap(map);
          }
        } else {
          Log.info.msg(LOG_TAG, "Table tblName not exists - removing meta ", map
              .toString());
        }
      }
      Collection tblNames = _dm.getTableNames();
      for (Iterator it = tblNames.iterator(); it.hasNext();) {
        String tblName = (String) it.next();
        // Table names are matched against the prefix both as written and in upper case, for
        // databases that fold names.
        if (tblName.startsWith(tblPrefix)
            || tblName.startsWith(tblPrefix.toUpperCase())) {
          if (PARTITION_ON) {
            List tblPartitionNames = _dm.getPartitionNames(tblName);
            for (int i = 0; i < tblPartitionNames.size(); i++) {
              String ptName = (String) tblPartitionNames.get(i);
              TableMeta tm = (TableMeta) metas.get(tblName + "." + ptName);
              if (tm == null) {
                Log.warn.msg(LOG_TAG, "No metadata for table: ", tblName + "."
                    + ptName);
              }
              // A meta whose tier index is beyond the configured tiers is silently left out of
              // every tier.
              if (tm != null && tm.getTierIndex() < _tiers.length)
                _tiers[tm.getTierIndex()].addMeta(tm);
            }
          } else {
            TableMeta tm = (TableMeta) metas.get(tblName);
            if (tm == null) {
              Log.warn.msg(LOG_TAG, "No metadata for table: ", tblName);
              if (AGGREGATION_ON) {
                // Without partitioning and with aggregation on, a table with no meta gets one
                // rebuilt from its name and the rebuilt meta is persisted.
                tm = TableMeta.createMetaFromExistingTable(this, tblPrefix,
                    tblName);
                if (tm != null)
                  _tableMeta.getOrCreateID(tm.toMap()); // recreate meta data
              }
            }
            if (tm != null && tm.getTierIndex() < _tiers.length)
              _tiers[tm.getTierIndex()].addMeta(tm);

          }

        }
      }
      // This runs after all tiers are populated, since it checks the latest meta of each tier
      // against the current configuration.
      _checkIfConfigChanges();
      _aggMan = AggregationManager.getInstance(_td.getPrefix(), this);
    } else {
      // With no tiers configured, one unbounded tier is used. Its grain is the fixed default of
      // 15000, while the single meta uses the configured sampling grain.
      _tiers = new Tier[1];
      _tiers[0] = new Tier(defaultSamplingGrain, // the sample time the data may have for grain tables.
          Long.MAX_VALUE,
          Long.MAX_VALUE);
      addManagedTable(new TableMeta(this, _td, _td.getPrefix(), "Queryable",
          DEFAULT_TIER, 0, Long.MAX_VALUE, configuredSamplingGrain, Long.MAX_VALUE));
    }
  }

  /**
   * validate data against configurations
   *
   */
  private void _checkIfConfigChanges() {
    for (int i = 0; i < _tiers.length; i++) {
      List metas = _tiers[i].getTableMetas();
      if (metas.size() > 0) {
        // Only the most recent meta of a tier is compared with the configuration.
        TableMeta meta = (TableMeta) metas.get(metas.size() - 1);
        if (meta.getGrainMillis() != _tiers[i].getGrainMillis()) {
          Set grains = _tiers[i].getPossibleGrains();
          for (Iterator grainIt = grains.iterator(); grainIt.hasNext();) {
            long grain = ((Long) grainIt.next()).longValue();
            // A changed grain is accepted only if it and every existing grain divide one another.
            // 15000 and 60000 pass; 15000 and 40000 throw.
            if (grain % _tiers[i].getGrainMillis() != 0
                && _tiers[i].getGrainMillis() % grain != 0)
              throw new IllegalArgumentException("GrainMillis "
                  + _tiers[i].getGrainMillis() + " is not compatible with "
                  + grain + " on tier " + i);
          }
        }
        // The base table named as the prefix is exempt, because its interval was recomputed from
        // its data and may span several intervals.
        if (meta.getTableInterval() != _tiers[i].getTableIntervalMillis()
            && !meta.getName().equalsIgnoreCase(
                meta.getTableDescriptor().getPrefix()))
          throw new IllegalArgumentException("Cannot change the table interval"
              + " of tier configuration");
      }
    }

  }

  long getDefaultTableIntervalMillis () {
    return _tiers[DEFAULT_TIER].getTableIntervalMillis();
  }

  long getDefaultGrainMillis () {
    return _tiers[DEFAULT_TIER].getGrainMillis();
  }

  private Tier[] initTiers (String propPrefix, String tblPrefix) {
    if (propPrefix == null) {
      Log.info.msg(LOG_TAG, tblPrefix, ": Tiers not supported");
      return DUMMY_TIER_ARRAY;
    }
    String[] lifeProps = PropertyFile.getPropertyNamesArray(propPrefix
        + LIFE_INFIX);
    String[] grainProps = PropertyFile.getPropertyNamesArray(propPrefix
        + GRAIN_INFIX);
    String[] tblIntProps = PropertyFile.getPropertyNamesArray(propPrefix
        + TABLE_INTERVAL_INFIX);

    // Missing DataLife properties mean no tiers. A mismatched count of Grain or TableInterval
    // properties is a configuration error.
    if (lifeProps.length == 0) {
      Log.err.msg(LOG_TAG, tblPrefix, ": No tiers configured");
      return DUMMY_TIER_ARRAY;
    } else if (grainProps.length != lifeProps.length) {
      throw new IllegalStateException("property file mismatch: grains "
          + grainProps.length + " dataLifetimes " + lifeProps.length);
    } else if (tblIntProps.length != lifeProps.length) {
      throw new IllegalStateException("property file mismatch: grains "
          + tblIntProps.length + " dataLifetimes " + lifeProps.length);
    }
    // if grains / lifeDataLimits are not ok, there is an exception thrown
    Tier[] tiers = new Tier[grainProps.length];
    long previousGrainMillis = 1; // used to evaluate if grain is a multiple of the one in previous tier
    for (int k = 0; k < grainProps.length; k++) {
      String grainPropName = propPrefix + GRAIN_INFIX + k;
      String lifePropName = propPrefix + LIFE_INFIX + k;
      String tblIntPropName = propPrefix + TABLE_INTERVAL_INFIX + k;

      // The property names must be numbered 0..n-1 in the order returned, otherwise the tier index
      // would not match the suffix.
      if (!grainProps[k].equals(grainPropName)) {
        throw new IllegalStateException("bad grain property: "
            + grainProps[k]);
      }
      if (!lifeProps[k].equals(lifePropName)) {
        throw new IllegalStateException("bad life property: "
            + lifeProps[k]);
      }

      String grainProp = PropertyFile.getString(grainPropName);
      if (grainProp == null) {
        throw new IllegalStateException("no grain property for tier "
            + k);
      }
      long grainMillis = new StringToTime(grainProp).getElapsed();
      String lifeProp = PropertyFile.getString(lifePropName);
      if (lifeProp == null) {
        throw new IllegalStateException("no lifetime property for tier "
            + k);
      }
      long lifeValue = new StringToTime(lifeProp).getElapsed();
      String tblIntProp = PropertyFile.getString(tblIntPropName);
      // A TableInterval value is required for every tier; unlike grain and life there is no null
      // check here.
      long tblIntValue = new StringToTime(tblIntProp).getElapsed();
      // Tier 0 is excluded because its grain is replaced by the configured sampling grain below.
      if (k != 0 && tblIntValue % grainMillis != 0)
        throw new IllegalStateException("TableInterval at tier " + k
            + " is not a grain multiple");
      // Data life must be a whole number of tables. For example, 7 days of life with a 1 day
      // interval is allowed.
      if (lifeValue % tblIntValue != 0)
        throw new IllegalStateException("DataLifetime at tier " + k
            + " is not a table interval multiple");
      // From tier 1 on, each grain must be a multiple of the previous tier's grain. For tier 1 the
      // previous grain is the configured sampling grain, not the Grain.0 property.
      if (k != 0 && grainMillis % previousGrainMillis != 0) // this check will never be done against tier 0
        throw new IllegalStateException(
            "Grain at tier " + k + " is not a even multiple");
      // Force the first tier to have the configured sampling grain.
      previousGrainMillis = k == 0 ? configuredSamplingGrain : grainMillis;

      tiers[k] = new Tier(previousGrainMillis, lifeValue,
          tblIntValue);

      Log.info.msg(LOG_TAG, "tier ", k, " grainMillis ", grainMillis);

      Log.info.msg(LOG_TAG, "tier ", k, " dataLifeMillis ", lifeValue);
      Log.info.msg(LOG_TAG, "tier ", k, " tableIntervalMillis ",
          tblIntValue);
    }
    return tiers;
  }

  /**
   * A sampling time of 0 means "use the default tier's grain". This overload always creates a
   * missing table.
   */
  synchronized TableMeta getManagedTable (long timeStamp, long sampleTimeMillis)
      throws SQLException
  {
    // no sampling time given: use the grain of the default tier
    if (sampleTimeMillis == 0) {
      sampleTimeMillis = _tiers[DEFAULT_TIER].getGrainMillis();
    }
    return this.getManagedTable(timeStamp, sampleTimeMillis, true);
  }

  // TODO Refactor. function with non obvious side effect
  /**
   * create a new table, if needed, or find suitable one created previously. For any table created, a set of indexes is
   * created using the descriptor too.
   *
   **/
  synchronized TableMeta getManagedTable (long timestamp,
      long sampleTimeMillis, boolean create) throws SQLException {
    TableMeta meta = null;
    for (int i = 0; i < _tiers.length; ++i) {
      // The first tier whose possible grains include the sampling time is used. The loop stops
      // there even if no table is found and create is false.
      if (!_tiers[i].getPossibleGrains().contains(new Long(sampleTimeMillis))) {
        continue;
      }
      meta = _tiers[i].getTableMeta(timestamp);
      if (meta == null && create) {
        long tableIntervalMillis = _tiers[i].getTableIntervalMillis();
        // The table is aligned to its interval. With a 3600000 interval, timestamp 5000000 gives
        // 3600000..7199999.
        long startTime = Util.roundDown(timestamp, tableIntervalMillis);
        long endTime = startTime + tableIntervalMillis - 1;
        long grainMillis = _tiers[i].getGrainMillis();
        String state = i == DEFAULT_TIER ? "Queryable" : "Aggregate";
        meta = addManagedTable(new TableMeta(this, _td, state, i,
            startTime, endTime, grainMillis, tableIntervalMillis));
      }
      break;
    }
    if (meta == null) {
      Log.warn.msg(LOG_TAG, "Unable to get managed table for sampling range ",
          sampleTimeMillis, " ms");
    }
    return meta;
  }

  synchronized TableMeta createManagedTable (int tidx, long timeStamp)
      throws SQLException {
    Tier tier = _tiers[tidx];
    // One is subtracted so that a timestamp exactly on a boundary belongs to the table that ends
    // there. Timestamp 7200000 with a 3600000 interval gives 3600000..7199999.
    long startTime = Util.roundDown(timeStamp - 1, tier.getTableIntervalMillis());
    long endTime = (startTime + tier.getTableIntervalMillis()) - 1;
    _td.getPrefix();
    String state = tidx == DEFAULT_TIER ? "Queryable" : "Aggregate";
    TableMeta tm = addManagedTable(new TableMeta(this, _td, state,
        tidx, startTime, endTime, tier.getGrainMillis(), tier
            .getTableIntervalMillis()));
    return tm;
  }

  /**
   * look at all tiers and collect the query metas covering the interval. Overlapping metas are logged as warnings.
   */
  synchronized List getQueryableMetas (long startTimeMillis, long endTimeMillis, long sampleTimeMillis) {
    // 1. find highest matching tier
    int tierIdx = 0;
    // The highest tier whose grain is not coarser than the sampling time is chosen. If none
    // qualifies, tier 0 is used.
    for (int i = _tiers.length - 1; i >= 0; i--) {
      if (_tiers[i].getGrainMillis() <= sampleTimeMillis) {
        tierIdx = i;
        break;
      }
    }

    // 2. call recursive subroutine for the highest tier
    List metas = _getQueryableMetasRecursively(startTimeMillis, endTimeMillis, tierIdx);

    // 3. validate mutual continuity of the query meta elements, i.e. check if endTime of previous column is not greater or equal to startTime of the next
    _validateMetasContinuity(metas);

    Log.info.msg(LOG_TAG, "Queryable metas between ", (new Date(startTimeMillis)).toString(), "-", (new Date(endTimeMillis)).toString(), " = ", metas.toString());

    return metas;
  }

  private void _validateMetasContinuity (List metas) {
    Iterator it = metas.iterator();
    long currentTime = -1L;
    while(it.hasNext()) {
      QueryMeta meta = (QueryMeta) it.next();
      // Overlap is only logged, and currentTime is not advanced for the overlapping meta.
      if(currentTime < meta.getStartTime()) {
        currentTime = meta.getEndTime();
      } else {
        // potential problem with duplicate time range -- print warnings
        Log.warn.msg(LOG_TAG, "Overlaping query meta in ", metas.toString(), " at ", meta.toString());
      }
    }
  }

  /**
   * The metas of this tier are assumed to be ordered by start time. Gaps before them and after the
   * last one are filled from the next lower tier.
   */
  private synchronized List _getQueryableMetasRecursively (long startTimeMillis, long endTimeMillis, int tierIdx) {
    // 1. proceed with this tier to get aggregate tables
    List metas = _tiers[tierIdx].getQueryableMetasDuring(startTimeMillis, endTimeMillis);

    List result = new ArrayList();

    // below is the subroutine with the termination condition (tierIdx == 0)

    //2.1. check if this tier is the lowest one, if yes simply return metas
    if (tierIdx == 0) {
      // Tier 0 is the end of the recursion; its tables are returned as they are.
      return _tiers[0].getQueryableMetasDuring(startTimeMillis, endTimeMillis);
    }

    // 2.2. non terminating case, so look at each resulting aggregate table and if resting time windows are available, then find the one at the lower tier

    long currentTime = startTimeMillis;
    int idx = 0; // index for metas
    while (currentTime < endTimeMillis) {
      // if we are out of data for this tier, move to the lower tier
      if (idx == metas.size()) {
        if (currentTime < endTimeMillis) {
          List fillers = _getQueryableMetasRecursively(currentTime, endTimeMillis, tierIdx - 1);
          result.addAll(fillers);
        }
        break;
      }

      TableMeta meta = (TableMeta)metas.get(idx);

      // The gap is passed down with an inclusive end of start - 1.
      if (currentTime < meta.getStartTime()) {
        // data exists and spreads between currentTime <-> meta.getStartTime()-1
        // i.e have to fill with lower tier
        List fillers = _getQueryableMetasRecursively(currentTime, meta.getStartTime() - 1, tierIdx - 1);
        result.addAll(fillers);
        // the table from current tier may be used
      } else if (!meta.contains(currentTime)) {
        // current time is neither before nor inside this meta
        Log.err.msg(LOG_TAG, "Potential problem with recursive queryable meta calculation");
      }

      if (meta.isAggregating()) {
        // A table still aggregating is used only up to the last full lower-tier interval it has
        // aggregated. With aggregateTill 5399999 and a 3600000 lower interval, roundDown(5400000)
        // - 1 = 3599999, and the rest comes from the lower tier.
        long aggTill = Util.roundDown(meta.getAggregateTill() + 1,
          _tiers[tierIdx - 1].getTableIntervalMillis()) - 1;

        result.add(new QueryMetaWrapper(meta, meta.getStartTime(),
            aggTill));
        // forward
        currentTime = aggTill + 1;
      } else {
        result.add(meta);
        currentTime = meta.getEndTime() + 1;
      }

      // next result table
      ++idx;
    }

    // trim the first meta to the requested start time

    if(result.size() > 0) {
      QueryMeta meta = (QueryMeta) result.get(0);
      // Only the first entry is clipped to the requested start. The last entry may still extend
      // past the requested end.
      if(meta.getStartTime() < startTimeMillis) {
        result.remove(0);
        result.add(0, new QueryMetaWrapper(meta, startTimeMillis,  meta.getEndTime()));
      }
    }

    return result;
  }

  synchronized TableMeta addManagedTable (TableMeta tm) throws SQLException {
    String tblName = tm.getName();
    long interval = tm.getTableInterval();
    long startTime = tm.getStartTime();
    TableDescriptor td = tm.getTableDescriptor();

    // partitioned metric tables: one partition table per tier, the table name
    // becomes the partition name
    if (tblName.startsWith(metricPrefix) && PARTITION_ON) {
      int tier = tm.getTierIndex();
      String parTblName = metricPrefix + tier;
      if (!_dm.tableExists(parTblName, td)) {
        // partition table & index
        _dm.ceatePartitionTable(parTblName, tblName, td,
            "start_ts", interval, startTime);
        _dm.createIndexes(parTblName, td);
      } else {
        // add partition
        _dm.addPartitionTable(parTblName, tblName, interval, startTime);
      }
      // The meta is renamed before it is persisted, so the stored row holds the physical table and
      // the partition.
      tm.setName(parTblName);
      tm.setPartitionName(tblName);
      tblName = parTblName;
    } else {
      if (!_dm.tableExists(tblName, _td)) {
        _dm.createTable(tblName, td);
        _dm.createIndexes(tblName, td);
      }
    }
    Map map = tm.toMap();
    int ID = _tableMeta.getOrCreateID(tm.toMap());
    Log.info.msg(LOG_TAG, "addManagedTable: ", tblName, " ID ", ID, " ", Util
        .mapToString(map));
    // The meta joins its tier only after the table exists and the row is stored. A failure above
    // leaves the tier unchanged.
    _tiers[tm.getTierIndex()].addMeta(tm);
    return tm;
  }

  /**
   * removes the meta data of the table and drops the table (or its partition).
   *
   * @param tm
   * @throws SQLException
   */
  synchronized void removeManagedTable (TableMeta tm) throws SQLException {
    removeManagedTable(tm, true);
  }

  AggregationManager getAggregationManager () {
    return _aggMan;
  }

  synchronized private void removeManagedTable (TableMeta tm, boolean drop)
      throws SQLException {
    String tblName = tm.getName();
    Map map = tm.toMap();
    // The meta leaves its tier and the meta table before the drop, so a failing drop does not
    // leave it queryable.
    _tiers[tm.getTierIndex()].removeMeta(tm);
    int ID = _tableMeta.removeMap(map);
    // A missing meta row is only logged; the drop still goes ahead.
    if (ID < 0) {
      Log.warn.msg(LOG_TAG, "removeManagedTable: no ID: ", Util.mapToString(map));
    }
    if (drop) {
      // TODO avoid drop if state is NULL
      if ((tblName.startsWith(metricPrefix.toUpperCase()) || tblName
          .startsWith(metricPrefix))
          && PARTITION_ON) {
        int tier = tm.getTierIndex();
        String parTblName = metricPrefix + tier;
        String partitionName = tm.getPartitionName();
        _dm.dropPartition(parTblName, partitionName);
      } else
        _dm.dropTable(tblName);
    }
  }

  /**
   * @return tiers which keeps data descriptors. The same instance of tiers array is returned each time .
   */
  synchronized Tier[] getTiers () {
    // Callers receive the live array, not a copy.
    return _tiers;
  }

  TableDescriptor getTableDescriptor () {
    return _td;
  }

  synchronized void updateMeta (Map oldMap, TableMeta meta) throws SQLException {
    // The old row is removed first, so the new map gets its own ID rather than matching the old
    // one.
    _tableMeta.removeMap(oldMap);
    _tableMeta.getOrCreateID(meta.toMap());
  }

  public long getTierGrain (int tier) {
    // A negative index is not checked here.
    if (tier < _tiers.length) {
      return _tiers[tier].getGrainMillis();
    }
    Log.warn.msg(LOG_TAG, "Invalid tier index " + tier);
    // fall back to the grain in tier[0]
    return _tiers[0].getGrainMillis();
  }

}
