package com.renvolin.parser.expression;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import org.junit.Test;

public class VariablesProcessorVisitorTest {

  /**
   * Writes the parsed formula back with its column references adjusted for the operation at that
   * column.
   */
  private static String process(String formula, int operation, int column) throws ParseException {
    StringBuffer buf = new StringBuffer();
    new ExpressionParser(new StringReader(formula)).Start()
        .jjtAccept(new VariablesProcessorVisitor(operation, column), buf);
    return buf.toString();
  }

  @Test
  public void columnReferencesFollowDeletedAndMovedColumns() throws Exception {
    // With column 1 deleted, $2 becomes $1, the deleted reference becomes $#, and 100 becomes
    // 100.0.
    assertEquals("ROUND($1*100.0/$#)",
        process("ROUND($2*100/$1)", VariablesProcessorVisitor.OPERATION_DELETE, 1));
    // The rewritten text parses again, string literals keep their quotes.
    assertEquals("CONCAT($3,\" ms\")",
        process(process("CONCAT($2, ' ms')", VariablesProcessorVisitor.OPERATION_DOWN, 2),
            VariablesProcessorVisitor.OPERATION_NONE, 0));
  }
}
