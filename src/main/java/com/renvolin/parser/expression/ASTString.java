package com.renvolin.parser.expression;

/**
 * A simple node with a String value.
 */
public class ASTString extends SimpleNode {
	/**
	 * The string is returned as is by evaluate, without conversion to a number.
	 */
	private String _string;

	/**
	 * Constructor.
	 * 
	 * @param id
	 *            The id of the node.
	 */
	public ASTString(int id) {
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
	public ASTString(ExpressionParser p, int id) {
		super(p, id);
	}

	/**
	 * Accept the node.
	 * 
	 * @param visitor
	 *            The visitor.
	 * @param data
	 *            The data supplied to the visitor.
	 * @return The result returned by the visitor.
	 */
	@Override
	public Object jjtAccept(ExpressionParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
	
	/**
	 * Sets the value represented by this node.
	 * 
	 * @param string
	 *            The value.
	 */
	public void setString(String string) {
		_string = string;
	}

	/**
	 * Gets the value represented by this node.
	 * 
	 * @return The value.
	 */
	public String getString() {
		return _string;
	}

	/* (non-Javadoc)
	 * @see com.renvolin.parser.expression.SimpleNode#evaluate(java.lang.Object[])
	 */
	@Override
	public Object evaluate(Object[] vars) {
		// May be null if setString was never called.
		return _string;
	}			

}
