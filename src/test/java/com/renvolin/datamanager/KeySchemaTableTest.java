/*
 * Stores one servlet entity per test value, reads its raw rows back over JDBC, and checks two
 * things: every stored piece fits in 255 UTF-8 bytes, and the pieces, ordered by suffix, join back
 * to the original value. A separately built KeySchemaTable must then return the same entity map.
 * The static services start in a fixed order against a temporary tool home before any table is
 * touched: property file, log, data manager.
 */
package com.renvolin.datamanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

import com.renvolin.tools.ToolHome;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.PropertyMapFactory;

/**
 * A managed entity's property value is stored in rows of at most 255 UTF-8 bytes (the key_value
 * column), split into key$0, key$1, ... that join back to the value when the table is loaded.
 */
public class KeySchemaTableTest {

  private static String repeat(String s, int n) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < n; i++) sb.append(s);
    return sb.toString();
  }

  @Test(timeout = 60000) public void valuesAreStoredInRowsOfAtMost255Bytes() throws Exception {
    ToolHome home = new ToolHome("renvolin_keyschema");
    // PropertyFile.init reads renvolin.home, so the property must be set first; the later init
    // calls each depend on the one before.
    System.setProperty("renvolin.home", home.dir.getPath());
    PropertyFile.init();
    Log.init();
    DataManager.init();
    // 200 and 300 accented chars (400, 600 bytes), 300 CJK chars, a run of 300 spaces
    for (String value : new String[] {repeat("\u00e9", 200), repeat("\u00e8", 300), repeat("\u4e2d", 300), "a" + repeat(" ", 300) + "b"}) {
      Map<String, String> entity = new HashMap<String, String>();
      entity.put("entityTypeID", "Servlet");
      entity.put("servletID", value);
      // The returned me_id is the key of the rows queried below.
      int me = ManagedEntityTableFactory.getInstance().getOrCreateID(entity);
      TreeMap<Integer, String> parts = new TreeMap<Integer, String>();
      try (Connection c = home.jdbc(); PreparedStatement s = c.prepareStatement(
          "SELECT key_name, key_value FROM adp_managed_entities WHERE me_id = ? AND key_name LIKE 'servletID%'")) {
        s.setInt(1, me);
        try (ResultSet r = s.executeQuery()) {
          while (r.next()) {
            String name = r.getString(1), v = r.getString(2);
            assertTrue(name + " holds " + v.getBytes("UTF-8").length + " bytes", v.getBytes("UTF-8").length <= 255);
            // The bare key name maps to -1, so it sorts ahead of servletID$0; suffixed names sort
            // by their numeric index in the TreeMap, so servletID$10 follows servletID$9 rather
            // than falling between $1 and $2 as strings would.
            parts.put(name.equals("servletID") ? -1 : Integer.parseInt(name.substring("servletID$".length())), v);
          }
        }
      }
      // With 300 CJK characters at 3 bytes each (900 bytes), at least four rows are needed; a
      // split inside a character or a lost run of spaces makes the joined text differ here.
      assertEquals(value, String.join("", parts.values()));
      // Built from the schema's property map, this table must reassemble the pieces into the map
      // first passed to getOrCreateID.
      KeySchemaTable loaded = new KeySchemaTable(ManagedEntityTableFactory.ME_TABLE, "me_id",
          PropertyMapFactory.getInstance(ManagedEntityTableFactory.ME_TABLE));
      assertEquals(entity, loaded.getMap(me));
    }
    DataManager.deinit();
  }
}
