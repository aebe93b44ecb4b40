package com.renvolin.parser.expression;

import java.util.ArrayList;
import java.util.List;

/**
 * Node for a chain of additive terms; children[0] is the first term and children[i + 1] is the
 * term after operator i.
 */
public class ASTAdd extends SimpleNode {
	private List _operators = new ArrayList();

	/**
	 * Constructor.
	 * 
	 * @param id
	 *            The id of the node.
	 */
	public ASTAdd(int id) {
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
	public ASTAdd(ExpressionParser p, int id) {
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

	public void addOperator(String operator) {
		_operators.add(operator);
	}

	public List getOperators() {
		return _operators;
	}
	
	/* (non-Javadoc)
	 * @see com.renvolin.parser.expression.SimpleNode#evaluate(java.lang.Object[])
	 */
	@Override
	public Object evaluate(Object[] vars) {
		SimpleNode node = (SimpleNode) children[0];
		Object val = node.evaluate(vars);
		double dval = toDouble(val);

		// Terms are applied left to right, so "5-2+1" gives (5-2)+1 = 4. The result is always a
		// Double.
		for (int i = 0; i < _operators.size(); i++) {
			String operator = (String) _operators.get(i);
			node = (SimpleNode) children[i + 1];
			val = node.evaluate(vars);
			double termVal = toDouble(val);
			if ("+".equals(operator)) {
				dval = dval + termVal;
			} else {
				dval = dval - termVal;
			}
		}
		return new Double(dval);
	}	

}
