package com.renvolin.parser.expression;

public class ASTFunction extends SimpleNode {
	private String _name;

	/**
	 * Constructor.
	 * 
	 * @param id
	 *            The id of the node.
	 */
	public ASTFunction(int id) {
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
	public ASTFunction(ExpressionParser p, int id) {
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

	public void setName(String name) {
		this._name = name;
	}

	public String getName() {
		return this._name;
	}

	/* (non-Javadoc)
	 * @see com.renvolin.parser.expression.SimpleNode#evaluate(java.lang.Object[])
	 */
	@Override
	public Object evaluate(Object[] vars) {
		// Names are matched case-insensitively. SUM and AVG work on the vars array, not on the
		// child nodes.
		if ("SUM".equalsIgnoreCase(_name)) {
			return new Double(sum(vars));
		} else if ("AVG".equalsIgnoreCase(_name)) {
			// An empty vars array gives 0.0 instead of dividing by zero. For example, vars {2, 4}
			// gives 6 / 2 = 3.0.
			return new Double((vars.length > 0) ? sum(vars)/vars.length : 0.0d);
		} else if ("ROUND".equalsIgnoreCase(_name)) {
			SimpleNode node = (SimpleNode) children[0];
			Object val = node.evaluate(vars);
			double dval = toDouble(val);
			// NaN and infinite values round to 0 so that the result is always a finite Long.
			if (Double.isNaN(dval) || Double.isInfinite(dval)) {
				return new Long(0);
			} else {
				return new Long(Math.round(dval));
			}
		} else if ("CONCAT".equalsIgnoreCase(_name)) {
			SimpleNode node1 = (SimpleNode) children[0];
			SimpleNode node2 = (SimpleNode) children[1];
			Object val1 = node1.evaluate(vars);
			Object val2 = node2.evaluate(vars);
			// A null operand becomes the text "null" when concatenated, so CONCAT(null, "a") gives
			// "nulla".
			String str1 = (val1 == null) ? null : val1.toString(); 
			String str2 = (val2 == null) ? null : val2.toString();
			return str1 + str2;
		} else {
			// Unknown function names evaluate to null.
			return null;
		}
	}
	
	private double sum(Object[] vars) {
		double s = 0.0d;
		for (int i = 0 ; i < vars.length ; i++) {
			s += toDouble(vars[i]);
		}
		return s;
	}	

}
