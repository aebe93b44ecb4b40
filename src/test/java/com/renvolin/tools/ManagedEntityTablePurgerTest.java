package com.renvolin.tools;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

/** ManagedEntityTablePurger reports, then with -purge deletes, the entities no metric table uses. */
public class ManagedEntityTablePurgerTest {
  private static final String TOOL = ManagedEntityTablePurger.class.getName();

  @Test public void reportsAndPurgesUnusedEntities() throws Exception {
    ToolHome home = new ToolHome("renvolin_purger");
    assertTrue(home.run(0, TOOL, "-help").startsWith("Usage: "));
    // A fresh database has no managed entities.
    assertTrue(home.run(0, TOOL).contains("Table size: 0"));
    try (Connection c = home.jdbc(); Statement s = c.createStatement()) {
      // Three entities, one row per attribute: 5 rows, but a table size of 3 below.
      s.execute("INSERT INTO adp_managed_entities VALUES (1,'entityTypeID','Servlet',0,'m'),(1,'servletID','a',0,'m'),"
          + "(2,'entityTypeID','Servlet',0,'m'),(2,'servletID','b',0,'m'),(3,'entityTypeID','EJB',0,'m')");
      s.execute("CREATE TABLE rv_metric_j2ee_test (me_id INT)");
      // Only entities 1 and 3 are used, so 2 entities appear and 2 is the one purged.
      s.execute("INSERT INTO rv_metric_j2ee_test VALUES (1),(1),(3)");
    }
    String out = home.run(0, TOOL);
    assertTrue(out, out.contains("Table size: 3\n") && out.contains("Table rv_metric_j2ee_test has metrics for 2 entities")
        && out.contains("Run with -purge"));
    out = home.run(0, TOOL, "-purge");
    assertTrue(out, out.contains("Purged 1 entities"));
    try (Connection c = home.jdbc(); ResultSet r = c.createStatement().executeQuery(
        "SELECT GROUP_CONCAT(DISTINCT me_id ORDER BY me_id) FROM adp_managed_entities")) {
      assertTrue(r.next());
      // Entity 2 is gone. DISTINCT folds entity 1's two attribute rows into one value.
      assertEquals("1,3", r.getString(1));
    }
    // A second purge finds nothing left.
    assertTrue(home.run(0, TOOL, "-purge").contains("Nothing to purge"));
  }
}
