package com.renvolin.datamanager;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.renvolin.dataprovider.MetricInsertAdaptor;
import com.renvolin.dataprovider.QueryKey;
import com.renvolin.tools.ToolHome;
import com.renvolin.util.BitIntSet;
import com.renvolin.util.IntSet;
import com.renvolin.util.KeySchemaCache;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.PropertyMapPredicate;
import com.renvolin.util.SimpleMapPredicate;
import com.renvolin.util.Util;

/**
 * DataUtil consolidates managed entities (PDF URLs of one folder, SQL texts that differ only in
 * literals); AggregationUtil aggregates a rolled raw table into the next tier and resets the metas.
 * The settings load once a JVM: aggregationUtilAggregatesAndResets loads the tool home's first, and
 * the later cases that only need some settings keep them.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DataToolsTest {

  /**
   * Rows end in ';' and columns are joined by ','; no rows give "", which the SHOW TABLES check
   * relies on.
   */
  private static String query(Connection c, String sql) throws Exception {
    try (ResultSet r = c.createStatement().executeQuery(sql)) {
      StringBuilder sb = new StringBuilder();
      while (r.next()) {
        for (int i = 1; i <= r.getMetaData().getColumnCount(); i++) sb.append(i > 1 ? "," : "").append(r.getString(i));
        sb.append(';');
      }
      return sb.toString();
    }
  }

  /**
   * UNION ALL over every table matching the LIKE pattern, so a sample counts whichever period
   * table it landed in.
   */
  private static String union(Connection c, String tables) throws Exception {
    String sql = "";
    for (String t : query(c, "SHOW TABLES LIKE '" + tables + "'").split(";"))
      sql += (sql.isEmpty() ? "" : " UNION ALL ") + "SELECT * FROM " + t;
    return sql;
  }

  @Test public void dataUtilConsolidatesEntities() throws Exception {
    ToolHome home = new ToolHome("renvolin_datautil");
    String tool = DataUtil.class.getName();
    // Run before any rows exist: an empty entity table reports "Nothing to compress".
    assertTrue(home.run(0, tool, "--pdf").contains("Nothing to compress"));
    try (Connection c = home.jdbc(); Statement s = c.createStatement()) {
      s.execute("INSERT INTO adp_managed_entities VALUES (1,'entityTypeID','URL',0,'m'),(1,'targetURLID','/docs/a.pdf',0,'m'),"
          + "(2,'entityTypeID','URL',0,'m'),(2,'targetURLID','/docs/b.pdf',0,'m'),(3,'entityTypeID','URL',0,'m'),"
          + "(3,'targetURLID','/docs/c.html',0,'m'),(4,'entityTypeID','SQL',0,'m'),(4,'sqlStatementID','select a from t where id = 42',0,'m'),"
          + "(5,'entityTypeID','SQL',0,'m'),(5,'sqlStatementID','select a from t where id = 7',0,'m')");
    }
    String out = home.run(0, tool, "--pdf", "--sql");
    // Each of --pdf and --sql must report 2: a.pdf and b.pdf, then the two SQL texts.
    assertEquals(out, 2, out.split("Total compressed: 2").length - 1);
    try (Connection c = home.jdbc()) {
      String sql = "SELECT me_id, key_value FROM adp_managed_entities WHERE key_name IN ('targetURLID','sqlStatementID','aliasToMap') ORDER BY me_id";
      // 1 keeps the folder /docs/ and 2 maps to 1; the .html URL is left alone; 4's literal
      // becomes ? and 5 maps to 4.
      assertEquals("1,/docs/;2,1;3,/docs/c.html;4,select a from t where id = ?;5,4;", query(c, sql));
    }
  }

  @Test public void aggregationUtilAggregatesAndResets() throws Exception {
    ToolHome home = new ToolHome("renvolin_aggregation");
    // Short tiers: raw 1 s samples in 5 s tables, aggregated to 5 s in 1 min tables.
    String[] tiers = {"model.globalsamplingrateseconds=1", "metric.grain.0=1s", "metric.tableinterval.0=5s", "metric.datalife.0=1h",
        "metric.grain.1=5s", "metric.tableinterval.1=1m", "metric.datalife.1=1d", "metric.grain.2=1m", "metric.tableinterval.2=1h",
        "metric.datalife.2=7d", "aggregationmanager.aggregatestartdelay=0"};
    // Each tier is set for the child JVMs and for this JVM, which starts DataManager below with
    // the same settings.
    for (String t : tiers) {
      home.options.add("-Drenvolin." + t);
      System.setProperty("renvolin." + t.substring(0, t.indexOf('=')), t.substring(t.indexOf('=') + 1));
    }
    String tool = AggregationUtil.class.getName();
    // With no command the tool prints its usage.
    assertTrue(home.run(0, tool).contains("Available commands:"));

    System.setProperty("renvolin.home", home.dir.getPath());
    PropertyFile.init();
    Log.init();
    DataManager.init();
    MetricInsertAdaptor ins = DataAdaptorFactory.getInstance().getMetricInsertAdaptor("test", 1);
    Map<String, String> entity = new HashMap<String, String>();
    entity.put("entityTypeID", "Servlet");
    entity.put("servletID", "hello");
    int me = ins.getManagedEntityID(entity, null);
    int metric = ins.getIdForType("Servlet.ResponseTime");
    // Whole seconds, matching the 1 s raw grain.
    long now = System.currentTimeMillis() / 1000 * 1000;
    // Samples 10, 30 and 20 give sum 60, min 10, max 30 and count 3 in the tier-1 check.
    ins.insertMetric(now, me, metric, metric, 10);
    ins.insertMetric(now, me, metric, metric, 30);
    ins.insertMetric(now, me, metric, metric, 20);
    ins.commit();
    ins.close();
    // the agents' aggregating adaptor: its timer stores and commits the interval's sum
    String visits = "Metric.J2EE.CustomEntity.Instrumentable.Method.VisitCount";
    AggregatingMetricInsertAdaptor agg = new AggregatingMetricInsertAdaptor("agg", 1000);
    agg.addAggregationRule(new SimpleMapPredicate(entity), new String[] {"servletID"}, new String[0], new String[0]);
    int aggMe = agg.getManagedEntityID(entity, visits), visitID = agg.getIdForType(visits);
    agg.insertMetric("a", now, aggMe, visitID, visitID, 4);
    agg.insertMetric("b", now, aggMe, visitID, visitID, 5);
    // 2.5 s lets the 1000 ms timer fire at least twice, so both inserts (4 + 5 = 9) are committed.
    Thread.sleep(2500);
    try (Connection c = home.jdbc()) {
      assertEquals("9;", query(c, "SELECT SUM(metric_value) FROM (" + union(c, "rv_metric_j2ee_0_%") + ") t WHERE metric_abstract_id = " + visitID));
    }
    agg.close();
    // Stops this JVM's DataManager before the tool aggregates in its own process.
    DataManager.deinit();
    // 11 s is more than two 5 s raw tables.
    Thread.sleep(11000); // the raw table rolls and the start delay passes

    home.run(0, tool, "aggregate");
    try (Connection c = home.jdbc()) {
      // the samples may fall on either side of a tier-1 table's minute
      assertEquals("60,10,30,3;", query(c, "SELECT SUM(sample_sum), MIN(sample_min), MAX(sample_max), SUM(sample_count) FROM ("
          + union(c, "rv_metric_j2ee_1_5s_1m_%") + ") t WHERE metric_abstract_id = " + metric));
      // resetmetas drops the tier-1 tables and leaves the raw rows: all three samples are still
      // counted.
      home.run(0, tool, "resetmetas");
      assertEquals("", query(c, "SHOW TABLES LIKE 'rv_metric_j2ee_1_%'"));
      assertEquals("3;", query(c, "SELECT COUNT(*) FROM (" + union(c, "rv_metric_j2ee_0_%") + ") t WHERE metric_abstract_id = " + metric));
    }
  }

  @Test public void minAggregatorReadBeforeSamplesKeepsRealMinimum() {
    MinAggregator min = new MinAggregator();
    // No samples yet reads 0; after 5 and 3, the int and long views both give 3.
    assertEquals(0, min.longValue());
    min.addIntSample(5);
    min.addIntSample(3);
    assertEquals(3, min.intValue());
    assertEquals(3, min.longValue());
  }

  @Test public void timeKeyBucketsRangesLongerThanIntMillis() {
    // one bucket over 30 days: the interval does not fit in an int
    long day = 24 * 3600 * 1000L, start = 1700006400000L;
    QueryKey key = new QueryKeyFactory.TimeKey(start, start + 30 * day, 1, "start_ts");
    // With one bucket, every time in the range maps to the start; 30 days is 2,592,000,000 ms,
    // above 2,147,483,647.
    assertEquals(String.valueOf(start), key.getBucket(start + 29 * day));
  }

  @Test public void bitIntSetCountsSinglesAfterBulkChanges() {
    // {1,2} plus {3} plus 4 is 4 ids; keeping {1,2} and removing 1 leaves 1.
    BitIntSet ids = new BitIntSet(new int[] {1, 2});
    ids.addAll(new BitIntSet(new int[] {3}));
    ids.add(4);
    assertEquals(4, ids.size());
    ids.retainAll(new BitIntSet(new int[] {1, 2}));
    ids.remove(1);
    assertEquals(1, ids.size());
  }

  @Test public void mapPredicateSeesNewValueAddedAfterMatching() throws Exception {
    // Cases run by name, so an earlier one may already have loaded the settings.
    if (!PropertyFile.isInitialized()) PropertyFile.init(null, null, false, true);
    Map<String, String> entity = new HashMap<String, String>();
    entity.put("servletID", "s2");
    // Copied into a HashMap because Map.of is immutable.
    SimpleMapPredicate pred = new SimpleMapPredicate(new HashMap<String, String>(Map.of("servletID", "s1")));
    assertFalse(pred.matches(entity));
    pred.addPredicate("servletID", "s2");
    assertTrue(pred.matches(entity));
  }

  @Test public void roundUpKeepsExactMultiple() {
    // An exact multiple stays as it is; 360001 rounds up to 361000.
    assertEquals(360000L, Util.roundUp(360000L, 1000L));
    assertEquals(361000L, Util.roundUp(360001L, 1000L));
  }

  /** Only a distinct key of the query cache. */
  private static class Pred implements PropertyMapPredicate {
    public void addIfAbsent(String key, String value) {}
    public void addIfAbsent(String key, Collection values) {}
    public void addPredicate(String key, String value) {}
    public void addPredicate(String key, Collection values) {}
    public boolean matches(Map map) { return false; }
    public boolean isEmpty() { return false; }
  }

  @Test public void queryCachePurgeDropsLeastRecentlyUsed() {
    // A one-hour age, so this purge is by count, not age.
    QueryCacheManager caches = new QueryCacheManager(3600 * 1000L);
    Pred[] preds = new Pred[11];
    for (int i = 0; i < preds.length; i++) {
      preds[i] = new Pred();
      caches.addQueryCache(new QueryCacheManager.QueryCache(preds[i], new int[] {i + 1}));
    }
    // eleven entries, limit ten: the oldest one goes
    IntSet purged = caches.checkAndPurgeCache();
    // The purged set holds the int array of the dropped cache, 1 for preds[0].
    assertArrayEquals(new int[] {1}, purged.getArray());
    assertNull(caches.getCache(preds[0]));
    assertNotNull(caches.getCache(preds[10]));
  }

  @Test public void keySchemaCacheFindsEveryEntityMatchingAnExactPredicate() throws Exception {
    if (!PropertyFile.isInitialized()) PropertyFile.init(null, null, false, true);
    Log.init();
    KeySchemaCache cache = new KeySchemaCache();
    Map exact = new HashMap(), wider = new HashMap();
    exact.put("entityTypeID", "URL");
    exact.put("targetURLID", "/a");
    wider.putAll(exact);
    wider.put("hostID", "h1");
    cache.addMap(exact);
    cache.addMap(wider);
    SimpleMapPredicate pred = new SimpleMapPredicate();
    pred.setPredicate("entityTypeID", "URL");
    pred.setPredicate("targetURLID", "/a");
    // both entities hold the two pairs, so both match
    assertEquals(2, cache.findMatches(pred).size());
  }
}
