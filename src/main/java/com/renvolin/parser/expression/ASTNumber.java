package com.renvolin.parser.expression;

/**
 * Leaf node holding a numeric literal, stored as a double.
 */
public class ASTNumber extends SimpleNode {
	private double _number;

	/**
	 * Constructor.
	 * 
	 * @param id
	 *            The id of the node.
	 */
	public ASTNumber(int id) {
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
	public ASTNumber(ExpressionParser p, int id) {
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

	/**
	 * The text is parsed with Double.parseDouble, so malformed text throws NumberFormatException.
	 */
	public void setNumber(String number) {
		_number = Double.parseDouble(number);
	}

	public double getNumber() {
		return _number;
	}

	/* (non-Javadoc)
	 * @see com.renvolin.parser.expression.SimpleNode#evaluate(java.lang.Object[])
	 */
	@Override
	public Object evaluate(Object[] vars) {
		// Evaluation ignores vars and always returns the stored literal.
		return new Double(_number);
	}
}
