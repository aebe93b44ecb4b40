/*
 * Command-line tool that merges managed entity records whose key field differs only in a form that
 * can be normalized. main reads the flags and starts the property, log, debug and data manager
 * subsystems, turns aggregation off, then runs consolidateManagedEntities for the SQL consolidator
 * and then the PDF URL consolidator, as selected. Each ManagedEntityConsolidator supplies a
 * predicate that picks candidate records and a function that maps a record to its normalized copy
 * or to null. consolidateManagedEntities groups records by normalized map, removes every affected
 * ID, then recreates one ID per group and aliases the rest to it.
 */
package com.renvolin.datamanager;

import com.renvolin.parser.sql.SqlParser;
import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.MapList;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.PropertyMapPredicate;
import com.renvolin.util.SimpleMapPredicate;
import com.renvolin.util.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Util to clean up the data in the DB.
 *
 */
public class DataUtil {
  private static final String LOG_TAG = DataUtil.class.getSimpleName();
  /**
   * Set only by --trace in main; consolidateManagedEntities reads it to log each old and new map
   * and each normalized map that already exists in the table.
   */
  private static boolean TRACE = false;

  /** Canonicalizer interface, similar to a visitor interface but is only
   * supposed to act on Managed Entity records.
   */
  public static interface ManagedEntityConsolidator {
    /**
     * Chooses which records are fetched; getNewMap is then called once for each fetched record.
     */
    public PropertyMapPredicate getPredicate();
    /** Return the consolidated map, or null if there is nothing to consolidate. */
    public Map getNewMap(Map oldMap);
  }

  /** Canonicalize SQL by parsing and unparsing the statement.
   */
  public static class SqlCanonicalizer implements ManagedEntityConsolidator {
    /**
     * Marker added to each rewritten record; a record that carries it is skipped, so a later run
     * does not parse it again.
     */
    private static final Object KEY_SQLCANONICALIZED = "sqlCanonicalized";
    SqlParser parser = new SqlParser();
    /**
     * Parser output keyed by original SQL text, kept for the life of this instance, so a statement
     * repeated across records is parsed once.
     */
    private HashMap _parsed = new HashMap();

    public PropertyMapPredicate getPredicate() {
      Map m = new HashMap();
      m.put("sqlStatementID", "$");
      return new SimpleMapPredicate(m);
    }

    /**
     * Returns a copy with sqlStatementID replaced by the parser output plus the marker, or null
     * when the record is already marked, when parsing leaves the text unchanged, or when an
     * exception occurs (its message and the SQL are logged at info level).
     */
    public Map getNewMap(Map t) {
      if (t.containsKey(KEY_SQLCANONICALIZED)) {
        return null;  // already canonicalized.
      }
      String original = (String) t.get("sqlStatementID");
      try {
        String newSql = (String) _parsed.get(original);
        if (newSql == null) {
          newSql = parser.parse(original);
          _parsed.put(original, newSql);
        }    
        // Unchanged text yields no merge candidate, so the record stays out of consolidation.
        if (original.equals(newSql)) {
          return null;
        }
        Map m = new HashMap(t);
        m.put("sqlStatementID", newSql.toString());
        m.put(KEY_SQLCANONICALIZED, "true");
        return m;
      }
      catch (Exception e) {
        Log.info.msg(LOG_TAG, e.getMessage() + "\nSQL = " + original);
        return null;
      }
    }
  }

  /** pdf URLs with different file names map to the same path */
  public static class HttpUrlCanonicalizer implements ManagedEntityConsolidator {
    public PropertyMapPredicate getPredicate() {
      Map m = new HashMap();
      m.put("targetURLID", "$");
      return new SimpleMapPredicate(m);
    }
    /**
     * Cuts a trailing ".pdf" file name from targetURLID and targetServiceID, so "/docs/a.pdf" and
     * "/docs/b.pdf" both become "/docs/" and fall into one group; a copy is returned only when at
     * least one of the two fields changed.
     */
    public Map getNewMap(Map t) {
      final String targetURLID = "targetURLID";
      final String targetServiceID = "targetServiceID";
      String newUrlId = (String) t.get(targetURLID);
      String newServiceID = (String) t.get(targetServiceID);
      newUrlId = cutPdf(newUrlId);
      newServiceID = cutPdf(newServiceID);
      if ((newUrlId != null &&
           !newUrlId.equals(t.get(targetURLID))) ||
          (newServiceID != null &&
           !newServiceID.equals(t.get(targetServiceID)))) {
        Map m = new HashMap(t);
        // A field the record lacks stays absent: a null value is no valid predicate.
        if (newUrlId != null) m.put(targetURLID, newUrlId);
        if (newServiceID != null) m.put(targetServiceID, newServiceID);
        return m;
      }
      else {
        return null;
      }
    }
    /**
     * Null, a value not ending in ".pdf", or a ".pdf" value with no slash comes back unchanged.
     */
    private String cutPdf(String url) {
      if (url != null && url.endsWith(".pdf")) {
        // cut back to directory
        int i = url.lastIndexOf("/");
        if (i != -1) {
          // Keeps the slash: "/docs/a.pdf" gives "/docs/".
          return url.substring(0, i+1);
        }
        else {
          return url;
        }
      }
      else {
        return url;
      }
    }

  }

