package com.renvolin.parser.expression;

/**
 * Base class of the expression tree nodes built by ExpressionParser. Besides the JJTree node
 * machinery, each node evaluates itself against the arguments of a formula.
 */
public class SimpleNode implements Node {
	protected Node parent;
	protected Node[] children;
	protected int id;
	protected ExpressionParser parser;

	/**
	 * Constructor.
	 * 
	 * @param i
	 *            The id of the node.
	 */
	public SimpleNode(int i) {
		id = i;
	}

	/**
	 * Constructor.
	 * 
	 * @param p
	 *            The parser that creates this node.
	 * @param i
	 *            The id of the node.
	 */
	public SimpleNode(ExpressionParser p, int i) {
		this(i);
		parser = p;
	}

	public void jjtOpen() {
	}

	public void jjtClose() {
	}

	public void jjtSetParent(Node n) {
		parent = n;
	}

	public Node jjtGetParent() {
		return parent;
	}

	public void jjtAddChild(Node n, int i) {
		if (children == null) {
			// Children may arrive out of order; the array grows to i + 1, so when index 2 is added
			// first, slots 0 and 1 stay null until filled.
			children = new Node[i + 1];
		} else if (i >= children.length) {
			Node c[] = new Node[i + 1];
			// Existing children keep their slots when the array grows.
			System.arraycopy(children, 0, c, 0, children.length);
			children = c;
		}
		children[i] = n;
	}

	public Node jjtGetChild(int i) {
		return children[i];
	}

	public int jjtGetNumChildren() {
		// The count is the array length, so it includes slots not yet filled.
		return (children == null) ? 0 : children.length;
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
	public Object jjtAccept(ExpressionParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}

	/**
	 * Lets the visitor visit the children in order.
	 * 
	 * @return data, unchanged.
	 */
	public Object childrenAccept(ExpressionParserVisitor visitor, Object data) {
		if (children != null) {
			for (int i = 0; i < children.length; ++i) {
				children[i].jjtAccept(visitor, data);
			}
		}
		return data;
	}

	/**
	 * Evaluates the node. A plain node passes on the value of its first child, and null when it
	 * has none; the typed nodes override this.
	 * 
	 * @param vars
	 *            The arguments of the formula; $n refers to vars[n].
	 * @return The value.
	 */
	public Object evaluate(Object[] vars) {
		// Children are expected to be SimpleNode; any other Node here throws ClassCastException.
		return (jjtGetNumChildren() > 0) ? ((SimpleNode) children[0]).evaluate(vars) : null;
	}

	/**
	 * Converts a value to a number: numbers give their value, text is parsed as a number, and
	 * null or text that is not a number gives 0.
	 */
	protected double toDouble(Object val) {
		if (val instanceof Number) {
			return ((Number) val).doubleValue();
		}
		if (val != null) {
			try {
				// The text is trimmed first, so " 2.5 " gives 2.5.
				return Double.parseDouble(val.toString().trim());
			} catch (NumberFormatException e) {
				// not a number
			}
		}
		return 0.0d;
	}

	@Override
	public String toString() {
		// id indexes the JJTree node name table; an id outside it throws
		// ArrayIndexOutOfBoundsException.
		return ExpressionParserTreeConstants.jjtNodeName[id];
	}
}
