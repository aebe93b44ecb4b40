package com.renvolin.parser.expression;

/**
 * Root node of a parsed expression.
 */
public class ASTStart extends SimpleNode {
	/**
	 * Constructor.
	 * 
	 * @param id
	 *            The id of the node.
	 */
	public ASTStart(int id) {
		super(id);
	}

	/**
	 * Constructor.
	 * 
	 * @param p
	 *            The parser that creates this node.
	 * @param id
	 *            The id of the node.
	 */
	public ASTStart(ExpressionParser p, int id) {
		super(p, id);
	}

	/**
	 * Accept the node
	 * 
	 * @param visitor
	 *            The visitor
	 * @param data
	 *            The data
	 * @return The result.
	 */
	@Override
	public Object jjtAccept(ExpressionParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
	
	/* (non-Javadoc)
	 * @see com.renvolin.parser.expression.SimpleNode#evaluate(java.lang.Object[])
	 */
	@Override
	public Object evaluate(Object[] vars) {
		// Only the first child is evaluated, and its result is returned unchanged, whatever its
		// type.
		SimpleNode child = (SimpleNode) children[0];
		return child.evaluate(vars); 
	}		
}