  /**
   * Flags may come in any order and unknown arguments are ignored; with neither --sql nor --pdf
   * only startup and shutdown run, and with both, SQL runs first.
   */
  public static void main(String[] args) throws Exception {
    boolean doPdf = false;
    boolean doSql = false;
    for (int i=0; i<args.length; i++) {
      if (args[i].equals("--sql")) {
        doSql = true;
      }
      else if (args[i].equals("--pdf")) {
        doPdf = true;
      }
      else if (args[i].equals("--trace")) {
        TRACE = true;
      }
    }
    try {
      PropertyFile.init();
      Log.init(".", "log", "Datautil.csv");
      Debug.init(".", "log", "Datautil.csv");
      DataManager.init();
      AggregationManager.AGGREGATION_ON = false;
      if (doSql) {
        consolidateManagedEntities(new SqlCanonicalizer());
      }
      if (doPdf) {
        consolidateManagedEntities(new HttpUrlCanonicalizer());
      }
    }
    catch (Exception e) {
      // The exit below would otherwise hide the failure.
      Util.recordException(e, LOG_TAG);
    }
    finally {
      DataManager.deinit();
      Log.deinit();
      PropertyFile.deinit();
      // Runs after the deinit calls, so the process exits with status 0 whether or not
      // consolidation threw.
      System.exit(0);
    }
  }

  public static void consolidateManagedEntities(ManagedEntityConsolidator con) throws Exception {
    System.out.println("Loading data...");
    MapList consolidatedMaps = new MapList();
    Map existingMapId = new HashMap();
    TableManager.getInstance(MetricTableDescriptor.getInstance());
    final ManagedEntityTable meTable = ManagedEntityTableFactory.getInstance();
    Collection maps = meTable.getMaps(con.getPredicate());
    Iterator it = maps.iterator();
    long time = System.currentTimeMillis();
    // 300 * 1000 ms is five minutes, the interval between progress lines and memory statistics.
    final long FIVE_MIN = 300 * 1000;
    long mapCount = 0;
    System.out.println("Examine data...");
    List allIds = new ArrayList();
    while (it.hasNext()) {
      Map m = (Map) it.next();
      ++mapCount;
      Map newMap = con.getNewMap(m);
      if (newMap != null) {
        // Use ID in case there are duplicate maps in DB.
        Integer id = new Integer(meTable.getID(m));  
        if (TRACE) {
          Log.info.msg(LOG_TAG, "Old map: " + m);
          Log.info.msg(LOG_TAG, "New map: " + newMap);
        }
        // Membership uses Map equality, so records that normalize to equal maps share one group,
        // and only the first record of a group queries the table for an existing match.
        if (consolidatedMaps.getKeys().contains(newMap)) {
          allIds.add(id);
          consolidatedMaps.addToList(newMap, id);
        }
        else {
          // If a record equal to the normalized map already exists, the first one found becomes
          // the group's target ID instead of a newly created record.
          Collection existingMaps = meTable.getMaps(new SimpleMapPredicate(newMap));
          if (existingMaps.size() > 0) {
            Map existing = (Map) existingMaps.iterator().next();
            Integer existingId = new Integer(meTable.getID(existing));
            if (TRACE) {
              Log.info.msg(LOG_TAG, "Map with new value " + existingId + " exists");
            }
            existingMapId.put(newMap, existingId);
          }
          allIds.add(id);
          consolidatedMaps.addToList(newMap, id);
        }
      }
      long elapse = System.currentTimeMillis() - time;
      if (elapse > FIVE_MIN) {
        System.out.println("Examined " + mapCount + "/" + maps.size() + " maps");
        Log.info.msg(LOG_TAG, Util.getMemoryStats());
        time = System.currentTimeMillis();
      }
    }
    long totalCanonicalized = 0;
    if (allIds.size() > 0) {
      System.out.println("Starting compressing " + allIds.size() +
                         " to " + consolidatedMaps.getKeys().size() +
                         " maps");
      Log.info.msg(LOG_TAG, "Starting compressing " + allIds.size() +
                   " to " + consolidatedMaps.getKeys().size() + " maps");

      // Every old ID is removed before any is recreated, which lets createID reuse the first old
      // ID of a group.
      meTable.removeIDs(allIds);
      it = consolidatedMaps.getKeys().iterator();
      while (it.hasNext()) {
        Map map = (Map) it.next();
        List ids = consolidatedMaps.getList(map);

        Iterator idIt = ids.iterator();
        Integer existingId = (Integer) existingMapId.get(map);
        // Each group holds at least one ID, so next() succeeds. For IDs [7, 9, 12] with no
        // existing match, 7 is recreated with the new map, 9 and 12 are aliased to 7 and the total
        // grows by 3; with existing ID 4, all three are aliased to 4 and the total grows by 2.
        if (existingId == null) {
          Integer firstId = (Integer) idIt.next();  
          meTable.createID(map, firstId);
          existingId = firstId;
          totalCanonicalized += ids.size();
        }
        else {
          totalCanonicalized += (ids.size() - 1);
        }
        while (idIt.hasNext()) {
          Integer id = (Integer) idIt.next();
          meTable.createAliasToExisting(id, existingId);
        }
      }

      Log.info.msg(LOG_TAG, "Total compressed: " + totalCanonicalized);
      System.out.println("Total compressed: " + totalCanonicalized);
    }
    else {
      Log.info.msg(LOG_TAG, "Nothing to compress.");
      System.out.println("Nothing to compress");
    }
  }
}
