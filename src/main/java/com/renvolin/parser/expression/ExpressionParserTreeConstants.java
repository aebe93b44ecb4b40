/*
 * Gives each node kind an integer id equal to its position in jjtNodeName, so the ids 0 to 8 and
 * the names must stay in the same order.
 */
package com.renvolin.parser.expression;

public interface ExpressionParserTreeConstants
{
  public int JJTSTART = 0;
  public int JJTVOID = 1;
  public int JJTADD = 2;
  public int JJTMULT = 3;
  public int JJTSIGNEDEXP = 4;
  public int JJTVARIABLE = 5;
  public int JJTNUMBER = 6;
  public int JJTFUNCTION = 7;
  public int JJTSTRING = 8;

  public String[] jjtNodeName = {
    "Start",
    "void",
    "Add",
    "Mult",
    "SignedExp",
    "Variable",
    "Number",
    "Function",
    "String",
  };
}
