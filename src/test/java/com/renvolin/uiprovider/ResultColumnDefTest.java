package com.renvolin.uiprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.renvolin.parser.expression.ParseException;
import org.junit.Test;

public class ResultColumnDefTest {

  /**
   * A formula must be parsed before it is evaluated. A bad one throws ParseException, which
   * invalidFormulaIsRejected expects.
   */
  private static Object eval(String formula, Object... args) throws ParseException {
    ResultColumnDef def = new ResultColumnDef("col", formula);
    def.parseFormula();
    return def.evaluate(args);
  }

  @Test
  public void formulaColumnEvaluates() throws Exception {
    // $n is the n-th input column counted from 0; the inputs arrive as text.
    assertEquals(Long.valueOf(38), eval("ROUND($1*100/$2)", "x", "3", "8"));
    // Division by zero rounds to 0.
    assertEquals(Long.valueOf(0), eval("ROUND($0/$1)", "5", "0"));
    // Precedence, left to right chains, unary minus and parentheses.
    assertEquals(-9.5, (Double) eval("-($0+2)*3 - 10/4/5", 1), 1e-12);
    // With no arguments AVG averages all the inputs: (2 + 4) / 2 = 3.
    assertEquals(3.0, (Double) eval("AVG()", "2", "4"), 1e-12);
    assertEquals("12 ms", eval("concat($0, ' ms')", "12"));
  }

  @Test
  public void invalidFormulaIsRejected() {
    for (String formula : new String[] { "ROUND($1*)", "$#+1", "SUM(" }) {
      try {
        // No inputs are passed, so the failure has to come from the formula itself.
        eval(formula);
        fail(formula);
      } catch (ParseException expected) {
      }
    }
  }
}
