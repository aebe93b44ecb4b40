/*
 * Declares one visit overload per node class, so a node's jjtAccept picks the overload for its own
 * type, passing data through and returning the visitor's result.
 */
package com.renvolin.parser.expression;

public interface ExpressionParserVisitor
{
  public Object visit(SimpleNode node, Object data);
  public Object visit(ASTStart node, Object data);
  public Object visit(ASTAdd node, Object data);
  public Object visit(ASTMult node, Object data);
  public Object visit(ASTSignedExp node, Object data);
  public Object visit(ASTVariable node, Object data);
  public Object visit(ASTNumber node, Object data);
  public Object visit(ASTFunction node, Object data); 
  public Object visit(ASTString node, Object data);
}
