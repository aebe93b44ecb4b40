package com.renvolin.parser.expression;

/**
 * Leaf node for a column reference "$n"; it evaluates to the n-th argument (counted from 0).
 */
public class ASTVariable extends SimpleNode {
	/**
	 * Set by the parser in the form "$n" with n a decimal index, e.g. "$2" evaluates to vars[2]; a
	 * name without digits after the first character makes evaluate throw NumberFormatException.
	 */
	private String _name;

	/**
	 * Constructor.
	 * 
	 * @param id
	 *            The id of the node.
	 */
	public ASTVariable(int id) {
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
	public ASTVariable(ExpressionParser p, int id) {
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
		// Overridden so the visitor overload for ASTVariable is chosen, since overloads are picked
		// from the static type of this.
		return visitor.visit(this, data);
	}

	public void setName(String name) {
		_name = name;
	}

	public String getName() {
		return _name;
	}

	/* (non-Javadoc)
	 * @see com.renvolin.parser.expression.SimpleNode#evaluate(java.lang.Object[])
	 */
	@Override
	public Object evaluate(Object[] vars) {
		// A reference beyond the arguments evaluates to null.
		int idx = Integer.parseInt(_name.substring(1));
		return (idx < vars.length) ? vars[idx] : null;
	}
}
