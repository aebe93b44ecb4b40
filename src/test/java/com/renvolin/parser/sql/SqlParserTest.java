package com.renvolin.parser.sql;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SqlParserTest {

  @Test
  public void literalsCommentsAndLayoutAreCanonicalised() throws Exception {
    SqlParser parser = new SqlParser();
    // Numbers, exponent forms and quoted strings with doubled quotes all become ?, comments drop
    // out, and whitespace runs shrink to one space.
    String sql = parser.parse("  SELECT e.name, \"Dept\" FROM emp e /* hint */ WHERE e.id = 42\n"
        + "\tAND e.sal >= 1.5e3 -- salary\n AND e.name = 'O''Brien' AND e.x=?  ");
    assertEquals("SELECT e.name, \"Dept\" FROM emp e WHERE e.id = ? AND e.sal >= ? AND e.name = ? AND e.x=?",
        sql);
    // The canonical form is a fixed point, so DataUtil leaves it alone on the next run.
    assertEquals(sql, parser.parse(sql));
  }
}
