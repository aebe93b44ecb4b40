package com.renvolin.parser.expression;

/**
 * Unary sign node with exactly one child, children[0].
 */
public class ASTSignedExp extends SimpleNode {
	private String _sign;

	/**
	 * Constructor.
	 * 
	 * @param id
	 *            The id of the node.
	 */
	public ASTSignedExp(int id) {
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
	public ASTSignedExp(ExpressionParser p, int id) {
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

	public void setSign(String sign) {
		_sign = sign;
	}

	public String getSign() {
		return _sign;
	}

	/* (non-Javadoc)
	 * @see com.renvolin.parser.expression.SimpleNode#evaluate(java.lang.Object[])
	 */
	@Override
	public Object evaluate(Object[] vars) {
		SimpleNode node = (SimpleNode) children[0];
		Object val = node.evaluate(vars);
		// Only "-" negates the child. Any other sign, including null, leaves the value unchanged.
		double dval = toDouble(val);
		return new Double("-".equals(_sign) ? -dval : dval);
	}	
}
